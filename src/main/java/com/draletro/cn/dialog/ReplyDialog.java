/*
 * Builds its view in code rather than from a layout: a white horizontal row holding a rounded grey
 * text box that takes the free width, and a red send label. The window is pinned to the bottom at
 * full width with a transparent background, and asks for the keyboard and to resize above it. The
 * send listener may be set before or after the dialog is shown: it is kept in a field, applied in
 * onCreate, and applied at once if the button already exists.
 */
package com.draletro.cn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Comment/reply input at the bottom of the screen: a text box and a send button. The keyboard
 * opens with the dialog; the screen reads the text with getContent when send is tapped.
 */
public class ReplyDialog extends Dialog {

    private EditText etContent;
    private TextView btnCommit;
    private View.OnClickListener commitListener;

    public ReplyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // All spacing derives from this 10dp value, for example 30px on a 3x-density screen; the
        // text box gets half of it above and below.
        int pad = dp(10);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        etContent = new EditText(context);
        etContent.setHint("说点什么吧");
        etContent.setTextSize(14);
        etContent.setMaxLines(4);
        etContent.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xFFF5F5F5);
        box.setCornerRadius(dp(4));
        etContent.setBackgroundDrawable(box);
        // Width 0 with weight 1 lets the text box take whatever width the send label leaves.
        root.addView(etContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        btnCommit = new TextView(context);
        btnCommit.setText("发送");
        btnCommit.setTextSize(15);
        btnCommit.setTextColor(0xFFFF505B);
        btnCommit.setPadding(pad * 2, pad, pad, pad);
        // commitListener is still null here if no listener was set before show();
        // setOnBtnCommitClickListener applies it to the button later.
        btnCommit.setOnClickListener(commitListener);
        root.addView(btnCommit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Focus goes to the box so that the always-visible keyboard types into it.
        etContent.requestFocus();
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    /** Listener of the send button; returns this dialog so show() can be chained. */
    public ReplyDialog setOnBtnCommitClickListener(View.OnClickListener listener) {
        this.commitListener = listener;
        if (btnCommit != null) {
            btnCommit.setOnClickListener(listener);
        }
        return this;
    }

    /** The typed text, trimmed; "" before the dialog was shown. */
    public String getContent() {
        // etContent is made only in onCreate, so before the first show this returns the empty
        // string instead of failing.
        return etContent == null ? "" : etContent.getText().toString().trim();
    }
}
