package com.sollaza.cas.webapp;

import com.sollaza.commons.organization.entity.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 需要认证的系统提供的接口，用于需要认证的系统和认证系统进行通信
 */
public interface ICasServiceIntergration {

	/**
	 * 重定向到统一认证系统
	 * @param request 接收的请求
	 * @param response 返回的结果
	 */
	void redirectToCasService(HttpServletRequest request, HttpServletResponse response);
	
	/** 
	 * 根据ticket获取用户信息
	 * @param ticketId 身份id
	 * @see com.sollaza.commons.organization.entity.User
	 */
	User getUserInfo(String ticketId);
	
}
