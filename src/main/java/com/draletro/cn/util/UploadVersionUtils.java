/*
 * Defines three file paths, for an apk, a base apk and a patch file, each joined with the platform
 * separator to the path of the public external storage directory.
 */
package com.draletro.cn.util;

import android.os.Environment;

import java.io.File;

public class UploadVersionUtils {
    private static final String PATH = "" + Environment.getExternalStoragePublicDirectory
            ("");


    private static final String NEW_APK = PATH + File.separator + "newld.apk";

    private static final String NEW_APK1 = PATH + File.separator + "base.apk";

    private static final String PATCH_FILE = PATH + File.separator + "patch";
}
