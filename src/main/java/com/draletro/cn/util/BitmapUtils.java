/*
 * Builds QR-code bitmaps with ZXing, loads bitmaps from an http(s) URL or a local file path, and
 * saves bitmaps as JPEGs in the shared Pictures collection. The three static methods work
 * independently and share only the log tag. Each catches its expected failures, logs them and
 * returns null or simply stops. returnBitMap does network I/O on the calling thread.
 */
package com.draletro.cn.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR code images, downloading images and saving them to the gallery.
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * A black-on-white QR code of the text, width x height pixels. A non-null logo is drawn in
     * the middle at a fifth of the code's size. null when the text cannot be encoded.
     */
    public static Bitmap createImage(String text, int width, int height, Bitmap logo) {
        // Sizes of zero or less are turned away here because the pixel buffer and
        // Bitmap.createBitmap below need positive dimensions.
        if (text == null || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H lets the code still scan when the centre logo covers part of it; a margin of 1
        // keeps a thin quiet zone instead of ZXing's wider default.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            Log.e(TAG, "createImage", e);
            return null;
        }
        // The buffer is row-major: pixel (x, y) sits at y * width + x, which matches the stride of
        // width passed to setPixels.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            int w = width / 5;
            int h = height / 5;
            // For a 500 x 500 code the logo box is 100 x 100, running from (200, 200) to (300,
            // 300), so it stays centred.
            Rect dst = new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
            new Canvas(bitmap).drawBitmap(logo, null, dst, null);
        }
        return bitmap;
    }

    /**
     * Downloads and decodes the image at the URL, or reads a local file path. Blocking: call it
     * off the main thread. null when it cannot be loaded.
     */
    public static Bitmap returnBitMap(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapFactory.decodeFile(url);
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The ten-second connect and read timeouts limit how long the caller can block on a
            // slow server.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            InputStream in = conn.getInputStream();
            try {
                // The inner finally closes the stream even if decoding throws, and the outer
                // finally still disconnects the connection.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "returnBitMap " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Saves the bitmap as a JPEG named fileName in the shared Pictures folder and makes it show
     * in the gallery.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        try {
            // From Android 10 (Q) the image is inserted through MediaStore under Pictures, with no
            // direct file path. Older releases take the else branch: they write the file
            // themselves and then ask the media scanner to index it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // If insert returns no Uri, nothing is written.
                if (uri == null) {
                    return;
                }
                OutputStream out = context.getContentResolver().openOutputStream(uri);
                try {
                    // Quality 100 keeps the most detail; JPEG stores no transparency.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // If the folder neither exists nor can be created, the save stops without writing.
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                File file = new File(dir, fileName);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
                // A file written directly does not show in the gallery until this scan broadcast
                // indexes it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        } catch (IOException | RuntimeException e) {
            // Errors are only logged, and the caller gets no result telling it whether the save
            // worked.
            Log.e(TAG, "saveImageToGallery", e);
        }
    }
}
