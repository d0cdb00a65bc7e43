/*
 * Robolectric tests of card entry, using the helpers and signed-in state inherited from
 * `StaffTest`. They cover looking up a customer by mobile and filing a new one, and the customer
 * page that opens card entry and the card pack. Card entry itself is checked field by field, gifts
 * come back from the project picker, and the recorded entries are listed. Each test stubs `server`
 * replies before the click that sends them and reads back the sent fields. Activity results are
 * passed back by hand through `receiveResult`.
 */
package com.draletro.cn.worktable;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardAllActivity;
import com.draletro.cn.activity.worktable.enter.EnterCardTicketAddActivity;
import com.draletro.cn.activity.worktable.enter.EnterCustomerArchiveActivity;
import com.draletro.cn.activity.worktable.enter.EnterDetailActivity;
import com.draletro.cn.activity.worktable.enter.EnterListActivity;
import com.draletro.cn.activity.worktable.enter.EnterSelectActivity;
import com.draletro.cn.activity.worktable.enter.EnterUserInfoActivity;
import com.draletro.cn.activity.worktable.opencard.OCProjectSelectActivity;
import com.draletro.cn.bean.CustomerInfo;
import com.draletro.cn.bean.HomeServiceGoods;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Card entry (menu 1091): find or file the customer, record an existing card, list the records. */
public class CardEntryTest extends StaffTest {

    /**
     * The mobile and user id are fixed; only "update_time" varies.
     */
    private static String customerJson(String updated) {
        return "{\"user_id\":\"31\",\"name\":\"Ann\",\"mobile\":\"13900001111\",\"create_time\":\"1\",\"update_time\":\"" + updated + "\"}";
    }

    /**
     * This customer has update_time "2" against create_time "1"; the lookup test shows such a
     * customer opens the customer page rather than the archive.
     */
    private static CustomerInfo customer() {
        return new Gson().fromJson(customerJson("2"), CustomerInfo.class);
    }

    @Test
    public void lookupOpensTheCustomerPageOrTheArchiveAndTheRecordList() {
        Activity lookup = AppRun.start(EnterSelectActivity.class, new Intent());
        click(lookup.findViewById(R.id.tv_select));
        // An empty search shows the format toast and sends no query.
        assertEquals("手机号格式不正确", toast());
        assertNull(server.last("queryCustomerInfo"));

        ((EditText) lookup.findViewById(R.id.et_search)).setText("13900001111");
        server.setReply("queryCustomerInfo", "{\"status\":\"success\",\"data\":" + customerJson("2") + "}");
        click(lookup.findViewById(R.id.tv_select));
        // `waitStarted` waits for the next started activity, because it follows the asynchronous
        // query.
        Intent page = waitStarted();
        assertEquals("13900001111", server.last("queryCustomerInfo").fields.get("mobile"));
        assertEquals(EnterUserInfoActivity.class.getName(), page.getComponent().getClassName());

        // With update_time equal to create_time "1", the same lookup opens the archive instead.
        server.setReply("queryCustomerInfo", "{\"status\":\"success\",\"data\":" + customerJson("1") + "}");
        click(lookup.findViewById(R.id.tv_select));
        Intent archive = waitStarted();
        assertEquals(EnterCustomerArchiveActivity.class.getName(), archive.getComponent().getClassName());
        // The archive receives the searched mobile as "id".
        assertEquals("13900001111", archive.getStringExtra("id"));

        click(lookup.findViewById(R.id.txt_right));
        assertEquals(EnterListActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void newCustomerNeedsASexThenIsFiledAndShown() throws Exception {
        Intent intent = new Intent().putExtra("data", customer()).putExtra("id", "13900001111");
        Activity archive = AppRun.start(EnterCustomerArchiveActivity.class, intent);
        ((EditText) archive.findViewById(R.id.et_name)).setText("Beth");
        // The sex check comes before any request is sent.
        click(archive.findViewById(R.id.tv_transact));
        assertEquals("请选择性别", toast());
        assertNull(server.last("editCustomerInfo"));

        click(archive.findViewById(R.id.value_sex));
        // `nan` in the pop-up window is sent as sex "1".
        click(topWindow().findViewById(R.id.nan));
        server.setReply("editCustomerInfo", "{\"status\":\"success\"}");
        click(archive.findViewById(R.id.tv_transact));
        Intent page = waitStarted();
        Map<String, String> sent = server.last("editCustomerInfo").fields;
        assertEquals("Beth", sent.get("name"));
        assertEquals("1", sent.get("sex"));
        // The user id comes from the customer passed in, not from the form.
        assertEquals("31", sent.get("user_id"));
        assertEquals(EnterUserInfoActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void customerPageLoadsTheMemberAndOpensCardEntryAndTheCardPack() {
        server.setReply("Seller.memberInfo", "{\"status\":\"success\",\"data\":{\"consumer_log\":[]}}");
        Activity page = AppRun.start(EnterUserInfoActivity.class, new Intent().putExtra("data", customer()));
        // The name is shown straight from the intent's customer, before `Seller.memberInfo`
        // answers.
        assertTrue(AppRun.texts(page).contains("Ann"));
        AppRun.waitFor(() -> server.last("Seller.memberInfo") != null);
        assertEquals("31", server.last("Seller.memberInfo").fields.get("user_id"));
        // "5" is the seller id from the `StaffTest` sign-in.
        assertEquals("5", server.last("Seller.memberInfo").fields.get("seller_id"));

        click(page.findViewById(R.id.ll_enter));
        Intent entry = AppRun.nextStarted();
        assertEquals(EnterCardTicketAddActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("31", ((CustomerInfo) entry.getSerializableExtra("data")).getUser_id());
        click(page.findViewById(R.id.rl_card));
        Intent pack = AppRun.nextStarted();
        assertEquals(CardAllActivity.class.getName(), pack.getComponent().getClassName());
        // The card pack receives only the user id string.
        assertEquals("31", pack.getStringExtra("data"));
    }

    /**
     * Fills the three required fields, picking the end date through the picker's finish button,
     * and leaves the total (`et_zs_sum`) for the caller.
     */
    private Activity entry() throws Exception {
        Activity entry = AppRun.start(EnterCardTicketAddActivity.class, new Intent().putExtra("data", customer()));
        ((EditText) entry.findViewById(R.id.et_card_name)).setText("Gold");
        ((EditText) entry.findViewById(R.id.et_card_money)).setText("500");
        click(entry.findViewById(R.id.tv_endtime));
        click(topWindow().findViewById(R.id.tv_finish));
        return entry;
    }

    @Test
    public void cardEntryChecksItsFieldsThenRecordsTheCardWithItsGifts() throws Exception {
        Activity entry = AppRun.start(EnterCardTicketAddActivity.class, new Intent().putExtra("data", customer()));
        // The checks run in order: card name, then balance, then end date, each with its own
        // toast.
        click(entry.findViewById(R.id.txt_right));
        assertEquals("会员卡名称不能为空", toast());
        ((EditText) entry.findViewById(R.id.et_card_name)).setText("Gold");
        click(entry.findViewById(R.id.txt_right));
        assertEquals("请输入卡的余额", toast());
        ((EditText) entry.findViewById(R.id.et_card_money)).setText("500");
        click(entry.findViewById(R.id.txt_right));
        assertEquals("请选择使用期限", toast());
        click(entry.findViewById(R.id.tv_endtime));
        click(topWindow().findViewById(R.id.tv_finish));
        // The date the picker wrote, kept to compare with the sent "valid_date".
        String date = ((TextView) entry.findViewById(R.id.tv_endtime)).getText().toString();
        ((EditText) entry.findViewById(R.id.et_zs_sum)).setText("5");

        click(entry.findViewById(R.id.tv_selpro));
        Intent asked = AppRun.nextStarted();
        // The picker is asked for in multi-select mode ("addprojectmore").
        assertEquals("addprojectmore", asked.getStringExtra("sel"));
        server.setReply("Home.goods", "{\"status\":\"success\",\"data\":[{\"category_id\":\"3\",\"category_name\":\"Face\","
                + "\"goods_list\":[{\"goods_id\":\"41\",\"goods_name\":\"Facial\"},{\"goods_id\":\"42\",\"goods_name\":\"Peel\"}]}]}");
        // Started from the requesting intent with one category, Face, holding goods 41 (Facial)
        // and 42 (Peel).
        Activity picker = AppRun.start(OCProjectSelectActivity.class, asked);
        AppRun.waitFor(() -> AppRun.texts(picker).contains("Facial"));
        click(row(picker, R.id.recycler_view, 0));
        click(row(picker, R.id.recycler_view, 1));
        click(picker.findViewById(R.id.tv_seled));
        // Robolectric does not deliver the picker's result, so it is passed to the entry screen by
        // hand.
        shadowOf(entry).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView gifts = entry.findViewById(R.id.nrv_pro);
        // Both picked goods are listed as gifts, with Peel in row 1.
        assertTrue(rowTexts(gifts, 1).contains("Peel"));

        click(entry.findViewById(R.id.txt_right));
        // The first submit only opens a confirm pop-up; nothing is sent until `l_ok` is tapped.
        assertNull(server.last("Card.record"));
        server.setReply("Card.record", "{\"status\":\"success\"}");
        tapPopup(R.id.l_ok);
        Intent pack = waitStarted();
        Map<String, String> sent = server.last("Card.record").fields;
        assertEquals("9", sent.get("staff_id"));
        assertEquals("31", sent.get("user_id"));
        assertEquals("Gold", sent.get("name"));
        assertEquals("500", sent.get("balance"));
        // The sent type is "1".
        assertEquals("1", sent.get("type"));
        assertEquals(date, sent.get("valid_date"));
        assertEquals("5", sent.get("give_nums"));
        // The gift map goes from goods_id to count; each picked project counts once, giving "1"
        // for both.
        assertEquals("{\"41\":\"1\",\"42\":\"1\"}", sent.get("gift"));
        assertEquals(CardAllActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("31", pack.getStringExtra("data"));
    }

    @Test
    public void giveToAllNeedsATotalAboveZeroAndAcceptsOne() throws Exception {
        Activity entry = entry();
        ((EditText) entry.findViewById(R.id.et_zs_sum)).setText("0");
        click(entry.findViewById(R.id.txt_right));
        // A total of 0 is refused with the same toast as a missing total.
        assertEquals("请输入总次数", toast());

        ((EditText) entry.findViewById(R.id.et_zs_sum)).setText("1");
        server.setReply("Card.record", "{\"status\":\"success\"}");
        click(entry.findViewById(R.id.txt_right));
        tapPopup(R.id.l_ok);
        waitStarted();
        // The smallest accepted total, 1, is sent as "give_nums".
        assertEquals("1", server.last("Card.record").fields.get("give_nums"));
    }

    @Test
    public void anEmptyTotalIsRefusedAndADeletedGiftIsNotRecorded() throws Exception {
        Activity entry = entry();
        click(entry.findViewById(R.id.tv_selpro));
        Intent asked = AppRun.nextStarted();
        // Hand-built goods with counts 2 and 3, so the recorded gift shows which count survives.
        HomeServiceGoods.Goods facial = new Gson().fromJson("{\"goods_id\":\"41\",\"goods_name\":\"Facial\",\"num\":2}", HomeServiceGoods.Goods.class);
        HomeServiceGoods.Goods peel = new Gson().fromJson("{\"goods_id\":\"42\",\"goods_name\":\"Peel\",\"num\":3}", HomeServiceGoods.Goods.class);
        // Result code 10002 with the "selList" extra is the result the entry screen is given here
        // for picked projects.
        shadowOf(entry).receiveResult(asked, 10002, new Intent().putExtra("selList", (Serializable) new ArrayList<>(Arrays.asList(facial, peel))));
        RecyclerView gifts = entry.findViewById(R.id.nrv_pro);
        // Deleting row 0 removes Facial, and Peel moves up to row 0.
        click(row(gifts, 0).findViewById(R.id.rl_del));
        assertTrue(rowTexts(gifts, 0).contains("Peel"));

        click(entry.findViewById(R.id.txt_right));
        // `entry()` left the total empty, so it is refused even though a gift is listed.
        assertEquals("请输入总次数", toast());
        ((EditText) entry.findViewById(R.id.et_zs_sum)).setText("3");
        server.setReply("Card.record", "{\"status\":\"success\"}");
        click(entry.findViewById(R.id.txt_right));
        tapPopup(R.id.l_ok);
        waitStarted();
        assertEquals("3", server.last("Card.record").fields.get("give_nums"));
        // Only Peel remains, recorded with its own count of 3.
        assertEquals("{\"42\":\"3\"}", server.last("Card.record").fields.get("gift"));
    }

    @Test
    public void recordListShowsTheEntriesAndOpensOneCard() throws Exception {
        // The second record has no mobile and no create_at, and its row must still show its card
        // name.
        server.setReply("Card.recordList", "{\"status\":\"success\",\"data\":[{\"card_id\":\"61\",\"card_name\":\"Gold\","
                + "\"true_name\":\"Ann\",\"mobile\":\"13900001111\",\"create_at\":\"2024-01-02\"},"
                + "{\"card_id\":\"62\",\"card_name\":\"Silver\",\"true_name\":\"Beth\"}]}");
        Activity list = AppRun.start(EnterListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits for the adapter to be set, which happens once the list reply arrives.
        AppRun.waitFor(() -> rows.getAdapter() != null);
        assertEquals("9", server.last("Card.recordList").fields.get("staff_id"));
        assertEquals("1", server.last("Card.recordList").fields.get("page"));
        // Joins the row texts so that "Silver" is found wherever it sits inside a text.
        assertTrue(String.join("|", rowTexts(rows, 1)).contains("Silver"));

        click(row(rows, 1));
        Intent detail = AppRun.nextStarted();
        assertEquals(EnterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Stubbed before the start, because the card screen requests its detail as it opens.
        server.setReply("Member.cardDetail", "{\"status\":\"success\",\"data\":{\"card_name\":\"Silver\",\"card_no\":\"K62\","
                + "\"card_type\":\"1\",\"balance\":\"320\",\"create_at\":\"2024-01-02 10:00\",\"valid_time\":\"2025-01-02 10:00\","
                + "\"staff_name\":\"Cara\"}}");
        Activity card = AppRun.start(detail);
        AppRun.waitFor(() -> AppRun.texts(card).contains("320"));
        assertEquals("62", server.last("Member.cardDetail").fields.get("card_id"));
        // The dates lose their time part and are joined as "from至to".
        assertTrue(AppRun.texts(card).containsAll(Arrays.asList("订单编号: K62", "剩余余额", "使用日期: 2024-01-02至2025-01-02", "Cara")));
    }
}
