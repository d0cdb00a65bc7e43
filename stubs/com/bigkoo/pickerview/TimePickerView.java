// Stand-in for Android-PickerView 3.x TimePickerView (not served by Maven Central): a bottom dialog
// with NumberPicker wheels for the date/time fields chosen by setType, kept inside setRangDate.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Keeps six field values, year to second with months 1-12, seeded from setDate or the current
 * time, and adds a wheel for each field that setType turns on. Every wheel change stores the new
 * value and calls updateWheels. That method walks the fields in order, keeps year, month and day
 * within the start and end dates and the day within the month's length, clamps each value, and
 * resets each wheel's range and labels. returnData builds a Date from all six values.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final String[] labels;
    private final boolean centerLabel;
    // values[i] holds field i (month 1-12); fields without a wheel keep the value of setDate.
    private final int[] values = new int[6];
    private final NumberPicker[] pickers = new NumberPicker[6];

    TimePickerView(Builder b) {
        super(b.context);
        listener = b.listener;
        start = b.start;
        end = b.end;
        labels = b.labels;
        centerLabel = b.centerLabel;
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        assemble(b.layoutRes, b.customListener, b.cancelColor, b.submitColor, b.dividerColor);
        for (int i = 0; i < 6; i++) {
            if (b.type[i]) {
                final int field = i;
                pickers[i] = addWheel(centerLabel ? labels[i] : null, b.textColorCenter);
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        values[field] = newVal;
                        updateWheels();
                    }
                });
            }
        }
        updateWheels();
    }

    /** Clamps every field to the range allowed by the fields before it and refreshes the wheels. */
    private void updateWheels() {
        int startY = start.get(Calendar.YEAR), startM = start.get(Calendar.MONTH) + 1, startD = start.get(Calendar.DAY_OF_MONTH);
        int endY = end.get(Calendar.YEAR), endM = end.get(Calendar.MONTH) + 1, endD = end.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 6; i++) {
            int min;
            int max;
            if (i == 0) {
                min = startY;
                max = endY;
            } else if (i == 1) {
                min = values[0] == startY ? startM : 1;
                max = values[0] == endY ? endM : 12;
            } else if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                min = values[0] == startY && values[1] == startM ? startD : 1;
                max = values[0] == endY && values[1] == endM ? Math.min(endD, days) : days;
            } else {
                min = 0;
                max = i == 3 ? 23 : 59;
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            if (pickers[i] != null) {
                setRange(pickers[i], min, max, centerLabel ? "" : labels[i]);
                pickers[i].setValue(values[i]);
            }
        }
    }

    private static void setRange(NumberPicker picker, int min, int max, String label) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (label != null && label.length() > 0) {
            String[] shown = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                shown[v - min] = v + label;
            }
            picker.setDisplayedValues(shown);
        }
    }

    @Override
    public void returnData() {
        if (listener == null) {
            return;
        }
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        listener.onTimeSelect(picked.getTime(), header);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private int layoutRes;
        private CustomListener customListener;
        private int textColorCenter = Color.BLACK;
        private int dividerColor = Color.LTGRAY;
        private int cancelColor = Color.GRAY;
        private int submitColor = Color.BLUE;
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1);
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31);
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) {
                start = startDate;
            }
            if (endDate != null) {
                end = endDate;
            }
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** NumberPicker spaces its rows itself, so the wheels keep their own spacing. */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        /** true: each label once beside its wheel; false: the label after every value. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
