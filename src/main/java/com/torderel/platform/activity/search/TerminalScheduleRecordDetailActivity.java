/*
 * Lists the failed terminals of one allocation, identified by the allocateId and allocateTime
 * extras. It pages them through MarketApi with pull-to-refresh and load-more, and shows the
 * allocation time and the server's total count above the rows. Tapping a row either shows a toast
 * when failType is "1" or "2", or looks the terminal up by SN. In that case fillDetailBundle
 * converts the response into a TransactionDetailModel, and SearchDetailActivity is opened with it.
 * The page handlers share pageIndex and records, and onCreate reads the extras before initRefresh
 * starts the first load.
 */
package com.torderel.platform.activity.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.TerminalDetail2ResponseModel;
import com.torderel.platform.model.TerminalDetailRecordModel;
import com.torderel.platform.model.TerminalDetailResponseModel;
import com.torderel.platform.model.escrow.searchModel.TerminalSearchModel;
import com.torderel.platform.model.escrow.searchModel.TransactionDetailModel;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.market.MarketApi;
import com.torderel.platform.ui.ToastUtils2;

import callback.ApiCallback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import adapter.TerminalDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 调配明细
 *
 */
public class TerminalScheduleRecordDetailActivity extends BaseActivity {
    /**
     * Overwritten in onCreate by the extra of the same name and sent with every page request. If
     * that extra is absent, getStringExtra returns null.
     */
    String allocateId = "";
    /**
     * Only shown in the header text and never sent to the server.
     */
    String allocateTime;
    /**
     * Zero-based page: 0 replaces the rows and higher pages append. The error handlers step it
     * back after a failed load-more.
     */
    int pageIndex = 0;
    int pageSize = 20;
    /**
     * Rows shown. A first-page response swaps in the response's own list, and later pages are
     * appended to it.
     */
    private List<TerminalDetailRecordModel> records = new ArrayList<>();
    TerminalDetailAdapter adapter;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    TextView titleCenter;
    RefreshLayout refreshLayout;
    TextView timeText;
    TextView totalText;
    ImageView backButton;
    LinearLayout noDataLayout;

    private void initRefresh() {
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh(RefreshLayout layout) {
        pageIndex = 0;
        loadRecords();
    }

    private void onLoadMore(RefreshLayout layout) {
        pageIndex++;
        loadRecords();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Rows whose failType is "1" or "2" only get a toast and no request is made. Every other row,
     * including one with a null failType, triggers a detail lookup by SN.
     */
    private void onItemClick(TerminalDetailRecordModel model) {
        if ("1".equals(model.getFailType())) {
            displayToast("终端不存在");
        } else if ("2".equals(model.getFailType())) {
            displayToast("终端无权限");
        } else {
            loadTerminalDetail(model.getSn());
        }
    }

    /**
     * Fetches one page of failures for allocateId. The header is rewritten on every success, so on
     * load-more the total still comes from the latest response.
     */
    private void loadRecords() {
        MarketApi.getInstance().queryTerminalAllocate(allocateId,
                IApplication.getApplication().getUserInfo().getAccessToken(),
                String.valueOf(pageIndex), String.valueOf(pageSize), new ApiCallback<TerminalDetailResponseModel>() {
                    @Override
                    public void onSuccess(TerminalDetailResponseModel result) {

                        timeText.setText(allocateTime);
                        totalText.setText("共" + result.getTotalElements() + "条");

                        // Later pages append or end load-more. The first page replaces the rows
                        // and disables load-more when it is shorter than pageSize, e.g. 7 rows <
                        // 20.
                        if (pageIndex > 0) {
                            if (result.getList() != null && result.getList().size() > 0) {
                                refreshLayout.finishLoadMore();
                                records.addAll(result.getList());
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (result.getList() != null && result.getList().size() > 0) {
                                refreshLayout.finishRefresh();
                                records.clear();
                                records = result.getList();
                                if (records.size() < pageSize) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                records.clear();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        displayItems(records);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // onLoadMore advanced pageIndex before the request; step back so the
                        // next load-more asks for the same page again.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        // These handlers do not set the no-more-data state, so load-more stays
                        // available for another try of the same page.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils2.showResToast(TerminalScheduleRecordDetailActivity.this, R.string.error_network_connection);
                    }

                    @Override
                    public void onFailure(String resultCode, String msg) {
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils2.showToast(TerminalScheduleRecordDetailActivity.this, msg + "[" + resultCode + "]");
                    }
                });
    }


    /**
     * Looks up one terminal by SN with the user's access token. Only a response with non-null
     * content opens the detail screen; null content does nothing and shows no toast.
     */
    private void loadTerminalDetail(String sn) {
        MarketApi.getInstance().queryTerminalDetail(IApplication.getApplication().getUserInfo().getAccessToken(), sn, new ApiCallback<TerminalDetail2ResponseModel>() {
            @Override
            public void onSuccess(TerminalDetail2ResponseModel result) {
                // fillDetailBundle stores the model under the key "model", and the bundle goes to
                // SearchDetailActivity together with the type string "2".
                Bundle bundle = new Bundle();
                if (null != result.getContent()) {
                    fillDetailBundle(result.getContent(), bundle);
                    SearchDetailActivity.showSearchDetailActivity(TerminalScheduleRecordDetailActivity.this, "2", bundle);
                }
            }

            @Override
            public void onError(VolleyError error) {
                displayToast(R.string.error_network_connection);
            }

            @Override
            public void onFailure(String resultCode, String msg) {
                ToastUtils2.showToast(TerminalScheduleRecordDetailActivity.this, msg + "[" + resultCode + "]");
            }
        });
    }

    /**
     * Wraps a label and a value in a ListDetail row, using an empty string in place of a null
     * value.
     */
    private TransactionDetailModel.ListDetail buildListDetail(String name, String value) {
        if (value != null) {
            return new TransactionDetailModel.ListDetail(name, value);
        } else {
            return new TransactionDetailModel.ListDetail(name, "");
        }
    }

    /**
     * Maps a terminal search result onto the model used by the detail screen. The factory becomes
     * the name, the pay type is empty, the trimmed usage name goes in the money field and the
     * merchant number becomes the code, followed by label/value rows. The result is stored as a
     * Serializable under "model".
     */
    private void fillDetailBundle(TerminalSearchModel.ContentList model, Bundle bundle) {
        TransactionDetailModel detailModel = new TransactionDetailModel();
        detailModel.setName(model.getTermFactory());
        detailModel.setPayType("");
        String termUsedName = model.getTermUsedName();
        // Keeps only the text before the first "(" when that bracket comes after the first
        // character, so "Retail(02)" becomes "Retail". A string that starts with "(" or has none
        // is kept whole.
        if (!TextUtils.isEmpty(termUsedName) && termUsedName.indexOf("(") > 0) {
            termUsedName = termUsedName.substring(0, termUsedName.indexOf("("));
        }
        detailModel.setMoney(termUsedName);
        detailModel.setCode(model.getMchtNo());
        detailModel.setType(model.getType());
        List<TransactionDetailModel.ListDetail> list = new ArrayList<>();
        // Optional rows are added only when their value is non-empty, so absent fields produce no
        // row and the rows follow the order of these checks.
        if (!TextUtils.isEmpty(model.getTermMachType())) {
            list.add(new TransactionDetailModel.ListDetail("机型", model.getTermMachType()));
        }
        if (!TextUtils.isEmpty(model.getTermFactory())) {
            list.add(new TransactionDetailModel.ListDetail("厂商", model.getTermFactory()));
        }
        if (!TextUtils.isEmpty(model.getSnNo())) {
            list.add(new TransactionDetailModel.ListDetail("终端标识码", model.getSnNo()));
        }
        if (!TextUtils.isEmpty(model.getBindDate())) {
            list.add(new TransactionDetailModel.ListDetail("绑定时间", model.getBindDate()));
        }

        // Status codes "0" to "5" get fixed labels. A null or any other code gives an empty label,
        // but unlike the optional rows around it, the status row is always added.
        String status = "";
        if (model.getStatus() != null) {
            switch (model.getStatus()) {
                case "0":
                    status = "正常使用";
                    break;
                case "1":
                    status = "未绑定";
                    break;
                case "2":
                    status = "停用";
                    break;
                case "3":
                    status = "注销";
                    break;
                case "4":
                    status = "未激活";
                    break;
                case "5":
                    status = "押金待激活";
                    break;
            }
        }
        list.add(new TransactionDetailModel.ListDetail("终端状态", status));

        if (!TextUtils.isEmpty(model.getExpandName())) {
            list.add(new TransactionDetailModel.ListDetail("拓展员", model.getExpandName()));
        }
        if (!TextUtils.isEmpty(model.getModelName())) {
            list.add(buildListDetail("终端费率", model.getModelName()));
        }
        if (!TextUtils.isEmpty(model.getApplication())) {
            list.add(buildListDetail("终端用途", model.getApplication()));
        }
        detailModel.setListDetail(list);
        bundle.putSerializable("model", detailModel);
    }

    /**
     * Builds the adapter and click wiring on the first non-empty list and afterwards only replaces
     * its data. A null or empty list shows the no-data layout.
     */
    public void displayItems(List<TerminalDetailRecordModel> results) {
        if (null != results && results.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (null == adapter) {
                adapter = new TerminalDetailAdapter(this, results);
                adapter.setOnItemClickListener(item -> onItemClick(item));
                layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData(results);
                adapter.notifyDataSetChanged();
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_schedule_record_detail);
        // Views can only be found after setContentView has inflated the layout.
        recyclerView = (RecyclerView) findViewById(R.id.terminal_record_detail_recycler);
        timeText = (TextView) findViewById(R.id.terminal_record_detail_tv_time);
        totalText = (TextView) findViewById(R.id.terminal_record_detail_tv_total);
        titleCenter = (TextView) findViewById(R.id.title_center);
        backButton = (ImageView) findViewById(R.id.back);
        refreshLayout = (RefreshLayout) findViewById(R.id.terminal_record_detail_refresh_layout);
        noDataLayout = (LinearLayout) findViewById(R.id.terminal_record_detail_no_data_layout);
        backButton.setOnClickListener(this::onBackClick);
        titleCenter.setText("失败记录");
        // The extras are read before initRefresh, because the refresh it starts sends allocateId
        // with the first request.
        allocateId = getIntent().getStringExtra("allocateId");
        allocateTime = getIntent().getStringExtra("allocateTime");
        initRefresh();
    }
}
