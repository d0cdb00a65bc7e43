/*
 * Tests the work-table tab of MainActivity as staff 9 of shop 5. Posting the WORKTABLE
 * notification makes the tab ask getConsoleInfo for its shop. The reply's head and menu items fill
 * grids, and each item id decides which screen a tap starts. The staff "开单" entry goes through a
 * prompt offering the technician picker or the service screen. An error reply is shown as a toast.
 * Screens already destroyed start nothing when payment or staff-pick notifications come later.
 */
package com.draletro.cn.worktable;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.draletro.cn.AppRun;
import com.draletro.cn.MainActivity;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.WorkOrdersActivity;
import com.draletro.cn.activity.worktable.opencard.OCOrderPayActivity;
import com.draletro.cn.activity.worktable.openorder.OODispatchActivity;
import com.draletro.cn.activity.worktable.openorder.OOSelectArtificerActivity;
import com.draletro.cn.activity.worktable.openorder.OpenOrderActivity;
import com.draletro.cn.activity.worktable.workorder.ReserveOrderActivity;
import com.draletro.cn.activity.worktable.workorder.ServiceDetailActivity;
import com.draletro.cn.bean.CustomerInfo;
import com.draletro.cn.bean.OrdersDetails;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.worktable.WorkTableFragment;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The work-table tab: its menu comes from getConsoleInfo, and each entry starts its screen. */
public class WorkTableTest extends StaffTest {

    /**
     * Finds the tab among MainActivity's fragments and fails the test if it is not there.
     */
    private static Fragment tab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkTableFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no work table");
    }

    @Test
    public void consoleMenuIsShownAndItsEntriesOpenTheirScreens() throws Exception {
        // One head item and one menu group with three items; the taps below go by their positions
        // 0, 1 and 2 in this order.
        server.setReply("getConsoleInfo", "{\"status\":\"success\",\"data\":{\"staff\":\"9\",\"boos\":\"1\",\"job\":\"2\","
                + "\"head\":[{\"item_id\":1013,\"item\":\"开单\"}],"
                + "\"menu\":[{\"title\":\"门店\",\"itemList\":[{\"item_id\":1010,\"item\":\"员工服务明细\"},"
                + "{\"item_id\":1017,\"item\":\"预约订单\"},{\"item_id\":-102,\"item\":\"开单\"}]}]}}");
        MainActivity main = AppRun.start(MainActivity.class, new Intent());
        // The tab loads its menu only after this notification, so the reply is queued before it.
        NotificationCenter.defaultCenter.postNotification(NotificationKey.WORKTABLE);
        AppRun.waitFor(() -> AppRun.texts(main).contains("预约订单"));

        // sid is the shop id StaffTest saved.
        assertEquals("5", server.last("getConsoleInfo").fields.get("sid"));
        assertTrue(AppRun.texts(main).containsAll(java.util.Arrays.asList("开单", "门店", "员工服务明细")));
        // The reply's staff field is also 9, so the signed-in staff id is unchanged after the
        // reply.
        assertEquals("9", UserData.getInstance().getStaffid());

        View table = tab(main).getView();
        // The menu grid sits in the first row of the tab's list, the row for the reply's only
        // group.
        GridView menu = (GridView) ((RecyclerView) table.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.gridView);
        // Item 1010 opens the order list, passing the request method as its "data" extra.
        menu.performItemClick(null, 0, 0);
        Intent orders = AppRun.nextStarted();
        assertEquals(WorkOrdersActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("Work.sellerList", orders.getStringExtra("data"));
        // Item 1017 opens the reservation screen.
        menu.performItemClick(null, 1, 1);
        assertEquals(ReserveOrderActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        GridView head = table.findViewById(R.id.ll_aboudcard).findViewById(R.id.gridView);
        // The head grid's 1013 item opens the open-order screen.
        head.performItemClick(null, 0, 0);
        assertEquals(OpenOrderActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // Staff "开单": the order prompt offers the technician picker or the service screen.
        menu.performItemClick(null, 2, 2);
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(prompt.findViewById(R.id.noappoint));
        Intent picker = AppRun.nextStarted();
        assertEquals(OOSelectArtificerActivity.class.getName(), picker.getComponent().getClassName());
        // Started from the menu, the picker gets an empty order id.
        assertEquals("", picker.getStringExtra("oid"));
        // The first prompt was used up, so the entry is tapped again for a new one.
        menu.performItemClick(null, 2, 2);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.appoint));
        Intent service = AppRun.nextStarted();
        assertEquals(ServiceDetailActivity.class.getName(), service.getComponent().getClassName());
        // Starting the intent checks the service screen can be built from what the prompt passed.
        AppRun.start(service);
    }

    @Test
    public void aConsoleErrorIsShownAsAToast() {
        // The error text from the reply is what the toast shows.
        server.setReply("getConsoleInfo", "{\"status\":\"error\",\"error\":\"店铺已关闭\"}");
        MainActivity main = AppRun.start(MainActivity.class, new Intent());
        NotificationCenter.defaultCenter.postNotification(NotificationKey.WORKTABLE);
        AppRun.waitFor(() -> "店铺已关闭".equals(toast()));
        // tv_worktableormy stays visible when the menu could not be loaded.
        assertEquals(View.VISIBLE, tab(main).getView().findViewById(R.id.tv_worktableormy).getVisibility());
    }

    @Test
    public void closedScreensIgnoreLaterPaymentsAndStaffPicks() {
        Intent list = new Intent().putExtra("data", "Work.sellerList");
        // Each screen is set up and then destroyed before any notification is posted.
        Robolectric.buildActivity(WorkOrdersActivity.class, list).setup().destroy();
        OrdersDetails order = new OrdersDetails();
        order.order_no = "C900";
        Robolectric.buildActivity(OCOrderPayActivity.class, new Intent().putExtra("data", order)).setup().destroy();
        // Parsed with Gson so the customer carries just user_id 31.
        CustomerInfo customer = new Gson().fromJson("{\"user_id\":\"31\"}", CustomerInfo.class);
        Robolectric.buildActivity(OODispatchActivity.class, new Intent().putExtra("data", customer)).setup().destroy();

        // A payment made later, and staff picked later for a card's sale, reach no closed screen.
        NotificationCenter.defaultCenter.postNotification(NotificationKey.PAYSUCCESS, 200);
        NotificationCenter.defaultCenter.postNotification(NotificationKey.SELSTAFF, Collections.singletonList(new StaffInfo()));
        // No started intent means none of the destroyed screens reacted by opening another.
        assertNull(AppRun.nextStarted());
    }
}
