/*
 * Binds twelve views of a HomeFragment layout to the fragment's fields and clears them again. The
 * constructor looks up each view in source by id and casts it to the field's type. unbind then
 * nulls every field and drops the target, so it can succeed only once per binding.
 */
package com.torderel.platform.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.MarqueeText;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing from source or its view has another type,
   * and the description string names the field in that error; source must therefore already hold
   * the inflated layout.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mNetworkCheckTv = Utils.findRequiredViewAsType(source, R.id.tv_network_check, "field 'mNetworkCheckTv'", TextView.class);
    target.noticeImg = Utils.findRequiredViewAsType(source, R.id.home_notice_img, "field 'noticeImg'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTip'", TextView.class);
    // This view is bound as MarqueeText rather than a plain TextView, so the layout must declare
    // that class for this id.
    target.mAuthStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'mAuthStatusTv'", MarqueeText.class);
    target.mRightArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mRightArrowIv'", ImageView.class);
    target.mAuthStatusRl = Utils.findRequiredViewAsType(source, R.id.rl_auth_status, "field 'mAuthStatusRl'", RelativeLayout.class);
    target.mRlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'mRlTips'", RelativeLayout.class);
    target.mGvItem = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'mGvItem'", GridView.class);
    target.newAddListView = Utils.findRequiredViewAsType(source, R.id.new_add_recycler, "field 'newAddListView'", RecyclerView.class);
    target.checkTransaction = Utils.findRequiredViewAsType(source, R.id.check_transaction, "field 'checkTransaction'", TextView.class);
    target.isShowMoney = Utils.findRequiredViewAsType(source, R.id.money_isShow, "field 'isShowMoney'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkCheckTv = null;
    target.noticeImg = null;
    target.mTvTip = null;
    target.mAuthStatusTv = null;
    target.mRightArrowIv = null;
    target.mAuthStatusRl = null;
    target.mRlTips = null;
    target.mGvItem = null;
    target.newAddListView = null;
    target.checkTransaction = null;
    target.isShowMoney = null;
    target.tvAmount = null;
  }
}
