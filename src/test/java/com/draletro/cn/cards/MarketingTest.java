/*
 * Robolectric tests drive the flash-sale list, the add-sale form and the spend-and-save screen
 * against a scripted server. Each test sets a canned JSON reply per method name, starts an
 * activity, and taps its views through the inherited helpers. It then reads back the fields of the
 * last request sent for that method. The picker and seller-chooser screens are not run; their
 * results go back in through receiveResult with the request codes the screens expect. Dates are
 * compared with day(), so expected values follow the device clock and default locale rather than
 * fixed text.
 */
package com.draletro.cn.cards;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.cardticket.ChooseSellerActivity;
import com.draletro.cn.activity.worktable.full.FullDiscountActivity;
import com.draletro.cn.activity.worktable.marketing.AddMarketingActivity;
import com.draletro.cn.activity.worktable.marketing.MarketingActivity;
import com.draletro.cn.activity.worktable.opencard.OCProjectSelectActivity;
import com.draletro.cn.bean.HomeServiceGoods;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flash sales (list, switch, add) and spend-and-save rules. */
public class MarketingTest extends ShopTest {

    /**
     * Formats today shifted by yearsAhead whole years as yyyy-MM-dd, the form the screens send.
     * day(0) is today and day(1) is the same day a year later. The tests pair pick(n) with day(n),
     * so they expect the n-th picker choice to land n years ahead.
     */
    private static String day(int yearsAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, yearsAhead);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
    }

    /**
     * Covers the whole list cycle: the first load, one open/close toggle, then a return from the
     * add screen that reloads the list before a cancel.
     */
    @Test
    public void flashSalesAreListedSwitchedAndAdded() {
        List<Integer> home = homeTab();
        // Two rows with opposite flags: row 0 (id 21) is open with is_close "0", and row 1 (id 22)
        // is closed with is_close "1".
        server.setReply("getSellerActivityList", "{\"status\":\"success\",\"data\":[{\"activity_id\":\"21\",\"goods_name\":\"Spa\",\"is_close\":\"0\"},"
                + "{\"activity_id\":\"22\",\"goods_name\":\"Nails\",\"is_close\":\"1\"}]}");
        server.setReply("setActivityClose", "{\"status\":\"success\"}");
        MarketingActivity list = start(MarketingActivity.class, new Intent());
        shows(list, "Nails");
        // The list request carries the shop id as sid; every test in this class expects it to be
        // "5".
        assertEquals("5", server.last("getSellerActivityList").fields.get("sid"));
        // With rows present, neither the empty-state text nor the save control should be visible
        // after the first load.
        assertFalse(list.findViewById(R.id.tv_show_no).isShown());
        assertFalse(list.findViewById(R.id.tv_save).isShown());
        // The right_edit label follows is_close: an open row offers "下架" and a closed row offers
        // "上架".
        TextView action = row(list, R.id.recycler_view, 0).findViewById(R.id.right_edit);
        assertEquals("下架", action.getText().toString());
        assertEquals("上架", ((TextView) row(list, R.id.recycler_view, 1).findViewById(R.id.right_edit)).getText().toString());

        // Tapping the label sends setActivityClose for that row only, not a reload of the whole
        // list.
        action.performClick();
        // The test waits until the list returned by homeTab() holds 999 before it reads the
        // request; the package switch test uses the same wait.
        AppRun.waitFor(() -> home.contains(999));
        Map<String, String> sent = server.last("setActivityClose").fields;
        assertEquals("21", sent.get("act_id"));
        // The flag sent is the flipped value: row 21 had "0", so "1" goes out.
        assertEquals("1", sent.get("is_close"));
        // Row 0's label flips in place to "上架", although no new list reply was scripted.
        assertEquals("上架", ((TextView) row(list, R.id.recycler_view, 0).findViewById(R.id.right_edit)).getText().toString());

        click(list, R.id.txt_right);
        // pick(1) takes the second entry of the menu that txt_right opens; that entry starts
        // AddMarketingActivity for a result, with the goods-kind title as its data.
        pick(1);
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddMarketingActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals("限时抢购-商品", add.intent.getStringExtra("data"));
        // Clearing the recorded requests makes the reload the only list request. The new reply
        // holds a single closed row, so the row count shows whether the reload replaced the old
        // rows.
        server.clear();
        server.setReply("getSellerActivityList", "{\"status\":\"success\",\"data\":[{\"activity_id\":\"21\",\"goods_name\":\"Spa\",\"is_close\":\"1\"}]}");
        // Result code 8192 from the add screen is what makes the list fetch again.
        shadowOf(list).receiveResult(add.intent, 8192, null);
        AppRun.waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildCount() == 1);
        click(list, R.id.tv_cannel);
        // After the cancel, the adapter still holds one row, so none of the two rows from the
        // first load come back.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * For the goods kind, the form should send the chosen ids, the typed price and stock, and both
     * dates, then close with result 8192.
     */
    @Test
    public void goodsFlashSaleSendsItemPriceStockAndDates() {
        server.setReply("operActivities", "{\"status\":\"success\",\"data\":{\"tips\":\"已添加\"}}");
        AddMarketingActivity add = start(AddMarketingActivity.class, new Intent().putExtra("data", "限时抢购-商品"));
        click(add, R.id.tv_selproshop);
        Intent picker = AppRun.nextStarted();
        assertEquals(OCProjectSelectActivity.class.getName(), picker.getComponent().getClassName());
        // The goods kind asks the picker for type "0".
        assertEquals("0", picker.getStringExtra("type"));
        // The goods are built with Gson from the same field names the server uses, so they match
        // what the picker would return.
        HomeServiceGoods.Goods comb = new Gson().fromJson("{\"goods_id\":\"4\",\"goods_name\":\"Comb\",\"sell_price\":\"30\",\"num\":1}", HomeServiceGoods.Goods.class);
        HomeServiceGoods.Goods brush = new Gson().fromJson("{\"goods_id\":\"6\",\"goods_name\":\"Brush\",\"sell_price\":\"20\",\"num\":1}", HomeServiceGoods.Goods.class);
        // 10002 is the request code under which the form accepts the picker's selList.
        shadowOf(add).receiveResult(picker, 10002, new Intent().putExtra("selList", (Serializable) new ArrayList<>(Arrays.asList(comb, brush))));
        shows(add, "Brush");
        click(add, R.id.tv_useseller);
        Intent choose = AppRun.nextStarted();
        assertEquals(ChooseSellerActivity.class.getName(), choose.getComponent().getClassName());
        // A seller array of {3} comes back, yet the request below still carries sid "5". The
        // chosen sellers therefore do not replace sid.
        shadowOf(add).receiveResult(choose, 8192, new Intent().putExtra("seller_id", new int[]{3}));
        // The price goes in as text and is sent unchanged as "9.9", with no number formatting
        // applied.
        type(add, R.id.et_zs_tj, "9.9");
        type(add, R.id.et_kc, "20");
        click(add, R.id.txt_start_time);
        pick(0);
        click(add, R.id.txt_end_time);
        pick(1);
        click(add, R.id.txt_right);
        AppRun.waitFor(add::isFinishing);
        Map<String, String> sent = server.last("operActivities").fields;
        assertEquals("5", sent.get("sid"));
        assertEquals("goods", sent.get("type"));
        // Ids are joined with commas in the order they were picked: Comb 4 and Brush 6 give "4,6".
        assertEquals("4,6", sent.get("group_ids"));
        assertEquals("9.9", sent.get("price"));
        assertEquals("20", sent.get("stock"));
        assertEquals(day(0), sent.get("start_time"));
        assertEquals(day(1), sent.get("end_time"));
        assertEquals(8192, shadowOf(add).getResultCode());
        // The toast text is the tips value from the reply's data.
        assertEquals("已添加", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A row deleted from the picked list must not reach group_ids. The project kind sends type
     * "project".
     */
    @Test
    public void flashSaleItemDeletedFromTheListIsNotSaved() {
        server.setReply("operActivities", "{\"status\":\"success\",\"data\":{\"tips\":\"已添加\"}}");
        AddMarketingActivity add = start(AddMarketingActivity.class, new Intent().putExtra("data", "限时抢购-项目"));
        click(add, R.id.tv_selproshop);
        Intent picker = AppRun.nextStarted();
        HomeServiceGoods.Goods facial = new Gson().fromJson("{\"goods_id\":\"41\",\"goods_name\":\"Facial\",\"sell_price\":\"88\",\"num\":1}", HomeServiceGoods.Goods.class);
        HomeServiceGoods.Goods peel = new Gson().fromJson("{\"goods_id\":\"42\",\"goods_name\":\"Peel\",\"sell_price\":\"99\",\"num\":1}", HomeServiceGoods.Goods.class);
        shadowOf(add).receiveResult(picker, 10002, new Intent().putExtra("selList", (Serializable) new ArrayList<>(Arrays.asList(facial, peel))));
        shows(add, "Peel");
        // Deleting row 0 removes Facial (id 41). The wait on the adapter count makes sure the
        // removal has happened before saving.
        row(add, R.id.nrv_pro, 0).findViewById(R.id.rl_del).performClick();
        AppRun.waitFor(() -> ((RecyclerView) add.findViewById(R.id.nrv_pro)).getAdapter().getItemCount() == 1);
        // No stock or seller is entered here, yet the request is still sent.
        type(add, R.id.et_zs_tj, "50");
        click(add, R.id.txt_start_time);
        pick(0);
        click(add, R.id.txt_end_time);
        pick(1);
        click(add, R.id.txt_right);
        AppRun.waitFor(add::isFinishing);
        Map<String, String> sent = server.last("operActivities").fields;
        assertEquals("project", sent.get("type"));
        // Only Peel's id is left, so group_ids is the single value "42" with no comma.
        assertEquals("42", sent.get("group_ids"));
    }

    /**
     * On a second trip to the picker, only the item already chosen should be marked, and its count
     * should carry on from the earlier choice.
     */
    @Test
    public void goodsPickerMarksOnlyTheItemAlreadyChosen() {
        AddMarketingActivity add = start(AddMarketingActivity.class, new Intent().putExtra("data", "限时抢购-商品"));
        click(add, R.id.tv_selproshop);
        Intent asked = AppRun.nextStarted();
        HomeServiceGoods.Goods comb = new Gson().fromJson("{\"goods_id\":\"4\",\"goods_name\":\"Comb\",\"sell_price\":\"30\",\"num\":2}", HomeServiceGoods.Goods.class);
        shadowOf(add).receiveResult(asked, 10002, new Intent().putExtra("selList", (Serializable) new ArrayList<>(Arrays.asList(comb))));
        shows(add, "Comb");

        // The intent the form builds this time is started for real, so the picker reads the
        // earlier selection (Comb with num 2) from it.
        click(add, R.id.tv_selproshop);
        asked = AppRun.nextStarted();
        // The reply lists "Comb Set" (id 14) next to Comb (id 4). A name that starts with "Comb"
        // must not count as chosen; only the id matches.
        server.setReply("Home.goods", "{\"status\":\"success\",\"data\":[{\"category_id\":\"3\",\"category_name\":\"Tools\","
                + "\"goods_list\":[{\"goods_id\":\"14\",\"goods_name\":\"Comb Set\",\"sell_price\":\"60\"},"
                + "{\"goods_id\":\"4\",\"goods_name\":\"Comb\",\"sell_price\":\"30\"}]}]}");
        OCProjectSelectActivity picker = start(OCProjectSelectActivity.class, asked);
        shows(picker, "Comb Set");
        // The count field stays hidden on the row that was not chosen.
        assertFalse(row(picker, R.id.recycler_view, 0).findViewById(R.id.et_num).isShown());
        // One tap on add raises Comb's count from 2 to 3. The result below holds only Comb, with
        // num 3.
        row(picker, R.id.recycler_view, 1).findViewById(R.id.ll_add).performClick();
        click(picker, R.id.tv_seled);
        assertEquals(10002, shadowOf(picker).getResultCode());
        List<HomeServiceGoods.Goods> back = (List<HomeServiceGoods.Goods>) shadowOf(picker).getResultIntent().getSerializableExtra("selList");
        assertEquals(1, back.size());
        assertEquals("4", back.get(0).getGoods_id());
        assertEquals(3, back.get(0).getNum());
    }

    /**
     * Saving an empty form is stopped with the "选择商品" toast; this test enters no stock at all.
     */
    @Test
    public void flashSaleWithoutItemOrStockIsRefused() {
        AddMarketingActivity add = start(AddMarketingActivity.class, new Intent().putExtra("data", "限时抢购-商品"));
        click(add, R.id.txt_right);
        assertEquals("选择商品", ShadowToast.getTextOfLatestToast());
        // Idling gives any background send time to run, so the null check below really shows that
        // nothing was sent.
        AppRun.idle(100);
        assertNull(server.last("operActivities"));
    }

    /**
     * Both rule kinds load. Their start dates stay separate, and saving sends only the goods kind
     * with its edited rules.
     */
    @Test
    public void spendAndSaveRulesLoadForBothKindsAndSaveTheGoodsKind() {
        // One reply serves both loads, so both the project list and the goods list show the rules
        // 100→10 and 200→30.
        server.setReply("Sale.fullDiscountInfo", "{\"status\":\"success\",\"data\":{\"rule\":[{\"full\":\"100\",\"sub\":\"10\"},{\"full\":\"200\",\"sub\":\"30\"}]}}");
        server.setReply("Sale.fullDiscountSave", "{\"status\":\"success\"}");
        FullDiscountActivity full = start(FullDiscountActivity.class, new Intent());
        AppRun.waitFor(() -> ((RecyclerView) full.findViewById(R.id.nrv_full)).getChildCount() == 2);
        // Loading sends one info request per kind. The last one recorded carries goods_type "1".
        assertEquals("1", server.last("Sale.fullDiscountInfo").fields.get("goods_type"));

        click(full, R.id.tv_pro);
        // This sets a start date on the project tab before switching, so the last assertion can
        // show that the goods dates do not overwrite it.
        click(full, R.id.iv_start_time);
        pick(2);
        click(full, R.id.tv_goods);
        assertEquals("200", ((TextView) row(full, R.id.nrv_full_goods, 1).findViewById(R.id.et_mnum)).getText().toString());
        // The goods end date is set before its start date, and the request still carries both
        // values.
        click(full, R.id.iv_endtimegoods);
        pick(1);
        click(full, R.id.iv_start_timegoods);
        pick(0);
        ((EditText) row(full, R.id.nrv_full_goods, 0).findViewById(R.id.et_mnum)).setText("150");
        click(full, R.id.tv_save);
        AppRun.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.last("Sale.fullDiscountSave").fields;
        // Saving from the goods tab sends goods_type "0", the shop id as seller_id, and the rule
        // list as one JSON array string.
        assertEquals("0", sent.get("goods_type"));
        assertEquals("5", sent.get("seller_id"));
        assertEquals(day(0), sent.get("begin_time"));
        assertEquals(day(1), sent.get("end_time"));
        assertEquals("[{\"full\":\"150\",\"sub\":\"10\"},{\"full\":\"200\",\"sub\":\"30\"}]", sent.get("rule"));
        // The project start date chosen earlier is still shown, with " 00:00" added to it.
        assertEquals(day(2) + " 00:00", ((TextView) full.findViewById(R.id.txtStartTime)).getText().toString());
    }

    /**
     * With no dates set, saving the goods kind is refused with a toast and nothing is sent.
     */
    @Test
    public void spendAndSaveWithoutDatesIsRefused() {
        // The data object is empty, so no rules load for either kind.
        server.setReply("Sale.fullDiscountInfo", "{\"status\":\"success\",\"data\":{}}");
        FullDiscountActivity full = start(FullDiscountActivity.class, new Intent());
        // Two requests mean both info loads have gone out before the test taps anything.
        AppRun.waitFor(() -> server.requests().size() == 2);
        click(full, R.id.tv_goods);
        click(full, R.id.tv_save);
        assertEquals("请设置开始时间~", ShadowToast.getTextOfLatestToast());
        AppRun.idle(100);
        assertNull(server.last("Sale.fullDiscountSave"));
    }

    /**
     * Even when the reply has no data field at all, the goods tab can still add a rule row.
     */
    @Test
    public void spendAndSaveWithNoRulesYetLetsTheGoodsKindGetARule() {
        server.setReply("Sale.fullDiscountInfo", "{\"status\":\"success\"}");
        FullDiscountActivity full = start(FullDiscountActivity.class, new Intent());
        AppRun.waitFor(() -> server.requests().size() == 2);
        // Idling after both requests lets the replies be handled before the tab switch.
        AppRun.idle(100);
        click(full, R.id.tv_goods);
        click(full, R.id.iv_addgoods);
        assertEquals(1, ((RecyclerView) full.findViewById(R.id.nrv_full_goods)).getAdapter().getItemCount());
    }
}
