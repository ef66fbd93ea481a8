/*
 * Fills the six view fields of PushMsgDialog from a source view and clears them again on unbind.
 * Each lookup goes through Utils.findRequiredViewAsType, which throws when the id is absent or the
 * view has another type, naming the field in its message.
 */
package com.torderel.platform.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class PushMsgDialog_ViewBinding implements Unbinder {
  private PushMsgDialog target;

  public PushMsgDialog_ViewBinding(PushMsgDialog target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTv'", TextView.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    target.mBtnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'mBtnCancle'", Button.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PushMsgDialog target = this.target;
    // Unbind works only once. The first call clears target, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views.
    target.mTitleTv = null;
    target.mMsgTv = null;
    target.mOkBtn = null;
    target.mBtnSure = null;
    target.mBtnCancle = null;
    target.mLlBtn = null;
  }
}
