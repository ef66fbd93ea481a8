/*
 * Labeled input row. The constructor reads the label text, color and size and an input hint from
 * Common3ItemView attributes. It inflates view_common3_item into itself and applies the values to
 * a TextView label and a ClearTextEditView field. The getters return the XML values; the setters
 * change only the views.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;

public class Common3ItemView extends LinearLayout {

    private String leftText;
    private int leftTextColor;

    private float leftTextSize;

    private String etHint;

    private TextView nameView;
    private ClearTextEditView contentView;

    public Common3ItemView(Context context) {
        this(context, null);
    }

    public Common3ItemView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public Common3ItemView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed through so theme defaults can supply these attributes; indexes
        // are 0 hint, 1 label, 2 color and 3 size.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Common3ItemView, defStyleAttr, 0);
        leftText = a.getString(1);
        leftTextColor = a.getColor(2, getResources().getColor(R.color.color_my_info_left_text));
        // The size falls back to a dimension resource and is read in pixels.
        leftTextSize = a.getDimension(3, getResources().getDimension(R.dimen.textsize_sixteen));
        etHint = a.getString(0);

        a.recycle();

        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.view_common3_item, this);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        contentView = (ClearTextEditView) view.findViewById(R.id.cte_content);

        nameView.setText(leftText);
        // The size is already in pixels, so COMPLEX_UNIT_PX applies it without scaling it again.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        nameView.setTextColor(leftTextColor);

        contentView.setHint(etHint);
    }

    public String getEtHint() {
        return etHint;
    }

    public String getLeftText() {
        return leftText;
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public float getLeftTextSize() {
        return leftTextSize;
    }

    /**
     * Registers the listener that the field calls after a tap on its clear icon empties it.
     */
    public void setEtClickListener(ClearTextEditView.ClearListener clickListener){
        contentView.setClearListener(clickListener);
    }

    /**
     * 设置输入框hint
     *
     * @param etHint 输入框hint
     */
    public void setEtHint(String etHint){
        contentView.setHint(etHint);
    }

    /**
     * 设置左边文字
     *
     * @param leftText 左边文字
     */
    public void setLeftText(String leftText){
        nameView.setText(leftText);
    }

    /**
     * 设置左边文字颜色
     *
     * @param textColor 文字颜色
     */
    public void setLeftTextColor(int textColor){
        nameView.setTextColor(textColor);
    }

    /**
     * 设置左边文字大小
     *
     * @param textSize 文字大小
     */
    public void setLeftTextSize(float textSize){
        // Uses setTextSize(float), which treats the value as sp, unlike the pixel size applied in
        // initViews.
        nameView.setTextSize(textSize);
    }

}
