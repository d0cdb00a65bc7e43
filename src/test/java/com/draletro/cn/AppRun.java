package com.draletro.cn;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.draletro.cn.camera.CameraManager;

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

    /**
     * The count of rows that the adapter has reported: its item count now, then moved by each
     * insertion and removal it tells its list of. Compare it with getItemCount() after a change.
     */
    public static int[] toldCount(RecyclerView.Adapter<?> adapter) {
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }
        });
        return told;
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

    /**
     * The device's part of a scan, under Robolectric's camera shadow: gives the scanner screen its
     * preview surface, then, if the app's camera asks for a frame, hands it the picture as one
     * preview frame (a one-shot callback is used up) and runs until the screen has used it: it
     * asks for the next frame or stops decoding.
     */
    public static void preview(Activity activity, BufferedImage picture) {
        SurfaceView surface = activity.findViewById(R.id.preview_view);
        if (surface == null) {
            return;
        }
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        if (frameAsked()) {
            ShadowCamera camera = shadowOf(camera());
            Camera.Size size = camera().getParameters().getPreviewSize();
            camera.invokePreviewCallback(frame(picture, size.width, size.height));
            ReflectionHelpers.setField(camera, "previewCallback", null);
            waitFor(() -> frameAsked() || ReflectionHelpers.getField(activity, "decodeThread") == null);
        }
    }

    /** The camera the app holds open, or null. */
    public static Camera camera() {
        return ReflectionHelpers.getField(CameraManager.get(), "camera");
    }

    /** Whether the app's camera waits to hand over a preview frame. */
    public static boolean frameAsked() {
        return camera() != null && ReflectionHelpers.getField(shadowOf(camera()), "previewCallback") != null;
    }

    /**
     * An NV21 preview frame of the given size showing the picture, fitted on white and turned a
     * quarter left as the back camera of a portrait screen sees it: luminance from the pixels,
     * then neutral chroma.
     */
    private static byte[] frame(BufferedImage picture, int width, int height) {
        BufferedImage seen = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = seen.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.transform(new AffineTransform(0, -1, 1, 0, 0, height));
        double scale = Math.min((double) height / picture.getWidth(), (double) width / picture.getHeight());
        int w = (int) (picture.getWidth() * scale);
        int h = (int) (picture.getHeight() * scale);
        g.drawImage(picture, (height - w) / 2, (width - h) / 2, w, h, null);
        g.dispose();
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = seen.getRGB(x, y);
                frame[y * width + x] = (byte) ((77 * ((p >> 16) & 0xff) + 150 * ((p >> 8) & 0xff) + 29 * (p & 0xff)) >> 8);
            }
        }
        return frame;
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
