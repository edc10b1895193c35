package com.sollaza.commons.organization.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 替身（stand-in）：外部公共库中的口令编码器，给出口令 UTF-8 字节的 MD5（十六进制小写）。
 */
public class PasswordEncoder {

	public String encode(String passwd) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest((passwd == null ? "" : passwd).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
