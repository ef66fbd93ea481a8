/*
 * Builds a horizontal row from a layout that holds a label and an EditText, and fills the label
 * text and field hint from the txDes and etHintContent attributes. The remaining methods read or
 * change the EditText's text and colours. Text watchers and focus listeners given to the row are
 * attached to the EditText, not to the row.
 */
package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;

/**
 * One form row: a label (txDes) and an EditText whose value ("status") screens check and colour
 * red while it is rejected. Focus listeners go to the EditText, so they hear it gain and lose focus.
 */
public class TxEditIvCustomView extends LinearLayout {
    private TextView mDesTv;
    private EditText mStatusEt;

    public TxEditIvCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.oms_widget_tx_edit_iv_custom_view, this, true);
        mDesTv = (TextView) findViewById(R.id.oms_widget_tv_des);
        mStatusEt = (EditText) findViewById(R.id.oms_widget_et_status);

        // An attribute missing from the XML yields null, which leaves the label or hint empty.
        // recycle returns the array to the framework and must follow the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TxEditIvCustomView);
        mDesTv.setText(typedArray.getString(R.styleable.TxEditIvCustomView_txDes));
        mStatusEt.setHint(typedArray.getString(R.styleable.TxEditIvCustomView_etHintContent));
        typedArray.recycle();
    }

    public String getEtStatus() {
        return mStatusEt.getText().toString();
    }

    public void setEtStatus(String status) {
        mStatusEt.setText(status);
    }

    /**
     * Returns the field's current ColorStateList, which a caller can keep to restore the colour
     * after setEtStatusColor.
     */
    public ColorStateList getEtColorStateList() {
        return mStatusEt.getTextColors();
    }

    public void setEtStatusColor(ColorStateList colorStateList) {
        mStatusEt.setTextColor(colorStateList);
    }

    /**
     * Adds a watcher without removing earlier ones, so each call stacks another.
     */
    public void addTextChangeListener(TextWatcher textWatcher) {
        mStatusEt.addTextChangedListener(textWatcher);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // The row view itself never registers the listener, and the callback receives the EditText
        // as its view argument.
        mStatusEt.setOnFocusChangeListener(listener);
    }
}
