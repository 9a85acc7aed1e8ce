/*
 * One supplementary qualification entry of a member: a key with up to three value slots and two
 * link slots, tagged with the member's code, name and tenant. UmUserDomainBean and
 * UmUserinfoReDomainBean hold lists of these.
 */
package cn.com.qj.bff.domain.um;

/**
 * 会员资质补充信息
 */
public class UmUserinfoQuaDomain {
	/**
	 * Each entry carries its own member code, so entries put into a member's list must have it
	 * set; nothing here copies it in.
	 */
	private String userinfoCode;// 会员编码
	private String userinfoCompname;// 会员名称
	private String tenantCode;// 租户
	/**
	 * Says which qualification this entry fills; nothing here stops two entries of one member from
	 * sharing a key.
	 */
	private String userinfoQuaKey;// 资质键
	/**
	 * The three value fields and the two link fields are independent, and any slot not set stays
	 * null.
	 */
	private String userinfoQuaVaule;// 资质值
	private String userinfoQuaVaule1;// 资质值1
	private String userinfoQuaVaule2;// 资质值2
	private String userinfoQuaUrl;// 资质链接
	private String userinfoQuaUrl1;// 资质链接1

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

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getUserinfoQuaKey() {
		return userinfoQuaKey;
	}

	public void setUserinfoQuaKey(String userinfoQuaKey) {
		this.userinfoQuaKey = userinfoQuaKey;
	}

	public String getUserinfoQuaVaule() {
		return userinfoQuaVaule;
	}

	public void setUserinfoQuaVaule(String userinfoQuaVaule) {
		this.userinfoQuaVaule = userinfoQuaVaule;
	}

	public String getUserinfoQuaVaule1() {
		return userinfoQuaVaule1;
	}

	public void setUserinfoQuaVaule1(String userinfoQuaVaule1) {
		this.userinfoQuaVaule1 = userinfoQuaVaule1;
	}

	public String getUserinfoQuaVaule2() {
		return userinfoQuaVaule2;
	}

	public void setUserinfoQuaVaule2(String userinfoQuaVaule2) {
		this.userinfoQuaVaule2 = userinfoQuaVaule2;
	}

	public String getUserinfoQuaUrl() {
		return userinfoQuaUrl;
	}

	public void setUserinfoQuaUrl(String userinfoQuaUrl) {
		this.userinfoQuaUrl = userinfoQuaUrl;
	}

	public String getUserinfoQuaUrl1() {
		return userinfoQuaUrl1;
	}

	public void setUserinfoQuaUrl1(String userinfoQuaUrl1) {
		this.userinfoQuaUrl1 = userinfoQuaUrl1;
	}
}
