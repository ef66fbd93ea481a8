package com.torderel.openmerchantsdk.activity.merchantpaystatus;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.ViewStub;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantPayStatusDetailBinding;

/**
 * Open status of one pay service: its name, then the success or the failure view, whichever the
 * extra says.
 */
public class MerchantPayStatusActivity extends OpenMerchantBaseActivity {

    private static final String KEY_PAY_NAME = "key_pay_name";
    /**
     * Missing counts as not opened.
     */
    private static final String KEY_IS_OPEN_SUCCESS = "key_is_open_success";

    private ActivityMerchantPayStatusDetailBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_pay_status_detail);
        mBinding.setAct(this);
        mBinding.tb.toolbarTitle.setText(R.string.oms_screens_b_pay_status_title);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();

        mBinding.payNameTv.setText(getIntent().getStringExtra(KEY_PAY_NAME));
        // Only the stub of the current status is inflated; the other stays out of the layout.
        ViewStub statusStub;
        if (getIntent().getBooleanExtra(KEY_IS_OPEN_SUCCESS, false)) {
            statusStub = mBinding.successOpenVs.getViewStub();
            statusStub.setLayoutResource(R.layout.oms_screens_b_pay_open_success);
        } else {
            statusStub = mBinding.failOpenVs.getViewStub();
            statusStub.setLayoutResource(R.layout.oms_screens_b_pay_open_fail);
        }
        statusStub.inflate();
    }
}
