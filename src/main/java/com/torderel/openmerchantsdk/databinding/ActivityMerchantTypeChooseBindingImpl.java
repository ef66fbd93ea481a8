/*
 * Binds the merchant-type screen layout to its activity and view model, and keeps the verify-code
 * text view in step with the view model's observable fields. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind, and executeBindings later reads those bits to
 * decide which views to refresh. Bit 0x1 stands for the code colour field, 0x2 for the enabled
 * flag, 0x4 for the toolbar, 0x8 for the code text, 0x10 for act, 0x20 for viewmodel and 0x40 for
 * a full refresh. Every pass also forwards the work to the included toolbar binding, as do
 * invalidation, pending checks and the lifecycle owner.
 */
package com.torderel.openmerchantsdk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torderel.openmerchantsdk.BR;
import com.torderel.openmerchantsdk.R;

public class ActivityMerchantTypeChooseBindingImpl extends ActivityMerchantTypeChooseBinding  {

    /**
     * Declares that the root layout, at bindings index 0, includes view_toolbar, and that the
     * included binding lands at index 6, which the constructor passes on as tb.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills, so that the
     * constructor can pick each view out by index.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 22 must equal the count passed to mapBindings, because the array holds
        // indexes 0 to 21.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {6}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.open_merchant_title, 5);
        sViewsWithIds.put(R.id.rl_tel, 7);
        sViewsWithIds.put(R.id.v_line, 8);
        sViewsWithIds.put(R.id.tv_choose_merchant_type, 9);
        sViewsWithIds.put(R.id.rv_merchant_type, 10);
        sViewsWithIds.put(R.id.ll_personal, 11);
        sViewsWithIds.put(R.id.merchant_type_choose_img1, 12);
        sViewsWithIds.put(R.id.merchant_type_tv_personal, 13);
        sViewsWithIds.put(R.id.ll_enterprise, 14);
        sViewsWithIds.put(R.id.merchant_type_choose_img2, 15);
        sViewsWithIds.put(R.id.merchant_type_tv_enterprise, 16);
        sViewsWithIds.put(R.id.merchant_type_ll_public_view, 17);
        sViewsWithIds.put(R.id.merchant_type_iv_public_view, 18);
        sViewsWithIds.put(R.id.merchant_type_tv_public_view, 19);
        sViewsWithIds.put(R.id.merchant_type_tv_detail, 20);
        sViewsWithIds.put(R.id.merchant_type_btn_select_again, 21);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A text view that the layout binds to, with no id of its own: it shows the view model's code
     * text and colour, is enabled by its flag, and sends clicks to act.getVerifyCode.
     */
    private final android.widget.TextView mboundView3;
    // listeners
    private OnClickListenerImpl mActNextAndroidViewViewOnClickListener;
    /**
     * Listener objects are cached across passes, and each pass only points them at the current
     * act, so no new listener is made on every rebind.
     */
    private OnClickListenerImpl1 mActGetVerifyCodeAndroidViewViewOnClickListener;

    public ActivityMerchantTypeChooseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills one array of 22 views and included
        // bindings, which the private constructor below unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMerchantTypeChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can listen to, which matches cases
        // 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) bindings[6]
            , (com.torderel.openmerchantsdk.ui.TxEditTxCustomView) bindings[1]
            , (com.torderel.openmerchantsdk.ui.TxEditTxCustomView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Tags are cleared on views that the binding reached through layout tags, which leaves
        // them free for the app's own use.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.tb);
        this.tetcMerchantTel.setTag(null);
        this.tetcMerchantVerifyCode.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass applies the fixed field settings and reads
        // every variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them, because 0x40 alone already meets
                // every mask tested in executeBindings.
                mDirtyFlags = 0x40L;
        }
        tb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; the toolbar's pending state counts as well, since its
            // bindings run inside this pass.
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
        // Returns false for any id other than act or viewmodel, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.act == variableId) {
            setAct((com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.torderel.openmerchantsdk.viewmodel.MerchantTypeChooseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            // Bit 0x10 meets only mask 0x50, so a new act rebuilds the two click listeners and
            // leaves the view model reads alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.act);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.torderel.openmerchantsdk.viewmodel.MerchantTypeChooseViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // For example, setting a view model gives flags 0x20, which meets masks 0x61, 0x62 and
            // 0x68 but not 0x50, so all three observable fields are read again while the click
            // listeners stay as they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that is passed to updateRegistration (0 for colour, 1 for
        // enabled, 3 for code text), while slot 2 is the toolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelVerifyCodeColor((android.databinding.ObservableField<android.content.res.ColorStateList>) object, fieldId);
            case 1 :
                return onChangeViewmodelIsGetVerifyCode((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTb((com.torderel.openmerchantsdk.databinding.ViewToolbarBinding) object, fieldId);
            case 3 :
                return onChangeViewmodelGetVerifyCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelVerifyCodeColor(android.databinding.ObservableField<android.content.res.ColorStateList> ViewmodelVerifyCodeColor, int fieldId) {
        // Reacts only to BR._all, which is a change to the whole field; any other fieldId returns
        // false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsGetVerifyCode(android.databinding.ObservableBoolean ViewmodelIsGetVerifyCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTb(com.torderel.openmerchantsdk.databinding.ViewToolbarBinding Tb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGetVerifyCode(android.databinding.ObservableField<java.lang.String> ViewmodelGetVerifyCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelGetVerifyCodeJavaLangStringViewmodelGetVerifyCodeGet = null;
        boolean viewmodelIsGetVerifyCodeGet = false;
        android.content.res.ColorStateList viewmodelVerifyCodeColorGet = null;
        com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity act = mAct;
        OnClickListenerImpl actNextAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 actGetVerifyCodeAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<android.content.res.ColorStateList> viewmodelVerifyCodeColor = null;
        com.torderel.openmerchantsdk.viewmodel.MerchantTypeChooseViewModel viewmodel = mViewmodel;
        android.databinding.ObservableBoolean viewmodelIsGetVerifyCode = null;
        android.databinding.ObservableField<java.lang.String> viewmodelGetVerifyCode = null;

        // Mask 0x50 is act or a full refresh; if act is null, both listener locals stay null and
        // the views below lose their click handlers.
        if ((dirtyFlags & 0x50L) != 0) {

                if (act != null) {
                    // reuse the cached listeners, bound to the current act
                    if (mActNextAndroidViewViewOnClickListener == null) {
                        mActNextAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    actNextAndroidViewViewOnClickListener = mActNextAndroidViewViewOnClickListener.setValue(act);
                    if (mActGetVerifyCodeAndroidViewViewOnClickListener == null) {
                        mActGetVerifyCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    actGetVerifyCodeAndroidViewViewOnClickListener = mActGetVerifyCodeAndroidViewViewOnClickListener.setValue(act);
                }
        }
        // Mask 0x61 is the colour field changing, a new view model, or a full refresh.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.verifyCodeColor
                    viewmodelVerifyCodeColor = viewmodel.verifyCodeColor;
                }
                // Runs even when the field is null, so that slot 0 always follows the current view
                // model's field and not the last one seen.
                updateRegistration(0, viewmodelVerifyCodeColor);


                if (viewmodelVerifyCodeColor != null) {
                    // read viewmodel.verifyCodeColor.get()
                    viewmodelVerifyCodeColorGet = viewmodelVerifyCodeColor.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.isGetVerifyCode
                    viewmodelIsGetVerifyCode = viewmodel.isGetVerifyCode;
                }
                updateRegistration(1, viewmodelIsGetVerifyCode);


                if (viewmodelIsGetVerifyCode != null) {
                    // read viewmodel.isGetVerifyCode.get()
                    viewmodelIsGetVerifyCodeGet = viewmodelIsGetVerifyCode.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.getVerifyCode
                    viewmodelGetVerifyCode = viewmodel.getVerifyCode;
                }
                updateRegistration(3, viewmodelGetVerifyCode);


                if (viewmodelGetVerifyCode != null) {
                    // read viewmodel.getVerifyCode.get()
                    viewmodelGetVerifyCodeJavaLangStringViewmodelGetVerifyCodeGet = viewmodelGetVerifyCode.get();
                }
        }

        if ((dirtyFlags & 0x50L) != 0) {

            this.btnNext.setOnClickListener(actNextAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(actGetVerifyCodeAndroidViewViewOnClickListener);
        }
        // These fixed settings for the phone and code inputs run only on a full refresh, because
        // no variable feeds them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.tetcMerchantTel.setEtHintContent(tetcMerchantTel.getResources().getString(R.string.hint_merchant_tel));
            this.tetcMerchantTel.setEtInputType(3);
            // Caps the phone entry at 11 characters and, below, the code entry at 6.
            this.tetcMerchantTel.setEtMaxLength(11);
            this.tetcMerchantTel.setTxDes(tetcMerchantTel.getResources().getString(R.string.merchant_tel));
            this.tetcMerchantVerifyCode.setEtHintContent(tetcMerchantVerifyCode.getResources().getString(R.string.hint_verify_code));
            this.tetcMerchantVerifyCode.setEtInputType(2);
            this.tetcMerchantVerifyCode.setEtMaxLength(6);
            this.tetcMerchantVerifyCode.setTxDes(tetcMerchantVerifyCode.getResources().getString(R.string.verify_code));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // When the view model or its flag is null, the local stays false, so the code text
            // view is disabled.
            this.mboundView3.setEnabled(viewmodelIsGetVerifyCodeGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView3.setTextColor(viewmodelVerifyCodeColorGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelGetVerifyCodeJavaLangStringViewmodelGetVerifyCodeGet);
        }
        // Runs the included toolbar's pending bindings inside this pass, so both update together.
        executeBindingsOn(tb);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value;
        public OnClickListenerImpl setValue(com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller assigns no listener and the view
            // gets no click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the clicked view to act.next.
            this.value.next(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value;
        public OnClickListenerImpl1 setValue(com.torderel.openmerchantsdk.activity.MerchantTypeChooseActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the clicked view to act.getVerifyCode.
            this.value.getVerifyCode(arg0);
        }
    }

        /**
         * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x40
         * before any pass runs.
         */
        private long mDirtyFlags = 0xffffffffffffffffL;
}
