/*
 * Robolectric tests of the position management screen, driven against the stub `server`. Before
 * each test, the setup signs in, sets seller id "4", stubs `getStaffList` with `STATIONS`, opens
 * the screen and waits until the list has loaded. Each test then clicks rows, swipe buttons or the
 * `PopUtils` input pop-up. It checks what `server` recorded through `last(method).fields` and
 * `requests()`, and what the screen shows or starts. `popUp` reads the shared `PopUtils.pop`, so
 * it only works after a click has opened that pop-up.
 */
package com.draletro.cn.staff;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.staff.StaffDetailActivity;
import com.draletro.cn.activity.staff.StaffListActivity;
import com.draletro.cn.activity.staff.StationManageActivity;
import com.draletro.cn.adapter.staff.StationManageAdapter;
import com.draletro.cn.bean.StationList;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.PopUtils;
import com.aitsuki.swipe.SwipeItemLayout;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Positions of the shop (WorkTable → StationManage): list, add, rename, delete, open one. */
public class StationTest extends AppTest {
    /**
     * Two positions: Boss (id 1) with one staff member, and Stylist (id 2) with Bob (id 12,
     * job_num "7") and Cat (id 13). The tests expect the `tv_job` row text to be formatted from a
     * position's name and its member count, for example ("Boss", "1") and ("Stylist", "2").
     */
    static final String STATIONS = "{\"status\":\"success\",\"data\":["
            + "{\"id\":1,\"name\":\"Boss\",\"list\":[{\"id\":11,\"name\":\"Ann\",\"true_name\":\"Ann\",\"job_num\":\"1\"}]},"
            + "{\"id\":2,\"name\":\"Stylist\",\"list\":[{\"id\":12,\"name\":\"Bob\",\"true_name\":\"Bob\",\"job_num\":\"7\"},"
            + "{\"id\":13,\"name\":\"Cat\",\"true_name\":\"Cat\",\"job_num\":\"8\"}]}]}";

    /**
     * Opened in `openPositions` with the "jump" extra; every test except the swipe test works on
     * this instance.
     */
    private StationManageActivity screen;

    @Before
    public void openPositions() {
        signIn("9", "tok", "13800000000");
        // This seller id comes back as the "sid" field of the list and add requests.
        UserData.getInstance().setSellerid("4");
        server.setReply("getStaffList", STATIONS);
        screen = AppRun.start(StationManageActivity.class, new Intent().putExtra("data", "jump"));
        // Waiting for the Boss row means every test starts with the list loaded, so row 0 is Boss
        // and row 1 is Stylist.
        AppRun.waitFor(() -> AppRun.texts(screen).contains(screen.getString(R.string.tv_job, "Boss", "1")));
    }

    /** Types into the open input pop-up, confirms it and returns the fields sent, if any. */
    private Map<String, String> popUp(String text, String method) {
        ((EditText) PopUtils.pop.getContentView().findViewById(R.id.et_input)).setText(text);
        // Confirming the pop-up is what sends the request, if the input is accepted.
        PopUtils.pop.getContentView().findViewById(R.id.positive).performClick();
        // Empty input is expected to send nothing, so waiting for a request would never succeed;
        // the wait only happens when a request should follow.
        if (!text.isEmpty()) {
            AppRun.waitFor(() -> server.last(method) != null);
        }
        // Returns null when `method` has no recorded request, which lets callers use `assertNull`
        // for a refused input.
        return server.last(method) == null ? null : server.last(method).fields;
    }

    @Test
    public void listsThePositionsAndAddsOne() {
        // The list request sends the seller id as "sid" and "-1" as "id".
        assertEquals("4", server.last("getStaffList").fields.get("sid"));
        assertEquals("-1", server.last("getStaffList").fields.get("id"));
        assertTrue(Rows.texts(screen).containsAll(Arrays.asList(screen.getString(R.string.tv_job, "Boss", "1"),
                screen.getString(R.string.tv_job, "Stylist", "2"))));

        server.setReply("addJob", "{\"status\":\"success\",\"data\":\"added\"}");
        // Row 2 is the one after the two positions, and clicking it opens the add pop-up.
        Rows.row(screen, 2).performClick();
        // An empty name sends no `addJob` request and shows the `stationnull` toast instead.
        assertNull(popUp("", "addJob"));
        assertEquals(screen.getString(R.string.stationnull), ShadowToast.getTextOfLatestToast());

        Rows.row(screen, 2).performClick();
        Map<String, String> sent = popUp("Nail", "addJob");
        assertEquals("4", sent.get("sid"));
        assertEquals("Nail", sent.get("name"));
        // After a successful add the screen reloads the list, so the third request (index 2)
        // follows the initial `getStaffList` and the `addJob`.
        AppRun.waitFor(() -> server.requests().size() == 3);
        assertEquals("getStaffList", server.requests().get(2).method);
    }

    @Test
    public void renamesAndDeletesAPosition() {
        server.setReply("editJob", "{\"status\":\"success\",\"data\":\"saved\"}");
        // `right_edit` sits in Stylist's swipe row, so the edit request carries id "2".
        Rows.row(screen, 1).findViewById(R.id.right_edit).performClick();
        Map<String, String> sent = popUp("Colourist", "editJob");
        assertEquals("2", sent.get("id"));
        assertEquals("Colourist", sent.get("name"));

        server.setReply("removeJob", "{\"status\":\"success\",\"data\":\"gone\"}");
        Rows.row(screen, 1).findViewById(R.id.right_del).performClick();
        // Deleting asks for confirmation first; `removeJob` is only sent after the positive
        // button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> server.last("removeJob") != null);
        assertEquals("2", server.last("removeJob").fields.get("id"));
        // The toast shows the reply's "data" string.
        AppRun.waitFor(() -> ShadowToast.showedToast("gone"));
    }

    @Test
    public void theLastPositionTakesTheAddRowAwayAndTheFirstBringsIt() {
        StationManageAdapter adapter = (StationManageAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
        // A one-element counter from `AppRun` for the adapter; it reads 0 after both positions are
        // deleted and 2 after one is added back at index 0.
        int[] told = AppRun.toldCount(adapter);
        StationList boss = adapter.getList().get(0);
        adapter.delete(0);
        adapter.delete(0);
        // Gives the adapter time to act on the deletes before the counter is read.
        AppRun.idle(500);
        assertEquals(0, told[0]);
        adapter.add(boss, 0);
        AppRun.idle(500);
        assertEquals(2, told[0]);
    }

    @Test
    public void aRowScrolledIntoTheFirstRowsHolderCanBeSwiped() {
        // Builds 30 positions with ids 0 to 29 and empty staff lists, enough that scrolling
        // recycles the first row's view.
        StringBuilder many = new StringBuilder("{\"status\":\"success\",\"data\":[{\"id\":0,\"name\":\"P\",\"list\":[]}");
        for (int i = 1; i < 30; i++) {
            many.append(",{\"id\":").append(i).append(",\"name\":\"P").append(i).append("\",\"list\":[]}");
        }
        server.setReply("getStaffList", many + "]}");
        StationManageActivity big = AppRun.start(StationManageActivity.class, new Intent().putExtra("data", "jump"));
        RecyclerView rows = big.findViewById(R.id.recycler_view);
        // 31 items: the 30 positions plus the add row.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 31);
        View first = Rows.row(rows, 0);
        // Scrolls one row height at a time, at most 30 steps, until the view that first showed
        // position 0 is rebound to a later position.
        for (int i = 0; i < 30 && rows.getChildAdapterPosition(first) < 1; i++) {
            rows.scrollBy(0, first.getHeight());
            AppRun.idle(50);
        }
        // Confirms the view was reused for another position before the swipe is tried on it.
        assertTrue(rows.getChildAdapterPosition(first) > 0);
        SwipeItemLayout row = first.findViewById(R.id.swipe_layout);
        float y = row.getHeight() / 2f;
        // A synthetic right-to-left drag: down 10 px from the right edge, moves 50 px left, then
        // to x = 10, then up, with events 20 ms apart at the row's vertical middle.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {row.getWidth() - 10, row.getWidth() - 60, 10, 10};
        for (int i = 0; i < actions.length; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], xs[i], y, 0));
        }
        // The reused row must still open on a swipe.
        assertTrue(row.isOpen());
    }

    @Test
    public void opensAPositionsStaffAndThenOneRecord() {
        // Row 1 is Stylist, so the staff list shows Bob and Cat.
        Rows.row(screen, 1).performClick();
        Intent staff = AppRun.nextStarted();
        assertEquals(StaffListActivity.class.getName(), staff.getComponent().getClassName());
        // Built from the started intent and destroyed in `finally`, so a failed assertion does not
        // leave it running.
        ActivityController<StaffListActivity> list = Robolectric.buildActivity(StaffListActivity.class, staff).setup();
        try {
            assertTrue(AppRun.texts(list.get()).contains("Stylist"));
            // Bob's row shows `tv_job_info` formatted from the position name and his job_num "7".
            assertTrue(Rows.texts(list.get()).containsAll(Arrays.asList("Bob", screen.getString(R.string.tv_job_info, "Stylist", "7"), "Cat")));

            // Row 1 of the staff list is Cat, whose StaffInfo with id 13 is passed to the detail
            // screen.
            Rows.row(list.get(), 1).performClick();
            Intent detail = AppRun.nextStarted();
            assertEquals(StaffDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(13, ((StaffInfo) detail.getSerializableExtra("data")).getId());
        } finally {
            list.destroy();
        }
    }
}
