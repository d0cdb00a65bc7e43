/*
 * Encodes text as a QR code bitmap with ZXing, optionally overlays a centred logo, and saves the
 * result as JPEG. createQRImage does the encoding, pixel fill and file write. addLogo only
 * composes the two bitmaps: it returns null for a missing or zero-size QR image and the QR image
 * unchanged for a missing or zero-size logo.
 */
package com.draletro.cn.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) { //二维码
        if (qrBitmap == null) {
            return null;
        }
        if (logoBm == null) {
            return qrBitmap;
        }

        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBmWidth = logoBm.getWidth();
        int logoBmHeight = logoBm.getHeight();

        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoBmWidth == 0 || logoBmHeight == 0) {
            return qrBitmap;
        }

        //logo缩放
        float scale = 1.0f * qrBitmapWidth / 5 / logoBmWidth;

        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre keeps the logo centred. With those numbers, drawn at
            // (150,150) at 200 pixels, it lands at (200,200) at 100 pixels.
            canvas.scale(scale, scale, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBm, (qrBitmapWidth - logoBmWidth) / 2, (qrBitmapHeight - logoBmHeight) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }


    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        try {
            if (content == null || "".equals(content)) {
                return false;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest error correction, so the code can still be read with a logo
            // over its centre. A margin of 0 drops the quiet zone.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Row-major layout: (x, y) goes to index y*widthPix + x, so (3, 2) in a 200-wide image
            // is 403. Set bits become opaque black, the rest opaque white.
            int[] pixels = new int[widthPix * heightPix];

            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }

            if (bitmap == null) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                // The stream is closed by try-with-resources. Empty content, a null merged bitmap,
                // or a writer or IO exception all end in false.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }

        return false;
    }
}
