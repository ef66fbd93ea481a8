/*
 * Drives a product service screen that splits payment services into two RecyclerViews: not opened
 * and opened, each with its own adapter. initData must run first; it binds views, creates the
 * lists, loads the merchant detail model from the application, and requests the pay list and, when
 * needed, the POS rate. The pay list reply sorts entries using the subclass's cached open ids and
 * the special pay ids 3 and 4, then rebuilds both adapters. A row click launches an opening screen
 * chosen by pay code and remembers that entry in mOpeningModel, which also survives saved state.
 * onActivityResult then moves the entry between the adapters and records its pay id in the cashbox
 * or haoda list, depending on getMchtLevel. RxJava subscriptions are collected in mDisposable.
 */
package com.torderel.openmerchantsdk.activity.productservice.strategy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity;
import com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity;
import com.torderel.openmerchantsdk.activity.productservice.adapter.ProductServiceAdapter;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.databinding.ActivityProductServiceBinding;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.ToastUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class AbsProductServiceStrategy implements IProductServiceStrategy {

    /**
     * Bundle key under which mOpeningModel is saved and restored.
     */
    private static final String SAVE_OPENING_MODEL = "opening_model";

    private boolean getFirstRate;
    private Activity mActivity;
    private ProductServiceAdapter mNotOpenAdapter;
    private ProductServiceAdapter mOpenAdapter;
    private List<PayListModel> mNotOpenList;
    private List<PayListModel> mOpenList;

    private ActivityProductServiceBinding mBinding;

    /**
     * onActivityResult acts only on these four request codes.
     */
    private static final int REQUEST_CODE_OPEN_ALIPAY = 1;
    private static final int REQUEST_CODE_OPEN_WECHAT = 2;
    private static final int REQUEST_CODE_OPEN_POS = 3;
    private static final int REQUEST_CODE_OPEN_HAODA = 4;

    private MerchantSDKRepository mSDKRepository;

    private final CompositeDisposable mDisposable;

    /**
     * Set by startOpen and cleared at the end of every onActivityResult; it is saved to the Bundle
     * so a recreated activity still knows which entry was being opened.
     */
    private PayListModel mOpeningModel;

    /**
     * Taken from the application in initData; this class writes its open-service lists and POS
     * rate.
     */
    MerchantDetailInfoModel mMerchantDetailInfoModel;
    /**
     * A POS rate accepted from the server reply; it stays null when the merchant's rate already
     * had an id.
     */
    private PayRateBySnModel mPosRateSnModel;

    /**
     * Level 1 records results in the cashbox open list; any other level uses the haoda open list.
     */
    protected abstract int getMchtLevel();

    AbsProductServiceStrategy() {
        mDisposable = new CompositeDisposable();
    }

    private void initRecyclerViewData(Activity activity) {
        mBinding.rvNoOpen.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvOpened.setLayoutManager(new LinearLayoutManager(mActivity));
        // A single divider decoration is shared by both lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.shape_item_decoration);
        dividerItemDecoration.setDrawable(drawable);
        mBinding.rvNoOpen.addItemDecoration(dividerItemDecoration);
        mBinding.rvOpened.addItemDecoration(dividerItemDecoration);
    }

    /**
     * The request runs on the io scheduler and delivers to the main thread; any error only shows
     * the network toast.
     */
    private void requestPayList(String channelKind) {
        Disposable disposable = mSDKRepository.payList(channelKind)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showPayListResult, throwable ->
                        ToastUtils.toastByNetWork(mActivity));
        mDisposable.add(disposable);
    }

    private void requestPosPayRate() {
        int directType = Integer.parseInt("1");
        String channelKind = mMerchantDetailInfoModel.getChannelKind();
        Disposable disposable = mSDKRepository.getPayRateBySn(directType, channelKind)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showPosPayRateResult, throwable ->
                        ToastUtils.toastByNetWork(mActivity));
        mDisposable.add(disposable);
    }

    /**
     * Null data means the server refused the request: the toast shows message and code, for
     * example returnMsg "fail" and returnCode "99" give "fail[99]".
     */
    private void showPayListResult(ApiResponse<List<PayListModel>> response) {
        List<PayListModel> payListModels = response.data;
        if (payListModels == null) {
            String format = String.format(Locale.CHINA,
                    "%s[%s]", response.returnMsg, response.returnCode);
            ToastUtils.toastShort(mActivity, format);
        } else {
            showPayListResult(payListModels);
        }
    }

    /**
     * An id found in the subclass cache goes to opened; ids "3" and "4" always go to opened and
     * are added, once, to both the haoda and cashbox lists; everything else goes to not opened.
     * Example: with cache ["1"] and reply ids 1, 2, 3, opened holds 1 and 3, and not opened holds
     * 2.
     */
    private void showPayListResult(List<PayListModel> payListModels) {
        List<String> payServiceList = getOpenListByCache();
        for (PayListModel listModel : payListModels) {
            if (payServiceList.contains(listModel.getPayId())) {
                mOpenList.add(listModel);
            } else if ("3".equals(listModel.getPayId())) {
                mOpenList.add(listModel);
                List<String> haodaOpenServiceList = mMerchantDetailInfoModel.getHaodaOpenServiceList();
                if (!haodaOpenServiceList.contains(listModel.getPayId())) {
                    haodaOpenServiceList.add(listModel.getPayId());
                }
                List<String> cashboxOpenServiceList = mMerchantDetailInfoModel.getCashboxOpenServiceList();
                if (!cashboxOpenServiceList.contains(listModel.getPayId())) {
                    cashboxOpenServiceList.add(listModel.getPayId());
                }
            } else if ("4".equals(listModel.getPayId())) {
                mOpenList.add(listModel);
                List<String> haodaOpenServiceList = mMerchantDetailInfoModel.getHaodaOpenServiceList();
                if (!haodaOpenServiceList.contains(listModel.getPayId())) {
                    haodaOpenServiceList.add(listModel.getPayId());
                }
                List<String> cashboxOpenServiceList = mMerchantDetailInfoModel.getCashboxOpenServiceList();
                if (!cashboxOpenServiceList.contains(listModel.getPayId())) {
                    cashboxOpenServiceList.add(listModel.getPayId());
                }
            } else {
                mNotOpenList.add(listModel);
            }
        }
        // The adapters copy the lists when they are built, so they must be rebuilt to show the
        // entries just added.
        updateOpenStateView();
        showOrHide();
        openingShowOrHide();
    }

    /**
     * Null data shows an error toast, and an empty list changes nothing. With no merchant rate
     * yet, the first entry is taken. With a rate that has no id, the entry whose name matches it,
     * ignoring case, is adopted; if several match, the last one wins.
     */
    private void showPosPayRateResult(ApiResponse<List<PayRateBySnModel>> response) {
        List<PayRateBySnModel> data = response.data;
        if (data == null) {
            String format = String.format(Locale.CHINA,
                    "%s[%s]", response.returnMsg, response.returnCode);
            ToastUtils.toastShort(mActivity, format);
        } else if (!data.isEmpty()) {
            if (mMerchantDetailInfoModel.getPosRate() == null) {
                mPosRateSnModel = data.get(0);
                mMerchantDetailInfoModel.setPosRate(mPosRateSnModel);
            } else if (mMerchantDetailInfoModel.getPosRate().getRateId() == null) {
                for (PayRateBySnModel listModel : data) {
                    if (listModel.getRateName().equalsIgnoreCase(mMerchantDetailInfoModel.getPosRate().getRateName())) {
                        mPosRateSnModel = listModel;
                        mMerchantDetailInfoModel.setPosRate(mPosRateSnModel);
                    }
                }
            }
        }
    }

    /**
     * Acts only after a server rate was stored here and the merchant has POS serials, either as an
     * array or as a list. It fills the rate when the rate is missing or its id is empty.
     */
    @Override
    public void checkPosRate() {
        if (mPosRateSnModel != null) {
            String[] posArr = mMerchantDetailInfoModel.getPosArr();
            List<CheckSnModel> posSnList = mMerchantDetailInfoModel.getPosSnList();
            if ((posArr != null && posArr.length > 0) || (posSnList != null && !posSnList.isEmpty())) {
                PayRateBySnModel rateSnModel = mMerchantDetailInfoModel.getPosRate();
                if (rateSnModel == null || TextUtils.isEmpty(rateSnModel.getRateId())) {
                    mMerchantDetailInfoModel.setPosRate(mPosRateSnModel);
                }
            }
        }
    }

    /**
     * Order matters: the binding and the lists must exist before updateOpenStateView builds
     * adapters from them, and the merchant model must be loaded before the requests, which read
     * its channel kind.
     */
    @Override
    public void initData(ActivityProductServiceBinding binding, Activity activity) {
        mBinding = binding;
        mActivity = activity;
        initRecyclerViewData(activity);
        mNotOpenList = new LinkedList<>();
        mOpenList = new LinkedList<>();
        updateOpenStateView();
        mSDKRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mMerchantDetailInfoModel = ((IGetOpenMerchantSdkApplication) activity.getApplication())
                .getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
        requestPayList(mMerchantDetailInfoModel.getChannelKind());
        // The POS rate is fetched only when there is no rate or the rate has no id.
        if (mMerchantDetailInfoModel.getPosRate() == null || mMerchantDetailInfoModel.getPosRate().getRateId() == null) {
            requestPosPayRate();
        }
    }

    /**
     * Pay ids that the subclass treats as already open; showPayListResult checks them with
     * contains.
     */
    abstract List<String> getOpenListByCache();

    /**
     * True when the cashbox open list contains pay id "1".
     */
    public boolean isOpenPayment() {
        boolean result = false;
        for (int i = 0; i < mMerchantDetailInfoModel.getCashboxOpenServiceList().size(); i++) {
            if (mMerchantDetailInfoModel.getCashboxOpenServiceList().get(i).equals("1")) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Pay codes are matched ignoring case. An unknown code launches nothing, but mOpeningModel is
     * still set. The alipay and wechat screens receive the channel kind and false; the pos and
     * haoda screens receive true.
     */
    private void startOpen(PayListModel listModel) {
        mOpeningModel = listModel;
        String payCode = listModel.getPayCode();
        int mchtLevel = getMchtLevel();
        String channelKind = mMerchantDetailInfoModel.getChannelKind();
        if ("aliPay".equalsIgnoreCase(payCode)) {
            OpenWechatAlipayServiceActivity.navigateForResultByAlipay(mActivity,
                    REQUEST_CODE_OPEN_ALIPAY, mchtLevel, channelKind, false);
        } else if ("wechatPay".equalsIgnoreCase(payCode)) {
            OpenWechatAlipayServiceActivity.navigateForResultByWechat(mActivity,
                    REQUEST_CODE_OPEN_WECHAT, mchtLevel, channelKind, false);
        } else if ("posPay".equalsIgnoreCase(payCode)) {
            OpenProductServiceDetailActivity.navigateForResultByPos(mActivity,
                    REQUEST_CODE_OPEN_POS, mchtLevel, true);
        } else if ("haodaPay".equalsIgnoreCase(payCode)) {
            // 跳转开通好搭
            OpenProductServiceDetailActivity.navigateForResultByHaoda(mActivity,
                    REQUEST_CODE_OPEN_HAODA, mchtLevel, true);
        }
    }

    /**
     * On RESULT_OK the entry moves into the opened adapter and its pay id is recorded once. Any
     * other result is reversed only when waitCount is 0 and the pay id is "1". Both cases change
     * only the adapters and the merchant lists, not mOpenList or mNotOpenList.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_OPEN_ALIPAY || requestCode == REQUEST_CODE_OPEN_WECHAT ||
                requestCode == REQUEST_CODE_OPEN_POS || requestCode == REQUEST_CODE_OPEN_HAODA) {
            String payId = mOpeningModel.getPayId();
            if (Activity.RESULT_OK == resultCode) {
                mOpenAdapter.addPayModel(mOpeningModel);
                mNotOpenAdapter.removeModel(mOpeningModel);
                if (1 == getMchtLevel()) {
                    List<String> cashboxOpenServiceList = mMerchantDetailInfoModel.getCashboxOpenServiceList();
                    if (!cashboxOpenServiceList.contains(payId)) {
                        cashboxOpenServiceList.add(payId);
                    }
                } else {
                    List<String> haodaOpenServiceList = mMerchantDetailInfoModel.getHaodaOpenServiceList();
                    if (!haodaOpenServiceList.contains(payId)) {
                        haodaOpenServiceList.add(payId);
                    }
                }
            } else if (OpenProductServiceDetailActivity.waitCount == 0 && "1".equals(payId)) {
                mNotOpenAdapter.addPayModel(mOpeningModel);
                mOpenAdapter.removeModel(mOpeningModel);
                if (1 == getMchtLevel()) {
                    mMerchantDetailInfoModel.getCashboxOpenServiceList().remove(payId);
                } else {
                    mMerchantDetailInfoModel.getHaodaOpenServiceList().remove(payId);
                }
            }
        }
        // Cleared and the tips refreshed after every result, including results for other request
        // codes.
        mOpeningModel = null;
        showOrHide();
        openingShowOrHide();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mOpeningModel = (PayListModel) savedInstanceState.getSerializable(SAVE_OPENING_MODEL);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(SAVE_OPENING_MODEL, mOpeningModel);
    }

    /**
     * Builds fresh adapters from the current lists each time, which replaces any changes made
     * through the old adapters.
     */
    private void updateOpenStateView() {
        mNotOpenAdapter = new ProductServiceAdapter(mNotOpenList, false);
        mNotOpenAdapter.setItemClickListener(new NotOpenItemClickListener());
        mBinding.rvNoOpen.setAdapter(mNotOpenAdapter);
        mOpenAdapter = new ProductServiceAdapter(mOpenList, true);
        mOpenAdapter.setItemClickListener(new OpenItemClickListener());
        mBinding.rvOpened.setAdapter(mOpenAdapter);
    }

    /**
     * The opened tip is shown only while the opened adapter has rows.
     */
    public void openingShowOrHide() {
        if (mOpenAdapter.getItemCount() <= 0) {
            mBinding.tvTipOpening.setVisibility(View.GONE);
        } else {
            mBinding.tvTipOpening.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The not-open tip is shown only while the not-opened adapter has rows.
     */
    public void showOrHide() {
        if (mNotOpenAdapter.getItemCount() <= 0) {
            mBinding.tvTipOpen.setVisibility(View.GONE);
        } else {
            mBinding.tvTipOpen.setVisibility(View.VISIBLE);
        }
    }

    private class NotOpenItemClickListener implements ProductServiceAdapter.OnItemClickListener {
        @Override
        public void onClick(int position, PayListModel model) {
            startOpen(model);
        }
    }

    /**
     * Rows that are already open also relaunch the opening screen through startOpen.
     */
    private class OpenItemClickListener implements ProductServiceAdapter.OnItemClickListener {
        @Override
        public void onClick(int position, PayListModel model) {
            startOpen(model);
        }
    }
}
