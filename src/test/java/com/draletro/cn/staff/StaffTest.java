/*
 * Checks the staff screens that add, invite, pick, delete and order staff, each against replies
 * set on `server` before the call is made. Screens that outlive a single call are built with an
 * `ActivityController` and destroyed in `finally`. The picking tests listen on
 * `NotificationCenter` for the list the picker posts, and remove the listener afterwards. Started
 * screens are read from `AppRun.nextStarted` and launched by hand.
 */
package com.draletro.cn.staff;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.staff.SetStarListActivity;
import com.draletro.cn.activity.staff.StaffAddActivity;
import com.draletro.cn.activity.staff.StaffInviteActivity;
import com.draletro.cn.activity.staff.StaffListActivity;
import com.draletro.cn.activity.staff.StationManageActivity;
import com.draletro.cn.adapter.worktable.StarAdapter;
import com.draletro.cn.bean.SearchStaff;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.data.UserData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding staff (search by phone, invite) and removing them, picking staff for another screen, ordering the stars. */
public class StaffTest extends AppTest {
    /**
     * A successful `searchUsers` reply for user 777, Dan. It is also parsed through `Found` to
     * build the intent for the friend request test.
     */
    private static final String FOUND = "{\"status\":\"success\",\"data\":{\"uid\":\"777\",\"nickname\":\"Dan\",\"sex\":\"1\"}}";

    /**
     * The seller id "4" is what the invite screen receives and sends as `sid`, and what the star
     * list sends.
     */
    @Before
    public void shop() {
        signIn("9", "tok", "13800000000");
        UserData.getInstance().setSellerid("4");
    }

    /**
     * The search runs on the Enter key, so both the down and up events are sent after the text is
     * set.
     */
    private static void search(Activity screen, String text) {
        EditText field = screen.findViewById(R.id.et_search);
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * The phone search opens `StaffListActivity` in a search mode. A failed search stays put, and
     * a found user leads on to the invite screen.
     */
    @Test
    public void searchesAUserByPhoneAndInvitesThem() throws Exception {
        StaffAddActivity add = AppRun.start(StaffAddActivity.class, new Intent());
        Rows.click(add, R.id.value_tel_search);
        ActivityController<StaffListActivity> searching = Robolectric.buildActivity(StaffListActivity.class, AppRun.nextStarted()).setup();
        try {
            StaffListActivity screen = searching.get();
            // The search mode is recognised by the `search_staff` string shown on the list.
            assertTrue(AppRun.texts(screen).contains(screen.getString(R.string.search_staff)));
            server.setReply("searchUsers", "{\"status\":\"error\",\"error\":\"No such user\"}");
            search(screen, "13900000000");
            AppRun.waitFor(() -> "No such user".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("13900000000", server.last("searchUsers").fields.get("value"));
            // An error reply shows the server's message as a toast. Only the one search request
            // was sent, and no screen is started.
            assertEquals(1, server.requests().size());
            assertNull(AppRun.nextStarted());

            server.setReply("searchUsers", FOUND);
            search(screen, "13900000001");
            // A found user closes the search and starts the invite screen, passing the seller id
            // as `id`.
            AppRun.waitFor(screen::isFinishing);
            Intent invite = AppRun.nextStarted();
            assertEquals("4", invite.getStringExtra("id"));
            StaffInviteActivity inviting = (StaffInviteActivity) AppRun.start(invite);
            // The invite screen shows the nickname, the uid and the `req_add_seller` text.
            assertTrue(AppRun.texts(inviting).containsAll(Arrays.asList("Dan", "777", inviting.getString(R.string.req_add_seller))));

            server.setReply("inviteStaff", "{\"status\":\"success\",\"data\":\"sent\"}");
            Rows.click(inviting, R.id.tv_invite_seller);
            // After a sent invite the button reads `wait_yz` and stays disabled, with the seller
            // as `sid` and the uid as `user_id`.
            AppRun.waitFor(() -> AppRun.texts(inviting).contains(inviting.getString(R.string.wait_yz)));
            assertEquals("4", server.last("inviteStaff").fields.get("sid"));
            assertEquals("777", server.last("inviteStaff").fields.get("user_id"));
            assertFalse(inviting.findViewById(R.id.tv_invite_seller).isEnabled());
        } finally {
            searching.destroy();
        }
    }

    @Test
    public void aFoundUserCanBeAskedToBeAFriend() {
        // Passing "addfriends" as `id` makes the same invite screen send a friend request instead
        // of a staff invite.
        Intent found = new Intent().putExtra("data", new Gson().fromJson(FOUND, Found.class).data).putExtra("id", "addfriends");
        StaffInviteActivity inviting = AppRun.start(StaffInviteActivity.class, found);
        server.setReply("sendFriendsApply", "{\"status\":\"success\",\"data\":\"sent\"}");
        Rows.click(inviting, R.id.tv_invite_seller);
        AppRun.waitFor(() -> AppRun.texts(inviting).contains(inviting.getString(R.string.wait_yz)));
        // The friend request sends the uid as `fid`, and no `inviteStaff` call is made.
        assertEquals("777", server.last("sendFriendsApply").fields.get("fid"));
        assertNull(server.last("inviteStaff"));
    }

    /**
     * Matches the shape of the search reply so Gson can pull out its `data` object.
     */
    static class Found {
        SearchStaff data;
    }

    @Test
    public void picksStaffOfAPositionUpToTheLimitForTheCallingScreen() {
        // With the level set to "2", a third tick is refused with a toast, as the steps below
        // show.
        UserData.getInstance().setBonus_level("2");
        // Adds Eve (14) after the last staff entry of the last position in `StationTest.STATIONS`,
        // so the picker's rows are Bob, Cat and Eve.
        server.setReply("getStaffList", StationTest.STATIONS.replace("]}]}",
                ",{\"id\":14,\"name\":\"Eve\",\"true_name\":\"Eve\",\"job_num\":\"9\"}]}]}"));
        // Bob is already chosen by the calling screen. Passing him as `data1` makes his row start
        // ticked.
        List<StaffInfo> attached = new ArrayList<>(Arrays.asList(new Gson().fromJson("{\"id\":12,\"true_name\":\"Bob\"}", StaffInfo.class)));
        StationManageActivity positions = AppRun.start(StationManageActivity.class,
                new Intent().putExtra("data", "select").putExtra("data1", (Serializable) attached));
        // The position rows are shown once the "Boss" row text, formatted with `tv_job`, appears.
        AppRun.waitFor(() -> AppRun.texts(positions).contains(positions.getString(R.string.tv_job, "Boss", "1")));
        Rows.row(positions, 1).performClick();
        Intent pick = AppRun.nextStarted();
        // The "select" mode the positions screen was opened with is passed on to the staff list as
        // `data2`.
        assertEquals("select", pick.getStringExtra("data2"));

        List<Object> posted = new ArrayList<>();
        // The picker hands its choice back by posting it under `SELSTAFF`, so this listener
        // collects what was posted.
        NotificationListener caller = n -> posted.add(n.object);
        NotificationCenter.defaultCenter.addListener(NotificationKey.SELSTAFF, caller);
        ActivityController<StaffListActivity> picking = Robolectric.buildActivity(StaffListActivity.class, pick).setup();
        try {
            StaffListActivity screen = picking.get();
            assertTrue(Rows.texts(screen).contains(screen.getString(R.string.tv_job_info, "Stylist", "7")));
            assertTrue(Rows.row(screen, 0).findViewById(R.id.tv_sel).isSelected());
            Rows.row(screen, 1).performClick();
            Rows.row(screen, 2).performClick();
            // Bob and Cat make two picks, so ticking Eve is refused with the `ts_chaochu` toast.
            assertEquals(screen.getString(R.string.ts_chaochu), ShadowToast.getTextOfLatestToast());

            Rows.click(screen, R.id.tv_seled);
            List<?> picked = (List<?>) posted.get(0);
            // The posted list keeps Bob first, then Cat, and leaves Eve out.
            assertEquals(2, picked.size());
            assertEquals(12, ((StaffInfo) picked.get(0)).getId());
            assertEquals(13, ((StaffInfo) picked.get(1)).getId());
            assertTrue(screen.isFinishing());
            // Confirming closes both the picker and the positions screen that opened it.
            assertTrue(positions.isFinishing());
        } finally {
            // Removed so the listener does not collect posts from later tests.
            NotificationCenter.defaultCenter.removeListener(caller);
            picking.destroy();
        }
    }

    @Test
    public void atTheLimitATickedRowCanBeUntickedForAnother() {
        UserData.getInstance().setBonus_level("2");
        // The third staff member is "Bo", whose name is contained in "Bob".
        server.setReply("getStaffList", StationTest.STATIONS.replace("]}]}",
                ",{\"id\":14,\"name\":\"Bo\",\"true_name\":\"Bo\",\"job_num\":\"9\"}]}]}"));
        List<StaffInfo> attached = new ArrayList<>(Arrays.asList(new Gson().fromJson("{\"id\":12,\"true_name\":\"Bob\"}", StaffInfo.class)));
        StationManageActivity positions = AppRun.start(StationManageActivity.class,
                new Intent().putExtra("data", "select").putExtra("data1", (Serializable) attached));
        AppRun.waitFor(() -> AppRun.texts(positions).contains(positions.getString(R.string.tv_job, "Boss", "1")));
        Rows.row(positions, 1).performClick();

        List<Object> posted = new ArrayList<>();
        NotificationListener caller = n -> posted.add(n.object);
        NotificationCenter.defaultCenter.addListener(NotificationKey.SELSTAFF, caller);
        ActivityController<StaffListActivity> picking = Robolectric.buildActivity(StaffListActivity.class, AppRun.nextStarted()).setup();
        try {
            StaffListActivity screen = picking.get();
            // Ticks Cat, which reaches the limit of two together with Bob.
            Rows.row(screen, 1).performClick();
            // Two are picked, the limit: Cat is unticked again, and Bo, a name within Bob's, is picked.
            Rows.row(screen, 1).performClick();
            assertFalse(Rows.row(screen, 1).findViewById(R.id.tv_sel).isSelected());
            Rows.row(screen, 2).performClick();
            assertTrue(Rows.row(screen, 2).findViewById(R.id.tv_sel).isSelected());

            Rows.click(screen, R.id.tv_seled);
            List<?> picked = (List<?>) posted.get(0);
            assertEquals(2, picked.size());
            assertEquals(12, ((StaffInfo) picked.get(0)).getId());
            // Bo (14) is posted and Bob (12) is kept, so the rows are told apart by id even though
            // the names overlap.
            assertEquals(14, ((StaffInfo) picked.get(1)).getId());
        } finally {
            NotificationCenter.defaultCenter.removeListener(caller);
            picking.destroy();
        }
    }

    /**
     * In "jump" mode the positions screen opens the staff list for deleting, not picking.
     */
    @Test
    public void aDeletedStaffRowIsRemovedOnTheServerAndFromTheList() {
        server.setReply("getStaffList", StationTest.STATIONS);
        StationManageActivity positions = AppRun.start(StationManageActivity.class, new Intent().putExtra("data", "jump"));
        AppRun.waitFor(() -> AppRun.texts(positions).contains(positions.getString(R.string.tv_job, "Boss", "1")));
        Rows.row(positions, 1).performClick();
        ActivityController<StaffListActivity> list = Robolectric.buildActivity(StaffListActivity.class, AppRun.nextStarted()).setup();
        try {
            StaffListActivity screen = list.get();
            server.setReply("removeStaff", "{\"status\":\"success\",\"data\":\"gone\"}");
            // Row 1 is Cat. Her delete button asks for confirmation in a dialog.
            Rows.row(screen, 1).findViewById(R.id.right_del).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppRun.waitFor(() -> !AppRun.texts(screen).contains("Cat"));
            assertEquals("13", server.last("removeStaff").fields.get("id"));
            // Only the deleted row leaves the list.
            assertTrue(Rows.texts(screen).contains("Bob"));
        } finally {
            list.destroy();
        }
    }

    @Test
    public void ordersTheStarStaff() {
        // Rows start in the order Ann (3), Bob (7), Cat (5).
        server.setReply("getSellerStaffList", "{\"status\":\"success\",\"data\":[{\"id\":3,\"name\":\"Ann\"},"
                + "{\"id\":7,\"name\":\"Bob\"},{\"id\":5,\"name\":\"Cat\"}]}");
        server.setReply("staffSortHandle", "{\"status\":\"success\",\"data\":{\"tips\":\"Saved\"}}");
        SetStarListActivity stars = AppRun.start(SetStarListActivity.class, new Intent());
        AppRun.waitFor(() -> AppRun.texts(stars).contains("Ann"));
        assertTrue(Rows.texts(stars).containsAll(Arrays.asList("Ann", "Bob", "Cat")));
        // The star list is fetched for the seller set in `shop`.
        assertEquals("4", server.last("getSellerStaffList").fields.get("sid"));

        RecyclerView rows = stars.findViewById(R.id.recycler_view);
        // What a drag does: the touch helper moves the row in the adapter.
        ((StarAdapter) rows.getAdapter()).onMove(0, 2);
        // Lets the list rebind after the move before its rows are read.
        AppRun.idle(500);
        // The number on row 0 reads "0" after the move.
        assertEquals("0", ((TextView) Rows.row(rows, 0).findViewById(R.id.tv_num)).getText().toString());
        stars.findViewById(R.id.tv_save).performClick();
        // The success toast shows the `tips` text from the save reply.
        AppRun.waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", server.last("staffSortHandle").fields.get("sid"));
        // "[5,7,3]" shows that the rows at 0 and 2 traded places: Ann and Cat swap, and Bob stays
        // in the middle.
        assertEquals("[5,7,3]", server.last("staffSortHandle").fields.get("sort"));
    }
}
