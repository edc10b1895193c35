/*
 * Handles the login address: a GET returns the login view name, and a POST authenticates the
 * submitted loginName and passwd through the central authentication service. After a successful
 * login with a non-empty return address, the POST answers with a Spring "redirect:" view that
 * carries the new ticket id. Otherwise, including a failed login, it renders the login view with a
 * message in the model.
 */
package com.sollaza.cas.server.action;

import com.sollaza.cas.server.AuthenticationException;
import com.sollaza.cas.server.CentralAuthenticationService;
import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.authentication.credentials.HttpBaseCredential;
import com.sollaza.cas.server.ticket.Ticket;
import com.sollaza.cas.server.ticket.TicketServiceException;
import com.sollaza.cas.util.UrlUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 用户登录：GET 显示登录页面，POST 校验用户并登录
 */
@Controller
@RequestMapping(value={"/login"})
public class UserLoginAction {
	// 登录页面
	private String loginView = "/login";

	@RequestMapping(method=RequestMethod.GET)
	public String getView() {
		return this.loginView;
	}

	// 用户登录主处理逻辑，成功时带 ticket 重定向到 ru
	@RequestMapping(method=RequestMethod.POST)
	public String login(Model model, HttpServletRequest request, HttpServletResponse response) throws TicketServiceException {
		String loginName = request.getParameter("loginName");
		String ru = UrlUtil.getRedirectUrl(request);

		ICredential credential = new HttpBaseCredential(request,response);
		try {
			Ticket t = CentralAuthenticationService.instance().getAuthService().getVerifyService()
					.authenticate(loginName, request.getParameter("passwd"), credential);
			if( ru != null && !"".equals(ru) )
				return UrlUtil.constructRedirectUrl(ru, t.getId());
			model.addAttribute("message", "用户["+loginName+"]已登录");
		} catch (AuthenticationException e) {
			// The exception's own text becomes the page message, and no redirect happens.
			model.addAttribute("message", e.getMessage());
		}
		return this.loginView;
	}
}
