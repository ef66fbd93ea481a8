/*
 * Builds a dialog that cannot be cancelled, holding a title, two buttons and a privacy text in
 * which one character range is colored and clickable, opening the privacy URL in the in-app
 * browser. The constructor builds the views first and binds the button listeners second. Each
 * button notifies the optional Listener and then dismisses the dialog. The content argument is set
 * first but is then replaced by the string resource text before the dialog is shown.
 */
package com.torderel.platform.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

import app.market.ApiConfig;

public class PrivacyDialog extends Dialog {
    private final Context context;
    private final String title, content, extra;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView sureView;
    private Listener listener;

    /**
     * This holds a color resource id, not a color value; 0 keeps the cancel text color from the
     * layout.
     */
    private int textColor = 0;

    public PrivacyDialog(final Context context, String title, String content, String extra) {
        super(context, R.style.ScaleDialogStyle);
        this.context = context;
        this.title = title;
        this.extra = extra;
        this.content = content;
        initViews();
        bindListeners();
    }

    @SuppressLint("ResourceAsColor")
    private void initViews() {
        View view = View.inflate(context, R.layout.dialog_layout_privacy, null);
        setContentView(view);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        sureView = (TextView) view.findViewById(R.id.tv_sure);
        titleView.setText(title);
        contentView.setText(content);
        if (textColor != 0) {
            cancelView.setTextColor(context.getResources().getColor(textColor));
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080 px wide screen gives 864 px, and the int cast drops any fraction.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);// 设置dialog对话框的宽度为手机屏幕宽度的0.8倍

        window.setAttributes(params);
        // This text replaces the earlier setText(content). The resource string must be at least 24
        // chars long, or setSpan throws IndexOutOfBoundsException.
        SpannableString spannable = new SpannableString(
                context.getString(R.string.home_dialog_privacy_content));
        // All three spans cover characters 14 to 23, since the end index 24 is excluded.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3893F7")), 14, 24,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                InnerBrowserActivity.show(context, ApiConfig.PRIVACY_URL, true, true);
            }
        };

        spannable.setSpan(clickableSpan, 14, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The paint for the range gets the same color as the ForegroundColorSpan, with underlining
        // switched off.
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3893F7"));
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(underlineSpan, 14, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannable);
        // Neither the back key nor a touch outside closes the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void bindListeners() {
        // Each listener is called before dismiss; with no Listener set, a button just dismisses
        // the dialog.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure();
                }
                dismiss();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSure();

        void onCancel();
    }
}
