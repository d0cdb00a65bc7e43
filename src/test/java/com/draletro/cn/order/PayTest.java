/*
 * Checks how payment outcomes reach screens. It covers a result handed to WXPayEntryActivity after
 * an order is submitted, payment reports reaching only order screens that are still alive, the
 * scan-pay screen polling Order.payQuery, and a combo order's confirm-and-pay flow. Choosing a
 * payment app ends in the expected toast with no pay request, so the tests feed results in
 * directly, through weChatAnswers or the inherited paymentReports.
 */
package com.draletro.cn.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.ScanPayActivity;
import com.draletro.cn.activity.order.ConfirmCampaignOrderActivity;
import com.draletro.cn.activity.order.OrderCommitDetailActivity;
import com.draletro.cn.activity.order.OrderGoodsProDetailActivity;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.bean.OrderDetail;
import com.draletro.cn.bean.SetmealDetails;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Payment results: WeChat's answer (WXPayEntryActivity), a scan payment (ScanPayActivity), a combo order. */
public class PayTest extends OrderAppTest {

    /** The pay result WeChat hands to the app's WXPayEntryActivity (a test stand-in for WeChat). */
    static Intent weChatAnswers(int errCode) {
        // errCode decides the outcome; the tests below use ERR_USER_CANCEL and ERR_OK.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response fields as extras, and putExtras copies them into the
        // intent.
        resp.toBundle(extras);
        // The sdk version 1 and the package given here match the values passed to the checksum
        // call below, so they have to change together.
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", resp.getType())
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, "com.tencent.mm"));
    }

    @Test
    public void weChatsAnswerReachesTheOrderBeingPaid() throws Exception {
        // The order comes from OrderCommitTest.order("0", "28") and is passed as a serializable
        // extra.
        OrderDetail detail = new Gson().fromJson(OrderCommitTest.order("0", "28"), OrderDetail.class);
        Activity confirm = AppRun.start(OrderCommitDetailActivity.class, new Intent().putExtra("data", detail));
        server.setReply("Order.submit", "{\"status\":\"success\",\"data\":{\"order_id\":70,\"order_no\":\"N70\"}}");
        server.setReply("getPayment", PAYMENTS);
        // The Order.submit reply's order number N70 is what the receipt is checked for below, so
        // the order is submitted before the payment choice.
        tap(confirm.findViewById(R.id.ll_pay));
        payWith("WeChat");
        assertEquals("手机没有安装微信~", toast());

        // A cancelled result finishes the entry screen and starts nothing.
        Activity cancelled = AppRun.start(WXPayEntryActivity.class, weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(cancelled.isFinishing());
        assertNull(AppRun.nextStarted());

        // A successful result starts the receipt and also finishes the confirm screen that was
        // left open above.
        Activity paid = AppRun.start(WXPayEntryActivity.class, weChatAnswers(BaseResp.ErrCode.ERR_OK));
        assertTrue(paid.isFinishing());
        Intent receipt = AppRun.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("N70", receipt.getStringExtra("data1"));
        assertTrue(confirm.isFinishing());
    }

    /**
     * A goods detail screen built and destroyed at once must ignore a later payment report, so
     * nothing is started.
     */
    @Test
    public void closedOrderScreensNoLongerAnswerPayments() {
        server.setReply("Order.detail", OrderDetailTest.detail("default"));
        Robolectric.buildActivity(OrderGoodsProDetailActivity.class, new Intent().putExtra("status", 1).putExtra("order_id", "12"))
                .setup().destroy();
        paymentReports(3);
        assertNull(AppRun.nextStarted());
    }

    /**
     * The screen asks Order.payQuery with the pay_id from the intent. State 1 shows the saleing
     * text and state 2 shows successfhworks. Five idle seconds after success send no further
     * request, so polling stops once the payment is done.
     */
    @Test
    public void scanPaymentIsAskedAfterEachSecondUntilTheServerHasIt() {
        // The intent carries only the pay id, so the shown "￥ 30" comes from this static field,
        // which must be set before the screen starts.
        PayUtils.price = "30";
        server.setReply("Order.payQuery", "{\"status\":\"success\",\"data\":{\"state\":1}}");
        Activity scan = AppRun.start(ScanPayActivity.class, new Intent().putExtra("data", "p1"));
        AppRun.waitFor(() -> AppRun.texts(scan).contains(scan.getString(R.string.saleing)));
        assertEquals("p1", server.last("Order.payQuery").fields.get("pay_id"));
        assertTrue(AppRun.texts(scan).contains("￥ 30"));

        server.setReply("Order.payQuery", "{\"status\":\"success\",\"data\":{\"state\":2}}");
        // Idling for a second lets the next poll see the new state.
        AppRun.idle(1000);
        AppRun.waitFor(() -> AppRun.texts(scan).contains(scan.getString(R.string.successfhworks)));
        // Requests are counted once success is shown, and the count must not grow afterwards.
        int asked = server.requests().size();
        AppRun.idle(5000);
        assertEquals(asked, server.requests().size());
    }

    /**
     * The combo's title and price come from the serializable "detail" extra. Its store and address
     * come from the Combo.buy reply, which is requested with combo_id m5. The price appears both
     * with the full-width ￥ and with the plain ¥ sign.
     */
    @Test
    public void comboOrderShowsItsStoreAndPaymentEndsUnpaidWithoutAlipay() throws Exception {
        SetmealDetails combo = new SetmealDetails();
        combo.title = "Wash and cut";
        combo.price = "99";
        combo.img = "";
        server.setReply("Combo.buy", "{\"status\":\"success\",\"data\":{\"seller_name\":\"Shop B\",\"address\":\"Road 9\",\"order_amount\":\"99\"}}");
        Activity order = AppRun.start(ConfirmCampaignOrderActivity.class, new Intent().putExtra("combo_id", "m5").putExtra("detail", combo));
        AppRun.waitFor(() -> AppRun.texts(order).contains("Wash and cut"));
        assertEquals("m5", server.last("Combo.buy").fields.get("combo_id"));
        assertTrue(AppRun.texts(order).containsAll(Arrays.asList("Shop B", "Road 9", "￥99", "¥99")));

        server.setReply("getPayment", PAYMENTS);
        tap(order.findViewById(R.id.ll_pay));
        // Choosing Alipay ends in the expected toast and sends no Combo.pay. A success report
        // still opens the receipt with amount 99.
        payWith("Alipay");
        assertEquals("手机没有安装支付宝~", toast());
        assertNull(server.last("Combo.pay"));
        paymentReports(200);
        Intent receipt = AppRun.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("99", receipt.getStringExtra("data2"));
    }
}
