/*
 * Drives a shop's home page under Robolectric. open() queues a Home.index reply holding staff, a
 * flash sale, a combo, projects and goods, starts the page with a seller id, and waits for the
 * goods text. The tests then check what the page shows and which screen each tap starts, with
 * which extras. They also cover how the category list follows the scrolled project list, and how
 * the review tab fills from two calls. Finally they cover setting the shop as home through a
 * confirm popup and sign-in, and the combo page with its buy button.
 */
package com.draletro.cn.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CampaignDetailActivity;
import com.draletro.cn.activity.goods.GoodsProjectDetailActivity;
import com.draletro.cn.activity.home.HomeSetActivity;
import com.draletro.cn.activity.login.LoginActivity;
import com.draletro.cn.activity.order.ConfirmCampaignOrderActivity;
import com.draletro.cn.activity.shoppingcar.ShoppingCartActivity;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.UserData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's home page: its head, project/goods/review tabs, flash sales, combos, set as home. */
public class ShopPageTest extends AppTest {

    /**
     * Head reply for shop 8 with one of each section. Its project category holds two items, so row
     * 1 of the project list opens goods_id 32.
     */
    private static final String HEAD = "{\"status\":\"success\",\"data\":{"
            + "\"seller_info\":{\"seller_id\":\"8\",\"true_name\":\"Rose Salon\",\"province_name\":\"Hubei\",\"city_name\":\"Wuhan\"},"
            + "\"top_staff_list\":[{\"name\":\"Amy\"}],"
            + "\"time_limit_act\":[{\"activity_id\":\"51\",\"goods_name\":\"Flash Wash\",\"countdown\":90}],"
            + "\"combo_list\":[{\"activity_id\":\"61\",\"goods_name\":\"Spa Combo\",\"price\":\"99\"}],"
            + "\"serve_list\":[{\"category_name\":\"Hair\",\"goods_list\":[{\"goods_id\":\"31\",\"goods_name\":\"Cut\"},{\"goods_id\":\"32\",\"goods_name\":\"Dye\"}]}],"
            + "\"goods_list\":[{\"category_name\":\"Care\",\"goods_list\":[{\"goods_id\":\"41\",\"goods_name\":\"Shampoo\"}]}]}}";


    /** Opens shop 8 as the shop search does and waits for its head to show. */
    private Activity open() {
        // Queued before the page starts, so the page's first fetch gets this reply.
        server.setReply("Home.index", HEAD);
        // The seller id goes in under Constant.SELLER_ID, and the page sends it back as seller_id.
        Activity page = AppRun.start(HomeSetActivity.class, new Intent().putExtra(Constant.SELLER_ID, "8"));
        // Waits for an item of the goods list, which comes from the same reply as the rest of the
        // page.
        AppRun.waitFor(() -> AppRun.texts(page).contains("Shampoo"));
        return page;
    }

    /**
     * Class name of the activity an intent targets; the intent must name a component or this
     * throws.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void showsTheShopWithItsStaffProjectsAndGoods() {
        Activity page = open();
        assertEquals("8", server.last("Home.index").fields.get("seller_id"));
        List<String> texts = AppRun.texts(page);
        // The location line is province and city joined with no separator. The texts list doubles
        // as the failure message, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Rose Salon", "HubeiWuhan", "Amy", "Flash Wash", "Spa Combo", "Hair", "Cut", "Dye", "Care")));
    }

    @Test
    public void itemsOpenTheirDetailPages() {
        Activity page = open();
        // Page 0 of the inner pager is the project tab, and its right-hand list holds the items.
        ViewGroup projects = (ViewGroup) ((ViewPager) page.findViewById(R.id.viewpager)).getChildAt(0);
        Ui.row(projects.findViewById(R.id.recycler_view), 1).performClick();
        Intent project = AppRun.nextStarted();
        assertEquals(GoodsProjectDetailActivity.class.getName(), started(project));
        assertEquals("32", project.getStringExtra("goods_id"));
        // Projects open the goods detail with type Constant.GOODS and their goods_id.
        assertEquals(Constant.GOODS, project.getStringExtra("type"));

        Ui.row(page.findViewById(R.id.rv_flash_salet), 0).performClick();
        Intent flash = AppRun.nextStarted();
        // A flash sale sends its activity_id as goods_id, with type Constant.LIMIT.
        assertEquals("51", flash.getStringExtra("goods_id"));
        assertEquals(Constant.LIMIT, flash.getStringExtra("type"));

        ((ViewPager) page.findViewById(R.id.vp_main_pager)).getChildAt(0).performClick();
        Intent combo = AppRun.nextStarted();
        // A combo opens the campaign page with its activity_id as "data".
        assertEquals(CampaignDetailActivity.class.getName(), started(combo));
        assertEquals("61", combo.getStringExtra("data"));
    }

    @Test
    public void scrollingTheItemsBringsTheirCategoryIntoViewOnTheLeft() {
        // Builds 30 categories with one item each, which makes the item list tall enough to scroll
        // and gives the category list room to follow.
        StringBuilder categories = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            categories.append(i == 0 ? "" : ",").append("{\"category_name\":\"Kind ").append(i)
                    .append("\",\"goods_list\":[{\"goods_id\":\"").append(i).append("\",\"goods_name\":\"Item ").append(i).append("\"}]}");
        }
        // The reply holds only seller_info and serve_list, with no staff, flash sales, combos or
        // goods.
        server.setReply("Home.index", "{\"status\":\"success\",\"data\":{\"seller_info\":{\"seller_id\":\"8\"},\"serve_list\":[" + categories + "]}}");
        Activity page = AppRun.start(HomeSetActivity.class, new Intent().putExtra(Constant.SELLER_ID, "8"));
        AppRun.waitFor(() -> AppRun.texts(page).contains("Item 0"));
        // A shop with no top staff and no flash sales shows neither section.
        assertEquals(View.GONE, page.findViewById(R.id.rl_market).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_limit).getVisibility());
        ViewGroup projects = (ViewGroup) ((ViewPager) page.findViewById(R.id.viewpager)).getChildAt(0);
        RecyclerView kinds = projects.findViewById(R.id.recycler_view_left);
        RecyclerView items = projects.findViewById(R.id.recycler_view);
        // Scrolls the item list 15 times by one row height, idling between scrolls so the category
        // list can follow; by the end the left list must have moved off its top.
        for (int i = 0; i < 15; i++) {
            items.scrollBy(0, items.getChildAt(0).getHeight());
            AppRun.idle(300);
        }
        assertTrue(kinds.computeVerticalScrollOffset() > 0);
    }

    @Test
    public void reviewTabShowsTheShopsGradeAndFiltersItsReviews() {
        // Grade reply with totals 4 and 3 and a positive ratio of 75, which the tab shows as 75
        // with a percent sign.
        server.setReply("Home.grade", "{\"status\":\"success\",\"data\":{\"all_tote\":4,\"good_tote\":3,\"star_4\":2,\"positive_ratio\":75}}");
        server.setReply("Home.comment", "{\"status\":\"success\",\"data\":[{\"contents\":\"Nice cut\",\"nickname\":\"Kim\"},{\"contents\":\"Friendly\",\"nickname\":\"Lee\"}]}");
        Activity page = open();
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The grade and the reviews come in two replies.
        AppRun.waitFor(() -> AppRun.texts(page).containsAll(Arrays.asList("Nice cut", "75%")));
        // The first review fetch sends type 0.
        assertEquals("8", server.last("Home.comment").fields.get("seller_id"));
        assertEquals("0", server.last("Home.comment").fields.get("type"));
        // Each count is shown as its label text, a space, then the number.
        assertTrue(AppRun.texts(page).containsAll(Arrays.asList(page.getString(R.string.all) + " 4", page.getString(R.string.goodcomment) + " 3", "75%", "Kim")));
        // The header and both reviews.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // Clears the recorded requests, so the next last() sees only the fetch the filter starts.
        server.clear();
        server.setReply("Home.comment", "{\"status\":\"success\",\"data\":[]}");
        // The tv_new filter fetches the reviews again with type 1.
        page.findViewById(R.id.tv_new).performClick();
        AppRun.waitFor(() -> server.last("Home.comment") != null);
        assertEquals("1", server.last("Home.comment").fields.get("type"));
    }

    @Test
    public void setAsHomeAsksFirstThenSavesTheShop() {
        signIn("9", "tok", "13800000000");
        Activity page = open();
        // The stored home shop is 3 before saving, so the wait can only pass once the save stores
        // 8.
        UserData.getInstance().setHomesellerid("3");
        server.setReply("Member.setHomeSeller", "{\"status\":\"success\"}");
        // The button only opens a confirm popup; nothing is sent until the popup's continue view
        // is clicked.
        page.findViewById(R.id.txt_make_index).performClick();
        assertNull(server.last("Member.setHomeSeller"));
        // The popup is found through the application's shadow, which records the latest popup
        // window shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_continue).performClick();
        AppRun.waitFor(() -> "8".equals(UserData.getInstance().getHomesellerid()));
        assertEquals("8", server.last("Member.setHomeSeller").fields.get("seller_id"));
        assertEquals(page.getString(R.string.setsuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsHomeSignedOutOpensSignInAndSendsNothing() {
        // No signIn in this test, so confirming starts the sign-in screen instead of making the
        // call.
        Activity page = open();
        page.findViewById(R.id.txt_make_index).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_continue).performClick();
        assertEquals(LoginActivity.class.getName(), started(AppRun.nextStarted()));
        AppRun.idle(100);
        assertNull(server.last("Member.setHomeSeller"));
    }

    @Test
    public void cartIconOpensTheUsersCartOnceSignedIn() throws Exception {
        Activity page = open();
        // Signed out, the cart icon starts sign-in. After signIn, the same page, without
        // restarting, opens the cart.
        AppRun.click(page.findViewById(R.id.img_shopcar));
        assertEquals(LoginActivity.class.getName(), started(AppRun.nextStarted()));
        signIn("9", "tok", "13800000000");
        AppRun.click(page.findViewById(R.id.img_shopcar));
        assertEquals(ShoppingCartActivity.class.getName(), started(AppRun.nextStarted()));
    }

    @Test
    public void comboPageShowsTheComboAndBuysIt() throws Exception {
        signIn("9", "tok", "13800000000");
        // Combo reply with two goods; the second has a goods_num of 2, shown as x2.
        server.setReply("Combo.info", "{\"status\":\"success\",\"data\":{\"combo_id\":\"61\",\"title\":\"Spa Combo\",\"price\":\"99\","
                + "\"goods_list\":[{\"goods_id\":\"71\",\"name\":\"Massage\",\"goods_img\":\"\",\"goods_num\":\"1\"},"
                + "{\"goods_id\":\"72\",\"name\":\"Mask\",\"goods_img\":\"\",\"goods_num\":\"2\"}]}}");
        Activity combo = AppRun.start(CampaignDetailActivity.class, new Intent().putExtra("data", "61"));
        AppRun.waitFor(() -> AppRun.texts(combo).contains("Mask"));
        assertEquals("61", server.last("Combo.info").fields.get("combo_id"));
        // The price is shown with a yen sign in front.
        assertTrue(AppRun.texts(combo).containsAll(Arrays.asList("Spa Combo", "￥99", "Massage", "x2")));

        combo.findViewById(R.id.tv_buy).performClick();
        Intent buy = AppRun.nextStarted();
        assertEquals(ConfirmCampaignOrderActivity.class.getName(), started(buy));
        // Buying starts the order confirmation with the combo id as combo_id.
        assertEquals("61", buy.getStringExtra("combo_id"));
    }
}
