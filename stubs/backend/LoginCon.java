package backend;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Stand-in for the platform's sign-in service: checks userName and userPwsswd against the stored
 * users and puts the project's UserSession (with the user's member) into the HTTP session.
 */
@Controller
public class LoginCon {

	@Autowired
	private ApiRouter apiRouter;

	@RequestMapping(value = "/web/login.json", method = RequestMethod.POST)
	@ResponseBody
	public HtmlJsonReBean login(HttpServletRequest request, String userName, String userPwsswd) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userName", userName);
		param.put("userPwsswd", userPwsswd);
		List<Map<String, Object>> users = apiRouter.query("User", param);
		if (StringUtils.isBlank(userName) || StringUtils.isBlank(userPwsswd) || users.isEmpty()) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户名或密码错误");
		}
		Map<String, Object> user = users.get(0);
		UserSession userSession = new UserSession();
		userSession.setUserCode((String) user.get("userCode"));
		userSession.setUserName((String) user.get("userName"));
		userSession.setUserRelname((String) user.get("userRelname"));
		userSession.setUserPcode((String) user.get("userPcode"));
		userSession.setTenantCode((String) user.get("tenantCode"));
		param.clear();
		param.put("userinfoCode", user.get("userPcode"));
		for (Map<String, Object> userinfo : apiRouter.query("Userinfo", param)) {
			userSession.setMerberCompname((String) userinfo.get("userinfoCompname"));
		}
		request.getSession(true).setAttribute(UserSession.SESSION_KEY, userSession);
		return new HtmlJsonReBean(userSession);
	}
}
