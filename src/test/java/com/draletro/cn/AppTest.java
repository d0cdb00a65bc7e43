package com.draletro.cn;

import com.draletro.cn.camera.CameraManager;
import com.draletro.cn.data.UserData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.util.ABPreferenceUtils;
import com.draletro.cn.util.PopUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import server.ShopServer;

/**
 * Base of the app's tests: each test starts with a fresh store (no user signed in, first run),
 * no listeners, click guards or pop-up left by earlier tests' screens, and the server stand-in with no
 * replies and an empty log. The app's singletons outlive a test in
 * Robolectric's class loader, so they are dropped here and made anew from the fresh application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;

    @Before
    public void freshApp() throws Exception {
        clear(UserData.class, "instance");
        clear(ABPreferenceUtils.class, "instance");
        clear(CameraManager.class, "cameraManager");
        clear(PopUtils.class, "pop");
        ABPreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        MainActivity.isOpen = false;
        // Screens of earlier tests are never destroyed: their listeners and click guards go.
        ((Map<?, ?>) get(NotificationCenter.defaultCenter, NotificationCenter.class, "listeners")).clear();
        set(EventBus.class, "defaultInstance", null);
        set(Class.forName("org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
        set(DebouncingOnClickListener.class, "enabled", true);
        AppRun.host();
        server = AppRun.server();
        server.clear();
    }

    /** Signs a user in as a reply to sign-in would have stored it. */
    protected static void signIn(String userId, String token, String mobile) {
        UserData user = UserData.getInstance();
        user.setUser_id(userId);
        user.setToken(token);
        user.setMobile(mobile);
        user.saveUserInfo();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        set(type, name, null);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static Object get(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
