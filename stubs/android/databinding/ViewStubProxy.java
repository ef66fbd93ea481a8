/*
 * Stands in for android.databinding.ViewStubProxy of the data-binding runtime (3.x line), which is
 * not served. Own code, keeping the runtime's API for the members the app calls.
 */
package android.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Wraps a ViewStub of a bound layout. When the stub is inflated, the inflated layout gets its own
 * binding (if it has one) and the containing binding binds again.
 */
public class ViewStubProxy {
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                mViewStub = null;
                mViewDataBinding = DataBindingUtil.bind(mContainingBinding.mBindingComponent,
                        inflated, stub.getLayoutResource());
                mContainingBinding.invalidateAll();
                mContainingBinding.executePendingBindings();
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /** The stub, or null once it has been inflated. */
    public ViewStub getViewStub() {
        return mViewStub;
    }

    /** The binding of the inflated layout; null before inflation or if the layout has none. */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }
}
