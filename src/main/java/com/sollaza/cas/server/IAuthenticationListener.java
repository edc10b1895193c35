package com.sollaza.cas.server;

import com.sollaza.cas.server.authentication.ICredential;

/**
 * Callbacks for login results and logout; the shown code invokes only userLogout, from
 * AuthenticationServiceImp.logout.
 */
public interface IAuthenticationListener {
	//用户登录失败
	public void verifyFailed(String loginName, ICredential credential, String msgState);
	//用户登录成功
	public void verifySuccessed(String loginName, ICredential credential);
	//用户登出
	public void userLogout(String loginName, ICredential credential);
}
