/*
 * Shows a detail screen for one of three search result kinds, picked by a type string: "0"
 * transaction, "1" merchant, "2" terminal. The static showSearchDetailActivity stores that type
 * and the serialized model in static fields. onCreate then reads them through initView, which
 * picks a binder that fills the header texts, four label/value rows and a RecyclerView of detail
 * lines. The merchant path first fetches fee data and binds only when the response arrives. Its
 * edit action chains a fee picker, a confirm dialog and an update request. The terminal path can
 * show an unbind button that sends the serial number through MarketApi and finishes with
 * RESULT_OK.
 */
package com.torderel.platform.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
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
import com.torderel.platform.model.MerchantFeeListModel;
import com.torderel.platform.model.MerchantFeeModel;
import com.torderel.platform.model.escrow.searchModel.TransactionDetailModel;
import com.torderel.platform.ui.CommonDialog;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.MerchantFeeDialog;
import com.torderel.platform.ui.TipPopup;

import app.market.MarketApi;

import callback.ApiCallback;

import adapter.BaseDetailAdapter;

import app.ui.DetailAdapter;

import terminal.TerminalDetailAdapter;

import app.transaction.TransactionDetailAdapter;

import util.DisplayUtils;
import app.util.StringUtils2;
import app.util.StringValidator;
import com.torderel.platform.ui.ToastUtils2;

import java.util.List;

/**
 * Receives taps on the back arrow and the unbind button through onClick, which the view binding
 * wires to both views.
 */
public class SearchDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Only one of these three adapters is created per screen, matching searchType; the other two
     * stay null.
     */
    TransactionDetailAdapter transactionAdapter;
    DetailAdapter merchantFeeAdapter;
    TerminalDetailAdapter terminalAdapter;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.describe)
    TextView describe;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.describe1)
    TextView describe1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.describe2)
    TextView describe2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.type3)
    TextView type3;
    @BindView(R.id.describe3)
    TextView describe3;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.type4)
    TextView type4;
    @BindView(R.id.describe4)
    TextView describe4;

    @BindView(R.id.unbindTerminal)
    Button unbindTerminal;

    /**
     * Static, so it outlives the instance and is shared by every launch; showSearchDetailActivity
     * sets it before the screen binds, and any value other than "0", "1" or "2" leaves the title
     * and rows unfilled.
     */
    private static String searchType = "0";
    /**
     * Each launch sets only the model matching its type, so the other two models keep whatever an
     * earlier launch stored.
     */
    private static TransactionDetailModel transactionDetail;
    private static TransactionDetailModel merchantDetail;
    private static TransactionDetailModel terminalDetail;
    /**
     * Set only on terminal launches; when the bundle lacks the keys they default to "" and "0",
     * which keeps the unbind button hidden and makes its click do nothing.
     */
    private static String sn;
    private static String canUnbind;
    /**
     * Filled by the success callback of requestMerchantFees before bindMerchantView runs; the edit
     * and tip listeners and showFeeApplyConfirm read it later.
     */
    private MerchantFeeListModel merchantFeeList;

    /**
     * The unbind button needs both conditions: for example type "2" with canUnbind "0" hides it,
     * and type "1" hides it whatever canUnbind holds.
     */
    private void initView() {
        title.setTextColor(getResources().getColor(R.color.white));
        if ("2".equalsIgnoreCase(searchType) && "1".equalsIgnoreCase(canUnbind)) {
            unbindTerminal.setVisibility(View.VISIBLE);
        } else {
            unbindTerminal.setVisibility(View.GONE);
        }

        // The merchant case does not bind right away; its views stay as laid out until the fee
        // query answers.
        switch (searchType) {
            case "0":
                title.setText("交易详情");
                bindTransactionView();
                break;
            case "1":
                title.setText("商户详情");
                requestMerchantFees();
                break;
            case "2":
                title.setText("终端详情");
                bindTerminalView();
                break;
        }
    }

    /**
     * Turns off nested scrolling and turns on auto-measure so the list takes its full content
     * height instead of scrolling by itself. Each call adds one more divider decoration, so it is
     * meant to run once per screen.
     */
    private void setupRecyclerView(BaseDetailAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.recycler_divide_1));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 修改商户费率
     */
    private void submitFeeApply(final MerchantFeeModel target) {
        // Sends the merchant code, the access token, the chosen model id and the current model id.
        // Success shows a result dialog, failure shows the server message in the same kind of
        // dialog, and a network error dismisses the progress dialog and shows a toast.
        MarketApi.getInstance().updateMerchantDiscount(merchantDetail.getCode(),
                IApplication.getApplication().getUserInfo().getAccessToken(), target.getModelId(),
                target.getNowModelId(), new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        CommonDialog dialog = new CommonDialog(SearchDetailActivity.this,
                                getString(R.string.mer_detail_apply_merchant_title),
                                getString(R.string.mer_detail_apply_merchant_context3),
                                getString(R.string.sure), R.color.blue);
                        // Closing the success dialog returns RESULT_OK to the caller and ends the
                        // screen, so the caller can refresh.
                        dialog.setCancelListener(() -> finishWithResult());
                        dialog.show();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        CommonDialog dialog = new CommonDialog(SearchDetailActivity.this, getString(R.string.mer_detail_apply_merchant_title),
                                message, getString(R.string.sure), R.color.blue);
                        dialog.show();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Skips the dialog when the activity is already finishing, because it may
                        // no longer be attached to a window.
                        if (!isFinishing()) {
                            progressDialogBoxDismiss();
                        }
                        displayToast(R.string.error_network_connection);
                    }

                    private void finishWithResult() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Nothing is bound until this answers. Failure shows the server text with the code in
     * brackets, as "message[code]", and leaves the merchant views unfilled.
     */
    private void requestMerchantFees() {
        //查询商户费率
        MarketApi.getInstance().queryMerchantFee(merchantDetail.getCode(),
                IApplication.getApplication().getUserInfo().getAccessToken(), new ApiCallback<MerchantFeeListModel>() {
            @Override
            public void onSuccess(MerchantFeeListModel response) {
                merchantFeeList = response;
                bindMerchantView();
            }

            @Override
            public void onFailure(String code, String message) {
                if (!isFinishing()) {
                    ToastUtils2.dismissDialog(progressDialog);
                }
                ToastUtils2.showToast(SearchDetailActivity.this, message + "[" + code + "]");
            }

            @Override
            public void onError(VolleyError error) {
                if (!isFinishing()) {
                    ToastUtils2.dismissDialog(progressDialog);
                }
                displayToast(R.string.error_network_connection);
            }
        });
    }

    /**
     * Uses only two rows: merchant number and status. The secondary line shows the model's money
     * text at 7sp, converted to pixels because setTextSize is given COMPLEX_UNIT_PX.
     */
    private void bindMerchantView() {
        name.setText(StringUtils2.nullToEmpty(merchantDetail.getName()));
        describe.setText(merchantDetail.getMoney());
        describe.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.spToPx(this, 7));

        // The money view is reused for the activity title; with no title, or no fee list, it is
        // hidden.
        if (merchantFeeList != null && !TextUtils.isEmpty(merchantFeeList.getActivityTitle())) {
            money.setText(merchantFeeList.getActivityTitle());
        } else {
            money.setVisibility(View.GONE);
        }

        //商户号
        type1.setText("商户号");
        describe1.setText(merchantDetail.getCode());

        type2.setText("商户状态");
        // Status codes "0" to "6" map to fixed labels; a value that is not meaningful, or an
        // unknown code such as "7", leaves the value empty.
        if (StringValidator.isMeaningful(merchantDetail.getTransType())) {
            String merStatus = merchantDetail.getTransType();
            switch (merStatus) {
                case "0":
                    describe2.setText("正常");
                    break;
                case "1":
                    describe2.setText("商户新增保存");
                    break;
                case "2":
                    describe2.setText("提交待审核");
                    break;
                case "3":
                    describe2.setText("商户停用");
                    break;
                case "4":
                    describe2.setText("商户注销");
                    break;
                case "5":
                    describe2.setText("拒绝待修改");
                    break;
                case "6":
                    describe2.setText("商户保存");
                    break;
                default:
                    describe2.setText("");
                    break;
            }
        } else {
            describe2.setText("");
        }

        // Rows three and four have no merchant data, so their whole containers are hidden.
        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);

        List<TransactionDetailModel.ListDetail> data = merchantDetail.getListDetail();
        // The fee config flag is passed to the adapter together with the detail lines; the
        // listener below handles the edit and tip taps that the adapter reports.
        merchantFeeAdapter = new DetailAdapter(context, data, merchantFeeList.getMchtFeeConfigFlag());
        merchantFeeAdapter.setListener(new DetailAdapter.OnDetailActionListener() {
            @Override
            public void onEditClick() {
                //修改商户费率
                if ("1".equals(merchantFeeList.getIsFeeUpdateStatus())) {
                    // The picker opens only when the update status is "1". Otherwise the refusal
                    // text has "$x$" replaced by the last update date, or falls back to a fixed
                    // text when no date is given.
                    showFeeModelPicker(merchantFeeList.getModelInfos());
                } else {
                    String message = !TextUtils.isEmpty(merchantFeeList.getLastUpdateDate())
                            ? getString(R.string.mer_detail_apply_merchant_error_hint).replace("$x$", merchantFeeList.getLastUpdateDate())
                            : "时机未到";
                    CommonDialog dialog = new CommonDialog(SearchDetailActivity.this,
                            getString(R.string.mer_detail_apply_merchant_title),
                            message,
                            getString(R.string.sure), R.color.blue);
                    dialog.show();
                }
            }

            @Override
            public void onTipsClick(View view) {
                //提示
                String tips = getString(R.string.mer_detail_tips_context4);
                // Both day values must be non-empty before "$x$" and "$y$" are filled in; if
                // either is missing, the default tip text is used unchanged.
                if (!TextUtils.isEmpty(merchantFeeList.getModifyMchtFeeOfDays()) && !TextUtils.isEmpty(merchantFeeList.getModifyMchtCountOfDays())) {
                    tips = getString(R.string.mer_detail_tips_context3).replace("$x$", merchantFeeList.getModifyMchtFeeOfDays()).replace("$y$",
                            merchantFeeList.getModifyMchtCountOfDays());
                }
                // The popup is anchored to the tapped view and closes when the user touches
                // outside it.
                new TipPopup(context)
                        .setTipText(R.layout.layout_tips_content, tips)
                        .setColor(context.getResources().getColor(R.color.merchant_tips_bg_color))
                        .setAnchorView(view)
                        .setArrowDirection(0)
                        .setCancelOnTouchOutside(true)
                        .setFullWidth(false)
                        .setContentMargins(24, 24)
                        .show2();
            }
        });

        setupRecyclerView(merchantFeeAdapter);
    }

    /**
     * Hides the secondary line and shows the money text in the header. Row one shows the owning
     * merchant number only when a code is present. Row four maps terminal type "0", "1" or "2" to
     * a label and leaves any other value empty.
     */
    private void bindTerminalView() {
        name.setText(terminalDetail.getName());
        describe.setVisibility(View.GONE);
        money.setText(terminalDetail.getMoney());

        if (!TextUtils.isEmpty(terminalDetail.getCode())) {
            type1.setText("所属商户号");
            describe1.setText(terminalDetail.getCode());
        } else {
            type1.setText("");
            describe1.setText("");
        }
        // Only the text views of rows two and three are hidden; their containers stay visible.
        type2.setVisibility(View.GONE);
        describe2.setVisibility(View.GONE);
        type3.setVisibility(View.GONE);
        describe3.setVisibility(View.GONE);

        type4.setText("终端类型");
        if (StringValidator.isMeaningful(terminalDetail.getType())) {
            if (terminalDetail.getType().equals("0")) {
                describe4.setText("通刷宝");
            } else if (terminalDetail.getType().equals("1")) {
                describe4.setText("MPOS");
            } else if (terminalDetail.getType().equals("2")) {
                describe4.setText("传统POS");
            } else {
                describe4.setText("");
            }
        } else {
            describe4.setText("");
        }

        // The terminal's detail lines are shown as given, with no filtering.
        terminalAdapter = new TerminalDetailAdapter(context, terminalDetail.getListDetail());
        setupRecyclerView(terminalAdapter);
    }

    /**
     * Fills all four rows: merchant number, status, card kind and type. It then drops list entries
     * by payment type before building the adapter.
     */
    private void bindTransactionView() {
        name.setText(transactionDetail.getName());
        describe.setText(transactionDetail.getPayType());
        money.setText(transactionDetail.getMoney());
        type1.setText("商户编号");
        describe1.setText(transactionDetail.getCode());
        type2.setText("交易状态");
        // Status codes "0" to "7" and "9" have labels; "8", any other code, null or "" give an
        // empty value.
        if (transactionDetail.getTransType() != null && !transactionDetail.getTransType().equals("")) {
            if (transactionDetail.getTransType().equals("0")) {
                describe2.setText("交易成功");
            } else if (transactionDetail.getTransType().equals("1")) {
                describe2.setText("交易请求中");
            } else if (transactionDetail.getTransType().equals("2")) {
                describe2.setText("已冲正");
            } else if (transactionDetail.getTransType().equals("3")) {
                describe2.setText("已撤销");
            } else if (transactionDetail.getTransType().equals("4")) {
                describe2.setText("交易失败");
            } else if (transactionDetail.getTransType().equals("5")) {
                describe2.setText("部分退货");
            } else if (transactionDetail.getTransType().equals("6")) {
                describe2.setText("全额退货");
            } else if (transactionDetail.getTransType().equals("7")) {
                describe2.setText("交易异常");
            } else if (transactionDetail.getTransType().equals("9")) {
                describe2.setText("交易取消");
            } else {
                describe2.setText("");
            }
        } else {
            describe2.setText("");
        }
        type3.setText("卡片");
        // Codes "1" and "4" share one label and "2" and "3" share the other; any other value is
        // shown empty.
        if (transactionDetail.getCardType() != null && !transactionDetail.getCardType().equals("")) {
            switch (transactionDetail.getCardType()) {
                case "1":
                    describe3.setText("借记卡");
                    break;
                case "2":
                    describe3.setText("贷记卡");
                    break;
                case "3":
                    describe3.setText("贷记卡");
                    break;
                case "4":
                    describe3.setText("借记卡");
                    break;
                default:
                    describe3.setText("");
                    break;
            }
        } else {
            describe3.setText("");
        }
        type4.setText("类型");
        describe4.setText(transactionDetail.getType());

        // The match is on the exact pay type text, so a pay type outside these three leaves the
        // card row and the list untouched.
        switch (transactionDetail.getPayType()) {
            case "支付宝支付":
                //当类型是支付宝支付的时候隐藏掉card项、凭证号和卡号
                type3.setVisibility(View.GONE);
                describe3.setVisibility(View.GONE);
                // Removing shifts the next entry into index i, so i is stepped back to check it as
                // well. For example, with [A, 凭证号, 卡号, B], removing at 1 gives [A, 卡号, B], and i
                // returns to 1 to catch 卡号. The list belongs to the model, so the entries are
                // removed from the stored model itself.
                for (int i = 0; i < transactionDetail.getListDetail().size(); i++) {
                    if ("凭证号".equals(transactionDetail.getListDetail().get(i).getType())
                            || "卡号".equals(transactionDetail.getListDetail().get(i).getType())) {
                        transactionDetail.getListDetail().remove(i);
                        i--;
                    }
                }
                break;
            case "微信支付":
                //当类型是微信支付的时候隐藏掉card项、凭证号和卡号
                type3.setVisibility(View.GONE);
                describe3.setVisibility(View.GONE);
                for (int i = 0; i < transactionDetail.getListDetail().size(); i++) {
                    if ("凭证号".equals(transactionDetail.getListDetail().get(i).getType())
                            || "卡号".equals(transactionDetail.getListDetail().get(i).getType())) {
                        transactionDetail.getListDetail().remove(i);
                        i--;
                    }
                }
                break;
            // Only voucher number entries are dropped here; the card row and card number stay
            // visible.
            case "银联二维码":
                //当类型是银联二维码的时候隐藏掉凭证号
                for (int i = 0; i < transactionDetail.getListDetail().size(); i++) {
                    if ("凭证号".equals(transactionDetail.getListDetail().get(i).getType())) {
                        transactionDetail.getListDetail().remove(i);
                    }
                }
                break;
            default:
                break;
        }
        // Built after the filtering above, so the adapter shows only the entries that remain.
        transactionAdapter = new TransactionDetailAdapter(context, transactionDetail.getListDetail());
        setupRecyclerView(transactionAdapter);
    }

    /**
     * ButterKnife.bind must come before initView, because initView writes to the bound view
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Merchant and terminal screens start for a result with codes 10001 and 10002, so the caller
     * can tell which one returned RESULT_OK; transactions use a plain start. The bundle must carry
     * the model under "model".
     */
    public static void showSearchDetailActivity(Activity activity, String searchType, Bundle bundle) {
        Intent intent = new Intent(activity, SearchDetailActivity.class);
        intent.putExtra("SEARCH_TYPE", searchType);
        if (searchType.equals("1"))
            activity.startActivityForResult(intent, 10001);
        else if (searchType.equals("2"))
            activity.startActivityForResult(intent, 10002);
        else
            activity.startActivity(intent);
        // The "SEARCH_TYPE" extra is put on the intent, but initView reads this static field
        // instead.
        SearchDetailActivity.searchType = searchType;
        if (searchType.equals("0"))//交易
            transactionDetail = (TransactionDetailModel) bundle.getSerializable("model");
        else if (searchType.equals("1"))//商户
            merchantDetail = (TransactionDetailModel) bundle.getSerializable("model");
        else if (searchType.equals("2")) {//终端
            terminalDetail = (TransactionDetailModel) bundle.getSerializable("model");
            // Terminal launches also read the serial number and the unbind permission, with
            // defaults "" and "0".
            sn = bundle.getString("sn", "");
            canUnbind = bundle.getString("canUnbind", "0");
        }
    }

    /**
     * An empty serial number makes the unbind tap do nothing, with no message shown.
     */
    @OnClick({R.id.back, R.id.unbindTerminal})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.unbindTerminal:
                if (!TextUtils.isEmpty(sn)) requestUnbind(sn);
                break;
        }
    }

    /**
     * 展示修改商户费率窗口
     */
    private void showFeeModelPicker(List<MerchantFeeModel> items) {
        // The dialog shows the merchant's current discount name and the offered models; picking
        // one leads to the confirm step, not straight to the request.
        MerchantFeeDialog dialog = new MerchantFeeDialog(SearchDetailActivity.this,
                merchantDetail.getDiscName(),
                items);
        dialog.setSelectListener(new MerchantFeeDialog.OnFeeSelectedListener() {
            @Override
            public void onFeeSelected(MerchantFeeModel item) {
                showFeeApplyConfirm(item);
            }
        });
        dialog.show();
    }

    /**
     * 询问是否确定费率修改
     */
    private void showFeeApplyConfirm(final MerchantFeeModel target) {
        // The placeholders "$x$", "$y$" and "$z$" are filled only when both day values are
        // non-empty; otherwise the template text is shown unchanged.
        String message = getString(R.string.mer_detail_apply_merchant_fee_context2);
        if (!TextUtils.isEmpty(merchantFeeList.getModifyMchtFeeOfDays()) && !TextUtils.isEmpty(merchantFeeList.getModifyMchtCountOfDays())) {
            message = getString(R.string.mer_detail_apply_merchant_fee_context2).replace("$x$", merchantDetail.getDiscName())
                    .replace("$y$", merchantFeeList.getModifyMchtFeeOfDays())
                    .replace("$z$", merchantFeeList.getModifyMchtCountOfDays());
        }

        // Only the confirm button leads to submitFeeApply; the other button just closes the
        // dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(this,
                getString(R.string.mer_detail_apply_merchant_title),
                message, "我再想想", "我确认", R.color.black, R.color.blue);
        confirmDialog.setSureListener(new ConfirmDialog.SureListener() {
            @Override
            public void onSure() {
                submitFeeApply(target);
            }
        });
        confirmDialog.show();
    }

    /**
     * Shows a progress dialog first, which the failure and error paths dismiss. Success shows a
     * toast, returns RESULT_OK for request code 10002 and finishes.
     */
    private void requestUnbind(String sn) {

        progressDialogBoxShow(getString(R.string.terminal_unbinding), false);

        MarketApi.getInstance().queryTerminalBySn(sn, IApplication.getApplication().getUserInfo().getAccessToken(),
                new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                displayToast(R.string.terminal_unbind_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                if (!isFinishing()) {
                    ToastUtils2.dismissDialog(progressDialog);
                }
                displayToast(R.string.error_network_connection);
            }

            @Override
            public void onFailure(String code, String message) {
                if (!isFinishing()) {
                    ToastUtils2.dismissDialog(progressDialog);
                }
                ToastUtils2.showToast(SearchDetailActivity.this, message + "[" + code + "]");
            }
        });
    }
}
