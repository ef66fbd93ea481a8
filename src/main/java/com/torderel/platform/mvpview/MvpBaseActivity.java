/*
 * A base Activity that implements the shared view interfaces by delegating to BaseActivity's
 * progress dialog and to ToastUtils2. Both error callbacks also close the dialog.
 * dispatchTouchEvent hides the soft keyboard when the user taps away from chosen EditTexts.
 * Subclasses opt in by overriding hideSoftByEditViewIds and may exempt areas through
 * filterViewByIds. Both return null by default, so keyboard handling stays off unless overridden.
 */
package com.torderel.platform.mvpview;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.torderel.openmerchantsdk.util.KeyBoardUtils;
import com.torderel.platform.activity.BaseActivity;

import app.api.ErrorMessages;
import com.torderel.platform.ui.ToastUtils2;

import mvp.ActivityView;
import mvp.BaseView;
import mvp.ErrorView;
import mvp.ViewEventListener;

/**
 * 基于mvp 的Activity
 */
public class MvpBaseActivity extends BaseActivity implements BaseView, ErrorView, ActivityView, ViewEventListener {


    @Override
    public void showProgress() {
        progressDialogBoxShow("数据加载中...", true);
    }

    @Override
    public void showProgress(boolean isCancelable) {
        progressDialogBoxShow("数据加载中...", isCancelable);
    }

    @Override
    public void hideProgress() {
        progressDialogBoxDismiss();
    }

    @Override
    public void showNetError(VolleyError error) {
        ToastUtils2.showToast(this, ErrorMessages.getErrorMessage(error, this));
        progressDialogBoxDismiss();
    }

    @Override
    public void showOtherStatus(String status, String desc) {
        // Shows the description followed by the status in brackets, for example desc "Timeout" and
        // status "99" give "Timeout[99]".
        ToastUtils2.showToast(this, desc + "[" + status + "]");
        progressDialogBoxDismiss();
    }

    @Override
    public Intent getExtraIntent() {
        // Returns the Intent that launched this Activity, so presenters can read its extras
        // through the view interface.
        return getIntent();
    }

    /**
     * Empty hook for subclasses that wire up their listeners.
     */
    public void initViewEvent() {
    }

    @Override
    public void viewSetResult(Intent data) {

    }

    @Override
    public void showTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected. The checks run in order: touches inside exempt views pass
        // through, then nothing happens when no ids are configured, then the keyboard is hidden
        // only if the focused view is one of the listed EditTexts. hideSoftByEditViewIds may be
        // called up to three times, so an override should return the same ids on every call.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchView(filterViewByIds(), ev)) {
                return super.dispatchTouchEvent(ev);
            }
            if (hideSoftByEditViewIds() == null || hideSoftByEditViewIds().length == 0) {
                return super.dispatchTouchEvent(ev);
            }
            View view = getCurrentFocus();
            if (isFocusEditText(view, hideSoftByEditViewIds())) {
                KeyBoardUtils.hideInputForce(this);
                // The hook runs before the focus is cleared, so an override still sees the view as
                // focused.
                afterHideSoftKeyBoard(view);
                clearViewFocus(view, hideSoftByEditViewIds());
            }
        }
        // The event always reaches super, so the tapped view still gets its touch after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only for an EditText whose id is among ids. A null view fails the instanceof
     * test and gives false.
     */
    public boolean isFocusEditText(View view, int... ids) {
        if (view instanceof EditText) {
            EditText tmp_view = (EditText) view;
            for (int id : ids) {
                if (tmp_view.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isTouchView(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) {
            return false;
        }
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // The bounds use strict inequalities, so edges count as outside. For a view at
            // (100,200) that is 50 by 40, a touch at (120,220) is inside, while one at x=100 is
            // not.
            if (ev.getX() > x && ev.getX() < (x + view.getWidth())
                && ev.getY() > y && ev.getY() < (y + view.getHeight())) {
                return true;
            }
        }
        return false;
    }

    public void afterHideSoftKeyBoard(View view) {
    }

    /**
     * Clears focus only when the view's id matches one of ids, stopping at the first match. Null
     * or empty input returns immediately.
     */
    public void clearViewFocus(View view, int... ids) {
        if (view == null || ids == null || ids.length <= 0) {
            return;
        }
        for (int id : ids) {
            if (view.getId() == id) {
                view.clearFocus();
                return;
            }
        }
    }

    /**
     * 返回点击其他区域时需要隐藏软键盘的输入框id
     */
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    /**
     * Views whose area should not trigger keyboard hiding; null means none are exempt.
     */
    public View[] filterViewByIds() {
        return null;
    }
}
