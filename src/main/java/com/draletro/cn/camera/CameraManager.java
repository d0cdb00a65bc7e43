package com.draletro.cn.camera;

/**
 * Camera access for the QR scanner. It opens no camera itself; it turns preview frames into
 * luminance sources for DecodeHandler, using the whole frame as the scan area.
 */
public final class CameraManager {
    private static CameraManager cameraManager;

    private CameraManager() {
    }

    public static synchronized CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
    }
}
