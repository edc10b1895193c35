/*
 * Holds one login's record on the CAS server: the login name, terminal type, host address and
 * ticket id given at construction, plus the creation time stamped then. TicketService builds
 * instances through the protected constructor. The user entity is not kept in the object; getUser
 * looks it up by login name on each call.
 */
package com.sollaza.cas.server.ticket;

import com.sollaza.cas.server.TerminalTypes;
import com.sollaza.commons.organization.entity.User;
import com.sollaza.commons.organization.exception.OrganizationException;
import com.sollaza.commons.organization.service.OrganizationService;

import java.io.Serializable;
import java.util.Date;

/**
 * Ticket类封装了用户在CAS服务器上的登录信息<br/>
 * Ticket对象有以下属性:<br/>
 * <br/>
 *  - ticketId：唯一标识此登录信息的字符串<br/>
 *  - loginName：进行登录认证的用户<br/>
 *  - tType：登录者使用的终端类型<br/>
 *  - hostAddr：登录者使用的主机地址<br/>
 *  - createTime：此登录信息创建的时间<br/>
 *  - lastUseTime：此登录信息最后使用的时间<br/>
 *  - useCount：此登录信息使用过的次数计数<br/>
 *  
 */
public class Ticket implements Serializable{
	private static final long serialVersionUID = 6065025821318283448L;
	private String loginName;
	private TerminalTypes tType;
	private String hostAddr;
	private String ticketId;
	private Date createTime;
	private Date lastUseTime;
	private int useCount;
	
	/**
	 * Protected, so tickets are made only in this package or subclasses;
	 * TicketService.createTicket passes the generated id and the credential's terminal type and
	 * source host. The creation time is read from the clock at this moment.
	 */
	protected Ticket(String loginName, TerminalTypes tType, String hostAddr, String ticketId){
		this.loginName = loginName;
		this.tType = tType;
		this.hostAddr = hostAddr;
		this.ticketId = ticketId;
		this.createTime = new Date();
		this.useCount = 1;
	}
	
	/**
	 * 获取此登录信息所属的用户<br/>
	 */
	public User getUser() throws OrganizationException{
		// A ticket without a login name yields null without calling the organization service.
		// Otherwise the user is fetched fresh on every call, and lookup failures propagate as
		// OrganizationException.
		if(this.loginName!=null)
			return OrganizationService.instance().getUserByName(this.loginName);
		else
			return null;
	}
	
	/**
	 * 获取登录信息所属用户的登录名
	 */
	public String getLoginName(){
		return this.loginName;
	}
	
	/**
	 * 获取登录信息的终端类型
	 */
	TerminalTypes getTType(){
		return this.tType;
	}
	
	/**
	 * 获取登录信息的主机地址
	 */
	public String getHostAddr(){
		return this.hostAddr;
	}
	
	/**
	 * 返回Ticket对象的唯一标识<br/>
	 * 方法的返回值同Ticket对象属性ticketId等价
	 */
	public String getId(){
		return this.ticketId;
	}
	
	boolean isExpired(){
		return false;
	}
	
	Date getCreationTime(){
		return this.createTime;
	}
	
	Date getLastUseTime(){
		return this.lastUseTime;
	}
	
	int getCountOfUses(){
		return this.useCount;
	}
	
}
