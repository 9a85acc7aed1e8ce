package com.yqbsoft.laser.service.tool.util;

import java.beans.PropertyDescriptor;

/**
 * 平台工具库 BeanUtils 的替身（stand-in），交给 Spring 的 BeanUtils。
 * 参数顺序按调用方：copyAllPropertys(目标, 来源)，copyAllPropertysNotNull(来源, 目标)。
 */
public class BeanUtils {

	public static void copyAllPropertys(Object target, Object source) throws Exception {
		org.springframework.beans.BeanUtils.copyProperties(source, target);
	}

	public static void copyAllPropertysNotNull(Object source, Object target) throws Exception {
		for (PropertyDescriptor targetPd : org.springframework.beans.BeanUtils.getPropertyDescriptors(target.getClass())) {
			PropertyDescriptor sourcePd = org.springframework.beans.BeanUtils.getPropertyDescriptor(source.getClass(), targetPd.getName());
			if (null == targetPd.getWriteMethod() || null == sourcePd || null == sourcePd.getReadMethod()
					|| !targetPd.getPropertyType().isAssignableFrom(sourcePd.getPropertyType())) {
				continue;
			}
			Object value = sourcePd.getReadMethod().invoke(source);
			if (null != value) {
				targetPd.getWriteMethod().invoke(target, value);
			}
		}
	}
}
