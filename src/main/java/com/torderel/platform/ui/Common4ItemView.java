/*
 * Label-and-value row whose content comes from XML attributes on a layout inflated into itself.
 * Later code can change the value text, and getters expose the arrow and value views for direct
 * changes.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;

/**
 * Row with a label on the left, a value on the right and a right arrow (hidden unless the
 * itemShowArrow attribute is set); the arrow is shown by callers when the row can be clicked.
 */
public class Common4ItemView extends LinearLayout {

    private TextView mItemLeftTv;
    private TextView mItemRightTv;
    private ImageView mIvRightArrow;

    public Common4ItemView(Context context) {
        this(context, null);
    }

    public Common4ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Common4ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below search this row.
        View view = LayoutInflater.from(context).inflate(R.layout.view_common4_item, this);
        mItemLeftTv = (TextView) view.findViewById(R.id.tv_item_left);
        mItemRightTv = (TextView) view.findViewById(R.id.tv_item_right);
        mIvRightArrow = (ImageView) view.findViewById(R.id.iv_right_arrow);

        // Attributes absent from the XML give null strings, which show as empty text, and false
        // for the arrow, so it stays GONE.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Common4ItemView, defStyleAttr, 0);
        mItemLeftTv.setText(a.getString(R.styleable.Common4ItemView_itemLeftText));
        mItemRightTv.setText(a.getString(R.styleable.Common4ItemView_itemRightText));
        mIvRightArrow.setVisibility(a.getBoolean(R.styleable.Common4ItemView_itemShowArrow, false) ? VISIBLE : GONE);
        // The TypedArray is recycled once all three values are read and must not be used
        // afterwards.
        a.recycle();
    }

    /**
     * 设置右边文字
     */
    public void setRightText(String text) {
        mItemRightTv.setText(text);
    }

    /**
     * Exposes the arrow so callers can change its visibility or click handling after inflation.
     */
    public ImageView getmIvRightArrow() {
        return mIvRightArrow;
    }

    /**
     * Exposes the value view for changes beyond setRightText, such as color or listeners.
     */
    public TextView getItemRightTv() {
        return mItemRightTv;
    }
}
