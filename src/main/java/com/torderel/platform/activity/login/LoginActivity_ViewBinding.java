/*
 * Assigns LoginActivity's five view fields from views found by ID under a root view and clears
 * them again on unbind.
 */
package com.torderel.platform.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ClearTextEditView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * findRequiredViewAsType throws when an ID is missing or has the wrong type, naming the field in
   * its message.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mLoginAccountEt = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'mLoginAccountEt'", ClearTextEditView.class);
    target.mLoginPwdEt = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mLoginPwdEt'", ClearTextEditView.class);
    target.mLoginRememberMeCb = Utils.findRequiredViewAsType(source, R.id.cb_login_remember_me, "field 'mLoginRememberMeCb'", CheckBox.class);
    target.mFindPwdTv = Utils.findRequiredViewAsType(source, R.id.tv_find_password, "field 'mFindPwdTv'", TextView.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLoginBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null; the fields are nulled so
    // the activity holds no views afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginAccountEt = null;
    target.mLoginPwdEt = null;
    target.mLoginRememberMeCb = null;
    target.mFindPwdTv = null;
    target.mLoginBtn = null;
  }
}
