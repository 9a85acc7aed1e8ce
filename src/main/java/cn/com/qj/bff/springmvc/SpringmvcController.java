package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import com.yqbsoft.laser.service.tool.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Value;

/**
 * 控制器基类：租户、渠道、登录会话和请求参数
 */
public abstract class SpringmvcController {

    protected LogUtil logger = new LogUtil(getClass());

    @Value("${tenantCode}")
    private String tenantCode;

    @Value("${channelCode}")
    private String channelCode;

    protected abstract String getContext();

    protected String getTenantCode(HttpServletRequest request) {
        return tenantCode;
    }

    protected String getNowChannel(HttpServletRequest request) {
        return channelCode;
    }

    protected UserSession getUserSession(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession) session.getAttribute(UserSession.SESSION_KEY);
    }

    /**
     * 请求参数（多值以逗号连接）加上租户
     */
    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<String, Object>();
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            param.put(entry.getKey(), String.join(",", entry.getValue()));
        }
        param.put("tenantCode", getTenantCode(request));
        return param;
    }
}
