/*
 * Declares the common screen actions a page supplies: toolbar title and visibility, toasts, and
 * progress dialogs. Each text-taking action comes in a resource-id form and a string form, and
 * showProgressDialog returns the dialog so the caller can keep it.
 */
package com.torderel.openmerchantsdk.base;

import android.app.ProgressDialog;

/**
 * 页面的通用界面操作: 标题栏、提示、进度框
 */
public interface BaseUIAction {

    void dismissActionBarTitle();

    void dismissProgressDialog();

    void displayToast(int resId);

    void displayToast(String msg);

    void hideActionBar();

    void showActionBar();

    ProgressDialog showProgressDialog(int resId, boolean cancelable);

    ProgressDialog showProgressDialog(String msg, boolean cancelable);
}
