/*
 * Null-safe emptiness test for strings. A single space counts as not empty.
 */
package com.gv.core.util;

/**
 * 对象工具类
 */
public class ObjectUtils {

	/**
	 * @return 字符串不为null且不为空时返回true
	 */
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}
