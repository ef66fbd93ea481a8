package com.torderel.platform.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;

/**
 * The layout is inflated with the application context. The Toast and window service come from the
 * caller's context.
 */
public class ToastUtils2 {
    public static void showToast(Context context, String text, int duration) {
        Context applicationContext = IApplication.getApplication().getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(applicationContext);
        View view = inflater.inflate(R.layout.torderel_toast, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(text);
        Toast toast = new Toast(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The offset is half the display height from the top. For example, 1920 px gives 960 px,
        // so the toast's top edge sits at mid-screen.
        int mHeight = wm.getDefaultDisplay().getHeight() / 2;
        toast.setGravity(Gravity.TOP, 0, mHeight);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}
