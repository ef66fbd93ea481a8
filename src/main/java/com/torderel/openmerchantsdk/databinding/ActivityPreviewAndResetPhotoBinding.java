/*
 * Declares the binding type for the preview-and-reset-photo layout. It exposes the button, the
 * Fresco SimpleDraweeView and the toolbar binding as public final fields, and holds a
 * PreviewAndResetPhotoViewModel. Each inflate or bind overload that takes no component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That counterpart does the
 * work with R.layout.activity_preview_and_reset_photo. The concrete subclass supplies setModel.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityPreviewAndResetPhotoBinding extends ViewDataBinding {
    public final android.widget.Button btnResetPhoto;
    public final com.facebook.drawee.view.SimpleDraweeView sdvPhotoPreview;
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    /**
     * Protected so that the subclass's setModel can write it; getModel returns null until a model
     * is set.
     */
    protected com.torderel.openmerchantsdk.viewmodel.PreviewAndResetPhotoViewModel mModel;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, and the base class
     * uses it to size its listener storage.
     */
    protected ActivityPreviewAndResetPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnResetPhoto
        , com.facebook.drawee.view.SimpleDraweeView sdvPhotoPreview
        , com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnResetPhoto = btnResetPhoto;
        this.sdvPhotoPreview = sdvPhotoPreview;
        this.tb = tb;
    }
    public abstract void setModel(com.torderel.openmerchantsdk.viewmodel.PreviewAndResetPhotoViewModel Model);

    public com.torderel.openmerchantsdk.viewmodel.PreviewAndResetPhotoViewModel getModel() {
        return mModel;
    }

    public static ActivityPreviewAndResetPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPreviewAndResetPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // If attachToRoot is false, root only supplies layout params and the inflated view is
        // returned detached.
        return (ActivityPreviewAndResetPhotoBinding)ViewDataBinding.inflateInternal(inflater, com.torderel.openmerchantsdk.R.layout.activity_preview_and_reset_photo, root, attachToRoot, bindingComponent);
    }
    public static ActivityPreviewAndResetPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPreviewAndResetPhotoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so no container layout params are applied and the result is
        // detached.
        return (ActivityPreviewAndResetPhotoBinding)ViewDataBinding.inflateInternal(inflater, com.torderel.openmerchantsdk.R.layout.activity_preview_and_reset_photo, null, false, bindingComponent);
    }
    public static ActivityPreviewAndResetPhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPreviewAndResetPhotoBinding bind(View view, Object bindingComponent) {
        // Binds a view that is already inflated; the cast expects that view to come from this
        // layout.
        return (ActivityPreviewAndResetPhotoBinding)bind(bindingComponent, view, com.torderel.openmerchantsdk.R.layout.activity_preview_and_reset_photo);
    }
}
