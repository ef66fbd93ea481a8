/*
 * Builds on the base detail flow for a merchant under review. The base hides the button and
 * requests the detail; this class then sets the checking icon and the get-back label. The button
 * appears only once the detail response arrives, so a get-back cannot be sent before the detail
 * has loaded. Each get-back request is added to the base's CompositeDisposable, so it is disposed
 * together with the screen.
 */
package com.torderel.openmerchantsdk.activity.merchantdetail.strategy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding;
import com.torderel.openmerchantsdk.model.MchtDetailModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * Detail strategy for a merchant under review. Its commit button gets the merchant back from
 * the review; on success the lists are told through ACTION_GETBACK_MERCHANT_SUCCESS and the
 * screen closes.
 */
public class CheckingDetailStrategyImpl extends AbsDetailStrategy {

    @Override
    public void initData(Activity context, ActivityMerchantDetailBinding binding, String comeId) {
        // super runs first because it assigns mBinding, which the next lines use.
        super.initData(context, binding, comeId);
        this.mBinding.resultSdv.updateDrawable(R.drawable.oms_screens_b_icn_checking);
        this.mBinding.commitBt.setText(R.string.oms_screens_b_get_back);
    }

    @Override
    public void onCommitClick() {
        // Sends the id the screen was opened with, not a field of the loaded detail.
        Disposable disposable = mMerchantSDKRepository.getBackMcht(mComeId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) throws Exception {
                        // Only return code "PN-0000" counts as got back; any other code shows
                        // "msg[code]" and the screen stays.
                        if ("PN-0000".equals(apiResponse.returnCode)) {
                            ToastUtils.toastShort(mContext, mContext.getString(R.string.oms_screens_b_get_back_success));
                            // A local broadcast reaches only receivers registered in this app
                            // through LocalBroadcastManager for this action.
                            LocalBroadcastManager.getInstance(mContext)
                                    .sendBroadcast(new Intent("ACTION_GETBACK_MERCHANT_SUCCESS"));
                            mContext.finish();
                        } else {
                            String errorMsg = String.format(Locale.CHINA, "%s[%s]", apiResponse.returnMsg, apiResponse.returnCode);
                            ToastUtils.toastShort(mContext, errorMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a thrown error the screen stays open with only the network toast.
                        ToastUtils.toastByNetWork(mContext);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void showRequestDetailModel(MchtDetailModel body) {
        super.showRequestDetailModel(body);
        // Runs after the base has stored the model and hidden the reason block.
        mBinding.commitBt.setVisibility(View.VISIBLE);
    }
}
