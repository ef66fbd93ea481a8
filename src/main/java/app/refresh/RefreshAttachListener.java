/*
 * Single callback that receives a SmartRefreshLayout RefreshLayout when attached.
 */
package app.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshAttachListener {
    void onAttachRefreshLayout(RefreshLayout refreshLayout);
}
