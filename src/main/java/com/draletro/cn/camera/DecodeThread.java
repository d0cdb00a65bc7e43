package com.draletro.cn.camera;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.draletro.cn.activity.camera.CaptureActivity;

import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;

/**
 * Runs a DecodeHandler on its own looper, so frames are decoded off the main thread. Send it
 * R.id.decode (frame in obj, width in arg1, height in arg2) and R.id.quit to stop.
 */
public final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Hashtable<DecodeHintType, Object> hints;
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        this.activity = activity;
        this.hints = hints;
    }

    /**
     * Waits until run() has made the handler.
     */
    public Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerReady.countDown();
        Looper.loop();
    }
}
