package com.mixky.toolkit;

import java.util.UUID;

/**
 * 替身（stand-in）：Mixky 工具包的 GUID 工具。
 */
public class GuidTool {

	// 每次调用给出一个新的唯一标识
	public static String createFormatGuid() {
		return UUID.randomUUID().toString();
	}
}
