package com.torderel.platform.ui.swiperefreshlayout;

/**
 * The edge a refresh was pulled from: TOP (下拉刷新) or BOTTOM (上拉加载).
 */
public enum SwipeRefreshLayoutDirection {
    TOP,
    BOTTOM
}
