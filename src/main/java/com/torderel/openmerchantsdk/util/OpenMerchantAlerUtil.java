/*
 * Shows short toasts from a string, a string resource or a fixed network-error text.
 */
package com.torderel.openmerchantsdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 开通商户界面的提示
 */
public class OpenMerchantAlerUtil {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        // The resource is resolved first, so an unknown id throws before any toast appears.
        showToast(context, context.getString(resId));
    }

    public static void showNetWorkErrorToast(Context context) {
        showToast(context, "网络访问异常");
    }
}
