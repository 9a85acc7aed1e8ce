package com.yqbsoft.laser.service.tool.util;

/**
 * 平台日志的替身（stand-in）：控制器的 logger，把代码和信息两部分都打印出来。
 */
public class LogUtil {

	private final String name;

	public LogUtil(Class<?> clazz) {
		this.name = clazz.getSimpleName();
	}

	public void error(String code, Object message) {
		print("ERROR", code, message);
	}

	public void error(String code) {
		print("ERROR", code, null);
	}

	public void info(String code, Object message) {
		print("INFO", code, message);
	}

	public void debug(String code, Object message) {
		print("DEBUG", code, message);
	}

	public void debug(String code) {
		print("DEBUG", code, null);
	}

	private void print(String level, String code, Object message) {
		System.out.println(level + " [" + name + "] " + code + (null == message ? "" : " " + message));
		if (message instanceof Throwable) {
			((Throwable) message).printStackTrace(System.out);
		}
	}
}
