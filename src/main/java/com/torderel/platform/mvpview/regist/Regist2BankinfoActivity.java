/*
 * Shows the settlement bank card form and acts as the BankInfoView for BankInfoPresenter. Clicks,
 * activity results and onDestroy are passed to the presenter. The presenter fills the screen
 * through the setters and reads input through the getters. Requesting an SMS code is handled here
 * directly through MarketApi.
 */
package com.torderel.platform.mvpview.regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.mvpview.MvpBaseActivity;

import app.market.MarketApi;
import app.regist.presenter.BankInfoPresenter;
import app.util.CardNumberFormatWatcher;
import app.util.StringUtils;
import callback.ApiCallback;
import mvp.BankInfoView;

/**
 * 完善信息：结算银行卡信息。
 * 启动参数 register_v2_model（RegisetV2Model），提交成功后以 register_v2_model_back 返回。
 */
public class Regist2BankinfoActivity extends MvpBaseActivity implements BankInfoView, View.OnClickListener {

    /**
     * Protected, so subclasses can reach the same presenter.
     */
    protected BankInfoPresenter presenter;

    private TextView tvName;
    private TextView tvIdCard;
    private EditText etBankNum;
    private TextView tvBankNumTips;
    private TextView tvBankName;
    private TextView tvBankAddr;
    private TextView tvBankBranch;
    private TextView tvBankPrephoto;
    private EditText etPhone;
    private EditText etSmsCode;
    private TextView tvGetSms;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist2_bankinfo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIdCard = (TextView) findViewById(R.id.tv_idcard);
        etBankNum = (EditText) findViewById(R.id.et_bank_num);
        tvBankNumTips = (TextView) findViewById(R.id.tv_bank_num_tips);
        tvBankName = (TextView) findViewById(R.id.tv_bank_name);
        tvBankAddr = (TextView) findViewById(R.id.tv_bank_addr);
        tvBankBranch = (TextView) findViewById(R.id.tv_bank_branch);
        tvBankPrephoto = (TextView) findViewById(R.id.tv_bank_prephoto);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etSmsCode = (EditText) findViewById(R.id.et_sms_code);
        tvGetSms = (TextView) findViewById(R.id.tv_get_sms);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        initViewEvent();
        // Built after every view lookup, so view setters called while the presenter is constructed
        // find non-null fields.
        presenter = new BankInfoPresenter(this, this);
    }

    @Override
    public void initViewEvent() {
        findViewById(R.id.iv_scan).setOnClickListener(this);
        tvBankName.setOnClickListener(this);
        tvBankAddr.setOnClickListener(this);
        tvBankBranch.setOnClickListener(this);
        tvBankPrephoto.setOnClickListener(this);
        tvGetSms.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                presenter.startOcrScan();
                break;
            case R.id.tv_bank_name:
                presenter.openBankList();
                break;
            case R.id.tv_bank_addr:
                presenter.openProvinceSelect();
                break;
            case R.id.tv_bank_branch:
                presenter.openBankBranchSelect();
                break;
            case R.id.tv_bank_prephoto:
                presenter.openTakePhoto();
                break;
            case R.id.tv_get_sms:
                requestSmsCode();
                break;
            case R.id.btn_submit:
                // The phone is handed to the presenter before onSubmit runs.
                presenter.savePhone(null);
                presenter.onSubmit(null);
                break;
            default:
                break;
        }
    }

    private void requestSmsCode() {
        // Spaces are removed before validation, so "123 4567 8901" is checked as "12345678901".
        String phone = StringUtils.removeSpaces(getPhoneNum());
        if (!StringUtils.isPhoneValid(phone)) {
            showErrorTips(getString(R.string.r2_phone_error));
            return;
        }
        // Disabled until one of the three callbacks returns, so repeated taps cannot send
        // duplicate requests. Every outcome enables it again.
        tvGetSms.setEnabled(false);
        MarketApi.getInstance().fetchSmsCode(phone, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                displayToast("验证码已发送");
                tvGetSms.setEnabled(true);
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                showOtherStatus(code, msg);
                tvGetSms.setEnabled(true);
            }

            @Override
            public void onError(VolleyError error) {
                showNetError(error);
                tvGetSms.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded after super, so the presenter sees every result this activity
        // receives.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void setBankNumberWatcher(TextWatcher watcher) {
        // Adds to the field's watchers rather than replacing them, so each call stacks another
        // watcher.
        etBankNum.addTextChangedListener(watcher);
    }

    @Override
    public void setBankNumFormatWatcher(int type) {
        // Each call adds a new format watcher, so calling it twice formats the field twice.
        etBankNum.addTextChangedListener(new CardNumberFormatWatcher(etBankNum, type));
    }

    @Override
    public void setBankNumTipsShowState(boolean isShow, String tips) {
        tvBankNumTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The text is set even when the tip is hidden.
        tvBankNumTips.setText(tips);
    }

    @Override
    public void setBankName(String bankName) {
        tvBankName.setText(bankName);
    }

    @Override
    public void setBankBranch(String bankBranch) {
        tvBankBranch.setText(bankBranch);
    }

    @Override
    public void setBankAddr(String bankAddr) {
        tvBankAddr.setText(bankAddr);
    }

    @Override
    public void setName(String name) {
        tvName.setText(name);
    }

    @Override
    public void setIdCard(String idCard) {
        tvIdCard.setText(idCard);
    }

    @Override
    public void setBankNum(String bankNum) {
        etBankNum.setText(bankNum);
        if (!TextUtils.isEmpty(bankNum)) {
            // Moves the cursor to the end after the text is set from code. An empty number skips
            // this.
            etBankNum.setSelection(etBankNum.getText().length());
        }
    }

    @Override
    public void setPhoneNum(String phoneNum) {
        etPhone.setText(phoneNum);
    }

    @Override
    public void setBankPrephotoTip(String tip) {
        tvBankPrephoto.setText(tip);
    }

    @Override
    public void showErrorTips(String tips) {
        displayToast(tips);
    }

    @Override
    public String getBankBranch() {
        return tvBankBranch.getText().toString();
    }

    @Override
    public String getSmsCode() {
        // The SMS code is trimmed, but getPhoneNum returns the raw text with its spaces, which
        // callers strip themselves, as requestSmsCode does.
        return etSmsCode.getText().toString().trim();
    }

    @Override
    public String getPhoneNum() {
        return etPhone.getText().toString();
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.et_bank_num, R.id.et_phone, R.id.et_sms_code};
    }
}
