// Stand-in for aitsuki SwipeMenuRecyclerView (not served by Maven Central): a RecyclerView that
// closes an open SwipeItemLayout row when another row is touched.
package com.aitsuki.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != touched) {
                    closeOpenRows(child);
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private static void closeOpenRows(View view) {
        if (view instanceof SwipeItemLayout) {
            SwipeItemLayout row = (SwipeItemLayout) view;
            if (row.isOpen()) {
                row.close();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                closeOpenRows(group.getChildAt(i));
            }
        }
    }
}
