/*
 * Converts dp and sp sizes to whole pixels using the display metrics of the given context.
 */
package com.draletro.cn.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp/sp to pixel conversions.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Adds 0.5 before truncating so positive sizes round to nearest: 3dp at density 1.5 is 4.5,
     * giving 5, where dp2px truncates to 4.
     */
    public static int dipConvertPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spConvertPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
