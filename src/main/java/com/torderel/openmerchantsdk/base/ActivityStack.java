/*
 * Keeps one process-wide, ordered list of live activities and finishes them by class, by a run
 * from the top, or all at once. Activities are appended as they are added, so the last element is
 * the top. Lookups return the first match counted from the bottom. An activity is always removed
 * from the list before it is finished, so the same activity is not finished twice through this
 * class.
 */
package com.torderel.openmerchantsdk.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Description : App全局维护Activity的栈对象
 */
public class ActivityStack {


    private static ActivityStack sStack;

    static {
        sStack = new ActivityStack();
    }

    private List<Activity> mActivityList = Collections.synchronizedList(new LinkedList<Activity>());

    /**
     * 将构造器设为私有，禁止外部构造对象。
     */
    private ActivityStack() {
        /* cannot be instantiated */
    }

    /**
     * 获取ActivityStack栈对象
     */
    public static ActivityStack getInstance() {
        return sStack;
    }

    /**
     * 加入Activity到栈中
     */
    public void addActivity(Activity act) {
        mActivityList.add(act);
    }

    /**
     * 结束整个程序
     */
    public void exit(Context context) {
        popAllActivities();
        System.exit(0);
    }

    /**
     * 根据某个Activity的class对象寻找到该Activity
     */
    public Activity getActivityByClass(Class cls) {
        for (Activity activity : mActivityList) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 根据某个Activity的类名对象寻找到该Activity
     */
    public Activity getActivityByClassName(String className) {
        for (Activity activity : mActivityList) {
            // Substring match on the fully qualified class name: "Merchant" returns the first
            // activity, from the bottom, whose name contains it.
            if (activity.getClass().getName().contains(className)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 根据传入的Activity的class对象寻找到Activity逐个finish掉
     */
    public void popActivities(
            Class... clazz) {
        for (Class cls : clazz) {
            popActivity(cls);
        }
    }

    /**
     * 根据传入的Activity的class对象寻找到Activity进行finish操作
     */
    public void popActivity(Class clazz) {
        Activity activity = getActivityByClass(clazz);
        popActivity(activity);
    }

    /**
     * 结束所有的Activity
     */
    public void popAllActivities() {
        // The loop ends only when each finished activity removes itself from this list, as
        // OpenMerchantBaseActivity.finish does.
        while (mActivityList.size() > 0) {
            Activity activity = mActivityList.get(mActivityList.size() - 1);
            activity.finish();
        }
    }

    /**
     * 结束栈内指定Activity之前的所有Activity，指定的Activity不退出，位于栈的最上层
     */
    public void popUntilActivity(
            Class... clazz) {
        List<Activity> activities = new ArrayList<>();
        // Walks from the top down and stops at the first activity whose class is listed. For [A,
        // B, C, D] and B, it collects D then C and finishes them, while A and B stay. If no class
        // matches, every activity is collected.
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            Activity activity = mActivityList.get(i);
            boolean isExist = false;
            for (Class cls : clazz) {
                if (activity.getClass().equals(cls)) {
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                break;
            } else {
                activities.add(activity);
            }
        }
        for (Activity act : activities) {
            popActivity(act);
        }
    }

    /**
     * 从列表里移除activity,避免重复finish的问题
     */
    public boolean removeActivity(Activity act) {
        return mActivityList.remove(act);
    }

    public void popActivity(Activity act) {
        // An activity that is not in the list makes remove return false, so it is not finished
        // again.
        boolean isSuccess = removeActivity(act);
        if (act != null && isSuccess) {
            act.finish();
        }
    }
}
