/*
 * Gives the merchant detail screen typed access to its status picture, reason row, commit button
 * and included toolbar. The layout binds no variables, so there is no setAct or setModel. The
 * screen fills these views from code after it gets an instance from inflate or bind.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;

/**
 * Binding for activity_merchant_detail: the status picture, the audit reason and the commit button, and the included toolbar.
 */
public abstract class ActivityMerchantDetailBinding extends ViewDataBinding {
    public final android.widget.Button commitBt;
    public final android.widget.LinearLayout reasonLy;
    public final android.widget.TextView reasonTv;
    public final com.torderel.openmerchantsdk.widget.shaderview.ShaderView resultSdv;
    /**
     * tb is the included toolbar's binding, not a view; its Toolbar is tb.toolbar.
     */
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;

    /**
     * The views are assigned by position, and the constructor is protected, so callers get
     * instances from inflate or bind rather than calling it.
     */
    protected ActivityMerchantDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button commitBt, android.widget.LinearLayout reasonLy, android.widget.TextView reasonTv, com.torderel.openmerchantsdk.widget.shaderview.ShaderView resultSdv, com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitBt = commitBt;
        this.reasonLy = reasonLy;
        this.reasonTv = reasonTv;
        this.resultSdv = resultSdv;
        this.tb = tb;
    }
    /**
     * Forwards with DataBindingUtil.getDefaultComponent(), which is null unless the app set one;
     * root and attachToRoot follow LayoutInflater's rules.
     */
    public static ActivityMerchantDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityMerchantDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and does not attach, so the layout params of the root view are left
     * to whatever adds it.
     */
    public static ActivityMerchantDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityMerchantDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_detail, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_merchant_detail layout.
     */
    public static ActivityMerchantDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view tree that is already inflated instead of inflating a new one; the fixed layout
     * id lets the library choose this binding type for it.
     */
    @Deprecated
    public static ActivityMerchantDetailBinding bind(View view, Object bindingComponent) {
        return (ActivityMerchantDetailBinding)bind(bindingComponent, view, R.layout.activity_merchant_detail);
    }
}
