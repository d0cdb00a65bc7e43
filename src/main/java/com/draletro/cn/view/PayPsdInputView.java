package com.draletro.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-box payment password field: each entered character is drawn as a dot in its box. Input
 * comes from addPassword / deleteLastPassword (a CustomerKeyboard) or typing; each change is
 * reported to the onPasswordListener as finished (6 characters) or unfinished.
 */
public class PayPsdInputView extends EditText {

    public interface onPasswordListener {
        void inputFinished(String inputPsd);

        void inputUnFinished(String inputPsd);

        /** For a check against an earlier password; this view keeps none, so it is not called. */
        void onDifference(String oldPsd, String newPsd);

        /** For a check against an earlier password; this view keeps none, so it is not called. */
        void onEqual(String psd);
    }

    private static final int MAX = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private onPasswordListener listener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        setTextColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(0xFF333333);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                report();
            }
        });
    }

    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    public void addPassword(String s) {
        if (length() < MAX) {
            append(s);
        }
    }

    public void deleteLastPassword() {
        if (length() > 0) {
            getText().delete(length() - 1, length());
        }
    }

    private void report() {
        if (listener == null) {
            return;
        }
        String psd = getText().toString();
        if (psd.length() == MAX) {
            listener.inputFinished(psd);
        } else {
            listener.inputUnFinished(psd);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float boxWidth = (float) getWidth() / MAX;
        float h = getHeight();
        rect.set(1, 1, getWidth() - 1, h - 1);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < MAX; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, h, borderPaint);
        }
        float radius = Math.min(boxWidth, h) / 8f;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(boxWidth * i + boxWidth / 2f, h / 2f, radius, dotPaint);
        }
    }
}
