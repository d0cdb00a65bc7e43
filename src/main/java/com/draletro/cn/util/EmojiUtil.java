package com.draletro.cn.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Text with emoji travels URL-encoded as UTF-8, so the server stores plain ASCII.
 */
public class EmojiUtil {

    /**
     * URL-encodes the text as UTF-8 (spaces become "+"); null gives "".
     */
    public static String stringToUtf8(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Decodes text written by stringToUtf8. Text that is not validly encoded is returned as it is;
     * null gives "".
     */
    public static String utf8ToString(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
