/*
 * Tracks live activities in one synchronized list held by an eagerly created singleton. push and
 * remove keep the list in step with activity creation and finishing, while the finish methods walk
 * a copy of the list and call finish on matching entries.
 */
package app.market;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用内 Activity 栈：BaseActivity 创建时压入，finish 时移除
 */
public class ActivityManager2 {

    private static final ActivityManager2 INSTANCE = new ActivityManager2();

    private final List<Activity> activities = Collections.synchronizedList(new LinkedList<Activity>());

    private ActivityManager2() {
    }

    public static ActivityManager2 getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束栈中该类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // finish() removes the activity from the list, so a copy is walked.
        for (Activity activity : snapshot()) {
            // Matches the exact class with ==, so subclasses of cls are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中属于给定类的 Activity，其余的（包括调用者自己）保留
     */
    public void finishActivitiesExcept(Class<?>... classes) {
        // With no arguments nothing is finished.
        for (Class<?> cls : classes) {
            finishActivity(cls);
        }
    }

    /**
     * 结束栈中所有 Activity
     */
    public void popAll() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
        // Clearing after the loop leaves the list empty whatever finish does to it.
        activities.clear();
    }

    /**
     * 只清空记录（Activity 已全部销毁时）
     */
    public void clear() {
        activities.clear();
    }

    /**
     * 退出应用：结束所有 Activity，包括不在栈中的调用者
     */
    public void exitApp(Context context) {
        popAll();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private List<Activity> snapshot() {
        // Iterating a synchronized list needs its lock, so the copy is made while holding it and
        // the later finish calls run outside the lock.
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }
}
