package com.nortetia.jianyanyuan.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈：BaseActivity在onCreate加入、在onDestroy移除
 */
public class CActivityManager {

    private static volatile CActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private CActivityManager() {
    }

    public static CActivityManager getInstance() {
        if (instance == null) {
            synchronized (CActivityManager.class) {
                if (instance == null) {
                    instance = new CActivityManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing or
     * destroyed. Called from its own onDestroy it only removes it, so an activity destroyed for a
     * configuration change is not finished.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity in the stack whose class is not cls.
     */
    public void finishOtherActivity(Class<?> cls) {
        List<Activity> others = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass() != cls) {
                others.add(activity);
            }
        }
        for (Activity activity : others) {
            finishActivity(activity);
        }
    }
}
