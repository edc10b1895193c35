/*
 * Helpers for single sign-on redirects. They read the return address ("ru") and the ticket from
 * the request, falling back to a cookie for the ticket. They build a login address that carries
 * the current URL, and a "redirect:" target that adds or replaces the ticket parameter.
 */
package com.sollaza.cas.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class UrlUtil {

	/**
	 * 获取重定向地址
	 */
	public static String getRedirectUrl(HttpServletRequest request){
		return request.getParameter("ru");
	}
	
	/**
	 * 获取ticket，请求参数中没有时从cookie读取
	 */
	public static String getTicketId(HttpServletRequest request){
		String ts = request.getParameter("ticket");
		// An absent or empty parameter both fall back to the "ticket" cookie.
		if(ts==null || "".equals(ts)){
			ts = CookiesUtil.readCookie("ticket", request);
		}
		return ts;
	}
	
	/**
	 * 构造跳转到登录地址
	 * @param loginUrl 登录地址
	 */
	public static String constructLoginUrl(String loginUrl,HttpServletRequest request){
		StringBuilder sb = new StringBuilder(String.valueOf(loginUrl));
		// computeUrl rebuilds the current address with its query, and encoding it in UTF-8 keeps
		// it as one ru value.
		sb.append("?source=").append("&ru=").append(URLEncoder.encode(computeUrl(request),StandardCharsets.UTF_8));
		return sb.toString();
	}
	
	/**
	 * 通过原url附带ticket重定向
	 * @param url 原访问地址
	 * @param ticketId ticket
	 */
	public static String constructRedirectUrl(String url,String ticketId){
		StringBuffer sb = new StringBuffer();
		sb.append("redirect:");
		if(url.contains("ticket=")){
			// The regex splits on a literal "?", so zero or several question marks give a length
			// other than 2 and throw.
			String[] us = url.split("\\u003F");
			if(us.length!=2)throw new IllegalArgumentException("访问地址["+url+"]格式非法");
			sb.append(us[0]).append("?");
			String[] args = us[1].split("&");
			for(int i=0;i<args.length;i++){
				if(i>0)sb.append("&");
				if(args[i].startsWith("ticket=")){
					sb.append("ticket=").append(ticketId);
				}else{
					sb.append(args[i]);
				}
			}
		} else{
			sb.append(url);
			if(url.contains("?")){
				if(url.endsWith("?")){
					sb.append("ticket=").append(ticketId);
				}else{
					sb.append("&ticket=").append(ticketId);
				}
			}else{
				sb.append("?ticket=").append(ticketId);
			}
		}
		return sb.toString();
	}

	/**
	 * 补全url
	 */
	private static String computeUrl(HttpServletRequest request) {

		StringBuffer buffer = new StringBuffer();
		buffer.append(request.getRequestURL());

		Map<String, String[]> paramsMap = request.getParameterMap();

		if (paramsMap.size() > 0) {

			buffer.append("?");

			Iterator<String> keys = paramsMap.keySet().iterator();
			while (keys.hasNext()) {
				String key = keys.next();
				// getParameter returns only the first value of a multi-valued parameter.
				String value = request.getParameter(key);

				buffer.append(URLEncoder.encode(key,StandardCharsets.UTF_8));
				buffer.append("=");
				buffer.append(URLEncoder.encode(value,StandardCharsets.UTF_8));
				buffer.append("&");

			}

		}
		return buffer.toString();
	}
}
