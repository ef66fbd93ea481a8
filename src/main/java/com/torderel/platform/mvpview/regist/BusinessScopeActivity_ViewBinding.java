/*
 * Fills three view fields of BusinessScopeActivity from a view tree and sets them back to null on
 * unbind.
 */
package com.torderel.platform.mvpview.regist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.CommonItemView;

/**
 * Butter Knife binding that fills BusinessScopeActivity's view fields from the inflated layout.
 */
public class BusinessScopeActivity_ViewBinding implements Unbinder {
  private BusinessScopeActivity target;

  public BusinessScopeActivity_ViewBinding(BusinessScopeActivity target) {
    // The decor view of the window is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessScopeActivity_ViewBinding(BusinessScopeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view's type does not match. The
    // string names the field in that error.
    target.cIview = Utils.findRequiredViewAsType(source, R.id.ci_bus_scope, "field 'cIview'", CommonItemView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.tvCurrentScope = Utils.findRequiredViewAsType(source, R.id.tv_current_scope, "field 'tvCurrentScope'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessScopeActivity target = this.target;
    // A second unbind throws. The target is released before its fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cIview = null;
    target.btnSure = null;
    target.tvCurrentScope = null;
  }
}
