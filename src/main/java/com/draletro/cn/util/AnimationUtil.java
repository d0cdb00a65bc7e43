package com.draletro.cn.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a bar in from, or out to, the bottom edge of its own height. Use as
 * AnimationUtil.with().bottomMoveToViewLocation(view, 300).
 */
public class AnimationUtil {

    private static final AnimationUtil instance = new AnimationUtil();

    public static AnimationUtil with() {
        return instance;
    }

    /**
     * Makes the view visible and slides it up from below into its place.
     */
    public void bottomMoveToViewLocation(View view, long duration) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /**
     * Slides the view down out of sight and then hides it (GONE). A view that is not visible is
     * left as it is.
     */
    public void moveToViewBottom(final View view, long duration) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
