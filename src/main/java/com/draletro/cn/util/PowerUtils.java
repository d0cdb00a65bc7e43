/*
 * Both methods delegate to CameraUtils.JumpRequest with false and a request tag. Only the first
 * also sets the shared static alert text.
 */
package com.draletro.cn.util;

import android.app.Activity;
import android.view.View;

import com.draletro.cn.R;

public class PowerUtils {
    public static String alert = "";  //权限不够时提示什么

    //权限申请
    //ca 申请权限的页面 ，biaojishu 请求的标识

    public static void requestLocationPermission(Activity ca, View view, String biaojishu) {
        alert = ca.getResources().getString(R.string.ts_qx);
        CameraUtils.JumpRequest(ca, view, false, biaojishu);

    }

    public static void requestLocationPermissionOC(Activity ca, View view, String biaojishu) {

        // The tag gets "open_id" appended, and alert keeps whatever value it last held.
        CameraUtils.JumpRequest(ca, view, false, biaojishu + "open_id");

    }

}
