/*
 * Declares the typed binding for the inner-browser screen, exposing its back and close icons, root
 * container, title, toolbar, a CustomWebView and a plain WebView named webViewFalse, plus an
 * OpenMerchantInnerBrowserActivity variable. The constructor only stores the view references
 * passed in by the generated subclass, which also implements setAct. The static inflate and bind
 * factories resolve open_merchant_activity_inner_browser through ViewDataBinding, using the
 * default DataBindingComponent when none is given.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.inner.browser.CustomWebView;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;

public abstract class OpenMerchantActivityInnerBrowserBinding extends ViewDataBinding {
    /**
     * The public final view fields are set once in the constructor and let callers reach each view
     * without findViewById.
     */
    public final ImageView back;
    public final ImageView close;
    public final RelativeLayout rlRootContainer;
    public final TextView title;
    public final Toolbar toolbar;
    /**
     * Typed as the CustomWebView subclass so its own methods can be called without a cast.
     */
    public final CustomWebView webView;
    public final WebView webViewFalse;
    /**
     * Written by setAct in the subclass and read back by getAct.
     */
    protected OpenMerchantInnerBrowserActivity mAct;

    /**
     * The views arrive already cast by the generated subclass, which builds them from its bindings
     * array.
     */
    protected OpenMerchantActivityInnerBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView back, ImageView close, RelativeLayout rlRootContainer, TextView title, Toolbar toolbar,
        CustomWebView webView, WebView webViewFalse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.close = close;
        this.rlRootContainer = rlRootContainer;
        this.title = title;
        this.toolbar = toolbar;
        this.webView = webView;
        this.webViewFalse = webViewFalse;
    }
    /**
     * Implemented by the generated subclass, which decides whether setting the activity triggers a
     * rebind.
     */
    public abstract void setAct(OpenMerchantInnerBrowserActivity act);
    public OpenMerchantInnerBrowserActivity getAct() {
        return mAct;
    }
    /**
     * Uses the default component; attachToRoot decides whether the new view is added to root.
     */
    public static OpenMerchantActivityInnerBrowserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OpenMerchantActivityInnerBrowserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
         return (OpenMerchantActivityInnerBrowserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.open_merchant_activity_inner_browser, root, attachToRoot, bindingComponent);
    }
    public static OpenMerchantActivityInnerBrowserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OpenMerchantActivityInnerBrowserBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent the layout is inflated detached and gets no layout params from a
        // parent.
        return (OpenMerchantActivityInnerBrowserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.open_merchant_activity_inner_browser, null, false, bindingComponent);
    }
    public static OpenMerchantActivityInnerBrowserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OpenMerchantActivityInnerBrowserBinding bind(View view, Object bindingComponent) {
        // The layout id lets the library find the binding class generated for this layout.
        return (OpenMerchantActivityInnerBrowserBinding)bind(bindingComponent, view, R.layout.open_merchant_activity_inner_browser);
    }
}
