/*
 * Default rule set: a user passes only in the Normal state and only when the encoded form of the
 * given password equals the stored password. Host and access checks accept every input.
 */
package com.sollaza.cas.server.authentication;

import com.sollaza.cas.server.AuthenticationException;
import com.sollaza.commons.organization.entity.User;
import com.sollaza.commons.organization.security.PasswordEncoder;

public class DefaultVerification extends AbstractVerification {

	@Override
	public boolean verifyPasswd(User user, String passwd)
			throws AuthenticationException {
		// A fresh encoder is created per call, and only encoded strings are compared, so the
		// stored password must already be in the form this encoder produces.
		PasswordEncoder encoder = new PasswordEncoder();
		String passEncoded =  encoder.encode(passwd);
		if(passEncoded.equals(user.getF_password()))
			return true;
		return false;
	}

	@Override
	public boolean verifyUserHost(User user, String hostAddr)
			throws AuthenticationException {
		// TODO 校验用户登录地址
		return true;
	}

	@Override
	public boolean verifyAccess(User user, String appId)
			throws AuthenticationException {
		// TODO 校验是否有权限
		return true;
	}

	@Override
	public boolean verifyStatus(User user, User.States state)
			throws AuthenticationException {
		// 校验用户状态
		if (state == User.States.Normal)
			return true;
		return false;
	}

}
