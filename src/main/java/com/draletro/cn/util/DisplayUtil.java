package com.draletro.cn.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Screen size and unit conversions.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Screen width in dp.
     */
    public static int getWidthDP(Context context) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels / dm.density + 0.5f);
    }

    /**
     * Height in pixels of a full-width view with the given height/width ratio.
     */
    public static int getHeight(Context context, float ratio) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
    }

    /**
     * Shows "value unit" with the unit after the last space at half the text size, e.g.
     * "1200 元".
     */
    public static void changeTextSize(TextView textView, String text) {
        if (text == null) {
            textView.setText("");
            return;
        }
        int space = text.lastIndexOf(' ');
        if (space < 0) {
            textView.setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(0.5f), space + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
