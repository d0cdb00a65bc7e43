// Stand-in for the haibin CalendarView (not served by Maven Central): a month grid starting on
// today; a tap selects a day (unless the intercept listener blocks it) and a horizontal fling
// moves to the next or previous month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;

/**
 * Draws one month as a weekday row over a grid of day numbers, keeping today, the shown month and
 * the selected day. A GestureDetector turns taps into selection and flings into month changes.
 */
public class CalendarView extends View {

    /**
     * This stub sets no date range and never calls onCalendarOutOfRange; the library calls it for
     * a tapped day outside its allowed range.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekNames;
    private final GestureDetector gestures;
    private final float density;
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        selectPaint.setColor(Color.parseColor("#FF5A5F"));
        String[] shortWeekdays = new DateFormatSymbols().getShortWeekdays();
        weekNames = new String[7];
        for (int i = 0; i < 7; i++) {
            weekNames[i] = shortWeekdays[java.util.Calendar.SUNDAY + i];
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    // The month changes only on a fling and jumps at once, whereas the library
                    // pages months in a ViewPager with a sliding swipe.
                    moveMonth(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** The listener is told at once about the day selected now (not as a click). */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        invalidate();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private int daysInShownMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private boolean isIntercepted(Calendar c) {
        return interceptListener != null && interceptListener.onCalendarIntercept(c);
    }

    /** Shows the month delta months away and selects its first day. */
    private void moveMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        selected = day(shownYear, shownMonth, 1);
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    private void onTap(float x, float y) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) (ROWS + 1);
        int row = (int) (y / cellH) - 1;
        int col = (int) (x / cellW);
        if (row < 0 || col < 0 || col > 6) {
            return;
        }
        int dayOfMonth = row * 7 + col - firstDayOffset() + 1;
        if (dayOfMonth < 1 || dayOfMonth > daysInShownMonth()) {
            return;
        }
        Calendar tapped = day(shownYear, shownMonth, dayOfMonth);
        if (isIntercepted(tapped)) {
            interceptListener.onCalendarInterceptClick(tapped, true);
            return;
        }
        selected = tapped;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, true);
        }
    }

    /** Empty cells before day 1: its weekday, Sunday first. */
    private int firstDayOffset() {
        return day(shownYear, shownMonth, 1).getWeek();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (44 * density * (ROWS + 1)), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) (ROWS + 1);
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(Color.GRAY);
        for (int col = 0; col < 7; col++) {
            canvas.drawText(weekNames[col], cellW * (col + 0.5f), cellH / 2 - textOffset, textPaint);
        }
        int offset = firstDayOffset();
        int days = daysInShownMonth();
        for (int d = 1; d <= days; d++) {
            int cell = offset + d - 1;
            float cx = cellW * (cell % 7 + 0.5f);
            float cy = cellH * (cell / 7 + 1.5f);
            Calendar c = day(shownYear, shownMonth, d);
            boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth
                    && selected.getDay() == d;
            if (isSelected) {
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, selectPaint);
                textPaint.setColor(Color.WHITE);
            } else if (isIntercepted(c)) {
                textPaint.setColor(Color.LTGRAY);
            } else if (shownYear == curYear && shownMonth == curMonth && d == curDay) {
                textPaint.setColor(selectPaint.getColor());
            } else {
                textPaint.setColor(Color.DKGRAY);
            }
            canvas.drawText(String.valueOf(d), cx, cy - textOffset, textPaint);
        }
    }
}
