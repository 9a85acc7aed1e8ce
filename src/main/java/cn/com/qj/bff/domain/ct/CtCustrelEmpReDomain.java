/*
 * Bean for a sales representative's customer relation, holding only the related member code.
 */
package cn.com.qj.bff.domain.ct;

/**
 * 销售代表的客户关系
 */
public class CtCustrelEmpReDomain {
	private String userinfoCode;// 会员编码

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}
}
