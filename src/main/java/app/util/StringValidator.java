/*
 * Accepts a string that is non-null, non-empty and not "null" in any letter case, so NULL fails
 * but a single space passes.
 */
package app.util;

public class StringValidator {
	/**
	 * 字符串有意义(非空,非null,非"null")
	 */
	public static boolean isMeaningful(String str) {
		return str != null && str.length() > 0	&& !"null".equalsIgnoreCase(str);
	}
}
