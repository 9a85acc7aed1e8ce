/*
 * Account-opening payload that puts a member and its login user in one object. The member part has
 * code, external code, name, qualification, state, parent member, legal person, contacts, business
 * scope, assigner, company, department and tenant. The user part has type, login name, password,
 * real name, nickname and phone. It also carries the member's supplementary qualification entries,
 * qualification applications, delivery addresses and one invoice record. Fields are plain and
 * unvalidated, and lists and the invoice object are kept by reference.
 */
package cn.com.qj.bff.domain.um;

import cn.com.qj.bff.domain.inv.InvUserinvDomain;
import java.util.List;

/**
 * 开户的会员和登录用户
 */
public class UmUserDomainBean {
	private String userinfoCode;// 会员编码
	/**
	 * The same field that UmAddressDomainBean and InvUserinvDomainBean add to imported rows.
	 */
	private String userinfoOcode;// 会员外部编码
	private String userinfoCompname;// 会员名称
	private String userinfoQuality;// 会员资质
	/**
	 * An Integer, so an unset state stays null and can be told apart from 0.
	 */
	private Integer userinfoDataState;// 会员状态
	/**
	 * The parent code and the parent name on the next line are independent strings; setting one
	 * leaves the other as it was.
	 */
	private String userinfoParentCode;// 上级会员编码
	private String userinfoParentName;// 上级会员名称
	private String userinfoCorp;// 法人
	private String userinfoCon;// 联系人
	private String userinfoConPhone;// 联系人电话
	private String userinfoPhone;// 会员电话
	private String userinfoEmail;// 会员邮箱
	private String userinfoScope;// 经营范围
	/**
	 * The assigner code and name are two separate fields with nothing tying them together.
	 */
	private String userinfoDiscode;// 分配人编码
	private String userinfoDisname;// 分配人名称
	private String companyCode;// 公司编码
	private String departCode;// 部门编码
	private String departName;// 部门名称
	private String tenantCode;// 租户
	/**
	 * An Integer, so an unset type is null rather than 0.
	 */
	private Integer userType;// 用户类型
	private String userName;// 登录名
	private String userPwsswd;// 密码
	private String userRelname;// 真实姓名
	private String userNickname;// 昵称
	private String userPhone;// 手机号
	/**
	 * Each entry has a key with up to three values and two links, and repeats userinfoCode and
	 * tenantCode; nothing here copies those from this bean into the entries.
	 */
	private List<UmUserinfoQuaDomain> umUserinfoQuaDomainList;// 资质补充信息
	/**
	 * Uses the base UmUserinfoapplyDomain, without the id, code, state, qualification-type and
	 * entry-list fields that UmUserinfoapplyReDomain adds.
	 */
	private List<UmUserinfoapplyDomain> umUserinfoapplyDomainList;// 资质申请
	/**
	 * The setter keeps the caller's list rather than copying it, so later changes to that list
	 * show up here.
	 */
	private List<UmAddressReDomain> umAddressList;// 收货地址
	/**
	 * A single invoice record rather than a list, unlike the addresses above.
	 */
	private InvUserinvDomain invUserinvDomain;// 开票信息

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getUserinfoOcode() {
		return userinfoOcode;
	}

	public void setUserinfoOcode(String userinfoOcode) {
		this.userinfoOcode = userinfoOcode;
	}

	public String getUserinfoCompname() {
		return userinfoCompname;
	}

	public void setUserinfoCompname(String userinfoCompname) {
		this.userinfoCompname = userinfoCompname;
	}

	public String getUserinfoQuality() {
		return userinfoQuality;
	}

	public void setUserinfoQuality(String userinfoQuality) {
		this.userinfoQuality = userinfoQuality;
	}

	public Integer getUserinfoDataState() {
		return userinfoDataState;
	}

	public void setUserinfoDataState(Integer userinfoDataState) {
		this.userinfoDataState = userinfoDataState;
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

	public String getUserinfoCorp() {
		return userinfoCorp;
	}

	public void setUserinfoCorp(String userinfoCorp) {
		this.userinfoCorp = userinfoCorp;
	}

	public String getUserinfoCon() {
		return userinfoCon;
	}

	public void setUserinfoCon(String userinfoCon) {
		this.userinfoCon = userinfoCon;
	}

	public String getUserinfoConPhone() {
		return userinfoConPhone;
	}

	public void setUserinfoConPhone(String userinfoConPhone) {
		this.userinfoConPhone = userinfoConPhone;
	}

	public String getUserinfoPhone() {
		return userinfoPhone;
	}

	public void setUserinfoPhone(String userinfoPhone) {
		this.userinfoPhone = userinfoPhone;
	}

	public String getUserinfoEmail() {
		return userinfoEmail;
	}

	public void setUserinfoEmail(String userinfoEmail) {
		this.userinfoEmail = userinfoEmail;
	}

	public String getUserinfoScope() {
		return userinfoScope;
	}

	public void setUserinfoScope(String userinfoScope) {
		this.userinfoScope = userinfoScope;
	}

	public String getUserinfoDiscode() {
		return userinfoDiscode;
	}

	public void setUserinfoDiscode(String userinfoDiscode) {
		this.userinfoDiscode = userinfoDiscode;
	}

	public String getUserinfoDisname() {
		return userinfoDisname;
	}

	public void setUserinfoDisname(String userinfoDisname) {
		this.userinfoDisname = userinfoDisname;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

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

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwsswd() {
		return userPwsswd;
	}

	public void setUserPwsswd(String userPwsswd) {
		this.userPwsswd = userPwsswd;
	}

	public String getUserRelname() {
		return userRelname;
	}

	public void setUserRelname(String userRelname) {
		this.userRelname = userRelname;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	/**
	 * Returns the stored list itself; adding to it changes this bean.
	 */
	public List<UmUserinfoQuaDomain> getUmUserinfoQuaDomainList() {
		return umUserinfoQuaDomainList;
	}

	public void setUmUserinfoQuaDomainList(List<UmUserinfoQuaDomain> umUserinfoQuaDomainList) {
		this.umUserinfoQuaDomainList = umUserinfoQuaDomainList;
	}

	public List<UmUserinfoapplyDomain> getUmUserinfoapplyDomainList() {
		return umUserinfoapplyDomainList;
	}

	public void setUmUserinfoapplyDomainList(List<UmUserinfoapplyDomain> umUserinfoapplyDomainList) {
		this.umUserinfoapplyDomainList = umUserinfoapplyDomainList;
	}

	public List<UmAddressReDomain> getUmAddressList() {
		return umAddressList;
	}

	public void setUmAddressList(List<UmAddressReDomain> umAddressList) {
		this.umAddressList = umAddressList;
	}

	public InvUserinvDomain getInvUserinvDomain() {
		return invUserinvDomain;
	}

	public void setInvUserinvDomain(InvUserinvDomain invUserinvDomain) {
		this.invUserinvDomain = invUserinvDomain;
	}
}
