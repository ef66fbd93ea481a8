/*
 * Connects a MerchantBusinessLicenseViewModel and the license activity to the views of the
 * business-license screen. Setters and observable change callbacks set bits in `mDirtyFlags` under
 * the object's lock. `executeBindings` then takes and clears those bits, re-reads only the fields
 * whose bits are set, and pushes the values into the custom views. Each read re-registers the
 * current observable under a fixed local field id, so a later change comes back through
 * `onFieldChange` as a dirty bit. Clicks go either through three id-tagged listeners into
 * `_internalCallbackOnClick`, or through two cached listener objects that forward to the activity.
 * The nested toolbar binding is invalidated, given the lifecycle owner and executed together with
 * this one.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantBusinessLicenseActivity;
import com.torderel.openmerchantsdk.generated.callback.OnClickListener;
import com.torderel.openmerchantsdk.ui.TxEditTxCustomView;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessLicenseViewModel;

import android.support.v7.content.res.AppCompatResources;

public class ActivityMerchantBusinessLicenseBindingImpl extends ActivityMerchantBusinessLicenseBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 (the root) includes the toolbar layout into slot 10. `photo_rv` and the sample image
     * get slots 11 and 12; they are looked up by id and have no bound expressions. Thirteen slots
     * in all, matching `mapBindings` below.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor with source ids 2, 3 and 1. On click they call back into
     * `_internalCallbackOnClick` with that id.
     */
    private final android.view.View.OnClickListener taxRegSample;
    private final android.view.View.OnClickListener orgCodeSample;
    private final android.view.View.OnClickListener bigPic;
    /**
     * Created lazily on the first pass with a non-null activity, then reused. Each pass only swaps
     * the activity they point at.
     */
    private OnClickListenerImpl mActChooseLicenseTypeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActCancleAndroidViewViewOnClickListener;
    /**
     * Bit map: 0x1 businessListener, 0x2 orgCodeListener, 0x4 txTaxReg, 0x8 mIsBigPic, 0x10
     * txBusinessLicense, 0x20 taxRegListener, 0x40 licenseType, 0x80 licenseTypeColor, 0x100
     * toolbar, 0x200 txOrgCode, 0x400 model, 0x800 act, 0x1000 full rebind. It starts at all bits
     * set until the constructor's `invalidateAll` replaces it with 0x1000.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{10}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_rv, 11);
        sViewsWithIds.put(R.id.iv_sample_business_license, 12);
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout containerLayout;
    private final LinearLayout bigPicLayout;
    private final LinearLayout taxRegSampleLayout;
    private final LinearLayout orgCodeSampleLayout;

    public ActivityMerchantBusinessLicenseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // `mapBindings` walks the root's view tree and fills a 13-slot array, using `sIncludes`
        // for the toolbar and `sViewsWithIds` for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityMerchantBusinessLicenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the local field count, matching ids 0 to 9 in `onFieldChange`. Slot numbers
        // decide which view lands in which field, e.g. slot 9 is `ivBig` and slot 2 is
        // `ttiLicenseType`.
        super(bindingComponent, root, 10
                , (ImageView) bindings[9]
                , (ImageView) bindings[12]
                , (RecyclerView) bindings[11]
                , (ViewToolbarBinding) bindings[10]
                , (TxEditTxCustomView) bindings[3]
                , (TxEditTxCustomView) bindings[5]
                , (TxEditTxCustomView) bindings[4]
                , (TxTxIvCustomView) bindings[2]
        );
        // Clears the tag that `mapBindings` used to locate each bound view, leaving the tag free
        // for other code.
        this.ivBig.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.bigPicLayout = (LinearLayout) bindings[6];
        this.bigPicLayout.setTag(null);
        this.taxRegSampleLayout = (LinearLayout) bindings[7];
        this.taxRegSampleLayout.setTag(null);
        this.orgCodeSampleLayout = (LinearLayout) bindings[8];
        this.orgCodeSampleLayout.setTag(null);
        // Registers the toolbar binding as a child of this binding.
        setContainedBinding(this.tb);
        this.tetcBusinessLicense.setTag(null);
        this.tetcOrgCode.setTag(null);
        this.tetcTaxReg.setTag(null);
        this.ttiLicenseType.setTag(null);
        // Stores this binding on the root view, so `bind` or `DataBindingUtil.getBinding` on that
        // view can find it later.
        setRootTag(root);
        // listeners
        this.taxRegSample = new OnClickListener(this, 2);
        this.orgCodeSample = new OnClickListener(this, 3);
        this.bigPic = new OnClickListener(this, 1);
        // Called after every final field is assigned, so the first binding pass it schedules sees
        // all three id-tagged listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has any dirty bit or the toolbar binding has work. The toolbar
        // is checked after the lock is released.
        synchronized (this) {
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
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, dropping any earlier bits. That is enough because every
                // mask tested in `executeBindings` includes 0x1000, so this single bit forces
                // every block to run.
                mDirtyFlags = 0x1000L;
        }
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Matches the variable id against the two ids this layout declares. Any other id returns
        // false, meaning the layout has no such variable, and nothing changes.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((MerchantBusinessLicenseViewModel) variable);
        }
        else if (BR.act == variableId) {
            setAct((OpenMerchantBusinessLicenseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(MerchantBusinessLicenseViewModel Model) {
        // 0x400 is part of every model-field mask (0x14xx and 0x1600), so a new model makes the
        // next pass re-read all eight model fields and move the registrations to the new model's
        // observables.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setAct(OpenMerchantBusinessLicenseActivity Act) {
        // 0x800 is in masks 0x1808 and 0x1800, so a new activity re-reads `mIsBigPic` and rebuilds
        // both activity click listeners.
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the toolbar binding so it follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids here match the ids passed to `updateRegistration` in `executeBindings`; for
        // example id 2 is `txTaxReg` and sets bit 0x4. Returning true tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBusinessListener((ObservableField<TextWatcher>) object, fieldId);
            case 1 :
                return onChangeModelOrgCodeListener((ObservableField<TextWatcher>) object, fieldId);
            case 2 :
                return onChangeModelTxTaxReg((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeActMIsBigPic((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelTxBusinessLicense((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeModelTaxRegListener((ObservableField<TextWatcher>) object, fieldId);
            case 6 :
                return onChangeModelLicenseType((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeModelLicenseTypeColor((ObservableField<ColorStateList>) object, fieldId);
            case 8 :
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            case 9 :
                return onChangeModelTxOrgCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelBusinessListener(ObservableField<TextWatcher> ModelBusinessListener, int fieldId) {
        // Only `BR._all`, the id an `ObservableField` reports when its whole value is set, marks
        // the field dirty. Any other property id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOrgCodeListener(ObservableField<TextWatcher> ModelOrgCodeListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTxTaxReg(ObservableField<String> ModelTxTaxReg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActMIsBigPic(ObservableBoolean ActMIsBigPic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTxBusinessLicense(ObservableField<String> ModelTxBusinessLicense, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTaxRegListener(ObservableField<TextWatcher> ModelTaxRegListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLicenseType(ObservableField<String> ModelLicenseType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLicenseTypeColor(ObservableField<ColorStateList> ModelLicenseTypeColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x100 when the included toolbar binding reports a change.
     */
    private boolean onChangeTb(ViewToolbarBinding Tb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTxOrgCode(ObservableField<String> ModelTxOrgCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means a change arriving mid-pass sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTxBusinessLicense = null;
        android.text.TextWatcher modelBusinessListener = null;
        android.text.TextWatcher modelOrgCodeListener = null;
        java.lang.String modelTxTaxReg = null;
        boolean actMIsBigPic = false;
        // Both variables are copied once, so the whole pass works on one consistent pair even if a
        // setter runs meanwhile.
        com.torderel.openmerchantsdk.viewmodel.MerchantBusinessLicenseViewModel Model = mModel;
        com.torderel.openmerchantsdk.activity.OpenMerchantBusinessLicenseActivity Act = mAct;
        java.lang.String modelTxOrgCode = null;
        android.text.TextWatcher modelTaxRegListener = null;
        java.lang.String modelLicenseType = null;
        android.content.res.ColorStateList modelLicenseTypeColor = null;
        int actMIsBigPicViewVISIBLEViewGONE = 0;
        // read Act != null ? Act::chooseLicenseType : null
        OnClickListenerImpl modelLicenseTypeActivityChooseLicenseType = null;
        // read Act != null ? Act::cancle : null
        OnClickListenerImpl1 actCancleActivityCancle = null;

        // 0x16f7 is every model-field bit plus 0x400 and 0x1000. A pass with only act or mIsBigPic
        // bits, e.g. 0x808, fails this test and skips all model reads.
        if ((dirtyFlags & 0x16f7L) != 0) {


            // Example: 0x1401 is full rebind 0x1000, new model 0x400 and businessListener 0x1.
            // With a null model, registration 0 is dropped and the view receives a null listener.
            if ((dirtyFlags & 0x1401L) != 0) {

                    // read Model.businessListener
                    ObservableField<android.text.TextWatcher> ModelBusinessListener = null;
                if (Model != null) {
                    // read Model.businessListener
                    ModelBusinessListener = Model.businessListener;
                }
                // Re-registering under id 0 moves observation from whichever `ObservableField` was
                // watched before to the current model's field.
                updateRegistration(0, ModelBusinessListener);
                if (ModelBusinessListener != null) {
                    // read Model.businessListener.get()
                    modelBusinessListener = ModelBusinessListener.get();
                }
            }
            if ((dirtyFlags & 0x1402L) != 0) {

                    // read Model.orgCodeListener
                    ObservableField<android.text.TextWatcher> ModelOrgCodeListener = null;
                if (Model != null) {
                    // read Model.orgCodeListener
                    ModelOrgCodeListener = Model.orgCodeListener;
                }
                updateRegistration(1, ModelOrgCodeListener);
                if (ModelOrgCodeListener != null) {
                    // read Model.orgCodeListener.get()
                    modelOrgCodeListener = ModelOrgCodeListener.get();
                }
            }
            if ((dirtyFlags & 0x1404L) != 0) {

                    // read Model.txTaxReg
                    ObservableField<java.lang.String> ModelTxTaxReg = null;
                if (Model != null) {
                    // read Model.txTaxReg
                    ModelTxTaxReg = Model.txTaxReg;
                }
                updateRegistration(2, ModelTxTaxReg);
                if (ModelTxTaxReg != null) {
                    // read Model.txTaxReg.get()
                    modelTxTaxReg = ModelTxTaxReg.get();
                }
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    // read Model.txBusinessLicense
                    ObservableField<java.lang.String> ModelTxBusinessLicense = null;
                if (Model != null) {
                    // read Model.txBusinessLicense
                    ModelTxBusinessLicense = Model.txBusinessLicense;
                }
                updateRegistration(4, ModelTxBusinessLicense);
                if (ModelTxBusinessLicense != null) {
                    // read Model.txBusinessLicense.get()
                    modelTxBusinessLicense = ModelTxBusinessLicense.get();
                }
            }
            if ((dirtyFlags & 0x1420L) != 0) {

                    // read Model.taxRegListener
                    ObservableField<android.text.TextWatcher> ModelTaxRegListener = null;
                if (Model != null) {
                    // read Model.taxRegListener
                    ModelTaxRegListener = Model.taxRegListener;
                }
                updateRegistration(5, ModelTaxRegListener);
                if (ModelTaxRegListener != null) {
                    // read Model.taxRegListener.get()
                    modelTaxRegListener = ModelTaxRegListener.get();
                }
            }
            if ((dirtyFlags & 0x1440L) != 0) {

                    // read Model.licenseType
                    ObservableField<java.lang.String> ModelLicenseType = null;
                if (Model != null) {
                    // read Model.licenseType
                    ModelLicenseType = Model.licenseType;
                }
                updateRegistration(6, ModelLicenseType);
                if (ModelLicenseType != null) {
                    // read Model.licenseType.get()
                    modelLicenseType = ModelLicenseType.get();
                }
            }
            if ((dirtyFlags & 0x1480L) != 0) {

                    // read Model.licenseTypeColor
                    ObservableField<android.content.res.ColorStateList> ModelLicenseTypeColor = null;
                if (Model != null) {
                    // read Model.licenseTypeColor
                    ModelLicenseTypeColor = Model.licenseTypeColor;
                }
                updateRegistration(7, ModelLicenseTypeColor);
                if (ModelLicenseTypeColor != null) {
                    // read Model.licenseTypeColor.get()
                    modelLicenseTypeColor = ModelLicenseTypeColor.get();
                }
            }
            // Uses 0x200 rather than the 0x8 position, since that bit belongs to the activity's
            // `mIsBigPic`.
            if ((dirtyFlags & 0x1600L) != 0) {

                    // read Model.txOrgCode
                    ObservableField<java.lang.String> ModelTxOrgCode = null;
                if (Model != null) {
                    // read Model.txOrgCode
                    ModelTxOrgCode = Model.txOrgCode;
                }
                updateRegistration(9, ModelTxOrgCode);
                if (ModelTxOrgCode != null) {
                    // read Model.txOrgCode.get()
                    modelTxOrgCode = ModelTxOrgCode.get();
                }
            }
        }
        // 0x1808 combines full rebind, new activity and an `mIsBigPic` change.
        if ((dirtyFlags & 0x1808L) != 0) {

            // Listeners are rebuilt only for a new activity or a full rebind. A lone `mIsBigPic`
            // toggle (0x8) leaves them alone, matching the 0x1800 test where they are applied.
            if ((dirtyFlags & 0x1800L) != 0 && Act != null) {


                // Reuses the cached listener and points it at the current activity. `setValue`
                // returns the listener itself here because `Act` is non-null.
                modelLicenseTypeActivityChooseLicenseType = ((mActChooseLicenseTypeAndroidViewViewOnClickListener == null) ? (mActChooseLicenseTypeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActChooseLicenseTypeAndroidViewViewOnClickListener).setValue(Act);


                actCancleActivityCancle = ((mActCancleAndroidViewViewOnClickListener == null) ? (mActCancleAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActCancleAndroidViewViewOnClickListener).setValue(Act);
            }

                // read Act.mIsBigPic
                ObservableBoolean ActMIsBigPic = null;
            if (Act != null) {
                // read Act.mIsBigPic
                ActMIsBigPic = Act.mIsBigPic;
            }
            // Registered under id 3, so setting the activity's `mIsBigPic` reaches
            // `onChangeActMIsBigPic` and sets bit 0x8.
            updateRegistration(3, ActMIsBigPic);


            if (ActMIsBigPic != null) {
                // read Act.mIsBigPic.get()
                actMIsBigPic = ActMIsBigPic.get();
            }
            if((dirtyFlags & 0x1808L) != 0) {
                if(actMIsBigPic) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read Act.mIsBigPic ? View.VISIBLE : View.GONE
                actMIsBigPicViewVISIBLEViewGONE = ((actMIsBigPic) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // If the activity is null, both locals stay null and the two click listeners are removed
        // from their views.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.ivBig.setOnClickListener(actCancleActivityCancle);
            this.ttiLicenseType.setOnClickListener(modelLicenseTypeActivityChooseLicenseType);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            this.ivBig.setVisibility(actMIsBigPicViewVISIBLEViewGONE);
        }
        // These strings and the three id-tagged listeners depend on no variable, so they are set
        // only on a full rebind.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.bigPicLayout.setOnClickListener(bigPic);
            this.taxRegSampleLayout.setOnClickListener(taxRegSample);
            this.orgCodeSampleLayout.setOnClickListener(orgCodeSample);
            this.tetcBusinessLicense.setTxDes(tetcBusinessLicense.getResources().getString(R.string.business_license_num));
            this.tetcBusinessLicense.setEtHintContent(tetcBusinessLicense.getResources().getString(R.string.hint_business_license_num));
            this.tetcOrgCode.setTxDes(tetcOrgCode.getResources().getString(R.string.organization_code));
            this.tetcOrgCode.setEtHintContent(tetcOrgCode.getResources().getString(R.string.hint_organization_code));
            this.tetcTaxReg.setTxDes(tetcTaxReg.getResources().getString(R.string.tax_registration_certificate));
            this.tetcTaxReg.setEtHintContent(tetcTaxReg.getResources().getString(R.string.hint_tax_registration_certificate));
            this.ttiLicenseType.setTvTitleText(ttiLicenseType.getResources().getString(R.string.openmerchant_license_type));
        }
        // Each view write uses the same mask as its read block, so a view is only updated when its
        // value was actually re-read this pass.
        if ((dirtyFlags & 0x1410L) != 0) {

            this.tetcBusinessLicense.setEtTxContent(modelTxBusinessLicense);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.tetcBusinessLicense.setTextChangeListener(modelBusinessListener);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            this.tetcOrgCode.setEtTxContent(modelTxOrgCode);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            this.tetcOrgCode.setTextChangeListener(modelOrgCodeListener);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            this.tetcTaxReg.setEtTxContent(modelTxTaxReg);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            this.tetcTaxReg.setTextChangeListener(modelTaxRegListener);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            this.ttiLicenseType.setTvContentColor(modelLicenseTypeColor);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            this.ttiLicenseType.setTvContentText(modelLicenseType);
        }
        // Runs the toolbar binding's pending work at the end of every pass of this binding.
        executeBindingsOn(tb);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids match the constructor: 1 is the big-picture layout, 2 the tax-registration
        // sample, 3 the organization-code sample. `mAct` is read at click time, and a click while
        // it is null does nothing.
        if (sourceId == 1) {
            OpenMerchantBusinessLicenseActivity Act = mAct;
            // Act.toBigPic()
            if ((Act) != (null)) {
                Act.toBigPic();
            }
        }
        else if (sourceId == 2) {
            OpenMerchantBusinessLicenseActivity Act = mAct;
            // Act.toBigPic() with the tax registration sample image
            if ((Act) != (null)) {
                // The sample drawable is loaded on every click, using the context of the layout
                // that was tapped.
                Act.toBigPic(AppCompatResources.getDrawable(taxRegSampleLayout.getContext(), R.drawable.icn_sample_tax_registration_certificate));
            }
        }
        else if (sourceId == 3) {
            OpenMerchantBusinessLicenseActivity Act = mAct;
            // Act.toBigPic() with the organization code sample image
            if ((Act) != (null)) {
                Act.toBigPic(AppCompatResources.getDrawable(orgCodeSampleLayout.getContext(), R.drawable.icn_sample_organization_code));
            }
        }
    }
    /**
     * Forwards clicks to the activity's `cancle`. `setValue` returns null for a null activity, so
     * its result can go straight to `setOnClickListener` and clear the listener.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.OpenMerchantBusinessLicenseActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.OpenMerchantBusinessLicenseActivity value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cancle(arg0); 
        }
    }
    /**
     * Forwards clicks to the activity's `chooseLicenseType`, with the same null-returning
     * `setValue` rule as the class above.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.OpenMerchantBusinessLicenseActivity value;
        public OnClickListenerImpl
        setValue(com.torderel.openmerchantsdk.activity.OpenMerchantBusinessLicenseActivity value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseLicenseType(arg0); 
        }
    }
}
