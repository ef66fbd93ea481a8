/*
 * Shows short toasts, with a fixed message for failed network requests.
 */
package com.torderel.openmerchantsdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时Toast提示
 */
public class ToastUtils {
    /**
     * This is the same text that OpenMerchantAlerUtil.showNetWorkErrorToast uses.
     */
    private static final String NETWORK_ERROR = "网络访问异常";

    public static void toastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 网络请求失败时的提示
     */
    public static void toastByNetWork(Context context) {
        toastShort(context, NETWORK_ERROR);
    }
}
