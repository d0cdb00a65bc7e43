/*
 * Drives the staff record screens end to end against the canned server and checks both what they
 * show and the form fields they send. Each test opens a detail screen with only an id, waits for
 * the loaded record, and then works it as a user would. Pickers are started by hand from the
 * intent the detail asked for, and their results are handed back. `server` replies must be set
 * before the screen that sends the call is started.
 */
package com.draletro.cn.staff;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.power.PowerListActivity;
import com.draletro.cn.activity.staff.StaffDetailActivity;
import com.draletro.cn.activity.staff.StaffDetailSysActivity;
import com.draletro.cn.activity.staff.StaffListActivity;
import com.draletro.cn.activity.staff.StationSelActivity;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.bean.StationList;
import com.draletro.cn.bean.SysNotice;
import com.draletro.cn.data.UserData;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One staff record: shown, job and rights picked, saved, deleted; also opened from a notice. */
public class StaffDetailTest extends AppTest {
    /**
     * The `getStaffInfo` reply. Job 2 with job number 8 and rights 3 and 5 are the values a save
     * sends back when nothing is picked.
     */
    private static final String RECORD = "{\"status\":\"success\",\"data\":{\"id\":13,\"name\":\"Cat\",\"mobile\":\"13812345678\","
            + "\"job\":\"2\",\"job_name\":\"Stylist\",\"job_num\":\"8\",\"rights_id\":\"3,5\",\"rights_name\":\"Cash/Cards\",\"seller_id\":\"4\"}}";
    /**
     * A success reply shared by `editStaff` and `removeStaff`.
     */
    private static final String OK = "{\"status\":\"success\",\"data\":\"done\"}";

    /**
     * The seller id set here is what a save sends as `sid`. Every screen opened in these tests
     * loads record 13 from the `getStaffInfo` reply.
     */
    @Before
    public void shop() {
        signIn("9", "tok", "13800000000");
        UserData.getInstance().setSellerid("4");
        server.setReply("getStaffInfo", RECORD);
    }

    /**
     * Builds a `StaffInfo` that holds only an id, so any name or job seen on screen must have come
     * from the server reply.
     */
    private static StaffInfo staff(int id) {
        return new Gson().fromJson("{\"id\":" + id + "}", StaffInfo.class);
    }

    /**
     * Waiting for the rights name from `RECORD` proves the reply was bound, not just that the
     * screen started.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = AppRun.start(type, intent);
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Cash/Cards"));
        return screen;
    }

    /** Runs the picker the detail screen started and hands its result back. */
    private Activity pick(Activity detail, String method, String reply, String shown, int... rows) throws Exception {
        // Takes the request the detail made with `startActivityForResult`, so the caller must
        // click the matching control just before this.
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        // Set before the picker starts, because the picker loads its list as it starts.
        server.setReply(method, reply);
        Activity picker = AppRun.start(asked.intent);
        AppRun.waitFor(() -> AppRun.texts(picker).contains(shown));
        // The position picker confirms with `tv_seled`, while the rights picker confirms with
        // `tv_save`.
        int confirm = picker instanceof StationSelActivity ? R.id.tv_seled : R.id.tv_save;
        // A position must be picked first; the rights held already may be saved as they are.
        assertEquals(picker instanceof PowerListActivity, picker.findViewById(confirm).isEnabled());
        // Rows are clicked in the order given, by adapter position. In the rights picker a click
        // toggles a row.
        for (int row : rows) {
            Rows.row(picker, row).performClick();
        }
        assertTrue(picker.findViewById(confirm).isEnabled());
        Rows.click(picker, confirm);
        // Confirming must close the picker.
        assertTrue(picker.isFinishing());
        // Robolectric does not route a finished activity's result by itself, so the picker's code
        // and intent are delivered to the detail here.
        shadowOf(detail).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /**
     * Clicks save and returns the form fields of the `editStaff` request that follows.
     */
    private Map<String, String> save(Activity detail) {
        Rows.click(detail, R.id.tv_save);
        AppRun.waitFor(() -> server.last("editStaff") != null);
        return server.last("editStaff").fields;
    }

    @Test
    public void showsTheRecordAndSavesAPickedJobAndRights() throws Exception {
        server.setReply("editStaff", OK);
        StaffDetailActivity detail = open(StaffDetailActivity.class, new Intent().putExtra("data", staff(13)));
        // The id passed in the intent is the one fetched.
        assertEquals("13", server.last("getStaffInfo").fields.get("id"));
        // The mobile is shown with its middle four digits masked.
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("Cat", "138****5678", "Stylist", "8")));

        Rows.click(detail, R.id.value_station);
        // The first position (the owner's) is not offered.
        Activity stations = pick(detail, "getStaffList", "{\"status\":\"success\",\"data\":[{\"id\":1,\"name\":\"Boss\"},"
                + "{\"id\":2,\"name\":\"Stylist\"},{\"id\":3,\"name\":\"Nails\"}]}", "Nails", 1);
        // Only two of the three positions in the reply are listed, so row 1 is Nails.
        assertEquals(Arrays.asList("Stylist", "Nails"), Rows.texts(stations));
        // Nails has id 3, which is what the save below sends as `job`.
        assertEquals(3, ((StationList) shadowOf(stations).getResultIntent().getSerializableExtra("selList")).id);

        Rows.click(detail, R.id.ll_power);
        // Rights 3 and 5 start ticked. Row 0 (Cash, 3) is unticked and row 2 (Stock, 6) is ticked,
        // which leaves 5 and 6, shown as "Cards/Stock".
        pick(detail, "getRightList", "{\"status\":\"success\",\"data\":[{\"id\":\"3\",\"name\":\"Cash\"},"
                + "{\"id\":\"5\",\"name\":\"Cards\"},{\"id\":\"6\",\"name\":\"Stock\"}]}", "Stock", 0, 2);
        assertTrue(AppRun.texts(detail).contains("Cards/Stock"));

        ((EditText) detail.findViewById(R.id.et_jobnum)).setText("9");
        Map<String, String> sent = save(detail);
        // "4" is the seller id set in `shop`.
        assertEquals("4", sent.get("sid"));
        assertEquals("13", sent.get("id"));
        assertEquals("3", sent.get("job"));
        assertEquals("9", sent.get("job_num"));
        assertEquals("5,6", sent.get("rights_id"));
        // A successful save closes the detail.
        AppRun.waitFor(detail::isFinishing);
    }

    /**
     * With no job number the save is stopped by a toast, and no request is sent.
     */
    @Test
    public void anEmptyJobNumberIsRefusedAndTheLoadedRightsAreKept() {
        server.setReply("editStaff", OK);
        StaffDetailActivity detail = open(StaffDetailActivity.class, new Intent().putExtra("data", staff(13)));
        ((EditText) detail.findViewById(R.id.et_jobnum)).setText("");
        Rows.click(detail, R.id.tv_save);
        assertEquals("请输入工号", ShadowToast.getTextOfLatestToast());
        // Gives any request time to arrive before checking that none did.
        AppRun.idle(200);
        assertNull(server.last("editStaff"));

        ((EditText) detail.findViewById(R.id.et_jobnum)).setText("8");
        // No rights picker was used, so the rights from `RECORD` go back unchanged.
        assertEquals("3,5", save(detail).get("rights_id"));
    }

    @Test
    public void deletingARecordTakesItOffThePositionsList() {
        // The intent the positions screen uses to open its staff list: a position, Stylist, that
        // holds Bob (12) and Cat (13).
        Intent fromStation = new Intent().putExtra("data", "10001").putExtra("data2", "jump")
                .putExtra("data1", new Gson().fromJson("{\"id\":2,\"name\":\"Stylist\",\"list\":[{\"id\":12,\"name\":\"Bob\"},"
                        + "{\"id\":13,\"name\":\"Cat\"}]}", StationList.class));
        // The list is set up before the detail so it is alive when record 13 is removed.
        ActivityController<StaffListActivity> list = Robolectric.buildActivity(StaffListActivity.class, fromStation).setup();
        try {
            server.setReply("removeStaff", OK);
            StaffDetailActivity detail = open(StaffDetailActivity.class, new Intent().putExtra("data", staff(13)));
            // The delete button asks for confirmation in a dialog first.
            Rows.click(detail, R.id.txt_right);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppRun.waitFor(detail::isFinishing);
            assertEquals("13", server.last("removeStaff").fields.get("id"));
            assertTrue(Rows.texts(list.get()).contains("Bob"));
            assertFalse(Rows.texts(list.get()).contains("Cat"));
        } finally {
            // Destroyed in `finally` so the list does not outlive a failed test.
            list.destroy();
        }
    }

    @Test
    public void aRecordFromANoticeSavesItsRightsAndItsDeleteButtonDeletes() {
        server.setReply("editStaff", OK);
        server.setReply("removeStaff", OK);
        // The notice carries the record id in `event_id`, and the screen fetches that id.
        SysNotice notice = new Gson().fromJson("{\"event\":\"10002\",\"event_id\":\"13\"}", SysNotice.class);
        StaffDetailSysActivity detail = open(StaffDetailSysActivity.class, new Intent().putExtra("data", notice));
        assertEquals("13", server.last("getStaffInfo").fields.get("id"));

        // On this screen the delete button sends `removeStaff` with no dialog.
        Rows.click(detail, R.id.txt_right);
        AppRun.waitFor(() -> server.last("removeStaff") != null);
        assertEquals("13", server.last("removeStaff").fields.get("id"));
        // Deleting does not also save.
        assertNull(server.last("editStaff"));
        // The screen can still save afterwards, with the rights from `RECORD`.
        assertEquals("3,5", save(detail).get("rights_id"));
    }
}
