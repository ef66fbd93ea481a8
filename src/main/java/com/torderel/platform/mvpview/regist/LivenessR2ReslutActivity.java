/*
 * The result screen after a liveness check. onCreate builds a LivenessPresenter and immediately
 * starts an upload. The presenter then fills the screen through the setters here: image, two tips,
 * button text, and whether a second action is shown. The main button ends the flow, and the second
 * text view asks the presenter to confirm liveness again. If the upload fails, a blocking dialog
 * offers to retry it or to close the screen.
 */
package com.torderel.platform.mvpview.regist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.regist.presenter.LivenessPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.ui.ThreeButtonDialog;

import contract.LivenessView;

public class LivenessR2ReslutActivity extends MvpBaseActivity implements LivenessView, View.OnClickListener {

    private LivenessPresenter presenter;
    @BindView(R.id.iv_liveness_result)
    ImageView ivLivenessResult;
    @BindView(R.id.tv_liveness_result_tips)
    TextView tvLivenessResultTips;
    @BindView(R.id.bt_liveness_complete)
    Button btLivenessComplete;
    @BindView(R.id.tv_liveness_result_tips2)
    TextView tvLivenessResultTips2;
    @BindView(R.id.tv_liveness_uppersoncheck)
    TextView tvLivenessTryagain;
    @BindView(R.id.tv_liveness_result_info)
    TextView tvLivenessResultInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness_result_v2);
        ButterKnife.bind(this);
        presenter = new LivenessPresenter(this, this);
        btLivenessComplete.setOnClickListener(this);
        tvLivenessTryagain.setOnClickListener(this);
        // The upload starts as soon as the views and listeners are ready, with no user action
        // needed.
        presenter.startUpload();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_liveness_complete:
                presenter.finishFlow();
                break;
            case R.id.tv_liveness_uppersoncheck:
                presenter.confirmLiveness();
                break;
            default:
                break;
        }
    }

    public void setImageView(int resid) {
        if (ivLivenessResult != null) {
            // resid must be a drawable resource id; the null check skips the update when views are
            // not bound.
            ivLivenessResult.setImageDrawable(getResources().getDrawable(resid));
        }
    }


    public void setTip1(String string) {
        if (tvLivenessResultTips != null) {
            tvLivenessResultTips.setText(string);
        }
    }

    public void setTip2(String string) {
        if (tvLivenessResultTips2 != null) {
            // A null or empty tip hides the second line entirely instead of leaving a blank gap;
            // setText still runs either way.
            tvLivenessResultTips2.setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE);
            tvLivenessResultTips2.setText(string);
        }
    }


    public void setButtonStr(String string) {
        if (btLivenessComplete != null) {
            btLivenessComplete.setText(string);
        }
    }

    /**
     * Shows or hides the secondary action; hidden views take no layout space.
     */
    public void setButton2ShowState(boolean isShow) {
        if (tvLivenessTryagain != null) {
            tvLivenessTryagain.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void showUploadImageError(int errorCode) {
        // The cancel-side button retries the upload, and the sure-side button closes this screen.
        // Both dismiss the dialog first.
        final ThreeButtonDialog dialog = new ThreeButtonDialog(this, getString(R.string.upload_img_fail), getString(R.string.upfile_try_again), getString(R.string.btn_sure));
        dialog.setCancelListener(new ThreeButtonDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                presenter.startUpload();
            }
        });
        dialog.setSureListener(new ThreeButtonDialog.OnSureListener() {
            @Override
            public void onSure() {
                dialog.dismiss();
                finish();
            }
        });
        // Not cancelable, so the Back key cannot dismiss the dialog and the user must pick retry
        // or close.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass teardown runs.
        presenter.release();
        super.onDestroy();
    }
}
