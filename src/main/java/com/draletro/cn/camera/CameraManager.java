package com.draletro.cn.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Camera access for the QR scanner: opens the back camera, shows its preview on the screen's
 * surface, hands single preview frames to a handler and turns them into luminance sources for
 * DecodeHandler, using the whole frame as the scan area.
 */
public final class CameraManager {
    private static CameraManager cameraManager;
    private Camera camera;
    private Camera.Size previewSize;

    private CameraManager() {
    }

    public static synchronized CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    /**
     * Opens the camera (if not open yet) and starts its preview on the surface, turned a quarter
     * for the portrait screen; the frames stay landscape, DecodeHandler turns them.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back-facing camera");
            }
            previewSize = camera.getParameters().getPreviewSize();
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /**
     * Asks for the next preview frame: it reaches the handler as the message, with the frame in
     * obj, the preview's width in arg1 and its height in arg2.
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    handler.obtainMessage(message, previewSize.width, previewSize.height, data).sendToTarget();
                }
            });
        }
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
    }
}
