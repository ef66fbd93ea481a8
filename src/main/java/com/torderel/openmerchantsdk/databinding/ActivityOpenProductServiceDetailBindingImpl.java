/*
 * Binds the product-service detail screen to an OpenProductServiceDetailActivity held in mAct,
 * wiring five views' clicks to five of its methods; no text or other value is bound. setAct sets
 * dirty bit 0x2, invalidateAll sets 0x4, and a toolbar change reported through onFieldChange sets
 * 0x1. executeBindings takes and clears the bits. When bit 0x2 or 0x4 is set it re-points the
 * cached click wrappers at the activity, and it then runs the included toolbar's bindings.
 * mDirtyFlags is only touched inside synchronized(this) blocks.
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
 * Binding for the product-service detail screen. Every entry passes its clicks to the activity.
 */
public class ActivityOpenProductServiceDetailBindingImpl extends ActivityOpenProductServiceDetailBinding {

    /**
     * Describes the single include, view_toolbar, placed in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: root 0, the toolbar include 1, then the tagged views and the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The five views that have no bindings are found by id and placed in slots 7 to 11, after
        // the tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.rate_title_tv, 7);
        sViewsWithIds.put(R.id.rate_tv, 8);
        sViewsWithIds.put(R.id.sn_rv, 9);
        sViewsWithIds.put(R.id.tv_tip_add_equipment, 10);
        sViewsWithIds.put(R.id.tv_tip_added_equipment, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views with no public field, kept only to set their listeners: slot 5 is the rate row and
     * slot 6 is the scan image.
     */
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.ImageView mboundView6;
    /**
     * One cached wrapper per activity method, created on the first pass with a non-null act and
     * reused after that.
     */
    private OnClickListenerImpl mActOnChangeEditClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActOnOpenClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActShowInputSnDialogAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActOnRateClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mActOnScanCodeClickAndroidViewViewOnClickListener;

    public ActivityOpenProductServiceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 12-element array, one entry per slot, from the views under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 2, 3 and 4 become editTv, openBt and teiAddSn; slots 7 to 11 fill the rate title, rate
     * text, device list and the two tip views.
     */
    private ActivityOpenProductServiceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observables are watched at once, ids 0 to 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views are cleared here; the views in slots 7 to 11 were matched by id
        // instead.
        this.editTv.setTag(null);
        this.openBt.setTag(null);
        this.teiAddSn.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Ties the toolbar binding to this one so it is refreshed with it.
        setContainedBinding(this.tb);
        setRootTag(root);
        // Last step: it overwrites the all-ones start value with 0x4, so the first pass sets every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches the 0x6 mask, so one full pass follows without keeping earlier
                // bits.
                mDirtyFlags = 0x4L;
        }
        // The toolbar tracks its own flags and needs its own invalidation.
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
        // Work pending in the toolbar also counts as pending here.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.act is accepted; other ids return false and leave the binding unchanged.
        boolean variableSet = true;
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            // Bit 0x2 lies within the 0x6 mask, so the next pass re-points all five listeners: 0x2
            // & 0x6 = 0x2.
            mDirtyFlags |= 0x2L;
        }
        // Observers of the binding hear about the new act before the rebind is requested.
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar shares the screen's lifecycle owner.
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the toolbar, is handled here; returning true makes the base class schedule
        // a rebind.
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
        // Copy then clear under the lock, so bits set during this pass survive to the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every listener in this pass points at the same activity.
        com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity Act = mAct;
        OnClickListenerImpl actOnChangeEditClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actOnOpenClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 actShowInputSnDialogAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 actOnRateClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 actOnScanCodeClickAndroidViewViewOnClickListener = null;
        // Click listeners depend only on act itself; the wrapper is created once and re-pointed
        // at act on later passes.
        if ((dirtyFlags & 0x6L) != 0 && Act != null) {
            // Creates each wrapper on first use and otherwise reuses it; with a non-null Act,
            // setValue returns the wrapper itself.
            actOnChangeEditClickAndroidViewViewOnClickListener = ((mActOnChangeEditClickAndroidViewViewOnClickListener == null) ? (mActOnChangeEditClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActOnChangeEditClickAndroidViewViewOnClickListener).setValue(Act);
            actOnOpenClickAndroidViewViewOnClickListener = ((mActOnOpenClickAndroidViewViewOnClickListener == null) ? (mActOnOpenClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActOnOpenClickAndroidViewViewOnClickListener).setValue(Act);
            actShowInputSnDialogAndroidViewViewOnClickListener = ((mActShowInputSnDialogAndroidViewViewOnClickListener == null) ? (mActShowInputSnDialogAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActShowInputSnDialogAndroidViewViewOnClickListener).setValue(Act);
            actOnRateClickAndroidViewViewOnClickListener = ((mActOnRateClickAndroidViewViewOnClickListener == null) ? (mActOnRateClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActOnRateClickAndroidViewViewOnClickListener).setValue(Act);
            actOnScanCodeClickAndroidViewViewOnClickListener = ((mActOnScanCodeClickAndroidViewViewOnClickListener == null) ? (mActOnScanCodeClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mActOnScanCodeClickAndroidViewViewOnClickListener).setValue(Act);
        }
        // A toolbar-only change leaves dirty 0x1, and 0x1 & 0x6 = 0, so no listener is touched and
        // only the toolbar rebinds below; with a null act the locals stay null and these calls
        // remove the listeners.
        if ((dirtyFlags & 0x6L) != 0) {

            this.editTv.setOnClickListener(actOnChangeEditClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.openBt.setOnClickListener(actOnOpenClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.teiAddSn.setOnClickListener(actShowInputSnDialogAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView5.setOnClickListener(actOnRateClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView6.setOnClickListener(actOnScanCodeClickAndroidViewViewOnClickListener);
        }
        // Runs on every pass, so pending toolbar bindings are applied after this screen's
        // listeners.
        executeBindingsOn(tb);
    }
    /**
     * Passes clicks to act.onChangeEditClick. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity value;
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity value) {
            this.value = value;
            // A null act gives null, which setOnClickListener takes as removing the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChangeEditClick(arg0);
        }
    }
    /**
     * Passes clicks to act.onOpenClick. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOpenClick(arg0);
        }
    }
    /**
     * Passes clicks to act.showInputSnDialog. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity value;
        public OnClickListenerImpl2 setValue(com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showInputSnDialog(arg0);
        }
    }
    /**
     * Passes clicks to act.onRateClick. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity value;
        public OnClickListenerImpl3 setValue(com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRateClick(arg0);
        }
    }
    /**
     * Passes clicks to act.onScanCodeClick. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        /**
         * Holds the act from the latest setValue; the same wrapper is reused across passes, so
         * clicks reach the most recently bound activity.
         */
        private com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity value;
        public OnClickListenerImpl4 setValue(com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onScanCodeClick(arg0);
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
