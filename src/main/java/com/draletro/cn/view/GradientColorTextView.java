/*
 * Keeps the chosen colour pair in a field and rebuilds the paint shader whenever the colours or
 * the height change, because the gradient spans 0 to the view height in pixels. Until a card type
 * is set, or while the height is 0, no shader is set and the ordinary text colour is drawn.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is painted with a vertical two-colour gradient chosen by card type:
 * "3" (package card) silver, any other type gold.
 */
public class GradientColorTextView extends TextView {

    private static final int[] GOLD = {0xFFFFF1C9, 0xFFD9A95B};
    private static final int[] SILVER = {0xFFFFFFFF, 0xFFB8C6D6};

    private int[] colors;

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColorByCardType(String cardType) {
        colors = "3".equals(cardType) ? SILVER : GOLD;
        // The height may still be 0 if this is called before layout; onSizeChanged then builds the
        // shader.
        updateShader(getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(h);
    }

    private void updateShader(int height) {
        if (colors == null || height <= 0) {
            getPaint().setShader(null);
            return;
        }
        // Runs from colors[0] at the top to colors[1] at the bottom; CLAMP holds the end colours
        // beyond that span.
        getPaint().setShader(new LinearGradient(0, 0, 0, height, colors[0], colors[1], Shader.TileMode.CLAMP));
    }
}
