/*
 * Robolectric tests cover recharge offers and the recharge records with scripted server replies.
 * offers() opens the offer screen and waits for both rows. reloaded() waits for the list request
 * that follows an add or edit. The records tests check paging and the month filter, where picking
 * a month starts again at page 1 and replaces the rows.
 */
package com.draletro.cn.cards;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.recharge.ReChargeManageActivity;
import com.draletro.cn.activity.worktable.recharge.RechargeListActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Recharge offers (add, edit, delete) and the recharge records. */
public class RechargeTest extends ShopTest {
    /**
     * Two offers: 100 with a bonus of 10, and 200 with a bonus of 30. The create dialog must not
     * offer either amount again.
     */
    private static final String OFFERS = "{\"status\":\"success\",\"data\":[{\"amount\":\"100\",\"give_amount\":\"10\"},"
            + "{\"amount\":\"200\",\"give_amount\":\"30\"}]}";

    /**
     * Scripts the list, save and delete replies before starting the screen. Waiting for "￥30", the
     * second row's bonus, makes sure both rows are bound.
     */
    private ReChargeManageActivity offers() {
        server.setReply("Recharge.activities", OFFERS);
        server.setReply("Recharge.sellerSave", "{\"status\":\"success\"}");
        server.setReply("Recharge.sellerDel", "{\"status\":\"success\"}");
        ReChargeManageActivity offers = start(ReChargeManageActivity.class, new Intent());
        shows(offers, "￥30");
        return offers;
    }

    /** Waits for the list to load again after a change. */
    private void reloaded() {
        // This counts list requests from the start of the test, so a count of 2 means the first
        // load plus one reload. A second change in the same test would not be waited for.
        AppRun.waitFor(() -> server.requests().stream().filter(r -> r.method.equals("Recharge.activities")).count() == 2);
    }

    @Test
    public void offersAreListedAndANewOneTakesAnUnusedAmount() {
        ReChargeManageActivity offers = offers();
        assertEquals("5", server.last("Recharge.activities").fields.get("seller_id"));
        assertTrue(AppRun.texts(offers).containsAll(Arrays.asList("￥100", "￥10", "￥200")));
        // The list labels use "￥", while the spinner items below use "¥", and each assertion has
        // to match its own symbol.
        click(offers, R.id.tv_create_sta);
        Spinner amounts = popup().findViewById(R.id.tv_c_num);
        AppRun.idle(100);
        // 100 and 200 are already taken, so the spinner starts at 300.
        assertEquals(Arrays.asList("¥300", "¥500", "¥1000", "¥2000"), Arrays.asList(
                amounts.getItemAtPosition(0), amounts.getItemAtPosition(1), amounts.getItemAtPosition(2), amounts.getItemAtPosition(3)));
        ((EditText) popup().findViewById(R.id.et_s_num)).setText("50");
        // No amount is chosen, so the first spinner item, 300, is the one sent.
        popup().findViewById(R.id.tv_continue).performClick();
        reloaded();
        Map<String, String> sent = server.last("Recharge.sellerSave").fields;
        assertEquals("300", sent.get("amount"));
        assertEquals("50", sent.get("give_amount"));
        click(offers, R.id.txt_right);
        assertEquals(RechargeListActivity.class.getName(), started());
    }

    @Test
    public void aNewOfferLeftWithoutABonusGivesNone() {
        ReChargeManageActivity offers = offers();
        click(offers, R.id.tv_create_sta);
        popup().findViewById(R.id.tv_continue).performClick();
        reloaded();
        // An empty bonus field is sent as "0".
        assertEquals("0", server.last("Recharge.sellerSave").fields.get("give_amount"));
    }

    @Test
    public void anEditedOfferKeepsItsAmountAndADeleteIsConfirmed() {
        ReChargeManageActivity offers = offers();
        row(offers, R.id.recycler_view, 0).performClick();
        EditText give = popup().findViewById(R.id.et_s_num);
        // The current bonus is shown as the hint, not as text. Confirming without typing still
        // sends 10 for amount 100.
        assertEquals("10", give.getHint().toString());
        popup().findViewById(R.id.tv_continue).performClick();
        reloaded();
        Map<String, String> sent = server.last("Recharge.sellerSave").fields;
        assertEquals("100", sent.get("amount"));
        assertEquals("10", sent.get("give_amount"));

        row(offers, R.id.recycler_view, 1).findViewById(R.id.iv_del).performClick();
        // Cancelling the confirm dialog sends no delete.
        popup().findViewById(R.id.tv_cancel).performClick();
        AppRun.idle(100);
        assertFalse(server.requests().stream().anyMatch(r -> r.method.equals("Recharge.sellerDel")));
        row(offers, R.id.recycler_view, 1).findViewById(R.id.iv_del).performClick();
        popup().findViewById(R.id.tv_continue).performClick();
        AppRun.waitFor(() -> server.last("Recharge.sellerDel") != null);
        // The delete is identified by the row's amount: row 1 sends "200".
        assertEquals("200", server.last("Recharge.sellerDel").fields.get("amount"));
    }

    @Test
    public void recordsLoadMoreAndAPickedMonthStartsAtItsFirstPage() {
        server.setReply("Recharge.sellerRecord", "{\"status\":\"success\",\"data\":[{\"user_name\":\"Ann\",\"amount\":\"100\",\"give_amount\":\"10\","
                + "\"mobile\":\"13900000000\",\"create_at\":\"2026-12-01\"},{\"user_name\":\"Bob\",\"amount\":\"200\",\"give_amount\":\"30\"}]}");
        RechargeListActivity records = start(RechargeListActivity.class, new Intent());
        shows(records, "Bob");
        // The records show the amount with "元" and the bonus as "赠送: 10元".
        assertTrue(AppRun.texts(records).containsAll(Arrays.asList("Ann", "100元", "赠送: 10元", "13900000000")));
        Map<String, String> first = server.last("Recharge.sellerRecord").fields;
        assertEquals("1", first.get("page"));
        // The first load has no month filter, so years is sent empty.
        assertEquals("", first.get("years"));

        server.setReply("Recharge.sellerRecord", "{\"status\":\"success\",\"data\":[{\"user_name\":\"Cid\",\"amount\":\"50\",\"give_amount\":\"0\"}]}");
        pullUp(records);
        shows(records, "Cid");
        assertEquals("2", server.last("Recharge.sellerRecord").fields.get("page"));
        // Page 2 is added to the rows, so Ann from page 1 stays.
        assertTrue(AppRun.texts(records).contains("Ann"));

        server.setReply("Recharge.sellerRecord", "{\"status\":\"success\",\"data\":[{\"user_name\":\"Dee\",\"amount\":\"80\",\"give_amount\":\"5\"}]}");
        click(records, R.id.txt_right);
        // pick(0) gives the current month, which is sent as yyyy-MM.
        pick(0);
        shows(records, "Dee");
        Map<String, String> month = server.last("Recharge.sellerRecord").fields;
        assertEquals("1", month.get("page"));
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Calendar.getInstance().getTime()), month.get("years"));
        // A picked month starts again at page 1 and replaces the earlier rows.
        assertFalse(AppRun.texts(records).contains("Ann"));
    }
}
