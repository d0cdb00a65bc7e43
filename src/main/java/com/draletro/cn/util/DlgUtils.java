package com.draletro.cn.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Dialogs that send the user to the system settings when location cannot be used.
 */
public class DlgUtils {

    /**
     * The device's location service is off: offers the location source settings.
     */
    public static void showLocServiceDialog(final Context context) {
        show(context, "定位服务未开启", "请在系统设置中开启定位服务",
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * The app's location permission is denied or ignored: offers the app's settings page.
     */
    public static void showLocIgnoredDialog(final Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        show(context, "定位权限未开启", "请在应用设置中允许使用定位权限", intent);
    }

    private static void show(final Context context, String title, String message, final Intent settings) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            if (!(context instanceof android.app.Activity)) {
                                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(settings);
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.show(context, "无法打开设置页面");
                        }
                    }
                })
                .show();
    }
}
