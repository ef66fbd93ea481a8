/*
 * Binds the group-merchant search screen: a view that starts the search, a RecyclerView and the
 * included toolbar. Callers supply act and adapter through the typed setters or setVariable, and
 * each setter ORs in one bit and requests a rebind. executeBindings takes and clears the bits. The
 * act bit 0x2 or the full bit 0x8 refreshes the click listener and the layout manager, and the
 * adapter bit 0x4 or the full bit refreshes the adapter. The toolbar's bindings run at the end of
 * every pass.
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
 * Binding for the group-merchant search. The list takes its layout manager from act.mManager and its adapter from the adapter variable.
 */
public class ActivityJoinMerchantGroupBindingImpl extends ActivityJoinMerchantGroupBinding {

    /**
     * Built once per class and shared by all instances.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 slots: root 0, the toolbar include 1, then the tagged views and the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view_toolbar include sits at slot 1 inside root slot 0 and becomes tb.
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Only the input field is found by id, at slot 4. Slots 2 and 3 hold the expression-bound
        // views, which are found through their layout tags.
        sViewsWithIds.put(R.id.input_et, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 2 is the view whose click calls act.search.
     */
    private final android.widget.TextView mboundView2;
    /**
     * Slot 3 is the list that takes its layout manager from act and its adapter from the adapter
     * variable.
     */
    private final android.support.v7.widget.RecyclerView mboundView3;
    /**
     * Cached listener, kept across passes so that a new act only changes its target.
     */
    private OnClickListenerImpl mActSearchAndroidViewViewOnClickListener;

    public ActivityJoinMerchantGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds a 5-entry slot array from the inflated tree for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityJoinMerchantGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observables are watched at once, ids 0 to 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each expression-bound view has its layout tag cleared once it is captured.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.tb);
        setRootTag(root);
        // Only the full bit is set at first, so the first pass applies every binding even while
        // both variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full bit, and both masks in executeBindings (0xa and 0xc) include it.
                mDirtyFlags = 0x8L;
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
        // Routes a generic id to its typed setter. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.torderel.openmerchantsdk.adapter.CustomAdapter) variable);
        }
        else {
            // An unknown id leaves the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity Act) {
        // The field is written before the bit is set, so the pass the bit triggers sees the new
        // act.
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's act property, then schedules the pass.
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setAdapter(com.torderel.openmerchantsdk.adapter.CustomAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 matches only mask 0xc, so a new adapter leaves the listener and the layout
            // manager alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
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
        // Only BR._all, which a set on the observable sends, marks the bit.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so one pass never mixes old and new values. A setter that
        // runs mid-pass sets its own bit for the next pass.
        com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity Act = mAct;
        com.torderel.openmerchantsdk.adapter.CustomAdapter Adapter = mAdapter;
        OnClickListenerImpl actSearchAndroidViewViewOnClickListener = null;
        // Click listeners depend only on act itself; the wrapper is created once and re-pointed
        // at act on later passes.
        if ((dirtyFlags & 0xaL) != 0 && Act != null) {
            // Example: with flags 0x2 and act null this step is skipped. The listener stays null,
            // and the step below removes any click handler.
            actSearchAndroidViewViewOnClickListener = ((mActSearchAndroidViewViewOnClickListener == null) ? (mActSearchAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActSearchAndroidViewViewOnClickListener).setValue(Act);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs whenever act or the full bit changed, even when the listener is null.
            this.mboundView2.setOnClickListener(actSearchAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // mManager is a plain field and is not observed, so a later change to it reaches the
            // list only through another setAct or a full rebind.
            this.mboundView3.setLayoutManager(Act != null ? Act.mManager : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null adapter is passed on as is.
            this.mboundView3.setAdapter(Adapter);
        }
        // The toolbar's bindings run last, whatever bits were set.
        executeBindingsOn(tb);
    }
    /**
     * Passes clicks to act.search. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity value;
        /**
         * Returns null for a null act, so the caller installs no listener that has no target.
         */
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.search(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 1 (0x2L): act
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
