/*
 * Keeps the person info layout in step with a MerchantPersonInfoViewModel and an
 * OpenMerchantPersonInfoActivity. Setters and observable change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and pushes
 * only the affected values into the views. The included toolbar binding is invalidated, checked
 * and executed alongside this one. Clicks on four sample rows come back through
 * _internalCallbackOnClick, which hands a sample drawable to the activity's toBigPic. Two other
 * views get cached listeners that forward to the activity's cancle and toIdentify.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.torderel.openmerchantsdk.BR;

import android.support.v7.content.res.AppCompatResources;

public class ActivityMerchantPersonInfoBindingImpl extends ActivityMerchantPersonInfoBinding implements com.torderel.openmerchantsdk.generated.callback.OnClickListener.Listener {

    /**
     * Records that the root (slot 0) includes view_toolbar, whose binding is stored in slot 9, so
     * mapBindings creates the nested binding there.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that take part in no binding but are still exposed by the base class, mapped from
     * resource id to their slot in the bindings array (slots 10 to 32).
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 33 slots the layout maps: slots 0 to 8 are bound views, 9 is the included
        // toolbar, and 10 to 32 are the id-listed views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {9},
            new int[] {com.torderel.openmerchantsdk.R.layout.view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.open_progress_layout, 10);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.layout_1, 11);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv1, 12);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2, 13);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.layout_2, 14);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv3, 15);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv4, 16);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv5, 17);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv6, 18);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv7, 19);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv8, 20);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.open_business_progress_layout, 21);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_1, 22);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_2, 23);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_3, 24);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_4, 25);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_5, 26);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_6, 27);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_7, 28);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.tv2_8, 29);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.photo_rv, 30);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.card_number_et, 31);
        sViewsWithIds.put(com.torderel.openmerchantsdk.R.id.card_number_repeat_icon_tv, 32);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bound views with no public field, kept from slots 0, 1 and 3 to 8 so executeBindings can
     * update them; slot 2 is the public tetcName.
     */
    private final android.widget.LinearLayout mboundView1;
    private final com.torderel.openmerchantsdk.ui.TxTxIvCustomView mboundView3;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.LinearLayout mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.ImageView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Fixed listeners that route clicks to _internalCallbackOnClick with ids 1 to 4; they are
     * attached only on a full refresh and read mAct at click time.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Method-reference listeners that are created once by executeBindings and then only retargeted
     * at the current activity.
     */
    private OnClickListenerImpl mActCancleAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActToIdentifyAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated hierarchy into a 33-slot array before the private constructor picks the
     * views out of it.
     */
    public ActivityMerchantPersonInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 is the local field count, matching the observable ids 0 to 4 used by
     * updateRegistration and onFieldChange.
     */
    private ActivityMerchantPersonInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[30]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[9]
            , (com.torderel.openmerchantsdk.ui.TxEditTxCustomView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // Each bound view's tag is cleared once the view has been taken from the bindings array.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.tb);
        this.tetcName.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.torderel.openmerchantsdk.generated.callback.OnClickListener(this, 2);
        // The integer given to each listener is the sourceId that _internalCallbackOnClick
        // switches on.
        mCallback1 = new com.torderel.openmerchantsdk.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.torderel.openmerchantsdk.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.torderel.openmerchantsdk.generated.callback.OnClickListener(this, 3);
        // Starts with everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Bits: 0x1 act.mIsBigPic, 0x2 model.status, 0x4 model.pic, 0x8 tb, 0x10 model.name, 0x20
     * model replaced, 0x40 act replaced, 0x80 full refresh. The flags are assigned 0x80 rather
     * than OR-ed with it, because every mask tested in executeBindings includes 0x80, so that one
     * bit forces a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        tb.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if any dirty bit is still set, or if the included toolbar has pending
     * bindings of its own.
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
     * Dispatches by BR id. Any id other than model or act returns false, so the caller learns the
     * variable does not belong to this layout. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.torderel.openmerchantsdk.viewmodel.MerchantPersonInfoViewModel) variable);
        }
        else if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is part of the status, pic and name masks, so all three fields are read again and
     * re-registered on the next pass. The rebind is only scheduled here, not run.
     */
    @Override
    public void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantPersonInfoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x40 drives both the mIsBigPic visibility and the cancle and toIdentify listeners.
     */
    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the toolbar so both bindings observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tb.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered through updateRegistration changes. localFieldId is its
     * registration id: 0 mIsBigPic, 1 status, 2 pic, 3 tb, 4 name. Any other id returns false,
     * meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActMIsBigPic((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPic((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 4 :
                return onChangeModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the field dirty; notifications for other field
     * ids return false. The four handlers below follow the same rule, each with its own bit.
     */
    private boolean onChangeActMIsBigPic(android.databinding.ObservableBoolean ActMIsBigPic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatus(android.databinding.ObservableField<java.lang.String> ModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPic(android.databinding.ObservableField<android.graphics.drawable.Drawable> ModelPic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The toolbar's own values are applied by executeBindingsOn at the end of every pass.
     */
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(android.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock. A change that arrives while the views are being
     * updated then sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNameGet = null;
        java.lang.String modelStatusGet = null;
        com.torderel.openmerchantsdk.viewmodel.MerchantPersonInfoViewModel model = mModel;
        android.databinding.ObservableField<java.lang.String> modelName = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> modelPic = null;
        com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity act = mAct;
        boolean actObservableBooleanTypeAndroidDatabindingViewDataBindingSafeUnboxActMIsBigPic = false;
        android.databinding.ObservableField<java.lang.String> modelStatus = null;
        android.graphics.drawable.Drawable modelPicGet = null;
        android.databinding.ObservableBoolean actMIsBigPic = null;
        int actMIsBigPicViewVISIBLEViewGONE = 0;
        OnClickListenerImpl actCancleAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actToIdentifyAndroidViewViewOnClickListener = null;

        // 0xb6 is the union of the three model masks. For example, setModel sets 0x20, and 0x20 &
        // 0xb6 is nonzero, so all three reads below run.
        if ((dirtyFlags & 0xb6L) != 0) {


            // 0xa2 covers a full refresh, a replaced model or a status change. updateRegistration
            // moves the listener onto the current status field, or drops it when null, so a later
            // set on that field reaches onFieldChange with id 1.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (model != null) {
                        // read model.status
                        modelStatus = model.status;
                    }
                    updateRegistration(1, modelStatus);


                    // A null model or a null field leaves the text null.
                    if (modelStatus != null) {
                        // read model.status.get()
                        modelStatusGet = modelStatus.get();
                    }
            }
            // 0xa4 covers a full refresh, a replaced model or a pic change; the field is
            // registered as id 2.
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (model != null) {
                        // read model.pic
                        modelPic = model.pic;
                    }
                    updateRegistration(2, modelPic);


                    if (modelPic != null) {
                        // read model.pic.get()
                        modelPicGet = modelPic.get();
                    }
            }
            // 0xb0 covers a full refresh, a replaced model or a name change; the field is
            // registered as id 4.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (model != null) {
                        // read model.name
                        modelName = model.name;
                    }
                    updateRegistration(4, modelName);


                    if (modelName != null) {
                        // read model.name.get()
                        modelNameGet = modelName.get();
                    }
            }
        }
        // 0xc1 covers a full refresh, a replaced act or an mIsBigPic change; the observable is
        // registered as id 0.
        if ((dirtyFlags & 0xc1L) != 0) {



                if (act != null) {
                    // read act.mIsBigPic
                    actMIsBigPic = act.mIsBigPic;
                }
                updateRegistration(0, actMIsBigPic);


                // With no activity or no mIsBigPic, the flag stays false, so mboundView8 becomes
                // GONE. If mIsBigPic holds true, the view becomes VISIBLE.
                if (actMIsBigPic != null) {
                    // read act.mIsBigPic.get()
                    actObservableBooleanTypeAndroidDatabindingViewDataBindingSafeUnboxActMIsBigPic = actMIsBigPic.get();
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(actObservableBooleanTypeAndroidDatabindingViewDataBindingSafeUnboxActMIsBigPic) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read act.mIsBigPic.get() ? View.VISIBLE : View.GONE
                actMIsBigPicViewVISIBLEViewGONE = (actObservableBooleanTypeAndroidDatabindingViewDataBindingSafeUnboxActMIsBigPic) ? android.view.View.VISIBLE : android.view.View.GONE;

                // Listeners are refreshed only when act was replaced or on a full refresh (0xc0),
                // not when only mIsBigPic flipped. When act is null, both locals stay null, so the
                // setters below remove the old listeners.
                if ((dirtyFlags & 0xc0L) != 0 && act != null) {
                    // read act::cancle, reusing the cached listener
                    if (mActCancleAndroidViewViewOnClickListener == null) {
                        mActCancleAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue retargets the cached listener and returns that same instance, so
                    // repeated binds allocate nothing.
                    actCancleAndroidViewViewOnClickListener = mActCancleAndroidViewViewOnClickListener.setValue(act);
                    // read act::toIdentify, reusing the cached listener
                    if (mActToIdentifyAndroidViewViewOnClickListener == null) {
                        mActToIdentifyAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    actToIdentifyAndroidViewViewOnClickListener = mActToIdentifyAndroidViewViewOnClickListener.setValue(act);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {
            // mboundView3 forwards to toIdentify and mboundView8 forwards to cancle.
            this.mboundView3.setOnClickListener(actToIdentifyAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(actCancleAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // Shows the status string beside the fixed title set on a full refresh.
            this.mboundView3.setTvContentText(modelStatusGet);
        }
        // Runs only on a full refresh. The title and the name label come from string resources,
        // and the four sample rows get their fixed callbacks, which never change afterwards.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView3.setTvTitleText(mboundView3.getResources().getString(com.torderel.openmerchantsdk.R.string.status_identify));
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
            this.tetcName.setTxDes(tetcName.getResources().getString(com.torderel.openmerchantsdk.R.string.legal_person_name));
        }
        // Uses the data-binding ImageView adapter; a null drawable leaves the view with no image.
        if ((dirtyFlags & 0xa4L) != 0) {
            // apply model.pic to the image view
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView8, modelPicGet);
        }
        // Applies the value computed from mIsBigPic above, GONE when it could not be read.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView8.setVisibility(actMIsBigPicViewVISIBLEViewGONE);
        }
        // Puts the model name into the edit field of tetcName.
        if ((dirtyFlags & 0xb0L) != 0) {
            this.tetcName.setEtTxContent(modelNameGet);
        }
        // Executes the toolbar's pending bindings on every pass, whatever bits were set here.
        com.torderel.openmerchantsdk.databinding.ViewToolbarBinding.executeBindingsOn(tb);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Reads mAct at click time, so a click while no activity is set does nothing. sourceId is
        // the id given to mCallback1 to mCallback4. Each case loads its own sample drawable with
        // the clicked row's context; for example, id 2 loads icn_sample_id_card_negative via
        // mboundView5 and passes it to toBigPic.
        com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity act = mAct;
        // act != null
        boolean actJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // act != null
                actJavaLangObjectNull = (act) != (null);
                if (actJavaLangObjectNull) {




                    // AppCompatResources resolves the drawable through the compat loader, which
                    // also handles vector drawables on older platform versions.
                    act.toBigPic(AppCompatResources.getDrawable(mboundView5.getContext(), com.torderel.openmerchantsdk.R.drawable.icn_sample_id_card_negative));
                }
                break;
            }
            case 3: {
                // act != null
                actJavaLangObjectNull = (act) != (null);
                if (actJavaLangObjectNull) {




                    act.toBigPic(AppCompatResources.getDrawable(mboundView6.getContext(), com.torderel.openmerchantsdk.R.drawable.icn_sample_handheld_id_card));
                }
                break;
            }
            case 4: {
                // act != null
                actJavaLangObjectNull = (act) != (null);
                if (actJavaLangObjectNull) {




                    act.toBigPic(AppCompatResources.getDrawable(mboundView7.getContext(), com.torderel.openmerchantsdk.R.drawable.icn_sample_support));
                }
                break;
            }
            case 1: {
                // act != null
                actJavaLangObjectNull = (act) != (null);
                if (actJavaLangObjectNull) {




                    act.toBigPic(AppCompatResources.getDrawable(mboundView4.getContext(), com.torderel.openmerchantsdk.R.drawable.icn_sample_id_card_positive));
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity clicks are forwarded to; it is replaced on each bind that sees a new act.
         */
        private com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity value;
        /**
         * Returns null for a null activity, so no listener is installed; otherwise returns this
         * same instance.
         */
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.cancle(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but a click calls toIdentify on the stored activity.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.toIdentify(view); 
        }
    }
}
