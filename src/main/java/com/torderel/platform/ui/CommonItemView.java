/*
 * Label, value and action texts in one row, inflated from a layout into itself and first filled
 * from XML attributes. The setters change the texts later, and the action text can be shown,
 * hidden, disabled or given a click listener.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;

/**
 * Row of three texts: a label on the left, the value in the middle and an optional action text on
 * the right (e.g. "更换"). The texts come from XML attributes and can be changed later.
 */
public class CommonItemView extends LinearLayout {

    private TextView mItemLeftTv;
    private TextView mItemMiddleTv;
    private TextView mItemRightTv;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the three lookups search this row.
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_item, this);
        mItemLeftTv = (TextView) view.findViewById(R.id.tv_item_left);
        mItemMiddleTv = (TextView) view.findViewById(R.id.tv_item_middle);
        mItemRightTv = (TextView) view.findViewById(R.id.tv_item_right);

        // Missing text attributes give null, which shows as empty text.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonItemView, defStyleAttr, 0);
        mItemLeftTv.setText(a.getString(R.styleable.CommonItemView_itemLeftText));
        mItemMiddleTv.setText(a.getString(R.styleable.CommonItemView_itemMiddleText));
        mItemRightTv.setText(a.getString(R.styleable.CommonItemView_itemRightText));
        // The action text stays GONE unless itemRightVisible is true in the XML.
        mItemRightTv.setVisibility(a.getBoolean(R.styleable.CommonItemView_itemRightVisible, false) ? VISIBLE : GONE);
        // The TypedArray is recycled after the last read and must not be used afterwards.
        a.recycle();
    }

    /**
     * 设置左边文字
     */
    public void setLeftText(String text) {
        mItemLeftTv.setText(text);
    }

    /**
     * 设置中间文字
     */
    public void setMiddleText(String text) {
        mItemMiddleTv.setText(text);
    }

    /**
     * 设置右边文字
     *
     * @param resId 资源id
     */
    public void setRightText(int resId) {
        // Takes a string resource id, not text; an id that is not a string resource makes setText
        // throw Resources.NotFoundException.
        mItemRightTv.setText(resId);
    }

    /**
     * 设置右边文字是否可见
     *
     * @param visibility View.VISIBLE / View.GONE
     */
    public void setRightTextVisible(int visibility) {
        // Expects a View visibility constant and applies it to the action text unchanged.
        mItemRightTv.setVisibility(visibility);
    }

    /**
     * 右边文字是否可点击
     */
    public void setItemRightTvEnable(boolean enable) {
        // Enabled and clickable are set together, so one call turns the action on or off both
        // visually and for touches.
        mItemRightTv.setEnabled(enable);
        mItemRightTv.setClickable(enable);
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        // Setting a listener also makes the view clickable again, while its enabled state stays as
        // last set.
        mItemRightTv.setOnClickListener(listener);
    }
}
