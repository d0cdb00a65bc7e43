package com.draletro.cn.activity.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.draletro.cn.R;
import com.draletro.cn.activity.ScanPayActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.camera.DecodeThread;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Hashtable;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Code scanner, started by CameraUtils.JumpRequest. There is no camera here: the frame is read from
 * the image file named by the system property "capture.image" and decoded by camera.DecodeHandler,
 * which answers on getHandler(). What the code is used for follows the extras:
 * "ised_no" returns it as result 10002 with extra "data"; "order_id" / "open_id" pay that order or
 * card with it (Order.authCodePay / Card.authCodePay) and open ScanPayActivity with the pay id.
 * No image or no code found: result RESULT_CANCELED and a message.
 */
public class CaptureActivity extends BaseActivity {

    public static final String IMAGE_PROPERTY = "capture.image";
    public static final int RESULT_SCANNED = 10002;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.tv_scan_status)
    TextView tvScanStatus;

    private DecodeThread decodeThread;
    private String orderId;
    private String openId;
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
        String path = System.getProperty(IMAGE_PROPERTY);
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : loadBitmap(path);
        if (bitmap == null) {
            cancel(getString(R.string.screens_scan_no_image));
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] frame = toFrame(bitmap);
        bitmap.recycle();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        decodeThread = new DecodeThread(this, hints);
        decodeThread.start();
        // The frame is the picture turned a quarter left (as a portrait camera delivers it), so it
        // is height wide and width tall; DecodeHandler turns it back before decoding.
        Message.obtain(decodeThread.getHandler(), R.id.decode, height, width, frame).sendToTarget();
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
            stopDecoding();
            onScanned(((Result) msg.obj).getText());
            return true;
        } else if (msg.what == R.id.decode_failed) {
            stopDecoding();
            cancel(getString(R.string.screens_scan_no_code));
            return true;
        }
        return false;
    }

    private void onScanned(String text) {
        Log.i("==scan==", text);
        code = text;
        tvScanStatus.setText(text);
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

    private static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Large photos are read at a reduced size.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 2048) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Luminance of the picture, turned a quarter left: frame pixel (x, y) is picture pixel
     * (width - 1 - y, x), so the frame is height wide and width tall.
     */
    private static byte[] toFrame(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] frame = new byte[width * height];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                int p = pixels[x * width + width - 1 - y];
                int r = (p >> 16) & 0xff;
                int g = (p >> 8) & 0xff;
                int b = p & 0xff;
                frame[y * height + x] = (byte) ((r + 2 * g + b) / 4);
            }
        }
        return frame;
    }

    private void stopDecoding() {
        if (decodeThread != null) {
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
