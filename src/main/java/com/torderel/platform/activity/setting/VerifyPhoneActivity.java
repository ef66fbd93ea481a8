/*
 * Checks the user's registered mobile number by SMS code as part of the real-name check, then
 * submits the bank card details. onCreate reads the name, card number and ID number from the
 * intent and immediately requests a code through MarketApi. A successful request starts a
 * 60-second resend countdown. When the PhoneCode widget reports a complete code, verifySmsAuth
 * checks it. Only if that passes is verifyBankCard called with the stored details, and either
 * outcome opens VerifyPhoneSuccessActivity with a success or failure type. The countdown timer is
 * cancelled in onDestroy.
 */
package com.torderel.platform.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.escrow.AuthRequestModel;
import com.torderel.platform.ui.widget.PhoneCode;

import callback.ApiCallback;

import app.market.MarketApi;
import android.os.CountDownTimer;
import com.torderel.platform.ui.ToastUtils2;

/**
 * 手机真实性验证
 *
 */

public class VerifyPhoneActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.realAuthTitle)
    RelativeLayout bgTitleLayout;

    @BindView(R.id.title_center)
    TextView title;

    @BindView(R.id.phoneCode)
    PhoneCode phoneCode;

    @BindView(R.id.phone_tv)
    TextView phoneTv;

    @BindView(R.id.sendCode)
    TextView sendCode;

    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * These are replaced in initData by the intent extras of the same names. Spaces are stripped
     * from them before verifyBankCard sends them.
     */
    String userName = "";
    String bankCardId = "";
    String idCardNumber = "";

    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    CountDownTimer countDownTimer;

    /**
     * time is in milliseconds, with one tick per 1000 ms. Each tick shows the remaining whole
     * seconds (millisUntilFinished / 1000, so 60000 ms counts down from about 60). onFinish turns
     * the control into an enabled resend option.
     */
    private void startCountDown(long time) {
        sendCode.setEnabled(false);
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onFinish() {
                sendCode.setText("重新发送");
                sendCode.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setText(getString(R.string.waiting_verify_code, millisUntilFinished / 1000));
                sendCode.setEnabled(false);
            }
        }.start();
    }

    private void setListeners() {
        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSuccess(String code) {
                MarketApi.getInstance().verifySmsAuth(IApplication.getApplication().getUserInfo().getMobile(), phoneCode.getPhoneCode(), "common", new ApiCallback<AuthRequestModel>() {
                    @Override
                    public void onNetworkError(VolleyError error) {
                        /**
                         * 网络异常
                         */

                        displayToast(R.string.error_network_connection);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        /**
                         * 返回的验证错误码或者错误信息
                         */
                        phoneCode.setCodeColor(getResources().getColor(R.color.color_f57c23));
                        tvError.setText(errorMsg);

                    }

                    @Override
                    public void onSuccess(AuthRequestModel response) {
                        // This runs only after the SMS code passes. Spaces are removed from the
                        // card number, name and ID number; for example, "6222 0000 1111" is sent
                        // as "622200001111". The same SMS code and the user's access token go with
                        // them.
                        MarketApi.getInstance().verifyBankCard(
                                IApplication.getApplication().getUserInfo().getMobile(),
                                bankCardId.replace(" ",""),
                                userName.replace(" ",""),
                                idCardNumber.replace(" ",""),
                                phoneCode.getPhoneCode(),
                                IApplication.getApplication().getUserInfo().getAccessToken(),
                                new ApiCallback<AuthRequestModel>() {
                                    @Override
                                    public void onNetworkError(VolleyError error) {
                                        /**
                                         * 网络异常
                                         */

                                        displayToast(R.string.error_network_connection);
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        /**
                                         * 返回的验证错误码或者错误信息
                                         */
                                        VerifyPhoneSuccessActivity.navigate(context,VerifyPhoneSuccessActivity.UNSUCCESS_TYPE);

                                    }

                                    @Override
                                    public void onSuccess(AuthRequestModel response) {
                                        // The auth status flag is stored on the application before
                                        // navigating, so screens opened later can read it.
                                        IApplication.getApplication().setAuthStatus(true);
                                        /**
                                         * 验证成功
                                         */
                                        VerifyPhoneSuccessActivity.navigate(context,VerifyPhoneSuccessActivity.SUCCESSED_TYPE);
                                    }
                                }
                        );

                    }
                });
            }

            @Override
            public void onInputIncomplete() {
            }
        });

        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTitleBar() {
        bgTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        back.setColorFilter(Color.parseColor("#000000"));
    }

    /**
     * Resets the input, error text and digit color before asking for a new code, so an earlier
     * rejection does not stay visible. The request uses the scene "real.name".
     */
    private void sendVerifyCode() {
        //重置phoneCode
        phoneCode.clear();
        tvError.setText("");
        phoneCode.setCodeColor(getResources().getColor(R.color.color_999999));
        //发送验证码
        MarketApi.getInstance().requestSmsAuth(IApplication.getApplication().getUserInfo().getMobile(), "real.name", new ApiCallback<AuthRequestModel>() {
            @Override
            public void onNetworkError(VolleyError error) {
                /**
                 * 网络异常
                 */

                displayToast(R.string.error_network_connection);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                /**
                 * 返回的验证错误码或者错误信息
                 */
                ToastUtils2.show(VerifyPhoneActivity.this, errorMsg + "[" + errorCode + "]");
            }

            @Override
            public void onSuccess(AuthRequestModel response) {
                /**
                 * 发送成功，开始倒计时
                 */
                startCountDown(60 * 1000);
            }
        });
    }

    private void initData() {
        // The displayed number comes from the logged-in user's info. It is the same number sent
        // with every request on this page.
        phoneTv.setText("+86 " + IApplication.getApplication().getUserInfo().getMobile());
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        bankCardId = intent.getStringExtra("bankCardId");
        idCardNumber = intent.getStringExtra("idCardNumber");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        setListeners();
        // The first code is requested as soon as the page opens, after the listeners are attached.
        sendVerifyCode();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer callbacks from touching views after the page is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
