/*
 * Builds a 4x3 grid of TextView keys once, in the constructor, from the KEYS table: one horizontal
 * row per table entry, stacked in this vertical layout. Taps are forwarded to whatever listener
 * was last set. The listener is read at tap time, so it may be set before or after the view is
 * shown. While it is null, taps do nothing.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad for password entry: rows 1-2-3, 4-5-6, 7-8-9 and an empty key, 0 and delete (←).
 * Digit keys report click(digit), the delete key reports delete().
 */
public class CustomerKeyboard extends LinearLayout {

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }

    private static final String DELETE = "←";
    /**
     * Row-major key table. The empty string marks a blank cell: it gets the grey background and no
     * click handler, which keeps the bottom row three cells wide.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};

    private CustomerKeyboardClickListener listener;

    public CustomerKeyboard(Context context) {
        this(context, null);
    }

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFE5E5E5);
        // 1dp converted to pixels and truncated. It is used as the margin around each key so the
        // grey layout background shows through as grid lines.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                getResources().getDisplayMetrics());
        for (String[] rowKeys : KEYS) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (final String key : rowKeys) {
                TextView tv = new TextView(context);
                tv.setText(key);
                tv.setTextSize(22);
                tv.setTextColor(0xFF333333);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundColor(key.isEmpty() ? 0xFFE5E5E5 : Color.WHITE);
                if (!key.isEmpty()) {
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener == null) {
                                return;
                            }
                            // The delete key is recognised by its label. Any other key sends its
                            // own label as the number, e.g. tapping "7" calls click("7").
                            if (DELETE.equals(key)) {
                                listener.delete();
                            } else {
                                listener.click(key);
                            }
                        }
                    });
                }
                // Width 0 with weight 1 gives each key an equal third of the row. Margins are set
                // on the left, top and right but not the bottom.
                LayoutParams lp = new LayoutParams(0, height, 1);
                lp.setMargins(gap, gap, gap, 0);
                row.addView(tv, lp);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.listener = listener;
    }
}
