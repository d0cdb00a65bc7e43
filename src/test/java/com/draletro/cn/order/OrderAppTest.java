package com.draletro.cn.order;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.pay.PayUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of this area's tests: a user is signed in (no counter payment), on a tall screen where
 * lists lay out all their rows; finders for rows, pages, popups and dialogs; taps and pulls as a
 * user makes them.
 */
@Config(qualifiers = "h2000dp")
public abstract class OrderAppTest extends AppTest {
    static final String PAYMENTS = "{\"status\":\"success\",\"data\":[{\"id\":\"19\",\"name\":\"Alipay\",\"class_name\":\"alipay\"},"
            + "{\"id\":\"20\",\"name\":\"WeChat\",\"class_name\":\"wxpay\"}]}";

    @Before
    public void signedIn() {
        signIn("1", "t", "13800000000");
        PayUtils.price = ""; // no counter (scan) payment left over from an earlier test
    }

    /** The payment outcome the payment apps would report: only tests make one paid. */
    static void paymentReports(int status) {
        NotificationCenter.defaultCenter.postNotification(NotificationKey.PAYSUCCESS, status);
    }

    /** Taps the view as a user does: ButterKnife's click guard lets one tap through per main-loop turn. */
    static void tap(View view) {
        AppRun.idle(10);
        view.performClick();
        AppRun.idle(10);
    }

    /** Pulls the list in the refresh layout down (dy > 0, to refresh it) or up (dy < 0, to load more). */
    static void pull(View refreshLayout, int dy) {
        long now = SystemClock.uptimeMillis();
        int y = dy > 0 ? 10 : 1500;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, y + dy / 3, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Picks the payment method in the payment popup and confirms it. */
    static void payWith(String method) {
        AppRun.waitFor(() -> popup() != null && withText(popup(), method) != null);
        tap(near(popup(), method, R.id.rl_sel));
        tap(popup().findViewById(R.id.tv_pay));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }

    /** The view of the dialog fragment (NiceDialog) the screen shows last. */
    static View dialog(AppCompatActivity activity) {
        AppRun.idle(10);
        View view = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                view = fragment.getView();
            }
        }
        return view;
    }

    /** The view of the tab page (a pager fragment) at the position, or null before it exists. */
    static View page(AppCompatActivity activity, int position) {
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return fragment == null ? null : fragment.getView();
    }

    /** The list row showing the text. */
    static View row(View root, String text) {
        View view = withText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view with the id nearest to the text shown in root: in the same list row, say. */
    static View near(View root, String text, int id) {
        View view = withText(root, text);
        while (view != null) {
            View found = view.findViewById(id);
            if (found != null) {
                return found;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        throw new AssertionError("no view " + id + " near " + text);
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
