/*
 * Lets the merchant pick one of three settlement-account kinds (legal person, public, or agent via
 * protocol), then checks the chosen kind before moving on to ProductServiceActivity. The choice is
 * kept both in mAccountType and as an agentFlag/accoutType pair written into the
 * MerchantDetailInfoModel held by the application; initViewFromCache sets the initial choice from
 * that model. requestConfig decides which kinds the chooser dialog may offer, partly from a server
 * call whose subscription is disposed in onDestroy. The Next menu item runs the checker for the
 * flag pair, and each checker stops at the first missing photo or field with a toast.
 */
package com.torderel.openmerchantsdk.activity.merchantaccountinfo;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.productservice.ProductServiceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantAccountHaodaInfoBinding;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.ConfigModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.ChooseTypeDialog;
import com.torderel.openmerchantsdk.util.CustomUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Locale;

public class MerchantAccountInfoActivity extends OpenMerchantBaseActivity {
    public static final int ACCOUNT_TYPE_PERSON = 0;
    public static final int ACCOUNT_TYPE_PUBLIC = 1;
    public static final int ACCOUNT_TYPE_PROXY = 2;
    /**
     * Static, so it is shared by every instance; it is set only by the two-argument navigate,
     * after the activity has been started.
     */
    public static String progressType = "";
    /**
     * Server value of agentSettleAble that enables the protocol (agent) account option.
     */
    private static final String NETWORK_PROTOCOL_RESULT_SHOW = "0";
    private ActivityMerchantAccountHaodaInfoBinding mActivityMerchantAccountHaodaInfoBinding;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    /**
     * Starts at -1 (no kind chosen); initViewFromCache always replaces it, because each of its
     * branches calls one of the updateChooseAccount methods.
     */
    private int mAccountType = -1;
    private PhotoManager mPhotoManager;

    private MerchantSDKRepository mRepository;
    private CompositeDisposable mCompositeDisposable;

    //是否启用代理协议，默认不启用
    private boolean mIsProtocolEnable;
    //是否启用对公账户，默认不启用
    private boolean mIsPublicEnable;


    public static void navigate(Context context) {
        Intent intent = new Intent(context, MerchantAccountInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The type extra is read back in initView, where "1" shows the progress layout.
     */
    public static void navigate(Context context, String type) {
        Intent intent = new Intent(context, MerchantAccountInfoActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
        progressType = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityMerchantAccountHaodaInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_account_haoda_info);

        mActivityMerchantAccountHaodaInfoBinding.setAct(this);
        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();
        mRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());
        mCompositeDisposable = new CompositeDisposable();

        initToolbar();

        initView();

        // Must run before requestConfig, which reads mMerchantDetailInfoModel that this call
        // loads.
        initViewFromCache();

        requestConfig();

        // Assigned last; it is used only by the checkers, which run later from the menu.
        mPhotoManager = PhotoManager.getInstance();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.next, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops delivery of a pending config response to an activity that is being
        // destroyed.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // The action is matched without regard to case; it is the one listed in
        // registerLocalReceiverAction, so a successful opening closes this screen.
        if ("ACTION_OPEN_MERCHANT_SUCCESS".equalsIgnoreCase(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        return new String[]{"ACTION_OPEN_MERCHANT_SUCCESS"};
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        super.onOptionsItemSelected(item);

        // Always returns true, so the menu event is consumed; the next screen opens only when the
        // checker for the current account kind passes.
        if (item.getItemId() == R.id.next) {
            boolean isCheckSuccess = checkDetailInfoModel();
            if (!isCheckSuccess) {
                return true;
            }
            ProductServiceActivity.navigateByHaoda(mContext);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the model from the application on each resume, so the checkers see what the
        // account-detail screens stored while this screen was hidden.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
    }

    /**
     * Opens the detail screen for the chosen kind; the default branch is reached only while
     * mAccountType is still -1.
     */
    public void addAccountInfo(View view) {
        switch (mAccountType) {
            case ACCOUNT_TYPE_PERSON:
                MerchantLegalPersonAccountInfoActivity.navigateByHaoda(mContext, 0);
                break;
            case ACCOUNT_TYPE_PUBLIC:
                MerchantPublicAccountInfoActivity.navigate(this);
                break;
            case ACCOUNT_TYPE_PROXY:
                MerchantProtocolAccountInfoActivity.navigate(this);
                break;
            default:
                displayToast(R.string.error_account_type);
                break;
        }
    }

    public void chooseAccountType(View view) {
        // The enable flags are read when the dialog is built; since the config request is
        // asynchronous, a dialog opened before the response arrives sees the earlier protocol
        // flag.
        ChooseTypeDialog dialogFragment = new ChooseTypeDialog
                .Builder()
                .setType(1)
                .setContext(mContext)
                .setProtocolEnable(mIsProtocolEnable)
                .setPublicAccount(mIsPublicEnable)
                .build();
        dialogFragment.setOnItemClickLister(new ChooseTypeDialog.OnItemClickLister() {
            @Override
            public void onItemClick(int position) {
                // Dialog positions 4, 5 and 6 map to legal person, public and protocol; any other
                // position leaves the choice unchanged.
                switch (position) {
                    case 4:
                        updateChooseAccountLegalPerson();
                        break;
                    case 6:
                        updateChooseAccountProtocol();
                        break;
                    case 5:
                        updateChooseAccountPublic();

                        break;
                    default:
                        break;
                }
            }
        });
        dialogFragment.show();
    }

    /**
     * 检查商户信息
     */
    private boolean checkDetailInfoModel() {
        // Only three flag pairs are checked: ("0","1") legal person, ("0","0") public, ("1","1")
        // protocol; any other pair returns false with no toast.
        boolean result = false;
        String agentFlag = mMerchantDetailInfoModel.getAgentFlag();
        String accoutType = mMerchantDetailInfoModel.getAccoutType();
        //法定代表人账户
        if (TextUtils.equals(agentFlag, "0") && TextUtils.equals(accoutType, "1")) {
            result = checkAccountInfo();
            //对公账户
        } else if (TextUtils.equals(agentFlag, "0") && TextUtils.equals(accoutType, "0")) {
            result = checkPublicAccount();
            //法人代商户账户
        } else if (TextUtils.equals(agentFlag, "1") && TextUtils.equals(accoutType, "1")) {
            result = checkProtocolAccount();
        }
        return result;
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: photos, then text
     * fields, then photo status, then remarks.
     */
    private boolean checkAccountInfo() {
        HashMap<String, PhotoModel> photoModels = mMerchantDetailInfoModel.getPhotoModels();
        PhotoModel bankPositivePModel = photoModels.get("BUSINESSBANKCARD");
        //协议图片
        PhotoModel protocolPModel = photoModels.get("PHOTOPRILICAGREEMENT");
        if (bankPositivePModel == null || !mPhotoManager.isContainPhotoPath(bankPositivePModel)) {
            displayToast(R.string.open_merchant_upload_bank_positive_photo);
            return false;
        }
        //不是营业执照，显示
        if (!"1".equalsIgnoreCase(mMerchantDetailInfoModel.getLicenceType()) && !"1".equalsIgnoreCase(mMerchantDetailInfoModel.getBusinessLicenseFlag())) {
            if (null == protocolPModel || !mPhotoManager.isContainPhotoPath(protocolPModel)) {
                displayToast(R.string.open_merchant_agree_photo);
                return false;
            }
            if (!mMerchantDetailInfoModel.getAgentFlag().equals("0") || !mMerchantDetailInfoModel.getAccoutType().equals("1")
                    || !mMerchantDetailInfoModel.getLicenceType().equals("0")) {
                PhotoModel photoModel = photoModels.get("OPENPERMITLICENCE");
                if (photoModel == null || !mPhotoManager.isContainPhotoPath(photoModel)) {
                    displayToast(R.string.open_merchant_permit_license);
                    return false;
                }
            }
        }

        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getMerchantContact())) {
            displayToast(R.string.open_merchant_input_name);
            return false;
        }
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankAccout())) {
            displayToast(R.string.open_merchant_input_card);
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
        // A photo with status 1 blocks progress with the re-choose-photo message; the agreement
        // photo is checked only when it exists, since it may not be required.
        if (1 == bankPositivePModel.status) {
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
            return false;
        }
        if (null != protocolPModel && 1 == protocolPModel.status) {
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
            return false;
        }

        // Any of these keys present in remarkMap blocks progress until that account field is
        // changed, whatever its current value.
        String[] bankStrs = new String[]{"bankAccName", "bankAccout", "bankName", "bankRegionCode", "unionNo"};
        for (String bankStr : bankStrs) {
            if (mMerchantDetailInfoModel.remarkMap.containsKey(bankStr)) {
                displayToast(R.string.open_merchant_change_account_info);
                return false;
            }
        }
        return true;
    }

    /**
     * The public kind needs only the opening-permit photo, the bank account fields and no remarks
     * on the bank fields; no contact name is checked here.
     */
    private boolean checkPublicAccount() {
        HashMap<String, PhotoModel> photoModels = mMerchantDetailInfoModel.getPhotoModels();
        PhotoModel permitPModel = photoModels.get("OPENPERMITLICENCE");
        if (permitPModel == null || !mPhotoManager.isContainPhotoPath(permitPModel)) {
            displayToast(R.string.open_merchant_permit_license);
            return false;
        }
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankAccout())) {
            displayToast(R.string.open_merchant_bank_account_for_public);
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
        if (1 == permitPModel.status) {
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
            return false;
        }

        String[] bankStrs = new String[]{"bankAccName", "bankAccout", "bankName", "bankRegionCode", "unionNo"};
        for (String bankStr : bankStrs) {
            if (mMerchantDetailInfoModel.remarkMap.containsKey(bankStr)) {
                displayToast(R.string.open_merchant_change_account_info);
                return false;
            }
        }
        return true;
    }


    /**
     * The protocol kind needs five photos (bank card, agent protocol, both sides of the agent ID
     * card, opening permit), the account name, an agent ID number that passes
     * CustomUtil.checkIdCard, and the bank fields.
     */
    private boolean checkProtocolAccount() {
        HashMap<String, PhotoModel> photoModels = mMerchantDetailInfoModel.getPhotoModels();

        PhotoModel bankPositivePModel = photoModels.get("BUSINESSBANKCARD");
        if (bankPositivePModel == null || !mPhotoManager.isContainPhotoPath(bankPositivePModel)) {
            displayToast(R.string.open_merchant_upload_bank_positive_photo);
            return false;
        }

        PhotoModel protocolPModel = photoModels.get("PHOTOAGENTPROTOCOL");
        if (protocolPModel == null || !mPhotoManager.isContainPhotoPath(protocolPModel)) {
            displayToast(R.string.open_merchant_agent_photo);
            return false;
        }

        PhotoModel proxyIdPositivePModel = photoModels.get("PHOTOAGENTCARDPRE");
        if (proxyIdPositivePModel == null || !mPhotoManager.isContainPhotoPath(proxyIdPositivePModel)) {
            displayToast(R.string.open_merchant_upload_agent_id_pre);
            return false;
        }
        PhotoModel proxyIdNegativePModel = photoModels.get("PHOTOAGENTCARDBAK");
        if (proxyIdNegativePModel == null || !mPhotoManager.isContainPhotoPath(proxyIdNegativePModel)) {
            displayToast(R.string.open_merchant_upload_agent_id_back);
            return false;
        }

        PhotoModel permitLicencePModel = photoModels.get("OPENPERMITLICENCE");
        if (permitLicencePModel == null || !mPhotoManager.isContainPhotoPath(permitLicencePModel)) {
            displayToast(R.string.tip_opening_certificate_photo);
            return false;
        }

        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankAccName())) {
            displayToast(R.string.open_merchant_bank_acc_name);
            return false;
        }
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getAgentCardNo())) {
            displayToast(R.string.open_merchant_input_id_card);
            return false;
        }
        if (!CustomUtil.checkIdCard(mMerchantDetailInfoModel.getAgentCardNo())) {
            displayToast(R.string.error_id_card_format);
            return false;
        }
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankAccout())) {
            displayToast(R.string.open_merchant_bank_account);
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


        // Status checks come after the field checks, so a missing field is reported before a photo
        // that has to be chosen again.
        if (1 == bankPositivePModel.status) {
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
            return false;
        }
        if (1 == protocolPModel.status) {
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
            return false;
        }
        if (1 == proxyIdPositivePModel.status) {
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
            return false;
        }
        if (1 == proxyIdNegativePModel.status) {
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
            return false;
        }
        if (1 == permitLicencePModel.status) {
            displayToast(R.string.open_merchant_please_repeat_choose_photo);
            return false;
        }

        // Unlike the other two checkers, a remark on agentCardNo also blocks this kind.
        String[] bankStrs = new String[]{"bankAccName", "bankAccout", "bankName", "bankRegionCode", "unionNo", "agentCardNo"};
        for (String bankStr : bankStrs) {
            if (mMerchantDetailInfoModel.remarkMap.containsKey(bankStr)) {
                displayToast(R.string.open_merchant_change_account_info);
                return false;
            }
        }
        return true;
    }


    private void initToolbar() {
        mActivityMerchantAccountHaodaInfoBinding.tb.toolbarTitle.setText(R.string.title_merchant_account_info);
        setSupportActionBar(mActivityMerchantAccountHaodaInfoBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initView() {
            LinearLayout processStatus = (LinearLayout) findViewById(R.id.open_business_progress_layout);
            // The layout is made visible only for type "1"; any other value, or no extra, leaves
            // it as the layout file sets it.
            if ("1".equals(getIntent().getStringExtra("type"))) {
                processStatus.setVisibility(View.VISIBLE);
            }
    }


    private void initViewFromCache() {
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        // On the business-licence path the flags are forced to the legal-person pair before the
        // choice is read.
        if (TextUtils.equals("1", mMerchantDetailInfoModel.getBusinessLicenseFlag())) {
            mMerchantDetailInfoModel.setAgentFlag("0");
            mMerchantDetailInfoModel.setAccoutType("1");
        }
        String agenFlag = mMerchantDetailInfoModel.getAgentFlag();
        String accountType = mMerchantDetailInfoModel.getAccoutType();

        // agentFlag "1" wins over the account type, so ("1","0") becomes protocol and its account
        // type is rewritten to "1"; a null or unknown pair falls back to legal person and is
        // rewritten to ("0","1").
        if ("1".equalsIgnoreCase(agenFlag)) {
            updateChooseAccountProtocol();
        } else if ("0".equalsIgnoreCase(accountType)) {
            updateChooseAccountPublic();
        } else if ("1".equalsIgnoreCase(accountType)) {
            updateChooseAccountLegalPerson();
        } else {
            updateChooseAccountLegalPerson();
        }
    }

    /**
     * 是否启用协议接口请求
     */
    private void requestConfig() {
        //如果是营业执照流程，不用请求该接口
        if (TextUtils.equals("1", mMerchantDetailInfoModel.getBusinessLicenseFlag())) {
            // Business-licence path: public and protocol are both turned off and no request is
            // made, so only legal person remains.
            mIsProtocolEnable = false;
            mIsPublicEnable = false;
            return;
        } else if ("1".equalsIgnoreCase(mMerchantDetailInfoModel.getLicenceType())) {
            // Licence type "1": public is turned on, protocol keeps its field default of false,
            // and no request is made.
            mIsPublicEnable = true;
            return;
        } else {
            //是否启用对公账号， 默认启用
            mIsPublicEnable = true;
        }
        // Runs on the IO scheduler and delivers on the main thread, so the flag change and toast
        // happen on the UI thread.
        Disposable disposable = mRepository.getConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<ConfigModel>>() {
                    @Override
                    public void accept(ApiResponse<ConfigModel> configModelApiResponse) throws Exception {
                        // With data present, protocol is enabled only when agentSettleAble equals
                        // "0"; with no data, the server message is shown as returnMsg[returnCode]
                        // and the flag keeps its earlier value.
                        if (configModelApiResponse.data != null) {
                            //如果返回"0"，则显示，否则不显示
                            mIsProtocolEnable = NETWORK_PROTOCOL_RESULT_SHOW.equals(configModelApiResponse.data.agentSettleAble);
                        } else   {
                            String toastMsg = String.format(Locale.CHINA, "%s[%s]", configModelApiResponse.returnMsg, configModelApiResponse.returnCode);
                            displayToast(toastMsg);
                        }

                    }
                });
        // Registered so onDestroy can dispose it.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Each of the three update methods sets the label, the text colour, mAccountType and the model
     * flag pair together, so the model always holds the pair that matches the chosen kind.
     */
    private void updateChooseAccountLegalPerson() {
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentText(R.string.account_legal_person);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.gray_deep_text);
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentColor(colorStateList);
        mAccountType = ACCOUNT_TYPE_PERSON;
        // Legal person is stored as agentFlag "0", accoutType "1", the pair checkDetailInfoModel
        // sends to checkAccountInfo.
        mMerchantDetailInfoModel.setAgentFlag("0");
        mMerchantDetailInfoModel.setAccoutType("1");
    }

    private void updateChooseAccountProtocol() {
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentText(R.string.account_protocol);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.gray_deep_text);
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentColor(colorStateList);
        mAccountType = ACCOUNT_TYPE_PROXY;
        // Protocol is stored as ("1","1"), the pair checkDetailInfoModel sends to
        // checkProtocolAccount.
        mMerchantDetailInfoModel.setAgentFlag("1");
        mMerchantDetailInfoModel.setAccoutType("1");
    }

    private void updateChooseAccountPublic() {
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentText(R.string.open_merchant_account_public);
        ColorStateList colorStateList = getResources().getColorStateList(R.color.gray_deep_text);
        mActivityMerchantAccountHaodaInfoBinding.ttiAccountType.setTvContentColor(colorStateList);
        mAccountType = ACCOUNT_TYPE_PUBLIC;
        // Public is stored as ("0","0"), the pair checkDetailInfoModel sends to
        // checkPublicAccount.
        mMerchantDetailInfoModel.setAgentFlag("0");
        mMerchantDetailInfoModel.setAccoutType("0");
    }
}
