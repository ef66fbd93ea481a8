/*
 * Loads a native library once at class initialisation and records whether that worked. It then
 * offers a lazily created shared instance whose guarded method calls the native signing method
 * only when the library loaded and every argument is present.
 */
package com.torderel.android.auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * SDK 认证用类，通过本地库获取签名。
 */
public class TordeRelAuthSDK {

    static {
        // Any Throwable is caught, including a link error, so a missing library leaves
        // libraryLoaded false instead of failing class initialisation.
        boolean isLoaded = true;
        try {
            System.loadLibrary("TordeRelSDK");
        } catch (Throwable e) {
            isLoaded = false;
            Log.e(TordeRelAuthSDK.class.getSimpleName(), e.toString());
        }
        libraryLoaded = isLoaded;
    }

    public static boolean libraryLoaded;
    public static TordeRelAuthSDK instance;

    public static TordeRelAuthSDK getInstance() {
        if (instance == null) {
            instance = new TordeRelAuthSDK();
        }
        return instance;
    }

    /**
     * 本地方法，根据传入参数获取签名字符串数组。
     */
    public native String[] getSign(Context ctx, String appCode, String productCode, String version);

    /**
    * 本地库已加载且参数均非空时返回签名字符串数组，否则返回 null。
    */
    public String[] getSignIfReady(Context ctx, String appCode, String productCode,
                                  String version) {
        if (ctx == null || TextUtils.isEmpty(appCode) || TextUtils.isEmpty(productCode)
            || TextUtils.isEmpty(version)) {
            return null;
        }

        // Both a missing library and a null or empty argument yield null, so callers cannot tell
        // the two cases apart.
        return libraryLoaded ? getSign(ctx, appCode, productCode, version) : null;
    }
}
