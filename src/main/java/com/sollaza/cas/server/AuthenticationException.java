/*
 * Builds checked login-failure exceptions whose messages name the user and the reason in Chinese.
 * Each static factory fills a fixed message template with the login name, except forIllegalAccess,
 * which takes the whole message from the caller. forOrganizationException wraps an
 * organization-data failure as the cause. That cause is also kept in its own field, so printStack
 * can print its trace instead of this exception's own.
 */
package com.sollaza.cas.server;

import com.sollaza.commons.organization.exception.OrganizationException;

public class AuthenticationException extends java.lang.Exception{

	private static final long serialVersionUID = 7275655803855229868L;
	
	/**
	 * Set only by the two-argument constructor, so it is null for every exception built from a
	 * message alone; that null decides which trace printStack prints.
	 */
	private Exception originalE;
	
	public AuthenticationException(String msg) {
		super(msg);
	}
	
	public AuthenticationException(String msg, Exception e) {
		super(msg,e);
		originalE = e;
	}
	
	//用户已经登录
	public static AuthenticationException forUserAlreadyLogin(String userName) {
		String msg = new StringBuilder()
			.append("用户[").append(userName).append("]已登录，请退出该用户登录状态后再尝试其他用户登录")
			.toString();
		return new AuthenticationException(msg);
	}
	
	//用户名不存在
	public static AuthenticationException forUserNotExist(String loginName) {
		String msg = new StringBuilder()
			.append("用户[").append(loginName).append("]不存在")
			.toString();
		return new AuthenticationException(msg);
	}
	
	//密码错误
	public static AuthenticationException forWrongPasswd(String loginName) {
		String msg = new StringBuilder()
			.append("用户[").append(loginName).append("]密码错误")
			.toString();
		return new AuthenticationException(msg);
	}
	
	//密码尚未初始化
	public static AuthenticationException forPasswdNotReady(String loginName) {
		String msg = new StringBuilder()
			.append("用户[").append(loginName).append("]密码尚未初始化")
			.toString();
		return new AuthenticationException(msg);
	}
	
	//用户状态非法
	public static AuthenticationException forIllegalState(String loginName) {
		String msg = new StringBuilder()
			.append("用户[").append(loginName).append("]当前状态非法，无法完成登录")
			.toString();
		return new AuthenticationException(msg);
	}
	
	/**
	 * Unlike the other factories, the caller's text is passed through unchanged, so the caller
	 * must supply the complete message.
	 */
	public static AuthenticationException forIllegalAccess(String msg) {
		return new AuthenticationException(msg);
	}
	
	//用户登录地址非法
	public static AuthenticationException forIllegalHost(String loginName) {
		String msg = new StringBuilder()
			.append("用户[").append(loginName).append("]登录地址非法，无法完成登录")
			.toString();
		return new AuthenticationException(msg);
	}
	
	/**
	 * Prints the wrapped cause's trace when one exists, otherwise this exception's own; both go to
	 * standard error through printStackTrace.
	 */
	public void printStack() {
		if(originalE!=null)
			originalE.printStackTrace();
		else
			this.printStackTrace();
	}

	public static AuthenticationException forOrganizationException(
			OrganizationException e) {
		// The OrganizationException becomes both the standard cause and the trace that printStack
		// shows.
		return new AuthenticationException("组织机构数据存取失败",e);
	}

}
