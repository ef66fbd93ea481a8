/*
 * Connects the bank-choice layout's views to typed fields and keeps the included toolbar binding
 * in step with this one. The constructor maps the inflated tree into a slot array, passes the
 * typed views to the base class and marks a full rebind. setVariable accepts no ids, so the dirty
 * bits only record that a pass is pending. executeBindings clears them and runs only the toolbar's
 * bindings.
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
 * Binding for the bank choice. The layout declares no variables, so only the toolbar is ever rebound.
 */
public class ActivityChooseBankBindingImpl extends ActivityChooseBankBinding {

    /**
     * Shared by every instance: the include table and the id-to-slot map are built once per class.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 slots: root 0, the toolbar include 1, then the tagged views and the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Registers the view_toolbar include at slot 1 inside root slot 0, so mapBindings builds a
        // nested binding there, which becomes tb.
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        // Views that have ids but no expressions get fixed slots 2 to 5, and the constructor casts
        // those slots into the public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_lv, 2);
        sViewsWithIds.put(R.id.input_et, 3);
        sViewsWithIds.put(R.id.letter_sbv, 4);
        sViewsWithIds.put(R.id.letter_tv, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityChooseBankBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns a 6-entry array indexed by those
        // slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChooseBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observables are watched at once, ids 0 to 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.torderel.platform.ui.SideBarView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar binding's container, so the toolbar's rebind requests go
        // to this binding and run inside executeBindingsOn(tb).
        setContainedBinding(this.tb);
        // Tags the root with this binding, so a later bind on the same view returns this binding
        // instead of building a new one.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Assigning it instead of OR-ing drops the earlier
                // bits, which a full pass covers anyway.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so its state is rebuilt in the same pass.
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction mDirtyFlags is 0x2, so this returns true without
            // looking at tb.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only inside the toolbar binding still counts as pending for this
        // screen.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // No variable id is accepted, so the method always returns false and ignores the value.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner as this binding.
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0, the toolbar binding, is the only watched field. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No step in executeBindings tests 0x1, so this bit only makes a pass pending.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change that arrives during the pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(tb);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 1 (0x2L): null
    flag mapping end*/
}
