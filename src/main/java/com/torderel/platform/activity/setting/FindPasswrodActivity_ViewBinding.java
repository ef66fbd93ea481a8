/*
 * Connects FindPasswrodActivity's four annotated view fields to views found by id in the given
 * root, and clears them again on unbind. findRequiredViewAsType fails at construction if a view is
 * missing or has the wrong type, and its message names the field.
 */
package com.torderel.platform.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TipsEditText;

public class FindPasswrodActivity_ViewBinding implements Unbinder {
    private FindPasswrodActivity target;

    public FindPasswrodActivity_ViewBinding(FindPasswrodActivity target, View source) {
        this.target = target;

        target.mTetNewPassword = Utils.findRequiredViewAsType(source, R.id.tet_new_password, "field 'mTetNewPassword'", TipsEditText.class);
        target.mTetConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tet_confirm_password, "field 'mTetConfirmPassword'", TipsEditText.class);
        target.mNbtnNext = Utils.findRequiredViewAsType(source, R.id.nbtn_next, "field 'mNbtnNext'", NextButton.class);
        target.mHeaderLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'mHeaderLeftTv'", TextView.class);
    }

    @Override
    public void unbind() {
        FindPasswrodActivity target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTetNewPassword = null;
        target.mTetConfirmPassword = null;
        target.mNbtnNext = null;
        target.mHeaderLeftTv = null;
    }
}
