package com.draletro.cn.view.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery look for a narrow ViewPager: the centred page is full size and the neighbours shrink
 * and fade towards 85% scale and 50% alpha.
 */
public class VPGalleryTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
