package com.torderel.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built with {@link PopupBuilder}. The show methods return the dialog itself, so that
 * building and showing can be chained. While it is shown, the activity window can be dimmed to
 * the builder's background alpha.
 */
public class PopupDialog {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final float mBackgroundAlpha;

    private PopupDialog(PopupBuilder builder) {
        mContext = builder.context;
        mBackgroundAlpha = builder.backgroundAlpha;
        mPopupWindow = new PopupWindow(builder.contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(builder.outsideCancelable);
        // A background is needed for outside touches to dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    public PopupDialog showAsDropDown(View anchor, int xOff, int yOff) {
        setWindowAlpha(mBackgroundAlpha);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Shows the popup in the activity's window. A parent that is not attached to a window (such as
     * the content view itself) is replaced by the activity's decor view.
     */
    public PopupDialog showAtLocation(View parent, int gravity, int x, int y) {
        if (parent.getWindowToken() == null && mContext instanceof Activity) {
            parent = ((Activity) mContext).getWindow().getDecorView();
        }
        setWindowAlpha(mBackgroundAlpha);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public static class PopupBuilder {

        private final Context context;
        private View contentView;
        private boolean outsideCancelable = true;
        private float backgroundAlpha = 1f;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public PopupBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * @param cancelable 点击外部是否关闭
         */
        public PopupBuilder setOutsideCancelable(boolean cancelable) {
            this.outsideCancelable = cancelable;
            return this;
        }

        /**
         * @param alpha 显示时窗口背景的透明度 (0..1)
         */
        public PopupBuilder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public PopupDialog create() {
            return new PopupDialog(this);
        }
    }
}
