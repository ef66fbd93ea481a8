/*
 * Butter Knife binding for Regist2InfoListActivity. The constructors look up the four views in a
 * source view and assign them to the activity's fields, and unbind clears those fields again.
 */
package com.torderel.platform.mvpview.regist;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;

/**
 * Butter Knife binding that fills Regist2InfoListActivity's view fields from the inflated layout.
 */
public class Regist2InfoListActivity_ViewBinding implements Unbinder {
  private Regist2InfoListActivity target;

  public Regist2InfoListActivity_ViewBinding(Regist2InfoListActivity target) {
    // The activity form searches the window's decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public Regist2InfoListActivity_ViewBinding(Regist2InfoListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type; the quoted field name
    // is used in that error message.
    target.itemBank = Utils.findRequiredViewAsType(source, R.id.item_bank, "field 'itemBank'", ItemTrueOrNotIconRelativeLayout.class);
    target.itemIdCard = Utils.findRequiredViewAsType(source, R.id.item_idcard, "field 'itemIdCard'", ItemTrueOrNotIconRelativeLayout.class);
    target.itemFace = Utils.findRequiredViewAsType(source, R.id.item_face, "field 'itemFace'", ItemTrueOrNotIconRelativeLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    Regist2InfoListActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBank = null;
    target.itemIdCard = null;
    target.itemFace = null;
    target.btnSubmit = null;
  }
}
