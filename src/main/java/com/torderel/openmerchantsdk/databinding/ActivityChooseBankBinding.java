/*
 * Holds the views of the bank-choice screen as typed final fields, so code reaches them without
 * looking each one up by id. Every inflate overload ends in ViewDataBinding.inflateInternal and
 * every bind overload ends in ViewDataBinding.bind, always with the activity_choose_bank layout,
 * so the cast on the result matches it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). No layout variables are declared, so there are no
 * setters.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;

/**
 * Binding for activity_choose_bank: the search input, the bank list with its letter side bar and the letter shown while the bar is touched, and the included toolbar.
 */
public abstract class ActivityChooseBankBinding extends ViewDataBinding {
    public final android.widget.ListView bankLv;
    public final android.widget.EditText inputEt;
    public final com.torderel.platform.ui.SideBarView letterSbv;
    public final android.widget.TextView letterTv;
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;

    /**
     * Only stores the views already found in the layout into the final fields; _localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    protected ActivityChooseBankBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ListView bankLv, android.widget.EditText inputEt, com.torderel.platform.ui.SideBarView letterSbv, android.widget.TextView letterTv, com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankLv = bankLv;
        this.inputEt = inputEt;
        this.letterSbv = letterSbv;
        this.letterTv = letterTv;
        this.tb = tb;
    }
    /**
     * As with LayoutInflater, a non-null root with attachToRoot false still gives the new view
     * root's layout params but does not add it to root.
     */
    public static ActivityChooseBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChooseBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityChooseBankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_bank, root, attachToRoot, bindingComponent);
    }
    public static ActivityChooseBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChooseBankBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is passed, so the root view is left unattached and gets no layout params from
        // a container.
        return (ActivityChooseBankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_bank, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_choose_bank layout.
     */
    public static ActivityChooseBankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChooseBankBinding bind(View view, Object bindingComponent) {
        // The binding is looked up by the activity_choose_bank id, which is why the result can be
        // cast to this class.
        return (ActivityChooseBankBinding)bind(bindingComponent, view, R.layout.activity_choose_bank);
    }
}
