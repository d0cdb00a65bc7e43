/*
 * Opens the order confirmation screen with an OrderDetail parsed from the JSON that order builds,
 * then checks its texts, the requests it sends and the screens it starts. A change of quantity,
 * address or coupon leads to an Order.refreshView request. Its canned reply carries a new pay
 * amount, and the test waits for that amount to appear. Picked addresses and coupons are fed back
 * through the shadow's receiveResult with the intent the screen started, so the screen's result
 * handling runs without the chooser screens. The payment test runs from Order.submit through the
 * payment popup to a posted payment report.
 */
package com.draletro.cn.order;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.address.AddressManageActivity;
import com.draletro.cn.activity.coupon.CouponSelActivity;
import com.draletro.cn.activity.order.OrderCommitDetailActivity;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.bean.Address;
import com.draletro.cn.bean.CouponBean;
import com.draletro.cn.bean.OrderDetail;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order (OrderCommitDetailActivity): quantities, delivery address, coupon, payment. */
public class OrderCommitTest extends OrderAppTest {
    /**
     * Comb costs 12.5 with 2 bought and Brush costs 3 with 1 bought: 25 plus 3 gives the
     * goods_total 28, and 2 plus 1 gives the goods_num 3.
     */
    static final String GOODS = "\"goods_list\":[{\"goods_id\":\"5\",\"goods_name\":\"Comb\",\"buy_price\":\"12.5\",\"buy_num\":2},"
            + "{\"goods_id\":\"9\",\"goods_name\":\"Brush\",\"buy_price\":\"3\",\"buy_num\":1}]";

    /** The order as Cart.buy or Goods.buy hands it over. */
    static String order(String distribution, String payAmount) {
        // With distribution "0" the screen shows the pickup text, and with "1" it needs an address
        // because address_id starts empty. pay_amount is spliced in so refresh replies can carry a
        // new total while goods_num stays 3.
        return "{\"order_key\":\"k1\",\"seller_name\":\"Shop A\",\"order_type\":1,\"goods_num\":3,\"goods_total\":\"28\",\"pay_amount\":\""
                + payAmount + "\",\"distribution\":\"" + distribution + "\",\"coupon_num\":\"2\",\"coupon_amount\":\"0\","
                + "\"address_id\":\"\",\"full_dis\":{\"show\":0}," + GOODS + "}";
    }

    private Activity open(String distribution) {
        // Parsed with Gson and passed under the data extra, the way the screen receives the order.
        OrderDetail detail = new Gson().fromJson(order(distribution, "28"), OrderDetail.class);
        return AppRun.start(OrderCommitDetailActivity.class, new Intent().putExtra("data", detail));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The summary line: the order's piece count and its pay amount. */
    private static String summary(Activity activity, String count, String amount) {
        // The expected line is built from the same tv_font string with its HTML markup stripped,
        // so the assertions do not restate the screen's wording.
        return Html.fromHtml(String.format(activity.getString(R.string.tv_font), count, amount)).toString();
    }

    @Test
    public void orderShowsItsGoodsAndChangesTheQuantityOfTheTappedOne() {
        Activity confirm = open("0");
        assertTrue(AppRun.texts(confirm).containsAll(Arrays.asList("Shop A", "Comb", "Brush", "￥28", "2张可用", "到店自取")));
        // On this screen the refund button of a goods row exists but is not shown.
        assertFalse(near(confirm.getWindow().getDecorView(), "Comb", R.id.txt_apply_refund).isShown());
        assertEquals(summary(confirm, "3", "28"), text(confirm, R.id.tv_font));
        // The reply's pay_amount is 40.5, which is 28 plus one more Comb at 12.5, while goods_num
        // stays 3. The unchanged piece count in the summary shows the screen takes both values
        // from the reply.
        server.setReply("Order.refreshView", "{\"status\":\"success\",\"data\":" + order("0", "40.5") + "}");
        tap(near(confirm.getWindow().getDecorView(), "Comb", R.id.tv_add));
        AppRun.waitFor(() -> text(confirm, R.id.order_price).equals("￥40.5"));
        assertEquals(summary(confirm, "3", "40.5"), text(confirm, R.id.tv_font));
        Map<String, String> sent = server.last("Order.refreshView").fields;
        assertEquals("k1", sent.get("order_key"));
        assertEquals("5", sent.get("goods_id"));
        // add_subtract is "1" for the plus button, with the tapped row's goods_id 5.
        assertEquals("1", sent.get("add_subtract"));

        // Brush has buy_num 1, so the minus button only shows a toast and sends nothing: the
        // single recorded request is the earlier refresh.
        tap(near(confirm.getWindow().getDecorView(), "Brush", R.id.tv_minus));
        AppRun.idle(100);
        assertEquals("亲，宝贝不能再少了！", toast());
        assertEquals(1, server.requests().size());
    }

    @Test
    public void expressDeliveryNeedsAnAddressPickedFromTheAddressList() {
        Activity confirm = open("1");
        // With delivery "1" and no address, paying shows the address toast, and no Order.submit
        // request is made.
        tap(confirm.findViewById(R.id.ll_pay));
        AppRun.idle(100);
        assertEquals("请选择收货地址", toast());
        assertNull(server.last("Order.submit"));

        tap(confirm.findViewById(R.id.rl_add));
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(AddressManageActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The address list is opened in pick mode, marked by the boolean data extra set to true.
        assertTrue(pick.intent.getBooleanExtra("data", false));
        Address address = new Address();
        address.address_id = "33";
        // The reply adds address 33 and its address_info. area_str ends with a space, so area_str
        // followed by address reads "Town Road 1", the text waited for below.
        server.setReply("Order.refreshView", "{\"status\":\"success\",\"data\":" + order("1", "28").replace("\"address_id\":\"\"",
                "\"address_id\":\"33\",\"real_freight\":\"6\",\"address_info\":{\"accept_name\":\"Li\",\"mobile\":\"139\",\"area_str\":\"Town \",\"address\":\"Road 1\"}") + "}");
        // Returning RESULT_CHOSEN with the addressBean extra makes the screen refresh with
        // address_id 33, and the later submit reuses that id.
        shadowOf(confirm).receiveResult(pick.intent, AddressManageActivity.RESULT_CHOSEN, new Intent().putExtra("addressBean", address));
        AppRun.waitFor(() -> AppRun.texts(confirm).contains("Town Road 1"));
        assertEquals("33", server.last("Order.refreshView").fields.get("address_id"));

        server.setReply("Order.submit", "{\"status\":\"success\",\"data\":{\"order_id\":70,\"order_no\":\"N70\"}}");
        tap(confirm.findViewById(R.id.ll_pay));
        AppRun.waitFor(() -> server.last("Order.submit") != null);
        assertEquals("33", server.last("Order.submit").fields.get("address_id"));
    }

    @Test
    public void chosenCouponIsSentWithTheRefresh() {
        Activity confirm = open("0");
        // The coupon chooser is started for a result with the order's key k1.
        tap(confirm.findViewById(R.id.rl_selcoupon));
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(CouponSelActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("k1", pick.intent.getStringExtra("order_key"));
        CouponBean coupon = new CouponBean();
        coupon.user_coupon_id = "c8";
        server.setReply("Order.refreshView", "{\"status\":\"success\",\"data\":" + order("0", "20").replace("\"coupon_amount\":\"0\"", "\"coupon_amount\":\"8\"") + "}");
        // Result code 10020 with a cp extra makes the screen refresh with that coupon's id as
        // coupon_id.
        shadowOf(confirm).receiveResult(pick.intent, 10020, new Intent().putExtra("cp", coupon));
        AppRun.waitFor(() -> AppRun.texts(confirm).contains("￥8"));
        assertEquals("c8", server.last("Order.refreshView").fields.get("coupon_id"));
        // Both numbers come from the reply: coupon_amount 8 is shown as ￥8, and pay_amount 20
        // becomes the price.
        assertEquals("￥20", text(confirm, R.id.order_price));
    }

    @Test
    public void paymentEndsUnpaidWithoutAlipayAndAPaidReportOpensTheReceipt() throws Exception {
        Activity confirm = open("0");
        server.setReply("Order.submit", "{\"status\":\"success\",\"data\":{\"order_id\":70,\"order_no\":\"N70\"}}");
        server.setReply("getPayment", PAYMENTS);
        tap(confirm.findViewById(R.id.ll_pay));
        // Choosing Alipay ends with the toast asserted below, no Order.pay request and no started
        // screen, after the submit has carried the order key.
        payWith("Alipay");
        assertEquals("k1", server.last("Order.submit").fields.get("order_key"));
        assertEquals("手机没有安装支付宝~", toast());
        assertNull(server.last("Order.pay"));
        assertNull(AppRun.nextStarted());

        // A posted report of 200 starts PaySuccessActivity showing the Alipay text, order number
        // N70 and the amount 28, and the confirm screen finishes.
        paymentReports(200);
        Intent receipt = AppRun.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), receipt.getComponent().getClassName());
        Activity paid = AppRun.start(receipt);
        assertTrue(AppRun.texts(paid).containsAll(Arrays.asList("支付宝支付", "N70", "￥28")));
        assertTrue(confirm.isFinishing());
    }
}
