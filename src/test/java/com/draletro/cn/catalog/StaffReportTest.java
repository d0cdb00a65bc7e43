/*
 * Opens the staff report for seller 5 and staff 9 and checks the figures and ranking shown from
 * the reply. It checks the ids and current month sent, then steps back one month and checks the
 * new request and title.
 */
package com.draletro.cn.catalog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.statis.ShopEmployeeReportActivity;
import com.draletro.cn.data.UserData;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The staff member's monthly report (work-table menu -106), and moving to the month before. */
public class StaffReportTest extends AppTest {

    @Test
    public void reportShowsTheMonthAndTheRanking() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        UserData.getInstance().setStaffid("9");
        // The reply has no card amount, so its field is expected to show "0"; rank_list has two
        // entries, so two ranking rows.
        server.setReply("Report.staffScore", "{\"status\":\"success\",\"data\":{\"cash_amount\":\"300\",\"customer_assigned\":4,"
                + "\"rank_list\":[{\"staff_name\":\"Amy\",\"total_amount\":\"500\"},{\"staff_name\":\"Bob\",\"total_amount\":\"200\"}]}}");
        ShopEmployeeReportActivity report = AppRun.start(ShopEmployeeReportActivity.class,
                new Intent().putExtra("shop_id", UserData.getInstance().getSellerid()));
        TextView cash = report.findViewById(R.id.tv_cash_amount);
        AppRun.waitFor(() -> "300".equals(cash.getText().toString()));
        assertEquals("4", ((TextView) report.findViewById(R.id.tv_customer_assigned)).getText().toString());
        assertEquals("0", ((TextView) report.findViewById(R.id.tv_card_amount)).getText().toString());
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.rv_rank)).getAdapter().getItemCount());
        Calendar month = Calendar.getInstance();
        // The expected month uses the same "yyyy-MM" form as the request's "years" field, taken
        // from the clock like the screen's own month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        assertEquals("5", server.last("Report.staffScore").fields.get("seller_id"));
        assertEquals("9", server.last("Report.staffScore").fields.get("staff_id"));
        assertEquals(format.format(month.getTime()), server.last("Report.staffScore").fields.get("years"));

        // Clearing the recorded requests lets the wait below see only the request made by the
        // previous-month click.
        server.clear();
        AppRun.click(report.findViewById(R.id.tv_prev));
        // Calendar rolls across years, so January 2026 gives "2025-12".
        month.add(Calendar.MONTH, -1);
        String before = format.format(month.getTime());
        AppRun.waitFor(() -> server.last("Report.staffScore") != null);
        assertEquals(before, server.last("Report.staffScore").fields.get("years"));
        assertEquals(before, ((TextView) report.findViewById(R.id.tv_month)).getText().toString());
    }
}
