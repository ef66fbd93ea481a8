/*
 * Looks up the list and the swipe layout by id in the given view and stores them in the activity's
 * fields, failing if either view is missing or of another type. unbind clears both fields and the
 * held activity, and a second call throws IllegalStateException.
 */
package com.torderel.platform.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;

public class DynamicMsgListActivity_ViewBinding implements Unbinder {
  private DynamicMsgListActivity target;

  public DynamicMsgListActivity_ViewBinding(DynamicMsgListActivity target, View source) {
    this.target = target;

    target.mRvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'mRvMsgList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DynamicMsgListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvMsgList = null;
    target.mSwipeRefreshLayout = null;
  }
}
