/*
 * Search screen for completed merchants, where each change to the inputCet text is sent to a
 * PassSearchStrategyImpl that fills the list. onCreate binds the layout, sets up the toolbar, and
 * inflates the recycler view from its ViewStub. Only after that does it create the strategy,
 * giving it the toolbar title and the recycler view and passing null for the menu text view.
 * getEmptyView inflates the not-found stub on first use.
 */
package com.torderel.openmerchantsdk.activity.merchantlist;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.IMerchantListStrategy;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.PassSearchStrategyImpl;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityPassMerchantSearchBinding;

public class PassMerchantSearchActivity extends OpenMerchantBaseActivity {

    private ActivityPassMerchantSearchBinding mBinding;
    private View mEmptyView;

    private RecyclerView mMerchantRv;

    private IMerchantListStrategy mMerchantListStrategyImpl;

    private void initData() {
        // 完成商户搜索逻辑
        PassSearchStrategyImpl passSearchStrategy = new PassSearchStrategyImpl();
        // The field holds the interface type. The cast in setListener relies on this assignment
        // being a PassSearchStrategyImpl.
        mMerchantListStrategyImpl = passSearchStrategy;

        // No menu text view exists on this screen, so null is passed in its place.
        passSearchStrategy.initData(this, mBinding.tb.toolbarTitle, null, mMerchantRv);
        passSearchStrategy.setListener();
    }

    private void initMerchantRv() {
        ViewStub merchantVs = mBinding.merchantVs.getViewStub();
        // The stub can be inflated only once. The inflated layout replaces it, and common_rv is
        // found inside that layout.
        mMerchantRv = (RecyclerView) merchantVs.inflate().findViewById(R.id.common_rv);
        mMerchantRv.setLayoutManager(new LinearLayoutManager(this));
        // 添加分割线
        mMerchantRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void initToolbar() {
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    public static void navigate(Context context) {
        final Intent intent = new Intent(context, PassMerchantSearchActivity.class);
        context.startActivity(intent);
    }

    private void setListener() {
        mMerchantListStrategyImpl.setListener();
        // 输入内容变化时搜索商户
        mBinding.inputCet.setTextChangeCallBack(s ->
                ((PassSearchStrategyImpl) mMerchantListStrategyImpl).searchMerchant(s));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pass_merchant_search);
        getWindow().setBackgroundDrawable(null);
        initToolbar();
        // This must run before initData, otherwise mMerchantRv would still be null when it is
        // handed to the strategy.
        initMerchantRv();
        initData();
        setListener();
    }

    /**
     * Only the first call inflates the stub. After that the binding no longer returns the stub,
     * and the view saved on the first call is returned.
     */
    public View getEmptyView() {
        final ViewStub viewStub = mBinding.notFoundVs.getViewStub();
        if (viewStub != null) {
            mEmptyView = viewStub.inflate();
        }
        return mEmptyView;
    }
}
