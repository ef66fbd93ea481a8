/*
 * A confirmation dialog, themed with ScaleDialogStyle, showing a title, a message and two buttons.
 * Both constructors store the texts and optional color resource ids, then inflate and fill the
 * layout, then bind the two button clicks, in that order. Each button first calls its optional
 * listener and then dismisses the dialog. The listeners are read only when a click happens, so
 * they can be set at any time before the user taps.
 */
package com.torderel.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torderel.platform.R;

public class ConfirmDialog extends Dialog {
    private final Context context;
    private final String content;
    private final String title;
    private final String cancelText;
    private final String sureText;
    private TextView contentView;
    private TextView cancelView;
    private TextView sureView;
    private TextView titleView;
    /**
     * Zero means keep the layout's text color. Any other value is resolved as a color resource id,
     * not used as a raw color value.
     */
    private int cancelColor = 0;
    private int sureColor = 0;
    private CancelListener cancelListener;
    private SureListener sureListener;

    public ConfirmDialog(Context context, String title, String content, String cancelText, String sureText) {
        super(context, R.style.ScaleDialogStyle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.sureText = sureText;
        // initViews must run before the two bind methods, because they set click listeners on the
        // views it looks up; called earlier, they would throw NullPointerException.
        initViews();
        bindCancelClick();
        bindSureClick();
    }


    /**
     * Same as the first constructor, plus color resource ids for the cancel and sure texts;
     * passing 0 for either keeps that text's layout color.
     */
    public ConfirmDialog(Context context, String title, String content, String cancelText, String sureText,
                         int cancelColor, int sureColor) {
        super(context, R.style.ScaleDialogStyle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.sureText = sureText;
        // The colors are stored before initViews runs, because that is where they are applied.
        this.cancelColor = cancelColor;
        this.sureColor = sureColor;
        initViews();
        bindCancelClick();
        bindSureClick();
    }

    private void initViews() {
        // Inflated with no parent, so the root view's layout params are not applied; the window
        // width is set explicitly further down instead.
        View view = View.inflate(context, R.layout.dialog_layout_commen_3, null);
        setContentView(view);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        cancelView = (TextView) view.findViewById(R.id.tv_cancle);
        sureView = (TextView) view.findViewById(R.id.tv_sure);
        titleView.setText(title);
        contentView.setText(content);
        cancelView.setText(cancelText);
        sureView.setText(sureText);
        // Resources.getColor looks the stored value up as a color resource id.
        if (cancelColor != 0) {
            cancelView.setTextColor(context.getResources().getColor(cancelColor));
        }
        if (sureColor != 0) {
            sureView.setTextColor(context.getResources().getColor(sureColor));
        }

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide; the int cast
        // drops any fraction.
        p.width = (int) (d.widthPixels * 0.8); // 设置宽度
        // The changed attributes must be written back for the window to use the new width.
        dialogWindow.setAttributes(p);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Public, so a second call just replaces the cancel view's click listener with an identical
     * one.
     */
    public void bindCancelClick() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before dismiss, so it is called while the dialog is still
                // showing; with no listener set, the click only closes the dialog.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    public void bindSureClick() {
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as cancel: the listener runs first, then the dialog is dismissed
                // whether or not a listener is set.
                if (sureListener != null) {
                    sureListener.onSure();
                }
                dismiss();
            }
        });
    }

    /**
     * Callback for the cancel button, installed through setCancelListener.
     */
    public interface CancelListener {
        void onCancel();
    }

    public interface SureListener {
        void onSure();
    }
}
