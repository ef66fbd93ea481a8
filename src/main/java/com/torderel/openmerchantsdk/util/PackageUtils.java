/*
 * Looks up the running app's versionName through PackageManager.
 */
package com.torderel.openmerchantsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public class PackageUtils {
    /**
     * 当前应用的versionName
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string instead of throwing, and getClientVersion passes this
            // on.
            return "";
        }
    }
}
