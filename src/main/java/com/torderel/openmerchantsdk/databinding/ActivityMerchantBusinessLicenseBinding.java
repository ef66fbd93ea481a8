/*
 * Holds typed references to the views of the business-license screen layout and to its two bound
 * variables, the view model and the activity. Concrete subclasses supply `setModel` and `setAct`,
 * which store the variable and schedule a rebind. The getters only return what was last stored.
 * The static `inflate` and `bind` helpers create an instance either by inflating
 * `R.layout.activity_merchant_business_license` or by attaching to an already inflated view. When
 * no binding component is given, they use `DataBindingUtil`'s default.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantBusinessLicenseActivity;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessLicenseViewModel;

public abstract class ActivityMerchantBusinessLicenseBinding extends ViewDataBinding {
  public final ImageView ivBig;

  public final ImageView ivSampleBusinessLicense;

  public final RecyclerView photoRv;

  /**
   * A nested binding for the included toolbar layout, not a plain view, so it has its own
   * variables and pending work.
   */
  public final ViewToolbarBinding tb;

  public final TxEditTxCustomView tetcBusinessLicense;

  public final TxEditTxCustomView tetcOrgCode;

  public final TxEditTxCustomView tetcTaxReg;

  public final TxTxIvCustomView ttiLicenseType;

  /**
   * Written only by the subclass setters. Before `setModel` or `setAct` is called, `getModel` and
   * `getAct` return null.
   */
  protected MerchantBusinessLicenseViewModel mModel;

  protected OpenMerchantBusinessLicenseActivity mAct;

  /**
   * The subclass looks up every view and passes it in. `_localFieldCount` is how many observable
   * slots the base class tracks for change callbacks.
   */
  protected ActivityMerchantBusinessLicenseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBig, ImageView ivSampleBusinessLicense,
      RecyclerView photoRv, ViewToolbarBinding tb, TxEditTxCustomView tetcBusinessLicense,
      TxEditTxCustomView tetcOrgCode, TxEditTxCustomView tetcTaxReg,
      TxTxIvCustomView ttiLicenseType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBig = ivBig;
    this.ivSampleBusinessLicense = ivSampleBusinessLicense;
    this.photoRv = photoRv;
    this.tb = tb;
    this.tetcBusinessLicense = tetcBusinessLicense;
    this.tetcOrgCode = tetcOrgCode;
    this.tetcTaxReg = tetcTaxReg;
    this.ttiLicenseType = ttiLicenseType;
  }

  public abstract void setModel(MerchantBusinessLicenseViewModel model);

  public MerchantBusinessLicenseViewModel getModel() {
    return mModel;
  }

  public abstract void setAct(OpenMerchantBusinessLicenseActivity act);

  public OpenMerchantBusinessLicenseActivity getAct() {
    return mAct;
  }

  /**
   * Inflates the layout under `root`. With `attachToRoot` false the view is not added to `root`,
   * but `root` still supplies layout parameters.
   */
  public static ActivityMerchantBusinessLicenseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the inflated root is not attached and gets no parent-derived layout
   * parameters.
   */
  public static ActivityMerchantBusinessLicenseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantBusinessLicenseBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (ActivityMerchantBusinessLicenseBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_business_license, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityMerchantBusinessLicenseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ActivityMerchantBusinessLicenseBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_business_license, root, attachToRoot, bindingComponent);
  }

  /**
   * Expects the root view of `activity_merchant_business_license`, already inflated, and wraps it
   * in a binding without inflating again.
   */
  public static ActivityMerchantBusinessLicenseBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantBusinessLicenseBinding bind(View view,
      Object bindingComponent) {
    return (ActivityMerchantBusinessLicenseBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_merchant_business_license);
  }
}
