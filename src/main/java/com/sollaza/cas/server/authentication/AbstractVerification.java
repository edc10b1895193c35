/*
 * Authenticates a login by looking up the user, then running the subclass's status, password and
 * host checks in that order, and on success asks the central service to issue a login ticket. A
 * failed check tells the optional listener why before throwing, and success is reported to it only
 * after the ticket has been issued.
 */
package com.sollaza.cas.server.authentication;

import com.sollaza.cas.server.AuthenticationException;
import com.sollaza.cas.server.CentralAuthenticationService;
import com.sollaza.cas.server.IAuthenticationListener;
import com.sollaza.cas.server.ticket.Ticket;
import com.sollaza.cas.server.ticket.TicketServiceException;
import com.sollaza.commons.organization.entity.User;
import com.sollaza.commons.organization.exception.OrganizationException;
import com.sollaza.commons.organization.service.OrganizationService;

public abstract class AbstractVerification implements IVerification {

	private IAuthenticationListener authListener;
	
	/**
	 * The checks stop at the first failure, so a disabled user with a wrong password is reported
	 * as an illegal state, not a wrong password. A missing user and an organization lookup error
	 * both surface as AuthenticationException.
	 */
	public Ticket authenticate(String loginName, String passwd,ICredential credential)
			throws AuthenticationException, TicketServiceException {
		User user = null;
		// 通过名称获取用户
		try {
			user = OrganizationService.instance().getUserByName(loginName);
			if (user == null)
				throw AuthenticationException.forUserNotExist(loginName);
		} catch (OrganizationException e) {
			throw AuthenticationException.forOrganizationException(e);
		}

		// 校验用户状态
		User.States state = User.States.valueOf(user.getF_state());
		if (!this.verifyStatus(user, state)){
			if(authListener!=null){
				authListener.verifyFailed(loginName, credential, "用户状态校验失败");
			}
			throw AuthenticationException.forIllegalState(loginName);
		}

		// 校验用户密码
		if (!this.verifyPasswd(user, passwd)){
			if(authListener!=null){
				authListener.verifyFailed(loginName, credential, "用户口令校验失败");
			}
			throw AuthenticationException.forWrongPasswd(loginName);
		}

		// 校验用户登录地址
		if (!this.verifyUserHost(user, credential.getSourceHost())){
			if(authListener!=null){
				authListener.verifyFailed(loginName, credential, "用户登录地址校验失败");
			}
			throw AuthenticationException.forIllegalHost(loginName);
		}

		// 通过校验获取登录Ticket
		Ticket t = CentralAuthenticationService.instance().login(
				loginName, credential);
		if(authListener!=null){
			authListener.verifySuccessed(loginName, credential);
		}
		return t;
	}

	/**
	 * With no listener set, authentication still works and the callbacks are skipped.
	 */
	public void setAuthListener(IAuthenticationListener authListener) {
		this.authListener = authListener;
	}
	
}
