/*
 * Builds a horizontal row from a layout that holds a title, a content TextView and an arrow
 * ImageView. The title, the content and, optionally, the content colour come from XML attributes.
 * Setters change those texts and that colour at run time, show or hide the arrow, and let the
 * content wrap over several lines.
 */
package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;

/**
 * One tappable form row: a title, the chosen content (or its hint text) and an arrow image.
 */
public class TxTxIvCustomView extends LinearLayout {
    private TextView mTitleTv;
    private TextView mContentTv;
    private ImageView mArrowIv;

    public TxTxIvCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.oms_widget_tx_tx_iv_custom_view, this, true);
        mTitleTv = (TextView) findViewById(R.id.oms_widget_tv_title);
        mContentTv = (TextView) findViewById(R.id.oms_widget_tv_content);
        mArrowIv = (ImageView) findViewById(R.id.oms_widget_iv_arrow);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TxTxIvCustomView);
        mTitleTv.setText(typedArray.getString(R.styleable.TxTxIvCustomView_tvTitleText));
        mContentTv.setText(typedArray.getString(R.styleable.TxTxIvCustomView_tvContentText));
        // The colour is only set when the attribute is present; otherwise the layout's own colour
        // stays.
        if (typedArray.hasValue(R.styleable.TxTxIvCustomView_tvContentColor)) {
            mContentTv.setTextColor(typedArray.getColorStateList(R.styleable.TxTxIvCustomView_tvContentColor));
        }
        typedArray.recycle();
    }

    public void setTvTitleText(String title) {
        mTitleTv.setText(title);
    }

    /**
     * The int overloads take string resource ids, not numbers to display.
     */
    public void setTvTitleText(int titleResId) {
        mTitleTv.setText(titleResId);
    }

    public void setTvContentText(String content) {
        mContentTv.setText(content);
    }

    public void setTvContentText(int contentResId) {
        mContentTv.setText(contentResId);
    }

    /**
     * Returns the shown text, which is an empty string rather than null when nothing was set.
     */
    public String getTvContentText() {
        return mContentTv.getText().toString();
    }

    public void setTvContentColor(ColorStateList colorStateList) {
        mContentTv.setTextColor(colorStateList);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE; GONE also frees the arrow's space in the
     * row.
     */
    public void setImgVisible(int visibility) {
        mArrowIv.setVisibility(visibility);
    }

    /**
     * Lets the content wrap to at most this many lines; the rest is cut with an ellipsis.
     */
    public void setTextLines(int lines) {
        // setSingleLine(false) must come first because it also resets the maximum line count. With
        // lines set to 2, text that needs three lines shows two, and the second ends in an
        // ellipsis.
        mContentTv.setSingleLine(false);
        mContentTv.setMaxLines(lines);
        mContentTv.setEllipsize(TextUtils.TruncateAt.END);
    }
}
