/*
 * Checks the reservation tabs: the first page is asked with type "all" for seller 5, each row
 * shows the name with a salutation, the goods and a status label, and pulling up on the refresh
 * layout asks for page 2 and appends its rows.
 */
package com.draletro.cn.worktable;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.workorder.ReserveOrderActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reservations (menu 1017): the shop's reservations in tabs, page after page. */
public class ReserveOrdersTest extends StaffTest {

    /**
     * Every reservation is for a sex "2" member with Facial. Only the name and reserve_status
     * vary: status "1" and "2" render the two labels asserted below.
     */
    private static String reservation(String name, String status) {
        return "{\"member_name\":\"" + name + "\",\"member_sex\":\"2\",\"member_mobile\":\"13900001111\",\"goods_name\":\"Facial\","
                + "\"reserve_time\":\"2024-03-04 10:00\",\"reserve_status\":\"" + status + "\",\"service_info\":[]}";
    }

    @Test
    public void reservationsAreListedAndMoreAreLoadedOnTheNextPage() {
        server.setReply("Seller.reserveList", "{\"status\":\"success\",\"data\":{\"list\":["
                + reservation("Ann", "1") + "," + reservation("Beth", "2") + "]}}");
        ReserveOrderActivity reservations = AppRun.start(ReserveOrderActivity.class, new Intent());
        // Sex "2" adds the salutation in parentheses after the name.
        AppRun.waitFor(() -> AppRun.texts(reservations).contains("Ann(女士)"));
        assertTrue(server.requests().stream().anyMatch(r -> "all".equals(r.fields.get("type")) && "5".equals(r.fields.get("seller_id"))));
        // Fragment 0 is the "all" tab whose request was checked above.
        Fragment all = reservations.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = all.getView().findViewById(R.id.recycler_view);
        assertTrue(rowTexts(list, 0).containsAll(Arrays.asList("Facial", "预约中")));
        assertTrue(rowTexts(list, 1).containsAll(Arrays.asList("Beth(女士)", "已完成")));

        server.setReply("Seller.reserveList", "{\"status\":\"success\",\"data\":{\"list\":[" + reservation("Cara", "1") + "]}}");
        View refresh = all.getView().findViewById(R.id.refreshLayout);
        // A negative drag pulls upward, which loads the next page.
        pull(refresh, -400);
        // Three rows means page 2's one row was appended to the first two, not swapped in for
        // them.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", server.last("Seller.reserveList").fields.get("page"));
        assertTrue(rowTexts(list, 2).contains("Cara(女士)"));
    }
}
