/*
 * Lets the user pick one entry from a list of rate models supplied by the caller, and returns the
 * picked index. The static navigate methods put a navigate index, the list and a preselected
 * position into the intent. initData reads these values and picks a nested strategy whose only job
 * is to set the toolbar title. It then logs the list as JSON and fills the RecyclerView with a
 * RateListAdapter that is given the preselected position. When an item is clicked, the position
 * goes back under RESULT_KEY_CHOOSE_POS with RESULT_OK.
 */
package com.torderel.openmerchantsdk.activity.openservice;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.adapter.RateListAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityRateListBinding;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.ui.DividerItemDecoration;
import com.torderel.openmerchantsdk.util.GsonUtils;

import java.util.ArrayList;

import logging.AppLogger;

public class RateListActivity extends OpenMerchantBaseActivity implements RateListAdapter.OnItemClickListener {

    /**
     * Public so the caller can read the chosen index with getIntExtra after a RESULT_OK result.
     */
    public static final String RESULT_KEY_CHOOSE_POS = "result_key_choose_pos";

    private ActivityRateListBinding mBinding;

    private static final String KEY_NAVIGATE_INDEX = "navigate_index";

    private static final String KEY_SN_MODEL_LIST = "sn_model_list";

    private static final String NAVIGATE_INDEX_HAODA = "navigate_index_haoda";

    private static final String NAVIGATE_INDEX_POS = "navigate_index_pos";

    private static final String TAG = "RateListActivity";

    private static final String KEY_CHOOSE_POS = "choose_pos";

    /**
     * The two implementations differ only in the toolbar title text they set.
     */
    private interface IRateStrategy {

        void initData();
    }

    /**
     * The strategy classes are inner, non-static classes so they can reach mBinding. They must run
     * only after setContentView has assigned it.
     */
    private class HaodaRateStrategyImpl implements IRateStrategy {

        @Override
        public void initData() {
            mBinding.tb.toolbarTitle.setText(R.string.open_merchant_haoda_rate_title_tv);
        }
    }

    private class PosRateStrategyImpl implements IRateStrategy {

        @Override
        public void initData() {
            mBinding.tb.toolbarTitle.setText(R.string.pos_rate_title_tv);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_rate_list);
        initView();
        // Both methods use mBinding, so they must run after the binding is created. initView is
        // called before initData.
        initData();
    }

    private void initView() {
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    private void initData() {
        Intent intent = getIntent();
        String navigateIndex = intent.getStringExtra(KEY_NAVIGATE_INDEX);
        // The list reaches the adapter exactly as read from the intent.
        ArrayList<PayRateBySnModel> snModels = intent.getParcelableArrayListExtra(KEY_SN_MODEL_LIST);
        // When the extra is absent, the preselected position is 0.
        int choosePos = intent.getIntExtra(KEY_CHOOSE_POS, 0);
        // Any index other than the POS one, including null, gets the Haoda title.
        IRateStrategy rateStrategy = NAVIGATE_INDEX_POS.equalsIgnoreCase(navigateIndex) ? new PosRateStrategyImpl() : new HaodaRateStrategyImpl();
        rateStrategy.initData();

        // The same list is serialised twice, once for the app logger and once for logcat.
        AppLogger.log(GsonUtils.toJson(snModels));
        Log.d(TAG, "initData: " + GsonUtils.toJson(snModels));
        mBinding.rateListRv.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rateListRv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        RateListAdapter rateListAdapter = new RateListAdapter(snModels, choosePos);
        rateListAdapter.setItemClickListener(this);
        mBinding.rateListRv.setAdapter(rateListAdapter);
    }

    public static void navigateForResultByHaoda(Activity act, int requestCode, ArrayList<PayRateBySnModel> models, int choosePos) {
        Intent intent = new Intent(act, RateListActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_HAODA);
        intent.putParcelableArrayListExtra(KEY_SN_MODEL_LIST, models);
        intent.putExtra(KEY_CHOOSE_POS, choosePos);
        act.startActivityForResult(intent, requestCode);
    }

    public static void navigateForResultByPos(Activity act, int requestCode, ArrayList<PayRateBySnModel> models, int choosePos) {
        Intent intent = new Intent(act, RateListActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_POS);
        intent.putParcelableArrayListExtra(KEY_SN_MODEL_LIST, models);
        intent.putExtra(KEY_CHOOSE_POS, choosePos);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemClick(int position, PayRateBySnModel openProductRateModel) {
        Intent intent = new Intent();
        // Only the position is returned, not the model. The caller looks the position up in the
        // list it passed to the navigate method.
        intent.putExtra(RESULT_KEY_CHOOSE_POS, position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
