/*
 * Servlet filter for the CAS server. OPTIONS requests and whitelisted paths pass straight through,
 * and every other request needs a logged-in user from the central service. A request without one
 * is redirected to the login URL. A logged-in request is sent to its redirect target if it has
 * one, and otherwise continues down the chain.
 */
package com.sollaza.cas.server.filter;

import com.sollaza.cas.server.CentralAuthenticationService;
import com.sollaza.cas.util.UrlUtil;
import com.sollaza.commons.organization.entity.User;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @descp 单点登录验证服务Filter
 *
 */
public class CasServerFilter implements Filter {
	
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest hreq = (HttpServletRequest)request;
		HttpServletResponse hresp = (HttpServletResponse)response;
		// The ignore result is computed once and used for both logging and routing.
		boolean ignore = ignore(hreq);
		if(!ignore)
			logRequest(hreq);
				
		//option请求
		if("OPTIONS".equals(hreq.getMethod())){
			chain.doFilter(request, response);
		}else if(!ignore){
			User user = CentralAuthenticationService.instance().getUserInfo(hreq);
			// A user id of zero or less counts as not logged in, the same as no user.
			if(user==null||user.getId()<=0L){
				String url = UrlUtil.constructLoginUrl("login",hreq);
				hresp.sendRedirect(url);
			}else{
				String redirectUrl = UrlUtil.getRedirectUrl(hreq);
				// An empty redirect target counts as none, so the request goes on down the chain.
				if(redirectUrl!=null && !"".equals(redirectUrl)){
					hresp.sendRedirect(redirectUrl);
				}else{
					chain.doFilter(request, response);
				}
			}
		}else{
			chain.doFilter(request, response);
		}
	}

	private void logRequest(HttpServletRequest request) {
		String url = request.getRequestURL().toString();
		if(request.getQueryString()!=null){
			url+="?"+request.getQueryString();
		}
	}

	public void destroy() {
	}
	
	/**
	 * For example, servlet path "/app" with path info "/x" gives "/app/x", which is ignored.
	 * "/login" and "/logout" match at the end of any path. "/direct" has no trailing slash, so
	 * "/directory" also matches.
	 */
	private boolean ignore(HttpServletRequest hreq){
		boolean result = false;
		//应用内路径（已解码，不含路径参数）
		String uri = hreq.getServletPath()+(hreq.getPathInfo()==null?"":hreq.getPathInfo());
		if(uri.endsWith("/login")||uri.endsWith("/logout")){
			result = true;
		}else if(uri.startsWith("/resources/")){
			result = true;
		}else if(uri.startsWith("/log/")){
			result = true;
		}else if(uri.startsWith("/services/")){
			result = true;
		} else if(uri.startsWith("/dependencies/")){
			result = true;
		}else if(uri.startsWith("/runtime/")){
			result = true;
		}else if(uri.startsWith("/app/")){
			result = true;
		}else if(uri.startsWith("/download/")){
			result = true;
		}else if(uri.startsWith("/direct")){
			result = true;
		}
		return result;
	}
}
