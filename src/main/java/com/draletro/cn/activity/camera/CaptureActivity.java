/*
 * Runs a scan cycle tied to the surface and activity lifecycle. onResume starts at once if the
 * surface already exists, or else waits for surfaceCreated. startScan opens the camera, starts the
 * decode thread and asks for one frame, and handleMessage then either stops decoding and acts on
 * the text or asks for another frame. onPause stops decoding and closes the camera, and the next
 * onResume starts over. decodeThread is null whenever no scan is running, which is how
 * stopDecoding and the retry path tell.
 */
package com.draletro.cn.activity.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.draletro.cn.R;
import com.draletro.cn.activity.ScanPayActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.camera.CameraManager;
import com.draletro.cn.camera.DecodeThread;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Code scanner, started by CameraUtils.JumpRequest. Once the preview surface exists, the camera
 * (camera.CameraManager) shows its preview there and hands single frames to camera.DecodeHandler,
 * which answers on getHandler(); a frame without a code leads to the next frame. What the code is
 * used for follows the extras:
 * "ised_no" returns it as result 10002 with extra "data"; "order_id" / "open_id" pay that order or
 * card with it (Order.authCodePay / Card.authCodePay) and open ScanPayActivity with the pay id.
 * No camera: result RESULT_CANCELED and a message. The camera is released when the screen goes.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * The result code callers check; the scanned text comes with it under "data".
     */
    public static final int RESULT_SCANNED = 10002;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.tv_scan_status)
    TextView tvScanStatus;
    @ViewInject(R.id.preview_view)
    SurfaceView previewView;

    /**
     * Lets onResume after a pause start at once, because surfaceCreated does not fire again while
     * the surface still exists.
     */
    private boolean hasSurface;
    private DecodeThread decodeThread;
    private String orderId;
    private String openId;
    /**
     * The last scanned text, which sendReq puts into the pay request.
     */
    private String code;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getString(R.string.screens_scan_title));
        orderId = getIntent().getStringExtra("order_id");
        openId = getIntent().getStringExtra("open_id");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasSurface) {
            startScan(previewView.getHolder());
        } else {
            // Once the surface exists, surfaceCreated sets hasSurface and starts the scan.
            previewView.getHolder().addCallback(this);
        }
    }

    @Override
    public void onPause() {
        // The decode thread is told to quit first, and then the camera is closed.
        stopDecoding();
        CameraManager.get().closeDriver();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startScan(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void startScan(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            cancel(getString(R.string.ts_qx));
            return;
        }
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        // TRY_HARDER makes ZXing spend more effort on each frame.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        decodeThread = new DecodeThread(this, hints);
        decodeThread.start();
        // Asks for a single frame; the next one is requested only after decode_failed.
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    /**
     * Handler that DecodeHandler answers on with R.id.decode_succeeded / R.id.decode_failed.
     */
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == R.id.decode_succeeded) {
            // Decoding stops before the text is used, so no more frames are requested while the
            // payment request runs or the screen finishes.
            stopDecoding();
            onScanned(((Result) msg.obj).getText());
            return true;
        } else if (msg.what == R.id.decode_failed) {
            // After stopDecoding the field is null, so a late decode_failed does not request
            // another frame.
            if (decodeThread != null) {
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            }
            return true;
        }
        // Message codes other than the two decode results are not handled here.
        return false;
    }

    private void onScanned(String text) {
        Log.i("==scan==", text);
        code = text;
        tvScanStatus.setText(text);
        // order_id wins when both extras are set: with order_id "A" and open_id "B",
        // Order.authCodePay is sent.
        if (!TextUtils.isEmpty(orderId)) {
            sendReq("Order.authCodePay");
        } else if (!TextUtils.isEmpty(openId)) {
            sendReq("Card.authCodePay");
        } else {
            Intent data = new Intent();
            data.putExtra("data", text);
            setResult(RESULT_SCANNED, data);
            finish();
        }
    }

    @Override
    public void sendReq(String method) {
        // Any method other than Order.authCodePay gets the card map built from openId.
        Map<String, String> map;
        if (method.equals("Order.authCodePay")) {
            map = UrlUtils.authCodePay(orderId, code);
        } else {
            map = UrlUtils.cardauthCodePay(openId, code);
        }
        myHttpUtils.initHeader(method, false);
        myHttpUtils.xutilsPost(method, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                ReceivedData.ScanPayData payData = new Gson().fromJson(result, ReceivedData.ScanPayData.class);
                // This screen stays below ScanPayActivity, which closes it when done.
                if (StatusUtils.Success(payData.status) && payData.data != null) {
                    UIHelper.startActivity(mContext, ScanPayActivity.class, payData.data.pay_id);
                } else {
                    ToastUtil.show(mContext, payData.error);
                    // Finishing without setResult leaves the caller with the default
                    // RESULT_CANCELED.
                    finish();
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                finish();
            }
        }, false);
    }

    private void cancel(String message) {
        tvScanStatus.setText(message);
        ToastUtil.show(mContext, message);
        setResult(RESULT_CANCELED);
        finish();
    }

    private void stopDecoding() {
        if (decodeThread != null) {
            // The quit goes to the decode thread's own handler; clearing the field makes a second
            // call, such as onPause followed by onDestroy, send nothing.
            Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
            decodeThread = null;
        }
    }

    @Event({R.id.txt_left})
    private void event(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_left) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        stopDecoding();
        super.onDestroy();
    }
}
