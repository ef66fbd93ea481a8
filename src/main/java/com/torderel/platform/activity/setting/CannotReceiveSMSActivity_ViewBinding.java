/*
 * Finds the call-server button by id under the source view and assigns it to the activity's field.
 * unbind nulls that field once; a second call throws IllegalStateException because the target is
 * already cleared.
 */
package com.torderel.platform.activity.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class CannotReceiveSMSActivity_ViewBinding implements Unbinder {
  private CannotReceiveSMSActivity target;

  public CannotReceiveSMSActivity_ViewBinding(CannotReceiveSMSActivity target, View source) {
    this.target = target;

    target.mBtnCannotReceiveSmsCallServer = Utils.findRequiredViewAsType(source, R.id.btn_cannot_receive_sms_call_server, "field 'mBtnCannotReceiveSmsCallServer'", Button.class);
  }

  @Override
  public void unbind() {
    CannotReceiveSMSActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBtnCannotReceiveSmsCallServer = null;
  }
}
