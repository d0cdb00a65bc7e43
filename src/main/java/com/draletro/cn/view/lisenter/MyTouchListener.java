package com.draletro.cn.view.lisenter;

import android.view.MotionEvent;

/**
 * Receives the touch events an activity dispatches to its registered listeners.
 */
public interface MyTouchListener {

    void onTouchEvent(MotionEvent event);
}
