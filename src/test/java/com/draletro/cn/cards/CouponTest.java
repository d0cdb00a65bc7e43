/*
 * Checks the coupon list and the coupon form against a scripted server. The list tests read the
 * texts rendered from getCouponTicketList and use the adapter's add, delete and move calls. The
 * form tests fill fields through the form helper, choose options with pick, and read the
 * couponHandle request, whose value field holds the coupon as JSON. The shop id reaches the form
 * as the data extra and the coupon kind as data1.
 */
package com.draletro.cn.cards;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.cardticket.CouponAddEditActivity;
import com.draletro.cn.activity.worktable.cardticket.WTCouponActivity;
import com.draletro.cn.activity.worktable.opencard.OCProjectSelectActivity;
import com.draletro.cn.adapter.worktable.cardticket.CouponAdapter;
import com.draletro.cn.bean.CouponBean;
import com.draletro.cn.bean.HomeServiceGoods;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: the list and creating one. */
public class CouponTest extends ShopTest {

    /**
     * Starts the form for shop 5 and the given kind, then fills name, amount, issue count and
     * minimum spend. Those values come back as name "Spring", value "20", post_num "50" and
     * use_condition "100".
     */
    private static CouponAddEditActivity form(String kind) {
        CouponAddEditActivity form = start(CouponAddEditActivity.class, new Intent().putExtra("data", "5").putExtra("data1", kind));
        type(form, R.id.et_cpname, "Spring");
        type(form, R.id.et_card_money, "20");
        type(form, R.id.et_ffs, "50");
        type(form, R.id.et_zs_tj, "100");
        return form;
    }

    /**
     * A goods coupon limited to some items, and a project coupon valid everywhere, used to check
     * how type and use_scope are labelled.
     */
    private static final String SPRING = "{\"name\":\"Spring\",\"value\":\"20.00\",\"use_condition\":\"100.00\",\"end_time\":\"2027-01-31 00:00\",\"type\":\"goods\",\"use_scope\":\"part\"}";
    private static final String SUMMER = "{\"name\":\"Summer\",\"value\":\"5.50\",\"use_condition\":\"30.00\",\"end_time\":\"2027-06-30 00:00\",\"type\":\"project\",\"use_scope\":\"all\"}";

    @Test
    public void couponsAreListedAndTheAddRowOpensTheForm() {
        server.setReply("getCouponTicketList", "{\"status\":\"success\",\"data\":[" + SPRING + "," + SUMMER + "]}");
        WTCouponActivity list = start(WTCouponActivity.class, new Intent());
        shows(list, "Summer");
        assertEquals("5", server.last("getCouponTicketList").fields.get("sid"));
        // Amounts are shown as the server sent them, except that "20.00" and "100.00" lose their
        // ".00" while "5.50" is kept. Only the date part of end_time is shown.
        assertTrue(AppRun.texts(list).containsAll(Arrays.asList("Spring", "20", "满100可用", "有效期至 2027-01-31", "商品券", "部分商品通用",
                "5.50", "满30可用", "项目券", "全场项目通用")));
        assertTrue(AppRun.texts(list).contains("添加优惠券"));
        // Row 2 is the add row after the two coupons. It opens a kind choice, and pick(1) selects
        // the goods kind passed on as data1.
        row(list, R.id.recycler_view, 2).performClick();
        pick(1);
        Intent form = AppRun.nextStarted();
        assertEquals(CouponAddEditActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("5", form.getStringExtra("data"));
        assertEquals("优惠券-商品", form.getStringExtra("data1"));
    }

    @Test
    public void firstCouponBringsTheAddRowAndTheLastTakesItAway() {
        server.setReply("getCouponTicketList", "{\"status\":\"success\",\"data\":[]}");
        WTCouponActivity list = start(WTCouponActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> rows.getAdapter() != null);
        CouponAdapter adapter = (CouponAdapter) rows.getAdapter();
        // told[0] follows the item count the adapter reports: one coupon plus the add row gives 2,
        // and deleting the last coupon gives 0.
        int[] told = AppRun.toldCount(adapter);
        adapter.add(new Gson().fromJson(SPRING, CouponBean.class), 0);
        shows(list, "添加优惠券");
        assertEquals(2, told[0]);
        adapter.delete(0);
        AppRun.idle(500);
        assertEquals(0, told[0]);
    }

    @Test
    public void shareAfterAMoveSharesTheMovedCoupon() {
        server.setReply("getCouponTicketList", "{\"status\":\"success\",\"data\":[" + SPRING + "," + SUMMER + "]}");
        WTCouponActivity list = start(WTCouponActivity.class, new Intent());
        shows(list, "Summer");
        ((CouponAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter()).onMove(0, 1);
        AppRun.idle(500);
        row(list, R.id.recycler_view, 0).findViewById(R.id.tv_share).performClick();
        assertEquals("Summer", ((TextView) popup().findViewById(R.id.tv_coupon_name)).getText().toString());
    }

    @Test
    public void partCouponSendsItsItemsScopeAndDates() {
        server.setReply("couponHandle", "{\"status\":\"success\",\"data\":{\"tips\":\"已创建\"}}");
        // The project kind makes the form send type "project".
        CouponAddEditActivity form = form("优惠券-项目");
        click(form, R.id.tv_use_scope);
        // pick(1) selects the partial scope, which makes the item picker necessary.
        pick(1);
        click(form, R.id.tv_selpro);
        Intent picker = AppRun.nextStarted();
        assertEquals(OCProjectSelectActivity.class.getName(), picker.getComponent().getClassName());
        HomeServiceGoods.Goods wash = new Gson().fromJson("{\"goods_id\":\"4\",\"goods_name\":\"Wash\",\"sell_price\":\"30\"}", HomeServiceGoods.Goods.class);
        HomeServiceGoods.Goods cut = new Gson().fromJson("{\"goods_id\":\"6\",\"goods_name\":\"Cut\",\"sell_price\":\"50\"}", HomeServiceGoods.Goods.class);
        // Returns two picked items under code 10002. Their goods_ids are sent as the JSON array
        // ["4","6"] in the order picked.
        shadowOf(form).receiveResult(picker, 10002, new Intent().putExtra("selList", (Serializable) new ArrayList<>(Arrays.asList(wash, cut))));
        shows(form, "Cut");
        click(form, R.id.txt_start_time);
        // pick(0) on the start date gives today, and pick(1) on the end date gives the same day
        // one year later, as computed below with Calendar.
        pick(0);
        click(form, R.id.txt_end_time);
        pick(1);
        click(form, R.id.txt_right);
        AppRun.waitFor(form::isFinishing);

        assertEquals("5", server.last("couponHandle").fields.get("sid"));
        JsonObject coupon = json(server.last("couponHandle").fields.get("value"));
        assertEquals("Spring", coupon.get("name").getAsString());
        assertEquals("20", coupon.get("value").getAsString());
        assertEquals("50", coupon.get("post_num").getAsString());
        assertEquals("100", coupon.get("use_condition").getAsString());
        assertEquals("project", coupon.get("type").getAsString());
        assertEquals("part", coupon.get("use_scope").getAsString());
        assertEquals("[\"4\",\"6\"]", coupon.get("goods_ids").toString());
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        assertEquals(format.format(day.getTime()), coupon.get("start_time").getAsString());
        day.add(Calendar.YEAR, 1);
        assertEquals(format.format(day.getTime()), coupon.get("end_time").getAsString());
        // The toast shows the tips text from the couponHandle reply.
        assertEquals("已创建", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The name is checked first. With a name but a partial scope and no items, the form asks for
     * items, and neither refusal sends couponHandle.
     */
    @Test
    public void couponFormRefusesMissingNameOrItems() {
        CouponAddEditActivity empty = start(CouponAddEditActivity.class, new Intent().putExtra("data", "5").putExtra("data1", "优惠券-商品"));
        click(empty, R.id.txt_right);
        assertEquals("请输入优惠券名称", ShadowToast.getTextOfLatestToast());

        CouponAddEditActivity form = form("优惠券-商品");
        click(form, R.id.tv_use_scope);
        pick(1);
        click(form, R.id.txt_right);
        assertEquals("请选择适用商品", ShadowToast.getTextOfLatestToast());
        AppRun.idle(100);
        assertNull(server.last("couponHandle"));
    }
}
