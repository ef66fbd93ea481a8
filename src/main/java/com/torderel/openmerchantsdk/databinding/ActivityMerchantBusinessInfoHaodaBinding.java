/*
 * Holds typed references to the views of the merchant business-info screen and to the two
 * variables its layout binds: the activity and the business-info view model. Callers get an
 * instance from one of the inflate overloads or from bind, all of which pass the fixed layout id
 * to ViewDataBinding. The screen then hands in its variables through setAct and setModel, and
 * getAct and getModel read the protected fields back. Each view field is final and set once in the
 * constructor, so every inflated view tree needs its own binding.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;

/**
 * Binding for activity_merchant_business_info_haoda: merchant name and short name, address, business range, licence and industry-licence rows, shop photos and the included toolbar.
 */
public abstract class ActivityMerchantBusinessInfoHaodaBinding extends ViewDataBinding {
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView industryLicenseTtiv;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView shopPhotoTcv;
    /**
     * tb is the included toolbar's own binding rather than a view, so the Toolbar widget is
     * reached as tb.toolbar and the toolbar layout keeps its own dirty flags.
     */
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    public final com.torderel.openmerchantsdk.ui.TxEditIvCustomView teiMerchantSimpleName;
    public final com.torderel.openmerchantsdk.ui.TxEditTxCustomView tetDetailAddr;
    public final com.torderel.openmerchantsdk.ui.TxEditTxCustomView tetMerchantName;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView ttiAddr;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView ttiBusinessRange;
    public final com.torderel.openmerchantsdk.ui.TxTxIvCustomView tvHaodaBusinessLicense;
    /**
     * Protected, so it can be written from a subclass or this package; getAct returns it
     * unchanged, and it has no initializer, so it starts as null.
     */
    protected com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity mAct;
    protected com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel mModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable objects the layout's expressions
     * listen to. The views are assigned by position, so swapping two arguments of the same type,
     * such as two TxTxIvCustomView rows, still compiles but maps the wrong view to a field.
     */
    protected ActivityMerchantBusinessInfoHaodaBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torderel.openmerchantsdk.ui.TxTxIvCustomView industryLicenseTtiv, com.torderel.openmerchantsdk.ui.TxTxIvCustomView shopPhotoTcv, com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb, com.torderel.openmerchantsdk.ui.TxEditIvCustomView teiMerchantSimpleName, com.torderel.openmerchantsdk.ui.TxEditTxCustomView tetDetailAddr, com.torderel.openmerchantsdk.ui.TxEditTxCustomView tetMerchantName, com.torderel.openmerchantsdk.ui.TxTxIvCustomView ttiAddr, com.torderel.openmerchantsdk.ui.TxTxIvCustomView ttiBusinessRange, com.torderel.openmerchantsdk.ui.TxTxIvCustomView tvHaodaBusinessLicense) {
        super(_bindingComponent, _root, _localFieldCount);
        this.industryLicenseTtiv = industryLicenseTtiv;
        this.shopPhotoTcv = shopPhotoTcv;
        this.tb = tb;
        this.teiMerchantSimpleName = teiMerchantSimpleName;
        this.tetDetailAddr = tetDetailAddr;
        this.tetMerchantName = tetMerchantName;
        this.ttiAddr = ttiAddr;
        this.ttiBusinessRange = ttiBusinessRange;
        this.tvHaodaBusinessLicense = tvHaodaBusinessLicense;
    }
    /**
     * Abstract, so the concrete binding decides how the activity reaches mAct; getAct below only
     * reads the field.
     */
    public abstract void setAct(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity Act);
    public com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity getAct() {
        return mAct;
    }
    /**
     * getModel returns whatever was last passed here, and null before the first call.
     */
    public abstract void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel Model);
    public com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel getModel() {
        return mModel;
    }
    /**
     * Uses DataBindingUtil.getDefaultComponent(), which is null unless the app set a default
     * component. With a non-null root and attachToRoot false, root only supplies layout params;
     * with true, the inflated view is also added to root.
     */
    public static ActivityMerchantBusinessInfoHaodaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is fixed, so every call builds the same view tree, and the cast holds because
     * that id maps to this binding type.
     */
    @Deprecated
    public static ActivityMerchantBusinessInfoHaodaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityMerchantBusinessInfoHaodaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_business_info_haoda, root, attachToRoot, bindingComponent);
    }
    /**
     * Passes no parent, so the root element's layout_ attributes are not resolved against a parent
     * and the view is not attached; the caller adds it, for example through setContentView.
     */
    public static ActivityMerchantBusinessInfoHaodaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMerchantBusinessInfoHaodaBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityMerchantBusinessInfoHaodaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_business_info_haoda, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_merchant_business_info_haoda layout.
     */
    public static ActivityMerchantBusinessInfoHaodaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bindingComponent is typed Object; ViewDataBinding.bind expects a DataBindingComponent or
     * null before binding the existing view tree against the fixed layout id.
     */
    @Deprecated
    public static ActivityMerchantBusinessInfoHaodaBinding bind(View view, Object bindingComponent) {
        return (ActivityMerchantBusinessInfoHaodaBinding)bind(bindingComponent, view, R.layout.activity_merchant_business_info_haoda);
    }
}
