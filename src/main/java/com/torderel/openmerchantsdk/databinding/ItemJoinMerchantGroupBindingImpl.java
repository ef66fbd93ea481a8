/*
 * Renders one merchant row: the model's merchant name and mobile fill two text views, while the
 * activity's isSelect observable boolean picks the text colors and shows or hides an image. Dirty
 * bits are 0x1 for isSelect, 0x2 for the model, 0x4 for the activity and 0x8 for full refresh. The
 * mask 0xa gates the text writes and 0xd gates the selection styling, so each kind of change
 * rewrites only its own views. The selection state is read from the activity, not from the model.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;

public class ItemJoinMerchantGroupBindingImpl extends ItemJoinMerchantGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id; all four views are located through their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.ImageView mboundView3;

    public ItemJoinMerchantGroupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemJoinMerchantGroupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for observing act.isSelect.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks (0xa and 0xd), so a full refresh rewrites text and
                // styling alike.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Recognises BR.model and BR.act; any other id returns false.
        if (BR.model == variableId) {
            setModel((com.torderel.openmerchantsdk.model.GroupMerchantModel) variable);
        }
        else if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.torderel.openmerchantsdk.model.GroupMerchantModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls only in the 0xa mask, so a new model rewrites the texts but leaves the
            // colors and image as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the isSelect field registered in executeBindings, which
                // is why the cast is made here.
                return onChangeActIsSelect((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActIsSelect(android.databinding.ObservableField<java.lang.Boolean> ActIsSelect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        com.torderel.openmerchantsdk.model.GroupMerchantModel model = mModel;
        java.lang.String modelMerchantName = null;
        java.lang.String modelMobile = null;
        int actIsSelectColorMccColorGrayTipTextInt0 = 0;
        java.lang.Boolean actIsSelectGet = null;
        int actIsSelectGetInt8 = 0;
        com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity act = mAct;
        boolean actIsSelectGetBoolean = false;
        int actIsSelectColorDeepTextoFFonJColorMccColorGrayDeepTextInt1 = 0;
        android.databinding.ObservableField<java.lang.Boolean> actIsSelect = null;

        // 0xa joins 0x2 (model) and 0x8 (full refresh).
        if ((dirtyFlags & 0xaL) != 0) {
                if (model != null) {
                    // read model.merchantName
                    modelMerchantName = model.getMerchantName();
                    // read model.mobile
                    modelMobile = model.getMobile();
                }
        }
        // 0xd joins 0x1 (isSelect value), 0x4 (activity) and 0x8 (full refresh); a model change
        // alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
                if (act != null) {
                    // read act.isSelect
                    actIsSelect = act.isSelect;
                }
            // Re-points observer slot 0 at the current activity's field, so toggling isSelect
            // later sets bit 0x1 and triggers a rebind.
            updateRegistration(0, actIsSelect);


                if (actIsSelect != null) {
                    // read act.isSelect.get()
                    actIsSelectGet = actIsSelect.get();
                }
                // read safeUnbox(act.isSelect.get())
                actIsSelectGetBoolean = ViewDataBinding.safeUnbox(actIsSelectGet);
            // These higher bits only mark which side of each conditional applies and exist only in
            // the local copy of the flags.
            if((dirtyFlags & 0xdL) != 0) {
                if(actIsSelectGetBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read act.isSelect.get() ? @color/orange_mcc : @color/gray_tip_text
                actIsSelectColorMccColorGrayTipTextInt0 = actIsSelectGetBoolean ? getColorFromResource(mboundView2, R.color.orange_mcc) : getColorFromResource(mboundView2, R.color.gray_tip_text);
                // read act.isSelect.get() ? View.VISIBLE : View.GONE
                actIsSelectGetInt8 = actIsSelectGetBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
                // read act.isSelect.get() ? @color/orange_mcc : @color/gray_deep_text
                actIsSelectColorDeepTextoFFonJColorMccColorGrayDeepTextInt1 = actIsSelectGetBoolean ? getColorFromResource(mboundView1, R.color.orange_mcc) : getColorFromResource(mboundView1, R.color.gray_deep_text);
        }
        // With a null model both strings stay null and are passed to setText as such.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelMerchantName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelMobile);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Written only in the same 0xd case in which the three values above were computed.
            this.mboundView1.setTextColor(actIsSelectColorDeepTextoFFonJColorMccColorGrayDeepTextInt1);
            this.mboundView2.setTextColor(actIsSelectColorMccColorGrayTipTextInt0);
            this.mboundView3.setVisibility(actIsSelectGetInt8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): act.isSelect
        flag 1 (0x2L): model
        flag 2 (0x4L): act
        flag 3 (0x8L): null
    flag mapping end*/
}
