/*
 * Fills six view fields of LivenessR2ReslutActivity from a view tree and sets each back to null on
 * unbind, so the activity holds no views after that.
 */
package com.torderel.platform.mvpview.regist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;

/**
 * Butter Knife binding that fills LivenessR2ReslutActivity's view fields from the inflated layout.
 */
public class LivenessR2ReslutActivity_ViewBinding implements Unbinder {
  private LivenessR2ReslutActivity target;

  public LivenessR2ReslutActivity_ViewBinding(LivenessR2ReslutActivity target) {
    // With only a target, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LivenessR2ReslutActivity_ViewBinding(LivenessR2ReslutActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has another view type, naming the field in the
    // message.
    target.ivLivenessResult = Utils.findRequiredViewAsType(source, R.id.iv_liveness_result, "field 'ivLivenessResult'", ImageView.class);
    target.tvLivenessResultTips = Utils.findRequiredViewAsType(source, R.id.tv_liveness_result_tips, "field 'tvLivenessResultTips'", TextView.class);
    target.btLivenessComplete = Utils.findRequiredViewAsType(source, R.id.bt_liveness_complete, "field 'btLivenessComplete'", Button.class);
    target.tvLivenessResultTips2 = Utils.findRequiredViewAsType(source, R.id.tv_liveness_result_tips2, "field 'tvLivenessResultTips2'", TextView.class);
    // tvLivenessTryagain is bound to the id tv_liveness_uppersoncheck. A layout change must keep
    // that id.
    target.tvLivenessTryagain = Utils.findRequiredViewAsType(source, R.id.tv_liveness_uppersoncheck, "field 'tvLivenessTryagain'", TextView.class);
    target.tvLivenessResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_liveness_result_info, "field 'tvLivenessResultInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    LivenessR2ReslutActivity target = this.target;
    // A second unbind throws IllegalStateException. The target is dropped before its fields are
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLivenessResult = null;
    target.tvLivenessResultTips = null;
    target.btLivenessComplete = null;
    target.tvLivenessResultTips2 = null;
    target.tvLivenessTryagain = null;
    target.tvLivenessResultInfo = null;
  }
}
