/*
 * Wires the upload-success layout to an included toolbar and two view stubs; the layout has no
 * bound expressions of its own. executeBindings therefore only clears the dirty flags and forwards
 * the pass to the toolbar and to whichever stub bindings have been inflated. setAct stores the
 * activity without marking anything dirty or requesting a rebind.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;

public class ActivityUploadSuccessMerchantBindingImpl extends ActivityUploadSuccessMerchantBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the included toolbar, 2 and 3 the two stubs found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cashbox_vs, 2);
        sViewsWithIds.put(R.id.haoda_vs, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityUploadSuccessMerchantBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUploadSuccessMerchantBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot is used by the toolbar binding, matching case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[3])
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            );
        // Lets each stub attach its inflated binding to this one, which is what makes getBinding
        // non-null later.
        this.cashboxVs.setContainingBinding(this);
        this.haodaVs.setContainingBinding(this);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit; hasPendingBindings reports true until the next
                // pass clears it.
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
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.UploadSuccesMerchantActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.UploadSuccesMerchantActivity Act) {
        // No dirty bit and no rebind request: nothing in executeBindings reads the activity, so
        // setting it changes no view.
        this.mAct = Act;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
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
    /**
     * Only a whole-object change (BR._all) counts; the bit it sets just forces another pass.
     */
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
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
            // The flags are cleared without being read because no view of this layout depends on
            // them.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tb);
        // the stubs only carry a binding once they have been inflated
        if (cashboxVs.getBinding() != null) {
            executeBindingsOn(cashboxVs.getBinding());
        }
        if (haodaVs.getBinding() != null) {
            executeBindingsOn(haodaVs.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 2 (0x4L): null
    flag mapping end*/
}
