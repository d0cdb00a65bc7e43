// Stand-in for the com.green.hand.library emoji widgets (not served by Maven Central): set up once
// by the application. The stand-in widgets let the system font draw emoji, so there is nothing to load.
package com.green.hand.library;

import android.content.Context;

public class EmojiManager {

    public static void init(Context context) {
    }
}
