/*
 * Binds the four views of the result page (result picture, result text, reason text and submit
 * button) to the activity's fields. Construction fails if an id is missing or has another type.
 * unbind nulls the fields and may run only once.
 */
package com.torderel.platform.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.NextButton;

public class UploadingModifyBankCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the fields have already been
   * released.
   */
  private UploadingModifyBankCardInfoActivity target;

  public UploadingModifyBankCardInfoActivity_ViewBinding(UploadingModifyBankCardInfoActivity target, View source) {
    this.target = target;

    target.mIvUploadResultPicture = Utils.findRequiredViewAsType(source, R.id.iv_upload_result_picture, "field 'mIvUploadResultPicture'", ImageView.class);
    target.mTvChangeBankCardInfoResult = Utils.findRequiredViewAsType(source, R.id.tv_change_bank_card_info_result, "field 'mTvChangeBankCardInfoResult'", TextView.class);
    target.mTvChangeBankCardInfoReason = Utils.findRequiredViewAsType(source, R.id.tv_change_bank_card_info_reason, "field 'mTvChangeBankCardInfoReason'", TextView.class);
    target.mBtnSubmitReset = Utils.findRequiredViewAsType(source, R.id.btn_submit_reset, "field 'mBtnSubmitReset'", NextButton.class);
  }

  @Override
  public void unbind() {
    UploadingModifyBankCardInfoActivity target = this.target;
    // Reached on a repeated unbind, since the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUploadResultPicture = null;
    target.mTvChangeBankCardInfoResult = null;
    target.mTvChangeBankCardInfoReason = null;
    target.mBtnSubmitReset = null;
  }
}
