/*
 * Calls three operations of the SOAP endpoint with hand-built envelopes posted through the shared
 * test server, and reads each JSON answer out of the return element. Users are logged in and out
 * over HTTP first, so the service answers reflect the same state the web pages create.
 */
package com.sollaza.cas.server.ws;

import static com.sollaza.cas.server.CasServerTestSupport.*;
import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/**
 * /services/CasWebService 的三个调用，以 SOAP 报文经由运行中的 Web 应用
 */
public class CasWebServiceTest {

	private static Answer call(String operation, String arg) throws Exception {
		// The namespace and the arg0 element follow the JAX-WS defaults for the package and for an
		// operation's first parameter. A null arg sends the operation without arguments.
		String body = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ws=\"http://ws.server.cas.sollaza.com/\">"
				+ "<soap:Body><ws:" + operation + ">" + (arg == null ? "" : "<arg0>" + arg + "</arg0>")
				+ "</ws:" + operation + "></soap:Body></soap:Envelope>";
		return send("/services/CasWebService", null, "text/xml; charset=UTF-8", body);
	}

	private static JsonObject json(String operation, String arg) throws Exception {
		String xml = call(operation, arg).body;
		// The JSON is the text between the first <return> and </return>; 8 is the length of
		// "<return>".
		String text = xml.substring(xml.indexOf("<return>") + 8, xml.indexOf("</return>"));
		return JsonParser.parseString(text).getAsJsonObject();
	}

	@Test
	public void getUserInfo() throws Exception {
		// Stripping the "ticket=" prefix from the cookie leaves the bare ticket id the service
		// takes.
		String ticketId = loginCookie("zhangsan", "123456").substring("ticket=".length());
		JsonObject found = json("getUserInfo", ticketId);
		assertTrue(found.get("success").getAsBoolean());
		assertEquals("zhangsan", found.getAsJsonObject("data").get("f_name").getAsString());

		// An unknown ticket gives no SOAP fault, but a JSON answer with success false and a
		// message.
		JsonObject missing = json("getUserInfo", "no-such-ticket");
		assertFalse(missing.get("success").getAsBoolean());
		assertTrue(missing.has("message"));
	}

	@Test
	public void getOnlineUserList() throws Exception {
		loginCookie("zhangsan", "123456");
		String lisi = loginCookie("lisi", "654321");
		JsonObject both = json("getOnlineUserList", null);
		assertTrue(both.get("success").getAsBoolean());
		// Names are matched with their quotes in the serialized data, so a name that is only part
		// of another does not count.
		assertTrue(both.get("data").toString(), both.get("data").toString().contains("\"zhangsan\""));
		assertTrue(both.get("data").toString().contains("\"lisi\""));

		// Logging lisi out removes him from the list, while zhangsan, still logged in, stays on
		// it.
		send("/logout", lisi, null, null);
		JsonObject one = json("getOnlineUserList", null);
		assertTrue(one.get("data").toString().contains("\"zhangsan\""));
		assertFalse(one.get("data").toString().contains("\"lisi\""));
	}

	@Test
	public void getUserStatus() throws Exception {
		String cookie = loginCookie("zhangsan", "123456");
		JsonObject online = json("getUserStatus", "zhangsan");
		assertTrue(online.get("success").getAsBoolean());
		assertTrue(online.get("data").getAsBoolean());

		send("/logout", cookie, null, null);
		assertFalse(json("getUserStatus", "zhangsan").get("data").getAsBoolean());

		// An empty user name, unlike an unknown ticket, produces a SOAP fault with status 500.
		Answer fault = call("getUserStatus", "");
		assertEquals(500, fault.status);
		assertTrue(fault.body.contains("soap:Fault"));
	}
}
