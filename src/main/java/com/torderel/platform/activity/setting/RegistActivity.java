/*
 * Runs one verification-code screen for four flows picked by the regist_type extra: 1 and 5
 * request a code with verifyMobileToken, while 6 and 7 request one with sendMobileCode and then
 * check it with checkSmsCode before opening FindPasswrodActivity. onCreate reads the extras, asks
 * for location permissions, shapes the layout per type, then attaches validators and listeners.
 * Each request starts a 60-second CountDownTimer that owns the get-code button's label and enabled
 * state, and failures end it early. Type 5 submits through verifySmsCode and shows the outcome on
 * UploadingModifyBankCardInfoActivity, and type 7 always uses the logged-in user's mobile instead
 * of the masked field text.
 */
package com.torderel.platform.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseStuffActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.receiver.LocationReceiver;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;

import app.log.LogUtil2;
import app.market.MarketApi;
import callback.ApiCallback;
import callback.JsonCallback;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import app.session.LocationHelper;
import app.util.CardNumberFormatWatcher;
import android.os.CountDownTimer;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 注册
 */
public class RegistActivity extends BaseStuffActivity implements View.OnClickListener {
    /**
     * Holds the phone that a code was last successfully requested for (types 1 and 5) and the
     * entered code; submitRegist refuses to continue unless this phone matches the field.
     */
    private RegistModel registModel;
    /**
     * Read from the access_token extra and used only when type 5 submits the new number.
     */
    private String accessToken;
    private LocationReceiver locationReceiver;

    /**
     * Set to 1 once a code request passes mobile validation; while it is 0 the code checker
     * rejects any input and, when asked to, empties the field.
     */
    int verifyRequested = 0;

    // 页面类型：1 注册，5 修改手机号，6 找回密码，7 修改密码
    private int registType;

    @BindView(R.id.register_mobile)
    ClearTextEditView mRegisterMobileEt;
    @BindView(R.id.verify_et)
    ClearTextEditView mVerifyEt;
    /**
     * 获取验证码
     */
    @BindView(R.id.get_verify_btn)
    Button mGetVerifyBtn;
    /**
     * 下一步按钮
     */
    @BindView(R.id.btn_register_next)
    NextButton mRegisterNextBtn;

    @BindView(R.id.tv_sn)
    TextView mTvSn;

    @BindView(R.id.cte_rg_name)
    ClearTextEditView mCteRgName;

    @BindView(R.id.cte_rg_id_card)
    ClearTextEditView mCteRgIdCard;

    @BindView(R.id.ll_safe)
    LinearLayout mLlSafe;
    /**
     * Set true only by resetCountDown, so only after a failed or errored request; together with
     * lastVerifiedPhone it keeps the get-code button disabled when a countdown ends for that same
     * number.
     */
    private boolean codeSent = false;

    /**
     * 验证码倒计时60s
     */
    CountDownTimer countDownTimer;
    /**
     * False while the countdown ticks and true once it finishes; mobileWatcher reads it, so typing
     * an 11-digit number cannot re-enable the button mid-countdown.
     */
    private boolean canGetVerify = true;
    /**
     * Counts successful code requests; when a countdown ends on a nonzero multiple of 3, such as
     * the 3rd or 6th, the button switches to the cannot-receive link.
     */
    private int verifyCount = 0;
    /**
     * When true, a click on the get-code button opens CannotReceiveSMSActivity instead of
     * requesting another code.
     */
    private boolean canNotReceiveSms = false;
    /**
     * Assigned only in the find-password request's failure callback.
     */
    private String lastVerifiedPhone;

    /**
     * 开始定位所需权限
     */
    String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    /*-----------------------------------------------------------------------------------------------------------------------------
       生命周期部分
    ----------------------------------------------------------------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);

        // Order matters: initView and fillMobileFromModel read the registType and registModel set
        // here. setListener runs after setupInputValidation, so its focus listener on the mobile
        // field replaces the one set there, because a view holds a single focus listener.
        getExtras();
        initLocation();
        initView();
        fillMobileFromModel();
        setupInputValidation();
        setListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // gone; the receiver exists only once locationPermissionManager found all permissions
        // granted.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (this.locationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.locationReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil2.log("BaseActivity", "onActivityResult--------------");
        // Only an OK result with data counts. For the cannot-receive screen it restores the normal
        // get-code label and restarts the request count, so the next click requests a code again.
        if (Activity.RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case 43622:
                    mGetVerifyBtn.setText(R.string.get_verify);
                    verifyCount = 0;
                    canNotReceiveSms = false;
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 123 is the location permission request code, so denying those permissions closes this
        // screen; the toast is shown for every request code.
        if (requestCode == 123) {
            RegistActivity.this.finish();
        }
        Toast.makeText(this.context, R.string.string_permission_denied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /*-----------------------------------------------------------------------------------------------------------------------------
         业务逻辑部分
    ----------------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_next:
                submitRegist();
                break;
            case R.id.get_verify_btn:
                // canNotReceiveSms is set by the countdown's onFinish, which turns this button
                // into a link to the help screen.
                if (canNotReceiveSms) {
                    openCannotReceiveSms();
                } else {
                    onGetVerifyClick();
                }
                break;

            default:
                break;
        }
    }

    private void onGetVerifyClick() {
        LogUtil2.log("-----点击获取验证码------");
        // checkValid(true) shows the format tip on failure; for type 7 the checker validates the
        // stored user mobile, not the masked field text.
        if (mRegisterMobileEt.checkValid(true)) {
            verifyRequested = 1;
            mRegisterMobileEt.clearFocus();
            mVerifyEt.requestFocus();
            String mobile = StringUtils.removeBlank(mRegisterMobileEt.getText().toString());
            // Type 7 shows a masked number that cannot take focus, so the real number comes from
            // the user model.
            if (registType == 7) {
                mobile = StringUtils.removeBlank(getUserModel().getMobile().toString());
            }

            switch (registType) {
                case 1:
                case 5:
                    // The countdown starts before the response arrives so the button is disabled
                    // at once; failure callbacks end it early through resetCountDown.
                    startCountDown(60 * 1000);
                    requestVerifyCode(mobile);
                    break;

                // Types 6 and 7 both use sendMobileCode. Any other type, such as 0 when extras
                // were missing, sends no request here.
                case 6:
                case 7:
                    startCountDown(60 * 1000);
                    requestFindPasswordCode(mobile);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点击提交，发送请求到服务器
     */
    private void submitRegist() {
        // Both checks run with doOnFailed true so each invalid field shows its tip; the code check
        // fails while no code has been requested.
        if (!mRegisterMobileEt.checkValid(true) || !mVerifyEt.checkValid(true)) {
            return;
        }

        //找回 修改密码
        if (registType == 6 || registType == 7) {
            // Types 6 and 7 verify the code on the server and only then open FindPasswrodActivity;
            // they do not use registModel.
            checkFindPasswordVerify();
            return;
        }

        // registModel.phone is set only when verifyMobileToken succeeds, and for type 1 it is
        // cleared on every edit of the field. This rejects a code that was requested for a
        // different number or never received. For example, requesting a code for one number and
        // then editing a digit empties the code field and asks for a new code.
        if (registModel.phone == null
                || !registModel.phone.equals(StringUtils.removeBlank(mRegisterMobileEt.getText().toString()))) {
            mVerifyEt.setText("");
            mVerifyEt.requestFocus();
            ToastUtils2.show(this, R.string.receipt_verifycode);
            return;
        }

        // Stored as typed, while checkFindPasswordVerify trims the code before sending.
        this.registModel.verify = mVerifyEt.getText().toString();

        //修改手机号
        if (this.registType == 5) {
            // Sends the requested number, the code and the intent's token; createModifyCallback
            // routes both outcomes to the result screen.
            submitModifyPhone(this.registModel.phone, this.registModel.verify, this.accessToken);
        }
    }

    private void requestFindPasswordCode(final String phone) {
        progressDialogBoxShow(getString(R.string.load_waiting), false);
        JsonCallback callback = new JsonCallback<JSONObject>() {
            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                // The field is recoloured and the number is remembered in lastVerifiedPhone.
                // resetCountDown then sets codeSent, so the early onFinish leaves the button
                // disabled while the field still holds that number; for type 7 the number cannot
                // change.
                mRegisterMobileEt.setTextColor(getResources().getColor(R.color.regist));
                lastVerifiedPhone = phone;
                resetCountDown();
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                verifyCount++;
                ToastUtils2.show(RegistActivity.this, R.string.verify_success);
                // A success restarts the 60-second countdown that onGetVerifyClick already
                // started, so the wait is counted from the response.
                startCountDown(60 * 1000);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                resetCountDown();
            }
        };

        MarketApi.getInstance().sendMobileCode(phone, callback);
    }

    /**
     * 从网络获取验证码
     */
    private void requestVerifyCode(final String phone) {
        progressDialogBoxShow(getString(R.string.load_waiting), false);
        JsonCallback callback = new JsonCallback<JSONObject>() {
            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Type 5 reports a failed code request on the result screen; other types show the
                // message followed by the error code in brackets.
                progressDialogBoxDismiss();
                if (registType == 5) {
                    goToResult(false, errorCode, errorMessage);
                } else {
                    ToastUtils2.showText(RegistActivity.this, errorMessage + "[" + errorCode + "]");
                }
                resetCountDown();
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                verifyCount++;
                // Recording the phone here is what lets submitRegist later accept a code for this
                // exact number.
                registModel.phone = phone;
                ToastUtils2.show(RegistActivity.this, R.string.verify_success);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                resetCountDown();
            }
        };

        // The token comes from the application's stored user, not from the access_token extra.
        UserModel userModel = IApplication.getApplication().getUserInfo();
        MarketApi.getInstance().verifyMobileToken(phone, userModel.getAccessToken(), "common", callback);

    }

    private void openCannotReceiveSms() {
        Intent intent = new Intent();
        intent.setClass(this, CannotReceiveSMSActivity.class);
        // onActivityResult matches 43622 to reset the request count when this screen returns OK
        // with data.
        startActivityForResult(intent, 43622);
    }

    /**
     * 跳转到找回密码
     */
    private void goToFindPassword() {
        String phone = StringUtils.removeBlank(mRegisterMobileEt.getText().toString());
        // Passes the stored user mobile for type 7 because the field holds masked text.
        FindPasswrodActivity.show(this, registType == 7 ? getUserModel().getMobile() : phone, mVerifyEt.getText().toString().trim(), registType);
    }

    /**
     * 跳转到修改结果页
     */
    private void goToResult(boolean isSucceed, String errorCode, String message) {
        Intent intent = new Intent();
        intent.setClass(this, UploadingModifyBankCardInfoActivity.class);
        // The result screen is given the flow type, the outcome, an error code and a message under
        // these keys; the error code may be null.
        intent.putExtra("regist_type", registType);
        intent.putExtra("result", isSucceed);
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    private void getExtras() {
        Intent intent = getIntent();
        // Without extras, registModel stays null and registType stays 0. With extras, a missing
        // model is replaced by an empty RegistModel so later field writes have an object.
        if (intent != null && intent.getExtras() != null) {
            this.registModel = (RegistModel) intent.getSerializableExtra("regist_model");
            this.registType = intent.getIntExtra("regist_type", 0);

            if (this.registModel == null) {
                this.registModel = new RegistModel();
            }
            this.accessToken = intent.getStringExtra("access_token");
        }
    }

    /**
     * 初始化定位功能
     */
    private void initLocation() {
        locationPermissionManager();
    }

    private void initView() {
        // The generic title is set first and replaced for types 5, 6 and 7; type 1 changes it with
        // setTitle instead.
        showActionBarWithTitle(R.string.regist_past_one);
        if (registType == 1) {
            setTitle(R.string.modify_now_one);
            mTvSn.setVisibility(View.GONE);
            mCteRgIdCard.setVisibility(View.GONE);
            mCteRgName.setVisibility(View.GONE);
            mLlSafe.setVisibility(View.GONE);

        } else if (registType == 5) {
            showActionBarWithTitle(R.string.modify_phont_number);
            mTvSn.setVisibility(View.GONE);
            mRegisterNextBtn.setText(R.string.commit);
            mCteRgIdCard.setVisibility(View.GONE);
            mCteRgName.setVisibility(View.GONE);
            mLlSafe.setVisibility(View.GONE);

        } else if (registType == 6) {
            showActionBarWithTitle(R.string.title_find_passwrod);
            mTvSn.setText(R.string.header_find_password);
            mCteRgIdCard.setVisibility(View.GONE);
            mCteRgName.setVisibility(View.GONE);
            mLlSafe.setVisibility(View.GONE);

        } else if (registType == 7) {
            showActionBarWithTitle(R.string.title_modify_password);
            mTvSn.setText(R.string.header_modify_password);
            verifyCount++;
            mRegisterMobileEt.setHint("");
            // The field shows a masked form and cannot take focus, so every type 7 path reads the
            // number from the user model.
            setMaskedMobile(mRegisterMobileEt, getUserModel().getMobile());
            mRegisterMobileEt.setFocusable(false);
            mGetVerifyBtn.setEnabled(true);
            mCteRgIdCard.setVisibility(View.GONE);
            mCteRgName.setVisibility(View.GONE);
            mLlSafe.setVisibility(View.GONE);
        }

        // A prefilled number enables the get-code button only at 11 characters after blanks are
        // removed, the same rule mobileWatcher applies. This runs after the type branches and can
        // overrule the type 7 enabling.
        if (registModel != null && registModel.getPhone() != null) {
            if (StringUtils.removeBlank(registModel.getPhone()).length() == 11) {
                mGetVerifyBtn.setEnabled(true);
            } else {
                mGetVerifyBtn.setEnabled(false);
            }
        }
    }

    /**
     * 载入数据加上默认获取验证码按钮初始状态
     */
    private void loadData() {
        // At creation the code field is normally empty, so this acts only if it already holds
        // text. It then clears the text, ends any countdown early and disables the next button.
        if (StringUtils.isNotEmpty(mVerifyEt.getText().toString())) {
            mVerifyEt.setText("");
            if (StringUtils.isNotEmpty(mRegisterMobileEt.getText().toString())) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                mGetVerifyBtn.setEnabled(true);
                mRegisterNextBtn.setViewEnable(false);
            }
        }

        // A count left from initView, such as the type 7 increment, is reset to 0 here together
        // with the default label.
        if (verifyCount != 0) {
            verifyCount = 0;
            mGetVerifyBtn.setText(R.string.get_verify);
            canNotReceiveSms = false;
        }
    }

    /**
     * 申请权限并开启定位
     */

    @AfterPermissionGranted(123)
    private void locationPermissionManager() {
        // With all five permissions granted, location tracking starts and a local receiver listens
        // for intent_broadcast_location. Otherwise a request is made with code 123.
        // @AfterPermissionGranted(123) calls this method again once all are granted, and a denial
        // reaches onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, this.locationPermissions)) {
            LocationHelper.getInstance().start(IApplication.getApplication(),
                    null);
            locationReceiver = new LocationReceiver();
            //注册广播接收者
            LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, new IntentFilter("intent_broadcast_location"));
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_permission),
                    123,
                    this.locationPermissions);
        }
    }

    /**
     * 监听部分
     */
    private void setupInputValidation() {
        // mobileWatcher only toggles the get-code button. inputWatcher, attached to the code, name
        // and ID fields, recomputes the next button, so edits to the mobile field alone do not
        // re-evaluate it.
        this.mRegisterMobileEt.addTextChangedListener(mobileWatcher);

        mRegisterMobileEt.addTextChangedListener(new CardNumberFormatWatcher(mRegisterMobileEt, 1));
        mVerifyEt.addTextChangedListener(inputWatcher);
        mCteRgName.addTextChangedListener(inputWatcher);
        mCteRgIdCard.addTextChangedListener(inputWatcher);

        mRegisterMobileEt.setOnFocusChangeListener(focusChangeListener);
        mVerifyEt.setOnFocusChangeListener(focusChangeListener);

        // checkValid calls these checkers. doOnFailed true shows the tip; false only returns the
        // result, which is how updateNextButton validates silently while typing.
        this.mRegisterMobileEt.setChecker(R.id.tips_phone, new ClearTextEditView.Checker() {
            @Override
            public boolean check(ClearTextEditView view, boolean doOnFailed) {
                String mobile = StringUtils.removeBlank(view.getText().toString());
                if (!StringUtils.isMobile(registType == 7 ? StringUtils.removeBlank(getUserModel().getMobile()) : mobile)) {
                    if (doOnFailed) {
                        view.showTipMessage(R.string.format_error_mobile);
                    }
                    return false;
                }

                view.hideTip();
                return true;
            }
        });
        this.mRegisterMobileEt.addTextChangedListener(
                new CardNumberFormatWatcher(mRegisterMobileEt, 1));

        this.mVerifyEt.setChecker(R.id.tips_verify_et, new ClearTextEditView.Checker() {
            @Override
            public boolean check(ClearTextEditView textView, boolean doOnFailed) {
                String verify = textView.getText().toString();
                // Until a code has been requested any input fails, and with doOnFailed the field
                // is also emptied.
                if (verifyRequested == 0) {
                    if (doOnFailed) {
                        textView.setText(null);
                        textView.showTipMessage(R.string.get_verify_tip);
                    }
                    return false;
                }

                if (StringUtils.isVerifyCode(verify)) {
                    textView.hideTip();
                    return true;
                }

                if (doOnFailed) {
                    textView.showTipMessage(R.string.input_verify_tip_format);
                }
                return false;
            }
        });

        // The name and ID checkers apply only where those fields are shown; initView hides them
        // for types 1, 5, 6 and 7.
        mCteRgName.setChecker(R.id.tips_name, new ClearTextEditView.Checker() {
            @Override
            public boolean check(ClearTextEditView clearTextEditView, boolean doOnFailed) {
                if (!StringUtils.isRealName(StringUtils.removeBlank(clearTextEditView.getText().toString()))) {
                    if (doOnFailed) {
                        clearTextEditView.showTipMessage(R.string.format_error_realname);
                    }
                    return false;
                }
                clearTextEditView.hideTip();
                return true;
            }
        });

        mCteRgIdCard.setChecker(R.id.tips_id_card, new ClearTextEditView.Checker() {
            @Override
            public boolean check(ClearTextEditView clearTextEditView, boolean doOnFailed) {
                if (!StringUtils.isIdCard(StringUtils.removeBlank(clearTextEditView.getText().toString()))) {
                    if (doOnFailed) {
                        clearTextEditView.showTipMessage(R.string.format_error_idcard);
                    }
                    return false;
                }
                clearTextEditView.hideTip();
                return true;
            }
        });

    }

    /**
     * Calling onFinish directly after cancel applies the end-of-countdown label and button state
     * at once; codeSent is set first so onFinish sees it.
     */
    private void resetCountDown() {
        codeSent = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    /**
     * 跳转到下一步
     */
    private void checkFindPasswordVerify() {
        progressDialogBoxShow(getString(R.string.load_waiting), false);
        // The field text is used for type 6, while type 7 sends the stored user mobile; the code
        // is trimmed before sending.
        final String phone = StringUtils.removeBlank(mRegisterMobileEt.getText().toString());
        JsonCallback callback = new JsonCallback<JSONObject>() {
            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Only a successful check moves on; failures are left to the inherited
                // JsonCallback methods, and onFinish still dismisses the dialog.
                goToFindPassword();
            }
        };
        MarketApi.getInstance().checkSmsCode((registType == 7) ?
                getUserModel().getMobile() : phone, mVerifyEt.getText().toString().trim(), "changePwd", callback);

    }

    /**
     * Validates a field with tips shown when it loses focus; on the mobile field setListener later
     * replaces it.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            //失去焦点时校验输入
            if (!hasFocus) {
                ((ClearTextEditView) v).checkValid(true);
            }
        }
    };

    private TextWatcher mobileWatcher = new BaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Enabled only for exactly 11 characters after blanks are removed and only outside a
            // countdown, so formatting spaces do not count toward the length.
            if (!TextUtils.isEmpty(s) && StringUtils.removeBlank(s.toString()).length() == 11
                    && canGetVerify) {
                mGetVerifyBtn.setEnabled(true);
            } else {
                mGetVerifyBtn.setEnabled(false);
            }
        }

    };

    private TextWatcher inputWatcher = new BaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };

    /**
     * checkValid(false) evaluates both checkers without showing tips or clearing the code field.
     */
    private void updateNextButton() {
        if (mRegisterMobileEt.checkValid(false) && mVerifyEt.checkValid(false)) {
            mRegisterNextBtn.setViewEnable(true);
        } else {
            mRegisterNextBtn.setViewEnable(false);
        }
    }

    private void setListener() {
        //设置点击事件均是接口
        mGetVerifyBtn.setOnClickListener(this);
        mRegisterNextBtn.setOnClickListener(this);
        // For type 1, any edit forgets the phone the last code was sent to, which forces a new
        // request before submitting.
        mRegisterMobileEt.setOnTextChange(new ClearTextEditView.TextChangeListener() {
            @Override
            public void onTextChanged2(String old, String content) {
                LogUtil2.log("old" + old + " " + content);
                if (registType == 1) {
                    registModel.phone = null;
                }
            }
        });
        // Replaces focusChangeListener on this field. Gaining focus restores the normal text
        // colour after a failed request recoloured it, and losing focus still validates with tips.
        mRegisterMobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRegisterMobileEt.setTextColor(getResources().getColor(R.color.edit_text_color));
                } else {
                    mRegisterMobileEt.checkValid(true);
                }
            }
        });

    }

    /**
     * Any running timer is cancelled first so that only one countdown drives the button.
     */
    private void startCountDown(long millInFuture) {
        mGetVerifyBtn.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millInFuture, 1000L) {
            @Override
            public void onFinish() {
                // Example: after the 3rd successful request verifyCount is 3, so the button shows
                // the cannot-receive text and clicks open the help screen; after the 4th it shows
                // the re-get text.
                if (verifyCount % 3 == 0 && verifyCount != 0) {
                    canNotReceiveSms = true;
                    mGetVerifyBtn.setText(R.string.can_not_receive_sms);
                } else {
                    canNotReceiveSms = false;
                    mGetVerifyBtn.setText(R.string.reget_verify_code);
                }
                canGetVerify = true;
                // The button stays disabled only when the last failed number equals the current
                // one and codeSent is set. The current number is the stored user mobile for type 7
                // and the field for other types. Otherwise the button is re-enabled.
                if (registType == 7) {
                    if (StringUtils.isNotEmpty(lastVerifiedPhone)
                            && lastVerifiedPhone.equals(StringUtils.removeBlank(getUserModel().getMobile()))
                            && codeSent) {
                        mGetVerifyBtn.setEnabled(false);
                    } else {
                        mGetVerifyBtn.setEnabled(true);
                    }
                } else {
                    if (StringUtils.isNotEmpty(lastVerifiedPhone)
                            && lastVerifiedPhone.equals(StringUtils.removeBlank(mRegisterMobileEt.getText().toString()))
                            && codeSent) {
                        mGetVerifyBtn.setEnabled(false);
                    } else {
                        mGetVerifyBtn.setEnabled(true);
                    }
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds come from integer division, so 59600 ms left shows 59. Disabling on
                // every tick keeps the watchers from re-enabling the button.
                mGetVerifyBtn.setText(getString(R.string.waiting_verify_code, millisUntilFinished / 1000));
                mGetVerifyBtn.setEnabled(false);
                canGetVerify = false;
            }
        }.start();
    }

    private void fillMobileFromModel() {
        if (registModel != null && !TextUtils.isEmpty(registModel.getPhone())) {
            // Runs before setupInputValidation and setListener, so this text triggers none of
            // their listeners; initView sets the get-code button for a prefilled number instead.
            mRegisterMobileEt.setText(registModel.getPhone());
        }
    }

    private ApiCallback createModifyCallback() {
        // Success and failure both open the result screen; a failure passes only the message and
        // leaves errorCode null.
        return new JsonCallback() {
            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(Object object) {
                progressDialogBoxDismiss();
                goToResult(true, null, null);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                progressDialogBoxDismiss();
                goToResult(false, null, errorMessage);
            }
        };
    }

    private static void setMaskedMobile(EditText mobileText, String mobile) {
        // The literal text null is also treated as no number.
        if (mobile == null || mobile.length() == 0 || "null".equalsIgnoreCase(mobile)) {
            mobileText.setText("");
            return;
        }

        int mobileLength = mobile.length();
        // max sets the mask size. An 11-character number gives max 2, keeping 3 characters in
        // front and 4 at the end with 4 stars between. 3 characters give max 0 and show only three
        // stars. Lengths 4 to 7 keep 1 character in front with 2 stars.
        int max = mobileLength / 4;
        if (max == 0) {
            mobileText.setText("***");
            return;
        }

        int before;
        int hidden;
        switch (max) {
            case 1:
                before = 1;
                hidden = 2;
                break;

            case 2:
                before = 3;
                hidden = 4;
                break;

            // From 12 characters on, max characters stay in front followed by 2*max stars; for
            // example, 12 characters give max 3, keeping 3 in front, then 6 stars and the last 3.
            default:
                before = max;
                hidden = 2 * max;
                break;
        }

        String start = mobile.substring(0, before);
        String end = mobile.substring(before + hidden, mobileLength);

        // The kept parts fill the two %s slots, and the stars are written as literal text in the
        // format.
        String maskedMobile = String.format(Locale.CHINA, buildMaskFormat(hidden), start, end);
        mobileText.setText(maskedMobile);
    }

    /**
     * For example, hidden 4 gives %s****%s.
     */
    private static String buildMaskFormat(int hidden) {
        StringBuilder builder = new StringBuilder();
        builder.append("%s");
        for (int i = 0; i < hidden; i++) {
            builder.append("*");
        }
        builder.append("%s");
        return builder.toString();
    }

    private void submitModifyPhone(String mobile, String verify, String token) {
        // The intent's access token, not the stored user's token, is sent with the new number and
        // code.
        MarketApi.getInstance().verifySmsCode(mobile, verify, token, createModifyCallback());
    }
}
