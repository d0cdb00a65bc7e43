/*
 * Draws a rounded track whose filled part is proportional to a 0-100 progress, plus a rounded
 * bubble centred above the fill's end that shows the percentage. setProgress clamps, stores and
 * invalidates; onDraw works out all geometry again from the current size on every pass.
 */
package com.draletro.cn.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar (0-100) with the percentage in a small bubble that floats above the end
 * of the filled part.
 */
public class FloatTextProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float barHeight;
    private final float padding;
    /**
     * Starts at 0; after setProgress it is always between 0 and 100.
     */
    private int progress;

    public FloatTextProgressBar(Context context) {
        this(context, null);
    }

    public FloatTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 6 * density;
        padding = 4 * density;
        trackPaint.setColor(0xFFEEEEEE);
        fillPaint.setColor(0xFFFF505B);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /** Values are clamped to 0-100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Sized for the widest label, so the bubble keeps one width as the percentage changes.
        float bubbleW = textPaint.measureText("100%") + 2 * padding;
        float bubbleH = fm.bottom - fm.top + padding;
        // The track is inset by half a bubble on each side so the bubble stays inside the view at
        // 0 and at 100.
        float left = bubbleW / 2f;
        float right = getWidth() - bubbleW / 2f;
        float barTop = getHeight() - barHeight;
        float radius = barHeight / 2f;

        rect.set(left, barTop, right, getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Example: width 300 and bubble 40 give a track from 20 to 280; at 25 the fill ends at 20
        // + 260 * 0.25 = 85.
        float end = left + (right - left) * progress / 100f;
        rect.set(left, barTop, end, getHeight());
        canvas.drawRoundRect(rect, radius, radius, fillPaint);

        // The bubble sits padding above the bar, its height one text line plus padding.
        float bubbleBottom = barTop - padding;
        rect.set(end - bubbleW / 2f, bubbleBottom - bubbleH, end + bubbleW / 2f, bubbleBottom);
        canvas.drawRoundRect(rect, bubbleH / 2f, bubbleH / 2f, fillPaint);
        // Moving the baseline by the middle of top and bottom centres the text vertically in the
        // bubble.
        canvas.drawText(text, end, rect.centerY() - (fm.top + fm.bottom) / 2f, textPaint);
    }
}
