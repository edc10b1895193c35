package com.sollaza.commons.organization.entity;

/**
 * 替身（stand-in）：外部公共库中的用户实体，只含本项目调用的成员。
 */
public class User {

	// 用户状态
	public enum States {
		// 正常，可以登录
		Normal,
		// 已停用，不可登录
		Disabled;
	}

	private long id;
	private String f_name;
	// 编码后的口令
	private String f_password;
	// States 中某个常量的名称
	private String f_state;

	public User(long id, String f_name, String f_password, String f_state) {
		this.id = id;
		this.f_name = f_name;
		this.f_password = f_password;
		this.f_state = f_state;
	}

	public long getId() {
		return id;
	}

	public String getF_name() {
		return f_name;
	}

	public String getF_password() {
		return f_password;
	}

	public String getF_state() {
		return f_state;
	}
}
