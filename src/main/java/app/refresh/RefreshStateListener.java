package app.refresh;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import e6.j_2;

public interface RefreshStateListener {
    /**
     * 刷新状态变化事件
     */
    void onStateChanged(j_2 refreshLayout, RefreshState oldState, RefreshState newState);
}
