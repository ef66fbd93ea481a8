/*
 * Abstract binding for the result layout. It holds the failed-title text, the icon, the reason
 * text, the included toolbar binding and an OpenMerchantResultActivity variable. The inflate and
 * bind overloads without a component use the default DataBindingComponent and delegate to the
 * overloads that take one. Those overloads inflate or bind activity_result and cast the result to
 * this type.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityResultBinding extends ViewDataBinding {
    public final android.widget.TextView failedTitleTv;
    public final android.widget.ImageView iconIv;
    public final android.widget.TextView reasonTv;
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    /**
     * Written by the subclass's setAct and read by getAct; it stays null until set.
     */
    protected com.torderel.openmerchantsdk.activity.OpenMerchantResultActivity mAct;

    /**
     * Receives views the subclass has already found and keeps them in final fields, so callers
     * reach them directly with no lookup.
     */
    protected ActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView failedTitleTv
        , android.widget.ImageView iconIv
        , android.widget.TextView reasonTv
        , com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.failedTitleTv = failedTitleTv;
        this.iconIv = iconIv;
        this.reasonTv = reasonTv;
        this.tb = tb;
    }
    public abstract void setAct(com.torderel.openmerchantsdk.activity.OpenMerchantResultActivity Act);
    public com.torderel.openmerchantsdk.activity.OpenMerchantResultActivity getAct() {
        return mAct;
    }
    public static ActivityResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResultBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityResultBinding)inflateInternal(inflater, com.torderel.openmerchantsdk.R.layout.activity_result, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityResultBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // view.
        return (ActivityResultBinding)inflateInternal(inflater, com.torderel.openmerchantsdk.R.layout.activity_result, null, false, component);
    }
    @Deprecated
    public static ActivityResultBinding bind(View view, Object component) {
        return (ActivityResultBinding)bind(component, view, com.torderel.openmerchantsdk.R.layout.activity_result);
    }
}
