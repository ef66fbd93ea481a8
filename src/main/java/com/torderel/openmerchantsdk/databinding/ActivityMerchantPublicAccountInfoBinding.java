/*
 * Declares the view handles and variables of the public account info layout, and the static
 * factories that inflate or bind it. A subclass supplies the mapped views through the constructor
 * and implements setModel and setAct to fill mModel and mAct, which the getters expose. Each
 * inflate and bind overload ends in inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_merchant_public_account_info, so that layout id is fixed for this type.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;

public abstract class ActivityMerchantPublicAccountInfoBinding extends ViewDataBinding {

    /**
     * Views of the layout, exposed for the activity to read and update directly; they are set once
     * in the constructor.
     */
    public final com.torderel.openmerchantsdk.ui.TxEditTxCustomView accountNameTtv;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankAddrTcv;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankNameTcv;
    public final android.widget.EditText cardNumberEt;
    public final android.widget.ImageView cardNumberRepeatIconTv;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView infoBankBranchTiv;
    public final com.torderel.openmerchantsdk.ui.IvTvCustomView ivBankCardPositive;
    /**
     * Typed only as a plain View, so callers cast it before using any subclass method.
     */
    public final android.view.View ivPrivateProtocol;
    /**
     * Binding of the included toolbar layout, not a view.
     */
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    /**
     * Filled in by the subclass's setModel and setAct; each stays null until its setter runs.
     */
    protected com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel mModel;
    protected com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantPublicAccountInfoActivity mAct;

    /**
     * _localFieldCount tells the base class how many observables the subclass may register.
     */
    protected ActivityMerchantPublicAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torderel.openmerchantsdk.ui.TxEditTxCustomView accountNameTtv, com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankAddrTcv, com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankNameTcv, android.widget.EditText cardNumberEt, android.widget.ImageView cardNumberRepeatIconTv, com.torderel.openmerchantsdk.ui.TxTxIvCustomView infoBankBranchTiv, com.torderel.openmerchantsdk.ui.IvTvCustomView ivBankCardPositive, android.view.View ivPrivateProtocol, com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNameTtv = accountNameTtv;
        this.bankAddrTcv = bankAddrTcv;
        this.bankNameTcv = bankNameTcv;
        this.cardNumberEt = cardNumberEt;
        this.cardNumberRepeatIconTv = cardNumberRepeatIconTv;
        this.infoBankBranchTiv = infoBankBranchTiv;
        this.ivBankCardPositive = ivBankCardPositive;
        this.ivPrivateProtocol = ivPrivateProtocol;
        this.tb = tb;
    }
    public abstract void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel Model);
    public com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel getModel() {
        return mModel;
    }
    public abstract void setAct(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantPublicAccountInfoActivity Act);
    public com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantPublicAccountInfoActivity getAct() {
        return mAct;
    }

    /**
     * Delegates with the default component from DataBindingUtil; root is the parent and
     * attachToRoot says whether to add the view to it.
     */
    public static ActivityMerchantPublicAccountInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the inflated root gets no parent layout params.
     */
    public static ActivityMerchantPublicAccountInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantPublicAccountInfoBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return (ActivityMerchantPublicAccountInfoBinding)inflateInternal(inflater, R.layout.activity_merchant_public_account_info, null, false, _bindingComponent);
    }
    @Deprecated
    public static ActivityMerchantPublicAccountInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (ActivityMerchantPublicAccountInfoBinding)inflateInternal(inflater, R.layout.activity_merchant_public_account_info, root, attachToRoot, _bindingComponent);
    }
    /**
     * Attaches a binding to an existing view of this layout through the default component, then
     * casts the result to this type.
     */
    public static ActivityMerchantPublicAccountInfoBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantPublicAccountInfoBinding bind(View view, Object _bindingComponent) {
        return (ActivityMerchantPublicAccountInfoBinding)bind(_bindingComponent, view, R.layout.activity_merchant_public_account_info);
    }
}
