/*
 * Collects the applicant's or legal person's identity details for merchant onboarding: ID card
 * front, back and handheld photos, an optional supporting photo, a name, an ID number and an
 * optional live face check. Data starts from the shared MerchantDetailInfoModel held by the
 * application object. It fills a two-column photo grid and two text fields, and on every pause it
 * is written back to that model and to a cache keyed by the merchant mobile. Edits to the name or
 * ID number are debounced through a WeakHandler, which re-verifies the ID number with the server
 * and reruns the live identification when a face image was already uploaded. A photo tap goes
 * through a preview, a permission check, then either the host's OCR route or CameraActivity, and
 * the compressed result is stored in the tapped PhotoModel. The Next menu item advances only after
 * checkSuccess passes and, when the customer config demands it, a passed live check.
 */
package com.torderel.openmerchantsdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantAccountInfoActivity;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoCashboxActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantPersonInfoBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.CustomerConfigModel;
import com.torderel.openmerchantsdk.model.ImagePathModel;
import com.torderel.openmerchantsdk.model.LiveIdentifyModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.viewmodel.MerchantPersonInfoViewModel;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class OpenMerchantPersonInfoActivity extends OpenMerchantBaseActivity implements IHandleMessage {

    /**
     * Request code for CameraActivity; its OK result carries the photo path and source extras read
     * in onActivityResult.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1000;
    /**
     * Request code for PreviewAndResetPhotoActivity; an OK result clears the tapped photo and
     * restarts capture for it.
     */
    private static final int REQUEST_CODE_PREV_PHOTO = 2;
    /**
     * Permission request code; the AfterPermissionGranted annotation on takePhotoPermission makes
     * EasyPermissions rerun that method once the permissions are granted.
     */
    private static final int RC_CAMERA_PERM = 123;

    /**
     * Debounced message that triggers the server check of the ID number.
     */
    private static final int MESSAGE_CODE_VERIFY_NO = 1;
    /**
     * Debounced message that reruns the live identification with the current name and ID number.
     */
    private static final int MESSAGE_CODE_IDENTITY = 2;

    /**
     * Debounce delay in milliseconds: each keystroke removes the pending message and posts it
     * again, so a check fires only 800 ms after the last edit.
     */
    private static final int DELAY_TIME = 800;

    /**
     * toBigPic sets this to true and cancle sets it back to false; the layout receives this
     * activity through setAct.
     */
    public ObservableBoolean mIsBigPic = new ObservableBoolean(false);

    private PhotoManager mPhotoManager;
    private PhotoModelAdapter mAdapter;
    /**
     * Photo last tapped and its adapter position. Every camera, OCR and preview result is written
     * into this model, so a result is applied to whichever tile was tapped most recently.
     */
    private PhotoModel mClickPhotoModel;
    private int mClickPhotoModelPos;

    /**
     * Target file created for an OCR capture; handleOcr compresses the file at this path once the
     * OCR route returns.
     */
    private String mCurrentPhotoPath;

    /**
     * Shared onboarding model from the application object; onResume reads it again.
     */
    private MerchantDetailInfoModel mInfoModel;

    ActivityMerchantPersonInfoBinding mBinding;
    private WeakHandler<OpenMerchantPersonInfoActivity> mWeakHandler;
    private MerchantSDKRepository mRepository;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Set to '1' when the level is not '2'; otherwise the model's licence type, or '' if that is
     * null. Only '1' makes the handheld photo mandatory, and only '0' gives that tile a
     * description.
     */
    public String mType = ""; // 营业执照类型

    /**
     * Written by navigate(Context, String); being static, it holds the last type passed by any
     * caller.
     */
    public static String progressType = "";

    private MerchantPersonInfoViewModel mMerchantPersonInfoViewModel;

    /**
     * Both permissions must be held before any capture starts.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Live-identification switch from the customer config. When it equals '1', Next requires a
     * passed live check; it starts empty, so the requirement stays off until the config arrives.
     */
    private String liveIndentify;

    /**
     * Set from the upload response, so it holds the server path of the image rather than the local
     * file.
     */
    private String mIdentifyImagePath;//合成人脸前影像的路径

    /**
     * Intent extra key written by navigate(Context, boolean).
     */
    public static final String KEY_IS_SHOW_ALBUM_TYPE = "is_show_album_type";

    /**
     * When true, it forces the album option on in takePhoto and takePhotoByOcr.
     */
    private boolean mSelectTypeIsShowAlbumFlag = false;

    //活体识别是否通过，是否可以进入下一步。
    private boolean mShowLiveOption = false;

    /**
     * The disposable container is created with the instance, so it exists for the activity's whole
     * lifetime and is disposed once in onDestroy.
     */
    public OpenMerchantPersonInfoActivity() {
        liveIndentify = "";
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exposes this activity to the layout, which lets the layout call the public handlers and
        // read mIsBigPic.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_person_info);
        getWindow().setBackgroundDrawable(null);
        mBinding.setAct(this);
        // Delayed messages posted to this handler are delivered back to handleMessage on this
        // activity.
        mWeakHandler = new WeakHandler<>(this);
        MerchantSdkTorderel instance = MerchantSdkTorderel.getInstance();
        mRepository = new MerchantSDKRepository(instance.getMerchantListService());

        initToolbar();
        initView();

        // initView uses only the intent extra, so it can run before the model is read; every step
        // after this one depends on mInfoModel.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();

        mSelectTypeIsShowAlbumFlag = false; // 初始化默认为false

        // Example: level '2' with a null licence type gives mType ''. Any other level, including
        // null, forces '1', which makes the handheld photo required.
        if (mInfoModel.getLevel() != null && mInfoModel.getLevel().equals("2")) {
            mType = mInfoModel.getLicenceType() == null ? "" : mInfoModel.getLicenceType();
        } else {
            mType = "1";
        }

        mMerchantPersonInfoViewModel = new MerchantPersonInfoViewModel(this);
        mPhotoManager = PhotoManager.getInstance();

        // Two columns, so the four photo tiles form a 2x2 grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(gridLayoutManager);

        // Order matters: initViewByCache creates the adapter that checkSuccess and
        // saveMerchantDetailModelToCache read. It also restores the card number before setListener
        // attaches the watcher, so that restore schedules no verification.
        initData();
        initViewByCache();
        mBinding.setModel(mMerchantPersonInfoViewModel);
        setListener();


        // Until this request returns, liveIndentify stays '' and Next does not demand a live
        // check.
        obtainCustomerConfig();
    }

    /**
     * Both watchers restore the normal text colour, which removes the red mark of a failed remark,
     * and restart the debounce timers.
     */
    private void setListener() {
        mBinding.tetcName.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // While a 'merchantContact' remark is present, a change only removes that remark
                // and leaves the colour and timers as they are; the next change recolours the
                // field and schedules the live re-check.
                if (mInfoModel.remarkMap.containsKey("merchantContact")) {
                    mInfoModel.remarkMap.remove("merchantContact");
                } else {
                    mBinding.tetcName.setTxColor(mMerchantPersonInfoViewModel.mFirstFontColor);
                    mWeakHandler.removeMessage(MESSAGE_CODE_IDENTITY);
                    mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_IDENTITY, DELAY_TIME);

                }
            }
        });
        mBinding.cardNumberEt.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                mBinding.cardNumberEt.setTextColor(mMerchantPersonInfoViewModel.mFirstFontColor);
                // The card remark is dropped on every edit, unlike the name remark, which is
                // dropped on the first edit only.
                mInfoModel.remarkMap.remove("cardId");

                // A changed ID needs both the duplicate check and the live re-check, so both
                // messages are restarted.
                mWeakHandler.removeMessage(MESSAGE_CODE_VERIFY_NO);
                mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_VERIFY_NO, DELAY_TIME);
                mWeakHandler.removeMessage(MESSAGE_CODE_IDENTITY);
                mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_IDENTITY, DELAY_TIME);
            }
        });
    }

    /**
     * Reads the live-identification switch for the merchant's channel kind. Null data leaves
     * liveIndentify unchanged, and any error only shows a network toast.
     */
    private void obtainCustomerConfig() {
        mRepository.getCustomConfig(mInfoModel.getChannelKind())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    if (apiResponse.data != null) {
                        CustomerConfigModel customerConfigModel = apiResponse.data;
                        liveIndentify = customerConfigModel.getLiveIndentify();
                        Log.d("liveIndentify", "liveIndentify->>" + liveIndentify);
                    }
                }, throwable -> {
                    displayToastByNetworkError();
                });
    }

    private void initToolbar() {
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Shows one progress bar chosen by the 'type' extra: '0' shows the common one, '1' the
     * business one. String.valueOf turns a missing extra into the text 'null', which matches
     * neither value.
     */
    private void initView() {
        LinearLayout commonLayout = (LinearLayout) findViewById(R.id.open_progress_layout);
        LinearLayout businessLayout = (LinearLayout) findViewById(R.id.open_business_progress_layout);
        String progressType = String.valueOf(getIntent().getStringExtra("type"));
        if (progressType.equals("0")) {
            commonLayout.setVisibility(View.VISIBLE);
        } else if (progressType.equals("1")) {
            businessLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Level '1' gets applicant wording for the title and hints; any other level, including null,
     * gets company-person wording.
     */
    private void initData() {
        if ("1".equalsIgnoreCase(mInfoModel.getLevel())) {
            mBinding.tb.toolbarTitle.setText(R.string.applicant_information);

            mBinding.tetcName.setEtHintContent(R.string.applicant_name);
            mBinding.cardNumberEt.setHint(R.string.applicant_id_card_number);
        } else {
            mBinding.tb.toolbarTitle.setText(R.string.title_merchant_person_info);

            mBinding.tetcName.setEtHintContent(R.string.company_person_name);
            mBinding.cardNumberEt.setHint(R.string.company_person_id_card_number);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the tapped photo keeps its current content.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The preview returned OK: the tapped photo is reset to an empty local model with
                // status 0, and capture restarts for the same tile.
                case REQUEST_CODE_PREV_PHOTO:
                    mClickPhotoModel.isPathFromNet = false;
                    mClickPhotoModel.setBmpPath("");
                    mClickPhotoModel.status = 0;
                    mClickPhotoModel.networkPath = "";
                    mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);

                    takePhotoPermission();
                    break;

                case REQUEST_CODE_TAKE_PHOTO:
                    // CameraActivity returns the saved file path and how the image was obtained;
                    // both are passed on to compression.
                    String photoPath = data.getStringExtra("key_path_photo_file");
                    String source = data.getStringExtra("source_photo");
                    compressPhoto(photoPath, source);
                    break;
            }
        }
    }

    /**
     * Compresses the captured file, stores the result in the tapped photo model and refreshes that
     * tile. If compression fails, the uncompressed path is stored instead, so the capture is kept.
     * If it succeeds, the original file is deleted first.
     */
    private void compressPhoto(String photoPath, String source) {
        mPhotoManager.compressPhotoModel(mContext, photoPath, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressFailed() {
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, photoPath, source);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }

            @Override
            public void onCompressSuccess(String compressPath) {
                debug.DebugLog.deleteFile(photoPath);
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, compressPath, source);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns true, so the menu event counts as handled whether or not the screen
        // advances.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            if (!checkSuccess()) return true;

            // A live check is required only when the customer config switch equals '1'.
            if (TextUtils.equals("1", liveIndentify) && !mShowLiveOption) {
                displayToast(R.string.open_merchant_person_info_hint_live_text);
                return true;
            }

            // Once validation passes, the name and card remarks are removed from the shared model.
            mInfoModel.remarkMap.remove("merchantContact");
            mInfoModel.remarkMap.remove("cardId");

            // Level '1' goes to the business info page and level '2' to the account info page with
            // argument '1'; any other level stays on this page.
            String merchantLevel = mInfoModel.getLevel();
            if ("1".equals(merchantLevel)) {
                OpenMerchantBusinessInfoCashboxActivity.navigate(mContext);
            } else if ("2".equals(merchantLevel)) {
                MerchantAccountInfoActivity.navigate(mContext, "1");
            }
        }
        return true;
    }

    /**
     * Runs the checks in a fixed order and toasts only the first failure: front, back, handheld
     * (only when mType is '1'), name, ID number, any tile with status 1, then the two text
     * colours.
     */
    private boolean checkSuccess() {
        // The photo checks read the shared model's map, not the adapter list.
        HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();
        PhotoModel photoModel = photoModels.get("IDCARDPRE");
        if (photoModel == null || !mPhotoManager.isContainPhotoPath(photoModel)) {
            displayToast(R.string.open_merchant_upload_id_card_positive);
            return false;
        }

        photoModel = photoModels.get("IDCARDBAK");
        if (photoModel == null || !mPhotoManager.isContainPhotoPath(photoModel)) {
            displayToast(R.string.open_merchant_upload_id_card_negative);
            return false;
        }

        photoModel = photoModels.get("IDCARDHAND");
        if (mType.equals("1") && (photoModel == null || !mPhotoManager.isContainPhotoPath(photoModel))) {
            displayToast(R.string.open_merchant_upload_id_card_handheld);
            return false;
        }

        if (CustomUtil.checkString(mBinding.tetcName.getText())) {
            if (!CustomUtil.checkName(mBinding.tetcName.getText())) {
                displayToast(R.string.error_name_format);
                return false;
            }
        } else {
            displayToast(R.string.error_name_null);
            return false;
        }

        String text = mBinding.cardNumberEt.getText().toString();

        if (CustomUtil.checkString(text)) {
            if (!CustomUtil.checkIdCard(text)) {
                displayToast(R.string.error_id_card_format);
                return false;
            }
        } else {
            displayToast(R.string.error_id_card_null);
            return false;
        }

        List<PhotoModel> modelList = mAdapter.getModelList();
        for (PhotoModel model : modelList) {
            // Status 1 on any tile, including the optional supporting photo, blocks Next until
            // that photo is chosen again.
            if (1 == model.status) {
                displayToast(R.string.open_merchant_please_repeat_choose_photo);
                return false;
            }
        }

        // The colour is the marker for an unresolved remark: initViewByCache paints a failed field
        // red, and only an edit restores the normal colour.
        if (mMerchantPersonInfoViewModel.mFirstFontColor != mBinding.tetcName.getTxColor()) {
            displayToast(R.string.open_please_change_name);
            return false;
        }

        if (mMerchantPersonInfoViewModel.mFirstFontColor != mBinding.cardNumberEt.getCurrentTextColor()) {
            displayToast(R.string.open_merchant_change_id_card);

            return false;
        }

        return true;
    }

    /**
     * Builds the four tiles in a fixed order (front, back, handheld, supporting); that order gives
     * the adapter positions stored in mClickPhotoModelPos.
     */
    private void initViewByCache() {
        PhotoModel prePhotoModel = updatePrePhoto();
        PhotoModel backPhotoModel = updateIdCardPhoto();
        PhotoModel handPhotoModel = updateHandPhoto();
        PhotoModel supportPhotoModel = updateSupportPhoto();
        mMerchantPersonInfoViewModel.name.set(mInfoModel.getMerchantContact());
        mBinding.cardNumberEt.setText(mInfoModel.getCardId());

        List<PhotoModel> modelList = new ArrayList<>();
        Collections.addAll(modelList, prePhotoModel, backPhotoModel, handPhotoModel, supportPhotoModel);

        mAdapter = new PhotoModelAdapter(modelList);
        mAdapter.setOnClickListener(new OnPhotoCLickListener());
        mBinding.photoRv.setAdapter(mAdapter);

        // Fields that failed their remark are shown in red, and checkSuccess refuses Next until
        // they are edited.
        if (!mInfoModel.isRemarkPass("merchantContact")) {
            mBinding.tetcName.setTxColor(mMerchantPersonInfoViewModel.mRedColor);
        } else {
            mBinding.tetcName.setTxColor(mMerchantPersonInfoViewModel.mFirstFontColor);
        }

        if (!mInfoModel.isRemarkPass("cardId")) {
            mBinding.cardNumberEt.setTextColor(mMerchantPersonInfoViewModel.mRedColor);
        } else {
            mBinding.cardNumberEt.setTextColor(mMerchantPersonInfoViewModel.mFirstFontColor);
        }

        // Restores the duplicate-ID marker from the model, which checkIdCard keeps up to date.
        if (mInfoModel.isPersonIdCardRepeat()) {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
        }


        // Source '0' disables both text fields, so the user cannot type into them; code such as
        // the OCR result can still set their text.
        if ("0".equals(mInfoModel.getMerchantSource())) {
            mBinding.tetcName.setEtContentEnable(false);
            mBinding.cardNumberEt.setEnabled(false);
        }
    }

    /**
     * Reuses the cached model when one exists, so its path and status survive, then refreshes the
     * icon, key and description on it.
     */
    private PhotoModel updateSupportPhoto() {
        PhotoModel supportPhotoModel = mInfoModel.getPhotoModels().get("PHOTOSUPPORT");
        if (supportPhotoModel == null) {
            supportPhotoModel = new PhotoModel();
        }
        supportPhotoModel.resId = R.drawable.icn_add_proof_material;
        supportPhotoModel.photoNameKey = "PHOTOSUPPORT";
        supportPhotoModel.description = mContext.getResources().getString(R.string.open_merchant_support_optional);
        return supportPhotoModel;
    }

    /**
     * Only mType '0' gives the handheld tile a description; every other value clears it.
     */
    private PhotoModel updateHandPhoto() {
        PhotoModel handPhotoModel = mInfoModel.getPhotoModels().get("IDCARDHAND");
        if (handPhotoModel == null) {
            handPhotoModel = new PhotoModel();
        }
        handPhotoModel.resId = R.drawable.icn_add_handheld_id_card;
        handPhotoModel.photoNameKey = "IDCARDHAND";
        if (mType.equals("0")) {
            handPhotoModel.description = getResources().getString(R.string.photo_id_card_handheld_no);
        } else {
            handPhotoModel.description = "";
        }
        return handPhotoModel;
    }

    /**
     * Same reuse-then-refresh pattern for the back of the card, without a description.
     */
    private PhotoModel updateIdCardPhoto() {
        PhotoModel backPhotoModel = mInfoModel.getPhotoModels().get("IDCARDBAK");
        if (backPhotoModel == null) {
            backPhotoModel = new PhotoModel();
        }
        backPhotoModel.resId = R.drawable.icn_add_id_card_negative;
        backPhotoModel.photoNameKey = "IDCARDBAK";
        return backPhotoModel;
    }

    /**
     * Same reuse-then-refresh pattern for the front of the card, without a description.
     */
    private PhotoModel updatePrePhoto() {
        PhotoModel prePhotoModel = mInfoModel.getPhotoModels().get("IDCARDPRE");
        if (prePhotoModel == null) {
            prePhotoModel = new PhotoModel();
        }
        prePhotoModel.resId = R.drawable.icn_add_id_card_positive;
        prePhotoModel.photoNameKey = "IDCARDPRE";
        return prePhotoModel;
    }

    public void cancle(View view) {
        // Hides the enlarged picture that toBigPic showed.
        mIsBigPic.set(false);
    }

    /**
     * 活体识别：由宿主的identify模块完成，返回人脸影像的本地路径，上传后发起活体认证
     */
    public void toIdentify(View view) {
        UriRequest uriRequest = UriRequest.create("torderel://identify", this);
        UriDispatcher.dispatchWithCallback(uriRequest, new UriCallback() {
            @Override
            public void onSuccess(JSONObject param) {
                // A missing or empty path ends the flow without any message, as does a failed
                // callback.
                String path = param.optString("path");
                if (!TextUtils.isEmpty(path)) {
                    uploadPathToTfs(path);
                }
            }

            @Override
            public void onFailed(BaseException exception) {
                //ignore
            }
        });
    }

    public void toBigPic(Drawable pic) {
        // Shows the given drawable enlarged through the view model.
        mIsBigPic.set(true);
        mMerchantPersonInfoViewModel.pic.set(pic);
    }

    /**
     * Asks the server whether this ID number may be used for the merchant; a false answer marks it
     * as a repeat both on screen and in the model. Empty input sends no request.
     */
    private void checkIdCard() {
        String cardNo = mBinding.cardNumberEt.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            return;
        }
        Disposable disposable = mRepository.verifyIdNo(mInfoModel.getMerchantId(), cardNo).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<Boolean>>() {
            @Override
            public void accept(ApiResponse<Boolean> response) throws Exception {
                if (response.data == null) {
                    // Null data means the call was rejected; the toast shows the return message
                    // followed by the code in brackets.
                    String message = String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode);
                    displayToast(message);
                } else {
                    // Data is non-null in this branch; false is treated as a repeated ID number.
                    if (!response.data) {
                        mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
                        mInfoModel.setPersonIdCardRepeat(true);
                    } else {
                        mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
                        mInfoModel.setPersonIdCardRepeat(false);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                displayToastByNetworkError();
            }
        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Receives the debounced messages posted from the text watchers.
     */
    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (MESSAGE_CODE_VERIFY_NO == what) {
            checkIdCard();
        } else if (MESSAGE_CODE_IDENTITY == what) {
            // The live re-check needs both a name and an ID number.
            if (TextUtils.isEmpty(mBinding.tetcName.getText())) {
                return;
            }
            if (TextUtils.isEmpty(mBinding.cardNumberEt.getText())) {
                return;
            }
            // Reruns only when a face image was already uploaded. The earlier pass is revoked at
            // once and the score and portrait are cleared, so Next is blocked until the new result
            // arrives on the main thread.
            if (!TextUtils.isEmpty(mIdentifyImagePath)) {
                requestLiveIdentify(mIdentifyImagePath);
                mShowLiveOption = false;
                mInfoModel.setAuthScore("");
                mInfoModel.setFrontalPortrait("");
                mInfoModel.setFrontalPortraitSource("");
                mMerchantPersonInfoViewModel.updateFailedIdentify(mContext);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending ID checks, uploads and live checks, so their callbacks do not run
        // against a destroyed screen.
        mCompositeDisposable.dispose();
    }

    /**
     * Remembers the tapped tile, then opens a preview when PhotoManager says the tile already has
     * content; otherwise capture starts directly.
     */
    private class OnPhotoCLickListener implements PhotoModelAdapter.OnClickListener {

        @Override
        public void onClick(int position, PhotoModel model) {
            mClickPhotoModel = model;
            mClickPhotoModelPos = position;
            if (mPhotoManager.checkNeedShowPrevPhoto(model)) {
                PreviewAndResetPhotoActivity.navigate(OpenMerchantPersonInfoActivity.this, model, REQUEST_CODE_PREV_PHOTO);
            } else {

                takePhotoPermission();
            }
        }
    }

    /**
     * EasyPermissions calls this again after the permissions are granted, so mClickPhotoModel must
     * still point at the tapped tile then. Tiles that PhotoManager routes to OCR use the host OCR
     * page; all other tiles use CameraActivity.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(RC_CAMERA_PERM)
    private void takePhotoPermission() {
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, perms)) {
            boolean isShowAlbum = PhotoModel.isShowAblumByPhotoType(mClickPhotoModel.photoNameKey);
            if (mPhotoManager.isNeedNavigateToOcrIdCardPage(mClickPhotoModel.photoNameKey)) {
                //ocr_id_card_page
                takePhotoByOcr(isShowAlbum);
            } else {
                takePhoto(isShowAlbum);
            }
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), RC_CAMERA_PERM, perms);
        }
    }

    /**
     * Sends the uploaded image path with the current name and ID number. A pass stores the score,
     * the portrait path and source '1' in the model and sets mShowLiveOption; any other answer
     * clears mShowLiveOption.
     */
    private void requestLiveIdentify(String imagePath) {
        // Value of getPassed that counts as a pass.
        final String mlathiness = "0";
        String name = mBinding.tetcName.getText();
        String cardid = mBinding.cardNumberEt.getText().toString();
        Disposable disposable = mRepository.liveIndentify(imagePath, name, cardid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<LiveIdentifyModel>>() {
                    @Override
                    public void accept(ApiResponse<LiveIdentifyModel> liveIdentifyModelApiResponse) {
                        LiveIdentifyModel liveIdentifyModel = liveIdentifyModelApiResponse.data;
                        if (liveIdentifyModel == null) {
                            String message = String.format(Locale.CHINA, "%s[%s]", liveIdentifyModelApiResponse.returnMsg, liveIdentifyModelApiResponse.returnCode);
                            displayToast(message);
                        } else {
                            if (TextUtils.equals(mlathiness, liveIdentifyModel.getPassed())) {
                                mInfoModel.setAuthScore(liveIdentifyModelApiResponse.data.getMpssim());
                                mInfoModel.setFrontalPortrait(imagePath);
                                mInfoModel.setFrontalPortraitSource("1");
                                mMerchantPersonInfoViewModel.updateSuccessIdentify(mContext);
                                mShowLiveOption = true;
                            } else {
                                mMerchantPersonInfoViewModel.updateFailedIdentify(mContext);
                                mShowLiveOption = false;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        displayToastByNetworkError();
                    }
                });
        mCompositeDisposable.add(disposable);


    }

    /**
     * Called from onPause, so leaving the screen always writes the tiles, the name and the ID
     * number into the shared model. The model is then cached under the merchant mobile and handed
     * back to the application object.
     */
    private void saveMerchantDetailModelToCache() {
        List<PhotoModel> photoModelList = mAdapter.getModelList();
        HashMap<String, PhotoModel> photoModelHashMap = mInfoModel.getPhotoModels();
        for (PhotoModel model : photoModelList) {
            // Keys come from photoNameKey, so each tile replaces its own map entry.
            photoModelHashMap.put(model.photoNameKey, model);
        }

        mInfoModel.setMerchantContact(mBinding.tetcName.getText());
        if ("1".equals(mInfoModel.getLevel())) {
            // Level '1' also uses the name as the simple merchant name.
            mInfoModel.setMchtSimpleName(mBinding.tetcName.getText());
        }
        // Stored upper-cased, for example 'ab12x' becomes 'AB12X'.
        String temp = mBinding.cardNumberEt.getText().toString().toUpperCase();
        mInfoModel.setCardId(temp);

        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, this);
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);
    }

    /**
     * 上传活体识别返回的图片，获取网络地址后发起活体认证
     */
    private void uploadPathToTfs(String path) {
        File file = new File(path);
        Disposable disposable = mRepository.uploadFile(file).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<ImagePathModel>>() {
            @Override
            public void accept(ApiResponse<ImagePathModel> response) {
                ImagePathModel personInfoModel = response.data;
                if (personInfoModel == null) {
                    String message = String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode);
                    displayToast(message);
                } else {
                    // The server path is kept so that later edits to the name or ID number can
                    // rerun the live check without another upload.
                    mIdentifyImagePath = personInfoModel.getImagePath();
                    requestLiveIdentify(mIdentifyImagePath);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                displayToastByNetworkError();
            }
        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up whatever model the application object holds now, for example after returning
        // from a later screen.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
    }

    private void takePhoto() {
        takePhotoOrCallery(false, true);
    }

    private void takePhoto(boolean isShowAlbum) {
        // The album option is forced on when mSelectTypeIsShowAlbumFlag is true; otherwise the
        // caller's value is used.
        isShowAlbum = mSelectTypeIsShowAlbumFlag ? mSelectTypeIsShowAlbumFlag : isShowAlbum;
        takePhotoOrCallery(false, isShowAlbum);
    }

    /**
     * Creates the file path for the tapped tile's key under the merchant mobile and opens
     * CameraActivity with the tile's title. If the file cannot be created, the error is logged, a
     * toast is shown and nothing starts.
     */
    private void takePhotoOrCallery(boolean isClamera, boolean choiceCallery) {
        String string;
        try {
            string = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(OpenMerchantPersonInfoActivity.this, mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey);
            CameraActivity.navigateForResult(this, REQUEST_CODE_TAKE_PHOTO, string, PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey), isClamera, choiceCallery);
        } catch (IOException e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
            Toast.makeText(mContext, "无法创建照片文件，请检查存储空间", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prepares the target file, then asks the host OCR route to capture into it. If the file
     * cannot be created, only a log entry is written.
     */
    private void takePhotoByOcr(boolean isShowAlbum) {
        String string;
        try {
            string = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(OpenMerchantPersonInfoActivity.this, mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey);
            mCurrentPhotoPath = string;
        } catch (IOException e) {
            com.orhanobut.logger.Logger.e(e.getLocalizedMessage());
            return;
        }
        // Example: isShowAlbum false with the flag false gives -1000 (album hidden); either one
        // true gives 1000.
        int isShow = isShowAlbum ? 1000 : (mSelectTypeIsShowAlbumFlag ? 1000 : -1000);
        UriRequest uriRequest = UriRequest.create("torderel://openMerchant.ocr", this);
        uriRequest.appendQueryParameter2("imageName", mClickPhotoModel.photoNameKey);
        uriRequest.appendQueryParameter2("titleName", PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        uriRequest.appendQueryParameter2("photoFilePath", mCurrentPhotoPath);
        uriRequest.appendIntQueryParameter("is_show_album", isShow);

        UriDispatcher.dispatchWithCallback(uriRequest, new UriCallback() {
            @Override
            public void onSuccess(JSONObject param) {
                handleOcr(param);
            }

            @Override
            public void onFailed(BaseException exception) {
                //ignore
            }
        });
    }

    private void handleOcr(JSONObject param) {
        // A missing album flag defaults to allowing the album.
        boolean isShowAlbum = param.optBoolean("is_show_album", true);

        // The OCR page either asks to fall back to this SDK's camera or returns recognised fields
        // for the front or back of the card. The first fallback goes through takePhoto, which
        // applies the album flag; the second opens the camera directly with isClamera true.
        boolean isNeedJump = param.optBoolean("is_need_jump_openmerchant_camera");
        boolean isJump = param.optBoolean("is_need_jump_openmerchant_camera_callery");
        String source = "";
        if (isNeedJump) {
            takePhoto(isShowAlbum);
        } else if (isJump) {
            takePhotoOrCallery(true, isShowAlbum);
        } else {
            if (TextUtils.equals(mClickPhotoModel.photoNameKey, "IDCARDPRE")) {
                String realName = param.optString("name");
                String cardNo = param.optString("id_card_number");
                String sex = param.optString("sex");
                String birth = param.optString("date");
                String addr = param.optString("address");

                // Front of the card: the recognised name and number fill both the model and the
                // fields. setText also fires the watcher, and the number is verified at once
                // instead of waiting for the debounce.
                mInfoModel.setMerchantContact(realName);
                if ("1".equals(mInfoModel.getLevel())) {
                    mInfoModel.setMchtSimpleName(realName);
                }
                mInfoModel.setCardIdOCR(cardNo);
                mInfoModel.setGender(sex);
                mInfoModel.setBirthDate(birth);
                mInfoModel.setCardIdAdd(addr);

                // The source records whether OCR flagged the image as a remake.
                source = param.optBoolean("isRemake") ? PhotoModel.IMAGE_FROM_ISREMAKE : PhotoModel.IMAGE_FROM_OCR;
                mMerchantPersonInfoViewModel.name.set(realName);
                mBinding.cardNumberEt.setText(cardNo);
                checkIdCard();
            } else {
                String validity = param.optString("validity"); // 有效期时间
                source = param.optBoolean("isRemake") ? PhotoModel.IMAGE_FROM_ISREMAKE : PhotoModel.IMAGE_FROM_OCR;
                if (!TextUtils.isEmpty(validity)) {
                    // Dots are removed from the validity text, for example '12.34' becomes '1234'.
                    mInfoModel.setPeriodValidity(validity.replaceAll("\\.", ""));
                }
            }
            // Compression stores the result in the tapped tile; nothing is stored when no target
            // path was set.
            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                compressPhoto(mCurrentPhotoPath, source);
                Log.d("", source);
            }
        }
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // Subscribes to the onboarding-success broadcast, so this screen closes when onboarding
        // finishes elsewhere.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveMerchantDetailModelToCache();
    }

    /**
     * Starts without a type extra, so initView shows no progress layout.
     */
    public static void navigate(Context context) {
        context.startActivity(new Intent(context, OpenMerchantPersonInfoActivity.class));
    }


    public static void navigate(Context context, String type) {
        Intent intent = new Intent(context, OpenMerchantPersonInfoActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
        // Also records the type in the static progressType.
        progressType = type;
    }

    /**
     * @param isShowAlbumType 是否提供进入相册选取照片的方式
     */
    public static void navigate(Context context, boolean isShowAlbumType) {
        Intent intent = new Intent(context, OpenMerchantPersonInfoActivity.class);
        intent.putExtra(KEY_IS_SHOW_ALBUM_TYPE, isShowAlbumType);
        context.startActivity(intent);
    }
}
