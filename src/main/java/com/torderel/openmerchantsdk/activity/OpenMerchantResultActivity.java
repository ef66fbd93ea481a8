/*
 * Shows a failure page for one of two causes, a 404-style error or a network error, with a reason
 * text passed in the intent. The two static navigate methods put a cause key and the reason into
 * the intent; on create, the cause picks one of two strategy classes that set the icon, the title
 * and the reason on the bound layout.
 */
package com.torderel.openmerchantsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityResultBinding;

public class OpenMerchantResultActivity extends OpenMerchantBaseActivity {

    private static final String KEY_NAVIGATE_INDEX = "key_navigate_index";
    private static final String NAVIGATE_INDEX_404 = "navigate_index_404";
    private static final String NAVIGATE_INDEX_NETWORK_ERROR = "navigate_index_network_error";
    private static final String KEY_FAILED_DESC = "key_failed_desc";
    private ActivityResultBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_result);
        initData();
    }

    private void initData() {
        IResultStrategy resultStrategy;
        Intent intent = getIntent();
        // Only the network-error key picks the network strategy; a missing or unknown key falls
        // back to the 404 page.
        if (NAVIGATE_INDEX_NETWORK_ERROR.equalsIgnoreCase(intent.getStringExtra(KEY_NAVIGATE_INDEX))) {
            resultStrategy = new NetWorkErrorResultStrategyImpl();
        }else{
            resultStrategy = new Error404ResultStrategyImpl();
        }
        mBinding.tb.toolbarTitle.setText(R.string.result);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
        // The strategy is applied after the toolbar is set up; a missing reason extra passes null
        // as the reason text.
        resultStrategy.initData(intent.getStringExtra(KEY_FAILED_DESC));
    }

    public static void navigateToByError404(Context context, String failDesc) {
        Intent intent = new Intent(context, OpenMerchantResultActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_404);
        intent.putExtra(KEY_FAILED_DESC, failDesc);
        context.startActivity(intent);
    }

    public static void navigateToByNetWorkError(Context context, String failDesc) {
        Intent intent = new Intent(context, OpenMerchantResultActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_NETWORK_ERROR);
        intent.putExtra(KEY_FAILED_DESC, failDesc);
        context.startActivity(intent);
    }

    /**
     * Each strategy fills the same three views with its own icon and title.
     */
    private interface IResultStrategy {
        void initData(String failDesc);
    }

    private class Error404ResultStrategyImpl implements IResultStrategy{

        @Override
        public void initData(String failDesc) {
            mBinding.iconIv.setImageResource(R.drawable.tips_monster_240);
            mBinding.failedTitleTv.setText(R.string.error_404);
            mBinding.reasonTv.setText(failDesc);
        }
    }

    private class NetWorkErrorResultStrategyImpl implements IResultStrategy{

        @Override
        public void initData(String failDesc) {
            mBinding.iconIv.setImageResource(R.drawable.tips_network_error_240);
            mBinding.failedTitleTv.setText(R.string.error_net);
            mBinding.reasonTv.setText(failDesc);
        }
    }
}
