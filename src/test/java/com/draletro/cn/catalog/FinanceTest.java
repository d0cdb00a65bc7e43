/*
 * Tests the finance screen, which loads the shop's balance, bound card and money records from
 * Cash.info, and the withdrawal screen it opens. withdrawScreen checks the balance, the two
 * records and the statement button's intent, then starts the withdrawal screen from the intent the
 * withdraw tap records. The tests then send an amount to Cash.apply. They also check that an empty
 * amount, a lone point, or a tap before the balance has loaded sends nothing.
 */
package com.draletro.cn.catalog;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.finange.FinanceManageActivity;
import com.draletro.cn.activity.worktable.finange.FmShopAccountActivity;
import com.draletro.cn.activity.worktable.finange.TiXianActivity;
import com.draletro.cn.data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finance: the shop's balance and its records, and a withdrawal to the bound card. */
public class FinanceTest extends AppTest {

    /**
     * The Cash.info reply is set before the finance screen starts. It also carries the bank name
     * and number that the withdrawal screen shows.
     */
    private TiXianActivity withdrawScreen() throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        server.setReply("Cash.info", "{\"status\":\"success\",\"data\":{\"seller_id\":\"5\",\"seller_name\":\"Rose Salon\","
                + "\"bank_name\":\"ICBC\",\"bank_no\":\"6222001234\",\"money_total\":\"100.00\",\"settle_name\":\"Li\","
                + "\"money_logs\":[{\"title\":\"Haircut\",\"amount\":\"30\"},{\"title\":\"Dye\",\"amount\":\"70\"}]}}");
        Activity finance = AppRun.start(FinanceManageActivity.class, new Intent());
        // The balance text shows that the reply was handled.
        AppRun.waitFor(() -> "100.00".equals(((TextView) finance.findViewById(R.id.txt_yue)).getText().toString()));
        assertEquals("5", server.last("Cash.info").fields.get("seller_id"));
        RecyclerView records = finance.findViewById(R.id.rv);
        assertEquals(2, records.getAdapter().getItemCount());

        AppRun.click(finance.findViewById(R.id.txt_right));
        Intent statement = AppRun.nextStarted();
        assertEquals(FmShopAccountActivity.class.getName(), statement.getComponent().getClassName());
        // The statement screen gets the seller id as its shop_id extra.
        assertEquals("5", statement.getStringExtra("shop_id"));
        AppRun.click(finance.findViewById(R.id.fm_withdraw_tv));
        // The withdraw tap only records an intent, which is then started as an activity and cast
        // to the withdrawal screen.
        return (TiXianActivity) AppRun.start(AppRun.nextStarted());
    }

    @Test
    public void withdrawalSendsTheAmountForTheShop() throws Exception {
        TiXianActivity withdraw = withdrawScreen();
        // The card label is the bank name followed by the last four digits of bank_no, so
        // 6222001234 gives [1234].
        assertEquals("ICBC [1234]", ((TextView) withdraw.findViewById(R.id.txt_bankcard_name)).getText().toString());
        ((EditText) withdraw.findViewById(R.id.et_amount)).setText("12.5");
        server.setReply("Cash.apply", "{\"status\":\"success\"}");
        withdraw.findViewById(R.id.txt_commit).performClick();
        AppRun.waitFor(withdraw::isFinishing);
        assertEquals("5", server.last("Cash.apply").fields.get("seller_id"));
        // The amount is sent as typed, 12.5.
        assertEquals("12.5", server.last("Cash.apply").fields.get("amount"));
        // 8192 is the result code the screen sets after a successful apply.
        assertEquals(8192, shadowOf(withdraw).getResultCode());
    }

    @Test
    public void emptyAmountIsRefusedAndNothingIsSent() throws Exception {
        TiXianActivity withdraw = withdrawScreen();
        withdraw.findViewById(R.id.txt_commit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("Cash.apply"));
        // After a refusal the screen stays open.
        assertTrue(!withdraw.isFinishing());
    }

    @Test
    public void withdrawingBeforeTheBalanceLoadsOrWithALonePointIsRefused() throws Exception {
        // No Cash.info reply is set here. Once the request has been made, tapping withdraw starts
        // no screen.
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        Activity finance = AppRun.start(FinanceManageActivity.class, new Intent());
        AppRun.waitFor(() -> server.last("Cash.info") != null);
        AppRun.idle(100);
        AppRun.click(finance.findViewById(R.id.fm_withdraw_tv));
        assertNull(AppRun.nextStarted());

        // withdrawScreen signs in again and opens a new finance screen, this time with a reply, so
        // withdrawal can be reached.
        TiXianActivity withdraw = withdrawScreen();
        ((EditText) withdraw.findViewById(R.id.et_amount)).setText(".");
        withdraw.findViewById(R.id.txt_commit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("Cash.apply"));
        assertTrue(!withdraw.isFinishing());
    }
}
