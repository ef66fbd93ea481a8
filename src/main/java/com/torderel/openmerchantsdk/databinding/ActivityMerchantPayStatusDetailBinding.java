/*
 * Connects the activity_merchant_pay_status_detail layout to typed view fields. Every static
 * inflate and bind method ends in a ViewDataBinding call with that layout id. Each passes either a
 * given binding component or DataBindingUtil's default one, and casts the result to this abstract
 * type. Subclasses implement setAct, which stores the activity that getAct returns. The two
 * ViewStubProxy fields wrap stubs whose content is inflated later, and tb holds the nested toolbar
 * binding rather than a plain view.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantpaystatus.MerchantPayStatusActivity;

public abstract class ActivityMerchantPayStatusDetailBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy failOpenVs;

  @NonNull
  public final TextView payNameTv;

  @NonNull
  public final ViewStubProxy successOpenVs;

  protected MerchantPayStatusActivity mAct;

  @NonNull
  public final ViewToolbarBinding tb;

  /**
   * Takes views the subclass has already resolved from the layout. _localFieldCount goes straight
   * to the base class as the number of observed local fields.
   */
  protected ActivityMerchantPayStatusDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy failOpenVs, TextView payNameTv,
      ViewStubProxy successOpenVs, ViewToolbarBinding tb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.failOpenVs = failOpenVs;
    this.payNameTv = payNameTv;
    this.successOpenVs = successOpenVs;
    this.tb = tb;
  }

  /**
   * getAct only reads mAct, so it returns null until an implementation of this method has stored
   * an activity.
   */
  public abstract void setAct(@Nullable MerchantPayStatusActivity act);

  @Nullable
  public MerchantPayStatusActivity getAct() {
    return mAct;
  }

  @NonNull
  public static ActivityMerchantPayStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This convenience overload forwards to the four-argument form with the default component, so
    // all inflation goes through one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMerchantPayStatusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMerchantPayStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates with the caller's parent and attach flag. The cast relies on the layout's binding
    // being this type or a subclass.
    return (ActivityMerchantPayStatusDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_pay_status_detail, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityMerchantPayStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null root and false, so the view is inflated without a parent and is not attached.
    return (ActivityMerchantPayStatusDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_pay_status_detail, null, false, _bindingComponent);
  }

  public static ActivityMerchantPayStatusDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantPayStatusDetailBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Binds a view that is already inflated; the layout id tells the base class which binding to
    // create for it.
    return (ActivityMerchantPayStatusDetailBinding)bind(_bindingComponent, view, R.layout.activity_merchant_pay_status_detail);
  }
}
