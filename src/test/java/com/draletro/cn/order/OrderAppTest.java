package com.draletro.cn.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.draletro.cn.AppTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Base of this area's tests: a user is signed in; finders for rows, popups and toasts. */
public abstract class OrderAppTest extends AppTest {

    @Before
    public void signedIn() {
        signIn("1", "t", "13800000000");
    }

    /** Clicks the view with the id in the popup window shown last. */
    static void clickInPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup.getContentView().findViewById(id);
        view.performClick();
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

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
