/*
 * Tests service management against the test server. openHair() answers getSellerService with two
 * categories: "Hair", holding Wash (31) and Cut (32), and an empty "Nails". It opens the screen
 * and returns the page for category 3. The tests add a service through the popup form, edit one,
 * delete after a drag, and delete down to an empty list. One test also counts the adapter's
 * reported items. Every expected id and row count comes from that one reply.
 */
package com.draletro.cn.catalog;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.project.ServiceManageActivity;
import com.draletro.cn.adapter.worktable.ServiceItemAdapter;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.worktable.ServiceManageFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service catalogue by category, adding a service to a category and renaming one. */
public class ServiceTest extends AppTest {

    /** Opens service management from the work table and returns the page of the "Hair" category. */
    private ServiceManageFragment openHair() {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        server.setReply("getSellerService", "{\"status\":\"success\",\"data\":[{\"id\":3,\"name\":\"Hair\",\"list\":["
                + "{\"id\":\"31\",\"name\":\"Wash\"},{\"id\":\"32\",\"name\":\"Cut\",\"sort\":\"2\",\"price\":\"30\",\"time\":\"45\"}]},"
                + "{\"id\":4,\"name\":\"Nails\",\"list\":[]}]}");
        ServiceManageActivity manage = AppRun.start(ServiceManageActivity.class, new Intent());
        ViewPager pages = manage.findViewById(R.id.vp_viewpager);
        // Two pages means both categories arrived; the sid field shows the seller id was sent.
        AppRun.waitFor(() -> pages.getAdapter().getCount() == 2);
        assertEquals("5", server.last("getSellerService").fields.get("sid"));
        AppRun.idle(100);
        // The page is chosen by its argument id 3, not by its tab position.
        ServiceManageFragment hair = null;
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceManageFragment
                    && ((SellerService) f.getArguments().getSerializable("service")).getId() == 3) {
                hair = (ServiceManageFragment) f;
            }
        }
        return hair;
    }

    @Test
    public void servicesListAndANewOneIsAdded() throws Exception {
        ServiceManageFragment hair = openHair();
        RecyclerView rows = hair.getView().findViewById(R.id.recycler_view);
        // Two services give 3 rows: the list carries one add row next to the services.
        assertEquals(3, rows.getAdapter().getItemCount());

        hair.getView().findViewById(R.id.tv_create_sta).performClick();
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming with an empty name shows the servicenull toast and sends no operService
        // request.
        form.findViewById(R.id.positive).performClick();
        assertEquals(hair.getString(R.string.servicenull), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("operService"));

        Thread.sleep(300);
        hair.getView().findViewById(R.id.tv_create_sta).performClick();
        form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) form.findViewById(R.id.et_service_name)).setText("Dye");
        // The reply gives the new service id 33; the list grows to 4 rows (three services plus the
        // add row), and cid "3" is the Hair category.
        server.setReply("operService", "{\"status\":\"success\",\"data\":{\"result\":{\"id\":\"33\",\"name\":\"Dye\"}}}");
        form.findViewById(R.id.positive).performClick();
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("3", server.last("operService").fields.get("cid"));
        assertTrue(server.last("operService").fields.get("value").contains("\"name\":\"Dye\""));
    }

    @Test
    public void renamingAServiceOpensWithItsNamePriceAndTimeAndSendsThemBack() {
        ServiceManageFragment hair = openHair();
        RecyclerView rows = hair.getView().findViewById(R.id.recycler_view);
        // Row 1 is Cut, the only service whose reply has sort, price and time, so the form opens
        // with all of them filled.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.right_edit).performClick();
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Arrays.asList(hair.getString(R.string.edit_sermodle), "Cut", "30", "45"), Arrays.asList(text(form, R.id.tv_title),
                text(form, R.id.et_service_name), text(form, R.id.et_service_previce), text(form, R.id.et_servicetime)));
        ((EditText) form.findViewById(R.id.et_service_name)).setText("Trim");
        server.setReply("operService", "{\"status\":\"success\",\"data\":{\"result\":{\"id\":\"32\",\"name\":\"Trim\"}}}");
        form.findViewById(R.id.positive).performClick();
        AppRun.waitFor(() -> server.last("operService") != null);
        assertEquals("update", server.last("operService").fields.get("type"));
        // The value field is a JSON ServiceItem; decoding it shows the new name with the untouched
        // id 32, sort 2, price 30 and time 45 sent back.
        SellerService.ServiceItem sent = new Gson().fromJson(server.last("operService").fields.get("value"), SellerService.ServiceItem.class);
        assertEquals(Arrays.asList("32", "Trim", "2", "30", "45"),
                Arrays.asList(sent.getId(), sent.getName(), sent.getSort(), sent.getPrice(), sent.getTime()));
    }

    @Test
    public void deletingAfterADragRemovesTheServiceDeleted() {
        ServiceManageFragment hair = openHair();
        RecyclerView rows = hair.getView().findViewById(R.id.recycler_view);
        ServiceItemAdapter adapter = (ServiceItemAdapter) rows.getAdapter();
        // Moving row 0 to 1 puts Cut first, so deleting row 0 must send id 32 and leave Wash. This
        // checks that the deletion follows the moved order, not the original one.
        adapter.onMove(0, 1);
        AppRun.idle(500);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_del).performClick();
        // The reply is set after the delete click because the request only goes out when the
        // dialog's positive button is pressed.
        server.setReply("operService", "{\"status\":\"success\",\"data\":{}}");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> adapter.getItemCount() == 2);
        assertTrue(server.last("operService").fields.get("value").contains("\"id\":\"32\""));
        assertEquals("Wash", adapter.getList().get(0).getName());
    }

    @Test
    public void deletingTheLastServiceLeavesNoRow() {
        ServiceManageFragment hair = openHair();
        RecyclerView rows = hair.getView().findViewById(R.id.recycler_view);
        server.setReply("operService", "{\"status\":\"success\",\"data\":{}}");
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The first deletion drops the count from 3 to 2 (one service plus the add row).
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        AppRun.idle(500);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the last service goes, the count is 0, so the add row goes too, and ll_has is
        // shown.
        AppRun.waitFor(() -> hair.getView().findViewById(R.id.ll_has).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void theAddRowComesWithTheFirstServiceAndGoesWithTheLastAsReported() {
        ServiceItemAdapter adapter = (ServiceItemAdapter) ((RecyclerView) openHair().getView().findViewById(R.id.recycler_view)).getAdapter();
        // told[0] is the count AppRun.toldCount tracks for this adapter. The asserts expect 0 once
        // both services are gone, 2 after one is added (the service plus the add row), and 0 again
        // after it is removed.
        int[] told = AppRun.toldCount(adapter);
        adapter.delete(0);
        adapter.onSwipe(0);
        assertEquals(0, told[0]);
        adapter.add(new SellerService.ServiceItem(), 0);
        assertEquals(2, told[0]);
        adapter.delete(0);
        assertEquals(0, told[0]);
    }

    private static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
