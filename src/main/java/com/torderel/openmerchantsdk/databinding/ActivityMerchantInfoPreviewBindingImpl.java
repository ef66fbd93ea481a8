/*
 * Concrete binding that keeps the merchant preview screen in step with its view model and
 * activity. The constructor maps the inflated hierarchy into a 17-slot array and keeps the views
 * it writes to. It then attaches the included toolbar and calls invalidateAll, so the first pass
 * sets everything. Each observable field, the model, the activity and a full refresh own one bit
 * in mDirtyFlags. Setters and field callbacks set bits and request a rebind; executeBindings later
 * takes the bits and writes only to views those bits touch.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.ui.TxTxIvCustomView;

import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;

public class ActivityMerchantInfoPreviewBindingImpl extends ActivityMerchantInfoPreviewBinding  {

    /**
     * Puts the view_toolbar layout at the root's binding slot 14; its views are reached through
     * that nested binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * open_rv and iv_choose_fast_check get slots 15 and 16 only so the base fields can be filled;
     * executeBindings never writes to them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the binding array size and must match the count passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(
            0, new String[] {"view_toolbar"}, new int[] {14}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.open_rv, 15);
        sViewsWithIds.put(R.id.iv_choose_fast_check, 16);
    }
    // views
    private final RelativeLayout mboundView0;
    /**
     * Each mboundViewN is the view in binding slot N that has bound values but no ID field. Rows
     * 2, 5, 6, 7 and 8 show label and value, 9 and 11 take clicks, and 10 shows the priority
     * number.
     */
    private final LinearLayout mboundView1;
    private final TextView mboundView10;
    private final RelativeLayout mboundView11;
    private final TxTxIvCustomView mboundView2;
    private final TxTxIvCustomView mboundView5;
    private final TxTxIvCustomView mboundView6;
    private final TxTxIvCustomView mboundView7;
    private final TxTxIvCustomView mboundView8;
    private final RelativeLayout mboundView9;
    // cached click listeners
    private OnClickListenerImpl mActClickCashBoxProtocolAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first pass with a non-null activity and then reused; later
     * passes only retarget it through setValue.
     */
    private OnClickListenerImpl1 mActToCommitAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActClickFastCheckAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActToAddExtraInfoAndroidViewViewOnClickListener;

    // Dirty Notifiers
    private long mDirtyFlags = -1L;

    /**
     * Only a whole-object notice (BR._all) sets the toolbar bit 0x8; any other field ID returns
     * false, so no rebind is asked for. No mask in executeBindings tests 0x8; the set bit just
     * makes a pass run, which ends in executeBindingsOn(tb).
     */
    private boolean onChangeTb(ViewToolbarBinding ViewToolbarBinding, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
    }

    /**
     * Bit 0x10 is read by the 0xa10 masks, which re-read addr and update row 6.
     */
    private boolean onChangeModelAddr(ObservableField<String> ObservableField, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
    }

    private boolean onChangeModelMerchantType(ObservableField<String> ObservableField, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            return false;
    }

    /**
     * Bit 0x100 is the only field bit tested by mask 0xb00, which drives row 5.
     */
    private boolean onChangeModelBusinessInfo(ObservableField<String> ObservableField, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            return false;
    }

    private boolean onChangeModelAccountInfo(ObservableField<String> ObservableField, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }

    private boolean onChangeModelLegalPersonInfo(ObservableField<String> ObservableField, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }

    private boolean onChangeModelBranchInfo(ObservableField<String> ObservableField, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }

    private boolean onChangeModelPriorityNum(ObservableField<String> ObservableField, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
    }

    /**
     * Bit 0x80 leads executeBindings to recompute the visibility of the priority container in slot
     * 9.
     */
    private boolean onChangeModelIsHavePriority(ObservableField<Boolean> ObservableField, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            return false;
    }


    /**
     * mapBindings walks the root and fills a 17-slot array, placing each bound view at the slot
     * the layout gave it.
     */
    public ActivityMerchantInfoPreviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantInfoPreviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observable local fields, one for each ID 0 to 8 handled in
        // onFieldChange. Slots 13, 16, 3, 15, 4, 14 and 12 fill the base fields in constructor
        // order.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[4]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the layout tag on each bound view now that mapBindings has found it.
        this.btnCommit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.merchantNameTv.setTag(null);
        this.personInfoTtiv.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.tb);
        this.tvCashBoxProtocol.setTag(null);
        // Tags the root so this binding can later be found from its root view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes every bound view and
        // registers every observer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only 0x800 is enough, because every mask in executeBindings contains
                // 0x800. For example, 0xa01 re-reads branchInfo and 0xc00 rewires the listeners.
                mDirtyFlags = 0x800L;
        }
        // The toolbar keeps its own dirty bits, so it must be invalidated separately.
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the toolbar bit 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Nested toolbar changes count as pending even when this layout's flags are clear.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for a variable ID this layout does not declare, after doing nothing.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.torderel.openmerchantsdk.viewmodel.MerchantInfoPreviewViewModel) variable);
        }
        else if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantInfoPreviewViewModel Model) {
        // Bit 0x200 is in every model mask (0xa01 to 0xb00), so a new model re-reads all eight
        // fields and moves each observer registration to the new model's fields.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity Act) {
        // Bit 0x400 appears only in 0xc00, so a new activity rewires the four click listeners
        // without re-reading the model.
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested toolbar binding gets the same owner, so its lifecycle-aware values follow
        // this screen.
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ID n maps to dirty bit 1 << n; for example, ID 4 (addr) sets 0x10 and ID 8
        // sets 0x100. Unknown IDs return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBranchInfo((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelAccountInfo((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelLegalPersonInfo((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTb((ViewToolbarBinding) object, fieldId);
            case 4 :
                return onChangeModelAddr((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeModelPriorityNum((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeModelMerchantType((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeModelIsHavePriority((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeModelBusinessInfo((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBranchInfoGet = null;
        int modelIsHavePriorityBooleanViewVISIBLEViewGONE = 0;
        com.torderel.openmerchantsdk.viewmodel.MerchantInfoPreviewViewModel model = mModel;
        android.databinding.ObservableField<java.lang.Boolean> modelIsHavePriority = null;
        java.lang.Boolean modelIsHavePriorityGet = null;
        java.lang.String modelMerchantTypeGet = null;
        com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity act = mAct;
        android.databinding.ObservableField<java.lang.String> modelBranchInfo = null;
        java.lang.String modelAccountInfoGet = null;
        java.lang.String modelPriorityNumGet = null;
        java.lang.String modelLegalPersonInfoGet = null;
        android.databinding.ObservableField<java.lang.String> modelMerchantType = null;
        java.lang.String modelBusinessInfoGet = null;
        android.databinding.ObservableField<java.lang.String> modelAccountInfo = null;
        boolean modelIsHavePriorityBooleanValue = false;
        android.databinding.ObservableField<java.lang.String> modelLegalPersonInfo = null;
        android.databinding.ObservableField<java.lang.String> modelPriorityNum = null;
        java.lang.String modelAddrGet = null;
        android.databinding.ObservableField<java.lang.String> modelBusinessInfo = null;
        android.databinding.ObservableField<java.lang.String> modelAddr = null;
        OnClickListenerImpl actClickCashBoxProtocolAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actToCommitAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 actClickFastCheckAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 actToAddExtraInfoAndroidViewViewOnClickListener = null;

        // 0xbf7 holds bits 0x1 to 0x100 except 0x8, plus 0x200 and 0x800. When only the activity
        // or the toolbar changed, all model reading is skipped.
        if ((dirtyFlags & 0xbf7L) != 0) {


            // 0xa01 means a full refresh, a new model, or a changed branchInfo.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (model != null) {
                        // read model.branchInfo
                        modelBranchInfo = model.branchInfo;
                    }
                    // Registers local field 0 before reading, so later changes to this field set
                    // bit 0x1. Passing null when the model is missing drops any old observer.
                    updateRegistration(0, modelBranchInfo);


                    // A null model or field leaves the text null, which is then written to row 8
                    // as is.
                    if (modelBranchInfo != null) {
                        // read model.branchInfo.get()
                        modelBranchInfoGet = modelBranchInfo.get();
                    }
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (model != null) {
                        // read model.accountInfo
                        modelAccountInfo = model.accountInfo;
                    }
                    updateRegistration(1, modelAccountInfo);


                    if (modelAccountInfo != null) {
                        // read model.accountInfo.get()
                        modelAccountInfoGet = modelAccountInfo.get();
                    }
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                    if (model != null) {
                        // read model.legalPersonInfo
                        modelLegalPersonInfo = model.legalPersonInfo;
                    }
                    updateRegistration(2, modelLegalPersonInfo);


                    if (modelLegalPersonInfo != null) {
                        // read model.legalPersonInfo.get()
                        modelLegalPersonInfoGet = modelLegalPersonInfo.get();
                    }
            }
            if ((dirtyFlags & 0xa10L) != 0) {

                    if (model != null) {
                        // read model.addr
                        modelAddr = model.addr;
                    }
                    updateRegistration(4, modelAddr);


                    if (modelAddr != null) {
                        // read model.addr.get()
                        modelAddrGet = modelAddr.get();
                    }
            }
            if ((dirtyFlags & 0xa20L) != 0) {

                    if (model != null) {
                        // read model.priorityNum
                        modelPriorityNum = model.priorityNum;
                    }
                    updateRegistration(5, modelPriorityNum);


                    if (modelPriorityNum != null) {
                        // read model.priorityNum.get()
                        modelPriorityNumGet = modelPriorityNum.get();
                    }
            }
            if ((dirtyFlags & 0xa40L) != 0) {

                    if (model != null) {
                        // read model.merchantType
                        modelMerchantType = model.merchantType;
                    }
                    updateRegistration(6, modelMerchantType);


                    if (modelMerchantType != null) {
                        // read model.merchantType.get()
                        modelMerchantTypeGet = modelMerchantType.get();
                    }
            }
            // 0xa80 also covers a new model or a full refresh, so visibility is recomputed then
            // too.
            if ((dirtyFlags & 0xa80L) != 0) {

                    if (model != null) {
                        // read model.isHavePriority
                        modelIsHavePriority = model.isHavePriority;
                    }
                    // Watches isHavePriority as local field 7; with a null model it is
                    // unregistered.
                    updateRegistration(7, modelIsHavePriority);


                    if (modelIsHavePriority != null) {
                        // read model.isHavePriority.get()
                        modelIsHavePriorityGet = modelIsHavePriority.get();
                    }


                    // read ViewDataBinding.safeUnbox(model.isHavePriority.get())
                    modelIsHavePriorityBooleanValue = ViewDataBinding.safeUnbox(modelIsHavePriorityGet);
                if((dirtyFlags & 0xa80L) != 0) {
                    // Records which branch was taken: true sets 0x2000 and false sets 0x1000, in
                    // the local copy only.
                    if(modelIsHavePriorityBooleanValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read ViewDataBinding.safeUnbox(model.isHavePriority.get()) ? View.VISIBLE : View.GONE
                modelIsHavePriorityBooleanViewVISIBLEViewGONE = ((modelIsHavePriorityBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xb00 is full refresh, new model, or businessInfo changed.
            if ((dirtyFlags & 0xb00L) != 0) {

                    if (model != null) {
                        // read model.businessInfo
                        modelBusinessInfo = model.businessInfo;
                    }
                    updateRegistration(8, modelBusinessInfo);


                    if (modelBusinessInfo != null) {
                        // read model.businessInfo.get()
                        modelBusinessInfoGet = modelBusinessInfo.get();
                    }
            }
        }
        // 0xc00 means the activity changed or a full refresh was asked for.
        if ((dirtyFlags & 0xc00L) != 0) {

                // With a null activity the four listener locals stay null, and the block below
                // sets null listeners on the views.
                if (act != null) {
                    // read act.clickCashBoxProtocol(_)
                    actClickCashBoxProtocolAndroidViewViewOnClickListener = (((mActClickCashBoxProtocolAndroidViewViewOnClickListener == null) ? (mActClickCashBoxProtocolAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActClickCashBoxProtocolAndroidViewViewOnClickListener).setValue(act));
                    // read act.toCommit(_)
                    actToCommitAndroidViewViewOnClickListener = (((mActToCommitAndroidViewViewOnClickListener == null) ? (mActToCommitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActToCommitAndroidViewViewOnClickListener).setValue(act));
                    // read act.clickFastCheck(_)
                    actClickFastCheckAndroidViewViewOnClickListener = (((mActClickFastCheckAndroidViewViewOnClickListener == null) ? (mActClickFastCheckAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActClickFastCheckAndroidViewViewOnClickListener).setValue(act));
                    // read act.toAddExtraInfo(_)
                    actToAddExtraInfoAndroidViewViewOnClickListener = (((mActToAddExtraInfoAndroidViewViewOnClickListener == null) ? (mActToAddExtraInfoAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActToAddExtraInfoAndroidViewViewOnClickListener).setValue(act));
                }
        }
        // Setting a null listener removes the handler, so the buttons do nothing until an activity
        // is bound.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.btnCommit.setOnClickListener(actToCommitAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(actToAddExtraInfoAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(actClickFastCheckAndroidViewViewOnClickListener);
            this.tvCashBoxProtocol.setOnClickListener(actClickCashBoxProtocolAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // Slot 10 shows the priority number; a null value is passed straight to the adapter.
            TextViewBindingAdapter.setText(this.mboundView10, modelPriorityNumGet);
        }
        // Fixed setup runs only on a full refresh, the first pass included. Here 8 is View.GONE,
        // which hides each row's image, and each row gets the gray_deep_text content color. All
        // rows except personInfoTtiv also get a title string.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView2.setImgVisible(8);
            this.mboundView2.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.mboundView2, R.color.gray_deep_text)));
            this.mboundView2.setTvTitleText(this.mboundView2.getResources().getString(R.string.merchant_type));
            this.mboundView5.setImgVisible(8);
            this.mboundView5.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.mboundView5, R.color.gray_deep_text)));
            this.mboundView5.setTvTitleText(this.mboundView5.getResources().getString(R.string.merchant_business_info));
            this.mboundView6.setImgVisible(8);
            this.mboundView6.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.mboundView6, R.color.gray_deep_text)));
            this.mboundView6.setTvTitleText(this.mboundView6.getResources().getString(R.string.merchant_addr));
            this.mboundView7.setImgVisible(8);
            this.mboundView7.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.mboundView7, R.color.gray_deep_text)));
            this.mboundView7.setTvTitleText(this.mboundView7.getResources().getString(R.string.merchant_account_info));
            this.mboundView8.setImgVisible(8);
            this.mboundView8.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.mboundView8, R.color.gray_deep_text)));
            this.mboundView8.setTvTitleText(this.mboundView8.getResources().getString(R.string.title_bank_branch));
            this.merchantNameTv.setImgVisible(8);
            this.merchantNameTv.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.merchantNameTv, R.color.gray_deep_text)));
            this.merchantNameTv.setTvTitleText(this.merchantNameTv.getResources().getString(R.string.merchant_name));
            this.personInfoTtiv.setImgVisible(8);
            this.personInfoTtiv.setTvContentColor(Converters.convertColorToColorStateList(getColorFromResource(this.personInfoTtiv, R.color.gray_deep_text)));
        }
        // Each content write below uses the same mask as the read above it, so a row is touched
        // only when its own field, the model, or a full refresh is dirty.
        if ((dirtyFlags & 0xa40L) != 0) {

            this.mboundView2.setTvContentText(modelMerchantTypeGet);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            this.mboundView5.setTvContentText(modelBusinessInfoGet);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            this.mboundView6.setTvContentText(modelAddrGet);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            this.mboundView7.setTvContentText(modelAccountInfoGet);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.mboundView8.setTvContentText(modelBranchInfoGet);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            // Shows slot 9 as VISIBLE or GONE, as computed from isHavePriority.
            this.mboundView9.setVisibility(modelIsHavePriorityBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            this.personInfoTtiv.setTvContentText(modelLegalPersonInfoGet);
        }
        // Runs the toolbar's pending bindings after this layout's own views are written.
        executeBindingsOn(tb);
    }
    /**
     * One listener class per activity handler. setValue stores the activity and returns null when
     * it is null, so the call site gets a null listener rather than one without a target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value;
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click view to the bound activity; value was non-null when the listener
            // was set on a view.
            this.value.clickCashBoxProtocol(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Sends the commit button's click to the activity.
            this.value.toCommit(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value;
        public OnClickListenerImpl2 setValue(com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Sends clicks on the priority container in slot 9 to the activity.
            this.value.clickFastCheck(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value;
        public OnClickListenerImpl3 setValue(com.torderel.openmerchantsdk.activity.MerchantInfoPreviewActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Sends clicks on the container in slot 11 to the activity.
            this.value.toAddExtraInfo(view); 
        }
    }
}
