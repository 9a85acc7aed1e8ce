/*
 * Carries a department's code, name, parent code and company code as plain strings with getters
 * and setters and no checks.
 */
package cn.com.qj.bff.domain.org;

/**
 * 部门
 */
public class OrgDepartReDomain {
	private String departCode;// 部门编码
	private String departName;// 部门名称
	/**
	 * Nothing here checks that the parent code exists or differs from departCode.
	 */
	private String departPcode;// 上级部门编码
	private String companyCode;// 公司编码

	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getDepartPcode() {
		return departPcode;
	}

	public void setDepartPcode(String departPcode) {
		this.departPcode = departPcode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
}
