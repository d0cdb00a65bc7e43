package com.draletro.cn.base;

import android.app.Activity;

import com.draletro.cn.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of open activities. Base activities add themselves in onCreate and remove
 * themselves in onDestroy, so the last entry is the newest screen.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing or
     * destroyed (base activities call this from onDestroy).
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open activity except MainActivity, so the user lands back on the main
     * screen.
     */
    public void finishOtherActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!(activity instanceof MainActivity)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * The newest open activity of this class, or null if none is open.
     */
    public static Activity getActivity(Class<?> cls) {
        List<Activity> stack = instance.activityStack;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The newest activity still on the stack, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }
}
