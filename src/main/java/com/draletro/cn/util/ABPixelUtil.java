package com.draletro.cn.util;

import android.content.res.Resources;

/**
 * dp to pixel conversion that needs no Context: it uses the system display metrics.
 */
public class ABPixelUtil {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
