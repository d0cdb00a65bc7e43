package com.draletro.cn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draletro.cn.activity.login.LoginActivity;
import com.draletro.cn.activity.splash.SplashActivity;
import com.draletro.cn.util.PopUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The way in by touch on a phone of 360 by 740 dp, drawn as the device draws: from the splash and
 * the guide through the main tabs to the sign-in screens, then, signed in, the other tabs, the
 * community's list of posts and its publish dialog. Each tap is a touch at a control's middle;
 * each control that a screen shows has a size, lies on the screen (or in a list or page that
 * scrolls to it), shows a word or picture, and a touch at its middle reaches it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest extends AppTest {

    @Test
    public void fromTheStartThroughTheTabsSignInAndPublish() throws Exception {
        server.setReply("Topic.headTag", "{\"status\":\"success\",\"data\":[{\"tag_name\":\"Hot\",\"tag_type\":\"1\"}]}");
        server.setReply("Topic.getList", "{\"status\":\"success\",\"data\":[{\"topic_id\":\"5\",\"user_id\":\"9\","
                + "\"user_name\":\"Ann\",\"content\":\"hello\",\"images\":[]}]}");
        AppRun.start(SplashActivity.class, new Intent());
        touch(AppRun.start(AppRun.nextStarted()), R.id.tv_start);
        Activity main = AppRun.start(AppRun.nextStarted());
        for (int tab : new int[]{R.id.rb_found, R.id.rb_community, R.id.rb_home}) {
            touch(main, tab);
            assertTrue(((RadioButton) main.findViewById(tab)).isChecked());
            assertControls(main.getWindow().getDecorView());
        }
        touch(main, R.id.img_shopcar);
        Activity signIn = AppRun.start(AppRun.nextStarted());
        assertEquals(LoginActivity.class, signIn.getClass());
        assertControls(signIn.getWindow().getDecorView());
        touch(signIn, R.id.txt_loginregister);
        assertControls(AppRun.start(AppRun.nextStarted()).getWindow().getDecorView());

        signIn("7", "token", "13800000000");
        for (int tab : new int[]{R.id.rb_news, R.id.rb_mine, R.id.rb_community}) {
            touch(main, tab);
            assertTrue(((RadioButton) main.findViewById(tab)).isChecked());
            assertControls(main.getWindow().getDecorView());
        }
        // The community tab's list of posts, each row with its user, share and like buttons.
        AppRun.waitFor(() -> AppRun.texts(main).contains("hello"));
        AppRun.idle(1000);
        assertControls(main.getWindow().getDecorView());
        touch(main, R.id.iv_dfa);
        View publish = PopUtils.pop.getContentView().getRootView();
        assertTrue(PopUtils.pop.isShowing());
        assertControls(publish);
    }

    /** Touches the middle of a control that the screen shows, after checking it as a control that a touch reaches. */
    private static void touch(Activity screen, int id) {
        View root = screen.getWindow().getDecorView();
        View control = root.findViewById(id);
        assertControl(root, control, true);
        float[] middle = middle(control);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, middle[0], middle[1], 0));
        AppRun.idle(1000);
    }

    private static void assertControls(View root) {
        List<View> controls = new ArrayList<>();
        controls(root, controls);
        assertTrue(!controls.isEmpty());
        for (View control : controls) {
            assertControl(root, control, false);
        }
    }

    /** The clickable views that show, with an id, lists aside (code fills them; empty, they have no size). */
    private static void controls(View view, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && view.isEnabled() && view.getId() != View.NO_ID && !(view instanceof AdapterView)
                && !(view instanceof RecyclerView)) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), controls);
            }
        }
    }

    /** Checks a control; a touch at its middle must reach it where that middle shows, or always if it is to be touched. */
    private static void assertControl(View root, View control, boolean touched) {
        String name = control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " shows no word or picture", shows(control));
        Rect seen = new Rect();
        boolean visible = control.getGlobalVisibleRect(seen);
        if (!scrolls(control)) {
            assertTrue(name + " is off the screen", visible && seen.width() == control.getWidth() && seen.height() == control.getHeight());
        }
        float[] middle = middle(control);
        if (touched || visible && seen.contains((int) middle[0], (int) middle[1])) {
            assertTrue(name + " is not reached by a touch", reached(root, control, middle));
        }
    }

    private static boolean shows(View control) {
        if (control.getBackground() != null) {
            return true;
        }
        if (control instanceof TextView) {
            TextView text = (TextView) control;
            return text.getText().length() > 0 || text.getHint() != null || text.getCompoundDrawables()[0] != null
                    || text.getCompoundDrawables()[1] != null || text.getCompoundDrawables()[2] != null;
        }
        if (control instanceof ImageView) {
            return ((ImageView) control).getDrawable() != null;
        }
        return control instanceof ViewGroup && ((ViewGroup) control).getChildCount() > 0;
    }

    private static boolean scrolls(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof AbsListView || parent instanceof RecyclerView
                    || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static float[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Whether a touch at the middle presses the control or a view inside it. */
    private static boolean reached(View root, View control, float[] middle) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0));
        AppRun.idle(ViewConfiguration.getTapTimeout());
        boolean pressed = pressed(control);
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, middle[0], middle[1], 0));
        return pressed;
    }

    private static boolean pressed(View view) {
        if (view.isPressed()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pressed(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
