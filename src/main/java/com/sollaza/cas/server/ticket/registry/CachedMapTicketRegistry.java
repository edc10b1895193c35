/*
 * Keeps tickets in memory in one list and three hash maps indexed by id, host address and login
 * name. addTicket, deleteTicket and clean update all four together so each index holds the same
 * tickets. Lookups by user and host return the lists held here, not copies, so callers see later
 * additions and removals.
 */
package com.sollaza.cas.server.ticket.registry;

import com.sollaza.cas.server.ticket.Ticket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用基于内存的Map列表缓存实现了{@link ITicketRegistry}条目<br/>
 */
public class CachedMapTicketRegistry implements ITicketRegistry{
	private List<Ticket> tickets = new ArrayList<Ticket>();
	private Map<String, Ticket> ticketsById = new HashMap<String, Ticket>();
	private Map<String, List<Ticket>> ticketsByHost = new HashMap<String, List<Ticket>>();
	private Map<String, List<Ticket>> ticketsByUser = new HashMap<String, List<Ticket>>();
	
	@Override
	public void addTicket(Ticket ticket) {
		if(this.ticketsById.containsKey(ticket.getId())){
		}
		this.ticketsById.put(ticket.getId(), ticket);
		
		this.tickets.add(ticket);
		
		String host = ticket.getHostAddr();
		// Per-host and per-user lists are created on first use; a null host or login name becomes
		// its own key, which HashMap allows.
		if(!this.ticketsByHost.containsKey(host))
			this.ticketsByHost.put(host, new ArrayList<Ticket>());
		this.ticketsByHost.get(host).add(ticket);
		
		String loginName = ticket.getLoginName();
		if(!this.ticketsByUser.containsKey(loginName))
			this.ticketsByUser.put(loginName, new ArrayList<Ticket>());
		this.ticketsByUser.get(loginName).add(ticket);
	}

	@Override
	public Ticket getTicketById(String ticketId) {
		if(this.ticketsById.containsKey(ticketId))
			return this.ticketsById.get(ticketId);
		else
			return null;
	}

	@Override
	public List<Ticket> getTicketByUser(String loginName) {
		// Returns null, not an empty list, for a login name never added. After a user's last
		// ticket is deleted, the empty list stays mapped and is returned instead.
		if(this.ticketsByUser.containsKey(loginName))
			return this.ticketsByUser.get(loginName);
		else
			return null;
	}

	@Override
	public List<Ticket> getTicketByHost(String hostAddr) {
		if(this.ticketsByHost.containsKey(hostAddr))
			return this.ticketsByHost.get(hostAddr);
		else
			return null;
	}

	@Override
	public boolean deleteTicket(String ticketId) {
		// An unknown id returns false and changes nothing. Otherwise the ticket is removed from
		// every index through equals, which Ticket does not override, so the same instance is
		// matched.
		if(!this.ticketsById.containsKey(ticketId))
			return false;
		Ticket t = this.ticketsById.remove(ticketId);
		this.tickets.remove(t);
		
		String host = t.getHostAddr();
		if(this.ticketsByHost.containsKey(host))
			this.ticketsByHost.get(host).remove(t);
		
		String loginName = t.getLoginName();
		if(this.ticketsByUser.containsKey(loginName))
			this.ticketsByUser.get(loginName).remove(t);
		return true;
	}

	@Override
	public List<Ticket> getAllTickets() {
		// Returns the internal list itself, not a copy.
		return this.tickets;
	}

	@Override
	public void clean() {
		// All four structures are cleared together so no index keeps entries the others lack.
		this.tickets.clear();
		this.ticketsById.clear();
		this.ticketsByHost.clear();
		this.ticketsByUser.clear();
	}

}
