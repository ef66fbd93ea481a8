package com.torderel.platform.fragment.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

/**
 * The constructor needs tv_real_name to be a TextView. Any lookup failure throws before the
 * existing throw is reached.
 */
public class ProfileQRCodeFragment_ViewBinding implements Unbinder {

    public ProfileQRCodeFragment_ViewBinding(ProfileQRCodeFragment target, View source) {
        Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mRealNameTv'", TextView.class);
        // The target declares no field to bind this view to, so binding always fails here.
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
