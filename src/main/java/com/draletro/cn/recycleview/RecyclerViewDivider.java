/*
 * Draws a bar of the paint colour after every item on the list's main axis. getItemOffsets
 * reserves the space and onDraw paints it. dividerHeight is the bar's thickness in either
 * orientation, so in HORIZONTAL lists it is a width. The orientation is checked once in the
 * constructor, and both later branches rely on it being one of the two values.
 */
package com.draletro.cn.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid divider after each row. VERTICAL lists get a line of dividerHeight pixels below each row,
 * HORIZONTAL lists one to the right of each item.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Any other value is rejected, because the later branches treat everything that is not
        // VERTICAL as HORIZONTAL.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Each item gets the offset, the last one too, so the list also ends with a divider.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // Only the children currently attached are drawn, so the cost follows the visible rows,
        // not the item count.
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bar starts below the child's bottom margin. For example, a bottom of 200, a
                // margin of 8 and a dividerHeight of 2 paint from y 208 to 210.
                int top = child.getBottom() + lp.bottomMargin;
                // The bar spans only the child's own left and right edges, so side margins and
                // padding stay unpainted.
                c.drawRect(child.getLeft(), top, child.getRight(), top + dividerHeight, paint);
            } else {
                // The horizontal case mirrors the vertical one, with the bar to the right of the
                // right margin and as tall as the child.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + dividerHeight, child.getBottom(), paint);
            }
        }
    }
}
