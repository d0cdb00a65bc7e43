/*
 * Checks the three pickers the publish screen opens and how their picks come back to it. The type
 * picker returns the tapped trade under "seltype" and finishes. The staff picker lists a seller's
 * goods, and the user picker lists bought goods grouped by shop. Staff and user tests start from
 * the publish screen, take the intent it started, run that picker, pass its result back through
 * back, and then read the goods name and price the publish screen shows. The paging tests pull up
 * and check the page field and the rows added.
 */
package com.draletro.cn.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunityPublishActivity;
import com.draletro.cn.activity.community.CommunitySelTypeActivity;
import com.draletro.cn.activity.community.CommunityStaffSelShopActivity;
import com.draletro.cn.activity.community.CommunityUserSelShopActivity;
import com.draletro.cn.bean.topic.ChooseType;
import com.draletro.cn.data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a post is about, picked from the publish screen: its type, a shop's goods, or a bought goods. */
public class CommunityPickersTest extends CmTest {

    /** Starts the picker as the publish screen does (an empty "data", for a result). */
    private static Activity open(Class<? extends Activity> picker) {
        return AppRun.start(picker, new Intent().putExtra("data", ""));
    }

    /** The list shown, once it holds the count of rows. */
    private static RecyclerView shown(Activity page, int rows) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waiting for the exact count rather than just an adapter keeps a test from reading rows
        // before the reply has been bound.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void typeIsPickedFromItsGroup() {
        server.setReply("Topic.chooseTrade", ok("[{\"tag_name\":\"Food\",\"tag_list\":[{\"trade_id\":\"11\",\"trade_name\":\"Tea\"},"
                + "{\"trade_id\":\"12\",\"trade_name\":\"Noodles\"}]},{\"tag_name\":\"Beauty\",\"tag_list\":[]}]"));
        Activity page = open(CommunitySelTypeActivity.class);
        RecyclerView groups = shown(page, 2);
        View food = row(groups, 0);
        // Each group row holds its own inner list; row 1 of the Food group is trade "12", Noodles,
        // which the result must carry.
        tap(row(food.findViewById(R.id.recycleview), 1).findViewById(R.id.tv_name));
        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        // This is the same result code and "seltype" extra that CommunityPublishTest hands back to
        // the publish screen as a picked type.
        assertEquals(10002, shadow.getResultCode());
        ChooseType.CmType type = (ChooseType.CmType) shadow.getResultIntent().getSerializableExtra("seltype");
        assertEquals("12", type.trade_id);
        assertEquals("Noodles", type.trade_name);
    }

    @Test
    public void refreshingTheTypesAsksForTypes() {
        server.setReply("Topic.chooseTrade", ok("[{\"tag_name\":\"Food\",\"tag_list\":[]}]"));
        Activity page = open(CommunitySelTypeActivity.class);
        shown(page, 1);
        server.setReply("Topic.chooseTrade", ok("[{\"tag_name\":\"Food\",\"tag_list\":[]},{\"tag_name\":\"Pets\",\"tag_list\":[]}]"));
        // A pull down refreshes; the second reply has two groups, so seeing two rows shows the
        // list was fetched again.
        pull(page.findViewById(R.id.refreshLayout), 300);
        shown(page, 2);
    }

    @Test
    public void loadingMoreTypesAsksForTheNextPage() {
        server.setReply("Topic.chooseTrade", ok("[{\"tag_name\":\"Food\",\"tag_list\":[]}]"));
        Activity page = open(CommunitySelTypeActivity.class);
        shown(page, 1);
        assertEquals("1", server.last("Topic.chooseTrade").fields.get("page"));
        server.setReply("Topic.chooseTrade", ok("[{\"tag_name\":\"Pets\",\"tag_list\":[]}]"));
        // A pull up asks for page 2, and its one group is added after Food rather than in its
        // place.
        pull(page.findViewById(R.id.refreshLayout), -300);
        RecyclerView groups = shown(page, 2);
        assertEquals("2", server.last("Topic.chooseTrade").fields.get("page"));
        assertEquals("Pets", ((TextView) row(groups, 1).findViewById(R.id.tv_title)).getText().toString());
    }

    /** Opens the publish screen (id 0 for a user, 1 for staff) and taps its goods row. */
    private static Activity publish(int id) {
        // type 0 with id 0 or 1 selects the user or staff flow; the test waits until the goods row
        // shows before tapping it.
        Activity post = AppRun.start(CommunityPublishActivity.class, new Intent().putExtra("type", 0).putExtra("id", id));
        AppRun.waitFor(() -> post.findViewById(R.id.rl_selshop).getVisibility() == View.VISIBLE);
        tap(post.findViewById(R.id.rl_selshop));
        return post;
    }

    /** Hands the picker's result back to the publish screen, as finishing the picker does. */
    private static void back(Activity post, Intent started, Activity picker) {
        assertTrue(picker.isFinishing());
        // receiveResult delivers the picker's code and intent to the publish screen as the answer
        // to the intent it started.
        shadowOf(post).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void staffPicksAShopGoodsForThePost() throws Exception {
        // The staff picker's request is expected to carry this seller id as seller_id, with type
        // "1".
        UserData.getInstance().setSellerid("30");
        server.setReply("Home.goods", ok("[{\"category_name\":\"Hair\",\"goods_list\":[{\"goods_id\":\"71\",\"goods_name\":\"Cut\","
                + "\"sell_price\":\"20\",\"market_price\":\"25\"},{\"goods_id\":\"72\",\"goods_name\":\"Dye\",\"sell_price\":\"80\","
                + "\"market_price\":\"80\"}]}]"));
        Activity post = publish(1);
        Intent started = shadowOf(post).getNextStartedActivity();
        assertEquals(CommunityStaffSelShopActivity.class.getName(), started.getComponent().getClassName());
        Activity picker = AppRun.start(started);
        RecyclerView goods = shown(picker, 2);
        assertEquals("30", server.last("Home.goods").fields.get("seller_id"));
        assertEquals("1", server.last("Home.goods").fields.get("type"));
        // Rows are the goods themselves, so row 1 is Dye at sell_price "80", which the publish
        // screen then shows as "￥80".
        tap(row(goods, 1));
        back(post, started, picker);
        assertEquals("Dye", ((TextView) post.findViewById(R.id.tv_goods)).getText().toString());
        assertEquals("￥80", ((TextView) post.findViewById(R.id.tv_price)).getText().toString());
        // A goods picked by staff hides the type row on the publish screen.
        assertEquals(View.GONE, post.findViewById(R.id.rl_setype).getVisibility());
    }

    @Test
    public void userPicksABoughtGoodsForThePost() throws Exception {
        signIn("1", "tk", "138");
        // The one shop has one default goods and one code goods; its inner list shows both, so row
        // 1 is Massage at "99".
        server.setReply("Topic.chooseGoods", ok("[{\"seller_name\":\"Salon\",\"default_list\":[{\"goods_id\":\"81\",\"goods_name\":\"Wash\"}],"
                + "\"code_list\":[{\"goods_id\":\"82\",\"goods_name\":\"Massage\",\"sell_price\":\"99\"}]}]"));
        Activity post = publish(0);
        Intent started = shadowOf(post).getNextStartedActivity();
        assertEquals(CommunityUserSelShopActivity.class.getName(), started.getComponent().getClassName());
        Activity picker = AppRun.start(started);
        RecyclerView shops = shown(picker, 1);
        // The shop's row bound again, as scrolling back to it does.
        shops.getAdapter().notifyItemChanged(0);
        // Idling lets the rebinding run before the inner goods list is read.
        AppRun.idle(100);
        RecyclerView bought = row(shops, 0).findViewById(R.id.recycler_view_goods);
        assertEquals(2, bought.getAdapter().getItemCount());
        tap(row(bought, 1));
        back(post, started, picker);
        assertEquals("Massage", ((TextView) post.findViewById(R.id.tv_goods)).getText().toString());
        assertEquals("￥99", ((TextView) post.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void loadingMoreBoughtGoodsAddsTheNextPage() {
        signIn("1", "tk", "138");
        // Each page's reply holds one shop, so after the pull up the rows should be Salon from
        // page 1, then Spa from page 2.
        server.setReply("Topic.chooseGoods", ok("[{\"seller_name\":\"Salon\",\"default_list\":[{\"goods_id\":\"81\",\"goods_name\":\"Wash\"}]}]"));
        Activity picker = open(CommunityUserSelShopActivity.class);
        shown(picker, 1);
        assertEquals("1", server.last("Topic.chooseGoods").fields.get("page"));
        server.setReply("Topic.chooseGoods", ok("[{\"seller_name\":\"Spa\",\"default_list\":[{\"goods_id\":\"91\",\"goods_name\":\"Sauna\"}]}]"));
        pull(picker.findViewById(R.id.refreshLayout), -300);
        RecyclerView shops = shown(picker, 2);
        assertEquals("2", server.last("Topic.chooseGoods").fields.get("page"));
        assertEquals("Salon", ((TextView) row(shops, 0).findViewById(R.id.txt_shop_name)).getText().toString());
        assertEquals("Spa", ((TextView) row(shops, 1).findViewById(R.id.txt_shop_name)).getText().toString());
    }
}
