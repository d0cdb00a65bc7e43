// Stand-in for MagicIndicator (not served by Maven Central): a rounded line under the selected tab
// title that slides with the pager; as wide as the title, or exactly lineWidth in MODE_EXACTLY.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * Only MODE_EXACTLY is defined here, unlike MagicIndicator, which also has a match-edge and a
     * wrap-content mode; any other mode, including the default 0, spans each title's full bounds,
     * and the line is never sized to the text alone.
     */
    public static final int MODE_EXACTLY = 2;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private List<Integer> colors = Arrays.asList(Color.BLACK);
    private List<Rect> titleBounds = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        this(context, null);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /** One colour per page, repeating; the colour blends between pages while scrolling. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    /**
     * Places the marker between the current and next titles and sets the paint colour; false when
     * there is no title to follow.
     */
    protected boolean computeLine(RectF out) {
        if (titleBounds.isEmpty() || colors.isEmpty()) {
            return false;
        }
        // Positions past the last title are clamped to that title here, so the line stops there,
        // where the library extrapolates imitative bounds beyond either end.
        Rect current = titleBounds.get(Math.min(position, titleBounds.size() - 1));
        Rect next = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
        float left;
        float right;
        if (mode == MODE_EXACTLY) {
            float center = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * positionOffset;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        } else {
            left = current.left + (next.left - current.left) * positionOffset;
            right = current.right + (next.right - current.right) * positionOffset;
        }
        float bottom = getHeight() - yOffset;
        out.set(left, bottom - lineHeight, right, bottom);
        int from = colors.get(position % colors.size());
        int to = colors.get((position + 1) % colors.size());
        mPaint.setColor((Integer) EVALUATOR.evaluate(positionOffset, from, to));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (computeLine(lineRect)) {
            canvas.drawRoundRect(lineRect, roundRadius, roundRadius, mPaint);
        }
    }
}
