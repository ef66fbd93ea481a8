/*
 * Binds the product service screen layout to a ProductServiceActivity and to its included toolbar.
 * A bitmask of dirty flags records what changed: setAct marks the activity, a full change reported
 * by the toolbar marks the toolbar, and invalidateAll marks a full rebind. executeBindings later
 * takes and clears that mask and updates only the views its bits cover. Click handlers on the
 * button and on merchatSignOpen forward to the activity, while the two custom rows get fixed
 * colors and titles only on a full rebind. Pending work and the lifecycle owner are passed on to
 * the toolbar so it moves in step with this binding.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.view.View;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;

import android.databinding.adapters.Converters;

public class ActivityProductServiceBindingImpl extends ActivityProductServiceBinding {

    /**
     * The root, slot 0, contains the toolbar layout, whose binding is stored in slot 4 of the
     * 31-slot bindings array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 5 through 30, for views that are looked up by id but have no
     * binding expression.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0
            , new String[] {"view_toolbar"}
            , new int[] {4}
            , new int[] {com.torderel.openmerchantsdk.R.layout.view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.open_progress_layout, 5);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.layout_1, 6);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv1, 7);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2, 8);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.layout_2, 9);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv3, 10);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv4, 11);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv5, 12);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv6, 13);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv7, 14);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv8, 15);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.open_business_progress_layout, 16);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_1, 17);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_2, 18);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_3, 19);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_4, 20);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_5, 21);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_6, 22);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_7, 23);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_8, 24);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv_tip_open, 25);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.rv_no_open, 26);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv_tip_opening, 27);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.rv_opened, 28);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv_activation_fee, 29);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv_sign, 30);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Button in slot 3 whose click is routed to the activity's toPreview.
     */
    private final android.widget.Button mboundView3;
    /**
     * Each listener object is created once, on the first pass that has an activity, and reused
     * afterwards; setValue only retargets it at the current activity.
     */
    private OnClickListenerImpl mActToPreviewAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActToUnLinePayProtocolAndroidViewViewOnClickListener;

    public ActivityProductServiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills a 31-element array, putting tagged
        // views, the included toolbar binding and id-mapped views at their slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityProductServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observed local field, id 0, which is the toolbar binding
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.torderel.openmerchantsdk.ui.TxTxTxIvCustomView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[26]
            , (android.support.v7.widget.RecyclerView) bindings[28]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[4]
            , (com.torderel.openmerchantsdk.ui.TxTxTxIvCustomView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker used to find this view during mapping, which leaves
        // the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.merchatSignOpen.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's rebinds are
        // driven from here.
        setContainedBinding(this.tb);
        this.tobeActivated.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass applies listeners, colors and titles; this
        // also replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind; executeBindings tests it for the resource block
                // and, through the 0x6 mask, for the listeners. Plain assignment drops any other
                // bits, because a full pass redoes every branch.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
        tb.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any bit of its own is set or when the toolbar still has work, so a
     * caller waiting for a settled state also waits for the toolbar.
     */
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

    /**
     * Only BR.act is accepted; every other id returns false and stores nothing. A value that is
     * not a ProductServiceActivity fails at the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The views change only when executeBindings runs later, not during this call. Passing null
     * makes the next pass remove both click listeners.
     */
    public void setAct(com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    /**
     * Local field 0 is the toolbar binding; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all of the toolbar's properties (BR._all) sets bit 0x1 and returns true,
     * which asks for a rebind. No branch below tests 0x1, so the effect is a pass that ends in
     * executeBindingsOn for the toolbar.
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

    /**
     * For example, setAct alone leaves flags at 0x2: 0x2 & 0x6 is nonzero, so the listeners are
     * reset, and 0x2 & 0x4 is zero, so the colors and titles are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed under the lock, so a change made during this pass sets fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity act = mAct;
        OnClickListenerImpl actToPreviewAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actToUnLinePayProtocolAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null activity both listener variables stay null, and the
                // setOnClickListener calls below then remove the click handlers.
                if (act != null) {
                    // read act::toPreview
                    actToPreviewAndroidViewViewOnClickListener = (((mActToPreviewAndroidViewViewOnClickListener == null) ? (mActToPreviewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActToPreviewAndroidViewViewOnClickListener).setValue(act));
                    // read act::toUnLinePayProtocol
                    actToUnLinePayProtocolAndroidViewViewOnClickListener = (((mActToUnLinePayProtocolAndroidViewViewOnClickListener == null) ? (mActToUnLinePayProtocolAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActToUnLinePayProtocolAndroidViewViewOnClickListener).setValue(act));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setOnClickListener(actToPreviewAndroidViewViewOnClickListener);
            this.merchatSignOpen.setOnClickListener(actToUnLinePayProtocolAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These colors and titles come only from resources and do not depend on the activity,
            // so they are applied only on a full rebind.
            this.merchatSignOpen.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(merchatSignOpen, R.color.gray_edit_text_hint)));
            this.merchatSignOpen.setTvTitleText(merchatSignOpen.getResources().getString(R.string.pro_service_unline));
            this.tobeActivated.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(tobeActivated, R.color.gray_edit_text_hint)));
            this.tobeActivated.setTvTitleText(tobeActivated.getResources().getString(R.string.activation_fee));
        }
        // Runs the toolbar's pending bindings within the same pass.
        executeBindingsOn(tb);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity value;
        /**
         * Returns null for a null activity, so no listener gets attached; otherwise it returns
         * itself.
         */
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click and the clicked view to the activity's toPreview.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.toPreview(arg0);
        }
    }
    /**
     * Works like OnClickListenerImpl, but forwards clicks to toUnLinePayProtocol.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.toUnLinePayProtocol(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The toolbar gets the same owner, so the included layout follows the same lifecycle as this
     * screen.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tb.setLifecycleOwner(lifecycleOwner);
    }
}
