/*
 * Collects and validates the settlement bank account for a legal-person merchant. The account
 * holder, card number, bank, bank region, branch and bank-card photos are written into a shared
 * MerchantDetailInfoModel held by the application, and onPause and the next-button check save that
 * model to cache. Card numbers come from typing or from an OCR route; each edit looks up the bank
 * from card-bin data and, after a short debounce, asks the repository whether the number is
 * already used. A strategy chosen from the launching intent sets the title, the menu text, the
 * Haoda flag and what happens after a successful check.
 */
package com.torderel.openmerchantsdk.activity.merchantaccountinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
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
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.activity.PreviewAndResetPhotoActivity;
import com.torderel.openmerchantsdk.activity.bankbranch.OpenBankBranchActivity;
import com.torderel.openmerchantsdk.activity.choosebank.ChooseBankActivity;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantProvinceActivity;
import com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantAccountCashboxInfoBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.openmerchantsdk.helper.BankDataHelper;
import com.torderel.openmerchantsdk.helper.CardBinHelper;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.OpenMerchantLocationManager;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.BankBranchModel;
import com.torderel.platform.model.BankModel;
import com.torderel.openmerchantsdk.model.CardbinListModel;
import com.torderel.openmerchantsdk.model.CardbinModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import debug.DebugLog;

public class MerchantLegalPersonAccountInfoActivity extends OpenMerchantBaseActivity implements IHandleMessage {
    /**
     * Licence-type value for which the opening-permit photo is described as optional in
     * updateOpenPermit.
     */
    private static final String LEVEL_OTHER = "0";
    private static final int REQUEST_CODE_TAKE_PHOTO = 1000;
    private static final int REQUEST_CODE_PREV_PHOTO = 2;
    private static final int REQUEST_CODE_BANK_BRANCH = 1001;
    /**
     * Only message the weak handler processes; each card-number edit cancels the pending one and
     * posts a new one DELAY_TIME (800 ms) later, so a verify request is sent only after typing
     * pauses.
     */
    private static final int MESSAGE_CODE_CHECK_BANK_NUM = 0x1;
    private static final int DELAY_TIME = 800;
    private static final int RC_CAMERA_PERM = 123;

    public static final String ACCOUNT_TYPE_KEY = "account_key";
    public ObservableField<Boolean> mIsHaoda = new ObservableField<>(false);
    public ObservableField<Boolean> mIsBigPic = new ObservableField<>(false);

    private ActivityMerchantAccountCashboxInfoBinding mBinding;
    private IBusinessStrategy mBusinessStrategyImpl;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    private PhotoModelAdapter mAdapter;
    private PhotoManager mPhotoManager;
    private MerchantSDKRepository mRepository;
    private OpenMerchantLocationManager mLocationManager;
    private LocationCallBack mLocationCallBack;
    private MerchantAccountInfoViewModel mViewModel;

    private ColorStateList mGrayDeepColorStateList;
    private ColorStateList mGrayTipColorStateList;

    /**
     * Account type read from ACCOUNT_TYPE_KEY; stays -1 when the extra is absent.
     */
    private int type = -1;

    /**
     * Posts the debounced card-number check back to handleMessage on this activity.
     */
    private WeakHandler<MerchantLegalPersonAccountInfoActivity> mWeakHandler;

    /**
     * Photo cell last tapped and its adapter position; the camera, preview and compression
     * callbacks update this model at this position, so a click must set both before any photo flow
     * starts.
     */
    private PhotoModel mClickPhotoModel;
    private int mClickPhotoPos;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private List<CardbinModel> mCardbinModels;

    /**
     * Compared with 1000 to decide whether the album is offered; with its initial value of -1000
     * the comparison is false. It is also passed as is to the OCR route.
     */
    private int mShowAlbumFlag = -1000;

    /**
     * File path prepared for the OCR capture; once OCR succeeds, the image at this path is
     * compressed into the tapped photo cell.
     */
    private String mCurrentPhotoPath;

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast: required
     * photos, empty fields, card checksum, fields still shown in red, photos still in status 1.
     * Only when all pass does it drop the bank remarks, save the model and call the strategy's
     * finishCheck.
     */
    private boolean checkSuccess() {
        HashMap<String, PhotoModel> photoModels = mMerchantDetailInfoModel.getPhotoModels();
        PhotoModel bankCardPhotoModel = photoModels.get("BUSINESSBANKCARD");


        // The bank-card photo is always required, whichever strategy is active.
        if (bankCardPhotoModel == null || !mPhotoManager.isContainPhotoPath(bankCardPhotoModel)) {
            displayToast(R.string.open_merchant_upload_bank_positive_photo);
            return false;
        }

        // Extra photos are required only in Haoda mode and only when neither the licence type nor
        // the business-licence flag is "1".
        if (mIsHaoda.get() && !"1".equalsIgnoreCase(mMerchantDetailInfoModel.getLicenceType())
                && !"1".equalsIgnoreCase(mMerchantDetailInfoModel.getBusinessLicenseFlag())) {
            // 当证件类型为1时，不需要上传私对公协议，
            PhotoModel commonPlotoPhotoModel = photoModels.get("PHOTOPRILICAGREEMENT");
            if (commonPlotoPhotoModel == null ||
                    !mPhotoManager.isContainPhotoPath(commonPlotoPhotoModel)) {
                displayToast(R.string.open_merchant_agree_photo);
                return false;
            }
            // When agent flag is "0", account type is "1" and licence type is "0", the
            // opening-permit photo is not required; every other combination requires it.
            if (mMerchantDetailInfoModel.getAgentFlag().equals("0") &&
                    mMerchantDetailInfoModel.getAccoutType().equals("1") &&
                    mMerchantDetailInfoModel.getLicenceType().equals("0")) {

            } else {
                PhotoModel openLicenseModel = photoModels.get("OPENPERMITLICENCE");
                if (openLicenseModel == null ||
                        !mPhotoManager.isContainPhotoPath(openLicenseModel)) {
                    displayToast(R.string.open_merchant_permit_license);
                    return false;
                }
            }

        }

        // The account-name view is not editable here, so this fails only when the cached merchant
        // contact was empty.
        if (TextUtils.isEmpty(mBinding.accountNameTcv.getText())) {
            displayToast(R.string.open_merchant_input_name);
            return false;
        }

        if (TextUtils.isEmpty(mBinding.cardNumberEt.getText().toString().trim())) {
            displayToast(R.string.open_merchant_input_card);
            return false;
        }
        if (!CustomUtil.checkBankCard(mBinding.cardNumberEt.getText().toString().trim())) {
            displayToast(R.string.error_merchant_input_card);
            return false;
        }
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankName())) {
            displayToast(R.string.open_merchant_input_bank_name);
            return false;
        }
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionName())) {
            displayToast(R.string.open_merchant_input_local_location);
            return false;
        }
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getUnionName())) {
            displayToast(R.string.open_merchant_bank_branch);
            return false;
        }

        // Red is detected by comparing with the view model's red ColorStateList instance, so a
        // field counts as rejected only while it holds that exact object, as set in
        // initDataByCache.
        if (mViewModel.mRedColorStateList == mBinding.accountNameTcv.getTxColorStateList()) {
            displayToast(R.string.open_merchant_change_input_name);
            return false;
        }
        if (mViewModel.mRedColorStateList == mBinding.cardNumberEt.getTextColors()) {
            displayToast(R.string.open_merchant_change_bank_card);
            return false;
        }
        if (mViewModel.mRedColorStateList == mViewModel.textColorBankName.get()) {
            displayToast(R.string.open_merchant_change_bank_name);
            return false;
        }
        if (mViewModel.mRedColorStateList == mViewModel.textColorBankAddr.get()) {
            displayToast(R.string.open_merchant_change_local_location);
            return false;
        }
        if (mViewModel.mRedColorStateList == mViewModel.textColorBankBranch.get()) {
            displayToast(R.string.open_merchant_change_bank_branch);
            return false;
        }

        // Status 1 marks a photo that must be chosen again, so any such cell blocks submission.
        for (PhotoModel model : mAdapter.getModelList()) {
            if (1 == model.status) {
                displayToast(R.string.open_merchant_please_repeat_choose_photo);
                return false;
            }
        }


        // All checks passed, so the remarks that kept these bank fields marked as rejected are
        // dropped before the model is saved.
        mMerchantDetailInfoModel.remarkMap.remove("bankAccName");
        mMerchantDetailInfoModel.remarkMap.remove("bankAccout");
        mMerchantDetailInfoModel.remarkMap.remove("bankName");
        mMerchantDetailInfoModel.remarkMap.remove("bankRegionCode");
        mMerchantDetailInfoModel.remarkMap.remove("unionNo");
        saveMerchantDetailModelToCache();

        // Cashbox opens the product-service page; Haoda finishes, and onOptionsItemSelected
        // finishes this activity in both cases after a true result.
        mBusinessStrategyImpl.finishCheck();

        return true;
    }

    /**
     * The branch depends on both the bank region and the bank code passed to the branch picker, so
     * it is reset to the hint text and empty values whenever either changes.
     */
    private void clearBankBranchData() {
        mViewModel.textBankBranch.set("");
        mViewModel.textColorBankBranch.set(mGrayTipColorStateList);
        mMerchantDetailInfoModel.setUnionName("");
        mMerchantDetailInfoModel.setUnionNo("");
    }

    /**
     * Compresses the captured file into the tapped photo cell; on success the original file is
     * deleted and the compressed path used, on failure the uncompressed original is kept, and in
     * both cases the adapter cell is refreshed.
     */
    private void compressBitmap(String photoFilePath, String source) {
        mPhotoManager.compressPhotoModel(mContext, photoFilePath, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressSuccess(String path) {
                DebugLog.deleteFile(photoFilePath);
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, path, source);
                mAdapter.updateModel(mClickPhotoPos, mClickPhotoModel);
            }

            @Override
            public void onCompressFailed() {
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, photoFilePath, source);
                mAdapter.updateModel(mClickPhotoPos, mClickPhotoModel);
            }
        });
    }

    /**
     * Chooses the strategy from the "from_activity" extra: the value "MerchantAccountInfoActivity"
     * (any case) selects Haoda, any other value or a missing extra selects Cashbox.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        if ("MerchantAccountInfoActivity".equalsIgnoreCase(intent.getStringExtra("from_activity"))) {
            mBusinessStrategyImpl = new HaodaBusinessStrategyImpl();
        } else {
            mBusinessStrategyImpl = new CashboxBusinessStrategyImpl();
        }
        type = intent.getIntExtra(ACCOUNT_TYPE_KEY, -1);
    }

    /**
     * Loads card-bin entries from the bundled "open_merchant_card.json" through CardBinHelper,
     * falling back to BankDataHelper when the first parser returns null.
     */
    private void initCardbin() {
        CardbinListModel cardbinListModel = CardBinHelper.getInstance().parseCardBinJson(mContext, "open_merchant_card.json");
        if (cardbinListModel != null) {
            mCardbinModels = cardbinListModel.getBinList();
        } else {
            mCardbinModels = BankDataHelper.parseCardBinJson("open_merchant_card.json", this);
        }
    }

    /**
     * Must run after getIntentData, since it calls the chosen strategy, and before setListener,
     * whose watchers use the model and view model created here.
     */
    private void initData() {
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication()
                .getMerchantDetailInfoModel();
        // Runs after the model is fetched because Cashbox writes account type "1" into it, and
        // before initDataByCache because the photo list depends on mIsHaoda.
        mBusinessStrategyImpl.setIsHaoda();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(gridLayoutManager);

        mPhotoManager = PhotoManager.getInstance();
        mLocationManager = OpenMerchantLocationManager.getInstance();

        mViewModel = new MerchantAccountInfoViewModel(this);
        mBinding.accountNameTcv.setFocusable(false);
        mBinding.accountNameTcv.setEtContentEnable(false);

        // Fills the views before setModel binds the view model to the layout.
        initDataByCache();
        mBinding.setModel(mViewModel);

        initCardbin();
    }

    /**
     * Copies the cached model into the views: filled fields get the deep-gray color and empty ones
     * show a hint in the hint color, then fields whose remark is not passed are turned red, and
     * the photo grid is built with one or three cells.
     */
    private void initDataByCache() {
        mViewModel.textAccountName.set(mMerchantDetailInfoModel.getMerchantContact());
        // Runs before setListener attaches the card watcher, so restoring the cached number does
        // not trigger a bank lookup or a verify request.
        mBinding.cardNumberEt.setText(mMerchantDetailInfoModel.getBankAccout());

        Resources resources = getResources();

        ColorStateList grayDeep = resources.getColorStateList(R.color.gray_deep_text);
        ColorStateList grayTip = resources.getColorStateList(R.color.gray_edit_text_hint);

        mViewModel.textBankAddr.set(mMerchantDetailInfoModel.getBankRegionName());
        // Example: an empty region name makes checkString false, so the address row shows in the
        // hint color.
        mViewModel.textColorBankAddr.set(CustomUtil.checkString(mMerchantDetailInfoModel.getBankRegionName()) ? grayDeep : grayTip);


        String bankName = mMerchantDetailInfoModel.getBankName();
        if (!TextUtils.isEmpty(bankName)) {
            mViewModel.textBankName.set(bankName);
        } else {
            String textBankName = resources.getString(R.string.choose_bank_name);
            mViewModel.textBankName.set(textBankName);
        }
        mViewModel.textColorBankName.set(CustomUtil.checkString(bankName) ? grayDeep : grayTip);

        String bankBranchName = mMerchantDetailInfoModel.getUnionName();
        if (!TextUtils.isEmpty(bankBranchName)) {
            mViewModel.textBankBranch.set(bankBranchName);
        } else {
            String bankBranch = resources.getString(R.string.choose_bank_branch);
            mViewModel.textBankBranch.set(bankBranch);
        }
        mViewModel.textColorBankBranch.set(CustomUtil.checkString(bankBranchName) ? grayDeep : grayTip);

        // The red set here is what checkSuccess detects and what the text watchers or picker
        // results clear.
        if (!mMerchantDetailInfoModel.isRemarkPass("bankAccName")) {
            mBinding.accountNameTcv.setEtTxColorContent(mViewModel.mRedColorStateList);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("bankAccout")) {
            mBinding.cardNumberEt.setTextColor(mViewModel.mRedColorStateList);
        }
        // Restores the duplicate-account marker from the last verify result stored in the model.
        if (mMerchantDetailInfoModel.isBankAccoutRepeat()) {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("bankName")) {
            mViewModel.textColorBankName.set(mViewModel.mRedColorStateList);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("bankRegionCode")) {
            mViewModel.textColorBankAddr.set(mViewModel.mRedColorStateList);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("unionNo")) {
            mViewModel.textColorBankBranch.set(mViewModel.mRedColorStateList);
        }

        // The bank-card cell always comes first; the same condition as in checkSuccess adds the
        // private-protocol and opening-permit cells, otherwise their layouts are hidden but keep
        // their space (INVISIBLE).
        PhotoModel bankPhotoModel = updateCardPositivePhoto();

        List<PhotoModel> photoModels = new ArrayList<>();
        if (mIsHaoda.get() && !"1".equalsIgnoreCase(mMerchantDetailInfoModel.getLicenceType())
                && !"1".equalsIgnoreCase(mMerchantDetailInfoModel.getBusinessLicenseFlag())) {
            PhotoModel privateProtocolModel = updatePrivateProtocol();
            PhotoModel openPermitModel = updateOpenPermit();
            Collections.addAll(photoModels, bankPhotoModel, privateProtocolModel, openPermitModel);
        } else {
            Collections.addAll(photoModels, bankPhotoModel);
            mBinding.llPrivatePhoto.setVisibility(View.INVISIBLE);
            mBinding.llOpeningCertificate.setVisibility(View.INVISIBLE);
        }

        mAdapter = new PhotoModelAdapter(photoModels);
        mAdapter.setOnClickListener(new OnPhotoItemClickListener());
        mBinding.photoRv.setAdapter(mAdapter);
    }

    /**
     * Locates the device only when no bank region has been chosen or cached; LocationCallBack then
     * fills the region.
     */
    private void initLocation() {
        mLocationCallBack = new LocationCallBack();
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionName())) {
            mLocationManager.requestLocation(this, mLocationCallBack);
        }
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(mBusinessStrategyImpl.getTitleResId());
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Starts the page in Cashbox mode; any "from_activity" value other than the Haoda one selects
     * Cashbox.
     */
    public static void navigateByCashbox(Context context) {
        Intent intent = new Intent(context, MerchantLegalPersonAccountInfoActivity.class);
        intent.putExtra("from_activity", "OpenMerchantBusinessInfoCashboxActivity");
        context.startActivity(intent);
    }

    public static void navigateByCashbox(Context context, String ss) {
        Intent intent = new Intent(context, MerchantLegalPersonAccountInfoActivity.class);
        intent.putExtra("from_activity", "OpenMerchantBusinessInfoCashboxActivity");
        context.startActivity(intent);
    }

    public static void navigateByHaoda(Context context) {
        Intent intent = new Intent(context, MerchantLegalPersonAccountInfoActivity.class);
        intent.putExtra("from_activity", "MerchantAccountInfoActivity");
        context.startActivity(intent);
    }

    /**
     * Same as navigateByHaoda(Context) but also passes the account type read into the type field.
     */
    public static void navigateByHaoda(Context context, int type) {
        Intent intent = new Intent(context, MerchantLegalPersonAccountInfoActivity.class);
        intent.putExtra("from_activity", "MerchantAccountInfoActivity");
        intent.putExtra(ACCOUNT_TYPE_KEY, type);
        context.startActivity(intent);
    }

    /**
     * Asks the repository on the IO scheduler whether the trimmed card number is accepted for this
     * merchant and handles the answer on the main thread; the disposable is kept so onDestroy can
     * cancel it.
     */
    private void requestVerifyAcctNo() {

        Disposable disposable = mRepository.verifyAcctNo(mMerchantDetailInfoModel.getMerchantId(), mBinding.cardNumberEt.getText().toString().trim())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<ApiResponse<Boolean>>() {
                    @Override
                    public void accept(ApiResponse<Boolean> data) throws Exception {
                        // A null payload means the call itself was rejected, so the message and
                        // code are shown as "message[code]".
                        if (data.data == null) {
                            String msg = String.format(Locale.CHINA, "%s[%s]", data.returnMsg, data.returnCode);
                            displayToast(msg);
                        } else {
                            // False marks the number as a repeat: the marker icon is shown and the
                            // flag saved in the model, which initDataByCache restores later.
                            if (!data.data) {
                                mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
                                mMerchantDetailInfoModel.setBankAccoutRepeat(true);
                            } else {
                                mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
                                mMerchantDetailInfoModel.setBankAccoutRepeat(false);
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        displayToastByNetworkError();
                    }
                });
        // Tracked so onDestroy can dispose the request before its callback touches destroyed
        // views.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Copies the card number and account name from the views into the model, writes the model to
     * cache under the merchant mobile and publishes it back to the application, where onResume and
     * other pages read it.
     */
    private void saveMerchantDetailModelToCache() {
        mMerchantDetailInfoModel.setBankAccout(mBinding.cardNumberEt.getText().toString().trim());
        mMerchantDetailInfoModel.setBankAccName(mBinding.accountNameTcv.getText());
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile(), mMerchantDetailInfoModel, this);
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication()
                .setDetailInfoModel(mMerchantDetailInfoModel);
    }

    /**
     * Matches the card number against card-bin prefixes and, on a match, sets the bank code and
     * name and shows the name in deep gray; with no bin data it returns without changes.
     */
    private void setBankName(String content) {

        // Reparses the card-bin file on every call; when it yields nothing, the full list from
        // BankDataHelper is used instead.
        CardbinListModel cardBin = CardBinHelper.getInstance().parseCardBinJson(this, "open_merchant_card.json");
        if (cardBin == null) {
            cardBin = new CardbinListModel();
            cardBin.setBinList(BankDataHelper.parseFullCardBinJson(this));
        }

        if (cardBin.getBinList() == null || cardBin.getBinList().size() == 0) {
            return;
        }

        for (CardbinModel model : cardBin.getBinList()) {
            String binNum = model.getBinNum();
            if (binNum == null) {
                continue;
            }
            // One entry may hold several prefixes separated by ';'. Example: "1234;5678" with card
            // "56781111" matches on "5678".
            String[] infos = binNum.split(";");
            for (String info : infos) {
                if (content.startsWith(info)) {
                    mMerchantDetailInfoModel.setCollectBankCode(model.getBankCode());
                    mMerchantDetailInfoModel.setBankName(model.getBankName());
                    mViewModel.textBankName.set(model.getBankName());
                    mViewModel.textColorBankName.set(mGrayDeepColorStateList);
                    // The break leaves only the prefix loop, so a later entry that also matches
                    // overwrites the bank set here.
                    break;
                }
            }
        }
    }

    /**
     * Account-name changes clear its remark or color; card-number changes drive the bank lookup
     * and the debounced verify request.
     */
    private void setListener() {
        mBinding.accountNameTcv.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // While a remark exists, a change only removes it and the field stays red; a later
                // change restores the normal color.
                if (mMerchantDetailInfoModel.remarkMap.containsKey("bankAccName")) {
                    mMerchantDetailInfoModel.remarkMap.remove("bankAccName");
                } else {
                    mBinding.accountNameTcv.setEtTxColorContent(mViewModel.mFirstFontColorStateList);
                }
            }
        });


        mBinding.cardNumberEt.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Cancelled first so that only the last edit in a burst leads to a verify request;
                // clearing the field leaves none pending.
                mWeakHandler.removeMessage(MESSAGE_CODE_CHECK_BANK_NUM);

                String content = s.toString();
                // Every non-empty edit reruns the prefix lookup, so typing "5678" after "567" can
                // already set the bank.
                if (content.length() > 0) {
                    setBankName(content);
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                mMerchantDetailInfoModel.remarkMap.remove("bankAccout");
                mBinding.cardNumberEt.setTextColor(mViewModel.mFirstFontColorStateList);
                // Example: edits 300 ms apart keep cancelling and reposting, so a single request
                // is sent 800 ms after the last one.
                mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_CHECK_BANK_NUM, DELAY_TIME);
            }
        });
    }

    public void cancle(View view) {
        mIsBigPic.set(false);
    }

    /**
     * Reads the captured file path and source from the camera result and compresses that file into
     * the tapped cell.
     */
    public void getBitmapFromCamera(Intent data) {
        String photoFilePath = data.getStringExtra("key_path_photo_file");
        String source = data.getStringExtra("source_photo");
        compressBitmap(photoFilePath, source);
    }

    /**
     * Called through the weak handler after the debounce delay.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_CODE_CHECK_BANK_NUM:
                requestVerifyAcctNo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the model keeps its previous values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    getBitmapFromCamera(data);
                    break;
                // The preview page returned OK, which here means the photo is discarded: the cell
                // is reset to empty and a new capture starts after the permission check.
                case REQUEST_CODE_PREV_PHOTO:
                    mClickPhotoModel.isPathFromNet = false;
                    mClickPhotoModel.setBmpPath("");
                    mClickPhotoModel.networkPath = "";
                    mClickPhotoModel.status = 0;
                    mAdapter.updateModel(mClickPhotoPos, mClickPhotoModel);
                    takePhotoPermission();
                    break;
                // A branch was picked; its remark is dropped so the branch is no longer red.
                case REQUEST_CODE_BANK_BRANCH:
                    BankBranchModel bankBranchModel = (BankBranchModel) data.getSerializableExtra("bank_model");
                    mViewModel.textBankBranch.set(bankBranchModel.getUnionName());
                    mViewModel.textColorBankBranch.set(mGrayDeepColorStateList);
                    mMerchantDetailInfoModel.setUnionName(bankBranchModel.getUnionName());
                    mMerchantDetailInfoModel.setUnionNo(bankBranchModel.getUnionNo());
                    mMerchantDetailInfoModel.remarkMap.remove("unionNo");
                    break;
                // Result of the region picker started by toBankAddr.
                case 1005:
                    DetailAreaModel detailAreaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    mViewModel.textBankAddr.set(detailAreaModel.getFullName());
                    mViewModel.textColorBankAddr.set(mGrayDeepColorStateList);
                    mMerchantDetailInfoModel.setBankRegionCode(detailAreaModel.getDistrictCode());
                    mMerchantDetailInfoModel.setBankRegionName(detailAreaModel.getFullName());
                    mMerchantDetailInfoModel.remarkMap.remove("bankRegionCode");
                    //选择地址后银行支行改变需要清空重新选择
                    clearBankBranchData();
                    break;
                // Result of the bank picker started by toBankName; it sets the bank code that
                // toBankBranch requires.
                case 1007:
                    BankModel bankModel = (BankModel) data.getSerializableExtra("bank_model");
                    mViewModel.textBankName.set(bankModel.getBankName());
                    mViewModel.textColorBankName.set(mGrayDeepColorStateList);
                    mMerchantDetailInfoModel.setBankName(bankModel.getBankName());
                    mMerchantDetailInfoModel.setCollectBankCode(bankModel.getBankCode());
                    mMerchantDetailInfoModel.remarkMap.remove("bankName");
                    //选择银行名后银行支行改变需要清空重新选择
                    clearBankBranchData();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Color lists are read here, before initData, because the picker and location results use
        // mGrayDeepColorStateList.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_account_cashbox_info);
        mBinding.setAct(this);
        Resources resources = getResources();
        mGrayDeepColorStateList = resources.getColorStateList(R.color.gray_deep_text);
        mGrayTipColorStateList = resources.getColorStateList(R.color.gray_tip_text);
        // Created before setListener, since the card watcher posts through it.
        mWeakHandler = new WeakHandler<>(this);

        mBinding.bankAddrTcv.setTextLines(2);
        mBinding.bankBranchTcv.setTextLines(2);


        // Order matters: the strategy must exist before the toolbar and initData use it, and
        // listeners are attached only after the cached values are shown.
        getIntentData();
        initToolbar();
        initData();
        setListener();
        initLocation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next, menu);
        MenuItem menuItem = menu.findItem(R.id.next);
        if (menuItem != null) {
            menuItem.setTitle(mBusinessStrategyImpl.getMenuText());

        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any verify request still in flight and releases the location manager.
        mCompositeDisposable.dispose();
        mLocationManager.onDestory();
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // A success broadcast for the whole flow closes this page; the action is registered
        // through registerLocalReceiverAction.
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            // On failure checkSuccess has already shown a toast, so the page stays open.
            if (!checkSuccess()) {
                return true;
            }

            finish();
            return true;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Writes each adapter cell back into the model's photo map under its photoNameKey, then
        // saves, so photos survive when another page replaces or reloads the model.
        List<PhotoModel> photoModels = mAdapter.getModelList();
        HashMap<String, PhotoModel> hashMap = mMerchantDetailInfoModel.getPhotoModels();
        for (PhotoModel model : photoModels) {
            hashMap.put(model.photoNameKey, model);
        }

        saveMerchantDetailModelToCache();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the shared model because other pages may have replaced it in the application
        // while this one was paused.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication()
                .getMerchantDetailInfoModel();
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    public void toBankAddr(View view) {
        OpenMerchantProvinceActivity.showForResult(this, 1005);
    }

    public void toBankBranch(View view) {
        // The branch list is looked up by region code and bank code, so both must be chosen first.
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionCode())) {
            displayToast(R.string.open_merchant_input_local_location);
            return;
        }

        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getCollectBankCode())) {
            displayToast(R.string.open_merchant_input_bank_name);
            return;
        }

        OpenBankBranchActivity.navigateForResult(this, REQUEST_CODE_BANK_BRANCH, mMerchantDetailInfoModel.getBankRegionCode(), mMerchantDetailInfoModel.getCollectBankCode());
    }

    public void toBankName(View view) {
        ChooseBankActivity.navigateForResult(this, 1007, "0");
    }

    /**
     * Shows the drawable enlarged; cancle hides it again by resetting mIsBigPic.
     */
    public void toBigPic(Drawable drawable) {
        mIsBigPic.set(true);
        mViewModel.pic.set(drawable);
    }

    private void takePhoto() {
        // PhotoManager decides from the photo key whether this cell goes through the OCR route
        // instead of the in-app camera.
        if (mPhotoManager.isNeedNavigateToOcrBankPage(mClickPhotoModel.photoNameKey)) {
            takePhotoFromOcr();
        } else {
            // Opens the in-app camera, offering the album only when mShowAlbumFlag equals 1000.
            takePhotoFromCamera(mShowAlbumFlag == 1000);
        }
    }

    private void takePhotoFromCamera(boolean isShowAlbum) {
        takePhotoOrCallery(false, isShowAlbum);
    }


    private void takePhotoFromOcr() {
        try {
            // If the path cannot be created, the OCR page is not opened.
            mCurrentPhotoPath = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mMerchantDetailInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Calls the OCR route with the photo title, the output path and the album flag; the
        // callback decides whether the card number, the camera, or the camera with gallery is used
        // next.
        UriRequest request = UriRequest.create("torderel://openMerchant.ocrBank", this);
        request.appendQueryParameter2("imageName", PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        request.appendQueryParameter2("photoFilePath", mCurrentPhotoPath);
        request.appendIntQueryParameter("is_show_album", mShowAlbumFlag);
        UriDispatcher.dispatchWithCallback(request, new UriCallback() {
            @Override
            public void onFailed(BaseException e) {
                displayToast(R.string.open_merchant_request_bank_failed);
            }

            @Override
            public void onSuccess(JSONObject object) {
                String cardNum = "";

                try {
                    // The route may hand capture back to the in-app camera, then returns early so
                    // no OCR photo is compressed.
                    if (object.optBoolean("is_need_jump_openmerchant_camera")) {

                        boolean isShowAlbum = object.getBoolean("is_show_album");
                        takePhotoFromCamera(isShowAlbum);
                        return;
                    }

                    // Asks for the camera with the album shown; also returns before any
                    // compression.
                    if (object.optBoolean("is_need_jump_openmerchant_camera_callery")) {
                        takePhotoOrCallery(true, true);
                        return;
                    }

                    // getString throws when "cardNum" is missing, which skips the updates below
                    // but still compresses the saved photo afterwards.
                    cardNum = object.getString("cardNum");
                    mMerchantDetailInfoModel.setBankAccoutOCR(cardNum);
                    mMerchantDetailInfoModel.setBankAccout(cardNum);
                    // Setting the text also fires the card watcher, so a verify request follows
                    // the recognized number after the debounce.
                    mBinding.cardNumberEt.setText(cardNum);

                    setBankName(cardNum);
                    clearBankBranchData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //返回成功后，对获取的银行卡号拍照压缩
                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    // Source "4" tags the photo as coming from the OCR route, unlike camera
                    // results, which pass their own source.
                    compressBitmap(mCurrentPhotoPath, "4");
                }
            }
        });
    }


    private void takePhotoOrCallery(boolean isFromCamera, boolean mIsShowAlbum) {
        // The photo file path is built from the merchant mobile and photo key; if it cannot be
        // created, the camera is not opened and a toast tells the user to check storage.
        try {
            CameraActivity.navigateForResult(this, REQUEST_CODE_TAKE_PHOTO, MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mMerchantDetailInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey), PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey), isFromCamera, mIsShowAlbum);
        } catch (IOException e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
            Toast.makeText(mContext, "无法创建照片文件，请检查存储空间", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断相机权限是否开启，没开启的话，弹窗提示
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(RC_CAMERA_PERM)
    private void takePhotoPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both camera and storage permissions are needed; when they are granted later,
        // EasyPermissions calls this method again through AfterPermissionGranted, which then takes
        // the photo.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, permissions)) {
            takePhoto();
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), RC_CAMERA_PERM, permissions);
        }
    }

    private PhotoModel updateCardPositivePhoto() {
        // Reuses the cached model so an earlier photo stays shown; the key is set because onPause
        // stores cells by photoNameKey and checkSuccess looks them up by the same key.
        PhotoModel photoModel = mMerchantDetailInfoModel.getPhotoModels().get("BUSINESSBANKCARD");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_bank_card_positive;
        photoModel.photoNameKey = "BUSINESSBANKCARD";
        return photoModel;
    }

    private PhotoModel updateOpenPermit() {
        PhotoModel photoModel = mMerchantDetailInfoModel.getPhotoModels().get("OPENPERMITLICENCE");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_bank_card_positive;
        photoModel.photoNameKey = "OPENPERMITLICENCE";
        // Example: licence type "0" shows the optional-permit description; any other value shows
        // the standard tip. A null licence type would throw here.
        if (mMerchantDetailInfoModel.getLicenceType().equals(LEVEL_OTHER)) {
            photoModel.description = mContext.getResources().getString(R.string.openmerchant_opening_certificate_photo_optional);
        } else {
            photoModel.description = mContext.getResources().getString(R.string.tip_opening_certificate_photo);
        }
        return photoModel;
    }

    private PhotoModel updatePrivateProtocol() {
        PhotoModel photoModel = mMerchantDetailInfoModel.getPhotoModels().get("PHOTOPRILICAGREEMENT");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_proof_material;
        photoModel.photoNameKey = "PHOTOPRILICAGREEMENT";
        photoModel.description = mContext.getResources().getString(R.string.tip_private_protocol);
        return photoModel;
    }

    /**
     * Separates the two launch modes: page title, menu label, mode flag set in initData, and the
     * action taken after a successful check.
     */
    private interface IBusinessStrategy {
        int getTitleResId();

        int getMenuText();

        void setIsHaoda();

        void finishCheck();
    }

    private class CashboxBusinessStrategyImpl implements IBusinessStrategy {

        @Override
        public int getTitleResId() {
            return R.string.title_merchant_account_info;
        }

        @Override
        public int getMenuText() {
            return R.string.base_next;
        }

        @Override
        public void setIsHaoda() {
            // Cashbox always stores account type "1", which also takes part in the opening-permit
            // rule in checkSuccess.
            mIsHaoda.set(false);
            mMerchantDetailInfoModel.setAccoutType("1");
        }

        @Override
        public void finishCheck() {
            // Opens the next step; onOptionsItemSelected then finishes this page.
            ProductServiceActivity.navigateByCashbox(mContext);
        }
    }

    private class HaodaBusinessStrategyImpl implements IBusinessStrategy {

        @Override
        public int getTitleResId() {
            return R.string.title_account_info;
        }

        @Override
        public int getMenuText() {
            return R.string.finish;
        }

        @Override
        public void setIsHaoda() {
            // Only the flag changes; the account type in the model is left as it is.
            mIsHaoda.set(true);
        }

        @Override
        public void finishCheck() {
            // Finishing here and again in onOptionsItemSelected has no extra effect once the page
            // is finishing.
            finish();
        }
    }

    private class OnPhotoItemClickListener implements PhotoModelAdapter.OnClickListener {

        @Override
        public void onClick(int position, PhotoModel model) {
            // Stored first because the preview, camera and compression results all update the cell
            // through these fields.
            mClickPhotoPos = position;
            mClickPhotoModel = model;

            // A cell that already has a photo opens the preview page, whose OK result resets it;
            // an empty cell goes straight to the permission check and capture.
            if (mPhotoManager.checkNeedShowPrevPhoto(model)) {
                PreviewAndResetPhotoActivity.navigate(MerchantLegalPersonAccountInfoActivity.this, model, REQUEST_CODE_PREV_PHOTO);
            } else {
                takePhotoPermission();
            }
        }
    }

    private class LocationCallBack implements OpenMerchantLocationManager.ILocationCallback {

        @Override
        public void showAddressByLatitudeAndLongtitude(LocationModel model, String errMsg) {
            // A null model means the lookup failed, and only a non-empty error message is shown.
            if (model != null) {
                // The user may have picked a region while the lookup was running, so a filled
                // region is never overwritten.
                if (!TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionName())) {
                    return;
                }
                // Builds the displayed region by joining province, city and district names with no
                // separator.
                String text = String.format(Locale.CHINA, "%s%s%s", model.getProvName(), model.getCityName(), model.getDistrictName());
                String locationCode = model.getDistrictCode();
                mMerchantDetailInfoModel.setBankRegionCode(locationCode);
                mMerchantDetailInfoModel.setBankRegionName(text);
                mViewModel.textBankAddr.set(text);
                ColorStateList colorStateList = getResources().getColorStateList(R.color.gray_deep_text);
                mViewModel.textColorBankAddr.set(colorStateList);
            } else {
                if (!TextUtils.isEmpty(errMsg)) {
                    displayToast(errMsg);
                }
            }
        }

        @Override
        public void showLatitudeAndLongtitude(String latitude, String longitude) {
            // Stores the coordinates in the model before the reverse lookup, so they are saved
            // even if no address is found.
            if (mMerchantDetailInfoModel != null) {
                mMerchantDetailInfoModel.setLatitude(latitude);
                mMerchantDetailInfoModel.setLongitude(longitude);
            }
            // Turns the coordinates into an address through the repository; the result arrives in
            // showAddressByLatitudeAndLongtitude.
            mLocationManager.requestAddressByLatitudeAndLongtitude(mRepository, latitude, longitude, mLocationCallBack);
        }
    }

}
