/*
 * Shows the outcome of adding a bank card (type 4), changing one (type 3) or changing the mobile
 * number (type 5), and decides where the user goes next. onCreate binds the views and reads the
 * intent extras into fields. setResultTitle, loadData and both exit handlers read those fields, so
 * getExtras must run before them. For types 3 and 4, a success returns to the caller screen with
 * the auth model attached. For type 5, mStack is asked to finish the registration and login
 * password check screens. The confirm button and the back key take the same exit path.
 */
package com.torderel.platform.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseStuffActivity;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.ui.NextButton;

import app.util.StringUtils;

public class UploadingModifyBankCardInfoActivity extends BaseStuffActivity implements View.OnClickListener {

    @BindView(R.id.iv_upload_result_picture)
    ImageView mIvUploadResultPicture;
    @BindView(R.id.tv_change_bank_card_info_result)
    TextView mTvChangeBankCardInfoResult;
    @BindView(R.id.tv_change_bank_card_info_reason)
    TextView mTvChangeBankCardInfoReason;
    @BindView(R.id.btn_submit_reset)
    NextButton mBtnSubmitReset;

    // 3: 修改银行卡, 4: 新增银行卡, 5: 修改手机号
    private int registType;

    /**
     * Read from the "result" extra and false when that extra is absent. It selects the title,
     * icon, texts and whether returnToCaller opens another screen.
     */
    private boolean success;

    /**
     * Shown on failure in square brackets in front of message, and only when message is also
     * non-empty.
     */
    private String errorCode;

    private String message;

    /**
     * Stays null unless the "fromActivity" extra is present. Only "MyInfoActivity" and
     * "HomeFragment" choose a target screen.
     */
    private String fromActivity;

    private RealNameAuthModel realNameAuthModel;

    /**
     * 根据请求的结果，动态设置标题内容
     */
    private void setResultTitle() {
        // Only type 4 gets the add wording. Every other value, including 3, 5 and the default 0,
        // gets the change or modify wording.
        if (this.success) {
            if (registType == 4) {
                setTitle(getString(R.string.add_success_bank));
            } else {
                setTitle(R.string.change_success_bank);
            }
        } else {
            if (registType == 4) {
                setTitle(getString(R.string.add_fail_bank));
            } else {
                setTitle(R.string.modify_faild);
            }
        }
    }

    /**
     * 成功时返回调用方页面，然后关闭本页面
     */
    private void returnToCaller() {
        // When fromActivity matches neither known name, this blank Intent is the one that gets the
        // extra and is started.
        Intent intent = new Intent();
        if (this.success) {
            if (this.fromActivity != null && (this.fromActivity.equals("MyInfoActivity"))) {
                intent = new Intent(this, MyInfoActivity.class);
            } else if (this.fromActivity != null && (this.fromActivity.equals("HomeFragment"))) {
                intent = new Intent(this, MainActivity.class);
            }
            intent.putExtra("mRealNameAuthModel", realNameAuthModel);
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and removes the
            // screens above it. The flow screens are dropped instead of a new copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Runs for both outcomes. A failure just closes this page without starting anything.
        finish();
    }

    /**
     * 获取传入参数
     */
    private void getExtras() {
        Intent intent = getIntent();
        // Defaults to 0 when missing. 0 matches no case in loadData's switches or in the exit
        // handlers.
        registType = intent.getIntExtra("regist_type", 0);
        success = intent.getBooleanExtra("result", false);
        errorCode = intent.getStringExtra("errorCode");
        message = intent.getStringExtra("message");
        if (intent.getStringExtra("fromActivity") != null) {
            fromActivity = intent.getStringExtra("fromActivity");
        }
        realNameAuthModel = (RealNameAuthModel) intent.getSerializableExtra("mRealNameAuthModel");
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The button is always shown and enabled. Only the success branch replaces its text with
        // confirm; a failure keeps the layout's text.
        mBtnSubmitReset.setVisibility(View.VISIBLE);
        mBtnSubmitReset.setViewEnable(true);
        if (success) {
            mIvUploadResultPicture.setImageDrawable(getResources().getDrawable(R.drawable
                    .ic_success));
            mTvChangeBankCardInfoResult.setTextColor(getResources().getColor(R.color.btn_common_normal));
            // Any type other than 3, 4 or 5 leaves the result text as the layout defines it.
            switch (registType) {
                case 4:
                    //新增银行卡
                    mTvChangeBankCardInfoResult.setText(R.string.bank_card_info_add_success);
                    break;
                case 3:
                    //修改银行卡
                    mTvChangeBankCardInfoResult.setText(R.string.bank_card_info_modify_success);
                    break;
                case 5:
                    //修改手机号
                    mTvChangeBankCardInfoResult.setText(R.string.modify_mobile_phone_number_success);
                    break;
            }
            mBtnSubmitReset.setText(R.string.confirm);
        } else {
            // On failure, the reason view is made visible, and the icon keeps the layout's default
            // result color.
            switch (registType) {
                case 4:
                    //新增银行卡
                    mTvChangeBankCardInfoResult.setText(R.string.bank_card_info_add_fail);
                    break;
                case 3:
                    //修改银行卡
                    mTvChangeBankCardInfoResult.setText(R.string.bank_card_info_modify_fail);
                    break;
                case 5:
                    //修改手机号
                    mTvChangeBankCardInfoResult.setText(R.string.modify_mobile_phone_number_fail);
                    break;
            }
            mIvUploadResultPicture.setImageDrawable(getResources().getDrawable(R.drawable.ic_failure));
            mTvChangeBankCardInfoReason.setVisibility(View.VISIBLE);
            // Example: errorCode "E01" with message "timeout" gives "[E01]timeout". The message
            // alone is shown when the code is empty, and a fixed fallback string is used when the
            // message is empty.
            if (StringUtils.isNotEmpty(message)) {
                StringBuilder sb = new StringBuilder();
                if (StringUtils.isNotEmpty(errorCode)) {
                    sb.append('[');
                    sb.append(errorCode);
                    sb.append(']');
                    sb.append(message);
                } else {
                    sb.append(message);
                }
                mTvChangeBankCardInfoReason.setText(sb.toString());
                sb.setLength(0);
            } else {
                mTvChangeBankCardInfoReason.setText(R.string.bank_card_info_modify_fail);
            }
        }
    }

    /**
     * 设置事件监听
     */
    private void setListener() {
        mBtnSubmitReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_reset:
                // Types 3 and 4 go back through returnToCaller. Type 5 closes the flow screens.
                // Any other type makes the button do nothing.
                if (registType == 4 || registType == 3) {
                    //新增银行卡 修改银行卡 返回调用方
                    returnToCaller();
                } else if (registType == 5) {
                    //修改手机号 关闭相关页面
                    mStack.finishActivity(RegistActivity.class);
                    mStack.finishActivity(CheckLoginPasswordActivity.class);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploading_change_bank_cark_info);
        ButterKnife.bind(this);
        // The extras must be loaded first because every later step branches on registType and
        // success.
        getExtras();
        setResultTitle();
        setListener();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers the exit steps. Afterwards the event is still handed to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (registType == 4 || registType == 3) {
                returnToCaller();
            } else if (registType == 5) {
                mStack.finishActivity(RegistActivity.class);
                mStack.finishActivity(CheckLoginPasswordActivity.class);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
