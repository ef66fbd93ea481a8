/*
 * Shows a read-only summary of the merchant application that is being filled in, and lets the user
 * confirm it and move on to the upload step. onCreate takes the shared MerchantDetailInfoModel
 * from the application and copies its fields into the view model. It then starts two network
 * requests, one for the payment services list and one for the priority count, and decides whether
 * the cash-box agreement line is shown. Committing first sends the short name for a sensitive-word
 * check, then enforces the agreement checkbox and a two-second tap debounce. Every subscription
 * goes into one CompositeDisposable, which is cleared in onDestroy; onPause writes the model back
 * to the cache.
 */
package com.torderel.openmerchantsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity;
import com.torderel.openmerchantsdk.adapter.MerchantInfoPreviewAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.command.Command;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantInfoPreviewBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.SensitiveModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.ui.DividerItemDecoration;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.ToastUtils;
import com.torderel.openmerchantsdk.viewmodel.MerchantInfoPreviewViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import logging.AppLogger;

import java.util.List;
import java.util.Locale;

public class MerchantInfoPreviewActivity extends OpenMerchantBaseActivity {
    /**
     * Agreement page opened for channel kind "002123"; every other channel listed in
     * H_POS_CHANNELS gets the page below.
     */
    private static String URL_CASH_BOX_HQB  = app.market.ApiConfig.baseUrl + "/extend/sign/hqb/";
    private static String URL_CASH_BOX_HS   = app.market.ApiConfig.baseUrl + "/assets/generate/1514961798435.html";
    /**
     * Fast-check choice, off until toggled; onPause saves it into the model as "1" or "0".
     */
    private boolean mIsCheckFastProtocol = false;

    /**
     * Starts the screen with no extras, because all of its data comes from the application-held
     * model.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, MerchantInfoPreviewActivity.class);
        context.startActivity(intent);
    }

    private ActivityMerchantInfoPreviewBinding mActivityMerhantInfoPreviewBinding;
    private MerchantInfoPreviewViewModel mModel;
    private MerchantSDKRepository mRepository;
    private CompositeDisposable mCompositeDisposable;
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    /**
     * Starts as agreed, so toCommit blocks only after the user has unticked the box.
     */
    private boolean mIsChooseCashBoxProtocol = true;    // 默认已选择
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initData, because initView and the request callbacks write
        // into it and into mModel.
        mActivityMerhantInfoPreviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_info_preview);
        mActivityMerhantInfoPreviewBinding.setAct(this);
        mModel = new MerchantInfoPreviewViewModel();
        mActivityMerhantInfoPreviewBinding.setModel(mModel);
        initData();
        initToolbar();
        // Reads the model from the application again; initData has already read it, and the
        // channel check below uses it.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        // Channels outside H_POS_CHANNELS hide the agreement line, and a GONE line also skips the
        // agreement check in toCommit.
        if (MerchantDetailInfoModel.H_POS_CHANNELS.contains(mMerchantDetailInfoModel.getChannelKind())){
            mActivityMerhantInfoPreviewBinding.tvCashBoxProtocol.setVisibility(View.VISIBLE);
            if ("002123".equals(mMerchantDetailInfoModel.getChannelKind())){
                setCashServiceH5(URL_CASH_BOX_HQB);
            } else {
                setCashServiceH5(URL_CASH_BOX_HS);
            }
        } else {
            mActivityMerhantInfoPreviewBinding.tvCashBoxProtocol.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Both the model and mRepository must be assigned before initView, because initView goes
        // on to call requestPayList, which uses both.
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) getApplication()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        mCompositeDisposable = new CompositeDisposable();
        mRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        AppLogger.info("initData: channelKind=" + mMerchantDetailInfoModel.getChannelKind());
        initView();
        getPriorityTotalNum();
        // Level "1" is compared without regard to case and switches the section title; the same
        // test chooses the service list in showPayListResult.
        if ("1".equalsIgnoreCase(mMerchantDetailInfoModel.getLevel())) {
            mActivityMerhantInfoPreviewBinding.personInfoTtiv.setTvTitleText(R.string.applicant_information_simple);
        } else {
            mActivityMerhantInfoPreviewBinding.personInfoTtiv.setTvTitleText(R.string.legal_person_info);
        }
    }

    /**
     * 初始化页面布局
     */
    private void initView() {
        // Text is joined from the model's getters without null checks, so a missing part shows up
        // as the text "null" in the string.
        mModel.merchantType.set(mMerchantDetailInfoModel.getChannelKindDesc());
        mModel.legalPersonInfo.set(mMerchantDetailInfoModel.getMerchantContact() + "  " + mMerchantDetailInfoModel.getCardId());
        mModel.businessInfo.set(mMerchantDetailInfoModel.getMchtSimpleName() + "\n" + mMerchantDetailInfoModel.getBusinessFirstLevelDes() + "/" + mMerchantDetailInfoModel.getBusinessSecondLevelDes());
        mModel.addr.set(mMerchantDetailInfoModel.getBusinessRegionTxt() + mMerchantDetailInfoModel.getBusinessAddress());
        mModel.accountInfo.set(mMerchantDetailInfoModel.getBankName() + "\n" + mMerchantDetailInfoModel.getBankAccout());
        mModel.branchInfo.set(mMerchantDetailInfoModel.getUnionName());
        mActivityMerhantInfoPreviewBinding.merchantNameTv.setTvContentText(mMerchantDetailInfoModel.getMerchantName());
        initOpenServiceView();
    }

    private void initOpenServiceView() {
        String channelKind = mMerchantDetailInfoModel.getChannelKind();
        requestPayList(channelKind);
    }

    /**
     * The request runs on the IO scheduler and delivers on the main thread, so the callbacks can
     * touch views; a failure shows only a network toast, and the list stays empty.
     */
    private void requestPayList(String channelKind) {
        Disposable subscribe = mRepository.payList(channelKind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<PayListModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<PayListModel>> listApiResponse) throws Exception {
                        showPayListResult(listApiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mContext);
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * 支付方式列表结果
     */
    private void showPayListResult(ApiResponse<List<PayListModel>> listApiResponse) {
        // A response with null data counts as a failure, and the toast shows "message[code]"; for
        // example "failed" with code "E1" gives "failed[E1]".
        if (listApiResponse.data == null) {
            displayToast(String.format(Locale.CHINA, "%s[%s]", listApiResponse.returnMsg, listApiResponse.returnCode));
        } else {
            // Level "1" passes the cash-box service list to the adapter and any other level passes
            // the haoda list, along with the server's pay list.
            List<String> cashboxOpenServiceList = "1".equalsIgnoreCase(mMerchantDetailInfoModel.getLevel()) ? mMerchantDetailInfoModel.getCashboxOpenServiceList() : mMerchantDetailInfoModel.getHaodaOpenServiceList();
            MerchantInfoPreviewAdapter adapter = new MerchantInfoPreviewAdapter(cashboxOpenServiceList, listApiResponse.data);
            adapter.setItemClickListener(new OpenItemClickListener());
            mActivityMerhantInfoPreviewBinding.openRv.setLayoutManager(new LinearLayoutManager(mContext));
            // Each successful response adds one more divider decoration to the same RecyclerView.
            mActivityMerhantInfoPreviewBinding.openRv.addItemDecoration(new DividerItemDecoration(mContext, 1));
            mActivityMerhantInfoPreviewBinding.openRv.setAdapter(adapter);
        }
    }

    /**
     * Sets isHavePriority and, when positive, the priorityNum text; the flag is false for every
     * non-success outcome.
     */
    private void getPriorityTotalNum() {
        Disposable subscribe = mRepository.getPriorityTotalNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // "PN-0000" is the success code here; any other code hides the priority info.
                    if ("PN-0000".equals(response.returnCode)) {
                        Object data = response.data;
                        if (data == null) {
                            mModel.isHavePriority.set(false);
                        } else {
                            // The data is cast straight to int; for example 3 makes the flag true
                            // and formats priority_num with 3, while 0 or a negative value leaves
                            // it false.
                            int num = (int) data;
                            if (num <= 0) {
                                mModel.isHavePriority.set(false);
                            } else {
                                mModel.isHavePriority.set(true);
                                mModel.priorityNum.set(getResources().getString(R.string.priority_num, num));
                            }
                        }
                    } else {
                        mModel.isHavePriority.set(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error hides the priority info silently, without a toast.
                        mModel.isHavePriority.set(false);
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        mActivityMerhantInfoPreviewBinding.tb.toolbarTitle.setText(R.string.title_merchant_info_sure);
        setSupportActionBar(mActivityMerhantInfoPreviewBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // Registers for the success broadcast so this screen can close itself once the merchant
        // has been opened.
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
        // Saves on each pause, so the fast-check choice survives when the user leaves for another
        // screen or the app.
        saveMerchantDetailModelToCache();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels requests still in flight, so their callbacks do not write
        // into a destroyed activity.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }

    private void saveMerchantDetailModelToCache() {
        // Stores the fast-check toggle as "1" or "0" in the shared model, then caches it under the
        // merchant mobile number as the key.
        mMerchantDetailInfoModel.setUsePriority(mIsCheckFastProtocol ? "1" : "0");
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile(), mMerchantDetailInfoModel, this);
    }

    /**
     * 跳转录入要件信息页面
     */
    public void toAddExtraInfo(View view) {
        Intent intent = new Intent(this, MerchantExtraInfoActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转提交
     */
    public void toCommit(View view) {
        // The commit goes through the sensitive-word check first; the navigation happens later in
        // toCommit() only if that check passes.
        checkSensWord(mMerchantDetailInfoModel.getMchtSimpleName());
    }

    /**
     * An error response or a network failure ends the commit attempt with a toast, and nothing
     * moves forward.
     */
    private void checkSensWord(String simpleName) {
        Disposable subscribe = mRepository.sensitive(simpleName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<SensitiveModel>>() {
                    @Override
                    public void accept(ApiResponse<SensitiveModel> sensitiveModelApiResponse) throws Exception {
                        showCheckSensWordResult(sensitiveModelApiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        displayToastByNetworkError();
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    private void showCheckSensWordResult(ApiResponse<SensitiveModel> sensitiveModelApiResponse) {
        // With the success code and null data, nothing happens at all: no toast and no navigation.
        if ("PN-0000".equalsIgnoreCase(sensitiveModelApiResponse.returnCode)) {
            if (null != sensitiveModelApiResponse.data) {
                // Status "1" means the short name holds a sensitive word, so the commit stops
                // here.
                if ("1".equalsIgnoreCase(sensitiveModelApiResponse.data.getStatus())) {
                    displayToast(R.string.open_merchant_error_simple_name_sensitive_word);
                } else {
                    toCommit();
                }
            }
        } else {
            displayToast(String.format(Locale.CHINA, "%s[%s]", sensitiveModelApiResponse.returnMsg, sensitiveModelApiResponse.returnCode));
        }
    }

    public void toCommit() {
        // The agreement must be ticked only while its line is visible, so channels outside
        // H_POS_CHANNELS are never blocked here.
        if (mActivityMerhantInfoPreviewBinding.tvCashBoxProtocol.getVisibility() == View.VISIBLE && !mIsChooseCashBoxProtocol){
            displayToast("需要同意服务协议");
            return;
        }
        // Debounce on elapsed real time: with mOldTime at 0, a tap at 10000 ms navigates and
        // stores 10000, and a second tap at 11500 ms gives 1500, which is not over 2000, so it is
        // ignored.
        long temp = SystemClock.elapsedRealtime();
        if (temp - mOldTime > TIME_INTERVAL) {
            mOldTime = temp;
            UploadMerchantInfoActivity.navigate(mContext);
        }
    }

    public void clickFastCheck(View view) {
        mIsCheckFastProtocol = !mIsCheckFastProtocol;
        // The icon is swapped to match the new state, so the view and the flag always agree.
        mActivityMerhantInfoPreviewBinding.ivChooseFastCheck.setImageResource(mIsCheckFastProtocol ? R.drawable.icn_choose : R.drawable.icn_not_choose);
    }

    public void clickCashBoxProtocol(View view) {
        mIsChooseCashBoxProtocol = !mIsChooseCashBoxProtocol;
        //checkBox左边图表
        Drawable drawable = getResources().getDrawable(mIsChooseCashBoxProtocol ? R.drawable.icn_check : R.drawable.icn_not_check);
        //保证图片正常显示，必须声明其怎么显示
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        //设置图片位置,分别表示：左、上、右、下
        mActivityMerhantInfoPreviewBinding.tvCashBoxProtocol.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Routes a tap on a payment-service row to its setup screen, using request codes 1 to 4 for
     * Alipay, WeChat, POS and Haoda.
     */
    private class OpenItemClickListener implements MerchantInfoPreviewAdapter.OnItemClickListener {
        @Override
        public void onClick(int position, PayListModel model) {
            // 商户类型
            int merchantType = Integer.parseInt(mMerchantDetailInfoModel.getLevel());
            // 渠道
            String channelKind = mMerchantDetailInfoModel.getChannelKind();
            if (model == null) {
                return;
            }
            String payCode = model.getPayCode();
            if ("aliPay".equalsIgnoreCase(payCode)) { //支付宝
                OpenWechatAlipayServiceActivity.navigateForResultByAlipay(MerchantInfoPreviewActivity.this, 1, merchantType, channelKind, false);
            } else if ("wechatPay".equalsIgnoreCase(payCode)) {   //微信
                OpenWechatAlipayServiceActivity.navigateForResultByWechat(MerchantInfoPreviewActivity.this, 2, merchantType, channelKind, false);
            } else if ("posPay".equalsIgnoreCase(payCode)) {
                OpenProductServiceDetailActivity.navigateForResultByPos(MerchantInfoPreviewActivity.this, 3, merchantType, false);
            } else if ("haodaPay".equalsIgnoreCase(payCode)) {
                // A pay code that matches none of the four known codes, compared without regard to
                // case, is ignored.
                OpenProductServiceDetailActivity.navigateForResultByHaoda(MerchantInfoPreviewActivity.this, 4, merchantType, false);
            }
        }
    }

    /**
     * Time of the last commit that was let through; it starts at 0, so the first commit always
     * passes the interval test.
     */
    public long mOldTime = 0L;
    /**
     * Minimum gap, in milliseconds, between two accepted commits.
     */
    public static final long TIME_INTERVAL = 2000L;

    /**
     * 设置服务协议和协议点击事件
     */
    private void setCashServiceH5(final String url) {
        // Makes characters 2 to 12 of the agreement string into a link; tapping it opens the
        // chosen URL in the inner browser.
        CustomUtil.setHighlightLink(this, R.string.agree_cashbox_protocol, mActivityMerhantInfoPreviewBinding.tvCashBoxProtocol, 2, 12, new Command() {
            @Override
            public void execute() {
                OpenMerchantInnerBrowserActivity.show(MerchantInfoPreviewActivity.this, url, true, true);
            }
        });
    }
}
