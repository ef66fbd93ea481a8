/*
 * Process-wide list of activities. Each single call on the list is synchronized, but iterating it
 * needs a lock on the list itself.
 */
package stack;

import android.app.Activity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 已创建的界面列表，界面在 onCreate 时加入。
 */
public class ActivityStack {

    public static final List<Activity> activities = Collections.synchronizedList(new LinkedList<Activity>());

    private ActivityStack() {
    }
}
