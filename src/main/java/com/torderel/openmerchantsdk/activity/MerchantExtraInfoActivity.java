/*
 * Screen for the extra-information step of a merchant application: a remark of up to 50 characters
 * with a live counter, a grid of three group photos, and, for level "2" merchants, a co-marketing
 * checkbox and a link to join or view a merchant group. All fields read from and write back to the
 * shared MerchantDetailInfoModel held by the application object. onCreate fetches that model and
 * builds the photo grid from its cached photos, onResume fills the text fields and flags from it,
 * and onPause copies the photos, remark and checkbox back and saves the model to a cache keyed by
 * the merchant mobile. A photo tap records the clicked slot, then goes either to a
 * preview-and-reset screen or straight to the camera after a permission check, and
 * onActivityResult routes each result back into that slot.
 */
package com.torderel.openmerchantsdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.activity.merchantgroup.JoinMerchantGroupActivity;
import com.torderel.openmerchantsdk.activity.merchantgroup.MerchantGroupDetailInfoActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantExtraInfoBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.GroupMerchantModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.viewmodel.MerchantExtraInfoViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import com.orhanobut.logger.Logger;

public class MerchantExtraInfoActivity extends OpenMerchantBaseActivity {
    private static final int REQUEST_CODE_PREV_PHOTO = 2;
    private static final int REQUEST_CODE_TAKE_PHOTO = 1000;
    private static final int RC_CAMERA_PERM = 123;
    //最多填写50字
    public ObservableField<String> mNum = new ObservableField<>("0/50");
    /**
     * True when the merchant level is "2"; governs the group link visibility and whether the
     * co-marketing flag is read and saved.
     */
    public ObservableBoolean mIsHaoda = new ObservableBoolean(false);
    /**
     * Bound flag for the enlarged-photo overlay, set by toBigPic and cleared by cancle.
     */
    public ObservableBoolean mIsBigPic = new ObservableBoolean(false);
    public ObservableField<String> mGroupMerchantName = new ObservableField<>();
    private PhotoModelAdapter mAdapter;
    private PhotoManager mPhotoManager;
    private ActivityMerchantExtraInfoBinding mBinding;
    private MerchantExtraInfoViewModel mModel;
    private PhotoModel mClickPhotoModel;
    /**
     * Position of the clicked photo in the adapter list, 0 to 2, used to refresh that slot after
     * camera or preview results.
     */
    private int mClickPhotoModelPos;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    private HashMap<String, PhotoModel> mPhotoModels;
    private boolean mIsChooseBankCompanyMerchant = false;

    private void initData() {
        initGroupMerchantName();
        // Any level other than "2" hides the join-group control.
        mIsHaoda.set("2".equals(mMerchantDetailInfoModel.getLevel()));
        if (!mIsHaoda.get()) {
            mBinding.joinGroupTcv.setVisibility(View.GONE);
        }
        initRemark();
        initHaodaInfo();
    }

    private void initGroupMerchantName() {
        if (mMerchantDetailInfoModel == null) return;
        if (mMerchantDetailInfoModel.getGroupMerchantModel() == null) return;
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getGroupMerchantModel().getBrandMchtName()))
            return;
        mGroupMerchantName.set(mMerchantDetailInfoModel.getGroupMerchantModel().getBrandMchtName
                ());
    }

    /**
     * For level "2" merchants an empty remark is stored as null, and the checkbox state is taken
     * from isCoMarketing only when that value is present, where "1" means checked.
     */
    private void initHaodaInfo() {
        if (mIsHaoda.get()) {
            mModel.remark.set(CustomUtil.checkString(mMerchantDetailInfoModel.getApplyRemark()) ?
                    mMerchantDetailInfoModel.getApplyRemark() : null);
            if (CustomUtil.checkString(mMerchantDetailInfoModel.getIsCoMarketing())) {
                mIsChooseBankCompanyMerchant = "1".equals(mMerchantDetailInfoModel
                        .getIsCoMarketing());
                mBinding.ivChooseBankCompanyMerchant.setImageResource(mIsChooseBankCompanyMerchant
                        ? R.drawable.icn_choose : R.drawable.icn_not_choose);
            }
        }
    }

    /**
     * Fills the remark and its counter from the model, e.g. a saved remark "abc" gives "3/50"; an
     * empty remark leaves the initial "0/50".
     */
    private void initRemark() {
        if (CustomUtil.checkString(mMerchantDetailInfoModel.getApplyRemark())) {
            mModel.remark.set(mMerchantDetailInfoModel.getApplyRemark());
            mNum.set(mMerchantDetailInfoModel.getApplyRemark().length() + "/50");
        }
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_extra_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * The list order fixes the slot positions: GROUPPHOTO is 0, GROUPPHOTO2 is 1, GROUPPHOTO3 is
     * 2; with the two-column grid set in onCreate they lay out as two over one.
     */
    private void initViewByCache() {
        PhotoModel first = updatePhotoFirst();
        PhotoModel second = updatePhotoSecond();
        PhotoModel third = updatePhotoThird();
        List<PhotoModel> list = new ArrayList<>();
        Collections.addAll(list, first, second, third);
        mAdapter = new PhotoModelAdapter(list);
        mAdapter.setOnClickListener(new PhotoClickListener());
        mBinding.photoRv.setAdapter(mAdapter);
    }

    public static void navigate(Context context) {
        Intent intent = new Intent(context, MerchantExtraInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only photos the photo manager reports as holding a photo path are put into the model's map,
     * so a slot without a photo leaves any existing entry for its key in place.
     */
    private void saveMerchantDetailModelToCache() {
        List<PhotoModel> modelList = mAdapter.getModelList();
        HashMap<String, PhotoModel> photoModels = mMerchantDetailInfoModel.getPhotoModels();
        for (PhotoModel model : modelList) {
            if (mPhotoManager.isContainPhotoPath(model)) {
                photoModels.put(model.photoNameKey, model);
            }
        }
        mMerchantDetailInfoModel.setApplyRemark(mBinding.cetRemark.getText().toString().trim());
        if (mIsHaoda.get()) {
            // The checkbox is saved as "1" when chosen and "2" otherwise, and only for level "2"
            // merchants.
            mMerchantDetailInfoModel.setIsCoMarketing(mIsChooseBankCompanyMerchant ? "1" : "2");
        }
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile
                (), mMerchantDetailInfoModel, this);
    }


    /**
     * The camera writes to a per-photo path built from the merchant mobile and the slot's key, and
     * its screen title comes from PhotoModel.TITLE_MAP for that key.
     */
    private void takePhoto() {
        try {
            CameraActivity.navigateForResult(this, REQUEST_CODE_TAKE_PHOTO,
                    MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this,
                            mMerchantDetailInfoModel.getMchtMobile(), mClickPhotoModel
                                    .photoNameKey),
                    PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        } catch (IOException e) {
            // If the save path cannot be prepared, the camera is not opened and the user is told.
            Logger.e(e.getMessage());
            Toast.makeText(mContext, "无法创建照片文件，请检查存储空间", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Through RC_CAMERA_PERM, EasyPermissions calls this method again once the camera and storage
     * permissions are granted, so the camera opens without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void takePhotoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经获得权限
            takePhoto();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string
                            .rationale_permission)
                    , RC_CAMERA_PERM, perms);
        }
    }

    /**
     * Reuses the cached model for the key or creates one, and always sets the placeholder image
     * and key so the key matches the map entry written back on save.
     */
    private PhotoModel updatePhotoFirst() {
        PhotoModel model = mMerchantDetailInfoModel.getPhotoModels().get("GROUPPHOTO");
        if (model == null) {
            model = new PhotoModel();
        }
        model.resId = R.drawable.icn_add_proof_material;
        model.photoNameKey = "GROUPPHOTO";
        return model;
    }

    private PhotoModel updatePhotoSecond() {
        PhotoModel model = mMerchantDetailInfoModel.getPhotoModels().get("GROUPPHOTO2");
        if (model == null) {
            model = new PhotoModel();
        }
        model.resId = R.drawable.icn_add_proof_material;
        model.photoNameKey = "GROUPPHOTO2";
        return model;
    }

    private PhotoModel updatePhotoThird() {
        PhotoModel model = mMerchantDetailInfoModel.getPhotoModels().get("GROUPPHOTO3");
        if (model == null) {
            model = new PhotoModel();
        }
        model.resId = R.drawable.icn_add_proof_material;
        model.photoNameKey = "GROUPPHOTO3";
        return model;
    }

    public void addGroupMerchant(View view) {
        // A group model is created first so the brand-name check below has an object to read; an
        // empty brand name opens the join screen, otherwise the group detail screen with this
        // screen's name as the caller tag.
        if (mMerchantDetailInfoModel.getGroupMerchantModel() == null) {
            GroupMerchantModel groupMerchantModel = new GroupMerchantModel();
            mMerchantDetailInfoModel.setGroupMerchantModel(groupMerchantModel);
        }
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getGroupMerchantModel()
                .getBrandMchtName())) {
            JoinMerchantGroupActivity.navigate(this);
        } else {
            MerchantGroupDetailInfoActivity.navigate(this, "MerchantExtraInfoActivity");
        }
    }

    public void cancle(View view) {
        mIsBigPic.set(false);
    }

    public void clickBankCompanyMerchant(View view) {
        mIsChooseBankCompanyMerchant = !mIsChooseBankCompanyMerchant;
        mBinding.ivChooseBankCompanyMerchant.setImageResource(mIsChooseBankCompanyMerchant ? R
                .drawable.icn_choose : R.drawable.icn_not_choose);
    }

    /**
     * Compresses the captured photo; on success the slot takes the compressed path, on failure it
     * falls back to the original path, so the shot is kept either way.
     */
    public void getBitmapFromCamera(Intent intent) {
        final String path = intent.getStringExtra("key_path_photo_file");
        final String source = intent.getStringExtra("source_photo");
        mPhotoManager.compressPhotoModel(mContext, path, new PhotoManager
                .ICompressPhotoListener() {
            @Override
            public void onCompressSuccess(String newPath) {
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, newPath, source);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }

            @Override
            public void onCompressFailed() {
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, path, source);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored, leaving the clicked slot unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PREV_PHOTO:
                    // An OK result from the preview screen means the photo is being redone: the
                    // slot's local and network paths and status are cleared, then the camera flow
                    // starts again.
                    mClickPhotoModel.isPathFromNet = false;
                    mClickPhotoModel.setBmpPath("");
                    mClickPhotoModel.status = 0;
                    mClickPhotoModel.networkPath = "";
                    mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
                    takePhotoPermission();
                    break;
                case REQUEST_CODE_TAKE_PHOTO:
                    getBitmapFromCamera(intent);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding and its view model are set up before anything below reads mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_extra_info);
        mBinding.setAct(this);
        mModel = new MerchantExtraInfoViewModel(this);
        mBinding.setModel(mModel);
        mPhotoManager = PhotoManager.getInstance();
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(layoutManager);
        initToolbar();
        // The shared model must be fetched before initViewByCache, which reads its photo map.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication())
                .getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mPhotoModels = mMerchantDetailInfoModel.getPhotoModels();
        initViewByCache();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        MenuItem nextItem = menu.findItem(R.id.next);
        if (nextItem != null) {
            nextItem.setTitle(R.string.finish);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            // Writes back the photo map reference taken in onCreate before closing; onPause still
            // runs afterwards and saves the cache.
            mMerchantDetailInfoModel.setPhotoModels(mPhotoModels);
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveMerchantDetailModelToCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fields are refilled from the shared model each time the screen comes back, which picks
        // up a group name chosen on the group screens.
        initData();
        mBinding.cetRemark.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // The counter counts trimmed text, so leading and trailing spaces do not count
                // toward the 50.
                mNum.set(text.length() + "/50");
            }
        });
    }

    public void toBigPic(Drawable drawable) {
        mIsBigPic.set(true);
        mModel.pic.set(drawable);
    }

    private class PhotoClickListener implements PhotoModelAdapter.OnClickListener {

        @Override
        public void onClick(int pos, PhotoModel model) {
            // The clicked model and position are stored first because onActivityResult and the
            // compress callbacks update whatever slot these fields name.
            mClickPhotoModel = model;
            mClickPhotoModelPos = pos;
            if (mPhotoManager.checkNeedShowPrevPhoto(model)) {
                PreviewAndResetPhotoActivity.navigate(MerchantExtraInfoActivity.this, model,
                        REQUEST_CODE_PREV_PHOTO);
            } else {
                takePhotoPermission();
            }
        }

    }
}
