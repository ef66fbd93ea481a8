/*
 * Runs the account-information screen of merchant onboarding in protocol mode. The user enters the
 * holder name, ID card number and bank card number, picks a bank, its region and its branch, and
 * supplies six photos shown in a two-column grid. Every value lives in a MerchantDetailInfoModel
 * shared through the application object: initInfo and initViewFromCache copy it into the view
 * model and photo adapter, user input and child-activity results write back into it, and onPause
 * stores it again and saves it to cache. Typing a card number looks up the bank by card-bin prefix
 * and, after a one-second pause, asks the server whether the number is already in use. Fields that
 * were rejected earlier are drawn red, and checkSuccess will not let the screen finish while any
 * of them stays red.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.activity.PreviewAndResetPhotoActivity;
import com.torderel.openmerchantsdk.activity.bankbranch.OpenBankBranchActivity;
import com.torderel.openmerchantsdk.activity.choosebank.ChooseBankActivity;
import com.torderel.openmerchantsdk.activity.industrylicense.adapter.PhotoModelAdapter;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantProvinceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantProtocolAccountInfoBinding;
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
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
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

/**
 * @description: 账户信息活动页(协议模式)
 */
public class MerchantProtocolAccountInfoActivity extends OpenMerchantBaseActivity implements IHandleMessage {

    /**
     * mBinding : 使用databinding
     */
    private ActivityMerchantProtocolAccountInfoBinding mBinding;

    /**
     * mInfoModel : 获取商户基本信息模型
     */
    private MerchantDetailInfoModel mInfoModel;

    /**
     * mViewModel : 当前页面viewModel
     */
    private MerchantAccountInfoViewModel mViewModel;

    /**
     * mPhotoManager : 一个单例模式的照片管理类
     */
    private PhotoManager mPhotoManager;

    /**
     * Singleton location helper. It is used only while no bank region has been chosen, and it is
     * released in onDestroy.
     */
    private OpenMerchantLocationManager mLocationManager;

    //是否显示放大的证件照
    public ObservableField<Boolean> mIsBigPic = new ObservableField<>(false);

    /**
     * mClickPhotoModel : 页面上点击的图片模型，比如营业执照RV上面被点击的图片
     */
    private PhotoModel mClickPhotoModel;

    /**
     * mClickPhotoModelPos : 被点击图片位置
     */
    private int mClickPhotoModelPos;

    /**
     * mAdapter : RV适配器
     */
    private PhotoModelAdapter mAdapter;

    /**
     * 定位回调
     */
    private LocationCallBack mLocationCallBack;

    /**
     * mCurrentPhotoPath : OCR拍照后照片的保存路径
     */
    private String mCurrentPhotoPath;

    /**
     * mGrayTipColorStateList : 灰色文本颜色
     */
    private ColorStateList mGrayTipColorStateList;

    /**
     * Level argument passed to ChooseBankActivity when the bank list is opened from toBankName.
     */
    private static final String LEVEL_OTHER = "0";

    /**
     * Built in initData on the merchant list service. It is used both for the account-number
     * duplicate check and for turning coordinates into an address.
     */
    private MerchantSDKRepository mRepository;

    /**
     * Refers to the same view as mBinding.cardNumberEt, because both use the id card_number_et.
     * The code reaches that field through either reference.
     */
    private EditText mCardNumberEt;

    /**
     * Refers to the same view as mBinding.cardNumberRepeatIconTv. It is shown when the server
     * reports that the card number is already in use.
     */
    private ImageView mRepeatIconIv;

    /**
     * Used only to debounce the card-number duplicate check. It holds the activity through
     * WeakHandler and hands delayed messages to handleMessage.
     */
    private WeakHandler<MerchantProtocolAccountInfoActivity> mWeakHandler;

    /**
     * Card-bin table used for prefix lookup in setBankName. It can be null or empty if both
     * parsers fail, and setBankName then does nothing.
     */
    private List<CardbinModel> mCardbinModels;

    /**
     * The what code of the debounced verification message. A value equal to
     * REQUEST_CODE_PREV_PHOTO does not clash, since one is a message code and the other a request
     * code.
     */
    private static final int MESSAGE_CODE_VERIFY_BANK_NUM = 1;
    private static final int REQUEST_CODE_PREV_PHOTO = 2;
    /**
     * Delay in milliseconds before verification runs. Each keystroke removes the pending message
     * and posts a new one, so the server is asked only after one second without changes.
     */
    private static final int DELAY_MESSAGE = 1000;
    /**
     * Passed unchanged as the is_show_album query parameter to both OCR pages.
     */
    private int mShowAlbumFlag = -1 * 1000;


    /**
     * Starts this screen with no extras. All data comes from the application-wide detail model, so
     * nothing has to be passed in.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, MerchantProtocolAccountInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding supplies most views. The card number field and repeat icon are also looked
        // up directly with findViewById.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_protocol_account_info);
        mCardNumberEt = (EditText) findViewById(R.id.card_number_et);
        mRepeatIconIv = (ImageView) findViewById(R.id.card_number_repeat_icon_tv);

        // Exposes the activity to the layout, so the layout can call click handlers such as
        // toBankAddr and read mIsBigPic.
        mBinding.setAct(this);
        mBinding.bankAddrTcv.setTextLines(2);
        mBinding.bankBranchTcv.setTextLines(2);
        initToolbar();
        // initData must run before initViewFromCache, because the photo list reads mInfoModel.
        // setListener runs last, after the fields already hold their starting values.
        initData();
        initViewFromCache();
        setListener();
    }

    /**
     * Watches the name and ID fields. When the user edits one of them, its red "rejected" colour
     * is reset and its remark entry is dropped, so checkSuccess no longer blocks on that field.
     */
    private void setListener() {
        mBinding.etAccountName.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only edits made while the field has focus count. Text set by code while the
                // field is not focused, such as the OCR card number, leaves the red state and the
                // remark in place.
                if (mBinding.etAccountName.getEtContent().isFocused()) {
                    mBinding.etAccountName.setEtTxColorContent(mViewModel.mFirstFontColorStateList);
                    mInfoModel.remarkMap.remove("bankAccName");
                }
            }
        });
        mBinding.etAccountIdCard.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (mBinding.etAccountIdCard.getEtContent().isFocused()) {
                    mViewModel.textColorHeldIdCard.set(mViewModel.mFirstFontColorStateList);
                    mInfoModel.remarkMap.remove("agentCardNo");
                }
            }
        });
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_account_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Builds every helper, loads the shared model and fills the screen. The order matters: the
     * model and view model must exist before initInfo, and setCardbinName attaches its watcher
     * only after initInfo has written the stored card number.
     */
    private void initData() {
        mWeakHandler = new WeakHandler<>(this);
        mGrayTipColorStateList = this.getResources().getColorStateList(R.color.gray_tip_text);
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        // Reads the detail model held by the application. This object is edited in place for as
        // long as the screen is shown.
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mViewModel = new MerchantAccountInfoViewModel(this);
        mBinding.setModel(mViewModel);
        mPhotoManager = PhotoManager.getInstance();
        mLocationManager = OpenMerchantLocationManager.getInstance();
        // Two columns for the six photo tiles, giving three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mBinding.photoRv.setLayoutManager(layoutManager);
        initCardbin();
        initInfo();
        setCardbinName();
        initLocation();
    }


    /**
     * Loads the card-bin table from the bundled asset open_merchant_card.json. If CardBinHelper
     * returns null, BankDataHelper parses the same asset instead.
     */
    private void initCardbin() {
        CardbinListModel cardbinListModel = CardBinHelper.getInstance().parseCardBinJson(mContext, "open_merchant_card.json");
        if (cardbinListModel != null) {
            mCardbinModels = cardbinListModel.getBinList();
        } else {
            //解析失败时改用备用的json解析
            mCardbinModels = BankDataHelper.parseCardBinJson("open_merchant_card.json", this);
        }
    }

    /**
     * Copies the stored values into the view model and text fields, then colours each field. A
     * field is red if its remark did not pass. Otherwise it uses the normal colour when filled, or
     * the hint colour when empty and showing a "choose…" placeholder.
     */
    private void initInfo() {
        Resources resources = this.getResources();
        mViewModel.textAccountName.set(mInfoModel.getBankAccName());
        mViewModel.textAccountIdCard.set(mInfoModel.getAgentCardNo());
        // This runs before the card-number watcher is attached, so setting the text here does not
        // clear the bankAccout remark, reset the red colour or schedule a server check.
        mCardNumberEt.setText(mInfoModel.getBankAccout());
        // Restores the duplicate flag saved by an earlier server check. The check is not run again
        // until the number is edited.
        if (mInfoModel.isBankAccoutRepeat()) {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
        }
        // Region text and colour are set only when a region name is stored. Otherwise the layout
        // keeps its defaults until a location lookup or a region choice fills them.
        if (CustomUtil.checkString(mInfoModel.getBankRegionName())) {
            mViewModel.textBankAddr.set(mInfoModel.getBankRegionName());
            mViewModel.textColorBankAddr.set(getResources().getColorStateList(R.color.gray_deep_text));
        }

        if (!mInfoModel.isRemarkPass("bankAccName"))
            mBinding.etAccountName.setEtTxColorContent(mViewModel.mRedColorStateList);
        if (!mInfoModel.isRemarkPass("agentCardNo")) {
            mViewModel.textColorHeldIdCard.set(mViewModel.mRedColorStateList);
        }
        // The card number field is coloured directly, not through the view model. checkSuccess
        // therefore reads its colour back with getTextColors.
        if (!mInfoModel.isRemarkPass("bankAccout"))
            mBinding.cardNumberEt.setTextColor(mViewModel.mRedColorStateList);

        String bankName = mInfoModel.getBankName();
        if (CustomUtil.checkString(bankName)) {
            mViewModel.textBankName.set(bankName);
        } else {
            String chooseBankName = resources.getString(R.string.choose_bank_name);
            mViewModel.textBankName.set(chooseBankName);
        }
        if (!mInfoModel.isRemarkPass("bankName")) {
            mViewModel.textColorBankName.set(mViewModel.mRedColorStateList);
        } else {
            mViewModel.textColorBankName.set(CustomUtil.checkString(bankName) ?
                    mViewModel.mFirstFontColorStateList :
                    mViewModel.mHintColorStateList);
        }

        // This runs after the grey colour set above, so a rejected region stays red even when its
        // name is filled.
        if (!mInfoModel.isRemarkPass("bankRegionCode"))
            mViewModel.textColorBankAddr.set(mViewModel.mRedColorStateList);

        String branchName = mInfoModel.getUnionName();
        if (CustomUtil.checkString(branchName)) {
            mViewModel.textBankBranch.set(branchName);
        } else {
            String chooseBranchName = resources.getString(R.string.choose_bank_branch);
            mViewModel.textBankBranch.set(chooseBranchName);
        }

        if (!mInfoModel.isRemarkPass("unionNo")) {
            mViewModel.textColorBankBranch.set(mViewModel.mRedColorStateList);
        } else {
            mViewModel.textColorBankBranch.set(CustomUtil.checkString(branchName) ?
                    mViewModel.mFirstFontColorStateList :
                    mViewModel.mHintColorStateList);
        }
    }

    /**
     * Fills the bank region from the device location only if no region is stored. If the manager
     * already holds a latitude, the location request is skipped and address lookup starts straight
     * away with the cached coordinates.
     */
    private void initLocation() {
        mLocationCallBack = new LocationCallBack();
        if (TextUtils.isEmpty(mInfoModel.getBankRegionName())) {
            if (TextUtils.isEmpty(mLocationManager.getLatitude())) {
                mLocationManager.requestLocation(this, mLocationCallBack);
            } else {
                mLocationCallBack.showLatitudeAndLongtitude(mLocationManager.getLatitude(),
                        mLocationManager.getLongtitude());
            }
        }
    }

    /**
     * Builds the photo list in a fixed order: 0 bank card, 1 agent protocol, 2 handheld ID, 3 ID
     * front, 4 ID back, 5 opening permit. checkSuccess reads the photos by these indices, so
     * changing the order changes which photo each check tests.
     */
    private void initViewFromCache() {
        PhotoModel bankCardModel = updateBankCardPhoto();
        PhotoModel agentProtocolModel = updateAgentProtocolPhoto();
        PhotoModel agentCardIdModel = updateAgentCardIdPhoto();
        PhotoModel agentPhotoModelPre = updateAgentPrePhoto();
        PhotoModel agentPhotoModelBack = updateAgentBackPhoto();
        PhotoModel openPermitModel = updateOpenPermit();

        List<PhotoModel> photoModelList = new ArrayList<>();
        Collections.addAll(photoModelList, bankCardModel, agentProtocolModel,
                agentCardIdModel, agentPhotoModelPre, agentPhotoModelBack, openPermitModel);
        mAdapter = new PhotoModelAdapter(photoModelList);

        //设置RV适配器监听
        mAdapter.setOnClickListener(new PhotoClickListener());

        mBinding.photoRv.setAdapter(mAdapter);
    }

    /**
     * @description: 图片RV的点击监听，已有照片时进入预览页，否则去拍照
     */
    private class PhotoClickListener implements PhotoModelAdapter.OnClickListener {
        @Override
        public void onClick(int pos, PhotoModel model) {
            mClickPhotoModel = model;
            mClickPhotoModelPos = pos;
            if (mPhotoManager.checkNeedShowPrevPhoto(model)) {
                PreviewAndResetPhotoActivity.navigate(MerchantProtocolAccountInfoActivity.this,
                        model, REQUEST_CODE_PREV_PHOTO);
            } else {
                takePhotoPermission();
            }
        }
    }

    /**
     * EasyPermissions calls this method again by itself once request 123 has been granted, so the
     * photo flow continues without another tap.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(123)
    private void takePhotoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, perms)) {
            // Chooses how to take the photo for the tapped tile. ID front and back go to the
            // ID-card OCR page and the bank card goes to the bank OCR page, as decided by
            // PhotoManager. The handheld ID photo opens the camera without the album, and every
            // other tile opens the camera with the album.
            if (mPhotoManager.isNeedNavigateToOcrIdCardPage(mClickPhotoModel.photoNameKey)) {
                takePhotoByOcrIdCard();
            } else if (mPhotoManager.isNeedNavigateToOcrBankPage(mClickPhotoModel.photoNameKey)) {
                takePhotoFromOcr();
            } else if (TextUtils.equals(mClickPhotoModel.photoNameKey, "PHOTOAGENTCARDID")) {
                takePhotoOrCallery(false, false);
            } else {
                takePhoto();
            }
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    123, perms);
        }

    }

    /**
     * Opens the in-app camera with album access turned on.
     */
    private void takePhoto() {
        takePhotoOrCallery(false, true);
    }

    /**
     * Hides the enlarged photo overlay. It is called from the layout, which is why it takes a
     * View.
     */
    public void cancle(View view) {
        mIsBigPic.set(false);
    }

    /**
     * @param drawable 被点击大小图显示
     * @description: 放大显示点击后的证件照
     */
    public void toBigPic(Drawable drawable) {
        mIsBigPic.set(true);
        mViewModel.pic.set(drawable);
    }

    /**
     * Writes the three text fields and every photo that has a path into the shared model, then
     * saves the model to the cache under the merchant mobile number.
     */
    private void saveMerchantDetailModelToCache() {
        mInfoModel.setBankAccName(mBinding.etAccountName.getText());
        mInfoModel.setAgentCardNo(mBinding.etAccountIdCard.getText());
        mInfoModel.setBankAccout(mCardNumberEt.getText().toString().trim());

        HashMap<String, PhotoModel> photoModelMap = mInfoModel.getPhotoModels();
        List<PhotoModel> photoModelList = mAdapter.getModelList();
        for (PhotoModel photoModel : photoModelList) {
            // Only photos that actually have a path are stored, so empty placeholder tiles do not
            // overwrite entries already in the map.
            if (mPhotoManager.isContainPhotoPath(photoModel)) {
                photoModelMap.put(photoModel.photoNameKey, photoModel);
            }
        }
        //保存商户基本信息到缓存中
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, this);
    }

    /**
     * Validates in a fixed order and shows a toast for the first failure: required photos, empty
     * and malformed text fields, bank, region and branch, photos whose status is 1, and finally
     * fields still coloured red. The photo at index 2, the handheld ID, is not among the required
     * photos.
     */
    private boolean checkSuccess() {
        List<PhotoModel> photoModelList = mAdapter.getModelList();

        if (!mPhotoManager.isContainPhotoPath(photoModelList.get(0))) {
            displayToast(R.string.open_merchant_upload_bank_positive_photo);
            return false;
        }
        if (!mPhotoManager.isContainPhotoPath(photoModelList.get(1))) {
            displayToast(R.string.open_merchant_upload_agent_protocol);
            return false;
        }

        if (!mPhotoManager.isContainPhotoPath(photoModelList.get(3))) {
            displayToast(R.string.open_merchant_upload_agent_id_pre);
            return false;
        }

        if (!mPhotoManager.isContainPhotoPath(photoModelList.get(4))) {
            displayToast(R.string.open_merchant_upload_agent_id_back);
            return false;
        }

        if (!mPhotoManager.isContainPhotoPath(photoModelList.get(5))) {
            displayToast(R.string.open_merchant_permit_license);
            return false;
        }

        if (TextUtils.isEmpty(mBinding.etAccountName.getText())) {
            displayToast("请输入开户名");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.etAccountIdCard.getText())) {
            displayToast(R.string.open_merchant_input_id_card);
            return false;
        }

        if (!CustomUtil.checkIdCard(mBinding.etAccountIdCard.getText())) {
            displayToast(R.string.error_id_card_format);
            return false;
        }

        if (TextUtils.isEmpty(mBinding.cardNumberEt.getText().toString().trim())) {
            displayToast(R.string.open_merchant_bank_account);
            return false;
        }

        if (!CustomUtil.checkBankCard(mCardNumberEt.getText().toString().trim())) {
            displayToast(R.string.error_merchant_bank_account);
            return false;
        }

        if (TextUtils.isEmpty(mInfoModel.getBankName())) {
            displayToast(R.string.open_merchant_input_bank_name);
            return false;
        }

        if (TextUtils.isEmpty(mInfoModel.getBankRegionName())) {
            displayToast(R.string.open_merchant_input_local_location);
            return false;
        }

        if (TextUtils.isEmpty(mInfoModel.getUnionName())) {
            displayToast(R.string.open_merchant_bank_branch);
            return false;
        }

        // Checks photo status after the path checks. A tile can have a path and still block
        // finishing while its status is 1, until it is picked again.
        for (PhotoModel photoModel : photoModelList) {
            if (1 == photoModel.status) {
                displayToast("请重新选取图片");
                return false;
            }
        }

        // These checks compare references, not colours. A field counts as rejected only while it
        // holds the exact mRedColorStateList object that initInfo set, and the watchers or choice
        // results swap in other objects once the user fixes the field.
        if (mViewModel.mRedColorStateList == mBinding.etAccountName.getTxColorStateList()) {
            displayToast("请重新输入开户名");
            return false;
        }

        if (mViewModel.mRedColorStateList == mViewModel.textColorHeldIdCard.get()) {
            displayToast("请重新输入身份证号");
            return false;
        }

        if (mViewModel.mRedColorStateList == mBinding.cardNumberEt.getTextColors()) {
            displayToast("请重新输入银行卡号");
            return false;
        }

        if (mViewModel.mRedColorStateList == mViewModel.textColorBankName.get()) {
            displayToast("请重新选择银行名称");
            return false;
        }

        if (mViewModel.mRedColorStateList == mViewModel.textColorBankAddr.get()) {
            displayToast("请重新选择所在地");
            return false;
        }

        if (mViewModel.mRedColorStateList == mViewModel.textColorBankBranch.get()) {
            displayToast("请重新选择开户支行");
            return false;
        }

        return true;
    }


    /**
     * @description: 处理所在地、银行、支行选择及拍照、预览页面的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored unless they are RESULT_OK. The request codes are: 1005 region
        // choice, 1007 bank choice, 1000 camera photo, REQUEST_CODE_PREV_PHOTO preview reset, and
        // 1001 branch choice.
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1005:
                    DetailAreaModel detailAreaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    mViewModel.textBankAddr.set(detailAreaModel.getFullName());
                    mViewModel.textColorBankAddr.set(getResources().getColorStateList(R.color.gray_deep_text));
                    // A new region clears the chosen branch, because the branch list is looked up
                    // by region code and bank code together.
                    mInfoModel.setBankRegionCode(detailAreaModel.getDistrictCode());
                    mInfoModel.setBankRegionName(detailAreaModel.getFullName());
                    mInfoModel.remarkMap.remove("bankRegionCode");
                    clearBankBranchData();
                    break;
                case 1007:
                    BankModel bankModel = (BankModel) data.getSerializableExtra("bank_model");
                    mViewModel.textBankName.set(bankModel.getBankName());
                    mViewModel.textColorBankName.set(getResources().getColorStateList(R.color.gray_deep_text));
                    mInfoModel.setBankName(bankModel.getBankName());
                    mInfoModel.setCollectBankCode(bankModel.getBankCode());
                    mInfoModel.remarkMap.remove("bankName");
                    clearBankBranchData();
                    break;
                case 1000:
                    // The camera returns the file path and a source tag, and compressBitmap writes
                    // both into the tapped tile.
                    String path = data.getStringExtra("key_path_photo_file");
                    String source = data.getStringExtra("source_photo");
                    compressBitmap(path, source);
                    break;
                case REQUEST_CODE_PREV_PHOTO:
                    // Returning from the preview page clears the tapped tile's local and network
                    // paths and its status, then starts the capture flow again for the same tile.
                    mClickPhotoModel.isPathFromNet = false;
                    mClickPhotoModel.setBmpPath("");
                    mClickPhotoModel.networkPath = "";
                    mClickPhotoModel.status = 0;
                    mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
                    takePhotoPermission();
                    break;
                case 1001:
                    BankBranchModel bankBranchModel = (BankBranchModel) data.getSerializableExtra("bank_model");
                    mViewModel.textBankBranch.set(bankBranchModel.getUnionName());
                    mViewModel.textColorBankBranch.set(getResources().getColorStateList(R.color.gray_deep_text));
                    mInfoModel.setUnionName(bankBranchModel.getUnionName());
                    mInfoModel.setUnionNo(bankBranchModel.getUnionNo());
                    mInfoModel.remarkMap.remove("unionNo");
                    break;
            }
        }
    }

    /**
     * Empties both the shown and the stored branch. The grey tip colour is not the red object, so
     * this never blocks checkSuccess.
     */
    private void clearBankBranchData() {
        mViewModel.textBankBranch.set("");
        mViewModel.textColorBankBranch.set(mGrayTipColorStateList);
        mInfoModel.setUnionName("");
        mInfoModel.setUnionNo("");
    }

    /**
     * @param path   照片路径
     * @param source 照片来源
     * @description: 压缩照片并用新路径更新被点击的图片模型
     */
    private void compressBitmap(final String path, final String source) {
        // Runs compression through PhotoManager. On success the original file is deleted and the
        // tile points at the compressed file. On failure the tile keeps the uncompressed path, so
        // a photo is recorded either way.
        mPhotoManager.compressPhotoModel(mContext, path, new PhotoManager.ICompressPhotoListener() {
            @Override
            public void onCompressFailed() {
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, path, source);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }

            @Override
            public void onCompressSuccess(String filePath) {
                debug.DebugLog.deleteFile(path);
                mPhotoManager.updatePhotoModelByNewPath(mClickPhotoModel, filePath, source);
                mAdapter.updateModel(mClickPhotoModelPos, mClickPhotoModel);
            }
        });
    }

    /**
     * Receives location results in two steps. First the coordinates come in and are saved to the
     * model, then an address lookup is requested, and its result fills the bank region.
     */
    private class LocationCallBack implements OpenMerchantLocationManager.ILocationCallback {

        //根据经纬度获取到地址
        @Override
        public void showAddressByLatitudeAndLongtitude(LocationModel locationModel, String error) {
            // A null model means the lookup failed. The error is shown only when it is non-empty,
            // and the region stays unset.
            if (locationModel == null) {
                if (!TextUtils.isEmpty(error)) {
                    displayToast(error);
                }
                return;
            }
            // Does not overwrite a region that the user chose while the lookup was still running.
            if (!TextUtils.isEmpty(mInfoModel.getBankRegionName())) {
                return;
            }
            // Joins province, city and district with no separators. For example, "A", "B" and "C"
            // become "ABC". Only the district code is stored as the region code.
            String local = String.format(Locale.CHINA, "%s%s%s",
                    locationModel.getProvName(), locationModel.getCityName(), locationModel.getDistrictName());
            String localCode = locationModel.getDistrictCode();
            mInfoModel.setBankRegionCode(localCode);
            mInfoModel.setBankRegionName(local);
            mViewModel.textBankAddr.set(local);
            mViewModel.textColorBankAddr.set(getResources().getColorStateList(R.color.gray_deep_text));
        }

        //获取到经纬度
        @Override
        public void showLatitudeAndLongtitude(String latitude, String longitude) {
            if (mInfoModel != null) {
                mInfoModel.setLatitude(latitude);
                mInfoModel.setLongitude(longitude);
            }

            //根据经纬度请求地址
            mLocationManager.requestAddressByLatitudeAndLongtitude(mRepository, latitude, longitude, mLocationCallBack);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        //验证卡号是否重复
        if (MESSAGE_CODE_VERIFY_BANK_NUM == msg.what) {
            // The watcher posts this message even when the field has been cleared, so an empty
            // number is filtered out here before any request is made.
            if (!TextUtils.isEmpty(mCardNumberEt.getText().toString().trim())) {
                requestVerifyAcctNo();
            }
        }
    }

    private void requestVerifyAcctNo() {
        // Sends the merchant id and the trimmed card number on the io scheduler and handles the
        // reply on the main thread, because the reply changes views.
        mRepository.verifyAcctNo(mInfoModel.getMerchantId(), mCardNumberEt.getText().toString().trim())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse<Boolean>>() {
                    @Override
                    public void accept(ApiResponse<Boolean> response) throws Exception {
                        Boolean verified = response.data;
                        // A null data field means the server did not answer the question. The
                        // return message and code are shown together, for example "msg[code]".
                        if (verified == null) {
                            String displayMessage = String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode);
                            displayToast(displayMessage);
                            return;
                        }
                        // True means the number is not used elsewhere. The result is stored in the
                        // model as well, so initInfo can restore the repeat icon later.
                        if (verified) {
                            mRepeatIconIv.setVisibility(View.GONE);
                            mInfoModel.setBankAccoutRepeat(false);
                        } else {
                            mRepeatIconIv.setVisibility(View.VISIBLE);
                            mInfoModel.setBankAccoutRepeat(true);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        displayToastByNetworkError();
                    }
                });
    }

    /**
     * Attached after initInfo. Every later change, typed or set by OCR, resets the field's colour,
     * drops its remark, looks up the bank, and restarts the one-second verification delay.
     */
    private void setCardbinName() {
        mCardNumberEt.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mCardNumberEt.setTextColor(mViewModel.mFirstFontColorStateList);
                mInfoModel.remarkMap.remove("bankAccout");
                mWeakHandler.removeMessage(MESSAGE_CODE_VERIFY_BANK_NUM);
                String cardNumber = s.toString();
                if (cardNumber.length() > 0) {
                    setBankName(cardNumber);
                }
                mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_VERIFY_BANK_NUM, DELAY_MESSAGE);
            }
        });
    }

    /**
     * Looks up the bank by card-bin prefix. Each bin entry can hold several prefixes separated by
     * ";". For example, "622202;622208" matches a card starting with 6222081, which sets the bank
     * code, the bank name and a normal colour.
     */
    private void setBankName(String cardNumber) {
        if (mCardbinModels != null && mCardbinModels.size() > 0) {
            for (CardbinModel cardbinModel : mCardbinModels) {
                String[] binNums = cardbinModel.getBinNum().split(";");
                for (String binNum : binNums) {
                    if (cardNumber.startsWith(binNum)) {
                        mInfoModel.setCollectBankCode(cardbinModel.getBankCode());
                        mInfoModel.setBankName(cardbinModel.getBankName());
                        mViewModel.textBankName.set(cardbinModel.getBankName());
                        mViewModel.textColorBankName.set(getResources().getColorStateList(R.color.gray_deep_text));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reuses the shared "next" menu but sets its title to "finish", because this screen ends the
     * flow instead of moving to another page.
     */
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
        //销毁定位，否则浪费资源
        mLocationManager.onDestory();
    }

    /**
     * The screen closes only if checkSuccess passes. The data itself is saved by onPause, which
     * also runs when the activity finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            if (checkSuccess()) {
                finish();
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Saves on every pause, not just on finish, so input survives leaving the screen for
        // camera, OCR or chooser pages, and also when the process is killed while in the
        // background.
        super.onPause();
        HashMap<String, PhotoModel> photoModelMap = mInfoModel.getPhotoModels();
        List<PhotoModel> photoModelList = mAdapter.getModelList();
        for (PhotoModel photoModel : photoModelList) {
            photoModelMap.put(photoModel.photoNameKey, photoModel);
        }

        mInfoModel.setBankAccName(mBinding.etAccountName.getText());
        mInfoModel.setAgentCardNo(mBinding.etAccountIdCard.getText());
        mInfoModel.setBankAccout(mCardNumberEt.getText().toString().trim());
        ((IGetOpenMerchantSdkApplication) getApplication())
                .getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);
        saveMerchantDetailModelToCache();
    }

    /**
     * Opens the province chooser. Its result comes back as request 1005.
     */
    public void toBankAddr(View view) {
        OpenMerchantProvinceActivity.showForResult(this, 1005);
    }

    /**
     * A branch can be chosen only after both a region code and a bank code are known, since the
     * branch page is filtered by both.
     */
    public void toBankBranch(View view) {
        if (TextUtils.isEmpty(mInfoModel.getBankRegionCode())) {
            displayToast("请先选择所在地");
            return;
        }
        if (TextUtils.isEmpty(mInfoModel.getCollectBankCode())) {
            displayToast("请先选择银行名称");
            return;
        }
        OpenBankBranchActivity.navigateForResult(this, 1001, mInfoModel.getBankRegionCode(), mInfoModel.getCollectBankCode());
    }

    /**
     * Opens the bank list. Its result comes back as request 1007.
     */
    public void toBankName(View view) {
        ChooseBankActivity.navigateForResult(this, 1007, LEVEL_OTHER);
    }


    /**
     * Reserves a save path for the tapped tile, then opens the ID-card OCR page through the URI
     * dispatcher. Results come back through handleOcr. A failure callback from the page has no
     * effect.
     */
    private void takePhotoByOcrIdCard() {
        try {
            // On IOException no save path is available, so the OCR page is not opened.
            mCurrentPhotoPath = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey);
        } catch (IOException e) {
            com.orhanobut.logger.Logger.e(e.getLocalizedMessage());
            return;
        }
        UriRequest request = UriRequest.create("torderel://openMerchant.ocr", this);
        // The ID front tile sends IDCARDPRE and every other tile sends IDCARDBAK. The match
        // ignores case.
        String photoName = "PHOTOAGENTCARDPRE".equalsIgnoreCase(mClickPhotoModel.photoNameKey) ? "IDCARDPRE" : "IDCARDBAK";
        request.appendQueryParameter2("imageName", photoName);
        request.appendQueryParameter2("titleName", PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        request.appendQueryParameter2("photoFilePath", mCurrentPhotoPath);
        request.appendIntQueryParameter("is_show_album", mShowAlbumFlag);
        UriDispatcher.dispatchWithCallback(request, new UriCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                handleOcr(jsonObject);
            }

            @Override
            public void onFailed(BaseException e) {

            }
        });
    }

    /**
     * The OCR page may instead ask for the in-app camera, without the album or with it. Otherwise
     * the front side fills the ID number, gender, birth date and address, and the back side fills
     * the validity period with dots removed, for example "1.2.3" becomes "123". The saved image is
     * then compressed into the tile.
     */
    private void handleOcr(JSONObject jsonObject) {
        try {
            if (jsonObject.optBoolean("is_need_jump_openmerchant_camera")) {
                takePhotoOrCallery(false, false);//OCR不使用相册
                return;
            }
            if (jsonObject.optBoolean("is_need_jump_openmerchant_camera_callery")) {
                takePhotoOrCallery(true, true);//使用相册
                return;
            }
            if (TextUtils.equals(mClickPhotoModel.photoNameKey, "PHOTOAGENTCARDPRE")) {
                String agentCardIdOcr = jsonObject.getString("id_card_number");
                String agentGender = jsonObject.getString("sex");
                String agentBirthDate = jsonObject.getString("date");
                String agentCardIdAdd = jsonObject.getString("address");
                mInfoModel.setAgentCardIdOCR(agentCardIdOcr);
                mInfoModel.setAgentGender(agentGender);
                mInfoModel.setAgentBirthDate(agentBirthDate);
                mInfoModel.setAgentCardIdAdd(agentCardIdAdd);
                // Fills the ID field from OCR. The field's focus guard keeps this text from
                // clearing a rejected ID remark.
                mBinding.etAccountIdCard.setEtTxContent(agentCardIdOcr);
            } else {
                String agentPeriodValidity = jsonObject.getString("validity");
                com.orhanobut.logger.Logger.d("身份证有效期= " + agentPeriodValidity);
                mInfoModel.setAgentPeriodValidity(agentPeriodValidity.replaceAll("\\.", ""));
            }
            // Compression is skipped when a JSON read has thrown, because the catch block is
            // reached first.
            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                compressBitmap(mCurrentPhotoPath, "4");
            }
        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e.getLocalizedMessage());
        }
    }

    /**
     * Same flow as takePhotoByOcrIdCard, for the bank card page. It reads only the card number
     * from the result and then clears the branch, since the bank may have changed.
     */
    private void takePhotoFromOcr() {
        try {
            mCurrentPhotoPath = MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        UriRequest request = UriRequest.create("torderel://openMerchant.ocrBank", this);
        request.appendQueryParameter2("imageName", PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey));
        request.appendQueryParameter2("photoFilePath", mCurrentPhotoPath);
        request.appendIntQueryParameter("is_show_album", mShowAlbumFlag);
        UriDispatcher.dispatchWithCallback(request, new UriCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject.optBoolean("is_need_jump_openmerchant_camera")) {
                        takePhotoOrCallery(false, false);//OCR不使用相册
                        return;
                    }
                    if (jsonObject.optBoolean("is_need_jump_openmerchant_camera_callery")) {
                        takePhotoOrCallery(true, true);//使用相册
                        return;
                    }
                    String bankNumber = jsonObject.getString("cardNum");
                    String bankAccName = jsonObject.getString("cardName");
                    String bankName = jsonObject.getString("bankName");
                    mInfoModel.setBankAccoutOCR(bankNumber);
                    // Setting the text fires the card-number watcher, which looks up the bank by
                    // bin and schedules the duplicate check.
                    mCardNumberEt.setText(bankNumber);
                    clearBankBranchData();
                } catch (JSONException e) {
                    com.orhanobut.logger.Logger.e(e.getLocalizedMessage());
                }
                // Unlike the ID flow, this sits outside the try block, so the saved photo is
                // compressed even when a field is missing from the result.
                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    compressBitmap(mCurrentPhotoPath, "4");
                }
            }

            @Override
            public void onFailed(BaseException e) {
                displayToast("银行卡数据获取失败");
            }
        });
    }

    /**
     * Opens the in-app camera with a fresh save path and the tile's title, using request code
     * 1000. isCallery and showAlbum are passed through unchanged, and a failure to create the file
     * is shown as a toast.
     */
    private void takePhotoOrCallery(boolean isCallery, boolean showAlbum) {
        try {
            CameraActivity.navigateForResult(this, 1000,
                    MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(this, mInfoModel.getMchtMobile(), mClickPhotoModel.photoNameKey),
                    PhotoModel.TITLE_MAP.get(mClickPhotoModel.photoNameKey), isCallery, showAlbum);
        } catch (IOException e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
            Toast.makeText(mContext, "无法创建照片文件，请检查存储空间", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each update method below reuses the cached photo for its key, or a new empty one. It always
     * resets the placeholder image and key, so a stored path and status survive while the
     * appearance comes from the code.
     */
    private PhotoModel updateAgentBackPhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("PHOTOAGENTCARDBAK");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_id_card_negative;
        photoModel.photoNameKey = "PHOTOAGENTCARDBAK";
        return photoModel;
    }

    private PhotoModel updateAgentCardIdPhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("PHOTOAGENTCARDID");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_bank_card_positive;
        photoModel.photoNameKey = "PHOTOAGENTCARDID";
        // Only the handheld ID and opening permit tiles carry a description text.
        photoModel.description = this.getResources().getString(R.string.tip_protocol_handheld_id_card_no);
        return photoModel;
    }

    private PhotoModel updateAgentProtocolPhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("PHOTOAGENTPROTOCOL");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_bank_card_positive;
        photoModel.photoNameKey = "PHOTOAGENTPROTOCOL";
        return photoModel;
    }

    private PhotoModel updateAgentPrePhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("PHOTOAGENTCARDPRE");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_id_card_positive;
        photoModel.photoNameKey = "PHOTOAGENTCARDPRE";
        return photoModel;
    }

    private PhotoModel updateBankCardPhoto() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("BUSINESSBANKCARD");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_bank_card_positive;
        photoModel.photoNameKey = "BUSINESSBANKCARD";
        return photoModel;
    }

    private PhotoModel updateOpenPermit() {
        PhotoModel photoModel = mInfoModel.getPhotoModels().get("OPENPERMITLICENCE");
        if (photoModel == null) {
            photoModel = new PhotoModel();
        }
        photoModel.resId = R.drawable.icn_add_bank_card_positive;
        photoModel.photoNameKey = "OPENPERMITLICENCE";
        photoModel.description = mContext.getResources().getString(R.string.tip_opening_certificate_photo);
        return photoModel;
    }

}
