/*
 * Drives the goods-order screen tab by tab against a scripted server. Each test sets the
 * Order.memberList reply, and any reply for an action call, before the step that sends that
 * request. It then opens the screen on a tab with open(), taps rows, buttons and popups, and
 * checks both the rendered rows and the requests the server recorded. A reply swapped mid-test
 * only affects loads that happen after the swap. The shared ORDERS reply holds one unpaid order
 * that opens goods detail and one state-3 order that opens project detail.
 */
package com.draletro.cn.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.order.OrderGoodsProDetailActivity;
import com.draletro.cn.activity.order.OrderMyActivity;
import com.draletro.cn.activity.order.OrderProjectDetailActivity;
import com.draletro.cn.activity.pay.PaySuccessActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My goods orders (OrderMyActivity and its OrderMyFragment tabs). */
public class OrderListTest extends OrderAppTest {
    /**
     * Holds two orders: id 11 in order_state 1 with goods_type default, and id 12 in order_state 3
     * with goods_type code. Rows are picked by seller name. open() waits for the second seller, so
     * any reply in place at open() must still list it.
     */
    static final String ORDERS = "{\"status\":\"success\",\"data\":["
            + "{\"order_id\":11,\"order_no\":\"N11\",\"seller_name\":\"Shop A\",\"order_amount\":\"28\",\"goods_num\":2,\"order_state\":1,\"goods_type\":\"default\","
            + "\"goods_list\":[{\"goods_name\":\"Comb\",\"img\":\"\",\"goods_price\":\"14\",\"goods_nums\":\"2\"}]},"
            + "{\"order_id\":12,\"order_no\":\"N12\",\"seller_name\":\"Shop B\",\"order_amount\":\"9\",\"goods_num\":1,\"order_state\":3,\"goods_type\":\"code\","
            + "\"goods_list\":[{\"goods_name\":\"Cut\",\"img\":\"\",\"goods_price\":\"9\",\"goods_nums\":\"1\"}]}]}";

    /** Opens my orders on the tab the Me page asks for, and waits for that tab's list. */
    private static View open(String tab) {
        // The tab goes in as the string extra "data", and the same string is parsed as the pager
        // position, so it must be numeric, such as "1" or "3".
        AppCompatActivity orders = AppRun.start(OrderMyActivity.class, new Intent().putExtra("data", tab));
        int position = Integer.parseInt(tab);
        // Waiting for the pager position first makes the page lookup below find the asked tab
        // rather than a neighbouring one.
        AppRun.waitFor(() -> ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem() == position);
        // A one-element array is used because a lambda can only capture effectively final locals;
        // the wait stores the found page into it as a side effect.
        View[] page = new View[1];
        // The wait ends only when the second order's seller is shown, which means the reply has
        // been bound, not merely that the fragment exists.
        AppRun.waitFor(() -> (page[0] = page(orders, position)) != null && withText(page[0], "Shop B") != null);
        return page[0];
    }

    /**
     * The first load of tab 1 must ask for type 1, page 1. Each state gets its own buttons:
     * order_state 1 shows the dpay, cannerorder and ljpay texts, and order_state 3 shows dsh and
     * confirmsh. The amount "28" is shown as "¥28".
     */
    @Test
    public void ordersOpenOnTheAskedTabAndListItsOrders() {
        server.setReply("Order.memberList", ORDERS);
        View page = open("1");
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("Order.memberList")
                && "1".equals(r.fields.get("type")) && "1".equals(r.fields.get("page"))));
        Context c = page.getContext();
        for (String text : new String[]{"Shop A", c.getString(R.string.dpay), c.getString(R.string.cannerorder), c.getString(R.string.ljpay),
                "¥28", "Comb", "Shop B", c.getString(R.string.dsh), c.getString(R.string.confirmsh)}) {
            // The text also serves as the failure message, so a missing label is named in the
            // failure.
            assertNotNull(text, withText(page, text));
        }
    }

    /**
     * Leaving a tab and coming back must rebuild it from a fresh reply instead of keeping its old
     * rows, and a pull-down afterwards must load again.
     */
    @Test
    public void aTabShownAgainListsTheNewRowsAndRefreshes() {
        server.setReply("Order.memberList", ORDERS);
        View page = open("1");
        ViewPager pager = page.getRootView().findViewById(R.id.viewpager);
        // Far enough away that the tab's view goes; coming back makes it (and runs initData) again.
        pager.setCurrentItem(4, false);
        // This gives the pager time to drop the far tab's view before the reply changes, so the
        // return really recreates the tab.
        AppRun.idle(500);
        // The lazy pattern runs from order 11's opening brace to the first "]},". That span closes
        // order 11's goods_list and its object, so the reply keeps only order 12.
        server.setReply("Order.memberList", ORDERS.replaceFirst("\\{\"order_id\":11.*?]},", ""));
        pager.setCurrentItem(1, false);
        AppRun.waitFor(() -> withText(page, "Shop A") == null && withText(page, "Shop B") != null);
        server.setReply("Order.memberList", ORDERS);
        // A positive pull (downward) refreshes the list; here it brings back the full reply, so
        // Shop A reappears.
        pull(page.findViewById(R.id.refreshLayout), 900);
        AppRun.waitFor(() -> withText(page, "Shop A") != null);
    }

    /**
     * An empty first page must not stop paging. Page 1 comes back empty, a pull-up asks for page 2
     * and gets ORDERS, and a second pull-up asks for page 3, giving the list ["1", "2", "3"].
     */
    @Test
    public void loadingMoreAfterAnEmptyFirstPageAsksForTheFollowingPage() {
        server.setReply("Order.memberList", "{\"status\":\"success\",\"data\":[]}");
        AppCompatActivity orders = AppRun.start(OrderMyActivity.class, new Intent().putExtra("data", "1"));
        View[] page = new View[1];
        // ll_has turning visible shows that the empty page 1 has been handled.
        AppRun.waitFor(() -> (page[0] = page(orders, 1)) != null && page[0].findViewById(R.id.ll_has).getVisibility() == View.VISIBLE);
        server.setReply("Order.memberList", ORDERS);
        pull(page[0].findViewById(R.id.refreshLayout), -900);
        AppRun.waitFor(() -> withText(page[0], "Shop B") != null);
        // This pause makes the second pull-up start only after the first load-more has shown its
        // rows.
        AppRun.idle(1000);
        pull(page[0].findViewById(R.id.refreshLayout), -900);
        AppRun.waitFor(() -> pagesAsked("1").size() == 3);
        assertEquals(Arrays.asList("1", "2", "3"), pagesAsked("1"));
    }

    /** The pages the tab of this order type asked for, in order. */
    private List<String> pagesAsked(String type) {
        // Request order is kept, so the list mirrors the order in which the tab asked for pages.
        // Requests for other methods or other types are left out.
        return server.requests().stream().filter(r -> r.method.equals("Order.memberList") && type.equals(r.fields.get("type")))
                .map(r -> r.fields.get("page")).collect(Collectors.toList());
    }

    /**
     * Cancelling asks for confirmation first. txt_btn_1 on Shop A's row opens the popup,
     * tv_continue confirms, and only then is Order.cancel sent with order_id 11.
     */
    @Test
    public void cancellingAnUnpaidOrderRemovesItOnceTheServerAgrees() {
        server.setReply("Order.memberList", ORDERS);
        View page = open("1");
        server.setReply("Order.cancel", "{\"status\":\"success\"}");
        // The list is reloaded after the change: the server no longer has the cancelled order.
        server.setReply("Order.memberList", ORDERS.replaceFirst("\\{\"order_id\":11.*?]},", ""));
        tap(near(page, "Shop A", R.id.txt_btn_1));
        tap(popup().findViewById(R.id.tv_continue));
        AppRun.waitFor(() -> withText(page, "Shop A") == null);
        assertEquals("11", server.last("Order.cancel").fields.get("order_id"));
        // The reload keeps the other order, so only the cancelled row disappears.
        assertNotNull(withText(page, "Shop B"));
    }

    /**
     * The row's goods_type picks the screen. "default" opens goods detail, passing order_id as a
     * string extra and order_state as the int "status" extra. "code" opens project detail.
     */
    @Test
    public void tappedOrdersOpenTheirGoodsOrProjectDetail() {
        server.setReply("Order.memberList", ORDERS);
        View page = open("1");
        tap(row(page, "Shop A"));
        Intent detail = AppRun.nextStarted();
        assertEquals(OrderGoodsProDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("order_id"));
        assertEquals(1, detail.getIntExtra("status", 0));

        // Tapping the parent of the goods line inside order 12 shows that a tap within the goods
        // list also opens the detail.
        tap((View) withText(page, "Cut").getParent());
        detail = AppRun.nextStarted();
        assertEquals(OrderProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("order_id"));
    }

    /**
     * txt_btn_2 on the unpaid row starts payment. Choosing WeChat ends in the expected toast and
     * sends no Order.pay. A later success report still opens the receipt with that row's order
     * number and amount, and then selects tab 2.
     */
    @Test
    public void payingFromTheListEndsUnpaidWithoutWeChatAndAPaidReportOpensTheReceipt() {
        server.setReply("Order.memberList", ORDERS);
        View page = open("1");
        server.setReply("getPayment", PAYMENTS);
        tap(near(page, "Shop A", R.id.txt_btn_2));
        payWith("WeChat");
        assertEquals("手机没有安装微信~", toast());
        assertNull(server.last("Order.pay"));

        paymentReports(200);
        Intent receipt = AppRun.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("N11", receipt.getStringExtra("data1"));
        assertEquals("28", receipt.getStringExtra("data2"));
        // The short idle lets the tab change land after the receipt has been started.
        AppRun.idle(10);
        assertEquals(2, OrderMyActivity.tabLayout.getSelectedTabPosition());
    }

    /**
     * On tab 3, the state-3 row's txt_btn_2 opens a popup. Confirming it sends order 12's id to
     * Order.receipt and moves the screen to tab 4.
     */
    @Test
    public void confirmingReceiptTellsTheServerAndMovesToTheReviewTab() {
        server.setReply("Order.memberList", ORDERS);
        View page = open("3");
        server.setReply("Order.receipt", "{\"status\":\"success\"}");
        tap(near(page, "Shop B", R.id.txt_btn_2));
        tap(popup().findViewById(R.id.tv_continue));
        AppRun.waitFor(() -> server.last("Order.receipt") != null);
        assertEquals("12", server.last("Order.receipt").fields.get("order_id"));
        AppRun.waitFor(() -> OrderMyActivity.tabLayout.getSelectedTabPosition() == 4);
    }
}
