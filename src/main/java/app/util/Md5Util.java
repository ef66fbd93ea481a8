/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 uppercase hex
 * characters, or null if the algorithm or charset is unavailable.
 */
package app.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	
	public static String md5Hex(String string){
		String result=null;
		try {
			// 生成实现指定摘要算法的 MessageDigest对象。
			MessageDigest md = MessageDigest.getInstance("MD5");
			// 使用指定的字节数组更新摘要。
			md.update(string.getBytes("UTF-8"));
			// 通过执行诸如填充之类的最终操作完成哈希计算。
			byte[] bytes = md.digest();
			// 转为大写十六进制字符串
			StringBuffer sb = new StringBuffer("");
			int b;
			for (int i = 0; i < bytes.length; i++) {
				b = bytes[i];
				// Java bytes are signed, so -1 becomes 255 and prints as ff.
				if (b < 0) {
					b += 256;
				}
				// Values below 16 get a leading zero, so 10 prints as 0a and each byte always
				// takes two characters.
				if (b < 16) {
					sb.append('0');
				}
				sb.append(Integer.toHexString(b));
			}
			result= sb.toString().toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			Log.e("Exception", "error", e);
		} catch (UnsupportedEncodingException e) {
			Log.e("Exception", "error", e);
		}
		return result;
	}

}
