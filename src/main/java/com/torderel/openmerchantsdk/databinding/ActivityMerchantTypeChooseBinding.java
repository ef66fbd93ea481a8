/*
 * Exposes the views of the activity_merchant_type_choose layout as typed fields: buttons, text and
 * image views, two TxEditTxCustomView fields, a RecyclerView and the included toolbar binding. It
 * also holds the variables mViewmodel and mAct, of types MerchantTypeChooseViewModel and
 * MerchantTypeChooseActivity. Instances come from the static inflate and bind methods. A concrete
 * subclass implements setViewmodel and setAct and refreshes the views from them, and the getters
 * return the last stored value or null.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantTypeChooseViewModel;

public abstract class ActivityMerchantTypeChooseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final RelativeLayout llEnterprise;
    @NonNull
    public final RelativeLayout llPersonal;
    @NonNull
    public final Button merchantTypeBtnSelectAgain;
    @NonNull
    public final ImageView merchantTypeChooseImg1;
    @NonNull
    public final ImageView merchantTypeChooseImg2;
    @NonNull
    public final ImageView merchantTypeIvPublicView;
    @NonNull
    public final RelativeLayout merchantTypeLlPublicView;
    @NonNull
    public final TextView merchantTypeTvDetail;
    @NonNull
    public final TextView merchantTypeTvEnterprise;
    @NonNull
    public final TextView merchantTypeTvPersonal;
    @NonNull
    public final TextView merchantTypeTvPublicView;
    /**
     * Typed as plain View, like vLine, so only View methods are reachable through it without a
     * cast.
     */
    @NonNull
    public final View openMerchantTitle;
    @NonNull
    public final RelativeLayout rlTel;
    @NonNull
    public final RecyclerView rvMerchantType;
    /**
     * Binding object of the included toolbar layout, not a view; its views are reached through its
     * own fields.
     */
    @NonNull
    public final ViewToolbarBinding tb;
    @NonNull
    public final TxEditTxCustomView tetcMerchantTel;
    @NonNull
    public final TxEditTxCustomView tetcMerchantVerifyCode;
    @NonNull
    public final TextView tvChooseMerchantType;
    @NonNull
    public final View vLine;
    /**
     * Exposed through getViewmodel; only the abstract setViewmodel, implemented by a subclass, is
     * declared to store it.
     */
    protected MerchantTypeChooseViewModel mViewmodel;
    protected MerchantTypeChooseActivity mAct;

    /**
     * The nineteen views and the toolbar binding must be passed in this parameter order, each
     * stored in the field of the same name. _localFieldCount tells the base class how many
     * observables the subclass tracks.
     */
    protected ActivityMerchantTypeChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, RelativeLayout llEnterprise,
                                                RelativeLayout llPersonal, Button merchantTypeBtnSelectAgain, ImageView merchantTypeChooseImg1,
                                                ImageView merchantTypeChooseImg2, ImageView merchantTypeIvPublicView,
                                                RelativeLayout merchantTypeLlPublicView, TextView merchantTypeTvDetail, TextView merchantTypeTvEnterprise,
                                                TextView merchantTypeTvPersonal, TextView merchantTypeTvPublicView, View openMerchantTitle,
                                                RelativeLayout rlTel, RecyclerView rvMerchantType, ViewToolbarBinding tb, TxEditTxCustomView tetcMerchantTel,
                                                TxEditTxCustomView tetcMerchantVerifyCode, TextView tvChooseMerchantType, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.llEnterprise = llEnterprise;
        this.llPersonal = llPersonal;
        this.merchantTypeBtnSelectAgain = merchantTypeBtnSelectAgain;
        this.merchantTypeChooseImg1 = merchantTypeChooseImg1;
        this.merchantTypeChooseImg2 = merchantTypeChooseImg2;
        this.merchantTypeIvPublicView = merchantTypeIvPublicView;
        this.merchantTypeLlPublicView = merchantTypeLlPublicView;
        this.merchantTypeTvDetail = merchantTypeTvDetail;
        this.merchantTypeTvEnterprise = merchantTypeTvEnterprise;
        this.merchantTypeTvPersonal = merchantTypeTvPersonal;
        this.merchantTypeTvPublicView = merchantTypeTvPublicView;
        this.openMerchantTitle = openMerchantTitle;
        this.rlTel = rlTel;
        this.rvMerchantType = rvMerchantType;
        this.tb = tb;
        this.tetcMerchantTel = tetcMerchantTel;
        this.tetcMerchantVerifyCode = tetcMerchantVerifyCode;
        this.tvChooseMerchantType = tvChooseMerchantType;
        this.vLine = vLine;
    }

    /**
     * Abstract, so the concrete binding decides which views a new view model marks for rebinding.
     */
    public abstract void setViewmodel(@Nullable MerchantTypeChooseViewModel viewmodel);

    public abstract void setAct(@Nullable MerchantTypeChooseActivity act);

    @Nullable
    public MerchantTypeChooseViewModel getViewmodel() {
        return mViewmodel;
    }

    @Nullable
    public MerchantTypeChooseActivity getAct() {
        return mAct;
    }

    @NonNull
    public static ActivityMerchantTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Defaults both the parent, which is none, and the binding component, which comes from
        // DataBindingUtil.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMerchantTypeChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMerchantTypeChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.activity_merchant_type_choose and returns its binding,
        // cast to this type.
        return (ActivityMerchantTypeChooseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_type_choose, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityMerchantTypeChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root view gets no layout parameters from one and is not
        // attached anywhere.
        return (ActivityMerchantTypeChooseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_type_choose, null, false, bindingComponent);
    }

    public static ActivityMerchantTypeChooseBinding bind(@NonNull View view) {
        // Binds a view that already holds this layout, using the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchantTypeChooseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_merchant_type_choose inflation, since the cast
        // relies on that.
        return (ActivityMerchantTypeChooseBinding) bind(bindingComponent, view, R.layout.activity_merchant_type_choose);
    }
}
