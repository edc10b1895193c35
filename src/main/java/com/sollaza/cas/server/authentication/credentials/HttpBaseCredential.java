/*
 * Builds a credential from a servlet request and keeps the raw request and response for later use.
 * Time, remote host, redirect URL and ticket id are captured at construction, and the terminal
 * type is always PC browser. When the request carries no ticket id, the ticket store is asked for
 * a ticket matching this credential, and that ticket's id is adopted.
 */
package com.sollaza.cas.server.authentication.credentials;

import com.sollaza.cas.server.CentralAuthenticationService;
import com.sollaza.cas.server.TerminalTypes;
import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.ticket.Ticket;
import com.sollaza.cas.server.ticket.store.ITicketStore;
import com.sollaza.cas.util.UrlUtil;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HttpBaseCredential implements ICredential {
	private HttpServletRequest originalReq;
	private HttpServletResponse originalResp;
	private TerminalTypes terminalType;
	private String ticketId;
	private String hostAddr;
	private Date requestTime;
	private String callbackUrl;
	private String requestAppId;

	/**
	 * All other fields are set before the store lookup, because readTicket receives this partly
	 * built credential and may read them. requestAppId is not assigned anywhere in this class, so
	 * getRequestAppId returns null.
	 */
	public HttpBaseCredential(HttpServletRequest req, HttpServletResponse resp) {
		this.originalReq = req;
		this.originalResp = resp;
		this.requestTime = new Date();
		// By the servlet contract this is the client's host name, or its IP address when the name
		// is not resolved.
		this.hostAddr = req.getRemoteHost();
		this.callbackUrl = UrlUtil.getRedirectUrl(req);
		this.terminalType = TerminalTypes.PcBrowser;
		this.ticketId = UrlUtil.getTicketId(req);
		// An empty id is treated as missing. If the store finds nothing either, the id stays as
		// the request gave it.
		if(this.ticketId==null || "".equals(this.ticketId)){
			ITicketStore tstore = CentralAuthenticationService.instance().getAuthService().getTicketService().getTicketStore();
			Ticket t = tstore.readTicket(this);
			if(t!=null){
				this.ticketId = t.getId();
			}
		}
	}
	
	/**
	 * 获取请求Request
	 */
	public HttpServletRequest getHttpRequset(){
		return this.originalReq;
	}
	
	public HttpServletResponse getHttpResponse(){
		return originalResp;
	}
	
	@Override
	public TerminalTypes getTerminalType() {
		return terminalType;
	}

	@Override
	public String getTicketId() {
		return ticketId;
	}

	/**
	 * This is the only setter; every other value is fixed at construction.
	 */
	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	@Override
	public String getRequestAppId() {
		return requestAppId;
	}
	
	@Override
	public String getCallbackUrl(){
		return callbackUrl;
	}

	@Override
	public String getSourceHost() {
		return hostAddr;
	}

	@Override
	public Date getRequestTime() {
		return requestTime;
	}

	
}
