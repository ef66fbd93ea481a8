/*
 * Fills the fragment's fifteen view fields from the inflated layout and clears them on unbind. The
 * constructor looks up each field by its id and casts it to the field's type, and throws if a view
 * is missing or has the wrong type. unbind sets every field and the stored target to null, so the
 * fragment's null checks can tell its views are gone.
 */
package com.torderel.platform.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.RoundImageView;

/**
 * Created by ButterKnife.bind in MeFragment.onCreateView and returned as the Unbinder that
 * onDestroyView calls.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private MeFragment target;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTv'", TextView.class);
    target.mRealNameTv = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mRealNameTv'", TextView.class);
    target.mRootUserInfoRl = Utils.findRequiredViewAsType(source, R.id.rl_root_user_info, "field 'mRootUserInfoRl'", RelativeLayout.class);
    target.mFlRealAuth = Utils.findRequiredViewAsType(source, R.id.fl_real_auth, "field 'mFlRealAuth'", FrameLayout.class);
    target.mContactFl = Utils.findRequiredViewAsType(source, R.id.fl_service_phone, "field 'mContactFl'", FrameLayout.class);
    target.mPrivacyFl = Utils.findRequiredViewAsType(source, R.id.fl_my_privacy_agreement, "field 'mPrivacyFl'", FrameLayout.class);
    target.mOnlineConsultationFl = Utils.findRequiredViewAsType(source, R.id.fl_my_online_consultation, "field 'mOnlineConsultationFl'", FrameLayout.class);
    target.mAboutFl = Utils.findRequiredViewAsType(source, R.id.fl_my_about_soft, "field 'mAboutFl'", FrameLayout.class);
    target.mFlMyInfo = Utils.findRequiredViewAsType(source, R.id.fl_my_info, "field 'mFlMyInfo'", FrameLayout.class);
    target.mFlMySettlement = Utils.findRequiredViewAsType(source, R.id.fl_my_Settlement, "field 'mFlMySettlement'", FrameLayout.class);
    target.mFlMyMotifyPassword = Utils.findRequiredViewAsType(source, R.id.fl_my_motify_password, "field 'mFlMyMotifyPassword'", FrameLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundImageView.class);
    target.mBtLogout = Utils.findRequiredViewAsType(source, R.id.bt_logout, "field 'mBtLogout'", Button.class);
    target.realAuthState = Utils.findRequiredViewAsType(source, R.id.real_auth_state, "field 'realAuthState'", TextView.class);
    target.mTxtSoftVersion = Utils.findRequiredViewAsType(source, R.id.txt_soft_version, "field 'mTxtSoftVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInviteCodeTv = null;
    target.mRealNameTv = null;
    target.mRootUserInfoRl = null;
    target.mFlRealAuth = null;
    target.mContactFl = null;
    target.mPrivacyFl = null;
    target.mOnlineConsultationFl = null;
    target.mAboutFl = null;
    target.mFlMyInfo = null;
    target.mFlMySettlement = null;
    target.mFlMyMotifyPassword = null;
    target.mIvAvatar = null;
    target.mBtLogout = null;
    target.realAuthState = null;
    target.mTxtSoftVersion = null;
  }
}
