/*
 * Configures the shared open-service detail screen for the haodaPay product. It sets the screen's
 * labels, finds the haodaPay pay id and requests its rates, and validates scanned codes before
 * asking for them to be checked. The rate choice is held in mRateChoosePos, an index into
 * mSnModelList. That index is set when a cached rate matches a loaded one or when the rate picker
 * returns, and it is read back on pause. onPause copies the added codes and the chosen rate into
 * mDetailInfoModel, and showSnCache and showPayRateBySn read them back when the screen is shown
 * again.
 */
package com.torderel.openmerchantsdk.activity.openservice.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.RateListActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;

import java.util.ArrayList;
import java.util.List;

import app.imageutil.ToastHelper;

import logging.AppLogger;

public class HaodaOpenStrategyImpl extends AbsOpenStrategy {


    /**
     * 获取费率列表
     */
    private static final int REQUEST_CODE_RATE_LIST = 1;


    @Override
    public void initView(ActivityOpenProductServiceDetailBinding binding, Activity activity) {
        // The base call runs first so that mBinding is set before the labels below are written
        // through it.
        super.initView(binding, activity);
        mBinding.tvTipAddEquipment.setText(R.string.open_merchant_append_haoda);
        mBinding.teiAddSn.setTvTitleText(R.string.open_merchant_haoda_code);
        mBinding.teiAddSn.setTvContentText(R.string.openmerchant_input_or_scan);
        mBinding.tvTipAddedEquipment.setText(R.string.open_merchant_has_add_code);
        mBinding.tb.toolbarTitle.setText(R.string.open_merchant_start_open_haoda);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_RATE_LIST && Activity.RESULT_OK == resultCode) {
            // The picker returns an index into the list onRateClick gave it, which is a copy of
            // mSnModelList, so the index is read back against mSnModelList. A missing extra falls
            // back to 0.
            mRateChoosePos = data.getIntExtra("result_key_choose_pos", 0);
            PayRateBySnModel payRateBySnModel = mSnModelList.get(mRateChoosePos);
            mBinding.rateTv.setText(payRateBySnModel.getRateName());
            mBinding.rateTitleTv.setText(payRateBySnModel.getCycleName());
        }
    }


    @Override
    public void onOpenClick() {
        super.onOpenClick();
    }


    @Override
    public void onPause() {
        // Both the adapter and the rate list must exist. With a position of -1 or past the end,
        // the code list is still saved but setHaodaRate is not called.
        if (mSnAdapter != null && mSnModelList != null) {
            List<CheckSnModel> snModelList = mSnAdapter.getSnModelList();
            mDetailInfoModel.setHaodaSnList(snModelList);
            if (mRateChoosePos >= 0 && mRateChoosePos < mSnModelList.size()) {
                PayRateBySnModel payRateBySnModel = mSnModelList.get(mRateChoosePos);
                mDetailInfoModel.setHaodaRate(payRateBySnModel);
            }
        }
        super.onPause();
    }

    @Override
    public void onRateClick() {
        // With no rates loaded, the tap does nothing.
        if (mSnModelList != null && !mSnModelList.isEmpty()) {
            ArrayList<PayRateBySnModel> arrayList = new ArrayList<>(mSnModelList);
            RateListActivity.navigateForResultByHaoda(mActivity, REQUEST_CODE_RATE_LIST, arrayList, mRateChoosePos);
        }
    }

    @Override
    void showPayListResult(List<PayListModel> payTypesModelList) {
        int haodaPayId = 0;
        // The first entry whose payCode matches haodaPay, ignoring case, wins. If none matches,
        // the rates are still requested with id 0.
        for (PayListModel itemModel : payTypesModelList) {
            if ("haodaPay".equalsIgnoreCase(itemModel.getPayCode())) {
                haodaPayId = Integer.parseInt(itemModel.getPayId());
                break;
            }
        }
        requestPayRateBySn(haodaPayId);
    }

    @Override
    void showPayRateBySn(List<PayRateBySnModel> payRateBySnModels) {
        PayRateBySnModel haodaRate = mDetailInfoModel.getHaodaRate();
        // A rate saved by an earlier onPause takes priority: its names are shown and its position
        // is found by rateId. For example, a saved rateId equal to the third entry's sets
        // mRateChoosePos to 2. With no match, the position keeps its value.
        if (haodaRate != null) {
            mBinding.rateTv.setText(haodaRate.getRateName());
            mBinding.rateTitleTv.setText(haodaRate.getCycleName());
            for (int i = 0; i < payRateBySnModels.size(); i++) {
                PayRateBySnModel model = payRateBySnModels.get(i);
                if (TextUtils.equals(model.getRateId(), haodaRate.getRateId())) {
                    mRateChoosePos = i;
                    break;
                }
            }
        } else if (!payRateBySnModels.isEmpty()) {
            // Without a saved rate, the first entry is only displayed; mRateChoosePos is not
            // changed here.
            PayRateBySnModel payRateBySnModel = payRateBySnModels.get(0);
            mBinding.rateTv.setText(payRateBySnModel.getRateName());
            mBinding.rateTitleTv.setText(payRateBySnModel.getCycleName());
        }
    }


    @Override
    public void showScanCode(String code) {
        super.showScanCode(code);
        if (!TextUtils.isEmpty(code)) {
            AppLogger.log("code= " + code);
            String sn, bindCode;
            sn = code;
            bindCode = null;
            // Codes without '&' go to the check as they are, with a null bind code. Otherwise the
            // part before '&' is the sn and the part after it is the bind code. "123&AB" gives sn
            // "123" and bind code "AB", "123&" gives no bind code, and "&" splits into an empty
            // array, so sn becomes null.
            if (code.contains("&")) {
                String[] split = code.split("&");
                if (split.length > 0) {
                    sn = (split[0]);
                } else {
                    sn = null;
                }
                if (split.length > 1) {
                    bindCode = split[1];
                }
                // An empty sn, as from "&AB", stops here with a toast.
                if (TextUtils.isEmpty(sn)) {
                    ToastHelper.showToastRes(mActivity, R.string.open_merchant_request_data_failed);
                    return;
                }
                // codes above this number must carry a bind code after '&'
                try {
                    if (Long.parseLong(sn) > 19950008200L && TextUtils.isEmpty(bindCode)) {
                        ToastHelper.showToastRes(mActivity, R.string.open_merchant_request_data_failed);
                        return;
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric sn before '&' cannot be compared with the limit, so it is
                    // rejected with the same toast.
                    ToastHelper.showToastRes(mActivity, R.string.open_merchant_request_data_failed);
                    return;
                }
            }
            // Checks the code with request type "1" and true as the last argument, sending the
            // bind code when one was given.
            requestCheckSn(sn, getCheckSnRequestType(), bindCode, true);
        }
    }

    @Override
    void showSnCache() {
        // Only a non-empty cached list is added, so a first visit leaves the adapter as it is.
        List<CheckSnModel> list = mDetailInfoModel.getHaodaSnList();
        if (list != null && !list.isEmpty()) {
            mSnAdapter.addSnModelList(list);

        }
    }

    @Override
    String getCheckSnRequestType() {
        // Request type sent with each haodaPay code check; the POS strategy sends "0".
        return "1";
    }
}
