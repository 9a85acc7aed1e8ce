package cn.com.qj.bff.domain.inv;

/**
 * 导入的开票信息行
 */
public class InvUserinvDomainBean {
	private String userinfoOcode;// 会员外部编码
	private String userCode;// 用户编码
	private String tenantCode;// 租户
	private String userinvMember;// 开票抬头
	private String userinvNo;// 税号
	private String userinvBankname;// 开户银行
	private String userinvBankno;// 银行账号
	private String userinvSort;// 发票类型
	private String userinvUadd;// 注册地址
	private String userinvPhone;// 注册电话

	public String getUserinfoOcode() {
		return userinfoOcode;
	}

	public void setUserinfoOcode(String userinfoOcode) {
		this.userinfoOcode = userinfoOcode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getUserinvMember() {
		return userinvMember;
	}

	public void setUserinvMember(String userinvMember) {
		this.userinvMember = userinvMember;
	}

	public String getUserinvNo() {
		return userinvNo;
	}

	public void setUserinvNo(String userinvNo) {
		this.userinvNo = userinvNo;
	}

	public String getUserinvBankname() {
		return userinvBankname;
	}

	public void setUserinvBankname(String userinvBankname) {
		this.userinvBankname = userinvBankname;
	}

	public String getUserinvBankno() {
		return userinvBankno;
	}

	public void setUserinvBankno(String userinvBankno) {
		this.userinvBankno = userinvBankno;
	}

	public String getUserinvSort() {
		return userinvSort;
	}

	public void setUserinvSort(String userinvSort) {
		this.userinvSort = userinvSort;
	}

	public String getUserinvUadd() {
		return userinvUadd;
	}

	public void setUserinvUadd(String userinvUadd) {
		this.userinvUadd = userinvUadd;
	}

	public String getUserinvPhone() {
		return userinvPhone;
	}

	public void setUserinvPhone(String userinvPhone) {
		this.userinvPhone = userinvPhone;
	}
}
