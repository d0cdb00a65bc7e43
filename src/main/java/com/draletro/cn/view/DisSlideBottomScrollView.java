/*
 * Watches touch Y in dispatchTouchEvent and onTouchEvent to spot a downward pull while the view is
 * scrolled to the top. During such a pull it sets the header image's layout height from the finger
 * distance instead of scrolling. When a pull starts it records the image's measured height, which
 * is both the base for stretching and the spring-back target, and its layout-params height, which
 * is restored at the end. Scroll changes are passed unchanged to the listener. Without
 * setImageView, touch handling is plain ScrollView behaviour.
 */
package com.draletro.cn.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll offset and, at the top, stretches the header image set with
 * setImageView while the user pulls down; the image springs back on release. There is no
 * overscroll glow at either end.
 */
public class DisSlideBottomScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollListener onScrollListener;
    private ImageView imageView;
    /**
     * Measured image height when the current pull began.
     */
    private int imageHeight;
    /**
     * Layout-params height when the pull began, which may be a constant such as WRAP_CONTENT
     * rather than pixels.
     */
    private int layoutHeight;
    /**
     * Y of the previous event in view coordinates; it is set on down so the first move has
     * something to compare against.
     */
    private float lastY;
    /**
     * The lastY value at the moment the pull started; the stretch distance is measured from here.
     */
    private float pullStartY;
    private boolean pulling;

    public DisSlideBottomScrollView(Context context) {
        this(context, null);
    }

    public DisSlideBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen here even when a child takes the down event.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (imageView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A pull starts when the finger moves down while the view is at the top.
                    if (!pulling && getScrollY() == 0 && ev.getY() > lastY) {
                        pulling = true;
                        // Both heights are read once per pull, so a later pull picks up any size
                        // change.
                        imageHeight = imageView.getHeight();
                        layoutHeight = imageView.getLayoutParams().height;
                        pullStartY = lastY;
                    }
                    lastY = ev.getY();
                    if (pulling) {
                        // Half the finger distance stretches the image.
                        int extra = (int) ((ev.getY() - pullStartY) * 0.5f);
                        if (extra > 0) {
                            // Example: image 200px, finger 80px below pullStartY gives extra 40
                            // and height 240. The event is consumed, so the ScrollView does not
                            // scroll meanwhile.
                            setImageHeight(imageHeight + extra);
                            return true;
                        }
                        // Finger back at or above the start point: the original height is restored
                        // and the pull ends, so this move falls through to normal scrolling.
                        setImageHeight(layoutHeight);
                        pulling = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pulling) {
                        pulling = false;
                        // The release is consumed so super does not handle it as well; the image
                        // animates back from its stretched height.
                        springBack();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setImageHeight(int height) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Setting the layout params again requests a layout, so the new height takes effect.
        lp.height = height;
        imageView.setLayoutParams(lp);
    }

    private void springBack() {
        // Animates from the current stretched height down to the measured height at pull start
        // over 300ms, rewriting the layout params on every frame.
        ValueAnimator animator = ValueAnimator.ofInt(imageView.getHeight(), imageHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setImageHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Gives back the layout's own height (e.g. wrap_content).
                setImageHeight(layoutHeight);
            }
        });
        animator.start();
    }
}
