// Stand-in for PictureSelector 2.x (com.luck.picture.lib; no usable version is served on Maven Central).
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code the callers pick results up with. */
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
