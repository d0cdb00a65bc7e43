/*
 * Exercises the shop's goods catalogue. ShopManageActivity loads categories from
 * Seller.goodsManage into a ViewPager with one ProShopManageFragment per category, and each page
 * lists its goods followed by an add row. The tests walk from a goods row to its detail screen
 * (Seller.goodsInfo) and on to the editor (Seller.editGoods). They also check that a new item with
 * no picture is refused, that a goods result handed to a category page appears in its list, and
 * that a refused shelf change leaves the row as it was.
 */
package com.draletro.cn.catalog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.project.PmAddProGoodsActivity;
import com.draletro.cn.activity.worktable.project.ProjectGoodsDetailActivity;
import com.draletro.cn.activity.worktable.shop.ShopManageActivity;
import com.draletro.cn.adapter.worktable.ShopItemAdapter;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.bean.mGoods;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.worktable.ProShopManageFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The goods catalogue by category, an item's details, and opening it for editing. */
public class CatalogueTest extends AppTest {

    /**
     * Measures the window with exact 1080x1920 specs and lays it out, so the pages' lists have a
     * size and bind rows that findViewHolderForAdapterPosition can return.
     */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** Opens the goods catalogue with the categories of the reply and lays it out. */
    private ShopManageActivity catalogue(String categories) {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        // The categories are spliced into the data array as raw JSON, so callers pass one object
        // or several separated by commas.
        server.setReply("Seller.goodsManage", "{\"status\":\"success\",\"data\":[" + categories + "]}");
        ShopManageActivity shop = AppRun.start(ShopManageActivity.class, new Intent().putExtra("data", "0"));
        ViewPager pages = shop.findViewById(R.id.vp_viewpager);
        // Waits for both a non-null adapter and at least one page. The two-category test does its
        // own wait for exactly two.
        AppRun.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        AppRun.idle(100);
        layout(shop);
        return shop;
    }

    /** The goods page of a category. */
    private static ProShopManageFragment page(ShopManageActivity shop, String categoryId) {
        // Matches a page by the category_id of the ProManage stored under its project argument.
        // Returns null when no page for that id exists, so callers then fail on getView.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProShopManageFragment
                    && categoryId.equals(((ProManage) f.getArguments().getSerializable("project")).getCategory_id())) {
                return (ProShopManageFragment) f;
            }
        }
        return null;
    }

    @Test
    public void categoriesListTheirGoodsAndAnItemOpensForEditing() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        // Two categories: Shampoo with two goods, and Combs with an empty goods_list.
        server.setReply("Seller.goodsManage", "{\"status\":\"success\",\"data\":["
                + "{\"category_id\":\"1\",\"category_name\":\"Shampoo\",\"goods_list\":[{\"goods_id\":11,\"goods_name\":\"Mint\"},"
                + "{\"goods_id\":12,\"goods_name\":\"Rose\"}]},{\"category_id\":\"2\",\"category_name\":\"Combs\",\"goods_list\":[]}]}");
        ShopManageActivity shop = AppRun.start(ShopManageActivity.class, new Intent().putExtra("data", "0"));
        ViewPager pages = shop.findViewById(R.id.vp_viewpager);
        AppRun.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertEquals("5", server.last("Seller.goodsManage").fields.get("seller_id"));
        AppRun.idle(100);
        layout(shop);
        AppRun.idle(100);
        layout(shop);
        ProShopManageFragment first = null;
        // The same search as page(), written inline; if several fragments matched, the last would
        // be kept.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProShopManageFragment
                    && "1".equals(((ProManage) f.getArguments().getSerializable("project")).getCategory_id())) {
                first = (ProShopManageFragment) f;
            }
        }
        RecyclerView goods = first.getView().findViewById(R.id.recycler_view);
        // Two goods plus the add row make three items.
        assertEquals(3, goods.getAdapter().getItemCount());
        View rose = goods.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Rose", ((TextView) rose.findViewById(R.id.tv_staff)).getText().toString());

        // The click only records the start of the detail screen. nextStarted returns that intent,
        // and AppRun.start then runs it as an activity.
        rose.performClick();
        Intent opened = AppRun.nextStarted();
        assertEquals(ProjectGoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The goods info reply is set before the detail screen starts, since the test then waits
        // for the name it carries.
        server.setReply("Seller.goodsInfo", "{\"status\":\"success\",\"data\":{\"goods_id\":12,\"name\":\"Rose\",\"sell_price\":25.5,\"serve_list\":[],"
                + "\"category_name\":\"Shampoo\",\"url\":\"about:blank\"}}");
        Activity detail = AppRun.start(opened);
        TextView name = detail.findViewById(R.id.tv_pro_name);
        AppRun.waitFor(() -> "Rose".equals(name.getText().toString()));
        assertEquals("12", server.last("Seller.goodsInfo").fields.get("goods_id"));
        assertEquals("25.5", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());

        // The sleep keeps this tap more than 300 ms after the row tap; the click helper in
        // ShopTest notes that closer taps are dropped.
        Thread.sleep(300);
        detail.findViewById(R.id.txt_right).performClick();
        Intent edit = AppRun.nextStarted();
        assertEquals(PmAddProGoodsActivity.class.getName(), edit.getComponent().getClassName());
        // data1 is 1 here, while newGoodsWithoutPictureIsRefused starts the editor with 0. data2
        // carries the seller id.
        assertEquals(1, edit.getIntExtra("data1", 0));
        assertEquals("5", edit.getStringExtra("data2"));

        Activity editor = AppRun.start(edit);
        // The editor is filled from the loaded goods, so the price reads 25.5 before anything is
        // typed.
        assertEquals("25.5", ((EditText) editor.findViewById(R.id.et_price)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_goods_name)).setText("Rose Oil");
        server.setReply("Seller.editGoods", "{\"status\":\"success\"}");
        // Again kept more than 300 ms after the previous tap.
        Thread.sleep(300);
        editor.findViewById(R.id.txt_right).performClick();
        AppRun.waitFor(editor::isFinishing);
        // goods_id comes from the item opened, and name from the field just changed.
        assertEquals("12", server.last("Seller.editGoods").fields.get("goods_id"));
        assertEquals("Rose Oil", server.last("Seller.editGoods").fields.get("name"));
    }

    @Test
    public void newGoodsWithoutPictureIsRefused() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        // Starts the editor directly with a ProManage category and data1 0, and no picture is ever
        // chosen.
        Activity add = AppRun.start(PmAddProGoodsActivity.class, new Intent()
                .putExtra("data", new ProManage("1", "Shampoo", null)).putExtra("data1", 0)
                .putExtra("data2", "5").putExtra("type", "0"));
        ((EditText) add.findViewById(R.id.et_goods_name)).setText("Mint");
        add.findViewById(R.id.txt_right).performClick();
        // The toast is shown during the click itself, and nothing reaches Seller.addGoods.
        assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("Seller.addGoods"));
    }

    @Test
    public void firstGoodsAddedToACategoryWithoutGoodsIsListed() {
        // A category object with no goods_list key at all, so the page starts with only its add
        // row.
        ShopManageActivity shop = catalogue("{\"category_id\":\"1\",\"category_name\":\"Shampoo\"}");
        ProShopManageFragment page = page(shop, "1");
        // Hands the page a result as if an add screen had returned. The test relies on request
        // code 1000 with result code 8192 being accepted, with the mGoods under the project extra.
        page.onActivityResult(1000, 8192, new Intent().putExtra("project", new mGoods(13, "Mint", 0, 0, 0)));
        AppRun.idle(100);
        layout(shop);
        RecyclerView goods = page.getView().findViewById(R.id.recycler_view);
        // The new item plus the add row; the item takes position 0 and the add row follows it.
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("Mint", ((TextView) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_staff)).getText().toString());
        assertEquals("添加商品", ((TextView) goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_add)).getText().toString());
    }

    @Test
    public void refusedShelfChangeIsRolledBack() {
        // A single item with goods_stat 0, whose shelf button shows the text asserted below.
        ShopManageActivity shop = catalogue("{\"category_id\":\"1\",\"category_name\":\"Shampoo\","
                + "\"goods_list\":[{\"goods_id\":11,\"goods_name\":\"Mint\",\"goods_stat\":0}]}");
        AppRun.idle(100);
        layout(shop);
        RecyclerView goods = page(shop, "1").getView().findViewById(R.id.recycler_view);
        TextView shelf = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_sxj);
        assertEquals("上架", shelf.getText().toString());
        // An error reply, so the server refuses the status change.
        server.setReply("Seller.goodsStat", "{\"status\":\"error\",\"error\":\"商品信息不完整\"}");
        shelf.performClick();
        AppRun.waitFor(() -> server.last("Seller.goodsStat") != null);
        // type 1 is sent for the item whose goods_stat was 0.
        assertEquals("1", server.last("Seller.goodsStat").fields.get("type"));
        // The row is back off shelf, as the server left it.
        AppRun.waitFor(() -> ((ShopItemAdapter) goods.getAdapter()).getList().get(0).getGoods_stat() == 0);
    }
}
