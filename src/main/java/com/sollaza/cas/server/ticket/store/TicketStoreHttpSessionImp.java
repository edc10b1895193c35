/*
 * Implements ITicketStore without holding anything: storing and deleting do nothing, and
 * readTicket returns null.
 */
package com.sollaza.cas.server.ticket.store;

import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.ticket.Ticket;

public class TicketStoreHttpSessionImp implements ITicketStore {

	@Override
	public void storeTicket(Ticket ticket, ICredential credential) {
		
	}

	@Override
	public Ticket readTicket(ICredential credential) {
		return null;
	}

	@Override
	public void deleteTicket(ICredential credential) {
		
	}

}
