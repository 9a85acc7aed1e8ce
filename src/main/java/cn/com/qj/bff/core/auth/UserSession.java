/*
 * Serializable bean holding the logged-in user's identity: user code, login name, real name, the
 * owning member's code and name, and tenant. BaseInterUtil reads it back from the session and uses
 * userPcode as the request's member code.
 */
package cn.com.qj.bff.core.auth;

import java.io.Serializable;

/**
 * 登录用户的会话信息，登录时放入 HTTP 会话
 */
public class UserSession implements Serializable {

	/**
	 * Fixed at 1, so sessions serialized before a compatible field change still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * BaseInterUtil looks the bean up under this attribute name, so whatever stores it at login
	 * must use the same key.
	 */
	public static final String SESSION_KEY = "userSession";

	private String userCode;// 用户编码
	private String userName;// 登录名
	private String userRelname;// 真实姓名
	private String userPcode;// 所属会员编码
	private String merberCompname;// 所属会员名称
	private String tenantCode;// 租户

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserRelname() {
		return userRelname;
	}

	public void setUserRelname(String userRelname) {
		this.userRelname = userRelname;
	}

	public String getUserPcode() {
		return userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}

	public String getMerberCompname() {
		return merberCompname;
	}

	public void setMerberCompname(String merberCompname) {
		this.merberCompname = merberCompname;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
