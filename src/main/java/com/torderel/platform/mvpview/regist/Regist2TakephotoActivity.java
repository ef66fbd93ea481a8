/*
 * Screen for taking one card photo, with its logic in CardPhotoPresenter. Clicks, back presses,
 * activity results and destruction go to the presenter. The presenter calls back through the
 * CardPhotoView setters to show the tip, the captured and sample images, the delete icon and the
 * full-size preview. Leaving by the sure button or by back both go through finishWithResult.
 */
package com.torderel.platform.mvpview.regist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torderel.platform.R;
import com.torderel.platform.mvpview.MvpBaseActivity;

import app.regist.presenter.CardPhotoPresenter;
import contract.CardPhotoView;

/**
 * 证件/银行卡拍照：register_v2_takephoto 选择拍哪一张（0 身份证正面，1 反面，2 手持，3 银行卡），
 * 确定后以结果码 1001 返回 register_v2_model_back。
 */
public class Regist2TakephotoActivity extends MvpBaseActivity implements CardPhotoView, View.OnClickListener {

    private CardPhotoPresenter presenter;

    private TextView tvTip;
    private ImageView ivCamera;
    private ImageView ivSample;
    private ImageView ivDelete;
    private ImageView ivBigImage;
    private Button btnSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist2_takephoto);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        ivCamera = (ImageView) findViewById(R.id.iv_camera);
        ivSample = (ImageView) findViewById(R.id.iv_sample);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        ivBigImage = (ImageView) findViewById(R.id.iv_big_image);
        btnSure = (Button) findViewById(R.id.btn_sure);
        initViewEvent();
        // The setters the presenter calls read the view fields, so every view is found and its
        // listener set before the presenter is created and initialised.
        presenter = new CardPhotoPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initViewEvent() {
        ivCamera.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivBigImage.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera:
                // 已有照片时先看大图，否则拍照
                if (presenter.hasImage()) {
                    presenter.showBigImage(true);
                } else {
                    presenter.takePhoto();
                }
                break;
            // Tapping the full-size image closes the preview again.
            case R.id.iv_big_image:
                presenter.showBigImage(false);
                break;
            case R.id.iv_delete:
                // Clearing the image is left entirely to the presenter; this screen only forwards
                // the tap.
                presenter.clearImage();
                break;
            case R.id.btn_sure:
                presenter.finishWithResult();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the preview is open, back only closes it. Otherwise back finishes through the
        // presenter like the sure button, and super.onBackPressed is never called.
        if (ivBigImage.getVisibility() == View.VISIBLE) {
            presenter.showBigImage(false);
            return;
        }
        presenter.finishWithResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the camera or picker the presenter started are handed back to it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void setTipInfo(String info) {
        tvTip.setText(info);
    }

    @Override
    public void setDeleteShow(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        ivDelete.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCameraImage(Bitmap bitmap) {
        ivCamera.setImageBitmap(bitmap);
    }

    /**
     * URL overloads load through Glide bound to this activity and appear once loading finishes;
     * Bitmap overloads show at once.
     */
    @Override
    public void setCameraImage(String url) {
        Glide.with(this).load(url).into(ivCamera);
    }

    @Override
    public void setSampleImage(Bitmap bitmap) {
        ivSample.setImageBitmap(bitmap);
    }

    @Override
    public void setBigImageShow(boolean isShow) {
        ivBigImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBigImage(Bitmap bitmap) {
        ivBigImage.setImageBitmap(bitmap);
    }

    @Override
    public void setBigImage(String url) {
        Glide.with(this).load(url).into(ivBigImage);
    }
}
