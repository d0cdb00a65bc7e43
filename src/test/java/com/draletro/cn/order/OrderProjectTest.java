/*
 * Exercises the project-order screen, which is opened without extras on its first tab. Each test
 * sets an Order.projectList reply built by orders() and waits for that reply's seller name. It
 * then checks paging, the detail launch, tab recreation and the confirm-receipt flow against the
 * requests the server recorded.
 */
package com.draletro.cn.order;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.order.OrderMyActivity;
import com.draletro.cn.activity.order.OrderProjectActivity;
import com.draletro.cn.activity.order.OrderProjectDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My project orders (OrderProjectActivity and its OrderProjectFragment tabs). */
public class OrderProjectTest extends OrderAppTest {
    /**
     * Builds a one-order reply whose number, seller and goods name come from the arguments. For
     * example, orders(21, "Shop C", 4) lists order N21 with goods "Cut 21" in order_state 4. Every
     * order built here has goods_type code.
     */
    static String orders(int id, String shop, int state) {
        return "{\"status\":\"success\",\"data\":[{\"order_id\":" + id + ",\"order_no\":\"N" + id + "\",\"seller_name\":\"" + shop
                + "\",\"order_amount\":\"9\",\"goods_num\":1,\"order_state\":" + state + ",\"goods_type\":\"code\","
                + "\"goods_list\":[{\"goods_name\":\"Cut " + id + "\",\"img\":\"\",\"goods_price\":\"9\",\"goods_nums\":\"1\"}]}]}";
    }

    /** Opens my project orders as the Me page does, and waits for the first tab's list. */
    private View open(String shown) {
        // No extras are passed, so the screen shows tab 0, the page that page(orders, 0) looks up.
        AppCompatActivity orders = AppRun.start(OrderProjectActivity.class, new Intent());
        View[] page = new View[1];
        AppRun.waitFor(() -> (page[0] = page(orders, 0)) != null && withText(page[0], shown) != null);
        return page[0];
    }

    /**
     * The first load asks for type 0, page 1. After the reply is replaced, a pull-up (negative)
     * asks for page 2 and appends Shop D below the Shop C row that is still shown. The new row
     * then opens project detail.
     */
    @Test
    public void projectOrdersAreListedPageByPageAndOpenTheirDetail() {
        server.setReply("Order.projectList", orders(21, "Shop C", 4));
        View page = open("Shop C");
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("Order.projectList")
                && "0".equals(r.fields.get("type")) && "1".equals(r.fields.get("page"))));
        assertNotNull(withText(page, "Cut 21"));

        server.clear();
        server.setReply("Order.projectList", orders(22, "Shop D", 1));
        pull(page.findViewById(R.id.refreshLayout), -900);
        AppRun.waitFor(() -> withText(page, "Shop D") != null);
        assertEquals("2", server.last("Order.projectList").fields.get("page"));
        assertNotNull(withText(page, "Shop C"));

        tap(row(page, "Shop D"));
        Intent detail = AppRun.nextStarted();
        assertEquals(OrderProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        // order_id arrives as the string "22", and order_state 1 arrives as the int "status"
        // extra.
        assertEquals(Arrays.asList("22", 1), Arrays.asList(detail.getStringExtra("order_id"), detail.getIntExtra("status", 0)));
    }

    /**
     * Moving three tabs away and back must show only the new reply, and a pull-down must then load
     * the first reply again.
     */
    @Test
    public void aTabShownAgainListsTheNewRowsAndRefreshes() {
        server.setReply("Order.projectList", orders(21, "Shop C", 4));
        View page = open("Shop C");
        ViewPager pager = page.getRootView().findViewById(R.id.viewpager);
        // Far enough away that the tab's view goes; coming back makes it (and runs initData) again.
        pager.setCurrentItem(3, false);
        AppRun.idle(500);
        server.setReply("Order.projectList", orders(22, "Shop D", 1));
        pager.setCurrentItem(0, false);
        AppRun.waitFor(() -> withText(page, "Shop C") == null && withText(page, "Shop D") != null);
        // The remade tab still has exactly one item decoration, so recreating the view does not
        // stack a second one.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycler_view)).getItemDecorationCount());
        server.setReply("Order.projectList", orders(21, "Shop C", 4));
        pull(page.findViewById(R.id.refreshLayout), 900);
        AppRun.waitFor(() -> withText(page, "Shop C") != null);
    }

    @Test
    public void confirmedReceiptMovesToTheReviewTab() {
        // A static field outlives a single test, so clearing it here makes the receipt flow depend
        // on OrderProjectActivity's own tabLayout alone.
        OrderMyActivity.tabLayout = null; // my goods orders were not opened first
        server.setReply("Order.projectList", orders(23, "Shop E", 3));
        View page = open("Shop E");
        server.setReply("Order.receipt", "{\"status\":\"success\"}");
        tap(near(page, "Shop E", R.id.txt_btn_2));
        tap(popup().findViewById(R.id.tv_continue));
        // Confirming receipt of the state-3 order moves this screen to tab 3.
        AppRun.waitFor(() -> OrderProjectActivity.tabLayout.getSelectedTabPosition() == 3);
        assertEquals("23", server.last("Order.receipt").fields.get("order_id"));
    }
}
