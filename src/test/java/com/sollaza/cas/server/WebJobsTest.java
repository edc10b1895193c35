package com.sollaza.cas.server;

import static com.sollaza.cas.server.CasServerTestSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * 登录、受保护地址、心跳与登出，经由运行中的 Web 应用
 */
public class WebJobsTest {

	@Test
	public void guardedUrlWithoutTicketGoesToLogin() throws Exception {
		Answer a = send("/usu", null, null, null);
		assertEquals(302, a.status);
		assertEquals(baseUrl() + "/login?source=&ru=" + baseUrl() + "/usu", a.location);
	}

	@Test
	public void loginRedirectsWithTicketAndHeartbeatAnswers() throws Exception {
		Answer a = login("zhangsan", "123456", baseUrl() + "/usu");
		assertEquals(302, a.status);
		String ticketId = a.location.substring(a.location.indexOf("?ticket=") + 8);
		assertEquals(baseUrl() + "/usu?ticket=" + ticketId, a.location);
		assertTrue(a.setCookie.startsWith("ticket=" + ticketId + ";"));

		assertEquals("updated", send("/usu?ticket=" + ticketId, null, null, null).body);
		assertEquals("updated", send("/usu", "ticket=" + ticketId, null, null).body);
	}

	@Test
	public void loginWithoutRuShowsWhoIsLoggedIn() throws Exception {
		Answer a = login("lisi", "654321", "");
		assertEquals(200, a.status);
		assertTrue(a.body.contains("用户[lisi]已登录"));
	}

	@Test
	public void failedLoginsShowTheirMessageAndSetNoCookie() throws Exception {
		String[][] cases = {
			{"nobody", "x", "用户[nobody]不存在"},
			{"zhangsan", "wrong", "用户[zhangsan]密码错误"},
			{"wangwu", "111111", "用户[wangwu]当前状态非法"},
			{"", "", "用户[]不存在"},
		};
		for(String[] c : cases) {
			Answer a = login(c[0], c[1], baseUrl() + "/usu");
			assertEquals(c[0], 200, a.status);
			assertTrue(a.body, a.body.contains(c[2]));
			assertNull(a.setCookie);
		}
	}

	@Test
	public void logoutEndsTheTicket() throws Exception {
		String cookie = loginCookie("zhangsan", "123456");
		Answer a = send("/logout", cookie, null, null);
		assertEquals(200, a.status);
		assertTrue(a.body.contains("name=\"loginName\""));
		assertTrue(a.setCookie, a.setCookie.startsWith("ticket=;") && a.setCookie.contains("Max-Age=0"));
		assertEquals(302, send("/usu", cookie, null, null).status);

		Answer none = send("/logout", null, null, null);
		assertEquals(200, none.status);
		assertTrue(none.body.contains("name=\"loginName\""));
	}
}
