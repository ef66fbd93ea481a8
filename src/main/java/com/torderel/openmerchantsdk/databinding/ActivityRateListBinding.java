/*
 * Abstract binding for the rate list layout: it holds the layout's recycler view, the included
 * toolbar binding and a RateListActivity variable, and offers static factories. The inflate and
 * bind overloads without a component pass the default DataBindingComponent to the overloads that
 * take one. Those overloads inflate or bind the activity_rate_list layout and cast the result to
 * this type.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityRateListBinding extends ViewDataBinding {
    public final android.support.v7.widget.RecyclerView rateListRv;
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    /**
     * Written only through the subclass's setAct; getAct returns the last value stored, or null
     * before the first call.
     */
    protected com.torderel.openmerchantsdk.activity.openservice.RateListActivity mAct;

    protected ActivityRateListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rateListRv
        , com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rateListRv = rateListRv;
        this.tb = tb;
    }
    public abstract void setAct(com.torderel.openmerchantsdk.activity.openservice.RateListActivity Act);
    public com.torderel.openmerchantsdk.activity.openservice.RateListActivity getAct() {
        return mAct;
    }
    public static ActivityRateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRateListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRateListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRateListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityRateListBinding)inflateInternal(inflater, com.torderel.openmerchantsdk.R.layout.activity_rate_list, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityRateListBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ActivityRateListBinding)inflateInternal(inflater, com.torderel.openmerchantsdk.R.layout.activity_rate_list, null, false, component);
    }
    @Deprecated
    public static ActivityRateListBinding bind(View view, Object component) {
        return (ActivityRateListBinding)bind(component, view, com.torderel.openmerchantsdk.R.layout.activity_rate_list);
    }
}
