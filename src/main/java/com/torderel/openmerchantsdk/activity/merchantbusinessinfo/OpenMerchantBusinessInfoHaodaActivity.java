/*
 * Collects a merchant's business details (license choice, merchant name, short name, region,
 * detail address and business category) into a MerchantDetailInfoModel that it shares with the
 * application object. onCreate binds the layout, builds the view model and repository, and
 * requests config: whether the no-license option is allowed, and a static list of region codes
 * where merchants can be opened. It then fills the views from the cached model and marks in red
 * any field whose key is in remarkMap. Child screens for area, category, license, shop photos and
 * industry licenses report back through onActivityResult or the shared model, which onResume
 * reloads before refreshing the prompts. onPause writes the typed fields back, caches the model
 * and hands it to the application. The Next menu item runs checkSuccess, which validates in a
 * fixed order and ends with an asynchronous sensitive-word check that opens the person-info
 * screen.
 */
package com.torderel.openmerchantsdk.activity.merchantbusinessinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantBusinessLicenseActivity;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.activity.industrylicense.OpenMerchantIndustryLicenseActivity;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantMccSortActivity;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantProvinceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantBusinessInfoHaodaBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.openmerchantsdk.manager.OpenMerchantLocationManager;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.BusinessSecondLevelModel;
import com.torderel.openmerchantsdk.model.ConfigModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.model.SensitiveModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.ChooseTypeDialog;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.viewmodel.MerchantBusinessInfoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 开商户-商户信息页
 *
 * 有/未营业执照界面
 *
 */

public class OpenMerchantBusinessInfoHaodaActivity extends OpenMerchantBaseActivity {
    /**
     * The same "0" is compared against three different fields: source, businessLicenseFlag and
     * industryMinCount. For the license flag, "0" is the value updateViewByLicense writes, so in
     * onPause a match means the has-license branch.
     */
    private static final String NO_LICENSE = "0";
    /**
     * Static, so the value outlives any one instance. Only the two-argument navigate sets it,
     * after starting the activity.
     */
    public static String progressType = "";
    /**
     * Joins province, city and district with no separator. For example, "P", "C" and "D" become
     * "PCD".
     */
    private static final String ADDRESS_FORMAT = "%s%s%s";
    /**
     * Set only by updateViewByLicense and updateViewByNoLicense. It turns on the license number
     * and photo checks in checkSuccess, and it picks shop-photo mode 1 or 2.
     */
    public ObservableBoolean mIsBusinessLicense = new ObservableBoolean(false);
    /**
     * True when the current industry license description is non-empty. checkSuccess needs it,
     * together with checkIndustryPhoto, before it checks the industry photo minimum count.
     */
    public ObservableBoolean mIsIndustryLicense = new ObservableBoolean(false);
    private MerchantBusinessInfoViewModel mViewModel;
    private ActivityMerchantBusinessInfoHaodaBinding mBinding;
    private MerchantSDKRepository mRepository;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Shared with the application object and replaced in onResume and by the 1006 result. Always
     * read it through this field rather than keeping an older reference.
     */
    private MerchantDetailInfoModel mInfoModel;
    private OpenMerchantLocationManager mLocationManager;
    private OpenMerchantLocationManager.ILocationCallback mLocationCallback;
    /**
     * Stays false until the config request succeeds. It is passed to the license-type dialog to
     * enable or disable the no-license choice.
     */
    private boolean mIsNoBusinessEnable;
    private PhotoManager mPhotoManager;
    /**
     * Loaded in onCreate before initViewFromCache, which already needs it through
     * updateShopPhotoPromptVisibility.
     */
    private String mShopPhotoPromptText;
    /**
     * Public so the layout binding can use it. The page URL is the configured base URL plus a
     * fixed asset path, and both true flags go straight to the in-app browser.
     */
    public View.OnClickListener imgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = app.market.ApiConfig.baseUrl + "/assets/generate/1514528182528.html";
            OpenMerchantInnerBrowserActivity.show(mContext,url,true,true);
        }
    };

    /**
     * 判断是否需要校验行业资质图片
     *
     * @return 行业资质标记
     */
    private boolean checkIndustryPhoto(){
        // Works only as the second half of an AND with mIsIndustryLicense in checkSuccess. Both
        // must be true for the minimum-count check to run.
        return mInfoModel.isIndustryFlag();
    }

    /**
     * @param checkName 待校验敏感词的商户简称
     * @param back 为true时只校验，不跳转
     * */
    private void checkSensWord(String checkName, final boolean back){
        // The request runs on the io scheduler and the result arrives on the main thread. The
        // disposable goes into the shared composite, so onDestroy cancels a request that is still
        // pending.
        Disposable disposable = mRepository.sensitive(checkName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<SensitiveModel>>() {
                    @Override
                    public void accept(ApiResponse<SensitiveModel> responseModel) throws Exception {
                        SensitiveModel model=responseModel.data;
                        // Only status "1" means the name holds a sensitive word. A null data
                        // object counts as clean, so with back false the flow moves on.
                        if("1".equals(model!=null?model.getStatus():null))
                            displayToast(R.string.open_merchant_error_simple_name_sensitive_word);
                        if("1".equals(model!=null?model.getStatus():null) || back){//名称可用(1-存在敏感词,不可用)
                            return;
                        }
                        // Reached only when the status is not "1" and back is false, which means
                        // only from the end of checkSuccess. Focus-loss checks pass back as true
                        // and stop after the toast.
                        OpenMerchantPersonInfoActivity.navigate(mContext,"1");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure only shows a toast. checkSuccess has already returned
                        // true, so the user stays on this page with nothing else signalled.
                        displayToastByNetworkError();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Of the five photos fetched, only door, store and cashier decide the result, checked in that
     * order. The first one that is missing or has status 1 picks the toast and returns false.
     */
    private boolean checkShopPhoto(){
        HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();
        PhotoModel atDoorPhotoModel = photoModels.get("ATDOORPHOTO");
        PhotoModel storePhotoModel = photoModels.get("STOREPHOTO");
        PhotoModel goodsPhotoModel = photoModels.get("GOODSPHOTO");
        PhotoModel casherPhotoModel = photoModels.get("PHOTOCASHER");
        PhotoModel merchatGroupPhotoModel = photoModels.get("PHOTOMERCHATGROUP");
        // A status of 1 is treated like a missing photo. Elsewhere in this class, status 1 shows
        // the "needs to be changed" prompts.
        if(atDoorPhotoModel == null || 1 == atDoorPhotoModel.status){
            displayToast(R.string.error_photo_door);
            return false;
        }else if (storePhotoModel == null || 1 == storePhotoModel.status){
            displayToast(R.string.error_photo_store);
            return false;
        }
        else if (casherPhotoModel == null || 1 == casherPhotoModel.status){
            displayToast(R.string.error_photo_casher);
            return false;
        }
        return true;
    }

    /**
     * 点击下一步，检查上传数据
     */
    private boolean checkSuccess() {
        //校验商户营业执照状态
        if(!CustomUtil.checkString(mInfoModel.getBusinessLicenseFlag())) {
            // After initViewFromCache, the flag always holds "0" or "1", because both update
            // methods write it. So this check only fails if something later cleared it.
            displayToast(R.string.error_business_license_info);
            return false;
        }
        //校验商户营业执照信息
        HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();
        // Only with a license chosen: the number must pass the format check, the BUSINESSLICENSE
        // entry must exist, and PhotoManager must know its path. A failure in any one gives the
        // same toast.
        if (mIsBusinessLicense.get()) {
            if (!CustomUtil.checkBusinessLicenseCode(mInfoModel.getBusinessLicenseNo())
                    || !photoModels.containsKey("BUSINESSLICENSE")
                    || !mPhotoManager.isContainPhotoPath(photoModels.get("BUSINESSLICENSE"))) {
                displayToast(R.string.error_business_license_info);
                return false;
            }
        }

        //校验商户名称
        if(mBinding.tetMerchantName.getVisibility() == View.VISIBLE) {
            // The name is checked only while the field is visible. updateViewByNoLicense hides it,
            // so the no-license path skips these three checks.
            String merchantName = mBinding.tetMerchantName.getText();
            if(!CustomUtil.checkMerchantNameMinLength(merchantName)) {
                displayToast(R.string.open_merchant_error_merchant_name_short);
                return false;
            }
            if(!CustomUtil.checkMerchantNameMaxLength(merchantName)) {
                displayToast(R.string.open_merchant_error_merchant_name_long);
                return false;
            }
            if(!CustomUtil.checkMerchantName(merchantName)) {
                displayToast(R.string.open_merchant_error_name_format);
                return false;
            }
        }
        //检验商户简称
        String merchantSimpleName = mBinding.teiMerchantSimpleName.getEtStatus();
        // The short name is checked for empty, then minimum length, then maximum length, then
        // format. Only the first failure is reported.
        if(!CustomUtil.checkString(merchantSimpleName)) {
            displayToast(R.string.open_merchant_error_simple_name);
            return false;
        }
        if(!CustomUtil.checkSimpleNameMinLength(mBinding.teiMerchantSimpleName.getEtStatus())) {
            displayToast(R.string.open_merchant_error_simple_name_short);
            return false;
        }
        if(!CustomUtil.checkSimpleNameMaxLength(mBinding.teiMerchantSimpleName.getEtStatus())) {
            displayToast(R.string.open_merchant_error_simple_name_long);
            return false;
        }
        if(!CustomUtil.checkSimpleName(mBinding.teiMerchantSimpleName.getEtStatus())) {
            displayToast(R.string.open_merchant_error_simple_name_format);
            return false;
        }

        //校验商户地址
        if(!CustomUtil.checkString(mBinding.ttiAddr.getTvContentText())
                || getResources().getString(R.string.hint_addr).equals(mBinding.ttiAddr.getTvContentText())) {
            // The region row fails when it is empty or when it shows exactly the hint string, so
            // hint text never counts as a chosen region.
            displayToast(R.string.error_addr);
            return false;
        }
        //校验详细地址
        String detailAddr = mBinding.tetDetailAddr.getText();
        if(!CustomUtil.checkString(detailAddr)
                || getResources().getString(R.string.hint_addr_detail).equals(detailAddr)) {
            // As with the region row, detail address text equal to the hint string counts as
            // empty.
            displayToast(R.string.error_detail_addr);
            return false;
        }
        //建议最多输入50个汉字
        if(detailAddr.length() > 50){
            // length() counts UTF-16 units, so 50 Chinese characters pass and 51 fail.
            displayToast(R.string.open_merchant_address_not_more_than_50);
            return false;
        }
        //校验商户照片
        if (!checkShopPhoto()) {
            return false;
        }
        //校验行业资质
        //如果行业资质被修改，提示需补行业资质
        for (String industryPhotoId : PhotoModel.INDUSTRY_LICENSE_LIST) {
            PhotoModel photoModel = photoModels.get(industryPhotoId);
            // Any industry photo still marked status 1 blocks submission, even if enough other
            // industry photos are present.
            if (photoModel != null && 1 == photoModel.status) {
                displayToast(R.string.open_merchant_change_industry_photo);
                return false;
            }
        }
        //校验行业范围
        if(!CustomUtil.checkString(mBinding.ttiBusinessRange.getTvContentText())
                || getResources().getString(R.string.hint_business_range).equals(mBinding.ttiBusinessRange.getTvContentText())) {
            displayToast(R.string.error_business_range);
            return false;
        }
        //根据本次上传照片张数与接口返回张数做比较，若不符提示补充资质
        if(!TextUtils.equals(mInfoModel.getIndustryMinCount(), NO_LICENSE)) {

            // This check runs only when the minimum count is not "0", a description exists and the
            // industry flag is set. Each INDUSTRY_LICENSE_LIST entry that has a local bitmap path
            // or a network path counts once.
            if (mIsIndustryLicense.get() && checkIndustryPhoto()) {
                int resultLicense = 0;
                for (String industryPhotoId : PhotoModel.INDUSTRY_LICENSE_LIST) {
                    PhotoModel photoModel = photoModels.get(industryPhotoId);
                    if (photoModel != null && (!TextUtils.isEmpty(photoModel.getBmpPath())
                            || !TextUtils.isEmpty(photoModel.networkPath))) {
                        resultLicense++;
                    }
                }
                // Example: with a minimum of "2", one local photo and one network-only photo make
                // 2, which passes. A single photo gives 1 < 2, so the server-provided description
                // is shown as the toast.
                if (resultLicense < Integer.parseInt(mInfoModel.getIndustryMinCount())) {
                    displayToast(mInfoModel.getIndustryLicenseDesc());
                    return false;
                }
            }
        }

        //校验所在区域是否可开通（按省、市、区编码前缀匹配）
        String businessRegionCode = mInfoModel.getBusinessRegionCode();
        // Builds 2-, 4- and 6-character prefixes of the region code. A shorter code leaves the
        // longer prefixes null. For example, "110105" gives "11", "1101" and "110105", while "11"
        // gives only "11".
        String bussinessRegionCode2 = null;
        String bussinessRegionCode4 = null;
        String bussinessRegionCode6 = null;
        if(businessRegionCode.length() >= 2) {
            bussinessRegionCode2 = businessRegionCode.substring(0, 2);
        }
        if(businessRegionCode.length() >= 4) {
            bussinessRegionCode4 = businessRegionCode.substring(0, 4);
        }
        if(businessRegionCode.length() >= 6) {
            bussinessRegionCode6 = businessRegionCode.substring(0, 6);
        }
        // The region passes if any one prefix is in the config list. If config has not arrived or
        // failed, the static list is null and this check always fails with locate_unavailable.
        List<String> availableAreaId = MerchantDetailInfoModel.availableAreaId;
        if(MerchantDetailInfoModel.availableAreaId == null || !(availableAreaId.contains(bussinessRegionCode2)
                || availableAreaId.contains(bussinessRegionCode4) || availableAreaId.contains(bussinessRegionCode6))) {
            displayToast(R.string.locate_unavailable);
            return false;
        }

        //提交修改之处，提示未修改过信息
        //校验商户名称是否修改
        if (mBinding.tetMerchantName.getTxColorStateList() == mViewModel.mRedColor) {
            displayToast(R.string.open_merchant_change_merchant_name);
            return false;
        }
        //校验是否修改商户简称
        if (mBinding.teiMerchantSimpleName.getEtColorStateList() == mViewModel.mRedColor) {
            displayToast(R.string.open_merchant_change_simple_name);
            return false;
        }
        //选择商户地址所在城市
        if (mViewModel.addrColor.get() == mViewModel.mRedColor) {
            displayToast(R.string.open_merchant_change_city);
            return false;
        }
        //详细地址
        if (mBinding.tetDetailAddr.getTxColorStateList() == mViewModel.mRedColor) {
            displayToast(R.string.open_merchant_change_address);
            return false;
        }
        //选择商户行业
        if (mViewModel.businessRangeColor.get() == mViewModel.mRedColor) {
            displayToast(R.string.open_merchant_change_business_range);
            return false;
        }
        //营业执照图片是否修改
        PhotoModel businessLicensePhotoModel = photoModels.get("BUSINESSLICENSE");
        // The license, tax and organization-code photos block submission only while they still
        // carry status 1, meaning they were flagged for change and not yet replaced.
        if (businessLicensePhotoModel != null && 1 == businessLicensePhotoModel.status) {
            displayToast(R.string.open_merchant_change_business_photo);
            return false;
        }
        //税务登记证图片是否修改
        PhotoModel taxRegistrationCertificatePhotoModel = photoModels.get("TAXREGISTRATIONCERTIFICATE");
        if (taxRegistrationCertificatePhotoModel != null && 1 == taxRegistrationCertificatePhotoModel.status) {
            displayToast(R.string.open_merchant_change_region_photo);
            return false;
        }
        //组织机构图片是否修改
        PhotoModel orgStructCodePhotoModel = photoModels.get("ORGANIZATIONSTRUCTCODE");
        if (orgStructCodePhotoModel != null && 1 == orgStructCodePhotoModel.status) {
            displayToast(R.string.open_merchant_change_org_photo);
            return false;
        }
        //营业执照号码是否修改
        if (mInfoModel.remarkMap.containsKey("businessLicenseNo")) {
            displayToast(R.string.open_merchant_change_license);
            return false;
        }
        //税务登记证修改
        if (mInfoModel.remarkMap.containsKey("taxRegistrationNo")) {
            displayToast(R.string.open_merchant_change_tax_reg);
            return false;
        }
        //如果组织机构代码有修改
        if(mInfoModel.remarkMap.containsKey("organizationcode")) {
            displayToast(R.string.open_merchant_change_org_code);
            return false;
        }
        //清除本页信息的修改标记
        mInfoModel.remarkMap.remove("mchtSimpleName");
        mInfoModel.remarkMap.remove("businessAddress");
        mInfoModel.remarkMap.remove("businessRegionName");
        mInfoModel.remarkMap.remove("businessRegionCode");
        mInfoModel.remarkMap.remove("mccId");
        mInfoModel.remarkMap.remove("merchantName");
        //校验敏感词，通过后进入下一页
        checkSensWord(mBinding.teiMerchantSimpleName.getEtStatus(),false);
        return true;
    }

    private void initData() {
        // The view model must exist before the binding gets it, the repository before
        // requestConfig, and mInfoModel before onCreate calls initViewFromCache.
        mViewModel = new MerchantBusinessInfoViewModel(this);
        mBinding.setModel(mViewModel);
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mCompositeDisposable = new CompositeDisposable();

        mLocationManager = OpenMerchantLocationManager.getInstance();
        mLocationCallback = new LocationManagerCallBack();

        // The same instance the application holds, so edits made here are visible to any screen
        // that reads the application's model.
        mInfoModel = ((IGetOpenMerchantSdkApplication)getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mBinding.tetDetailAddr.setEllipsizeEnd();
        requestConfig();
    }

    private void initLocation() {
        // Three cases. A cached region text is shown directly and turns red if it was flagged.
        // With no known latitude, a location request starts. Otherwise the known coordinates go
        // straight to the address lookup.
        if (!TextUtils.isEmpty(mInfoModel.getBusinessRegionTxt())) {
            showLocationAddr(mInfoModel.getBusinessRegionTxt(), mInfoModel.getBusinessRegionCode());
            if (mInfoModel.remarkMap.containsKey("businessRegionCode")) {
                // This must run after showLocationAddr, which sets the color to gray. In the other
                // order the red mark would be lost.
                mViewModel.addrColor.set(getResources().getColorStateList(R.color.red_badge));
            }
        } else if (TextUtils.isEmpty(mLocationManager.getLatitude())) {
            // The callback first receives coordinates through showLatitudeAndLongtitude, then the
            // resolved address through showAddressByLatitudeAndLongtitude.
            mLocationManager.requestLocation(this, mLocationCallback);
        } else {
            mLocationCallback.showLatitudeAndLongtitude(mLocationManager.getLatitude(), mLocationManager.getLongtitude());
        }
    }

    private void initRangeBusinessView() {
        // 如果有缓存则显示
        String firstDesc = mInfoModel.getBusinessFirstLevelDes();
        String secondDesc = mInfoModel.getBusinessSecondLevelDes();

        // With both levels empty, the row shows the hint in the hint color. The range text is set
        // only when both levels are non-empty, but the color is chosen whenever at least one is
        // present.
        if(TextUtils.isEmpty(firstDesc) && TextUtils.isEmpty(secondDesc)) {
            mViewModel.businessRange.set(getResources().getString(R.string.hint_business_range));
            mViewModel.businessRangeColor.set(mViewModel.mHintColor);
        }else{
            if(!TextUtils.isEmpty(firstDesc) && !TextUtils.isEmpty(secondDesc)) {
                mViewModel.businessRange.set(firstDesc + secondDesc);
            }
            if (mInfoModel.remarkMap.containsKey("mccId")) {
                mViewModel.businessRangeColor.set(mViewModel.mRedColor);
            }else {
                mViewModel.businessRangeColor.set(mViewModel.mFontColor);
            }
        }
    }

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.hadoa_company_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initView() {
        LinearLayout progressLayout = (LinearLayout) findViewById(R.id.open_business_progress_layout);
        // The progress bar is shown only when the launch intent carries type "1". The one-argument
        // navigate adds no extra, so the layout's own visibility stays.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViewFromCache() {
        // The no-license view is chosen only when source is "0", the flag is not "0" and there is
        // no license number. For example, source "0", flag "1" and an empty number give
        // no-license, and a null flag also passes. Every other case goes to the license view,
        // which writes flag "0".
        if(NO_LICENSE.equalsIgnoreCase(mInfoModel.getSource()) && !NO_LICENSE.equalsIgnoreCase(mInfoModel.getBusinessLicenseFlag())
                && TextUtils.isEmpty(mInfoModel.getBusinessLicenseNo())) {
            updateViewByNoLicense();
        } else {
            updateViewByLicense();
        }
        // For scanned records this starts a request, so mIsIndustryLicense may change after this
        // method returns.
        setIndustryInfo();
        // On the no-license path, updateViewByNoLicense has already cleared the model's name, so
        // the field is filled with an empty string.
        mBinding.tetMerchantName.setEtTxContent(mInfoModel.getMerchantName());
        mBinding.teiMerchantSimpleName.setEtStatus(mInfoModel.getMchtSimpleName());
        mBinding.tetDetailAddr.setEtTxContent(mInfoModel.getBusinessAddress());

        // 缓存中有定位信息就显示，没有就直接开始定位
        initLocation();
        initRangeBusinessView();

        // Red marks are applied after the text is filled. setListener runs only after this method
        // in onCreate, so these programmatic text sets cannot trigger watchers that would reset
        // the color.
        if (mInfoModel.remarkMap.containsKey("merchantName")) {
            mBinding.tetMerchantName.setEtTxColorContent(mViewModel.mRedColor);
        }
        if (mInfoModel.remarkMap.containsKey("mchtSimpleName")) {
            mBinding.teiMerchantSimpleName.setEtStatusColor(mViewModel.mRedColor);
        }
        if (mInfoModel.remarkMap.containsKey("businessAddress")) {
            mBinding.tetDetailAddr.setEtTxColorContent(mViewModel.mRedColor);
        }

        updateShopPhotoPromptVisibility();

        //商户简称失去焦点时校验敏感词
        mBinding.teiMerchantSimpleName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks only when focus is lost and the text is non-empty. back is true, so a
                // sensitive word gives a toast and never navigates.
                String simpleName = mBinding.teiMerchantSimpleName.getEtStatus();
                if(!hasFocus && !TextUtils.isEmpty(simpleName)) {
                    checkSensWord(simpleName,true);//校验敏感词
                }
            }
        });
    }

    public static void navigate(Context context) {
        // Adds no "type" extra, so initView keeps the progress bar in its layout state and
        // progressType is left unchanged.
        context.startActivity(new Intent(context, OpenMerchantBusinessInfoHaodaActivity.class));
    }

    private void requestConfig() {
        // On success, this stores the no-license switch and replaces the static area list that
        // every instance shares. On empty data, it shows the message as "msg[code]", for example
        // "busy[E01]".
        Disposable disposable = mRepository.getConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<ConfigModel>>() {
                    @Override
                    public void accept(ApiResponse<ConfigModel> responseModel) throws Exception {
                        if (null != responseModel.data) {
                            // Only the exact string "0" enables the no-license option. Any other
                            // value, including null, disables it.
                            mIsNoBusinessEnable = "0".equals(responseModel.data.noLicNoAble);
                            MerchantDetailInfoModel.availableAreaId = responseModel.data.areaMcht;
                            if(MerchantDetailInfoModel.availableAreaId == null) {
                                // A missing list becomes empty rather than null. The region check
                                // in checkSuccess then fails through contains instead of the null
                                // test.
                                MerchantDetailInfoModel.availableAreaId = new ArrayList <String>();
                            }
                        } else {
                            String showMsg = String.format(Locale.CHINA, "%s[%s]", responseModel.returnMsg, responseModel.returnCode);
                            displayToast(showMsg);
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
     * 设置行业范围信息
     * 扫码件：需要根据 mccid 和 mccGroup 到服务器拿数据
     * 其他：根据缓存中的行业资质描述显示
     */
    private void setIndustryInfo() {
        //	扫码件
        if("0".equals(mInfoModel.getSource())) {
            // Source "0" needs both mccId and mccGroup to fetch the category. If either is empty,
            // no request is made and mIsIndustryLicense keeps its current value.
            String mccId = mInfoModel.getMccId();
            String mccGroup = mInfoModel.getMccGroup();
            if(!TextUtils.isEmpty(mccId) && !TextUtils.isEmpty(mccGroup)) {
                mCompositeDisposable.add(mRepository.getOneBusiness(mccGroup, mccId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApiResponse<BusinessSecondLevelModel>>() {
                            @Override
                            public void accept(ApiResponse<BusinessSecondLevelModel> responseModel) throws Exception {
                                // Only return code "PN-0000" is accepted. Any other code shows
                                // "msg[code]" and leaves the model's industry fields as they were.
                                if ("PN-0000".equals(responseModel.returnCode)) {
                                    BusinessSecondLevelModel model = responseModel.data;
                                    if (model == null) {
                                        return;
                                    }

                                    // The description, max count and min count come from the
                                    // server. checkSuccess later reads min count and description
                                    // from the model.
                                    mInfoModel.setIndustryLicenseDesc(model.getDesc());
                                    mInfoModel.setIndustryMaxCount(model.getMaxCount());
                                    mInfoModel.setIndustryMinCount(model.getMinCount());

                                    if (!TextUtils.isEmpty(model.getDesc())) {
                                        mIsIndustryLicense.set(true);
                                    } else {
                                        mIsIndustryLicense.set(false);
                                    }
                                } else {
                                    String showMsg = String.format(Locale.CHINA, "%s[%s]", responseModel.returnMsg, responseModel.returnCode);
                                    displayToast(showMsg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                displayToastByNetworkError();
                            }
                        }));
            }
        }else{
            // Sources other than "0" rely on the cached description alone: a non-empty description
            // means industry licensing applies.
            mIsIndustryLicense.set(!TextUtils.isEmpty(mInfoModel.getIndustryLicenseDesc()));
        }

    }

    private void setListener() {
        // Each watcher resets its field to the font color on any edit. This is what lifts the red
        // "must change" block that checkSuccess enforces by color.
        mBinding.tetMerchantName.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mBinding.tetMerchantName.setEtTxColorContent(mViewModel.mFontColor);
            }
        });

        mBinding.teiMerchantSimpleName.addTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mBinding.teiMerchantSimpleName.setEtStatusColor(mViewModel.mFontColor);
            }
        });

        mBinding.tetDetailAddr.setTextChangeListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mBinding.tetDetailAddr.setEtTxColorContent(mViewModel.mFontColor);
            }
        });
    }

    /**
     * 显示所在地区，灰色字体
     * @param city
     */
    private void showLocationAddr(String city, String cityCode) {
        // Updates the displayed text and the model's region text and code together. The code is
        // what checkSuccess uses for its area-prefix check.
        mViewModel.addrText.set(city);
        mViewModel.addrColor.set(getResources().getColorStateList(R.color.gray_deep_text));
        mInfoModel.setBusinessRegionTxt(city);
        mInfoModel.setBusinessRegionCode(cityCode);
    }

    /**
     * 更新行业资质所占的行“张数”显示
     */
    private void updateIndustryLicenseVisibility(){
        // Does nothing while the industry row is hidden. Otherwise there are three outcomes: any
        // photo with status 1 shows the change hint, any photo with a known path shows no text,
        // and anything else shows the default hint.
        if (mBinding.industryLicenseTtiv.getVisibility() != View.VISIBLE) {
            return;
        }
        HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();

        //首先判断是否有被修改的行业资质，如果有, 则提示，“需补充行业资质”
        for (String industryPhotoId : PhotoModel.INDUSTRY_LICENSE_LIST) {
            PhotoModel photoModel = photoModels.get(industryPhotoId);
            if (photoModel != null && 1 == photoModel.status) {
                mBinding.industryLicenseTtiv.setTvContentText(R.string.hint_change_industry_license);
                return;
            }
        }
        //如果有已上传且未被修改的行业资质，则不提示
        for (String industryPhotoId : PhotoModel.INDUSTRY_LICENSE_LIST) {
            PhotoModel photoModel = photoModels.get(industryPhotoId);
            if (photoModel != null && mPhotoManager.isContainPhotoPath(photoModel)) {
                if (1 != photoModel.status) {
                    mBinding.industryLicenseTtiv.setTvContentText("");
                    return;
                }
            }
        }
        mBinding.industryLicenseTtiv.setTvContentText(R.string.hint_industry_license);
    }

    /**
     * 更新营业执照所占的行“张数”显示
     */
    private void updateLicensePromptVisibility(){
        PhotoModel businessLicense = mInfoModel.getPhotoModels().get("BUSINESSLICENSE");
        // The prompt clears only when the BUSINESSLICENSE entry exists and PhotoManager knows its
        // path. It does not check status, unlike checkSuccess.
        if (businessLicense != null && mPhotoManager.isContainPhotoPath(businessLicense)) {
            mBinding.tvHaodaBusinessLicense.setTvContentText("");
        } else {
            mBinding.tvHaodaBusinessLicense.setTvContentText(R.string.open_merchant_upload_license_info);
        }
    }

    /**
     * 更新店铺照片所占的行“张数”显示
     */
    private void updateShopPhotoPromptVisibility(){
        // The same three photos that checkShopPhoto requires. Here only a known path counts, not
        // status, so a flagged photo can still clear the prompt.
        String[] photoIds = {"ATDOORPHOTO","STOREPHOTO","PHOTOCASHER"};
        HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();
        // An empty map always means the prompt is shown, without checking each photo.
        if (photoModels.isEmpty()) {
            mBinding.shopPhotoTcv.setTvContentText(mShopPhotoPromptText);
            return;
        }
        for (int i = 0, size = photoIds.length; i < size; i++) {
            PhotoModel photoModel = photoModels.get(photoIds[i]);
            if (photoModel == null || !mPhotoManager.isContainPhotoPath(photoModel)) {
                mBinding.shopPhotoTcv.setTvContentText(mShopPhotoPromptText);
                return;
            }
        }
        mBinding.shopPhotoTcv.setTvContentText("");
    }

    private void updateViewByLicense() {
        // Writes flag "0" and shows the name field. It does not restore a name that an earlier
        // no-license choice cleared.
        mViewModel.licenseType.set(getResources().getString(R.string.have_business_license));
        mViewModel.licenseTypeColor.set(getResources().getColorStateList(R.color.gray_deep_text));
        mIsBusinessLicense.set(true);
        mInfoModel.setBusinessLicenseFlag("0");
        mBinding.tetMerchantName.setVisibility(View.VISIBLE);
    }

    private void updateViewByNoLicense() {
        // Clears the name in both the view and the model and hides the field, so checkSuccess
        // skips the name checks.
        mViewModel.licenseType.set(getResources().getString(R.string.no_business_license));
        mViewModel.licenseTypeColor.set(getResources().getColorStateList(R.color.gray_deep_text));
        mIsBusinessLicense.set(false);// 有营业执照,0:是 1:否
        mInfoModel.setBusinessLicenseFlag("1");
        mBinding.tetMerchantName.setEtTxContent("");
        mBinding.tetMerchantName.setVisibility(View.GONE);
        mInfoModel.setMerchantName("");
    }

    public void addBusinessLicense(View view) {
        OpenMerchantBusinessLicenseActivity.navigate(this);
    }

    public void addShopPhoto(View view){
        // The shop-photo screen gets mode 1 with a license and 2 without. It is started for result
        // with request code 1008.
        MerchantShopPhotoActivity.navigate(this,mIsBusinessLicense.get() ? 1 : 2, 1008);
    }

    public void chooseLicenseType(View v) {
        ChooseTypeDialog chooseTypeDialog = new ChooseTypeDialog.Builder()
                .setContext(mContext).setType(0)
                .setNoLicenseEnable(mIsNoBusinessEnable)
                .build();
        chooseTypeDialog.setOnItemClickLister(new ChooseTypeDialog.OnItemClickLister() {
            @Override
            public void onItemClick(int position) {
                // Only positions 3 and 2 are handled. Any other position closes the dialog without
                // changing the license choice.
                switch (position) {
                    case 3:
                        updateViewByLicense();
                        break;
                    case 2:
                        updateViewByNoLicense();
                        break;
                }
            }
        });
        chooseTypeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1008 clears the prompt whatever the result code. onResume runs after this and
        // recomputes it through updateShopPhotoPromptVisibility anyway.
        if(1008 == requestCode){

            mBinding.shopPhotoTcv.setTvContentText("");

        }else if (Activity.RESULT_OK == resultCode) {
            ColorStateList colorListDark = getResources().getColorStateList(R.color.gray_deep_text);
            switch (requestCode) {
                case 1005:
                    // The area picker returns a DetailAreaModel. Its district code becomes the
                    // region code checked against the available-area prefixes.
                    DetailAreaModel areaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    mViewModel.addrText.set(areaModel.getFullName());
                    mViewModel.addrColor.set(colorListDark);
                    mInfoModel.setBusinessRegionCode(areaModel.getDistrictCode());
                    mInfoModel.setBusinessRegionTxt(areaModel.getFullName());
                    break;
                case 1006:
                    // This replaces the whole model with the one returned by the category screen.
                    // It is handed to the application at once, because onResume reloads from there.
                    mInfoModel = (MerchantDetailInfoModel) data.getSerializableExtra("extra_mcc_info");
                    // Everything from here uses the returned model, so the range text and industry
                    // flag reflect the newly chosen category.
                    mViewModel.businessRange.set(mInfoModel.getBusinessFirstLevelDes() + mInfoModel.getBusinessSecondLevelDes());
                    mViewModel.businessRangeColor.set(colorListDark);
                    mIsIndustryLicense.set(CustomUtil.checkString(mInfoModel.getIndustryLicenseDesc()));
                    HashMap<String, PhotoModel> photoModels = mInfoModel.getPhotoModels();

                    // Removes all ten industry photo slots, so photos uploaded for the previous
                    // category do not count toward the new category's minimum.
                    photoModels.remove("INDUSTRYLICENSE1");
                    photoModels.remove("INDUSTRYLICENSE2");
                    photoModels.remove("INDUSTRYLICENSE3");
                    photoModels.remove("INDUSTRYLICENSE4");
                    photoModels.remove("INDUSTRYLICENSE5");
                    photoModels.remove("INDUSTRYLICENSE6");
                    photoModels.remove("INDUSTRYLICENSE7");
                    photoModels.remove("INDUSTRYLICENSE8");
                    photoModels.remove("INDUSTRYLICENSE9");
                    photoModels.remove("INDUSTRYLICENSE10");
                    ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);
                    break;
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything else touches mBinding. setAct exposes this
        // activity's public click handlers and observables to the layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_business_info_haoda);
        mBinding.setAct(this);
        mShopPhotoPromptText = getResources().getString(R.string.error_shop_pic);
        mPhotoManager = PhotoManager.getInstance();
        mBinding.ttiAddr.setTextLines(2);
        mBinding.ttiBusinessRange.setTextLines(2);

        // Order matters: initData sets up the model and repository that the cache fill reads, and
        // listeners are attached last so filling the text does not reset the red marks.
        initView();
        initData();
        initToolbar();
        initViewFromCache();
        setListener();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the next item that onOptionsItemSelected routes to checkSuccess.
        getMenuInflater().inflate(R.menu.next, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationManager.onDestory();
        // Disposing the composite cancels pending config, category and sensitive-word requests, so
        // their callbacks do not run after destruction.
        mCompositeDisposable.dispose();
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // The same action registered in registerLocalReceiverAction. Receiving it closes this page
        // once the merchant has been opened.
        if("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next) {
            // The boolean result is ignored, because checkSuccess shows its own toasts. The method
            // reports the event as handled for every item.
            checkSuccess();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 缓存信息
        String merchantName = mBinding.tetMerchantName.getText();// 商户名称
        String simpleName = mBinding.teiMerchantSimpleName.getEtStatus();// 商户简称

        String businessLicenseFlag = mInfoModel.getBusinessLicenseFlag();
        String city = mInfoModel.getBusinessRegionTxt();

        // With flag "0" (license chosen), the typed name is kept. Otherwise the name becomes
        // region text plus short name, for example "PCD" and "Shop" give "PCDShop".
        if (NO_LICENSE.equalsIgnoreCase(businessLicenseFlag)) {
            mInfoModel.setMerchantName(merchantName);
        } else {
            mInfoModel.setMerchantName(city + simpleName);
        }
        mInfoModel.setMchtSimpleName(simpleName);
        mInfoModel.setBusinessAddress(mBinding.tetDetailAddr.getText());
        // The cache is keyed by the merchant's mobile number. The model is then pushed to the
        // application so the next screen and this page's onResume see the edits.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mInfoModel.getMchtMobile(), mInfoModel, this);
        ((IGetOpenMerchantSdkApplication)getApplication()).getOpenMerchantSdkApplication().setDetailInfoModel(mInfoModel);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取最新的商户基础信息
        mInfoModel = ((IGetOpenMerchantSdkApplication)getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        updateLicensePromptVisibility();
        updateIndustryLicenseVisibility();
        updateShopPhotoPromptVisibility();
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // The only action this page listens for, matched in onLocalReceive.
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    public void toAddr(View v) {
        // Request code 1005 is read in onActivityResult. The true flag is passed through to the
        // picker unchanged.
        OpenMerchantProvinceActivity.showForResult(this, 1005, true);
    }

    public void toBusinessRange(View view) {
        Intent intent = new Intent(this, OpenMerchantMccSortActivity.class);
        // Request code 1006 returns a whole replacement model in the "extra_mcc_info" extra.
        startActivityForResult(intent, 1006);
    }

    public void toIndustryLicense(View view) {
        OpenMerchantIndustryLicenseActivity.nagtive(this);
    }

    /**
     * Location happens in two stages: coordinates come in first, then they are sent off for an
     * address, which returns to the first method here.
     */
    private class LocationManagerCallBack implements OpenMerchantLocationManager.ILocationCallback {

        @Override
        public void showAddressByLatitudeAndLongtitude(LocationModel model, String errorMsg) {
            // With no result, a toast appears only when there is a message, and the region stays
            // unset, so checkSuccess will later stop on the address check.
            if (model == null) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    displayToast(errorMsg);
                }
            } else {
                // The region text joins province, city and district through ADDRESS_FORMAT, and
                // the district code becomes the region code.
                String city = String.format(Locale.CHINA, ADDRESS_FORMAT, model.getProvName(), model.getCityName(), model.getDistrictName());
                showLocationAddr(city, model.getDistrictCode());
            }
        }

        @Override
        public void showLatitudeAndLongtitude(String latitude, String longtitude) {
            // Coordinates are stored only if the model is loaded. The lookup passes this same
            // callback, so its answer comes back to showAddressByLatitudeAndLongtitude.
            if (mInfoModel != null) {
                mInfoModel.setLatitude(latitude);
                mInfoModel.setLongitude(longtitude);
            }
            mLocationManager.requestAddressByLatitudeAndLongtitude(mRepository, latitude, longtitude, mLocationCallback);
        }
    }
    /**
     * Puts type into the intent for initView and also stores it in the static progressType.
     */
    public static void navigate(Context context, String type) {
        Intent intent = new Intent(context, OpenMerchantBusinessInfoHaodaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
        progressType = type;

    }
}
