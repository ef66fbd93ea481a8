/*
 * Keeps the business-info views in step with an activity and a view model through one bit mask,
 * mDirtyFlags, which is shared by all writers. Setters and observable callbacks set bits and
 * request a rebind. executeBindings then copies and clears the mask under the lock, reads only the
 * values whose own bit, parent bit or the initial bit is set, and moves each observable
 * registration to the current object. After that it pushes text, colour, visibility and click
 * listeners to the views and finally runs the included toolbar's bindings. Click wrappers are
 * cached in fields and pointed at the current activity.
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
 * Binding for the haoda business-info screen. The licence row shows only with a business licence and the industry-licence row only when the industry needs one.
 */
public class ActivityMerchantBusinessInfoHaodaBindingImpl extends ActivityMerchantBusinessInfoHaodaBinding {

    /**
     * Slot table for included layouts, filled once in the static block and passed to mapBindings
     * on every construction.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression; mapBindings finds them by id and stores them
     * at the mapped slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: root 0, the toolbar include 1, then the tagged views and the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The toolbar include sits inside root slot 0 and lands in slot 1, which the private
        // constructor casts to ViewToolbarBinding and hands to the base class as tb.
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 9, 10 and 11 match the fourth, fifth and sixth view arguments of the super call,
        // so these three puts and that argument order must change together.
        sViewsWithIds.put(R.id.tei_merchant_simple_name, 9);
        sViewsWithIds.put(R.id.tet_detail_addr, 10);
        sViewsWithIds.put(R.id.tet_merchant_name, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * The licence-type row has no id and no base-class field, so it is held here; it receives
     * text, colour and a click listener.
     */
    private final com.torderel.openmerchantsdk.ui.TxTxIvCustomView mboundView7;
    /**
     * Image view whose only binding is act.imgClickListener.
     */
    private final android.widget.ImageView mboundView8;
    /**
     * Each listener cache stays null until the first pass that runs with a non-null act, and is
     * then reused for the life of this binding.
     */
    private OnClickListenerImpl mActToIndustryLicenseAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActAddShopPhotoAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActToAddrAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActToBusinessRangeAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mActAddBusinessLicenseAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mActChooseLicenseTypeAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree and fills a 12-entry array by binding tags, the include
     * table and the id table before the private constructor reads it.
     */
    public ActivityMerchantBusinessInfoHaodaBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 2 to 6 and 9 to 11 go to base-class fields, while slots 0, 7 and 8 are kept here.
     */
    private ActivityMerchantBusinessInfoHaodaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 observables are watched at once, ids 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[2]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[3]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            , (com.torderel.openmerchantsdk.ui.TxEditIvCustomView) bindings[9]
            , (com.torderel.openmerchantsdk.ui.TxEditTxCustomView) bindings[10]
            , (com.torderel.openmerchantsdk.ui.TxEditTxCustomView) bindings[11]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[4]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[5]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[6]
            );
        // The root LinearLayout carries no base-class field but gets its tag cleared like the
        // other tagged views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags were only markers that mapBindings used to find slots, so they are cleared once
        // each view is held in a field.
        this.mboundView0.setTag(null);
        this.industryLicenseTtiv.setTag(null);
        this.shopPhotoTcv.setTag(null);
        this.ttiAddr.setTag(null);
        this.ttiBusinessRange.setTag(null);
        this.tvHaodaBusinessLicense.setTag(null);
        // Index 7 is the licence-type row, a custom view typed like the base-class rows but stored
        // locally.
        this.mboundView7 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        // Registers the toolbar binding as contained by this one, so its rebinds run through this
        // binding and not on their own.
        setContainedBinding(this.tb);
        // Tags the root so the binding can be looked up again from the view.
        setRootTag(root);
        // Sets the initial bit so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 11 (0x800) is part of every mask in executeBindings, so this single bit
                // makes every read and every view update run; plain assignment is enough because
                // the other bits would add nothing.
                mDirtyFlags = 0x800L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately to refresh with
        // this screen.
        tb.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A binding counts as pending when its own bits are set or when the contained toolbar
        // reports pending work.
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
        // Routes a generic variable id to the typed setter. Unknown ids return false so the caller
        // can tell the variable does not belong to this layout; a wrong object type for a known id
        // fails at the cast.
        boolean variableSet = true;
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity) variable);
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
    public void setAct(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity Act) {
        // Flag 9 (0x200) falls inside the masks 0xa02, 0xa40 and 0xa00, so a new act re-reads both
        // booleans and rebuilds every click listener but leaves the model-driven text and colours
        // alone.
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel Model) {
        // Flag 10 (0x400) falls inside the masks 0xc04 to 0xc80 and 0xd00, so a new model re-reads
        // all six model fields and nothing that comes from act.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to the toolbar binding as well, so both observe with the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot n sets bit 1<<n; for
        // example slot 7, the licence type, sets 0x80. An unknown slot returns false, and then no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 1 :
                return onChangeActMIsIndustryLicense((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelAddrText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelAddrColor((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 4 :
                return onChangeModelBusinessRange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelBusinessRangeColor((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 6 :
                return onChangeActMIsBusinessLicense((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelLicenseType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelLicenseTypeColor((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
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
    /**
     * Bit 0x2 hits only mask 0xa02, so toggling the boolean redoes the industry row's visibility
     * without touching any listener.
     */
    private boolean onChangeActMIsIndustryLicense(android.databinding.ObservableBoolean ActMIsIndustryLicense, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAddrText(android.databinding.ObservableField<java.lang.String> ModelAddrText, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAddrColor(android.databinding.ObservableField<android.content.res.ColorStateList> ModelAddrColor, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBusinessRange(android.databinding.ObservableField<java.lang.String> ModelBusinessRange, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBusinessRangeColor(android.databinding.ObservableField<android.content.res.ColorStateList> ModelBusinessRangeColor, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 hits only mask 0xa40, the business-licence row's visibility.
     */
    private boolean onChangeActMIsBusinessLicense(android.databinding.ObservableBoolean ActMIsBusinessLicense, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLicenseType(android.databinding.ObservableField<java.lang.String> ModelLicenseType, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLicenseTypeColor(android.databinding.ObservableField<android.content.res.ColorStateList> ModelLicenseTypeColor, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // act and model are read once, so a setter running in the middle of a pass cannot mix
        // values from two objects.
        com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity Act = mAct;
        com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel Model = mModel;
        boolean actMIsIndustryLicense = false;
        java.lang.String modelAddrText = null;
        android.content.res.ColorStateList modelAddrColor = null;
        java.lang.String modelBusinessRange = null;
        android.content.res.ColorStateList modelBusinessRangeColor = null;
        boolean actMIsBusinessLicense = false;
        java.lang.String modelLicenseType = null;
        android.content.res.ColorStateList modelLicenseTypeColor = null;
        OnClickListenerImpl actToIndustryLicenseAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actAddShopPhotoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 actToAddrAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 actToBusinessRangeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 actAddBusinessLicenseAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 actChooseLicenseTypeAndroidViewViewOnClickListener = null;

        // 0xa02 is flag 11, flag 9 (act) and flag 1. With dirty 0x2, 0x2 & 0xa02 is 0x2 and the
        // block runs; with only 0x400, the result is 0 and it is skipped.
        if ((dirtyFlags & 0xa02L) != 0) {

                // read Act.mIsIndustryLicense
                android.databinding.ObservableBoolean ActMIsIndustryLicense = null;
            if (Act != null) {
                ActMIsIndustryLicense = Act.mIsIndustryLicense;
            }
            // Moves slot 1's listener to the current boolean, or removes it when act or its field
            // is null, so a replaced activity's old boolean no longer sets bits here.
            updateRegistration(1, ActMIsIndustryLicense);
            // With no act or no field, the value stays false and the row below becomes GONE.
            if (ActMIsIndustryLicense != null) {
                // read Act.mIsIndustryLicense.get()
                actMIsIndustryLicense = ActMIsIndustryLicense.get();
            }
        }

        // 0xc04 is flag 11, flag 10 (model) and the addrText bit 0x4.
        if ((dirtyFlags & 0xc04L) != 0) {

                // read Model.addrText
                android.databinding.ObservableField<java.lang.String> ModelAddrText = null;
            if (Model != null) {
                ModelAddrText = Model.addrText;
            }
            // A null model unregisters slot 2, and the text passed on stays null.
            updateRegistration(2, ModelAddrText);
            if (ModelAddrText != null) {
                // read Model.addrText.get()
                modelAddrText = ModelAddrText.get();
            }
        }

        // 0xc08 adds bit 0x8 for addrColor to the model and initial bits.
        if ((dirtyFlags & 0xc08L) != 0) {

                // read Model.addrColor
                android.databinding.ObservableField<android.content.res.ColorStateList> ModelAddrColor = null;
            if (Model != null) {
                ModelAddrColor = Model.addrColor;
            }
            updateRegistration(3, ModelAddrColor);
            if (ModelAddrColor != null) {
                // read Model.addrColor.get()
                modelAddrColor = ModelAddrColor.get();
            }
        }

        // 0xc10 covers businessRange through bit 0x10.
        if ((dirtyFlags & 0xc10L) != 0) {

                // read Model.businessRange
                android.databinding.ObservableField<java.lang.String> ModelBusinessRange = null;
            if (Model != null) {
                ModelBusinessRange = Model.businessRange;
            }
            updateRegistration(4, ModelBusinessRange);
            if (ModelBusinessRange != null) {
                // read Model.businessRange.get()
                modelBusinessRange = ModelBusinessRange.get();
            }
        }

        // 0xc20 covers businessRangeColor through bit 0x20.
        if ((dirtyFlags & 0xc20L) != 0) {

                // read Model.businessRangeColor
                android.databinding.ObservableField<android.content.res.ColorStateList> ModelBusinessRangeColor = null;
            if (Model != null) {
                ModelBusinessRangeColor = Model.businessRangeColor;
            }
            updateRegistration(5, ModelBusinessRangeColor);
            if (ModelBusinessRangeColor != null) {
                // read Model.businessRangeColor.get()
                modelBusinessRangeColor = ModelBusinessRangeColor.get();
            }
        }

        // 0xa40 is flag 11, act and the mIsBusinessLicense bit 0x40.
        if ((dirtyFlags & 0xa40L) != 0) {

                // read Act.mIsBusinessLicense
                android.databinding.ObservableBoolean ActMIsBusinessLicense = null;
            if (Act != null) {
                ActMIsBusinessLicense = Act.mIsBusinessLicense;
            }
            updateRegistration(6, ActMIsBusinessLicense);
            if (ActMIsBusinessLicense != null) {
                // read Act.mIsBusinessLicense.get()
                actMIsBusinessLicense = ActMIsBusinessLicense.get();
            }
        }

        // 0xc80 covers licenseType through bit 0x80.
        if ((dirtyFlags & 0xc80L) != 0) {

                // read Model.licenseType
                android.databinding.ObservableField<java.lang.String> ModelLicenseType = null;
            if (Model != null) {
                ModelLicenseType = Model.licenseType;
            }
            updateRegistration(7, ModelLicenseType);
            if (ModelLicenseType != null) {
                // read Model.licenseType.get()
                modelLicenseType = ModelLicenseType.get();
            }
        }

        // 0xd00 is 0x800 + 0x400 + 0x100; the licenseTypeColor bit shares a hex digit with the
        // model and initial bits.
        if ((dirtyFlags & 0xd00L) != 0) {

                // read Model.licenseTypeColor
                android.databinding.ObservableField<android.content.res.ColorStateList> ModelLicenseTypeColor = null;
            if (Model != null) {
                ModelLicenseTypeColor = Model.licenseTypeColor;
            }
            updateRegistration(8, ModelLicenseTypeColor);
            if (ModelLicenseTypeColor != null) {
                // read Model.licenseTypeColor.get()
                modelLicenseTypeColor = ModelLicenseTypeColor.get();
            }
        }
        // Click listeners depend only on act itself; the wrapper is created once and re-pointed
        // at act on later passes.
        if ((dirtyFlags & 0xa00L) != 0 && Act != null) {
            // When act is null, each listener local stays null, and the setOnClickListener calls
            // below remove the old handlers.
            actToIndustryLicenseAndroidViewViewOnClickListener = ((mActToIndustryLicenseAndroidViewViewOnClickListener == null) ? (mActToIndustryLicenseAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActToIndustryLicenseAndroidViewViewOnClickListener).setValue(Act);
            actAddShopPhotoAndroidViewViewOnClickListener = ((mActAddShopPhotoAndroidViewViewOnClickListener == null) ? (mActAddShopPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActAddShopPhotoAndroidViewViewOnClickListener).setValue(Act);
            actToAddrAndroidViewViewOnClickListener = ((mActToAddrAndroidViewViewOnClickListener == null) ? (mActToAddrAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActToAddrAndroidViewViewOnClickListener).setValue(Act);
            actToBusinessRangeAndroidViewViewOnClickListener = ((mActToBusinessRangeAndroidViewViewOnClickListener == null) ? (mActToBusinessRangeAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActToBusinessRangeAndroidViewViewOnClickListener).setValue(Act);
            actAddBusinessLicenseAndroidViewViewOnClickListener = ((mActAddBusinessLicenseAndroidViewViewOnClickListener == null) ? (mActAddBusinessLicenseAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mActAddBusinessLicenseAndroidViewViewOnClickListener).setValue(Act);
            actChooseLicenseTypeAndroidViewViewOnClickListener = ((mActChooseLicenseTypeAndroidViewViewOnClickListener == null) ? (mActChooseLicenseTypeAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mActChooseLicenseTypeAndroidViewViewOnClickListener).setValue(Act);
        }
        // For example, if mIsIndustryLicense is set to true, bit 0x2 passes this mask and the row
        // turns VISIBLE; set to false, it turns GONE and takes no space.
        if ((dirtyFlags & 0xa02L) != 0) {

            this.industryLicenseTtiv.setVisibility(actMIsIndustryLicense ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Listeners change only when act or the initial bit is set, never when a single observable
        // changes.
        if ((dirtyFlags & 0xa00L) != 0) {

            this.industryLicenseTtiv.setOnClickListener(actToIndustryLicenseAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.shopPhotoTcv.setOnClickListener(actAddShopPhotoAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Passes null when the model or its field is missing.
            this.ttiAddr.setTvContentText(modelAddrText);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // A null colour list is passed as-is to the custom view.
            this.ttiAddr.setTvContentColor(modelAddrColor);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.ttiAddr.setOnClickListener(actToAddrAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.ttiBusinessRange.setTvContentText(modelBusinessRange);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.ttiBusinessRange.setTvContentColor(modelBusinessRangeColor);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.ttiBusinessRange.setOnClickListener(actToBusinessRangeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            // Same rule as the industry row, driven by the business-licence boolean.
            this.tvHaodaBusinessLicense.setVisibility(actMIsBusinessLicense ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.tvHaodaBusinessLicense.setOnClickListener(actAddBusinessLicenseAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // The licence-type row has no id, so it is reached through the locally held view.
            this.mboundView7.setTvContentText(modelLicenseType);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.mboundView7.setTvContentColor(modelLicenseTypeColor);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.mboundView7.setOnClickListener(actChooseLicenseTypeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            // The activity's field is read directly, with no wrapper, so a later change to
            // imgClickListener shows up only after act's bit is set again.
            this.mboundView8.setOnClickListener(Act != null ? Act.imgClickListener : null);
        }
        // Runs the toolbar's pending bindings after this binding's own, in the same pass.
        executeBindingsOn(tb);
    }
    /**
     * Passes clicks to act.toIndustryLicense. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity clicks are forwarded to; it is replaced on each pass with act's bit set.
         */
        private com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value;
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            // Returning null for a null act lets the caller hand null to setOnClickListener
            // directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged.
            this.value.toIndustryLicense(arg0);
        }
    }
    /**
     * Passes clicks to act.addShopPhoto. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Holds the activity whose addShopPhoto handles clicks on the shop-photo view.
         */
        private com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses whichever act the last qualifying pass stored.
            this.value.addShopPhoto(arg0);
        }
    }
    /**
     * Passes clicks to act.toAddr. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Holds the activity whose toAddr handles clicks on the address row.
         */
        private com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value;
        public OnClickListenerImpl2 setValue(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The address row's click goes to the activity, which owns what happens next.
            this.value.toAddr(arg0);
        }
    }
    /**
     * Passes clicks to act.toBusinessRange. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        /**
         * Holds the activity for the business-range row.
         */
        private com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value;
        public OnClickListenerImpl3 setValue(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view passed in is the business-range row.
            this.value.toBusinessRange(arg0);
        }
    }
    /**
     * Passes clicks to act.addBusinessLicense. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        /**
         * Holds the activity for the business-licence row, which is visible only while
         * mIsBusinessLicense is true.
         */
        private com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value;
        public OnClickListenerImpl4 setValue(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks from the business-licence row.
            this.value.addBusinessLicense(arg0);
        }
    }
    /**
     * Passes clicks to act.chooseLicenseType. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        /**
         * Holds the activity for the licence-type row.
         */
        private com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value;
        public OnClickListenerImpl5 setValue(com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is the locally held licence-type row.
            this.value.chooseLicenseType(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 1 (0x2L): act.mIsIndustryLicense
        flag 2 (0x4L): model.addrText
        flag 3 (0x8L): model.addrColor
        flag 4 (0x10L): model.businessRange
        flag 5 (0x20L): model.businessRangeColor
        flag 6 (0x40L): act.mIsBusinessLicense
        flag 7 (0x80L): model.licenseType
        flag 8 (0x100L): model.licenseTypeColor
        flag 9 (0x200L): act
        flag 10 (0x400L): model
        flag 11 (0x800L): null
    flag mapping end*/
}
