/*
 * Base activity that registers each instance in the shared ActivityManager2 stack and offers
 * helpers for toasts, a single progress dialog and the action bar. A user counts as logged in only
 * when the "is_login" preference is "TRUE" and the application holds a UserModel. checkLogin and
 * loginTimeout open LoginActivity with request code 1. onActivityResult branches on the result
 * code: 1 runs the registered LoginTimeoutCallback, and 2 marks the user logged out and ends the
 * process. The session's account and real-name models are written to the saved-state bundle and
 * read back into UserSession on restore.
 */
package com.torderel.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.platform.R;
import com.torderel.platform.activity.login.LoginActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserAccountInfoModel;
import com.torderel.platform.model.UserModel;

import app.market.ActivityManager2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util.AppPreferences;
import app.util.StringUtils;
import com.torderel.platform.ui.ToastUtils2;

import app.session.UserSession;

import app.log.LogUtil2;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity的基类
 */
public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Set to this in onCreate; null before that.
     */
    protected Context context;
    /**
     * Each instance pushes itself in onCreate and removes itself in finish and in onDestroy.
     */
    public ActivityManager2 mStack = ActivityManager2.getInstance();
    /**
     * Only one progress dialog is tracked; each show method dismisses a showing one before
     * replacing it.
     */
    protected MaterialDialog progressDialog;
    /**
     * Set only by loginTimeout(LoginTimeoutCallback) and never cleared, so it fires again on later
     * code-1 results.
     */
    protected LoginTimeoutCallback loginTimeoutCallback;
    /**
     * Only setFeedbackActivity changes this; it defaults to false.
     */
    private boolean feedbackActivity;
    private long lastClickTime = 0;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public boolean checkIsLogin() {
        SharedPreferences preferences = AppPreferences.getPreferences(this);
        // A missing key reads as "", and the match is case-sensitive, so only the exact "TRUE"
        // passes.
        if (!"TRUE".equals(preferences.getString("is_login", ""))) {
            return false;
        } else {
            return getUserModel() != null;
        }
    }

    /**
     * 校验登录状态
     */
    public boolean checkLogin() {

        if (!checkIsLogin()) {
            displayToast(R.string.error_login_null);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("fromLauncher", false);
            // Request code 1; onActivityResult here acts on the result code that LoginActivity
            // returns.
            startActivityForResult(intent, 1);

            // 窗口切换动画
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            return false;
        }
        return true;
    }

    public void displayToast(int resId) {
        ToastUtils2.showToast(this, resId);
    }

    @Override
    public void finish() {
        super.finish();
        mStack.remove(this);
    }

    /**
     * 结束当前Activity（不带动画）
     */
    public void finishActivityNoAnimation() {
        finish();
        // Called after finish so that the closing transition is replaced with no animation.
        overridePendingTransition(0, 0);
    }

    public UserModel getUserModel() {
        return IApplication.getApplication().getUserInfo();
    }

    /**
     * 隐藏ActionBar操作
     */
    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.hide();
    }

    /**
     * 判断是否是意见反馈页面
     *
     * @return 是则为true，反之为false
     */
    public boolean isFeedbackActivity() {
        return feedbackActivity;
    }

    /**
     * 登录过期，重新登录
     */
    public void loginTimeout() {
        // Any open progress dialog is closed before the toast shows.
        progressDialogBoxDismiss();
        //已登录、未登录，两种情况提示不同
        if (!checkIsLogin()) {
            displayToast(R.string.error_login_null);
        } else {
            displayToast(R.string.error_login_timeout);
        }
        final Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("fromLauncher", false);

        // The login screen opens 618 ms after the toast. run() executes on the Timer's own thread,
        // and cancelling inside it ends that thread after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
                startActivityForResult(intent, 1);
                // 窗口切换动画
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }, 618);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil2.i("resultCode:" + resultCode);
        // The switch uses resultCode, not requestCode. Any child activity that returns 1 triggers
        // the callback, and any that returns 2 triggers the logout path.
        switch (resultCode) {
            case 1:
                if (loginTimeoutCallback != null) {
                    loginTimeoutCallback.onLoginSuccess();
                }
                break;
            case 2:
                // 修改登录状态
                SharedPreferences pref = AppPreferences.getPreferences(this);
                // Storing "FALSE" makes checkIsLogin return false on the next start; the process
                // is then ended at once.
                pref.edit().putString("is_login", "FALSE").apply();

                Process.killProcess(Process.myPid());
                System.exit(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        mStack.push(this);
        LogUtil2.d("BaseActivity", "BaseActivity  onCreate.................");
        // Elevation is only removed on API 21 and up, and only when there is an action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStack.remove(this);
        LogUtil2.d("BaseActivity", "BaseActivity onDestroy.................");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                openOptionsMenu();
                // Returning true consumes the menu key after the options menu opens.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil2.d("BaseActivity", "BaseActivity onPause.................");
        // The soft keyboard is hidden every time the activity pauses.
        StringUtils.hideKeyboard(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil2.d("BaseActivity", "BaseActivity onRestart.................");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The keys match onSaveInstanceState; either value is null if the session held none when
        // it was saved.
        RealNameAuthModel model = (RealNameAuthModel) savedInstanceState.getSerializable("realModel");
        UserAccountInfoModel accountInfoModel = (UserAccountInfoModel) savedInstanceState.getSerializable("accountModel");
        // The restored models go back into the UserSession singleton, shared by every activity.
        UserSession.getInstance().setUserAccount(accountInfoModel);
        UserSession.getInstance().setRealNameAuth(model);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil2.d("BaseActivity", "BaseActivity onResume.................");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the session models in the bundle keeps them after the process is recreated.
        outState.putSerializable("realModel", UserSession.getInstance().getRealNameAuth());
        outState.putSerializable("accountModel", UserSession.getInstance().getUserAccount());
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil2.d("BaseActivity", "BaseActivity onStart.................");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil2.d("BaseActivity", "BaseActivity onStop.................");
    }

    /**
     * 关闭ProgressDialog
     */
    public void progressDialogBoxDismiss() {
        try {
            ToastUtils2.dismissDialog(progressDialog);
            LogUtil2.print("mBaseProgressDialog.dismiss()调用");
        } catch (Exception e) {
            // Any exception from dismissing is logged and not rethrown.
            LogUtil2.e(e);
        }
    }

    /**
     * 打开ProgressDialog
     */
    public MaterialDialog progressDialogBoxShow(String content, boolean cancelable) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The new dialog replaces the field and is also returned, so callers can configure it.
        progressDialog = ToastUtils2.showProgressDialog(this, content, cancelable);
        return progressDialog;
    }

    /**
     * Same as progressDialogBoxShow, but the dialog uses the background resource resId.
     */
    public MaterialDialog progressDialogBoxShowAndBackground(String content, boolean cancelable, int resId) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = ToastUtils2.showProgressDialogWithBackground(this, content, cancelable, resId);
        return progressDialog;
    }

    public void setFeedbackActivity(boolean feedback) {
        this.feedbackActivity = feedback;
    }

    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.show();
    }

    public void showActionBarWithTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
    }

    /**
     * 输出toast
     */
    public void displayToast(String msg) {
        ToastUtils2.showToast(this, msg);
    }

    public void showActionBarWithTitle(int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(resId);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
    }

    /**
     * 检查用户是否登录，如果未登录则消息重新登录，并且注册重新登录的操作回调
     */
    public void loginTimeout(LoginTimeoutCallback loginTimeoutCallback) {
        // A null argument keeps any callback registered earlier.
        if (loginTimeoutCallback != null) {
            this.loginTimeoutCallback = loginTimeoutCallback;
        }
        loginTimeout();
    }

    public void showActionBarWithTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied on this
        // activity. Both are empty here, so subclasses override them to react.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    /**
     * 登录后的某些操作回调
     */
    public interface LoginTimeoutCallback {
        /**
         * Called from onActivityResult when a child activity returns result code 1.
         */
        void onLoginSuccess();
    }
}
