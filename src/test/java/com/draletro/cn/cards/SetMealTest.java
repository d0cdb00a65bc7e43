/*
 * Robolectric tests cover the package screens against scripted replies. The list shows each
 * package's on/off label from its state and switches it with Combo.state. A reload followed by a
 * cancel must keep each package once. The detail screen passes its loaded package to the editor,
 * and the editor sends the dates cut to their day part and the items as a JSON array. A new
 * package without a picture is stopped before any save.
 */
package com.draletro.cn.cards;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.cardticket.ChooseSellerActivity;
import com.draletro.cn.activity.worktable.setmeal.SetMealAddActivity;
import com.draletro.cn.activity.worktable.setmeal.SetMealDetailsActivity;
import com.draletro.cn.activity.worktable.setmeal.SetMealManageActivity;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.SetmealDetails;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Packages: the list with its on/off switch, a package's detail, editing and adding one. */
public class SetMealTest extends ShopTest {
    /**
     * Package 11 has state 1 and package 12 has state 2; the two states give opposite labels.
     */
    private static final String LIST = "{\"status\":\"success\",\"data\":[{\"combo_id\":\"11\",\"title\":\"Spa\",\"state\":1},"
            + "{\"combo_id\":\"12\",\"title\":\"Nails\",\"state\":2}]}";
    /**
     * Details of package 12 with two items, counts "2" and "1". The same JSON feeds both the
     * detail reply and the editor's input.
     */
    private static final String DETAILS = "{\"combo_id\":\"12\",\"title\":\"Nails\",\"price\":\"99\",\"begin_at\":\"2027-01-01 00:00:00\","
            + "\"end_at\":\"2027-03-01 00:00:00\",\"goods_list\":[{\"goods_id\":\"4\",\"name\":\"Polish\",\"sell_price\":\"60\",\"goods_num\":\"2\"},"
            + "{\"goods_id\":\"6\",\"name\":\"Trim\",\"sell_price\":\"40\",\"goods_num\":\"1\"}]}";

    /**
     * Reads the on/off label of the given row.
     */
    private static String state(SetMealManageActivity list, int row) {
        return ((TextView) row(list, R.id.recycler_view, row).findViewById(R.id.rt_sxj)).getText().toString();
    }

    @Test
    public void packagesAreListedSwitchedAndOpened() {
        List<Integer> home = homeTab();
        server.setReply("Combo.sellerList", LIST);
        server.setReply("Combo.state", "{\"status\":\"success\"}");
        SetMealManageActivity list = start(SetMealManageActivity.class, new Intent());
        AppRun.waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildCount() == 2);
        assertEquals("5", server.last("Combo.sellerList").fields.get("seller_id"));
        // State 1 shows "下架" and state 2 shows "上架".
        assertEquals("下架", state(list, 0));
        assertEquals("上架", state(list, 1));

        row(list, R.id.recycler_view, 0).findViewById(R.id.right_edit).performClick();
        AppRun.waitFor(() -> home.contains(999));
        Map<String, String> sent = server.last("Combo.state").fields;
        assertEquals("11", sent.get("combo_id"));
        // Switching package 11, which has state 1, sends type "2", the state it moves to. The
        // label then flips without a reload.
        assertEquals("2", sent.get("type"));
        assertEquals("上架", state(list, 0));

        row(list, R.id.recycler_view, 1).performClick();
        Intent detail = AppRun.nextStarted();
        assertEquals(SetMealDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Opening a row passes the package id as a string extra, and adding passes "1" as the
        // mode.
        assertEquals("12", detail.getStringExtra("data"));
        click(list, R.id.txt_right);
        Intent add = AppRun.nextStarted();
        assertEquals(SetMealAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra("data"));
    }

    /**
     * A reload after returning from the editor, followed by a cancel, must leave each of the two
     * packages in the adapter once, not twice.
     */
    @Test
    public void cancelledReorderAfterAReloadRestoresEachPackageOnce() {
        server.setReply("Combo.sellerList", LIST);
        SetMealManageActivity list = start(SetMealManageActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> rows.getChildCount() == 2);
        // Clearing the requests makes the wait below see only the reload.
        server.clear();
        server.setReply("Combo.sellerList", LIST);
        click(list, R.id.txt_right);
        shadowOf(list).receiveResult(AppRun.nextStarted(), 8192, null);
        AppRun.waitFor(() -> server.last("Combo.sellerList") != null);
        // The extra idle lets the reloaded rows bind before the cancel is tapped.
        AppRun.idle(500);
        click(list, R.id.tv_cannel);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void packageDetailShowsItsItemsAndOpensTheEditor() {
        server.setReply("Combo.info", "{\"status\":\"success\",\"data\":" + DETAILS + "}");
        SetMealDetailsActivity detail = start(SetMealDetailsActivity.class, new Intent().putExtra("data", "12"));
        shows(detail, "Trim");
        assertEquals("12", server.last("Combo.info").fields.get("combo_id"));
        // Item counts show as "x2" and "x1", and dates show in full with their time part.
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("Nails", "99", "Polish", "x2", "x1", "2027-01-01 00:00:00")));
        click(detail, R.id.txt_right);
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        // The editor opens for a result with request code 10013, mode "2", and the loaded package
        // as data1.
        assertEquals(10013, edit.requestCode);
        assertEquals(SetMealAddActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("2", edit.intent.getStringExtra("data"));
        assertEquals("12", ((SetmealDetails) edit.intent.getSerializableExtra("data1")).combo_id);
    }

    @Test
    public void editedPackageSavesItsFields() {
        server.setReply("Combo.save", "{\"status\":\"success\"}");
        // The editor takes the package built from the detail JSON as it is.
        SetmealDetails details = new Gson().fromJson(DETAILS, SetmealDetails.class);
        SetMealAddActivity edit = start(SetMealAddActivity.class, new Intent().putExtra("data", "2").putExtra("data1", details));
        shows(edit, "Trim");
        assertTrue(AppRun.texts(edit).containsAll(Arrays.asList("Polish", "x2", "x1")));
        click(edit, R.id.tv_useseller);
        Intent choose = AppRun.nextStarted();
        assertEquals(ChooseSellerActivity.class.getName(), choose.getComponent().getClassName());
        // Seller {3} is chosen, yet seller_id still goes out as "5".
        shadowOf(edit).receiveResult(choose, 8192, new Intent().putExtra("seller_id", new int[]{3}));
        type(edit, R.id.et_zs_tj, "89");
        click(edit, R.id.txt_right);
        AppRun.waitFor(edit::isFinishing);
        Map<String, String> sent = server.last("Combo.save").fields;
        assertEquals("12", sent.get("combo_id"));
        assertEquals("5", sent.get("seller_id"));
        assertEquals("Nails", sent.get("title"));
        assertEquals("89", sent.get("price"));
        // Dates are sent without their time part: "2027-01-01 00:00:00" becomes "2027-01-01".
        assertEquals("2027-01-01", sent.get("begin_at"));
        assertEquals("2027-03-01", sent.get("end_at"));
        // Each item is sent with only its id as a string and its count as a number: the "2" in the
        // details becomes 2.
        assertEquals("[{\"goods_id\":\"4\",\"goods_num\":2},{\"goods_id\":\"6\",\"goods_num\":1}]", sent.get("goods_list"));
        assertEquals(8192, shadowOf(edit).getResultCode());
    }

    @Test
    public void newPackageShowsPickedProjectsAndWithoutAPictureIsRefused() {
        SetMealAddActivity add = start(SetMealAddActivity.class, new Intent().putExtra("data", "1"));
        click(add, R.id.tv_selproshop);
        HomeServiceGoods.Goods wash = new Gson().fromJson("{\"goods_id\":\"4\",\"goods_name\":\"Wash\",\"num\":3}", HomeServiceGoods.Goods.class);
        // An ArrayList is Serializable, so this putExtra works without the cast the flash-sale
        // tests use.
        shadowOf(add).receiveResult(AppRun.nextStarted(), 10002, new Intent().putExtra("selList", new ArrayList<>(Arrays.asList(wash))));
        shows(add, "Wash");
        // The picked count of 3 shows as "x3".
        assertTrue(AppRun.texts(add).contains("x3"));
        type(add, R.id.et_name, "Spa");
        click(add, R.id.txt_right);
        // With a name and one project but no picture, saving stops at the picture toast, and no
        // save request is sent.
        assertEquals("请上传项目图片", ShadowToast.getTextOfLatestToast());
        AppRun.idle(100);
        assertNull(server.last("Combo.save"));
    }
}
