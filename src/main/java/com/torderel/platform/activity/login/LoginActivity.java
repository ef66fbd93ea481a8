/*
 * Runs the login screen and the app update that can follow a login. The account and password
 * fields enable the login button only when both are non-blank. A tap hashes the password and sends
 * it through MarketApi.doLogin, and loginCallback receives the answer. On success, the UserModel's
 * version data decides the next step: either navigateAfterLogin, or an update dialog whose
 * download path checks storage permissions, saves the APK to the cache directory with
 * DownloadApkTask, verifies its MD5 in ValidateApkTask and launches the installer. userModel,
 * updateInfo, progressDialog and forceUpdate are shared across these steps, so a successful login
 * must set updateInfo before any download or check runs.
 */
package com.torderel.platform.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.TaskResult;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.setting.FindPasswrodActivity;
import com.torderel.platform.activity.setting.RegistActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.UpdateInfo;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.CustomAlertDialog;
import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.id.IdCardApi;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import app.log.LogUtil2;

import callback.ApiCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.market.ActivityManager2;
import app.market.ApiConfig;
import app.market.MarketApi;
import app.session.UserSession;
import app.userstore.UserInfoStore;
import app.util.AppPreferences;
import app.util.AppStartupHelper;
import util.FileHelper;
import app.util.PasswordCipher;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;
import app.util.ValidationHelper;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key; when true, a remembered password makes restoreSavedLogin start a login
     * automatically if permissions allow.
     */
    public static final String LOGOUT = "logout";

    @BindView(R.id.et_login_account)
    ClearTextEditView mLoginAccountEt;
    @BindView(R.id.et_login_pwd)
    ClearTextEditView mLoginPwdEt;
    @BindView(R.id.cb_login_remember_me)
    CheckBox mLoginRememberMeCb;
    @BindView(R.id.tv_find_password)
    TextView mFindPwdTv;
    @BindView(R.id.btn_login)
    Button mLoginBtn;

    /**
     * Set from the trimmed account field in attemptLogin, or from the loginname extra in loadData.
     */
    private String loginName;

    /**
     * 判断是否是冷启动
     */
    private boolean fromLauncher;

    protected String loginPassword;
    protected IApplication application;
    protected UserModel userModel;

    protected SharedPreferences preferences;
    /**
     * Set only for update status 2; after a failed APK check it makes ValidateApkTask finish the
     * screen instead of continuing the login.
     */
    protected boolean forceUpdate = false;
    /**
     * Created and registered by registerWechat during onCreate.
     */
    public IWXAPI mApi;
    /**
     * Assigned in onCreate after initView and before cleanCachedApk; getCacheApkFullFilename and
     * several toasts dereference it, so they must not run before that assignment.
     */
    private Activity activity;
    /**
     * Version data from the last successful login; the update dialog, downloadApk and
     * validUpdateFile read this field rather than a parameter.
     */
    private UpdateInfo updateInfo;
    /**
     * Read from the LOGOUT extra in initView; it gates the automatic login in restoreSavedLogin.
     */
    private boolean loggedOut;
    /**
     * Filled from the systemType extra in loadData.
     */
    private int systemType;

    /**
     * Encrypts the password before it is stored under user_password and decrypts it again in
     * restoreSavedLogin.
     */
    PasswordCipher cipher = new PasswordCipher();
    /**
     * Both permissions must be held before downloadApk runs; the same array is passed to the
     * request made under code 124.
     */
    String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Selects the public downloads path over the cache path for installApk and validUpdateFile;
     * while it stays false, as initialized, both use the cache file that DownloadApkTask writes.
     */
    private boolean downloadToPublicDir = false;

    /**
     * Mirrors accountTextWatcher, so an edit in either field re-evaluates both fields; for
     * example, an account of only spaces keeps the button disabled whatever the password is.
     */
    private TextWatcher pwdTextWatcher = new BaseTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            mLoginBtn.setEnabled(StringUtils.isNotEmpty(s.toString().trim())
                    && StringUtils.isNotEmpty(mLoginAccountEt.getText()
                    .toString().trim()));
        }
    };
    /**
     * Enables the login button only when the trimmed account just edited and the trimmed password
     * field are both non-empty.
     */
    private TextWatcher accountTextWatcher = new BaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            mLoginBtn.setEnabled(StringUtils.isNotEmpty(s.toString().trim())
                    && StringUtils.isNotEmpty(mLoginPwdEt.getText().toString()
                    .trim()));
        }
    };
    /**
     * Shared by attemptLogin and loadData. On success the loading dialog stays open; the update
     * dialog, progressDialogBoxDismiss or finish closes it later.
     */
    private ApiCallback<UserModel> loginCallback = new ApiCallback<UserModel>() {
        @Override
        public void onSuccess(UserModel model) {
            // The list getter can return null, so the list is cleared only when it exists.
            if (IApplication.getApplication().getNewAddModelList() != null) {
                IApplication.getApplication().getNewAddModelList().clear();
            }
            AppPreferences.getPreferences(LoginActivity.this).edit()
                    .putString("is_first_login", "TRUE").apply();
            LogUtil2.setUserId("");
            // Marks is_login TRUE at once; showUpdateDialog resets it to FALSE, and
            // handleLoginSuccess writes TRUE again once the user continues.
            AppPreferences.putString2(getApplicationContext(), "is_login", "TRUE");
            userModel = model;
            // updateInfo must be stored before checkUpdate, because the dialog and download code
            // read the field.
            updateInfo = userModel.getVersion();

            LoginActivity.this.checkUpdate(updateInfo);
        }

        @Override
        public void onFailure(String code, String msg) {
            // Skipped while finishing, because finish has already dismissed progressDialog.
            if (!isFinishing()) {
                ToastUtils2.dismissDialog(progressDialog);
            }
            // Shows the server message followed by its code in brackets; a message "Wrong
            // password" with code 1001 appears as "Wrong password[1001]".
            ToastUtils2.showErrorToast(LoginActivity.this, msg + "[" + code + "]");
        }

        @Override
        public void onError(VolleyError error) {
            if (!isFinishing()) {
                ToastUtils2.dismissDialog(progressDialog);
            }
            // Volley failures show one generic network message; the error details are not
            // displayed.
            displayToast(R.string.error_network_connection);
        }
    };
    /**
     * Built when the activity is constructed, so posted work runs on the main thread.
     */
    private Handler handler = new Handler();


    /**
     * needUpdate true titles the dialog as mandatory, makes it non-cancelable and makes the
     * negative button close the screen. false lets the user defer and go on to navigateAfterLogin.
     */
    private void showUpdateDialog(boolean needUpdate) {
        try {
            // Marks the user as logged out while the update choice is pending; a failure here is
            // only logged so the dialog still appears.
            AppPreferences.getPreferences(activity).edit().putString("is_login", "FALSE").apply();
        } catch (Exception e) {
            Log.e("BaseActivity", "doNewVersionUpdate: ", e);
        }
        try {
            StringBuffer change = new StringBuffer();
            change.append(getString(R.string.changelog));
            change.append(updateInfo.content);
            change.append(getString(R.string.update_size));
            // fileSize must be a decimal byte count, such as "5242880", which formats as a
            // readable megabyte size. A null or non-numeric value throws NumberFormatException and
            // is handled by the catch below.
            String fileSize = Formatter.formatFileSize(this, Long.parseLong(updateInfo.fileSize));
            change.append(fileSize)
                    .append(getString(R.string.new_version))
                    .append(updateInfo.lastestVersion);

            final CustomAlertDialog dialog = new CustomAlertDialog(this, R.style.MyAlertDialogChildStyle);
            dialog.setTitle(needUpdate ? R.string.update_must : R.string.update);
            dialog.setMessage(change.toString());
            // Only an optional update can be cancelled with back; touches outside never dismiss
            // the dialog.
            dialog.setCancelable(!needUpdate);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setPositiveButton(R.string.download_install, (dialog1, which) -> {
                if (!isFinishing()) {
                    ToastUtils2.dismissDialog(progressDialog);
                }
                dialog1.dismiss();

                // Replaces the login loading dialog with a determinate 0 to 100 progress dialog
                // that DownloadApkTask updates.
                progressDialog = new MaterialDialog.Builder(this)
                        .title(R.string.downloading)
                        .content(R.string.load_waiting)
                        .contentGravity(GravityEnum.CENTER)
                        .progress(false, 100, true)
                        .show();
                progressDialog.setCanceledOnTouchOutside(false);
                // Returning true consumes every key, including back, so the user cannot close the
                // download dialog.
                progressDialog.setOnKeyListener((dialog11, keyCode, event) -> true);
                // Downloads at once if the storage permissions are held, otherwise requests them.
                storagePermissionManager();
            });
            dialog.setNegativeButton(needUpdate ? R.string.cancel : R.string.update_later, (dialog12, which) -> {
                dialog12.dismiss();
                if (needUpdate) {
                    finish();
                } else {
                    navigateAfterLogin();
                }
            });
            dialog.setOnDismissListener(dialog13 -> {
            });
            // Showing a dialog on a finishing activity would fail, so it is shown only while the
            // activity is alive.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (NumberFormatException e) {
            // An unparsable size cancels the update: the user sees a download error, an optional
            // update continues the login, and a mandatory one leaves the screen as it is.
            Log.e("BaseActivity", "doNewVersionUpdate: ", e);
            ToastUtils2.showToast(activity, R.string.software_download_error);
            if (!needUpdate)
                navigateAfterLogin();
        }
    }


    /**
     * Path in public external storage; used only when downloadToPublicDir is true.
     */
    private String getPublicApkFullFilename() {
        String apkFullPath = Environment.getExternalStorageDirectory().toString() + "/"
                + Environment.DIRECTORY_DOWNLOADS + "/" + "platfrom" + ".apk";
        return apkFullPath;
    }

    /**
     * Target of DownloadApkTask; deleted again in each onCreate by cleanCachedApk.
     */
    public String getCacheApkFullFilename() {
        String apkFullPath = activity.getCacheDir().getAbsolutePath() + "/" + "platfrom" + ".apk";
        return apkFullPath;
    }

    private void cleanCachedApk() {
        deleteCachedApk();
    }

    /**
     * Queues installApk on the handler instead of calling it inside ValidateApkTask.onPostExecute.
     */
    private void postInstall() {
        handler.post(() -> LoginActivity.this.runInstall());
    }

    private boolean isRememberMeChecked() {
        return mLoginRememberMeCb.isChecked();
    }

    /**
     * Closes any progress dialog on every way out of the screen, so no dialog outlives the window.
     */
    @Override
    public void finish() {
        ToastUtils2.dismissDialog(progressDialog);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // A hot start asks whether to exit the whole app; a cold start (fromLauncher) simply
        // finishes.
        if (!fromLauncher) {
            android.support.v7.app.AlertDialog.Builder builde = new android.support.v7.app.AlertDialog.Builder(
                    this);
            builde.setTitle(R.string.exit_mess).setPositiveButton(R.string.ok,
                    (dialog, which) -> {
                        try {
                            // Clears is_login before exiting; if exitApp throws, the error is
                            // logged and only this screen finishes.
                            AppPreferences.getPreferences(LoginActivity.this).edit().putString("is_login", "FALSE").apply();
                            mStack.exitApp(LoginActivity.this);
                        } catch (Exception e) {
                            LogUtil2.logError(e);
                            finish();
                        }
                    }).setNegativeButton(R.string.cancel, (dialog, which) -> {
            });
            builde.create();
            if (!isFinishing()) {
                builde.show();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The login button starts the login flow; the find-password text opens RegistActivity with
        // regist_type 6.
        if (id == R.id.btn_login) {
            startLogin();
        } else if (id == R.id.tv_find_password) {
            startActivity(new Intent(this, RegistActivity.class).putExtra("regist_type", 6));
        }
    }

    /**
     * Order matters: views are bound before setListener and initView use them, activity is set
     * before cleanCachedApk reads the cache path, and session fields are cleared before loadData
     * may log in again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Remove window background
        getWindow().setBackgroundDrawable(null);

        //查询商汤Idcard版本号
        Log.d("LoginActivity", "商汤IDCard版本号：" + IdCardApi.getVersion());

        //查询商汤BankCard版本号
        Log.d("LoginActivity", "商汤BankCardApi版本号：" + BankCardApi.getVersion());

        registerWechat();
        ButterKnife.bind(this);
        setListener();
        initView();
        activity = this;
        //delete cached apk
        cleanCachedApk();

        // Clears the cached account and real-name state so no earlier session's data survives into
        // this login.
        UserSession userSession = UserSession.getInstance();
        userSession.setUserAccount(null);
        userSession.setRealNameAuth(null);
        loadData();
    }

    /**
     * When the activity is reused after a password reset, the remembered password is wiped from
     * the field, the checkbox and storage. restoreSavedLogin and loadData are not rerun.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("extra_find_password", false)) {
            mLoginPwdEt.setText("");
            mLoginRememberMeCb.setChecked(false);
            clearSavedPassword();
        }
    }

    /**
     * Fills the account field from login_account. A decrypted non-empty user_password also fills
     * the password field and ticks remember-me.
     */
    private void restoreSavedLogin() {
        String save_loginName = preferences.getString("login_account", "");
        String encryPassword = preferences.getString("user_password", "");
        String save_loginPassword = cipher.decrypt(encryPassword);

        if (!TextUtils.isEmpty(save_loginName)) {
            mLoginAccountEt.setText(save_loginName);
        }

        if (!TextUtils.isEmpty(save_loginPassword)) {
            mLoginPwdEt.setText(save_loginPassword);
            mLoginRememberMeCb.setChecked(true);
            // Auto-login needs the LOGOUT flag and all three runtime permissions; if any one is
            // missing, the fields stay filled for a manual tap.
            if (loggedOut && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                startLogin();
            }
        }
    }

    /**
     * Validates both fields and sends the account with the hashed password; the answer arrives in
     * loginCallback.
     */
    private void attemptLogin() {
        loginName = mLoginAccountEt.getText().toString().trim();
        if (!StringUtils.isNotEmpty(loginName)) {
            ToastUtils2.showToast(this, R.string.login_error_username);
            return;
        }

        loginPassword = mLoginPwdEt.getText().toString().trim();
        // Password rules live in StringUtils.isValidPassword; on failure the loading dialog opened
        // by startLogin is closed.
        if (!StringUtils.isValidPassword(loginPassword)) {
            ToastUtils2.showToast(this, R.string.format_error_password);
            progressDialogBoxDismiss();
            return;
        }
        // getBytes uses the platform default charset, UTF-8 on Android, so the hash depends on
        // that encoding.
        final byte[] passwordBytes = loginPassword.getBytes();

        String password = ValidationHelper.hashBytes(passwordBytes);
        MarketApi.getInstance().doLogin(loginName, password, "4", loginCallback);
    }


    /**
     * 检测更新
     *
     * @param updateInfo 版本更新需要的数据
     */
    private void checkUpdate(UpdateInfo updateInfo) {
        // Runs on every successful login, before any update branch.
        AppStartupHelper.init(getApplicationContext());
        if (updateInfo == null) {// 当前版本没有任何更新
            navigateAfterLogin();
            return;
        }
        // 升级分为必须升级以及非必须升级
        // 判断是否需要升级
        switch (updateInfo.status) {
            case 1:// 可以升级
                this.showUpdateDialog(false);
                return;
            case 2:// 必须升级
                forceUpdate = true;
                this.showUpdateDialog(true);
                return;
            // Any other status, for example 0, is handled like no update.
            default:
                navigateAfterLogin();
                return;
        }
    }

    /**
     * Returns true when the login must stop, after a toast explaining why. For example, status 2
     * with authStatus "4" passes; status 2 with "10" is forbidden; status 2 with "99" gives a
     * system error; status 0 falls through to StringUtils.isAuthBlocked.
     */
    private boolean isUserBlocked() {

        int status = userModel.getUserStatus();
        String authStatus = userModel.getAuthStatus();
        if (3 == status || 1 == status) {
            ToastUtils2.showToast(this, R.string.user_forbid);
            return true;
        } else if (2 == status) {
            if ("10".equals(authStatus) || "11".equals(authStatus) || "12".equals(authStatus) || "17".equals(authStatus) || "18".equals(authStatus)) {
                //不可用用户状态
                ToastUtils2.showToast(this, R.string.user_forbid);
                return true;
            } else if ("1".equals(authStatus) || "2".equals(authStatus) || "4".equals(authStatus) || "6".equals(authStatus)) {
                //可用用户状态
                return false;
            } else {
                //用户状态异常
                ToastUtils2.showToast(this, R.string.system_error);
                return true;
            }
        } else if (StringUtils.isAuthBlocked(userModel.getAuthStatus())) {
            ToastUtils2.showToast(this, R.string.user_forbid);
            return true;
        }
        //用户未被锁定
        return false;
    }

    /**
     * Stores the user through UserInfoStore and the application, then records user_id and
     * is_login. With remember-me, the account and encrypted password are saved; otherwise the
     * stored password is cleared and only the account is saved. Returns true on every path.
     */
    private boolean handleLoginSuccess(UserModel model) {
        UserInfoStore.getInstance().saveUser(this, model);
        IApplication.getApplication().setUserInfo(model);

        ToastUtils2.showToast(this, R.string.login_success);
        AppPreferences.getPreferences(LoginActivity.this).edit()
                .putInt("user_id", model.getSystemId())
                .putString("is_login", "TRUE")
                .apply();
        if (isRememberMeChecked()) {
            saveCredentials(true, true);
        } else {
            clearSavedPassword();
            saveCredentials(true, false);
        }
        return true;
    }

    /**
     * Shared end point of checkUpdate, the deferred update, a failed APK check and an unparsable
     * size; a blocked user stays on this screen with the dialog closed.
     */
    private void navigateAfterLogin() {
        if (isUserBlocked()) {
            progressDialogBoxDismiss();
            return;
        }

        if (!handleLoginSuccess(userModel)) {
            return;
        }

        // 冷启动进入头部导航，热启动信任返回上一页
        if (fromLauncher) {
            // When needAgreement is "1", the agreement page opens and this screen stays open;
            // otherwise the main screen opens and this one finishes.
            if ("1".equals(userModel.getNeedAgreement())) {
                InnerBrowserActivity.show(this, ApiConfig.AGREEMENT_URL, true, true);
            } else {
                MainActivity.showMainActivity(this, 0);
                finish();
            }

        } else {
            // Result code 1 tells the calling screen that the login succeeded; the transition
            // animation is applied after finish.
            setResult(1);
            finish();
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_to_bottom);
        }
    }

    /**
     * Entry point for the button and for auto-login. It marks the session ready, hides the
     * keyboard and opens a non-cancelable loading dialog in progressDialog before sending the
     * request.
     */
    private void startLogin() {
        UserSession.getInstance().setReady(true);
        StringUtils.hideKeyboard(mLoginAccountEt);
        progressDialog = ToastUtils2.showTitledLoadingDialog(this, R.string.login_dialog_title, R.string.login_connect_msg, false);
        attemptLogin();
    }

    private void registerWechat() {
        // Creates the WXAPI instance for this activity and registers it; the log line only records
        // that registration ran.
        mApi = WXAPIFactory.createWXAPI(this, "", true);
        mApi.registerApp("");
        Log.d("BaseActivity", getString(R.string.wx_login_success));
    }

    @SuppressLint("CommitPrefEdits")
    private void saveCredentials(boolean shouldSaveLoginName, boolean shouldSavePassword) {
        SharedPreferences pref = AppPreferences.getPreferences(this);
        String loginName;
        String loginPassword;
        String encryLoginPassword;

        if (shouldSaveLoginName) {
            // Stores the field text untrimmed, unlike loginName, which is trimmed.
            loginName = this.mLoginAccountEt.getText().toString();
            pref.edit().putString("login_account", loginName).commit();
        }

        if (shouldSavePassword) {
            loginPassword = this.mLoginPwdEt.getText().toString();
            // A password of exactly 32 characters is not written and any previously stored value
            // stays; for example, an 8-character password is encrypted and stored.
            if (loginPassword.length() != 32) {
                encryLoginPassword = this.cipher.encrypt(loginPassword);
                pref.edit().putString("user_password", encryLoginPassword).commit();
            }
        }
    }

    /**
     * Checks the MD5 off the main thread: 1 means it matched and 2 means it did not. On a match
     * the install is posted; on a mismatch a mandatory update finishes the screen and an optional
     * one continues the login.
     */
    class ValidateApkTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            boolean valid = validUpdateFile();
            return valid ? 1 : 2;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (!isFinishing()) {
                ToastUtils2.dismissDialog(progressDialog);
            }
            switch (result) {
                case 1:
                    postInstall();
                    break;
                case 2:
                    ToastUtils2.showToast(activity,
                            R.string.valid_error);
                    if (forceUpdate) {
                        finish();
                    } else {
                        navigateAfterLogin();
                    }
                    break;
                default:
                    LogUtil2.logInfo("unknown error.");
                    break;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs after DownloadApkTask has closed its dialog and puts a cancelable verifying
            // dialog into progressDialog.
            if (!isFinishing()) {
                progressDialog = ToastUtils2.showLoadingDialog(activity,
                        getString(R.string.system_update_verifying_status_text), true);
            }
        }
    }

    /**
     * Streams the URL in params[0] into the cache APK and reports progress. Its TaskResult status
     * is OK, NETWORK_ERROR or IO_ERROR.
     */
    class DownloadApkTask extends AsyncTask<String, Integer, TaskResult> {

        @Override
        protected TaskResult doInBackground(String... params) {
            TaskResult taskResult = new TaskResult();

            // Starts as OK; only a response code of 400 or above or an IOException changes it.
            taskResult.status = TaskResult.Result.OK;
            String apkUpdateUrl = params[0];
            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUpdateUrl);
                connection = (HttpURLConnection) url
                        .openConnection();

                is = connection.getInputStream();
                String apkFullFilename = getCacheApkFullFilename();
                // Removes any earlier APK at this path before the new one is written.
                FileHelper.deleteIfExists(apkFullFilename);
                chmod("644", apkFullFilename);
                fos = new FileOutputStream(apkFullFilename);
                byte[] buffer = new byte[1024];

                connection.connect();
                int responseCode = connection.getResponseCode();
                // A response code of 400 or above ends the task before any data is read; the
                // finally block still closes the streams.
                if (responseCode >= 400) {
                    taskResult.status = TaskResult.Result.NETWORK_ERROR;
                    return taskResult;
                }
                if (is != null) {
                    // getContentLength returns -1 when the length is unknown, which then passes
                    // through as the maximum.
                    long contentLength = connection.getContentLength();

                    int byteCount = 0;
                    int read = 0;

                    while ((read = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, read);
                        byteCount += read;
                        // Passes bytes so far and the total. For example, after three full
                        // 1024-byte reads of a 5242880-byte file, this sends 3072 and 5242880.
                        publishProgress(byteCount, (int) contentLength);
                    }
                    fos.flush();
                    connection.disconnect();
                    is.close();
                    fos.close();
                } else {
                    return taskResult;
                }
            } catch (IOException e) {
                // Keeps the exception in the result and marks it IO_ERROR, so onPostExecute shows
                // the I/O toast.
                taskResult.exception = e;
                taskResult.status = TaskResult.Result.IO_ERROR;
                Log.e("BaseActivity", "doInBackground: ", e);
            } finally {
                // Runs on every exit, including the early returns. It closes each stream, logging
                // any close errors, and disconnects.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    Log.e("BaseActivity", "doInBackground: ", e);
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    Log.e("BaseActivity", "doInBackground: ", e);
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return taskResult;
        }

        @Override
        protected void onPostExecute(TaskResult result) {
            if (!isFinishing()) {
                ToastUtils2.dismissDialog(progressDialog);
            }
            // OK goes on to the MD5 check; network and I/O errors only show a toast.
            switch (result.status) {
                case OK:
                    new ValidateApkTask().execute();
                    break;
                case NETWORK_ERROR:
                    ToastUtils2.showToast(activity,
                            R.string.error_network_connection);
                    break;
                case IO_ERROR:
                    ToastUtils2.showToast(activity, R.string.io_error);
                    break;

            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Values are shown in kilobytes: 3072 of 5242880 bytes becomes 3 of 5120.
            progressDialog.setProgress(progress[0] / 1024);
            progressDialog.setMaxProgress(progress[1] / 1024);
        }

        @Override
        @SuppressLint("NewApi")
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressNumberFormat("");
        }
    }

    /**
     * Depends on updateInfo from a successful login; the download runs on the AsyncTask executor.
     */
    private void downloadApk() {
        new DownloadApkTask().execute(updateInfo.fileURL);
    }

    /**
     * Starts a shell chmod without waiting for it to finish; 644 gives the owner read and write
     * access and everyone else read access. If the process cannot start, the error is only logged.
     */
    public void chmod(String permission, String path) {
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            Log.e("BaseActivity", "chmod: ", e);
        }
    }

    /**
     * Removes a stale APK from the cache directory if one exists.
     */
    private void deleteCachedApk() {
        String apkFileName = getCacheApkFullFilename();
        File apkFile = new File(apkFileName);
        if (apkFile.exists()) {
            apkFile.delete();
        }
    }

    /**
     * The annotation ties this method to request code 124, the same code used in the request
     * below.
     */
    @AfterPermissionGranted(124)
    private void storagePermissionManager() {
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            downloadApk();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 124, storagePermissions);
        }
    }

    /**
     * Makes the chosen APK world-readable, opens it with the package-archive type and then
     * finishes the login screen. Below API 24 a file URI and a new-task flag are used; from 24 on,
     * file URIs cannot leave the app, so a FileProvider content URI with a read grant is used
     * instead.
     */
    private void installApk() {
        File publicFile = null, cachedFile = null;
        if (downloadToPublicDir) {
            publicFile = new File(
                    getPublicApkFullFilename());
            chmod("644", publicFile.getPath());
        } else {
            cachedFile = new File(
                    getCacheApkFullFilename());
            chmod("644", cachedFile.getPath());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(downloadToPublicDir ? publicFile : cachedFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.imipay.hqk.fileprovider", downloadToPublicDir ? publicFile : cachedFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
        finish();
    }


    private void runInstall() {
        installApk();
    }

    /**
     * Hashes the chosen file and compares it to updateInfo.md5 ignoring case, so "ABCD" matches
     * "abcd". A null hash, for example from an unreadable file, fails the check.
     */
    private boolean validUpdateFile() {
        String fullFileName;
        if (downloadToPublicDir) {
            fullFileName = getPublicApkFullFilename();
        } else {
            fullFileName = getCacheApkFullFilename();
        }
        LogUtil2.logInfo("Checking md5 of file:" + fullFileName);
        String md5 = StringUtils.calculateFileMd5(fullFileName);
        LogUtil2.logInfo("file md5:" + md5);
        LogUtil2.logInfo("info md5:" + updateInfo.md5);
        boolean pass = md5 != null && md5.equalsIgnoreCase(updateInfo.md5);
        return pass;
    }

    /**
     * Uses the loginname, loginpassword, systemType and loginflag extras. Without loginname
     * nothing happens. With loginflag the fields are filled and a login is sent at once, skipping
     * the password format check. Without loginflag only the account is filled and the user is
     * asked to log in.
     */
    private void loadData() {

        Intent intent = getIntent();
        if (intent != null && null != intent.getExtras()) {
            loginName = intent.getExtras().getString("loginname");
            loginPassword = intent.getExtras().getString("loginpassword");
            systemType = intent.getExtras().getInt("systemType");
            if (loginName == null) {
                return;
            } else {
                if (intent.getExtras().getBoolean("loginflag")) {
                    if (!isFinishing()) {
                        progressDialog = ToastUtils2.showLoadingDialog(this, getString(R.string.login_connect_msg), false);
                    }
                    this.mLoginAccountEt.setText(loginName);
                    this.mLoginPwdEt.setText(loginPassword);
                    String password = ValidationHelper.hashBytes(loginPassword.getBytes());
                    MarketApi.getInstance().doLogin(loginName, password, "4", loginCallback);
                } else {
                    this.mLoginAccountEt.setText(loginName);
                    this.mLoginPwdEt.setText(null);
                    ToastUtils2.showToast(this, R.string.registsuccess_login_account);
                }
            }
        }
    }

    /**
     * fromLauncher defaults to true when the extra is absent. After a password reset the stored
     * password is cleared before restoreSavedLogin runs, so it is not filled back in, and
     * activities other than the three listed are finished.
     */
    private void initView() {
        hideActionBar();
        application = IApplication.getApplication();
        preferences = AppPreferences.getPreferences(LoginActivity.this);
        fromLauncher = getIntent().getBooleanExtra("fromLauncher", true);
        loggedOut = getIntent().getBooleanExtra(LOGOUT, false);
        if (getIntent() != null && getIntent().getBooleanExtra("extra_find_password", false)) {
            mLoginPwdEt.setText("");
            mLoginRememberMeCb.setChecked(false);
            clearSavedPassword();
            ActivityManager2.getInstance().finishActivitiesExcept(FindPasswrodActivity.class, RegistActivity.class, MainActivity.class);
        }
        restoreSavedLogin();
    }

    /**
     * apply writes asynchronously, unlike the commit calls in saveCredentials.
     */
    private void clearSavedPassword() {
        AppPreferences.getPreferences(LoginActivity.this).edit()
                .putString("user_password", "")
                .apply();
    }

    /**
     * Must run after ButterKnife.bind, because the listeners attach to the bound views.
     */
    private void setListener() {
        mLoginBtn.setOnClickListener(this);
        mFindPwdTv.setOnClickListener(this);
        this.mLoginAccountEt.addTextChangedListener(accountTextWatcher);
        this.mLoginPwdEt.addTextChangedListener(pwdTextWatcher);
    }
}
