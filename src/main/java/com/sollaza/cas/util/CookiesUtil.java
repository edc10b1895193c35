/*
 * Reads a named cookie from a request, and writes or deletes a cookie on the response, always at
 * path "/".
 */
package com.sollaza.cas.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookiesUtil {

	/**
	 * 读取cookie的值，没有该cookie时返回null
	 */
	public static String readCookie(String name, HttpServletRequest request){
		Cookie[] cookies = request.getCookies();
		if(cookies!=null){
			for(Cookie c : cookies){
				// The first cookie with a matching name wins. A request with no cookies, or with
				// no match, yields null.
				if(c.getName().equals(name))
					return c.getValue();
			}
		}
		return null;
	}

	/**
	 * 写入cookie（路径为"/"），值为null时删除该cookie
	 */
	public static void writeCookieValue(String name, String value, HttpServletResponse response){
		Cookie c = new Cookie(name, value);
		c.setPath("/");
		// Max-Age 0 asks the browser to drop the cookie at once.
		if(value==null)
			c.setMaxAge(0);
		response.addCookie(c);
	}
}
