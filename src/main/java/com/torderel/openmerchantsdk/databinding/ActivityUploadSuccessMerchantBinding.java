/*
 * Declares the typed binding for the upload-success layout: two ViewStubProxy handles, the
 * included toolbar binding and an UploadSuccesMerchantActivity variable. The static inflate and
 * bind factories go through ViewDataBinding, using the default DataBindingComponent when none is
 * given. A generated subclass supplies setAct and the actual binding logic.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.UploadSuccesMerchantActivity;

public abstract class ActivityUploadSuccessMerchantBinding extends ViewDataBinding {
    /**
     * ViewStub handles are wrapped in proxies because a stub is replaced by its layout once
     * inflated; the proxy keeps access to the inflated view and binding.
     */
    public final ViewStubProxy cashboxVs;
    public final ViewStubProxy haodaVs;
    public final ViewToolbarBinding tb;
    /**
     * Written by setAct in the subclass and read back by getAct.
     */
    protected UploadSuccesMerchantActivity mAct;

    protected ActivityUploadSuccessMerchantBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewStubProxy cashboxVs, ViewStubProxy haodaVs, ViewToolbarBinding tb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashboxVs = cashboxVs;
        this.haodaVs = haodaVs;
        this.tb = tb;
    }
    public abstract void setAct(UploadSuccesMerchantActivity act);
    public UploadSuccesMerchantActivity getAct() {
        return mAct;
    }
    /**
     * Uses the default component; attachToRoot decides whether the new view is added to root.
     */
    public static ActivityUploadSuccessMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUploadSuccessMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
         return (ActivityUploadSuccessMerchantBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_upload_success_merchant, root, attachToRoot, bindingComponent);
    }
    public static ActivityUploadSuccessMerchantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUploadSuccessMerchantBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent the layout is inflated detached and gets no layout params from a
        // parent.
        return (ActivityUploadSuccessMerchantBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_upload_success_merchant, null, false, bindingComponent);
    }
    public static ActivityUploadSuccessMerchantBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUploadSuccessMerchantBinding bind(View view, Object bindingComponent) {
        // The layout id lets the library find the binding class generated for this layout.
        return (ActivityUploadSuccessMerchantBinding)bind(bindingComponent, view, R.layout.activity_upload_success_merchant);
    }
}
