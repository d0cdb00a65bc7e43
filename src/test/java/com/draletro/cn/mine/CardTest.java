/*
 * Robolectric tests for the card screens of the Me area: the card pack, a card's usage log, the
 * card detail in its three modes, and topping a card up. Each test signs in, scripts the test
 * server's reply for each API method with server.setReply, starts a screen through AppRun, then
 * checks the shown texts, the fields of the last request sent for a method (server.last) and the
 * next screen started. The server, the UserData singleton, PopUtils.pop and
 * NotificationCenter.defaultCenter are shared state that the tests read or change. The topUp
 * helper builds the top-up screen with two offers for the tests that pay or refuse.
 */
package com.draletro.cn.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardAllActivity;
import com.draletro.cn.activity.mine.CardConsumeActivity;
import com.draletro.cn.activity.mine.CardRightActivity;
import com.draletro.cn.activity.mine.card.CardRechargeActivity;
import com.draletro.cn.activity.worktable.cardticket.CardTicketDetailActivity;
import com.draletro.cn.activity.worktable.opencard.OCCustomerArchiveActivity;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.UserData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.util.PopUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card pack, a card's usage log and benefits, and topping a card up. */
@Config(qualifiers = "h1200dp")
public class CardTest extends AppTest {

    /**
     * Two cards in reply order: card 11 of card_type 1 with a balance, and card 12 of card_type 2
     * with mod_tote 10001 and no balance, which the first test expects to show 无限 where a balance
     * would go.
     */
    private static final String CARDS = "{\"status\":\"success\",\"data\":["
            + "{\"card_id\":\"11\",\"card_type\":\"1\",\"balance\":\"88.00\",\"card_name\":\"Gold\",\"true_name\":\"Shop A\","
            + "\"create_at\":\"2024-01-01 10:00\",\"valid_time\":\"2025-01-01 10:00\"},"
            + "{\"card_id\":\"12\",\"card_type\":\"2\",\"mod_tote\":10001,\"card_name\":\"Spa\",\"true_name\":\"Shop B\","
            + "\"create_at\":\"2024-01-01 10:00\",\"valid_time\":\"2025-01-01 10:00\"}]}";

    @Test
    public void ownCardPackListsTheCardsAndOpensOne() {
        signIn("7", "tok", "13800000000");
        server.setReply("Member.cardList", CARDS);
        CardAllActivity pack = AppRun.start(CardAllActivity.class, new Intent().putExtra("data", "7"));
        // Waiting for row 1 to be laid out makes sure both cards are on screen before the texts
        // are read, otherwise the second card's texts could be missing.
        MineRun.row(pack.findViewById(R.id.recycler_view), 1);
        assertTrue(AppRun.texts(pack).containsAll(Arrays.asList("卡包", "Gold", "88.00", "剩余余额", "Spa", "无限", "Shop B")));
        // ll_has stays hidden when the list has rows; the empty-list test below expects it shown.
        assertFalse(pack.findViewById(R.id.ll_has).isShown());
        ShopServer.Request request = server.last("Member.cardList");
        assertEquals("7", request.fields.get("user_id"));
        // The first load asks for page 1 of the user given in the intent's data extra.
        assertEquals("1", request.fields.get("page"));
        // Row 1 is the second card of the reply, so the detail opens with its card_id 12; the row
        // order follows the reply order.
        MineRun.row(pack.findViewById(R.id.recycler_view), 1).findViewById(R.id.tl_bg).performClick();
        Intent card = AppRun.nextStarted();
        assertEquals(CardTicketDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("12", card.getStringExtra("data"));
    }

    @Test
    public void membersCardPackAsksWithTheCurrentShop() {
        signIn("7", "tok", "13800000000");
        // The shop id is set and the pack is opened for user 99 rather than the signed-in 7, which
        // is the case where the request carries both user_id 99 and seller_id 5 and the title is
        // 会员卡包.
        UserData.getInstance().setSellerid("5");
        server.setReply("Member.cardList", "{\"status\":\"success\",\"data\":[]}");
        CardAllActivity pack = AppRun.start(CardAllActivity.class, new Intent().putExtra("data", "99"));
        // An empty data array shows ll_has; waiting on it also means the reply was handled before
        // the request fields are read.
        AppRun.waitFor(() -> pack.findViewById(R.id.ll_has).isShown());
        assertEquals("99", server.last("Member.cardList").fields.get("user_id"));
        assertEquals("5", server.last("Member.cardList").fields.get("seller_id"));
        assertTrue(AppRun.texts(pack).contains("会员卡包"));
    }

    /**
     * One-row log page that always says page 1 of pagecount 2 with cur_total 58, so page numbers
     * in the requests come from the screen, not from the reply.
     */
    private static String log(String title, String amount) {
        return "{\"status\":\"success\",\"data\":{\"page\":\"1\",\"pagecount\":\"2\",\"list\":[{\"title\":\"" + title
                + "\",\"amount\":\"" + amount + "\",\"cur_total\":\"58\",\"create_at\":\"2024-02-01\"}]}}";
    }

    @Test
    public void usageLogListsThePagesOfTheCard() {
        signIn("7", "tok", "13800000000");
        server.setReply("Member.cardLog", log("Haircut", "-30"));
        CardConsumeActivity usage = AppRun.start(CardConsumeActivity.class, new Intent().putExtra("data", "11"));
        MineRun.row(usage.findViewById(R.id.recycler_view), 0);
        // The amount gets a 元 suffix (-30 becomes -30元) and cur_total shows as 余额:58元.
        assertTrue(AppRun.texts(usage).containsAll(Arrays.asList("Haircut", "-30元", "余额:58元")));
        assertEquals("11", server.last("Member.cardLog").fields.get("card_id"));
        // The reply is swapped before the pull so the next page holds a different row that can be
        // told apart from the first.
        server.setReply("Member.cardLog", log("Top up", "100"));
        // A negative dy drags upward, which loads the next page.
        MineRun.pull(usage.findViewById(R.id.refreshLayout), -400);
        MineRun.row(usage.findViewById(R.id.recycler_view), 1);
        // The load-more request asks for page 2, and both rows are expected, so the second page is
        // appended to the first.
        assertEquals("2", server.last("Member.cardLog").fields.get("page"));
        assertTrue(AppRun.texts(usage).containsAll(Arrays.asList("Haircut", "Top up")));
        // A downward drag refreshes; the reply is still the Top up page, so Haircut disappearing
        // shows the list was replaced rather than appended, and page goes back to 1.
        MineRun.pull(usage.findViewById(R.id.refreshLayout), 400);
        AppRun.waitFor(() -> !AppRun.texts(usage).contains("Haircut"));
        assertEquals("1", server.last("Member.cardLog").fields.get("page"));
    }

    @Test
    public void usageLogWithoutAListShowsThePlaceholder() {
        signIn("7", "tok", "13800000000");
        // The data has no list key and pagecount 0, which must show the placeholder instead of
        // failing.
        server.setReply("Member.cardLog", "{\"status\":\"success\",\"data\":{\"page\":\"1\",\"pagecount\":\"0\"}}");
        CardConsumeActivity usage = AppRun.start(CardConsumeActivity.class, new Intent().putExtra("data", "11"));
        AppRun.waitFor(() -> usage.findViewById(R.id.ll_has).isShown());
        assertTrue(AppRun.texts(usage).contains("暂无记录 喝口茶休息一下吧~"));
    }

    @Test
    public void cardTapsBeforeItsDetailHasArrivedOpenNothing() {
        signIn("7", "tok", "13800000000");
        // No Card.sellerDetail reply is scripted here, so the card detail never arrives.
        CardRightActivity opening = AppRun.start(CardRightActivity.class,
                new Intent().putExtra("data", "21").putExtra("data1", Constant.OPENCARD));
        // Waiting for the request means the tap below happens after the screen has asked for the
        // detail.
        AppRun.waitFor(() -> server.last("Card.sellerDetail") != null);
        MineRun.tap(opening.findViewById(R.id.tv_transact));
        // nextStarted gives null when nothing was started, so the tap on tv_transact in OPENCARD
        // mode must open nothing.
        assertNull(AppRun.nextStarted());
        CardRightActivity detail = AppRun.start(CardRightActivity.class,
                new Intent().putExtra("data", "21").putExtra("data1", Constant.CARDDETAIL));
        MineRun.tap(detail.findViewById(R.id.txt_right));
        assertNull(AppRun.nextStarted());
    }

    @Test
    public void cardBeingOpenedShowsItsPriceAndEachCommissionLevel() {
        signIn("7", "tok", "13800000000");
        // bonus is itself a JSON string inside the JSON, escaped once for Java and once for the
        // outer JSON; its type 1 and values 5 and 3 drive the commission lines checked below.
        server.setReply("Card.sellerDetail", "{\"status\":\"success\",\"data\":{\"card_id\":\"21\",\"type\":\"1\","
                + "\"name\":\"Gold\",\"sell_price\":\"500\",\"store_nums\":\"20\",\"term\":\"12\","
                + "\"bonus\":\"{\\\"type\\\":1,\\\"value\\\":[5,3]}\",\"goods_discount\":\"8.5\"}}");
        CardRightActivity card = AppRun.start(CardRightActivity.class,
                new Intent().putExtra("data", "21").putExtra("data1", Constant.OPENCARD));
        AppRun.waitFor(() -> AppRun.texts(card).contains("Gold"));
        assertEquals("21", server.last("Card.sellerDetail").fields.get("card_id"));
        List<String> texts = AppRun.texts(card);
        // The test expects sell_price 500 as is, store_nums 20 as 库存20张, type 1 as 储值卡, term 12 as
        // 有效期1年 and goods_discount 8.5 inside the discount sentence.
        assertTrue(texts.containsAll(Arrays.asList("500", "库存20张", "储值卡", "有效期1年", "可以享受门店所有商品8.5折")));
        // One line per bonus value in order, each ending in a newline: 5 gives 一级提成5% and 3 gives
        // 二级提成3%, trailing newline included.
        assertEquals("一级提成5%\n二级提成3%\n", ((TextView) card.findViewById(R.id.tv_tc)).getText().toString());
        MineRun.tap(card.findViewById(R.id.tv_transact));
        Intent open = AppRun.nextStarted();
        assertEquals(OCCustomerArchiveActivity.class.getName(), open.getComponent().getClassName());
        // The open-card screen gets the loaded CardDetail as a Serializable extra, carrying
        // card_id 21 from the reply.
        assertEquals("21", ((CardDetail) open.getSerializableExtra("data")).card_id);
    }

    @Test
    public void heldCardShowsItsBalanceDatesAndGifts() {
        // In MY mode the screen gets a whole CardDetail in the data extra, and no
        // Card.sellerDetail reply is scripted, so everything shown comes from these fields.
        signIn("7", "tok", "13800000000");
        CardDetail held = new CardDetail();
        held.card_type = "1";
        held.type = "1";
        held.balance = "88.00";
        held.card_name = "Gold";
        held.true_name = "Shop A";
        held.create_at = "2024-01-01 10:00";
        held.valid_time = "2025-01-01 10:00";
        held.give_amount = "50";
        CardRightActivity card = AppRun.start(CardRightActivity.class,
                new Intent().putExtra("data", held).putExtra("data1", Constant.MY));
        // Only the date part of each timestamp is shown (2024-01-01 10:00 becomes 2024-01-01), and
        // give_amount 50 is shown as 赠送金额50元 with a trailing newline.
        assertTrue(AppRun.texts(card).containsAll(Arrays.asList("Gold", "88.00", "剩余余额", "Shop A",
                "使用日期: 2024-01-01至2025-01-01", "赠送金额50元\n")));
    }

    /** The top-up screen as the card detail starts it, with the card's two offers shown. */
    private CardRechargeActivity topUp() {
        signIn("7", "tok", "13800000000");
        // Two offers: 100 with 10 given and 200 with 0 given; the pay test picks the second.
        server.setReply("Recharge.goView", "{\"status\":\"success\",\"data\":{\"card_id\":\"11\",\"card_type\":\"1\","
                + "\"card_name\":\"Gold\",\"balance\":\"88.00\",\"true_name\":\"Shop A\",\"create_at\":\"2024-01-01 10:00\","
                + "\"valid_time\":\"2025-01-01 10:00\",\"recharge_list\":[{\"amount\":\"100\",\"give_amount\":\"10\"},"
                + "{\"amount\":\"200\",\"give_amount\":\"0\"}]}}");
        CardDetail card = new CardDetail();
        card.card_id = "11";
        // Only card_id is set on the card passed in; name, balance and shop on screen come from
        // the Recharge.goView reply.
        CardRechargeActivity topUp = AppRun.start(CardRechargeActivity.class, new Intent().putExtra("data", card));
        ViewGroup offers = topUp.findViewById(R.id.grid_view_1);
        // Callers get the screen only once both offers are in grid_view_1, so they can click
        // either child.
        AppRun.waitFor(() -> offers.getChildCount() == 2);
        return topUp;
    }

    @Test
    public void topUpPaysTheChosenOfferForTheCard() throws Exception {
        CardRechargeActivity topUp = topUp();
        assertEquals("11", server.last("Recharge.goView").fields.get("card_id"));
        assertTrue(AppRun.texts(topUp).containsAll(Arrays.asList("Gold", "88.00", "Shop A")));
        ViewGroup offers = topUp.findViewById(R.id.grid_view_1);
        // Child 1 is the 200 offer, and ¥200 appearing confirms the choice was taken.
        offers.getChildAt(1).findViewById(R.id.ll_item).performClick();
        AppRun.waitFor(() -> AppRun.texts(topUp).contains("¥200"));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // com.tencent.mm is registered as installed in Robolectric's package manager before the
        // payment flow starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        server.setReply("getPayment", "{\"status\":\"success\",\"data\":[{\"id\":\"3\",\"name\":\"WeChat Pay\",\"class_name\":\"wxpay\"}]}");
        // The confirmation replies with an error; the test only checks what the request carried.
        server.setReply("Recharge.confirmPay", "{\"status\":\"error\",\"error\":\"later\"}");
        MineRun.tap(topUp.findViewById(R.id.tv_pay));
        // PopUtils.pop is set once the payment popup shows, so it is polled before its views are
        // used.
        AppRun.waitFor(() -> PopUtils.pop != null);
        // Row 0 is the only payment method, WeChat Pay with id 3; it is selected before the
        // popup's own tv_pay is clicked.
        MineRun.row(PopUtils.pop.getContentView().findViewById(R.id.recycler_view), 0).findViewById(R.id.rl_sel).performClick();
        PopUtils.pop.getContentView().findViewById(R.id.tv_pay).performClick();
        AppRun.waitFor(() -> server.last("Recharge.confirmPay") != null);
        ShopServer.Request pay = server.last("Recharge.confirmPay");
        // The request pairs card 11 with the chosen amount 200, not the first offer's 100, and the
        // payment id 3 from getPayment.
        assertEquals(Arrays.asList("11", "200", "3"),
                Arrays.asList(pay.fields.get("card_id"), pay.fields.get("amount"), pay.fields.get("payment_id")));
    }

    @Test
    public void aTopUpLeftWithBackNoLongerAnswersPayments() {
        signIn("7", "tok", "13800000000");
        server.setReply("Recharge.goView", "{\"status\":\"success\",\"data\":{\"card_type\":\"1\",\"recharge_list\":[]}}");
        CardDetail card = new CardDetail();
        card.card_id = "11";
        // The screen is built with an ActivityController so the test can drive pause, stop and
        // destroy itself after leaving with back.
        ActivityController<CardRechargeActivity> topUp = Robolectric.buildActivity(CardRechargeActivity.class,
                new Intent().putExtra("data", card)).setup();
        // 剩余余额 appearing shows the goView reply was handled before the screen is left.
        AppRun.waitFor(() -> AppRun.texts(topUp.get()).contains("剩余余额"));
        topUp.get().onBackPressed();
        topUp.pause().stop().destroy();
        // Clearing the server's recorded requests means any goView seen afterwards was sent after
        // the notification.
        server.clear();
        // A pay-success notification after the screen is gone must neither request the card again
        // nor show a toast.
        NotificationCenter.defaultCenter.postNotification(NotificationKey.PAYSUCCESS, 3);
        MineRun.sentNothing(server, "Recharge.goView");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topUpWithoutAnOfferIsRefused() {
        CardRechargeActivity topUp = topUp();
        // No offer has been clicked, so paying must stop at the 请选择充值金额 toast and never ask for
        // payment methods.
        MineRun.tap(topUp.findViewById(R.id.tv_pay));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        MineRun.sentNothing(server, "getPayment");
    }
}
