/*
 * Declares the typed binding for one row of the join-merchant-group list, holding two variables: a
 * JoinMerchantGroupActivity and a GroupMerchantModel. It exposes no view fields; the generated
 * subclass holds the views privately and implements both setters. The static inflate and bind
 * factories resolve item_join_merchant_group through ViewDataBinding, using the default
 * DataBindingComponent when none is given.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity;
import com.torderel.openmerchantsdk.model.GroupMerchantModel;

public abstract class ItemJoinMerchantGroupBinding extends ViewDataBinding {
    /**
     * Supplies the selection state read by the subclass.
     */
    protected JoinMerchantGroupActivity mAct;
    /**
     * Supplies the row's merchant name and mobile.
     */
    protected GroupMerchantModel mModel;

    protected ItemJoinMerchantGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setAct(JoinMerchantGroupActivity act);
    public JoinMerchantGroupActivity getAct() {
        return mAct;
    }
    /**
     * The subclass setter also marks the model dirty and requests a rebind.
     */
    public abstract void setModel(GroupMerchantModel model);
    public GroupMerchantModel getModel() {
        return mModel;
    }
    /**
     * Callers that build list rows usually pass the parent with attachToRoot false so the parent
     * adds the view itself.
     */
    public static ItemJoinMerchantGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemJoinMerchantGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
         // Casts the result to this abstract type; the instance is the generated subclass.
         return (ItemJoinMerchantGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_join_merchant_group, root, attachToRoot, bindingComponent);
    }
    public static ItemJoinMerchantGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemJoinMerchantGroupBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemJoinMerchantGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_join_merchant_group, null, false, bindingComponent);
    }
    public static ItemJoinMerchantGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemJoinMerchantGroupBinding bind(View view, Object bindingComponent) {
        // The layout id lets the library find the binding class generated for this layout.
        return (ItemJoinMerchantGroupBinding)bind(bindingComponent, view, R.layout.item_join_merchant_group);
    }
}
