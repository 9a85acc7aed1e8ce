/*
 * Imported invoice row: InvUserinvDomain plus the external code of the member the row belongs to.
 */
package cn.com.qj.bff.domain.inv;

/**
 * 导入的开票信息行
 */
public class InvUserinvDomainBean extends InvUserinvDomain {
	private String userinfoOcode;// 会员外部编码

	public String getUserinfoOcode() {
		return userinfoOcode;
	}

	public void setUserinfoOcode(String userinfoOcode) {
		this.userinfoOcode = userinfoOcode;
	}
}
