/*
 * Binds the upload-merchant-info screen to an UploadMerchantInfoActivity: the activity's mProgress
 * integer drives both a ProgressBar and a percent text such as "42%", and an included toolbar
 * binding is driven alongside. Setting the activity or a change in the observed ObservableInt sets
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and writes only the views whose bits are set. The toolbar binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;

public class ActivityUploadMerchantInfoBindingImpl extends ActivityUploadMerchantInfoBinding {

    /**
     * Slot 0 (the root) includes view_toolbar, whose binding lands in slot 3 of the bindings
     * array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the tv_tip id to slot 4, so that view is found by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {3},
            new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;

    public ActivityUploadMerchantInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a five-element array indexed by the slots
        // declared in the static block; the 5 here must match those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUploadMerchantInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers observer slot 0 for the toolbar binding and slot 1 for
        // act.mProgress, the same numbers onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[1]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.pb.setTag(null);
        setContainedBinding(this.tb);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before setAct is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit; 0x8 & 0xe = 0x8 is non-zero, so the next pass
                // recomputes the progress views even with no activity set.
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
        // The toolbar's own pending work also counts as pending for this binding.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.UploadMerchantInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than BR.act, telling the caller the variable was not
            // taken.
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.UploadMerchantInfoActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            // Bit 0x4 marks the activity as changed; it lies inside the 0xe mask, so the progress
            // views are rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.act);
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
                // The toolbar sets bit 0x1, which is outside the 0xe mask, so a toolbar change
                // alone rewrites none of this layout's own views.
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 1 :
                return onChangeActMProgress((android.databinding.ObservableInt) object, fieldId);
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
    private boolean onChangeActMProgress(android.databinding.ObservableInt AppcompatActivityMProgress, int fieldId) {
        // Only a whole-object change (BR._all) of the ObservableInt counts; any other field id
        // returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int actMProgressGet = 0;
        java.lang.String Aint = null;
        java.lang.String AactMProgressGetInt = null;
        com.torderel.openmerchantsdk.activity.UploadMerchantInfoActivity act = mAct;
        android.databinding.ObservableInt actMProgress = null;

        // 0xe joins 0x2 (progress value), 0x4 (activity) and 0x8 (full refresh).
        if ((dirtyFlags & 0xeL) != 0) {
                if (act != null) {
                    // read act.mProgress
                    actMProgress = act.mProgress;
                }
            // Re-points observer slot 1 at the current ObservableInt, so after a new activity is
            // set the old activity's field is no longer watched.
            updateRegistration(1, actMProgress);


                // With no activity or no field the value stays 0, giving "0%" and an empty bar; a
                // value of 42 gives "42%" and progress 42.
                if (actMProgress != null) {
                    // read act.mProgress.get()
                    actMProgressGet = actMProgress.get();
                }
                // read ("") + (act.mProgress.get())
                Aint = ("") + (actMProgressGet);


                // read ("") + (act.mProgress.get()) +("%")
                AactMProgressGetInt = Aint +("%");
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, AactMProgressGetInt);
            this.pb.setProgress(actMProgressGet);
        }
        // Runs on every pass whatever the flags, so the toolbar is always brought up to date.
        executeBindingsOn(tb);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 1 (0x2L): act.mProgress
        flag 2 (0x4L): act
        flag 3 (0x8L): null
    flag mapping end*/
}
