/*
 * Opens the detail of one submitted merchant through three static navigate methods. Each puts a
 * status key and the merchant id in the intent, and the wait-modify one also adds brh. onCreate
 * maps the status key to a strategy and a toolbar title, then hands the strategy the binding and
 * the merchant id. Commit-button clicks and onDestroy are both forwarded to the strategy, which
 * owns the requests and decides the button's behaviour.
 */
package com.torderel.openmerchantsdk.activity.merchantdetail;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantdetail.strategy.AbsDetailStrategy;
import com.torderel.openmerchantsdk.activity.merchantdetail.strategy.CheckingDetailStrategyImpl;
import com.torderel.openmerchantsdk.activity.merchantdetail.strategy.PassDetailStrategyImpl;
import com.torderel.openmerchantsdk.activity.merchantdetail.strategy.WaitModifyDetailStrategyImpl;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding;

/**
 * Detail of one submitted merchant, shown by its status: checking, passed or waiting for
 * modification. What the screen shows and what its button does is delegated to a strategy picked
 * from the intent extra.
 */
public class MerchantDetailActivity extends OpenMerchantBaseActivity {

    /**
     * Intent key for the status; its value is one of the three NAVIGATE_INDEX constants.
     */
    private static final String KEY_NAVIGATE_INDEX = "key_navigate_index";
    // 审核中
    private static final String NAVIGATE_INDEX_CHECKING = "navigate_index_checking";
    // 已完成
    private static final String NAVIGATE_INDEX_PASS = "navigate_index_pass";
    // 待修改
    private static final String NAVIGATE_INDEX_WAIT_MODIFY = "navigate_index_wait_modify";
    /**
     * Intent key for the merchant id, which the strategy receives as comeId.
     */
    private static final String KEY_MERCHANT_ID = "key_merchant_id";
    /**
     * Read back by WaitModifyDetailStrategyImpl from the intent.
     */
    private static final String KEY_BRH = "key_brh";

    private ActivityMerchantDetailBinding mBinding;

    private AbsDetailStrategy mDetailStrategy;

    /**
     * Checking and pass screens need only the merchant id; no brh is put.
     */
    public static void navigateByChecking(Activity activity, String id) {
        Intent intent = new Intent(activity, MerchantDetailActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_CHECKING);
        intent.putExtra(KEY_MERCHANT_ID, id);
        activity.startActivity(intent);
    }

    public static void navigateByPass(Activity activity, String id) {
        Intent intent = new Intent(activity, MerchantDetailActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_PASS);
        intent.putExtra(KEY_MERCHANT_ID, id);
        activity.startActivity(intent);
    }

    public static void navigateByWaitModify(Activity activity, String id, String brh) {
        Intent intent = new Intent(activity, MerchantDetailActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_WAIT_MODIFY);
        intent.putExtra(KEY_MERCHANT_ID, id);
        intent.putExtra(KEY_BRH, brh);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_detail);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();

        // A missing or unknown extra falls through to the checking strategy.
        String index = getIntent().getStringExtra(KEY_NAVIGATE_INDEX);
        // Compared with equalsIgnoreCase, so a key differing only in letter case still matches.
        if (NAVIGATE_INDEX_PASS.equalsIgnoreCase(index)) {
            mDetailStrategy = new PassDetailStrategyImpl();
            mBinding.tb.toolbarTitle.setText(R.string.audit_success);
        } else if (NAVIGATE_INDEX_WAIT_MODIFY.equalsIgnoreCase(index)) {
            mDetailStrategy = new WaitModifyDetailStrategyImpl();
            mBinding.tb.toolbarTitle.setText(R.string.wait_to_be_modified);
        } else {
            mDetailStrategy = new CheckingDetailStrategyImpl();
            mBinding.tb.toolbarTitle.setText(R.string.checking);
        }
        // initData first hides the button and the reason block, then starts the detail request;
        // the strategy decides later whether the button shows.
        mDetailStrategy.initData(this, mBinding, getIntent().getStringExtra(KEY_MERCHANT_ID));

        mBinding.commitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailStrategy.onCommitClick();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The strategy disposes its requests before the activity is torn down, so pending
        // callbacks do not update a destroyed binding.
        mDetailStrategy.onDestroy();
        super.onDestroy();
    }
}
