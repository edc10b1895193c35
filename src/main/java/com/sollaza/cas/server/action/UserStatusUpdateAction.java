/*
 * Handles /usu: it finds the user behind the request and, if one is found, registers them again
 * with the status monitor. It then writes "updated" directly into the response body. A null view
 * name is returned in every case.
 */
package com.sollaza.cas.server.action;

import com.sollaza.cas.server.CentralAuthenticationService;
import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.authentication.credentials.HttpBaseCredential;
import com.sollaza.cas.server.monitor.UserStatusMonitorService;
import com.sollaza.cas.server.ticket.TicketServiceException;
import com.sollaza.commons.organization.entity.User;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/*
 * 更新用户状态信息
 */
@Controller
@RequestMapping(value={"/usu"})
public class UserStatusUpdateAction {
	
	// 更新用户状态信息完成后，跳转页面
	private String statusUpdateView = null;
	
	@RequestMapping
	public String getView(Model model, HttpServletRequest request,HttpServletResponse response) throws TicketServiceException {

		ICredential credential = new HttpBaseCredential(request,response);
		
		//获取用户信息
		User user = CentralAuthenticationService.instance().getUserInfo(credential);
		
		// An unknown user gets an empty body, so a client can read the presence of "updated" as
		// the sign that the update succeeded.
		if( user != null ) {
			// 添加到监控用户状态
			UserStatusMonitorService.instance().addUserStatus(user.getF_name(), credential);
			
			// An IOException from writing is printed and not rethrown, so the method still returns
			// normally.
			try {
				response.getWriter().print(getResponseString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// 返回跳转页面（为空）
		return this.statusUpdateView;
	}

	// Fixed text the client receives after a successful status update.
	private String getResponseString() {
		
		return "updated";
	}
}
