/*
 * Declares the view handles and variables of the protocol account info layout, and the static ways
 * to create or attach a binding for it. A concrete subclass passes the mapped views into the
 * constructor and implements setModel and setAct, which store into mModel and mAct for the getters
 * to return. Every inflate and bind overload ends in inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_merchant_protocol_account_info, so one layout id serves this type.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;

public abstract class ActivityMerchantProtocolAccountInfoBinding extends ViewDataBinding {

    /**
     * Views from the layout, exposed for the activity to use directly; each is assigned once in
     * the constructor and never replaced.
     */
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankAddrTcv;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankBranchTcv;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankNameTcv;
    public final android.widget.EditText cardNumberEt;
    public final android.widget.ImageView cardNumberRepeatIconTv;
    public final com.torderel.openmerchantsdk.ui.TxEditTxCustomView etAccountIdCard;
    public final com.torderel.openmerchantsdk.ui.TxEditTxCustomView etAccountName;
    public final android.support.v7.widget.RecyclerView photoRv;
    /**
     * Binding of the included toolbar layout rather than a plain view.
     */
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    /**
     * Written by the subclass's setModel and setAct; null until they are called.
     */
    protected com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel mModel;
    protected com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantProtocolAccountInfoActivity mAct;

    /**
     * _localFieldCount is how many observables the subclass can register for change callbacks.
     */
    protected ActivityMerchantProtocolAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankAddrTcv, com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankBranchTcv, com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankNameTcv, android.widget.EditText cardNumberEt, android.widget.ImageView cardNumberRepeatIconTv, com.torderel.openmerchantsdk.ui.TxEditTxCustomView etAccountIdCard, com.torderel.openmerchantsdk.ui.TxEditTxCustomView etAccountName, android.support.v7.widget.RecyclerView photoRv, com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankAddrTcv = bankAddrTcv;
        this.bankBranchTcv = bankBranchTcv;
        this.bankNameTcv = bankNameTcv;
        this.cardNumberEt = cardNumberEt;
        this.cardNumberRepeatIconTv = cardNumberRepeatIconTv;
        this.etAccountIdCard = etAccountIdCard;
        this.etAccountName = etAccountName;
        this.photoRv = photoRv;
        this.tb = tb;
    }
    public abstract void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel Model);
    public com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel getModel() {
        return mModel;
    }
    public abstract void setAct(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantProtocolAccountInfoActivity Act);
    public com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantProtocolAccountInfoActivity getAct() {
        return mAct;
    }

    /**
     * Uses the default binding component held by DataBindingUtil; attachToRoot decides whether the
     * inflated root is added to root.
     */
    public static ActivityMerchantProtocolAccountInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so no parent layout params are applied.
     */
    public static ActivityMerchantProtocolAccountInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantProtocolAccountInfoBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return (ActivityMerchantProtocolAccountInfoBinding)inflateInternal(inflater, R.layout.activity_merchant_protocol_account_info, null, false, _bindingComponent);
    }
    @Deprecated
    public static ActivityMerchantProtocolAccountInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (ActivityMerchantProtocolAccountInfoBinding)inflateInternal(inflater, R.layout.activity_merchant_protocol_account_info, root, attachToRoot, _bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component, and casts the
     * result to this type.
     */
    public static ActivityMerchantProtocolAccountInfoBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantProtocolAccountInfoBinding bind(View view, Object _bindingComponent) {
        return (ActivityMerchantProtocolAccountInfoBinding)bind(_bindingComponent, view, R.layout.activity_merchant_protocol_account_info);
    }
}
