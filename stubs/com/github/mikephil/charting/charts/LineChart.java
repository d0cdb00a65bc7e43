// Stand-in for MPAndroidChart 3.x LineChart (not served by Maven Central): draws each series as a
// coloured line over the x labels, scaled from 0 to the largest value. No touch, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the series given to setLines, a method MPAndroidChart's LineChart does not have; that
 * library takes its data as LineData through setData.
 */
public class LineChart extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<String> xLabels = new ArrayList<>();
    private List<List<Float>> series = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setTextSize(10 * density);
        axisPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Series i is drawn in colour i (repeating); point j of each series sits over label j. */
    public void setLines(List<String> xLabels, List<List<Float>> series, List<Integer> colors) {
        this.xLabels = xLabels == null ? new ArrayList<String>() : xLabels;
        this.series = series == null ? new ArrayList<List<Float>>() : series;
        this.colors = colors == null ? new ArrayList<Integer>() : colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int points = xLabels.size();
        // With no x labels this stub draws nothing, while the library's charts show a no-data
        // message when they have no data.
        if (points == 0) {
            return;
        }
        float max = 0;
        for (List<Float> line : series) {
            for (Float v : line) {
                if (v != null && v > max) {
                    max = v;
                }
            }
        }
        if (max <= 0) {
            max = 1;
        }
        float labelHeight = 16 * density;
        float left = getPaddingLeft() + 12 * density;
        float right = getWidth() - getPaddingRight() - 12 * density;
        float top = getPaddingTop() + 4 * density;
        float bottom = getHeight() - getPaddingBottom() - labelHeight;
        float step = points > 1 ? (right - left) / (points - 1) : 0;
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        for (int j = 0; j < points; j++) {
            canvas.drawText(String.valueOf(xLabels.get(j)), left + step * j, bottom + labelHeight - 4 * density, axisPaint);
        }
        for (int i = 0; i < series.size(); i++) {
            List<Float> line = series.get(i);
            linePaint.setColor(colors.isEmpty() ? Color.BLUE : colors.get(i % colors.size()));
            float prevX = 0;
            float prevY = 0;
            for (int j = 0; j < Math.min(points, line.size()); j++) {
                float value = line.get(j) == null ? 0 : line.get(j);
                float x = left + step * j;
                float y = bottom - (bottom - top) * value / max;
                if (j > 0) {
                    canvas.drawLine(prevX, prevY, x, y, linePaint);
                }
                canvas.drawCircle(x, y, 2 * density, linePaint);
                prevX = x;
                prevY = y;
            }
        }
    }
}
