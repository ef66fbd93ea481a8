/*
 * Shows the fee terms for opening a WeChat or Alipay collection service and lets the user confirm
 * opening it. onCreate binds the layout and then calls initData. initData reads the intent extras,
 * picks a WeChat or Alipay strategy and hides or shows the open button. The strategy sets the
 * title and requests the pay list. From that list it picks the matching pay id and requests its
 * rate, and the rate result fills the fee views. Every request's subscription goes into one
 * CompositeDisposable that onDestroy clears. The open button calls the strategy's openService,
 * which returns RESULT_OK to the caller.
 */
package com.torderel.openmerchantsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenWechatAlipayServiceBinding;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.ToastUtils;

import java.util.List;
import java.util.Locale;

import io.reactivex.functions.Consumer;

/**
 * 开通微信和支付宝服务
 */

public class OpenWechatAlipayServiceActivity extends OpenMerchantBaseActivity {

    private ActivityOpenWechatAlipayServiceBinding mBinding;
    private MerchantSDKRepository mMerchantSDKRepository;
    private int mLevel;
    /**
     * Read in initData before any strategy runs, because both the pay list and pay rate requests
     * send it.
     */
    private String channelKind;
    /**
     * Chosen once in initData; toOpen relies on it being set, so it is only usable after onCreate
     * has run.
     */
    private IOpenServiceStrategy mServiceStrategy;

    /**
     * Collects the subscriptions from requestPayList and requestPayRate so onDestroy can dispose
     * any still pending.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    private static final String NAVIGATE_INDEX_WECHAT = "navigate_index_wechat";
    private static final String NAVIGATE_INDEX_ALIPAY = "navigate_index_alipay";
    private static final String KEY_NAVIGATE_INDEX = "navigate_index";
    // 区分商户注册等级
    private static final String KEY_LEVEL = "level";
    // 判断是否显示开通服务按钮
    private static final String KEY_ENABLE_EDIT = "enable_edit";
    private static final String CHANNEL_KIND = "channel_kind";

    private void initData() {
        mMerchantSDKRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());

        Intent intent = getIntent();
        // Only the Alipay key selects Alipay; any other value, including a missing extra
        // (equalsIgnoreCase(null) is false), falls back to WeChat.
        if (NAVIGATE_INDEX_ALIPAY.equalsIgnoreCase(intent.getStringExtra(KEY_NAVIGATE_INDEX))) {
            mServiceStrategy = new AlipayStrategyImpl();
        } else {
            mServiceStrategy = new WechatStrategyImpl();
        }

        // Defaults to 1 when the caller did not put the extra.
        mLevel = intent.getIntExtra(KEY_LEVEL, 1);
        channelKind = intent.getStringExtra(CHANNEL_KIND);
        // A missing extra counts as true, so the open button is shown unless the caller passes
        // false.
        if (!intent.getBooleanExtra(KEY_ENABLE_EDIT, true)) {
            mBinding.openBt.setVisibility(View.GONE);
        } else {
            mBinding.openBt.setVisibility(View.VISIBLE);
        }

        // Runs last so the strategy's request sees channelKind already read from the intent.
        mServiceStrategy.initData();
    }

    private void initToolbar() {
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Inner, non-static class so strategies reach the activity's binding, repository and
     * disposable; subclasses supply the pay list handling and extend the rate display.
     */
    private abstract class AbsStrategy {

        /**
         * 显示支付列表结果
         *
         * @param response ApiResponse<List<PayListModel>> response
         */
        private void showPayListResult(ApiResponse<List<PayListModel>> response) {
            // A null payload is shown as a toast of the message and code, for example message
            // "error" with code "500" gives "error[500]"; otherwise the call goes to the overload
            // taking the list.
            if (response.data == null) {
                String msg = String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode);
                displayToast(msg);
            } else {
                showPayListResult(response.data);
            }
        }


        /**
         * 显示支付费率结果
         *
         * @param response ApiResponse<PayRateModel> response
         */
        private void showPayRateResult(ApiResponse<PayRateModel> response) {
            if (response.data == null) {
                String msg = String.format(Locale.CHINA, "%s[%s]", response.returnMsg, response.returnCode);
                displayToast(msg);
            } else {
                showPayRateResult(response.data);
            }
        }

        /**
         * 请求支付列表
         */
        void requestPayList(String channelKind) {
            // Runs the request on the io scheduler and delivers on the main thread, because the
            // result handlers write to views; any error shows the generic network toast.
            Disposable disposable = mMerchantSDKRepository.payList(channelKind)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ApiResponse<List<PayListModel>>>() {
                        @Override
                        public void accept(ApiResponse<List<PayListModel>> response) throws Exception {
                            showPayListResult(response);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.toastByNetWork(mContext);
                        }
                    });
            mDisposable.add(disposable);
        }

        /**
         * 根据 payID 请求支付费率
         */
        void requestPayRate(int payId) {
            // Sends the activity's channelKind field together with the pay id picked from the pay
            // list.
            Disposable disposable = mMerchantSDKRepository.getPayRate(payId, channelKind)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ApiResponse<PayRateModel>>() {
                        @Override
                        public void accept(ApiResponse<PayRateModel> response) throws Exception {
                            showPayRateResult(response);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.toastByNetWork(mContext);
                        }
                    });
            mDisposable.add(disposable);
        }

        abstract void showPayListResult(List<PayListModel> data);

        /**
         * 展示支付费率结果
         *
         * @param data 支付费率model
         */
        void showPayRateResult(PayRateModel data) {
            // Fills the four fields shared by both services; subclasses call this first and then
            // set their own quota tip.
            mBinding.tvQuota.setText(data.getCapacity());
            mBinding.tvRate.setText(data.getRateName());
            mBinding.tvCycle.setText(data.getCycleName());
            mBinding.tvTip.setText(data.getDesc());
        }

    }


    private class WechatStrategyImpl extends AbsStrategy implements IOpenServiceStrategy {

        @Override
        public void initData() {
            mBinding.tb.toolbarTitle.setText(R.string.title_wechat_get_money);

            requestPayList(channelKind);
        }

        @Override
        public void openService() {
            // Returns an empty result intent, so the caller learns only that the user confirmed,
            // through RESULT_OK and its request code.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        void showPayRateResult(PayRateModel data) {
            super.showPayRateResult(data);
            mBinding.tvTipQuota.setText(R.string.wechat_pay_rate);
        }

        @Override
        void showPayListResult(List<PayListModel> data) {
            // Stays 0 if no entry has the WeChat pay code, including an empty list, and the rate
            // is then requested with id 0.
            int wechatPayId = 0;
            for (PayListModel payListModel : data) {
                // Case-insensitive match; the first matching entry wins. A non-numeric payId makes
                // parseInt throw inside the consumer, which RxJava passes to the error consumer,
                // so the network toast appears.
                if ("wechatPay".equalsIgnoreCase(payListModel.getPayCode())) {
                    wechatPayId = Integer.parseInt(payListModel.getPayId());
                    break;
                }
            }

            requestPayRate(wechatPayId);
        }
    }


    private class AlipayStrategyImpl extends AbsStrategy implements IOpenServiceStrategy {

        @Override
        public void initData() {
            mBinding.tb.toolbarTitle.setText(R.string.title_alipay_get_money);

            requestPayList(channelKind);
        }

        @Override
        void showPayListResult(List<PayListModel> data) {
            // Stays 0 if no entry has the Alipay pay code, and the rate is then requested with id
            // 0.
            int alipayPayId = 0;
            for (PayListModel payListModel : data) {
                if ("aliPay".equalsIgnoreCase(payListModel.getPayCode())) {
                    alipayPayId = Integer.parseInt(payListModel.getPayId());
                    break;
                }
            }

            requestPayRate(alipayPayId);
        }

        @Override
        void showPayRateResult(PayRateModel data) {
            super.showPayRateResult(data);
            mBinding.tvTipQuota.setText(R.string.alipay_pay_rate);
        }

        @Override
        public void openService() {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Lets the activity start a strategy and open the service without knowing which service was
     * chosen.
     */
    private interface IOpenServiceStrategy {
        void initData();

        void openService();
    }

    /**
     * Public with a View parameter so it can act as a click handler for the activity exposed to
     * the layout through setAct.
     */
    public void toOpen(View view) {
        mServiceStrategy.openService();
    }

    /**
     * 跳转微信页面
     */
    public static void navigateForResultByWechat(Activity context, int requestCode, int level, String channelKind, boolean enableEdit) {

        Intent intent = new Intent(context, OpenWechatAlipayServiceActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_WECHAT);
        intent.putExtra(KEY_LEVEL, level);
        intent.putExtra(CHANNEL_KIND, channelKind);
        intent.putExtra(KEY_ENABLE_EDIT, enableEdit);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转支付宝页面
     */
    public static void navigateForResultByAlipay(Activity context, int requestCode, int level, String channelKind, boolean enableEdit) {
        Intent intent = new Intent(context, OpenWechatAlipayServiceActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_ALIPAY);
        intent.putExtra(KEY_LEVEL, level);
        intent.putExtra(CHANNEL_KIND, channelKind);
        intent.putExtra(KEY_ENABLE_EDIT, enableEdit);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initToolbar and initData, since both reach views through
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_open_wechat_alipay_service);
        mBinding.setAct(this);
        initToolbar();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests so their callbacks do not write to views after the activity is
        // destroyed.
        mDisposable.clear();
        super.onDestroy();
    }
}
