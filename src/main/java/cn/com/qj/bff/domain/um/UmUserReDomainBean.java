/*
 * Login user bean that carries only the user code.
 */
package cn.com.qj.bff.domain.um;

/**
 * 登录用户
 */
public class UmUserReDomainBean {
	private String userCode;// 用户编码

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
