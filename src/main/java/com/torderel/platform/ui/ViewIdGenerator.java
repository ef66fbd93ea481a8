package com.torderel.platform.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * View id generator mirroring android.view.View#generateViewId().
 */
public class ViewIdGenerator {

    /**
     * next id, used below api 17
     */
    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);

    /**
     * android view View.generateViewId() 17 or more
     *
     * @return the viewId;
     */
    @SuppressLint("NewApi")
    public static int generateViewId() {
        // Retries when another thread moved the counter between get and compareAndSet. Ids stay in
        // 1..0x00FFFFFF; at 0x00FFFFFF that id is returned and the counter wraps to 1.
        if (Build.VERSION.SDK_INT < 17) {
            for (; ; ) {
                final int result = nextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (nextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }
}
