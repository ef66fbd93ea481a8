/*
 * Shows a two-column grid of five shop photo slots, lets the user capture, preview or retake each
 * one, and keeps the shared merchant detail model and its cache in step. onCreate reads the type
 * extra, builds the view model, then loads the application-wide MerchantDetailInfoModel and fills
 * each slot from its photo map. A tap records the current slot, then goes either to the preview
 * screen or through a permission check to the camera. The result returns in onActivityResult, is
 * compressed by PhotoManager and written into that slot. onPause copies slots back into the model
 * and saves it, and the finish menu item first checks the slots that are required.
 */
package com.torderel.openmerchantsdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantShopPhotoBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.viewmodel.MerchantShopPhotoViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import debug.DebugLog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MerchantShopPhotoActivity extends OpenMerchantBaseActivity {
    /**
     * Intent extra that holds one of the TYPE_ values; initType reads it back and uses -1 when it
     * is absent.
     */
    private static final String EXTRA_TYPE = "extra_type";
    private static final int REQUEST_CODE_PERMISSION = 100;
    /**
     * Request code for the preview screen; onActivityResult treats any other OK result as a camera
     * result.
     */
    private static final int REQUEST_CODE_PREV_PHOTO = 0x02;
    public static final int TYPE_HAODA_LICENSE = 0x01;
    public static final int TYPE_HAODA_NO_LICENSE = 0x02;
    public static final int TYPE_CASH_BOX = 0x00;

    private MerchantShopPhotoViewModel mMerchantShopPhotoViewModel;
    private ActivityMerchantShopPhotoBinding mBinding;
    /**
     * The layout binds to this to show or hide the enlarged picture; toBigPic sets it and cancle
     * clears it.
     */
    public ObservableBoolean mIsBigPic = new ObservableBoolean(false);

    private String[] PERMISSION_ARR = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private MerchantDetailInfoModel mInfoModel;
    private PhotoModelAdapter mPhotoModelAdapter;
    private PhotoManager mPhotoManager;
    /**
     * Slot being handled, set on each tap; the camera, preview and compression callbacks all read
     * these two fields, so they must be set before any of those flows starts.
     */
    private PhotoModel mClickPhotoModel;
    private int mClickPhotoModelPos;

    private int mType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_shop_photo);
        mBinding.setAct(this);
        // mType must be read before the view model is built, because it is passed to the view
        // model's constructor.
        initType();
        mMerchantShopPhotoViewModel = new MerchantShopPhotoViewModel(this, mType);

        initToolbar();
        // initData must run before initViewByCache, which reads mInfoModel's photo map;
        // initPhotoName needs the view model, so it comes after that too.
        initData();
        initPhotoName();
        initViewByCache();

        mBinding.setModel(mMerchantShopPhotoViewModel);
    }

    private void initData() {
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mPhotoManager = PhotoManager.getInstance();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(gridLayoutManager);
    }

    /**
     * Writes display labels into the static PhotoModel.TITLE_MAP, so every reader of that map sees
     * these texts; startCamera later uses them as the camera screen title.
     */
    private void initPhotoName() {
        Map<String, String> titleMap = PhotoModel.TITLE_MAP;
        titleMap.put("ATDOORPHOTO", mMerchantShopPhotoViewModel.shopDoorTx.get());
        titleMap.put("STOREPHOTO", mMerchantShopPhotoViewModel.shopAllTx.get());
        titleMap.put("GOODSPHOTO", mMerchantShopPhotoViewModel.shopGoodsTx.get());
        titleMap.put("PHOTOCASHER", mMerchantShopPhotoViewModel.shopCashTx.get());
        titleMap.put("PHOTOMERCHATGROUP", mMerchantShopPhotoViewModel.merchantPicTx.get());
    }

    private void saveMerchantDetailModelToCache() {
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, this);
    }

    private void initViewByCache() {
        PhotoModel doorPhoto = updateDoorPhoto();
        PhotoModel shpoAllPhoto = updateShopAllPhoto();
        PhotoModel goodsPhoto = updateGoodsPhoto();
        PhotoModel casherPhoto = updateCasherPhoto();
        PhotoModel groupPhoto = updateGroupPhoto();


        // This order fixes the adapter positions: door 0, store 1, goods 2, casher 3, group 4;
        // onOptionsItemSelected checks slots by these indices.
        List<PhotoModel> models = new ArrayList<>();
        Collections.addAll(models, doorPhoto, shpoAllPhoto, goodsPhoto, casherPhoto, groupPhoto);

        mPhotoModelAdapter = new PhotoModelAdapter(models);
        mPhotoModelAdapter.setOnClickListener(new PhotoModelClickListener());
        mBinding.photoRv.setAdapter(mPhotoModelAdapter);
    }

    /**
     * Reuses the cached model for this key if there is one, so an earlier photo stays shown;
     * otherwise it starts blank. Either way the placeholder drawable and the key are reset. The
     * four methods below follow the same pattern for their own keys.
     */
    private PhotoModel updateCasherPhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("PHOTOCASHER");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_photo_checkout_counter;
        photoModel.photoNameKey = "PHOTOCASHER";
        return photoModel;
    }

    private PhotoModel updateDoorPhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("ATDOORPHOTO");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_photo_of_shop_door;
        photoModel.photoNameKey = "ATDOORPHOTO";
        return photoModel;
    }

    private PhotoModel updateGoodsPhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("GOODSPHOTO");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_commodity_photo;
        photoModel.photoNameKey = "GOODSPHOTO";
        return photoModel;
    }

    private PhotoModel updateShopAllPhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("STOREPHOTO");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_photo_of_shop;
        photoModel.photoNameKey = "STOREPHOTO";
        return photoModel;
    }

    private PhotoModel updateGroupPhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("PHOTOMERCHATGROUP");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_merchant_photo_shoot;
        photoModel.photoNameKey = "PHOTOMERCHATGROUP";
        return photoModel;
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_shop_photo);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);

        MenuItem item = menu.findItem(R.id.next);
        if (item != null) {
            item.setTitle(R.string.finish);
        }

        return true;
    }


    /**
     * EasyPermissions calls this method again once the permissions requested with
     * REQUEST_CODE_PERMISSION are granted, so the camera opens without another tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void startCamera() throws IOException {
        // The target file path is built from the merchant mobile and the slot key, and the slot's
        // TITLE_MAP label becomes the title; request code 1000 sends the result to the camera
        // branch of onActivityResult.
        CameraActivity.navigateForResult(this, 1000,
                MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mInfoModel.getMchtMobile(),
                        mClickPhotoModel.photoNameKey),
                PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * anInt is stored under EXTRA_TYPE and is expected to be one of the TYPE_ constants; the
     * caller receives the result under requestCode.
     */
    public static void navigate(Activity activity, int anInt, int requestCode) {
        Intent intent = new Intent(activity, MerchantShopPhotoActivity.class);
        intent.putExtra(EXTRA_TYPE, anInt);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            List<PhotoModel> photoModels = mPhotoModelAdapter.getModelList();
            // For level "2", the door, store and casher slots (positions 0, 1 and 3) must have a
            // photo path; the first one that is missing shows its error and keeps the screen open.
            if ("2".equals(mInfoModel.getLevel())) {
                if (!mPhotoManager.isContainPhotoPath(photoModels.get(0))) {
                    displayToast(R.string.error_photo_door);
                    return true;
                }
                if (!mPhotoManager.isContainPhotoPath(photoModels.get(1))) {
                    displayToast(R.string.error_photo_store);
                    return true;
                }
                if (!mPhotoManager.isContainPhotoPath(photoModels.get(3))) {
                    displayToast(R.string.error_photo_casher);
                    return true;
                }
            } else {
                // For other levels, slots that have a path are copied into the model's photo map
                // by photoNameKey, and empty slots are skipped.
                for (PhotoModel photoModel : photoModels) {
                    if (!mPhotoManager.isContainPhotoPath(photoModel)) {
                        continue;
                    }
                    mInfoModel.getPhotoModels().put(photoModel.photoNameKey, photoModel);
                }
            }
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs on every pause, including the pause before finish, so the photo map mirrors the
        // grid: empty slots lose their key and filled slots are put back.
        for (PhotoModel photoModel : mPhotoModelAdapter.getModelList()) {
            if (!mPhotoManager.isContainPhotoPath(photoModel)) {
                mInfoModel.getPhotoModels().remove(photoModel.photoNameKey);
                continue;
            }
            mInfoModel.getPhotoModels().put(photoModel.photoNameKey, photoModel);
        }

        // Persists the whole detail model to the cache, keyed by merchant mobile, so photos
        // survive leaving the screen.
        saveMerchantDetailModelToCache();
    }

    public void cancle(View view) {
        mIsBigPic.set(false);
    }

    public void toBigPic(Drawable drawable) {
        mIsBigPic.set(true);
        mMerchantShopPhotoViewModel.pic.set(drawable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A retake from the preview screen clears the slot's network path, local path and
            // status, refreshes that grid cell, then reopens the camera through the permission
            // check.
            if (REQUEST_CODE_PREV_PHOTO == requestCode) {
                //重新拍照
                mClickPhotoModel.isPathFromNet = false;
                mClickPhotoModel.networkPath = "";
                mClickPhotoModel.setBmpPath("");
                mClickPhotoModel.status = 0;
                mPhotoModelAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);

                toTakeCamera();
            } else {
                // Every other OK result, such as request code 1000 from startCamera, is read as a
                // new photo.
                getBitmapFromCamera(data);
            }
        }
    }

    private void initType() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        mType = intent.getIntExtra(EXTRA_TYPE, -1);
    }

    /**
     * Expects the photo path under key_path_photo_file and its source under source_photo. On
     * successful compression the uncompressed file is deleted and the new path is stored; on
     * failure the original path is stored, so the slot gets a photo either way.
     */
    public void getBitmapFromCamera(final Intent data) {
        final String path = data.getStringExtra("key_path_photo_file");
        final String source = data.getStringExtra("source_photo");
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

    public void toTakeCamera() {
        // If both storage and camera permissions are already held, the camera opens at once;
        // otherwise EasyPermissions asks for them and, once they are granted, calls startCamera
        // through its annotation.
        if (EasyPermissions.hasPermissions(mContext, PERMISSION_ARR)) {

            try {
                startCamera();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "无法创建照片文件，请检查存储空间", Toast.LENGTH_SHORT).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), REQUEST_CODE_PERMISSION,
                    PERMISSION_ARR);
        }
    }

    private class PhotoModelClickListener implements PhotoModelAdapter.OnClickListener {
        @Override
        public void onClick(int pos, PhotoModel photoModel) {
            // Stores the tapped slot for the later result callbacks, then sends slots that
            // PhotoManager says need a preview to the preview screen and the rest straight to the
            // camera.
            mClickPhotoModel = photoModel;
            mClickPhotoModelPos = pos;
            if (mPhotoManager.checkNeedShowPrevPhoto(photoModel)) {
                PreviewAndResetPhotoActivity.navigate(MerchantShopPhotoActivity.this, photoModel,
                        REQUEST_CODE_PREV_PHOTO);
            } else {
                toTakeCamera();
            }
        }
    }
}
