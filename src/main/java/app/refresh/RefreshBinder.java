/*
 * Single callback handed a SmartRefreshLayout instance to bind against.
 */
package app.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshBinder {
   void onBindRefreshLayout(RefreshLayout refreshLayout);
}
