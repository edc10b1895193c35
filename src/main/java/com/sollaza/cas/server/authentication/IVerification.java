/*
 * Hooks that a login runs through. AbstractVerification calls the status, password and host checks
 * in that order, and a false from any of them rejects the login.
 */
package com.sollaza.cas.server.authentication;

import com.sollaza.cas.server.AuthenticationException;
import com.sollaza.commons.organization.entity.User;

public interface IVerification {
	boolean verifyPasswd(User user, String passwd) throws AuthenticationException; 
	boolean verifyUserHost(User user, String hostAddr) throws AuthenticationException; 
	boolean verifyAccess(User user, String appId) throws AuthenticationException;
	/**
	 * 
	 * @descp 验证用户状态
	 * @throws AuthenticationException
	 */
	boolean verifyStatus(User user, User.States state) throws AuthenticationException;
}
