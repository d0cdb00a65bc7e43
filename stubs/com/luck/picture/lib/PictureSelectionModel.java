// Stand-in for PictureSelector 2.x (com.luck.picture.lib; no usable version is served on Maven Central).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The gallery request. There is no gallery to browse here: forResult picks the files named by the
 * system property {@code gallery.images} (comma-separated paths) and, on the main thread, hands
 * them to the activity's onActivityResult with RESULT_OK. Without the property the pick is
 * cancelled (RESULT_CANCELED, no data). No crop or compress copies are made, so each result's
 * cut and compress paths are the file itself. Display-only settings are accepted and ignored.
 */
public class PictureSelectionModel {
    public static final String PROPERTY_IMAGES = "gallery.images";

    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean enable) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public void forResult(final int requestCode) {
        final Intent data = pickedFiles();
        final int resultCode = data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(requestCode, resultCode, data);
            }
        });
    }

    private Intent pickedFiles() {
        String setting = System.getProperty(PROPERTY_IMAGES);
        if (TextUtils.isEmpty(setting)) {
            return null;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : setting.split(",")) {
            path = path.trim();
            if (path.isEmpty() || (maxSelectNum > 0 && result.size() >= maxSelectNum)) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setCutPath(path);
            media.setCompressPath(path);
            media.setMimeType(mimeType);
            media.setPosition(result.size());
            result.add(media);
        }
        return result.isEmpty() ? null : new Intent().putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT, result);
    }

    /** onActivityResult is protected, so it is found on the activity's class and called directly. */
    private void deliver(int requestCode, int resultCode, Intent data) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                method.setAccessible(true);
                method.invoke(activity, requestCode, resultCode, data);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                Log.e("PictureSelector", "could not deliver the result", e);
                return;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
        }
    }
}
