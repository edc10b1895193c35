package com.mixky.toolkit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 替身（stand-in）：Mixky 工具包的 JSON 工具，交给 Gson 把对象的字段转成 JsonObject。
 */
public class JsonObjectTool {

	public static JsonObject object2JsonObject(Object object) {
		return new Gson().toJsonTree(object).getAsJsonObject();
	}
}
