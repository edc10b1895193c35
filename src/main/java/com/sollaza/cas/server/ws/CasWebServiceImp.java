/*
 * Exposes CAS server queries as a JAX-WS web service, each returning a JSON string with a success
 * flag and a data member, plus a message when no user is found. User details come from
 * CentralAuthenticationService; the online list and status come from UserStatusMonitorService.
 */
package com.sollaza.cas.server.ws;

import com.sollaza.cas.server.CentralAuthenticationService;
import com.sollaza.cas.server.monitor.UserStatusMonitorService;
import com.sollaza.commons.organization.entity.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mixky.toolkit.JsonObjectTool;

import java.util.List;

import javax.jws.WebService;

@WebService
public class CasWebServiceImp implements ICasWebService {

	@Override public String getUserInfo(String ticketId) {
		JsonObject result = new JsonObject();
		// "success" starts as false and is set to true once the data is there; here only when a
		// user is found.
		result.addProperty("success", false);
		
		User user = CentralAuthenticationService.instance().getUserInfo(ticketId);
		// A null user leaves success false, adds no data member and sets the message instead.
		if(user!=null){
			JsonObject ujson = JsonObjectTool.object2JsonObject(user);
			result.add("data", ujson);
			result.addProperty("success", true);
		} else {
			result.addProperty("message", "未找到令牌对应的用户信息");
		}
		
		return result.toString();
	}

	@Override public String getOnlineUserList() {
		JsonObject result = new JsonObject();
		result.addProperty("success", false);
		
		List<String> userIds = UserStatusMonitorService.instance().listOnlineUsers();
		JsonArray array = new JsonArray();
		// An empty online list still yields success true with an empty array.
		for(String userId : userIds) array.add(userId);
		result.add("data", array);
		result.addProperty("success", true);
		
		return result.toString();
	}
	
	@Override public String getUserStatus(String loginName) {
		JsonObject result = new JsonObject();
		result.addProperty("success", false);
		
		// data holds a plain boolean, true when the monitor reports the login name as online.
		boolean isLogin = UserStatusMonitorService.instance().isUserOnline(loginName);
		result.addProperty("data", isLogin);
		result.addProperty("success", true);
		
		return result.toString();
	}

}
