/*
 * Runs the final submit step of merchant onboarding: it fetches the channel's activation type,
 * uploads each still-needed photo, then posts the merchant record and moves on to an activation or
 * success screen. All steps read and write one MerchantDetailInfoModel held by the application
 * object. Photo uploads report to a single shared callback, which counts finished photos and
 * starts creation once every photo is done. Progress runs 0 to 90 across the photos, with the last
 * 10 kept for creation. Any failure disposes pending requests and closes the screen, and onDestroy
 * then saves the model as a draft.
 */
package com.torderel.openmerchantsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityUploadMerchantInfoBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.ImagePathModel;
import com.torderel.openmerchantsdk.model.KindActiveModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.FileUtil;
import com.torderel.openmerchantsdk.util.GsonUtils;
import com.torderel.openmerchantsdk.util.OpenMerchantAlerUtil;
import com.torderel.openmerchantsdk.util.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import logging.AppLogger;

/**
 * Screen with no back navigation that drives the upload and create calls and shows progress
 * through data binding; it closes itself through stopUpload or its own success broadcast.
 */
public class UploadMerchantInfoActivity extends OpenMerchantBaseActivity {
    /**
     * Share of the 0–100 progress bar kept for the create call; photo uploads share the other 90.
     */
    private static final int PROGRESS_CREATE_MERCHANT = 10;
    private static final int PROGRESS_MAX_VALUE = 100;
    /**
     * Activation type from getChannelKindActive: "1" and "0" pick different post-create screens,
     * and it stays null when the response had no data or the request failed.
     */
    String mActiveType;
    private ActivityUploadMerchantInfoBinding mBinding;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set only when the create call returns the success code; it stops onDestroy from saving the
     * model back to the draft cache.
     */
    private boolean mIsCreateSuccess;
    private MerchantDetailInfoModel mModel;
    private MerchantSDKRepository mRepository;
    /**
     * Number of photos reported done, whether uploaded, reused from the network or skipped for an
     * empty path; compared with the photo map size to trigger creation.
     */
    private int mUploadCount;
    /**
     * Public so the layout bound through setAct can show it; set to the running upload total, then
     * to 100 on success.
     */
    public ObservableInt mProgress = new ObservableInt();
    public int mUploadProgress;

    @Override
    protected String[] registerLocalReceiverAction() {
        // Listens for the same broadcast that requestCreateMerchant sends, so a successful create
        // also closes this screen.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        String action = intent.getAction();
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(action)) {
            // Ends the screen after the success screen was started; the disposal here is harmless
            // because the create call has already finished.
            stopUpload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initToolbar and initData, because both use its toolbar
        // views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_upload_merchant_info);
        mBinding.setAct(this);

        initToolbar();
        initData();
    }

    private void initData() {
        // The model is shared through the application, so changes made here, including removed
        // photos and cleared fields, stay visible to other screens.
        mModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();

        mRepository = new MerchantSDKRepository(
                MerchantSdkTorderel.getInstance().getMerchantListService());
        mCompositeDisposable = new CompositeDisposable();

        mProgress.set(0);

        mBinding.tb.toolbar.setNavigationIcon(null);
        // Client version goes into the model before any request, so the create call sends it.
        mModel.setClientVersion(PackageUtils.getAppVersionName(mContext));
        // The uploads start once the active type request has ended, so creation succeeds only
        // after it. If data was null or the request failed, mActiveType stays null and navigation
        // falls to the level-based branch.
        getChannelKindActive();
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_upload_merchant_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
        mBinding.tb.toolbar.setNavigationIcon(null);
    }

    public static void navigate(Context context) {
        Intent intent = new Intent(context, UploadMerchantInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Empty body, so the back key does nothing while requests run; the screen leaves only through
     * stopUpload or the success broadcast.
     */
    @Override
    public void onBackPressed() {
        // 覆盖系统返回键的功能
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps late upload or create callbacks from touching a destroyed screen;
        // a second dispose after stopUpload has no further effect.
        mCompositeDisposable.dispose();
        if (!mIsCreateSuccess) {
            // 保存进件资料到缓存
            MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mModel.getMchtMobile(), mModel, this);
            ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mModel);
        }
        super.onDestroy();
    }



    /**
     * Reports the result of a single photo; success may be called synchronously within the upload
     * loop, or later on the main thread.
     */
    private interface IUploadPhotoCallback {
        void onUploadPhotoSuccess();

        void onUploadPhotoFailed(String message, String returnCode);
    }

    /**
     * One instance serves every photo of a pass, so its count and progress step apply to the whole
     * batch.
     */
    private class UploadCallBack implements IUploadPhotoCallback {
        int itemProgress;
        HashMap<String, PhotoModel> photoMap;

        UploadCallBack(int itemProgress) {
            this.itemProgress = itemProgress;
            //这里用mModel中的photoMap而不用传过来的。
            photoMap = mModel.getPhotoModels();
        }

        @Override
        public void onUploadPhotoSuccess() {
            // Progress is added per photo rather than computed from the count, so with rounding up
            // it can pass 90; for example, 4 photos add 23 each, for 92.
            mUploadProgress += itemProgress;
            AppLogger.debug("onUploadPhotoSuccess: 进度 : " + mUploadProgress);
            mProgress.set(mUploadProgress);

            mUploadCount++;
            // Uses >= with the model's current photo map; when the last photo finishes, creation
            // starts exactly once, because the count passes the size only on that call.
            if (mUploadCount >= photoMap.size()) {
                requestCreateMerchant(); // 创建进件
            }
        }

        @Override
        public void onUploadPhotoFailed(String message, String returnCode) {
            AppLogger.debug("onUploadPhotoFailed: 上传失败 : " + message);
            if (!TextUtils.isEmpty(returnCode)) {
                // A server code is shown in brackets after the message; a thrown error passes an
                // empty code, so only the text is shown.
                message = String.format(Locale.CHINA, "%s[%s]", message, returnCode);
            }
            if (!isFinishing()) {
                OpenMerchantAlerUtil.showToast(mContext, message);
            }
            // One failed photo stops the whole pass: the other uploads are disposed and the screen
            // closes without creating the merchant.
            stopUpload();
        }
    }

    /**
     * Clears the listed image path and source pairs, so only photos written back by this pass
     * reach the create request.
     */
    private void resetAllPhotoPath() {
        mModel.setPicture1(null);
        mModel.setPicture1Source(null);
        mModel.setPicture2(null);
        mModel.setPicture2Source(null);
        mModel.setPicture3(null);
        mModel.setPicture3Source(null);
        mModel.setPicture4(null);
        mModel.setPicture4Source(null);
        mModel.setPicture5(null);
        mModel.setPicture5Source(null);
        mModel.setPicture6(null);
        mModel.setPicture6Source(null);
        mModel.setPicture7(null);
        mModel.setPicture7Source(null);
        mModel.setPicture8(null);
        mModel.setPicture8Source(null);
        mModel.setPicture9(null);
        mModel.setPicture9Source(null);
        mModel.setUserMerchantPic(null);
        mModel.setUserMerchantPicSource(null);


        mModel.setBankCardPositive(null);
        mModel.setBankCardPositiveSource(null);
        mModel.setBusinessLicense(null);
        mModel.setBusinessLicenseSource(null);
        mModel.setLegalIdPositive(null);
        mModel.setLegalIdPositiveSource(null);
        mModel.setLegalIdNegative(null);
        mModel.setLegalIdNegativeSource(null);

        mModel.setTaxRegistration(null);
        mModel.setTaxRegistrationSource(null);
        mModel.setOrgCode(null);
        mModel.setOrgCodeSource(null);

        mModel.setIndustryLicense1(null);
        mModel.setIndustryLicense1Source(null);
        mModel.setIndustryLicense2(null);
        mModel.setIndustryLicense2Source(null);
        mModel.setIndustryLicense3(null);
        mModel.setIndustryLicense3Source(null);
        mModel.setIndustryLicense4(null);
        mModel.setIndustryLicense4Source(null);
        mModel.setIndustryLicense5(null);
        mModel.setIndustryLicense5Source(null);
        mModel.setIndustryLicense6(null);
        mModel.setIndustryLicense6Source(null);
        mModel.setIndustryLicense7(null);
        mModel.setIndustryLicense7Source(null);
        mModel.setIndustryLicense8(null);
        mModel.setIndustryLicense8Source(null);
        mModel.setIndustryLicense9(null);
        mModel.setIndustryLicense9Source(null);
        mModel.setIndustryLicense10(null);
        mModel.setIndustryLicense10Source(null);

        mModel.setPriLicAgreement(null);
        mModel.setPriLicAgreementSource(null);

        mModel.setAgentCardIdPicture(null);
        mModel.setAgentCardIdPictureSource(null);
        mModel.setAgentProtocolPicture(null);
        mModel.setAgentProtocolPictureSource(null);

        mModel.setAgentIdCardFront(null);
        mModel.setAgentIdCardFrontSource(null);
        mModel.setAgentIdCardBack(null);
        mModel.setAgentIdCardBackSource(null);

        mModel.setSupport(null);
        mModel.setSupportSource(null);
    }

    private void requestUploadPhoto(String photoKey, PhotoModel cur, final IUploadPhotoCallback callback) {
        // Photos that already have a server path are not sent again; the stored path is reused and
        // counted as done at once.
        if (cur.isPathFromNet) {
            saveImageModelByImagePath(photoKey, cur.networkPath, cur);
            callback.onUploadPhotoSuccess();
            return;
        }
        String bmpPath = cur.getBmpPath();
        // A photo with no local file is recorded with an empty path and still counts as done, so
        // it never blocks creation.
        if (TextUtils.isEmpty(bmpPath)) {
            saveImageModelByImagePath(photoKey, "", cur);
            callback.onUploadPhotoSuccess();
            return;
        }
        File imageFile = new File(bmpPath);
        // Throws NullPointerException when photoNameKey is null, because a switch on a null String
        // does that.
        String photoType = getPicType(cur.photoNameKey);
        cur.picType = photoType;

        final String finalType = photoType;
        // Uploads on the io scheduler after a half-second delay and handles the reply on the main
        // thread, where the callback updates the bound progress.
        Disposable disposable = mRepository.uploadFile(imageFile, finalType)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    AppLogger.debug("accept: " + GsonUtils.toJson(apiResponse));
                    // Success needs both a non-null body and the exact code PN-0000; this check is
                    // case-sensitive, while the create check ignores case.
                    if (apiResponse.data != null && "PN-0000".equals(apiResponse.returnCode)) {
                        // Stores the path returned by the server into the model field that matches
                        // this photo key.
                        saveImageModelByImagePath(photoKey, ((ImagePathModel) apiResponse.data).getImagePath(), cur);
                        callback.onUploadPhotoSuccess();
                        return;
                    }
                    callback.onUploadPhotoFailed(apiResponse.returnMsg, apiResponse.returnCode);
                },
                throwable -> {
                    // 图片上传失败
                    AppLogger.error(throwable.getLocalizedMessage());
                    callback.onUploadPhotoFailed(mContext.getResources().getString(R.string.open_merchant_upload_photo_fail), "");
                });
        // Held in the composite so stopUpload and onDestroy can cancel an upload still in flight.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 根据图片key获取上传时使用的图片类型
     */
    private String getPicType(String photoNameKey) {
        // Keys not listed below, such as GROUPPHOTO or the INDUSTRYLICENSE keys, use the last
        // IMAGE_TYPE entry; the listed indexes need IMAGE_TYPE to hold at least 13 entries.
        int grade = PhotoModel.IMAGE_TYPE.length - 1;
        switch (photoNameKey) {
            case "BUSINESSBANKCARD":
                grade = 3;
                break;
            case "PHOTOAGENTCARDBAK":
            case "IDCARDBAK":
                grade = 1;
                break;
            case "PHOTOAGENTCARDPRE":
            case "IDCARDPRE":
                grade = 0;
                break;
            case "PHOTOMERCHATGROUP":
            case "PHOTOCASHER":
            case "GOODSPHOTO":
            case "ATDOORPHOTO":
            case "STOREPHOTO":
                grade = 7;
                break;
            case "BUSINESSLICENSE":
            case "ORGANIZATIONSTRUCTCODE":
            case "TAXREGISTRATIONCERTIFICATE":
                grade = 6;
                break;
            case "PHOTOAGENTCARDID":
            case "IDCARDHAND":
                grade = 2;
                break;
            case "PHOTOSUPPORT":
                grade = 12;
                break;
            case "FORNTALPORTRAIT":
                grade = 10;
                break;
        }
        return PhotoModel.IMAGE_TYPE[grade];
    }

    // 图片上传
    private void uploadPhotoData() {
        // 删除无用数据
        deleteUnusedFields();
        // Pruning has to happen before the map is read below, because the progress step and the
        // done-count target both depend on the map's size.
        deleteUnusedPictures();

        AppLogger.debug("uploadPhotoData: channelKind=" + mModel.getChannelKind());


        // 删除所有图片路径
        resetAllPhotoPath();

        final HashMap<String, PhotoModel> map = mModel.getPhotoModels();
        // With nothing to upload, the bar jumps to 90 and creation starts directly, since no
        // callback would ever fire to start it.
        if (map.isEmpty()) {
            mUploadProgress = PROGRESS_MAX_VALUE - PROGRESS_CREATE_MERCHANT;
            mProgress.set(mUploadProgress);
            requestCreateMerchant(); // 创建进件
            return;
        }
        // Divides the 90 photo points among the photos, rounding up; for example, 7 photos give
        // ceil(90/7.0) = ceil(12.86) = 13 points each.
        int itemProgress = (int) Math.ceil((PROGRESS_MAX_VALUE - PROGRESS_CREATE_MERCHANT) / (double) map.size());
        // A single callback for all entries, so that its counter sees every completion.
        IUploadPhotoCallback mCallBack = new UploadCallBack(itemProgress);
        for (Map.Entry<String, PhotoModel> entry : map.entrySet()) {
            String neededKey = entry.getKey();
            PhotoModel value = entry.getValue();
            AppLogger.debug("subscribe: 上传图片 : " + neededKey);
            requestUploadPhoto(neededKey, value, mCallBack);
        }
    }

    /**
     * 删除不需要的图片
     */
    private void deleteUnusedPictures() {
        // 判断上传图片
        HashMap<String, PhotoModel> map = mModel.getPhotoModels();
        List<String> needlessKeyList = new ArrayList<>();
        // True only for level "2" when neither licence type nor business licence flag is "1"; in
        // that case the agent flag and account type decide what is dropped.
        boolean isLLCAndState = "2".equalsIgnoreCase(mModel.getLevel())
                && !"1".equalsIgnoreCase(mModel.getLicenceType())
                && !"1".equalsIgnoreCase(mModel.getBusinessLicenseFlag());
        if (isLLCAndState) {
            String agentFlag = mModel.getAgentFlag();
            String accoutType = mModel.getAccoutType();
            // With agent flag "1", all agent photos are kept and only the PHOTOPRILICAGREEMENT
            // photo is dropped.
            if ("1".equalsIgnoreCase(agentFlag)) {
                needlessKeyList.add("PHOTOPRILICAGREEMENT");
                AppLogger.debug("委托");
            } else {
                // Account type "0" also drops the bank card and the PHOTOPRILICAGREEMENT photo;
                // any other account type keeps both and drops only the agent photos and protocol.
                if ("0".equalsIgnoreCase(accoutType)) {
                    needlessKeyList.add("PHOTOAGENTCARDPRE");
                    needlessKeyList.add("PHOTOAGENTCARDBAK");
                    needlessKeyList.add("PHOTOAGENTCARDID");
                    needlessKeyList.add("PHOTOPRILICAGREEMENT");
                    needlessKeyList.add("BUSINESSBANKCARD");
                    needlessKeyList.add("PHOTOAGENTPROTOCOL");
                    AppLogger.debug("对公");
                } else {
                    needlessKeyList.add("PHOTOAGENTCARDPRE");
                    needlessKeyList.add("PHOTOAGENTCARDBAK");
                    needlessKeyList.add("PHOTOAGENTCARDID");
                    needlessKeyList.add("PHOTOAGENTPROTOCOL");
                    AppLogger.debug("法人");
                }
            }
        } else {
            needlessKeyList.add("PHOTOAGENTCARDPRE");
            needlessKeyList.add("PHOTOAGENTCARDBAK");
            needlessKeyList.add("PHOTOAGENTCARDID");
            needlessKeyList.add("PHOTOPRILICAGREEMENT");
            needlessKeyList.add("OPENPERMITLICENCE");
            // OPENPERMITLICENCE is kept only when licence type is "1" and account type is "0";
            // otherwise the remove below leaves it on the list.
            if ("1".equalsIgnoreCase(mModel.getLicenceType())
                    && "0".equalsIgnoreCase(mModel.getAccoutType())) {
                needlessKeyList.remove("OPENPERMITLICENCE");
            }
            needlessKeyList.add("PHOTOAGENTPROTOCOL");
            AppLogger.debug("个体或钱盒");
        }
        Set<Map.Entry<String, PhotoModel>> set = map.entrySet();
        // Removes entries through the entry-set iterator, because removing from a HashMap directly
        // during the loop would throw ConcurrentModificationException.
        for (Iterator<Map.Entry<String, PhotoModel>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<String, PhotoModel> entry = it.next();
            String photoKey = entry.getKey();
            if (needlessKeyList.contains(photoKey)) {
                it.remove();
                AppLogger.debug("删除多余图片: " + photoKey);
            }
        }
    }

    private void deleteUnusedFields() {
        // With business licence flag "1", the licence, organization code and tax registration
        // numbers are cleared, so they are not sent.
        if ("1".equalsIgnoreCase(mModel.getBusinessLicenseFlag())) {
            mModel.setBusinessLicenseNo(null);
            mModel.setOrganizationcode(null);
            mModel.setTaxRegistrationNo(null);
        }
    }

    private void saveImageModelByImagePath(String photoKey, String imagePath, PhotoModel cur) {
        String photoName = cur.getPicSource();
        // The result is also kept on the PhotoModel, so the same model object holds the server
        // path for this photo.
        cur.networkPath = imagePath;
        // Keys are matched ignoring case; a key not listed here only updates networkPath and sets
        // no model field.
        if ("IDCARDHAND".equalsIgnoreCase(photoKey)) {
            mModel.setPicture1(imagePath);
            mModel.setPicture1Source(photoName);
        } else if ("ATDOORPHOTO".equalsIgnoreCase(photoKey)) {
            mModel.setPicture2(imagePath);
            mModel.setPicture2Source(photoName);
        } else if ("PHOTOCASHER".equalsIgnoreCase(photoKey)) {
            mModel.setPicture3(imagePath);
            mModel.setPicture3Source(photoName);
        } else if ("STOREPHOTO".equalsIgnoreCase(photoKey)) {
            mModel.setPicture4(imagePath);
            mModel.setPicture4Source(photoName);
        } else if ("GOODSPHOTO".equalsIgnoreCase(photoKey)) {
            mModel.setPicture5(imagePath);
            mModel.setPicture5Source(photoName);
        } else if ("OPENPERMITLICENCE".equalsIgnoreCase(photoKey)) {
            mModel.setPicture6(imagePath);
            mModel.setPicture6Source(photoName);
        } else if ("BUSINESSBANKCARD".equalsIgnoreCase(photoKey)) {
            mModel.setBankCardPositive(imagePath);
            mModel.setBankCardPositiveSource(photoName);
        } else if ("BUSINESSLICENSE".equalsIgnoreCase(photoKey)) {
            mModel.setBusinessLicense(imagePath);
            mModel.setBusinessLicenseSource(photoName);
        } else if ("IDCARDPRE".equalsIgnoreCase(photoKey)) {
            mModel.setLegalIdPositive(imagePath);
            mModel.setLegalIdPositiveSource(photoName);
        } else if ("IDCARDBAK".equalsIgnoreCase(photoKey)) {
            mModel.setLegalIdNegative(imagePath);
            mModel.setLegalIdNegativeSource(photoName);
        } else if ("GROUPPHOTO".equalsIgnoreCase(photoKey)) {
            mModel.setPicture7(imagePath);
            mModel.setPicture7Source(photoName);
        } else if ("GROUPPHOTO2".equalsIgnoreCase(photoKey)) {
            mModel.setPicture8(imagePath);
            mModel.setPicture8Source(photoName);
        } else if ("GROUPPHOTO3".equalsIgnoreCase(photoKey)) {
            mModel.setPicture9(imagePath);
            mModel.setPicture9Source(photoName);
        } else if ("PHOTOAGENTCARDID".equalsIgnoreCase(photoKey)) {
            mModel.setAgentCardIdPicture(imagePath);
            mModel.setAgentCardIdPictureSource(photoName);
        } else if ("PHOTOAGENTPROTOCOL".equalsIgnoreCase(photoKey)) {
            mModel.setAgentProtocolPicture(imagePath);
            mModel.setAgentProtocolPictureSource(photoName);
        } else if ("PHOTOPRILICAGREEMENT".equalsIgnoreCase(photoKey)) {
            mModel.setPriLicAgreement(imagePath);
            mModel.setPriLicAgreementSource(photoName);
        } else if ("TAXREGISTRATIONCERTIFICATE".equalsIgnoreCase(photoKey)) {
            mModel.setTaxRegistration(imagePath);
            mModel.setTaxRegistrationSource(photoName);
        } else if ("ORGANIZATIONSTRUCTCODE".equalsIgnoreCase(photoKey)) {
            mModel.setOrgCode(imagePath);
            mModel.setOrgCodeSource(photoName);
        } else if ("INDUSTRYLICENSE1".equalsIgnoreCase(photoKey)) {
            mModel.setIndustryLicense1(imagePath);
            mModel.setIndustryLicense1Source(photoName);
        } else if ("INDUSTRYLICENSE2".equalsIgnoreCase(photoKey)) {
            mModel.setIndustryLicense2(imagePath);
            mModel.setIndustryLicense2Source(photoName);
        } else if ("INDUSTRYLICENSE3".equalsIgnoreCase(photoKey)) {
            mModel.setIndustryLicense3(imagePath);
            mModel.setIndustryLicense3Source(photoName);
        } else if ("INDUSTRYLICENSE4".equalsIgnoreCase(photoKey)) {
            mModel.setIndustryLicense4(imagePath);
            mModel.setIndustryLicense4Source(photoName);
        } else if ("INDUSTRYLICENSE5".equalsIgnoreCase(photoKey)) {
            mModel.setIndustryLicense5(imagePath);
            mModel.setIndustryLicense5Source(photoName);
        } else if ("INDUSTRYLICENSE6".equalsIgnoreCase(photoKey)) {
            mModel.setIndustryLicense6(imagePath);
            mModel.setIndustryLicense6Source(photoName);
        } else if ("INDUSTRYLICENSE7".equalsIgnoreCase(photoKey)) {
            mModel.setIndustryLicense7(imagePath);
            mModel.setIndustryLicense7Source(photoName);
        } else if ("INDUSTRYLICENSE8".equalsIgnoreCase(photoKey)) {
            mModel.setIndustryLicense8(imagePath);
            mModel.setIndustryLicense8Source(photoName);
        } else if ("INDUSTRYLICENSE9".equalsIgnoreCase(photoKey)) {
            mModel.setIndustryLicense9(imagePath);
            mModel.setIndustryLicense9Source(photoName);
        } else if ("INDUSTRYLICENSE10".equalsIgnoreCase(photoKey)) {
            mModel.setIndustryLicense10(imagePath);
            mModel.setIndustryLicense10Source(photoName);
        } else if ("FORNTALPORTRAIT".equalsIgnoreCase(photoKey)) {
            mModel.setFrontalPortrait(imagePath);
            mModel.setFrontalPortraitSource(photoName);
        } else if ("PHOTOMERCHATGROUP".equalsIgnoreCase(photoKey)) {
            mModel.setUserMerchantPic(imagePath);
            mModel.setUserMerchantPicSource(photoName);
        } else if ("PHOTOAGENTCARDPRE".equalsIgnoreCase(photoKey)) {
            mModel.setAgentIdCardFront(imagePath);
            mModel.setAgentIdCardFrontSource(photoName);
        } else if ("PHOTOAGENTCARDBAK".equalsIgnoreCase(photoKey)) {
            mModel.setAgentIdCardBack(imagePath);
            mModel.setAgentIdCardBackSource(photoName);
        } else if ("PHOTOSUPPORT".equalsIgnoreCase(photoKey)) {
            mModel.setSupport(imagePath);
            mModel.setSupportSource(photoName);
        }
    }

    /**
     * Runs only after a successful create: it deletes the draft saved under the merchant mobile
     * and the local image files named by each photo's bitmap path.
     */
    private void removeCache() {
        MerchantInfoAutoSaveHelper.deleteCache(mModel.getMchtMobile(), mContext);
        for (PhotoModel cur : mModel.getPhotoModels().values()) {
            String bmpPath = cur.getBmpPath();
            if (!TextUtils.isEmpty(bmpPath)) {
                FileUtil.removeFileByPath(bmpPath);
            }
        }
    }

    /**
     * 创建商户
     */
    private void requestCreateMerchant() {
        // Sends the whole prepared model, with server image paths already filled in, on the io
        // scheduler, and handles the reply on the main thread.
        Disposable disposable = mRepository.create(mModel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                            if ("PN-0000".equalsIgnoreCase(apiResponse.returnCode)) { // 进件成功
                                mProgress.set(PROGRESS_MAX_VALUE);
                                String level = mModel.getLevel();
                                // Set before navigating, so when the screen finishes, onDestroy
                                // does not save the submitted model again as a draft.
                                mIsCreateSuccess = true;
                                String channelKind = mModel.getChannelKind();
                                removeCache();
                                // Activation type "1" goes to activation selection no matter the
                                // level; otherwise level "1" and other levels choose the same fee
                                // screen for type "0", and different success screens for the rest.
                                if("1".equals(mActiveType)){
                                    Intent intent = new Intent(mContext, ActivationSelectActivity.class);
                                    // The merchant number is turned into a String by appending an
                                    // empty string before it is put in the extra.
                                    intent.putExtra("merchant_no",apiResponse.data.getMchtNo()+"");
                                    startActivity(intent);
                                }else{
                                    if ("1".equalsIgnoreCase(level)) {
                                        if("0".equals(mActiveType)){
                                            Intent intent = new Intent(mContext, HsActivationFeeActivity.class);
                                            intent.putExtra("MchtNo", apiResponse.data.getMchtNo()+"");
                                            startActivity(intent);
                                        }else{
                                            UploadSuccesMerchantActivity.navigateByCashbox(mContext);
                                        }
                                    } else {
                                        if("0".equals(mActiveType)){
                                            Intent intent = new Intent(mContext, HsActivationFeeActivity.class);
                                            intent.putExtra("MchtNo", apiResponse.data.getMchtNo()+"");
                                            startActivity(intent);
                                        }else{
                                            UploadSuccesMerchantActivity.navigateByHaoda(mContext);
                                        }
                                    }
                                }

                                AppLogger.debug("accept: 开始发送广播");
                                // Tells other listening screens that the merchant was created;
                                // this screen also receives it and closes through stopUpload.
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("ACTION_OPEN_MERCHANT_SUCCESS"));

                            } else { // 创建商户失败
                                // The server message is shown with its code in brackets, and the
                                // screen then closes so the user can edit and submit again.
                                String str = String.format(Locale.CHINA, "%s[%s]", apiResponse.returnMsg, apiResponse.returnCode);
                                displayToast(str);
                                stopUpload();
                            }
                        },
                        throwable -> {
                            // A network error or other thrown error also ends the pass, so
                            // onDestroy saves the draft.
                            OpenMerchantAlerUtil.showNetWorkErrorToast(mContext);
                            stopUpload();
                        });
        mCompositeDisposable.add(disposable);
    }

    private void stopUpload() {
        // Cancels every pending upload or create call before closing; finish then leads to
        // onDestroy, which saves the draft unless creation succeeded.
        mCompositeDisposable.dispose();
        finish();
    }

    /**
     * 获取通道的激活类型
     */
    private void getChannelKindActive() {
        mCompositeDisposable.add(mRepository.getChannelKindActive(mModel.getChannelKind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::uploadPhotoData)
                .subscribe(apiResponse -> {
                    // An empty body leaves mActiveType null, and the uploads still go ahead.
                    if (apiResponse.data == null) {
                        return;
                    }
                    mActiveType = ((KindActiveModel) apiResponse.data).getActiveType();
                }, throwable -> {
                    // A failed request shows a network error but does not stop the submit; the
                    // hook above still starts the uploads.
                    displayToastByNetworkError();
                }));
    }
}
