/*
 * Base for web tests that load the war's Spring MVC configuration and call endpoints through
 * MockMvc. Every request carries the same mock session, so a login made by one call stays in
 * effect for later calls in that test.
 */
package cn.com.qj.bff;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 通过 war 的 Spring 配置调用接口
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:bff-servlet.xml")
public abstract class MvcTest {

	@Autowired
	private WebApplicationContext wac;

	protected MockMvc mvc;

	/**
	 * A field initializer, so each test method's new instance gets an empty session; subclasses
	 * may swap it to drop the login.
	 */
	protected MockHttpSession session = new MockHttpSession();

	@Before
	public void setUpMvc() {
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}

	/** 以表单参数调用接口，应答为 JSON 对象 */
	protected Map<String, Object> call(String url, String... params) throws Exception {
		return call(post(url), params);
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> call(MockHttpServletRequestBuilder request, String... params) throws Exception {
		String body = body(request, params);
		// An empty body, such as a lookup that found nothing, yields null; any other body must be
		// a JSON object.
		return body.isEmpty() ? null : new ObjectMapper().readValue(body, Map.class);
	}

	protected String body(MockHttpServletRequestBuilder request, String... params) throws Exception {
		// Params are name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		// The body is decoded as UTF-8 so Chinese messages compare correctly.
		return mvc.perform(request.session(session)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
	}

	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> list(Map<String, Object> answer) {
		return (List<Map<String, Object>>) answer.get("list");
	}

	protected void login() throws Exception {
		// The answer is not checked; only the session it leaves behind matters.
		call("/web/login.json", "userName", "admin", "userPwsswd", "123456");
	}
}
