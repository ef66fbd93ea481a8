/*
 * Concrete binding for the service-opening screen. mapBindings fills an eight-slot array from the
 * inflated tree, the constructor hands the slots to the base fields, and invalidateAll queues a
 * first full pass. Three dirty bits are shared under the instance lock: 0x1 for changes from the
 * included toolbar, 0x2 for act and 0x4 for a full refresh. setAct or invalidateAll marks bits and
 * requests a rebind. executeBindings then clears the bits in one step, re-wires the open button's
 * listener when 0x2 or 0x4 was set, and lets the toolbar binding run its own pass.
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
 * Binding for the WeChat/Alipay service screen. Only the open button is bound; the texts are set by the activity.
 */
public class ActivityOpenWechatAlipayServiceBindingImpl extends ActivityOpenWechatAlipayServiceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 slots: root 0, the toolbar include 1, then the tagged views and the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The open button is not in the id table below, so it is found by its tag and takes slot
        // 2, after the toolbar include at slot 1.
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        // Each R.id here maps to a fixed slot that must match the index cast in the private
        // constructor; changing one side alone casts the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cycle, 3);
        sViewsWithIds.put(R.id.tv_quota, 4);
        sViewsWithIds.put(R.id.tv_rate, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.tv_tip_quota, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created on the first pass with a non-null act and reused afterwards, so the button keeps one
     * listener object.
     */
    private OnClickListenerImpl mActToOpenAndroidViewViewOnClickListener;

    public ActivityOpenWechatAlipayServiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree once and fills slots 0 to 7, so the array size is the highest
        // slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOpenWechatAlipayServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observables are watched at once, ids 0 to 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root and button tags were only needed to find them during mapping, so they are reset
        // to null.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openBt.setTag(null);
        // Registers tb as local field 0, so its changes arrive in onFieldChange with id 0.
        setContainedBinding(this.tb);
        setRootTag(root);
        // The first pass runs with the full-refresh bit, which also wires the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops other bits; 0x4 alone is enough because
                // executeBindings tests the mask 0x6.
                mDirtyFlags = 0x4L;
        }
        // The toolbar binding keeps its own dirty state, so it is invalidated separately.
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
        // Pending work in the toolbar binding counts too, since executeBindings runs it.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than act returns false, telling the caller the variable is not in this
        // layout.
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            // OR keeps other pending bits; 0x2 makes the next pass re-wire the button listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to tb so both bindings use the same one.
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
                    // Bit 0x1 is outside the 0x6 mask, so a toolbar change leaves the button
                    // alone; the toolbar rebinds itself through executeBindingsOn.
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
            // Copying and clearing under the lock means bits set during the pass queue another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity Act = mAct;
        OnClickListenerImpl actToOpenAndroidViewViewOnClickListener = null;
        // Click listeners depend only on act itself; the wrapper is created once and re-pointed
        // at act on later passes.
        if ((dirtyFlags & 0x6L) != 0 && Act != null) {
            actToOpenAndroidViewViewOnClickListener = ((mActToOpenAndroidViewViewOnClickListener == null) ? (mActToOpenAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActToOpenAndroidViewViewOnClickListener).setValue(Act);
        }
        // This runs even when act is null: the local stays null and the button ends up with no
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.openBt.setOnClickListener(actToOpenAndroidViewViewOnClickListener);
        }
        // Runs the toolbar binding's pending work after this binding's own.
        executeBindingsOn(tb);
    }
    /**
     * Passes clicks to act.toOpen. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Re-pointed by setValue on each pass; one instance per binding.
         */
        private com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity value;
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toOpen(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 1 (0x2L): act
        flag 2 (0x4L): null
    flag mapping end*/
}
