/*
 * Gives the merchant group detail screen its included toolbar binding and the two variables the
 * layout binds: the MerchantGroupDetailInfoActivity and the MerchantGroupDetailInfoViewModel. No
 * other view is exposed as a field, so code that needs another view must look it up from
 * getRoot(). Instances come from inflate or bind, and the screen passes its variables in through
 * setAct and setModel.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;

/**
 * Binding for activity_merchant_group_detail_info: the group merchant's details and the included toolbar.
 */
public abstract class ActivityMerchantGroupDetailInfoBinding extends ViewDataBinding {
    /**
     * tb wraps the included toolbar layout, which has its own binding; its Toolbar is tb.toolbar.
     */
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    /**
     * Both variable fields start as null, because neither has an initializer and the constructor
     * sets only tb.
     */
    protected com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity mAct;
    protected com.torderel.openmerchantsdk.viewmodel.MerchantGroupDetailInfoViewModel mModel;

    /**
     * _localFieldCount is passed to ViewDataBinding unchanged; it counts the observable objects
     * the layout's expressions listen to.
     */
    protected ActivityMerchantGroupDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tb = tb;
    }
    /**
     * Abstract, so the concrete binding decides how the activity is kept in mAct; getAct only
     * returns it.
     */
    public abstract void setAct(com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity Act);
    public com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity getAct() {
        return mAct;
    }
    /**
     * getModel returns whatever was last passed here, and null before the first call.
     */
    public abstract void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantGroupDetailInfoViewModel Model);
    public com.torderel.openmerchantsdk.viewmodel.MerchantGroupDetailInfoViewModel getModel() {
        return mModel;
    }
    /**
     * Forwards with DataBindingUtil.getDefaultComponent(), which is null unless the app set one.
     * root and attachToRoot follow LayoutInflater's rules.
     */
    public static ActivityMerchantGroupDetailInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantGroupDetailInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityMerchantGroupDetailInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_group_detail_info, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and does not attach, so the root's layout params are left to
     * whatever adds the view.
     */
    public static ActivityMerchantGroupDetailInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantGroupDetailInfoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityMerchantGroupDetailInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_group_detail_info, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_merchant_group_detail_info layout.
     */
    public static ActivityMerchantGroupDetailInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bindingComponent is typed Object; ViewDataBinding.bind expects a DataBindingComponent or
     * null and binds the view tree that is already inflated.
     */
    @Deprecated
    public static ActivityMerchantGroupDetailInfoBinding bind(View view, Object bindingComponent) {
        return (ActivityMerchantGroupDetailInfoBinding)bind(bindingComponent, view, R.layout.activity_merchant_group_detail_info);
    }
}
