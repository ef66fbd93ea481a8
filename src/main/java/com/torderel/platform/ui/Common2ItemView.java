/*
 * Two-column row. The three-argument constructor reads the two label texts, their colors and a
 * margin from Common2ItemView attributes. It then inflates common_item_view_liear into itself and
 * binds the two TextViews with ButterKnife before applying the values. The getters return the
 * values read from XML, while the setters write straight to the views without updating those
 * fields, so after a setter call a getter can differ from what is shown.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;

public class Common2ItemView extends LinearLayout {

    @BindView(R.id.tv_item_left)
    TextView mItemLeftTv;

    @BindView(R.id.tv_item_right)
    TextView mItemRightTv;

    private String leftText;

    private int leftTextColor;

    private String rightText;

    private int rightTextColor;

    private int rightMargin;

    public Common2ItemView(Context context) {
        this(context, null);
    }

    public Common2ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Common2ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Fallback margin in pixels from a dimension resource, used when the margin attribute is
        // absent.
        int defaultMargin = getResources().getDimensionPixelSize(R.dimen.common_item_view_middle_default_margin_parent_left_liear);

        // Attribute indexes used below: 0 left color, 1 left text, 2 right margin, 3 right color,
        // 4 right text.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Common2ItemView,0,0);
        leftText = a.getString(1);
        leftTextColor = a.getColor(0, getResources().getColor(R.color.color_my_info_left_text));
        rightMargin = a.getDimensionPixelSize(2, defaultMargin);
        rightText = a.getString(4);
        rightTextColor = a.getColor(3, getResources().getColor(R.color.darkgray));

        // Recycled only after every value has been copied into fields, since the array cannot be
        // read afterward.
        a.recycle();

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated with this row as root, so the layout's views become its children and the
        // returned view is this row.
        View view = mInflater.inflate(R.layout.common_item_view_liear, this);

        // Must run before the two annotated fields are used; they stay null until the bind.
        ButterKnife.bind(view);

        mItemLeftTv.setText(leftText);

        mItemLeftTv.setTextColor(leftTextColor);

        // The right text fills the remaining space with only a left margin; for example, a 16 px
        // attribute leaves a 16 px gap after the left text.
        LinearLayout.LayoutParams rightParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        rightParams.setMargins(rightMargin,0,0,0);
        mItemRightTv.setLayoutParams(rightParams);

        mItemRightTv.setText(rightText);

        mItemRightTv.setTextColor(rightTextColor);
    }

    /**
     * Returns the value read from XML, not the text currently shown.
     */
    public String getLeftText() {
        return leftText;
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public String getRightText() {
        return rightText;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    /**
     * 设置左边文字
     *
     * @param resId 资源id
     */
    public void setLeftText(int resId) {
        // The int is resolved as a string resource by TextView.setText(int).
        mItemLeftTv.setText(resId);
    }

    /**
     * 设置右边文字
     *
     * @param resId 资源id
     */
    public void setRightText(int resId) {
        mItemRightTv.setText(resId);
    }

    /**
     * 设置左边文字
     *
     * @param text 文字内容
     */
    public void setLeftText(String text) {
        mItemLeftTv.setText(text);
    }

    /**
     * 设置左边文字颜色
     *
     * @param textColor 左边文字颜色
     */
    public void setLeftTextColor(int textColor) {
        mItemLeftTv.setTextColor(textColor);
    }

    /**
     * 设置右边文字
     *
     * @param text 文字内容
     */
    public void setRightText(String text) {
        mItemRightTv.setText(text);
    }

    /**
     * 设置右边文字颜色
     *
     * @param textColor 右边文字颜色
     */
    public void setRightTextColor(int textColor) {
        mItemRightTv.setTextColor(textColor);
    }
}
