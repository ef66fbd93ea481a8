/*
 * Collects a new password twice and submits a reset for the mobile number and verification code
 * passed in the launching intent. onCreate binds the views, reads the extras, sets titles and
 * input filters, and then attaches listeners, in that order because each step uses bound views or
 * values read earlier. A shared text watcher enables the next button only while both fields pass
 * the password rule and match each other. The click handler encodes the confirmed password and
 * calls resetPassword, and on success the user is sent back to LoginActivity.
 */
package com.torderel.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.ui.TipsEditText;

import callback.ApiCallback;
import callback.JsonCallback;

import app.market.MarketApi;

import org.json.JSONObject;

import app.util.StringUtils;
import app.util.ValidationHelper;
import com.torderel.platform.ui.ToastUtils2;

/**
 * Description: 找回密码界面
 */

public class FindPasswrodActivity extends BaseActivity {
    @BindView(R.id.tet_new_password)
    TipsEditText mTetNewPassword;
    @BindView(R.id.tet_confirm_password)
    TipsEditText mTetConfirmPassword;
    @BindView(R.id.nbtn_next)
    NextButton mNbtnNext;

    @BindView(R.id.tv_header_left)
    TextView mHeaderLeftTv;//设置顶部标题

    /**
     * Filled from the launching intent by getExtras; null if the intent lacks them, and passed
     * unchanged to resetPassword.
     */
    private String mobile;
    private String verifyCode;

    /**
     * Only the value 7 changes the screen, switching to the modify-password titles; the default of
     * 0 when the extra is absent keeps the find-password title.
     */
    private int registType;

    /**
     * The progress dialog shown by the click handler is closed in onFinish; only onSuccess moves
     * on to the login screen.
     */
    private ApiCallback<JSONObject> resetPasswordCallback = new JsonCallback<JSONObject>() {
        @Override
        public void onFinish() {
            progressDialogBoxDismiss();
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            showPasswordChangeSuccess();
        }
    };

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both fields are validated before any request so that each can show its own tip.
            // Equality is not checked here because the watcher keeps the button disabled until the
            // fields match.
            if (!mTetNewPassword.validate(true)) {
                return;
            }
            if (!mTetConfirmPassword.validate(true)) {
                return;
            }
            progressDialogBoxShow(getString(R.string.load_waiting), true);

            // Only the confirmation field is read, since the watcher has already required it to
            // equal the new password.
            String confirmPassword = mTetConfirmPassword.getTrimText();

            // The bytes of the trimmed text are encoded with ValidationHelper, and resetPassword
            // receives the encoded form rather than the typed text.
            String password = ValidationHelper.encode(confirmPassword.getBytes());
            MarketApi.getInstance().resetPassword(mobile, verifyCode, password, 4, resetPasswordCallback);
        }
    };

    /**
     * One checker instance serves both fields; it reads the field it is given, so the tip appears
     * under whichever field failed.
     */
    private TipsEditText.InputChecker passwordChecker = new TipsEditText.InputChecker() {
        @Override
        public boolean check(TipsEditText view, boolean hasFocus) {
            String password = view.getTrimText();
            if (!StringUtils.isValidPassword(password)) {
                view.showTips(R.string.hint_input_new_password_tips);
                return false;
            } else {
                view.clearTips();
                return true;
            }
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after an edit in either field and recomputes from both, so the button state does
        // not depend on which field changed. For example, "abc123" against "abc12" always disables
        // the button, while "abc123" in both fields enables it only if isValidPassword accepts
        // "abc123".
        @Override
        public void afterTextChanged(Editable s) {
            String password = mTetNewPassword.getTrimText();
            String confirmPassword = mTetConfirmPassword.getTrimText();

            boolean flag = StringUtils.isValidPassword(password) &&
                    StringUtils.isValidPassword(confirmPassword) && TextUtils.equals(password, confirmPassword);
            mNbtnNext.setViewEnable(flag);
            mNbtnNext.setEnabled(flag);
        }
    };

    /**
     * CLEAR_TOP removes screens above an existing LoginActivity in the task, and the intent
     * carries extra_find_password set to true.
     */
    private void showPasswordChangeSuccess() {
        ToastUtils2.showToast(this, R.string.notice_change_password_success);
        Intent intent = new Intent(FindPasswrodActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_find_password", true);
        startActivity(intent);
    }

    private void getExtras() {
        Intent intent = getIntent();
        // With no intent, mobile and verifyCode stay null and registType stays 0.
        if (null == intent) {
            return;
        }
        mobile =  intent.getStringExtra("mobile");
        verifyCode =  intent.getStringExtra("verifyCode");
        registType = intent.getIntExtra("regist_type", 0);
    }

    private void initView() {
        if (registType == 7) {
            setTitle(R.string.title_modify_password);
            mHeaderLeftTv.setText(R.string.header_modify_password);
        } else {
            setTitle(R.string.title_find_passwrod);
        }


        // Rejects a whole insertion if any inserted character is not a letter or digit: returning
        // "" drops the entire inserted range, while null keeps the input as typed. Pasting "ab#1"
        // therefore inserts nothing, not "ab1".
        InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i ++) {
                if (!Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    // Filters run in array order, so characters are screened before LengthFilter caps the field at
    // 20 characters.
    mTetNewPassword.getEditText().setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
    mTetConfirmPassword.getEditText().setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
}

private void setListener() {
    mTetNewPassword.setChecker(passwordChecker);
    mTetConfirmPassword.setChecker(passwordChecker);

    mNbtnNext.setOnClickListener(nextClickListener);

    // Both fields share the one watcher, so editing either field re-evaluates the button.
    mTetNewPassword.getEditText().addTextChangedListener(passwordWatcher);
    mTetConfirmPassword.getEditText().addTextChangedListener(passwordWatcher);
}

/**
 * Stores the extras under the same keys that getExtras reads back.
 */
public static void show(Context context, String mobile, String verifyCode, int registType) {
    Intent intent = new Intent(context, FindPasswrodActivity.class);
    intent.putExtra("mobile", mobile);
    intent.putExtra("verifyCode", verifyCode);
    intent.putExtra("regist_type", registType);
    context.startActivity(intent);
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_password);
    // Binding must come before initView and setListener, because both dereference the bound
    // fields.
    ButterKnife.bind(this);
    getExtras();
    initView();
    setListener();
}
}
