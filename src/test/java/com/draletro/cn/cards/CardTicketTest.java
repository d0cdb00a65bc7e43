/*
 * Drives the card-type screens through Robolectric against a scripted server. Each test sets
 * replies by method name, starts an activity and acts on its views, then checks the request fields
 * the screen sent and the toasts, result codes or started intents it produced. Form tests save
 * through Card.sellerSave, whose value field carries the card as a JSON string that savedCard
 * parses. Replies are set before start because the list and detail screens request as soon as they
 * open. Stored-value cards use CardTicketAddEditActivity, package cards
 * CardTicketSetMealAddEditActivity, and store choice ChooseSellerActivity.
 */
package com.draletro.cn.cards;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardRightActivity;
import com.draletro.cn.activity.mine.card.CardRechargeActivity;
import com.draletro.cn.activity.worktable.cardticket.CardTicketActivity;
import com.draletro.cn.activity.worktable.cardticket.CardTicketAddEditActivity;
import com.draletro.cn.activity.worktable.cardticket.CardTicketDetailActivity;
import com.draletro.cn.activity.worktable.cardticket.CardTicketSetMealAddEditActivity;
import com.draletro.cn.activity.worktable.cardticket.ChooseSellerActivity;
import com.draletro.cn.adapter.worktable.cardticket.CTAdapter;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.bean.CardTicketBean;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.constants.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Card types: list by tab, create and edit stored-value and package cards, pick stores, a member's card. */
public class CardTicketTest extends ShopTest {
    /**
     * Successful save reply with a tips message, shared by every test that submits a card form.
     */
    private static final String SAVED = "{\"status\":\"success\",\"data\":{\"tips\":\"ok\"}}";

    /**
     * Reads the value field of the latest Card.sellerSave request and parses it, because the form
     * posts the whole card as one JSON string rather than as separate fields.
     */
    private JsonObject savedCard() {
        return json(server.last("Card.sellerSave").fields.get("value"));
    }

    @Test
    public void cardTypesAreListedByTabAndOpen() {
        // Two cards on the first tab, so the test can check that both names render from one list
        // reply.
        server.setReply("Card.sellerList", "{\"status\":\"success\",\"data\":[{\"card_id\":7,\"card_name\":\"Gold\"},{\"card_id\":8,\"card_name\":\"Silver\"}]}");
        CardTicketActivity list = start(CardTicketActivity.class, new Intent());
        shows(list, "Silver");
        assertTrue(AppRun.texts(list).contains("Gold"));
        // The first tab asks for type 1, and seller_id carries the current shop's id, 5 here.
        assertEquals("1", server.last("Card.sellerList").fields.get("type"));
        assertEquals("5", server.last("Card.sellerList").fields.get("seller_id"));

        // The request log is cleared and the reply is set again so that the second tab's request
        // and rows are checked on their own.
        server.clear();
        server.setReply("Card.sellerList", "{\"status\":\"success\",\"data\":[{\"card_id\":9,\"card_name\":\"Ten washes\"}]}");
        click(list, R.id.txt_2);
        shows(list, "Ten washes");
        // The txt_2 tab switches the list request to type 3; the same method serves both tabs, and
        // only type differs.
        assertEquals("3", server.last("Card.sellerList").fields.get("type"));
        row(list, R.id.recycler_view, 0).performClick();
        Intent right = AppRun.nextStarted();
        assertEquals(CardRightActivity.class.getName(), right.getComponent().getClassName());
        // The card id 9 travels as a string extra, even though the reply sent it as a number.
        assertEquals("9", right.getStringExtra("data"));
        assertEquals(Constant.CARDDETAIL, right.getStringExtra("data1"));
        // Create on this tab opens the package form, matching the type-3 list now shown.
        click(list, R.id.tv_create);
        assertEquals(CardTicketSetMealAddEditActivity.class.getName(), started());
    }

    /**
     * Drives the adapter directly to check the trailing add row, with told[0] following the item
     * count the adapter reports.
     */
    @Test
    public void firstCardTypeBringsTheAddRowAndTheLastTakesItAway() {
        server.setReply("Card.sellerList", "{\"status\":\"success\",\"data\":[]}");
        CardTicketActivity list = start(CardTicketActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> rows.getAdapter() != null);
        CTAdapter adapter = (CTAdapter) rows.getAdapter();
        int[] told = AppRun.toldCount(adapter);
        // One card plus the add row gives a count of 2.
        adapter.add(new Gson().fromJson("{\"card_id\":7,\"card_name\":\"Gold\"}", CardTicketBean.class), 0);
        shows(list, "添加卡种");
        assertEquals(2, told[0]);
        // Deleting the only card leaves 0, not 1, so the add row goes away together with the last
        // card.
        adapter.delete(0);
        AppRun.idle(500);
        assertEquals(0, told[0]);
    }

    /**
     * The typed price 1000 must come back as both sell_price and recharge_amount, and the first
     * bonus row's 5 becomes the bonus value list [5].
     */
    @Test
    public void newStoredValueCardSendsTheForm() {
        server.setReply("Card.sellerSave", SAVED);
        CardTicketAddEditActivity add = start(CardTicketAddEditActivity.class, new Intent());
        type(add, R.id.et_goods_name, "Gold");
        type(add, R.id.et_card_price, "1000");
        click(add, R.id.tv_usetime);
        // Choosing the three-month option is sent as term "3".
        clickText(popup(), "三个月");
        ((EditText) row(add, R.id.nrv_tc, 0).findViewById(R.id.am_money_et)).setText("5");
        click(add, R.id.txt_right);
        AppRun.waitFor(add::isFinishing);
        JsonObject card = savedCard();
        assertEquals("5", server.last("Card.sellerSave").fields.get("seller_id"));
        assertEquals("Gold", card.get("name").getAsString());
        assertEquals("3", card.get("term").getAsString());
        assertEquals("1", card.get("type").getAsString());
        assertEquals("1000", card.get("sell_price").getAsString());
        assertEquals("1000", card.get("recharge_amount").getAsString());
        assertEquals("[5]", card.getAsJsonObject("bonus").get("value").toString());
        // A new card finishes without setting a result, which is why the result code stays
        // RESULT_CANCELED; the edit case below expects 10002.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
    }

    /**
     * The name is validated before the term. Saving an empty form reports the name first, and only
     * after a name is typed does the term message appear.
     */
    @Test
    public void cardWithoutNameOrTermIsRefused() {
        CardTicketAddEditActivity add = start(CardTicketAddEditActivity.class, new Intent());
        click(add, R.id.txt_right);
        assertEquals("会员卡名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_goods_name, "Gold");
        click(add, R.id.txt_right);
        assertEquals("请选择使用期限", ShadowToast.getTextOfLatestToast());
        AppRun.idle(100);
        // Neither refused attempt reached the server.
        assertNull(server.last("Card.sellerSave"));
    }

    @Test
    public void editedCardShowsItsValuesAndSavesUnderItsId() {
        server.setReply("Card.sellerSave", SAVED);
        // bonus arrives as a JSON string inside the card JSON, and gift_list carries one gift of
        // count 2.
        CardDetail card = new Gson().fromJson("{\"card_id\":\"9\",\"name\":\"Gold\",\"type\":\"1\",\"term\":\"3\",\"give_nums\":0,"
                + "\"sell_price\":\"500\",\"points_expir_rules\":\"2\",\"bonus\":\"{\\\"type\\\":0,\\\"value\\\":[8]}\","
                + "\"gift_list\":[{\"goods_id\":\"4\",\"goods_name\":\"Wash\",\"num\":\"2\",\"sell_price\":\"30\"}]}", CardDetail.class);
        CardTicketAddEditActivity edit = start(CardTicketAddEditActivity.class, new Intent().putExtra("data", card));
        shows(edit, "Wash");
        // Each stored value is shown in display form: term 3 as "3个月", points_expir_rules 2 as
        // "2年", bonus 8, and gift count 2 as "x2".
        assertTrue(AppRun.texts(edit).containsAll(Arrays.asList("Gold", "3个月", "2年", "8", "元", "x2")));
        click(edit, R.id.txt_right);
        AppRun.waitFor(edit::isFinishing);
        JsonObject sent = savedCard();
        assertEquals("9", sent.get("card_id").getAsString());
        assertEquals("3", sent.get("term").getAsString());
        assertEquals("2", sent.get("points_expir_rules").getAsString());
        // Gifts are sent as a JSON string mapping goods_id to count, so the gift with id 4 and
        // count 2 becomes {"4":"2"}.
        assertEquals("{\"4\":\"2\"}", sent.get("gift").getAsString());
        // The bonus type 0 read from the stored card is kept on save.
        assertEquals(0, sent.getAsJsonObject("bonus").get("type").getAsInt());
        // Saving an edited card sets result code 10002, unlike a new card.
        assertEquals(10002, shadowOf(edit).getResultCode());
    }

    @Test
    public void editedCardLeavesOutADeletedGiftAndTakesADiscountStartingWithAPoint() {
        server.setReply("Card.sellerSave", SAVED);
        CardDetail card = new Gson().fromJson("{\"card_id\":\"9\",\"name\":\"Gold\",\"type\":\"1\",\"term\":\"3\",\"give_nums\":0,"
                + "\"gift_list\":[{\"goods_id\":\"4\",\"goods_name\":\"Wash\",\"num\":\"2\",\"sell_price\":\"30\"},"
                + "{\"goods_id\":\"6\",\"goods_name\":\"Cut\",\"num\":\"1\",\"sell_price\":\"50\"}]}", CardDetail.class);
        CardTicketAddEditActivity edit = start(CardTicketAddEditActivity.class, new Intent().putExtra("data", card));
        shows(edit, "Cut");
        // Removes row 0, the gift with id 4, so only the gift with id 6 should be sent.
        row(edit, R.id.nrv_pro, 0).findViewById(R.id.rl_del).performClick();
        // Typed one key at a time: the point comes first.
        type(edit, R.id.et_zk, ".");
        // The second call replaces the lone point with ".5".
        type(edit, R.id.et_zk, ".5");
        click(edit, R.id.txt_right);
        AppRun.waitFor(edit::isFinishing);
        JsonObject sent = savedCard();
        assertEquals("{\"6\":\"1\"}", sent.get("gift").getAsString());
        // The discount is sent exactly as typed, without a leading zero being added.
        assertEquals(".5", sent.get("project_discount").getAsString());
    }

    @Test
    public void chosenStoresAreShownOnTheCardForm() {
        CardTicketAddEditActivity add = start(CardTicketAddEditActivity.class, new Intent());
        // Opening the store picker is checked by class, and the reply below stands in for what the
        // picker would return.
        click(add, R.id.tv_useseller);
        Intent choose = AppRun.nextStarted();
        assertEquals(ChooseSellerActivity.class.getName(), choose.getComponent().getClassName());
        Seller north = new Gson().fromJson("{\"id\":3,\"true_name\":\"North\"}", Seller.class);
        Intent back = new Intent().putExtra("seller_id", new int[]{3})
                .putExtra("sellerlist", (Serializable) new ArrayList<>(Arrays.asList(north)));
        // Delivers the picker's result under code 8192 with the chosen ids as an int array and the
        // Seller objects as a list; the form shows names from that list.
        shadowOf(add).receiveResult(choose, 8192, back);
        shows(add, "North");
    }

    @Test
    public void storePickerReturnsTheCheckedStores() {
        // Three stores are offered. South is passed in as already chosen, and North is checked
        // during the test.
        server.setReply("getSellerList", "{\"status\":\"success\",\"data\":{\"list\":["
                + "{\"id\":3,\"true_name\":\"North\"},{\"id\":4,\"true_name\":\"South\"},{\"id\":5,\"true_name\":\"East\"}]}}");
        Seller south = new Gson().fromJson("{\"id\":4,\"true_name\":\"South\"}", Seller.class);
        Intent intent = new Intent().putExtra("seller_id", "5")
                .putExtra("selList", (Serializable) new ArrayList<>(Arrays.asList(south)));
        ChooseSellerActivity choose = start(ChooseSellerActivity.class, intent);
        shows(choose, "East");
        // Row 1, South, comes up checked because it was in the selList extra.
        assertTrue(row(choose, R.id.recycler_view, 1).findViewById(R.id.tv_sel).isSelected());
        row(choose, R.id.recycler_view, 0).findViewById(R.id.ll_sel).performClick();
        click(choose, R.id.confirm_tv);
        assertEquals(8192, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        // The checked ids are returned in list order, North 3 then South 4, with matching Seller
        // objects under sellerlist.
        assertArrayEquals(new int[]{3, 4}, result.getIntArrayExtra("seller_id"));
        assertEquals(2, ((List<?>) result.getSerializableExtra("sellerlist")).size());
    }

    /**
     * Confirming with no store checked shows a toast and keeps the picker open instead of
     * returning an empty result.
     */
    @Test
    public void storePickerWithNothingCheckedStaysOpen() {
        server.setReply("getSellerList", "{\"status\":\"success\",\"data\":{\"list\":[{\"id\":3,\"true_name\":\"North\"}]}}");
        ChooseSellerActivity choose = start(ChooseSellerActivity.class, new Intent().putExtra("seller_id", "5"));
        shows(choose, "North");
        click(choose, R.id.confirm_tv);
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());
        assertTrue(!choose.isFinishing());
    }

    /**
     * Adds a second bonus level, fills 6 and 2, then deletes one level. Only [6] is sent, so the
     * delete removes the last level.
     */
    @Test
    public void packageCardKeepsTheLevelsLeftAfterADelete() {
        server.setReply("Card.sellerSave", SAVED);
        CardTicketSetMealAddEditActivity add = start(CardTicketSetMealAddEditActivity.class, new Intent());
        type(add, R.id.et_goods_name, "Ten washes");
        type(add, R.id.et_card_price, "300");
        type(add, R.id.et_store_nums, "50");
        click(add, R.id.tv_usetime);
        // The one-year option is sent as term "12", a count of months, just as three months was
        // sent as "3".
        clickText(popup(), "一年");
        click(add, R.id.ew_add_model_tv);
        ((EditText) row(add, R.id.nrv_tc, 0).findViewById(R.id.am_money_et)).setText("6");
        ((EditText) row(add, R.id.nrv_tc, 1).findViewById(R.id.am_money_et)).setText("2");
        click(add, R.id.ew_del_model_tv);
        click(add, R.id.txt_right);
        AppRun.waitFor(add::isFinishing);
        JsonObject card = savedCard();
        assertEquals("Ten washes", card.get("name").getAsString());
        // The package form always saves type 3, the type listed on the second tab.
        assertEquals("3", card.get("type").getAsString());
        assertEquals("12", card.get("term").getAsString());
        assertEquals("300", card.get("sell_price").getAsString());
        assertEquals("50", card.get("store_nums").getAsString());
        assertEquals("[6]", card.getAsJsonObject("bonus").get("value").toString());
    }

    /**
     * Opens a member's card by id and checks how balance, dates and remaining gift uses are shown.
     */
    @Test
    public void membersCardShowsBalanceGiftsAndRecharge() {
        server.setReply("Member.cardDetail", "{\"status\":\"success\",\"data\":{\"card_id\":\"9\",\"user_id\":\"1\",\"card_type\":\"1\","
                + "\"card_name\":\"Gold\",\"balance\":\"88.50\",\"true_name\":\"North\",\"card_no\":\"N1\",\"create_at\":\"2026-01-02 10:00\","
                + "\"valid_time\":\"2027-01-02 10:00\",\"give_list\":[{\"give_id\":\"1\",\"goods_name\":\"Wash\",\"mod_num\":\"3\"},"
                + "{\"give_id\":\"2\",\"goods_name\":\"Cut\",\"mod_num\":\"10000\"}]}}");
        // The card id extra 9 is sent back to the server as card_id.
        CardTicketDetailActivity detail = start(CardTicketDetailActivity.class, new Intent().putExtra("data", "9"));
        shows(detail, "Cut");
        assertEquals("9", server.last("Member.cardDetail").fields.get("card_id"));
        // The balance is shown as sent ("88.50"), the time of day is dropped from both dates,
        // mod_num 3 reads as "剩余3次", and mod_num 10000 shows as "无限次" instead of a count.
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("88.50", "剩余余额", "Gold", "订单编号：N1",
                "使用日期: 2026-01-02至2027-01-02", "Wash", "剩余3次", "无限次")));
        click(detail, R.id.tv_recharge);
        Intent recharge = AppRun.nextStarted();
        assertEquals(CardRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // Recharge receives the loaded CardDetail itself, which still carries card_id 9.
        assertEquals("9", ((CardDetail) recharge.getSerializableExtra("data")).card_id);
    }
}
