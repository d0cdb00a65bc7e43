/*
 * Scales the title between MIN_SCALE and full size in step with the pager callbacks, on top of the
 * colour change the parent makes. Selection and deselection snap to a fixed size, while enter and
 * leave interpolate linearly by the given percent.
 */
package com.draletro.cn.activity.worktable.indicator;

import android.content.Context;
import android.util.AttributeSet;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that changes colour like ColorTransitionPagerTitleView and also grows to full size as
 * its page scrolls in, shrinking to MIN_SCALE as it scrolls out.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        // Starts small, so a tab that has not been selected yet does not appear at full size.
        super(context);
        setScale(MIN_SCALE);
    }

    public ScaleTransitionPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScale(MIN_SCALE);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(MIN_SCALE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        super.onEnter(index, totalCount, enterPercent);
        // Example: enterPercent 0.5 gives 0.75 + 0.25 × 0.5 = 0.875.
        setScale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        super.onLeave(index, totalCount, leavePercent);
        // Mirrors onEnter: leavePercent 0 keeps 1, 0.5 gives 0.875 and 1 gives 0.75.
        setScale(1f + (MIN_SCALE - 1f) * leavePercent);
    }
}
