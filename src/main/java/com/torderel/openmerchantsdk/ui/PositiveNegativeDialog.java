/*
 * Shows a dialog in the custom_dialog style whose title and two button texts come from the
 * setters. Each setter writes into a TextView from the inflated layout. The button setters also
 * replace that view's click listener, and nothing here dismisses the dialog.
 */
package com.torderel.openmerchantsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;

/**
 * Confirmation dialog with a title and two buttons. The buttons only call their listeners; the
 * caller dismisses the dialog.
 */
public class PositiveNegativeDialog extends Dialog {
    private TextView mTitleTv;
    private TextView mPositiveTv;
    private TextView mNegativeTv;

    public PositiveNegativeDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.oms_widget_positive_negative_dialog);
        mTitleTv = (TextView) findViewById(R.id.oms_widget_tv_dialog_title);
        mPositiveTv = (TextView) findViewById(R.id.oms_widget_tv_positive);
        mNegativeTv = (TextView) findViewById(R.id.oms_widget_tv_negative);
    }

    /**
     * This takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding
     * it. A call made with a CharSequence-typed argument reaches the window title instead of this
     * TextView.
     */
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveTv.setText(text);
        mPositiveTv.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeTv.setText(text);
        mNegativeTv.setOnClickListener(listener);
    }
}
