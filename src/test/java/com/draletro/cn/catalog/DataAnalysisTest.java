/*
 * Tests the shop dashboard, which asks Report.sellerIncome for the month's turnover and target,
 * and Report.analysis for per-staff figures. The first test checks the shown amounts, sets a new
 * target through a BaseNiceDialog fragment and Report.sellerTarget, and expects the dashboard to
 * reload and show it. The second checks that switching the income period asks for staff again and
 * replaces the list.
 */
package com.draletro.cn.catalog;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.statis.DataAnalysisActivity;
import com.draletro.cn.data.UserData;
import com.othershe.nicedialog.BaseNiceDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The shop's dashboard: this month's turnover against its target, and setting a new target. */
public class DataAnalysisTest extends AppTest {

    /**
     * Builds an income reply with month_total fixed at 250 and today_ratio at "100", varying only
     * the target. A target of 1000 shows as CNY 1000.0.
     */
    private static String income(int target) {
        return "{\"status\":\"success\",\"data\":{\"month_total\":250,\"target_amount\":" + target + ",\"today_ratio\":\"100\"}}";
    }

    /** Opens shop 5's dashboard as the work table does. */
    private static DataAnalysisActivity open() {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        // shop_id is read back from UserData, so it is 5.
        return AppRun.start(DataAnalysisActivity.class,
                new Intent().putExtra("shop_id", UserData.getInstance().getSellerid()));
    }

    @Test
    public void turnoverShowsAndANewTargetIsSentThenShown() throws Exception {
        // The reply is set before the screen starts, because the test then only waits for the text
        // it produces.
        server.setReply("Report.sellerIncome", income(1000));
        DataAnalysisActivity dashboard = open();
        TextView target = dashboard.findViewById(R.id.txt_target_turnover);
        // The integer 1000 is shown as 1000.0 after the CNY prefix, and month_total 250 likewise
        // as 250.0 below.
        AppRun.waitFor(() -> "CNY 1000.0".equals(target.getText().toString()));
        assertEquals("5", server.last("Report.sellerIncome").fields.get("seller_id"));
        assertEquals("当前已收入250.0元", ((TextView) dashboard.findViewById(R.id.txt_today_income)).getText().toString());
        assertEquals("今日已完成目标收入,请再接再厉", ((TextView) dashboard.findViewById(R.id.txt_today_label)).getText().toString());

        dashboard.findViewById(R.id.txt_right).performClick();
        AppRun.idle(10);
        BaseNiceDialog dialog = null;
        // The target dialog is a support fragment, not a platform Dialog, so it is found by type
        // among the manager's fragments; the last match is kept.
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog) {
                dialog = (BaseNiceDialog) f;
            }
        }
        ((EditText) dialog.getView().findViewById(R.id.et_price)).setText("2000");
        // Both replies are set before OK is tapped: one for the target call, and one for the
        // income reload that follows, which now carries 2000.
        server.setReply("Report.sellerTarget", "{\"status\":\"success\"}");
        server.setReply("Report.sellerIncome", income(2000));
        dialog.getView().findViewById(R.id.ok).performClick();
        AppRun.waitFor(() -> "CNY 2000.0".equals(target.getText().toString()));
        assertEquals("2000", server.last("Report.sellerTarget").fields.get("amount"));
        // Exactly one Report.sellerTarget request, so a single tap on OK sends it once.
        assertEquals(1, server.requests().stream().filter(r -> r.method.equals("Report.sellerTarget")).count());
    }

    @Test
    public void staffListFollowsTheIncomePeriod() throws Exception {
        // One staff row with cash_amount 30, which shows as 30.0; both waits look for that text.
        server.setReply("Report.analysis", "{\"status\":\"success\",\"data\":{\"staff_list\":[{\"staff_id\":\"3\","
                + "\"cash_amount\":30,\"labor_amount\":10,\"total_amount\":40}]}}");
        DataAnalysisActivity dashboard = open();
        AppRun.waitFor(() -> AppRun.texts(dashboard).contains("30.0"));
        server.setReply("Report.analysis", "{\"status\":\"success\",\"data\":{\"staff_list\":[]}}");
        // Switching to the month period asks again with time_type 2, and the empty reply makes
        // 30.0 disappear.
        AppRun.click(dashboard.findViewById(R.id.txt_income_month));
        AppRun.waitFor(() -> !AppRun.texts(dashboard).contains("30.0"));
        assertEquals("2", server.last("Report.analysis").fields.get("time_type"));
    }
}
