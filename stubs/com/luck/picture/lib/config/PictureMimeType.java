// Stand-in for PictureSelector 2.x (com.luck.picture.lib; no usable version is served on Maven Central).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
