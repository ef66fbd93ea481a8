/*
 * Keeps the cashbox business-info layout in step with an activity and a view model through a
 * dirty-bit scheme. The setters and the observable-field callbacks only OR bits into mDirtyFlags,
 * and setters also request a rebind. executeBindings later takes and clears those bits under the
 * lock, then refreshes only the views whose masks match. Each mask also holds bit 0x80, so a full
 * invalidation refreshes everything. The included toolbar binding is invalidated, checked for
 * pending work and executed together with this one.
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
 * Binding for the cashbox business-info screen. The address and business-range rows show the model's text in the model's colour; the rows and the shop-photo row pass clicks to the activity.
 */
public class ActivityMerchantBusinessInfoCashboxBindingImpl extends ActivityMerchantBusinessInfoCashboxBinding {

    /**
     * Describes the included toolbar layout for mapBindings, so the toolbar gets its own binding
     * object in slot 1 instead of a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array (5 to 16). Slots 2 to 4, the three
     * TxTxIvCustomView rows, are not here; mapBindings finds them by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots: root 0, the toolbar include 1, then the tagged views and the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Index 0 is the root view, which holds the include. The include tagged view_toolbar goes
        // into slot 1, inflated from R.layout.view_toolbar.
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 5);
        sViewsWithIds.put(R.id.layout2, 6);
        sViewsWithIds.put(R.id.tei_merchant_simple_name, 7);
        sViewsWithIds.put(R.id.tet_detail_addr, 8);
        sViewsWithIds.put(R.id.tv1, 9);
        sViewsWithIds.put(R.id.tv2, 10);
        sViewsWithIds.put(R.id.tv3, 11);
        sViewsWithIds.put(R.id.tv4, 12);
        sViewsWithIds.put(R.id.tv5, 13);
        sViewsWithIds.put(R.id.tv6, 14);
        sViewsWithIds.put(R.id.tv7, 15);
        sViewsWithIds.put(R.id.tv8, 16);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Listener wrappers are created on the first executeBindings pass that has a non-null act, and
     * are reused after that.
     */
    private OnClickListenerImpl mActToAddrAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActToBusinessRangeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActAddShopPhotoAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root's view tree once and fills a 17-element array by tag and id; the
     * private constructor then casts each slot to its view type.
     */
    public ActivityMerchantBusinessInfoCashboxBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantBusinessInfoCashboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observables are watched at once, ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[4]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            , (com.torderel.openmerchantsdk.ui.TxEditTxCustomView) bindings[7]
            , (com.torderel.openmerchantsdk.ui.TxEditTxCustomView) bindings[8]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[2]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 is the root LinearLayout itself, kept so its binding tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate these views, leaving the view tag
        // free again.
        this.mboundView0.setTag(null);
        this.shopPhotoTcv.setTag(null);
        this.ttiAddr.setTag(null);
        this.ttiBusinessRange.setTag(null);
        // Registers the toolbar binding as a child of this one.
        setContainedBinding(this.tb);
        // Stores this binding on the root view so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Forces a complete first bind, because no bits except the starting value are set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is set, and every mask in executeBindings contains it. For example
                // 0x80 & 0xc2 is nonzero, so every read and every view update runs on the next
                // pass.
                mDirtyFlags = 0x80L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or the included toolbar still has unbound
            // changes.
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
        // Returns false for an id this layout does not declare, so callers can tell that the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.act == variableId) {
            // Casts without checking, so passing the wrong type for a known id throws
            // ClassCastException.
            setAct((com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity Act) {
        // Bit 0x20 appears only in the 0xa0 mask. Changing act therefore rebuilds the three click
        // listeners and leaves the model-driven text and colours alone.
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.act);
        // Schedules executeBindings instead of binding immediately, so several setter calls in a
        // row share one pass.
        super.requestRebind();
    }

    @Override
    public void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel Model) {
        // Bit 0x40 appears in masks 0xc2, 0xc4, 0xc8 and 0xd0. A new model therefore re-reads and
        // re-registers all four observable fields, but not the listeners.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar so the included layout follows the same lifecycle.
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 to 4 match the slots passed to updateRegistration in executeBindings. Returning
        // true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 1 :
                return onChangeModelAddrText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelAddrColor((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 3 :
                return onChangeModelBusinessRange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelBusinessRangeColor((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
        }
        // An unknown slot sets no bit and asks for no rebind.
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
    private boolean onChangeModelAddrText(android.databinding.ObservableField<java.lang.String> ModelAddrText, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAddrColor(android.databinding.ObservableField<android.content.res.ColorStateList> ModelAddrColor, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBusinessRange(android.databinding.ObservableField<java.lang.String> ModelBusinessRange, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBusinessRangeColor(android.databinding.ObservableField<android.content.res.ColorStateList> ModelBusinessRangeColor, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change that arrives while the views
        // are being updated then sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // act and model are read into locals once, so every block in this pass sees the same pair
        // even if a setter runs at the same time.
        com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity Act = mAct;
        com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel Model = mModel;
        java.lang.String modelAddrText = null;
        android.content.res.ColorStateList modelAddrColor = null;
        java.lang.String modelBusinessRange = null;
        android.content.res.ColorStateList modelBusinessRangeColor = null;
        OnClickListenerImpl actToAddrAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actToBusinessRangeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 actAddShopPhotoAndroidViewViewOnClickListener = null;

        // The mask 0xc2 is the addrText bit 0x2, the model bit 0x40 and the full-invalidate bit
        // 0x80. After setModel only, the flags are 0x40, and 0x40 & 0xc2 = 0x40, so this block
        // runs.
        if ((dirtyFlags & 0xc2L) != 0) {

                // read Model.addrText
                android.databinding.ObservableField<java.lang.String> ModelAddrText = null;
            // With a null model the field stays null. Registration slot 1 is then emptied, and
            // null text reaches the row below.
            if (Model != null) {
                ModelAddrText = Model.addrText;
            }
            // Moves the listener in slot 1 from any previous observable to this one, so later
            // set() calls on addrText reach onChangeModelAddrText.
            updateRegistration(1, ModelAddrText);
            if (ModelAddrText != null) {
                // read Model.addrText.get()
                modelAddrText = ModelAddrText.get();
            }
        }

        // The mask 0xc4 is the addrColor bit 0x4 plus the model and full-invalidate bits.
        if ((dirtyFlags & 0xc4L) != 0) {

                // read Model.addrColor
                android.databinding.ObservableField<android.content.res.ColorStateList> ModelAddrColor = null;
            if (Model != null) {
                ModelAddrColor = Model.addrColor;
            }
            updateRegistration(2, ModelAddrColor);
            if (ModelAddrColor != null) {
                // read Model.addrColor.get()
                modelAddrColor = ModelAddrColor.get();
            }
        }

        // The mask 0xc8 is the businessRange bit 0x8 plus the model and full-invalidate bits.
        if ((dirtyFlags & 0xc8L) != 0) {

                // read Model.businessRange
                android.databinding.ObservableField<java.lang.String> ModelBusinessRange = null;
            if (Model != null) {
                ModelBusinessRange = Model.businessRange;
            }
            updateRegistration(3, ModelBusinessRange);
            if (ModelBusinessRange != null) {
                // read Model.businessRange.get()
                modelBusinessRange = ModelBusinessRange.get();
            }
        }

        // The mask 0xd0 is the businessRangeColor bit 0x10 plus the model and full-invalidate
        // bits.
        if ((dirtyFlags & 0xd0L) != 0) {

                // read Model.businessRangeColor
                android.databinding.ObservableField<android.content.res.ColorStateList> ModelBusinessRangeColor = null;
            if (Model != null) {
                ModelBusinessRangeColor = Model.businessRangeColor;
            }
            updateRegistration(4, ModelBusinessRangeColor);
            if (ModelBusinessRangeColor != null) {
                // read Model.businessRangeColor.get()
                modelBusinessRangeColor = ModelBusinessRangeColor.get();
            }
        }
        // Click listeners depend only on act itself; the wrapper is created once and re-pointed
        // at act on later passes.
        if ((dirtyFlags & 0xa0L) != 0 && Act != null) {
            // When act is null the three locals stay null. For example, setAct(null) sets 0x20,
            // this test fails, and the setOnClickListener calls below receive null, which removes
            // the click handlers.
            actToAddrAndroidViewViewOnClickListener = ((mActToAddrAndroidViewViewOnClickListener == null) ? (mActToAddrAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActToAddrAndroidViewViewOnClickListener).setValue(Act);
            actToBusinessRangeAndroidViewViewOnClickListener = ((mActToBusinessRangeAndroidViewViewOnClickListener == null) ? (mActToBusinessRangeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActToBusinessRangeAndroidViewViewOnClickListener).setValue(Act);
            actAddShopPhotoAndroidViewViewOnClickListener = ((mActAddShopPhotoAndroidViewViewOnClickListener == null) ? (mActAddShopPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActAddShopPhotoAndroidViewViewOnClickListener).setValue(Act);
        }
        // Each view update uses the same mask as the read that produced its value, so a view is
        // never set from a local that was skipped.
        if ((dirtyFlags & 0xc2L) != 0) {

            // A null model, a null field or a null value all reach this setter as null text.
            this.ttiAddr.setTvContentText(modelAddrText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.ttiAddr.setTvContentColor(modelAddrColor);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // A null listener here means act was null during this pass.
            this.ttiAddr.setOnClickListener(actToAddrAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.ttiBusinessRange.setTvContentText(modelBusinessRange);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.ttiBusinessRange.setTvContentColor(modelBusinessRangeColor);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.ttiBusinessRange.setOnClickListener(actToBusinessRangeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // The shop-photo row has no model data, so only act changes or a full invalidation
            // touch it.
            this.shopPhotoTcv.setOnClickListener(actAddShopPhotoAndroidViewViewOnClickListener);
        }
        // Runs any pending toolbar bindings after this layout's views are updated.
        executeBindingsOn(tb);
    }
    /**
     * Passes clicks to act.toAddr. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by setValue on each pass that has a non-null act. The wrapper keeps its previous
         * activity until the next such pass.
         */
        private com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity value;
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is the address row, the only view this wrapper is attached to.
            this.value.toAddr(arg0);
        }
    }
    /**
     * Passes clicks to act.toBusinessRange. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is the business-range row, the only view this wrapper is attached to.
            this.value.toBusinessRange(arg0);
        }
    }
    /**
     * Passes clicks to act.addShopPhoto. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity value;
        public OnClickListenerImpl2 setValue(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is the shop-photo row, the only view this wrapper is attached to.
            this.value.addShopPhoto(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 1 (0x2L): model.addrText
        flag 2 (0x4L): model.addrColor
        flag 3 (0x8L): model.businessRange
        flag 4 (0x10L): model.businessRangeColor
        flag 5 (0x20L): act
        flag 6 (0x40L): model
        flag 7 (0x80L): null
    flag mapping end*/
}
