/*
 * Concrete binding for the inner browser screen, which maps views but binds no expressions.
 * mapBindings fills eight slots, the root at 0 and the seven ids of sViewsWithIds at 1 to 7, and
 * the constructor casts each slot to the type the base class expects. The single dirty bit 0x1 is
 * set by invalidateAll and cleared by executeBindings, which then has nothing to apply; setAct
 * only stores the activity for getAct.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;

/**
 * Binding for the SDK's inner browser. No expression reads act, so only the views are mapped.
 */
public class OpenMerchantActivityInnerBrowserBindingImpl extends OpenMerchantActivityInnerBrowserBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings gets no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot must match the index cast in the private constructor; slot 6 is the
        // custom web view and slot 7 a plain WebView.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.rl_root_container, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.web_view, 6);
        sViewsWithIds.put(R.id.web_view_false, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public OpenMerchantActivityInnerBrowserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root LinearLayout at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OpenMerchantActivityInnerBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[5]
            , (com.torderel.openmerchantsdk.inner.browser.CustomWebView) bindings[6]
            , (android.webkit.WebView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a binding tag, and it is cleared once found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, as 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings, since setAct sets no
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The act id is still accepted, so setVariable returns true for it even though nothing
        // uses it.
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity Act) {
        this.mAct = Act;
        // No expression in this layout reads act, so no dirty flag is set and no rebind is
        // requested.
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits is the whole pass: hasPendingBindings becomes false and no view
            // changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
