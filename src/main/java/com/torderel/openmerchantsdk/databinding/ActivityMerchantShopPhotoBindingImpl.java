/*
 * Binds the shop photo screen. It shows the model's pic drawable in an ImageView whose visibility
 * follows the activity's mIsBigPic flag. Clicks on five rows go to the activity's toBigPic, each
 * with a fixed sample drawable, and clicks on the image go to the activity's cancle method.
 * Setters and observable changes set bits in mDirtyFlags and request a rebind; executeBindings
 * then takes and clears those bits and refreshes only the views whose mask matches. Three
 * observables are tracked by index (0 model.pic, 1 the toolbar binding, 2 act.mIsBigPic), and the
 * toolbar binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package com.torderel.openmerchantsdk.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;

public class ActivityMerchantShopPhotoBindingImpl extends ActivityMerchantShopPhotoBinding implements com.torderel.openmerchantsdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots in all; slot 0, the root, includes the view_toolbar layout, whose
        // binding goes to slot 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{7}, new int[]{R.layout.view_toolbar});
        // Views found by resource id rather than by tag; their slots 8 and 9 are where the
        // constructor reads them back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_add_shop_photo, 8);
        sViewsWithIds.put(R.id.photo_rv, 9);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;
    /**
     * Created on the first rebind that has a non-null act and then reused, with only its target
     * activity replaced.
     */
    private OnClickListenerImpl mActCancleAndroidViewViewOnClickListener;

    public ActivityMerchantShopPhotoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of ten views and bindings,
        // indexed as laid out in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantShopPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of tracked observables, matching localFieldIds 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings, now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Links the included toolbar binding to this one as its containing binding.
        setContainedBinding(this.tb);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        mCallback23 = new com.torderel.openmerchantsdk.generated.callback.OnClickListener(this, 5);
        mCallback21 = new com.torderel.openmerchantsdk.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.torderel.openmerchantsdk.generated.callback.OnClickListener(this, 4);
        mCallback19 = new com.torderel.openmerchantsdk.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.torderel.openmerchantsdk.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind flag so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask tested in executeBindings,
                // so all branches run anyway. This also replaces the all-ones start value of
                // mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        // The toolbar binding keeps its own flags, so it has to be invalidated as well.
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and change handlers hold when writing the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding also counts, because executeBindings runs it in the
        // same pass.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.model or BR.act, which tells the caller the
        // variable is not used by this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.torderel.openmerchantsdk.viewmodel.MerchantShopPhotoViewModel) variable);
        }
        else if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.torderel.openmerchantsdk.viewmodel.MerchantShopPhotoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x8 is only in mask 0x29, so a new model refreshes the image but not the click
            // listeners or the visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls made together end in one pass.
        super.requestRebind();
    }
    @Override
    public void setAct(@Nullable com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            // Flag 0x10 is in masks 0x30 and 0x34, so a new act rebinds both the image's click
            // listener and its visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included toolbar binding follows the same lifecycle as this one.
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was given to updateRegistration in executeBindings. Each
        // case marks that field's flag and returns true to ask for a rebind; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPic((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 2 :
                return onChangeActMIsBigPic((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPic(android.databinding.ObservableField<android.graphics.drawable.Drawable> ModelPic, int fieldId) {
        // Only a whole-object change, BR._all, counts; a notification for any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActMIsBigPic(android.databinding.ObservableBoolean ActMIsBigPic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0x4 is in mask 0x34 but not in 0x30, so toggling mIsBigPic recomputes
                    // the image's visibility and leaves its click listener as it was.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a change that arrives while
            // views are being set marks fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torderel.openmerchantsdk.viewmodel.MerchantShopPhotoViewModel model = mModel;
        com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity act = mAct;
        android.graphics.drawable.Drawable modelPicGet = null;
        boolean actMIsBigPicGet = false;
        android.view.View.OnClickListener actCancleAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> modelPic = null;
        android.databinding.ObservableBoolean actMIsBigPic = null;
        int actMIsBigPicViewVISIBLEViewGONE = 0;

        // Mask 0x29 joins the full-rebind flag 0x20, the model flag 0x8 and the model.pic flag
        // 0x1, so either a new model or a new drawable in model.pic leads here.
        if ((dirtyFlags & 0x29L) != 0) {


                if (model != null) {
                    // read model.pic
                    modelPic = model.pic;
                }
                // Moves observation to the current model.pic field. With a null model nothing is
                // observed and the drawable stays null, which clears the image.
                updateRegistration(0, modelPic);


                if (modelPic != null) {
                    // read model.pic.get()
                    modelPicGet = modelPic.get();
                }
        }
        // Mask 0x34 joins the full-rebind flag, the act flag 0x10 and the mIsBigPic flag 0x4. The
        // visibility computed below is VISIBLE only when mIsBigPic holds true, and GONE when it
        // holds false, is null, or act itself is null.
        if ((dirtyFlags & 0x34L) != 0) {


                // The listener depends only on which activity is set, so it is rebuilt on a full
                // rebind or a new act, not when mIsBigPic changes.
                if ((dirtyFlags & 0x30L) != 0) {

                        // setValue returns null for a null act, so in that case the image gets no
                        // listener at all.
                        if (act != null) {
                            // read act::cancle
                            actCancleAndroidViewViewOnClickListener = (((mActCancleAndroidViewViewOnClickListener == null) ? (mActCancleAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActCancleAndroidViewViewOnClickListener).setValue(act));
                        }
                }
                if (act != null) {
                    // read act.mIsBigPic
                    actMIsBigPic = act.mIsBigPic;
                }
                // Same swap of observation, this time for act.mIsBigPic in slot 2.
                updateRegistration(2, actMIsBigPic);


                if (actMIsBigPic != null) {
                    // read act.mIsBigPic.get()
                    actMIsBigPicGet = actMIsBigPic.get();
                }
            if((dirtyFlags & 0x34L) != 0) {
                if(actMIsBigPicGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read act.mIsBigPic.get() ? View.VISIBLE : View.GONE
                actMIsBigPicViewVISIBLEViewGONE = ((actMIsBigPicGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // The five row listeners never change, so they are attached only on a full rebind,
            // flag 0x20.
            this.mboundView1.setOnClickListener(mCallback19);
            this.mboundView2.setOnClickListener(mCallback20);
            this.mboundView3.setOnClickListener(mCallback21);
            this.mboundView4.setOnClickListener(mCallback22);
            this.mboundView5.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null listener here removes any earlier one from the image.
            this.mboundView6.setOnClickListener(actCancleAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Uses the same mask as the read above, so the drawable set here is the one just read,
            // or null when model or model.pic is null.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, modelPicGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Example: setting an act whose mIsBigPic holds true marks 0x10 and shows the image
            // with VISIBLE. Setting mIsBigPic to false then marks 0x4, and the next pass hides the
            // image with GONE.
            this.mboundView6.setVisibility(actMIsBigPicViewVISIBLEViewGONE);
        }
        // Runs the toolbar binding's pending work in the same pass, after this layout's own views.
        executeBindingsOn(tb);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        boolean actNotNull = false;
        com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity act = mAct;
        // sourceId is the id given to each callback in the constructor, 1 to 5 for mboundView1 to
        // mboundView5. Each case does nothing when act is null. Otherwise it loads that row's
        // sample drawable from the row's context on every click and hands it to act.toBigPic. An
        // id outside 1 to 5 does nothing.
        switch(sourceId) {
            case 1: {
                // act != null
                actNotNull = (act) != (null);
                if (actNotNull) {


                    act.toBigPic(android.support.v7.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.icn_sample_photo_of_shop_door));
                }
                break;
            }
            case 2: {
                // act != null
                actNotNull = (act) != (null);
                if (actNotNull) {


                    act.toBigPic(android.support.v7.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.icn_sample_photo_of_shop));
                }
                break;
            }
            case 3: {
                // act != null
                actNotNull = (act) != (null);
                if (actNotNull) {


                    act.toBigPic(android.support.v7.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), R.drawable.icn_sample_commodity_photo));
                }
                break;
            }
            case 4: {
                // act != null
                actNotNull = (act) != (null);
                if (actNotNull) {


                    act.toBigPic(android.support.v7.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.icn_sample_photo_checkout_counter));
                }
                break;
            }
            case 5: {
                // act != null
                actNotNull = (act) != (null);
                if (actNotNull) {


                    act.toBigPic(android.support.v7.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), R.drawable.icn_sample_merchant_photo_shoot));
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity whose cancle method handles the click; executeBindings sets it through
         * setValue.
         */
        private com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity value;
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller attach no listener at all instead
            // of this one.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here whenever this listener was attached through the non-null
            // return of setValue.
            this.value.cancle(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.pic
        flag 1 (0x2L): tb
        flag 2 (0x4L): act.mIsBigPic
        flag 3 (0x8L): model
        flag 4 (0x10L): act
        flag 5 (0x20L): null
        flag 6 (0x40L): act.mIsBigPic.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): act.mIsBigPic.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
