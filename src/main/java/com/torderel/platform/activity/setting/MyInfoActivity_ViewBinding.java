/*
 * Connects an already inflated view tree to MyInfoActivity: the constructor looks up each required
 * view by its resource ID, checks its type and stores it in the matching field of the activity,
 * and unbind later sets those same fields back to null. The constructor must run before the
 * activity touches these fields, and unbind may run only once per binding.
 */
package com.torderel.platform.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.CommonItemView;

/**
 * 个人信息
 *
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
    private MyInfoActivity target;

    /**
     * Each lookup stops with an IllegalStateException if source has no view with that ID or the
     * view is not of the given class; the quoted text names the field in that message. The target
     * is kept so unbind can clear its fields later.
     */
    public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
        this.target = target;

        target.mTvInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_info_status, "field 'mTvInfoStatus'", TextView.class);
        target.mLoginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'mLoginAccount'", CommonItemView.class);
        target.mUserMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'mUserMobile'", CommonItemView.class);
        target.mBankCardId = Utils.findRequiredViewAsType(source, R.id.bank_card_id, "field 'mBankCardId'", CommonItemView.class);
        target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", CommonItemView.class);
        target.mBranchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'mBranchName'", CommonItemView.class);
        target.mTvDeviceAuthTips = Utils.findRequiredViewAsType(source, R.id.tv_device_auth_tips, "field 'mTvDeviceAuthTips'", TextView.class);

        target.mCivAccountType = Utils.findRequiredViewAsType(source, R.id.civ_account_type, "field 'mCivAccountType'", CommonItemView.class);
        target.mCivCompanyName = Utils.findRequiredViewAsType(source, R.id.civ_company_name, "field 'mCivCompanyName'", CommonItemView.class);
        target.mCivBusinessLicence = Utils.findRequiredViewAsType(source, R.id.civ_business_licence, "field 'mCivBusinessLicence'", CommonItemView.class);

        target.mIdCivProxyId = Utils.findRequiredViewAsType(source, R.id.id_civ_proxy_id, "field 'mIdCivProxyId'", CommonItemView.class);
        target.mLnlSetGament = Utils.findRequiredViewAsType(source, R.id.lnl_setgament, "field 'mLnlSetGament'", LinearLayout.class);
        target.mLnlUserInfo = Utils.findRequiredViewAsType(source, R.id.lnl_userinfo, "field 'mLnlUserInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        // A second call finds target already null and throws, so the same binding cannot be
        // cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference first means the binding no longer holds the activity
        // once its views are released.
        this.target = null;

        target.mTvInfoStatus = null;
        target.mLoginAccount = null;
        target.mUserMobile = null;
        target.mBankCardId = null;
        target.mBankName = null;
        target.mBranchName = null;
        target.mTvDeviceAuthTips = null;
        target.mCivAccountType = null;
        target.mCivCompanyName = null;
        target.mCivBusinessLicence = null;
        target.mIdCivProxyId = null;
        target.mLnlSetGament = null;
        target.mLnlUserInfo = null;
    }
}
