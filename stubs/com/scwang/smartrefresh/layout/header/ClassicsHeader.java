/*
 * Stands in for SmartRefreshLayout 1.x (support build): com.scwang.smartrefresh.layout.header.ClassicsHeader,
 * here a plain centred text that follows the refresh state.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * In this stub the header is only a centred text, while SmartRefreshLayout's ClassicsHeader also
 * shows an arrow, a progress icon and the last update time.
 */
public class ClassicsHeader extends FrameLayout implements RefreshHeader {
    private final TextView text;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setText("下拉可以刷新");
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                text.setText("释放立即刷新");
                break;
            case Refreshing:
                text.setText("正在刷新...");
                break;
            default:
                text.setText("下拉可以刷新");
                break;
        }
    }
}
