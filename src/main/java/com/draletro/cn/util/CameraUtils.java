/*
 * Gates entry to the scanning screen. JumpRequest first probes the camera by opening and releasing
 * it, then checks the camera permission, and only then starts CaptureActivity with extras chosen
 * from id. The static fields are shared by all callers and keep their last values between calls.
 */
package com.draletro.cn.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.alertview.AlertView;
import com.draletro.cn.R;
import com.draletro.cn.activity.camera.CaptureActivity;

import pub.devrel.easypermissions.EasyPermissions;

public class CameraUtils {
    public static AlertView alertView;
    public static String alert;
    public static Intent it;

    /**
     * 判断相机是否可以使用
     *
     * @return
     */
    public static boolean isCameraUseable() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Reading and writing back the parameters exercises the opened camera; any exception
            // marks it unusable, and the camera is released either way.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    public static void JumpRequest(final Activity mActivity, final View view, final boolean isAddFriends, final String id) {
        final String[] perms = {Manifest.permission.CAMERA};
        alert = mActivity.getResources().getString(R.string.ts_qx);
        // A failed probe leads to the settings prompt instead of a permission request; the
        // permission check runs only after a successful probe.
        if (!isCameraUseable()) {
            PopUtils.ShowPopTs(mActivity, mActivity.getResources().getString(R.string.ts), mActivity.getResources().getString(R.string.ts_qx), mActivity.getResources().getString(R.string.ok), mActivity.getResources().getString(R.string.cancel), view, new PopUtils.PopContinueCallback() {

                @Override
                public void onContinue() {
                    JumpPermissionManagement.GoToSetting(mActivity);
                }
            });
        } else if (EasyPermissions.hasPermissions(mActivity, perms)) {
            it = new Intent(mActivity, CaptureActivity.class);
            it.putExtra("isAddFriends", isAddFriends);
            // An empty id starts nothing. An id containing "open_id" has the marker removed
            // ("open_id42" becomes "42"); "ised_no" opens for a result with request code 10001;
            // anything else goes in as order_id.
            if (!TextUtils.isEmpty(id)) {
                if (id.contains("open_id")) {
                    it.putExtra("open_id", id.replace("open_id", ""));
                    mActivity.startActivity(it);


                } else if (id.equals("ised_no")) {
                    it.putExtra("ised_no", true);
                    mActivity.startActivityForResult(it, 10001);
                } else {
                    it.putExtra("order_id", id);
                    mActivity.startActivity(it);
                }


            }
        } else {
            //没权限，申请权限。
            EasyPermissions.requestPermissions(mActivity, "您需要开启相机权限", 256, Manifest.permission.CAMERA);
        }
    }

}
