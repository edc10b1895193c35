/*
 * Implements authentication by handing ticket lookup, creation and removal to an injected
 * TicketService. Login and logout also add or remove the user in the process-wide status monitor,
 * and logout notifies an optional listener. The verifier and ticket service are set through
 * setters and must be set before use, because only the listener is checked for null.
 */
package com.sollaza.cas.server;

import com.sollaza.cas.server.authentication.AbstractVerification;
import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.monitor.UserStatusMonitorService;
import com.sollaza.cas.server.ticket.Ticket;
import com.sollaza.cas.server.ticket.TicketService;
import com.sollaza.cas.server.ticket.TicketServiceException;
import com.sollaza.commons.organization.entity.User;

public class AuthenticationServiceImp implements IAuthenticationService{
	
	/**
	 * Only handed out through the getter; no method here calls it.
	 */
	private AbstractVerification verifyService;
	
	private TicketService ticketService;

	/**
	 * Optional; when it is null, logout skips the notification.
	 */
	private IAuthenticationListener authListener;
	
	public AuthenticationServiceImp() {
		super();
	}
	
	public void setVerifyService(AbstractVerification verifyService) {
		this.verifyService = verifyService;
	}
	
	@Override
	public AbstractVerification getVerifyService() {
		return verifyService;
	}

	public void setTicketService(TicketService ticketService) {
		this.ticketService = ticketService;
	}
	
	@Override
	public TicketService getTicketService() {
		return ticketService;
	}
	
	public void setAuthListener(IAuthenticationListener authListener) {
		this.authListener = authListener;
	}
	
	@Override
	public Ticket getTicketById(String ticketId) {
		return ticketService.getTicketById(ticketId);
	}

	@Override
	public Ticket getTicketByUser(String loginName, ICredential credential) {
		return ticketService.getTicketByUser(loginName,credential);
	}

	
	@Override
	public User getUserInfo(String ticketId) throws TicketServiceException {
		return ticketService.getUserInfo(ticketId);
	}
	
	/**
	 * Only PcBrowser credentials with a non-empty ticket id are resolved, through the ticket-id
	 * overload. Every other terminal type, and a null or empty id, returns null. A null terminal
	 * type makes the switch throw NullPointerException.
	 */
	@Override
	public User getUserInfo(ICredential credential) throws TicketServiceException {
		
		User user = null;
		
		TerminalTypes type = credential.getTerminalType();
	
		switch(type) {
		case PcBrowser:
			String ticketId = credential.getTicketId();
			if( ticketId!=null && !"".equals(ticketId) )
			   user = this.getUserInfo(ticketId);
			break;
		default:
			break;
		}
		
		return user;
	}
	
	@Override
	public Ticket login(String loginName, ICredential credential) throws TicketServiceException {
		// The ticket is created and then stored against the credential. A TicketServiceException
		// from either call propagates before the monitor is updated, so a failed login never
		// appears in it.
		Ticket t = ticketService.createTicket(loginName, credential);
		ticketService.addTicket(t,credential);
		// 添加到监控用户状态
		UserStatusMonitorService.instance().addUserStatus(loginName, credential);
		
		return t;
	}

	/**
	 * Steps run in this order: the user leaves the monitor, then the listener is told, then the
	 * ticket is removed. The ticket therefore still exists while the listener runs.
	 */
	@Override
	public void logout(String loginName, ICredential credential) throws TicketServiceException {
		// 从监控用户状态中去除
		UserStatusMonitorService.instance().earseUserStatus(loginName, credential);
		// 通知外部
		if( authListener != null)
		    authListener.userLogout(loginName, credential);
		// 去除 ticket
		ticketService.removeTicket(credential);
	}
}
