// Stand-in for Android-PickerView 3.x OptionsPickerView (not served by Maven Central): a bottom
// dialog with one NumberPicker wheel per option list; confirm reports the chosen indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each non-null list from setNPicker into a wheel of the items' String.valueOf text, showing
 * an empty list as one blank row. On confirm it reports the chosen indexes in list order, with 0
 * for unused slots, plus the header view.
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final int selectOption;
    private final List<NumberPicker> pickers = new ArrayList<>();

    OptionsPickerView(Builder b) {
        super(b.context);
        listener = b.listener;
        selectOption = b.selectOption;
        assemble(0, null, b.cancelColor, b.submitColor, Color.LTGRAY);
    }

    /** One wheel for each list that is not null; the first starts on setSelectOptions. */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        wheels.removeAllViews();
        pickers.clear();
        List<?>[] lists = new List<?>[]{options1, options2, options3};
        for (List<?> options : lists) {
            if (options == null) {
                continue;
            }
            NumberPicker picker = addWheel(null, Color.BLACK);
            String[] shown = new String[Math.max(1, options.size())];
            shown[0] = "";
            for (int i = 0; i < options.size(); i++) {
                shown[i] = String.valueOf(options.get(i));
            }
            picker.setMinValue(0);
            picker.setMaxValue(shown.length - 1);
            picker.setDisplayedValues(shown);
            pickers.add(picker);
        }
        if (!pickers.isEmpty()) {
            NumberPicker first = pickers.get(0);
            first.setValue(Math.max(0, Math.min(first.getMaxValue(), selectOption)));
        }
    }

    @Override
    public void returnData() {
        if (listener == null) {
            return;
        }
        int[] chosen = new int[3];
        for (int i = 0; i < pickers.size(); i++) {
            chosen[i] = pickers.get(i).getValue();
        }
        listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], header);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int selectOption;
        private int cancelColor = Color.GRAY;
        private int submitColor = Color.BLUE;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSelectOptions(int option1) {
            selectOption = option1;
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

        /** These wheels have no labels, so there is nothing to place. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
