/*
 * Drives the friend list and the add-friend search as real screens, with each server call answered
 * by the inherited server stub. A test sets a reply per method name, starts the screen, waits
 * until the expected text is laid out, then taps a view. It reads the outcome from the next
 * started intent, the fields of the last request sent for a method, or the latest toast. The
 * friends helper builds list replies whose uids follow the order given, while the screen shows
 * them sorted, so a row's position and its uid differ.
 */
package com.draletro.cn.news;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.found.AddFriendsActivity;
import com.draletro.cn.activity.news.MyFriendsActivity;
import com.draletro.cn.activity.news.NewsMyFriendActivity;
import com.draletro.cn.activity.staff.StaffInviteActivity;
import com.draletro.cn.activity.worktable.punch.PunchTheClockActivity;
import com.draletro.cn.bean.SearchStaff;
import com.draletro.cn.easeui.ChatActivity;
import com.draletro.cn.easeui.helper.DemoHelper;
import com.draletro.cn.fragment.found.MyFriendsFrament;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The friend list (A-Z, chat, remove) and finding a user to add. */
public class FriendsTest extends NewsTest {

    private static String friends(String... names) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // Uids are "3" followed by the index: index 0 gives "30", index 1 gives "31" and index
            // 15 gives "315". Names go in unescaped, so they must hold no quote or backslash.
            list.append(i > 0 ? "," : "").append("{\"uid\":\"3").append(i).append("\",\"nickname\":\"").append(names[i]).append("\"}");
        }
        return ok("{\"list\":[" + list + "]}");
    }

    /**
     * Every caller sets the friendsList reply before this, so it is in place whenever the new
     * screen asks for the list.
     */
    private static Activity friendList() {
        signIn("5", "tk", "13800000000");
        return AppRun.start(MyFriendsActivity.class, new Intent());
    }

    /** The row (avatar and name) or its remove button, of the friend at the given list position. */
    private static View row(Activity screen, int position, boolean remove) {
        // Positions count the ListView's laid-out children in sorted order, so only rows on screen
        // can be reached. Within a row, child 1 is the group with avatar and name, and the remove
        // button is that group's last child.
        ViewGroup content = (ViewGroup) ((ViewGroup) ((ListView) screen.findViewById(R.id.list_view)).getChildAt(position)).getChildAt(1);
        return remove ? content.getChildAt(content.getChildCount() - 1) : content;
    }

    @Test
    public void friendsAreListedByLetterAndATapOpensTheChat() {
        server.setReply("friendsList", friends("Zoe", "Amy"));
        Activity screen = friendList();
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Zoe"));
        List<String> texts = AppRun.texts(screen);
        // The reply lists Zoe first, yet A, Amy, Z and Zoe must appear in that order, which checks
        // the sorting and the letter headings together.
        assertTrue(texts.toString(), texts.indexOf("A") < texts.indexOf("Amy") && texts.indexOf("Amy") < texts.indexOf("Z")
                && texts.indexOf("Z") < texts.indexOf("Zoe"));

        // After sorting, position 1 is Zoe, whose uid is "30" because she came first in the reply.
        // The tap must also leave her nickname with the chat helper.
        row(screen, 1, false).performClick();
        Intent chat = AppRun.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("30", chat.getStringExtra("userId"));
        assertEquals("Zoe", DemoHelper.getInstance().getUserInfo("30").getNickname());
    }

    @Test
    public void removingAFriendSendsItsIdAndReloads() {
        server.setReply("friendsList", friends("Amy", "Bea"));
        Activity screen = friendList();
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Bea"));
        server.setReply("removeFriends", ok("\"Friend removed\""));
        // Both replies are set before the tap, so the reload after the removal already gets the
        // list without Bea.
        server.setReply("friendsList", friends("Amy"));
        row(screen, 1, true).performClick();
        AppRun.waitFor(() -> !AppRun.texts(screen).contains("Bea"));
        // Bea was second in the reply, so her uid is "31"; the toast repeats the reply's data
        // string.
        assertEquals("31", server.last("removeFriends").fields.get("fid"));
        assertEquals("Friend removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLetterBarJumpsToTheFirstFriendOfThatLetter() {
        // Fifteen A names ahead of Zoe give the bar a jump to make: the checks below need Zoe in
        // view and Amy0 scrolled out.
        String[] names = new String[16];
        for (int i = 0; i < 15; i++) {
            names[i] = "Amy" + i;
        }
        names[15] = "Zoe";
        server.setReply("friendsList", friends(names));
        Activity screen = friendList();
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Amy0"));
        View bar = screen.findViewById(R.id.sidrbar);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at x 5, with y at 25.5/27 of the bar's height, which is the middle
        // of the 26th of 27 equal bands from the top. The test expects that spot to jump to Zoe.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 25.5f / 27, 0));
        AppRun.idle(100);
        assertTrue(AppRun.texts(screen).contains("Zoe"));
        assertTrue(!AppRun.texts(screen).contains("Amy0"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void friendsTabOfTheClockScreenListsFriendsAndOpensRequests() {
        signIn("5", "tk", "13800000000");
        server.setReply("friendsList", friends("Amy", "Bea"));
        // The clock screen's rb_apply button, checked next, switches it to its friends tab, which
        // shows the friendsList reply.
        Activity clock = AppRun.start(PunchTheClockActivity.class, new Intent());
        ((RadioButton) clock.findViewById(R.id.rb_apply)).setChecked(true);
        AppRun.waitFor(() -> AppRun.texts(clock).contains("Bea"));
        for (Fragment tab : ((PunchTheClockActivity) clock).getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyFriendsFrament) {
                tab.getView().findViewById(R.id.ll_myfriend).performClick();
            }
        }
        assertEquals(NewsMyFriendActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    /**
     * Puts the text in the search field and sends the keyboard's search action to it, which is
     * what starts a search in these tests.
     */
    private static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(text);
        ((EditText) screen.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchingAUserOpensTheFriendRequestForThem() {
        signIn("5", "tk", "13800000000");
        server.setReply("searchUsers", ok("{\"uid\":\"41\",\"nickname\":\"Dan\"}"));
        Activity screen = AppRun.start(AddFriendsActivity.class, new Intent());
        search(screen, "13900000001");
        AppRun.waitFor(screen::isFinishing);
        assertEquals("13900000001", server.last("searchUsers").fields.get("value"));
        Intent invite = AppRun.nextStarted();
        assertEquals(StaffInviteActivity.class.getName(), invite.getComponent().getClassName());
        // The invite screen gets the id "addfriends" and the found user as a SearchStaff under
        // "data".
        assertEquals("addfriends", invite.getStringExtra("id"));
        assertEquals("41", ((SearchStaff) invite.getSerializableExtra("data")).getUid());
    }

    @Test
    public void anEmptySearchAsksForAPhoneAndAnUnknownOneShowsTheError() {
        signIn("5", "tk", "13800000000");
        Activity screen = AppRun.start(AddFriendsActivity.class, new Intent());
        // Two spaces count as empty: the prompt toast shows at once, and even after 300 ms of
        // idling no search request has been sent.
        search(screen, "  ");
        assertEquals(screen.getString(R.string.ingput_phone_or_uid), ShadowToast.getTextOfLatestToast());
        AppRun.idle(300);
        assertNull(server.last("searchUsers"));

        // An error reply has its message toasted, and the screen stays open for another try.
        server.setReply("searchUsers", error("user not found"));
        search(screen, "13900000009");
        AppRun.waitFor(() -> "user not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
    }
}
