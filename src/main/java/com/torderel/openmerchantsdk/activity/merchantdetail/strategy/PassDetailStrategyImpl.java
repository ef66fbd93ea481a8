package com.torderel.openmerchantsdk.activity.merchantdetail.strategy;

import android.app.Activity;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding;

/**
 * Detail strategy for an approved merchant: it only shows the passed result, with no action.
 */
public class PassDetailStrategyImpl extends AbsDetailStrategy {

    @Override
    public void initData(Activity context, ActivityMerchantDetailBinding binding, String comeId) {
        super.initData(context, binding, comeId);
        this.mBinding.resultSdv.updateDrawable(R.drawable.oms_screens_b_icn_pass);
    }
}
