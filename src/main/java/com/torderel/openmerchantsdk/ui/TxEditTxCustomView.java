package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;

/**
 * One form row: a label (txDes) on the left and an EditText for the value on the right. The "Tx"
 * colour members colour the value, which screens turn red while it is rejected.
 */
public class TxEditTxCustomView extends LinearLayout {
    private TextView mDesTv;
    private EditText mContentEt;
    private TextWatcher mTextWatcher;

    public TxEditTxCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.oms_widget_tx_edit_tx_custom_view, this, true);
        mDesTv = (TextView) findViewById(R.id.oms_widget_tv_des);
        mContentEt = (EditText) findViewById(R.id.oms_widget_et_content);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TxEditTxCustomView);
        mDesTv.setText(typedArray.getString(R.styleable.TxEditTxCustomView_txDes));
        mContentEt.setHint(typedArray.getString(R.styleable.TxEditTxCustomView_etHintContent));
        if (typedArray.hasValue(R.styleable.TxEditTxCustomView_android_inputType)) {
            setEtInputType(typedArray.getInt(R.styleable.TxEditTxCustomView_android_inputType, 0));
        }
        if (typedArray.hasValue(R.styleable.TxEditTxCustomView_etMaxLength)) {
            setEtMaxLength(typedArray.getInt(R.styleable.TxEditTxCustomView_etMaxLength, 0));
        }
        typedArray.recycle();
    }

    public void setTxDes(String des) {
        mDesTv.setText(des);
    }

    public void setEtHintContent(String hint) {
        mContentEt.setHint(hint);
    }

    public void setEtHintContent(int hintResId) {
        mContentEt.setHint(hintResId);
    }

    /**
     * The same text is not set again, so a watcher that writes the text back to a bound model
     * does not start a loop, and the cursor stays where it is.
     */
    public void setEtTxContent(String content) {
        if (TextUtils.equals(content, mContentEt.getText().toString())) {
            return;
        }
        mContentEt.setText(content);
    }

    public void setEtInputType(int inputType) {
        mContentEt.setInputType(inputType);
    }

    public void setEtMaxLength(int maxLength) {
        mContentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Replaces the watcher set before, so a rebind does not stack watchers.
     */
    public void setTextChangeListener(TextWatcher textWatcher) {
        if (mTextWatcher != null) {
            mContentEt.removeTextChangedListener(mTextWatcher);
        }
        mTextWatcher = textWatcher;
        if (textWatcher != null) {
            mContentEt.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Keeps a long value on one line, cut with an ellipsis at the end.
     */
    public void setEllipsizeEnd() {
        mContentEt.setSingleLine(true);
        mContentEt.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTxColor(int color) {
        mContentEt.setTextColor(color);
    }

    public int getTxColor() {
        return mContentEt.getCurrentTextColor();
    }

    public void setEtTxColorContent(ColorStateList colorStateList) {
        mContentEt.setTextColor(colorStateList);
    }

    /**
     * Returns the very ColorStateList last given to setEtTxColorContent, so callers may compare
     * it by reference.
     */
    public ColorStateList getTxColorStateList() {
        return mContentEt.getTextColors();
    }

    public void setEtContentEnable(boolean enable) {
        mContentEt.setEnabled(enable);
    }

    public EditText getEdtText() {
        return mContentEt;
    }

    public EditText getEtContent() {
        return mContentEt;
    }

    public String getText() {
        return mContentEt.getText().toString();
    }
}
