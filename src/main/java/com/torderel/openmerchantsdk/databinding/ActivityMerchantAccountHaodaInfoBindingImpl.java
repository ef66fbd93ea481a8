/*
 * Concrete binding for the account info layout. The constructor maps the inflated views into a
 * 14-slot array, keeps the views the abstract class does not hold, and marks the whole binding
 * dirty. setAct and setVariable raise a dirty bit and request a rebind. executeBindings then takes
 * and clears those bits under the object's lock, installs two click listeners that forward to the
 * activity, and sets the account-type title. The included toolbar binding is kept in step,
 * receiving the same invalidation, pending checks, lifecycle owner and binding pass, and its own
 * changes come back through onFieldChange.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountInfoActivity;

public class ActivityMerchantAccountHaodaInfoBindingImpl extends ActivityMerchantAccountHaodaInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots, matching the count given to mapBindings; the toolbar layout is included
        // under root slot 0 and lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {4},
            new int[] {R.layout.view_toolbar});
        // Maps view ids to slots 5 to 13, so mapBindings can place views that have ids but no
        // binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.open_business_progress_layout, 5);
        sViewsWithIds.put(R.id.tv2_1, 6);
        sViewsWithIds.put(R.id.tv2_2, 7);
        sViewsWithIds.put(R.id.tv2_3, 8);
        sViewsWithIds.put(R.id.tv2_4, 9);
        sViewsWithIds.put(R.id.tv2_5, 10);
        sViewsWithIds.put(R.id.tv2_6, 11);
        sViewsWithIds.put(R.id.tv2_7, 12);
        sViewsWithIds.put(R.id.tv2_8, 13);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Kept privately because the abstract class has no field for it; it receives the add-account
     * click listener.
     */
    private final android.widget.TextView mboundView3;
    // listeners
    private OnClickListenerImpl mActAddAccountInfoAndroidViewViewOnClickListener;
    /**
     * Both listener objects are cached across passes, and each pass only swaps their target
     * activity through setValue.
     */
    private OnClickListenerImpl1 mActChooseAccountTypeAndroidViewViewOnClickListener;

    public ActivityMerchantAccountHaodaInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantAccountHaodaInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 1 covers only the toolbar binding, which is field id 0 in
        // onFieldChange. Each cast assumes the slot order set up by sIncludes and sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[4]
            , (com.torderel.openmerchantsdk.ui.TxTxIvCustomView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag served only to locate the view during mapping, so it is cleared afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Registers the toolbar as a child binding so its changes reach onFieldChange under local
        // field id 0.
        setContainedBinding(this.tb);
        this.ttiAccountType.setTag(null);
        setRootTag(root);
        // Leaves bit 0x4 set, so the first pass sets both the listeners and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone passes both the 0x6 listener test and the
                // 0x4 title test, so it forces a full refresh and replaces the initial all-ones
                // value.
                mDirtyFlags = 0x4L;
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
        // Reports pending work when the toolbar has some, even if this binding's own flags are
        // clear.
        if (tb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the act id is recognised; any other id returns false to tell the caller the
        // variable was not applied.
        if (BR.act == variableId) {
            setAct((MerchantAccountInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
        }
        return false;
    }
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
        // Only a whole-object change marks bit 0x1; any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAct(MerchantAccountInfoActivity Act) {
        // The field is written before the flag is raised, so the pass that sees the flag reads the
        // new activity.
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that act changed, then queues a pass.
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step, so a setAct arriving during the
            // pass raises a new bit and another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // act
        MerchantAccountInfoActivity act = mAct;
        // act::addAccountInfo
        OnClickListenerImpl actAddAccountInfoAndroidViewViewOnClickListener = null;
        // act::chooseAccountType
        OnClickListenerImpl1 actChooseAccountTypeAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers an act change (0x2) and a full invalidation (0x4). When act is null,
        // both listeners stay null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (act != null) {
                // listener stubs are created once and reused
                if (mActAddAccountInfoAndroidViewViewOnClickListener == null) {
                    mActAddAccountInfoAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                actAddAccountInfoAndroidViewViewOnClickListener = mActAddAccountInfoAndroidViewViewOnClickListener.setValue(act);
                if (mActChooseAccountTypeAndroidViewViewOnClickListener == null) {
                    mActChooseAccountTypeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                actChooseAccountTypeAndroidViewViewOnClickListener = mActChooseAccountTypeAndroidViewViewOnClickListener.setValue(act);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // For example, setAct(null) sets 0x2, the test passes with null listeners, and clicks
            // are removed from both views.
            this.mboundView3.setOnClickListener(actAddAccountInfoAndroidViewViewOnClickListener);
            this.ttiAccountType.setOnClickListener(actChooseAccountTypeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The title depends on no variable, so it is set only on a full invalidation.
            this.ttiAccountType.setTvTitleText(this.ttiAccountType.getResources().getString(R.string.account_type));
        }
        // Runs the toolbar's pending bindings on every pass, whatever the flags say.
        executeBindingsOn(tb);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MerchantAccountInfoActivity value;
        /**
         * Returns null for a null activity, so the caller clears the click listener rather than
         * installing one with no target. Otherwise it returns this for direct assignment.
         */
        public OnClickListenerImpl setValue(MerchantAccountInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the activity; value is non-null here because a null
            // value is never installed.
            this.value.addAccountInfo(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MerchantAccountInfoActivity value;
        public OnClickListenerImpl1 setValue(MerchantAccountInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same forwarding, to chooseAccountType, with the same non-null guarantee from
            // setValue.
            this.value.chooseAccountType(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tb
        flag 1 (0x2L): act
        flag 2 (0x4L): null
    flag mapping end*/
}
