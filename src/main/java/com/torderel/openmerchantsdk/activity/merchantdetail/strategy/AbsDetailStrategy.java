package com.torderel.openmerchantsdk.activity.merchantdetail.strategy;

import android.app.Activity;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding;
import com.torderel.openmerchantsdk.model.MchtDetailModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * Detail of one submitted merchant. initData requests the detail of the given merchant id; each
 * status shows its own icon and decides what the commit button does. The button stays hidden
 * until a subclass shows it.
 */
public abstract class AbsDetailStrategy {

    protected Activity mContext;

    protected ActivityMerchantDetailBinding mBinding;

    /**
     * The merchant id the screen was opened with.
     */
    protected String mComeId;

    /**
     * Null until the detail request succeeds.
     */
    protected MchtDetailModel mDetailModel;

    protected MerchantSDKRepository mMerchantSDKRepository;

    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void initData(Activity context, ActivityMerchantDetailBinding binding, String comeId) {
        mContext = context;
        mBinding = binding;
        mComeId = comeId;
        mMerchantSDKRepository = new MerchantSDKRepository(MerchantSdkTorderel.getInstance().getMerchantListService());
        mBinding.commitBt.setVisibility(View.GONE);
        mBinding.reasonLy.setVisibility(View.GONE);
        requestDetailModel(comeId);
    }

    /**
     * Statuses without an action keep the button hidden, so this is never reached for them.
     */
    public void onCommitClick() {
    }

    public void onDestroy() {
        mCompositeDisposable.dispose();
    }

    private void requestDetailModel(String id) {
        Disposable disposable = mMerchantSDKRepository.getMchtDetail(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<MchtDetailModel>>() {
                    @Override
                    public void accept(ApiResponse<MchtDetailModel> apiResponse) throws Exception {
                        // Missing data is reported as message and code, e.g. "msg[code]".
                        if (apiResponse.data == null) {
                            String errorMsg = String.format(Locale.CHINA, "%s[%s]", apiResponse.returnMsg, apiResponse.returnCode);
                            ToastUtils.toastShort(mContext, errorMsg);
                        } else {
                            showRequestDetailModel(apiResponse.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mContext);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Only a status with an audit remark to show (waiting for modification) shows the reason.
     */
    protected void showAuditRemarkReason() {
        mBinding.reasonLy.setVisibility(View.GONE);
    }

    protected void showRequestDetailModel(MchtDetailModel body) {
        mDetailModel = body;
        showAuditRemarkReason();
    }
}
