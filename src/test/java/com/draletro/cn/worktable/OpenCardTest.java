/*
 * Drives the card-opening screens in their real order: the card list filled from Card.sellerList,
 * the rights screen a tapped card opens, the customer archive that posts Card.staffOpen, and the
 * payment screen that ends on the success screen. Each test queues a canned server reply before
 * the tap that triggers the request, then checks the fields the screen sent and the Intent it
 * started. Staff picks and payment results reach the screens as SELSTAFF and PAYSUCCESS posts on
 * the default NotificationCenter, not as taps.
 */
package com.draletro.cn.worktable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardRightActivity;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.activity.worktable.opencard.OCCustomerArchiveActivity;
import com.draletro.cn.activity.worktable.opencard.OCOrderPayActivity;
import com.draletro.cn.activity.worktable.opencard.OpenCardManageActivity;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.bean.OrdersDetails;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.UserData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.util.PopUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Opening (selling) a card: pick the card, file the customer, create the order and take payment. */
public class OpenCardTest extends StaffTest {

    /**
     * Sets the bonus level on the shared UserData singleton before the start, so the archive sees
     * it when it is created. The archive tests vary it between "1" and "3". Card 61 "Gold" travels
     * as the CardDetail "data" extra and comes back as card_id in Card.staffOpen.
     */
    private Activity archive(String bonusLevel) {
        UserData.getInstance().setBonus_level(bonusLevel);
        CardDetail card = new CardDetail();
        card.card_id = "61";
        card.card_name = "Gold";
        return AppRun.start(OCCustomerArchiveActivity.class, new Intent().putExtra("data", card));
    }

    @Test
    public void cardsOfBothKindsAreListedAndATappedCardOpensItsRights() {
        // One reply answers the requests of both tabs. Gold has push_level 2 and a code_dis of
        // 8.5, while Silver has push_level 1 and no code_dis.
        server.setReply("Card.sellerList", "{\"status\":\"success\",\"data\":[{\"card_id\":61,\"card_name\":\"Gold\","
                + "\"push_level\":2,\"code_dis\":\"8.5\"},{\"card_id\":62,\"card_name\":\"Silver\",\"push_level\":1}]}");
        Activity cards = AppRun.start(OpenCardManageActivity.class, new Intent().putExtra("data", (SellerSel) null));
        // Each tab asks for its own list, so the test waits until both Card.sellerList requests
        // have gone out.
        AppRun.waitFor(() -> server.requests().stream().filter(r -> r.method.equals("Card.sellerList")).count() == 2);
        // The two requests can arrive in either order, so their type fields are compared as a set,
        // {"1","3"}, not as a list.
        assertEquals(new HashSet<>(Arrays.asList("1", "3")), new HashSet<>(Arrays.asList(
                server.requests().get(0).fields.get("type"), server.requests().get(1).fields.get("type"))));
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        // The trailing space is part of the rendered label, and contains() needs the exact text.
        AppRun.waitFor(() -> AppRun.texts(cards).contains("Gold "));
        // Only Gold has code_dis, so only its row shows the discount text.
        assertTrue(rowTexts(list, 0).contains("8.5折"));
        assertTrue(rowTexts(list, 1).contains("Silver "));

        // Tapping the card's rl_sel does two things: it opens the rights screen and it copies the
        // card's push_level into UserData, as the check on the bonus level below shows.
        click(row(list, 0).findViewById(R.id.rl_sel));
        Intent rights = waitStarted();
        assertEquals(CardRightActivity.class.getName(), rights.getComponent().getClassName());
        assertEquals("61", rights.getStringExtra("data"));
        assertEquals(Constant.OPENCARD, rights.getStringExtra("data1"));
        // Gold's push_level 2 from the reply becomes the bonus level, stored as a string.
        assertEquals("2", UserData.getInstance().getBonus_level());
    }

    @Test
    public void aChosenCardEnablesTransactWhichOpensTheCustomerArchive() {
        server.setReply("Card.sellerList", "{\"status\":\"success\",\"data\":[{\"card_id\":61,\"card_name\":\"Gold\",\"push_level\":2}]}");
        OpenCardManageActivity cards = AppRun.start(OpenCardManageActivity.class, new Intent().putExtra("data", (SellerSel) null));
        // The first fragment is the first tab. Its list and its transact button are looked up
        // inside its own view so that the ids resolve to that tab's widgets.
        View tab = cards.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View transact = tab.findViewById(R.id.tv_transact);
        // Transact stays disabled until a card has been chosen.
        assertFalse(transact.isEnabled());

        click(row(list, 0).findViewById(R.id.rl_sel));
        assertEquals(CardRightActivity.class.getName(), waitStarted().getComponent().getClassName());
        // The same tap that opened the rights screen also enabled transact.
        assertTrue(transact.isEnabled());
        click(transact);
        Intent archive = waitStarted();
        assertEquals(OCCustomerArchiveActivity.class.getName(), archive.getComponent().getClassName());
        // The archive receives the whole CardDetail as a Serializable extra, not only its id.
        assertEquals("61", ((CardDetail) archive.getSerializableExtra("data")).card_id);
    }

    @Test
    public void customerArchiveNeedsNameAndMobileThenOpensTheCardOrder() {
        Activity archive = archive("1");
        // With both fields empty, the name check runs first. The mobile check below only fires
        // once a name is set.
        click(archive.findViewById(R.id.tv_transact));
        assertEquals("请输入客户姓名", toast());
        ((EditText) archive.findViewById(R.id.et_name)).setText("Ann");
        click(archive.findViewById(R.id.tv_transact));
        assertEquals("请输入联系方式", toast());
        // While validation fails, no Card.staffOpen request is ever sent.
        assertNull(server.last("Card.staffOpen"));

        ((EditText) archive.findViewById(R.id.et_modle)).setText("13900001111");
        server.setReply("Card.staffOpen", "{\"status\":\"success\",\"data\":{\"order_no\":\"C900\",\"open_id\":\"88\","
                + "\"user_name\":\"Ann\",\"order_amount\":\"300\"}}");
        click(archive.findViewById(R.id.tv_transact));
        Intent pay = waitStarted();
        Map<String, String> sent = server.last("Card.staffOpen").fields;
        assertEquals("61", sent.get("card_id"));
        // staff_id 9 is not typed anywhere on this screen.
        assertEquals("9", sent.get("staff_id"));
        assertEquals("Ann", sent.get("name"));
        assertEquals("13900001111", sent.get("mobile"));
        // With bonus level "1" and no staff picked, salesman holds only the signed-in user, 7.
        assertEquals("7", sent.get("salesman"));
        assertEquals(OCOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("C900", ((OrdersDetails) pay.getSerializableExtra("data")).order_no);
        // The archive finishes itself once it hands the order over to payment.
        assertTrue(archive.isFinishing());
    }

    /** The staff the picker hands back: its whole selection, the signed-in user (7) first. */
    private static List<StaffInfo> picked(String... userIds) {
        List<StaffInfo> staff = new ArrayList<>();
        for (String userId : userIds) {
            StaffInfo info = new StaffInfo();
            info.setUser_id(userId);
            staff.add(info);
        }
        return staff;
    }

    @Test
    public void theStaffShownShareTheSale() {
        // Bonus level "3" is the level this test uses for the shared-sale staff list.
        Activity archive = archive("3");
        NotificationCenter.defaultCenter.postNotification(NotificationKey.SELSTAFF, picked("7", "72"));
        // The second pick replaces the first rather than adding to it. Appending would give
        // 7,72,7,72,74, and deleting row 2 would then not leave "7,72".
        NotificationCenter.defaultCenter.postNotification(NotificationKey.SELSTAFF, picked("7", "72", "74"));
        AppRun.idle(10);
        // Row 2 is user 74. Its delete button asks for confirmation, and the dialog's positive
        // button removes the row.
        click(row(archive, R.id.staff_recycleview, 2).findViewById(R.id.right_del));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle(10);
        ((EditText) archive.findViewById(R.id.et_name)).setText("Ann");
        ((EditText) archive.findViewById(R.id.et_modle)).setText("13900001111");
        // An error reply keeps the archive open. The test only needs the fields that were sent.
        server.setReply("Card.staffOpen", "{\"status\":\"error\",\"error\":\"closed\"}");
        click(archive.findViewById(R.id.tv_transact));
        AppRun.waitFor(() -> "closed".equals(toast()));
        // salesman joins the remaining user ids with commas, in list order: 7 then 72.
        assertEquals("7,72", server.last("Card.staffOpen").fields.get("salesman"));
    }

    @Test
    public void cardOrderIsPaidByPaymentCode() throws Exception {
        // The order is built by hand because this screen shows it as passed in, without a detail
        // request.
        OrdersDetails order = new OrdersDetails();
        order.order_no = "C900";
        order.open_id = "88";
        order.user_name = "Ann";
        order.mobile = "13900001111";
        order.order_amount = "300";
        order.pay_h5 = "https://pay.example/C900";
        Activity pay = AppRun.start(OCOrderPayActivity.class, new Intent().putExtra("data", order));
        assertTrue(AppRun.texts(pay).containsAll(Arrays.asList("Ann", "13900001111", "C900", "300")));

        // The reply has an empty data list, yet the method list below still has a row 1, so those
        // rows do not come from this reply.
        server.setReply("getPayment", "{\"status\":\"success\",\"data\":[]}");
        click(pay.findViewById(R.id.tv_pay));
        // The tap sends getPayment and shows a popup, and both must exist before the popup's list
        // is read.
        AppRun.waitFor(() -> server.last("getPayment") != null && PopUtils.pop != null);
        RecyclerView methods = PopUtils.pop.getContentView().findViewById(R.id.recycler_view);
        click(row(methods, 1).findViewById(R.id.rl_sel));
        tapPopup(R.id.tv_pay);
        AppRun.idle(10);
        assertEquals(pay.getString(R.string.fkmts), ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_code)).getText().toString());

        // The payment screen reacts to a PAYSUCCESS post carrying 200 by opening the success
        // screen, passing "fkm" and the order number.
        NotificationCenter.defaultCenter.postNotification(NotificationKey.PAYSUCCESS, 200);
        Intent done = waitStarted();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("fkm", done.getStringExtra("data"));
        assertEquals("C900", done.getStringExtra("data1"));
    }
}
