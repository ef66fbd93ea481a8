/*
 * Shows a captured photo full screen and lets the user ask to retake it. The caller passes a
 * serializable PhotoModel, and the toolbar title is looked up from PhotoModel.TITLE_MAP by its
 * photoNameKey. PhotoManager supplies the image URI and decides whether resetting is allowed. That
 * decision goes into a view model bound to the layout. Tapping reset returns RESULT_OK so the
 * caller can retake the photo.
 */
package com.torderel.openmerchantsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityPreviewAndResetPhotoBinding;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.viewmodel.PreviewAndResetPhotoViewModel;

/**
 * 展示和重置照片页面
 */
public class PreviewAndResetPhotoActivity extends OpenMerchantBaseActivity {

    private static final String KEY_PHOTOMODEL = "photoModel";
    private ActivityPreviewAndResetPhotoBinding mBinding;
    private PhotoManager mPhotoManager;

    private void initToolbar() {
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }


    private void loadPhoto(PhotoModel photoModel) {
        Uri uri = mPhotoManager.getCurrentPhotoFrescoUri(mContext, photoModel);
        // With no URI the preview stays empty rather than failing.
        if (uri != null) {
            mBinding.sdvPhotoPreview.setImageURI(uri);
        }
    }

    public static void navigate(Activity context, PhotoModel photoModel, int requestCode) {
        Intent intent = new Intent(context, PreviewAndResetPhotoActivity.class);
        intent.putExtra(KEY_PHOTOMODEL, photoModel);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_preview_and_reset_photo);
        PreviewAndResetPhotoViewModel viewModel = new PreviewAndResetPhotoViewModel();
        mBinding.setModel(viewModel);
        mPhotoManager = PhotoManager.getInstance();
        // Must be present: the next lines read photoNameKey without a null check, so callers
        // should start this screen through navigate.
        PhotoModel photoModel = (PhotoModel) getIntent().getSerializableExtra(KEY_PHOTOMODEL);
        initToolbar();
        mBinding.tb.toolbarTitle.setText(PhotoModel.TITLE_MAP.get(photoModel.photoNameKey));
        loadPhoto(photoModel);
        boolean enable = mPhotoManager.isEnableToResetPhoto(photoModel);
        // The layout is bound to this view model, so setting isReset updates the bound view.
        viewModel.isReset.set(enable);
    }

    /**
     * 重置从新拍摄
     */
    public void onResetPhotoClick(View view) {
        // Sends no data; the caller tells this result apart by its request code, while leaving by
        // back gives Android's default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

}
