/*
 * Contract for the authentication backend. It exposes its verifier and ticket store, finds tickets
 * and users by ticket id or by credential, and performs login and logout.
 * CentralAuthenticationService forwards every call to an implementation of it.
 */
package com.sollaza.cas.server;

import com.sollaza.cas.server.authentication.AbstractVerification;
import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.ticket.Ticket;
import com.sollaza.cas.server.ticket.TicketService;
import com.sollaza.cas.server.ticket.TicketServiceException;
import com.sollaza.commons.organization.entity.User;

public interface IAuthenticationService {

	public AbstractVerification getVerifyService();

	public TicketService getTicketService();

	public Ticket getTicketById(String ticketId);

	public Ticket getTicketByUser(String loginName, ICredential credential);

	/**
	 * Failures surface as TicketServiceException; CentralAuthenticationService catches it and
	 * returns null instead.
	 */
	public User getUserInfo(String ticketId) throws TicketServiceException;

	public User getUserInfo(ICredential credential) throws TicketServiceException;

	/**
	 * Returns the ticket created for the login name and credential.
	 */
	public Ticket login(String loginName, ICredential credential) throws TicketServiceException;

	public void logout(String loginName, ICredential credential) throws TicketServiceException;

}
