/*
 * Returns user info by ticket id, the online user list and one user's status.
 */
package com.sollaza.cas.server.ws;

/**
 * 提供了CAS服务器的一些可由客户端应用直接调用的功能
 */
public interface ICasWebService {
	String getUserInfo(String ticketId);
	
	String getOnlineUserList();
	
	String getUserStatus(String loginName);
}
