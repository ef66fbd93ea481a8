/*
 * Lays out one settings-style row by inflating a layout into a vertical LinearLayout and filling
 * its main text, right text, left icon, right arrow and bottom divider from kits_LineItemView
 * attributes. Only the two-argument constructor inflates the layout and binds the fields that the
 * setters use.
 */
package com.torderel.wallet.kits.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.wallet.kits.R;

public class LineItemView extends LinearLayout {

    private TextView mainText;
    private TextView rightText;
    private View bottomLine;
    private ImageView leftIcon;
    private ImageView rightIcon;

    public LineItemView(Context context) {
        super(context, null);
    }

    public LineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.kits_layout_line_item, this);

        mainText = (TextView) view.findViewById(R.id.tv_main);
        rightText = (TextView) view.findViewById(R.id.tv_right);
        bottomLine = view.findViewById(R.id.v_bottom_line);
        leftIcon = (ImageView) view.findViewById(R.id.iv_left_icon);
        rightIcon = (ImageView) view.findViewById(R.id.iv_right_icon);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.kits_LineItemView);

        mainText.setText(attributes.getString(R.styleable.kits_LineItemView_kits_mainText));
        // kits_rightText becomes a hint, so it shows only until setRightText puts real text there.
        rightText.setHint(attributes.getText(R.styleable.kits_LineItemView_kits_rightText));
        // The divider shows unless kits_showBottomLine is false.
        bottomLine.setVisibility(attributes.getBoolean(R.styleable.kits_LineItemView_kits_showBottomLine, true) ? VISIBLE : GONE);
        // -1 means no kits_leftIcon attribute, and the icon is then hidden.
        final int leftIconId = attributes.getResourceId(R.styleable.kits_LineItemView_kits_leftIcon, -1);

        if (leftIconId != -1) {
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setImageResource(leftIconId);
        } else {
            leftIcon.setVisibility(GONE);
        }

        // When the arrow is shown the right text is hidden, so setRightText has no visible effect
        // on that row.
        boolean showRightArrow = attributes.getBoolean(R.styleable.kits_LineItemView_kits_showRightArrow, false);
        if (showRightArrow) {
            rightIcon.setVisibility(VISIBLE);
            rightText.setVisibility(GONE);
        }
        attributes.recycle();
    }


    public void setMaintTv(){
    }

    public void setRightText(String rightText) {
        this.rightText.setText(rightText);
    }

    /**
     * setTextColor expects a color value, so a resource id must be resolved to a color first.
     */
    public void setRightTextColor(int colorId){
        rightText.setTextColor(colorId);
    }


}
