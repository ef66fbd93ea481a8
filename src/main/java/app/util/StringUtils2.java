/*
 * Turns a null string into an empty one and returns any other string as it is.
 */
package app.util;

public class StringUtils2 {
	/**
	 * null 转为空字符串
	 */
	public static String nullToEmpty(String str) {
		return str != null ? str : "";
	}
}
