/*
 * Holds typed references to the views of the merchant account info layout: a progress layout, the
 * toolbar binding, the account-type view and eight text views. It also exposes the bound activity
 * through getAct, while setAct is left to a subclass. The static inflate and bind methods turn an
 * inflater or an existing view into an instance by passing this layout's id to ViewDataBinding.
 * The overloads without a component fall back to DataBindingUtil's default component.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountInfoActivity;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;

public abstract class ActivityMerchantAccountHaodaInfoBinding extends ViewDataBinding {

    public final LinearLayout openBusinessProgressLayout;
    // views
    public final ViewToolbarBinding tb;
    public final TxTxIvCustomView ttiAccountType;
    public final TextView tv21;
    public final TextView tv22;
    public final TextView tv23;
    public final TextView tv24;
    public final TextView tv25;
    public final TextView tv26;
    public final TextView tv27;
    public final TextView tv28;
    // variables
    protected MerchantAccountInfoActivity mAct;

    /**
     * The subclass finds each view in the inflated hierarchy and passes it here, where it is
     * stored once. _localFieldCount tells the base class how many observed child objects to track;
     * the Impl class passes 1, for the toolbar binding.
     */
    protected ActivityMerchantAccountHaodaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     LinearLayout openBusinessProgressLayout, ViewToolbarBinding tb, TxTxIvCustomView ttiAccountType,
                                                     TextView tv21, TextView tv22, TextView tv23, TextView tv24, TextView tv25, TextView tv26,
                                                     TextView tv27, TextView tv28) {
        super(_bindingComponent, _root, _localFieldCount);
        this.openBusinessProgressLayout = openBusinessProgressLayout;
        this.tb = tb;
        this.ttiAccountType = ttiAccountType;
        this.tv21 = tv21;
        this.tv22 = tv22;
        this.tv23 = tv23;
        this.tv24 = tv24;
        this.tv25 = tv25;
        this.tv26 = tv26;
        this.tv27 = tv27;
        this.tv28 = tv28;
    }

    //getters
    public MerchantAccountInfoActivity getAct() {
        // Returns null until setAct has stored an activity.
        return mAct;
    }

    /**
     * An implementation must store the activity in mAct, because getAct reads only that field, and
     * must schedule a rebind so the listeners are wired.
     */
    public abstract void setAct(MerchantAccountInfoActivity Act);

    public static ActivityMerchantAccountHaodaInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so callers need not
        // supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchantAccountHaodaInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on inflateInternal creating the concrete binding class registered for
        // this layout id.
        return (ActivityMerchantAccountHaodaInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_account_haoda_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityMerchantAccountHaodaInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchantAccountHaodaInfoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ActivityMerchantAccountHaodaInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_account_haoda_info, null, false, bindingComponent);
    }

    public static ActivityMerchantAccountHaodaInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchantAccountHaodaInfoBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ActivityMerchantAccountHaodaInfoBinding) bind(bindingComponent, view, R.layout.activity_merchant_account_haoda_info);
    }
}
