package com.draletro.cn.staff;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;

import java.util.ArrayList;
import java.util.List;

/** Reaches a screen's list rows and clicks as a user does. */
final class Rows {
    private Rows() {
    }

    /** The row at the position of the screen's recycler_view, scrolled into view and laid out. */
    static View row(Activity screen, int position) {
        return row((RecyclerView) screen.findViewById(R.id.recycler_view), position);
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRun.idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of every row of the screen's recycler_view. */
    static List<String> texts(Activity screen) {
        return texts((RecyclerView) screen.findViewById(R.id.recycler_view));
    }

    static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            collect(row(list, i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Clicks a view bound with xUtils' @Event, which drops a click within 300 ms (real time) of the last. */
    static void click(Activity screen, int id) {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        screen.findViewById(id).performClick();
    }
}
