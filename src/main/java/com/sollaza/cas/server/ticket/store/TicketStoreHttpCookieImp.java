/*
 * Keeps the ticket id in a cookie named ticket on the HTTP response and resolves it back from the
 * request cookie through CentralAuthenticationService. Each method casts the credential to
 * HttpBaseCredential. instance() fetches the bean from ContextHolder on first call and caches it
 * in a static field.
 */
package com.sollaza.cas.server.ticket.store;

import com.sollaza.cas.server.CentralAuthenticationService;
import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.authentication.credentials.HttpBaseCredential;
import com.sollaza.cas.server.ticket.Ticket;
import com.sollaza.cas.util.CookiesUtil;
import com.sollaza.commons.context.ContextHolder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TicketStoreHttpCookieImp implements ITicketStore {
	private static TicketStoreHttpCookieImp singleton = null;
	
	public static TicketStoreHttpCookieImp instance(){
		if(singleton == null)
			singleton = (TicketStoreHttpCookieImp) ContextHolder.instance().getBean("TicketStoreHttpCookieImp");
		return singleton;
	}
	
	@Override
	public void storeTicket(Ticket ticket, ICredential credential) {
		HttpBaseCredential hc = (HttpBaseCredential)credential;
		HttpServletResponse response = hc.getHttpResponse();
		// The id is also set on the credential, and TicketService.removeTicket reads it from there
		// to delete the registry entry.
		hc.setTicketId(ticket.getId());
		CookiesUtil.writeCookieValue("ticket", ticket.getId(), response);
	}

	@Override
	public Ticket readTicket(ICredential credential) {
		HttpBaseCredential hc = (HttpBaseCredential)credential;
		HttpServletRequest request = hc.getHttpRequset();
		String ticketId = CookiesUtil.readCookie("ticket", request);
		// A missing or empty cookie value yields null without a server lookup.
		if(ticketId!=null && !"".equals(ticketId))
			return CentralAuthenticationService.instance().getTicket(ticketId);
		else
			return null;
	}

	@Override
	public void deleteTicket(ICredential credential) {
		HttpBaseCredential hc = (HttpBaseCredential)credential;
		HttpServletResponse response = hc.getHttpResponse();
		// Writes the ticket cookie with a null value; the registry entry is removed separately by
		// TicketService.
		CookiesUtil.writeCookieValue("ticket", null, response);
	}

}
