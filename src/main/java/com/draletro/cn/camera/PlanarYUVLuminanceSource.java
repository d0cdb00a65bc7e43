/*
 * Gives ZXing the grey levels of a preview frame by reading bytes straight from its Y plane: each
 * row of the crop starts at (y + top) * dataWidth + left. getRow copies one row, getMatrix copies
 * the whole crop row by row, and the bitmap renderer expands that matrix into opaque grey pixels.
 * The frame array is kept by reference, not copied, so it must not be reused while the source is
 * in use.
 */
package com.draletro.cn.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance (Y) plane of a YUV preview frame, cropped to a rectangle. The Y plane is the
 * first dataWidth * dataHeight bytes of the frame.
 */
public final class PlanarYUVLuminanceSource extends LuminanceSource {
    private final byte[] yuvData;
    private final int dataWidth;
    private final int left;
    private final int top;

    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // Checks the right and bottom edges against the frame; for example, with dataWidth 640,
        // left 100 and width 600 the crop would end at 700 and is refused.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A caller's buffer is reused when it is long enough, which avoids one allocation per row.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(yuvData, (y + top) * dataWidth + left, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        byte[] matrix = new byte[width * height];
        for (int y = 0; y < height; y++) {
            System.arraycopy(yuvData, (y + top) * dataWidth + left, matrix, y * width, width);
        }
        return matrix;
    }

    /** The cropped area as an opaque grey picture, e.g. to show the scanned code. */
    public Bitmap renderCroppedGreyscaleBitmap() {
        int width = getWidth();
        int height = getHeight();
        byte[] matrix = getMatrix();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int grey = matrix[i] & 0xff;
            // Multiplying by 0x010101 copies the grey byte into red, green and blue, and the top
            // byte makes it opaque; for example, grey 0x80 gives 0xFF808080.
            pixels[i] = 0xFF000000 | (grey * 0x00010101);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
