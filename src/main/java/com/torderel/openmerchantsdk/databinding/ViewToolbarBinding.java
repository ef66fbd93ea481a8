/*
 * Abstract binding for the toolbar layout, used directly or as the tb field of screens that
 * include it. The constructor stores the two views supplied by the subclass. Each static inflate
 * and bind method passes R.layout.view_toolbar to inflateInternal or bind, which pick the concrete
 * class by that layout id, and casts the result.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;

/**
 * Base binding for R.layout.view_toolbar, the toolbar every SDK screen includes as tb. The layout
 * has no variables; it exposes the toolbar (the root) and its centred title.
 */
public abstract class ViewToolbarBinding extends ViewDataBinding {
    /**
     * Slot 0 of the mapped layout, the root view.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * _localFieldCount is the number of observed fields in the subclass; the toolbar
     * implementation passes 0.
     */
    protected ViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false the parent only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated view_toolbar layout.
     */
    public static ViewToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewToolbarBinding) inflateInternal(inflater, R.layout.view_toolbar, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewToolbarBinding) inflateInternal(inflater, R.layout.view_toolbar, null, false, component);
    }

    @Deprecated
    public static ViewToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewToolbarBinding) bind(component, view, R.layout.view_toolbar);
    }
}
