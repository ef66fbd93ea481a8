/*
 * Connects an already inflated view tree to RealAuthActivity by finding ten views by resource ID,
 * checking each one's type and storing it in the activity field the activity code reads, such as
 * mBankCardNo and tvBankCard; unbind later nulls all ten fields. Binding has to happen before the
 * activity's own setup code, which uses these fields right away.
 */
package com.torderel.platform.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.Common4ItemView;

public class RealAuthActivity_ViewBinding implements Unbinder {
    private RealAuthActivity target;

    /**
     * A missing ID or a view of another class raises IllegalStateException naming the quoted
     * field, so a layout that lacks any of these views fails here rather than later in initView.
     */
    public RealAuthActivity_ViewBinding(RealAuthActivity target, View source) {
        this.target = target;

        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", Common4ItemView.class);
        target.mIdCardNo = Utils.findRequiredViewAsType(source, R.id.idCardNo, "field 'mIdCardNo'", Common4ItemView.class);
        target.mBankCardNo = Utils.findRequiredViewAsType(source, R.id.bankCardNo, "field 'mBankCardNo'", Common4ItemView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        target.bgTitleLayout = Utils.findRequiredViewAsType(source, R.id.realAuthTitle, "field 'bgTitleLayout'", RelativeLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title'", TextView.class);
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bankCard, "field 'tvBankCard'", TextView.class);
        target.imgBankCard = Utils.findRequiredViewAsType(source, R.id.img_bankCard, "field 'imgBankCard'", ImageView.class);
        target.changeBankCard = Utils.findRequiredViewAsType(source, R.id.changeBankCard, "field 'changeBankCard'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        RealAuthActivity target = this.target;
        // Throws on a second call because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserName = null;
        target.mIdCardNo = null;
        target.mBankCardNo = null;
        target.btnSure = null;
        target.bgTitleLayout = null;
        target.back = null;
        target.title = null;
        target.tvBankCard = null;
        target.imgBankCard = null;
        target.changeBankCard = null;
    }
}
