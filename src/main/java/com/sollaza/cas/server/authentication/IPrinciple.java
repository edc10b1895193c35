/*
 * Pluggable rule that decides whether a user may authenticate with a given credential.
 */
package com.sollaza.cas.server.authentication;

import com.sollaza.commons.organization.entity.User;

/**
 * @descp : 验证原则（同一用户，同一设备号，同一IP）
 *
 */
public interface IPrinciple {
	boolean verify(User user,ICredential credential);
}
