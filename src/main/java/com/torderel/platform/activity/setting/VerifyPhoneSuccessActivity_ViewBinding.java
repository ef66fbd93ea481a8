/*
 * Binds eight views of the verification result page to the activity's fields: the title bar parts,
 * both result layouts and their buttons. Construction fails if any id is missing or has another
 * type, so the layout must contain every listed view. unbind may run once; it clears its own
 * reference and then nulls each field it set.
 */
package com.torderel.platform.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class VerifyPhoneSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private VerifyPhoneSuccessActivity target;

  public VerifyPhoneSuccessActivity_ViewBinding(VerifyPhoneSuccessActivity target, View source) {
    this.target = target;

    target.bgTitleLayout = Utils.findRequiredViewAsType(source, R.id.realAuthTitle, "field 'bgTitleLayout'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title'", TextView.class);
    target.layoutSuccessed = Utils.findRequiredViewAsType(source, R.id.layout_successed, "field 'layoutSuccessed'", LinearLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.layoutUnSuccess = Utils.findRequiredViewAsType(source, R.id.layout_unsuccess, "field 'layoutUnSuccess'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
  }

  @Override
  public void unbind() {
    VerifyPhoneSuccessActivity target = this.target;
    // A repeated unbind throws here because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so they must not be used once the bindings
    // have been released.
    target.bgTitleLayout = null;
    target.back = null;
    target.title = null;
    target.layoutSuccessed = null;
    target.btnSure = null;
    target.layoutUnSuccess = null;
    target.btnBack = null;
    target.btnReload = null;
  }
}
