/*
 * Keeps each entity's records as lists of maps in one store keyed by entity name. The store is
 * filled at construction through the same save that calls use. invoke takes the last dot-separated
 * part of the API code and round-trips the params through JSON into plain maps. It then runs a
 * named handler or lets generic split the name into operation and entity. Records get ids from one
 * counter and, without a code, the code 30000000000000 plus that id; dataState defaults to 0. Rows
 * keep only scalar values, so nested lists become separate entities linked by userinfoCode and
 * tenantCode.
 */
package backend;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the platform's back-end services (um, rs, org, ct, bs, dis, inv and the OA exchange),
 * which are servers that can't be had here: an in-process API router over an in-memory store.
 * The method part of the API code does the work (save, update, updateState, get, delete, query Page/List
 * of the entity it names); a few multi-record codes are written out below. Answers are JSON; a failure
 * is thrown with its message. The reference data is loaded at start from backend/seed.json, or from the
 * file named by the system property seedFile.
 */
@Component
public class ApiRouter {

	private static final Pattern METHOD = Pattern.compile("(save|update|get|delete|query)([A-Z]\\w*?)(Batch|StateByCode|State|ByCode|Page|List)?");

	private final Map<String, List<Map<String, Object>>> store = new HashMap<String, List<Map<String, Object>>>();

	private long nextId = 1;

	public ApiRouter() throws IOException {
		String seedFile = System.getProperty("seedFile");
		try (InputStream in = null == seedFile ? getClass().getResourceAsStream("seed.json") : new FileInputStream(seedFile)) {
			Map<String, List<Map<String, Object>>> seed = new ObjectMapper().readValue(in,
					new TypeReference<Map<String, List<Map<String, Object>>>>() {
					});
			for (Map.Entry<String, List<Map<String, Object>>> entry : seed.entrySet()) {
				for (Map<String, Object> row : entry.getValue()) {
					save(entry.getKey(), row);
				}
			}
		}
	}

	public synchronized String invoke(String apiCode, Map<String, Object> params) {
		String method = apiCode.substring(apiCode.lastIndexOf('.') + 1);
		JsonUtil binder = JsonUtil.buildNormalBinder();
		Map<String, Object> param = null == params ? new HashMap<String, Object>() : binder.getJsonToMap(binder.toJson(params), String.class, Object.class);
		Object answer;
		switch (method) {
		case "saveOrUpdateSkuOneAndSkuOneList":
			answer = saveSkuOneAndList(param);
			break;
		case "sendOpenUserinfo":
			answer = openUserinfo(param);
			break;
		case "queryUserinfoPage":
			answer = userinfoPage(param);
			break;
		case "updateUserinfoByUserinfoCode":
			answer = updateUserinfoAndQua(param);
			break;
		case "updateUserinfoapplyParentCode":
			answer = updateParentCode(param);
			break;
		case "sendUserinfoToOa":
			save("OaPush", param);
			answer = param.get("userinfoCode");
			break;
		case "queryCustrelEmpPage":
			answer = generic("queryCustrelPage", param);
			break;
		default:
			answer = generic(method, param);
		}
		return binder.toJson(answer);
	}

	/** 按条件查询某实体的记录（登录替身也用它） */
	public synchronized List<Map<String, Object>> query(String entity, Map<String, Object> param) {
		Set<String> props = new HashSet<String>();
		for (Map<String, Object> row : rows(entity)) {
			props.addAll(row.keySet());
		}
		boolean fuzzy = "true".equals(String.valueOf(param.get("fuzzy")));
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows(entity)) {
			if (matches(row, param, props, fuzzy)) {
				result.add(row);
			}
		}
		if ("true".equals(String.valueOf(param.get("order")))) {
			Collections.reverse(result);
		}
		return result;
	}

	private Object generic(String method, Map<String, Object> param) {
		Matcher m = METHOD.matcher(method);
		if (!m.matches()) {
			throw new IllegalArgumentException("未知的 API：" + method);
		}
		String entity = m.group(2);
		String op = m.group(1) + (null == m.group(3) ? "" : m.group(3));
		switch (op) {
		case "save":
			return save(entity, param);
		case "saveBatch":
			List<Object> codes = new ArrayList<Object>();
			for (Object row : (List<?>) param.get("list")) {
				codes.add(save(entity, asMap(row)));
			}
			return codes;
		case "update":
			return merge(found(entity, param), param).get(key(entity, "Code"));
		case "updateState":
		case "updateStateByCode":
			Map<String, Object> row = found(entity, param);
			if (!same(row.get("dataState"), param.get("oldDataState"))) {
				throw new IllegalStateException("状态不符");
			}
			row.put("dataState", param.get("dataState"));
			return merge(row, asMap(param.get("map"))).get(key(entity, "Code"));
		case "get":
		case "getByCode":
			return find(entity, param);
		case "delete":
		case "deleteByCode":
			rows(entity).remove(found(entity, param));
			return param.get(key(entity, "Code"));
		case "queryPage":
			List<Map<String, Object>> list = query(entity, param);
			Map<String, Object> page = new HashMap<String, Object>();
			page.put("total", list.size());
			if (StringUtils.isNotBlank(param.get("rows"))) {
				int size = Integer.parseInt(param.get("rows").toString());
				int from = StringUtils.isBlank(param.get("page")) ? 0 : (Integer.parseInt(param.get("page").toString()) - 1) * size;
				list = list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
			}
			page.put("list", list);
			return page;
		case "queryList":
			return query(entity, param);
		default:
			throw new IllegalArgumentException("未知的 API：" + method);
		}
	}

	/** 起订量设置连同它的用户范围一起保存或更新 */
	private Object saveSkuOneAndList(Map<String, Object> param) {
		Map<String, Object> skuOne = find("SkuOne", param);
		Object skuOneCode = null == skuOne ? save("SkuOne", param) : merge(skuOne, param).get("skuOneCode");
		Map<String, Object> scope = new HashMap<String, Object>();
		scope.put("skuOneCode", skuOneCode);
		scope.put("tenantCode", param.get("tenantCode"));
		List<Map<String, Object>> scopes = query("SkuOnelist", scope);
		scope.put("skuOneType", param.get("skuOneType"));
		scope.put("skuOneTerm", param.get("skuOneTerm"));
		scope.put("skuOneValue", param.get("skuOneValue"));
		if (scopes.isEmpty()) {
			save("SkuOnelist", scope);
		} else {
			merge(scopes.get(0), scope);
		}
		return skuOneCode;
	}

	/** 开户：会员、它的登录用户（userPcode 是会员编码）、资质补充信息、资质申请和申请的资质，应答会员编码 */
	private Object openUserinfo(Map<String, Object> param) {
		Map<String, Object> userinfo = new HashMap<String, Object>(param);
		userinfo.put("dataState", param.get("userinfoDataState"));
		Object userinfoCode = save("Userinfo", userinfo);
		Map<String, Object> user = new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : param.entrySet()) {
			if (entry.getKey().startsWith("user") && !entry.getKey().startsWith("userinfo")) {
				user.put(entry.getKey(), entry.getValue());
			}
		}
		user.put("userPcode", userinfoCode);
		user.put("tenantCode", param.get("tenantCode"));
		save("User", user);
		List<Map<String, Object>> quas = linked(param.get("umUserinfoQuaDomainList"), userinfoCode, param.get("tenantCode"));
		saveAll("UserinfoQua", quas);
		for (Map<String, Object> apply : linked(param.get("umUserinfoapplyDomainList"), userinfoCode, param.get("tenantCode"))) {
			apply.put("userinfoParentCode", param.get("userinfoParentCode"));
			apply.put("userinfoapplyDate", System.currentTimeMillis());
			Object userinfoapplyCode = save("Userinfoapply", apply);
			for (Map<String, Object> qua : quas) {
				qua.put("userinfoapplyCode", userinfoapplyCode);
			}
			saveAll("UserinfoapplyQua", quas);
		}
		return userinfoCode;
	}

	/** 会员分页，每个会员带上它的资质补充信息和资质申请 */
	@SuppressWarnings("unchecked")
	private Object userinfoPage(Map<String, Object> param) {
		Map<String, Object> page = (Map<String, Object>) generic("queryUserinfoPage", param);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : (List<Map<String, Object>>) page.get("list")) {
			Map<String, Object> userinfo = new LinkedHashMap<String, Object>(row);
			Map<String, Object> owner = owner(row.get("userinfoCode"), row.get("tenantCode"));
			userinfo.put("umUserinfoQuaDomainList", query("UserinfoQua", owner));
			userinfo.put("umUserinfoapplyDomainList", query("Userinfoapply", owner));
			list.add(userinfo);
		}
		page.put("list", list);
		return page;
	}

	/** 更新会员，并用 umUserinfoQuaList 替换它的资质补充信息 */
	private Object updateUserinfoAndQua(Map<String, Object> param) {
		Map<String, Object> userinfo = merge(found("Userinfo", param), param);
		rows("UserinfoQua").removeAll(query("UserinfoQua", owner(userinfo.get("userinfoCode"), userinfo.get("tenantCode"))));
		saveAll("UserinfoQua", linked(param.get("umUserinfoQuaList"), userinfo.get("userinfoCode"), userinfo.get("tenantCode")));
		return userinfo.get("userinfoCode");
	}

	/** 会员和它的资质申请改挂到 userinfoParentCode 下 */
	private Object updateParentCode(Map<String, Object> param) {
		Map<String, Object> parent = new HashMap<String, Object>();
		parent.put("userinfoParentCode", param.get("userinfoParentCode"));
		merge(found("Userinfo", param), parent);
		for (Map<String, Object> apply : query("Userinfoapply", owner(param.get("userinfoCode"), param.get("tenantCode")))) {
			merge(apply, parent);
		}
		return param.get("userinfoCode");
	}

	/** 列表中的每条记录挂到会员下 */
	private List<Map<String, Object>> linked(Object list, Object userinfoCode, Object tenantCode) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		if (list instanceof List) {
			for (Object row : (List<?>) list) {
				Map<String, Object> linked = new HashMap<String, Object>(asMap(row));
				linked.putAll(owner(userinfoCode, tenantCode));
				rows.add(linked);
			}
		}
		return rows;
	}

	/** 会员的记录：会员编码和租户 */
	private static Map<String, Object> owner(Object userinfoCode, Object tenantCode) {
		Map<String, Object> owner = new HashMap<String, Object>();
		owner.put("userinfoCode", userinfoCode);
		owner.put("tenantCode", tenantCode);
		return owner;
	}

	private void saveAll(String entity, List<Map<String, Object>> rows) {
		for (Map<String, Object> row : rows) {
			save(entity, row);
		}
	}

	private Object save(String entity, Map<String, Object> values) {
		Map<String, Object> row = merge(new LinkedHashMap<String, Object>(), values, true);
		long id = nextId++;
		row.put(key(entity, "Id"), id);
		if (StringUtils.isBlank(row.get(key(entity, "Code")))) {
			row.put(key(entity, "Code"), String.valueOf(30000000000000L + id));
		}
		if (null == row.get("dataState")) {
			row.put("dataState", 0);
		}
		rows(entity).add(row);
		return row.get(key(entity, "Code"));
	}

	/** 按 id（没有时按编码和租户）找记录 */
	private Map<String, Object> find(String entity, Map<String, Object> param) {
		String key = null != param.get(key(entity, "Id")) ? key(entity, "Id") : key(entity, "Code");
		for (Map<String, Object> row : rows(entity)) {
			if (same(row.get(key), param.get(key))
					&& (null == param.get("tenantCode") || same(row.get("tenantCode"), param.get("tenantCode")))) {
				return row;
			}
		}
		return null;
	}

	private Map<String, Object> found(String entity, Map<String, Object> param) {
		Map<String, Object> row = find(entity, param);
		if (null == row) {
			throw new IllegalStateException("记录不存在");
		}
		return row;
	}

	private Map<String, Object> merge(Map<String, Object> row, Map<String, Object> values) {
		return merge(row, values, false);
	}

	/** 记录只存简单属性，不存列表和对象；更新时空值不覆盖 */
	private Map<String, Object> merge(Map<String, Object> row, Map<String, Object> values, boolean nulls) {
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			if ((nulls || null != entry.getValue()) && !(entry.getValue() instanceof List) && !(entry.getValue() instanceof Map)) {
				row.put(entry.getKey(), entry.getValue());
			}
		}
		return row;
	}

	/** 参数中是记录属性的作比较：相等，fuzzy 时字符串包含；逗号分隔的值任一项即可；xxxStr 是 xxx 的逗号列表 */
	private boolean matches(Map<String, Object> row, Map<String, Object> param, Set<String> props, boolean fuzzy) {
		for (Map.Entry<String, Object> entry : param.entrySet()) {
			String prop = entry.getKey();
			boolean like = fuzzy;
			if (!props.contains(prop)) {
				if (!prop.endsWith("Str") || !props.contains(prop.substring(0, prop.length() - 3))) {
					continue;
				}
				prop = prop.substring(0, prop.length() - 3);
				like = false;
			}
			if (StringUtils.isBlank(entry.getValue())) {
				continue;
			}
			Object value = row.get(prop);
			boolean any = false;
			for (String item : entry.getValue().toString().split(",")) {
				any |= null != value && (like && value instanceof String ? ((String) value).contains(item) : value.toString().equals(item));
			}
			if (!any) {
				return false;
			}
		}
		return true;
	}

	private List<Map<String, Object>> rows(String entity) {
		List<Map<String, Object>> rows = store.get(entity);
		if (null == rows) {
			rows = new ArrayList<Map<String, Object>>();
			store.put(entity, rows);
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> asMap(Object value) {
		return null == value ? new HashMap<String, Object>() : (Map<String, Object>) value;
	}

	private static String key(String entity, String suffix) {
		return Character.toLowerCase(entity.charAt(0)) + entity.substring(1) + suffix;
	}

	private static boolean same(Object a, Object b) {
		return null != a && null != b && a.toString().equals(b.toString());
	}
}
