package com.draletro.cn.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Section headers for a vertical list. keys maps the adapter position of each section's first row
 * to its title; a header bar of mTitleHeight pixels is drawn above that row, and the header of the
 * section at the top stays pinned there (pushed up by the next one). Other rows are separated by
 * a line of dividerColor.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int TITLE_BG = 0xFFF5F5F5;
    private static final int TITLE_TEXT = 0xFF333333;

    private Map<Integer, String> keys = new HashMap<>();
    private int mTitleHeight;
    private final int dividerHeight;
    private final int titleLineHeight;
    private final int textPadding;
    private final Paint dividerPaint = new Paint();
    private final Paint titleBgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param dividerHeightDp   line between rows of one section, in dp
     * @param titleLineHeightDp line under each header bar, in dp
     */
    public FloatingItemDecoration(Context context, int dividerColor, float dividerHeightDp, float titleLineHeightDp) {
        dividerHeight = Math.max(1, dp(context, dividerHeightDp));
        titleLineHeight = Math.max(1, dp(context, titleLineHeightDp));
        textPadding = dp(context, 15);
        mTitleHeight = dp(context, 40);
        dividerPaint.setColor(dividerColor);
        titleBgPaint.setColor(TITLE_BG);
        textPaint.setColor(TITLE_TEXT);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    private static int dp(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public void setKeys(Map<Integer, String> keys) {
        this.keys = keys == null ? new HashMap<Integer, String>() : keys;
    }

    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.set(0, keys.containsKey(pos) ? mTitleHeight : dividerHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            int top = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            if (keys.containsKey(pos)) {
                drawTitle(c, left, right, top - mTitleHeight, keys.get(pos));
            } else {
                c.drawRect(left, top - dividerHeight, right, top, dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (keys.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int pos = parent.getChildAdapterPosition(first);
        String title = titleFor(pos);
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next section's header pushes the pinned one up as it arrives.
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            int nextPos = parent.getChildAdapterPosition(next);
            if (keys.containsKey(nextPos)) {
                int nextHeaderTop = next.getTop() - mTitleHeight;
                if (nextHeaderTop < top + mTitleHeight) {
                    top = nextHeaderTop - mTitleHeight;
                }
            }
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    /** Title of the section that holds the row at position. */
    private String titleFor(int position) {
        int best = -1;
        for (Integer key : keys.keySet()) {
            if (key <= position && key > best) {
                best = key;
            }
        }
        return best < 0 ? null : keys.get(best);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, titleBgPaint);
        c.drawRect(left, top + mTitleHeight - titleLineHeight, right, top + mTitleHeight, dividerPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2f;
        c.drawText(title == null ? "" : title, left + textPadding, baseline, textPaint);
    }
}
