// Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar, not served by Maven Central):
// the star row of BaseRatingBar, without the original's scaling animation.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
