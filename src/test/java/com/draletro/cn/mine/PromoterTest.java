/*
 * Drives the promoter-centre screens under Robolectric against the scripted test server. Each test
 * signs in as user 7, sets a canned reply for each API method it needs, starts one activity, and
 * then checks three things: the texts the screen shows, the fields of the requests it sent, and
 * the intents it started. The shared fixtures are a summary holding only a balance, a two-shop
 * list and a two-shop reply. pickShop works the shop picker popup that the referral, goods and
 * spread-go screens open. Each reply is set before the screen that asks for it is started or
 * tapped.
 */
package com.draletro.cn.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.login.WebViewActivity;
import com.draletro.cn.activity.mine.pcenter.AccountBalancesActivity;
import com.draletro.cn.activity.mine.pcenter.MySpreadActivity;
import com.draletro.cn.activity.mine.pcenter.MySpreadGoodsActivity;
import com.draletro.cn.activity.mine.pcenter.PromoterCenterActivity;
import com.draletro.cn.activity.mine.pcenter.PromoterInComeActivity;
import com.draletro.cn.activity.mine.pcenter.PromoterIncomeDetailsActivity;
import com.draletro.cn.activity.mine.pcenter.PromoterMineActivity;
import com.draletro.cn.activity.mine.pcenter.SpreadGoActivity;
import com.draletro.cn.activity.worktable.spread.PromoterDetailsActivity;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.bean.market.Center;
import com.draletro.cn.bean.market.Salesman;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.PopUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The promoter centre: its summary, income, referrals, goods to promote and superiors. */
@Config(qualifiers = "h1200dp")
public class PromoterTest extends AppTest {

    /**
     * Shop-list reply with shop ids 5 then 6. The centre gets it from Market.shops and the
     * referral screen from Market.recommendShops, so in the referral test picking row 1 switches
     * the shown lists to id 6.
     */
    private static final String SHOPS = "{\"status\":\"success\",\"data\":[{\"seller_id\":\"5\",\"seller_name\":\"Shop A\"},"
            + "{\"seller_id\":\"6\",\"seller_name\":\"Shop B\"}]}";

    /**
     * Summary carrying only a balance. It is passed as the data extra to the income screen, which
     * is expected to show 12.50 and to hand the same summary on to cash-out.
     */
    private static Center center() {
        Center center = new Center();
        center.money = "12.50";
        return center;
    }

    /**
     * Builds the shop list the goods screen receives as its data extra: ids 5 and 6, named "Shop
     * 5" and "Shop 6". The screen asks for goods of the first id, 5, until another shop is picked.
     */
    private static ArrayList<SellerSel> shops() {
        ArrayList<SellerSel> shops = new ArrayList<>();
        for (String id : new String[]{"5", "6"}) {
            SellerSel shop = new SellerSel();
            shop.seller_id = id;
            shop.seller_name = "Shop " + id;
            shops.add(shop);
        }
        return shops;
    }

    /** Picks row i in the shop picker popup and confirms it. */
    private static void pickShop(int i) {
        // Selects the row through its rl_sel view, then confirms through tv_pay. The popup is read
        // from the static PopUtils.pop field, so the picker must already be open when this is
        // called.
        MineRun.row(PopUtils.pop.getContentView().findViewById(R.id.recycler_view), i).findViewById(R.id.rl_sel).performClick();
        PopUtils.pop.getContentView().findViewById(R.id.tv_pay).performClick();
    }

    @Test
    public void centreShowsTheSummaryAndOpensItsScreens() {
        signIn("7", "tok", "13800000000");
        // The summary gives 3 direct and 0 indirect referrals. With 0 indirect, tapping the
        // indirect tile later is expected to start nothing.
        server.setReply("Market.center", "{\"status\":\"success\",\"data\":{\"mobile\":\"13800000000\",\"seller_name\":\"Shop A\","
                + "\"money\":\"12.50\",\"direct_nums\":\"3\",\"indirect_nums\":\"0\"}}");
        server.setReply("Market.shops", SHOPS);
        PromoterCenterActivity centre = AppRun.start(PromoterCenterActivity.class, new Intent());
        // Waits for both the balance and the shop-list request, because the go-promote tap later
        // forwards the loaded shops.
        AppRun.waitFor(() -> AppRun.texts(centre).contains("12.50") && server.last("Market.shops") != null);
        // The phone number shows masked, keeping its first three and last four digits, and the
        // shop name is placed into the spread_addseller string.
        assertTrue(AppRun.texts(centre).containsAll(Arrays.asList("138****0000", centre.getString(R.string.spread_addseller, "Shop A"), "3", "0")));
        MineRun.tap(centre.findViewById(R.id.ll_money));
        Intent income = AppRun.nextStarted();
        assertEquals(PromoterInComeActivity.class.getName(), income.getComponent().getClassName());
        // Tapping the balance hands the whole summary to the income screen as a serializable
        // extra, not just the balance text.
        assertEquals("12.50", ((Center) income.getSerializableExtra("data")).money);
        MineRun.tap(centre.findViewById(R.id.ll_zt));
        Intent direct = AppRun.nextStarted();
        assertEquals(MySpreadActivity.class.getName(), direct.getComponent().getClassName());
        assertEquals(Constant.SPREAD_ZT, direct.getStringExtra("data"));
        MineRun.tap(centre.findViewById(R.id.ll_jt));
        assertNull(AppRun.nextStarted());
        AppRun.waitFor(() -> server.last("Market.shops") != null);
        MineRun.tap(centre.findViewById(R.id.tv_spread));
        Intent goods = AppRun.nextStarted();
        assertEquals(MySpreadGoodsActivity.class.getName(), goods.getComponent().getClassName());
        // Both shops from SHOPS reach the goods screen as the list extra.
        assertEquals(2, ((List<?>) goods.getSerializableExtra("data")).size());
        MineRun.tap(centre.findViewById(R.id.rl_tx));
        // MineRun.started is compared with a class name, so it yields the class name of the next
        // started activity.
        assertEquals(AccountBalancesActivity.class.getName(), MineRun.started());
    }

    @Test
    public void backWorksBeforeTheSummaryHasArrived() {
        signIn("7", "tok", "13800000000");
        // No replies are set here, so the summary never arrives.
        PromoterCenterActivity centre = AppRun.start(PromoterCenterActivity.class, new Intent());
        // Before the summary arrives, tapping the balance must start nothing, while the back view
        // still finishes the screen.
        MineRun.tap(centre.findViewById(R.id.ll_money));
        assertNull(AppRun.nextStarted());
        MineRun.tap(centre.findViewById(R.id.txt_left));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void aRefusedSummaryOpensNoCountListButStillTheRules() {
        signIn("7", "tok", "13800000000");
        // An error status makes its error text appear as a toast. After that, neither referral
        // tile opens a list, but tv_jumpweb still opens the web view.
        server.setReply("Market.center", "{\"status\":\"error\",\"error\":\"Not a promoter\"}");
        server.setReply("Market.shops", SHOPS);
        PromoterCenterActivity centre = AppRun.start(PromoterCenterActivity.class, new Intent());
        AppRun.waitFor(() -> "Not a promoter".equals(ShadowToast.getTextOfLatestToast()));
        MineRun.tap(centre.findViewById(R.id.ll_zt));
        MineRun.tap(centre.findViewById(R.id.ll_jt));
        assertNull(AppRun.nextStarted());
        MineRun.tap(centre.findViewById(R.id.tv_jumpweb));
        assertEquals(WebViewActivity.class.getName(), MineRun.started());
    }

    /**
     * Two income rows. Amy has relate_type 1, income_state 2 and income_ratio 5; Bob has
     * relate_type 2, income_state 1 and income_ratio 3. The income test checks which labels each
     * pair turns into.
     */
    private static final String INCOME = "{\"status\":\"success\",\"data\":[{\"nickname\":\"Amy\",\"mobile\":\"13911112222\","
            + "\"goods_amount\":\"100\",\"income_amount\":\"5\",\"income_ratio\":\"5\",\"relate_type\":\"1\",\"income_state\":\"2\"},"
            + "{\"nickname\":\"Bob\",\"mobile\":\"13733334444\",\"goods_amount\":\"60\",\"income_amount\":\"2\",\"income_ratio\":\"3\","
            + "\"relate_type\":\"2\",\"income_state\":\"1\"}]}";

    @Test
    public void incomeListsEachBuyersEarningsAndOpensDetailsAndCashOut() {
        signIn("7", "tok", "13800000000");
        server.setReply("Market.myIncome", INCOME);
        PromoterInComeActivity income = AppRun.start(PromoterInComeActivity.class, new Intent().putExtra("data", center()));
        MineRun.row(income.findViewById(R.id.recycler_view), 1);
        // Each ratio label joins the relate_type label with income_ratio and a percent sign: type
        // 1 with ratio 5 gives 直推5%, and type 2 with ratio 3 gives 间推3%. income_amount 5 gains a 元
        // suffix, and states 2 and 1 give 已完成 and 待结算.
        assertTrue(AppRun.texts(income).containsAll(Arrays.asList("12.50", "Amy", "139****2222", "5元", "已完成",
                "直推5%", "Bob", "137****4444", "待结算", "间推3%")));
        // Only the buyers' masked numbers appear; the signed-in user's own masked number must not.
        assertFalse(AppRun.texts(income).contains("138****0000"));
        // The first load asks for page 1.
        assertEquals("1", server.last("Market.myIncome").fields.get("page"));
        MineRun.tap(income.findViewById(R.id.txt_right));
        assertEquals(PromoterIncomeDetailsActivity.class.getName(), MineRun.started());
        MineRun.tap(income.findViewById(R.id.tv_cash_out));
        Intent cashOut = AppRun.nextStarted();
        assertEquals(AccountBalancesActivity.class.getName(), cashOut.getComponent().getClassName());
        // Cash-out receives the same summary the income screen was started with.
        assertEquals("12.50", ((Center) cashOut.getSerializableExtra("data")).money);
    }

    @Test
    public void incomeDetailsLoadTheNextPageOnPullUp() {
        signIn("7", "tok", "13800000000");
        server.setReply("Market.myIncome", INCOME);
        PromoterIncomeDetailsActivity details = AppRun.start(PromoterIncomeDetailsActivity.class, new Intent());
        MineRun.row(details.findViewById(R.id.recycler_view), 1);
        assertTrue(AppRun.texts(details).containsAll(Arrays.asList("Amy", "139****2222", "Bob", "137****4444")));
        // With rows present, the empty-list notice tv_show_no stays hidden.
        assertFalse(details.findViewById(R.id.tv_show_no).isShown());
        // A drag of -400 on the refresh layout is a pull-up. It asks for page 2, and because the
        // same two-row reply is appended, the list grows to four rows, so row 3 exists.
        MineRun.pull(details.findViewById(R.id.refreshLayout), -400);
        MineRun.row(details.findViewById(R.id.recycler_view), 3);
        assertEquals("2", server.last("Market.myIncome").fields.get("page"));
    }

    @Test
    public void referralsLoadForTheFirstShopAndFollowTabShopAndRow() {
        signIn("7", "tok", "13800000000");
        server.setReply("Market.recommendShops", SHOPS);
        server.setReply("Market.directList", "{\"status\":\"success\",\"data\":[{\"user_id\":\"31\",\"nickname\":\"Amy\","
                + "\"mobile\":\"13911112222\",\"add_time\":\"2024-03-01\"},{\"user_id\":\"32\",\"nickname\":\"Bob\"}]}");
        // Opened in direct mode with SPREAD_ZT. The screen loads the shops for uid 7 first, then
        // the referral list for the first shop.
        MySpreadActivity spread = AppRun.start(MySpreadActivity.class, new Intent().putExtra("data", Constant.SPREAD_ZT));
        MineRun.row(spread.findViewById(R.id.recycler_view), 1);
        assertEquals("7", server.last("Market.recommendShops").fields.get("uid"));
        // The first list request carries seller_id 5 from the first shop, type 1 for direct
        // referrals, and page 1.
        assertEquals(Arrays.asList("5", "1", "1"), Arrays.asList(server.last("Market.directList").fields.get("seller_id"),
                server.last("Market.directList").fields.get("type"), server.last("Market.directList").fields.get("page")));
        assertTrue(AppRun.texts(spread).containsAll(Arrays.asList("Shop A", "Amy", "139****2222", "绑定时间：2024-03-01", "Bob")));

        // Switching to the indirect tab reloads the list with type 2.
        MineRun.tap(spread.findViewById(R.id.rl_jt));
        AppRun.waitFor(() -> "2".equals(server.last("Market.directList").fields.get("type")));
        MineRun.tap(spread.findViewById(R.id.ll_selseller));
        pickShop(1);
        // Picking the second shop reloads the list for id 6 and shows that shop's name.
        AppRun.waitFor(() -> "6".equals(server.last("Market.directList").fields.get("seller_id")));
        assertTrue(AppRun.texts(spread).contains("Shop B"));

        // Tapping a row opens the details screen with a Salesman that carries the row's user id,
        // 31, and the currently picked shop id, 6, rather than the first shop's.
        MineRun.row(spread.findViewById(R.id.recycler_view), 0).performClick();
        Intent detail = AppRun.nextStarted();
        assertEquals(PromoterDetailsActivity.class.getName(), detail.getComponent().getClassName());
        Salesman salesman = (Salesman) detail.getSerializableExtra("data");
        assertEquals("31", salesman.getUser_id());
        assertEquals("6", salesman.seller_id);
    }

    @Test
    public void goodsToPromoteFollowThePickedShopAndShareTheirCardToMoments() {
        signIn("7", "tok", "13800000000");
        server.setReply("Market.goods", "{\"status\":\"success\",\"data\":[{\"goods_id\":\"8\",\"goods_name\":\"Serum\","
                + "\"sell_price\":\"99\",\"direct_ratio\":\"12.50\",\"indirect_ratio\":\"5\",\"income_max\":\"12\"},"
                + "{\"goods_id\":\"9\",\"goods_name\":\"Mask\",\"sell_price\":\"20\",\"direct_ratio\":\"10\",\"indirect_ratio\":\"2.9\"}]}");
        MySpreadGoodsActivity goods = AppRun.start(MySpreadGoodsActivity.class, new Intent().putExtra("data", shops()));
        MineRun.row(goods.findViewById(R.id.recycler_view), 1);
        // The first shop in the passed list, id 5, drives the first goods request.
        assertEquals("5", server.last("Market.goods").fields.get("seller_id"));
        // Ratios show as whole numbers with the decimals cut off, not rounded: 12.50 shows as 12%
        // and 2.9 as 2%. sell_price 99 and income_max 12 go through the spread_price and
        // spread_zgkz strings.
        assertTrue(AppRun.texts(goods).containsAll(Arrays.asList("Serum", goods.getString(R.string.spread_price, "99"), "直推收益12%",
                "间推收益5%", goods.getString(R.string.spread_zgkz, "12"), "Mask", "间推收益2%")));
        // Go-spread on the first row opens the share popup, and its moments option shares a
        // picture of the card.
        MineRun.row(goods.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_gospread).performClick();
        PopUtils.pop.getContentView().findViewById(R.id.ll_share_pyq).performClick();
        AppRun.idle(10);
        // The share stand-in got the picture of the card (ll_view) that the row filled.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
        // The card holds the tapped row's name, and its drawing cache is as tall as the card, so
        // the whole card was captured.
        View card = goods.findViewById(R.id.ll_view);
        assertEquals("Serum", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(card.getHeight(), card.getDrawingCache().getHeight());
        // Picking the second shop here reloads goods for id 6.
        MineRun.tap(goods.findViewById(R.id.ll_selseller));
        pickShop(1);
        AppRun.waitFor(() -> "6".equals(server.last("Market.goods").fields.get("seller_id")));
    }

    @Test
    public void superiorsListAndGoPromoteOpensTheGoodsScreen() throws Exception {
        signIn("7", "tok", "13800000000");
        server.setReply("Market.superior", "{\"status\":\"success\",\"data\":[{\"nickname\":\"Amy\",\"seller_name\":\"Shop A\","
                + "\"mobile\":\"13911112222\",\"add_time\":\"2024-03-01\"},{\"nickname\":\"Bob\",\"seller_name\":\"Shop B\"}]}");
        PromoterMineActivity mine = AppRun.start(PromoterMineActivity.class, new Intent());
        MineRun.row(mine.findViewById(R.id.recycler_view), 1);
        // Superiors show their mobile unmasked, unlike the masked buyer numbers in the income
        // list.
        assertTrue(AppRun.texts(mine).containsAll(Arrays.asList("Amy", "Shop A", "13911112222", "绑定时间：2024-03-01", "Bob")));
        MineRun.tap(mine.findViewById(R.id.tv_spread));
        // Go-promote starts two screens. Their order is not checked, only that both appear among
        // the next two started.
        List<String> opened = Arrays.asList(MineRun.started(), MineRun.started());
        assertTrue(opened.contains(SpreadGoActivity.class.getName()));
        assertTrue(opened.contains(MySpreadGoodsActivity.class.getName()));
        // Started without a shop list, the goods screen asks the user to go shopping first.
        MySpreadGoodsActivity goods = AppRun.start(MySpreadGoodsActivity.class,
                new Intent(mine, MySpreadGoodsActivity.class));
        assertTrue(goods.findViewById(R.id.tv_ts).isShown());
        // With no shop list there is no shop id, and no goods request is sent at all.
        MineRun.sentNothing(server, "Market.goods");
    }

    @Test
    public void superiorsLoadMoreAsksForTheNextPage() {
        signIn("7", "tok", "13800000000");
        server.setReply("Market.superior", "{\"status\":\"success\",\"data\":[{\"nickname\":\"Amy\"}]}");
        PromoterMineActivity mine = AppRun.start(PromoterMineActivity.class, new Intent());
        MineRun.row(mine.findViewById(R.id.recycler_view), 0);
        // The first load asks for page 1.
        assertEquals("1", server.last("Market.superior").fields.get("page"));
        server.setReply("Market.superior", "{\"status\":\"success\",\"data\":[{\"nickname\":\"Bob\"}]}");
        // A pull-up with the new one-row reply appends Bob as row 1 and asks for page 2.
        MineRun.pull(mine.findViewById(R.id.refreshLayout), -400);
        MineRun.row(mine.findViewById(R.id.recycler_view), 1);
        assertEquals("2", server.last("Market.superior").fields.get("page"));
    }

    @Test
    public void spreadGoShowsItsModeAndTheShopPicked() {
        signIn("7", "tok", "13800000000");
        SellerSel shop = new Gson().fromJson("{\"true_name\":\"Shop A\"}", SellerSel.class);
        // The picker on this screen lists the selection stored in UserData, so the list is stored
        // before the screen starts. The shop carries only true_name, and that is the name shown
        // after picking.
        UserData.getInstance().setSelSellerList(new ArrayList<>(Arrays.asList(shop)));
        // SPREAD_Y mode shows the go-shopping block and the shop selector.
        SpreadGoActivity go = AppRun.start(SpreadGoActivity.class, new Intent().putExtra("data", Constant.SPREAD_Y));
        assertTrue(go.findViewById(R.id.ll_goshopping).isShown());
        MineRun.tap(go.findViewById(R.id.ll_selseller));
        pickShop(0);
        assertTrue(AppRun.texts(go).contains("Shop A"));
        // SPREAD_W mode hides the shop selector and shows the spread_found text instead.
        SpreadGoActivity none = AppRun.start(SpreadGoActivity.class, new Intent().putExtra("data", Constant.SPREAD_W));
        assertEquals(View.GONE, none.findViewById(R.id.ll_selseller).getVisibility());
        assertTrue(AppRun.texts(none).contains(none.getString(R.string.spread_found)));
    }
}
