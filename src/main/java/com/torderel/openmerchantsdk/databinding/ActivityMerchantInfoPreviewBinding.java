/*
 * Data-binding base class for the merchant info preview layout,
 * R.layout.activity_merchant_info_preview. It exposes the layout's ID'd views as final fields,
 * including the toolbar's own binding. It also holds the two layout variables, the activity and
 * the view model, which the concrete subclass's setters fill in. The static inflate and bind
 * factories turn a LayoutInflater or an existing view into a binding. When no component is given,
 * they use DataBindingUtil's default component.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantInfoPreviewViewModel;

public abstract class ActivityMerchantInfoPreviewBinding extends ViewDataBinding {
  public final Button btnCommit;

  public final ImageView ivChooseFastCheck;

  public final TxTxIvCustomView merchantNameTv;

  public final RecyclerView openRv;

  public final TxTxIvCustomView personInfoTtiv;

  /**
   * Binding of the included toolbar layout, not a plain View, so its own bound values are
   * refreshed through that nested binding.
   */
  public final ViewToolbarBinding tb;

  public final TextView tvCashBoxProtocol;

  /**
   * Read by getAct; only the subclass's setAct writes it.
   */
  protected MerchantInfoPreviewActivity mAct;

  protected MerchantInfoPreviewViewModel mModel;

  /**
   * Called by the generated subclass after it has mapped the hierarchy; each view argument comes
   * from its slot in that binding array.
   */
  protected ActivityMerchantInfoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, ImageView ivChooseFastCheck, TxTxIvCustomView merchantNameTv,
      RecyclerView openRv, TxTxIvCustomView personInfoTtiv, ViewToolbarBinding tb,
      TextView tvCashBoxProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.ivChooseFastCheck = ivChooseFastCheck;
    this.merchantNameTv = merchantNameTv;
    this.openRv = openRv;
    this.personInfoTtiv = personInfoTtiv;
    this.tb = tb;
    this.tvCashBoxProtocol = tvCashBoxProtocol;
  }

  public abstract void setAct(MerchantInfoPreviewActivity act);

  public MerchantInfoPreviewActivity getAct() {
    return mAct;
  }

  public abstract void setModel(MerchantInfoPreviewViewModel model);

  public MerchantInfoPreviewViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  public static ActivityMerchantInfoPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantInfoPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates this fixed layout ID, and the cast to this type relies on the layout generating
    // this binding class.
    return ViewDataBinding.<ActivityMerchantInfoPreviewBinding>inflateInternal(inflater, R.layout.activity_merchant_info_preview, root, attachToRoot, component);
  }

  public static ActivityMerchantInfoPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantInfoPreviewBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the inflated root has no layout parameters from a container.
    return ViewDataBinding.<ActivityMerchantInfoPreviewBinding>inflateInternal(inflater, R.layout.activity_merchant_info_preview, null, false, component);
  }

  public static ActivityMerchantInfoPreviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchantInfoPreviewBinding bind(View view,
      Object component) {
    // Builds the binding for a view that was already inflated from this layout.
    return (ActivityMerchantInfoPreviewBinding)bind(component, view, R.layout.activity_merchant_info_preview);
  }
}
