/*
 * Wires the bank branch layout's views into the fields of the abstract binding and runs the
 * pending work of its toolbar and its two view stubs. There is no expression to evaluate:
 * executeBindings only clears the flags and passes the pass on to the toolbar and to any stub that
 * has already been inflated. The flags use 0x1 for a toolbar change and 0x4 for a full refresh,
 * and setAct stores the activity without touching them.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;

public class ActivityOpenBankBranchBindingImpl extends ActivityOpenBankBranchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: index 0 is the root, 1 is the included toolbar, and 2 to 6 are the ids
        // mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_cet, 2);
        sViewsWithIds.put(R.id.prompt_rl, 3);
        sViewsWithIds.put(R.id.tv_sample, 4);
        sViewsWithIds.put(R.id.bank_vs, 5);
        sViewsWithIds.put(R.id.not_found_vs, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityOpenBankBranchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOpenBankBranchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used by the toolbar in onFieldChange case 0; the
        // stub views are wrapped in proxies here.
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[5])
            , (com.torderel.openmerchantsdk.ui.ClearEditText) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[6])
            , (android.widget.RelativeLayout) bindings[3]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Links each stub to this binding, so that whatever it inflates later is treated as part
        // of this binding.
        this.bankVs.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notFoundVs.setContainingBinding(this);
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 is enough to make hasPendingBindings report true until the next
                // pass.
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
            setAct((com.torderel.openmerchantsdk.activity.bankbranch.OpenBankBranchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.bankbranch.OpenBankBranchActivity Act) {
        // Only stores the activity; it sets no dirty bit and requests no rebind, because
        // executeBindings reads no variable.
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
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
        // Marks only a whole-binding change of the toolbar; other field ids are ignored and return
        // false.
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
            // Clears all bits without reading them, because every pass runs the same fixed steps.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tb);
        // A stub that has not been inflated yet has no binding, so it is skipped until it is.
        if (bankVs.getBinding() != null) {
          executeBindingsOn(bankVs.getBinding());
        }
        if (notFoundVs.getBinding() != null) {
          executeBindingsOn(notFoundVs.getBinding());
        }
    }

        private long mDirtyFlags = 0xffffffffffffffffL;
}
