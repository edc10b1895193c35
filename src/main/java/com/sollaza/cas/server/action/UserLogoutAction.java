/*
 * Handles /logout: it builds a credential from the request and response, finds the current user,
 * and logs that user out. The user's F_name value is passed as the login name. The login view is
 * returned in every case.
 */
package com.sollaza.cas.server.action;

import com.sollaza.cas.server.CentralAuthenticationService;
import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.authentication.credentials.HttpBaseCredential;
import com.sollaza.cas.server.ticket.TicketServiceException;
import com.sollaza.commons.organization.entity.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value={"/logout"})

public class UserLogoutAction {
	// 登录页面（处理完逻辑后，跳转到登录页面）
	private String logoutView = "/login";	
	
	// 用户登出主处理逻辑
	@RequestMapping
	public String getView(Model model, HttpServletRequest request, HttpServletResponse response) throws TicketServiceException {

		ICredential credential = new HttpBaseCredential(request,response);
		
		//获取用户信息
		User user = CentralAuthenticationService.instance().getUserInfo(credential);
		
		// When no user is found (no ticket id, a non-PC terminal or a failed lookup), nothing is
		// logged out and the login view is still returned.
		if( user != null ) {
			CentralAuthenticationService.instance().logout(user.getF_name(),credential);
		}
		
		// 跳转到登录页面
		return this.logoutView;
	}
}
