/*
 * Drives the bank-card binding screen under Robolectric. fill signs in as seller 5, types the
 * holder's name, ID number, card number and branch, and confirms the bank picker at its first
 * entry. Each test then taps commit. The success test sets a Cash.settle reply and checks every
 * field sent, plus the result handed back to the caller. The refusal test gives a card number one
 * digit shorter and checks that a toast appears and no Cash.settle request is made.
 */
package com.draletro.cn.catalog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.finange.BindBankCardActivity;
import com.draletro.cn.data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Binding the shop's bank card for withdrawals (started from the withdrawal screen). */
public class BankCardTest extends AppTest {

    /**
     * Every test calls this first, and only the card number varies. Seller 5 is set both in
     * UserData and as the data extra, so a seller_id of 5 in the request cannot tell which of the
     * two the screen read.
     */
    private BindBankCardActivity fill(String cardNo) throws Exception {
        signIn("42", "t-42", "13800138000");
        UserData.getInstance().setSellerid("5");
        BindBankCardActivity bind = AppRun.start(BindBankCardActivity.class, new Intent().putExtra("data", "5"));
        ((EditText) bind.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) bind.findViewById(R.id.et_idcardnum)).setText("110101199001011234");
        ((EditText) bind.findViewById(R.id.et_cardnum)).setText(cardNo);
        ((EditText) bind.findViewById(R.id.et_bank_yh)).setText("Haidian branch");
        // Tapping the bank name opens a picker dialog. Confirming it without turning anything
        // keeps the first bankinfo entry, which the assertion below checks.
        bind.findViewById(R.id.tv_cardname).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The confirm button is found by its text, the platform's ok string, rather than by an id.
        find(picker.getWindow().getDecorView(), bind.getString(android.R.string.ok)).performClick();
        assertEquals(bind.getResources().getStringArray(R.array.bankinfo)[0], ((TextView) bind.findViewById(R.id.tv_cardname)).getText().toString());
        AppRun.idle(10);
        return bind;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. contentEquals
     * compares the CharSequence without calling toString. Returns null when nothing matches, so
     * the caller's performClick would then throw a NullPointerException.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cardIsSentAndReturnedToTheCaller() throws Exception {
        BindBankCardActivity bind = fill("6222001234567890");
        // The reply must be set before the tap, because the request goes out when commit is
        // clicked.
        server.setReply("Cash.settle", "{\"status\":\"success\"}");
        bind.findViewById(R.id.txt_commit).performClick();
        // Finishing shows the success reply was handled, so the sent fields and the result are
        // read only after it.
        AppRun.waitFor(bind::isFinishing);
        Map<String, String> sent = server.last("Cash.settle").fields;
        assertEquals("5", sent.get("seller_id"));
        assertEquals("Li Lei", sent.get("settle_name"));
        assertEquals("110101199001011234", sent.get("settle_rank"));
        assertEquals(bind.getResources().getStringArray(R.array.bankinfo)[0], sent.get("bank_name"));
        assertEquals("6222001234567890", sent.get("bank_no"));
        assertEquals("Haidian branch", sent.get("bank_open"));
        // The screen sets 8192 as its result code on success, and the result intent carries the
        // chosen bank name and card number.
        assertEquals(8192, shadowOf(bind).getResultCode());
        assertEquals(bind.getResources().getStringArray(R.array.bankinfo)[0], shadowOf(bind).getResultIntent().getStringExtra("bank_name"));
        assertEquals("6222001234567890", shadowOf(bind).getResultIntent().getStringExtra("bank_no"));
    }

    @Test
    public void shortCardNumberIsRefused() throws Exception {
        // Fifteen digits, against sixteen in the success case, is enough to be refused before any
        // request is made.
        BindBankCardActivity bind = fill("622200123456789");
        bind.findViewById(R.id.txt_commit).performClick();
        assertEquals("银行卡账号格式不正确", ShadowToast.getTextOfLatestToast());
        // server.last gives null when no request of that method was made.
        assertNull(server.last("Cash.settle"));
    }
}
