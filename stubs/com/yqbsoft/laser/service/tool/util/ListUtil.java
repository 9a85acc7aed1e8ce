package com.yqbsoft.laser.service.tool.util;

import java.util.List;

/**
 * 平台工具库 ListUtil 的替身（stand-in）。
 */
public class ListUtil {

	public static boolean isEmpty(List<?> list) {
		return null == list || list.isEmpty();
	}

	public static boolean isNotEmpty(List<?> list) {
		return !isEmpty(list);
	}
}
