/*
 * Builds a header bar from a layout looked up by name, wiring its back arrow to finish the hosting
 * activity. The title comes from the midtext XML attribute or later from setMidText. An XML title
 * equal to 认证完成 hides the back arrow; titles set through setMidText never change its visibility.
 */
package com.calvonix.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvonix.activity.R;

import util.ResourceUtil;

public class HeadView extends LinearLayout {

    private ResourceUtil resourceUtil;
    private ViewGroup rootView;
    private ImageView backButton;
    private TextView titleView;

    public HeadView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        resourceUtil = ResourceUtil.getInstance(context);
        // Layout and view ids are resolved by name through ResourceUtil; inflating with a null
        // parent means the root's XML layout parameters are not applied before addView.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(resourceUtil.getLayoutId("zt_open_headview"), null);
        backButton = (ImageView) rootView.findViewById(resourceUtil.getId("iv_back"));
        titleView = (TextView) rootView.findViewById(resourceUtil.getId("tv_headerView"));
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        addView(rootView);

        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.zt_open_headview_attrs);

        if (typeArr.hasValue(R.styleable.zt_open_headview_attrs_midtext)) {
            titleView.setText(typeArr.getText(R.styleable.zt_open_headview_attrs_midtext));
            if (titleView.getText().toString().equals("认证完成")) {
                backButton.setVisibility(View.GONE);
            }
        }
        // Recycling must come after the last read from the TypedArray.
        typeArr.recycle();

    }

    public void setMidText(String text) {
        // Null or empty text keeps the current title.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }


}
