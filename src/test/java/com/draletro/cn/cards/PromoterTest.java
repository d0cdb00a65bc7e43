/*
 * Robolectric tests cover the promoter screens with scripted replies per method name. The list
 * pages forward on pull-up, and a search trims its text and starts again from page 1. The settings
 * screen selects its switches from the loaded values and sends the loaded values back unless
 * edited, checking the binding term before the direct ratio. The detail screen lists one
 * promoter's income lines with the ratio and the amount in yuan.
 */
package com.draletro.cn.cards;

import android.content.Intent;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.spread.PromoterAddEditActivity;
import com.draletro.cn.activity.worktable.spread.PromoterDetailsActivity;
import com.draletro.cn.activity.worktable.spread.PromoterManageActivity;
import com.draletro.cn.bean.market.Salesman;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Promoters: the list and its search, the commission settings, one promoter's income. */
public class PromoterTest extends ShopTest {

    @Test
    public void promotersAreListedAndASearchStartsAtPageOne() {
        // Ann has every field; Bob has only an id and a name, which tests how a sparse row is
        // shown.
        server.setReply("Market.salesman", "{\"status\":\"success\",\"data\":[{\"user_id\":\"31\",\"seller_id\":\"5\",\"nickname\":\"Ann\","
                + "\"mobile\":\"13900000000\",\"add_time\":\"2026-05-01\"},{\"user_id\":\"32\",\"nickname\":\"Bob\"}]}");
        PromoterManageActivity list = start(PromoterManageActivity.class, new Intent());
        shows(list, "Bob");
        // Ann's bind time goes through the spread_bindtime format. The no_set text appears because
        // of the sparse Bob row.
        assertTrue(AppRun.texts(list).containsAll(Arrays.asList("Ann", "13900000000", list.getString(R.string.spread_bindtime, "2026-05-01"),
                list.getString(R.string.no_set))));
        Map<String, String> first = server.last("Market.salesman").fields;
        assertEquals("5", first.get("seller_id"));
        assertEquals("1", first.get("page"));

        server.setReply("Market.salesman", "{\"status\":\"success\",\"data\":[{\"user_id\":\"33\",\"nickname\":\"Cid\"}]}");
        // Pulling up asks for page 2, and Cid appears as well.
        pullUp(list);
        shows(list, "Cid");
        assertEquals("2", server.last("Market.salesman").fields.get("page"));

        server.setReply("Market.salesman", "{\"status\":\"success\",\"data\":[{\"user_id\":\"31\",\"nickname\":\"Ann\"}]}");
        // The trailing space is trimmed away ("Ann"), and typing alone is enough to send the
        // search.
        type(list, R.id.et_search, "Ann ");
        AppRun.waitFor(() -> !AppRun.texts(list).contains("Bob"));
        Map<String, String> search = server.last("Market.salesman").fields;
        assertEquals("Ann", search.get("search"));
        // A search goes back to page 1 and replaces the rows, so Bob disappears.
        assertEquals("1", search.get("page"));

        row(list, R.id.recycler_view, 0).performClick();
        Intent detail = AppRun.nextStarted();
        assertEquals(PromoterDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's Salesman goes along as data; its user_id "31" identifies Ann.
        assertEquals("31", ((Salesman) detail.getSerializableExtra("data")).getUser_id());
        click(list, R.id.txt_right);
        assertEquals(PromoterAddEditActivity.class.getName(), started());
    }

    @Test
    public void loadedSettingsAreSavedAsShown() {
        // The settings reply sets every field that the save is checked against below.
        server.setReply("Market.event", "{\"status\":\"success\",\"data\":{\"direct_ratio\":\"10\",\"indirect_ratio\":\"5\",\"due_limit\":\"2\","
                + "\"market_state\":\"0\",\"goods_scope\":\"0\"}}");
        server.setReply("Market.eventSave", "{\"status\":\"success\"}");
        PromoterAddEditActivity settings = start(PromoterAddEditActivity.class, new Intent());
        // A due_limit of "2" shows as "2年".
        shows(settings, "2年");
        assertEquals("5", server.last("Market.event").fields.get("seller_id"));
        // A market_state of "0" selects tv_cancel, and a goods_scope of "0" selects tv_one.
        assertTrue(settings.findViewById(R.id.tv_cancel).isSelected());
        assertTrue(settings.findViewById(R.id.tv_one).isSelected());
        type(settings, R.id.et_direct_ratio, "12");
        click(settings, R.id.txt_right);
        AppRun.waitFor(settings::isFinishing);
        Map<String, String> sent = server.last("Market.eventSave").fields;
        // Only the direct ratio was typed; the other four values are sent exactly as loaded.
        assertEquals("12", sent.get("direct_ratio"));
        assertEquals("5", sent.get("indirect_ratio"));
        assertEquals("2", sent.get("due_limit"));
        assertEquals("0", sent.get("market_state"));
        assertEquals("0", sent.get("goods_scope"));
    }

    @Test
    public void settingsWithoutTermOrRatioAreRefused() {
        // With no data, the screen selects tv_open by default, and the test waits for that before
        // saving.
        server.setReply("Market.event", "{\"status\":\"success\"}");
        PromoterAddEditActivity settings = start(PromoterAddEditActivity.class, new Intent());
        AppRun.waitFor(() -> settings.findViewById(R.id.tv_open).isSelected());
        click(settings, R.id.txt_right);
        // The term is checked first, so the ratio message only appears once "永久" has been chosen.
        assertEquals("请选择关系绑定时限", ShadowToast.getTextOfLatestToast());
        click(settings, R.id.tv_usetime);
        clickText(popup(), "永久");
        click(settings, R.id.txt_right);
        assertEquals("请输入直推比例", ShadowToast.getTextOfLatestToast());
        AppRun.idle(100);
        assertNull(server.last("Market.eventSave"));
    }

    @Test
    public void promoterIncomeIsListed() {
        // The two income lines have relate_type "1" and "2". They show as "直推10%" and "间推5%", and
        // their income amounts are followed by "元".
        server.setReply("Market.salesmanIncome", "{\"status\":\"success\",\"data\":[{\"relate_type\":\"1\",\"income_ratio\":\"10\",\"goods_amount\":\"120\","
                + "\"income_amount\":\"12\",\"add_time\":\"2026-06-01\"},{\"relate_type\":\"2\",\"income_ratio\":\"5\",\"goods_amount\":\"80\",\"income_amount\":\"4\"}]}");
        Salesman ann = new Gson().fromJson("{\"user_id\":\"31\",\"seller_id\":\"5\",\"nickname\":\"Ann\",\"mobile\":\"13900000000\"}", Salesman.class);
        // The promoter to show is passed in as data. Its seller_id and user_id become the income
        // request's fields.
        PromoterDetailsActivity detail = start(PromoterDetailsActivity.class, new Intent().putExtra("data", ann));
        shows(detail, "4元");
        Map<String, String> sent = server.last("Market.salesmanIncome").fields;
        assertEquals("5", sent.get("seller_id"));
        assertEquals("31", sent.get("user_id"));
        assertEquals("1", sent.get("page"));
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("Ann", detail.getString(R.string.spread_phone, "13900000000"), "直推10%", "间推5%",
                "120", "12元")));
        // With income lines present, the ll_has view stays hidden.
        assertFalse(detail.findViewById(R.id.ll_has).isShown());
    }
}
