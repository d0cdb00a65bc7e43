/*
 * Drives the after-sales screens through their server calls. Each test sets a canned JSON reply
 * per API name on the test server, then starts or taps into a screen and waits until the expected
 * text is drawn. It then checks both the labels shown and the fields of the last request sent. The
 * list is reached from My orders, and a row opens the refund detail for a result that the list
 * shows once the detail closes. The apply screen loads its types and causes before it lets a
 * submit through. A reply must be set before the action that triggers its request, because the
 * request goes out as the screen starts or the button is tapped.
 */
package com.draletro.cn.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.order.AfterSalesActivity;
import com.draletro.cn.activity.order.AfterSalesDetailActivity;
import com.draletro.cn.activity.order.ApplyRefundActivity;
import com.draletro.cn.activity.order.OrderMyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales: my refunds (AfterSalesActivity), one refund (AfterSalesDetailActivity), asking for one (ApplyRefundActivity). */
public class AfterSalesTest extends OrderAppTest {
    /**
     * Two refunds whose codes drive the row labels checked below. r1 has state 1 and type 1 and
     * shows drefound and jtk; r2 has state 6 and type 2 and shows refoundsuccess and thtk.
     */
    static final String REFUNDS = "{\"status\":\"success\",\"data\":["
            + "{\"refund_id\":\"r1\",\"item_id\":\"51\",\"seller_name\":\"Shop A\",\"refund_state\":\"1\",\"refund_type\":\"1\",\"goods_name\":\"Comb\",\"real_price\":\"4\",\"img\":\"\"},"
            + "{\"refund_id\":\"r2\",\"item_id\":\"91\",\"seller_name\":\"Shop B\",\"refund_state\":\"6\",\"refund_type\":\"2\",\"goods_name\":\"Brush\",\"real_price\":\"5\",\"img\":\"\"}]}";

    /**
     * Detail reply for refund r1 with only the state varied, so one test can show it pending with
     * "1" and then, after the withdrawal, reloaded with "4".
     */
    static String refund(String state) {
        return "{\"status\":\"success\",\"data\":{\"refund_id\":\"r1\",\"item_id\":\"51\",\"refund_state\":\"" + state
                + "\",\"goods_name\":\"Comb\",\"real_price\":\"4\",\"cause\":\"Broken\",\"refund_amount\":\"4\",\"apply_at\":\"2024-05-01\",\"img\":\"\"}}";
    }

    /** Opens the list as My orders' "After-sales" link does. */
    private Activity openList() throws Exception {
        Activity orders = AppRun.start(OrderMyActivity.class, new Intent());
        tap(orders.findViewById(R.id.txt_right));
        // Set after the tap but before the list starts, because the list sends its request while
        // it starts.
        server.setReply("Order.refundUser", REFUNDS);
        Activity list = AppRun.start(AppRun.nextStarted());
        // Waiting for the second row's name means both rows are drawn before callers assert on
        // them.
        AppRun.waitFor(() -> AppRun.texts(list).contains("Brush"));
        return list;
    }

    @Test
    public void refundsAreListedOnceEvenAfterARefresh() throws Exception {
        Activity list = openList();
        // The first load asks for page 0.
        assertEquals("0", server.last("Order.refundUser").fields.get("page"));
        assertTrue(AppRun.texts(list).containsAll(Arrays.asList("Shop A", list.getString(R.string.drefound), "Comb", "¥4",
                list.getString(R.string.jtk), "Shop B", list.getString(R.string.refoundsuccess), list.getString(R.string.thtk))));
        server.setReply("Order.refundUser", REFUNDS.replace("Brush", "Brush set"));
        pull(list.findViewById(R.id.refreshLayout), 900);
        AppRun.waitFor(() -> AppRun.texts(list).contains("Brush set"));
        // The refreshed reply still has Comb, so a single copy shows the reload replaced the rows
        // rather than appending them. frequency matches whole strings, so Brush counts zero once
        // the row reads Brush set.
        assertEquals(1, Collections.frequency(AppRun.texts(list), "Comb"));
        assertEquals(0, Collections.frequency(AppRun.texts(list), "Brush"));
    }

    @Test
    public void pendingRefundIsWithdrawnAndTheListShowsIt() throws Exception {
        Activity list = openList();
        // The Comb row's detail link opens the detail for a result, carrying that row's refund_id.
        tap(near(list.getWindow().getDecorView(), "Comb", R.id.txt_check_detail));
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AfterSalesDetailActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("r1", open.intent.getStringExtra("refund_id"));

        server.setReply("Order.refundDetail", refund("1"));
        Activity detail = AppRun.start(open.intent);
        AppRun.waitFor(() -> AppRun.texts(detail).contains("退款原因：Broken"));
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList(detail.getString(R.string.drefound), "Comb", "退款金额：¥4")));
        server.setReply("Order.refundCancel", "{\"status\":\"success\"}");
        // Queued before the cancel so the detail's reload after a successful cancel returns state
        // 4, which is what brings up the cancelled text.
        server.setReply("Order.refundDetail", refund("4"));
        tap(detail.findViewById(R.id.txt_btn_2));
        // The cancel button only asks; the request goes out when the popup's continue is tapped.
        tap(popup().findViewById(R.id.tv_continue));
        AppRun.waitFor(() -> AppRun.texts(detail).contains("退款取消"));
        assertEquals("r1", server.last("Order.refundCancel").fields.get("refund_id"));

        tap(detail.findViewById(R.id.txt_left));
        assertTrue(detail.isFinishing());
        // The list reply still gives r1 as state 1, so the cancelled label can only come from the
        // detail's result code delivered here, not from the server.
        shadowOf(list).receiveResult(open.intent, shadowOf(detail).getResultCode(), null);
        AppRun.idle(100);
        assertTrue(AppRun.texts(list).contains(list.getString(R.string.refoundcannel)));
    }

    @Test
    public void refundIsAskedWithTheChosenTypeAndCause() {
        server.setReply("Order.refundApply", "{\"status\":\"success\",\"data\":{\"item_id\":\"91\",\"amount\":\"5\","
                + "\"type_list\":[{\"type\":\"1\",\"msg\":\"Refund only\"},{\"type\":\"2\",\"msg\":\"Return and refund\"}],\"cause_list\":[\"Broken\",\"Late\"]}}");
        Activity apply = AppRun.start(ApplyRefundActivity.class, new Intent().putExtra("item_id", "91"));
        AppRun.waitFor(() -> AppRun.texts(apply).contains("Return and refund"));
        assertEquals("91", server.last("Order.refundApply").fields.get("item_id"));
        assertTrue(AppRun.texts(apply).contains(apply.getString(R.string.screens_refund_amount, "5")));
        ((RadioGroup) apply.findViewById(R.id.rg_type)).check(2);
        ((Spinner) apply.findViewById(R.id.sp_cause)).setSelection(1);
        ((EditText) apply.findViewById(R.id.et_content)).setText("Too late");
        server.setReply("Order.refundSubmit", "{\"status\":\"success\"}");
        tap(apply.findViewById(R.id.tv_submit));
        AppRun.waitFor(apply::isFinishing);
        Map<String, String> sent = server.last("Order.refundSubmit").fields;
        assertEquals(Arrays.asList("91", "2", "Late", "Too late"),
                Arrays.asList(sent.get("item_id"), sent.get("type"), sent.get("cause"), sent.get("content")));
        assertEquals(ApplyRefundActivity.RESULT_APPLIED, shadowOf(apply).getResultCode());
    }

    @Test
    public void refundWithoutATypeToChooseSendsNothing() {
        // The reply has no type_list, so there is no type to pick and the submit is refused with a
        // toast before any request.
        server.setReply("Order.refundApply", "{\"status\":\"success\",\"data\":{\"item_id\":\"91\",\"amount\":\"5\",\"cause_list\":[\"Broken\"]}}");
        Activity apply = AppRun.start(ApplyRefundActivity.class, new Intent().putExtra("item_id", "91"));
        AppRun.waitFor(() -> AppRun.texts(apply).contains(apply.getString(R.string.screens_refund_amount, "5")));
        tap(apply.findViewById(R.id.tv_submit));
        assertEquals(apply.getString(R.string.screens_refund_choose_type), toast());
        assertNull(server.last("Order.refundSubmit"));
    }
}
