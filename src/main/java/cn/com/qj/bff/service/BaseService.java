/*
 * Base for Spring services that call backend APIs by code through an injected ApiRouter and bind
 * the reply with JsonUtil. sendBean wraps the reply in an HtmlJsonReBean and turns a
 * RuntimeException into an error bean, while the typed send methods let exceptions propagate.
 */
package cn.com.qj.bff.service;

import backend.ApiRouter;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 服务基类：按 API 编码把参数发给后台服务，把应答的 JSON 转成领域对象
 */
public abstract class BaseService {

	@Autowired
	private ApiRouter apiRouter;

	protected HtmlJsonReBean sendBean(String apiCode, Map<String, Object> param) {
		try {
			return new HtmlJsonReBean(JsonUtil.buildNormalBinder().getJsonToObject(apiRouter.invoke(apiCode, param), Object.class));
		} catch (RuntimeException e) {
			// The error bean carries HtmlJsonReBean.ERRORCODE and the exception message, so
			// isSuccess returns false.
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
		}
	}

	protected <T> T sendObject(String apiCode, Map<String, Object> param, Class<T> clazz) {
		return JsonUtil.buildNormalBinder().getJsonToObject(apiRouter.invoke(apiCode, param), clazz);
	}

	protected <T> List<T> sendList(String apiCode, Map<String, Object> param, Class<T> clazz) {
		return JsonUtil.buildNormalBinder().getJsonToList(apiRouter.invoke(apiCode, param), clazz);
	}

	protected <T> SupQueryResult<T> sendPage(String apiCode, Map<String, Object> param, Class<T> clazz) {
		JsonUtil binder = JsonUtil.buildNormalBinder();
		Map<String, Object> page = binder.getJsonToMap(apiRouter.invoke(apiCode, param), String.class, Object.class);
		SupQueryResult<T> result = new SupQueryResult<T>();
		// The list entry is written back to JSON so it can be bound to clazz; for example, a reply
		// with a one-row list and total 25 gives one element and total 25.
		result.setList(binder.getJsonToList(binder.toJson(page.get("list")), clazz));
		// total must be a JSON number; if it is missing, the cast yields null and longValue throws
		// NullPointerException.
		result.setTotal(((Number) page.get("total")).longValue());
		return result;
	}

	/** 领域对象转成参数 */
	protected Map<String, Object> toMap(Object domain) {
		JsonUtil binder = JsonUtil.buildNormalBinder();
		// A round trip through JSON, so the keys are the domain's JSON property names.
		return binder.getJsonToMap(binder.toJson(domain), String.class, Object.class);
	}

	/** 键值对转成参数 */
	protected Map<String, Object> param(Object... keyValues) {
		Map<String, Object> param = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			// Keys and values alternate: param("a", 1, "b", 2) gives {a=1, b=2}. An odd count
			// throws ArrayIndexOutOfBoundsException, and a repeated key keeps the later value.
			param.put((String) keyValues[i], keyValues[i + 1]);
		}
		return param;
	}
}
