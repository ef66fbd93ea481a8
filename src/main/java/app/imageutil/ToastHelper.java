/*
 * Shows toasts with a custom centred layout, replacing any toast this helper showed before. The
 * single static currentToast is cancelled and rebuilt on each call under the class lock, so rapid
 * calls leave only the newest message. A null context is logged and shows nothing.
 */
package app.imageutil;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torderel.wallet.kits.R;

import logging.AppLogger;

public class ToastHelper {

    private static Toast currentToast;

    public static void showToastRes(Context context, int resId) {
        // A null context returns before getString is reached.
        if (context == null) {
            return;
        }

        showToast(context, context.getString(resId));
    }

    public synchronized static void showToast(final Context context, final CharSequence message) {
        if (context != null) {
            if (currentToast != null) {
                currentToast.cancel();
            }

            // The application context is used for both the toast and the inflater, so the toast
            // does not keep a reference to the passed activity.
            currentToast = new Toast(context.getApplicationContext());
            // 获取LayoutInflater对象
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 由layout文件创建一个View对象
            View layout = inflater.inflate(R.layout.kits_layout_toast_common, null);
            TextView tv = (TextView) layout.findViewById(R.id.tv_toast_message);
            tv.setText(message);
            currentToast.setView(layout);
            // 设置Toast在屏幕中央显示
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            // 设置显示时间
            currentToast.setDuration(Toast.LENGTH_LONG);

            // Both branches show the toast. When the context is not an activity, or the activity
            // is finishing, show is wrapped so that an exception is printed instead of propagated.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                currentToast.show();
            } else {
                try {
                    currentToast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppLogger.d("context is Null");
        }
    }
}
