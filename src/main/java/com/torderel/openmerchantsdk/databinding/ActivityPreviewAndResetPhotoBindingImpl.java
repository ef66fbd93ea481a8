/*
 * Binds the preview-and-reset-photo layout. Its one expression sets the inner LinearLayout's
 * visibility from the model's isReset observable Boolean. setModel and change callbacks from the
 * toolbar or from isReset set bits in mDirtyFlags under a lock. executeBindings takes a snapshot
 * of the bits and clears them. If any bit in mask 0xe is set, it re-reads model.isReset,
 * re-registers the observer on it, and sets the inner layout to VISIBLE when the value is true and
 * GONE otherwise. The toolbar is rebound at the end of every pass.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;

public class ActivityPreviewAndResetPhotoBindingImpl extends ActivityPreviewAndResetPhotoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the inner layout, 2 the toolbar include, 3 the drawee view
        // and 4 the button.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {2},
            new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_photo_preview, 3);
        sViewsWithIds.put(R.id.btn_reset_photo, 4);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * The inner layout whose visibility follows model.isReset.
     */
    private final android.widget.LinearLayout mboundView1;

    public ActivityPreviewAndResetPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewAndResetPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: the toolbar is field 0 and model.isReset is field 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.tb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside the mask 0xe tested in executeBindings, so a full
                // invalidation always recomputes the visibility.
                mDirtyFlags = 0x8L;
        }
        tb.invalidateAll();
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.torderel.openmerchantsdk.viewmodel.PreviewAndResetPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(com.torderel.openmerchantsdk.viewmodel.PreviewAndResetPhotoViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 also falls inside mask 0xe; notifyPropertyChanged then tells this binding's
            // own observers, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 1 :
                // Local field 1 is whatever ObservableField executeBindings last registered
                // through updateRegistration(1, ...).
                return onChangeModelIsReset((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsReset(android.databinding.ObservableField<java.lang.Boolean> ModelIsReset, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies inside mask 0xe, so a set() on isReset makes the next pass
                    // recompute the visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a change that arrives during
            // binding sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torderel.openmerchantsdk.viewmodel.PreviewAndResetPhotoViewModel model = mModel;
        android.databinding.ObservableField<java.lang.Boolean> modelIsReset = null;
        // Starts as false so that a null model or a null isReset ends up as GONE.
        java.lang.Boolean modelIsResetGet = false;
        int modelIsResetViewVISIBLEViewGONE = 0;

        // 0xe is 0x2, 0x4 and 0x8 combined. For example, a toolbar-only change gives dirtyFlags
        // 0x1, and 0x1 & 0xe is 0, so only the toolbar is rebound.
        if ((dirtyFlags & 0xeL) != 0) {



                if (model != null) {
                    // read model.isReset
                    modelIsReset = model.isReset;
                }
                // Moves the listener for local field 1 onto the current isReset, or drops it when
                // that value is null, so later set() calls reach onChangeModelIsReset.
                updateRegistration(1, modelIsReset);


                if (modelIsReset != null) {
                    // read model.isReset.get()
                    modelIsResetGet = modelIsReset.get();
                }


                // read ViewDataBinding.safeUnbox(model.isReset.get())
                modelIsResetGet = ViewDataBinding.safeUnbox(modelIsResetGet);
            if((dirtyFlags & 0xeL) != 0) {
                if(modelIsResetGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read ViewDataBinding.safeUnbox(model.isReset.get()) ? View.VISIBLE : View.GONE
                modelIsResetViewVISIBLEViewGONE = ((modelIsResetGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The visibility is written only when the mask matched, so toolbar-only passes leave
            // it untouched.
            this.mboundView1.setVisibility(modelIsResetViewVISIBLEViewGONE);
        }
        // The toolbar is rebound on every pass, whether or not bit 0x1 is set.
        executeBindingsOn(tb);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 1 (0x2L): model.isReset
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flag 4 (0x10L): model.isReset.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): model.isReset.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
