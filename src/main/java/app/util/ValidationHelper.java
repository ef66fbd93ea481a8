/*
 * Hashes bytes by decoding them as UTF-8 text and passing that text to Md5Util.md5Hex; encode is
 * another name for hashBytes.
 */
package app.util;

import java.io.UnsupportedEncodingException;

/**
 * 登录密码摘要:发往服务器的密码是其 MD5 (32 位大写十六进制)。
 */
public class ValidationHelper {

	public static String hashBytes(byte[] data) {
		try {
			return Md5Util.md5Hex(new String(data, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encode(byte[] data) {
		return hashBytes(data);
	}
}
