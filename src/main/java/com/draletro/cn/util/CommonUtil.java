package com.draletro.cn.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.draletro.cn.base.AppManager;

import java.util.List;

/**
 * Foreground screen checks.
 */
public class CommonUtil {

    /**
     * True when the screen in front is the activity with this simple class name (e.g.
     * "LoginActivity"). Uses the top of the app's task, or, when the system does not report it,
     * the newest screen registered with AppManager.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || className == null || className.length() == 0) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
                ComponentName top = tasks.get(0).topActivity;
                return matches(top.getClassName(), className);
            }
        }
        Activity current = AppManager.getAppManager().currentActivity();
        return current != null && matches(current.getClass().getName(), className);
    }

    private static boolean matches(String fullName, String className) {
        return fullName.equals(className) || fullName.endsWith("." + className);
    }
}
