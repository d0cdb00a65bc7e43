package com.draletro.cn.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.draletro.cn.AppRun;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.List;

import server.ShopServer;

import static org.junit.Assert.assertNull;

/** Small helpers shared by the "Me" tests. */
final class MineRun {
    private MineRun() {
    }

    /**
     * Taps a view as a user does, a while after the last tap: xUtils drops an @Event click within
     * 300 ms (real time) of the one before, and ButterKnife one until the main looper has re-armed
     * it (a re-arm left queued when an earlier test ended is lost, so it is done here).
     */
    static void tap(View view) {
        sleep(310);
        AppRun.idle(10);
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        AppRun.idle(10);
    }

    /** Row i of a list, once the list has laid it out. */
    static View row(View list, int i) {
        RecyclerView rv = (RecyclerView) list;
        AppRun.waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The class name of the next screen the app started, or null. */
    static String started() {
        Intent intent = AppRun.nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Drags a finger over the list's refresh layout: down (dy > 0) refreshes, up loads more. */
    static void pull(View refreshLayout, int dy) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        for (int step = 1; step <= 4; step++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 + dy * step / 4, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
    }

    /** The root view of the window shown last: a popup, dialog or picker. */
    @SuppressWarnings("unchecked")
    static View topWindow() throws ReflectiveOperationException {
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(WindowManagerGlobal.getInstance());
        return roots.get(roots.size() - 1);
    }

    /** Taps the view in the tree that shows exactly this text. */
    static boolean tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets a request that was wrongly sent reach the stand-in, then checks that none came. */
    static void sentNothing(ShopServer server, String method) {
        sleep(300);
        AppRun.idle(100);
        assertNull(server.last(method));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
