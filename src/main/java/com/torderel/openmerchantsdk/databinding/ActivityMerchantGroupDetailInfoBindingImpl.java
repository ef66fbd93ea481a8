/*
 * Keeps the group-merchant detail screen in step with act and model. Setting either object, or a
 * set on one of their observable fields, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the mask under the lock, then re-reads and re-registers each
 * field whose bit, parent-object bit or catch-all bit is set. Seven texts are written from model
 * into slots 2 to 8. The slot 9 entry is shown and wired to act.modify from act, and the toolbar
 * include is rebound at the end of each pass.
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
 * Binding for the group-merchant detail. Each text follows the model; the modify entry shows only while act.mIsChange is true.
 */
public class ActivityMerchantGroupDetailInfoBindingImpl extends ActivityMerchantGroupDetailInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots: root 0, the toolbar include 1, then the tagged views and the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 1 receives the view_toolbar include, which the base class keeps as tb.
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        // The map is left empty: apart from the include, every captured view carries a binding
        // tag.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    private OnClickListenerImpl mActModifyAndroidViewViewOnClickListener;

    public ActivityMerchantGroupDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-element array: root 0, toolbar 1, and the text views 2 to 9 that
        // the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantGroupDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 observables are watched at once, ids 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 2 to 8 receive model texts and slot 9 is the modify entry; each layout tag is
        // cleared after the view has been captured.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Marks tb as contained in this binding, so its rebind requests are routed through this
        // one.
        setContainedBinding(this.tb);
        setRootTag(root);
        // Sets the catch-all bit, so the first pass writes null texts, hides the modify entry and
        // clears its listener until act and model are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the catch-all bit. Every mask in executeBindings includes it (0xc02 to
                // 0xc80, 0xb00, 0xa00), so the next pass redoes all blocks.
                mDirtyFlags = 0x800L;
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
        // BR ids route to the typed setters. The wrong type throws ClassCastException at the cast,
        // and any other id returns false.
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.torderel.openmerchantsdk.viewmodel.MerchantGroupDetailInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            // Bit 0x200 appears only in the mIsChange mask 0xb00 and the listener mask 0xa00, so a
            // new act leaves the seven texts untouched.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantGroupDetailInfoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x400 appears in each text's mask, for example 0xc02 for the name, so a new
            // model rereads and rewrites all seven texts but not the modify entry.
            mDirtyFlags |= 0x400L;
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
        // Slot ids match the first argument to updateRegistration below. For example, a set on
        // model.commitTime arrives as slot 7 and marks 0x80; slots outside 0 to 8 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 1 :
                return onChangeModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelTelNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelMerchantName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelContactTel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelMerchantBusinessInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelAccounType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelCommitTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                // mIsChange is a boxed ObservableField, so it may hold null as well as true or
                // false.
                return onChangeActMIsChange((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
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
    private boolean onChangeModelName(android.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTelNum(android.databinding.ObservableField<java.lang.String> ModelTelNum, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMerchantName(android.databinding.ObservableField<java.lang.String> ModelMerchantName, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContactTel(android.databinding.ObservableField<java.lang.String> ModelContactTel, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMerchantBusinessInfo(android.databinding.ObservableField<java.lang.String> ModelMerchantBusinessInfo, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAccounType(android.databinding.ObservableField<java.lang.String> ModelAccounType, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCommitTime(android.databinding.ObservableField<java.lang.String> ModelCommitTime, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActMIsChange(android.databinding.ObservableField<java.lang.Boolean> ActMIsChange, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock means a change made during this pass
            // sets a new bit for the next pass.
            mDirtyFlags = 0;
        }
        com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity Act = mAct;
        com.torderel.openmerchantsdk.viewmodel.MerchantGroupDetailInfoViewModel Model = mModel;
        java.lang.String modelName = null;
        java.lang.String modelTelNum = null;
        java.lang.String modelMerchantName = null;
        java.lang.String modelContactTel = null;
        java.lang.String modelMerchantBusinessInfo = null;
        java.lang.String modelAccounType = null;
        java.lang.String modelCommitTime = null;
        boolean actMIsChange = false;
        OnClickListenerImpl actModifyAndroidViewViewOnClickListener = null;

        // Replacing model sets 0x400, which passes this test and the six like it; a set on
        // model.telNum sets only 0x4 and passes just the telNum block.
        if ((dirtyFlags & 0xc02L) != 0) {

                // read Model.name
                android.databinding.ObservableField<java.lang.String> ModelName = null;
            if (Model != null) {
                ModelName = Model.name;
            }
            // updateRegistration swaps what slot 1 watches, dropping the previous model's name
            // field; with a null model the slot is cleared and the text stays null.
            updateRegistration(1, ModelName);
            if (ModelName != null) {
                // read Model.name.get()
                modelName = ModelName.get();
            }
        }

        // 0xc04: telNum bit 0x4, model bit 0x400 or the catch-all bit.
        if ((dirtyFlags & 0xc04L) != 0) {

                // read Model.telNum
                android.databinding.ObservableField<java.lang.String> ModelTelNum = null;
            if (Model != null) {
                ModelTelNum = Model.telNum;
            }
            updateRegistration(2, ModelTelNum);
            if (ModelTelNum != null) {
                // read Model.telNum.get()
                modelTelNum = ModelTelNum.get();
            }
        }

        if ((dirtyFlags & 0xc08L) != 0) {

                // read Model.merchantName
                android.databinding.ObservableField<java.lang.String> ModelMerchantName = null;
            if (Model != null) {
                ModelMerchantName = Model.merchantName;
            }
            // Slot 3 must stay in step with case 3 of onFieldChange and bit 0x8.
            updateRegistration(3, ModelMerchantName);
            if (ModelMerchantName != null) {
                // read Model.merchantName.get()
                modelMerchantName = ModelMerchantName.get();
            }
        }

        if ((dirtyFlags & 0xc10L) != 0) {

                // read Model.contactTel
                android.databinding.ObservableField<java.lang.String> ModelContactTel = null;
            if (Model != null) {
                ModelContactTel = Model.contactTel;
            }
            updateRegistration(4, ModelContactTel);
            if (ModelContactTel != null) {
                // read Model.contactTel.get()
                modelContactTel = ModelContactTel.get();
            }
        }

        if ((dirtyFlags & 0xc20L) != 0) {

                // read Model.merchantBusinessInfo
                android.databinding.ObservableField<java.lang.String> ModelMerchantBusinessInfo = null;
            if (Model != null) {
                ModelMerchantBusinessInfo = Model.merchantBusinessInfo;
            }
            updateRegistration(5, ModelMerchantBusinessInfo);
            if (ModelMerchantBusinessInfo != null) {
                // read Model.merchantBusinessInfo.get()
                modelMerchantBusinessInfo = ModelMerchantBusinessInfo.get();
            }
        }

        // 0xc40: accounType bit 0x40, model or the catch-all bit.
        if ((dirtyFlags & 0xc40L) != 0) {

                // read Model.accounType
                android.databinding.ObservableField<java.lang.String> ModelAccounType = null;
            if (Model != null) {
                ModelAccounType = Model.accounType;
            }
            updateRegistration(6, ModelAccounType);
            if (ModelAccounType != null) {
                // read Model.accounType.get()
                modelAccounType = ModelAccounType.get();
            }
        }

        // 0xc80: commitTime bit 0x80, model or the catch-all bit.
        if ((dirtyFlags & 0xc80L) != 0) {

                // read Model.commitTime
                android.databinding.ObservableField<java.lang.String> ModelCommitTime = null;
            if (Model != null) {
                ModelCommitTime = Model.commitTime;
            }
            updateRegistration(7, ModelCommitTime);
            if (ModelCommitTime != null) {
                // read Model.commitTime.get()
                modelCommitTime = ModelCommitTime.get();
            }
        }

        // 0xb00: mIsChange bit 0x100, act bit 0x200 or the catch-all bit; model plays no part
        // here.
        if ((dirtyFlags & 0xb00L) != 0) {

                // read Act.mIsChange
                android.databinding.ObservableField<java.lang.Boolean> ActMIsChange = null;
            if (Act != null) {
                ActMIsChange = Act.mIsChange;
            }
            updateRegistration(8, ActMIsChange);
            if (ActMIsChange != null) {
                // read Act.mIsChange.get()
                actMIsChange = safeUnbox(ActMIsChange.get());
            }
        }
        // Click listeners depend only on act itself; the wrapper is created once and re-pointed
        // at act on later passes.
        if ((dirtyFlags & 0xa00L) != 0 && Act != null) {
            // With a null act this block is skipped and the local stays null, so the write at the
            // end clears the entry's click listener.
            actModifyAndroidViewViewOnClickListener = ((mActModifyAndroidViewViewOnClickListener == null) ? (mActModifyAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActModifyAndroidViewViewOnClickListener).setValue(Act);
        }
        // Each write is gated by the same mask as its read, so only recomputed texts are set
        // again.
        if ((dirtyFlags & 0xc02L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelName);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelTelNum);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelMerchantName);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelContactTel);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelMerchantBusinessInfo);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelAccounType);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelCommitTime);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            // GONE rather than INVISIBLE, so the hidden entry takes no space.
            this.mboundView9.setVisibility(actMIsChange ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            // Listener writes depend only on act or a full pass, not on mIsChange, so a hidden
            // entry keeps its listener.
            this.mboundView9.setOnClickListener(actModifyAndroidViewViewOnClickListener);
        }
        // The toolbar include's pending bindings run at the end of each pass.
        executeBindingsOn(tb);
    }
    /**
     * Passes clicks to act.modify. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity value;
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity value) {
            this.value = value;
            // value is overwritten even when act is null, so a wrapper reset to null must not stay
            // attached to a view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.modify(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 1 (0x2L): model.name
        flag 2 (0x4L): model.telNum
        flag 3 (0x8L): model.merchantName
        flag 4 (0x10L): model.contactTel
        flag 5 (0x20L): model.merchantBusinessInfo
        flag 6 (0x40L): model.accounType
        flag 7 (0x80L): model.commitTime
        flag 8 (0x100L): act.mIsChange
        flag 9 (0x200L): act
        flag 10 (0x400L): model
        flag 11 (0x800L): null
    flag mapping end*/
}
