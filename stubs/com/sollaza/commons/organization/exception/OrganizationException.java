package com.sollaza.commons.organization.exception;

/**
 * 替身（stand-in）：外部公共库中组织机构数据存取失败的异常。
 */
public class OrganizationException extends Exception {

	private static final long serialVersionUID = 1L;

	public OrganizationException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
