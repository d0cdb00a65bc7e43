/*
 * Tests the friend-request list against the scripted server. request builds one entry with a uid,
 * nickname and status, ok wraps the list as a success reply, and pullUp drags a finger to load the
 * next page. Answering a request sends operateFriends, records the answer in UserData's friend map
 * and reloads from page 1. A next page that fails or returns an error is asked for again as page
 * 2.
 */
package com.draletro.cn.news;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.news.NewsMyFriendActivity;
import com.draletro.cn.data.UserData;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Friend requests: listed page by page, accepted or declined. */
public class FriendRequestTest extends NewsTest {

    private static String request(String uid, String name, String status) {
        return "{\"status\":\"" + status + "\",\"userinfo\":{\"uid\":\"" + uid + "\",\"nickname\":\"" + name + "\"}}";
    }

    private static Activity requests() {
        signIn("5", "tk", "13800000000");
        return AppRun.start(NewsMyFriendActivity.class, new Intent());
    }

    private static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    /** Drags a finger up over the list, as the user pulls to load the next page. */
    private static void pullUp(View layout) {
        // All four events share one down time and x 50. y falls from 300 to 100, an upward drag of
        // 200, and the repeated 100 holds still before the finger lifts.
        long t = SystemClock.uptimeMillis();
        float[] ys = {300, 250, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, ys[i], 0));
        }
    }

    /** Pulls up once the list takes a pull again (the last load has ended) and waits for the request. */
    private void loadMore(Activity screen) {
        // Counts earlier friendsInviteList requests, so the wait ends only when a new one is sent.
        long sent = server.requests().stream().filter(r -> r.method.equals("friendsInviteList")).count();
        AppRun.waitFor(() -> {
            pullUp(screen.findViewById(R.id.refreshLayout));
            return server.requests().stream().filter(r -> r.method.equals("friendsInviteList")).count() > sent;
        });
    }

    @Test
    public void requestsAreListedAndAcceptingAddsTheFriend() {
        // Ann has status 0 and shows the agree and refuse buttons; Bob has status 1.
        server.setReply("friendsInviteList", ok("[" + request("21", "Ann", "0") + "," + request("22", "Bob", "1") + "]"));
        Activity screen = requests();
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Bob"));
        assertEquals("1", server.last("friendsInviteList").fields.get("page"));
        assertTrue(AppRun.texts(screen).containsAll(Arrays.asList("Ann", screen.getString(R.string.agree), screen.getString(R.string.yrefuse))));

        server.setReply("operateFriends", ok("\"ok\""));
        // The reload after answering returns Ann with status 2, which shows the added label.
        server.setReply("friendsInviteList", ok("[" + request("21", "Ann", "2") + "," + request("22", "Bob", "1") + "]"));
        // Accepting Ann sends fid 21 with type 2 and stores "1" for 21 in the friend map.
        rows(screen).getChildAt(0).findViewById(R.id.tv_agree).performClick();
        AppRun.waitFor(() -> AppRun.texts(screen).contains(screen.getString(R.string.added)));
        assertEquals("21", server.last("operateFriends").fields.get("fid"));
        assertEquals("2", server.last("operateFriends").fields.get("type"));
        assertEquals("1", UserData.getInstance().getFriend_map().get("21"));
    }

    @Test
    public void answeringAfterLoadingMoreReloadsFromTheFirstPage() {
        server.setReply("friendsInviteList", ok("[" + request("21", "Ann", "0") + "," + request("22", "Bob", "0") + "]"));
        Activity screen = requests();
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Bob"));
        // The second page holds only Cy, so the list then has three rows.
        server.setReply("friendsInviteList", ok("[" + request("23", "Cy", "0") + "]"));
        pullUp(screen.findViewById(R.id.refreshLayout));
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Cy"));
        assertEquals("2", server.last("friendsInviteList").fields.get("page"));

        server.setReply("operateFriends", ok("\"ok\""));
        server.setReply("friendsInviteList", ok("[" + request("21", "Ann", "0") + "," + request("22", "Bob", "0") + "]"));
        // Refusing Cy, row 2 from page 2, sends type 1 and stores "2" for 23. The list then
        // reloads page 1 only, leaving two rows.
        rows(screen).getChildAt(2).findViewById(R.id.tv_refuse).performClick();
        AppRun.waitFor(() -> !AppRun.texts(screen).contains("Cy"));
        assertEquals("23", server.last("operateFriends").fields.get("fid"));
        assertEquals("1", server.last("operateFriends").fields.get("type"));
        assertEquals("2", UserData.getInstance().getFriend_map().get("23"));
        assertEquals("1", server.last("friendsInviteList").fields.get("page"));
        assertEquals(2, rows(screen).getAdapter().getItemCount());
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgain() {
        server.setReply("friendsInviteList", ok("[" + request("21", "Ann", "0") + "," + request("22", "Bob", "0") + "]"));
        Activity screen = requests();
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Bob"));
        server.clear(); // no reply: the request fails
        // A failed page must not move the page on: after no reply and after an error status, each
        // retry still asks for page 2, and the third try shows Cy.
        loadMore(screen);
        assertEquals("2", server.last("friendsInviteList").fields.get("page"));
        server.setReply("friendsInviteList", "{\"status\":\"error\",\"error\":\"Busy\"}");
        loadMore(screen);
        assertEquals("2", server.last("friendsInviteList").fields.get("page"));
        server.setReply("friendsInviteList", ok("[" + request("23", "Cy", "0") + "]"));
        loadMore(screen);
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Cy"));
        assertEquals("2", server.last("friendsInviteList").fields.get("page"));
    }
}
