/*
 * Keeps one string in the app's private SharedPreferences file under a single key. The context
 * comes from the application, and the preferences are looked up again on every read and write.
 */
package com.torderel.openmerchantsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torderel.openmerchantsdk.application.OpenMerchantSdkApplication;

/**
 * 保存和读取请求头sign使用的token(进入SDK时传入的system_id)
 */
public class TokenUtil {
    private static final String PREFERENCE_NAME = "open_merchant_token";
    private static final String KEY_SIGN = "sign";

    private static SharedPreferences getSharedPreferences() {
        return OpenMerchantSdkApplication.getApplicationContext()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return 写入是否成功
     */
    public static boolean saveToken(String token) {
        // commit() writes to disk synchronously and returns whether the write succeeded, which is
        // the value passed back to the caller.
        return getSharedPreferences().edit().putString(KEY_SIGN, token).commit();
    }

    /**
     * 未保存过时返回空串
     */
    public static String getToken() {
        return getSharedPreferences().getString(KEY_SIGN, "");
    }
}
