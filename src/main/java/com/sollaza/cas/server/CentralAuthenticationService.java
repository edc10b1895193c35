/*
 * Static entry point that web actions use to look up tickets and users, log in and log out; every
 * call is forwarded to an injected IAuthenticationService. The singleton is fetched lazily from
 * the context bean named "CentralAuthenticationService", so that bean must exist and have
 * authService set. The user-lookup methods catch TicketServiceException, log a warning and return
 * null, while login and logout let it propagate.
 */
package com.sollaza.cas.server;

import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.authentication.credentials.HttpBaseCredential;
import com.sollaza.cas.server.ticket.Ticket;
import com.sollaza.cas.server.ticket.TicketServiceException;
import com.sollaza.commons.context.ContextHolder;
import com.sollaza.commons.organization.entity.User;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CentralAuthenticationService {
	
	private static CentralAuthenticationService singleton;
	
	private IAuthenticationService authService;
	
	private Log logger = LogFactory.getLog(this.getClass());
	
	/**
	 * Caches the first bean the context returns; later calls reuse the cached object without
	 * asking the context again.
	 */
	public static CentralAuthenticationService instance() {
		if( singleton==null) {
			singleton = (CentralAuthenticationService)ContextHolder.instance().getBean("CentralAuthenticationService");
		}
		return singleton;
	}

	public void setAuthService(IAuthenticationService authService) {
		this.authService = authService;
	}
	
	public IAuthenticationService getAuthService() {
		return authService;
	}
	
	// 根据 ticketId 获取 ticket
	public Ticket getTicket(String ticketId) {
		return authService.getTicketById(ticketId);
	}
	
	//根据 user 和 terminalType 获取 ticket
	public Ticket getTicket(User user,ICredential credential){
		// Uses the user's F_name value as the login name, so the user must be non-null.
		return authService.getTicketByUser(user.getF_name(),credential);
	}
	
	public User getUserInfo(String ticketId) {
		
		User user = null;
		try {
			user = authService.getUserInfo(ticketId);
		} catch (TicketServiceException e) {
			logger.warn("获取用户信息失败："+e.getMessage());
			if( logger.isDebugEnabled() )
				e.printStackTrace();
		}
		
		return user;
	}
	
	
	/**
	 * Wraps the request in a credential with a null response, for callers that hold only the
	 * request.
	 */
	public User getUserInfo(HttpServletRequest request) {
		
		User user = null;
		try {
			user = authService.getUserInfo(new HttpBaseCredential(request,null));
		} catch (TicketServiceException e) {
			logger.warn("获取用户信息失败："+e.getMessage());
			if( logger.isDebugEnabled() )
				e.printStackTrace();
		}
		return user;
	}
	
	/**
	 * Returns null both when no user matches and when the lookup throws, so callers cannot tell
	 * these cases apart.
	 */
	public User getUserInfo(ICredential credential) {
		
		User user = null;
		try {
			user = authService.getUserInfo(credential);
		} catch (TicketServiceException e) {
			logger.warn("获取用户信息失败："+e.getMessage());
			if( logger.isDebugEnabled() )
				e.printStackTrace();
		}
		
		return user;
	}
	
	//登录
	public Ticket login(String loginName, ICredential credential) throws TicketServiceException{
		return authService.login(loginName, credential);
	}
	
	//退出登录
	public void logout(String loginName, ICredential credential) throws TicketServiceException{
		authService.logout(loginName,credential);
	}

	
}
