/*
 * Member bean with code, name, phone and tenant, its parent member and its sales representative,
 * each as a code and a name, and its supplementary qualification entries. UmUserinfoReDomainBean
 * extends it with states, channel data, applications, addresses and a customer relation.
 */
package cn.com.qj.bff.domain.um;

import java.util.List;

/**
 * 会员
 */
public class UmUserinfoDomainBean {
	private String userinfoCode;// 会员编码
	private String userinfoCompname;// 会员名称
	private String userinfoPhone;// 会员电话
	private String tenantCode;// 租户
	/**
	 * The parent code and the parent name on the next line are kept as two plain strings; setting
	 * one leaves the other unchanged.
	 */
	private String userinfoParentCode;// 上级会员编码
	private String userinfoParentName;// 上级会员名称
	/**
	 * The representative's code and name are stored separately, with no lookup between them.
	 */
	private String employeeCode;// 销售代表编码
	private String employeeName;// 销售代表名称
	/**
	 * Typed as UmUserinfoQuaReDomain, whereas the field of the same name in UmUserDomainBean holds
	 * UmUserinfoQuaDomain, so the two lists can't be assigned to each other.
	 */
	private List<UmUserinfoQuaReDomain> umUserinfoQuaDomainList;// 资质补充信息

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getUserinfoCompname() {
		return userinfoCompname;
	}

	public void setUserinfoCompname(String userinfoCompname) {
		this.userinfoCompname = userinfoCompname;
	}

	public String getUserinfoPhone() {
		return userinfoPhone;
	}

	public void setUserinfoPhone(String userinfoPhone) {
		this.userinfoPhone = userinfoPhone;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getUserinfoParentCode() {
		return userinfoParentCode;
	}

	public void setUserinfoParentCode(String userinfoParentCode) {
		this.userinfoParentCode = userinfoParentCode;
	}

	public String getUserinfoParentName() {
		return userinfoParentName;
	}

	public void setUserinfoParentName(String userinfoParentName) {
		this.userinfoParentName = userinfoParentName;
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

	public List<UmUserinfoQuaReDomain> getUmUserinfoQuaDomainList() {
		return umUserinfoQuaDomainList;
	}

	public void setUmUserinfoQuaDomainList(List<UmUserinfoQuaReDomain> umUserinfoQuaDomainList) {
		this.umUserinfoQuaDomainList = umUserinfoQuaDomainList;
	}
}
