/*
 * Connects a DynamicMessageAdapter.ViewHolder to its item view. The constructor looks up eight
 * child views by id and assigns them to the holder's fields, taking mVLine as a plain View and the
 * others as TextView, RelativeLayout or LinearLayout. unbind nulls the stored holder and then each
 * of those fields, so the holder no longer references the views.
 */
package com.torderel.platform.adapter.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class DynamicMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicMessageAdapter.ViewHolder target;

  public DynamicMessageAdapter$ViewHolder_ViewBinding(DynamicMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'mTvJump'", TextView.class);
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'mRlMsg'", RelativeLayout.class);
    // findRequiredView needs no type argument because mVLine is declared as a plain View.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mLlNewMsg = Utils.findRequiredViewAsType(source, R.id.ll_new_msg, "field 'mLlNewMsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DynamicMessageAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvStatus = null;
    target.mTvMsg = null;
    target.mTvJump = null;
    target.mRlMsg = null;
    target.mVLine = null;
    target.mLlNewMsg = null;
  }
}
