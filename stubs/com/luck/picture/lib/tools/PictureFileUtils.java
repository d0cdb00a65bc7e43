// Stand-in for PictureSelector 2.x (com.luck.picture.lib; no usable version is served on Maven Central).
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** The stand-in gallery hands back the files themselves and writes no crop/compress copies, so there is no cache to delete. */
    public static void deleteCacheDirFile(Context context) {
    }
}
