/*
 * Checks the 60-second online window of the monitor singleton by pushing a user's last update back
 * through reflection instead of waiting.
 */
package com.sollaza.cas.server.monitor;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

/**
 * 在线规则：最后一次心跳或登录在 60 秒内为在线，超过即擦除
 */
public class UserStatusMonitorServiceTest {

	@Test
	@SuppressWarnings("unchecked")
	public void userIsOfflineSixtySecondsAfterTheLastHeartbeat() throws Exception {
		UserStatusMonitorService monitor = UserStatusMonitorService.instance();
		monitor.addUserStatus("idle", null);
		assertTrue(monitor.isUserOnline("idle"));

		// The private updateTime map holds a last-update time in milliseconds per user. Setting it
		// 61000 ms back, just past 60 s, must remove the user from both the list and the online
		// check.
		Field f = UserStatusMonitorService.class.getDeclaredField("updateTime");
		f.setAccessible(true);
		Map<String,Long> updateTime = (Map<String,Long>)f.get(monitor);
		updateTime.put("idle", System.currentTimeMillis() - 61000);
		assertFalse(monitor.listOnlineUsers().contains("idle"));
		assertFalse(monitor.isUserOnline("idle"));

		// 重新心跳后再次在线
		monitor.addUserStatus("idle", null);
		assertTrue(monitor.isUserOnline("idle"));
	}
}
