/*
 * Exercises the SKU multiple-quantity endpoints end to end: saving a per-customer rule that a SKU
 * must be ordered in multiples of a number, checking goods lists against those rules, reading,
 * paging, changing state and deleting. Helpers build the JSON form parameters by string
 * concatenation and return the parsed answer. Tests that need the check to know the customer log
 * in first; the others run on a fresh session.
 */
package cn.com.qj.bff.controller.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import cn.com.qj.bff.MvcTest;

public class SkuOneConTest extends MvcTest {

	private static final String URL = "/web/rs/skuOne/";

	/**
	 * Rules saved under this value are enforced after login, while rules saved for other values
	 * are not, as the check tests show.
	 */
	private static final String MEMBER = "20000210486436";

	/**
	 * Values are pasted into JSON unescaped, so they must not contain quotes; the answer's dataObj
	 * is the new or existing rule code.
	 */
	private String save(String skuNo, String customer, int num) throws Exception {
		return (String) call(URL + "saveOrUpdateSkuOneAndSkuOneList.json", "rsSkuOneDomainJson",
				"{\"skuOneValue\":\"" + customer + "\",\"skuNo\":\"" + skuNo + "\",\"goodsNo\":\"G1\",\"skuOneNum\":" + num + "}").get("dataObj");
	}

	private Map<String, Object> check(String skuNo, String goodsNum) throws Exception {
		// goodsNum is inserted raw, so "null" and "8.0" reach the server as JSON null and a
		// decimal; goodsName appears in the error text.
		return call(URL + "checkSkuOne.json", "rsSkuDomainListJson",
				"[{\"skuNo\":\"" + skuNo + "\",\"goodsName\":\"牛奶\",\"goodsNum\":" + goodsNum + "}]");
	}

	private Map<String, Object> get(String skuOneCode) throws Exception {
		return call(URL + "getSkuOneByCode.json", "skuOneCode", skuOneCode);
	}

	private Map<String, Object> page(String url, String... params) throws Exception {
		return call(URL + url, params);
	}

	@Test
	public void checkSkuOnePassesMultiplesAndNamesTheOthers() throws Exception {
		login();
		save("CHK1", MEMBER, 6);
		// 12 is a multiple of 6 and passes; CHK-FREE has no rule, so any quantity passes.
		assertEquals(true, call(URL + "checkSkuOne.json", "rsSkuDomainListJson",
				"[{\"skuNo\":\"CHK1\",\"goodsNum\":12},{\"skuNo\":\"CHK-FREE\",\"goodsNum\":5}]").get("success"));
		// 13 fails, and the message is built from goods name and SKU, 牛奶(CHK1), plus the required
		// multiple.
		assertEquals("牛奶(CHK1)数量须为6的整数倍;", check("CHK1", "13").get("errorMsg"));
		// With no list parameter at all the error message is the literal text null.
		assertEquals("null", call(URL + "checkSkuOne.json").get("errorMsg"));
	}

	@Test
	public void checkSkuOneRules() throws Exception {
		assertEquals("未登录", check("CHK2", "1").get("errorMsg"));
		login();
		save("CHK2", MEMBER, 4);
		// Zero, negative and null quantities are rejected outright.
		assertEquals("error", check("CHK2", "0").get("errorCode"));
		assertEquals("error", check("CHK2", "-4").get("errorCode"));
		assertEquals("error", check("CHK2", "null").get("errorCode"));
		// 8.0 counts as 8, a multiple of 4.
		assertEquals(true, check("CHK2", "8.0").get("success"));
		save("CHK3", "OTHER", 4);
		// A rule saved for another customer is not applied to this member.
		assertEquals(true, check("CHK3", "3").get("success"));
		String code = save("CHK4", MEMBER, 4);
		// After the rule moves from state 0 to 1, a quantity of 3 passes against its multiple of
		// 4.
		call(URL + "updateSkuOneStateByCode.json", "skuOneCode", code, "dataState", "1", "oldDataState", "0");
		assertEquals(true, check("CHK4", "3").get("success"));
		// Unparseable JSON is reported as an empty goods list.
		assertEquals("商品为空", call(URL + "checkSkuOne.json", "rsSkuDomainListJson", "not json").get("errorMsg"));
	}

	@Test
	public void saveSettings() throws Exception {
		String code = (String) call(URL + "saveSkuOne.json", "rsSkuOneDomainJson", "{\"skuNo\":\"SAV0\",\"skuOneNum\":2}").get("dataObj");
		assertEquals("SAV0", get(code).get("skuNo"));
		String first = save("SAV1", "C1", 3);
		// Saving the same SKU and customer again updates the first rule in place and keeps its
		// code.
		assertEquals(first, save("SAV1", "C1", 9));
		assertEquals(9, get(first).get("skuOneNum"));
		String full = "{\"skuOneValue\":\"C1\",\"skuNo\":\"SAV2\",\"goodsNo\":\"G1\",\"skuOneNum\":1}";
		for (String field : new String[] { "skuOneValue", "skuNo", "goodsNo", "skuOneNum" }) {
			// Renaming one required key to x leaves it unset; each of the four must be reported as
			// "<field> is null".
			String json = full.replace("\"" + field + "\"", "\"x\"");
			assertEquals(field + " is null", call(URL + "saveOrUpdateSkuOneAndSkuOneList.json", "rsSkuOneDomainJson", json).get("errorMsg"));
		}
		for (String url : new String[] { "saveOrUpdateSkuOneAndSkuOneListForUserDetailes.json", "saveOrUpdateSkuOneAndSkuOneListForUserDetails.json" }) {
			// SAV1 already has a rule for C1, so both spellings of this endpoint refuse it for C2
			// as well.
			assertEquals("已存在", call(URL + url, "rsSkuOneDomainJson", "{\"skuOneValue\":\"C2\",\"skuNo\":\"SAV1\",\"skuOneNum\":1}").get("errorMsg"));
		}
		code = (String) call(URL + "saveOrUpdateSkuOneAndSkuOneListForUserDetails.json", "rsSkuOneDomainJson",
				"{\"skuOneValue\":\"C2\",\"skuNo\":\"SAV3\",\"skuOneNum\":1}").get("dataObj");
		assertEquals("C2", get(code).get("skuOneValue"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void querySkuOneAndSkuOneListForUserDetailesBringsTheMultiples() throws Exception {
		save("QD1", "C3", 4);
		List<Map<String, Object>> lines = (List<Map<String, Object>>) call(URL + "querySkuOneAndSkuOneListForUserDetailes.json", "rsSkuOneDomainJsonList",
				"[{\"skuNo\":\"QD1\",\"skuOneValue\":\"C3\"},{\"skuNo\":\"QD2\",\"skuOneValue\":\"C3\"}]").get("dataObj");
		// Answers come back in request order; QD2 has no rule, so its multiple is null.
		assertEquals(4, lines.get(0).get("skuOneNum"));
		assertNull(lines.get(1).get("skuOneNum"));
	}

	@Test
	public void getUpdateStateAndDelete() throws Exception {
		String code = save("GUD1", "C4", 5);
		assertEquals(1, ((List<?>) get(code).get("rsSkuOnelistReDomainList")).size());
		assertEquals(code, call(URL + "getSkuOneByCodeForUserDetails.json", "skuOneCode", code).get("skuOneCode"));
		call(URL + "updateSkuOne.json", "rsSkuOneDomainJson", "{\"skuOneCode\":\"" + code + "\",\"skuOneNum\":10}");
		assertEquals(10, get(code).get("skuOneNum"));
		String[] state = { "skuOneCode", code, "dataState", "1", "oldDataState", "0" };
		assertEquals(true, call(URL + "updateSkuOneStateByCode.json", state).get("success"));
		// The second identical call fails because the rule is no longer in state 0.
		assertEquals("状态不符", call(URL + "updateSkuOneStateByCode.json", state).get("errorMsg"));
		assertEquals(1, page("querySkuOnePage.json", "skuOneCode", code, "dataState", "1").get("total"));
		call(URL + "deleteSkuOneByCode.json", "skuOneCode", code);
		// A deleted rule's lookup has an empty body, which call turns into null.
		assertNull(get(code));
		assertEquals(0, page("querySkuOneListPage.json", "skuOneCode", code).get("total"));
		String a = save("GUD2", "C4", 1), b = save("GUD3", "C4", 1);
		// Codes are passed comma-separated; deleting an already deleted code afterwards reports
		// the record missing.
		assertEquals(true, call(URL + "deleteBatchSkuOneByCode.json", "skuOneCodesJson", a + "," + b).get("success"));
		assertNull(get(b));
		assertEquals("记录不存在", call(URL + "deleteBatchSkuOneByCode.json", "skuOneCodesJson", a).get("errorMsg"));
	}

	@Test
	public void pagesAndScopeRows() throws Exception {
		String oldest = save("PG1", "C5", 1);
		save("PG2", "C5", 1);
		save("PG3", "C5", 1);
		// Three rules with two per page: page 2 holds one row, and it is the first one saved, so
		// results come newest first.
		Map<String, Object> page = page("querySkuOnePage.json", "skuOneValue", "C5", "rows", "2", "page", "2");
		assertEquals(3, page.get("total"));
		assertEquals(oldest, list(page).get(0).get("skuOneCode"));
		assertEquals(1, list(page).size());
		Map<String, Object> scope = list(page("querySkuOneListPage.json", "skuOneCode", oldest)).get(0);
		// Deleting the only scope line leaves the rule with no lines in the list page.
		assertEquals(true, call(URL + "deleteSkuOneListByCode.json", "skuOneListCode", (String) scope.get("skuOnelistCode")).get("success"));
		assertEquals(0, page("querySkuOneListPage.json", "skuOneCode", oldest).get("total"));
	}

	@Test
	public void saveOrUpdateSkuOneAndSkuOneListXBS() throws Exception {
		String json = "[{\"skuOneValueno\":\"6901234567003\",\"skuNo\":\"X1\",\"skuOneNum\":6},{\"skuOneValueno\":\"000\",\"skuNo\":\"X2\",\"skuOneNum\":6}]";
		// Only X2 is reported; the other entry in the same batch is still saved, as the query
		// below shows.
		assertEquals("SKU[X2,]不存在或者已存在", call(URL + "saveOrUpdateSkuOneAndSkuOneListXBS.json", "rsSkuOneDomainJson", json).get("errorMsg"));
		Map<String, Object> row = list(page("querySkuOnePageXBS.json", "skuOneValueno", "6901234567003")).get(0);
		// The stored SKU, goods name and unit come from the barcode's goods, not from the skuNo X1
		// sent in.
		assertEquals("SKU003", row.get("skuNo"));
		assertEquals("矿泉水550ml", row.get("goodsName"));
		assertEquals("瓶", row.get("skuOneValuename"));
		assertEquals(1, ((List<?>) row.get("rsSkuOnelistReDomainList")).size());
		// With a new, empty session the same barcode is still refused as existing, so the earlier
		// save outlived the first session.
		session = new MockHttpSession();
		assertEquals("SKU[X1,]不存在或者已存在", call(URL + "saveOrUpdateSkuOneAndSkuOneListXBS.json", "rsSkuOneDomainJson",
				"[{\"skuOneValueno\":\"6901234567003\",\"skuNo\":\"X1\"}]").get("errorMsg"));
	}
}
