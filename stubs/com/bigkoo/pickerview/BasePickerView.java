// Stand-in for Android-PickerView 3.x (not served by Maven Central): the bottom dialog shared by
// the time and options pickers: a header (the caller's layout, or cancel/confirm) above the wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Builds a white vertical panel: a header, a one-pixel divider and a row of NumberPicker wheels,
 * which subclasses fill with addWheel after calling assemble once from their constructors. The
 * header is the caller's inflated layout, handed to CustomListener, or a cancel/confirm bar whose
 * confirm calls returnData and then dismiss. show creates a title-less dialog pinned to the bottom
 * on first use and reuses it afterwards.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout wheels;
    protected View header;
    private final LinearLayout root;
    private Dialog dialog;

    BasePickerView(Context context) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
    }

    /** Puts the header (custom layout or default buttons), a divider and the wheel row in place. */
    void assemble(int layoutRes, CustomListener customListener, int cancelColor, int submitColor, int dividerColor) {
        if (layoutRes != 0) {
            header = LayoutInflater.from(context).inflate(layoutRes, root, false);
            if (customListener != null) {
                customListener.customLayout(header);
            }
        } else {
            header = defaultHeader(cancelColor, submitColor);
        }
        root.addView(header);
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View defaultHeader(int cancelColor, int submitColor) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(12);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(cancelColor);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = new TextView(context);
        submit.setText(android.R.string.ok);
        submit.setTextColor(submitColor);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        return bar;
    }

    /** Adds one wheel, with a label beside it when one is given. */
    NumberPicker addWheel(String label, int labelColor) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        wheels.addView(picker);
        if (label != null && label.length() > 0) {
            TextView text = new TextView(context);
            text.setText(label);
            text.setTextColor(labelColor);
            text.setPadding(dp(4), 0, dp(12), 0);
            wheels.addView(text);
        }
        return picker;
    }

    int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Reports the wheels' current choice to the caller's listener. */
    public abstract void returnData();

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
