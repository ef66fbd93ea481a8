/*
 * Binds the home screen's views to an OpenMerchantActivity held in mAct. Three things set a bit in
 * mDirtyFlags and ask for a rebind: setAct, changes to the activity's mModifyNum observable
 * (routed through onFieldChange), and invalidateAll. executeBindings later takes and clears those
 * bits, writes the current mModifyNum text into tvModifyNum, re-points five cached click wrappers
 * at the activity, and then runs the included toolbar's bindings. Each wrapper forwards a view's
 * click, with the clicked view, to one activity method. mDirtyFlags is read and written only
 * inside synchronized(this) blocks.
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
 * Binding for the SDK home screen: the open-merchant button, the four list entries and the badge with the count of merchants waiting for modification.
 */
public class ActivityOpenMerchantBindingImpl extends ActivityOpenMerchantBinding {

    /**
     * Shared by every instance; describes the one include, view_toolbar with layout
     * R.layout.view_toolbar, placed in slot 1 of the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Left empty, so no view of this layout is looked up by id; each bound view is found through
     * its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 slots: root 0, the toolbar include 1, then the tagged views and the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views with no public field, held only so executeBindings can set their click listeners.
     */
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.RelativeLayout mboundView7;
    /**
     * Cached wrappers, one per activity method; null until the first pass with a non-null act,
     * then reused, so a new act does not allocate new listeners.
     */
    private OnClickListenerImpl mActOpenMerchantAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActOpenCheckingMerchantListAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActOpenCheckPassMerchantListAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActOpenNotCommitMerchantListAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mActOpenWaitModifyMerchantListAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree under root and fills an 8-element array indexed by slot.
     */
    public ActivityOpenMerchantBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order: 2 is openMerchantIb, 3 is tvModifyNum, 4 to 6 are the three list TextViews, and
     * 7 is the RelativeLayout for the wait-modify entry.
     */
    private ActivityOpenMerchantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observables are watched at once, ids 0 to 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[2]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each tag removes the binding marker the layout placed on the view, leaving the
        // tag free after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openMerchantIb.setTag(null);
        this.tvModifyNum.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Links the toolbar's binding to this one so it is rebound along with it.
        setContainedBinding(this.tb);
        // Stores this binding on the root so a later bind on the same root returns it.
        setRootTag(root);
        // Must come last: it sets the 0x8 bit, replacing the all-ones initial value, so the first
        // executeBindings fills the text and every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the 0x8 bit alone already matches both masks
                // used in executeBindings (0xe and 0xc), so earlier bits are not needed.
                mDirtyFlags = 0x8L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately.
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts both this binding's bits and the toolbar's.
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
        // Returns false for any variable id other than BR.act, so the caller can tell this layout
        // has no such variable.
        boolean variableSet = true;
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.OpenMerchantActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.OpenMerchantActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            // Bit 0x4 lies within both masks, so the next pass re-reads mModifyNum and re-points
            // all five listeners: 0x4 & 0xe = 0x4 and 0x4 & 0xc = 0x4.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of the binding object itself that act changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar uses the same lifecycle owner as this screen.
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot 1 is registered in
        // executeBindings for act.mModifyNum; returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 1 :
                return onChangeActMModifyNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown slots are ignored and do not cause a rebind.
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
    private boolean onChangeActMModifyNum(android.databinding.ObservableField<java.lang.String> ActMModifyNum, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits set while this pass runs stay for the next pass
        // instead of being cleared by it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses the same activity even if setAct runs meanwhile.
        com.torderel.openmerchantsdk.activity.OpenMerchantActivity Act = mAct;
        java.lang.String actMModifyNum = null;
        OnClickListenerImpl actOpenMerchantAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actOpenCheckingMerchantListAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 actOpenCheckPassMerchantListAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 actOpenNotCommitMerchantListAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 actOpenWaitModifyMerchantListAndroidViewViewOnClickListener = null;

        // 0xe covers mModifyNum, act and full invalidation; a set on mModifyNum alone leaves dirty
        // 0x2, and 0x2 & 0xe = 0x2 refreshes the text while 0x2 & 0xc = 0 leaves the listeners as
        // they are.
        if ((dirtyFlags & 0xeL) != 0) {

                // read Act.mModifyNum
                android.databinding.ObservableField<java.lang.String> ActMModifyNum = null;
            if (Act != null) {
                ActMModifyNum = Act.mModifyNum;
            }
            // Called whether or not the field is null, so whenever this block runs slot 1 follows
            // the field of the current act and later sets on it reach onChangeActMModifyNum.
            updateRegistration(1, ActMModifyNum);
            if (ActMModifyNum != null) {
                // read Act.mModifyNum.get()
                actMModifyNum = ActMModifyNum.get();
            }
        }
        // Click listeners depend only on act itself; the wrapper is created once and re-pointed
        // at act on later passes.
        if ((dirtyFlags & 0xcL) != 0 && Act != null) {
            // Each line creates its wrapper on first use and otherwise reuses it; setValue returns
            // the wrapper itself because Act is non-null here.
            actOpenMerchantAndroidViewViewOnClickListener = ((mActOpenMerchantAndroidViewViewOnClickListener == null) ? (mActOpenMerchantAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActOpenMerchantAndroidViewViewOnClickListener).setValue(Act);
            actOpenCheckingMerchantListAndroidViewViewOnClickListener = ((mActOpenCheckingMerchantListAndroidViewViewOnClickListener == null) ? (mActOpenCheckingMerchantListAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActOpenCheckingMerchantListAndroidViewViewOnClickListener).setValue(Act);
            actOpenCheckPassMerchantListAndroidViewViewOnClickListener = ((mActOpenCheckPassMerchantListAndroidViewViewOnClickListener == null) ? (mActOpenCheckPassMerchantListAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActOpenCheckPassMerchantListAndroidViewViewOnClickListener).setValue(Act);
            actOpenNotCommitMerchantListAndroidViewViewOnClickListener = ((mActOpenNotCommitMerchantListAndroidViewViewOnClickListener == null) ? (mActOpenNotCommitMerchantListAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActOpenNotCommitMerchantListAndroidViewViewOnClickListener).setValue(Act);
            actOpenWaitModifyMerchantListAndroidViewViewOnClickListener = ((mActOpenWaitModifyMerchantListAndroidViewViewOnClickListener == null) ? (mActOpenWaitModifyMerchantListAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mActOpenWaitModifyMerchantListAndroidViewViewOnClickListener).setValue(Act);
        }
        // With a null act the listener locals stay null, so these calls clear the click listeners.
        if ((dirtyFlags & 0xcL) != 0) {

            this.openMerchantIb.setOnClickListener(actOpenMerchantAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // actMModifyNum is null when act, its field or the field's value is null, and that
            // null is what is passed to the text adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvModifyNum, actMModifyNum);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView4.setOnClickListener(actOpenCheckingMerchantListAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView5.setOnClickListener(actOpenCheckPassMerchantListAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView6.setOnClickListener(actOpenNotCommitMerchantListAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView7.setOnClickListener(actOpenWaitModifyMerchantListAndroidViewViewOnClickListener);
        }
        // Runs on every pass whatever the bits, so pending toolbar changes are applied after this
        // screen's views.
        executeBindingsOn(tb);
    }
    /**
     * Passes clicks to act.openMerchant. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.OpenMerchantActivity value;
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.OpenMerchantActivity value) {
            this.value = value;
            // Returns null for a null act, so a caller can pass the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openMerchant(arg0);
        }
    }
    /**
     * Passes clicks to act.openCheckingMerchantList. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.OpenMerchantActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.OpenMerchantActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openCheckingMerchantList(arg0);
        }
    }
    /**
     * Passes clicks to act.openCheckPassMerchantList. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.OpenMerchantActivity value;
        public OnClickListenerImpl2 setValue(com.torderel.openmerchantsdk.activity.OpenMerchantActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openCheckPassMerchantList(arg0);
        }
    }
    /**
     * Passes clicks to act.openNotCommitMerchantList. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.OpenMerchantActivity value;
        public OnClickListenerImpl3 setValue(com.torderel.openmerchantsdk.activity.OpenMerchantActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openNotCommitMerchantList(arg0);
        }
    }
    /**
     * Passes clicks to act.openWaitModifyMerchantList. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        /**
         * Holds the act from the latest setValue; because the wrapper is reused across passes,
         * clicks go to the most recently bound activity.
         */
        private com.torderel.openmerchantsdk.activity.OpenMerchantActivity value;
        public OnClickListenerImpl4 setValue(com.torderel.openmerchantsdk.activity.OpenMerchantActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openWaitModifyMerchantList(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 1 (0x2L): act.mModifyNum
        flag 2 (0x4L): act
        flag 3 (0x8L): null
    flag mapping end*/
}
