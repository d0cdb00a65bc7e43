/*
 * Turns a ViewPager's adapter titles into a horizontally scrolling row of text tabs and keeps that
 * row in step with the pager. setViewPager registers pageListener on the pager and rebuilds the
 * tabs. After that, onPageScrolled stores the page position and swipe fraction, scrolls the strip
 * and redraws, and onPageSelected recolours the texts. onDraw reads the shared position and offset
 * to place the indicator between the text bounds of the current and next tab. Every pager event is
 * passed on to the optional delegate after the strip has updated itself.
 */
package com.draletro.cn.view.indecater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrolling tab strip for a ViewPager: one tab per page title, the selected tab's text coloured,
 * an indicator line under it that follows page scrolling, and thin dividers between tabs.
 */
public class TabPageIndicator extends HorizontalScrollView {

    /** Tabs wrap their text (no weight, not stretched); the indicator is as wide as the text. */
    public enum IndicatorMode {
        MODE_NOWEIGHT_NOEXPAND_SAME
    }

    /**
     * Holds one TextView per page in adapter order, so a child's index is its page position;
     * onDraw, textBounds and updateTabStyles all rely on that.
     */
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indicator thickness and per-side tab padding, converted from dp once; tabPadding is also
     * subtracted in textBounds to find where a tab's text starts and ends.
     */
    private final int indicatorHeight;
    private final int tabPadding;
    /**
     * Null until setViewPager is called; until then rebuild leaves the strip empty.
     */
    private ViewPager viewPager;
    /**
     * Optional; receives each pager event after this strip has handled it.
     */
    private ViewPager.OnPageChangeListener delegate;
    private IndicatorMode mode = IndicatorMode.MODE_NOWEIGHT_NOEXPAND_SAME;
    private int dividerPadding;
    private int textColor = 0xFF999999;
    private int textColorSelected = 0xFF333333;
    private float textSizePx;
    /**
     * The page at the left of the current swipe and how far (0 to 1) the next page has come in;
     * onDraw uses both, updateTabStyles only the position.
     */
    private int currentPosition;
    private float positionOffset;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Keeps onDraw running for this container, which paints the dividers and the indicator
        // itself.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // The casts truncate, so density 1.5 gives a 3 px indicator and 22 px padding (15 * 1.5 =
        // 22.5).
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (15 * density);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        indicatorPaint.setColor(0xFFFF505B);
        dividerPaint.setColor(0x1A000000);
        dividerPaint.setStrokeWidth(density);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        // The row matches the strip's height so tabs fill it and onDraw can use getHeight() as the
        // indicator's bottom.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setIndicatorMode(IndicatorMode mode) {
        this.mode = mode;
        rebuild();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /** Space left free above and below each divider, in pixels. */
    public void setDividerPadding(int padding) {
        this.dividerPadding = padding;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabStyles();
    }

    public void setTextColorSelected(int color) {
        this.textColorSelected = color;
        updateTabStyles();
    }

    /** Text size in pixels. */
    public void setTextSize(int px) {
        this.textSizePx = px;
        updateTabStyles();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegate = listener;
    }

    /**
     * Detaches the previous pager so it no longer drives this strip, then starts from the new
     * pager's current page with no partial swipe.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        positionOffset = 0;
        rebuild();
    }

    /**
     * Recreates every tab from the adapter's count and titles; with no pager or adapter the strip
     * stays empty and onDraw draws nothing.
     */
    private void rebuild() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title gives an empty tab, so positions still line up with pages.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; the strip follows through pageListener's callbacks.
                    viewPager.setCurrentItem(position);
                }
            });
            // MODE_NOWEIGHT_NOEXPAND_SAME: each tab wraps its text.
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    /**
     * Only the tab at currentPosition gets the selected colour; every tab gets the current size.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            tab.setTextColor(i == currentPosition ? textColorSelected : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabs.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        // Draws count - 1 dividers, one at the right edge of each tab but the last, each trimmed
        // by dividerPadding at top and bottom.
        for (int i = 0; i < count - 1; i++) {
            float x = tabs.getChildAt(i).getRight();
            canvas.drawLine(x, dividerPadding, x, height - dividerPadding, dividerPaint);
        }
        float[] cur = textBounds(currentPosition);
        float left = cur[0];
        float right = cur[1];
        // While a swipe moves towards the next tab, both ends slide linearly towards that tab's
        // text bounds. Example: current text 30 to 90, next 150 to 230, offset 0.5 gives 90 to
        // 160.
        if (positionOffset > 0f && currentPosition < count - 1) {
            float[] next = textBounds(currentPosition + 1);
            left += (next[0] - left) * positionOffset;
            right += (next[1] - right) * positionOffset;
        }
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    /** Left and right of the text of tab i (the indicator is as wide as the text). */
    private float[] textBounds(int i) {
        // Clamps the index to the last tab, so a position past the tab count still yields bounds.
        View tab = tabs.getChildAt(Math.min(i, tabs.getChildCount() - 1));
        // Removing the side padding gives the text's extent, so the indicator is as wide as the
        // text, not the tab.
        return new float[]{tab.getLeft() + tab.getPaddingLeft(), tab.getRight() - tab.getPaddingRight()};
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            currentPosition = position;
            positionOffset = offset;
            // Skips scrolling for a page that has no tab, such as one reported before rebuild has
            // run.
            if (position < tabs.getChildCount()) {
                View tab = tabs.getChildAt(position);
                // Scrolls so that the point offset of the way across this tab sits a third of the
                // strip's width from its left edge. Example: tab left 300, width 120, offset 0.5,
                // strip width 900 gives 300 + 60 - 300 = 60.
                smoothScrollTo(tab.getLeft() + (int) (tab.getWidth() * offset) - getWidth() / 3, 0);
            }
            invalidate();
            if (delegate != null) {
                delegate.onPageScrolled(position, offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Recolours the tabs; the redraw comes from the invalidate inside updateTabStyles.
            updateTabStyles();
            if (delegate != null) {
                delegate.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
        }
    };
}
