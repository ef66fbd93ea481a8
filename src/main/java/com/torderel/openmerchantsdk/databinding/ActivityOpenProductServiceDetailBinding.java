/*
 * Typed access to the product service detail screen: the add-SN row, the RecyclerView of added
 * devices with its edit text, the rate title and value, the two equipment tips, the open button
 * and the included toolbar. The layout binds one variable, the OpenProductServiceDetailActivity.
 * It is set through setAct and read back with getAct, and there is no view model. Instances come
 * from inflate or bind, and the nine view fields are fixed once the constructor has run.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;

/**
 * Binding for activity_open_product_service_detail: the SN row, the list of added devices with its edit entry, the rate row, the open button and the included toolbar.
 */
public abstract class ActivityOpenProductServiceDetailBinding extends ViewDataBinding {
    public final android.widget.TextView editTv;
    public final android.widget.Button openBt;
    public final android.widget.TextView rateTitleTv;
    public final android.widget.TextView rateTv;
    /**
     * RecyclerView skips layout without a LayoutManager, so the device list shows nothing until a
     * LayoutManager and an adapter are attached.
     */
    public final android.support.v7.widget.RecyclerView snRv;
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView teiAddSn;
    public final android.widget.TextView tvTipAddEquipment;
    public final android.widget.TextView tvTipAddedEquipment;
    /**
     * This is the layout's only variable; it has no initializer, so it is null until the concrete
     * binding stores an activity.
     */
    protected com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity mAct;

    /**
     * Five arguments share the TextView type, so a mistake in their order still compiles but puts
     * the wrong TextView behind a field such as rateTv.
     */
    protected ActivityOpenProductServiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView editTv, android.widget.Button openBt, android.widget.TextView rateTitleTv, android.widget.TextView rateTv, android.support.v7.widget.RecyclerView snRv, com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb, com.torderel.openmerchantsdk.ui.TxTxIvCustomView teiAddSn, android.widget.TextView tvTipAddEquipment, android.widget.TextView tvTipAddedEquipment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTv = editTv;
        this.openBt = openBt;
        this.rateTitleTv = rateTitleTv;
        this.rateTv = rateTv;
        this.snRv = snRv;
        this.tb = tb;
        this.teiAddSn = teiAddSn;
        this.tvTipAddEquipment = tvTipAddEquipment;
        this.tvTipAddedEquipment = tvTipAddedEquipment;
    }
    /**
     * Abstract, so the concrete binding decides how the activity reaches mAct; getAct only reads
     * the field.
     */
    public abstract void setAct(com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity Act);
    public com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity getAct() {
        return mAct;
    }
    /**
     * Forwards with the default component; with a non-null root and attachToRoot true, the
     * inflated view is also added to root.
     */
    public static ActivityOpenProductServiceDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOpenProductServiceDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityOpenProductServiceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_open_product_service_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and does not attach, leaving the layout params to whatever adds the
     * root view.
     */
    public static ActivityOpenProductServiceDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOpenProductServiceDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityOpenProductServiceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_open_product_service_detail, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_open_product_service_detail layout.
     */
    public static ActivityOpenProductServiceDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bindingComponent is typed Object; ViewDataBinding.bind expects a DataBindingComponent or
     * null and binds the view tree against the fixed layout id.
     */
    @Deprecated
    public static ActivityOpenProductServiceDetailBinding bind(View view, Object bindingComponent) {
        return (ActivityOpenProductServiceDetailBinding)bind(bindingComponent, view, R.layout.activity_open_product_service_detail);
    }
}
