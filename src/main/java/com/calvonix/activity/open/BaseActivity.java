/*
 * Gives activities a shared base that fetches helper singletons in the constructor, registers the
 * activity in ActivityStack.activities in onCreate and removes it in onDestroy. It also hides the
 * soft keyboard when a touch starts outside the focused text field. onCreate requests the window
 * feature, registers the activity, then calls the subclass's initViews.
 */
package com.calvonix.activity.open;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import helper.AppHelper;

import app.singleton.SingletonBase;
import app.singleton.SingletonHolder;

import stack.ActivityStack;

import util.ResourceUtil;

public abstract class BaseActivity extends Activity {

    protected AppHelper appHelper;

    protected Activity activity;

    protected SingletonBase sdkHelper;

    protected ResourceUtil resourceUtil;

    private Toast toast;

    public BaseActivity() {
        this.appHelper = AppHelper.getInstance();
        this.activity = this;
        this.sdkHelper = SingletonHolder.getInstance();
        this.resourceUtil = ResourceUtil.getInstance(this);
        this.toast = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN gets the keyboard check; other events go straight to the window and
        // fall back to onTouchEvent when the window does not consume them.
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
        View v = getCurrentFocus();
        if (isClickEt(v, ev)) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // Down events still go through normal dispatch after the keyboard is hidden, so the
        // touched view still receives the event.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true when the focused view is an EditText and the touch lies outside its bounds.
     */
    public boolean isClickEt(View v, MotionEvent event) {
        if (v == null || !(v instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        // Edges count as outside: for a field spanning x 100 to 300, a touch at x 300 returns
        // true.
        if (event.getX() <= left || event.getX() >= right || event.getY() <= top || event.getY() >= bottom) {
            return true;
        }
        return false;
    }


    /**
     * Called from onCreate with the saved state bundle, which is null on a fresh start.
     */
    protected abstract void initViews(Bundle bundle);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature id 1 is Window.FEATURE_NO_TITLE, which must be requested before any content is
        // set, so it precedes initViews.
        requestWindowFeature(1);
        // Registered before initViews, so the activity is already listed while its views are
        // built.
        ActivityStack.activities.add(this);
        initViews(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Pairs with the add in onCreate so the shared list drops destroyed activities.
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }


}
