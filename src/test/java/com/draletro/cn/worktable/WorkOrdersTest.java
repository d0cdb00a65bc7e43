/*
 * Runs the work-order screens in Robolectric against the fake shop server from AppTest, signed in
 * as the staff set up by StaffTest. Each test queues a reply with server.setReply before the tap,
 * pull or start that sends the request, then waits with AppRun.waitFor for the screen to show the
 * result. It then reads the request fields the screen sent from server.last. The tests cover the
 * menu's order list and its paging, status filter and reload on return, and the service-record
 * tabs. They also cover finishing a service, which reopens the order's detail screen with a
 * refresh flag set.
 */
package com.draletro.cn.worktable;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.WorkOrdersActivity;
import com.draletro.cn.activity.worktable.openorder.OODOrderDetailsActivity;
import com.draletro.cn.activity.worktable.workorder.ServiceDetailActivity;
import com.draletro.cn.bean.ServeOrderDetail;
import com.draletro.cn.data.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Work orders (menu 1010): the list, its status filter, starting a service, and the service screen. */
public class WorkOrdersTest extends StaffTest {

    /**
     * One order as JSON; service becomes service_status, which the list shows as 待服务 for 0, 服务中
     * for 1 and 服务完成 for 2, as the assertions below rely on.
     */
    private static String order(String id, int service) {
        return "{\"order_id\":\"" + id + "\",\"order_no\":\"NO" + id + "\",\"goods_name\":\"Facial\",\"user_name\":\"Ann\","
                + "\"order_amount\":\"88\",\"service_status\":" + service + ",\"pay_status\":1}";
    }

    /**
     * Wraps orders in a success reply; with no orders the data array is empty, which differs from
     * the null data used to reach the empty view.
     */
    private static String list(String... orders) {
        return "{\"status\":\"success\",\"data\":[" + String.join(",", orders) + "]}";
    }

    /**
     * The reply must be queued first because the screen asks for its list as it starts; "data"
     * carries the request method, as the work-table menu passes it.
     */
    private Activity open() {
        server.setReply("Work.sellerList", list(order("11", 0), order("12", 1)));
        Intent intent = new Intent().putExtra("data", "Work.sellerList");
        Activity orders = AppRun.start(WorkOrdersActivity.class, intent);
        // NO12 is the second row, so seeing it means both rows of the first page are drawn.
        AppRun.waitFor(() -> AppRun.texts(orders).contains("订单号: NO12"));
        return orders;
    }

    @Test
    public void listShowsTheShopsOrdersAndATappedOrderOpensItsDetail() {
        Activity orders = open();
        // seller_id comes from the shop id StaffTest saved, type 0 is the unfiltered list, and
        // page counts from 1.
        Map<String, String> sent = server.last("Work.sellerList").fields;
        assertEquals("5", sent.get("seller_id"));
        assertEquals("0", sent.get("type"));
        assertEquals("1", sent.get("page"));
        assertTrue(AppRun.texts(orders).containsAll(Arrays.asList("订单号: NO11", "待服务", "服务中", "项目: Facial")));

        // The detail reply names staff 9, the signed-in staff.
        server.setReply("Serve.detail", "{\"status\":\"success\",\"data\":{\"order_id\":\"12\",\"staff_id\":\"9\",\"view_type\":\"1\"}}");
        // click clears the tap debounce, so this tap is not dropped after taps in earlier tests.
        click(row(orders, R.id.recycler_view, 1));
        AppRun.waitFor(() -> server.last("Serve.detail") != null);
        assertEquals("12", server.last("Serve.detail").fields.get("order_id"));
        Intent detail = waitStarted();
        assertEquals(OODOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", ((ServeOrderDetail) detail.getSerializableExtra("data")).order_id);
    }

    @Test
    public void startingAServiceSendsThatRowsOrderAndReloadsTheList() {
        Activity orders = open();
        // Both replies are queued before the tap: the start call, then the reloaded list in which
        // order 11 is now in service.
        server.setReply("Serve.orderStart", "{\"status\":\"success\"}");
        server.setReply("Work.sellerList", list(order("11", 1), order("12", 1)));
        row(orders.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_btn_servicestatus).performClick();
        // Waiting for 待服务 to vanish means the reload has been drawn, so orderStart was sent by
        // then.
        AppRun.waitFor(() -> !AppRun.texts(orders).contains("待服务"));
        ShopServer.Request start = server.last("Serve.orderStart");
        assertEquals("11", start.fields.get("order_id"));
        assertEquals("9", start.fields.get("staff_id"));
    }

    @Test
    public void statusFilterAfterLoadingMoreAsksForItsFirstPage() {
        Activity orders = open();
        server.setReply("Work.sellerList", list(order("13", 0)));
        // A negative dy scrolls to the last row and drags up, which loads the next page.
        pull(orders.findViewById(R.id.refreshLayout), -400);
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // Three rows are the two from the first page plus the one appended from page 2.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", server.last("Work.sellerList").fields.get("page"));

        server.setReply("Work.sellerList", list(order("12", 1)));
        // The title opens the status popup; tv_seven picks the filter sent as type 2 and shown as
        // 服务中.
        click(orders.findViewById(R.id.txt_title));
        tapPopup(R.id.tv_seven);
        // One row, not four, shows the filter replaced the list instead of appending to it.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Map<String, String> sent = server.last("Work.sellerList").fields;
        assertEquals("2", sent.get("type"));
        // page goes back to 1 even though two pages were loaded before.
        assertEquals("1", sent.get("page"));
        assertFalse(AppRun.texts(orders).contains("订单号: NO11"));
        assertEquals("服务中", ((TextView) orders.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void aReturnLoadsTheFirstPageAgainAndAFilterWithNoOrdersShowsTheEmptyView() {
        server.setReply("Work.sellerList", list(order("11", 0), order("12", 1)));
        // The controller is kept so the test can pause and resume the same screen below.
        ActivityController<WorkOrdersActivity> screen = Robolectric.buildActivity(WorkOrdersActivity.class,
                new Intent().putExtra("data", "Work.sellerList")).setup();
        Activity orders = screen.get();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> AppRun.texts(orders).contains("订单号: NO12"));
        server.setReply("Work.sellerList", list(order("13", 0)));
        pull(orders.findViewById(R.id.refreshLayout), -400);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Back from an order's screen, the list is loaded again from its first page.
        server.setReply("Work.sellerList", list(order("11", 2)));
        screen.pause().resume();
        // A count of 1 after holding 3 shows the reload replaced the list rather than appending.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", server.last("Work.sellerList").fields.get("page"));
        assertTrue(AppRun.texts(orders).contains("服务完成"));

        // Null data, not an empty array, is what this filter reply carries.
        server.setReply("Work.sellerList", "{\"status\":\"success\",\"data\":null}");
        click(orders.findViewById(R.id.txt_title));
        tapPopup(R.id.tv_seven);
        // ll_has is the empty view; it turns visible once the filtered reply has no orders.
        AppRun.waitFor(() -> orders.findViewById(R.id.ll_has).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void serviceOrderTabsShowTheServiceRecordAndRefreshIt() {
        // Set before the screen starts, as the screen reads it while it opens.
        UserData.getInstance().setWo_item_id("1011");
        server.setReply("getServiceOrderRecord", "{\"status\":\"success\",\"data\":{\"list\":[{\"id\":\"31\",\"name\":\"Ann\","
                + "\"mobile\":\"13900001111\",\"sex\":\"2\",\"order_amount\":\"88\",\"order_status\":\"1\",\"goods_list\":[]}]}}");
        com.draletro.cn.activity.worktable.workorder.WorkOrdersActivity orders =
                AppRun.start(com.draletro.cn.activity.worktable.workorder.WorkOrdersActivity.class, new Intent());
        // The first fragment is the tab whose list and refresh layout are used below.
        View all = orders.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(list, 0).contains("Ann"));
        // Both requests sent on opening must arrive before clear(), or a late one could be the
        // first request seen after the refresh.
        AppRun.waitFor(() -> server.requests().size() == 2);

        server.clear();
        server.setReply("getServiceOrderRecord", "{\"status\":\"success\",\"data\":{\"list\":[]}}");
        // A positive dy drags down at the top, which refreshes from the first page.
        pull(all.findViewById(R.id.refreshLayout), 400);
        AppRun.waitFor(() -> !server.requests().isEmpty());
        assertEquals("getServiceOrderRecord", server.requests().get(0).method);
        assertEquals("1", server.requests().get(0).fields.get("page"));
    }

    @Test
    public void serviceScreenFinishesTheServiceAndReopensTheOrder() {
        // Only the fields the screen shows or sends are set; the order and staff ids are what
        // staffFinish must carry.
        ServeOrderDetail service = new ServeOrderDetail();
        service.order_id = "12";
        service.staff_id = "9";
        service.user_name = "Ann";
        service.order_amount = "88";
        service.serve_name = "Massage";
        Activity screen = AppRun.start(ServiceDetailActivity.class, new Intent().putExtra("data", service));
        // The amount shows with a ¥ sign and the service name follows 正在为TA.
        assertTrue(AppRun.texts(screen).containsAll(Arrays.asList("¥88", "正在为TAMassage")));

        server.setReply("Serve.staffFinish", "{\"status\":\"success\",\"data\":{\"set_next\":0}}");
        // The finish button first asks for confirmation; idling lets that dialog show before its
        // ok button is tapped.
        click(screen.findViewById(R.id.sd_finished_tv));
        AppRun.idle(10);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Intent order = waitStarted();
        assertEquals("12", server.last("Serve.staffFinish").fields.get("order_id"));
        assertEquals("9", server.last("Serve.staffFinish").fields.get("staff_id"));
        assertEquals(OODOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        // The reopened order carries the refresh flag, and the service screen closes itself.
        assertTrue(((ServeOrderDetail) order.getSerializableExtra("data")).isRefresh());
        assertTrue(screen.isFinishing());
    }
}
