/*
 * Drives the running web application over HTTP to check the guard on protected addresses, login
 * with and without a return address, failed logins, the heartbeat reply and logout. All tests
 * share one server and its static state, so a ticket or online status created in one test can
 * still exist during another.
 */
package com.sollaza.cas.server;

import static com.sollaza.cas.server.CasServerTestSupport.*;
import static org.junit.Assert.*;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.sollaza.cas.server.monitor.UserStatusMonitorService;

/**
 * 登录、受保护地址、心跳与登出，经由运行中的 Web 应用
 */
public class CasServerWebTest {

	@Test
	public void guardedUrlWithoutTicketGoesToLogin() throws Exception {
		Answer a = send("/usu", null, null, null);
		assertEquals(302, a.status);
		// An unauthenticated request is sent to /login with an empty source and the full original
		// URL, encoded, as ru.
		assertEquals(baseUrl() + "/login?source=&ru=" + URLEncoder.encode(baseUrl() + "/usu", StandardCharsets.UTF_8), a.location);

		// 返回地址整体编码，多个参数不丢失
		Answer two = send("/usu?a=1&b=x%26y", null, null, null);
		// Everything after "&ru=" is the encoded return address. Decoded, it keeps both parameters
		// and the escaped %26, plus a trailing &.
		String ru = two.location.substring(two.location.indexOf("&ru=") + 4);
		assertEquals(baseUrl() + "/usu?a=1&b=x%26y&", URLDecoder.decode(ru, StandardCharsets.UTF_8));

		// 只是以 login 结尾或含有 /app/ 的地址同样受保护
		assertEquals(302, send("/userlogin", null, null, null).status);
		assertEquals(302, send("/x/app/y", null, null, null).status);
	}

	@Test
	public void loginRedirectsWithTicketAndHeartbeatAnswers() throws Exception {
		Answer a = login("zhangsan", "123456", baseUrl() + "/usu");
		assertEquals(302, a.status);
		// The ticket id is cut from the Location. The whole Location and the cookie are then
		// checked against it, e.g. ".../usu?ticket=abc" and "ticket=abc;".
		String ticketId = a.location.substring(a.location.indexOf("?ticket=") + 8);
		assertEquals(baseUrl() + "/usu?ticket=" + ticketId, a.location);
		assertTrue(a.setCookie.startsWith("ticket=" + ticketId + ";"));

		// The heartbeat is accepted with the ticket given either as a query parameter or as a
		// cookie, and answers the body "updated".
		assertEquals("updated", send("/usu?ticket=" + ticketId, null, null, null).body);
		assertEquals("updated", send("/usu", "ticket=" + ticketId, null, null).body);

		// 已登录且带 ru：只重定向，不再执行心跳
		UserStatusMonitorService.instance().earseUserStatus("zhangsan", null);
		// The online status is erased first, so if the heartbeat still ran after the redirect,
		// zhangsan would show as online again.
		Answer r = send("/usu?ru=" + baseUrl() + "/login", "ticket=" + ticketId, null, null);
		assertEquals(baseUrl() + "/login", r.location);
		Thread.sleep(300);	// 重定向先送出，后续处理（若有）随后才执行
		assertFalse(UserStatusMonitorService.instance().isUserOnline("zhangsan"));
		send("/usu", "ticket=" + ticketId, null, null);
	}

	@Test
	public void loginWithoutRuShowsWhoIsLoggedIn() throws Exception {
		// An empty ru skips the redirect, so the 200 page carries the logged-in message.
		Answer a = login("lisi", "654321", "");
		assertEquals(200, a.status);
		assertTrue(a.body.contains("用户[lisi]已登录"));
	}

	@Test
	public void failedLoginsShowTheirMessageAndSetNoCookie() throws Exception {
		// Each row holds a login name, a password and the expected message. The empty name shows
		// that empty fields are reported as an unknown user.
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
			// A failed login sets no cookie, even when an ru is supplied.
			assertNull(a.setCookie);
		}
	}

	@Test
	public void logoutEndsTheTicket() throws Exception {
		String cookie = loginCookie("zhangsan", "123456");
		Answer a = send("/logout", cookie, null, null);
		assertEquals(200, a.status);
		assertTrue(a.body.contains("name=\"loginName\""));
		// Logout clears the cookie with an empty value and Max-Age=0, and the old ticket then no
		// longer passes the guard.
		assertTrue(a.setCookie, a.setCookie.startsWith("ticket=;") && a.setCookie.contains("Max-Age=0"));
		assertEquals(302, send("/usu", cookie, null, null).status);

		// Logging out without any cookie still shows the login form.
		Answer none = send("/logout", null, null, null);
		assertEquals(200, none.status);
		assertTrue(none.body.contains("name=\"loginName\""));
	}
}
