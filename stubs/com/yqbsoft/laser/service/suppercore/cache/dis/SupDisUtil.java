package com.yqbsoft.laser.service.suppercore.cache.dis;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 平台分布式缓存 SupDisUtil 的替身（stand-in）：进程内的 Map。
 */
public class SupDisUtil {

	private static final Map<String, String> CACHE = new ConcurrentHashMap<String, String>();

	public static void set(String key, String value) {
		CACHE.put(key, value);
	}

	public static String get(String key) {
		return CACHE.get(key);
	}
}
