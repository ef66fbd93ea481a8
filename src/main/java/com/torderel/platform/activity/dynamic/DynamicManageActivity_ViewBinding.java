/*
 * Butter Knife binding for DynamicManageActivity: the constructor looks up its five views by id in
 * the source view and stores them on the target. Utils.findRequiredViewAsType fails when a view is
 * missing or has the wrong type, so the layout must contain all five ids. unbind clears the target
 * and every bound field, after which the activity's fields are null.
 */
package com.torderel.platform.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;

public class DynamicManageActivity_ViewBinding implements Unbinder {
  private DynamicManageActivity target;

  public DynamicManageActivity_ViewBinding(DynamicManageActivity target, View source) {
    this.target = target;

    target.mSdIcon = Utils.findRequiredViewAsType(source, R.id.sd_icon, "field 'mSdIcon'", SimpleDraweeView.class);
    target.mTvModuleTyoe = Utils.findRequiredViewAsType(source, R.id.tv_module_tyoe, "field 'mTvModuleTyoe'", TextView.class);
    target.mTvModuleDes = Utils.findRequiredViewAsType(source, R.id.tv_module_des, "field 'mTvModuleDes'", TextView.class);
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'mRlMsg'", RelativeLayout.class);
    target.mRlSwitchPush = Utils.findRequiredViewAsType(source, R.id.rl_switch_push, "field 'mRlSwitchPush'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicManageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once unbound.
    target.mSdIcon = null;
    target.mTvModuleTyoe = null;
    target.mTvModuleDes = null;
    target.mRlMsg = null;
    target.mRlSwitchPush = null;
  }
}
