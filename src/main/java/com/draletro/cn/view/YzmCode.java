/*
 * Lays a transparent EditText over a row of six equal-width boxes. Because it is added later, the
 * EditText receives taps and keyboard input. Its text is the only store of the code: after each
 * change the watcher copies character i into box i and clears the rest, and getPhoneCode reads the
 * same text. Every change, deletes included, also posts ETCODE through
 * NotificationCenter.defaultCenter.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;

/**
 * Six-digit verification code input: six boxes show the digits typed into an invisible EditText
 * laid over them. Every change posts NotificationKey.ETCODE so the screen can check the length.
 */
public class YzmCode extends RelativeLayout {

    private static final int COUNT = 6;

    private final TextView[] boxes = new TextView[COUNT];
    private final EditText editText;

    public YzmCode(Context context) {
        this(context, null);
    }

    public YzmCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 44dp box height is also used as the height of the row and of the EditText, so the
        // two overlap exactly.
        int boxSize = dp(44);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(0xFF333333);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), 0xFFCCCCCC);
            border.setCornerRadius(dp(4));
            box.setBackgroundDrawable(border);
            // Width 0 with weight 1 shares the row width equally after margins; every box except
            // the first gets an 8dp gap on its left.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, boxSize, 1);
            lp.leftMargin = i == 0 ? 0 : dp(8);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at COUNT characters, matching the number of boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background plus a hidden cursor leave only the boxes visibly
        // showing the digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // Long-click is turned off, so the field does not start its long-press actions.
        editText.setLongClickable(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < COUNT; i++) {
                    // Example: text "123" shows 1, 2 and 3 in boxes 0-2 and clears boxes 3-5, so a
                    // delete also empties the last box.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                NotificationCenter.defaultCenter.postNotification(NotificationKey.ETCODE);
            }
        });
    }

    /**
     * Converts dp to pixels for this display, truncated toward zero.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /** The digits typed so far. */
    public String getPhoneCode() {
        return editText.getText().toString();
    }
}
