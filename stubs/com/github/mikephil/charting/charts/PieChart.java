// Stand-in for MPAndroidChart 3.x PieChart (not served by Maven Central): draws the slices of its
// PieData as a ring (hole and translucent circle in percent of the radius), with optional labels
// and legend. It does not rotate, animate or react to touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws the slices of a PieData as a ring from onDraw, using the values its setters store. Several
 * setters that the library acts on are ignored here.
 */
public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean drawEntryLabels = true;
    private final float[] extraOffsets = new float[4];

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(13 * density);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Offsets in dp around the pie: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left * density;
        extraOffsets[1] = top * density;
        extraOffsets[2] = right * density;
        extraOffsets[3] = bottom * density;
    }

    /** The stand-in pie does not spin, so there is no fling to slow down. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** No centre text is ever set, so none is drawn. */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** The stand-in has no marker views. */
    public void setDrawMarkerViews(boolean enabled) {
    }

    /** The stand-in pie never rotates by touch. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** The stand-in pie never highlights a slice. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        labelPaint.setColor(color);
    }

    public void setEntryLabelTextSize(float sizeDp) {
        labelPaint.setTextSize(sizeDp * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas the library shows its no-data message.
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry e : entries) {
            total += e.getValue();
        }
        if (total <= 0) {
            return;
        }
        float legendHeight = legend.isEnabled() ? 16 * density : 0;
        float left = getPaddingLeft() + extraOffsets[0];
        float top = getPaddingTop() + extraOffsets[1];
        float right = getWidth() - getPaddingRight() - extraOffsets[2];
        float bottom = getHeight() - getPaddingBottom() - extraOffsets[3] - legendHeight;
        float radius = Math.max(0, Math.min(right - left, bottom - top) / 2);
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(holeColor);
                paint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        // In the library, entry labels are each PieEntry's label text, and values are drawn
        // separately by the data set. Here the label is the value itself, or its share as a
        // percent when percent values are on.
        if (drawEntryLabels && labelPaint.getTextSize() > 0) {
            float labelRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.6f;
            angle = rotationAngle;
            for (PieEntry e : entries) {
                float sweep = 360f * e.getValue() / total;
                double mid = Math.toRadians(angle + sweep / 2);
                String text = usePercentValues ? String.format("%.1f %%", 100f * e.getValue() / total)
                        : String.valueOf(e.getValue());
                canvas.drawText(text, cx + (float) Math.cos(mid) * labelRadius,
                        cy + (float) Math.sin(mid) * labelRadius, labelPaint);
                angle += sweep;
            }
        }
        // The library's legend writes a label beside each colour key; this stub draws only the
        // coloured squares.
        if (legend.isEnabled()) {
            float box = 8 * density;
            float x = left;
            for (int i = 0; i < entries.size(); i++) {
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, bottom + legendHeight - box, x + box, bottom + legendHeight, paint);
                x += box * 2;
            }
        }
    }
}
