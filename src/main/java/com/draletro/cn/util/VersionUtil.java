/*
 * Reads app and package information. It drains an InputStream into a String, returns this app's
 * version code and version name from the PackageManager, and checks whether a package is installed
 * by scanning the installed list. The version getters use the MyApplication instance and fall back
 * to 0 or an empty string when the lookup throws.
 */
package com.draletro.cn.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.draletro.cn.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * apk版本工具类
 */

public class VersionUtil {

    /**
     * Copies the stream in 1 KB chunks until read returns -1, then decodes all the bytes with the
     * platform default charset. The stream is not closed here, so the caller still owns it.
     */
    public static String read(InputStream is) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        while (true) {
            int count = is.read(bytes);
            if (count == -1) {
                break;
            }
            stream.write(bytes, 0, count);
        }
        return new String(stream.toByteArray());
    }

    public static int getAppVersion() {
        int appVersion = 0;
        Application app = MyApplication.getInstance();
        try {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // If getPackageInfo throws, the initial 0 is what gets returned.
            appVersion = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static String getAppVersionName() {
        String versionName = "";
        Application app = MyApplication.getInstance();
        try {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // If the lookup throws, the empty string set above is returned.
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 判断指定包名的应用是否安装
     */


    public static boolean isAppInstall(Context context, String packageName) {
        // 拿到系统包管理器
        PackageManager packageManager = context.getPackageManager();
        // Return a List of all packages that are installed on the device.
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        // 判断 installedPackages是否有数据
        if (installedPackages != null) {
            // Compares package names exactly and returns at the first match; a null or empty list
            // gives false.
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo info = installedPackages.get(i);
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
