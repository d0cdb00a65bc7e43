package com.draletro.cn.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers: typefaces, dates, phone numbers, prices, clipboard and asset text.
 */
public class StringUtils {

    /** Icon font whose private-use glyphs (e.g. "\uE63B") the screens show as icons. */
    public static final String FONT_ICON = "fonts/iconfont.ttf";
    /** Fonts of the card name and of the card number/type on membership cards. */
    public static final String FONT_CARD_TOP = "fonts/card_top.ttf";
    public static final String FONT_CARD_CENTER = "fonts/card_center.ttf";

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern DIGITS = Pattern.compile("\\d{3,}");
    private static final int NUM_COLOR = Color.parseColor("#3F8CFF");
    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static Typeface getFont(Context context) {
        return getAssetFont(context, FONT_ICON);
    }

    public static Typeface getFontByCardTop(Context context) {
        return getAssetFont(context, FONT_CARD_TOP);
    }

    public static Typeface getFontByCardCenter(Context context) {
        return getAssetFont(context, FONT_CARD_CENTER);
    }

    /**
     * Loads a font from the assets once and caches it; a missing font gives the default typeface.
     */
    private static synchronized Typeface getAssetFont(Context context, String path) {
        Typeface typeface = fonts.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            fonts.put(path, typeface);
        }
        return typeface;
    }

    /**
     * The date as year-month-day joined by "-", e.g. "2019-03-08" (DateUtil.FORMAT_DATE).
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat(DateUtil.FORMAT_DATE, Locale.getDefault()).format(date);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * The amount with two decimals, e.g. "12.5" gives "12.50"; text that is not a number gives
     * "0.00".
     */
    public static String getStrToDpuble(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /**
     * Hides the middle four digits: "13812345678" gives "138****5678". Texts shorter than 8
     * characters are returned as they are, null as "".
     */
    public static String showMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (mobile.length() < 8) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * Groups a mobile number as 3-4-4 digits for reading, e.g. "138 1234 5678"; other texts are
     * returned as they are, null as "".
     */
    public static String showMobiles(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (!isMobile(mobile)) {
            return mobile;
        }
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    /**
     * Masks the text like showMobile only when it is a mobile number; any other text (e.g. a bind
     * time line) is returned unchanged, null as "".
     */
    public static String showMobilePromoter(String text) {
        if (text == null) {
            return "";
        }
        return isMobile(text) ? showMobile(text) : text;
    }

    /**
     * True for an 11-digit mainland mobile number starting with 13 to 19.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * Colours every run of three or more digits (phone numbers, waybill numbers) in the text.
     */
    public static CharSequence setNumColor(Context context, String text) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        Matcher matcher = DIGITS.matcher(text);
        while (matcher.find()) {
            span.setSpan(new ForegroundColorSpan(NUM_COLOR), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The whole asset file as UTF-8 text, or "" when it cannot be read.
     */
    public static String readJsonFromAssets(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void CopyContent(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", TextUtils.isEmpty(content) ? "" : content));
        }
    }

    /**
     * Hides the soft keyboard shown for the view's window.
     */
    public static void closeKeyBorder(Context context, View view) {
        KeyBoardUtils.closeKeybord(view, context);
    }
}
