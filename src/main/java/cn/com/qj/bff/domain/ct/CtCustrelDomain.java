/*
 * Customer relation bean linking a member (userinfoCode) in a tenant to its sales representative
 * by code and name, plus a contact phone, the customer's short name and a department code. It has
 * getters and setters only and does no validation, so any field may be null.
 */
package cn.com.qj.bff.domain.ct;

/**
 * 客户关系
 */
public class CtCustrelDomain {
	private String userinfoCode;// 会员编码
	private String tenantCode;// 租户
	/**
	 * The code and the name on the next line are set separately; nothing here keeps them in step.
	 */
	private String employeeCode;// 销售代表编码
	private String employeeName;// 销售代表名称
	private String custrelPhone;// 联系电话
	private String companyShortname;// 客户简称
	private String departCode;// 部门编码

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getCustrelPhone() {
		return custrelPhone;
	}

	public void setCustrelPhone(String custrelPhone) {
		this.custrelPhone = custrelPhone;
	}

	public String getCompanyShortname() {
		return companyShortname;
	}

	public void setCompanyShortname(String companyShortname) {
		this.companyShortname = companyShortname;
	}

	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}
}
