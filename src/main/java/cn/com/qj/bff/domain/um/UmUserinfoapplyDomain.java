/*
 * One qualification application by a member: who applies (member, parent member, tenant,
 * applicant), what is applied for (qualification code and name, application type) and when.
 * UmUserinfoapplyReDomain extends it with id, code, state, qualification type and the submitted
 * entries.
 */
package cn.com.qj.bff.domain.um;

import java.util.Date;

/**
 * 会员资质申请
 */
public class UmUserinfoapplyDomain {
	private String userinfoCode;// 会员编码
	private String userinfoParentCode;// 上级会员编码
	private String tenantCode;// 租户
	/**
	 * An Integer, null when unset, so a missing type is not read as 0.
	 */
	private Integer userinfoapplyType;// 申请类型
	private String qualityCode;// 资质编码
	private String qualityName;// 资质名称
	/**
	 * java.util.Date is mutable, and the getter and setter pass the same instance through, so
	 * changing the returned Date changes this bean.
	 */
	private Date userinfoapplyDate;// 申请日期
	private String userinfoapplyUser;// 申请人

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getUserinfoParentCode() {
		return userinfoParentCode;
	}

	public void setUserinfoParentCode(String userinfoParentCode) {
		this.userinfoParentCode = userinfoParentCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getUserinfoapplyType() {
		return userinfoapplyType;
	}

	public void setUserinfoapplyType(Integer userinfoapplyType) {
		this.userinfoapplyType = userinfoapplyType;
	}

	public String getQualityCode() {
		return qualityCode;
	}

	public void setQualityCode(String qualityCode) {
		this.qualityCode = qualityCode;
	}

	public String getQualityName() {
		return qualityName;
	}

	public void setQualityName(String qualityName) {
		this.qualityName = qualityName;
	}

	public Date getUserinfoapplyDate() {
		return userinfoapplyDate;
	}

	public void setUserinfoapplyDate(Date userinfoapplyDate) {
		this.userinfoapplyDate = userinfoapplyDate;
	}

	public String getUserinfoapplyUser() {
		return userinfoapplyUser;
	}

	public void setUserinfoapplyUser(String userinfoapplyUser) {
		this.userinfoapplyUser = userinfoapplyUser;
	}
}
