package com.draletro.cn.cards;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.data.UserData;

import org.junit.Before;

/** Base of the work-table tests: a shop owner signed in to seller 5. */
public abstract class ShopTest extends AppTest {

    @Before
    public void signInShop() {
        signIn("1", "tk", "13800000000");
        UserData.getInstance().setSellerid("5");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return AppRun.start(type, intent);
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity activity, String text) {
        AppRun.waitFor(() -> AppRun.texts(activity).contains(text));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRun.idle(10);
    }

    /** Taps row i of a list. */
    static void tapRow(Activity activity, int listId, int i) {
        RecyclerView list = activity.findViewById(listId);
        AppRun.idle(100);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }
}
