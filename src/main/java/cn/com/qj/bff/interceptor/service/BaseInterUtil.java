/*
 * Reads the login user out of the current HTTP session, and the member code through it, returning
 * null at either missing step instead of throwing.
 */
package cn.com.qj.bff.interceptor.service;

import cn.com.qj.bff.core.auth.UserSession;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class BaseInterUtil {

    /**
     * 登录时放入会话的用户信息
     */
    public static UserSession getUserSession(HttpServletRequest request) {
        // getSession(false) does not create a session, so a request without one yields null rather
        // than an empty new session.
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession) session.getAttribute(UserSession.SESSION_KEY);
    }

    /**
     * 登录用户所属的会员编码
     */
    public static String getMemberCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        // A session that exists but has no user bean also gives null here.
        return null == userSession ? null : userSession.getUserPcode();
    }
}
