/*
 * Tests the news tab of the main screen: the notice rows built from the Member.systemNoticeNum
 * reply, the screens those rows open, and the chat list that the chat SDK fills from messages sent
 * in the same run. A test signs in, sets the counts reply, selects the tab and waits for the
 * reply's titles. It then finds a tab's fragment among the main screen's fragments to reach that
 * tab's list. The base class signs out of chat before each test, so only tests that log in and
 * send messages have chats to show.
 */
package com.draletro.cn.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.draletro.cn.AppRun;
import com.draletro.cn.MainActivity;
import com.draletro.cn.R;
import com.draletro.cn.activity.news.MyFriendsActivity;
import com.draletro.cn.activity.news.NewsMyFriendActivity;
import com.draletro.cn.activity.news.NewsSysListActivity;
import com.draletro.cn.easeui.ChatActivity;
import com.draletro.cn.easeui.ConversationListFragment;
import com.draletro.cn.easeui.helper.DemoHelper;
import com.draletro.cn.fragment.news.NewsFrament;
import com.draletro.cn.helper.EaseUIHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The news tab: notice counts, the rows that open system notices and friend requests, chats. */
public class NewsTabTest extends NewsTest {

    /**
     * Two rows: the first with count "3", and the second with count "0", which must not show as
     * text.
     */
    private static final String COUNTS = ok("[{\"num\":\"3\",\"title\":\"Notices\",\"desc\":\"Shop opened\",\"date\":\"09:00\"},"
            + "{\"num\":\"0\",\"title\":\"Requests\",\"desc\":\"Ann asks\",\"date\":\"10:00\"}]");

    private static Activity newsTab() {
        Activity main = AppRun.start(MainActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb_news)).setChecked(true);
        // Waits for the second row's title, so the counts reply must be set before this is called.
        AppRun.waitFor(() -> AppRun.texts(main).contains("Requests"));
        return main;
    }

    private static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // A missing fragment fails with its type name instead of a null pointer later.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String started() {
        Intent intent = AppRun.nextStarted();
        // When no screen was started this gives null, so assertEquals reports it rather than
        // throwing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void newsTabShowsTheCountsAndOpensEachList() {
        signIn("5", "tk", "13800000000");
        server.setReply("Member.systemNoticeNum", COUNTS);
        Activity main = newsTab();
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Notices", "Shop opened", "3", "Ann asks")));
        // The zero count of the second row is hidden, while the 3 of the first is shown.
        assertTrue(texts.toString(), !texts.contains("0"));

        RecyclerView rows = fragment(main, NewsFrament.class).getView().findViewById(R.id.recycler_view);
        rows.getChildAt(0).performClick();
        assertEquals(NewsSysListActivity.class.getName(), started());
        rows.getChildAt(1).performClick();
        assertEquals(NewsMyFriendActivity.class.getName(), started());
        fragment(main, NewsFrament.class).getView().findViewById(R.id.txt_right).performClick();
        assertEquals(MyFriendsActivity.class.getName(), started());
    }

    @Test
    public void chatsOfThisRunAreListedNewestFirstAndOpenTheChat() throws InterruptedException {
        signIn("5", "tk", "13800000000");
        EaseUIHelper.login("5", "pw");
        // Gives u7 the nickname Zoe, so that chat row shows the name; u8 has none and shows its
        // id.
        DemoHelper.getInstance().SavaLoginInfo("u7", null, "Zoe");
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("See you at 3", "u7"));
        // The 5 ms gap gives the second message a later time, which fixes the newest-first order:
        // u8 with Thanks, then Zoe with See you at 3.
        Thread.sleep(5);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("Thanks", "u8"));
        server.setReply("Member.systemNoticeNum", COUNTS);
        Activity main = newsTab();
        AppRun.waitFor(() -> AppRun.texts(main).contains("See you at 3"));
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.indexOf("u8") < texts.indexOf("Thanks") && texts.indexOf("Thanks") < texts.indexOf("Zoe")
                && texts.indexOf("Zoe") < texts.indexOf("See you at 3"));

        RecyclerView chats = fragment(main, ConversationListFragment.class).getView().findViewById(R.id.recycler_view);
        // Row 1 is the older chat, the one with u7.
        chats.getChildAt(1).performClick();
        Intent chat = AppRun.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u7", chat.getStringExtra("userId"));
    }

    @Test
    public void chatsStayListedOnceWhenTheTabComesBack() {
        signIn("5", "tk", "13800000000");
        EaseUIHelper.login("5", "pw");
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("See you at 3", "u7"));
        server.setReply("Member.systemNoticeNum", COUNTS);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        ((RadioButton) main.get().findViewById(R.id.rb_news)).setChecked(true);
        AppRun.waitFor(() -> AppRun.texts(main.get()).contains("See you at 3"));

        // Back from another screen the tab reloads its counts and builds its list anew.
        RecyclerView rows = fragment(main.get(), NewsFrament.class).getView().findViewById(R.id.recycler_view);
        // The adapter is kept so the test can tell when the reload has installed a new one; the
        // comparison is by reference.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        main.pause().resume();
        AppRun.waitFor(() -> rows.getAdapter() != before);
        AppRun.idle(100);
        assertTrue(AppRun.texts(main.get()).contains("See you at 3"));
        // Exactly one ConversationListFragment may be attached after the resume, so the chat list
        // is not duplicated.
        long lists = main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ConversationListFragment).count();
        assertEquals(1, lists);
    }
}
