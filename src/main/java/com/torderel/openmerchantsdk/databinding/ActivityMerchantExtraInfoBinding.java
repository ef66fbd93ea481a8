/*
 * Typed access to the merchant extra-info screen's remark field, join-group row,
 * bank-company-merchant image, photo list and toolbar. It also holds the two variables its layout
 * binds: the MerchantExtraInfoActivity and the MerchantExtraInfoViewModel. An instance comes from
 * inflate or bind. The screen then supplies the variables through setAct and setModel, and getAct
 * and getModel read back the protected fields. The photo RecyclerView is exposed as a field, so
 * code can give it an adapter and a layout manager.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;

/**
 * Binding for activity_merchant_extra_info: the remark, the join-group row, the bank-company-merchant choice, the photo list and the included toolbar.
 */
public abstract class ActivityMerchantExtraInfoBinding extends ViewDataBinding {
    public final android.widget.EditText cetRemark;
    public final android.widget.ImageView ivChooseBankCompanyMerchant;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView joinGroupTcv;
    /**
     * RecyclerView skips layout until a LayoutManager is attached, so the photo list shows nothing
     * until a LayoutManager and an adapter are set.
     */
    public final android.support.v7.widget.RecyclerView photoRv;
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    /**
     * mAct and mModel have no initializer here, so both start as null.
     */
    protected com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity mAct;
    protected com.torderel.openmerchantsdk.viewmodel.MerchantExtraInfoViewModel mModel;

    /**
     * _localFieldCount is the number of observable objects the layout's expressions track; the
     * five views are assigned by position.
     */
    protected ActivityMerchantExtraInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText cetRemark, android.widget.ImageView ivChooseBankCompanyMerchant, com.torderel.openmerchantsdk.ui.TxTxIvCustomView joinGroupTcv, android.support.v7.widget.RecyclerView photoRv, com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cetRemark = cetRemark;
        this.ivChooseBankCompanyMerchant = ivChooseBankCompanyMerchant;
        this.joinGroupTcv = joinGroupTcv;
        this.photoRv = photoRv;
        this.tb = tb;
    }
    /**
     * Abstract, so the concrete binding implements how the activity is stored in mAct; getAct only
     * returns that field.
     */
    public abstract void setAct(com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity Act);
    public com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity getAct() {
        return mAct;
    }
    /**
     * getModel returns whatever was last passed here, and null before the first call.
     */
    public abstract void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantExtraInfoViewModel Model);
    public com.torderel.openmerchantsdk.viewmodel.MerchantExtraInfoViewModel getModel() {
        return mModel;
    }
    /**
     * Forwards with the default component. A non-null root gives layout params, and attachToRoot
     * true also adds the view to root.
     */
    public static ActivityMerchantExtraInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantExtraInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityMerchantExtraInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_extra_info, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * window or container.
     */
    public static ActivityMerchantExtraInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantExtraInfoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityMerchantExtraInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_extra_info, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_merchant_extra_info layout.
     */
    public static ActivityMerchantExtraInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bindingComponent is typed Object; ViewDataBinding.bind expects a DataBindingComponent or
     * null and then binds the given view against the fixed layout id.
     */
    @Deprecated
    public static ActivityMerchantExtraInfoBinding bind(View view, Object bindingComponent) {
        return (ActivityMerchantExtraInfoBinding)bind(bindingComponent, view, R.layout.activity_merchant_extra_info);
    }
}
