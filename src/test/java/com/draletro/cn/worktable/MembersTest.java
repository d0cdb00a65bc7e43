/*
 * Robolectric tests of the members list, its filter drawer and a member's details, using the
 * helpers and signed-in state inherited from `StaffTest`. The list's filter choices live in static
 * fields of `VipManageActivity`, so they are reset before each test. `open` stubs a two-member
 * first page and the filter conditions, then waits for both to load. Later tests pull up to load
 * more pages, apply a filter, refresh, and check which "page" and "filter" fields each
 * `Seller.getSellerCustomerList` request sent.
 */
package com.draletro.cn.worktable;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardAllActivity;
import com.draletro.cn.activity.worktable.vip.VipDetailsActivity;
import com.draletro.cn.activity.worktable.workorder.VipManageActivity;
import com.draletro.cn.bean.VipBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Members (menu 1009): the list with its filter drawer, and one member's details. */
public class MembersTest extends StaffTest {

    /**
     * Each member has 2 cards, birthday "05-06" and sex "2"; only the id and nickname vary.
     */
    private static String member(String id, String name) {
        return "{\"user_id\":\"" + id + "\",\"nickname\":\"" + name + "\",\"mobile\":\"13900001111\",\"sex\":\"2\","
                + "\"birthday\":\"05-06\",\"card_num\":\"2\",\"balance\":\"320\"}";
    }

    /**
     * Wraps rows in the paged reply; with no rows it gives an empty page.
     */
    private static String members(String... rows) {
        return "{\"status\":\"success\",\"data\":{\"page\":1,\"list\":[" + String.join(",", rows) + "]}}";
    }

    /**
     * These filters are static, so a filter set in one test would otherwise carry into the next.
     */
    @Before
    public void noFilterYet() {
        VipManageActivity.sex_filter = "";
        VipManageActivity.banlence_filter = "";
        VipManageActivity.birthday_filter = "";
        VipManageActivity.filter = "";
    }

    private Activity open() {
        server.setReply("Seller.getSellerCustomerList", members(member("31", "Ann"), member("32", "Beth")));
        // One filter group, "sex", with two options, values "1" and "2", both with condition "1".
        server.setReply("Seller.memberFilterCondition", "{\"status\":\"success\",\"data\":[{\"value\":\"sex\",\"sub_name\":\"性别\","
                + "\"children\":[{\"value\":\"1\",\"sub_name\":\"男\",\"condition\":\"1\"},{\"value\":\"2\",\"sub_name\":\"女\",\"condition\":\"1\"}]}]}");
        Activity list = AppRun.start(VipManageActivity.class, new Intent());
        // Waits for both the first page and the filter conditions, so the drawer can be used
        // straight away.
        AppRun.waitFor(() -> AppRun.texts(list).contains("Ann") && server.last("Seller.memberFilterCondition") != null);
        return list;
    }

    @Test
    public void memberListShowsTheShopsMembersAndATapOpensOne() {
        Activity list = open();
        Map<String, String> sent = server.last("Seller.getSellerCustomerList").fields;
        assertEquals("5", sent.get("seller_id"));
        assertEquals("1", sent.get("page"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The row text is built from the reply: card_num 2 gives "2张会员卡" and birthday "05-06"
        // gives "生日05-06".
        assertTrue(rowTexts(rows, 0).containsAll(Arrays.asList("Ann", "2张会员卡", "生日05-06")));
        assertTrue(rowTexts(rows, 1).contains("Beth"));

        click(row(rows, 1));
        Intent details = AppRun.nextStarted();
        assertEquals(VipDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("32", ((VipBean) details.getSerializableExtra("data")).getUser_id());
    }

    @Test
    public void filterAfterLoadingMoreAsksForItsFirstPage() {
        Activity list = open();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        server.setReply("Seller.getSellerCustomerList", members(member("33", "Cara")));
        // A negative pull, upwards, loads the next page, page "2", and appends Cara, giving 3
        // rows.
        pull(list.findViewById(R.id.refreshLayout), -400);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("2", server.last("Seller.getSellerCustomerList").fields.get("page"));

        click(list.findViewById(R.id.txt_right));
        // Row 0 of the drawer is the sex group; its option row 1 is the value "2" option.
        RecyclerView options = row(list, R.id.recycler_ffc, 0).findViewById(R.id.rv_ffc_item);
        click(row(options, 1).findViewById(R.id.tv_name));
        server.setReply("Seller.getSellerCustomerList", members(member("32", "Beth")));
        click(list.findViewById(R.id.tv_ok));
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        Map<String, String> sent = server.last("Seller.getSellerCustomerList").fields;
        // The filter string is built from the group and the chosen option and ends with a comma;
        // applying it starts again at page "1".
        assertEquals("sex_1_2,", sent.get("filter"));
        assertEquals("1", sent.get("page"));
    }

    @Test
    public void loadingMorePastTheLastPageKeepsTheListAndAsksForThatPageAgain() {
        Activity list = open();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        server.setReply("Seller.getSellerCustomerList", members(member("33", "Cara")));
        pull(list.findViewById(R.id.refreshLayout), -400);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 3);

        // An empty page shows the no-more-data toast, keeps the 3 rows and hides `ll_has`.
        server.setReply("Seller.getSellerCustomerList", members());
        pull(list.findViewById(R.id.refreshLayout), -400);
        AppRun.waitFor(() -> "暂无更多数据".equals(toast()));
        // Page "3" was asked for even though it came back empty.
        assertEquals("3", server.last("Seller.getSellerCustomerList").fields.get("page"));
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.ll_has).getVisibility());

        // Scrolled back up, then pulled at the end again.
        server.setReply("Seller.getSellerCustomerList", members(member("34", "Dora")));
        // Scrolls back to the top and lets the list settle before pulling at the end again.
        rows.scrollToPosition(0);
        AppRun.idle(10);
        pull(list.findViewById(R.id.refreshLayout), -400);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // The empty page was not counted, so the next pull asks for page "3" again and appends
        // Dora as row 3.
        assertEquals("3", server.last("Seller.getSellerCustomerList").fields.get("page"));
        assertTrue(rowTexts(rows, 3).contains("Dora"));
    }

    @Test
    public void aRefreshedRowShowsTheCardsAndBirthdayItsLastMemberHid() {
        // Ann has card_num "0" and birthday "00-00"; the test expects the row reused for Beth to
        // show the card count and birthday again after the refresh.
        server.setReply("Seller.getSellerCustomerList", members(member("31", "Ann").replace("\"2\",\"balance", "\"0\",\"balance").replace("05-06", "00-00")));
        server.setReply("Seller.memberFilterCondition", "{\"status\":\"success\",\"data\":[]}");
        Activity list = AppRun.start(com.draletro.cn.activity.worktable.vip.VipManageActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> AppRun.texts(list).contains("Ann"));
        server.setReply("Seller.getSellerCustomerList", members(member("32", "Beth")));
        pull(list.findViewById(R.id.refreshLayout), 400);
        AppRun.waitFor(() -> AppRun.texts(list).contains("Beth"));
        assertTrue(rowTexts(rows, 0).containsAll(Arrays.asList("2张会员卡", "生日05-06")));
    }

    @Test
    public void aRefusedListShowsTheServersMessage() {
        // A refused reply shows its "error" text as a toast.
        server.setReply("Seller.getSellerCustomerList", "{\"status\":\"error\",\"error\":\"无权查看\"}");
        server.setReply("Seller.memberFilterCondition", "{\"status\":\"success\",\"data\":[]}");
        AppRun.start(VipManageActivity.class, new Intent());
        AppRun.waitFor(() -> "无权查看".equals(toast()));
    }

    @Test
    public void memberDetailsShowTheSpendingLogAndOpenTheCardPack() {
        // The same member JSON parsed into the bean the details screen receives.
        VipBean member = new Gson().fromJson(member("31", "Ann"), VipBean.class);
        server.setReply("Seller.memberInfo", "{\"status\":\"success\",\"data\":{\"consumer_log\":["
                + "{\"goods_name\":\"Facial\",\"order_amount\":\"88\",\"create_time\":\"2024-01-02\"},"
                + "{\"goods_name\":\"Peel\",\"order_amount\":\"99\",\"create_time\":\"2024-02-03\"}]}}");
        Activity details = AppRun.start(VipDetailsActivity.class, new Intent().putExtra("data", member));
        AppRun.waitFor(() -> AppRun.texts(details).contains("Facial"));
        assertEquals("31", server.last("Seller.memberInfo").fields.get("user_id"));
        RecyclerView sections = details.findViewById(R.id.recycler_view);
        // Section 0 is the card pack with the member's card count, 2; section 1 lists each log
        // entry with "￥" before the amount.
        assertTrue(rowTexts(sections, 0).containsAll(Arrays.asList("会员卡包", "2")));
        assertTrue(rowTexts(sections, 1).containsAll(Arrays.asList("Facial", "￥88", "Peel", "￥99")));

        // The card pack receives the member's user id string.
        click(row(sections, 0).findViewById(R.id.rl_show));
        Intent pack = AppRun.nextStarted();
        assertEquals(CardAllActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("31", pack.getStringExtra("data"));
    }
}
