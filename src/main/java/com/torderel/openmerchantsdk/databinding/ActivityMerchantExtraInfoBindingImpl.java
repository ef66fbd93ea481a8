/*
 * Keeps the extra-info screen in step with two bound objects, act and model. Setting either
 * object, or a change in one of their observable fields, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the mask under the lock, re-reads and re-registers only
 * the observables whose own bit, parent-object bit or catch-all bit is set, then writes text,
 * visibility, a drawable and click listeners to the views. The remark and the picture come from
 * model; the group name, counter text, both visibility flags and all three click targets come from
 * act.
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
 * Binding for the extra-info screen. The remark counter follows act.mNum; the join-group and bank-company rows show for haoda merchants only.
 */
public class ActivityMerchantExtraInfoBindingImpl extends ActivityMerchantExtraInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 slots: root 0, the toolbar include 1, then the tagged views and the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 1 receives the view_toolbar include, which the base class keeps as tb.
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // photo_rv is the only view found by id rather than by tag; it lands in bindings[8], which
        // the constructor passes on as photoRv.
        sViewsWithIds.put(R.id.photo_rv, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView5;
    private final android.widget.LinearLayout mboundView6;
    private final android.widget.ImageView mboundView7;
    private OnClickListenerImpl mActClickBankCompanyMerchantAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActAddGroupMerchantAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActCancleAndroidViewViewOnClickListener;

    public ActivityMerchantExtraInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 9-element array; slots 2 to 7 are tagged views and must agree with
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantExtraInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observables are watched at once, ids 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The three public views that carry binding expressions have their layout tags cleared
        // just like the private ones.
        this.cetRemark.setTag(null);
        this.ivChooseBankCompanyMerchant.setTag(null);
        this.joinGroupTcv.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // Marks tb as contained in this binding, so its rebind requests are routed through this
        // one.
        setContainedBinding(this.tb);
        setRootTag(root);
        // Sets the catch-all bit, so the first pass runs every block even before act and model are
        // set, writing null text, hidden rows and null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the catch-all bit. Every mask tested in executeBindings includes it, so
                // the next pass rewrites every view and re-registers every observable.
                mDirtyFlags = 0x200L;
        }
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if either this mask or the include's own mask is non-zero.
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
        boolean variableSet = true;
        // BR ids route to the typed setters. A value of the wrong type throws ClassCastException
        // at the cast, and an unknown id returns false.
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.torderel.openmerchantsdk.viewmodel.MerchantExtraInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity Act) {
        // Bit 0x80 appears in the mask of every act-derived value (0x284, 0x288, 0x290, 0x2a0,
        // 0x280), so a new act refreshes the group name, counter, both visibilities and the three
        // listeners.
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Observers of this binding hear of the new act first; the rebind then runs on a later
        // frame.
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantExtraInfoViewModel Model) {
        // Bit 0x100 appears in the remark mask 0x302 and the picture mask 0x340, so a new model
        // rereads only those two fields.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is given the same lifecycle owner so it follows this screen's lifecycle.
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the first argument to updateRegistration in executeBindings. For example,
        // a set on act.mNum arrives as slot 3 and marks 0x8. A slot outside 0 to 6 returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 1 :
                return onChangeModelRemark((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActMGroupMerchantName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeActMNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeActMIsHaoda((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeActMIsBigPic((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelPic((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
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
    private boolean onChangeModelRemark(android.databinding.ObservableField<java.lang.String> ModelRemark, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActMGroupMerchantName(android.databinding.ObservableField<java.lang.String> ActMGroupMerchantName, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActMNum(android.databinding.ObservableField<java.lang.String> ActMNum, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActMIsHaoda(android.databinding.ObservableBoolean ActMIsHaoda, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActMIsBigPic(android.databinding.ObservableBoolean ActMIsBigPic, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPic(android.databinding.ObservableField<android.graphics.drawable.Drawable> ModelPic, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock means a change made during this pass
            // sets a new bit for the next pass.
            mDirtyFlags = 0;
        }
        com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity Act = mAct;
        com.torderel.openmerchantsdk.viewmodel.MerchantExtraInfoViewModel Model = mModel;
        java.lang.String modelRemark = null;
        java.lang.String actMGroupMerchantName = null;
        java.lang.String actMNum = null;
        boolean actMIsHaoda = false;
        boolean actMIsBigPic = false;
        android.graphics.drawable.Drawable modelPic = null;
        OnClickListenerImpl actClickBankCompanyMerchantAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actAddGroupMerchantAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 actCancleAndroidViewViewOnClickListener = null;

        // Runs when remark changed (0x2), model was replaced (0x100) or a full pass is due
        // (0x200).
        if ((dirtyFlags & 0x302L) != 0) {

                // read Model.remark
                android.databinding.ObservableField<java.lang.String> ModelRemark = null;
            if (Model != null) {
                ModelRemark = Model.remark;
            }
            // updateRegistration swaps what slot 1 watches, dropping the old model's field when
            // model changes; passing null just clears the slot, and the remark then stays null.
            updateRegistration(1, ModelRemark);
            if (ModelRemark != null) {
                // read Model.remark.get()
                modelRemark = ModelRemark.get();
            }
        }

        // 0x284: group-name bit 0x4, act bit 0x80 or the catch-all bit.
        if ((dirtyFlags & 0x284L) != 0) {

                // read Act.mGroupMerchantName
                android.databinding.ObservableField<java.lang.String> ActMGroupMerchantName = null;
            if (Act != null) {
                ActMGroupMerchantName = Act.mGroupMerchantName;
            }
            updateRegistration(2, ActMGroupMerchantName);
            if (ActMGroupMerchantName != null) {
                // read Act.mGroupMerchantName.get()
                actMGroupMerchantName = ActMGroupMerchantName.get();
            }
        }

        if ((dirtyFlags & 0x288L) != 0) {

                // read Act.mNum
                android.databinding.ObservableField<java.lang.String> ActMNum = null;
            if (Act != null) {
                ActMNum = Act.mNum;
            }
            // Slot 3 must stay in step with case 3 of onFieldChange and bit 0x8.
            updateRegistration(3, ActMNum);
            if (ActMNum != null) {
                // read Act.mNum.get()
                actMNum = ActMNum.get();
            }
        }

        // mIsHaoda defaults to false when act or its field is null, which hides the join-group row
        // below.
        if ((dirtyFlags & 0x290L) != 0) {

                // read Act.mIsHaoda
                android.databinding.ObservableBoolean ActMIsHaoda = null;
            if (Act != null) {
                ActMIsHaoda = Act.mIsHaoda;
            }
            updateRegistration(4, ActMIsHaoda);
            if (ActMIsHaoda != null) {
                // read Act.mIsHaoda.get()
                actMIsHaoda = ActMIsHaoda.get();
            }
        }

        // mIsBigPic also defaults to false, so without act the picture view is hidden.
        if ((dirtyFlags & 0x2a0L) != 0) {

                // read Act.mIsBigPic
                android.databinding.ObservableBoolean ActMIsBigPic = null;
            if (Act != null) {
                ActMIsBigPic = Act.mIsBigPic;
            }
            updateRegistration(5, ActMIsBigPic);
            if (ActMIsBigPic != null) {
                // read Act.mIsBigPic.get()
                actMIsBigPic = ActMIsBigPic.get();
            }
        }

        // 0x340: picture bit 0x40, model bit 0x100 or the catch-all bit.
        if ((dirtyFlags & 0x340L) != 0) {

                // read Model.pic
                android.databinding.ObservableField<android.graphics.drawable.Drawable> ModelPic = null;
            if (Model != null) {
                ModelPic = Model.pic;
            }
            updateRegistration(6, ModelPic);
            if (ModelPic != null) {
                // read Model.pic.get()
                modelPic = ModelPic.get();
            }
        }
        // Click listeners depend only on act itself; the wrapper is created once and re-pointed
        // at act on later passes.
        if ((dirtyFlags & 0x280L) != 0 && Act != null) {
            // If act is null this block is skipped and the three locals stay null, so the writes
            // below set null listeners and the views lose their click handlers.
            actClickBankCompanyMerchantAndroidViewViewOnClickListener = ((mActClickBankCompanyMerchantAndroidViewViewOnClickListener == null) ? (mActClickBankCompanyMerchantAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActClickBankCompanyMerchantAndroidViewViewOnClickListener).setValue(Act);
            actAddGroupMerchantAndroidViewViewOnClickListener = ((mActAddGroupMerchantAndroidViewViewOnClickListener == null) ? (mActAddGroupMerchantAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActAddGroupMerchantAndroidViewViewOnClickListener).setValue(Act);
            actCancleAndroidViewViewOnClickListener = ((mActCancleAndroidViewViewOnClickListener == null) ? (mActCancleAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActCancleAndroidViewViewOnClickListener).setValue(Act);
        }
        // Writes come after all reads, and each is gated by the same mask as its read, so a view
        // is written only when its value was recomputed.
        if ((dirtyFlags & 0x302L) != 0) {

            // The library adapter leaves the EditText alone when the new text has the same content
            // as the old one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cetRemark, modelRemark);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.ivChooseBankCompanyMerchant.setOnClickListener(actClickBankCompanyMerchantAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            // The group name may be null here when act or its field is null.
            this.joinGroupTcv.setTvContentText(actMGroupMerchantName);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.joinGroupTcv.setOnClickListener(actAddGroupMerchantAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, actMNum);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            // GONE rather than INVISIBLE, so the hidden row takes no space.
            this.mboundView6.setVisibility(actMIsHaoda ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            // mboundView7 gets three writes: visibility from act, its drawable from model, and its
            // click listener from act.
            this.mboundView7.setVisibility(actMIsBigPic ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, modelPic);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Clicks on the picture go to act.cancle through the shared wrapper.
            this.mboundView7.setOnClickListener(actCancleAndroidViewViewOnClickListener);
        }
        // The toolbar include's pending bindings run at the end of each pass.
        executeBindingsOn(tb);
    }
    /**
     * Passes clicks to act.clickBankCompanyMerchant. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity value;
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity value) {
            this.value = value;
            // value is overwritten even when act is null, so a wrapper reset to null must not stay
            // attached to a view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickBankCompanyMerchant(arg0);
        }
    }
    /**
     * Passes clicks to act.addGroupMerchant. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.addGroupMerchant(arg0);
        }
    }
    /**
     * Passes clicks to act.cancle. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity value;
        public OnClickListenerImpl2 setValue(com.torderel.openmerchantsdk.activity.MerchantExtraInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cancle(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 1 (0x2L): model.remark
        flag 2 (0x4L): act.mGroupMerchantName
        flag 3 (0x8L): act.mNum
        flag 4 (0x10L): act.mIsHaoda
        flag 5 (0x20L): act.mIsBigPic
        flag 6 (0x40L): model.pic
        flag 7 (0x80L): act
        flag 8 (0x100L): model
        flag 9 (0x200L): null
    flag mapping end*/
}
