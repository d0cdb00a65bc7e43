/*
 * Tests the promoter's account screens against a scripted server at a 1200dp screen height. Each
 * test signs in as user 7, scripts the replies, starts a screen and waits for rows through
 * MineRun. It then checks the request fields, the shown texts and the intents or results that
 * follow. log builds one money-log JSON entry with a fixed create_at. bankCards, addCard and
 * cashOut each set up one screen, and find searches a view tree for the first view of a class. The
 * tests cover the balance and its log, paging, withdrawal records restarting for a picked month,
 * and listing, removing and adding bank cards. They also cover cash-out and the inputs that are
 * refused with a toast and send nothing.
 */
package com.draletro.cn.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.pcenter.AccountBalancesActivity;
import com.draletro.cn.activity.mine.pcenter.BankCardActivity;
import com.draletro.cn.activity.mine.pcenter.BindBanksCardActivity;
import com.draletro.cn.activity.mine.pcenter.CashOutActivity;
import com.draletro.cn.activity.mine.pcenter.DiscountRecordActivity;
import com.draletro.cn.bean.account.Banks;
import com.draletro.cn.bean.market.Center;
import com.draletro.cn.util.PopUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promoter's account: balance and its log, withdrawal records, bank cards and cash-out. */
@Config(qualifiers = "h1200dp")
public class AccountTest extends AppTest {

    /**
     * Values are pasted into the JSON as they are, so they must contain no quote or backslash.
     */
    private static String log(String title, String amount, String total) {
        return "{\"title\":\"" + title + "\",\"amount\":\"" + amount + "\",\"cur_total\":\"" + total
                + "\",\"create_at\":\"2024-03-01\"}";
    }

    @Test
    public void balanceShowsMoneyAndLogAndOpensRecordsAndCards() {
        signIn("7", "tok", "13800000000");
        // Two log entries. Amounts show with a 元 suffix, and each cur_total goes through a string
        // resource, which differs for the first and the second entry.
        server.setReply("Account.info", "{\"status\":\"success\",\"data\":{\"money\":\"12.50\",\"user_name\":\"Lin\","
                + "\"money_logs\":[" + log("Withdraw", "-10", "2.50") + "," + log("Income", "5", "12.50") + "]}}");
        // The Center passed as "data" carries the balance, which the cash-out tap forwards to
        // BankCardActivity as the string "12.50".
        Center center = new Center();
        center.money = "12.50";
        AccountBalancesActivity balance = AppRun.start(AccountBalancesActivity.class, new Intent().putExtra("data", center));
        // Row 1 is looked up before the texts are read, so both log entries are in the list.
        MineRun.row(balance.findViewById(R.id.recycler_view), 1);
        assertEquals("7", server.last("Account.info").fields.get("uid"));
        assertTrue(AppRun.texts(balance).containsAll(Arrays.asList("12.50", "Lin", "Withdraw", "-10元",
                balance.getString(R.string.spread_account_banlances_y, "2.50"), "Income", "5元",
                balance.getString(R.string.spread_account_banlances, "12.50"))));
        MineRun.tap(balance.findViewById(R.id.txt_right));
        assertEquals(DiscountRecordActivity.class.getName(), MineRun.started());
        MineRun.tap(balance.findViewById(R.id.tv_cashout));
        Intent cards = AppRun.nextStarted();
        assertEquals(BankCardActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("12.50", cards.getStringExtra("data"));
    }

    @Test
    public void balanceLogLoadsMoreAsTheNextPage() {
        signIn("7", "tok", "13800000000");
        server.setReply("Account.info", "{\"status\":\"success\",\"data\":{\"money\":\"12.50\",\"money_logs\":["
                + log("Withdraw", "-10", "2.50") + "]}}");
        AccountBalancesActivity balance = AppRun.start(AccountBalancesActivity.class, new Intent().putExtra("data", new Center()));
        MineRun.row(balance.findViewById(R.id.recycler_view), 0);
        assertEquals("1", server.last("Account.info").fields.get("page"));
        // The reply is replaced before the pull, so the page-2 request brings Older, and Withdraw
        // must stay above it.
        server.setReply("Account.info", "{\"status\":\"success\",\"data\":{\"money\":\"12.50\",\"money_logs\":["
                + log("Older", "-20", "12.50") + "]}}");
        MineRun.pull(balance.findViewById(R.id.refreshLayout), -400);
        MineRun.row(balance.findViewById(R.id.recycler_view), 1);
        assertEquals("2", server.last("Account.info").fields.get("page"));
        assertTrue(AppRun.texts(balance).containsAll(Arrays.asList("Withdraw", "Older")));
        // ll_has is not shown once the log has rows.
        assertFalse(balance.findViewById(R.id.ll_has).isShown());
    }

    @Test
    public void withdrawalRecordsPageAndStartAgainForAPickedMonth() throws Exception {
        signIn("7", "tok", "13800000000");
        server.setReply("Account.details", "{\"status\":\"success\",\"data\":[" + log("Withdraw", "-10", "2.50") + "]}");
        DiscountRecordActivity records = AppRun.start(DiscountRecordActivity.class,
                new Intent().putExtra("shop_ip", "").putExtra("date", ""));
        MineRun.row(records.findViewById(R.id.recycler_view), 0);
        ShopServer.Request first = server.last("Account.details");
        // Empty shop_ip and date extras make the first request carry an empty years value at page
        // 1.
        assertEquals(Arrays.asList("7", "", "1"), Arrays.asList(first.fields.get("uid"), first.fields.get("years"), first.fields.get("page")));
        server.setReply("Account.details", "{\"status\":\"success\",\"data\":[" + log("Older", "-20", "12.50") + "]}");
        MineRun.pull(records.findViewById(R.id.refreshLayout), -400);
        MineRun.row(records.findViewById(R.id.recycler_view), 1);
        assertEquals("2", server.last("Account.details").fields.get("page"));

        // A month without records starts again at page 1 and shows none of the other months' rows.
        server.setReply("Account.details", "{\"status\":\"success\",\"data\":[]}");
        // txt_right opens the month picker. tv_finish in the top window confirms the current
        // month, which is sent as years in yyyy-MM form.
        MineRun.tap(records.findViewById(R.id.txt_right));
        MineRun.topWindow().findViewById(R.id.tv_finish).performClick();
        AppRun.waitFor(() -> !AppRun.texts(records).contains("Withdraw"));
        ShopServer.Request month = server.last("Account.details");
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), month.fields.get("years"));
        assertEquals("1", month.fields.get("page"));
        // The empty reply for the month replaces the list, so neither row from the earlier pages
        // remains.
        assertFalse(AppRun.texts(records).contains("Older"));
    }

    /**
     * The "data" balance of 12.50 is forwarded by the card list to the cash-out screen as "id".
     */
    private BankCardActivity bankCards(String reply) {
        signIn("7", "tok", "13800000000");
        server.setReply("Account.banks", reply);
        return AppRun.start(BankCardActivity.class, new Intent().putExtra("data", "12.50"));
    }

    /**
     * Cards are labelled with the bank name and the number's last four digits: 6222020200012345678
     * gives "ICBC (5678)", and 6222000011112222 gives "BOC (2222)".
     */
    private static final String TWO_CARDS = "{\"status\":\"success\",\"data\":[{\"bank_id\":\"1\",\"bank_no\":\"6222020200012345678\","
            + "\"account_name\":\"Lin\",\"bank_name\":\"ICBC\"},{\"bank_id\":\"2\",\"bank_no\":\"6222000011112222\","
            + "\"account_name\":\"Lin\",\"bank_name\":\"BOC\"}]}";

    @Test
    public void bankCardsListAndTheOnePickedIsCashedOutTo() {
        BankCardActivity cards = bankCards(TWO_CARDS);
        View second = MineRun.row(cards.findViewById(R.id.recycler_view), 1);
        assertEquals("7", server.last("Account.banks").fields.get("uid"));
        assertTrue(AppRun.texts(cards).containsAll(Arrays.asList("ICBC (5678)", "BOC (2222)")));
        second.findViewById(R.id.ll_bankcard).performClick();
        Intent cashOut = AppRun.nextStarted();
        assertEquals(CashOutActivity.class.getName(), cashOut.getComponent().getClassName());
        // The picked card arrives as a Serializable under "data", so bank_id "2" shows that the
        // second row's card was used.
        assertEquals("2", ((Banks) cashOut.getSerializableExtra("data")).bank_id);
        assertEquals("12.50", cashOut.getStringExtra("id"));
    }

    @Test
    public void removedBankCardLeavesTheList() {
        BankCardActivity cards = bankCards(TWO_CARDS);
        MineRun.row(cards.findViewById(R.id.recycler_view), 1);
        // ll_img is tapped before row 0's remove control is used. The confirmed removal must send
        // bank_id 1 and leave only the BOC card.
        MineRun.tap(cards.findViewById(R.id.ll_img));
        server.setReply("Account.delBank", "{\"status\":\"success\"}");
        MineRun.row(cards.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_remove_bind).performClick();
        PopUtils.pop.getContentView().findViewById(R.id.tv_continue).performClick();
        AppRun.waitFor(() -> !AppRun.texts(cards).contains("ICBC (5678)"));
        assertEquals("1", server.last("Account.delBank").fields.get("bank_id"));
        assertTrue(AppRun.texts(cards).contains("BOC (2222)"));
    }

    @Test
    public void withNoBankCardTheOnlyRowAddsOne() {
        BankCardActivity cards = bankCards("{\"status\":\"success\",\"data\":[]}");
        MineRun.row(cards.findViewById(R.id.recycler_view), 0).findViewById(R.id.ll_bankcard).performClick();
        assertEquals(BindBanksCardActivity.class.getName(), MineRun.started());
    }

    /** The add-card screen with the name, the bank at the picker's row and the number filled in. */
    private static BindBanksCardActivity addCard(int bank, String number) throws Exception {
        signIn("7", "tok", "13800000000");
        BindBanksCardActivity add = AppRun.start(BindBanksCardActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.et_name)).setText("Lin");
        MineRun.tap(add.findViewById(R.id.tv_cardname));
        View picker = MineRun.topWindow();
        ((NumberPicker) find(picker, NumberPicker.class)).setValue(bank);
        MineRun.tapText(picker, "OK");
        ((EditText) add.findViewById(R.id.et_cardnum)).setText(number);
        MineRun.tap(add.findViewById(R.id.txt_commit));
        return add;
    }

    /**
     * Depth-first search that checks the root before its children and returns the first match, or
     * null. The loop condition stops at once for a view that is not a ViewGroup.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void newBankCardIsSentAndReportedBack() throws Exception {
        server.setReply("Account.addBank", "{\"status\":\"success\"}");
        BindBanksCardActivity add = addCard(1, "6222020200012345678");
        AppRun.waitFor(add::isFinishing);
        ShopServer.Request request = server.last("Account.addBank");
        // The expected bank_name is element 1 of R.array.bankcard, matching picker row 1 set
        // through addCard.
        assertEquals(Arrays.asList("7", "Lin", add.getResources().getStringArray(R.array.bankcard)[1], "6222020200012345678"),
                Arrays.asList(request.fields.get("uid"), request.fields.get("account_name"), request.fields.get("bank_name"),
                        request.fields.get("bank_no")));
        // A successful add finishes the screen with result code 8192.
        assertEquals(8192, shadowOf(add).getResultCode());
    }

    @Test
    public void shortBankCardNumberIsRefused() throws Exception {
        // A 12-digit number is refused with a toast, and no addBank request is sent.
        addCard(0, "622202020001");
        assertEquals("银行卡账号格式不正确", ShadowToast.getTextOfLatestToast());
        MineRun.sentNothing(server, "Account.addBank");
    }

    private static CashOutActivity cashOut(String amount) {
        signIn("7", "tok", "13800000000");
        Banks card = new Banks();
        card.bank_id = "2";
        card.bank_no = "6222000011112222";
        card.bank_name = "BOC";
        card.account_name = "Lin";
        CashOutActivity cashOut = AppRun.start(CashOutActivity.class, new Intent().putExtra("data", card).putExtra("id", "12.50"));
        ((EditText) cashOut.findViewById(R.id.et_amount)).setText(amount);
        MineRun.tap(cashOut.findViewById(R.id.txt_commit));
        return cashOut;
    }

    @Test
    public void cashOutSendsTheAmountForTheCard() {
        server.setReply("Account.withdraw", "{\"status\":\"success\"}");
        Activity cashOut = cashOut("10");
        assertTrue(AppRun.texts(cashOut).containsAll(Arrays.asList("BOC (2222)", "Lin")));
        // The hint shows the balance passed in as "id".
        assertEquals("当前余额 12.50 元", ((EditText) cashOut.findViewById(R.id.et_amount)).getHint().toString());
        AppRun.waitFor(cashOut::isFinishing);
        ShopServer.Request request = server.last("Account.withdraw");
        assertEquals(Arrays.asList("7", "2", "10"),
                Arrays.asList(request.fields.get("uid"), request.fields.get("bank_id"), request.fields.get("amount")));
        assertEquals("提现申请已提交,等待财务审核", ShadowToast.getTextOfLatestToast());
        // After a successful withdrawal, the screen shows a toast and finishes with the same
        // result code 8192 as adding a card.
        assertEquals(8192, shadowOf(cashOut).getResultCode());
    }

    @Test
    public void cashOutRefusesAnAmountThatIsNotANumber() {
        // A lone "." is not a number. It is refused with the minimum-amount toast, and no withdraw
        // request is sent.
        cashOut(".");
        assertEquals("提现金额不得小于0.01元", ShadowToast.getTextOfLatestToast());
        MineRun.sentNothing(server, "Account.withdraw");
    }
}
