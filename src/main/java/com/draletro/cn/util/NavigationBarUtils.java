package com.draletro.cn.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * The on-screen navigation bar (virtual keys).
 */
public class NavigationBarUtils {

    /**
     * True when the device uses an on-screen navigation bar rather than hardware keys.
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean show = res.getBoolean(id);
            // The emulator property qemu.hw.mainkeys overrides the resource ("1": hardware keys).
            String mainKeys = systemProperty("qemu.hw.mainkeys");
            if ("1".equals(mainKeys)) {
                return false;
            } else if ("0".equals(mainKeys)) {
                return true;
            }
            return show;
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    /**
     * The navigation bar height in pixels from the system dimension, 0 if unknown.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the navigation bar currently takes space at the bottom of the window: the
     * visible window frame ends about one bar height above the real bottom of the screen.
     */
    public static boolean checkNavigationBarShow(Activity activity, Window window) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        display.getRealSize(real);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        int gap = real.y - frame.bottom;
        int navHeight = getNavigationBarHeight(activity);
        // A much larger gap is the soft keyboard, not the navigation bar.
        return navHeight > 0 && gap > 0 && gap <= navHeight * 3 / 2;
    }

    private static String systemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
