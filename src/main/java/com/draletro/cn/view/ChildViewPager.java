package com.draletro.cn.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager inside a ScrollView whose height follows the page set with resetHeight, so short and
 * long tabs each get their own height.
 */
public class ChildViewPager extends ViewPager {

    private int current;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the pager as tall as the page at position. */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int pageLeft = current * (width + getPageMargin());
        int height = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Pages sit side by side, so the current page is the child laid out at its offset.
            // Before the first layout all children are at 0 and the first one is taken.
            int distance = Math.abs(child.getLeft() - pageLeft);
            if (distance < bestDistance) {
                bestDistance = distance;
                height = child.getMeasuredHeight();
            }
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
