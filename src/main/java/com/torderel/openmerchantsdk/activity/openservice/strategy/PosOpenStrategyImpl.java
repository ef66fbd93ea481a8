/*
 * Configures the shared open-service detail screen for POS terminals. It sets the screen's labels,
 * finds the posPay pay id to request rates, and sends each scanned code unchanged for checking.
 * The chosen rate is an index, mRateChoosePos, into mSnModelList, set from a matching cached rate
 * or from the rate picker. On pause, the added serials and the rate are saved into
 * mDetailInfoModel for showSnCache and showPayRateBySn to read back. The hosting activity's result
 * is also set from whether any serial was added.
 */
package com.torderel.openmerchantsdk.activity.openservice.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.OpenProductServiceDetailActivity;
import com.torderel.openmerchantsdk.activity.openservice.RateListActivity;
import com.torderel.openmerchantsdk.databinding.ActivityOpenProductServiceDetailBinding;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;

import java.util.ArrayList;
import java.util.List;

public class PosOpenStrategyImpl extends AbsOpenStrategy {


    /**
     * 获取费率列表
     */
    private static final int REQUEST_CODE_RATE_LIST = 1;


    @Override
    public void initData(int channelKind, boolean isDomestic) {
        super.initData(channelKind, isDomestic);
    }

    @Override
    public void initView(ActivityOpenProductServiceDetailBinding binding, Activity activity) {
        // Runs first so that mBinding exists before the POS labels are set through it.
        super.initView(binding, activity);
        mBinding.tvTipAddEquipment.setText(com.torderel.openmerchantsdk.R.string.append_pos);
        mBinding.teiAddSn.setTvTitleText(R.string.SN);
        mBinding.teiAddSn.setTvContentText(R.string.input_sn);
        mBinding.tvTipAddedEquipment.setText(com.torderel.openmerchantsdk.R.string.has_add_pos);
        mBinding.tb.toolbarTitle.setText(com.torderel.openmerchantsdk.R.string.start_open_pos);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_RATE_LIST && Activity.RESULT_OK == resultCode) {
            // The index refers to the copy of mSnModelList passed in onRateClick; a missing extra
            // reads as 0.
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
        if (mSnAdapter != null && mSnModelList != null) {
            List<CheckSnModel> snModelList = mSnAdapter.getSnModelList();
            mDetailInfoModel.setPosSnList(snModelList);
            // An out-of-range position, such as -1, skips saving the rate, while the serial list
            // is still saved.
            if (mRateChoosePos >= 0 && mRateChoosePos < mSnModelList.size()) {
                PayRateBySnModel payRateBySnModel = mSnModelList.get(mRateChoosePos);
                mDetailInfoModel.setPosRate(payRateBySnModel);
            }
        }

        // The result and the static waitCount follow the adapter's row count. One or more added
        // serials gives RESULT_OK and 1; none, or no adapter, gives RESULT_CANCELED and 0.
        if (mSnAdapter != null && mSnAdapter.getItemCount() > 0) {
            mActivity.setResult(Activity.RESULT_OK, intent);
            OpenProductServiceDetailActivity.waitCount = 1;
        } else {
            mActivity.setResult(Activity.RESULT_CANCELED, intent);
            OpenProductServiceDetailActivity.waitCount = 0;
        }

        super.onPause();
    }

    @Override
    public void onRateClick() {
        // Nothing opens until at least one rate has loaded.
        if (mSnModelList != null && !mSnModelList.isEmpty()) {
            ArrayList<PayRateBySnModel> arrayList = new ArrayList<>(mSnModelList);
            RateListActivity.navigateForResultByPos(mActivity, REQUEST_CODE_RATE_LIST, arrayList, mRateChoosePos);
        }
    }

    @Override
    void showPayListResult(List<PayListModel> payTypesModelList) {
        int posPayId = 0;
        // Uses the first posPay entry, ignoring case. If none exists, the rate request goes out
        // with id 0.
        for (PayListModel itemModel : payTypesModelList) {
            if ("posPay".equalsIgnoreCase(itemModel.getPayCode())) {
                posPayId = Integer.parseInt(itemModel.getPayId());
                break;
            }
        }
        requestPayRateBySn(posPayId);
    }

    @Override
    void showPayRateBySn(List<PayRateBySnModel> payRateBySnModels) {
        PayRateBySnModel posRate = mDetailInfoModel.getPosRate();
        // A rate saved on an earlier pause is shown, and its position is found by rateId. Without
        // a match, mRateChoosePos keeps its value.
        if (posRate != null) {
            mBinding.rateTv.setText(posRate.getRateName());
            mBinding.rateTitleTv.setText(posRate.getCycleName());
            for (int i = 0; i < payRateBySnModels.size(); i++) {
                PayRateBySnModel model = payRateBySnModels.get(i);
                if (TextUtils.equals(model.getRateId(), posRate.getRateId())) {
                    mRateChoosePos = i;
                    break;
                }
            }
        } else if (!payRateBySnModels.isEmpty()) {
            // With no saved rate, the first entry is shown without changing mRateChoosePos.
            PayRateBySnModel payRateBySnModel = payRateBySnModels.get(0);
            mBinding.rateTv.setText(payRateBySnModel.getRateName());
            mBinding.rateTitleTv.setText(payRateBySnModel.getCycleName());
        }
    }


    @Override
    public void showScanCode(String code) {
        super.showScanCode(code);
        if (!TextUtils.isEmpty(code)) {
            // Unlike the haodaPay flow, the whole code is the serial and the bind code is an empty
            // string.
            requestCheckSn(code, getCheckSnRequestType(), "", true);
        }
    }


    @Override
    void showSnCache() {
        List<CheckSnModel> list = mDetailInfoModel.getPosSnList();
        // Restores the serials saved by onPause, only when there are some.
        if (list != null && !list.isEmpty()) {
            mSnAdapter.addSnModelList(list);

        }
    }

    @Override
    String getCheckSnRequestType() {
        // Request type sent with each POS serial check; the haodaPay strategy sends "1".
        return "0";
    }
}
