/*
 * Abstract binding for the pass-merchant search screen, holding the views that a subclass passes
 * to the constructor after mapping the inflated layout. The two ViewStubProxy fields stand for
 * view stubs, so the result list and the not-found view exist only once their stub is inflated,
 * and code must reach them through the proxy until then. Every inflate and bind factory ends in
 * inflateInternal or bind with R.layout.activity_pass_merchant_search, and the cast to this type
 * relies on that layout id yielding a subclass of it.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantlist.PassMerchantSearchActivity;
import com.torderel.openmerchantsdk.ui.ClearEditText;

/**
 * Binding for activity_pass_merchant_search: the search input, the search button, the included
 * toolbar and two view stubs, one for the result list and one for the not-found view.
 */
public abstract class ActivityPassMerchantSearchBinding extends ViewDataBinding {
    public final ClearEditText inputCet;
    public final ViewStubProxy merchantVs;
    /**
     * Like merchantVs, this gives access to its view only after the stub has been inflated.
     */
    public final ViewStubProxy notFoundVs;
    public final ViewToolbarBinding tb;
    public final TextView tvSearch;
    /**
     * Set only through the subclass's setAct and read back by getAct.
     */
    protected PassMerchantSearchActivity mAct;

    protected ActivityPassMerchantSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClearEditText inputCet, ViewStubProxy merchantVs, ViewStubProxy notFoundVs, ViewToolbarBinding tb,
        TextView tvSearch) {
        // The fields are final and assigned once here, from the views the subclass maps in its
        // slot order.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputCet = inputCet;
        this.merchantVs = merchantVs;
        this.notFoundVs = notFoundVs;
        this.tb = tb;
        this.tvSearch = tvSearch;
    }
    /**
     * getAct returns whatever was last passed here, and null before the first call.
     */
    public abstract void setAct(PassMerchantSearchActivity act);
    public PassMerchantSearchActivity getAct() {
        return mAct;
    }
    /**
     * Uses the default binding component. Passing a root with attachToRoot false only supplies
     * layout params.
     */
    public static ActivityPassMerchantSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPassMerchantSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityPassMerchantSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pass_merchant_search, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so nothing is attached; the default component is used.
     */
    public static ActivityPassMerchantSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPassMerchantSearchBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityPassMerchantSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pass_merchant_search, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_pass_merchant_search layout; the default
     * component is used.
     */
    public static ActivityPassMerchantSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPassMerchantSearchBinding bind(View view, Object bindingComponent) {
        // The layout id tells the binding lookup which class to create for the view.
        return (ActivityPassMerchantSearchBinding)bind(bindingComponent, view, R.layout.activity_pass_merchant_search);
    }
}
