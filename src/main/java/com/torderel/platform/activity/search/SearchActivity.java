/*
 * Runs one search screen in three modes picked by the static searchType: "0" transactions, "1"
 * merchants, "2" terminals. onCreate reads the mode from the intent, binds views, and initData
 * builds that mode's list, adapter and refresh layout before the radio filter and the dropdown
 * time list are filled. User actions (typing, picking a history row, confirm, a dropdown row,
 * drawer confirm) set shared filter fields and page counters and then start a refresh. The refresh
 * calls queryTransactions, queryMerchants or queryTerminals, which replace the list on page 1,
 * append later pages and say whether more exist. Tapping a row packs a detail model into a Bundle
 * for SearchDetailActivity.
 */
package com.torderel.platform.activity.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.android.flexbox.FlexboxLayout;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.escrow.searchModel.HistoryModel;
import com.torderel.platform.model.escrow.searchModel.MerchantSearchModel;
import com.torderel.platform.model.escrow.searchModel.TerminalSearchModel;
import com.torderel.platform.model.escrow.searchModel.TransactionDetailModel;
import com.torderel.platform.model.escrow.searchModel.TransactionDetailModel.ListDetail;
import com.torderel.platform.model.escrow.searchModel.TransactionSearchModel;
import com.torderel.platform.ui.FlexRadioGroup;
import com.torderel.platform.ui.PopupDialog;
import com.torderel.platform.ui.datepicker.DatePickerBuilder;
import com.torderel.platform.ui.datepicker.DatePickerDialog;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import adapter.BaseDetailAdapter;
import adapter.HistoryAdapter;
import app.filter.FilterPanel;
import app.filter.MerchantTypeFilterPanel;
import app.filter.TerminalStatusFilterPanel;
import app.market.MarketApi;
import app.ui.MerchantSearchAdapter;
import callback.ApiCallback;
import picker.DateSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import terminal.TerminalSearchAdapter;
import app.transaction.TransactionSearchAdapter;
import util.DateUtils;
import util.DisplayUtils;
import app.util.StringUtils2;
import com.torderel.platform.ui.ToastUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 交易、商户、终端查询
 *
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    //查询类型：0：交易查询，1：商户查询，2：终端查询
    private static String searchType = "0";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.layout_right_menu)
    RelativeLayout layoutRightMenu;
    @BindView(R.id.screen_layout)
    LinearLayout screenLayout;
    @BindView(R.id.search_type_layout)
    LinearLayout searchTypeLayout;
    @BindView(R.id.trans_screen_layout)
    RelativeLayout transScreenLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.transRecycler)
    RecyclerView transRecycler;
    /**
     * Set up in initTransList; confirm and a history pick start its refresh, and its load-more
     * pages transactions through loadMoreTrans.
     */
    @BindView(R.id.transRefreshLayout)
    RefreshLayout transRefreshLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * Shared by merchant and terminal modes: initMerchantList wires it to onRefreshFirstPage and
     * to paging, and dropdown picks, search submits and returns from other screens call
     * autoRefresh on it.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.searchView)
    SearchView searchView;

    /**
     * Shows the total from whichever query last succeeded with totals; a response without them
     * leaves the old text.
     */
    @BindView(R.id.all_amount)
    TextView allAmount;
    @BindView(R.id.search_type_text)
    TextView searchTypeText;
    @BindView(R.id.title_center)
    TextView title;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.screen_text)
    TextView screenText;
    @BindView(R.id.screen_triangle)
    TextView screenTriangle;
    @BindView(R.id.mer_screen_layout)
    LinearLayout merScreenLayout;

    @BindView(R.id.seachView_layout)
    RelativeLayout searchViewLayout;

    @BindView(R.id.search_history_list)
    RecyclerView historyRecycler;
    @BindView(R.id.trans_search_history)
    LinearLayout transSearchHistory;

    /**
     * selectText to selectText5 mirror the checked radio labels; readSelections turns these
     * labels, not the radio groups, into request codes.
     */
    @BindView(R.id.select_text)
    TextView selectText;
    @BindView(R.id.select_text2)
    TextView selectText2;
    @BindView(R.id.select_text3)
    TextView selectText3;
    @BindView(R.id.select_text4)
    TextView selectText4;
    @BindView(R.id.select_text5)
    TextView selectText5;
    /**
     * Heading of the card-type group; shown only while POS刷卡 is the checked channel.
     */
    @BindView(R.id.select_type5)
    TextView selectType5;
    @BindView(R.id.rg_screen1)
    FlexRadioGroup rgScreen1;
    @BindView(R.id.rg_screen2)
    FlexRadioGroup rgScreen2;
    @BindView(R.id.rg_screen3)
    FlexRadioGroup rgScreen3;
    @BindView(R.id.rg_screen4)
    FlexRadioGroup rgScreen4;
    @BindView(R.id.rg_screen5)
    FlexRadioGroup rgScreen5;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.startDate)
    TextView startDate;
    @BindView(R.id.endDate)
    TextView endDate;
    @BindView(R.id.pop_list)
    ListView popList;
    @BindView(R.id.bottom_view)
    View bottomView;
    @BindView(R.id.bottom_view2)
    View bottomView2;
    @BindView(R.id.search_history_bottom)
    View searchHistoryBottom;
    /**
     * Visible only in terminal mode; opens TerminalScheduleActivity with request code 1000.
     */
    @BindView(R.id.terminal_iv_enter)
    ImageView mIvTerminalEnter;


    View popupView;
    /**
     * Built on the first tap of the search-type selector and reused after that, so its labels
     * match the mode active at creation.
     */
    PopupDialog popupWindow;
    BaseDetailAdapter historyAdapter;
    /**
     * Inner text field of searchView, set in initSearchView; merchant and terminal queries read
     * its trimmed text, so it must exist before any refresh runs.
     */
    TextView searchInput;
    PopupAdapter popupAdapter;
    //是否显示第一个二级筛选菜单
    boolean transScreenShown = false;
    //是否显示第二个二级筛选菜单(商户)
    boolean merScreenShown = false;
    /**
     * Read by onBackPressed to decide whether Back closes overlays; hideMerFilter clears it.
     */
    boolean merFilterFlag = false;
    //历史记录是否显示
    boolean historyShown = false;
    //0：全部,201：POS刷卡, 202：微信支付, 203：支付宝，204：银联二维码
    String payChannel = "0";
    //0：昨天，1：近一周，2：近两周，3：全部
    String dateRange = "0";
    //0：消费，7：预授权完成, 9:全部
    String tradeType = "9";
    //0/T+1,1/D+0,2:全部
    String settleCycle = "2";
    //开始时间
    String startDateText = "";
    //结束时间
    String endDateText = "";
    //0:贷记卡，1：借记卡, 2：全部
    String cardType = "2";
    //交易搜索的历史记录
    List<HistoryModel.ModelList> historyList = new ArrayList<>();
    //搜索类型，0:代理商名称，1：商户名称
    String searchMode = "1";
    //搜索之后的历史记录的值
    String selectedValue = "";
    /**
     * True only while the history click handler writes into the search field, so onQueryTextChange
     * ignores that change instead of querying history again and clearing selectedValue.
     */
    boolean historyPicking = false;
    //历史记录中选择的那一条内容
    String historyKeyword = "";
    /**
     * Name half of the picked history row; passed as the name argument of every transaction query.
     */
    String historyName = "";
    //下拉筛选列表模式
    private String popupMode = "0";
    /**
     * Dropdown time rows built by initPopupList for modes "1" and "2"; PopupAdapter renders them
     * and onPopItemClick leaves only the tapped one selected.
     */
    private List<PopupItem> popupItems;
    //交易列表
    private List<TransactionSearchModel.Content> transList = new ArrayList<>();
    //商户列表
    private List<MerchantSearchModel.MerContent> merchantList = new ArrayList<>();
    //终端列表
    private List<TerminalSearchModel.ContentList> terminalList = new ArrayList<>();

    /**
     * Holds a MerchantSearchAdapter or a TerminalSearchAdapter depending on mode; both query
     * callbacks push results through changeData.
     */
    private BaseDetailAdapter listAdapter;
    /**
     * Created only in transaction mode, before initTransList attaches it to transRecycler.
     */
    private BaseDetailAdapter transAdapter;
    /**
     * readSelections matches these exact strings to request codes, so renaming a label here means
     * changing that mapping too.
     */
    private String[] payChannelNames = {"POS刷卡", "微信支付", "支付宝", "银联二维码", "全部"};
    private String[] tradeTypeNames = {"消费", "预授权完成", "全部"};
    private String[] settleCycleNames = {"T+1", "D+0", "全部"};
    private String[] dateRangeNames = {"昨天", "近一周", "近两周"};
    private String[] cardTypeNames = {"贷记卡", "借记卡", "全部"};
    /**
     * Set to 1 just before an end-date pick clears rgScreen4; the next onDateRangeChecked call
     * resets it to 0 and returns early, so the picked dates are kept.
     */
    private int suppressDateRangeReset = 0;
    //数据分頁
    //交易查询分頁参数
    private int transPage = 1;
    //商户分頁
    private int merchantPage = 1;
    //终端分頁
    private int terminalPage = 1;
    /**
     * Sent as the terminal type whenever the filter panel's first value is empty.
     */
    private String defaultTerminalType = "5";
    /**
     * Time-range codes; "3" matches the preselected 全部 dropdown row, and onPopItemClick maps rows
     * 0 to 3 onto "0" to "3".
     */
    private String terminalSearchMode = "3";
    private String merchantSearchMode = "3";
    //代理商名称：1，标识码：2
    private String terminalKeyType = "1";
    /**
     * Right-drawer filter, created only in modes "1" and "2"; its three selected values go into
     * every merchant and terminal query.
     */
    private FilterPanel filterPanel = null;


    /**
     * 下拉刷新逻辑
     */
    private void onRefreshFirstPage(RefreshLayout refreshlayout) {
        // Restarts the current mode at page 1 so its callback replaces the list; merchant and
        // terminal modes read the live search text, transaction mode the stored history and filter
        // fields.
        switch (searchType) {
            case "0":

                transPage = 1;
                queryTransactions(historyName, transPage, searchMode, selectedValue, payChannel, dateRange, tradeType, settleCycle, startDateText, endDateText);

                break;
            case "1":
                merchantPage = 1;
                queryMerchants("" + searchInput.getText().toString().trim(), merchantPage, merchantSearchMode);
                break;
            case "2":
                terminalPage = 1;
                queryTerminals("" + searchInput.getText().toString().trim(), terminalPage, terminalSearchMode);

                break;
        }
    }

    private void bindFilterClick() {
        // Routes taps on the filter label to onFilterClick, which needs filterPanel; transaction
        // mode hides tvFilter in initData.
        tvFilter.setOnClickListener(v -> onFilterClick(v));
    }

    private void reloadTrans(RefreshLayout refreshlayout) {
        // Run by transRefreshLayout's refresh; page 1 makes queryTransactions replace transList
        // instead of appending.
        transPage = 1;
        queryTransactions(historyName, transPage, searchMode, selectedValue, payChannel, dateRange, tradeType, settleCycle, startDateText, endDateText);
    }

    private void loadMoreTrans(RefreshLayout refreshlayout) {
        // Page is advanced before the request; the callback appends that page or reports that no
        // more data exists.
        transPage++;
        queryTransactions(historyName, transPage, searchMode, selectedValue, payChannel, dateRange, tradeType, settleCycle, startDateText, endDateText);
    }


    /**
     * 商户查询明细页
     */
    private void fillMerchantDetail(MerchantSearchModel.MerContent item, Bundle bundle) {
        // Maps a merchant onto the shared detail model: money carries the merchant name and
        // transType the status, and rows are added in the order listed here.
        TransactionDetailModel model = new TransactionDetailModel();
        model.setName(StringUtils2.nullToEmpty(item.getChannelKind()));
        model.setPayType("");
        model.setMoney(item.getMchtName());
        model.setCode(item.getMchtNo());
        model.setTransType(item.getStatus());
        model.setCardType("");
        model.setType("");
        model.setBrhCode(item.getBrhCode());
        model.setDiscName(item.getDiscName());
        List<TransactionDetailModel.ListDetail> listDetails = new ArrayList<>();
        listDetails.add(new TransactionDetailModel.ListDetail("姓名(法人/个人)", item.getMchtName()));
        // Agent name comes from branchName cut at the first "(", e.g. "Agent(12)" becomes "Agent";
        // because the test is indexOf >= 0, a name starting with "(" becomes empty.
        String discName = item.getBranchName();
        listDetails.add(new TransactionDetailModel.ListDetail("商户费率", item.getDiscName()));
        listDetails.add(new TransactionDetailModel.ListDetail("拓展员", item.getExpandName()));
        if (!TextUtils.isEmpty(discName) && discName.indexOf("(") >= 0) {
            discName = discName.substring(0, discName.indexOf("("));
        }
        listDetails.add(new TransactionDetailModel.ListDetail("所属代理商", discName));
        // A null source gives an empty value; any non-null code outside "2" to "9" falls to the
        // last label.
        if (item.getMchtSource() != null) {
            if (item.getMchtSource().equals("2")) {
                listDetails.add(new TransactionDetailModel.ListDetail("商户来源", "开通宝"));
            } else if (item.getMchtSource().equals("3")) {
                listDetails.add(new TransactionDetailModel.ListDetail("商户来源", "平台录入"));
            } else if (item.getMchtSource().equals("4")) {
                listDetails.add(new TransactionDetailModel.ListDetail("商户来源", "新开放注册"));
            } else if (item.getMchtSource().equals("5")) {
                listDetails.add(new TransactionDetailModel.ListDetail("商户来源", "微信公众号的快捷支付"));
            } else if (item.getMchtSource().equals("6")) {
                listDetails.add(new TransactionDetailModel.ListDetail("商户来源", "环球客"));
            } else if (item.getMchtSource().equals("7")) {
                listDetails.add(new TransactionDetailModel.ListDetail("商户来源", "代理商接入"));
            } else if (item.getMchtSource().equals("8")) {
                listDetails.add(new TransactionDetailModel.ListDetail("商户来源", "批量接入"));
            } else if (item.getMchtSource().equals("9")) {
                listDetails.add(new TransactionDetailModel.ListDetail("商户来源", "自主注册"));
            } else {
                listDetails.add(new TransactionDetailModel.ListDetail("商户来源", "开放注册"));
            }
        } else {
            listDetails.add(new TransactionDetailModel.ListDetail("商户来源", ""));
        }
        listDetails.add(new TransactionDetailModel.ListDetail("商户录入时间", item.getRegisteDate()));
        listDetails.add(new TransactionDetailModel.ListDetail("终审通过时间", item.getFinalVertifyDate()));
        model.setListDetail(listDetails);
        bundle.putSerializable("model", model);
    }

    /**
     * Turns a null or empty value into "" before building the row, so callers can pass getter
     * results straight in.
     */
    private TransactionDetailModel.ListDetail newDetail(String key, String value) {
        ListDetail detail;
        if (value == null || "".equals(value))
            detail = new ListDetail(key, "");
        else
            detail = new ListDetail(key, value);
        return detail;
    }

    /**
     * 终端查询明细页
     */
    private void fillTerminalDetail(TerminalSearchModel.ContentList item, Bundle bundle) {
        // Unlike the merchant mapping, most rows here are added only for non-empty values, so the
        // row count varies per terminal; the status row is always added.
        TransactionDetailModel model = new TransactionDetailModel();
        model.setName(item.getTermFactory());
        model.setPayType("");

        String money = item.getTermUsedName();
        // Cuts at "(" only past index 0: "Agent(12)" gives "Agent", while "(12)" is kept whole.
        if (!TextUtils.isEmpty(money) && money.indexOf("(") > 0) {
            money = money.substring(0, money.indexOf("("));
        }
        model.setMoney(money);

        model.setCode(item.getMchtNo());
        model.setType(item.getType());
        List<ListDetail> listDetails = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getTermMachType())) {
            listDetails.add(new TransactionDetailModel.ListDetail("机型", item.getTermMachType()));
        }
        if (!TextUtils.isEmpty(item.getTermFactory())) {
            listDetails.add(new TransactionDetailModel.ListDetail("厂商", item.getTermFactory()));
        }
        if (!TextUtils.isEmpty(item.getSnNo())) {
            listDetails.add(new TransactionDetailModel.ListDetail("终端标识码", item.getSnNo()));
        }

        if (!TextUtils.isEmpty(item.getBindDate())) {
            listDetails.add(new TransactionDetailModel.ListDetail("绑定时间", item.getBindDate()));
        }

        // Stays "" for a null status or any code outside "0" to "5", and that empty row is still
        // added.
        String status = "";

        if (item.getStatus() != null) {

            switch (item.getStatus()) {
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

        listDetails.add(new ListDetail("终端状态", status));

        if (!TextUtils.isEmpty(item.getExpandName())) {
            listDetails.add(newDetail("拓展员", item.getExpandName()));
        }

        if (!TextUtils.isEmpty(item.getModelName())) {
            listDetails.add(newDetail("终端费率", item.getModelName()));
        }

        if (!TextUtils.isEmpty(item.getApplication())) {
            listDetails.add(newDetail("终端用途", item.getApplication()));
        }
        model.setListDetail(listDetails);
        bundle.putSerializable("model", model);
        // Serial number and unbind flag travel as separate extras beside the model, taken
        // unchanged from the item.
        bundle.putString("sn", item.getSnNo());
        bundle.putString("canUnbind", item.getCanUnbind());
    }


    /**
     * Header fields come straight from the item; the amount is turned into text by string
     * concatenation, and the rows below follow a fixed order.
     */
    private void fillTransDetail(TransactionSearchModel.Content item, Bundle bundle) {
        TransactionDetailModel model = new TransactionDetailModel();
        model.setName(item.getIbox43());
        model.setPayType(item.getPaymentMethod());
        model.setMoney(item.getAmt() + "");
        model.setCode(item.getIbox42());
        model.setTransType(item.getStat());
        model.setCardType(item.getAcType());
        model.setType(item.getTradeTerminal());
        List<ListDetail> listDetails = new ArrayList<>();
        listDetails.add(new ListDetail("交易时间", item.getDate()));
        // The merchant order number row is added only when it is non-empty and the transaction
        // code is "10", "20" or "71".
        if (!TextUtils.isEmpty(item.getOrderNo())) {
            if ("10".equals(item.getTxCode()) || "20".equals(item.getTxCode()) || "71".equals(item.getTxCode())) {
                listDetails.add(new ListDetail("商户订单号", item.getOrderNo()));
            }
        }
        listDetails.add(new TransactionDetailModel.ListDetail("凭证号", item.getIbox11()));
        listDetails.add(new TransactionDetailModel.ListDetail("交易流水号", item.getTraceNo()));
        listDetails.add(new TransactionDetailModel.ListDetail("交易类型", item.getSubCode()));
        listDetails.add(new TransactionDetailModel.ListDetail("卡号", item.getAcNo()));
        // Code "1" shows as T+1 and "s0" as D+0; null or any other code gives an empty value.
        // These codes differ from the settleCycle codes sent in queries.
        if (item.getDiscCycle() != null) {
            if (item.getDiscCycle().equals("1")) {
                listDetails.add(new ListDetail("结算周期", "T+1"));
            } else if (item.getDiscCycle().equals("s0")) {
                listDetails.add(new ListDetail("结算周期", "D+0"));
            } else {
                listDetails.add(new ListDetail("结算周期", ""));
            }
        } else {
            listDetails.add(new TransactionDetailModel.ListDetail("结算周期", ""));
        }
        // Only "B1" maps to 个体商户; every other non-null kind shows as 普通商户, and null gives an empty
        // value.
        if (item.getMchtKind() != null) {
            if (item.getMchtKind().equals("B1")) {
                listDetails.add(new TransactionDetailModel.ListDetail("商户类型", "个体商户"));
            } else {
                listDetails.add(new TransactionDetailModel.ListDetail("商户类型", "普通商户"));
            }
        } else {
            listDetails.add(new TransactionDetailModel.ListDetail("商户类型", ""));
        }

        model.setListDetail(listDetails);
        bundle.putSerializable("model", model);
    }


    //展开第一个二级筛选页面
    @SuppressLint("NewApi")
    private void showTransScreen() {
        // Radio listeners are attached here on opening, so the default checks populateRadios made
        // in onCreate happen before any handler is set.
        transScreenShown = true;
        transScreenLayout.setVisibility(View.VISIBLE);
        screenText.setTextColor(getResources().getColor(R.color.amount_text_color_share_profit));
        screenTriangle.setBackground(getResources().getDrawable(R.drawable.triangle_blue));
        bindScreenRadios();
    }

    //隐藏第一个二级筛选页面
    @SuppressLint("NewApi")
    private void hideTransScreen() {
        transScreenShown = false;
        transScreenLayout.setVisibility(View.GONE);
        screenText.setTextColor(getResources().getColor(R.color.black));
        screenTriangle.setBackground(getResources().getDrawable(R.drawable.triangle_handstand_black));
    }

    //展开第二个二级筛选页面
    @SuppressLint("NewApi")
    private void showMerScreen() {
        // hideMerFilter first hides merScreenLayout and clears merFilterFlag, then the layout is
        // shown again; popList's click handler is set on each opening.
        hideMerFilter();
        merScreenShown = true;
        merScreenLayout.setVisibility(View.VISIBLE);
        screenText.setTextColor(getResources().getColor(R.color.amount_text_color_share_profit));
        screenTriangle.setBackground(getResources().getDrawable(R.drawable.triangle_blue));
        //下拉筛选点击事件
        bindPopListClick();
    }

    //隐藏第二个二级筛选页面
    @SuppressLint("NewApi")
    private void hideMerScreen() {
        merScreenShown = false;
        merScreenLayout.setVisibility(View.GONE);
        screenText.setTextColor(getResources().getColor(R.color.black));
        screenTriangle.setBackground(getResources().getDrawable(R.drawable.triangle_handstand_black));
    }

    /**
     * Hides the same layout as hideMerScreen but leaves merScreenShown and the header colours
     * untouched.
     */
    @SuppressLint("NewApi")
    private void hideMerFilter() {
        merFilterFlag = false;
        merScreenLayout.setVisibility(View.GONE);
    }

    //显示搜索历史页面
    @SuppressLint("NewApi")
    private void showHistory() {

        // historyShown lets onBackPressed close this panel before leaving the screen.
        historyShown = true;
        transSearchHistory.setVisibility(View.VISIBLE);

    }

    //隐藏搜索历史页面
    @SuppressLint("NewApi")
    private void hideHistory() {
        historyShown = false;
        transSearchHistory.setVisibility(View.GONE);
    }

    /**
     * Adds one radio per label with id equal to its index, each a third of (screen width minus
     * 40dp) wide. Example: a 1080 px screen and 120 px for 40dp give (1080 − 120) / 3 = 320 px;
     * the cast truncates first, then integer division.
     */
    private void populateRadios(String[] dataArray, FlexRadioGroup flexRadioGroup, int i, int dataLength) {

        float dPadding = 40.0f;
        float padding = DisplayUtils.dpToPx(this, dPadding);
        float temp = DisplayUtils.screenWidth(this);

        int length = dataArray.length;
        for (int j = 0; j < length; j++) {
            RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.item_radiobutton, null);
            button.setText(dataArray[j]);
            button.setId(j);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams((int) (temp - padding) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(params);
            flexRadioGroup.addView(button);

            // i picks the group: groups 0, 1, 2 and 4 preselect 全部, while group 3 checks
            // dataLength instead.
            switch (i) {
                case 0:
                case 1:
                case 2:
                case 4:
                    if (button.getText().toString().equals("全部"))
                        button.setChecked(true);
                    break;
                //日期范围按传入的下标默认选中全部或昨天
                case 3:
                    // onCreate passes 0 and dateRangeNames.length − 1 is 2, so this branch is
                    // skipped and 昨天 is preselected; passing 2 would look for 全部.
                    if (dataLength == dateRangeNames.length - 1) {
                        if (button.getText().toString().equals("全部"))
                            button.setChecked(true);
                    } else {
                        if (button.getText().toString().equals("昨天"))
                            button.setChecked(true);
                    }
                    break;
            }
        }
    }

    //获取选中值
    private void readSelections() {
        //支付渠道
        if (("" + selectText.getText()).equals("全部")) {
            // Each filter falls back to its "all" code for empty text (after reset) or unknown
            // text, e.g. an empty channel label gives payChannel "0".
            payChannel = "0";
        } else if (("" + selectText.getText()).equals("POS刷卡")) {
            payChannel = "201";
        } else if (("" + selectText.getText()).equals("微信支付")) {
            payChannel = "202";
        } else if (("" + selectText.getText()).equals("支付宝")) {
            payChannel = "203";
        } else if (("" + selectText.getText()).equals("银联二维码")) {
            payChannel = "204";
        } else {
            payChannel = "0";
        }

        //支付卡类型
        if ("贷记卡".equals(selectText5.getText() + "")) {
            cardType = "0";
        } else if ("借记卡".equals(selectText5.getText() + "")) {
            cardType = "1";
        } else {
            cardType = "2";
        }
        // A hidden card group (any channel but POS刷卡) forces "2" whatever label remains.
        if (rgScreen5.getVisibility() == View.GONE) {
            cardType = "2";
        }

        //交易类型
        if (("" + selectText2.getText()).equals("全部")) {
            tradeType = "9";
        } else if (("" + selectText2.getText()).equals("消费")) {
            tradeType = "0";
        } else if (("" + selectText2.getText()).equals("预授权完成")) {
            tradeType = "7";
        } else if (("" + selectText2.getText()).equals("预授权完成撤销")) {
            tradeType = "8";
        } else {
            tradeType = "9";
        }

        //结算周期
        if (("" + selectText3.getText()).equals("全部")) {
            settleCycle = "2";
        } else if (("" + selectText3.getText()).equals("T+1")) {
            settleCycle = "0";
        } else if (("" + selectText3.getText()).equals("D+0")) {
            settleCycle = "1";
        } else {
            settleCycle = "2";
        }

        //日期范围
        if (("" + selectText4.getText()).equals("全部")) {
            // An empty range label, as left by reset or by an end-date pick, falls to "0" like 昨天.
            dateRange = "3";
        } else if (("" + selectText4.getText()).equals("近一周")) {
            dateRange = "1";
        } else if (("" + selectText4.getText()).equals("近两周")) {
            dateRange = "2";
        } else {
            dateRange = "0";
        }

        //开始日期
        if (("" + startDate.getText()).equals("开始时间")) {
            // The placeholder 开始时间 means no date picked, so it becomes "".
            startDateText = "";
        } else {
            startDateText = "" + startDate.getText();
        }
        if (("" + endDate.getText()).equals("结束时间")) {
            endDateText = "";
        } else if (("" + endDate.getText()).equals("结束时间") || ("" + endDate.getText()).equals("")) {
            endDateText = "" + endDate.getText();
        } else {
            // A real end date overwrites dateRange with "", so the request carries explicit dates
            // instead of a range code.
            dateRange = "";
            endDateText = "" + endDate.getText();
        }

        //如果选择了日期范围，那么就忽略开始时间和结束时间
        if (!("" + selectText4.getText()).equals("")) {
            // Any non-empty range label wins and both dates are dropped; an end-date pick clears
            // that label, which is what lets explicit dates through.
            startDateText = "";
            endDateText = "";
        }

    }

    private void queryMerchants(String mchtNo, int page, String searchType) {
        // Sends page size "10" with the access token, the system id and name from the
        // application's user info and the three filter-panel values; the callbacks choose replace
        // or append by page.
        MarketApi.getInstance().searchMerchants(IApplication.getApplication().getUserInfo().getAccessToken(), "" + mchtNo, "" + page, "10", "" + searchType, ""
                + IApplication.getApplication().getUserInfo().getSystemId(), "" + IApplication.getApplication().getUserInfo().getSystemName(), filterPanel.selectedValue1, filterPanel.selectedValue2
                , filterPanel.selectedValue3, new ApiCallback<MerchantSearchModel>() {
                    @Override
                    public void onError(VolleyError error) {
                        // Stops any running refresh or load-more animation and also marks no more
                        // data before showing the network error.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        displayToast(R.string.error_network_connection);
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtils2.showToast(SearchActivity.this, errMsg + "[" + errCode + "]");
                    }

                    @Override
                    public void onSuccess(MerchantSearchModel response) {

                        if (response.getTotalElements() != null) {
                            allAmount.setText(String.format("商户共计%s个", response.getTotalElements()));
                        }

                        // Later pages: non-empty results are appended; a null or empty list ends
                        // paging.
                        if (page > 1) {
                            if (response.getList() != null && response.getList().size() > 0) {
                                refreshLayout.finishLoadMore();
                                merchantList.addAll(response.getList());

                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // First page: the field is replaced by the response list itself, and
                            // fewer than 10 rows (e.g. 7) means one page only, so load-more closes
                            // at once.
                            if (response.getList() != null) {
                                refreshLayout.finishRefresh();
                                merchantList.clear();

                                merchantList = response.getList();
                                if (merchantList.size() < 10) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A null first page leaves an empty list and closes both
                                // animations.
                                merchantList.clear();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        // Runs on every success path, appends included, so the adapter gets
                        // whatever list object merchantList now holds.
                        listAdapter.changeData(merchantList);
                    }
                });
    }

    /**
     * 交易历史
     */
    private void queryHistory(String name) {
        // Looks up history matches for the typed text with the current searchMode, so switching
        // between merchant and agent name re-runs it.
        MarketApi.getInstance().queryHistory(IApplication.getApplication().getUserInfo().getAccessToken(), name, IApplication.getApplication().getUserInfo().getSystemName(), searchMode, "" + IApplication.getApplication().getUserInfo().getSystemId(), new ApiCallback<HistoryModel>() {
            @Override
            public void onSuccess(HistoryModel historyModel) {
                // A non-empty result replaces the field, goes to historyAdapter and opens the
                // panel; otherwise the panel is hidden.
                historyList.clear();
                if (historyModel.getList() != null && historyModel.getList().size() > 0) {
                    historyList = historyModel.getList();
                    historyAdapter.changeData(historyList);
                    showHistory();
                } else {
                    hideHistory();
                }
            }

            // Failures and network errors are ignored; the history panel keeps its current state.
            @Override
            public void onFailure(String errCode, String errMsg) {

            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * 终端查询
     */
    private void queryTerminals(String name, int page, String searchMode) {
        // An empty first filter value falls back to defaultTerminalType; terminalKeyType says
        // whether name is an agent name ("1") or an identifier ("2").
        MarketApi.getInstance().queryTerminals(IApplication.getApplication().getUserInfo().getAccessToken(), TextUtils.isEmpty(filterPanel.selectedValue1) ? defaultTerminalType : filterPanel.selectedValue1, terminalKeyType, searchMode, "" + name,
                ""
                        + page, "10", filterPanel.selectedValue2
                , filterPanel.selectedValue3, new ApiCallback<TerminalSearchModel>() {
                    @Override
                    public void onSuccess(TerminalSearchModel response) {
                        if (response.getTotalElements() != null) {
                            allAmount.setText(String.format("终端共计%s个", response.getTotalElements()));
                        }
                        if (page > 1) {
                            if (response.getList() != null && response.getList().size() > 0) {
                                refreshLayout.finishLoadMore();
                                terminalList.addAll(response.getList());
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Unlike merchants, an empty first page is treated like a null one:
                            // the list is cleared and load-more closes.
                            if (response.getList() != null && response.getList().size() > 0) {
                                refreshLayout.finishRefresh();
                                terminalList.clear();
                                terminalList = response.getList();
                                if (terminalList.size() < 10) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                terminalList.clear();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }

                        }

                        listAdapter.changeData(terminalList);


                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtils2.showToast(SearchActivity.this, errMsg + "[" + errCode + "]");
                    }

                    @Override
                    public void onError(VolleyError error) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        displayToast(R.string.error_network_connection);
                    }
                });
    }

    private void queryTransactions(String name, int page, String mode, String nodeNo, String transType, String date, String txType, String settType, String beginDate, String endDate) {
        // cardType is read from the field, not from an argument, so readSelections must run before
        // the refresh for a new card filter to apply.
        MarketApi.getInstance().searchTransactions(IApplication.getApplication().getUserInfo().getAccessToken(), "" + page, "10", mode, nodeNo, ""
                        + IApplication.getApplication().getUserInfo().getSystemId(), "" + transType, "" + date, "" + txType, "" + cardType, "" + settType, "" + beginDate, "" + endDate, "" + IApplication.getApplication().getUserInfo().getSystemName(),
                new ApiCallback<TransactionSearchModel>() {
                    @Override
                    public void onSuccess(TransactionSearchModel response) {
                        //交易总笔数和总金额
                        if (response.getStatDataMap() != null) {
                            // Totals are shown only when both count and amount are present.
                            if (response.getStatDataMap().getTotalAmt() != null && response.getStatDataMap().getCount() != null) {
                                allAmount.setText(String.format("共%s条,总金额%s元", response.getStatDataMap().getCount(), response.getStatDataMap().getTotalAmt()));
                            }
                        }


                        if (page > 1) {
                            if (response.getList() != null && response.getList().size() > 0) {
                                transRefreshLayout.finishLoadMore();
                                transList.addAll(response.getList());
                            } else {
                                transRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A non-empty first page hides the no-data view and re-enables
                            // load-more, which initTransList turned off; under 10 rows closes
                            // paging again.
                            if (response.getList() != null && response.getList().size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                transRefreshLayout.setEnableLoadMore(true);
                                transRefreshLayout.finishRefresh();
                                transList.clear();
                                transList = response.getList();
                                if (transList.size() < 10) {
                                    transRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // An empty first page shows the no-data view and clears the list.
                                noDataLayout.setVisibility(View.VISIBLE);
                                transList.clear();
                                transRefreshLayout.finishRefresh();
                                transRefreshLayout.finishLoadMore();
                                transRefreshLayout.finishLoadMoreWithNoMoreData();
                            }

                        }

                        transAdapter.changeData(transList);


                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        transRefreshLayout.finishRefresh();
                        transRefreshLayout.finishLoadMore();
                        transRefreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtils2.showToast(SearchActivity.this, errMsg + "[" + errCode + "]");
                    }

                    @Override
                    public void onError(VolleyError error) {
                        transRefreshLayout.finishRefresh();
                        transRefreshLayout.finishLoadMore();
                        transRefreshLayout.finishLoadMoreWithNoMoreData();
                        displayToast(R.string.error_network_connection);
                    }
                });
    }


    /**
     * Both rows dismiss the popup, then act by mode: transaction mode sets searchMode
     * (merchant_name "1", agent_name "0") and re-runs history; other modes set terminalKeyType,
     * change the hint and reload terminals from page 1.
     */
    private void bindSearchTypeMenu(View view) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                switch (view.getId()) {
                    case R.id.merchant_name:
                        if (searchType.equals("0")) {
                            //商户名称
                            searchMode = "1";
                            searchTypeText.setText("    商户名");
                            if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                                queryHistory(searchInput.getText().toString().trim());
                            }
                            hideTransScreen();
                        } else {
                            terminalKeyType = "1";
                            searchTypeText.setText("代理商名");
                            searchView.setQueryHint("挂属代理商名称");
                            if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                                terminalPage = 1;
                                queryTerminals("" + searchInput.getText().toString().trim(), terminalPage, terminalSearchMode);
                            }
                            hideMerFilter();
                        }

                        break;
                    case R.id.agent_name:
                        if (searchType.equals("0")) {
                            //代理商名称
                            searchMode = "0";
                            searchTypeText.setText("代理商名");

                            if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                                queryHistory(searchInput.getText().toString().trim());
                            }
                            hideTransScreen();
                        } else {
                            terminalKeyType = "2";
                            searchTypeText.setText("    标识码");
                            searchView.setQueryHint("终端标识码");
                            if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                                terminalPage = 1;
                                queryTerminals("" + searchInput.getText().toString().trim(), terminalPage, terminalSearchMode);
                            }
                            hideMerFilter();
                        }

                        break;
                }
            }
        };

        view.findViewById(R.id.merchant_name).setOnClickListener(clickListener);
        view.findViewById(R.id.agent_name).setOnClickListener(clickListener);
    }


    //popup列表adapter
    public class PopupAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Reads popupItems from the activity, so initPopupList must have built it before the
            // adapter is attached.
            return popupItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns fixed values; getView reads popupItems by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when ListView offers no recycled row; text and colour are set on every
            // call, so a reused row never keeps an old highlight.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_popwindow_list, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.item_text);
            textView.setText(popupItems.get(position).getText());
            if (popupItems.get(position).isSelected()) {
                textView.setTextColor(getResources().getColor(R.color.amount_text_color_share_profit));
            } else {
                textView.setTextColor(getResources().getColor(R.color.gray_share_profit));
            }
            return convertView;
        }
    }

    //点击下拉筛选的item
    private void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both modes keep one selected row and map positions 0 to 3 onto codes "0" to "3";
        // afterwards autoRefresh reloads page 1 through onRefreshFirstPage with the new code.
        switch (searchType) {
            case "1": {
                for (int i = 0; i < popupItems.size(); i++) {
                    if (i == position) {
                        popupItems.get(i).setSelected(true);
                    } else {
                        popupItems.get(i).setSelected(false);
                    }
                }
                switch (position) {
                    case 0:
                        //最近一个月
                        merchantSearchMode = "0";
                        break;
                    case 1:
                        //最近三个月
                        merchantSearchMode = "1";
                        break;
                    case 2:
                        //半年
                        merchantSearchMode = "2";
                        break;
                    case 3:
                        merchantSearchMode = "3";
                        break;
                }
                popupAdapter.notifyDataSetChanged();
            }
            break;

            case "2": {

                // popupMode is set to "0" whenever the terminal dropdown is opened from
                // screen_layout.
                if (popupMode == "0") {
                    for (int i = 0; i < popupItems.size(); i++) {
                        if (i == position) {
                            popupItems.get(i).setSelected(true);
                        } else {
                            popupItems.get(i).setSelected(false);
                        }
                    }
                    switch (position) {
                        case 0:
                            //一周
                            terminalSearchMode = "0";
                            break;
                        case 1:
                            //一月
                            terminalSearchMode = "1";
                            break;
                        case 2:
                            //三月
                            terminalSearchMode = "2";
                            break;
                        case 3:
                            terminalSearchMode = "3";
                            break;
                    }
                    popupAdapter.notifyDataSetChanged();
                }
            }
            break;
        }

        //发送请求
        refreshLayout.autoRefresh();
        // Closing both panels after the refresh starts returns the screen to the list while the
        // reload runs.
        hideMerScreen();
        hideMerFilter();

    }

    private void bindPopListClick() {
        popList.setOnItemClickListener((parent, view, position, id) -> onPopItemClick(parent, view, position, id));
    }

    //商户查询结果页控制
    private void initMerchantList() {
        // Shared by merchant and terminal modes; wires the one recyclerView and refreshLayout,
        // whose refresh restarts at page 1 and whose load-more advances the current mode's page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);

        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.recycler_divide_10));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setHeaderHeight(50.0f);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this::onRefreshFirstPage);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reads the static searchType at scroll time; each branch bumps only its own page
                // counter before its request.
                switch (searchType) {
                    case "0":
                        //交易查询
                        ++transPage;
                        queryTransactions(historyName, transPage, searchMode, selectedValue, payChannel, dateRange, tradeType, settleCycle, startDateText, endDateText);
                        break;
                    case "1": {
                        merchantPage++;
                        queryMerchants(searchInput.getText().toString().trim(), merchantPage, merchantSearchMode);
                    }
                    break;
                    case "2": {
                        terminalPage++;
                        queryTerminals("" + searchInput.getText().toString().trim(), terminalPage, terminalSearchMode);
                    }
                    break;
                }
            }

        });
    }

    private void initSearchView() {
        // Keeps the field expanded and fetches the inner text view by search_src_text so its text
        // can be read and its taps handled.
        searchView.setIconifiedByDefault(false);
        searchInput = (TextView) searchView.findViewById(R.id.search_src_text);
        searchInput.setTextSize(14);

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //修改搜索文字框点击事件（有弹窗的）
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap closes both filter panels and, in transaction mode with two or more
                // characters, re-queries history suggestions.
                transScreenShown = false;
                merScreenShown = false;
                hideTransScreen();
                hideMerScreen();
                if (searchType.equals("0")) {
                    if (!TextUtils.isEmpty(searchInput.getText().toString().trim()) && searchInput.getText().toString().trim().length() > 1) {
                        queryHistory(searchInput.getText().toString().trim());
                    }
                }
            }
        });

        //搜索按钮
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String index) {

                // Transaction mode needs two or more characters and only closes panels; the query
                // itself starts from a history pick or confirm. Returning false hands short input
                // back to SearchView.
                if (searchType.equals("0")) {
                    if (searchInput.getText().toString().trim().length() > 1) {
                        hideKeyboard();
                        transScreenShown = false;
                        merScreenShown = false;
                        hideTransScreen();
                        hideMerScreen();
                        return true;
                    } else {
                        Toast.makeText(context, "请至少输入前两个字", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                } else {
                    // Other modes accept any non-empty text and reload page 1 through
                    // refreshLayout.
                    if (searchInput.getText().toString().trim().length() > 0) {
                        hideKeyboard();
                        refreshLayout.autoRefresh();
                        transScreenShown = false;
                        merScreenShown = false;
                        hideTransScreen();
                        hideMerScreen();
                        return true;
                    } else {
                        return false;
                    }
                }

            }

            @Override
            public boolean onQueryTextChange(String index) {

                // History lookups run only in transaction mode and only for user typing, not for
                // text set by a history pick.
                if (searchType.equals("0") && !historyPicking) {
                    if (index.trim().length() > 1) {
                        // Text that no longer equals the picked row, e.g. "123_Shop" edited to
                        // "123_Sho", clears selectedValue, so a later query is not tied to the old
                        // pick.
                        if (!index.trim().equals(historyKeyword)) {
                            selectedValue = "";
                        }
                        queryHistory(index.trim());

                    } else {
                        hideHistory();
                    }
                }
                return false;
            }
        });
    }

    private void initTransList() {
        // Starts with the no-data view shown and load-more off; the first non-empty page in
        // queryTransactions reverses both.
        noDataLayout.setVisibility(View.VISIBLE);
        transRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        transRecycler.setNestedScrollingEnabled(false);
        transRecycler.setHasFixedSize(true);
        transRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);

        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.recycler_divide_10));
        transRecycler.addItemDecoration(itemDecoration);
        transRecycler.setAdapter(transAdapter);

        transRefreshLayout.setHeaderHeight(50.0f);
        transRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        transRefreshLayout.setOnRefreshListener(this::reloadTrans);
        transRefreshLayout.setOnLoadMoreListener((refreshlayout) -> {
            loadMoreTrans(refreshlayout);
        });

    }

    private void onTransItemClick(int position, TransactionSearchModel.Content info) {
        Bundle bundle = new Bundle();
        // Row details go into a Bundle and the mode is passed along, so the detail screen knows
        // which model layout it got.
        fillTransDetail(info, bundle);
        SearchDetailActivity.showSearchDetailActivity(SearchActivity.this, searchType, bundle);
    }

    //控制数据初始化显示和各控件
    private void initData() {

        // History list and search view are set up in every mode; the switch then picks the visible
        // list, creating each adapter before the init call that attaches it.
        initHistoryRecycler();
        initSearchView();


        switch (searchType) {
            case "0":
                searchTypeLayout.setVisibility(View.VISIBLE);
                title.setTextColor(getResources().getColor(R.color.white));
                title.setText("交易查询");
                searchView.setQueryHint("至少输入前2个汉字，必填");
                screenText.setText("筛选");
                // Transaction mode has no right drawer: the filter label and the menu are hidden
                // and the radio panel takes their place.
                tvFilter.setVisibility(View.GONE);
                layoutRightMenu.setVisibility(View.GONE);
                searchTypeText.setText("    商户名");

                transAdapter = new TransactionSearchAdapter(SearchActivity.this, transList, (position, info) -> onTransItemClick(position, info));
                transRecycler.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);


                initTransList();
                break;
            case "1":
                searchTypeLayout.setVisibility(View.GONE);
                title.setTextColor(getResources().getColor(R.color.white));
                title.setText("商户查询");
                searchView.setQueryHint("代理商/商户名称");
                screenText.setText("时间");
                listAdapter = new MerchantSearchAdapter(this, merchantList,
                        (position, info) -> onMerItemClick(position, info));
                transRecycler.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);
                initMerchantList();

                // Its confirm listener reloads page 1 with the panel's new values and closes the
                // drawer.
                filterPanel = new MerchantTypeFilterPanel(SearchActivity.this, layoutRightMenu);
                //点击筛选确定
                filterPanel.setConfirmListener(() -> applyMerDrawer());
                break;
            case "2":
                mIvTerminalEnter.setVisibility(View.VISIBLE);
                searchTypeLayout.setVisibility(View.VISIBLE);
                title.setTextColor(getResources().getColor(R.color.white));
                title.setText("终端查询");
                searchView.setQueryHint("挂属代理商名称");
                screenText.setText("绑定时间");
                searchTypeText.setText("代理商名");
                listAdapter = new TerminalSearchAdapter(this, terminalList,
                        (position, info) -> onTerminalItemClick(position, info));
                transRecycler.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);
                initMerchantList();

                filterPanel = new TerminalStatusFilterPanel(SearchActivity.this, layoutRightMenu);
                //点击筛选确定
                filterPanel.setConfirmListener(() -> applyTerminalDrawer());
                break;
        }


    }

    private void initView() {
        // A drawer locked closed cannot be swiped open; openDrawer in onFilterClick still works.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//初始关闭

    }

    /**
     * 启动查询页面
     *
     * @param strSearchType 查询类型：0：交易查询；1：商户查询；2：终端查询
     */
    public static void showSearchActivity(Context context, String strSearchType) {
        // The mode goes into both the intent and the static field; onCreate prefers the extra when
        // present, and since the field is static the last launch sets it for every instance.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("SEARCH_TYPE", strSearchType);
        context.startActivity(intent);
        searchType = strSearchType;

    }

    private void onTradeTypeChecked(int position, RadioButton button) {
        // A null button, as after a cleared group, leaves the label unchanged.
        if (button != null) {
            selectText2.setText("" + button.getText());
        }
    }

    private void onSettleCycleChecked(int position, RadioButton button) {
        if (button != null) {
            selectText3.setText("" + button.getText());
        }
    }

    private void onDateRangeChecked(int position, RadioButton button) {
        // Skips the one callback caused by an end-date pick clearing this group, keeping the
        // picked dates.
        if (suppressDateRangeReset == 1) {
            suppressDateRangeReset = 0;
            return;
        }

        // Picking a range discards the picked dates and restores the placeholders, so range and
        // explicit dates never both count.
        if (button != null) {
            selectText4.setText("" + button.getText());
            datePicker1 = null;
            datePicker2 = null;
            date1 = null;
            date2 = null;
            startDate.setText("开始时间");
            endDate.setText("结束时间");
        }

    }

    private void onCardTypeChecked(int position, RadioButton button) {
        if (button != null) {
            selectText5.setText("" + button.getText());
        }
    }

    private void onPayChannelChecked(int position, RadioButton button) {
        if (button != null) {
            selectText.setText("" + button.getText());

            // Only POS刷卡 shows the card-type group; hiding it is what makes readSelections send
            // cardType "2".
            if ("POS刷卡".equals("" + button.getText())) {
                rgScreen5.setVisibility(View.VISIBLE);
                selectType5.setVisibility(View.VISIBLE);
                selectText5.setVisibility(View.VISIBLE);
            } else {
                rgScreen5.setVisibility(View.GONE);
                selectType5.setVisibility(View.GONE);
                selectText5.setVisibility(View.GONE);
            }

        }
    }

    private void bindScreenRadios() {
        // Each group gets its own handler, which copies the checked label into the matching select
        // text view.
        rgScreen1.setOnCheckedChangeListener((position, button) -> onPayChannelChecked(position, button));
        rgScreen2.setOnCheckedChangeListener((position, button) -> onTradeTypeChecked(position, button));
        rgScreen3.setOnCheckedChangeListener((position, button) -> onSettleCycleChecked(position, button));
        rgScreen4.setOnCheckedChangeListener((position, button) -> onDateRangeChecked(position, button));
        rgScreen5.setOnCheckedChangeListener((position, button) -> onCardTypeChecked(position, button));
    }

    private void initPopupList() {
        // Builds four time rows with 全部 preselected, matching the "3" defaults. Mode "1" attaches
        // the adapter here, mode "2" only when screen_layout is tapped; transaction mode builds
        // none.
        switch (searchType) {
            case "1":

                popupItems = new ArrayList<>();
                popupItems.add(new PopupItem("近一个月", false));
                popupItems.add(new PopupItem("近三个月", false));
                popupItems.add(new PopupItem("近半年", false));
                popupItems.add(new PopupItem("全部", true));


                popupAdapter = new PopupAdapter();
                popList.setAdapter(popupAdapter);
                break;
            case "2":

                popupItems = new ArrayList<>();
                popupItems.add(new PopupItem("近一周", false));
                popupItems.add(new PopupItem("近一月", false));
                popupItems.add(new PopupItem("近三月", false));
                popupItems.add(new PopupItem("全部", true));


                popupAdapter = new PopupAdapter();
                break;
        }

    }

    /**
     * One dropdown row: fixed text plus a mutable flag that onPopItemClick moves to the tapped
     * row.
     */
    public class PopupItem {
        public PopupItem(String text, boolean isSelected) {
            this.text = text;
            this.selected = isSelected;
        }

        private String text;
        private boolean selected;

        public String getText() {
            return text;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    //选择开始时间
    DatePickerDialog datePicker1;
    /**
     * Picked dates; each bounds the other's picker, and reset or a range choice sets both back to
     * null.
     */
    Date date1;
    //选择结束时间
    DatePickerDialog datePicker2;
    Date date2;

    //点击筛选
    private void onFilterClick(View view) {
        // Opens the right drawer from code, which the closed lock set in initView allows.
        filterPanel.refreshView();
        drawerLayout.openDrawer(GravityCompat.END);
    }

    //点击事件包括：二级筛选-终端/交易页面、重置、确认、日期选择等
    @OnClick({2131297120, 2131296320, 2131296967, 2131297107, 2131297092, 2131297030, 2131296458, 2131296353,
            2131296354, 2131297114, 2131297128, 2131297129, 2131297130, 2131297131, 2131297160, 2131296521, 2131297195})
    @Override
    public void onClick(View view) {
        // Ids not matched below fall to default and do nothing.
        switch (view.getId()) {
            case R.id.screen_layout://点击二级筛选菜单
                // Toggles the current mode's panel; merchant and terminal modes share
                // merScreenLayout, and the keyboard is hidden only when opening.
                switch (searchType) {
                    case "1":
                        if (!merScreenShown) {
                            hideKeyboard();
                            showMerScreen();
                        } else {
                            hideMerScreen();
                        }
                        break;
                    case "2":
                        // Terminal mode attaches the dropdown adapter here, since initPopupList
                        // does not, and sets popupMode so onPopItemClick accepts taps.
                        popList.setAdapter(popupAdapter);
                        popupMode = "0";
                        if (!merScreenShown) {
                            hideKeyboard();
                            showMerScreen();
                        } else {
                            hideMerScreen();
                        }
                        break;
                    case "0":
                        hideHistory();
                        if (!transScreenShown) {
                            hideKeyboard();
                            showTransScreen();
                        } else {
                            hideTransScreen();
                        }
                        break;
                }
                break;
            case R.id.bottom_view://点击下层页面
                // Taps on the dimmed area under a panel close every panel.
                hideMerScreen();
                hideTransScreen();
                hideMerFilter();
            case R.id.bottom_view2://点击下层页面
                hideMerScreen();
                hideTransScreen();
                hideMerFilter();
                break;
            case R.id.search_history_bottom:
                hideHistory();
                break;
            case R.id.reset://二级筛选中重置按钮
                // Restores every filter field to its default code without querying; confirm later
                // reads the cleared labels.
                rgScreen1.clearSelection();
                rgScreen2.clearSelection();
                rgScreen3.clearSelection();
                rgScreen4.clearSelection();
                rgScreen5.clearSelection();
                selectText.setText("");
                selectText2.setText("");
                selectText3.setText("");
                selectText4.setText("");
                selectText5.setText("");
                datePicker1 = null;
                datePicker2 = null;
                date1 = null;
                date2 = null;
                startDate.setText("开始时间");
                endDate.setText("结束时间");
                payChannel = "0";
                dateRange = "3";
                tradeType = "9";
                settleCycle = "2";
                startDateText = "";
                endDateText = "";
                cardType = "2";
                break;
            case R.id.confirm://确认按钮
                // Needs two or more characters; readSelections turns labels into codes before the
                // refresh calls reloadTrans, which reads those fields.
                if (!TextUtils.isEmpty(searchInput.getText().toString().trim()) && searchInput.getText().toString().trim().length() > 1) {
                    hideMerScreen();
                    hideTransScreen();
                    hideMerFilter();
                    readSelections();
                    transRefreshLayout.autoRefresh();
                } else {
                    Toast.makeText(context, "搜索框不能为空，至少输入前2个汉字", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.search_type_layout:
                // Inflated once; labels follow the mode active at that time.
                if (popupWindow == null) {
                    popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_search_type_layout, null);
                    TextView merchant_name = (TextView) popupView.findViewById(R.id.merchant_name);
                    TextView agent_name = (TextView) popupView.findViewById(R.id.agent_name);
                    if (searchType.equals("0")) {
                        merchant_name.setText("商户名");
                        agent_name.setText("代理商名");
                    } else {
                        merchant_name.setText("代理商名");
                        agent_name.setText("标识码");
                    }
                    bindSearchTypeMenu(popupView);
                    popupWindow = new PopupDialog.PopupBuilder(this)
                            .setContentView(popupView)
                            .create()
                            .showAsDropDown(searchViewLayout, 0, 0);
                } else {
                    popupWindow.showAsDropDown(searchViewLayout, 0, 0);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.startDate:
                // With an end date picked, the start picker runs from
                // DateUtils.earliestStartPickerDate(end) up to the end date; otherwise from
                // earliestPickerDate(today) to today.
                if (date2 != null) {
                    datePicker1 = new DatePickerBuilder(this, new DateSelectListener() {
                        @Override
                        public void onDateSelected(Date date, View clickedView) {
                            startDate.setText(DateUtils.format(date));
                            date1 = date;
                        }
                    }).setDate(DateUtils.earliestStartPickerDate(date2)).
                            setDateRange(DateUtils.earliestStartPickerDate(date2), DateUtils.toPickerDate(date2)).
                            create();
                    datePicker1.show();
                } else {
                    Date date = new Date();
                    datePicker1 = new DatePickerBuilder(this, new DateSelectListener() {
                        @Override
                        public void onDateSelected(Date date, View clickedView) {
                            startDate.setText(DateUtils.format(date));
                            date1 = date;
                        }
                    }).setDate(DateUtils.toPickerDate(date)).
                            setDateRange(DateUtils.earliestPickerDate(date), DateUtils.toPickerDate(date)).
                            create();
                    datePicker1.show();
                }
                break;
            case R.id.endDate:
                // An end date needs a start date first; its picker runs from the start date to
                // latestEndPickerDate(start).
                if (date1 != null) {
                    datePicker2 = new DatePickerBuilder(this, new DateSelectListener() {
                        @Override
                        public void onDateSelected(Date date, View clickedView) {
                            endDate.setText(DateUtils.format(date));
                            date2 = date;
                            // Clearing the range label stops readSelections from dropping these
                            // dates, and the flag makes the next onDateRangeChecked call return
                            // without resetting them.
                            selectText4.setText("");
                            //取消时间范围的选中
                            suppressDateRangeReset = 1;
                            rgScreen4.clearSelection();
                        }
                    }).setDate(DateUtils.toPickerDate(date1)).
                            setDateRange(DateUtils.toPickerDate(date1), DateUtils.latestEndPickerDate(date1)).
                            create();
                    datePicker2.show();
                } else {
                    Toast.makeText(context, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.terminal_iv_enter:
                // Request code 1000 makes onActivityResult reload the list on return, whatever the
                // result.
                startActivityForResult(new Intent(this, TerminalScheduleActivity.class), 1000);
                break;
            default:
                break;
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView gives null before the window's decor view exists; then there is nothing to
        // hide.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each handled code only restarts the shared refreshLayout: 1000 on any result, 10001 and
        // 10002 only on RESULT_OK.
        if (requestCode == 1000) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }
        if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_OK) {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes every open overlay in one step; only with all four flags false does it leave
        // the screen.
        if (transScreenShown || merScreenShown || merFilterFlag || historyShown) {
            hideTransScreen();
            hideMerScreen();
            hideMerFilter();
            hideHistory();
        } else {
            super.onBackPressed();
        }
    }

    private void onMerItemClick(int position, MerchantSearchModel.MerContent info) {
        //商户查询明细页
        Bundle bundle = new Bundle();
        // Builds the merchant detail Bundle and opens SearchDetailActivity with the current mode.
        fillMerchantDetail(info, bundle);
        SearchDetailActivity.showSearchDetailActivity(SearchActivity.this, searchType, bundle);

    }

    private void applyMerDrawer() {
        // Reloads page 1 with the drawer values, which queryMerchants reads from filterPanel, plus
        // the current dropdown range, then closes the drawer.
        merchantPage = 1;
        queryMerchants("" + searchInput.getText().toString().trim(), merchantPage, merchantSearchMode);
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    private void onTerminalItemClick(int position, TerminalSearchModel.ContentList info) {
        //终端查询明细页
        Bundle bundle = new Bundle();
        // Also adds the serial and unbind extras that fillTerminalDetail writes.
        fillTerminalDetail(info, bundle);
        SearchDetailActivity.showSearchDetailActivity(SearchActivity.this, searchType, bundle);

    }

    private void applyTerminalDrawer() {
        // Reloads page 1 with the drawer values, which queryTerminals reads from filterPanel, then
        // closes the drawer.
        terminalPage = 1;
        queryTerminals("" + searchInput.getText().toString().trim(), terminalPage, terminalSearchMode);
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    private void initHistoryRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        historyRecycler.setNestedScrollingEnabled(false);
        historyRecycler.setHasFixedSize(true);
        historyRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.recycler_divide_1));
        historyRecycler.addItemDecoration(itemDecoration);
        // On a pick, the field shows value_name (e.g. "123" and "Shop" give "123_Shop");
        // historyPicking brackets setText so onQueryTextChange keeps selectedValue.
        historyAdapter = new HistoryAdapter(context, historyList, (info) -> {
            //历史记录列表选择的元素
            historyPicking = true;
            selectedValue = info.getValue();
            searchInput.setText(info.getValue() + "_" + info.getName());
            historyName = info.getName();
            historyKeyword = info.getValue() + "_" + info.getName();
            historyPicking = false;
            // The refresh calls reloadTrans, which sends the historyName and selectedValue set
            // above.
            transRefreshLayout.autoRefresh();
            hideHistory();
        });
        historyRecycler.setAdapter(historyAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The extra overrides the static mode when present, so each instance follows its own
        // intent.
        String extraSearchType = getIntent().getStringExtra("SEARCH_TYPE");
        if (extraSearchType != null) {
            searchType = extraSearchType;
        }

        // Must run before any helper below touches a bound view.
        ButterKnife.bind(this);

        //初始化UI
        initView();
        //搜索页面右侧数据筛选控制
        bindFilterClick();
        initData();


        // Filled after initData; the last argument matters only for the date group, as
        // populateRadios shows.
        populateRadios(payChannelNames, rgScreen1, 0, payChannelNames.length - 1);
        populateRadios(tradeTypeNames, rgScreen2, 1, tradeTypeNames.length - 1);
        populateRadios(settleCycleNames, rgScreen3, 2, settleCycleNames.length - 1);
        populateRadios(dateRangeNames, rgScreen4, 3, 0);
        populateRadios(cardTypeNames, rgScreen5, 4, settleCycleNames.length - 1);
        // Starts hidden because 全部, not POS刷卡, is the preselected channel.
        rgScreen5.setVisibility(View.GONE);
        selectType5.setVisibility(View.GONE);
        selectText5.setVisibility(View.GONE);

        // Built last; PopupAdapter needs popupItems before any dropdown tap.
        initPopupList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moves focus onto the container so the search field does not hold it when the screen
        // resumes.
        searchViewLayout.setFocusable(true);
        searchViewLayout.setFocusableInTouchMode(true);
        searchViewLayout.requestFocus();
    }
}
