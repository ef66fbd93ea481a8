/*
 * Fills three view fields of NewBusinessAreaActivity from a view tree and sets them back to null
 * on unbind.
 */
package com.torderel.platform.liveneess.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

/**
 * Butter Knife binding that fills NewBusinessAreaActivity's view fields from the inflated layout.
 */
public class NewBusinessAreaActivity_ViewBinding implements Unbinder {
  private NewBusinessAreaActivity target;

  public NewBusinessAreaActivity_ViewBinding(NewBusinessAreaActivity target) {
    // The one-argument constructor uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public NewBusinessAreaActivity_ViewBinding(NewBusinessAreaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // string names the field in that error.
    target.mRlMyAccountInfo = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlMyAccountInfo'", RelativeLayout.class);
    target.mBusinessAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_business_area, "field 'mBusinessAreaTv'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    NewBusinessAreaActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlMyAccountInfo = null;
    target.mBusinessAreaTv = null;
    target.mBtnNext = null;
  }
}
