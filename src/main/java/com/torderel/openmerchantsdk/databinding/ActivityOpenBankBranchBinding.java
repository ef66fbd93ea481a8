/*
 * Gives typed access to the bank branch layout: its input field, prompt area, sample text,
 * toolbar, and two view stubs that are inflated on demand. Every static inflate and bind overload
 * ends in the base class's inflateInternal or bind for R.layout.activity_open_bank_branch, and the
 * two-argument forms fill in the default DataBindingUtil component.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.bankbranch.OpenBankBranchActivity;
import com.torderel.openmerchantsdk.ui.ClearEditText;

public abstract class ActivityOpenBankBranchBinding extends ViewDataBinding {
  /**
   * The stubs are held as ViewStubProxy objects, because the stub view is replaced once it is
   * inflated and the proxy then keeps the inflated view and its binding.
   */
  public final ViewStubProxy bankVs;

  public final ClearEditText inputCet;

  public final ViewStubProxy notFoundVs;

  public final RelativeLayout promptRl;

  public final ViewToolbarBinding tb;

  public final TextView tvSample;

  /**
   * Set through the subclass's setAct and read back through getAct.
   */
  protected OpenBankBranchActivity mAct;

  protected ActivityOpenBankBranchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy bankVs, ClearEditText inputCet, ViewStubProxy notFoundVs,
      RelativeLayout promptRl, ViewToolbarBinding tb, TextView tvSample) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankVs = bankVs;
    this.inputCet = inputCet;
    this.notFoundVs = notFoundVs;
    this.promptRl = promptRl;
    this.tb = tb;
    this.tvSample = tvSample;
  }

  public abstract void setAct(OpenBankBranchActivity Act);

  public OpenBankBranchActivity getAct() {
    return mAct;
  }

  public static ActivityOpenBankBranchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenBankBranchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ActivityOpenBankBranchBinding)inflateInternal(inflater, R.layout.activity_open_bank_branch, root, attachToRoot, bindingComponent);
  }

  public static ActivityOpenBankBranchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenBankBranchBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root is returned detached, for the
    // caller to add.
    return (ActivityOpenBankBranchBinding)inflateInternal(inflater, R.layout.activity_open_bank_branch, null, false, bindingComponent);
  }

  public static ActivityOpenBankBranchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenBankBranchBinding bind(View view,
      Object bindingComponent) {
    // The view must be the root of this layout; the cast assumes that the base bind returns this
    // type.
    return (ActivityOpenBankBranchBinding)bind(bindingComponent, view, R.layout.activity_open_bank_branch);
  }
}
