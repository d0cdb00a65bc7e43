// Stand-in for the com.green.hand.library emoji TextView (not served by Maven Central): a plain
// TextView; the system font draws the emoji characters.
package com.green.hand.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextview extends TextView {

    public EmojiTextview(Context context) {
        super(context);
    }

    public EmojiTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
