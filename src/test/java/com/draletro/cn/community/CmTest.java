package com.draletro.cn.community;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.util.PopUtils;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/** Base of the community tests: the steps they share (replies, rows, pulls, popups, reply box). */
abstract class CmTest extends AppTest {

    /** A tap, then the main looper runs what it posted. */
    static void tap(View view) {
        view.performClick();
        AppRun.idle(10);
    }

    /** Lets the requests still going finish and their replies be handled, before the test ends. */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
    }

    static String ok(String data) {
        return "{\"status\":\"success\",\"data\":" + data + "}";
    }

    /** The list's row at the position, laid out as the screen shows it. */
    static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger pull on the refresh layout: down (dy > 0) refreshes, up (dy < 0) loads more. */
    static void pull(View layout, float dy) {
        View content = ((ViewGroup) layout).getChildAt(0);
        if (content instanceof RecyclerView) {
            int last = ((RecyclerView) content).getAdapter().getItemCount() - 1;
            ((RecyclerView) content).scrollToPosition(dy < 0 ? last : 0);
        } else {
            content.scrollTo(0, dy < 0 ? 100000 : 0);
        }
        AppRun.idle(10);
        long t = SystemClock.uptimeMillis();
        float y = 400;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 3, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 10, ys[i], 0));
        }
    }

    /** The view with the id in the popup shown last. */
    static View popup(int id) {
        View content = PopUtils.pop.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        return content.findViewById(id);
    }

    /** Types the text into the reply box shown last and taps its send button. */
    static void send(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) find(root, v -> v instanceof EditText)).setText(text);
        tap(find(root, v -> v instanceof TextView && !(v instanceof EditText) && v.hasOnClickListeners()));
    }

    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
