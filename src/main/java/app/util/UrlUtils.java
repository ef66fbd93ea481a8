/*
 * Appends an access_token query parameter to a URL. An empty URL returns null, and the URL comes
 * back unchanged when the token is empty or the URL has more than one question mark.
 */
package app.util;

import android.text.TextUtils;

/**
 * url工具类
 * 
 */
public class UrlUtils {

	/**
	 * 向url追加accessToken参数
	 * 
	 * @param url
	 * @param token
	 * @return
	 */
	public static String appendAccessToken(String url, String token) {

		if (TextUtils.isEmpty(url)) {

			return null;
		}

		if (TextUtils.isEmpty(token)) {

			return url;
		}

		StringBuilder result = new StringBuilder();

		result.append(url);

		if (!url.contains("?")) {

			return result.append('?').append("access_token").append('=')
					.append(token).toString();
		}

		// split drops trailing empty parts, so a?b=1 gives two parts and gets &access_token=...,
		// while a? gives one part and the token follows the ? directly.
		String[] segs = url.split("\\?");

		if (segs.length > 2) {// 含有多个问号,原样返回

			return url;
		}

		if (segs.length == 1) {

			result.append("access_token").append('=').append(token);
		} else {

			result.append('&').append("access_token").append('=')
					.append(token);
		}

		return result.toString();
	}
}
