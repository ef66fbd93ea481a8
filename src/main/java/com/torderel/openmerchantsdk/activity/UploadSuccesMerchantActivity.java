/*
 * Confirms a successful upload in one of two layouts, chosen by an intent extra that the two
 * static navigate methods set. initData picks a strategy, and each strategy inflates its own
 * ViewStub. It then wires that stub's button to toMerchantList. toMerchantList opens the merchant
 * type list for checking and finishes this screen. The binding is created in onCreate before the
 * toolbar and strategy use it.
 */
package com.torderel.openmerchantsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantlist.MerchantTypeListActivity;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityUploadSuccessMerchantBinding;

/**
 * 上传成功界面
 */

public class UploadSuccesMerchantActivity extends OpenMerchantBaseActivity {

    /**
     * Carries either variant value, the cashbox one or the Haoda one.
     */
    private static final String KEY_NAVIGATE = "navigateByCashbox";
    private static final String NAVIGATE_CASHBOX = "navigate_cashbox";
    private static final String NAVIGATE_HAODA = "navigate_haoda";
    private ActivityUploadSuccessMerchantBinding mBinding;

    private void initToolbar() {
        mBinding.tb.toolbarTitle.setText(R.string.title_upload_success);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initData() {
        IMerchantLevelStrategy strategy;
        // Only the cashbox value selects the cashbox layout; any other value, including a missing
        // extra, falls back to Haoda.
        if (NAVIGATE_CASHBOX.equalsIgnoreCase(getIntent().getStringExtra(KEY_NAVIGATE))) {
            strategy = new CashboxLevelImpl();
        } else {
            strategy = new HaodaLevelImpl();
        }

        strategy.initData();
    }

    private interface IMerchantLevelStrategy {
        void initData();
    }

    private class CashboxLevelImpl implements IMerchantLevelStrategy {

        @Override
        public void initData() {
            // The button exists only after inflation, so findViewById must follow it; a ViewStub
            // inflates once, and this runs once per onCreate.
            mBinding.cashboxVs.getViewStub()
                    .inflate();
            findViewById(R.id.cashbox_to_merchant_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toMerchantList(v);
                }
            });
        }
    }

    private class HaodaLevelImpl implements IMerchantLevelStrategy {

        @Override
        public void initData() {
            // Inflated before the lookup below for the same reason as in the cashbox layout.
            mBinding.haodaVs.getViewStub().inflate();
            findViewById(R.id.haoda_to_merchant_list_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toMerchantList(v);
                }
            });
        }
    }

    /**
     * Finishing removes this screen, so back from the merchant list does not return to the success
     * page.
     */
    public void toMerchantList(View view) {
        MerchantTypeListActivity.navigateForChecking(mContext);
        finish();
    }

    /**
     * Uses startActivity rather than a result request, so any Context can open this screen and no
     * result comes back.
     */
    public static void navigateByCashbox(Context context) {
        Intent intent = new Intent(context, UploadSuccesMerchantActivity.class);
        intent.putExtra(KEY_NAVIGATE, NAVIGATE_CASHBOX);
        context.startActivity(intent);
    }

    public static void navigateByHaoda(Context context) {
        Intent intent = new Intent(context, UploadSuccesMerchantActivity.class);
        intent.putExtra(KEY_NAVIGATE, NAVIGATE_HAODA);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initToolbar and initData, which both use mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_upload_success_merchant);
        mBinding.setAct(this);
        initToolbar();
        initData();
    }
}
