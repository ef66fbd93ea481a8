/*
 * Configures the shared merchant list for approved merchants. It sets the screen title and
 * requests status "0". Once a list response arrives, it adds a count banner and a search shortcut,
 * and a tapped merchant opens the pass-mode detail screen. PassSearchStrategyImpl extends this
 * class and uses the search key in place of the status.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.strategy;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantdetail.MerchantDetailActivity;
import com.torderel.openmerchantsdk.activity.merchantlist.PassMerchantSearchActivity;
import com.torderel.openmerchantsdk.model.MerchantListModel;
import com.torderel.openmerchantsdk.model.MerchantSimpleInfoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;

public class PassStrategyImpl extends AbsMerchantListStrategy {

    @Override
    public void initData(Activity activity, TextView toolbarTitleTv, TextView toolbarMenuTv, RecyclerView merchantRv) {
        super.initData(activity, toolbarTitleTv, toolbarMenuTv, merchantRv);
        mToolbarTitleTv.setText(R.string.audit_success);
    }

    @Override
    protected void showExtraMerchantModelList(ApiResponse<MerchantListModel> apiResponse) {
        TextView topTipTv = (TextView) mActivity.findViewById(R.id.tv_top_tip);
        topTipTv.setVisibility(View.VISIBLE);
        // A null data block shows a count of 0. The number is wrapped in an HTML font tag, so
        // Html.fromHtml shows it in orange between the two localized strings.
        String count = "<font color='#FF9903'>" + (apiResponse.data == null ? 0L : apiResponse.data.getSize()) + "</font>";
        topTipTv.setText(Html.fromHtml(mActivity.getString(R.string.open_merchant_total) + " " + count + " " + mActivity.getString(R.string.open_merchant_pass_merchant_count)));
        ImageView imageView = (ImageView) mActivity.findViewById(R.id.iv_search);
        imageView.setVisibility(View.VISIBLE);
        // Each response sets this listener again, replacing the previous one.
        imageView.setOnClickListener(v -> PassMerchantSearchActivity.navigate(mActivity));
    }

    @Override
    String getRequestSummaryListStatus() {
        return "0";
    }

    @Override
    protected void onItemClick(MerchantSimpleInfoModel merchantSimpleInfoModel) {
        // The merchant id is passed to the detail screen as a string.
        String id = String.valueOf(merchantSimpleInfoModel.getId());
        MerchantDetailActivity.navigateByPass(mActivity, id);
    }
}
