/*
 * Gives typed access to the open merchant layout: its image button, modify-number text and
 * included toolbar, plus the activity variable that setAct stores in mAct. Every static inflate
 * and bind overload ends in the base class's inflateInternal or bind for
 * R.layout.activity_open_merchant, and the overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;

public abstract class ActivityOpenMerchantBinding extends ViewDataBinding {
  public final ImageButton openMerchantIb;

  public final ViewToolbarBinding tb;

  public final TextView tvModifyNum;

  /**
   * Read through getAct; only a subclass's setAct assigns it.
   */
  protected OpenMerchantActivity mAct;

  /**
   * _localFieldCount is the number of observable slots the subclass listens to; the view arguments
   * are stored as given.
   */
  protected ActivityOpenMerchantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton openMerchantIb, ViewToolbarBinding tb, TextView tvModifyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openMerchantIb = openMerchantIb;
    this.tb = tb;
    this.tvModifyNum = tvModifyNum;
  }

  public abstract void setAct(OpenMerchantActivity Act);

  public OpenMerchantActivity getAct() {
    return mAct;
  }

  public static ActivityOpenMerchantBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenMerchantBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root, and root is still used for
    // layout parameters either way.
    return (ActivityOpenMerchantBinding)inflateInternal(inflater, R.layout.activity_open_merchant, root, attachToRoot, bindingComponent);
  }

  public static ActivityOpenMerchantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenMerchantBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent, so the root view comes back unattached.
    return (ActivityOpenMerchantBinding)inflateInternal(inflater, R.layout.activity_open_merchant, null, false, bindingComponent);
  }

  public static ActivityOpenMerchantBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenMerchantBinding bind(View view,
      Object bindingComponent) {
    // Wraps a view that is already inflated from this layout, and fails on the cast if the base
    // returns another binding type.
    return (ActivityOpenMerchantBinding)bind(bindingComponent, view, R.layout.activity_open_merchant);
  }
}
