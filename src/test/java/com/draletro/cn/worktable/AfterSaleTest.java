/*
 * Robolectric tests of the shop's after-sales screens, using the helpers and signed-in state
 * inherited from `StaffTest`. `open` stubs `Order.refundSeller` with two refunds in states "1" and
 * "6" and waits for the list. The first test follows one refund into its detail screen and agrees
 * to it. Each stub is set before the action that sends its request, and the second detail reply in
 * state "6" is what the screen shows after agreeing.
 */
package com.draletro.cn.worktable;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.sale.AfterSaleSellerActivity;
import com.draletro.cn.activity.worktable.sale.AfterSaleSellerDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales (menu 1018): the shop's refund requests, and agreeing to one. */
public class AfterSaleTest extends StaffTest {

    /**
     * Builds one refund; only the id, state and goods name vary, and the cause "Late" is what the
     * detail screen shows.
     */
    private static String refund(String id, String state, String goods) {
        return "{\"refund_id\":\"" + id + "\",\"refund_state\":\"" + state + "\",\"refund_type\":\"1\",\"goods_name\":\"" + goods + "\","
                + "\"seller_name\":\"Shop\",\"img\":\"\",\"real_price\":\"50\",\"refund_amount\":\"50\",\"cause\":\"Late\"}";
    }

    private Activity open() {
        // Two refunds: 91 ("Comb", state "1") and 92 ("Brush", state "6").
        server.setReply("Order.refundSeller", "{\"status\":\"success\",\"data\":[" + refund("91", "1", "Comb") + "," + refund("92", "6", "Brush") + "]}");
        Activity list = AppRun.start(AfterSaleSellerActivity.class, new Intent());
        AppRun.waitFor(() -> AppRun.texts(list).contains("Comb"));
        return list;
    }

    @Test
    public void refundRequestsAreListedAndOneIsAgreed() throws Exception {
        Activity list = open();
        // "5" is the seller id that `StaffTest` sets up, sent as "seller_id".
        assertEquals("5", server.last("Order.refundSeller").fields.get("seller_id"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // State "1" shows the `drefound` text, and state "6" shows `refoundsuccess`.
        assertTrue(rowTexts(rows, 0).contains(list.getString(R.string.drefound)));
        assertTrue(rowTexts(rows, 1).containsAll(java.util.Arrays.asList("Brush", list.getString(R.string.refoundsuccess))));

        click(row(rows, 0).findViewById(R.id.txt_check_detail));
        Intent asked = AppRun.nextStarted();
        assertEquals("91", asked.getStringExtra("refund_id"));
        // Stubbed before the start, because the detail screen requests its data as it opens.
        server.setReply("Order.refundDetail", "{\"status\":\"success\",\"data\":" + refund("91", "1", "Comb") + "}");
        Activity detail = AppRun.start(AfterSaleSellerDetailActivity.class, asked);
        AppRun.waitFor(() -> AppRun.texts(detail).contains("退款原因：Late"));
        assertEquals("91", server.last("Order.refundDetail").fields.get("refund_id"));

        // Opens the confirm pop-up; the agree request is only sent once `tv_continue` is tapped.
        click(detail.findViewById(R.id.txt_btn_2));
        server.setReply("Order.sellerAgree", "{\"status\":\"success\"}");
        // The reload after agreeing gets state "6", which the wait below expects to appear as
        // `refoundsuccess`.
        server.setReply("Order.refundDetail", "{\"status\":\"success\",\"data\":" + refund("91", "6", "Comb") + "}");
        tapPopup(R.id.tv_continue);
        AppRun.waitFor(() -> AppRun.texts(detail).contains(detail.getString(R.string.refoundsuccess)));
        assertEquals("91", server.last("Order.sellerAgree").fields.get("refund_id"));
        click(detail.findViewById(R.id.txt_left));
        // Leaving the detail screen after agreeing sets result code 8192.
        assertEquals(8192, shadowOf(detail).getResultCode());
    }

    @Test
    public void pullingTheListDownLoadsItAgain() {
        Activity list = open();
        server.setReply("Order.refundSeller", "{\"status\":\"success\",\"data\":[" + refund("93", "2", "Mirror") + "]}");
        // A downward pull of 400 refreshes the list from page "1" with the new reply.
        pull(list.findViewById(R.id.refreshLayout), 400);
        AppRun.waitFor(() -> AppRun.texts(list).contains("Mirror"));
        assertEquals("1", server.last("Order.refundSeller").fields.get("page"));
    }
}
