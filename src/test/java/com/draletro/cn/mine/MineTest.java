/*
 * Robolectric tests for the Me tab of MainActivity: the profile it loads and stores, its count
 * badges, the error shown for a failed profile reply, and the screens its menu rows open. meTab
 * signs in, scripts a getUserInfo reply with the given seller list and fixed counts, starts
 * MainActivity, switches to the tab and waits until the nickname shows. The tap helper goes
 * through MineRun.tap, which spaces taps out so several in one test are not dropped, and returns
 * the intent the tap started or null.
 */
package com.draletro.cn.mine;

import android.content.Intent;
import android.view.View;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.MainActivity;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardAllActivity;
import com.draletro.cn.activity.mine.MyVCardActivity;
import com.draletro.cn.activity.mine.PersionDocActivity;
import com.draletro.cn.activity.mine.SettingActivity;
import com.draletro.cn.activity.mine.pcenter.PromoterCenterActivity;
import com.draletro.cn.data.UserData;
import com.draletro.cn.view.ValueViewMine;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The "Me" tab: the profile it loads and the screens its menu opens. */
public class MineTest extends AppTest {

    /** Opens the Me tab as a signed-in user taps it, with the profile reply given: sellers are the shops they run. */
    private MainActivity meTab(String sellers) {
        signIn("7", "tok", "13800000000");
        // sellers is spliced into the seller_list array unchanged, so an empty string gives a user
        // with no shops; the counts are cart 2, wait_pay 1, wait_receipt 0, wait_ship 3 and
        // coupons 5.
        server.setReply("getUserInfo", "{\"status\":\"success\",\"data\":{\"user_id\":\"7\",\"nickname\":\"Lin\","
                + "\"mobile\":\"13800000000\",\"seller_list\":[" + sellers + "],\"statistical_data\":{\"cart_num\":\"2\","
                + "\"wait_pay\":\"1\",\"wait_receipt\":\"0\",\"wait_ship\":\"3\",\"unused_coupon_num\":\"5\"}}}");
        MainActivity main = AppRun.start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_mine).performClick();
        // Waiting for the nickname means the profile reply has been handled before the caller
        // checks anything.
        AppRun.waitFor(() -> AppRun.texts(main).contains("Lin"));
        return main;
    }

    /** The screen a tap on the view opens. */
    private static Intent tap(MainActivity main, int id) {
        MineRun.tap(main.findViewById(id));
        return AppRun.nextStarted();
    }

    @Test
    public void meTabShowsTheProfileAndItsCountsAndStoresIt() {
        MainActivity main = meTab("");
        // The nickname from the reply is also stored in UserData, not only shown.
        assertEquals("Lin", UserData.getInstance().getNickname());
        // A customer without a shop has no work-table entry.
        assertEquals(View.GONE, main.findViewById(R.id.tv_worktableormy).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_card_num).getVisibility());
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.tv_card_num)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_wait_pay_num).getVisibility());
        // A count of 0 makes its badge INVISIBLE, while wait_pay's 1 keeps tv_wait_pay_num
        // VISIBLE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_wait_receipt_num).getVisibility());
        // The unused coupon count 5 is shown in value_yhj.
        assertEquals("5", ((ValueViewMine) main.findViewById(R.id.value_yhj)).getValueText());
    }

    @Test
    public void meTabShowsTheErrorOfAProfileReplyWithoutData() {
        signIn("7", "tok", "13800000000");
        server.setReply("getUserInfo", "{\"status\":\"error\",\"error\":\"登录已过期\"}");
        MainActivity main = AppRun.start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_mine).performClick();
        // A reply without data shows its error text as a toast; waitFor polls until it appears.
        AppRun.waitFor(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void meMenuOpensItsScreens() {
        // The chosen shop is set to id 5 before the tab loads, and the seller list below holds the
        // same shop, so the work-table entry shows.
        UserData.getInstance().setSellerid("5");
        UserData.getInstance().setSellername("Rose Salon");
        MainActivity main = meTab("{\"id\":\"5\",\"true_name\":\"Rose Salon\"}");
        // Screens started while the tab loaded are drained so each tap below reads only the screen
        // it opened.
        while (AppRun.nextStarted() != null) {
            // drops what the tabs started before the taps
        }
        assertEquals(PersionDocActivity.class.getName(), tap(main, R.id.ll_head).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(main, R.id.value_setting).getComponent().getClassName());
        assertEquals(MyVCardActivity.class.getName(), tap(main, R.id.value_myewm).getComponent().getClassName());
        assertEquals(PromoterCenterActivity.class.getName(), tap(main, R.id.value_promoter).getComponent().getClassName());
        Intent cards = tap(main, R.id.value_card_package);
        assertEquals(CardAllActivity.class.getName(), cards.getComponent().getClassName());
        // The card pack opens for the signed-in user's own id 7 in the data extra, the case where
        // CardTest expects no seller_id.
        assertEquals("7", cards.getStringExtra("data"));

        // The shop's user goes to the chosen shop's work table, which takes 我的's place in the bar.
        View entry = main.findViewById(R.id.tv_worktableormy);
        assertEquals(View.VISIBLE, entry.getVisibility());
        MineRun.tap(entry);
        // After the tap rb_work is shown and rb_mine is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_work).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_mine).getVisibility());
    }
}
