// Stand-in for the com.green.hand.library emoji EditText (not served by Maven Central): a plain
// EditText; the system font draws the emoji characters.
package com.green.hand.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEdittext extends EditText {

    public EmojiEdittext(Context context) {
        super(context);
    }

    public EmojiEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
