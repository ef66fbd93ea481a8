/*
 * Butter Knife binding for DynamicActivity: the constructor looks up its three views by id in the
 * source view and fails if any is missing or has the wrong type. unbind sets the fields back to
 * null, which DynamicActivity's query callback checks before touching its views.
 */
package com.torderel.platform.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class DynamicActivity_ViewBinding implements Unbinder {
  private DynamicActivity target;

  public DynamicActivity_ViewBinding(DynamicActivity target, View source) {
    this.target = target;

    target.mRlDynamicData = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_data, "field 'mRlDynamicData'", RecyclerView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlDynamicData = null;
    target.mRlEmpty = null;
    target.mIvBack = null;
  }
}
