/*
 * Drives the dealer member endpoints under URL through MockMvc requests and checks their JSON
 * answers. Members are read back with getDistributor.json, or straight from the injected ApiRouter
 * store where no endpoint shows the record. Small helpers turn alternating key/value arguments
 * into maps and JSON bodies, make names unique with a nanoTime suffix, and pull dataObj, nested
 * objects or one column out of the answers. The inherited session decides the login state: tests
 * that need a user call login first, and some swap in a fresh MockHttpSession to check the
 * logged-out answers. Export tests wait for .xlsx files in the excelPath folder and read them by
 * header, while the import test builds its workbooks in memory.
 */
package cn.com.qj.bff.controller.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

import com.fasterxml.jackson.databind.ObjectMapper;

import backend.ApiRouter;
import cn.com.qj.bff.MvcTest;

public class UserDealerConTest extends MvcTest {

	/**
	 * Prefix joined to each endpoint name by dealerCall; queryUserinfoValue and the import upload
	 * also use it directly.
	 */
	private static final String URL = "/web/um/userDealer/";

	/**
	 * Code of the member that members saved while logged in get as parent. assignDealers moves a
	 * child back under it, and the qualification check files an application for it.
	 */
	private static final String ROOT = "20000210486436";

	@Autowired
	private ApiRouter apiRouter;

	/**
	 * Folder the export endpoints write their workbooks to; excel() looks for fileName.xlsx there.
	 */
	@Value("${excelPath}")
	private String excelPath;

	/**
	 * Appending System.nanoTime keeps company names apart between tests sharing the store. That
	 * lets duplicate-name checks pass, and prefix filters such as p in lists see only the rows
	 * made by that test. name("甲") gives 甲 followed by the digits.
	 */
	private static String name(String prefix) {
		return prefix + System.nanoTime();
	}

	/**
	 * Reads the arguments as key, value pairs, so map("a", 1, "b", 2) gives {a=1, b=2}. The
	 * LinkedHashMap keeps that order into the JSON. A repeated key keeps the later value, and an
	 * odd count fails with ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	/**
	 * A new ObjectMapper serialises the pair map; null values are written as JSON null, nested
	 * maps and lists as nested JSON.
	 */
	private static String json(Object... keyValues) throws Exception {
		return new ObjectMapper().writeValueAsString(map(keyValues));
	}

	/**
	 * params go on as name/value pairs to the inherited call, whose answer comes back as a map.
	 */
	private Map<String, Object> dealerCall(String url, String... params) throws Exception {
		return call(URL + url, params);
	}

	private String data(String url, String... params) throws Exception {
		// String.valueOf turns a missing dataObj into the text "null" rather than a null
		// reference; the save endpoints answer the new member code here.
		return String.valueOf(dealerCall(url, params).get("dataObj"));
	}

	private String plat(Object... keyValues) throws Exception {
		// Saves a member through saveUserDealerByPlat, with the pairs as JSON in the userinfoJosn
		// field, and gives back the new userinfoCode. Members saved this way are left without a
		// parent, as addDealers checks.
		return data("saveUserDealerByPlat.json", "userinfoJosn", json(keyValues));
	}

	private Map<String, Object> member(String userinfoCode) throws Exception {
		// The member comes back at the top level of the answer, with lists such as
		// umAddressReDomainList and objects such as ctCustrelReDomain inside it. Each call is a
		// new request, so it shows the state after all earlier calls.
		return dealerCall("getDistributor.json", "userinfoCode", userinfoCode);
	}

	private String id(String userinfoCode) throws Exception {
		// Endpoints keyed by id need the numeric userinfoId, which is looked up by code on every
		// call; an unknown code gives the text "null".
		return String.valueOf(member(userinfoCode).get("userinfoId"));
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> obj(Object value) {
		// For nested JSON objects in an answer: a value that is not a map fails with
		// ClassCastException, and null passes through as null.
		return (Map<String, Object>) value;
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> rows(Map<String, Object> answer, String key) {
		// Null when the answer lacks the key.
		return (List<Map<String, Object>>) answer.get(key);
	}

	private List<Object> values(List<Map<String, Object>> rows, String key) {
		// Keeps list order and puts null where a row lacks the key, as with the valueless area
		// entry in addDealers.
		List<Object> values = new ArrayList<Object>();
		for (Map<String, Object> row : rows) {
			values.add(row.get(key));
		}
		return values;
	}

	private List<Object> names(String url, String... params) throws Exception {
		// Company names of the answer's list in the order served, so assertions on them check
		// ordering as well as membership.
		return values(list(dealerCall(url, params)), "userinfoCompname");
	}

	/** 待平台审核的会员分配销售代表时，验证码缓存在 receiver 下并应答 */
	private String code(String receiver) throws Exception {
		// State 4 is the state updateUserDealerByEmployee accepts. Once a member is assigned it
		// moves to 0 and a second call is refused, so every code() needs a fresh member.
		String userinfoCode = plat("userinfoCompname", name("待审"), "userinfoDataState", 4);
		// The dataObj is the six-digit code. The registration and update endpoints accept it only
		// together with the same phone or email it was issued for, as codeCheckAndUpdateWithCode
		// shows.
		return data("updateUserDealerByEmployee.json", "userinfoJosn", json("userinfoCode", userinfoCode, "employeeCode", "E001"), "userinfoConPhone", receiver);
	}

	@Test
	public void addDealers() throws Exception {
		// While logged in, saveUserDealerForPlat, saveUserDealerByUser and saveUserDealer all give
		// the new member ROOT as parent, whose name is 青岛总部. saveUserDealerByPlat leaves the
		// parent null.
		login();
		String plat = data("saveUserDealerForPlat.json", "userinfoJosn", json("userinfoCompname", name("甲"), "userName", "jia"));
		assertEquals(ROOT, member(plat).get("userinfoParentCode"));
		assertNull(member(plat("userinfoCompname", name("乙"))).get("userinfoParentCode"));
		// With only userPhone given, the phone number also becomes the company name.
		String byUser = data("saveUserDealerByUser.json", "userinfoJosn", json("userPhone", "13100000009"));
		assertEquals("13100000009", member(byUser).get("userinfoCompname"));
		assertEquals(ROOT, member(byUser).get("userinfoParentCode"));
		String form = data("saveUserDealer.json", "userinfoCompname", name("丁"), "userName", "ding");
		assertEquals("青岛总部", member(form).get("userinfoParentName"));
		// With departCode D4, the given area entry stays first and is followed by depName,
		// depName1 and depName2 entries. These hold 山东省区, 华东大区 and 销售中心. The area entry was sent
		// without a value, hence the leading null.
		String str = data("saveUserDealerForPlatStr.json", "userinfoJosn", json("userinfoCompname", name("戊"), "departCode", "D4",
				"umUserinfoQuaDomainList", Arrays.asList(map("userinfoQuaKey", "area"))));
		assertEquals(Arrays.asList("area", "depName", "depName1", "depName2"), values(rows(member(str), "umUserinfoQuaDomainList"), "userinfoQuaKey"));
		assertEquals(Arrays.asList(null, "山东省区", "华东大区", "销售中心"), values(rows(member(str), "umUserinfoQuaDomainList"), "userinfoQuaVaule"));
		// D2 adds only one entry, 销售中心, so the number of depName entries depends on the department
		// given.
		str = data("saveUserDealerForPlatStr.json", "userinfoJosn", json("userinfoCompname", name("戊"), "departCode", "D2",
				"umUserinfoQuaDomainList", Arrays.asList(map("userinfoQuaKey", "area"))));
		assertEquals(Arrays.asList(null, "销售中心"), values(rows(member(str), "umUserinfoQuaDomainList"), "userinfoQuaVaule"));
		// A new session drops the login, and saveUserDealer then answers errorCode error instead
		// of saving.
		session = new MockHttpSession();
		assertEquals("error", dealerCall("saveUserDealer.json", "userinfoCompname", name("丁")).get("errorCode"));
	}

	@Test
	public void registerWithCode() throws Exception {
		String json = json("userinfoCompname", name("己"), "userPhone", "13200000001",
				"umUserinfoQuaDomainList", Arrays.asList(map("userinfoQuaKey", "license", "userinfoQuaVaule", "L-1")));
		// Code x was never issued for this phone, so the quality registration is refused.
		assertEquals("验证码错误", dealerCall("saveUserDealerByQuality.json", "userinfoJosn", json, "code", "x").get("errorMsg"));
		// The code issued to the same phone as userPhone is accepted. The member starts in
		// dataState 1 and gets an application of quality dealer carrying the submitted license
		// entry, which is read back below.
		String userinfoCode = data("saveUserDealerByQuality.json", "userinfoJosn", json, "code", code("13200000001"));
		assertEquals(1, member(userinfoCode).get("dataState"));
		// queryUserinfoapply lists the member's applications; the registration made exactly one
		// before this point.
		Map<String, Object> apply = list(dealerCall("queryUserinfoapply.json", "userinfoCode", userinfoCode)).get(0);
		// queryUserInfoByCodeStr needs both the member code and the application code, and answers
		// the application and the member's login user side by side.
		Map<String, Object> read = dealerCall("queryUserInfoByCodeStr.json", "userinfoCode", userinfoCode, "userinfoapplyCode", (String) apply.get("userinfoapplyCode"));
		Map<String, Object> readApply = obj(read.get("umUserinfoapplyDomain"));
		assertEquals("dealer", readApply.get("qualityCode"));
		assertEquals("L-1", rows(readApply, "umUserinfoapplyQuaList").get(0).get("userinfoQuaVaule"));
		// The login user in the answer is the one the store holds with userPcode equal to the
		// member code.
		assertEquals(apiRouter.query("User", map("userPcode", userinfoCode)).get(0).get("userCode"), obj(read.get("umUserReDomainBean")).get("userCode"));
		String mail = json("userinfoCompname", name("庚"), "userinfoEmail", "geng@x.cn", "departCode", "D4");
		// An email address works as receiver too; with departCode D4 the parent name becomes
		// 青岛销售公司.
		String byMail = data("saveUserDealerByQualityStr.json", "userinfoJosn", mail, "code", code("geng@x.cn"));
		assertEquals("青岛销售公司", member(byMail).get("userinfoParentName"));
		// Resending the same company name fails on the name with 公司名已存在 even though code x is
		// wrong, so the name is checked before the code.
		assertEquals("公司名已存在", dealerCall("saveUserDealerByQualityStr.json", "userinfoJosn", mail, "code", "x").get("errorMsg"));
	}

	@Test
	public void codeCheckAndUpdateWithCode() throws Exception {
		String code = code("13200000002");
		String json = json("userinfoCompname", name("码"), "userPhone", "13200000003");
		// Used with another phone, 13200000003, the code issued for 13200000002 is refused by both
		// quality endpoints.
		assertEquals("验证码错误", dealerCall("saveUserDealerByQuality.json", "userinfoJosn", json, "code", code).get("errorMsg"));
		assertEquals("验证码错误", dealerCall("saveUserDealerByQualityStr.json", "userinfoJosn", json, "code", code).get("errorMsg"));
		String userinfoCode = plat("userinfoCompname", name("改"));
		// userinfoPhone here is the receiver the code was issued to, which is what lets the second
		// update below pass; the first update, with code x, is refused.
		String update = json("userinfoCode", userinfoCode, "userinfoPhone", "13200000002", "userinfoCompname", "改后" + userinfoCode);
		assertEquals("验证码错误", dealerCall("updateUserDealerByPlatStr.json", "userinfoJosn", update, "code", "x").get("errorMsg"));
		assertEquals(true, dealerCall("updateUserDealerByPlatStr.json", "userinfoJosn", update, "code", code).get("success"));
		assertEquals("改后" + userinfoCode, member(userinfoCode).get("userinfoCompname"));
	}

	private static String allot(String compname, Object... more) throws Exception {
		// Body for saveUserDealerToAllot: a contact phone, an invoice object and one address. The
		// extra pairs are put over it, so passing invUserinvDomain with null keeps the key but
		// sends it as JSON null, which the endpoint answers with 请填写发票信息.
		Map<String, Object> map = map("userinfoCompname", compname, "userinfoConPhone", "13300000001", "invUserinvDomain", map("userinvMember", "辛店公司"),
				"umAddressList", Arrays.asList(map("addressDetail", "香港中路1号")));
		map.putAll(map(more));
		return new ObjectMapper().writeValueAsString(map);
	}

	@Test
	public void saveUserDealerToAllot() throws Exception {
		login();
		String name = name("辛");
		String json = allot(name);
		// Saving through the allot endpoint while logged in has several effects. It sets dataState
		// 1 and ROOT as parent, and stores the address. It stores the invoice under the code of
		// the member's login user and records one OA push for the member.
		String userinfoCode = data("saveUserDealerToAllot.json", "userinfoJosn", json);
		assertEquals(1, member(userinfoCode).get("dataState"));
		assertEquals(ROOT, member(userinfoCode).get("userinfoParentCode"));
		assertEquals("香港中路1号", rows(member(userinfoCode), "umAddressReDomainList").get(0).get("addressDetail"));
		Object userCode = apiRouter.query("User", map("userPcode", userinfoCode)).get(0).get("userCode");
		assertEquals("辛店公司", apiRouter.query("Userinv", map("userCode", userCode)).get(0).get("userinvMember"));
		assertEquals(1, apiRouter.query("OaPush", map("userinfoCode", userinfoCode)).size());
		// A body with only a company name is refused as 参数错误.
		assertEquals("参数错误", dealerCall("saveUserDealerToAllot.json", "userinfoJosn", json("userinfoCompname", "x")).get("errorMsg"));
		String noInvoice = name("无票");
		assertEquals("请填写发票信息", dealerCall("saveUserDealerToAllot.json", "userinfoJosn", allot(noInvoice, "invUserinvDomain", null)).get("errorMsg"));
		// The refused save left no member under that name.
		assertEquals(0, dealerCall("queryUserDealerPage.json", "userinfoCompname", noInvoice).get("total"));
		String own = name("壬");
		// Without a login the endpoint still saves, and the given userPwsswd becomes the password
		// of the new member's login user.
		session = new MockHttpSession();
		assertEquals(1, member(data("saveUserDealerToAllot.json", "userinfoJosn", allot(own, "userPwsswd", "Pw-" + own))).get("dataState"));
		// The member saved while logged in cannot log in with 123456, while the one saved here
		// logs in with its own password, and the login answer names it.
		assertEquals("用户名或密码错误", call("/web/login.json", "userName", name, "userPwsswd", "123456").get("errorMsg"));
		assertEquals(own, obj(call("/web/login.json", "userName", own, "userPwsswd", "Pw-" + own).get("dataObj")).get("userName"));
	}

	@Test
	public void dealerJudgeRegister() throws Exception {
		String name = name("查");
		plat("userinfoCompname", name, "userPhone", "13400000001");
		// Each field is checked on its own and the message names the value already taken; a pair
		// of unused values answers success.
		assertEquals("公司名" + name + "已存在", dealerCall("dealerJudgeRegister.json", "userinfoCompname", name).get("errorMsg"));
		assertEquals("手机号13400000001已存在", dealerCall("dealerJudgeRegister.json", "userPhone", "13400000001").get("errorMsg"));
		assertEquals(true, dealerCall("dealerJudgeRegister.json", "userinfoCompname", name("新"), "userPhone", "13400000009").get("success"));
	}

	@Test
	public void applicationsAndTheirReview() throws Exception {
		login();
		String userinfoCode = plat("userinfoCompname", name("申"));
		// saveDealerUserinfoapply moves the member from 0 to dataState 1, and the later
		// application endpoints leave it there.
		dealerCall("saveDealerUserinfoapply.json", "paramStr", json("userinfoCode", userinfoCode));
		assertEquals(1, member(userinfoCode).get("dataState"));
		dealerCall("saveUserinfoapplyByDealer.json", "paramStr", json("userinfoCode", userinfoCode));
		dealerCall("saveUserinfoapplyByDeaDesPro.json", "paramStr", json("userinfoCode", userinfoCode, "qualityCode", "designer"));
		dealerCall("saveUserinfoapplyBySupplier.json", "paramStr", json("userinfoCode", userinfoCode, "qualityCode", "producer"));
		assertEquals(1, member(userinfoCode).get("dataState"));
		List<Map<String, Object>> applies = list(dealerCall("queryUserinfoapply.json", "userinfoCode", userinfoCode));
		// Applications are listed newest first: the supplier one (producer), the designer one,
		// then the two dealer ones. The last is the one from saveDealerUserinfoapply.
		assertEquals(Arrays.asList("producer", "designer", "dealer", "dealer"), values(applies, "qualityCode"));
		assertEquals("admin", applies.get(0).get("userinfoapplyUser"));
		// The paged Str query counts only two of the four applications.
		assertEquals(2, dealerCall("queryUserinfoapplyPageStr.json", "userinfoCode", userinfoCode).get("total"));
		// Index 3 is the oldest application, made by saveDealerUserinfoapply.
		String dealer = String.valueOf(applies.get(3).get("userinfoapplyId"));
		assertEquals(true, dealerCall("updateUserinfoapplyStateStr.json", "userinfoapplyId", dealer).get("success"));
		// Approving it again fails because it is no longer in the state approval expects.
		assertEquals("状态不符", dealerCall("updateUserinfoapplyStateStr.json", "userinfoapplyId", dealer).get("errorMsg"));
		// The designer application is rejected with a memo.
		dealerCall("updateUserinfoapplyStateFailStr.json", "userinfoapplyId", String.valueOf(applies.get(1).get("userinfoapplyId")), "memo", "不符");
		// The T variant refuses a call with no userinfoapplyId.
		assertEquals("userinfoapplyId is null", dealerCall("updateTUserinfoapplyStateFailStr.json").get("errorMsg"));
		// The T variant approves the producer application, writes the type codes onto the member
		// and the type names onto the application.
		dealerCall("updateTUserinfoapplyStateStr.json", "userinfoapplyId", String.valueOf(applies.get(0).get("userinfoapplyId")),
				"qualityQtypeCodes", "Q1,Q2", "qualityQtypeNames", "甲,乙", "userinfoCode", userinfoCode);
		assertEquals("Q1,Q2", member(userinfoCode).get("qualityQtypeCode"));
		applies = list(dealerCall("queryUserinfoapply.json", "userinfoCode", userinfoCode));
		// Approved applications read 1, the rejected one 2, and the untouched dealer application
		// still 0.
		assertEquals(Arrays.asList(1, 2, 0, 1), values(applies, "dataState"));
		assertEquals("甲,乙", applies.get(0).get("qualityQtypeName"));
		dealerCall("saveUserinfoapplyByDealer.json", "paramStr", json("userinfoCode", userinfoCode));
		Object q = list(dealerCall("queryUserinfoapply.json", "userinfoCode", userinfoCode)).get(0).get("userinfoapplyId");
		// A later approval appends its codes with a comma rather than replacing them: Q1,Q2 plus Q
		// gives Q1,Q2,Q.
		dealerCall("updateTUserinfoapplyStateStr.json", "userinfoapplyId", String.valueOf(q), "qualityQtypeCodes", "Q", "userinfoCode", userinfoCode);
		assertEquals("Q1,Q2,Q", member(userinfoCode).get("qualityQtypeCode"));
		// The answer is the text false until the application filed for ROOT below is approved. The
		// test takes the first row of queryUserinfoapplyPc as that application.
		assertEquals("false", dealerCall("queryJudgmentToAddQualifications.json").get("dataObj"));
		dealerCall("saveUserinfoapplyByDealer.json", "paramStr", json("userinfoCode", ROOT));
		Map<String, Object> rootApply = list(dealerCall("queryUserinfoapplyPc.json")).get(0);
		dealerCall("updateUserinfoapplyStateStr.json", "userinfoapplyId", String.valueOf(rootApply.get("userinfoapplyId")));
		assertEquals("true", dealerCall("queryJudgmentToAddQualifications.json").get("dataObj"));
	}

	@Test
	public void readUpdateAndDelete() throws Exception {
		String userinfoCode = plat("userinfoCompname", name("更"));
		String name = name("更名");
		// Each of the three update endpoints changes one field; the read below shows all three
		// changes together.
		dealerCall("updateUserDealer.json", "userinfoCode", userinfoCode, "userinfoCompname", name);
		dealerCall("updateUserDealerByPlat.json", "userinfoJosn", json("userinfoCode", userinfoCode, "userinfoPhone", "0532-1"));
		dealerCall("updateUserDealerByUser.json", "userinfoJosn", json("userinfoCode", userinfoCode, "employeeName", "王"));
		String id = id(userinfoCode);
		Map<String, Object> read = dealerCall("getUserDealer.json", "userinfoId", id);
		assertEquals(Arrays.asList(name, "0532-1", "王"), Arrays.asList(read.get("userinfoCompname"), read.get("userinfoPhone"), read.get("employeeName")));
		assertEquals(true, dealerCall("deleteUserDealer.json", "userinfoId", id).get("success"));
		// After deletion getUserDealer gives no answer, so dealerCall itself returns null; a
		// second delete answers 记录不存在.
		assertNull(dealerCall("getUserDealer.json", "userinfoId", id));
		assertEquals("记录不存在", dealerCall("deleteUserDealer.json", "userinfoId", id).get("errorMsg"));
	}

	@Test
	public void enableAndStop() throws Exception {
		String userinfoCode = plat("userinfoCompname", name("停"));
		// Each variant stops the member (dataState -1) and is refused with 状态不符 when stopping
		// again. It then enables it (0), so every pass starts from state 0. The id is looked up
		// afresh for each call.
		for (String by : new String[] { "", "ByPlat", "ByUser" }) {
			assertEquals(true, dealerCall("stoppedUserDealer" + by + ".json", "userinfoId", id(userinfoCode)).get("success"));
			assertEquals(-1, member(userinfoCode).get("dataState"));
			assertEquals("状态不符", dealerCall("stoppedUserDealer" + by + ".json", "userinfoId", id(userinfoCode)).get("errorMsg"));
			assertEquals(true, dealerCall("enableUserDealer" + by + ".json", "userinfoId", id(userinfoCode)).get("success"));
			assertEquals(0, member(userinfoCode).get("dataState"));
		}
	}

	@Test
	public void lists() throws Exception {
		login();
		String p = name("列");
		// Five members are saved via saveUserDealerByUser in states 0, -1, 1, 3 and 4, each with a
		// brand entry whose key ends in its state. A sixth is saved in state 2 via
		// saveUserDealerByPlat. Names are p_state, e.g. p_-1.
		for (int state : new int[] { 0, -1, 1, 3, 4 }) {
			data("saveUserDealerByUser.json", "userinfoJosn", json("userinfoCompname", p + "_" + state, "userinfoDataState", state,
					"umUserinfoQuaDomainList", Arrays.asList(map("userinfoQuaKey", "brand" + p + state))));
		}
		plat("userinfoCompname", p + "_2", "userinfoDataState", 2);
		// Both page queries find all six by the prefix.
		assertEquals(6, dealerCall("queryUserDealerPage.json", "userinfoCompname", p).get("total"));
		assertEquals(6, dealerCall("queryUserDealerPageInOc.json", "userinfoCompname", p).get("total"));
		// queryUserDealer finds none by the prefix but the one member by its full name, so it
		// matches whole names.
		assertEquals(0, dealerCall("queryUserDealer.json", "userinfoCompname", p).get("total"));
		assertEquals(Arrays.asList(p + "_0"), names("queryUserDealer.json", "userinfoCompname", p + "_0"));
		// Each list below keeps only some states and serves the newest first. Creation order was
		// 0, -1, 1, 3, 4 and then 2, so states 4, -1, 0 come back in that order.
		assertEquals(Arrays.asList(p + "_0"), names("queryUserDealerPageStartUsing.json", "userinfoCompname", p));
		assertEquals(Arrays.asList(p + "_4"), names("queryUserDealerPageByApple.json", "userinfoCompname", p));
		assertEquals(Arrays.asList(p + "_4", p + "_-1", p + "_0"), names("queryUserDealerPageByPlat.json", "userinfoCompname", p));
		assertEquals(Arrays.asList(p + "_-1", p + "_0"), names("queryUserDealerPageByUser.json", "userinfoCompname", p));
		assertEquals(Arrays.asList(p + "_4", p + "_-1", p + "_0"), names("queryUserDealerPageByUserStr.json", "userinfoCompname", p));
		assertEquals(Arrays.asList(p + "_3", p + "_1", p + "_0"), names("queryUserDealerPageByApply.json", "userinfoCompname", p));
		assertEquals(Arrays.asList(p + "_2", p + "_3", p + "_1"), names("queryUserDealerPageByAllot.json", "userinfoCompname", p));
		Map<String, Object> num = dealerCall("queryUserDealerNumByApply.json", "userinfoCompname", p);
		// Counting by apply gives a total of 5 and no list.
		assertEquals(Arrays.asList(5, null), Arrays.asList(num.get("total"), num.get("list")));
		// The brand query matches the whole key, so only the state 3 member is found.
		assertEquals(Arrays.asList(p + "_3"), names("queryUserDealerPageByBrandCode.json", "userinfoQuaKey", "brand" + p + "3"));
		// The employee and salesperson queries return a member not created in this test, 老客户经销商.
		assertTrue(names("queryDealerInfoByUser.json", "employeeCode", "E001").contains("老客户经销商"));
		assertEquals(Arrays.asList("老客户经销商"), names("queryUserDealerPageBySalesperson.json"));
	}

	@Test
	public void assignDealers() throws Exception {
		login();
		String parent = plat("userinfoCompname", name("父")), child = plat("userinfoCompname", name("子"));
		// updateUserinfoByDealerToUser takes the child's code and the new parent inside
		// userinfoapplyjson.
		dealerCall("updateUserinfoByDealerToUser.json", "userinfoapplyjson", json("userinfoCode", child, "userinfoParentCode", parent));
		assertEquals(parent, member(child).get("userinfoParentCode"));
		// The ByPlat variant takes a JSON array and also fills in the parent name and sets
		// userinfoTestsync to 1.
		dealerCall("updateUserinfoDealerToUserByPlat.json", "userinfojson", "[" + json("userinfoCode", child, "userinfoParentCode", ROOT) + "]");
		assertEquals(Arrays.asList(ROOT, "青岛总部", 1), Arrays.asList(member(child).get("userinfoParentCode"),
				member(child).get("userinfoParentName"), member(child).get("userinfoTestsync")));
		dealerCall("updateUserinfoDealerToUser.json", "userinfojson", json("userinfoCode", child, "userinfoParentCode", parent));
		assertEquals(parent, member(child).get("userinfoParentCode"));
		// updateUserinfoDealerNo sets userinfoTestsync to -1 and updateUserinfoDealerWait sets it
		// back to 0; Wait with an unknown code answers 未找到选择用户.
		dealerCall("updateUserinfoDealerNo.json", "userinfoCodes", parent);
		assertEquals(-1, member(parent).get("userinfoTestsync"));
		dealerCall("updateUserinfoDealerWait.json", "userinfoCodes", parent);
		assertEquals(0, member(parent).get("userinfoTestsync"));
		assertEquals("未找到选择用户", dealerCall("updateUserinfoDealerWait.json", "userinfoCodes", "nobody").get("errorMsg"));
		assertEquals(true, dealerCall("updateUserinfoDealerWait.json", "userinfoCodes", plat("userinfoCompname", name("待"))).get("success"));
	}

	@Test
	public void reviewDealers() throws Exception {
		login();
		// Four members start in dataState 1. Approval sets 2 and rejection 3, and the platform
		// approval takes comma-joined ids and sets 0 on each.
		String[] codes = new String[4];
		for (int i = 0; i < codes.length; i++) {
			codes[i] = plat("userinfoCompname", name("审" + i), "userinfoDataState", 1);
		}
		dealerCall("updateUserDealerApplyTrue.json", "userinfoId", id(codes[0]));
		dealerCall("updateUserDealerApplyFalse.json", "userinfoId", id(codes[1]), "memo", "资料不全");
		dealerCall("updateUserDealerApplyTrueForPlat.json", "userinfoId", id(codes[2]) + "," + id(codes[3]));
		assertEquals(Arrays.asList(2, 3, 0, 0), Arrays.asList(member(codes[0]).get("dataState"), member(codes[1]).get("dataState"),
				member(codes[2]).get("dataState"), member(codes[3]).get("dataState")));
		String userinfoCode = plat("userinfoCompname", name("平台审"), "userinfoDataState", 1);
		// The qualification list goes as a JSON array string. Its key D4 becomes the member's
		// qualityQtypeCode and the relation's departCode. memo carries the employee code E001 into
		// ctCustrelReDomain, and umAddress adds an address.
		String qua = "[" + json("userinfoQuaKey", "D4", "userinfoQuaVaule", "青岛一部", "userinfoCode", userinfoCode, "tenantCode", "796758877233610836") + "]";
		assertEquals(true, dealerCall("updateDistributorForPlat.json", "userinfoId", id(userinfoCode), "memo", "E001",
				"umUserinfoQuaStr", qua, "umAddress", json("addressDetail", "东海路9号")).get("success"));
		Map<String, Object> member = member(userinfoCode);
		assertEquals(Arrays.asList(0, "D4"), Arrays.asList(member.get("dataState"), member.get("qualityQtypeCode")));
		assertEquals("东海路9号", rows(member, "umAddressReDomainList").get(0).get("addressDetail"));
		assertEquals("青岛一部", rows(member, "umUserinfoQuaDomainList").get(0).get("userinfoQuaVaule"));
		Map<String, Object> custrel = obj(member.get("ctCustrelReDomain"));
		assertEquals(Arrays.asList("E001", "D4", userinfoCode), Arrays.asList(custrel.get("employeeCode"), custrel.get("departCode"), custrel.get("userinfoCode")));
	}

	@Test
	public void updateUserDealerByEmployee() throws Exception {
		String userinfoCode = plat("userinfoCompname", name("代表"), "userinfoDataState", 4);
		String json = json("userinfoCode", userinfoCode, "employeeCode", "E001", "employeeName", "李四",
				"umUserinfoQuaDomainList", Arrays.asList(map("userinfoQuaKey", "k1", "userinfoQuaVaule", "v1")));
		// The answer is the code, six digits, and the member goes from state 4 to 0 with the
		// employee and qualification entries saved.
		String code = data("updateUserDealerByEmployee.json", "userinfoJosn", json, "userinfoConPhone", "13700000001");
		assertTrue(code, code.matches("\\d{6}"));
		Map<String, Object> member = member(userinfoCode);
		assertEquals(Arrays.asList(0, "E001", "李四"), Arrays.asList(member.get("dataState"), member.get("employeeCode"), member.get("employeeName")));
		assertEquals("v1", rows(member, "umUserinfoQuaDomainList").get(0).get("userinfoQuaVaule"));
		// The member is no longer in state 4, so the same call now answers 状态错误.
		assertEquals("状态错误", dealerCall("updateUserDealerByEmployee.json", "userinfoJosn", json, "userinfoConPhone", "13700000001").get("errorMsg"));
	}

	@Test
	public void queryUserinfoValue() throws Exception {
		String userinfoCode = plat("userinfoCompname", name("值"), "umUserinfoQuaDomainList", Arrays.asList(map("userinfoQuaKey", "note", "userinfoQuaVaule", "备注值")));
		// body gives the raw response text: the stored value alone, not a JSON answer.
		assertEquals("备注值", body(post(URL + "queryUserinfoValue.json"), "userinfoCode", userinfoCode, "userinfoQuaKey", "note"));
		// The New variant needs a login and answers the entries as a list in dataObj.
		assertEquals("请先登录", dealerCall("queryUserinfoValueNew.json", "userinfoCode", userinfoCode).get("errorMsg"));
		login();
		assertEquals("备注值", rows(dealerCall("queryUserinfoValueNew.json", "userinfoCode", userinfoCode), "dataObj").get(0).get("userinfoQuaVaule"));
	}

	/** 等导出的文件里出现 compname 那一行，按表头读出各行 */
	private List<Map<String, String>> excel(String fileName, String compname) throws Exception {
		// Only .xlsx is looked for; fileName is the name without extension.
		File file = new File(excelPath, fileName + ".xlsx");
		// Tries up to 100 times. The sleep sits in the update part of the loop, so it also runs
		// after continue, and the wait totals about ten seconds before fail.
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			if (!file.exists()) {
				continue;
			}
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			// The file is opened and read again on every pass, so a file written before the wanted
			// row was there is picked up later.
			try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(file))) {
				Sheet sheet = wb.getSheetAt(0);
				// Row 0 is the header; each later row becomes a map from header text to cell text,
				// over as many cells as the header row has.
				for (int r = 1; r <= sheet.getLastRowNum(); r++) {
					Map<String, String> row = new HashMap<String, String>();
					for (int c = 0; c < sheet.getRow(0).getLastCellNum(); c++) {
						row.put(sheet.getRow(0).getCell(c).getStringCellValue(), sheet.getRow(r).getCell(c).getStringCellValue());
					}
					rows.add(row);
				}
			}
			// The whole sheet is returned once any row carries compname, so callers also see rows
			// from other tests.
			for (Map<String, String> row : rows) {
				if (compname.equals(row.get("userinfoCompname"))) {
					return rows;
				}
			}
		}
		// fail throws AssertionError, so the return below is never reached.
		fail(compname + " not in " + file);
		return null;
	}

	private Map<String, String> states(List<Map<String, String>> rows, String prefix) {
		// Keys are the part of the company name after prefix, and values are the dataState text,
		// e.g. p-1 in state 停用 gives "-1" → 停用. Rows with other prefixes are left out, and a later
		// row with the same suffix overwrites an earlier one.
		Map<String, String> states = new HashMap<String, String>();
		for (Map<String, String> row : rows) {
			if (row.get("userinfoCompname").startsWith(prefix)) {
				states.put(row.get("userinfoCompname").substring(prefix.length()), row.get("dataState"));
			}
		}
		return states;
	}

	@Test
	public void storeExcel() throws Exception {
		login();
		String p = name("导");
		for (int state : new int[] { 0, -1, 4, 1 }) {
			data("saveUserDealerByUser.json", "userinfoJosn", json("userinfoCompname", p + state, "userinfoDataState", state));
		}
		assertEquals(true, dealerCall("storeExcel.json", "userinfoCompname", p).get("success"));
		// The member in state 1 is not in the store list. Map.equals compares entries only, so
		// this HashMap equals the LinkedHashMap built by map().
		assertEquals(map("0", "启用", "-1", "停用", "4", "待平台审核"), states(excel("门店列表", p + "0"), p));
		session = new MockHttpSession();
		// Without a login the export answers 未登录.
		assertEquals("未登录", dealerCall("storeExcel.json").get("errorMsg"));
	}

	@Test
	public void exportRowsOfThePagedLists() throws Exception {
		login();
		String p = name("页");
		for (int state : new int[] { 0, 1, 2, 3 }) {
			data("saveUserDealerByUser.json", "userinfoJosn", json("userinfoCompname", p + state, "userinfoDataState", state));
		}
		// With exportExcel true, the page query answers total 0 and no list and writes the rows to
		// storeEntryApplication.xlsx instead; the state 2 member is left out of that file.
		Map<String, Object> page = dealerCall("queryUserDealerPageByApply.json", "userinfoCompname", p, "exportExcel", "true");
		assertEquals(Arrays.asList(0, null), Arrays.asList(page.get("total"), page.get("list")));
		assertEquals(map("0", "启用", "1", "待审核", "3", "审核失败"), states(excel("storeEntryApplication", p + "0"), p));
		// fileName names the file, and only the state 0 member lands in ab.xlsx.
		dealerCall("queryUserDealerPageByUser.json", "userinfoCompname", p, "exportExcel", "true", "fileName", "ab");
		assertEquals(map("0", "启用"), states(excel("ab", p + "0"), p));
		// Member p9, in state 2, gets two dealer applications.
		String userinfoCode = data("saveUserDealerByUser.json", "userinfoJosn", json("userinfoCompname", p + "9", "userinfoDataState", 2));
		dealerCall("saveUserinfoapplyByDealer.json", "paramStr", json("userinfoCode", userinfoCode));
		dealerCall("saveUserinfoapplyByDealer.json", "paramStr", json("userinfoCode", userinfoCode));
		dealerCall("queryUserDealerPageByAllot.json", "userinfoCompname", p, "exportExcel", "true");
		// The allot export holds five rows, two of which carry an application date, and labels
		// both state 2 and p9 as 审核成功.
		List<Map<String, String>> rows = excel("门店入驻申请列表", p + "9");
		assertEquals(map("1", "待审核", "2", "审核成功", "3", "审核失败", "9", "审核成功"), states(rows, p));
		int applied = 0;
		for (Map<String, String> row : rows) {
			applied += row.get("userinfoapplyDate").isEmpty() ? 0 : 1;
		}
		assertEquals(Arrays.asList(5, 2), Arrays.asList(rows.size(), applied));
	}

	private static void sheet(Workbook wb, int headerRows, String... cells) {
		// Fills headerRows rows with a placeholder in the first cell, then writes cells into the
		// row right below. The data row sits at index headerRows: 3 for the member sheet, 1 for
		// the others.
		Sheet sheet = wb.createSheet();
		for (int i = 0; i < headerRows; i++) {
			sheet.createRow(i).createCell(0).setCellValue("表头");
		}
		Row row = sheet.createRow(headerRows);
		for (int i = 0; i < cells.length; i++) {
			row.createCell(i).setCellValue(cells[i]);
		}
	}

	/** 四页的导入文件：会员、主题和品牌、地址、发票 */
	private Map<String, Object> importUsers(String fileName, String ocode, String name) throws Exception {
		// The workbook is built in memory. The file name's ending picks the format, HSSF for .xls
		// and XSSF otherwise, and try-with-resources closes it after writing.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (Workbook wb = fileName.endsWith("xls") ? new HSSFWorkbook() : new XSSFWorkbook()) {
			sheet(wb, 3, ocode, "", name, "赵六", "13600000001", "乳品", "青岛一部", "", "", "", "", "", "", "100万", "是", "10", "500万", "2", "3");
			sheet(wb, 1, ocode, "", "伊利", "青岛公司", "C001", "经销", "张三", "13800000002", "1000", "线下渠道", "", "", "是", "", "是", "月结", "", "50000", "0", "");
			sheet(wb, 1, ocode, "", "370202", "市南区", "", "山东省", "青岛市", "香港中路2号", "赵六", "13600000001");
			sheet(wb, 1, ocode, "导入公司", "9137", "银行", "6222", "专票", "", "", "", "青岛", "", "0532");
			wb.write(out);
		}
		// Sent as multipart part file under the given name, with no content type.
		return call(multipart(URL + "initialUserInformations.json").file(new MockMultipartFile("file", fileName, null, out.toByteArray())));
	}

	@Test
	public void initialUserInformations() throws Exception {
		String ocode = name("OC"), name = name("导入");
		Map<String, Object> answer = importUsers("users.xlsx", ocode, name);
		assertEquals("初始化用户信息成功", answer.get("dataObj"));
		// The imported member is found by its ocode, gets ROOT as parent, and carries B001, 伊利 and
		// 1001 taken from the brand sheet.
		Map<String, Object> imported = list(dealerCall("queryUserDealer.json", "userinfoOcode", ocode)).get(0);
		assertEquals(Arrays.asList(name, ROOT, "B001", "伊利", "1001"), Arrays.asList(imported.get("userinfoCompname"), imported.get("userinfoParentCode"),
				imported.get("mschannelCode"), imported.get("mschannelName"), imported.get("userinfoDischannelcode")));
		List<Object> keys = values(rows(imported, "umUserinfoQuaDomainList"), "userinfoQuaKey");
		// Sorted by natural order, so the assertion does not depend on the order the entries are
		// stored in.
		keys.sort(null);
		assertEquals(Arrays.asList("B001", "B001_limit", "B001_minAmount", "followWhether", "offlineNum", "onlineNum", "registerCapital", "salesVolume", "teamNum", "青岛公司"), keys);
		Map<String, Object> address = rows(member((String) imported.get("userinfoCode")), "umAddressReDomainList").get(0);
		// The district code 370202 on the address sheet comes back with province 370000 and city
		// 370200 beside it.
		assertEquals(Arrays.asList("370000", "370200", "香港中路2号"), Arrays.asList(address.get("provinceCode"), address.get("cityCode"), address.get("addressDetail")));
		// The invoice sheet's company name is stored under the member code used as userCode.
		assertEquals("导入公司", apiRouter.query("Userinv", map("userCode", imported.get("userinfoCode"))).get(0).get("userinvMember"));
		String xls = name("OC");
		// The same import in .xls format also succeeds.
		assertEquals("初始化用户信息成功", importUsers("users.xls", xls, name("导入")).get("dataObj"));
		assertEquals(1, dealerCall("queryUserDealer.json", "userinfoOcode", xls).get("total"));
		// A .txt upload is refused with 不是excel文件.
		answer = call(multipart(URL + "initialUserInformations.json").file(new MockMultipartFile("file", "users.txt", null, "x".getBytes())));
		assertEquals("不是excel文件", answer.get("errorMsg"));
	}
}
