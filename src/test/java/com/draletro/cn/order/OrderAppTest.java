package com.draletro.cn.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Base of this area's tests: a user is signed in; finders for rows, popups and toasts. */
public abstract class OrderAppTest extends AppTest {

    @Before
    public void signedIn() throws Exception {
        // Screens of earlier tests are never destroyed: their payment listeners must not hear this test.
        Field listeners = NotificationCenter.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((Map<?, ?>) listeners.get(NotificationCenter.defaultCenter)).clear();
        signIn("1", "t", "13800000000");
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }

    /** Picks the payment method in the payment popup and confirms it. */
    static void payWith(String method) {
        AppRun.waitFor(() -> popup() != null && withText(popup(), method) != null);
        near(popup(), method, R.id.rl_sel).performClick();
        popup().findViewById(R.id.tv_pay).performClick();
        AppRun.idle(10);
    }

    static final String PAYMENTS = "{\"status\":\"success\",\"data\":[{\"id\":\"19\",\"name\":\"Alipay\",\"class_name\":\"alipay\"},"
            + "{\"id\":\"20\",\"name\":\"WeChat\",\"class_name\":\"wxpay\"}]}";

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

    /** The payment outcome the payment apps would report: only tests make one paid. */
    static void paymentReports(int status) {
        NotificationCenter.defaultCenter.postNotification(NotificationKey.PAYSUCCESS, status);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
