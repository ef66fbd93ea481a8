/*
 * Exposes the views of the activity_merchant_shop_photo layout as typed fields and holds two
 * binding variables, a MerchantShopPhotoViewModel and a MerchantShopPhotoActivity. A concrete
 * subclass pushes these variables into the views. Callers get an instance from one of the static
 * inflate or bind methods, then call setModel and setAct. The getters return whatever a setter
 * last stored, possibly null.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity;
import com.torderel.openmerchantsdk.viewmodel.MerchantShopPhotoViewModel;

public abstract class ActivityMerchantShopPhotoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView photoRv;
    @NonNull
    public final RelativeLayout rlAddShopPhoto;
    /**
     * Binding object of the included toolbar layout, not a plain view.
     */
    @NonNull
    public final ViewToolbarBinding tb;
    /**
     * Written by the subclass's setters and read back when it rebinds the views.
     */
    protected MerchantShopPhotoViewModel mModel;
    protected MerchantShopPhotoActivity mAct;

    /**
     * _localFieldCount is how many observables the subclass tracks by index; the view arguments
     * arrive already resolved from the inflated layout.
     */
    protected ActivityMerchantShopPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView photoRv,
                                               RelativeLayout rlAddShopPhoto, ViewToolbarBinding tb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoRv = photoRv;
        this.rlAddShopPhoto = rlAddShopPhoto;
        this.tb = tb;
    }

    public abstract void setModel(@Nullable MerchantShopPhotoViewModel model);

    public abstract void setAct(@Nullable MerchantShopPhotoActivity act);

    @Nullable
    public MerchantShopPhotoViewModel getModel() {
        return mModel;
    }

    @Nullable
    public MerchantShopPhotoActivity getAct() {
        return mAct;
    }

    @NonNull
    public static ActivityMerchantShopPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil and no parent, so the result is
        // not attached to any ViewGroup.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMerchantShopPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMerchantShopPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding registered for this layout
        // id, which is why the cast to this type holds.
        return (ActivityMerchantShopPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_shop_photo, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityMerchantShopPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityMerchantShopPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_shop_photo, null, false, bindingComponent);
    }

    public static ActivityMerchantShopPhotoBinding bind(@NonNull View view) {
        // Wraps a view that already holds this layout instead of inflating a new one, using the
        // default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchantShopPhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMerchantShopPhotoBinding)bind(bindingComponent, view, R.layout.activity_merchant_shop_photo);
    }
}
