/*
 * Holds typed references to the views of the cashbox business info layout: two relative layouts,
 * three TxTxIvCustomView fields, two TxEditTxCustomView fields, the toolbar binding and eight text
 * views. It also holds two bound variables, an activity and a view model. The getters read the
 * protected variable fields, and the setters are abstract so a subclass stores each value and
 * schedules a rebind. The static inflate and bind methods resolve this layout's id through
 * ViewDataBinding, and the short overloads use DataBindingUtil's default component.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel;

public abstract class ActivityMerchantBusinessInfoCashboxBinding extends ViewDataBinding {

    // views
    public final RelativeLayout layout1;
    public final RelativeLayout layout2;
    public final TxTxIvCustomView shopPhotoTcv;
    public final ViewToolbarBinding tb;
    public final TxEditTxCustomView teiMerchantSimpleName;
    public final TxEditTxCustomView tetDetailAddr;
    public final TxTxIvCustomView ttiAddr;
    public final TxTxIvCustomView ttiBusinessRange;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tv4;
    public final TextView tv5;
    public final TextView tv6;
    public final TextView tv7;
    public final TextView tv8;
    // variables
    protected OpenMerchantBusinessInfoCashboxActivity mAct;
    protected MerchantBusinessInfoViewModel mModel;

    /**
     * Each argument is a view the subclass found in the inflated hierarchy. The fields are final,
     * so an instance always refers to the views of a single inflation, and _localFieldCount sets
     * how many observed children the base class tracks.
     */
    protected ActivityMerchantBusinessInfoCashboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                        RelativeLayout layout1, RelativeLayout layout2, TxTxIvCustomView shopPhotoTcv, ViewToolbarBinding tb,
                                                        TxEditTxCustomView teiMerchantSimpleName, TxEditTxCustomView tetDetailAddr, TxTxIvCustomView ttiAddr,
                                                        TxTxIvCustomView ttiBusinessRange, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5,
                                                        TextView tv6, TextView tv7, TextView tv8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.shopPhotoTcv = shopPhotoTcv;
        this.tb = tb;
        this.teiMerchantSimpleName = teiMerchantSimpleName;
        this.tetDetailAddr = tetDetailAddr;
        this.ttiAddr = ttiAddr;
        this.ttiBusinessRange = ttiBusinessRange;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
    }

    //getters
    public OpenMerchantBusinessInfoCashboxActivity getAct() {
        // Returns null until setAct has run.
        return mAct;
    }

    public MerchantBusinessInfoViewModel getModel() {
        // Returns null until setModel has run; it is independent of the activity variable.
        return mModel;
    }

    /**
     * An implementation must write mAct itself, since getAct reads only that field.
     */
    public abstract void setAct(OpenMerchantBusinessInfoCashboxActivity Act);

    /**
     * Likewise, an implementation must write mModel, or getModel keeps returning the old value.
     */
    public abstract void setModel(MerchantBusinessInfoViewModel Model);

    public static ActivityMerchantBusinessInfoCashboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchantBusinessInfoCashboxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on inflateInternal creating the concrete binding registered for this
        // layout id.
        return (ActivityMerchantBusinessInfoCashboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_business_info_cashbox, root, attachToRoot, bindingComponent);
    }

    public static ActivityMerchantBusinessInfoCashboxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchantBusinessInfoCashboxBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (ActivityMerchantBusinessInfoCashboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_business_info_cashbox, null, false, bindingComponent);
    }

    public static ActivityMerchantBusinessInfoCashboxBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchantBusinessInfoCashboxBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout rather than inflating again.
        return (ActivityMerchantBusinessInfoCashboxBinding) bind(bindingComponent, view, R.layout.activity_merchant_business_info_cashbox);
    }
}
