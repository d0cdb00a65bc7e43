/*
 * A ScrollView that takes over a touch gesture once the finger has moved vertically farther than
 * the system touch slop from where it went down. Child views keep any gesture that stays within
 * that distance. Each constructor reads the slop before any touch can arrive.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

//继承scrollView时代表重写与滚动有关的方法。
public class RecyclerScrollView extends ScrollView {
    private int slop;
    /**
     * Raw screen Y of the last ACTION_DOWN. getRawY is screen-relative, so the value is not
     * affected by this view's own scrolling.
     */
    private int downY;
    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }
    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }
    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSlop(context);
    }
    //竖直滑动距离超过slop时拦截事件，交给自身滚动处理。
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final int yDiff = Math.abs((int) ev.getRawY() - downY);//取绝对值，上下滑都算。
                // Example: slop 8 and down at 500. A move to 509 gives 9, which is more than 8, so
                // it is intercepted. A move to 508 gives exactly 8 and is not.
                if (yDiff > slop) {//如果滑动距离大于某个值，证明需要“拦截”，如果小了，说明可能只是一个点击。
                    return true;
                }
                break;
            default:
                break;
        }
        // DOWN events and moves within the slop fall back to ScrollView's own interception rules.
        return super.onInterceptTouchEvent(ev);
    }
    //获取点击的最小滑动距离，在不同机器上不一致，所以使用系统的ViewConfiguration获取。
    private void setSlop(Context context) {
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
