/*
 * Stacks a content TextView above a toggle TextView. setText first lays the text out with no line
 * limit, then, after layout, counts its lines to decide whether the toggle is shown. apply() keeps
 * maxLines and the toggle label in step with the expanded flag and the toggle's visibility. Toggle
 * clicks flip expanded and call apply again.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text block that shows at most 4 lines; longer text gets a "全文" toggle that expands it and a
 * "收起" toggle that collapses it again.
 */
public class ExpandableView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 4;

    private final TextView content;
    private final TextView toggle;
    private boolean expanded;

    public ExpandableView(Context context) {
        this(context, null);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextColor(0xFF333333);
        content.setTextSize(14);
        content.setLineSpacing(0, 1.2f);
        toggle = new TextView(context);
        toggle.setTextColor(0xFF576B95);
        toggle.setTextSize(14);
        toggle.setVisibility(GONE);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                apply();
            }
        });
    }

    /** Shows text collapsed; the toggle appears only if it needs more than 4 lines. */
    public void setText(String text) {
        expanded = false;
        content.setText(text);
        // The limit is lifted before measuring so getLineCount reflects the full text, not the
        // previous collapsed four lines.
        content.setMaxLines(Integer.MAX_VALUE);
        toggle.setVisibility(GONE);
        // Posted because the line count is only known after layout. Until the runnable runs, the
        // full text is shown.
        content.post(new Runnable() {
            @Override
            public void run() {
                // Example: 5 lines shows the toggle and collapses to 4 lines labelled "全文";
                // exactly 4 lines shows no toggle.
                boolean longText = content.getLineCount() > MAX_COLLAPSED_LINES;
                toggle.setVisibility(longText ? VISIBLE : GONE);
                apply();
            }
        });
    }

    private void apply() {
        // With no toggle shown, the text is never clipped, whatever expanded holds.
        if (toggle.getVisibility() != VISIBLE) {
            content.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        content.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
        toggle.setText(expanded ? "收起" : "全文");
    }
}
