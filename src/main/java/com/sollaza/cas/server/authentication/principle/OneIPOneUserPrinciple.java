/*
 * Principle for one user per IP address. Its verify returns false for every user and credential.
 */
package com.sollaza.cas.server.authentication.principle;

import com.sollaza.cas.server.authentication.ICredential;
import com.sollaza.cas.server.authentication.IPrinciple;
import com.sollaza.commons.organization.entity.User;

/**
 * 
 * @descp :同一IP同一用户验证
 *
 */
public class OneIPOneUserPrinciple implements IPrinciple {

	@Override
	public boolean verify(User user, ICredential credential) {
		return false;
	}

}
