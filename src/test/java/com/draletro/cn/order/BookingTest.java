/*
 * Walks a bought project through booking against canned server replies. The consume-code list
 * opens the time picker for a code or cancels its booking. The time picker sends the chosen day,
 * hour, name and phone and hands the result to the success screen, which links to stylist choice,
 * the service detail or a cancel. Screens pass the order id, serve code and seller id to each
 * other as the extras data, data1 and data2, and the tests check both those extras and each
 * request's fields. A plain booking takes its store id from UserData, while a card booking uses
 * the store picked in a popup.
 */
package com.draletro.cn.order;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.order.AnimScheduleChooseTimeActivity;
import com.draletro.cn.activity.order.CardConsumeCodeDetailActivity;
import com.draletro.cn.activity.order.ProjectConsumeCodeDetailActivity;
import com.draletro.cn.activity.order.ProjectSeverDetailActivity;
import com.draletro.cn.activity.order.ScheduleSelStaffActivity;
import com.draletro.cn.activity.order.ScheduleSuccessActivity;
import com.draletro.cn.activity.worktable.openorder.OOSelectArtificerActivity;
import com.draletro.cn.bean.ScheduleSuc;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a bought project: its consume codes, the time, the confirmation, the stylist, the service. */
public class BookingTest extends OrderAppTest {
    /**
     * Code C1 is in state 1 and C2 in state 2. The test expects the book label on C1 and the
     * cancel label on C2, so each row's button follows its serve_state.
     */
    static final String CODES = "{\"status\":\"success\",\"data\":{\"goods_name\":\"Cut\",\"seller_name\":\"Shop B\",\"code_list\":["
            + "{\"order_id\":\"12\",\"wield_id\":\"w1\",\"serve_code\":\"C1\",\"serve_state\":1},"
            + "{\"order_id\":\"12\",\"wield_id\":\"w2\",\"serve_code\":\"C2\",\"serve_state\":2}]}}";
    /**
     * Two days are offered. Tuesday's 14:00 has hour_time 1400 and choice 1, while 15:00 has
     * choice 0. user_name and mobile prefill the form.
     */
    static final String TIMES = "{\"status\":\"success\",\"data\":{\"user_name\":\"Li\",\"mobile\":\"13900000000\",\"make_time\":["
            + "{\"week_str\":\"Mon\",\"day_str\":\"05-06\",\"hour_list\":[{\"hour_str\":\"10:00\",\"hour_time\":1000,\"choice\":1}]},"
            + "{\"week_str\":\"Tue\",\"day_str\":\"05-07\",\"hour_list\":[{\"hour_str\":\"14:00\",\"hour_time\":1400,\"choice\":1},"
            + "{\"hour_str\":\"15:00\",\"hour_time\":1500,\"choice\":0}]}]}}";
    /**
     * Booking result shared by the submit and success-screen replies; its seller_id s7 and
     * wield_id w1 are later passed on to the stylist and service screens.
     */
    static final String BOOKED = "{\"status\":\"success\",\"data\":{\"order_id\":\"12\",\"seller_id\":\"s7\",\"wield_id\":\"w1\","
            + "\"goods_name\":\"Cut\",\"seller_address\":\"Road 9\",\"make_day\":\"05-07\",\"make_hour\":\"14:00\",\"user_name\":\"Wang\",\"mobile\":\"13900000000\"}}";

    private static View root(AppCompatActivity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void consumeCodesOpenTheBookingOrCancelIt() {
        server.setReply("Order.itemCode", CODES);
        AppCompatActivity codes = AppRun.start(ProjectConsumeCodeDetailActivity.class, new Intent().putExtra("data", "51"));
        AppRun.waitFor(() -> AppRun.texts(codes).contains("C2"));
        assertEquals("51", server.last("Order.itemCode").fields.get("item_id"));
        assertTrue(AppRun.texts(codes).containsAll(Arrays.asList("Cut", "Shop B", "C1", "预约", "取消预约")));

        // C1 is in state 1, so its button starts the time picker with the order id as data and the
        // code as data1.
        tap(near(root(codes), "C1", R.id.txt_btn));
        Intent book = AppRun.nextStarted();
        assertEquals(AnimScheduleChooseTimeActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(Arrays.asList("12", "C1"), Arrays.asList(book.getStringExtra("data"), book.getStringExtra("data1")));

        server.setReply("Serve.makeCancel", "{\"status\":\"success\"}");
        // Queued before the cancel so the list's reload shows C2 back in state 1; the cancel label
        // then disappears from the screen.
        server.setReply("Order.itemCode", CODES.replace("\"serve_state\":2", "\"serve_state\":1"));
        tap(near(root(codes), "C2", R.id.txt_btn));
        // The cancel request goes out only after the dialog's ok.
        tap(dialog(codes).findViewById(R.id.ok));
        AppRun.waitFor(() -> !AppRun.texts(codes).contains("取消预约"));
        assertEquals("C2", server.last("Serve.makeCancel").fields.get("serve_code"));
    }

    private AppCompatActivity openBooking() {
        UserData.getInstance().setOsellerid("s7"); // the store of the order, as its detail saved it
        server.setReply("Serve.makeTime", TIMES);
        AppCompatActivity book = AppRun.start(AnimScheduleChooseTimeActivity.class,
                new Intent().putExtra("data", "12").putExtra("data1", "C1"));
        // Waiting for Tuesday's day label means the whole makeTime reply has been drawn.
        AppRun.waitFor(() -> AppRun.texts(book).contains("05-07"));
        return book;
    }

    @Test
    public void bookingSendsTheChosenDayHourNameAndPhone() {
        AppCompatActivity book = openBooking();
        assertTrue(AppRun.texts(book).containsAll(Arrays.asList("Mon", "05-06", "10:00", "Li", "13900000000")));
        assertEquals("C1", server.last("Serve.makeTime").fields.get("serve_code"));
        // Choosing Tuesday brings up its hours.
        tap(near(root(book), "05-07", R.id.ll_item));
        AppRun.waitFor(() -> AppRun.texts(book).contains("14:00"));
        // 14:00 carries hour_time 1400, which is the value the submit must send.
        tap(withText(root(book), "14:00"));
        ((EditText) book.findViewById(R.id.et_name)).setText("Wang");
        server.setReply("Serve.makeSubmit", BOOKED);
        tap(book.findViewById(R.id.tv_comment));
        AppRun.waitFor(book::isFinishing);
        Map<String, String> sent = server.last("Serve.makeSubmit").fields;
        // seller_id comes from UserData and serve_code from the data1 extra. mobile comes from the
        // prefilled reply, user_name from the edited field, and hour_time from the chosen hour.
        assertEquals(Arrays.asList("s7", "C1", "Wang", "13900000000", "1400"), Arrays.asList(sent.get("seller_id"),
                sent.get("serve_code"), sent.get("user_name"), sent.get("mobile"), sent.get("hour_time")));
        Intent done = AppRun.nextStarted();
        assertEquals(ScheduleSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The submit reply reaches the success screen as a ScheduleSuc, with the serve code passed
        // separately as id.
        assertEquals("w1", ((ScheduleSuc) done.getSerializableExtra("data")).wield_id);
        assertEquals("C1", done.getStringExtra("id"));
    }

    @Test
    public void bookingNeedsANameAndTakesNoRefusalAsDone() {
        AppCompatActivity book = openBooking();
        ((EditText) book.findViewById(R.id.et_name)).setText("");
        // An empty name stops the submit with a toast and sends no request.
        tap(book.findViewById(R.id.tv_comment));
        assertEquals("请输入您的姓名", toast());
        assertNull(server.last("Serve.makeSubmit"));

        ((EditText) book.findViewById(R.id.et_name)).setText("Wang");
        server.setReply("Serve.makeSubmit", "{\"status\":\"error\",\"error\":\"Time taken\"}");
        tap(book.findViewById(R.id.tv_comment));
        // The server's error text is shown as the toast. No success screen starts, and the submit
        // button stays enabled for another try.
        AppRun.waitFor(() -> "Time taken".equals(toast()));
        assertNull(AppRun.nextStarted());
        assertTrue(book.findViewById(R.id.tv_comment).isEnabled());
    }

    @Test
    public void bookedServiceShowsItsTimeAndLeadsToStylistDetailOrCancel() {
        server.setReply("Serve.makeSuccess", BOOKED);
        AppCompatActivity booked = AppRun.start(ScheduleSuccessActivity.class, new Intent().putExtra("data", "12").putExtra("data1", "C2"));
        AppRun.waitFor(() -> AppRun.texts(booked).contains("Road 9"));
        assertEquals("C2", server.last("Serve.makeSuccess").fields.get("serve_code"));
        // Day and hour are shown as one text joined by a line break.
        assertTrue(AppRun.texts(booked).containsAll(Arrays.asList("Cut", "05-07\n14:00", "Wang")));

        tap(booked.findViewById(R.id.txt_zdfxs));
        Intent stylist = AppRun.nextStarted();
        assertEquals(ScheduleSelStaffActivity.class.getName(), stylist.getComponent().getClassName());
        // data2 carries the seller_id s7 from the booking reply.
        assertEquals(Arrays.asList("12", "C2", "s7"), Arrays.asList(stylist.getStringExtra("data"),
                stylist.getStringExtra("data1"), stylist.getStringExtra("data2")));

        server.setReply("Serve.makeCancel", "{\"status\":\"success\"}");
        tap(booked.findViewById(R.id.txt_right));
        tap(dialog(booked).findViewById(R.id.ok));
        // A confirmed cancel closes the success screen, so a fresh one is started below to check
        // the service link.
        AppRun.waitFor(booked::isFinishing);
        assertEquals("C2", server.last("Serve.makeCancel").fields.get("serve_code"));

        server.setReply("Serve.makeSuccess", BOOKED);
        AppCompatActivity again = AppRun.start(ScheduleSuccessActivity.class, new Intent().putExtra("data", "12").putExtra("data1", "C2"));
        AppRun.waitFor(() -> AppRun.texts(again).contains("Road 9"));
        tap(again.findViewById(R.id.tv_see_order));
        Intent service = AppRun.nextStarted();
        assertEquals(ProjectSeverDetailActivity.class.getName(), service.getComponent().getClassName());
        // The service detail is opened by the booking's wield_id, w1.
        assertEquals("w1", service.getStringExtra("wield_id"));
    }

    @Test
    public void stylistPickedForAServiceIsShownOnItsRow() {
        // Wash has no staff_name while Dye has Zhao. Both carry service_status "0", which shows
        // the status label checked below.
        server.setReply("Serve.makeServe", "{\"status\":\"success\",\"data\":[{\"order_serve_id\":\"os1\",\"serve_name\":\"Wash\",\"service_status\":\"0\"},"
                + "{\"order_serve_id\":\"os2\",\"serve_name\":\"Dye\",\"staff_name\":\"Zhao\",\"service_status\":\"0\"}]}");
        AppCompatActivity staff = AppRun.start(ScheduleSelStaffActivity.class,
                new Intent().putExtra("data", "12").putExtra("data1", "C2").putExtra("data2", "s7"));
        AppRun.waitFor(() -> AppRun.texts(staff).contains("Dye"));
        assertEquals("C2", server.last("Serve.makeServe").fields.get("serve_code"));
        assertTrue(AppRun.texts(staff).containsAll(Arrays.asList("Wash", "Zhao", "待服务")));

        tap(near(root(staff), "Wash", R.id.ll_selstaff));
        ShadowActivity.IntentForResult pick = shadowOf(staff).getNextStartedActivityForResult();
        assertEquals(OOSelectArtificerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // service_id is the row's order_serve_id, oid and seller_id come from the data and data2
        // extras, and from_type is "1" here.
        assertEquals(Arrays.asList("os1", "12", "s7", "1"), Arrays.asList(pick.intent.getStringExtra("service_id"),
                pick.intent.getStringExtra("oid"), pick.intent.getStringExtra("seller_id"), pick.intent.getStringExtra("from_type")));
        StaffInfo chosen = new StaffInfo();
        chosen.setName("Qian");
        // A result with code 10010 and a StaffInfo under si puts the chosen name on the Wash row.
        shadowOf(staff).receiveResult(pick.intent, 10010, new Intent().putExtra("si", chosen));
        AppRun.idle(100);
        assertTrue(AppRun.texts(staff).contains("Qian"));
    }

    @Test
    public void serviceDetailShowsItsStateAndStylists() {
        // serve_state 3 shows the servicez label. Dye has no staff, so its row shows a placeholder
        // text instead of a name.
        server.setReply("Wield.detail", "{\"status\":\"success\",\"data\":{\"serve_state\":3,\"seller_name\":\"Shop B\",\"seller_address\":\"Road 9\","
                + "\"goods_name\":\"Cut\",\"goods_price\":\"9\",\"wield_no\":\"W77\",\"serve_list\":[{\"serve_name\":\"Wash\",\"staff_name\":\"Zhao\",\"service_status\":1},"
                + "{\"serve_name\":\"Dye\"}]}}");
        AppCompatActivity detail = AppRun.start(ProjectSeverDetailActivity.class, new Intent().putExtra("wield_id", "w1"));
        AppRun.waitFor(() -> AppRun.texts(detail).contains("Dye"));
        assertEquals("w1", server.last("Wield.detail").fields.get("wield_id"));
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList(detail.getString(R.string.servicez), "Shop B", "Road 9", "Cut",
                detail.getString(R.string.service_no, "W77"), "Wash", "Zhao", "未设置")));

        // A second detail with serve_state 6 and only a store name checks that state 6 shows the
        // cancelled label.
        server.setReply("Wield.detail", "{\"status\":\"success\",\"data\":{\"serve_state\":6,\"seller_name\":\"Shop C\"}}");
        AppCompatActivity cancelled = AppRun.start(ProjectSeverDetailActivity.class, new Intent().putExtra("wield_id", "w2"));
        AppRun.waitFor(() -> AppRun.texts(cancelled).contains("Shop C"));
        assertTrue(AppRun.texts(cancelled).contains(cancelled.getString(R.string.refoundcannel)));
    }

    @Test
    public void cardCodeIsBookedInTheChosenStoreOfTheSeller() throws Exception {
        // is_unite 1 with a unite_store list makes the booking offer a store choice; Shop B is
        // shown before any choice is made.
        server.setReply("Card.useGive", "{\"status\":\"success\",\"data\":{\"goods_name\":\"Card wash\",\"seller_name\":\"Shop B\",\"is_unite\":1,"
                + "\"unite_store\":[{\"seller_id\":\"s7\",\"seller_name\":\"Shop B\"},{\"seller_id\":\"s8\",\"seller_name\":\"Shop B2\"}],"
                + "\"code_list\":[{\"order_id\":\"40\",\"serve_code\":\"K1\",\"serve_state\":1}]}}");
        AppCompatActivity codes = AppRun.start(CardConsumeCodeDetailActivity.class, new Intent().putExtra("data", "g3"));
        AppRun.waitFor(() -> AppRun.texts(codes).contains("K1"));
        // The card code list is loaded by give_id, taken from the data extra.
        assertEquals("g3", server.last("Card.useGive").fields.get("give_id"));
        tap(near(root(codes), "K1", R.id.txt_btn));
        Intent intent = AppRun.nextStarted();
        assertEquals(AnimScheduleChooseTimeActivity.class.getName(), intent.getComponent().getClassName());

        server.setReply("Serve.makeTime", TIMES);
        AppCompatActivity book = (AppCompatActivity) AppRun.start(intent);
        AppRun.waitFor(() -> AppRun.texts(book).contains("05-07"));
        assertTrue(AppRun.texts(book).contains("Shop B"));
        tap(book.findViewById(R.id.ll_selseller));
        // Picks the second store in the popup; tv_pay then confirms the choice.
        tap(near(popup(), "Shop B2", R.id.rl_sel));
        tap(popup().findViewById(R.id.tv_pay));
        assertTrue(AppRun.texts(book).contains("Shop B2"));
        server.setReply("Serve.makeSubmit", BOOKED);
        tap(book.findViewById(R.id.tv_comment));
        AppRun.waitFor(book::isFinishing);
        // The submit carries the picked store's id, s8.
        assertEquals(Arrays.asList("s8", "K1"), Arrays.asList(server.last("Serve.makeSubmit").fields.get("seller_id"),
                server.last("Serve.makeSubmit").fields.get("serve_code")));
    }
}
