/*
 * Builds a message dialog with an optional title, a body text and one bottom button. Both
 * constructors inflate the layout, fill in the texts and wire the button right away, so the texts
 * are fixed once the object exists. A tap on the button calls the optional OnCancelListener and
 * then always dismisses. The window is sized to 80 % of the screen width.
 */
package com.torderel.platform.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torderel.platform.R;

/**
 * 底部  有一个按钮的Dialog
 */
public class CommonDialog extends Dialog {

    private final Context context;
    private final String title;
    private final String cancelText;
    private final String message;
    /**
     * 0 means "keep the layout's colour". Any other value is a colour resource id that initView
     * resolves. The four-argument constructor leaves it at 0.
     */
    private int cancelColor = 0;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private OnCancelListener cancelListener;


    public CommonDialog(Context context, String title, String message, String cancelText, int cancelColor) {
        super(context, R.style.ScaleDialogStyle);
        this.context = context;
        this.title = title;
        this.cancelText = cancelText;
        this.message = message;
        this.cancelColor = cancelColor;
        initView();
        bindClickListeners();
    }

    public CommonDialog(Context context, String title, String message, String cancelText) {
        super(context, R.style.ScaleDialogStyle);
        this.context = context;
        this.title = title;
        this.cancelText = cancelText;
        this.message = message;
        initView();
        bindClickListeners();
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        View mContentView = View.inflate(context, R.layout.dialog_layout_commen_1, null);
        setContentView(mContentView);

        titleView = (TextView) mContentView.findViewById(R.id.tv_title);
        contentView = (TextView) mContentView.findViewById(R.id.tv_content);
        cancelView = (TextView) mContentView.findViewById(R.id.tv_cancle);

        // A null or empty title sets the title view to GONE, so it takes no space. Its text is
        // still set below but is not seen.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        }

        titleView.setText(title);
        cancelView.setText(cancelText);
        contentView.setText(message);

        // cancelColor is passed to getResources().getColor, so it must be a resource id, not a raw
        // ARGB value.
        if (cancelColor != 0) {
            cancelView.setTextColor(context.getResources().getColor(cancelColor));
        }

        Window cancelViewWindow = this.getWindow();
        WindowManager.LayoutParams cancelViewparams = cancelViewWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // The width is 80 % of the screen width in pixels, truncated; for example, a 1080 px wide
        // screen gives 864 px.
        cancelViewparams.width = (int) (width * 0.8);
        cancelViewWindow.setAttributes(cancelViewparams);
    }

    private void bindClickListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. Dismiss runs after it either way.
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
                dismiss();
            }
        });
    }


    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface OnCancelListener {
        void onClick();
    }
}
