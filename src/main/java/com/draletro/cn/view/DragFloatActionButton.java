/*
 * Tracks raw screen coordinates between touch events and applies each move as a delta to the
 * view's x and y, clamped to the parent's bounds. A touch becomes a drag only after it moves
 * beyond the system touch slop from the down point. Until then the button stays pressed, and an up
 * with no drag calls performClick so click listeners fire.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Floating image button the user can drag around inside its parent. On release it snaps to the
 * nearer side edge; a touch that does not move is a normal click.
 */
public class DragFloatActionButton extends ImageView {

    /**
     * Device-scaled distance in pixels a finger may travel before the touch counts as a drag.
     */
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View parent = (View) getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because setX/setY move the view itself, which would
                // shift any view-relative event coordinates.
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(ev.getRawX() - downX) > touchSlop
                        || Math.abs(ev.getRawY() - downY) > touchSlop)) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging && parent != null) {
                    float x = getX() + ev.getRawX() - lastX;
                    float y = getY() + ev.getRawY() - lastY;
                    // Clamps to the range 0 to parent width minus own width. Example: parent 1080,
                    // button 150 gives x between 0 and 930.
                    setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
                }
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging && parent != null) {
                    // A centre left of the parent's midpoint snaps to 0, otherwise to the right
                    // edge. Example: parent 1080, button 150, x 400 gives centre 475 < 540, so the
                    // target is 0. Only x is animated; y stays where it was dropped.
                    float targetX = getX() + getWidth() / 2f < parent.getWidth() / 2f
                            ? 0 : parent.getWidth() - getWidth();
                    animate().x(targetX).setDuration(200).start();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
