package com.torderel.platform.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 首页广告弹窗: a PopupWindow over the whole activity. The home screen passes the popup's own
 * content view as anchor, which has no window; the popup is then shown over the activity's window.
 */
public class AdPopupWindow extends PopupWindow {

    public AdPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (anchor.getWindowToken() == null && anchor.getContext() instanceof Activity) {
            View decor = ((Activity) anchor.getContext()).getWindow().getDecorView();
            showAtLocation(decor, Gravity.CENTER, 0, 0);
            return;
        }
        super.showAsDropDown(anchor);
    }
}
