/*
 * Starts src/main/webapp once in an embedded Jetty on a free port and sends raw HTTP requests to
 * it for the tests. baseUrl boots the server on first use and keeps the chosen port in a static
 * field, so every test in the JVM shares one running server. send builds on baseUrl, and login and
 * loginCookie build on send to post the login form. Redirects are not followed, so tests can
 * inspect the status and Location directly.
 */
package com.sollaza.cas.server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * 在内嵌 Jetty 中启动 src/main/webapp（整个测试只启动一次，服务器的单例是静态的），
 * 并以 HTTP 访问它：不跟随重定向，cookie 由调用者自己带。
 */
public class CasServerTestSupport {

	private static int port;

	public static synchronized String baseUrl() throws Exception {
		// A port of 0 means the server has not started yet. synchronized keeps two callers from
		// starting two servers.
		if( port == 0 ) {
			// Port 0 lets the system pick a free port, which is read back after start.
			Server server = new Server(0);
			// Adds AnnotationConfiguration ahead of JettyWebXmlConfiguration, so annotated classes
			// in the webapp are discovered during start.
			Configuration.ClassList.setServerDefault(server).addBefore(
					JettyWebXmlConfiguration.class.getName(), AnnotationConfiguration.class.getName());
			WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
			// Parent-first loading makes the webapp use the test classpath's classes, so tests and
			// webapp share the same static singletons.
			webapp.setParentLoaderPriority(true);
			server.setHandler(webapp);
			server.start();
			port = ((ServerConnector)server.getConnectors()[0]).getLocalPort();
		}
		return "http://localhost:" + port;
	}

	public static class Answer {
		public int status;
		public String location;
		public String setCookie;
		public String body;
	}

	// body 为 null 时 GET，否则以 contentType POST
	public static Answer send(String path, String cookie, String contentType, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection)new URL(baseUrl() + path).openConnection();
		c.setInstanceFollowRedirects(false);
		if( cookie != null )
			c.setRequestProperty("Cookie", cookie);
		if( body != null ) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		Answer a = new Answer();
		a.status = c.getResponseCode();
		a.location = c.getHeaderField("Location");
		a.setCookie = c.getHeaderField("Set-Cookie");
		// Responses of 400 or more are read from the error stream, because getInputStream throws
		// for them. The error stream may be null when there is no body.
		InputStream in = a.status < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		if( in != null ) {
			in.transferTo(buf);
			in.close();
		}
		a.body = buf.toString(StandardCharsets.UTF_8);
		return a;
	}

	public static Answer login(String loginName, String passwd, String ru) throws Exception {
		// The values go in unencoded, so they must not contain & or =.
		return send("/login", null, "application/x-www-form-urlencoded",
				"loginName=" + loginName + "&passwd=" + passwd + "&ru=" + ru);
	}

	// 登录并返回 ticket cookie（"ticket=<id>"）
	public static String loginCookie(String loginName, String passwd) throws Exception {
		// The text before the first ";" of Set-Cookie is the name=value pair. For example,
		// "ticket=abc; Path=/" gives "ticket=abc".
		return login(loginName, passwd, "").setCookie.split(";")[0];
	}
}
