/*
 * Connects the five views in BankBranchActivity's layout to its fields by id, and clears them
 * again on unbind. The constructor needs the layout already set, since every lookup requires a
 * view of the expected type to be present.
 */
package com.torderel.platform.activity.bank;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ClearTextEditView;

public class BankBranchActivity_ViewBinding implements Unbinder {
  private BankBranchActivity target;

  /**
   * source is the view tree being searched. A missing id or a view of another class makes
   * findRequiredViewAsType throw, and the message names the field.
   */
  public BankBranchActivity_ViewBinding(BankBranchActivity target, View source) {
    this.target = target;

    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", ClearTextEditView.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mSearchBtn'", Button.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mResultTv'", TextView.class);
    target.mSearchBranchTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_search_branch_tips, "field 'mSearchBranchTipsTv'", TextView.class);
    target.mBankBranchLv = Utils.findRequiredViewAsType(source, R.id.lv_bank_branch, "field 'mBankBranchLv'", ListView.class);
  }

  @Override
  public void unbind() {
    BankBranchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call. The activity's view
    // fields are then set to null one by one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mSearchBtn = null;
    target.mResultTv = null;
    target.mSearchBranchTipsTv = null;
    target.mBankBranchLv = null;
  }
}
