/*
 * Binds the legal-person settlement-account screen to two variables. act supplies the click
 * handlers and the mIsBigPic flag, and model supplies observable texts, text colors and a picture
 * for the bank rows. Setters and observable callbacks each OR one bit into mDirtyFlags and request
 * a rebind. executeBindings takes and clears the bits, then for each value whose mask matches it
 * reads the value and moves the observer onto the current observable with updateRegistration. It
 * then writes the values into the views and finishes with the toolbar. Bit 0x1000 is in every
 * mask, so a full invalidation refreshes everything.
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
 * Binding for the legal-person settlement-account screen. The bank rows follow the model; the full-size picture shows while act.mIsBigPic is true.
 */
public class ActivityMerchantAccountCashboxInfoBindingImpl extends ActivityMerchantAccountCashboxInfoBinding {

    /**
     * Built once per class and shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: root 0, the toolbar include 1, then the tagged views and the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The toolbar include is slot 1 inside root slot 0. mapBindings builds its binding, and
        // the constructor passes that on as tb.
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Views found only by id take slots 7 to 11. Slots 2 to 6 carry binding expressions and
        // are found through their layout tags.
        sViewsWithIds.put(R.id.card_number_et, 7);
        sViewsWithIds.put(R.id.card_number_repeat_icon_tv, 8);
        sViewsWithIds.put(R.id.ll_opening_certificate, 9);
        sViewsWithIds.put(R.id.ll_private_photo, 10);
        sViewsWithIds.put(R.id.photo_rv, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 5 is the bank-name row, whose text, color and click come from model and act.
     */
    private final com.torderel.openmerchantsdk.ui.TxTxIvCustomView mboundView5;
    /**
     * Slot 6 is the full-size picture, shown or hidden by act.mIsBigPic and filled from model.pic.
     */
    private final android.widget.ImageView mboundView6;
    /**
     * Each of the four cached listeners forwards to a different act method. Each is created on the
     * first pass with a non-null act and given the new act on later passes.
     */
    private OnClickListenerImpl mActToBankAddrAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActToBankBranchAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActToBankNameAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActCancleAndroidViewViewOnClickListener;

    public ActivityMerchantAccountCashboxInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 12-entry array indexed by those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantAccountCashboxInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 observables are watched at once, ids 0 to 9 in onFieldChange.
        super(bindingComponent, root, 10
            , (com.torderel.openmerchantsdk.ui.TxEditTxCustomView) bindings[2]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[3]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The three rows at slots 2 to 4 are bound by expressions, so their layout tags are
        // cleared once they are captured.
        this.accountNameTcv.setTag(null);
        this.bankAddrTcv.setTag(null);
        this.bankBranchTcv.setTag(null);
        this.mboundView5 = (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Makes this binding the toolbar binding's container, so the toolbar's changes run inside
        // executeBindingsOn(tb).
        setContainedBinding(this.tb);
        setRootTag(root);
        // Only the full bit 0x1000 remains set, so the first pass reads every value. With act and
        // model still null, views get null texts and colors and a hidden picture with no click
        // handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1000 replaces any partial bits, and every mask in executeBindings
                // includes it, so nothing is missed.
                mDirtyFlags = 0x1000L;
        }
        // The toolbar is invalidated too, so its state is rebuilt in the same pass.
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after only act.mIsBigPic changes, mDirtyFlags is 0x100 and this returns
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only inside the toolbar binding also counts.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type makes the cast throw ClassCastException. Unknown ids return
        // false and change nothing.
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity Act) {
        // Stored before the bit is set, so the pass the bit triggers uses the new activity.
        this.mAct = Act;
        synchronized(this) {
            // Bit 0x400 matches only mask 0x1400 (the click listeners) and mask 0x1500 (the
            // mIsBigPic read). No model value is reread.
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding's act property, then schedules the pass.
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    public void setModel(com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x800 is in every model mask, so a new model rereads all eight model observables
            // and moves the observers onto them.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner as this binding.
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings, and id n sets bit 1 <<
        // n. For example, id 6 sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 1 :
                return onChangeModelTextAccountName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelTextBankAddr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelTextColorBankAddr((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 4 :
                return onChangeModelTextBankBranch((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelTextColorBankBranch((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 6 :
                return onChangeModelTextBankName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelTextColorBankName((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 8 :
                // Id 8 watches act.mIsBigPic. A change reruns only the visibility step, under mask
                // 0x1500.
                return onChangeActMIsBigPic((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                // Id 9 watches model.pic. A change reruns only the picture step, under mask
                // 0x1a00.
                return onChangeModelPic((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No mask in executeBindings includes 0x1, so this bit only makes a pass
                    // pending.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextAccountName(android.databinding.ObservableField<java.lang.String> ModelTextAccountName, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 matches only mask 0x1802, the account-name step.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextBankAddr(android.databinding.ObservableField<java.lang.String> ModelTextBankAddr, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 matches only mask 0x1804, the bank-address text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextColorBankAddr(android.databinding.ObservableField<android.content.res.ColorStateList> ModelTextColorBankAddr, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 matches only mask 0x1808, the bank-address color.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextBankBranch(android.databinding.ObservableField<java.lang.String> ModelTextBankBranch, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 matches only mask 0x1810, the branch text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextColorBankBranch(android.databinding.ObservableField<android.content.res.ColorStateList> ModelTextColorBankBranch, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x20 matches only mask 0x1820, the branch color.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextBankName(android.databinding.ObservableField<java.lang.String> ModelTextBankName, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40 matches only mask 0x1840, the bank-name text.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextColorBankName(android.databinding.ObservableField<android.content.res.ColorStateList> ModelTextColorBankName, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x80 matches only mask 0x1880, the bank-name color.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActMIsBigPic(android.databinding.ObservableField<java.lang.Boolean> ActMIsBigPic, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x100 matches only mask 0x1500, the picture's visibility.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPic(android.databinding.ObservableField<android.graphics.drawable.Drawable> ModelPic, int fieldId) {
        // Only BR._all, which a set on the observable sends, marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x200 matches only mask 0x1a00, the picture's drawable.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change that arrives during the pass sets new
        // bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so every step in this pass uses the same act and model.
        com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity Act = mAct;
        com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel Model = mModel;
        java.lang.String modelTextAccountName = null;
        java.lang.String modelTextBankAddr = null;
        android.content.res.ColorStateList modelTextColorBankAddr = null;
        java.lang.String modelTextBankBranch = null;
        android.content.res.ColorStateList modelTextColorBankBranch = null;
        java.lang.String modelTextBankName = null;
        android.content.res.ColorStateList modelTextColorBankName = null;
        // These defaults stay when a source is null. A skipped value is never written, because
        // each view write tests the same mask as its read.
        boolean actMIsBigPic = false;
        android.graphics.drawable.Drawable modelPic = null;
        OnClickListenerImpl actToBankAddrAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actToBankBranchAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 actToBankNameAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 actCancleAndroidViewViewOnClickListener = null;

        // Mask 0x1802 combines the full bit 0x1000, the model bit 0x800 and the account-name bit
        // 0x2. Any of the three rereads the field.
        if ((dirtyFlags & 0x1802L) != 0) {

                // read Model.textAccountName
                android.databinding.ObservableField<java.lang.String> ModelTextAccountName = null;
            if (Model != null) {
                ModelTextAccountName = Model.textAccountName;
            }
            // Called even with null. This drops the observer from the old model's field, and a
            // non-null field is watched under local id 1.
            updateRegistration(1, ModelTextAccountName);
            if (ModelTextAccountName != null) {
                // read Model.textAccountName.get()
                modelTextAccountName = ModelTextAccountName.get();
            }
        }

        // 0x1804 means a full rebind, a new model or a bank-address text change.
        if ((dirtyFlags & 0x1804L) != 0) {

                // read Model.textBankAddr
                android.databinding.ObservableField<java.lang.String> ModelTextBankAddr = null;
            if (Model != null) {
                ModelTextBankAddr = Model.textBankAddr;
            }
            // Moves local id 2 onto the current model's field, or releases it when there is none.
            updateRegistration(2, ModelTextBankAddr);
            if (ModelTextBankAddr != null) {
                // read Model.textBankAddr.get()
                modelTextBankAddr = ModelTextBankAddr.get();
            }
        }

        // 0x1808 means a full rebind, a new model or a bank-address color change.
        if ((dirtyFlags & 0x1808L) != 0) {

                // read Model.textColorBankAddr
                android.databinding.ObservableField<android.content.res.ColorStateList> ModelTextColorBankAddr = null;
            if (Model != null) {
                ModelTextColorBankAddr = Model.textColorBankAddr;
            }
            // Local id 3 follows the current model's color field.
            updateRegistration(3, ModelTextColorBankAddr);
            if (ModelTextColorBankAddr != null) {
                // read Model.textColorBankAddr.get()
                modelTextColorBankAddr = ModelTextColorBankAddr.get();
            }
        }

        // 0x1810 means a full rebind, a new model or a branch text change.
        if ((dirtyFlags & 0x1810L) != 0) {

                // read Model.textBankBranch
                android.databinding.ObservableField<java.lang.String> ModelTextBankBranch = null;
            if (Model != null) {
                ModelTextBankBranch = Model.textBankBranch;
            }
            // Local id 4 follows the current model's branch text.
            updateRegistration(4, ModelTextBankBranch);
            if (ModelTextBankBranch != null) {
                // read Model.textBankBranch.get()
                modelTextBankBranch = ModelTextBankBranch.get();
            }
        }

        // 0x1820 means a full rebind, a new model or a branch color change.
        if ((dirtyFlags & 0x1820L) != 0) {

                // read Model.textColorBankBranch
                android.databinding.ObservableField<android.content.res.ColorStateList> ModelTextColorBankBranch = null;
            if (Model != null) {
                ModelTextColorBankBranch = Model.textColorBankBranch;
            }
            // Local id 5 follows the current model's branch color.
            updateRegistration(5, ModelTextColorBankBranch);
            if (ModelTextColorBankBranch != null) {
                // read Model.textColorBankBranch.get()
                modelTextColorBankBranch = ModelTextColorBankBranch.get();
            }
        }

        // 0x1840 means a full rebind, a new model or a bank-name text change.
        if ((dirtyFlags & 0x1840L) != 0) {

                // read Model.textBankName
                android.databinding.ObservableField<java.lang.String> ModelTextBankName = null;
            if (Model != null) {
                ModelTextBankName = Model.textBankName;
            }
            // Local id 6 follows the current model's bank-name text.
            updateRegistration(6, ModelTextBankName);
            if (ModelTextBankName != null) {
                // read Model.textBankName.get()
                modelTextBankName = ModelTextBankName.get();
            }
        }

        // 0x1880 means a full rebind, a new model or a bank-name color change.
        if ((dirtyFlags & 0x1880L) != 0) {

                // read Model.textColorBankName
                android.databinding.ObservableField<android.content.res.ColorStateList> ModelTextColorBankName = null;
            if (Model != null) {
                ModelTextColorBankName = Model.textColorBankName;
            }
            // Local id 7 follows the current model's bank-name color.
            updateRegistration(7, ModelTextColorBankName);
            if (ModelTextColorBankName != null) {
                // read Model.textColorBankName.get()
                modelTextColorBankName = ModelTextColorBankName.get();
            }
        }

        // Mask 0x1500 combines the full bit, the act bit 0x400 and the flag bit 0x100. A model
        // change does not reach this step.
        if ((dirtyFlags & 0x1500L) != 0) {

                // read Act.mIsBigPic
                android.databinding.ObservableField<java.lang.Boolean> ActMIsBigPic = null;
            if (Act != null) {
                ActMIsBigPic = Act.mIsBigPic;
            }
            // Watches act's flag under local id 8, so setting the flag later reruns this step
            // alone.
            updateRegistration(8, ActMIsBigPic);
            // A null Boolean unboxes to false through safeUnbox. A null act or a null field also
            // leaves false, which hides the picture.
            if (ActMIsBigPic != null) {
                // read Act.mIsBigPic.get()
                actMIsBigPic = safeUnbox(ActMIsBigPic.get());
            }
        }

        // 0x1a00 means a full rebind, a new model 0x800 or a picture change 0x200.
        if ((dirtyFlags & 0x1a00L) != 0) {

                // read Model.pic
                android.databinding.ObservableField<android.graphics.drawable.Drawable> ModelPic = null;
            if (Model != null) {
                ModelPic = Model.pic;
            }
            // Local id 9 follows the current model's pic field.
            updateRegistration(9, ModelPic);
            if (ModelPic != null) {
                // read Model.pic.get()
                modelPic = ModelPic.get();
            }
        }
        // Click listeners depend only on act itself; the wrapper is created once and re-pointed
        // at act on later passes.
        if ((dirtyFlags & 0x1400L) != 0 && Act != null) {
            // With act null all four listeners stay null, so the setOnClickListener calls below
            // remove any handlers set earlier.
            actToBankAddrAndroidViewViewOnClickListener = ((mActToBankAddrAndroidViewViewOnClickListener == null) ? (mActToBankAddrAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActToBankAddrAndroidViewViewOnClickListener).setValue(Act);
            actToBankBranchAndroidViewViewOnClickListener = ((mActToBankBranchAndroidViewViewOnClickListener == null) ? (mActToBankBranchAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActToBankBranchAndroidViewViewOnClickListener).setValue(Act);
            actToBankNameAndroidViewViewOnClickListener = ((mActToBankNameAndroidViewViewOnClickListener == null) ? (mActToBankNameAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActToBankNameAndroidViewViewOnClickListener).setValue(Act);
            actCancleAndroidViewViewOnClickListener = ((mActCancleAndroidViewViewOnClickListener == null) ? (mActCancleAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActCancleAndroidViewViewOnClickListener).setValue(Act);
        }
        // Each write below tests the same mask as its read above, so a view is touched only when
        // its value was refreshed.
        if ((dirtyFlags & 0x1802L) != 0) {

            // Example: setting a new account name sends id 1, which sets 0x2. Since 0x2 & 0x1802
            // is non-zero and no other mask has 0x2, only this row is updated.
            this.accountNameTcv.setEtTxContent(modelTextAccountName);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // Text and color are separate steps, so a color change alone leaves the address text
            // as it is.
            this.bankAddrTcv.setTvContentText(modelTextBankAddr);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            this.bankAddrTcv.setTvContentColor(modelTextColorBankAddr);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            // Depends on act alone (mask 0x1400), whichever model is bound.
            this.bankAddrTcv.setOnClickListener(actToBankAddrAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.bankBranchTcv.setTvContentText(modelTextBankBranch);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.bankBranchTcv.setTvContentColor(modelTextColorBankBranch);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            this.bankBranchTcv.setOnClickListener(actToBankBranchAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // The bank-name row has no public field and is reached only through this private view.
            this.mboundView5.setTvContentText(modelTextBankName);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.mboundView5.setTvContentColor(modelTextColorBankName);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            this.mboundView5.setOnClickListener(actToBankNameAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            // Example: with mIsBigPic true the view becomes VISIBLE. With false, null or no act it
            // becomes GONE and takes no space in the layout.
            this.mboundView6.setVisibility(actMIsBigPic ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // Sets the drawable through the data binding library's ImageView adapter. A null model
            // or pic passes null.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, modelPic);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            // Clicking the picture calls act.cancle. It is set under the act bit like the row
            // listeners.
            this.mboundView6.setOnClickListener(actCancleAndroidViewViewOnClickListener);
        }
        // The toolbar's bindings run last in every pass, whatever bits were set.
        executeBindingsOn(tb);
    }
    /**
     * Passes clicks to act.toBankAddr. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the forwarded click. Only setValue writes it.
         */
        private com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity value;
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity value) {
            this.value = value;
            // Null in gives null out, so the caller never installs a listener that has no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toBankAddr(arg0);
        }
    }
    /**
     * Passes clicks to act.toBankBranch. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity value) {
            this.value = value;
            // Same null rule as the other wrappers: a null act gives no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toBankBranch(arg0);
        }
    }
    /**
     * Passes clicks to act.toBankName. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity value;
        public OnClickListenerImpl2 setValue(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity value) {
            this.value = value;
            // Same null rule: a null act gives no listener, so onClick can use value directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toBankName(arg0);
        }
    }
    /**
     * Passes clicks to act.cancle. setValue returns this only for a non-null act, so onClick does not
     * check value.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity value;
        public OnClickListenerImpl3 setValue(com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity value) {
            this.value = value;
            // Same null rule: a null act gives no listener, so onClick can use value directly.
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
        flag 1 (0x2L): model.textAccountName
        flag 2 (0x4L): model.textBankAddr
        flag 3 (0x8L): model.textColorBankAddr
        flag 4 (0x10L): model.textBankBranch
        flag 5 (0x20L): model.textColorBankBranch
        flag 6 (0x40L): model.textBankName
        flag 7 (0x80L): model.textColorBankName
        flag 8 (0x100L): act.mIsBigPic
        flag 9 (0x200L): model.pic
        flag 10 (0x400L): act
        flag 11 (0x800L): model
        flag 12 (0x1000L): null
    flag mapping end*/
}
