/*
 * Shows transaction statistics for the signed-in user: overall, day and current-month figures plus
 * six monthly amounts listed in a recycler. The figures can be narrowed to one merchant type
 * chosen in an end-side drawer. onCreate binds views with ButterKnife, builds the drawer's grid
 * adapter, wires the drawer buttons, and then loads statistics and merchant types. The pending
 * drawer choice lives in merchantTypeAdapter, merchantId holds the submitted choice, and
 * lastMerchantId holds the choice of the last successful load. loadStatistics compares these to
 * skip repeat requests, and onMenuClick uses them to roll back unsubmitted picks.
 */
package com.torderel.platform.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.HqkMerchantTypeModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.escrow.searchModel.TranStatisticsModel2;

import app.market.MarketApi;
import app.transaction.TransactionCountAdapter;
import app.ui.MerchantTypeAdapter;
import com.torderel.platform.ui.ToastUtils2;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易统计界面
 *
 */
public class TransactionCountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.all_count)
    TextView allCount;
    @BindView(R.id.day_count)
    TextView dayCount;
    @BindView(R.id.this_month_count)
    TextView thisMonthCount;
    @BindView(R.id.title_center)
    TextView title;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rv_merchant_type)
    RecyclerView rvMerchantType;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.line_layout)
    LinearLayout lineLayout;

    @BindView(R.id.seekbar_recycler)
    RecyclerView recyclerView;
    /**
     * Created anew by bindChart on every successful statistics load, and null until the first one.
     */
    TransactionCountAdapter monthlyAdapter;

    //接口请求参数，用于控制筛选的提交限制;
    String lastMerchantId = "lastId";
    //选中的商户类型，请求接口参数
    String merchantId = null;

    /**
     * Backing list for the drawer grid. The list object given to the adapter is cleared and
     * refilled when the types arrive, not replaced.
     */
    private List<HqkMerchantTypeModel> merchantTypes = new ArrayList<>();
    MerchantTypeAdapter merchantTypeAdapter;

    /**
     * Rebuilt by bindChart on each success with six entries, in the order Six, Five, Four, Three,
     * Two, First.
     */
    private List<MonthTotal> monthTotals;

    /**
     * Read once when the activity object is constructed; its access token is sent with both
     * requests.
     */
    private UserModel userInfo = IApplication.getApplication().getUserInfo();

    /**
     * 某个月份及其交易金额
     */
    public class MonthTotal {
        private String month;
        private String amount;

        public MonthTotal(String month, String amount) {
            this.month = month;
            this.amount = amount;
        }

        public String getAmount() {
            return amount;
        }

        public String getMonth2() {
            return month;
        }
    }

    @Override
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_transcation_count);
        // bind must run before initView, which touches the bound views. initView must run before
        // initData, because loadStatistics reads merchantTypeAdapter, which initView creates.
        ButterKnife.bind(this);
        initView();
        bindListeners();
        initData();
    }

    /**
     * Statistics are requested before the merchant types arrive, so the first load uses whatever
     * selection the still-empty adapter reports.
     */
    private void initData() {
        loadStatistics();
        loadMerchantTypes();
    }

    private void initView() {
        initTitleBar();
        merchantTypeAdapter = new MerchantTypeAdapter(merchantTypes);
        //禁止掉滑动手势，只能在点击对应的按钮菜单时弹出侧边筛选栏
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Lays the merchant types out three per row.
        rvMerchantType.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        rvMerchantType.setAdapter(merchantTypeAdapter);

        merchantTypeAdapter.setOnTypeSelectListener(this::onMerchantTypeSelected);
    }

    private void loadMerchantTypes() {
        MarketApi.getInstance().queryMerchantTypes(userInfo.getAccessToken(), new ApiCallback<List<HqkMerchantTypeModel>>() {
            @Override
            public void onSuccess(List<HqkMerchantTypeModel> result) {
                // On error or failure nothing changes and no message appears, so the drawer keeps
                // its previous list.
                merchantTypes.clear();
                merchantTypes.addAll(result);
                merchantTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onFailure(String resultCode, String msg) {

            }
        });
    }

    /**
     * Returns without a request when the drawer selection equals the one used by the last
     * successful load. For example, after a success with code A, confirming A again does nothing,
     * while confirming B sets merchantId to B and sends a request. lastMerchantId starts as
     * non-null text, so a null selection on the first call does not match it. A failed load leaves
     * lastMerchantId unchanged, so the same choice can be sent again.
     */
    private void loadStatistics() {
        if (TextUtils.equals(lastMerchantId, merchantTypeAdapter.getSelectedProductCode())) {
            return;
        }
        if (!TextUtils.equals(merchantId, merchantTypeAdapter.getSelectedProductCode())) {
            merchantId = merchantTypeAdapter.getSelectedProductCode();
        }
        // The progress dialog is shown only while the activity is not finishing. The success path
        // dismisses it through progressDialogBoxDismiss.
        if (!isFinishing()) {
            progressDialog = ToastUtils2.showProgressDialog(this, "正在获取数据..", true);
        }
        MarketApi.getInstance().queryTranStatistics(userInfo.getAccessToken(), merchantId, new ApiCallback<TranStatisticsModel2>() {
            @Override
            public void onSuccess(TranStatisticsModel2 result) {
                lineLayout.setVisibility(View.VISIBLE);
                progressDialogBoxDismiss();
                // Each figure is updated only when its part of the response is present; otherwise
                // the old text stays on screen.
                if(result.getOtherData() != null){
                    allCount.setText("" + result.getOtherData().getTotalTranAmt());
                    dayCount.setText("" + result.getOtherData().getTranAmt());
                }
                if(result.getCurrentTotalAmtData() !=  null){
                    thisMonthCount.setText(result.getCurrentTotalAmtData().getCurrentTotalAmt());
                }

                // bindChart must run before changeData, since it creates both monthlyAdapter and
                // monthTotals. lastMerchantId is recorded last, so only a completed load
                // suppresses later identical requests.
                bindChart(result);
                monthlyAdapter.changeData(monthTotals);
                lastMerchantId = merchantId;
            }

            @Override
            public void onError(VolleyError error) {
                if (!isFinishing()) {
                    ToastUtils2.dismissDialog(progressDialog);
                }
                displayToast(R.string.error_network_connection);
            }

            @Override
            public void onFailure(String resultCode, String msg) {
                if (!isFinishing()) {
                    ToastUtils2.dismissDialog(progressDialog);
                }
                ToastUtils2.showToast(TransactionCountActivity.this, msg + "[" + resultCode + "]");
            }
        });
    }

    private void bindListeners() {
        tvMenu.setOnClickListener(this::onMenuClick);
        tvReset.setOnClickListener(this::onResetClick);
        tvSure.setOnClickListener(this::onConfirmClick);
    }

    private void initTitleBar() {
        title.setTextColor(getResources().getColor(R.color.white));
        title.setText("交易统计");
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setText("筛选");
    }

    /**
     * Swipe opening is locked in initView, so this button is the only way the drawer opens.
     */
    private void onMenuClick(View view) {
        //切换筛选下未提交过时，或者切换过筛选条件时，需要回滚到上次提交的状态
        if (!TextUtils.equals(merchantTypeAdapter.getSelectedProductCode(), merchantId)) {
            merchantTypeAdapter.selectByProductCode(merchantId);
            tvContent.setText(merchantTypeAdapter.getSelectedProductName());
        }
        drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Only clears the pending choice and its label; no request is sent until the confirm button is
     * pressed.
     */
    private void onResetClick(View view) {
        tvContent.setText("");
        merchantTypeAdapter.clearSelection();
    }

    /**
     * The drawer closes whether or not loadStatistics actually sends a request.
     */
    private void onConfirmClick(View view) {
        loadStatistics();
        drawerLayout.closeDrawer(Gravity.END);
    }

    private void onMerchantTypeSelected(String productName) {
        tvContent.setText(productName);
    }

    /**
     * Replaces the chart rows and builds a fresh adapter and layout manager on every call, rather
     * than updating the existing adapter. Each month value is turned into text by appending an
     * empty string.
     */
    private void bindChart(TranStatisticsModel2 statisticInfo) {
        monthTotals = new ArrayList<>();
        monthTotals.add(new MonthTotal(statisticInfo.getSixTotalAmtData().getMonth()+"", statisticInfo.getSixTotalAmtData().getSixTotalAmt()));
        monthTotals.add(new MonthTotal(statisticInfo.getFiveTotalAmtData().getMonth()+"", statisticInfo.getFiveTotalAmtData().getFiveTotalAmt()));
        monthTotals.add(new MonthTotal(statisticInfo.getFourTotalAmtData().getMonth()+"", statisticInfo.getFourTotalAmtData().getFourTotalAmt()));
        monthTotals.add(new MonthTotal(statisticInfo.getThreeTotalAmtData().getMonth()+"", statisticInfo.getThreeTotalAmtData().getThreeTotalAmt()));
        monthTotals.add(new MonthTotal(statisticInfo.getTwoTotalAmtData().getMonth()+"", statisticInfo.getTwoTotalAmtData().getTwoTotalAmt()));
        monthTotals.add(new MonthTotal(statisticInfo.getFirstTotalAmtData().getMonth()+"", statisticInfo.getFirstTotalAmtData().getFirstTotalAmt()));
        // Without the other-data part there is no total, and the adapter then draws no bars.
        monthlyAdapter = new TransactionCountAdapter(context, monthTotals,
                statisticInfo.getOtherData() != null ? statisticInfo.getOtherData().getTotalTranAmt() : null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(monthlyAdapter);
    }

    /**
     * Static entry point that starts this screen from the given context with no extras.
     */
    public static void showTransactionCountActivity(Context context) {
        Intent intent = new Intent(context, TransactionCountActivity.class);
        context.startActivity(intent);
    }
}
