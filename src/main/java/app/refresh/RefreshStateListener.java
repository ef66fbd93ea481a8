/*
 * Single callback that receives a SmartRefreshLayout's old and new RefreshState.
 */
package app.refresh;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshStateListener {
    /**
     * 刷新状态变化事件
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
