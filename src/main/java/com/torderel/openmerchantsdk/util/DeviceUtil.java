/*
 * Supplies two client strings: the app's versionName, read through PackageUtils, and the
 * platform's Build.VERSION.RELEASE.
 */
package com.torderel.openmerchantsdk.util;

import android.os.Build;

import com.torderel.openmerchantsdk.application.OpenMerchantSdkApplication;

/**
 * 请求头里的客户端信息
 */
public class DeviceUtil {
    /**
     * 客户端版本号, 即宿主应用的versionName
     */
    public static String getClientVersion() {
        // Yields an empty string when the package info cannot be found.
        return PackageUtils.getAppVersionName(OpenMerchantSdkApplication.getApplicationContext());
    }

    /**
     * 系统版本, 如"9"
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
