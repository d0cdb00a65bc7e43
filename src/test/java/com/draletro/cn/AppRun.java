package com.draletro.cn;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android joins it, under Robolectric, against the server stand-in: starts
 * screens, lets the main looper's clock run, follows the screens they start and reads their texts.
 */
public final class AppRun {
    private static final String SERVING = "draletro.server.stop";
    private static ShopServer server;
    private static Runnable stop;

    private AppRun() {
    }

    /**
     * The server stand-in at the app's server_url setting, one per test JVM: each Robolectric
     * sandbox has its own copy of this class, so the one that serves now is kept in the system
     * properties and stopped when another sandbox takes over the port.
     */
    public static ShopServer server() throws IOException {
        if (server == null || System.getProperties().get(SERVING) != stop) {
            stopServer();
            Application app = RuntimeEnvironment.getApplication();
            int port = Uri.parse(app.getString(R.string.server_url)).getPort();
            String replies = System.getProperty("replies");
            ShopServer started = new ShopServer(port, replies == null ? null : new File(replies)).start();
            server = started;
            stop = started::stop;
            System.getProperties().put(SERVING, stop);
        }
        return server;
    }

    /** Stops the server stand-in that serves now; the next server() starts it anew. */
    public static void stopServer() {
        Object serving = System.getProperties().remove(SERVING);
        if (serving instanceof Runnable) {
            ((Runnable) serving).run();
        }
        server = null;
    }

    /**
     * Makes the host answer as a device does where Robolectric can't: the push SDK's services
     * don't run here, so binding one fails (Robolectric would report a connection with no name).
     */
    public static void host() throws ReflectiveOperationException {
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        unbindable(instrumentation, "unbindableActions");
        unbindable(instrumentation, "unbindableComponents");
    }

    private static void unbindable(Object instrumentation, String name) throws ReflectiveOperationException {
        Field field = ShadowInstrumentation.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(instrumentation, new ArrayList<Object>() {
            @Override
            public boolean contains(Object o) {
                String what = o instanceof ComponentName ? ((ComponentName) o).getClassName() : String.valueOf(o);
                return what.startsWith("com.taobao.") || what.startsWith("org.android.agoo.")
                        || what.startsWith("org.agoo.") || what.startsWith("com.umeng.") || what.startsWith("accs.");
            }
        });
    }

    /** Runs the main looper, letting real threads (HTTP) work too, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run by the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Taps a view as a person would, not faster than the click guards let through: xUtils drops a
     * click within 300 ms of the last one, ButterKnife one before the main looper has run.
     */
    public static void click(View view) throws ReflectiveOperationException {
        Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        idle(0);
        view.performClick();
    }

    /** The next screen the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The texts a screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
