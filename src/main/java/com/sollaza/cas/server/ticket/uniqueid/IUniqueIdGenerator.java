/*
 * Produces the ticket id for a credential during TicketService.createTicket.
 */
package com.sollaza.cas.server.ticket.uniqueid;

import com.sollaza.cas.server.authentication.ICredential;

public interface IUniqueIdGenerator {
	String generate(ICredential credential);
}
