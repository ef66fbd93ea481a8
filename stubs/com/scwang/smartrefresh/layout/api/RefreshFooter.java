/*
 * Stands in for SmartRefreshLayout 1.x (support build): com.scwang.smartrefresh.layout.api.RefreshFooter
 * (only used as a type by app.refresh.RefreshEventListener).
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
