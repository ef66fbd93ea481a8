/*
 * Hides the soft keyboard of an activity's window.
 */
package com.torderel.openmerchantsdk.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyBoardUtils {
    /**
     * 不论焦点在哪个输入框, 都收起当前窗口的软键盘
     */
    public static void hideInputForce(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token belongs to the whole window, so no focused view is needed.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
