/*
 * Keeps the most recently tracked Activity in a WeakReference inside an eagerly created singleton;
 * each track() call replaces it without keeping the Activity alive.
 */
package util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录最近创建的 Activity（弱引用，不阻止回收）
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private WeakReference<Activity> current;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void track(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
