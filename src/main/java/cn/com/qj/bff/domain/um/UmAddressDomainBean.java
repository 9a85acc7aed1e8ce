/*
 * Imported address row: UmAddressDomain plus the external code of the member the address belongs
 * to.
 */
package cn.com.qj.bff.domain.um;

/**
 * 导入的地址行
 */
public class UmAddressDomainBean extends UmAddressDomain {
	private String userinfoOcode;// 会员外部编码

	public String getUserinfoOcode() {
		return userinfoOcode;
	}

	public void setUserinfoOcode(String userinfoOcode) {
		this.userinfoOcode = userinfoOcode;
	}
}
