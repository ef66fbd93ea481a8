/*
 * List strategy for merchants with the checking status code, with the toolbar titled to match.
 * Tapping a row opens the merchant detail screen in its checking mode, passing the merchant id as
 * a string.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.strategy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantdetail.MerchantDetailActivity;
import com.torderel.openmerchantsdk.model.MerchantSimpleInfoModel;

public class CheckingStrategyImpl extends AbsMerchantListStrategy {

    private int mClickPos;

    @Override
    public void initData(Activity activity, TextView toolbarTitleTv, TextView extraTv, RecyclerView recyclerView) {
        super.initData(activity, toolbarTitleTv, extraTv, recyclerView);

        mToolbarTitleTv.setText(R.string.checking);
    }

    @Override
    protected void onItemClick(MerchantSimpleInfoModel model) {
        //do nothing
    }

    /**
     * Overriding the two-argument adapter callback bypasses the base class's forwarding, so a tap
     * never reaches the one-argument onItemClick above.
     */
    @Override
    public void onItemClick(int pos, MerchantSimpleInfoModel model) {
        mClickPos = pos;
        String id = String.valueOf(model.getId());

        MerchantDetailActivity.navigateByChecking(mActivity, id);
    }

    @Override
    public void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);

        String action = intent.getAction();
        if ("ACTION_GETBACK_MERCHANT_SUCCESS".equalsIgnoreCase(action)) {
        }
    }

    @Override
    String getRequestSummaryListStatus() {
        return STATUS_CHECKING;
    }
}
