/*
 * Shows one of four merchant lists by handing the work to a strategy chosen from the intent. Each
 * static navigateFor method puts one index string into the intent, and navigateForWaitChange also
 * adds a brh value. initMerchantStrategyImpl maps that index to the NotCommit, WaitModify, Pass or
 * Checking strategy, with Checking as the fallback. onCreate first finds the views, then initData
 * picks the strategy and hands it the toolbar text views and the prepared recycler view, and
 * setListener runs last. Menu creation, menu clicks, the menu text click and local broadcasts are
 * all forwarded to the chosen strategy.
 */
package com.torderel.openmerchantsdk.activity.merchantlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.CheckingStrategyImpl;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.IMerchantListStrategy;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.NotCommitStrategyImpl;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.PassStrategyImpl;
import com.torderel.openmerchantsdk.activity.merchantlist.strategy.WaitModifyStrategyImpl;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;

public class MerchantTypeListActivity extends OpenMerchantBaseActivity {

    /**
     * Inflated once in onCreate, all other views are looked up from it.
     */
    private View mRootView;

    private TextView mToolbarTitleTv;
    private TextView mToolbarMenuTv;
    private RecyclerView mMerchantRv;

    private Toolbar mToolbar;

    /**
     * Set once in initData. Every later callback forwards to it.
     */
    private IMerchantListStrategy mMerchantListStrategyImpl;

    /**
     * Public, unlike the other keys. Only navigateForWaitChange puts a value under it.
     */
    public static final String KEY_BRH = "key_brh";
    /**
     * The value stored under this key picks the strategy. It is compared with the constants below
     * ignoring case.
     */
    private static final String KEY_NAVIGATE_INDEX = "key_navigate_index";
    // 审核中 INDEX
    private static final String NAVIGATE_INDEX_CHECKING = "navigate_index_checking";
    // 待修改 INDEX
    private static final String NAVIGATE_INDEX_WAIT_CHANGE = "navigate_index_wait_change";
    // 未提交 INDEX
    private static final String NAVIGATE_INDEX_NOT_COMMIT = "navigate_index_not_commit";
    // 已完成
    private static final String NAVIGATE_INDEX_PASS = "navigate_index_pass";


    /**
     * Needs no extra beyond the index, although an intent with no index would give the same
     * Checking strategy.
     */
    public static void navigateForChecking(Context activity) {
        final Intent intent = new Intent(activity, MerchantTypeListActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_CHECKING);
        activity.startActivity(intent);
    }

    public static void navigateForNotCommit(Context activity) {
        final Intent intent = new Intent(activity, MerchantTypeListActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_NOT_COMMIT);
        activity.startActivity(intent);
    }

    public static void navigateForPass(Context activity) {
        final Intent intent = new Intent(activity, MerchantTypeListActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_PASS);
        activity.startActivity(intent);
    }

    /**
     * The brh value is the only extra apart from the index that any navigate method sends.
     */
    public static void navigateForWaitChange(Context activity, String brh) {
        final Intent intent = new Intent(activity, MerchantTypeListActivity.class);
        intent.putExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_WAIT_CHANGE);
        intent.putExtra(KEY_BRH, brh);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so that it can be the whole content view.
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_merchant_type_list, null);
        setContentView(mRootView);
        // Removes the window background drawable so that only the layout's own background is
        // drawn.
        getWindow().setBackgroundDrawable(null);
        initView();
        // initData depends on initView having found the toolbar and the recycler view.
        initData();
        setListener();
    }

    private void initView() {
        mToolbar = (Toolbar) mRootView.findViewById(R.id.toolbar);
        mToolbarTitleTv = (TextView) mRootView.findViewById(R.id.toolbar_title);
        mToolbarMenuTv = (TextView) mRootView.findViewById(R.id.menu_text_tv);
        mMerchantRv = (RecyclerView) mRootView.findViewById(R.id.merchant_rv);
    }

    private void initData() {
        // 根据 intent 的不同, 进行不同的页面加载
        initMerchantStrategyImpl(getIntent());
        // The strategy is created first. The toolbar and the list are then ready before the
        // strategy receives them.
        initToolBar();
        initMerchantRv();

        mMerchantListStrategyImpl.initData(this, mToolbarTitleTv, mToolbarMenuTv, mMerchantRv);
    }

    private void initMerchantRv() {
        mMerchantRv.setLayoutManager(new LinearLayoutManager(this));
        // 添加分割线
        mMerchantRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void initMerchantStrategyImpl(Intent mIntent) {
        // A missing extra gives null, which equalsIgnoreCase rejects for every constant, so the
        // Checking strategy is chosen.
        String strategy = mIntent.getStringExtra(KEY_NAVIGATE_INDEX);
        // 未提交商户
        if (NAVIGATE_INDEX_NOT_COMMIT.equalsIgnoreCase(strategy))
            mMerchantListStrategyImpl = new NotCommitStrategyImpl();
        // 待修改商户
        else if (NAVIGATE_INDEX_WAIT_CHANGE.equalsIgnoreCase(strategy))
            mMerchantListStrategyImpl = new WaitModifyStrategyImpl();
        // 完成商户
        else if (NAVIGATE_INDEX_PASS.equalsIgnoreCase(strategy))
            mMerchantListStrategyImpl = new PassStrategyImpl();
        // 审核中商户
        else
            mMerchantListStrategyImpl = new CheckingStrategyImpl();
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        dismissActionBarTitle();
    }

    private void setListener() {
        mMerchantListStrategyImpl.setListener();
    }

    /**
     * Click handler for the toolbar's menu text. The view is ignored and the strategy decides what
     * happens.
     */
    public void onMenuTextClick(View view) {
        mMerchantListStrategyImpl.onMenuTextClick();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When the strategy returns false, the base class's result is used instead.
        return mMerchantListStrategyImpl.onCreateOptionsMenu(menu) || super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onLocalReceive(Intent intent) {
        super.onLocalReceive(intent);
        // The base class handles the intent first, and then the strategy receives it.
        mMerchantListStrategyImpl.onLocalReceive(intent);
    }

    @Override
    protected String[] registerLocalReceiverAction() {
        // These are the actions this screen registers for. Intents received for them reach the
        // strategy through onLocalReceive.
        return new String[]{ "ACTION_OPEN_MERCHANT_SUCCESS", "ACTION_GETBACK_MERCHANT_SUCCESS"};
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Falls back to the base class only when the strategy does not handle the item.
        return mMerchantListStrategyImpl.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
