/*
 * Builds a horizontal row from a layout that holds a title, a content text and a right-hand text,
 * each filled from its own XML attribute. After that, the public methods change only the title,
 * the right-hand text and the content colour. No method here changes the content text.
 */
package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;

/**
 * One tappable form row: a title, its content, a status text on the right and an arrow image.
 */
public class TxTxTxIvCustomView extends LinearLayout {
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mRightTv;

    public TxTxTxIvCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.oms_widget_tx_tx_tx_iv_custom_view, this, true);
        mTitleTv = (TextView) findViewById(R.id.oms_widget_tv_title);
        mContentTv = (TextView) findViewById(R.id.oms_widget_tv_content);
        mRightTv = (TextView) findViewById(R.id.oms_widget_tv_right);

        // Attributes absent from the XML give null, which shows as empty text, and recycle must
        // come after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TxTxTxIvCustomView);
        mTitleTv.setText(typedArray.getString(R.styleable.TxTxTxIvCustomView_tvTitleText));
        mContentTv.setText(typedArray.getString(R.styleable.TxTxTxIvCustomView_tvContentText));
        mRightTv.setText(typedArray.getString(R.styleable.TxTxTxIvCustomView_tvRightText));
        typedArray.recycle();
    }

    public void setTvTitleText(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Only the content TextView is recoloured; the title and the right-hand text keep the layout's
     * colours.
     */
    public void setTvContentColor(ColorStateList colorStateList) {
        mContentTv.setTextColor(colorStateList);
    }

    public void setTvRightText(String rightText) {
        mRightTv.setText(rightText);
    }
}
