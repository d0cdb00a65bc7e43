// Stand-in for bigkoo AlertView (not served by Maven Central): shows the title, message and choices
// in an android.app.AlertDialog and reports the choice taken to its OnItemClickListener.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    /**
     * Only Alert exists here and the constructor ignores the style, while the bigkoo library also
     * offers ActionSheet and draws its own view instead of an AlertDialog.
     */
    public enum Style {
        Alert
    }

    private static final int CANCEL_POSITION = -1;

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> choices = new ArrayList<>();
    private final Context context;
    private final OnItemClickListener listener;
    private AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            choices.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            choices.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.listener = onItemClickListener;
    }

    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (choices.size() <= 2) {
            // Up to two choices fit the dialog buttons next to the message.
            if (msg != null) {
                builder.setMessage(msg);
            }
            if (choices.size() > 0) {
                builder.setPositiveButton(choices.get(0), clickAt(0));
            }
            if (choices.size() > 1) {
                builder.setNeutralButton(choices.get(1), clickAt(1));
            }
        } else {
            builder.setItems(choices.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    notifyChoice(which);
                }
            });
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, clickAt(CANCEL_POSITION));
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                notifyChoice(CANCEL_POSITION);
            }
        });
        return builder.create();
    }

    private DialogInterface.OnClickListener clickAt(final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                notifyChoice(position);
            }
        };
    }

    private void notifyChoice(int position) {
        if (listener != null) {
            listener.onItemClick(this, position);
        }
    }
}
