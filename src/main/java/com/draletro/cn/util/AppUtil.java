package com.draletro.cn.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Process;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Location service and app-op checks.
 */
public class AppUtil {

    /**
     * True when the device's GPS or network location provider is switched on.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The app-op mode of this app for the operation (AppOpsManager.MODE_ALLOWED 0, MODE_IGNORED 1,
     * ...). The op is looked up by its name (e.g. AppOpsManager.OPSTR_FINE_LOCATION); without a
     * name, by its numeric code through the hidden int API. -1 when it cannot be checked.
     */
    public static int checkOp(Context context, int op, String opString) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return -1;
        }
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return -1;
        }
        int uid = Process.myUid();
        String pkg = context.getPackageName();
        try {
            if (opString != null) {
                return manager.checkOpNoThrow(opString, uid, pkg);
            }
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            return (Integer) method.invoke(manager, op, uid, pkg);
        } catch (Exception e) {
            return -1;
        }
    }
}
