/*
 * Drives the cashbox version of the merchant business-info step: it shows the merchant's short
 * name, business region, detail address, business range and a shop-photo prompt, all read from the
 * MerchantDetailInfoModel held by the SDK application. The region comes from the cached model,
 * from a device location that is reverse-geocoded, or from the province picker; the business range
 * comes from the MCC picker. Each picker result flows back through onActivityResult into the view
 * model and the shared info model. Tapping Next queues a delayed handler message whose handling
 * validates every field and only then opens the legal-person account screen. The model is written
 * back to the application and the local cache on every pause and reloaded on every resume.
 */
package com.torderel.openmerchantsdk.activity.merchantbusinessinfo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity;
import com.torderel.openmerchantsdk.activity.merchantaccountinfo.MerchantLegalPersonAccountInfoActivity;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantMccSortActivity;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantProvinceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessInfoCashboxBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.OpenMerchantLocationManager;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.model.SensitiveModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel;

import io.reactivex.functions.Consumer;

import logging.AppLogger;

import java.util.HashMap;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OpenMerchantBusinessInfoCashboxActivity extends OpenMerchantBaseActivity implements IHandleMessage {

    /**
     * Joins province, city and district with no separator, so "P", "C", "D" become "PCD".
     */
    private static final String ADDRESS_FORMAT = "%s%s%s";
    private ActivityMerchantBusinessInfoCashboxBinding mBinding;
    private MerchantSDKRepository mRepository;
    private MerchantBusinessInfoViewModel mViewModel;
    /**
     * Normal text colour; handleMessage compares the address field's colour with it to tell a
     * still-rejected address from an accepted one.
     */
    public int mFirstFontColor;
    /**
     * Colour used to mark the detail address as not passing review.
     */
    public int mRedColor;

    //业主缓存信息
    private MerchantDetailInfoModel mInfoModel;
    /**
     * Location lookups for prefilling the business region when the cached model has none.
     */
    private OpenMerchantLocationManager mLocationManager;
    private OpenMerchantLocationManager.ILocationCallback mLocationCallBack;

    //消息处理
    private WeakHandler<OpenMerchantBusinessInfoCashboxActivity> mWeakHandler;
    /**
     * What identifies the deferred Next-button check in the handler queue.
     */
    private static final int MESSAGE_CODE_CLICK_MENU = 1;
    private CompositeDisposable mCompositeDisposable;
    private MerchantSDKRepository mMerchantSDKRepository;
    private PhotoManager mPhotoManager;
    private String mShopPhotoPromptText;

    /**
     * Longest detail address accepted, so 50 characters pass and 51 are rejected.
     */
    private static final int MAX_LENGTH_ADDRESS = 50;
    private static final int DELAY_TIME = 100;

    /**
     * The order matters: the view model must exist before initViewByCache writes into it, and
     * initData must load mInfoModel before the cache is read. The text listener is attached last,
     * after the cached address is filled in, so loading it does not count as an edit that would
     * clear the red review mark and its remark.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityMerchantBusinessInfoCashboxBinding) DataBindingUtil.setContentView(this, R.layout.activity_merchant_business_info_cashbox);
        mBinding.setAct(this);
        mShopPhotoPromptText = getResources().getString(R.string.error_shop_pic);
        mPhotoManager = PhotoManager.getInstance();

        mViewModel = new MerchantBusinessInfoViewModel(this);
        mBinding.ttiAddr.setTextLines(2);
        mBinding.ttiBusinessRange.setTextLines(2);
        initToolbar();
        initData();
        initViewByCache();
        mBinding.setModel(mViewModel);
        setListener();
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    /**
     * Closes this screen when the open-merchant success broadcast arrives, comparing the action
     * without regard to case.
     */
    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        String action = intent.getAction();
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(action)) {
            finish();
        }
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_merchant_business_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Loads the shared info model from the application and builds the repository that the location
     * lookup and sensitive-word check use.
     */
    private void initData() {
        mWeakHandler = new WeakHandler<>(this);
        mLocationManager = OpenMerchantLocationManager.getInstance();
        mLocationCallBack = new LocationCallBack();
        mFirstFontColor = ContextCompat.getColor(mContext, R.color.gray_deep_text);
        mRedColor = ContextCompat.getColor(mContext, R.color.red_badge);
        mBinding.tetDetailAddr.setEllipsizeEnd();
        //业主模型
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * 根据缓存初始化界面
     */
    private void initViewByCache() {
        mBinding.teiMerchantSimpleName.setEtTxContent(mInfoModel.getMchtSimpleName());
        mBinding.tetDetailAddr.setEtTxContent(mInfoModel.getBusinessAddress());
        //地址相关
        initLocation();
        showRangeBusinessByCache();
        // An address whose review remark did not pass is drawn red, and that red colour is what
        // later blocks Next.
        if (!mInfoModel.isRemarkPass("businessAddress")) {
            mBinding.tetDetailAddr.setTxColor(mRedColor);
        } else {
            mBinding.tetDetailAddr.setTxColor(mFirstFontColor);
        }
        // The short name is shown read-only here.
        mBinding.teiMerchantSimpleName.getEdtText().setEnabled(false);

    }

    /**
     * 地址相关
     */
    private void initLocation() {
        // A region already in the cache wins and no location request is made.
        if (!TextUtils.isEmpty(mInfoModel.getBusinessRegionTxt())) {
            showLocationAddr(mInfoModel.getBusinessRegionTxt(), mInfoModel.getBusinessRegionCode());
            AppLogger.log("DistrictCode =" + mInfoModel.getBusinessRegionCode());
            return;
        }
        // With no stored latitude a fresh fix is requested. Otherwise the stored coordinates go
        // straight to the callback, which starts the reverse-geocode step.
        if (TextUtils.isEmpty(mLocationManager.getLatitude())) {
            mLocationManager.requestLocation(this, mLocationCallBack);
        } else {
            mLocationCallBack.showLatitudeAndLongtitude(mLocationManager.getLatitude(), mLocationManager.getLongtitude());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.next, menu);
        return true;
    }

    /**
     * The Next item does not validate at once. The pending menu message is removed and a new one
     * is queued after DELAY_TIME (100 ms), and handleMessage runs the checks when it arrives.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == R.id.next) {
            mWeakHandler.removeMessage(MESSAGE_CODE_CLICK_MENU);
            mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_CLICK_MENU, DELAY_TIME);
        }
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_CODE_CLICK_MENU:
                // The checks run in a fixed order and stop at the first failure with one toast.
                // The order is: region chosen, detail address filled, at most 50 characters,
                // business range chosen, address no longer red, no photo needing re-selection,
                // business range no longer flagged. A field still showing its hint text counts as
                // empty.
                if (!CustomUtil.checkString(mBinding.ttiAddr.getTvContentText())
                        || getResources().getString(R.string.hint_addr).equals(mBinding.ttiAddr.getTvContentText())) {
                    displayToast(R.string.error_addr);
                    return;
                }

                String address = mBinding.tetDetailAddr.getText();

                if (!CustomUtil.checkString(address)
                        || getResources().getString(R.string.hint_addr_detail).equals(address)) {
                    displayToast(R.string.error_detail_addr);
                    return;
                }
                if (address.length() > MAX_LENGTH_ADDRESS) {
                    displayToast(R.string.open_merchant_address_not_more_than_50);
                    return;
                }

                if (!CustomUtil.checkString(mBinding.ttiBusinessRange.getTvContentText())
                        || getResources().getString(R.string.hint_business_range).equals(mBinding.ttiBusinessRange.getTvContentText())) {
                    displayToast(R.string.error_business_range);
                    return;
                }
                //修改地址未通过, 不让进入下个界面
                if (mFirstFontColor != mBinding.tetDetailAddr.getTxColor()) {
                    displayToast(R.string.open_merchant_change_address);
                    return;
                }
                //图片状态为1时需重新选择
                final String[] types = new String[]{
                        "ATDOORPHOTO",
                        "STOREPHOTO",
                        "GOODSPHOTO",
                        "PHOTOCASHER",
                        "PHOTOMERCHATGROUP"
                };
                HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();
                // A photo of any of the five storefront types with status 1 must be chosen again
                // before moving on.
                for (int i = 0; i < 5; i++) {
                    PhotoModel photoModel = photoModels.get(types[i]);
                    if (photoModel != null && 1 == photoModel.status) {
                        displayToast(R.string.open_merchant_please_repeat_choose_photo);
                        return;
                    }
                }
                //跳转
                if (mViewModel.mFontColor != mViewModel.businessRangeColor.get()) {
                    displayToast(R.string.open_merchant_change_business_range);
                    return;
                }
                // Once every check passes, the review remarks for the fields on this screen are
                // dropped before navigating.
                mInfoModel.remarkMap.remove("mchtSimpleName");
                mInfoModel.remarkMap.remove("businessAddress");
                mInfoModel.remarkMap.remove("businessRegionName");
                mInfoModel.remarkMap.remove("businessRegionCode");
                mInfoModel.remarkMap.remove("mccId");
                MerchantLegalPersonAccountInfoActivity.navigateByCashbox(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * 缓存商户信息
     */
    private void saveMerchantDetailModelToCache() {
        //保存到同一个model
        mInfoModel.setMerchantName(mInfoModel.getMchtSimpleName());
        mInfoModel.setBusinessAddress(mBinding.tetDetailAddr.getText());
        //存入缓存
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, this);
        ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);
    }


    /**
     * 定位回调
     */
    private class LocationCallBack implements OpenMerchantLocationManager.ILocationCallback {

        /**
         * Called with the reverse-geocoded address. A null model only shows the message, if one is
         * given, and leaves the region unchanged.
         */
        @Override
        public void showAddressByLatitudeAndLongtitude(LocationModel model, String msg) {
            if (model == null) {
                if (!TextUtils.isEmpty(msg)) {
                    displayToast(msg);
                }
                return;
            }
            String addr = String.format(Locale.CHINA, ADDRESS_FORMAT, model.getProvName(),
                    model.getCityName(),
                    model.getDistrictName());
            String districtCode = model.getDistrictCode();
            showLocationAddr(addr, districtCode);
        }

        /**
         * Stores the coordinates on the info model when it exists, then asks for the address,
         * which returns through showAddressByLatitudeAndLongtitude.
         */
        @Override
        public void showLatitudeAndLongtitude(String latitude, String longtitude) {
            if (mInfoModel != null) {
                mInfoModel.setLatitude(latitude);
                mInfoModel.setLongitude(longtitude);
            }
            mLocationManager.requestAddressByLatitudeAndLongtitude(mRepository,
                    latitude, longtitude,
                    mLocationCallBack);
        }

    }

    /**
     * Entry point used by other screens to open this one.
     */
    public static void navigate(Context context) {
        context.startActivity(new Intent(context, OpenMerchantBusinessInfoCashboxActivity.class));
    }


    /**
     * Shows the region in the normal colour and records both text and district code on the info
     * model, so the next pause saves them.
     */
    private void showLocationAddr(String addr, String districtCode) {
        mViewModel.addrText.set(addr);
        mViewModel.addrColor.set(getResources().getColorStateList(R.color.gray_deep_text));
        mInfoModel.setBusinessRegionTxt(addr);
        mInfoModel.setBusinessRegionCode(districtCode);
    }

    /**
     * Request code 1005 is matched in onActivityResult to read the chosen area.
     */
    public void toAddr(View view) {
        OpenMerchantProvinceActivity.showForResult(this, 1005);
    }

    /**
     * Request code 1006 is matched in onActivityResult to read the chosen business category.
     */
    public void toBusinessRange(View view) {
        Intent intent = new Intent(this, OpenMerchantMccSortActivity.class);
        startActivityForResult(intent, 1006);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the shop-photo screen clears the prompt whatever the result code, so this
        // branch comes before the RESULT_OK check.
        if (1008 == requestCode) {
            mBinding.shopPhotoTcv.setTvContentText("");
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1005:
                    DetailAreaModel model = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    String address = model.getFullName();
                    String districtCode = model.getDistrictCode();
                    showLocationAddr(address, districtCode);
                    AppLogger.log("DistrictCode=" + districtCode);
                    break;
                case 1006:
                    // The MCC picker returns a whole info model, which replaces the current one.
                    // The range text is the first-level description followed directly by the
                    // second-level one.
                    mInfoModel = (MerchantDetailInfoModel) data.getSerializableExtra("extra_mcc_info");
                    mViewModel.businessRange.set(mInfoModel.getBusinessFirstLevelDes() + mInfoModel.getBusinessSecondLevelDes());
                    mViewModel.businessRangeColor.set(getResources().getColorStateList(R.color.gray_deep_text));
                    //切换类别，清空旧上传图片
                    clearShopPhoto();
                    ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reloads the shared model because other screens, such as the photo screen, may have replaced
     * it. The photo prompt is then recomputed from it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        updateShopPhotoPromptVisibility();
    }

    /**
     * Saving on every pause keeps the cache and the application's model current before another
     * screen opens or the app goes to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveMerchantDetailModelToCache();
    }

    /**
     * Disposes any request still running so no result reaches a destroyed screen, then tells the
     * location manager to stop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
        mLocationManager.onDestory();
    }

    /**
     * Request code 1008 brings control back to the branch at the top of onActivityResult.
     */
    public void addShopPhoto(View view) {
        MerchantShopPhotoActivity.navigate(OpenMerchantBusinessInfoCashboxActivity.this, 0, 1008);
    }

    /**
     * 只有类型发生变化时，清除图片
     */
    private void clearShopPhoto() {
        // Removes the five storefront photo types from the map getPhotoModels returns, so photos
        // picked for the old category are not kept after a category change.
        HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();
        photoModels.remove("ATDOORPHOTO");
        photoModels.remove("STOREPHOTO");
        photoModels.remove("GOODSPHOTO");
        photoModels.remove("PHOTOCASHER");
        photoModels.remove("PHOTOMERCHATGROUP");
    }

    /**
     * 商户名修改，服务器敏感词检查
     */
    private void checkSensWord(String simpleName, final boolean justCheck) {
        // The request runs on the IO scheduler and reports on the main thread. Its disposable
        // joins mCompositeDisposable so onDestroy can cancel it.
        Disposable sensitiveDisposable = mRepository.sensitive(simpleName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<SensitiveModel>>() {
                    @Override
                    public void accept(ApiResponse<SensitiveModel> apiResponse) throws Exception {
                        showCheckSensWordResult(apiResponse, justCheck);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        displayToastByNetworkError();
                    }
                });
        mCompositeDisposable.add(sensitiveDisposable);
    }

    /**
     * A return code other than "PN-0000" shows the server message with the code in brackets, e.g.
     * "msg[code]". Missing data ends quietly, and status "1" means the name holds a sensitive
     * word. Only a clean result with justCheck false moves on to the account screen.
     */
    private void showCheckSensWordResult(ApiResponse<SensitiveModel> apiResponse, boolean justCheck) {
        if (!"PN-0000".equalsIgnoreCase(apiResponse.returnCode)) {
            displayToast(String.format(Locale.CHINA, "%s[%s]", apiResponse.returnMsg, apiResponse.returnCode));
            return;
        }
        SensitiveModel result = apiResponse.data;
        if (null == result) {
            return;
        }
        if ("1".equalsIgnoreCase(result.getStatus())) {
            displayToast(R.string.open_merchant_error_simple_name_sensitive_word);
            return;
        }
        if (!justCheck) {
            MerchantLegalPersonAccountInfoActivity.navigateByCashbox(mContext);
        }
    }

    /**
     * Any edit to the detail address turns it back to the normal colour and drops its review
     * remark, which clears the colour check in handleMessage.
     */
    private void setListener() {
        mBinding.tetDetailAddr.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mBinding.tetDetailAddr.setTxColor(mFirstFontColor);
                mInfoModel.remarkMap.remove("businessAddress");
            }
        });
    }

    /**
     * 缓存显示业务范围
     */
    private void showRangeBusinessByCache() {
        // The range is shown only when both level descriptions are present. A pending "mccId"
        // remark then recolours it red, which blocks Next until a new category is picked.
        String levelEsOne = mInfoModel.getBusinessFirstLevelDes();
        String levelTwo = mInfoModel.getBusinessSecondLevelDes();
        if (!TextUtils.isEmpty(levelEsOne) && !TextUtils.isEmpty(levelTwo)) {
            mViewModel.businessRange.set(levelEsOne + levelTwo);
            mViewModel.businessRangeColor.set(getResources().getColorStateList(R.color.gray_deep_text));
            if (mInfoModel.remarkMap.containsKey("mccId")) {
                mViewModel.businessRangeColor.set(mViewModel.mRedColor);
            }
        }
    }

    /**
     * 更新上传图片的提示文案
     */
    private void updateShopPhotoPromptVisibility() {
        // Hides the prompt as soon as any one of the five storefront types has a photo that the
        // photo manager reports as present. Only when none has one is the shop-photo error text
        // shown.
        final String[] types = new String[]{
                "ATDOORPHOTO",
                "STOREPHOTO",
                "GOODSPHOTO",
                "PHOTOCASHER",
                "PHOTOMERCHATGROUP"
        };
        HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();
        for (int i = 0; i < 5; i++) {
            PhotoModel photoModel = photoModels.get(types[i]);
            if (photoModel != null && mPhotoManager.isContainPhotoPath(photoModel)) {
                mBinding.shopPhotoTcv.setTvContentText("");
                return;
            }
        }
        mBinding.shopPhotoTcv.setTvContentText(mShopPhotoPromptText);
    }
}
