package com.yqbsoft.laser.service.tool.util;

/**
 * 平台工具库 EmptyUtil 的替身（stand-in）。
 */
public class EmptyUtil {

	public static boolean isEmpty(Object value) {
		return StringUtils.isEmpty(value);
	}
}
