/*
 * Opens the shop's money records for "2026-11" and checks the first page request and the title. It
 * then fires the load-more listener directly and expects page 2 appended. Last it confirms the
 * month picker and expects the current month's page 1 to replace the list. The same two-row reply
 * serves every request, so each load adds or restores two rows.
 */
package com.draletro.cn.catalog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.finange.FmShopAccountActivity;
import com.draletro.cn.data.UserData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The shop's money records month by month (finance "明细"). */
public class StatementTest extends AppTest {

    /**
     * Two records per reply, so one page is 2 rows and two pages are 4.
     */
    private static final String ROWS = "{\"status\":\"success\",\"data\":[{\"title\":\"Haircut\",\"amount\":\"30\",\"cur_total\":\"130\"},"
            + "{\"title\":\"Refund\",\"amount\":\"-10\",\"cur_total\":\"100\"}]}";

    @Test
    public void recordsListAndAPickedMonthStartsFromItsFirstPage() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        server.setReply("Cash.details", ROWS);
        FmShopAccountActivity statement = AppRun.start(FmShopAccountActivity.class,
                new Intent().putExtra("shop_id", "5").putExtra("date", "2026-11"));
        RecyclerView rows = statement.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("5", server.last("Cash.details").fields.get("seller_id"));
        assertEquals("1", server.last("Cash.details").fields.get("page"));
        // The title is the "date" extra followed by "明细".
        assertEquals("2026-11明细", ((TextView) statement.findViewById(R.id.fm_account_title_tv)).getText().toString());

        // Pulling up loads page 2, appended.
        SmartRefreshLayout refresh = statement.findViewById(R.id.refreshLayout);
        // The listener is read from SmartRefreshLayout's private loadmoreListener field and called
        // directly, since no drag gesture happens here. The test depends on that field name.
        Field more = SmartRefreshLayout.class.getDeclaredField("loadmoreListener");
        more.setAccessible(true);
        ((OnLoadmoreListener) more.get(refresh)).onLoadmore(refresh);
        // Page 2 is appended to the first, 2 rows becoming 4.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("2", server.last("Cash.details").fields.get("page"));

        // A month picked: its records from the first page replace the list.
        server.clear();
        server.setReply("Cash.details", ROWS);
        statement.findViewById(R.id.txt_right).performClick();
        // Confirming the picker without changes sends the current month, not "2026-11", and
        // restarts from page 1; the list is replaced, back to 2 rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        AppRun.waitFor(() -> server.last("Cash.details") != null);
        Map<String, String> sent = server.last("Cash.details").fields;
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date()), sent.get("years"));
        assertEquals("1", sent.get("page"));
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }
}
