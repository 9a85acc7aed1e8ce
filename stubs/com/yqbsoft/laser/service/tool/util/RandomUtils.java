package com.yqbsoft.laser.service.tool.util;

import java.security.SecureRandom;

/**
 * 平台工具库 RandomUtils 的替身（stand-in）：type 2 只取数字，其余取字母和数字。
 */
public class RandomUtils {

	private static final SecureRandom RANDOM = new SecureRandom();

	public static String generateRandom(int length, int type) {
		String chars = 2 == type ? "0123456789" : "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
		}
		return sb.toString();
	}
}
