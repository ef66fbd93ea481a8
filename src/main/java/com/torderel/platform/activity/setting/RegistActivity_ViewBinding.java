/*
 * Binds eight views of the registration layout to RegistActivity's fields and releases them again.
 * The constructor looks up each id under the source view with Utils.findRequiredViewAsType, which
 * fails when a view is missing or has another type, so the layout and the field types must agree.
 * unbind may run only once after construction: it drops its own reference first and then nulls
 * every field it set.
 */
package com.torderel.platform.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and the first unbind. Null here marks the
   * bindings as already cleared.
   */
  private RegistActivity target;

  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    target.mRegisterMobileEt = Utils.findRequiredViewAsType(source, R.id.register_mobile, "field 'mRegisterMobileEt'", ClearTextEditView.class);
    target.mVerifyEt = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'mVerifyEt'", ClearTextEditView.class);
    target.mGetVerifyBtn = Utils.findRequiredViewAsType(source, R.id.get_verify_btn, "field 'mGetVerifyBtn'", Button.class);
    target.mRegisterNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'mRegisterNextBtn'", NextButton.class);
    target.mTvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'mTvSn'", TextView.class);
    target.mCteRgName = Utils.findRequiredViewAsType(source, R.id.cte_rg_name, "field 'mCteRgName'", ClearTextEditView.class);
    target.mCteRgIdCard = Utils.findRequiredViewAsType(source, R.id.cte_rg_id_card, "field 'mCteRgIdCard'", ClearTextEditView.class);
    target.mLlSafe = Utils.findRequiredViewAsType(source, R.id.ll_safe, "field 'mLlSafe'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind lands here because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterMobileEt = null;
    target.mVerifyEt = null;
    target.mGetVerifyBtn = null;
    target.mRegisterNextBtn = null;
    target.mTvSn = null;
    target.mCteRgName = null;
    target.mCteRgIdCard = null;
    target.mLlSafe = null;
  }
}
