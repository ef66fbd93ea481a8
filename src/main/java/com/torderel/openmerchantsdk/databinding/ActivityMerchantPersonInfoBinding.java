/*
 * Connects the activity_merchant_person_info layout to typed references for its text input, icon,
 * layouts, RecyclerView, a custom view, many text views and a nested toolbar binding. It also
 * holds two variables: the activity and a MerchantPersonInfoViewModel. The static inflate and bind
 * overloads either inflate that layout or attach to an existing view. Each ends in a
 * ViewDataBinding call with the layout id and a binding component, using the default component
 * when none is given. Subclasses implement setAct and setModel. getAct and getModel return mAct
 * and mModel as stored, which is null until a subclass assigns them.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantPersonInfoViewModel;

public abstract class ActivityMerchantPersonInfoBinding extends ViewDataBinding {
  /**
   * All view fields are final and assigned once in the constructor, so a binding keeps the same
   * view objects for its whole life.
   */
  @NonNull
  public final EditText cardNumberEt;

  @NonNull
  public final ImageView cardNumberRepeatIconTv;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final LinearLayout openBusinessProgressLayout;

  @NonNull
  public final LinearLayout openProgressLayout;

  @NonNull
  public final RecyclerView photoRv;

  /**
   * This is a binding for the included toolbar layout rather than a plain view, so it carries its
   * own variables and rebinding.
   */
  @NonNull
  public final ViewToolbarBinding tb;

  @NonNull
  public final TxEditTxCustomView tetcName;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tv26;

  @NonNull
  public final TextView tv27;

  @NonNull
  public final TextView tv28;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  /**
   * The binding variables are protected so the concrete subclass can write them from its setter
   * implementations.
   */
  protected OpenMerchantPersonInfoActivity mAct;

  protected MerchantPersonInfoViewModel mModel;

  /**
   * Parameters follow the alphabetical order of the field names, not their order in the layout:
   * tv21 to tv28 come before tv3. Callers must pass views in exactly this sequence. Since most
   * parameters are TextView, passing two in swapped order still compiles but fills the wrong
   * fields.
   */
  protected ActivityMerchantPersonInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText cardNumberEt, ImageView cardNumberRepeatIconTv,
      RelativeLayout layout1, RelativeLayout layout2, LinearLayout openBusinessProgressLayout,
      LinearLayout openProgressLayout, RecyclerView photoRv, ViewToolbarBinding tb,
      TxEditTxCustomView tetcName, TextView tv1, TextView tv2, TextView tv21, TextView tv22,
      TextView tv23, TextView tv24, TextView tv25, TextView tv26, TextView tv27, TextView tv28,
      TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv7, TextView tv8) {
    // The base class gets the root view and the observed field count; the view references are only
    // stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumberEt = cardNumberEt;
    this.cardNumberRepeatIconTv = cardNumberRepeatIconTv;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.openBusinessProgressLayout = openBusinessProgressLayout;
    this.openProgressLayout = openProgressLayout;
    this.photoRv = photoRv;
    this.tb = tb;
    this.tetcName = tetcName;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.tv26 = tv26;
    this.tv27 = tv27;
    this.tv28 = tv28;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
  }

  /**
   * Abstract: whether setting the activity marks anything for rebinding is left to the
   * implementation.
   */
  public abstract void setAct(@Nullable OpenMerchantPersonInfoActivity act);

  @Nullable
  public OpenMerchantPersonInfoActivity getAct() {
    return mAct;
  }

  /**
   * Also abstract: getModel sees the new value only once the implementation has assigned mModel.
   */
  public abstract void setModel(@Nullable MerchantPersonInfoViewModel model);

  @Nullable
  public MerchantPersonInfoViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityMerchantPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, keeping one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMerchantPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMerchantPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The cast assumes the layout's binding is this type or a subclass of it.
    return (ActivityMerchantPersonInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_person_info, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityMerchantPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null root and false, the returned view has no parent and must be added by the caller.
    return (ActivityMerchantPersonInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_person_info, null, false, _bindingComponent);
  }

  public static ActivityMerchantPersonInfoBinding bind(@NonNull View view) {
    // Uses the default component, so it behaves like the deprecated overload given
    // DataBindingUtil's default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantPersonInfoBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Attaches to an already inflated view; the layout id selects which binding to create for it.
    return (ActivityMerchantPersonInfoBinding)bind(_bindingComponent, view, R.layout.activity_merchant_person_info);
  }
}
