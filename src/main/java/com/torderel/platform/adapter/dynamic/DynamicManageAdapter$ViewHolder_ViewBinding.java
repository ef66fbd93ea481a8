/*
 * Connects a DynamicManageAdapter.ViewHolder to its item view: the constructor finds the switch
 * with id st and stores it in the holder's mSt field, and unbind clears that field and the stored
 * holder.
 */
package com.torderel.platform.adapter.dynamic;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class DynamicManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicManageAdapter.ViewHolder target;

  public DynamicManageAdapter$ViewHolder_ViewBinding(DynamicManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mSt = Utils.findRequiredViewAsType(source, R.id.st, "field 'mSt'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    DynamicManageAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSt = null;
  }
}
