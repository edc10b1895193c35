/*
 * Ticket index that TicketService writes to and reads by id or login name; host lookup, listing
 * and clearing are also offered.
 */
package com.sollaza.cas.server.ticket.registry;

import com.sollaza.cas.server.ticket.Ticket;

import java.util.List;

public interface ITicketRegistry {
	void addTicket(Ticket ticket);
	
	Ticket getTicketById(String ticketId);
	
	List<Ticket> getTicketByUser(String loginName);
	
	List<Ticket> getTicketByHost(String hostAddr);
	
	boolean deleteTicket(String ticketId);
	
	List<Ticket> getAllTickets();
	
	void clean();
}
