/*
 * Rotates the canvas about the view centre around the normal text drawing, so only the drawn
 * content turns; the view bounds and touch area do not.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn turned 45 degrees clockwise about its centre, for corner ribbons.
 */
public class RotateTextView extends TextView {

    private static final float DEGREES = 45f;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to this save count keeps the rotation from leaking into later drawing on the
        // same canvas.
        int save = canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
