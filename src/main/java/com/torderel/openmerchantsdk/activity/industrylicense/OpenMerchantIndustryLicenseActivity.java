/*
 * Collects the industry licence photos for the merchant being onboarded. onCreate takes the shared
 * merchant detail model from the application and builds one photo slot per required picture. The
 * slots are shown in a two-column grid. Tapping a slot records it, then opens the preview when
 * PhotoManager says the slot has a photo, or otherwise asks for camera and storage permission and
 * starts CameraActivity. onActivityResult applies the outcome to the recorded slot. onPause syncs
 * every slot back into the model's photo map.
 */
package com.torderel.openmerchantsdk.activity.industrylicense;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.activity.PreviewAndResetPhotoActivity;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import debug.DebugLog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 行业资质照片（INDUSTRYLICENSE1..10），张数取所选行业的最多张数，离开界面时写回商户信息并缓存。
 */
public class OpenMerchantIndustryLicenseActivity extends OpenMerchantBaseActivity {
    private static final int REQUEST_CODE_PERMISSION = 100;
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x01;
    private static final int REQUEST_CODE_PREV_PHOTO = 0x02;

    private String[] PERMISSION_ARR = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private MerchantDetailInfoModel mInfoModel;
    private PhotoModelAdapter mPhotoModelAdapter;
    private PhotoManager mPhotoManager;
    /**
     * The slot being worked on, kept across the preview, permission and camera steps; it must be
     * set before toTakeCamera runs, because startCamera and onActivityResult read it.
     */
    private PhotoModel mClickPhotoModel;
    private int mClickPhotoModelPos;

    public static void nagtive(Activity activity) {
        Intent intent = new Intent(activity, OpenMerchantIndustryLicenseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_merchant_industry_license);
        Toolbar toolbar = findViewById(R.id.industry_license_toolbar);
        setSupportActionBar(toolbar);
        dismissActionBarTitle();

        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mPhotoManager = PhotoManager.getInstance();

        TextView descTv = findViewById(R.id.industry_license_desc_tv);
        descTv.setText(mInfoModel.getIndustryLicenseDesc());

        RecyclerView photoRv = findViewById(R.id.industry_license_rv);
        photoRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mPhotoModelAdapter = new PhotoModelAdapter(initPhotoModels());
        mPhotoModelAdapter.setOnClickListener(new PhotoModelAdapter.OnClickListener() {
            @Override
            public void onClick(int position, PhotoModel photoModel) {
                mClickPhotoModel = photoModel;
                mClickPhotoModelPos = position;
                if (mPhotoManager.checkNeedShowPrevPhoto(photoModel)) {
                    PreviewAndResetPhotoActivity.navigate(OpenMerchantIndustryLicenseActivity.this, photoModel,
                            REQUEST_CODE_PREV_PHOTO);
                } else {
                    toTakeCamera();
                }
            }
        });
        photoRv.setAdapter(mPhotoModelAdapter);
    }

    /**
     * 张数为行业要求的最多张数（1..10），缓存里已有的照片沿用
     */
    private List<PhotoModel> initPhotoModels() {
        int count = 1;
        try {
            // E.g. "3" gives three slots; Integer.parseInt throws NumberFormatException on null or
            // non-numeric text, leaving the default of 1.
            count = Integer.parseInt(mInfoModel.getIndustryMaxCount());
        } catch (NumberFormatException e) {
            // 未返回张数时至少给一张
        }
        // Clamps to 1..list length: "0" becomes 1, and a value above the key list's length becomes
        // that length.
        count = Math.max(1, Math.min(count, PhotoModel.INDUSTRY_LICENSE_LIST.length));

        List<PhotoModel> models = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String key = PhotoModel.INDUSTRY_LICENSE_LIST[i];
            // A cached entry is the same object held in the model's map, so later edits to the
            // slot change that entry too.
            PhotoModel photoModel = mInfoModel.getPhotoModels().get(key);
            if (photoModel == null) {
                photoModel = new PhotoModel();
            }
            // Icon and key are set on every slot, cached ones included.
            photoModel.resId = R.drawable.icn_add_proof_material;
            photoModel.photoNameKey = key;
            models.add(photoModel);
        }
        return models;
    }

    private void toTakeCamera() {
        if (EasyPermissions.hasPermissions(mContext, PERMISSION_ARR)) {
            startCamera();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), REQUEST_CODE_PERMISSION,
                    PERMISSION_ARR);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void startCamera() {
        try {
            // The save path is built from the merchant mobile and the slot key; building it can
            // throw IOException, which ends in a toast instead of opening the camera.
            CameraActivity.navigateForResult(this, REQUEST_CODE_TAKE_PHOTO,
                    MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mInfoModel.getMchtMobile(),
                            mClickPhotoModel.photoNameKey),
                    PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "无法创建照片文件，请检查存储空间", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from the preview or the camera leaves the slot unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (REQUEST_CODE_PREV_PHOTO == requestCode) {
            // 重拍：清空当前照片再打开相机
            mClickPhotoModel.isPathFromNet = false;
            mClickPhotoModel.networkPath = "";
            mClickPhotoModel.setBmpPath("");
            mClickPhotoModel.status = 0;
            mPhotoModelAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            toTakeCamera();
        } else if (REQUEST_CODE_TAKE_PHOTO == requestCode) {
            final String path = data.getStringExtra("key_path_photo_file");
            final String source = data.getStringExtra("source_photo");
            // On success, DebugLog.deleteFile is called on the original file and the compressed
            // path is stored; on failure the slot keeps the uncompressed original path.
            mPhotoManager.compressPhotoModel(mContext, path, new PhotoManager.ICompressPhotoListener() {
                @Override
                public void onCompressSuccess(String newPath) {
                    DebugLog.deleteFile(path);
                    mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, newPath, source);
                    mPhotoModelAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
                }

                @Override
                public void onCompressFailed() {
                    mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, path, source);
                    mPhotoModelAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 有照片的写回商户信息，没有的移除
        for (PhotoModel photoModel : mPhotoModelAdapter.getModelList()) {
            // Slots holding a photo are put into the map under their key, and empty slots have
            // their key removed, so a cleared photo is not saved.
            if (mPhotoManager.isContainPhotoPath(photoModel)) {
                mInfoModel.getPhotoModels().put(photoModel.photoNameKey, photoModel);
            } else {
                mInfoModel.getPhotoModels().remove(photoModel.photoNameKey);
            }
        }
        // Saved under the merchant mobile, the same value used to build the photo paths.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, this);
    }
}
