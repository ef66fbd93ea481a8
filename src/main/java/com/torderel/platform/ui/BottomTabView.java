/*
 * Tab for a bottom bar whose child views come from inflated XML. onFinishInflate looks the
 * children up by id and hides the red dot and the message count; after that, the setters update
 * the icon, the name and the count text.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.R;

public class BottomTabView extends RelativeLayout {

    private ImageView iconView;
    private ImageView redDotView;
    private TextView nameView;
    private TextView msgNumView;


    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only once inflation finishes, so these fields stay null until then;
        // the two icon setters return early in that case.
        iconView = (ImageView) findViewById(R.id.iv_tab_icon);
        redDotView = (ImageView) findViewById(R.id.iv_red_dot);
        nameView = (TextView) findViewById(R.id.tv_tab_name);
        msgNumView = (TextView) findViewById(R.id.tv_msg_num);
        redDotView.setVisibility(GONE);
        msgNumView.setVisibility(GONE);
    }

    public void setIconBitmap(Bitmap bitmap) {
        if (iconView == null) return;

        iconView.setImageBitmap(bitmap);
    }

    public void setIconRes(int resId) {
        if (iconView == null) {
            return;
        }

        iconView.setImageResource(resId);
    }

    /**
     * Shorthand that marks this view selected through View.setSelected(true).
     */
    public void setSelected() {
        setSelected(true);
    }

    /**
     * Sets only the count text; the count view keeps the GONE visibility set at inflation.
     */
    public void setTvMsgNumText(String msgNum) {
        msgNumView.setText(msgNum);

    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setTypeName(int typeName) {
        nameView.setText(typeName);
    }
}
