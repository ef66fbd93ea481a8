/*
 * Binds the pass-merchant search screen layout without evaluating any data expressions. A static
 * table maps the root LinearLayout, one toolbar include and four id'd views to slots in a
 * six-entry array, and the private constructor hands those slots to the base class. The dirty
 * flags track two things: a toolbar change (0x1) and a full invalidation (0x4). executeBindings
 * clears the flags and then forwards rebinding to the toolbar and to whichever view stubs have
 * been inflated. All flag reads and writes are synchronized on the binding object.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;

public class ActivityPassMerchantSearchBindingImpl extends ActivityPassMerchantSearchBinding {

    /**
     * Root slot 0 holds one include named view_toolbar, whose binding lands in slot 1 and is
     * inflated from R.layout.view_toolbar.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 2 through 5: the input field, the search text, the merchant
     * stub and the not-found stub.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 must equal the count passed to mapBindings and exceed the highest slot index
        // used, which is 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_cet, 2);
        sViewsWithIds.put(R.id.tv_search, 3);
        sViewsWithIds.put(R.id.merchant_vs, 4);
        sViewsWithIds.put(R.id.not_found_vs, 5);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityPassMerchantSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills an array indexed by the slot numbers
        // above, which the private constructor then casts field by field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPassMerchantSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, because only the toolbar binding is observed, as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.torderel.openmerchantsdk.ui.ClearEditText) bindings[2]
            , new android.databinding.ViewStubProxy((ViewStub) bindings[4])
            , new android.databinding.ViewStubProxy((ViewStub) bindings[5])
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking each stub proxy to this binding lets a binding created when the stub inflates be
        // attached as a child.
        this.merchantVs.setContainingBinding(this);
        this.notFoundVs.setContainingBinding(this);
        setContainedBinding(this.tb);
        setRootTag(root);
        // This runs last so that every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, so any pending toolbar bit is replaced
                // by the single invalidate-all bit.
                mDirtyFlags = 0x4L;
        }
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this object's flags are nonzero or the toolbar still has
            // pending work; stub bindings are not checked.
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
        // Only BR.act is accepted; any other id returns false, telling the caller this layout has
        // no such variable.
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.merchantlist.PassMerchantSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.merchantlist.PassMerchantSearchActivity Act) {
        // The activity is stored without setting a dirty bit or requesting a rebind, because no
        // expression here reads it.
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
        // Only a whole-object change (BR._all) marks bit 0x1; changes to a single property of the
        // toolbar are ignored.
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
            // With no expressions to evaluate, the flags are simply cleared before the child
            // bindings are run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tb);
        // A stub's binding stays null until the stub is inflated, so uninflated stubs are skipped.
        if (merchantVs.getBinding() != null) {
            executeBindingsOn(merchantVs.getBinding());
        }
        if (notFoundVs.getBinding() != null) {
            executeBindingsOn(notFoundVs.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 2 (0x4L): null
    flag mapping end*/
}
