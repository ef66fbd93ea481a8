/*
 * Abstract binding for the merchant info upload layout. It holds a progress bar, the included
 * toolbar binding, a tip text view and an UploadMerchantInfoActivity variable. The inflate and
 * bind overloads without a component use the default DataBindingComponent and delegate to the
 * overloads that take one. Those overloads inflate or bind activity_upload_merchant_info and cast
 * the result to this type.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityUploadMerchantInfoBinding extends ViewDataBinding {
    public final android.widget.ProgressBar pb;
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    public final android.widget.TextView tvTip;
    /**
     * Written only by the subclass's setAct and read by getAct; it stays null until set.
     */
    protected com.torderel.openmerchantsdk.activity.UploadMerchantInfoActivity mAct;

    /**
     * Keeps the views found by the subclass in final fields so callers can reach the progress bar
     * and tip text directly.
     */
    protected ActivityUploadMerchantInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar pb
        , com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb
        , android.widget.TextView tvTip
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pb = pb;
        this.tb = tb;
        this.tvTip = tvTip;
    }
    public abstract void setAct(com.torderel.openmerchantsdk.activity.UploadMerchantInfoActivity Act);
    public com.torderel.openmerchantsdk.activity.UploadMerchantInfoActivity getAct() {
        return mAct;
    }
    public static ActivityUploadMerchantInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUploadMerchantInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUploadMerchantInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUploadMerchantInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityUploadMerchantInfoBinding)inflateInternal(inflater, com.torderel.openmerchantsdk.R.layout.activity_upload_merchant_info, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityUploadMerchantInfoBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned view.
        return (ActivityUploadMerchantInfoBinding)inflateInternal(inflater, com.torderel.openmerchantsdk.R.layout.activity_upload_merchant_info, null, false, component);
    }
    @Deprecated
    public static ActivityUploadMerchantInfoBinding bind(View view, Object component) {
        // Binds an already inflated view of this layout and casts the result to this type.
        return (ActivityUploadMerchantInfoBinding)bind(component, view, com.torderel.openmerchantsdk.R.layout.activity_upload_merchant_info);
    }
}
