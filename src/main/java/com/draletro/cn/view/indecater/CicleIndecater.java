package com.draletro.cn.view.indecater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tab indicator drawn as a dot: a circle fitted into the box that LinePagerIndicator would fill
 * with its line, so it follows the selected tab the same way. Callers set the line width and
 * height to the dot's diameter.
 */
public class CicleIndecater extends LinePagerIndicator {

    private final RectF box = new RectF();

    public CicleIndecater(Context context) {
        super(context);
    }

    public CicleIndecater(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (computeLine(box)) {
            float radius = Math.min(box.width(), box.height()) / 2;
            canvas.drawCircle(box.centerX(), box.centerY(), radius, mPaint);
        }
    }
}
