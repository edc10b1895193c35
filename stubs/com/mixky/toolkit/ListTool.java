package com.mixky.toolkit;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身（stand-in）：Mixky 工具包的列表工具。
 */
public class ListTool {

	public static <T> List<T> newArrayList() {
		return new ArrayList<T>();
	}
}
