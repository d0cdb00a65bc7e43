package com.draletro.cn.worktable;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.PopUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Work-table tests run as staff 9 (user 7) of shop 5; the order prompt's tone is playable.
 */
abstract class StaffTest extends AppTest {

    @Before
    public void signInStaff() {
        signIn("7", "tok", "13800000000");
        UserData user = UserData.getInstance();
        user.setSellerid("5");
        user.setStaffid("9");
        user.saveUserInfo();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Taps a view as a person does, after the test's earlier tap has settled: xUtils drops an
     * @Event tap within 300 ms (wall clock) of the last one, and ButterKnife drops taps until its
     * re-enable post has run.
     */
    static void click(View view) {
        try {
            set("org.xutils.view.EventListenerManager$DynamicHandler", "lastClickTime", 0L);
            set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    private static void set(String type, String name, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Pulls a refresh layout by dy pixels: down at the top refreshes, up at the end loads more. */
    static void pull(View layout, int dy) {
        RecyclerView list = (RecyclerView) ((ViewGroup) layout).getChildAt(0);
        if (dy < 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppRun.idle(10);
        }
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {300, 300 + dy / 2f, 300 + dy, 300 + dy};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
        }
    }

    /** Taps a view of the popup PopUtils shows now. */
    static void tapPopup(int id) {
        PopUtils.pop.getContentView().findViewById(id).performClick();
    }

    /** Row i of a list, scrolled into view. */
    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static View row(Activity activity, int listId, int i) {
        return row((RecyclerView) activity.findViewById(listId), i);
    }

    /** The texts row i of a list shows. */
    static List<String> rowTexts(RecyclerView list, int i) {
        List<String> texts = new ArrayList<>();
        collect(row(list, i), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The window shown last: a popup or a dialog. */
    @SuppressWarnings("unchecked")
    static View topWindow() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object windows = global.getMethod("getInstance").invoke(null);
        List<View> views = (List<View>) global.getMethod("getWindowViews").invoke(windows);
        return views.get(views.size() - 1);
    }

    /** The next screen the app started, waiting for it while replies come in. */
    static Intent waitStarted() {
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null);
        return next[0];
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
