/*
 * Drives the ticket lifecycle across three collaborators injected through setters: an id
 * generator, an in-server registry and a client-side store. createTicket only builds the Ticket;
 * addTicket must be called afterwards to write it to the store and then the registry. removeTicket
 * undoes both, using the ticket id carried by the credential. Lookups go only to the registry. The
 * setters must be called before the methods that use each collaborator, since those dereference it
 * directly.
 */
package com.sollaza.cas.server.ticket;

import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.ticket.registry.ITicketRegistry;
import com.sollaza.cas.server.ticket.store.ITicketStore;
import com.sollaza.cas.server.ticket.uniqueid.IUniqueIdGenerator;
import com.sollaza.commons.organization.entity.User;
import com.sollaza.commons.organization.exception.OrganizationException;

import java.util.List;

public class TicketService {
	private IUniqueIdGenerator idGenerator;
	private ITicketRegistry ticketRegistry;
	private ITicketStore ticketStore;
	
	public void setIdGenerator(IUniqueIdGenerator idGenerator){
		this.idGenerator = idGenerator;
	}
	
	public void setTicketRegistry(ITicketRegistry ticketRegistry){
		this.ticketRegistry = ticketRegistry;
	}
	
	public void setTicketStore(ITicketStore ticketStore){
		this.ticketStore = ticketStore;
	}
	
	public ITicketStore getTicketStore(){
		return this.ticketStore;
	}
	
	public Ticket createTicket(String loginName, ICredential credential){
		String ticketId = this.idGenerator.generate(credential);
		Ticket ticket = new Ticket(loginName, credential.getTerminalType(), credential.getSourceHost(), ticketId);
		return ticket;
	}
	
	public void addTicket(Ticket ticket, ICredential credential){
		this.ticketStore.storeTicket(ticket, credential);
		this.ticketRegistry.addTicket(ticket);
	}
	
	public void removeTicket(ICredential credential){
		// The id is read from the credential before the store's delete runs, so the registry
		// removal uses the value the credential held on entry.
		String ticketId = credential.getTicketId();
		this.ticketStore.deleteTicket(credential);
		this.ticketRegistry.deleteTicket(ticketId);
	}
	
	public Ticket getTicketById(String ticketId){
		return this.ticketRegistry.getTicketById(ticketId);
	}
	
	/**
	 * When the registry holds several tickets for the login name, the first element of its list is
	 * returned. The credential is not consulted.
	 */
	public Ticket getTicketByUser(String loginName, ICredential credential){
		List<Ticket> tickets = this.ticketRegistry.getTicketByUser(loginName);
		// 后续考虑判断与此同一个凭证的ticket是否符合条件
		if(tickets!=null && tickets.size()>0)
			return tickets.get(0);
		else
			return null;
	}
	
	/**
	 * An unknown ticket id raises TicketServiceException. A failed organization lookup is printed
	 * and yields null, so callers also get null for a ticket that has no login name.
	 */
	public User getUserInfo(String ticketId) throws TicketServiceException{
		Ticket t = this.getTicketById(ticketId);
		if(t==null)
			throw TicketServiceException.forTicketNotExist(ticketId);
		else
			try {
				return t.getUser();
			} catch (OrganizationException e) {
				e.printStackTrace();
				return null;
			}
	}
}
