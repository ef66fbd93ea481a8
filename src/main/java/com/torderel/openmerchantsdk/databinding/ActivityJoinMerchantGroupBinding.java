/*
 * Gives typed access to the join-merchant-group screen's views and to two layout variables, the
 * screen's activity and its list adapter. The view fields are final and set once in the
 * constructor. The variables sit in protected fields that getAct and getAdapter only read, and the
 * setters that fill them are abstract, so a subclass supplies them. As in the other bindings,
 * every inflate and bind overload ends in ViewDataBinding with the activity_join_merchant_group
 * layout, and the shorter overloads pass DataBindingUtil.getDefaultComponent().
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;

/**
 * Binding for activity_join_merchant_group: the search input, the result list and the included toolbar.
 */
public abstract class ActivityJoinMerchantGroupBinding extends ViewDataBinding {
    public final android.widget.EditText inputEt;
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    /**
     * Backs getAct; stays null until a value is stored here.
     */
    protected com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity mAct;
    protected com.torderel.openmerchantsdk.adapter.CustomAdapter mAdapter;

    protected ActivityJoinMerchantGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText inputEt, com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEt = inputEt;
        this.tb = tb;
    }
    /**
     * Abstract here, so what it does is up to the subclass; getAct only reads mAct.
     */
    public abstract void setAct(com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity Act);
    public com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity getAct() {
        return mAct;
    }
    /**
     * getAdapter returns whatever was last passed here, and null before the first call.
     */
    public abstract void setAdapter(com.torderel.openmerchantsdk.adapter.CustomAdapter Adapter);
    public com.torderel.openmerchantsdk.adapter.CustomAdapter getAdapter() {
        return mAdapter;
    }
    /**
     * attachToRoot decides whether the new view is added to root; a non-null root supplies layout
     * params either way.
     */
    public static ActivityJoinMerchantGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityJoinMerchantGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityJoinMerchantGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_join_merchant_group, root, attachToRoot, bindingComponent);
    }
    public static ActivityJoinMerchantGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityJoinMerchantGroupBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Without a parent the view is inflated detached and without layout params from a
        // container.
        return (ActivityJoinMerchantGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_join_merchant_group, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_join_merchant_group layout.
     */
    public static ActivityJoinMerchantGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityJoinMerchantGroupBinding bind(View view, Object bindingComponent) {
        // Looked up by the activity_join_merchant_group id, so the cast to this class matches the
        // layout asked for.
        return (ActivityJoinMerchantGroupBinding)bind(bindingComponent, view, R.layout.activity_join_merchant_group);
    }
}
