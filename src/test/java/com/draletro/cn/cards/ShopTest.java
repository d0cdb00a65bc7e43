package com.draletro.cn.cards;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.home.HomeFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the work-table tests: a shop owner signed in to seller 5, and ways to work the screens.
 * The screen is tall enough that a list's rows all fit.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class ShopTest extends AppTest {

    @Before
    public void signInShop() {
        signIn("1", "tk", "13800000000");
        UserData.getInstance().setSellerid("5");
        // The push SDK binds its services from a thread of its own; one bound before AppTest made
        // them unbindable waits on the main looper with no name and fails when it runs.
        for (int i = 0; i < 5; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (NullPointerException e) {
                // that connection is dropped; run what is left
            }
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return AppRun.start(type, intent);
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity activity, String text) {
        try {
            AppRun.waitFor(() -> AppRun.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + AppRun.texts(activity));
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static long lastClick;

    /** Taps a view; xUtils drops a tap that comes within 300 ms of the one before. */
    static void click(Activity activity, int id) {
        long wait = lastClick + 310 - System.currentTimeMillis();
        if (wait > 0) {
            AppRun.idle(wait);
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        activity.findViewById(id).performClick();
        lastClick = System.currentTimeMillis();
        AppRun.idle(10);
    }

    /** The view of row i of a list. */
    static View row(View root, int listId, int i) {
        RecyclerView list = root.findViewById(listId);
        AppRun.idle(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static View row(Activity activity, int listId, int i) {
        return row(activity.getWindow().getDecorView(), listId, i);
    }

    /** Taps the view showing the text, looking from root down. */
    static void clickText(View root, String text) {
        AppRun.idle(100);
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text);
        }
        view.performClick();
        AppRun.idle(10);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the list in the refresh layout up past its end, as to load more. */
    static void pullUp(Activity activity) {
        View layout = activity.findViewById(R.id.refreshLayout);
        int[] ys = {600, 560, 200, 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(0, i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        AppRun.idle(10);
    }

    /** The content of the popup shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Turns the first wheel of the picker shown last by the given steps and confirms. */
    static void pick(int steps) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        NumberPicker wheel = firstWheel(root);
        int old = wheel.getValue();
        wheel.setValue(old + steps);
        NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(wheel, old, old + steps);
        }
        View finish = root.findViewById(R.id.tv_finish);
        if (finish != null) {
            finish.performClick();
        } else {
            clickText(root, "OK");
        }
        AppRun.idle(10);
    }

    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The home tab as the main screen holds it while the work table is open; returns the messages
     * its handler gets.
     */
    static List<Integer> homeTab() {
        List<Integer> got = new ArrayList<>();
        HomeFragment home = new HomeFragment();
        home.mHandler = new Handler(Looper.getMainLooper(), message -> got.add(message.what));
        HomeFragment.homeFragment = home;
        return got;
    }

    static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    static String started() {
        Intent next = AppRun.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }
}
