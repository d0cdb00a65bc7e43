/*
 * Checks the shop's reservation list. With the seller id set in UserData, the first tab asks
 * Seller.reserveList and shows each reservation's customer, service, time, status and stylists,
 * and the call icon dials the customer.
 */
package com.draletro.cn.order;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.workorder.ReserveOrderActivity;
import com.draletro.cn.data.UserData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The shop's reservations (OrderReserveFragment tabs of ReserveOrderActivity). */
public class ReserveTest extends OrderAppTest {

    @Test
    public void reservationsOfTheShopAreListedWithTheirStylistsAndCalled() {
        // The request's seller_id is read from this shared user data, so it must be set before the
        // screen starts.
        UserData.getInstance().setSellerid("s7");
        server.setReply("Seller.reserveList", "{\"status\":\"success\",\"data\":{\"list\":["
                + "{\"member_name\":\"Li\",\"member_sex\":\"2\",\"member_mobile\":\"13900000000\",\"goods_name\":\"Cut\",\"reserve_time\":\"05-07 14:00\","
                + "\"reserve_status\":\"1\",\"service_info\":[{\"name\":\"Wash\",\"staff_name\":\"Zhao\"},{\"name\":\"Dye\"}]},"
                + "{\"member_name\":\"Wang\",\"member_sex\":\"1\",\"goods_name\":\"Shave\",\"reserve_time\":\"05-08 09:00\",\"reserve_status\":\"2\",\"service_info\":[]}]}}");
        AppCompatActivity reserve = AppRun.start(ReserveOrderActivity.class, new Intent());
        View[] page = new View[1];
        // member_sex "1" and "2" give different suffixes after the name. Waiting on the second
        // row's text means the whole reply has been bound.
        AppRun.waitFor(() -> (page[0] = page(reserve, 0)) != null && withText(page[0], "Wang(男士)") != null);
        // Each tab the pager has made asks for its own type.
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("Seller.reserveList") && r.fields.get("type").equals("all")
                && r.fields.get("seller_id").equals("s7") && r.fields.get("page").equals("1") && r.fields.get("limit").equals("10")));
        // The mobile is shown grouped 3-4-4, and reserve_status "1" and "2" give the two status
        // labels. A service without staff_name shows "无". A reservation with an empty service_info
        // is still listed.
        for (String text : new String[]{"Li(女士)", "139 0000 0000", "Cut", "05-07 14:00", "预约中", "Wash", "Zhao", "Dye", "无", "Shave", "已完成"}) {
            assertNotNull(text, withText(page[0], text));
        }
        // The dial intent carries the ungrouped number as a tel: URI.
        tap(near(page[0], "Li(女士)", R.id.iv_call));
        Intent dial = AppRun.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000000"), dial.getData());
    }
}
