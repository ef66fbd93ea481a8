/*
 * Shows a list of terminal allocation records that the signed-in user pages through MarketApi,
 * with the refresh layout handling both pull-to-refresh and load-more. onCreate inflates the
 * layout and calls initView, which binds the views and wires the two listeners. Each listener sets
 * pageIndex and then calls loadRecords, whose callback merges the page into records and passes the
 * result to displayItems. Tapping a row opens the detail screen with the record's allocateId and
 * allocateTime as extras.
 */
package com.torderel.platform.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.TerminalRecordModel;
import com.torderel.platform.model.TerminalRecordResponseModel;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.market.MarketApi;
import com.torderel.platform.ui.ToastUtils2;

import callback.ApiCallback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import adapter.TerminalRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 调配记录
 *
 */
public class TerminalScheduleRecordActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView titleCenter;
    RefreshLayout refreshLayout;
    ImageView backButton;
    LinearLayout noDataLayout;

    LinearLayoutManager layoutManager;

    /**
     * Zero-based page number, sent as a string. 0 makes the response replace the rows, and any
     * higher value appends to them. With pageSize 20, a refresh asks for page 0 and each later
     * load-more asks for page 1, 2 and so on.
     */
    int pageIndex = 0;
    int pageSize = 20;
    TerminalRecordAdapter adapter;
    /**
     * Rows currently shown. A first-page response replaces this reference with the response's own
     * list, and later pages are appended to whichever list it then holds.
     */
    private List<TerminalRecordModel> records = new ArrayList<>();

    /**
     * Sets up the refresh header and starts a refresh at once. It then registers the handlers that
     * reset or advance pageIndex before each load.
     */
    private void initRefresh() {
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * The detail screen reads these two extras under exactly these keys: it sends the id with its
     * requests and shows the time in its header.
     */
    private void openDetail(TerminalRecordModel model) {
        Intent intent = new Intent(this, TerminalScheduleRecordDetailActivity.class);
        intent.putExtra("allocateId", model.getAllocateId());
        intent.putExtra("allocateTime", model.getAllocateTime());
        startActivity(intent);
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

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.terminal_record_recycler);
        titleCenter = (TextView) findViewById(R.id.title_center);
        refreshLayout = (RefreshLayout) findViewById(R.id.terminal_record_refresh_layout);
        backButton = (ImageView) findViewById(R.id.back);
        noDataLayout = (LinearLayout) findViewById(R.id.terminal_record_no_data_layout);
        backButton.setOnClickListener(this::onBackClick);
        titleCenter.setText("调配记录");
        initRefresh();
    }

    /**
     * Requests one page with the current pageIndex, pageSize and access token. The callback reads
     * pageIndex again to decide between appending and replacing.
     */
    private void loadRecords() {
        MarketApi.getInstance().queryTerminalRecords(String.valueOf(pageIndex),
                IApplication.getApplication().getUserInfo().getAccessToken(), String.valueOf(pageSize), new ApiCallback<TerminalRecordResponseModel>() {
                    @Override
                    public void onSuccess(TerminalRecordResponseModel result) {
                        // Load-more path. A non-empty page is appended, while an empty or null
                        // list ends paging so the layout stops offering load-more.
                        if (pageIndex > 0) {
                            if (result.getList() != null && result.getList().size() > 0) {
                                refreshLayout.finishLoadMore();
                                records.addAll(result.getList());
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // First-page path. A short first page means nothing remains: 12 rows
                            // against a pageSize of 20 gives 12 < 20, so load-more is disabled
                            // right away. A full page of 20 leaves it enabled.
                            if (result.getList() != null && result.getList().size() > 0) {
                                refreshLayout.finishRefresh();
                                records.clear();
                                records = result.getList();
                                if (records.size() < pageSize) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // An empty first page clears the rows and closes both indicators,
                                // so displayItems then shows the no-data layout.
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
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtils2.showResToast(TerminalScheduleRecordActivity.this, R.string.error_network_connection);
                    }

                    @Override
                    public void onFailure(String resultCode, String msg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtils2.showToast(TerminalScheduleRecordActivity.this, msg + "[" + resultCode + "]");
                    }
                });
    }

    /**
     * On the first non-empty call this creates the adapter, click handler and layout manager.
     * Later calls only hand over the new list and redraw. A null or empty list hides the recycler
     * and shows the no-data layout, and any existing adapter is left in place.
     */
    public void displayItems(List<TerminalRecordModel> results) {
        if (null != results && results.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (null == adapter) {
                adapter = new TerminalRecordAdapter(this, results);
                adapter.setOnItemClickListener(item -> openDetail(item));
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
        // The layout must be set before initView, because initView looks up every view with
        // findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_schedule_record);
        initView();
    }
}
