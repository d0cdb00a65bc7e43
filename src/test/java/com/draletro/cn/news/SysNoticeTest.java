/*
 * Tests system notices from list to detail, and a shop's staff invitation, all on a 1200dp-high
 * screen. The list comes from Member.systemNoticeList, and a row tap sends getNoticeInfo. Once
 * that reply arrives, the notice's event code decides which screen starts, fed with the row's data
 * when the reply is empty. The invitation screen loads staffInviteDetails for the notice's
 * event_id and answers with operateStaffInvite; accepting needs an id card on the user's profile,
 * and declining does not.
 */
package com.draletro.cn.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CertificationActivity;
import com.draletro.cn.activity.news.NewsDetailActivity;
import com.draletro.cn.activity.news.NewsSellerInviteActivity;
import com.draletro.cn.activity.news.NewsSysListActivity;
import com.draletro.cn.activity.seller.SellerDetailActivity;
import com.draletro.cn.activity.staff.StaffDetailSysActivity;
import com.draletro.cn.bean.SysNotice;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.ABPreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System notices: the list, the notice they open by event code, a shop's staff invitation. */
@Config(qualifiers = "h1200dp")
public class SysNoticeTest extends NewsTest {

    private static String notice(String id, String event, String title) {
        // Each notice has type "1", event_id "e" plus its id, content of the title plus " text",
        // and time "05-01". For example, notice("2", "10008", "Holiday") gives event_id "e2" and
        // content "Holiday text".
        return "{\"id\":\"" + id + "\",\"type\":\"1\",\"event\":\"" + event + "\",\"event_id\":\"e" + id
                + "\",\"title\":\"" + title + "\",\"content\":\"" + title + " text\",\"time\":\"05-01\"}";
    }

    private static Activity noticeList() {
        signIn("5", "tk", "13800000000");
        // Seller id 12 is what the list request must carry as seller_id.
        UserData.getInstance().setSellerid("12");
        return AppRun.start(NewsSysListActivity.class, new Intent());
    }

    /** Taps a row and returns the screen the app starts once the notice info has come back. */
    private static Intent tap(Activity list, int row) {
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        // The one-slot array lets the polled lambda keep the intent it found, so it is not fetched
        // a second time. The wait covers the start that follows the async notice reply.
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null);
        return next[0];
    }

    @Test
    public void listShowsTheNoticesAndANoticeOpensAsFetched() {
        server.setReply("Member.systemNoticeList", ok("[" + notice("1", "10001", "Invite") + "," + notice("2", "10008", "Holiday") + "]"));
        Activity list = noticeList();
        AppRun.waitFor(() -> AppRun.texts(list).contains("Holiday text"));
        assertTrue(AppRun.texts(list).contains("Invite"));
        // A non-empty list must not show the empty-list text, and the first load asks for page 1.
        assertTrue(!AppRun.texts(list).contains(list.getString(R.string.sys_news_no)));
        Map<String, String> sent = server.last("Member.systemNoticeList").fields;
        assertEquals("1", sent.get("page"));
        assertEquals("12", sent.get("seller_id"));

        server.setReply("getNoticeInfo", ok(notice("2", "10008", "Holiday hours")));
        Intent detail = tap(list, 1);
        sent = server.last("getNoticeInfo").fields;
        // Row 1 is notice id 2, sent as message_id along with its type "1".
        assertEquals("2", sent.get("message_id"));
        assertEquals("1", sent.get("type"));
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail shows the fetched title, "Holiday hours", rather than the list's "Holiday",
        // along with the fetched content and time.
        assertTrue(AppRun.texts(AppRun.start(NewsDetailActivity.class, detail))
                .containsAll(Arrays.asList("公告详情", "Holiday hours", "Holiday hours text", "05-01")));
    }

    @Test
    public void eachEventCodeOpensItsScreen() {
        server.setReply("Member.systemNoticeList", ok("[" + notice("1", "10001", "Invite") + "," + notice("2", "10003", "Shop")
                + "," + notice("3", "10000", "Hello") + "," + notice("4", "10002", "Staff") + "]"));
        // With an empty info reply, the screens below get their data from the tapped row, e.g. row
        // 0's event_id "e1" and row 1's "e2".
        server.setReply("getNoticeInfo", ok("{}"));
        Activity list = noticeList();
        AppRun.waitFor(() -> AppRun.texts(list).contains("Staff"));

        Intent invite = tap(list, 0);
        assertEquals(NewsSellerInviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("e1", ((SysNotice) invite.getSerializableExtra("data")).getEvent_id());
        Intent shop = tap(list, 1);
        assertEquals(SellerDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("e2", shop.getStringExtra("data"));
        Intent message = tap(list, 2);
        assertEquals(NewsDetailActivity.class.getName(), message.getComponent().getClassName());
        assertTrue(AppRun.texts(AppRun.start(NewsDetailActivity.class, message)).contains("Hello text"));
        Intent staff = tap(list, 3);
        assertEquals(StaffDetailSysActivity.class.getName(), staff.getComponent().getClassName());
    }

    @Test
    public void aNoticeTheServerRefusesShowsItsErrorAndOpensNothing() {
        server.setReply("Member.systemNoticeList", ok("[" + notice("2", "10008", "Holiday") + "]"));
        server.setReply("getNoticeInfo", error("notice withdrawn"));
        Activity list = noticeList();
        AppRun.waitFor(() -> AppRun.texts(list).contains("Holiday"));
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        AppRun.waitFor(() -> "notice withdrawn".equals(ShadowToast.getTextOfLatestToast()));
        // An error reply shows its message and starts no screen.
        assertNull(AppRun.nextStarted());
    }

    /** Lets real time pass: xUtils drops an @Event click that comes within 300 ms of the last. */
    private static void pause() {
        // 400 ms on both the looper and the wall clock clears the 300 ms window with room to
        // spare. An interrupt fails the test instead of cutting the wait short.
        AppRun.idle(400);
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity invite() {
        signIn("5", "tk", "13800000000");
        SysNotice notice = new SysNotice();
        notice.setEvent("10001");
        notice.setEvent_id("9");
        // The invitation has event 10001 and event_id 9, and the screen asks staffInviteDetails
        // for id 9.
        return AppRun.start(NewsSellerInviteActivity.class, new Intent().putExtra("data", notice));
    }

    private static String inviteReply(String status, String idCard) {
        // Status "0" is an open invitation with agree and refuse buttons; status "2" is shown as
        // agreed.
        return ok("{\"id\":\"9\",\"status\":\"" + status + "\",\"seller_name\":\"Rose Salon\",\"invite_name\":\"Lily\",\"id_card\":\"" + idCard + "\"}");
    }

    @Test
    public void staffInvitationShowsTheShopAndSendsTheAnswer() {
        server.setReply("staffInviteDetails", inviteReply("0", "110101199001011234"));
        UserData.getInstance().setId_card("110101199001011234"); // a certified user
        Activity screen = invite();
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Rose Salon"));
        assertEquals("9", server.last("staffInviteDetails").fields.get("id"));
        assertTrue(AppRun.texts(screen).containsAll(Arrays.asList("Lily", screen.getString(R.string.agree), screen.getString(R.string.refuse))));

        // The details reply is switched to status "2" before the tap, so the screen shows the
        // agreed state once it has answered.
        server.setReply("operateStaffInvite", ok("\"Joined Rose Salon\""));
        server.setReply("staffInviteDetails", inviteReply("2", "110101199001011234"));
        screen.findViewById(R.id.tv_agree).performClick();
        AppRun.waitFor(() -> AppRun.texts(screen).contains(screen.getString(R.string.yagree)));
        // Accepting sends type "2" for invitation 9, and the reply's data string becomes the
        // toast.
        assertEquals("2", server.last("operateStaffInvite").fields.get("type"));
        assertEquals("9", server.last("operateStaffInvite").fields.get("id"));
        assertEquals("Joined Rose Salon", ShadowToast.getTextOfLatestToast());
        assertTrue(!AppRun.texts(screen).contains(screen.getString(R.string.refuse)));
        // Once agreed, refuse is gone and agree can no longer be pressed.
        assertTrue(!screen.findViewById(R.id.tv_agree).isEnabled());
    }

    @Test
    public void acceptingWithoutAnIdCardAsksForVerificationAndSendsNothing() {
        // The invite's own id card is not the user's: the saved profile keeps none.
        server.setReply("staffInviteDetails", inviteReply("0", "110101199001011234"));
        Activity screen = invite();
        AppRun.waitFor(() -> AppRun.texts(screen).contains("Rose Salon"));
        // No id card is saved, as the empty preference confirms.
        assertEquals("", ABPreferenceUtils.getStringParam("id_card"));
        screen.findViewById(R.id.tv_agree).performClick();
        // Agree opens a popup instead of sending, and the popup's certification link starts
        // CertificationActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_certification).performClick();
        assertEquals(CertificationActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // Waits past the click throttle so the refuse tap below is not dropped, and gives any
        // request time to show up.
        pause();
        assertNull(server.last("operateStaffInvite"));

        // Declining needs no ID card.
        server.setReply("operateStaffInvite", ok("\"Declined\""));
        screen.findViewById(R.id.tv_refuse).performClick();
        AppRun.waitFor(() -> server.last("operateStaffInvite") != null);
        // Declining sends type "1".
        assertEquals("1", server.last("operateStaffInvite").fields.get("type"));
    }
}
