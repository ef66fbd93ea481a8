/*
 * Base activity that joins the shared ActivityStack on create and leaves it on finish and on
 * destroy. It tracks whether it is resumed, and it shows toasts and a single progress dialog only
 * while it is. On create it registers a local broadcast receiver for the actions a subclass
 * returns from registerLocalReceiverAction, and it forwards each matching intent to
 * onLocalReceive. The receiver is unregistered on destroy. Permission results go through
 * EasyPermissions to the empty callbacks.
 */
package com.torderel.openmerchantsdk.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.torderel.openmerchantsdk.util.OpenMerchantAlerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description : 该为模块化的对象派生Activity
 */
public class OpenMerchantBaseActivity extends AppCompatActivity implements BaseUIAction, EasyPermissions.PermissionCallbacks {

    protected ActivityStack mStack = ActivityStack.getInstance();
    protected Context mContext;
    /**
     * 当前界面是否可见
     */
    private boolean mCurrentActIsShowing = false;
    /**
     * At most one dialog is kept; showing a new one dismisses the previous one first.
     */
    private ProgressDialog mProgressDialog;
    private BroadcastReceiver mReceiver;

    /**
     * 注册本地广播
     */
    private void registerLocalReceivers() {
        // 获取实例。
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
        // 设置接收广播的类型。
        final IntentFilter intentFilter = new IntentFilter();

        // The subclass method is called during onCreate, so it must not rely on fields the
        // subclass sets after super.onCreate. An empty array leaves the filter with no actions, so
        // the receiver gets nothing, and returning null throws here.
        List<String> actions = new ArrayList<String>();
        actions.addAll(Arrays.asList(registerLocalReceiverAction()));
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        // 动态注册本地广播
        lbm.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 取消注册本地广播
     */
    private void unregisterLocalReceiver() {
        LocalBroadcastManager lbm = LocalBroadcastManager
                .getInstance(mContext);
        lbm.unregisterReceiver(mReceiver);
    }

    @Override
    public void dismissActionBarTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Dismisses only while visible, so a dialog opened before onPause stays until the activity
        // resumes or is destroyed.
        if (mCurrentActIsShowing && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void displayToast(int resId) {
        String message = getString(resId);
        displayToast(message);
    }

    @Override
    public void displayToast(String msg) {
        // Messages sent while paused are dropped, not queued.
        if (mCurrentActIsShowing) {
            OpenMerchantAlerUtil.showToast(mContext,msg);
        }
    }
    public void displayToastByNetworkError(){
        displayToast("网络访问异常");
    }

    @Override
    public void finish() {
        super.finish();
        // Removing the activity lets ActivityStack.popAllActivities move on to the next one.
        // onDestroy removes it again, and that second removal just returns false.
        mStack.removeActivity(this);
    }

    public void finishAll() {
        mStack.popAllActivities();
    }

    @Override
    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mStack.addActivity(this);
        // Created before registering, so the receiver passed to LocalBroadcastManager is the same
        // one that onDestroy unregisters.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onLocalReceive(intent);
            }
        };
        registerLocalReceivers();
    }

    @Override
    protected void onDestroy() {
        unregisterLocalReceiver();
        // Dismissed here whether or not the activity is visible, so the dialog window does not
        // outlive the activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mStack.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow, enabled by dismissActionBarTitle, just finishes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared after super.onPause; while it is false, toasts and new dialogs are skipped.
        mCurrentActIsShowing = false;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActIsShowing = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.show();
    }

    @Override
    public ProgressDialog showProgressDialog(int resId, boolean cancelable) {
        return showProgressDialog(getString(resId), cancelable);
    }

    @Override
    public ProgressDialog showProgressDialog(String msg, boolean cancelable) {
        // When paused, no dialog is created, and the last dialog is returned, which may be null or
        // already dismissed.
        if (mCurrentActIsShowing) {
            dismissProgressDialog();
            mProgressDialog = ProgressDialog.show(this, "", msg, false, cancelable);
        }
        return mProgressDialog;
    }

    /**
     * 在子类重写，处理具体的业务逻辑
     */
    protected void onLocalReceive(Intent intent) {

    }

    /**
     * 主要子类重写，添加拟监听的广播
     */
    protected String[] registerLocalReceiverAction() {
        // The default is no actions, so a subclass that does not override this receives no
        // broadcasts.
        return new String[]{};
    }
}
