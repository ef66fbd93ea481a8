/*
 * Stands in for SmartRefreshLayout 1.x (support build): com.scwang.smartrefresh.layout.constant.RefreshState
 * (the states this small replacement goes through).
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    Loading
}
