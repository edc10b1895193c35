/*
 * Holds a ticket alongside a credential's client; TicketService stores it on add and deletes it on
 * remove.
 */
package com.sollaza.cas.server.ticket.store;

import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.ticket.Ticket;

public interface ITicketStore {
	void storeTicket(Ticket ticket, ICredential credential);
	
	Ticket readTicket(ICredential credential);
	
	void deleteTicket(ICredential credential);
}
