/*
 * Collects the user's login password and submits it before registration continues. Extras from the
 * starting intent supply the access token and a regist type. The next button is enabled only while
 * the trimmed input is non-empty. A click checks the password format, encodes the password and
 * sends it with the token to MarketApi.changePassword. On success RegistActivity starts with the
 * same token and type; on failure the server message appears in a dialog.
 */
package com.torderel.platform.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.ui.ClearTextEditView;

import app.market.MarketApi;

import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;
import app.util.ValidationHelper;

import callback.ApiCallback;
import callback.JsonCallback;

public class CheckLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.et_login_password)
  ClearTextEditView mEtLoginPassword;
  @BindView(R.id.btn_next)
  Button mBtnNext;

  private String accessToken;
  /**
   * Defaults to 5 when the extra is absent, and is forwarded unchanged to RegistActivity.
   */
  private int registType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_check_login_password);
    ButterKnife.bind(this);

    setTitle(R.string.auth_login_password);


    getExtras();
    setListener();
  }

  /**
   * 检查登录密码 文本框监听
   */
  private TextWatcher passwordWatcher = new TextWatcher() {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Whitespace-only input counts as empty, so "   " keeps the button disabled.
      mBtnNext.setEnabled(StringUtils.isNotEmpty(s.toString().trim()));
    }
  };

  private void getExtras() {
    Intent intent = getIntent();
    accessToken = intent.getStringExtra("access_token");
    registType = intent.getIntExtra("regist_type", 5);
  }


  private void setListener() {
    mEtLoginPassword.addTextChangedListener(passwordWatcher);
    mBtnNext.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_next:
        submitPassword();
        break;
    }
  }

  /**
   * 提交登录密码 检测
   */
  private void submitPassword() {
    // The format check receives the untrimmed text, so leading or trailing spaces are part of what
    // gets validated and sent.
    if (StringUtils.isValidPassword(mEtLoginPassword.getText().toString())) {
      progressDialogBoxShow(getString(R.string.loading_wait), false);
      MarketApi host = MarketApi.getInstance();

      // getBytes with no argument uses the platform default charset before ValidationHelper
      // encodes the bytes.
      String enPwd = ValidationHelper.encode(mEtLoginPassword.getText().toString().getBytes());
      host.changePassword(enPwd, accessToken, createCheckCallback());
    } else {
      ToastUtils2.showToast(this, R.string.format_error_password);
    }
  }

  private ApiCallback createCheckCallback() {
    return new JsonCallback() {
      @Override
      public void onSuccess(Object result) {
        super.onSuccess(result);
        goToRegist();
      }

      @Override
      public void onFinish() {
        // Both onFinish and onFailure dismiss the dialog, so it closes whichever callback fires.
        progressDialogBoxDismiss();
      }

      @Override
      public void onFailure(String errorCode, String errorMsg) {
        progressDialogBoxDismiss();
        ToastUtils2.showDialog(CheckLoginPasswordActivity.this, errorMsg, null, null, getString(R.string.confirm), null);
      }
    };
  }

  private void goToRegist() {
    Intent intent = new Intent();
    intent.setClass(this, RegistActivity.class);
    intent.putExtra("access_token", accessToken);
    intent.putExtra("regist_type", registType);
    // This activity is not finished, so it stays on the back stack beneath RegistActivity.
    startActivity(intent);
  }

}
