/*
 * Declares the binding type for the product-service layout. It holds public final references to
 * two RelativeLayouts, two TxTxTxIvCustomView views, two progress LinearLayouts, two
 * RecyclerViews, the toolbar binding and twenty TextViews, each assigned once in the constructor.
 * It also holds a protected ProductServiceActivity. Static inflate and bind methods resolve
 * R.layout.activity_product_service, and the overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setAct.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityProductServiceBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout layout1;
    public final android.widget.RelativeLayout layout2;
    public final com.torderel.openmerchantsdk.ui.TxTxTxIvCustomView merchatSignOpen;
    public final android.widget.LinearLayout openBusinessProgressLayout;
    public final android.widget.LinearLayout openProgressLayout;
    public final android.support.v7.widget.RecyclerView rvNoOpen;
    public final android.support.v7.widget.RecyclerView rvOpened;
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    public final com.torderel.openmerchantsdk.ui.TxTxTxIvCustomView tobeActivated;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tv2;
    public final android.widget.TextView tv21;
    public final android.widget.TextView tv22;
    public final android.widget.TextView tv23;
    public final android.widget.TextView tv24;
    public final android.widget.TextView tv25;
    public final android.widget.TextView tv26;
    public final android.widget.TextView tv27;
    public final android.widget.TextView tv28;
    public final android.widget.TextView tv3;
    public final android.widget.TextView tv4;
    public final android.widget.TextView tv5;
    public final android.widget.TextView tv6;
    public final android.widget.TextView tv7;
    public final android.widget.TextView tv8;
    public final android.widget.TextView tvActivationFee;
    public final android.widget.TextView tvSign;
    public final android.widget.TextView tvTipOpen;
    public final android.widget.TextView tvTipOpening;
    /**
     * Protected so that the subclass's setAct can store it; getAct returns null until an activity
     * is set.
     */
    protected com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity mAct;

    /**
     * Parameters run in lexicographic order of field names, so tv21 to tv28 sit between tv2 and
     * tv3. A subclass passing array slots must follow this order exactly: most parameters share
     * the TextView type, so a swap would still compile yet bind the wrong view.
     */
    protected ActivityProductServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout layout1
        , android.widget.RelativeLayout layout2
        , com.torderel.openmerchantsdk.ui.TxTxTxIvCustomView merchatSignOpen
        , android.widget.LinearLayout openBusinessProgressLayout
        , android.widget.LinearLayout openProgressLayout
        , android.support.v7.widget.RecyclerView rvNoOpen
        , android.support.v7.widget.RecyclerView rvOpened
        , com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb
        , com.torderel.openmerchantsdk.ui.TxTxTxIvCustomView tobeActivated
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.widget.TextView tv21
        , android.widget.TextView tv22
        , android.widget.TextView tv23
        , android.widget.TextView tv24
        , android.widget.TextView tv25
        , android.widget.TextView tv26
        , android.widget.TextView tv27
        , android.widget.TextView tv28
        , android.widget.TextView tv3
        , android.widget.TextView tv4
        , android.widget.TextView tv5
        , android.widget.TextView tv6
        , android.widget.TextView tv7
        , android.widget.TextView tv8
        , android.widget.TextView tvActivationFee
        , android.widget.TextView tvSign
        , android.widget.TextView tvTipOpen
        , android.widget.TextView tvTipOpening
    ) {
        // _localFieldCount goes to the base class, which uses it to size its storage for the
        // subclass's observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.merchatSignOpen = merchatSignOpen;
        this.openBusinessProgressLayout = openBusinessProgressLayout;
        this.openProgressLayout = openProgressLayout;
        this.rvNoOpen = rvNoOpen;
        this.rvOpened = rvOpened;
        this.tb = tb;
        this.tobeActivated = tobeActivated;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv21 = tv21;
        this.tv22 = tv22;
        this.tv23 = tv23;
        this.tv24 = tv24;
        this.tv25 = tv25;
        this.tv26 = tv26;
        this.tv27 = tv27;
        this.tv28 = tv28;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tvActivationFee = tvActivationFee;
        this.tvSign = tvSign;
        this.tvTipOpen = tvTipOpen;
        this.tvTipOpening = tvTipOpening;
    }
    /**
     * The concrete subclass decides whether storing the activity also marks bindings dirty or
     * requests a rebind.
     */
    public abstract void setAct(com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity Act);

    public com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity getAct() {
        return mAct;
    }

    public static ActivityProductServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so any custom binding adapters come from whatever
        // DataBindingUtil currently has set as default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityProductServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout params, and the returned binding's
        // root view stays detached.
        return (ActivityProductServiceBinding)ViewDataBinding.inflateInternal(inflater, com.torderel.openmerchantsdk.R.layout.activity_product_service, root, attachToRoot, bindingComponent);
    }
    public static ActivityProductServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityProductServiceBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the layout's root params are not resolved against any
        // container.
        return (ActivityProductServiceBinding)ViewDataBinding.inflateInternal(inflater, com.torderel.openmerchantsdk.R.layout.activity_product_service, null, false, bindingComponent);
    }
    public static ActivityProductServiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityProductServiceBinding bind(View view, Object bindingComponent) {
        // Binds a view that is already inflated; the cast expects that view to come from
        // activity_product_service.
        return (ActivityProductServiceBinding)bind(bindingComponent, view, com.torderel.openmerchantsdk.R.layout.activity_product_service);
    }
}
