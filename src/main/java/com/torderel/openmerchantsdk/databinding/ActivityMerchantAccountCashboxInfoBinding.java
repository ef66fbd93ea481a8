/*
 * Gives typed access to the views of the legal-person settlement-account screen and to two layout
 * variables: the screen's activity and its MerchantAccountInfoViewModel. The constructor only
 * copies the views found in the layout into final fields, which never change afterwards. The
 * activity and model sit in protected fields read by getAct and getModel, while the matching
 * setters are abstract, so a subclass implements them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, always with
 * activity_merchant_account_cashbox_info, so the cast on the result matches; overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;

/**
 * Binding for activity_merchant_account_cashbox_info, the legal-person settlement-account screen: account name, card number, the bank rows, the photo list and the included toolbar.
 */
public abstract class ActivityMerchantAccountCashboxInfoBinding extends ViewDataBinding {
    public final com.torderel.openmerchantsdk.ui.TxEditTxCustomView accountNameTcv;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankAddrTcv;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankBranchTcv;
    public final android.widget.EditText cardNumberEt;
    public final android.widget.ImageView cardNumberRepeatIconTv;
    public final android.widget.LinearLayout llOpeningCertificate;
    public final android.widget.LinearLayout llPrivatePhoto;
    public final android.support.v7.widget.RecyclerView photoRv;
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    /**
     * Read by getAct; holds null until a value is stored here.
     */
    protected com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity mAct;
    protected com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel mModel;

    /**
     * Views arrive by position, and some share a type: bankAddrTcv and bankBranchTcv are both
     * TxTxIvCustomView, and llOpeningCertificate and llPrivatePhoto are both LinearLayout, so
     * swapping either pair in a call still compiles while binding the wrong view.
     */
    protected ActivityMerchantAccountCashboxInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torderel.openmerchantsdk.ui.TxEditTxCustomView accountNameTcv, com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankAddrTcv, com.torderel.openmerchantsdk.ui.TxTxIvCustomView bankBranchTcv, android.widget.EditText cardNumberEt, android.widget.ImageView cardNumberRepeatIconTv, android.widget.LinearLayout llOpeningCertificate, android.widget.LinearLayout llPrivatePhoto, android.support.v7.widget.RecyclerView photoRv, com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNameTcv = accountNameTcv;
        this.bankAddrTcv = bankAddrTcv;
        this.bankBranchTcv = bankBranchTcv;
        this.cardNumberEt = cardNumberEt;
        this.cardNumberRepeatIconTv = cardNumberRepeatIconTv;
        this.llOpeningCertificate = llOpeningCertificate;
        this.llPrivatePhoto = llPrivatePhoto;
        this.photoRv = photoRv;
        this.tb = tb;
    }
    /**
     * Abstract; getAct only returns mAct, so its value depends on what the subclass stores here.
     */
    public abstract void setAct(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity Act);
    public com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity getAct() {
        return mAct;
    }
    /**
     * getModel returns whatever was last passed here, and null before the first call.
     */
    public abstract void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel Model);
    public com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel getModel() {
        return mModel;
    }
    /**
     * Supplies the default component and hands on to the four-argument inflate below.
     */
    public static ActivityMerchantAccountCashboxInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantAccountCashboxInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityMerchantAccountCashboxInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_account_cashbox_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityMerchantAccountCashboxInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantAccountCashboxInfoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the root view is unattached and gets no layout params from a
        // container.
        return (ActivityMerchantAccountCashboxInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_account_cashbox_info, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_merchant_account_cashbox_info layout.
     */
    public static ActivityMerchantAccountCashboxInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantAccountCashboxInfoBinding bind(View view, Object bindingComponent) {
        // Looks the binding up by the activity_merchant_account_cashbox_info id, which is why
        // casting the result to this class matches the layout asked for.
        return (ActivityMerchantAccountCashboxInfoBinding)bind(bindingComponent, view, R.layout.activity_merchant_account_cashbox_info);
    }
}
