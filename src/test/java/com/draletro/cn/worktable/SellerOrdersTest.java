/*
 * Covers order management: the project and goods tabs load Order.sellerProject and
 * Order.sellerList for seller 5, the drawer filter opens a result screen with a type, and goods
 * order 81's detail leads to shipping (Base.express, then Order.sellerShip) and to consignee
 * editing (Order.editAccept). The shipping screen is started twice from the same Intent, once
 * without an express reply and once with one, to compare the two cases. The last test drives a
 * price popup from a project row.
 */
package com.draletro.cn.worktable;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.order.OrderShipDetailActivity;
import com.draletro.cn.activity.order.SellerOrderGoodsEditActivity;
import com.draletro.cn.activity.order.SellerOrderGoodsProDetailActivity;
import com.draletro.cn.activity.worktable.ordermanage.OrderGoodsProSelSearchActivity;
import com.draletro.cn.activity.worktable.ordermanage.OrderManageActivity;
import com.draletro.cn.util.PopUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order management (menu 1016): both order lists, the filter, an order's detail, shipping and the consignee. */
public class SellerOrdersTest extends StaffTest {

    /**
     * order_no is "S" followed by the id, and order_state picks the status label a row shows.
     */
    private static String order(int id, int state, String goods) {
        return "{\"order_id\":" + id + ",\"order_no\":\"S" + id + "\",\"order_state\":" + state + ",\"order_amount\":\"50\","
                + "\"seller_name\":\"Shop\",\"distribution\":\"1\",\"goods_list\":[{\"goods_name\":\"" + goods + "\",\"img\":\"\"}]}";
    }

    /**
     * Order 81 in state 2, with consignee Ann and province, city and area codes that the consignee
     * edit sends back unchanged.
     */
    private static final String DETAIL = "{\"status\":\"success\",\"data\":{\"order_id\":81,\"order_no\":\"S81\",\"order_state\":2,"
            + "\"order_amount\":\"50\",\"distribution\":\"1\",\"accept_name\":\"Ann\",\"accept_mobile\":\"13900001111\","
            + "\"accept_address\":\"1 Road\",\"province\":\"420000\",\"city\":\"420100\",\"area\":\"420102\","
            + "\"goods_list\":[{\"goods_name\":\"Comb\",\"img\":\"\"}]}}";

    @Test
    public void bothTabsListTheShopsOrdersAndAGoodsOrderOpensItsDetail() {
        server.setReply("Order.sellerProject", "{\"status\":\"success\",\"data\":[" + order(71, 4, "Facial") + "," + order(72, 9, "Peel") + "]}");
        server.setReply("Order.sellerList", "{\"status\":\"success\",\"data\":[" + order(81, 2, "Comb") + "," + order(82, 3, "Brush") + "]}");
        OrderManageActivity orders = AppRun.start(OrderManageActivity.class, new Intent());
        AppRun.waitFor(() -> AppRun.texts(orders).contains("S71"));
        Map<String, String> sent = server.last("Order.sellerProject").fields;
        assertEquals("5", sent.get("seller_id"));
        // The first load asks for page 1.
        assertEquals("1", sent.get("page"));
        RecyclerView projects = orders.findViewById(R.id.recycler_view);
        // State 4 and state 9 show the two project labels asserted here.
        assertTrue(rowTexts(projects, 0).containsAll(Arrays.asList("待服务", "Facial")));
        assertTrue(rowTexts(projects, 1).containsAll(Arrays.asList("S72", "已完成")));

        click(orders.findViewById(R.id.om_menu_goods_lt));
        AppRun.waitFor(() -> AppRun.texts(orders).contains("S81"));
        // After the tab switch the goods list lives in fragment 1, so it is looked up there
        // instead of by id on the activity.
        RecyclerView goods = (RecyclerView) orders.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        assertTrue(rowTexts(goods, 0).containsAll(Arrays.asList("卖家未发货", "Comb")));
        assertTrue(rowTexts(goods, 1).containsAll(Arrays.asList("S82", "待收货")));
        click(row(goods, 1));
        Intent detail = AppRun.nextStarted();
        assertEquals(SellerOrderGoodsProDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The JSON id is a number, but the detail receives it as the string "82".
        assertEquals("82", detail.getStringExtra("order_id"));
    }

    @Test
    public void drawerFilterListsTheOrdersOfTheChosenStatus() {
        server.setReply("Order.sellerProject", "{\"status\":\"success\",\"data\":[" + order(71, 4, "Facial") + "]}");
        Activity orders = AppRun.start(OrderManageActivity.class, new Intent());
        RecyclerView groups = orders.findViewById(R.id.recycler_om);
        RecyclerView statuses = row(groups, 0).findViewById(R.id.rv_om_item);
        // Choosing the third status chip of the first group and confirming opens the result
        // screen, which then sends type "4".
        click(row(statuses, 2).findViewById(R.id.tv_name));
        click(orders.findViewById(R.id.tv_ok));
        Intent results = AppRun.nextStarted();
        assertEquals(OrderGoodsProSelSearchActivity.class.getName(), results.getComponent().getClassName());

        Activity found = AppRun.start(OrderGoodsProSelSearchActivity.class, results);
        AppRun.waitFor(() -> AppRun.texts(found).contains("S71"));
        assertEquals("4", server.last("Order.sellerProject").fields.get("type"));
        assertTrue(AppRun.texts(found).contains("筛选结果"));
    }

    @Test
    public void orderDetailLeadsToShippingWhichNeedsACourier() throws Exception {
        server.setReply("Order.sellerDetail", DETAIL);
        // The status extra is the int 2, matching the order's state.
        Intent intent = new Intent().putExtra("status", 2).putExtra("order_id", "81");
        Activity detail = AppRun.start(SellerOrderGoodsProDetailActivity.class, intent);
        AppRun.waitFor(() -> AppRun.texts(detail).contains("订单编号：S81"));
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("Ann", "1 Road", "确认发货")));
        // A paid order's price can no longer be changed.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_price_edit).getVisibility());
        click(detail.findViewById(R.id.txt_btn_3));
        Intent ship = AppRun.nextStarted();
        assertEquals(OrderShipDetailActivity.class.getName(), ship.getComponent().getClassName());

        // Without the courier list (its request failed) the courier can't be chosen, nor shipping sent.
        Activity unready = AppRun.start(ship);
        AppRun.waitFor(() -> AppRun.texts(unready).contains("订单号：S81") && server.last("Base.express") != null);
        click(unready.findViewById(R.id.tv_ed));
        ((EditText) unready.findViewById(R.id.et_ed_no)).setText("SF123");
        click(unready.findViewById(R.id.tv_ship));
        // With no courier chosen, shipping is refused and Order.sellerShip is never sent.
        assertEquals("请选择快递公司", toast());
        assertNull(server.last("Order.sellerShip"));

        server.setReply("Base.express", "{\"status\":\"success\",\"data\":[{\"express_name\":\"SF\",\"express_code\":\"sf\"},"
                + "{\"express_name\":\"YTO\",\"express_code\":\"yto\"}]}");
        Activity shipping = AppRun.start(ship);
        AppRun.waitFor(() -> AppRun.texts(shipping).contains("订单号：S81"));
        ((EditText) shipping.findViewById(R.id.et_ed_no)).setText("SF123");
        // Clearing the popup reference lets the wait below detect a fresh popup.
        PopUtils.pop = null;
        // The tap is repeated until the courier popup appears, since it can only open once the
        // express list has loaded.
        AppRun.waitFor(() -> {
            click(shipping.findViewById(R.id.tv_ed));
            return PopUtils.pop != null;
        });
        // Row 1 is YTO, which is why express_code is "yto".
        click(row((RecyclerView) topWindow().findViewById(R.id.rv_express), 1));
        click(topWindow().findViewById(R.id.tv_ok));
        server.setReply("Order.sellerShip", "{\"status\":\"success\"}");
        click(shipping.findViewById(R.id.tv_ship));
        AppRun.waitFor(shipping::isFinishing);
        Map<String, String> sent = server.last("Order.sellerShip").fields;
        assertEquals("81", sent.get("order_id"));
        assertEquals("9", sent.get("staff_id"));
        assertEquals("yto", sent.get("express_code"));
        assertEquals("SF123", sent.get("express_no"));
        // A successful shipment finishes with result code 10020.
        assertEquals(10020, shadowOf(shipping).getResultCode());
    }

    @Test
    public void sellerEditsTheConsigneeWhoMustHaveAName() throws Exception {
        server.setReply("Order.sellerDetail", DETAIL);
        Activity detail = AppRun.start(SellerOrderGoodsProDetailActivity.class, new Intent().putExtra("status", 2).putExtra("order_id", "81"));
        AppRun.waitFor(() -> AppRun.texts(detail).contains("编辑"));
        click(detail.findViewById(R.id.txt_right));
        Intent asked = AppRun.nextStarted();
        assertEquals(SellerOrderGoodsEditActivity.class.getName(), asked.getComponent().getClassName());
        Activity edit = AppRun.start(asked);
        assertTrue(AppRun.texts(edit).contains("Comb"));
        ((EditText) edit.findViewById(R.id.et_name)).setText("");
        click(edit.findViewById(R.id.txt_right));
        assertEquals("请输入收件人姓名", toast());
        assertNull(server.last("Order.editAccept"));

        ((EditText) edit.findViewById(R.id.et_name)).setText("Beth");
        ((EditText) edit.findViewById(R.id.et_address)).setText("2 Road");
        server.setReply("Order.editAccept", "{\"status\":\"success\",\"data\":{\"status\":true}}");
        click(edit.findViewById(R.id.txt_right));
        AppRun.waitFor(edit::isFinishing);
        Map<String, String> sent = server.last("Order.editAccept").fields;
        assertEquals("81", sent.get("order_id"));
        assertEquals("Beth", sent.get("accept_name"));
        // The mobile, untouched here, is sent as it came from the detail.
        assertEquals("13900001111", sent.get("mobile"));
        assertEquals("2 Road", sent.get("address"));
        // The city code from the detail is sent back as it was.
        assertEquals("420100", sent.get("city"));
        // A successful edit finishes with result code 10001.
        assertEquals(10001, shadowOf(edit).getResultCode());
    }

    @Test
    public void priceOfOnlyADotIsRefusedAndThePopupStays() {
        server.setReply("Order.sellerProject", "{\"status\":\"success\",\"data\":[" + order(71, 1, "Facial") + "]}");
        OrderManageActivity orders = AppRun.start(OrderManageActivity.class, new Intent());
        AppRun.waitFor(() -> AppRun.texts(orders).contains("S71"));
        click(row(orders, R.id.recycler_view, 0).findViewById(R.id.iv_price_edit));
        ((EditText) PopUtils.pop.getContentView().findViewById(R.id.et_input)).setText(".");
        tapPopup(R.id.positive);
        assertEquals("价格不能为0", toast());
        // The popup stays open after the refusal and no Order.price request is sent.
        assertTrue(PopUtils.pop.isShowing());
        assertNull(server.last("Order.price"));
    }
}
