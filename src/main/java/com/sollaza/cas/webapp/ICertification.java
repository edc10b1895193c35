package com.sollaza.cas.webapp;

import com.sollaza.commons.organization.entity.User;

import javax.servlet.http.HttpServletRequest;

/**
 * 用于获取用户信息的接口
 */
public interface ICertification {
	
	/**
	 * 根据request获取用户信息
	 */
	public User getUser(HttpServletRequest request);
}
