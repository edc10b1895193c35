/*
 * In-memory singleton that tracks who is online. addUserStatus records a first-login time and
 * refreshes a last-update time for each login name. A user counts as online while the last update
 * is within earseSeconds, and stale entries are removed lazily when isUserOnline checks them.
 * Every method locks one shared static object so both maps change together.
 */
package com.sollaza.cas.server.monitor;

import com.sollaza.cas.server.authentication.ICredential;
import com.mixky.toolkit.ListTool;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * @descp 用户状态监视服务
 *
 */
public class UserStatusMonitorService {

	private Map<String,Long> loginTime = new ConcurrentHashMap<String, Long>();
	
	private Map<String,Long> updateTime = new ConcurrentHashMap<String, Long>();
	
	/**
	 * Online window in seconds, converted to milliseconds when compared.
	 */
	private int earseSeconds = 60;
	
	//单键模式
	private static UserStatusMonitorService singleton = new UserStatusMonitorService();
	private static Object lock = new Object();
	private UserStatusMonitorService(){}
	public static UserStatusMonitorService instance(){
		return singleton;
	}
	
	public boolean isUserOnline(String loginName){
		synchronized(lock){
			if(loginName==null ||"".equals(loginName))
				throw new IllegalArgumentException("为设置用户登录名称");
			//判断用户是否在线
			if(loginTime.containsKey(loginName)){
				Long ut = updateTime.get(loginName);
				//用户掉线数据擦除
				if((System.currentTimeMillis()-ut)<=(earseSeconds*1000)){
					return true;
				}else{
					if(loginTime.containsKey(loginName))
						loginTime.remove(loginName);
					if(updateTime.containsKey(loginName))
						updateTime.remove(loginName);
				}
			}
			return false;
		}
	}
	
	public void earseUserStatus(String loginName,ICredential credential){
		synchronized(lock){
			if(loginName==null ||"".equals(loginName))
				throw new IllegalArgumentException("为设置用户登录名称");
			if(loginTime.containsKey(loginName))
				loginTime.remove(loginName);
			if(updateTime.containsKey(loginName))
				updateTime.remove(loginName);
		}
	}
	
	public synchronized void addUserStatus(String loginName,ICredential credential){
		synchronized(lock){
			// Login time is kept from the first add; later adds refresh only the update time.
			if(!loginTime.containsKey(loginName))
				loginTime.put(loginName, System.currentTimeMillis());
			updateTime.put(loginName, System.currentTimeMillis());
		}
	}
	
	public List<String> listOnlineUsers(){
		synchronized(lock){
			List<String> result = ListTool.newArrayList();
			// isUserOnline re-enters the same lock, which is allowed because Java monitors are
			// reentrant. It may remove entries during this loop, which ConcurrentHashMap iteration
			// tolerates without ConcurrentModificationException.
			for(Map.Entry<String,Long> entry:updateTime.entrySet()){
				if(this.isUserOnline(entry.getKey())){
					result.add(entry.getKey());
				}
			}
			return result;
		}
	}
}
