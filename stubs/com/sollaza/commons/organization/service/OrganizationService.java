package com.sollaza.commons.organization.service;

import com.sollaza.commons.organization.entity.User;
import com.sollaza.commons.organization.exception.OrganizationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 替身（stand-in）：外部公共库中的组织机构服务。用户取自同目录的数据文件 users.properties，
 * 每行一个用户：登录名=编号,口令的MD5(十六进制),状态
 */
public class OrganizationService {

	private static OrganizationService singleton = new OrganizationService();

	private OrganizationService() {
	}

	public static OrganizationService instance() {
		return singleton;
	}

	// 按登录名查找用户，没有时返回 null
	public User getUserByName(String name) throws OrganizationException {
		Properties users = new Properties();
		try (InputStream in = OrganizationService.class.getResourceAsStream("users.properties")) {
			if (in == null)
				throw new IOException("缺少 users.properties");
			users.load(in);
		} catch (IOException e) {
			throw new OrganizationException("用户数据文件读取失败", e);
		}
		String line = name == null ? null : users.getProperty(name);
		if (line == null)
			return null;
		String[] fields = line.split(",");
		return new User(Long.parseLong(fields[0].trim()), name, fields[1].trim(), fields[2].trim());
	}
}
