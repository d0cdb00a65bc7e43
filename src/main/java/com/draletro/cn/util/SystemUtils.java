package com.draletro.cn.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process and task queries.
 */
public class SystemUtils {

    /**
     * True when a task of the package is running (its screens are open, in front or behind).
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
