/*
 * Finds the password field and next button by id under the source view and assigns them to the
 * activity's fields. unbind clears both once; a repeated call throws IllegalStateException because
 * the target reference is already null.
 */
package com.torderel.platform.activity.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ClearTextEditView;

public class CheckLoginPasswordActivity_ViewBinding implements Unbinder {
  private CheckLoginPasswordActivity target;

  public CheckLoginPasswordActivity_ViewBinding(CheckLoginPasswordActivity target, View source) {
    this.target = target;

    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", ClearTextEditView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    CheckLoginPasswordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEtLoginPassword = null;
    target.mBtnNext = null;
  }
}
