/*
 * Company bean holding a code and a name plus userinfoCode, the company's own member code. All
 * three are plain strings set through setters, with no checks.
 */
package cn.com.qj.bff.domain.org;

/**
 * 公司
 */
public class OrgCompanyReDomain {
	private String companyCode;// 公司编码
	private String companyName;// 公司名称
	private String userinfoCode;// 公司的会员编码

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}
}
