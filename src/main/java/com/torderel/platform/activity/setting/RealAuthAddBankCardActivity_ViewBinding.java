/*
 * Wires a RealAuthAddBankCardActivity to its inflated layout. The constructor looks up nine views
 * in the source view by resource id and stores each one, cast to its widget type, in a field of
 * the activity. unbind later nulls those same fields. The binding keeps the activity as its target
 * until unbind runs, so unbind must be called at most once after construction.
 */
package com.torderel.platform.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ClearTextEditView;

public class RealAuthAddBankCardActivity_ViewBinding implements Unbinder {
  private RealAuthAddBankCardActivity target;

  /**
   * Each lookup passes a field description, so a required view that is absent or of the wrong type
   * can be reported by field name rather than only by id.
   */
  public RealAuthAddBankCardActivity_ViewBinding(RealAuthAddBankCardActivity target, View source) {
    this.target = target;

    target.bgTitleLayout = Utils.findRequiredViewAsType(source, R.id.realAuthTitle, "field 'bgTitleLayout'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name_tv_right, "field 'name'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card_tv_right, "field 'idCard'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.clearTextEditView = Utils.findRequiredViewAsType(source, R.id.ci_bank, "field 'clearTextEditView'", ClearTextEditView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  public void unbind() {
    RealAuthAddBankCardActivity target = this.target;
    // Clearing target before the fields means a second unbind fails with this exception instead of
    // quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgTitleLayout = null;
    target.back = null;
    target.title = null;
    target.name = null;
    target.idCard = null;
    target.scan = null;
    target.clear = null;
    target.clearTextEditView = null;
    target.btnSure = null;
  }
}
