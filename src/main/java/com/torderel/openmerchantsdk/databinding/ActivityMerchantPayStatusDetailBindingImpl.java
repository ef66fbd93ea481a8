/*
 * Concrete binding for the pay status detail layout. Static tables describe five bound slots, and
 * the constructor resolves them with mapBindings, links the two stub proxies and the toolbar
 * binding, and then marks everything dirty. Dirty state lives in the mDirtyFlags bit mask, which
 * is guarded by synchronizing on this. setAct only stores the activity and sets no flag. So
 * executeBindings does no view work of its own: it clears the mask and runs the toolbar binding
 * and any stub bindings that exist.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;

import com.torderel.openmerchantsdk.BR;

public class ActivityMerchantPayStatusDetailBindingImpl extends ActivityMerchantPayStatusDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout, 1 the included toolbar, and 2 to 4 the id views
        // listed below. The 0 passed to setIncludes means the include sits inside the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {com.torderel.openmerchantsdk.R.layout.view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.pay_name_tv, 2);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.success_open_vs, 3);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.fail_open_vs, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMerchantPayStatusDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object[5] indexed as in the static tables. The
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantPayStatusDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the toolbar binding is observed, as local field 0,
        // matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[4])
            , (android.widget.TextView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[3])
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            );
        // Linking each proxy to this binding lets a stub inflated later produce a binding that
        // belongs to it.
        this.failOpenVs.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.successOpenVs.setContainingBinding(this);
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 requests a full rebind, while 0x1 is the toolbar-change bit set in
                // onChangeTb.
                mDirtyFlags = 0x4L;
        }
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested toolbar binding also counts as pending here.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.merchantpaystatus.MerchantPayStatusActivity) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than BR.act, so callers can tell that the variable is
            // not part of this layout.
            return variableSet;
    }

    @Override
    public void setAct(@Nullable com.torderel.openmerchantsdk.activity.merchantpaystatus.MerchantPayStatusActivity Act) {
        // Only the field changes: no dirty bit is set and no rebind is requested.
        this.mAct = Act;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
        // Only an _all notification sets bit 0x1. Any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared first under the lock, so a change that arrives during the pass
            // sets bits again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tb);
        // A stub has a binding only after it has been inflated, hence the null checks.
        if (this.failOpenVs.getBinding() != null) {
            executeBindingsOn(failOpenVs.getBinding());
        }
        if (this.successOpenVs.getBinding() != null) {
            executeBindingsOn(successOpenVs.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
