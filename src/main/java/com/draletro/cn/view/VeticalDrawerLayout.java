package com.draletro.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Vertical drawer with two children: the menu (first child) lies behind the content panel
 * (second child). open() slides the content up over the menu; close() slides it down by the
 * menu's height to reveal the menu. With setCanTouch(true) a tap on the lowered content opens it
 * again.
 */
public class VeticalDrawerLayout extends FrameLayout {

    private static final int DURATION = 250;

    private boolean canTouch;
    private boolean closed;

    public VeticalDrawerLayout(Context context) {
        super(context);
    }

    public VeticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /** Content panel back over the menu. */
    public void open() {
        View content = getContent();
        if (content != null) {
            closed = false;
            content.animate().translationY(0).setDuration(DURATION).start();
        }
    }

    /** Content panel down to show the menu. */
    public void close() {
        View content = getContent();
        if (content != null) {
            closed = true;
            content.animate().translationY(getChildAt(0).getHeight()).setDuration(DURATION).start();
        }
    }

    private View getContent() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (closed && canTouch && content != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && ev.getY() >= content.getTop() + content.getTranslationY()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (closed && canTouch) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                open();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
