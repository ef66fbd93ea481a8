/*
 * Collects a merchant's business license, tax registration and organization code, each as a text
 * number plus a photo, and writes them back into the merchant detail model shared through the
 * application. On create, fields are filled from that shared model, and any field whose remark did
 * not pass is shown in red. A two-column grid of three photo slots opens a preview of an existing
 * photo or, once permissions are granted, the camera, and the result is stored in the clicked
 * slot. The finish menu item runs local checks and then a server check of the license number, and
 * only when the server accepts it does the model get saved to cache and the screen close. onPause
 * copies every slot back into the shared model so partial work survives leaving the screen.
 */
package com.torderel.openmerchantsdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessLicenseBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.ChooseTypeDialog;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessLicenseViewModel;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import debug.DebugLog;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import logging.AppLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class OpenMerchantBusinessLicenseActivity extends OpenMerchantBaseActivity {

    /**
     * Request codes that onActivityResult uses to tell a preview result from a camera result.
     */
    private static final int REQUEST_CODE_PREV_PHOTO = 0x02;
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x3e8;
    private PhotoManager mPhotoManager;
    /**
     * Position and model of the last tapped photo slot, recorded by OnPhotoClickListener and read
     * later by takePhoto and onActivityResult to know which slot to fill.
     */
    private int mClickPhotoModelPos;
    private PhotoModelAdapter mAdapter;
    private PhotoModel mClickPhotoModel;
    private ActivityMerchantBusinessLicenseBinding mBinding;
    private MerchantBusinessLicenseViewModel mViewModel;
    /**
     * Application-wide merchant detail model; edits made here go straight into it, and onPause
     * stores it back on the application.
     */
    private MerchantDetailInfoModel mInfoModel;
    /**
     * Large-image overlay flag, reachable from the bound layout because onCreate passes this
     * activity to the binding through setAct; toBigPic sets it and cancle clears it.
     */
    public ObservableBoolean mIsBigPic = new ObservableBoolean(false);
    private MerchantSDKRepository mRepository;
    /**
     * Holds the license-verification subscription so onDestroy can dispose it and no callback runs
     * against a finished activity.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_business_license);
        mBinding.setAct(this);
        // initData must run before initViewFromCache, which reads mInfoModel and mViewModel, and
        // setListener runs only after the red marks have been applied.
        initData();
        initToolbar();
        initViewFromCache();
        setListener();
    }

    private void initData() {
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mViewModel = new MerchantBusinessLicenseViewModel(this);
        // Assumes the Application implements IGetOpenMerchantSdkApplication; otherwise this cast
        // throws.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mBinding.setModel(mViewModel);
        mPhotoManager = PhotoManager.getInstance();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.budsiness_license);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initViewFromCache() {
        mViewModel.txBusinessLicense.set(mInfoModel.getBusinessLicenseNo());
        mViewModel.txTaxReg.set(mInfoModel.getTaxRegistrationNo());
        mViewModel.txOrgCode.set(mInfoModel.getOrganizationcode());
        // A field whose remark did not pass gets red text; checkSuccess later refuses to finish
        // while any of the three is still red.
        if (!mInfoModel.isRemarkPass("businessLicenseNo")) {
            mBinding.tetcBusinessLicense.setEtTxColorContent(mViewModel.redColor);
        }
        if (!mInfoModel.isRemarkPass("taxRegistrationNo")) {
            mBinding.tetcTaxReg.setEtTxColorContent(mViewModel.redColor);
        }
        if (!mInfoModel.isRemarkPass("organizationcode")) {
            mBinding.tetcOrgCode.setEtTxColorContent(mViewModel.redColor);
        }
        PhotoModel businessLicense = updateBusinessLicensePhoto();
        PhotoModel tag = updateTagPhoto();
        PhotoModel org = updateOrgPhoto();
        // Slot order matters: position 0 is the business license, 1 tax registration, 2
        // organization code, and checkSuccess reads positions 1 and 2 by index.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(gridLayoutManager);
        List<PhotoModel> strings = new ArrayList<>();
        Collections.addAll(strings, businessLicense, tag, org);
        mAdapter = new PhotoModelAdapter(strings);
        mAdapter.setOnClickListener(new OnPhotoClickListener());
        mBinding.photoRv.setAdapter(mAdapter);

        // An empty or "0" licence type shows the business-license sample; any other value, such as
        // "1", shows the personal one.
        if ("0".equalsIgnoreCase(mInfoModel.getLicenceType()) || TextUtils.isEmpty(mInfoModel.getLicenceType())) {
            updateViewByBusinessLicense();
        } else {
            updateViewByPersonalLicense();
        }
    }

    private void setListener() {
        // Any edit to a field resets its color to the normal font color, which clears the red mark
        // that blocks finishing.
        mViewModel.businessListener.set(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mBinding.tetcBusinessLicense.setEtTxColorContent(mViewModel.firstFontColor);
            }
        });
        mViewModel.taxRegListener.set(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mBinding.tetcTaxReg.setEtTxColorContent(mViewModel.firstFontColor);
            }
        });
        mViewModel.orgCodeListener.set(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mBinding.tetcOrgCode.setEtTxColorContent(mViewModel.firstFontColor);
            }

        });
    }

    /**
     * Reuses the cached photo model for this key or makes a new one, then always resets the
     * placeholder icon and key so onPause can store it back under the same key.
     */
    private PhotoModel updateBusinessLicensePhoto() {
        PhotoModel businessLicense = mInfoModel.getPhotoModels().get("BUSINESSLICENSE");
        if (businessLicense == null) {
            businessLicense = new PhotoModel();
        }
        businessLicense.resId = R.drawable.icn_add_proof_material;
        businessLicense.photoNameKey = "BUSINESSLICENSE";
        return businessLicense;
    }

    /**
     * Same reuse-or-create rule as the license slot, plus a hint text shown for this slot.
     */
    private PhotoModel updateOrgPhoto() {
        PhotoModel businessLicense = mInfoModel.getPhotoModels().get("ORGANIZATIONSTRUCTCODE");
        if (businessLicense == null) {
            businessLicense = new PhotoModel();
        }
        businessLicense.resId = R.drawable.icn_add_proof_material;
        businessLicense.photoNameKey = "ORGANIZATIONSTRUCTCODE";
        businessLicense.description = mContext.getResources().getString(R.string.tip_org_code);
        return businessLicense;
    }

    /**
     * Same reuse-or-create rule for the tax slot, with a hint that marks it as optional.
     */
    private PhotoModel updateTagPhoto() {
        PhotoModel businessLicense = mInfoModel.getPhotoModels().get("TAXREGISTRATIONCERTIFICATE");
        if (businessLicense == null) {
            businessLicense = new PhotoModel();
        }
        businessLicense.resId = R.drawable.icn_add_proof_material;
        businessLicense.photoNameKey = "TAXREGISTRATIONCERTIFICATE";
        businessLicense.description = mContext.getResources().getString(R.string.open_merchant_registration_certificate_optional);
        return businessLicense;
    }


    public static void navigate(Context context) {
        Intent intent = new Intent(context, OpenMerchantBusinessLicenseActivity.class);
        context.startActivity(intent);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            if (!checkSuccess()) {
                return true;
            }
            requestVerifyLicNo();
        }
        return true;
    }

    /**
     * Asks the server whether the typed license number may be used; the call runs on an io thread
     * and its result comes back on the main thread.
     */
    private void requestVerifyLicNo() {
        Disposable subscribe = mRepository.verifyLicNo(mInfoModel.getMerchantId(), mBinding.tetcBusinessLicense.getText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Boolean>>() {
                    @Override
                    public void accept(ApiResponse<Boolean> booleanApiResponse) throws Exception {
                        // A missing data flag means a server-side failure, shown as message and
                        // code, e.g. returnMsg "fail" with returnCode "E01" shows "fail[E01]".
                        if (booleanApiResponse.data == null) {
                            String format = String.format(Locale.CHINA, "%s[%s]", booleanApiResponse.returnMsg, booleanApiResponse.returnCode);
                            displayToast(format);
                            return;
                        }
                        // false means the number is already taken; only true saves the model and
                        // closes the screen.
                        if (!booleanApiResponse.data) {
                            displayToast(R.string.open_merchant_license_repeat);
                        } else {
                            saveMerchantDetailModelToCache();
                            finish();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        displayToastByNetworkError();
                    }
                });
        // Registered so onDestroy can cancel a call still in flight.
        mCompositeDisposable.add(subscribe);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast; on success the
     * three remark entries are removed.
     */
    private boolean checkSuccess() {
        // The license photo is read from the shared model's map, which onPause fills from the
        // adapter, not from the adapter itself.
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("BUSINESSLICENSE");
        if (photoModel == null || !mPhotoManager.isContainPhotoPath(photoModel)) {
            displayToast(R.string.open_merchant_upload_license_pic);
            return false;
        }

        if (!CustomUtil.checkString(mBinding.tetcBusinessLicense.getText())) {
            displayToast(R.string.error_business_license_null);
            return false;
        }

        if (!CustomUtil.checkBusinessLicenseCode(mBinding.tetcBusinessLicense.getText())) {
            displayToast(R.string.error_business_license_format);
            return false;
        }
        List<PhotoModel> models = mAdapter.getModelList();

        // A tax photo and a tax number must come together: a photo needs a valid number, and a
        // number needs a photo.
        PhotoModel tagPhotoModel = mAdapter.getItemPhotoModel(1);
        if (mPhotoManager.isContainPhotoPath(tagPhotoModel)) {

            if (!CustomUtil.checkString(mBinding.tetcTaxReg.getText())) {
                displayToast(R.string.open_merchant_input_tax_reg);
                return false;
            }
            // String.matches needs the whole text to match, so this accepts exactly 15, 17, 18 or
            // 20 letters or digits.
            if (!mBinding.tetcTaxReg.getText().matches("^[0-9A-Za-z]{20}|[0-9A-Za-z]{18}|[0-9A-Za-z]{17}|[0-9A-Za-z]{15}$")) {

                // Otherwise only a 21-character text made of two letter-or-digit groups joined by
                // one hyphen passes, e.g. 15 characters, a hyphen, then 5 more.
                if (!mBinding.tetcTaxReg.getText().matches("^([0-9A-Za-z]+[-][0-9A-Za-z]+)$") || mBinding.tetcTaxReg.getText().length() != 21) {
                    displayToast(R.string.open_merchant_input_tax_reg_format_error);
                    return false;
                }
            }
        }
        if (CustomUtil.checkString(mBinding.tetcTaxReg.getText()) && !mPhotoManager.isContainPhotoPath(tagPhotoModel)) {
            displayToast(R.string.open_merchant_input_img_reg);
            return false;
        }

        PhotoModel orgPhotoModel = mAdapter.getItemPhotoModel(2);

        if (mPhotoManager.isContainPhotoPath(orgPhotoModel)) {
            if (!CustomUtil.checkString(mBinding.tetcOrgCode.getText())) {
                displayToast(R.string.open_merchant_input_org_code);
                return false;
            }
            // Accepts 8 letters or digits, an optional hyphen, then one more, e.g. "12345678-9" or
            // "123456789".
            if (!mBinding.tetcOrgCode.getText().matches("^[0-9A-Za-z]{8}[-]?[0-9A-Za-z]$")) {
                displayToast(R.string.open_merchant_input_org_code_format_error);
                return false;
            }
        }
        if (CustomUtil.checkString(mBinding.tetcOrgCode.getText()) && !mPhotoManager.isContainPhotoPath(orgPhotoModel)) {
            displayToast(R.string.open_merchant_input_org_code_img);
            return false;
        }

        // Any slot that has a photo path and status 1 blocks finishing until that photo is chosen
        // again.
        for (PhotoModel model : models) {
            if (model != null && mPhotoManager.isContainPhotoPath(model) && 1 == model.status) {
                displayToast(R.string.open_merchant_please_repeat_choose_photo);
                return false;
            }
        }

        // Compares the field's color state list by identity with the red one, so a field counts as
        // changed only once its text watcher has reset the color.
        if (mViewModel.redColor == mBinding.tetcBusinessLicense.getTxColorStateList()) {
            displayToast(R.string.open_merchant_change_license);
            return false;
        } else if (mViewModel.redColor == mBinding.tetcTaxReg.getTxColorStateList()) {
            displayToast(R.string.open_merchant_change_tax_reg);
            return false;
        } else if (mViewModel.redColor == mBinding.tetcOrgCode.getTxColorStateList()) {
            displayToast(R.string.open_merchant_change_org_code);
            return false;
        } else {
            mInfoModel.remarkMap.remove("businessLicenseNo");
            mInfoModel.remarkMap.remove("taxRegistrationNo");
            mInfoModel.remarkMap.remove("organizationcode");
            return true;
        }
    }

    /**
     * Copies the three typed numbers into the shared model before saving it to cache under the
     * merchant's mobile number.
     */
    private void saveMerchantDetailModelToCache() {
        mInfoModel.setBusinessLicenseNo(mBinding.tetcBusinessLicense.getText());
        mInfoModel.setTaxRegistrationNo(mBinding.tetcTaxReg.getText());
        mInfoModel.setOrganizationcode(mBinding.tetcOrgCode.getText());
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, this);
    }


    public void cancle(View view) {
        mIsBigPic.set(false);
    }

    /**
     * Dialog position 0 switches to the business-license sample and 1 to the personal one; other
     * positions do nothing.
     */
    public void chooseLicenseType(View view) {
        String[] items = mContext.getResources().getStringArray(R.array.openmerchant_array_business_license_type);
        ChooseTypeDialog outDialog = new ChooseTypeDialog.Builder()
                .setContext(mContext)
                .setItems(items)
                .build();
        outDialog.setOnItemClickLister(new ChooseTypeDialog.OnItemClickLister() {
            @Override
            public void onItemClick(int pos) {
                switch (pos) {
                    case 0:
                        updateViewByBusinessLicense();
                        break;
                    case 1:
                        updateViewByPersonalLicense();
                        break;
                }
            }
        });
        outDialog.show();
    }

    /**
     * Also writes licence type "1" into the shared model, so toBigPic and later sessions show the
     * personal sample.
     */
    private void updateViewByPersonalLicense() {
        String[] items = mContext.getResources().getStringArray(R.array.openmerchant_array_business_license_type);
        mViewModel.licenseType.set(items[1]);
        mBinding.ivSampleBusinessLicense.setImageResource(R.drawable.icn_sample_personal_license);
        mInfoModel.setLicenceType("1");
    }

    /**
     * Also writes licence type "0" into the shared model.
     */
    private void updateViewByBusinessLicense() {
        String[] items = mContext.getResources().getStringArray(R.array.openmerchant_array_business_license_type);
        mViewModel.licenseType.set(items[0]);
        mBinding.ivSampleBusinessLicense.setImageResource(R.drawable.icn_sample_business_license);
        mInfoModel.setLicenceType("0");
    }

    public void toBigPic(Drawable drawable) {
        mIsBigPic.set(true);
        mBinding.ivBig.setImageDrawable(drawable);
    }

    public void toBigPic() {
        mIsBigPic.set(true);
        // Only an exact "0" shows the business sample here, so an empty licence type shows the
        // personal sample in the overlay, unlike initViewFromCache.
        mBinding.ivBig.setImageResource("0".equalsIgnoreCase(mInfoModel.getLicenceType()) ? R.drawable.icn_sample_business_license : R.drawable.icn_sample_personal_license);
    }

    private static final int RC_CAMERA_PERM = 123;

    /**
     * Records the tapped slot first, because both the preview and the camera result are applied to
     * it later.
     */
    private class OnPhotoClickListener implements PhotoModelAdapter.OnClickListener {

        @Override
        public void onClick(int actionIndex, PhotoModel photoModel) {
            mClickPhotoModel = photoModel;
            mClickPhotoModelPos = actionIndex;
            if (mPhotoManager.checkNeedShowPrevPhoto(photoModel)) {
                //预览
                PreviewAndResetPhotoActivity.navigate(OpenMerchantBusinessLicenseActivity.this, photoModel, REQUEST_CODE_PREV_PHOTO);
            } else {
                //拍照
                takePhotoPermission();
            }
        }
    }

    /**
     * EasyPermissions calls this method again on its own once both permissions are granted, so the
     * camera opens after the user approves.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void takePhotoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            takePhoto();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    RC_CAMERA_PERM, perms);
        }
    }

    /**
     * The photo is written to a per-merchant path keyed by the slot's photoNameKey, and the camera
     * title is looked up with the same key.
     */
    private void takePhoto() {
        try {
            CameraActivity.navigateForResult(this, REQUEST_CODE_TAKE_PHOTO,
                    MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey),
                    PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        } catch (IOException e) {
            // On failure the camera does not open and the user is told.
            AppLogger.d(e.getMessage());
            Toast.makeText(mContext, "无法创建照片文件，请检查存储空间", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    getBitmapFromCamera(data);
                    break;
                case REQUEST_CODE_PREV_PHOTO:
                    // After preview, clearing the slot's local and network paths and resetting
                    // status to 0 empties it in the grid, then the camera opens to retake it.
                    mClickPhotoModel.isPathFromNet = false;
                    mClickPhotoModel.setBmpPath("");
                    mClickPhotoModel.networkPath = "";
                    mClickPhotoModel.status = 0;
                    mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
                    takePhotoPermission();
                    break;
            }
        }
    }

    /**
     * Reads the photo path and source from the camera result and compresses it; on failure the
     * uncompressed file is kept, and on success the original is deleted and the compressed path is
     * stored.
     */
    public void getBitmapFromCamera(Intent data) {
        final String path = data.getStringExtra("key_path_photo_file");
        final String source = data.getStringExtra("source_photo");
        mPhotoManager.compressPhotoModel(mContext, path, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressFailed() {
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, path, source);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }

            @Override
            public void onCompressSuccess(String newPath) {
                DebugLog.deleteFile(path);
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, newPath, source);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes every slot back into the shared photo map by its key, so checkSuccess and the
        // next visit see the latest photos.
        List<PhotoModel> models = mAdapter.getModelList();
        for (PhotoModel model : models) {
            mInfoModel.getPhotoModels().put(model.photoNameKey, model);
        }
        IGetOpenMerchantSdkApplication app = (IGetOpenMerchantSdkApplication) getApplication();
        app.getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);
    }
}
