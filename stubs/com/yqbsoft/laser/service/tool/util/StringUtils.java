package com.yqbsoft.laser.service.tool.util;

/**
 * 平台工具库 StringUtils 的替身（stand-in）：参数为 Object，null 或去空白后为空即为 blank。
 */
public class StringUtils {

	public static boolean isBlank(Object value) {
		return null == value || value.toString().trim().isEmpty();
	}

	public static boolean isNotBlank(Object value) {
		return !isBlank(value);
	}

	public static boolean isEmpty(Object value) {
		return null == value || value.toString().isEmpty();
	}
}
