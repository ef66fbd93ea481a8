/*
 * Connects a DynamicModuleAdapter.ViewHolder to its item view: the constructor looks up the icon
 * view, four text views and the clickable RelativeLayout by id and stores them in the holder, and
 * unbind clears them again.
 */
package com.torderel.platform.adapter.dynamic;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;

public class DynamicModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicModuleAdapter.ViewHolder target;

  public DynamicModuleAdapter$ViewHolder_ViewBinding(DynamicModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when the id is missing from the layout or the view
    // has another type; the quoted field name is used in that error.
    target.sdType = Utils.findRequiredViewAsType(source, R.id.sd_type, "field 'sdType'", SimpleDraweeView.class);
    target.tvNewMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_new_msg_num, "field 'tvNewMsgNum'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvLatestMsg = Utils.findRequiredViewAsType(source, R.id.tv_latest_msg, "field 'tvLatestMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlDynamicItem = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_item, "field 'rlDynamicItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DynamicModuleAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdType = null;
    target.tvNewMsgNum = null;
    target.tvTypeName = null;
    target.tvLatestMsg = null;
    target.tvTime = null;
    target.rlDynamicItem = null;
  }
}
