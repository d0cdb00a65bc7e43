/*
 * Walks the order-opening flow: the mobile lookup (queryCustomerInfo), the new-customer archive
 * (editCustomerInfo), the dispatch screen that gets projects from a picker and posts
 * Serve.createOrder, and the order detail that loads Serve.detail, starts service, adds services
 * and assigns staff through two more pickers. Each picker is started from the Intent its caller
 * recorded, and result then hands the picker's outcome back by hand, since every screen runs on
 * its own. customer makes the same customer 31 with chosen create and update times. Equal times
 * send the lookup to the archive and differing ones to dispatch. DETAIL is the shared order-detail
 * reply that tests edit as needed.
 */
package com.draletro.cn.worktable;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.openorder.OCServiceSelectActivity;
import com.draletro.cn.activity.worktable.openorder.OODOrderDetailsActivity;
import com.draletro.cn.activity.worktable.openorder.OODispatchActivity;
import com.draletro.cn.activity.worktable.openorder.OOCustomerArchiveActivity;
import com.draletro.cn.activity.worktable.openorder.OOSelectArtificerActivity;
import com.draletro.cn.activity.worktable.openorder.OpenOrderActivity;
import com.draletro.cn.activity.worktable.opencard.OCProjectSelectActivity;
import com.draletro.cn.bean.CustomerInfo;
import com.draletro.cn.bean.ServeOrderDetail;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening an order: find the customer, file a new one, pick a project, then run the order. */
public class OpenOrderTest extends StaffTest {

    /**
     * Built through Gson from JSON so every field is filled without setters: user 31, Ann, sex "2"
     * and the given timestamps.
     */
    private static CustomerInfo customer(String created, String updated) {
        return new Gson().fromJson("{\"user_id\":\"31\",\"name\":\"Ann\",\"mobile\":\"13900001111\",\"sex\":\"2\","
                + "\"create_time\":\"" + created + "\",\"update_time\":\"" + updated + "\"}", CustomerInfo.class);
    }

    /** Hands a picker's result back to the screen that started it. */
    private static void result(Activity caller, Intent asked, Activity picker) {
        // The picker must have finished first, so its result code and Intent are final when they
        // are read.
        assertTrue(picker.isFinishing());
        // Delivers the result to the caller as if Android returned it for the asked Intent, which
        // runs the caller's result handling.
        shadowOf(caller).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void mobileLookupOpensTheArchiveForANewCustomerAndDispatchForAKnownOne() {
        Activity lookup = AppRun.start(OpenOrderActivity.class, new Intent());
        ((EditText) lookup.findViewById(R.id.et_search)).setText("1390000");
        click(lookup.findViewById(R.id.tv_select));
        // A seven-digit number is refused before any request is sent.
        assertEquals("手机号格式不正确", toast());
        assertNull(server.last("queryCustomerInfo"));

        ((EditText) lookup.findViewById(R.id.et_search)).setText("13900001111");
        // Create and update times both "1": the customer counts as new, so the lookup opens the
        // archive.
        server.setReply("queryCustomerInfo", "{\"status\":\"success\",\"data\":" + new Gson().toJson(customer("1", "1")) + "}");
        click(lookup.findViewById(R.id.tv_select));
        Intent archive = waitStarted();
        assertEquals("13900001111", server.last("queryCustomerInfo").fields.get("mobile"));
        // sid 5 is not entered on the lookup screen.
        assertEquals("5", server.last("queryCustomerInfo").fields.get("sid"));
        assertEquals(OOCustomerArchiveActivity.class.getName(), archive.getComponent().getClassName());
        // The typed mobile travels as the "id" extra.
        assertEquals("13900001111", archive.getStringExtra("id"));

        // Differing times ("1" and "2") on the same button lead to dispatch instead.
        server.setReply("queryCustomerInfo", "{\"status\":\"success\",\"data\":" + new Gson().toJson(customer("1", "2")) + "}");
        click(lookup.findViewById(R.id.tv_select));
        assertEquals(OODispatchActivity.class.getName(), waitStarted().getComponent().getClassName());
    }

    @Test
    public void newCustomerNeedsANameThenIsFiledAndDispatched() throws Exception {
        // The archive takes the customer as "data" and the mobile as "id", just as the lookup
        // passes them.
        Intent intent = new Intent().putExtra("data", customer("1", "1")).putExtra("id", "13900001111");
        Activity archive = AppRun.start(OOCustomerArchiveActivity.class, intent);
        click(archive.findViewById(R.id.tv_transact));
        assertEquals("请输入客户姓名", toast());

        ((EditText) archive.findViewById(R.id.et_name)).setText("Beth");
        click(archive.findViewById(R.id.value_sex));
        // The sex choice is made in a window on top of the archive, so nv is looked up there and
        // not in the archive's own views.
        click(topWindow().findViewById(R.id.nv));
        server.setReply("editCustomerInfo", "{\"status\":\"success\"}");
        click(archive.findViewById(R.id.tv_transact));
        Intent dispatch = waitStarted();
        Map<String, String> sent = server.last("editCustomerInfo").fields;
        // The edit keeps the passed customer's id, 31, rather than creating a new one.
        assertEquals("31", sent.get("user_id"));
        assertEquals("Beth", sent.get("name"));
        assertEquals("2", sent.get("sex"));
        assertEquals(OODispatchActivity.class.getName(), dispatch.getComponent().getClassName());
        // Dispatch receives the customer with the edited name.
        assertEquals("Beth", ((CustomerInfo) dispatch.getSerializableExtra("data")).getName());
    }

    @Test
    public void dispatchCreatesTheOrderForThePickedProject() throws Exception {
        Activity dispatch = AppRun.start(OODispatchActivity.class, new Intent().putExtra("data", customer("1", "2")));
        assertTrue(AppRun.texts(dispatch).containsAll(Arrays.asList("Ann", "13900001111")));
        pickPeel(dispatch);

        // The reply only needs order_id, 70, which becomes the ServeOrderDetail handed to the
        // detail screen.
        server.setReply("Serve.createOrder", "{\"status\":\"success\",\"data\":{\"order_id\":\"70\"}}");
        click(dispatch.findViewById(R.id.tv_pay));
        Intent order = waitStarted();
        Map<String, String> sent = server.last("Serve.createOrder").fields;
        assertEquals("31", sent.get("user_id"));
        // goods_id 42 is Peel, the project added by pickPeel.
        assertEquals("42", sent.get("goods_id"));
        assertEquals("9", sent.get("staff_id"));
        assertEquals(OODOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("70", ((ServeOrderDetail) order.getSerializableExtra("data")).order_id);
    }

    @Test
    public void payAfterTheProjectIsDeletedOrdersNoGoods() throws Exception {
        Activity dispatch = AppRun.start(OODispatchActivity.class, new Intent().putExtra("data", customer("1", "2")));
        pickPeel(dispatch);
        // Deleting the only project row leaves dispatch with no goods.
        click(row(dispatch, R.id.nrv_pro, 0).findViewById(R.id.rl_del));
        server.setReply("Serve.createOrder", "{\"status\":\"error\",\"error\":\"请添加项目\"}");
        click(dispatch.findViewById(R.id.tv_pay));
        AppRun.waitFor(() -> "请添加项目".equals(toast()));
        // Pay is not blocked without a project. The request still goes out with an empty goods_id,
        // and the server's error comes back as a toast.
        assertEquals("", server.last("Serve.createOrder").fields.get("goods_id"));
    }

    @Test
    public void aStaffPickWhileNoProjectListsServicesLeavesDispatchOpen() {
        Activity dispatch = AppRun.start(OODispatchActivity.class, new Intent().putExtra("data", customer("1", "2")));
        // A bare StaffInfo posted while no project lists any services must not close dispatch.
        NotificationCenter.defaultCenter.postNotification(NotificationKey.SELSTAFF, new StaffInfo());
        assertFalse(dispatch.isFinishing());
    }

    /** Adds Peel (goods 42), the second project the picker lists, to the dispatch screen. */
    private void pickPeel(Activity dispatch) throws Exception {
        click(dispatch.findViewById(R.id.ll_addpro));
        // The recorded Intent is what the picker is started with and what the result is matched
        // against.
        Intent asked = AppRun.nextStarted();
        // One category holding two goods: Facial 41 at 88 and Peel 42 at 99.
        server.setReply("Home.goods", "{\"status\":\"success\",\"data\":[{\"category_id\":\"3\",\"category_name\":\"Face\","
                + "\"goods_list\":[{\"goods_id\":\"41\",\"goods_name\":\"Facial\",\"sell_price\":\"88\"},"
                + "{\"goods_id\":\"42\",\"goods_name\":\"Peel\",\"sell_price\":\"99\"}]}]}");
        Activity picker = AppRun.start(OCProjectSelectActivity.class, asked);
        AppRun.waitFor(() -> AppRun.texts(picker).contains("Facial"));
        assertTrue(rowTexts(picker.findViewById(R.id.recycler_view), 1).contains("¥99"));
        // The project picker asks Home.goods with type "1".
        assertEquals("1", server.last("Home.goods").fields.get("type"));
        click(row(picker, R.id.recycler_view, 1));
        // tv_seled confirms the selection and finishes the picker with its result.
        click(picker.findViewById(R.id.tv_seled));
        result(dispatch, asked, picker);
        // Peel only appears after the result has been delivered.
        AppRun.waitFor(() -> AppRun.texts(dispatch).contains("Peel"));
    }

    /**
     * Order 70 with start_btn 1 and two services: 501 Cleanse with no staff ("0"), and 502 Mask
     * assigned to Cara (12).
     */
    private static final String DETAIL = "{\"status\":\"success\",\"data\":{\"order_id\":\"70\",\"order_no\":\"N70\","
            + "\"order_amount\":\"88\",\"goods_name\":\"Facial\",\"user_name\":\"Ann\",\"staff_id\":\"9\",\"view_type\":\"1\","
            + "\"start_btn\":1,\"serve_list\":[{\"serve_id\":501,\"serve_name\":\"Cleanse\",\"staff_id\":\"0\"},"
            + "{\"serve_id\":502,\"serve_name\":\"Mask\",\"staff_id\":\"12\",\"staff_name\":\"Cara\"}]}}";

    @Test
    public void openedOrderStartsAddsAServiceAndAssignsStaff() throws Exception {
        ServeOrderDetail opened = new ServeOrderDetail();
        opened.setOrder_id("70");
        opened.setStaff_id("9");
        // Only the order id, staff and refresh flag are passed in. Everything the screen shows
        // comes from Serve.detail.
        opened.setRefresh(true);
        server.setReply("Serve.detail", DETAIL);
        Activity order = AppRun.start(OODOrderDetailsActivity.class, new Intent().putExtra("data", opened));
        AppRun.waitFor(() -> AppRun.texts(order).containsAll(Arrays.asList("Facial", "Cleanse", "Mask", "Cara")));
        assertEquals("70", server.last("Serve.detail").fields.get("order_id"));

        server.setReply("Serve.orderStart", "{\"status\":\"success\"}");
        click(order.findViewById(R.id.tv_service_start));
        // Starting service posts Serve.orderStart and then reloads, so Serve.detail has been
        // requested twice.
        AppRun.waitFor(() -> server.requests().stream().filter(r -> r.method.equals("Serve.detail")).count() == 2);
        assertEquals("70", server.last("Serve.orderStart").fields.get("order_id"));

        click(order.findViewById(R.id.rl_add));
        Intent asked = AppRun.nextStarted();
        server.setReply("getSellerService", "{\"status\":\"success\",\"data\":[{\"id\":1,\"name\":\"Care\",\"list\":["
                + "{\"id\":\"77\",\"name\":\"Scrub\",\"time\":\"30\"},{\"id\":\"78\",\"name\":\"Wrap\",\"time\":\"45\"}]}]}");
        Activity services = AppRun.start(OCServiceSelectActivity.class, asked);
        AppRun.waitFor(() -> AppRun.texts(services).contains("Scrub"));
        assertTrue(rowTexts(services.findViewById(R.id.recycler_view), 1).contains("Wrap"));
        click(row(services, R.id.recycler_view, 1));
        click(services.findViewById(R.id.tv_seled));
        // Serve.addItem must be queued before the result is delivered, because delivering it sends
        // that request.
        server.setReply("Serve.addItem", "{\"status\":\"success\"}");
        result(order, asked, services);
        AppRun.waitFor(() -> server.last("Serve.addItem") != null);
        // Wrap, row 1 of the service picker, is id 78.
        assertEquals("78", server.last("Serve.addItem").fields.get("serve_id"));
        assertEquals("70", server.last("Serve.addItem").fields.get("order_id"));

        // The service list is nested inside the first project row, and its row 0 is Cleanse, 501.
        RecyclerView serviceList = row(order.findViewById(R.id.nrv_pro), 0).findViewById(R.id.nrv_service);
        click(row(serviceList, 0).findViewById(R.id.ll_selstaff));
        asked = AppRun.nextStarted();
        // The service id reaches the staff picker as the string "501".
        assertEquals("501", asked.getStringExtra("service_id"));
        // One job group, Therapist, with Cara (status "1") and Dina (status "0").
        server.setReply("getStaffQueue", "{\"status\":\"success\",\"data\":[{\"id\":\"4\",\"job_name\":\"Therapist\","
                + "\"job_list\":[{\"id\":12,\"name\":\"Cara\",\"job_num\":\"A1\",\"status\":\"1\"},"
                + "{\"id\":13,\"name\":\"Dina\",\"job_num\":\"A2\",\"status\":\"0\"}]}]}");
        Activity staff = AppRun.start(OOSelectArtificerActivity.class, asked);
        AppRun.waitFor(() -> AppRun.texts(staff).contains("Therapist"));
        // The staff picker queries the queue for order 70 as oid.
        assertEquals("70", server.last("getStaffQueue").fields.get("oid"));
        RecyclerView people = row(staff, R.id.recycler_view, 0).findViewById(R.id.rv_srtificer);
        assertTrue(rowTexts(people, 1).contains("Dina"));
        // Tapping Dina shows a popup, and its appoint button posts workQueue and finishes the
        // picker.
        click(row(people, 1));
        server.setReply("workQueue", "{\"status\":\"success\",\"data\":{\"waiter\":{\"id\":13,\"name\":\"Dina\"}}}");
        tapPopup(R.id.appoint);
        AppRun.waitFor(staff::isFinishing);
        Map<String, String> sent = server.last("workQueue").fields;
        assertEquals("13", sent.get("staff_id"));
        // osid is the service the staff picker was opened for, 501.
        assertEquals("501", sent.get("osid"));
        assertEquals("1", sent.get("type"));
        result(order, asked, staff);
        // Four Serve.detail requests in all: the first load, the reload after start, the reload
        // after addItem and the reload after the staff result.
        AppRun.waitFor(() -> server.requests().stream().filter(r -> r.method.equals("Serve.detail")).count() == 4);
    }

    @Test
    public void startButtonShowsOnceAReloadAllowsIt() throws Exception {
        ServeOrderDetail opened = new ServeOrderDetail();
        opened.setOrder_id("70");
        opened.setStaff_id("9");
        opened.setRefresh(true);
        // The same detail with start_btn 0, so the start area begins hidden.
        server.setReply("Serve.detail", DETAIL.replace("\"start_btn\":1", "\"start_btn\":0"));
        Activity order = AppRun.start(OODOrderDetailsActivity.class, new Intent().putExtra("data", opened));
        AppRun.waitFor(() -> AppRun.texts(order).contains("Cleanse"));
        assertEquals(View.GONE, order.findViewById(R.id.rl).getVisibility());

        RecyclerView serviceList = row(order.findViewById(R.id.nrv_pro), 0).findViewById(R.id.nrv_service);
        click(row(serviceList, 0).findViewById(R.id.ll_selstaff));
        Intent asked = AppRun.nextStarted();
        server.setReply("Serve.detail", DETAIL);
        // Result code 10010 with an empty Intent is enough to make the screen reload, and this
        // time the reload returns start_btn 1.
        shadowOf(order).receiveResult(asked, 10010, new Intent());
        AppRun.waitFor(() -> order.findViewById(R.id.tv_service_start).isShown());
        // Once start_btn is 1 after the reload, the start button shows its start label.
        assertEquals("开始服务", ((TextView) order.findViewById(R.id.tv_service_start)).getText().toString());
    }
}
