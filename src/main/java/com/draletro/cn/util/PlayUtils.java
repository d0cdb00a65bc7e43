/*
 * The one static method has an empty body, so calling it does nothing.
 */
package com.draletro.cn.util;

import android.content.Context;

public class PlayUtils {

    public static void startActivity(Context con) {
    }

}
