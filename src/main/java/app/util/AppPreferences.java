/*
 * Wraps two private SharedPreferences stores: a main store with asynchronous writes, and a
 * separate web store whose helpers reject empty keys and write synchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.market.ApiConfig;

public final class AppPreferences {
	
	/**
	 * Both keys end with ApiConfig.KEY_SUFFIX, so a value saved under a different suffix is not
	 * read back under these keys.
	 */
	public static final String LOGIN_STATE_KEY = "login_state_230" + ApiConfig.KEY_SUFFIX;
	public static final String GUIDE_SINGLE_MERCHANT_CREDIT_KEY = "guide_single_merchant_credit"+ApiConfig.KEY_SUFFIX;

	public static SharedPreferences getPreferences(Context context) {

		return context.getSharedPreferences("torderel_preferences",
				Context.MODE_PRIVATE);
	}

	/**
	 * 读取字符串,不存在时返回 null
	 */
	public static String getString2(Context context, String key) {
		SharedPreferences sp = getPreferences(context);
		if (sp == null) {
			return null;
		}
		// An absent key yields null rather than an empty string.
		return sp.getString(key, null);
	}

	/**
	 * 写入字符串(异步提交)
	 */
	public static void putString2(Context context, String key, String value) {
		// apply() returns before the write reaches disk, so no success result is available to the
		// caller.
		getPreferences(context).edit().putString(key, value).apply();
	}


	private static SharedPreferences getWebPreferences(Context context) {
		return context.getSharedPreferences("web_sp", Context.MODE_PRIVATE);
	}

	public static boolean putWebString(Context context, String key, String value) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		// commit() writes synchronously and returns whether the write succeeded; an empty or null
		// key returns false without touching the store.
		return getWebPreferences(context).edit().putString(key, value).commit();
	}

	public static String getWebString(Context context, String key) {
		if (TextUtils.isEmpty(key)) {
			return "";
		}
		// An absent key, like an empty one, yields an empty string.
		return getWebPreferences(context).getString(key, "");
	}

	public static boolean removeWebString(Context context, String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		return getWebPreferences(context).edit().remove(key).commit();
	}

}
