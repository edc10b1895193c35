/*
 * Checked exception for ticket service failures that optionally keeps the wrapped cause so
 * printStack can print it; forTicketNotExist builds the message for an unknown ticket id.
 */
package com.sollaza.cas.server.ticket;

public class TicketServiceException extends Exception {
	private static final long serialVersionUID = 1024026715390632306L;
	private Exception originalE;
	public TicketServiceException(String message){
		super(message);
	}
	
	public TicketServiceException(String message, Exception e){
		super(message, e);
		this.originalE = e;
	}
	
	public static TicketServiceException forTicketNotExist(String ticketId){
		return new TicketServiceException("指定令牌信息不存在，ticketId="+ticketId);
	}
	
	public void printStack(){
		if(this.originalE!=null)
			this.originalE.printStackTrace();
	}
}
