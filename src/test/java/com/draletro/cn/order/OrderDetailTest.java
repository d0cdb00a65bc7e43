/*
 * Exercises the goods and project order detail screens, the tracking screen and the review screen,
 * all against canned server replies. open sets the Order.detail reply, starts a screen with the
 * status and order_id extras and waits for Brush, the last goods row. Actions confirmed in the
 * popup (receipt, cancel, delete) are checked by the screen finishing and by the order_id sent.
 * Payment outcomes are posted with paymentReports and checked through the next started screen.
 * Screens started for a result are read from the shadow, and their results are fed back with
 * receiveResult.
 */
package com.draletro.cn.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.comment.PublishGoodsProCommentActivity;
import com.draletro.cn.activity.mine.order.LogisticsLookActivity;
import com.draletro.cn.activity.order.ApplyRefundActivity;
import com.draletro.cn.activity.order.OrderGoodsProDetailActivity;
import com.draletro.cn.activity.order.OrderProjectDetailActivity;
import com.draletro.cn.activity.order.ProjectConsumeCodeDetailActivity;
import com.draletro.cn.activity.pay.PaySuccessActivity;

import com.willy.ratingbar.BaseRatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One order's detail (OrderGoodsProDetailActivity, OrderProjectDetailActivity) and its actions. */
public class OrderDetailTest extends OrderAppTest {
    /**
     * The detail reply has two goods rows with item ids 51 and 91; order_amount 9 equals their
     * prices 4 plus 5. Only Comb has use_btn set, and goodsType is spliced in as "default" or
     * "code".
     */
    static String detail(String goodsType) {
        return "{\"status\":\"success\",\"data\":{\"order_id\":12,\"order_no\":\"N12\",\"seller_name\":\"Shop B\",\"order_amount\":\"9\","
                + "\"distribution\":\"1\",\"accept_name\":\"Li\",\"accept_address\":\"Road 1\",\"express_no\":\"SF1\",\"goods_type\":\"" + goodsType + "\","
                + "\"goods_list\":[{\"goods_id\":\"5\",\"item_id\":\"51\",\"goods_name\":\"Comb\",\"goods_price\":\"4\",\"goods_nums\":\"1\",\"use_btn\":\"1\",\"img\":\"\"},"
                + "{\"goods_id\":\"9\",\"item_id\":\"91\",\"goods_name\":\"Brush\",\"goods_price\":\"5\",\"goods_nums\":\"1\",\"img\":\"\"}]}}";
    }

    /** Opens the detail as the order list does: the order's state and id. */
    private Activity open(Class<? extends Activity> screen, int status, String goodsType) {
        // The reply is set before the start so the screen's first detail load receives it.
        server.setReply("Order.detail", detail(goodsType));
        Activity activity = AppRun.start(screen, new Intent().putExtra("status", status).putExtra("order_id", "12"));
        AppRun.waitFor(() -> AppRun.texts(activity).contains("Brush"));
        return activity;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void shippedGoodsOrderShowsItsDetailTrackingAndTakesTheReceipt() {
        // At status 3 the goods detail shows the yfh and confirmsh strings, along with the order
        // number, address and express number.
        Activity detail = open(OrderGoodsProDetailActivity.class, 3, "default");
        assertEquals("12", server.last("Order.detail").fields.get("order_id"));
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("Shop B", detail.getString(R.string.client_no, "N12"), "￥9", "Li", "Road 1", "快递单号: SF1", "Comb",
                detail.getString(R.string.yfh), detail.getString(R.string.confirmsh))));

        // The tracking screen gets the order id as a String under the data extra.
        tap(detail.findViewById(R.id.txt_express));
        Intent track = AppRun.nextStarted();
        assertEquals(LogisticsLookActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("12", track.getStringExtra("data"));

        server.setReply("Order.receipt", "{\"status\":\"success\"}");
        // At status 3, txt_btn_3 opens a confirm popup; its tv_continue sends Order.receipt for
        // order 12, and the screen then finishes.
        tap(detail.findViewById(R.id.txt_btn_3));
        tap(popup().findViewById(R.id.tv_continue));
        AppRun.waitFor(detail::isFinishing);
        assertEquals("12", server.last("Order.receipt").fields.get("order_id"));
    }

    @Test
    public void unpaidOrderIsCancelledOrPaidFromItsDetail() throws Exception {
        Activity detail = open(OrderGoodsProDetailActivity.class, 1, "default");
        // Report 4 only shows the paycancel toast and starts nothing. Report 3 starts
        // PaySuccessActivity with the order number N12 under data1.
        paymentReports(4);
        assertEquals(detail.getString(R.string.paycancel), toast());
        assertNull(AppRun.nextStarted());
        paymentReports(3);
        Intent receipt = AppRun.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("N12", receipt.getStringExtra("data1"));

        // A second detail screen is opened for the cancel path; at status 1, txt_btn_2 cancels
        // after the popup is confirmed.
        detail = open(OrderGoodsProDetailActivity.class, 1, "default");
        server.setReply("Order.cancel", "{\"status\":\"success\"}");
        tap(detail.findViewById(R.id.txt_btn_2));
        tap(popup().findViewById(R.id.tv_continue));
        // detail is reassigned above, so a lambda cannot capture it; this effectively final copy
        // is what the wait reads.
        Activity cancelled = detail;
        AppRun.waitFor(cancelled::isFinishing);
        assertEquals("12", server.last("Order.cancel").fields.get("order_id"));
    }

    @Test
    public void paymentOfAnOrderWhoseDetailFailedShowsItsSuccess() {
        // The detail load fails and shows the error text busy as a toast. Even so, both screen
        // classes still open the payment popup from txt_btn_3, and a report of 3 starts the
        // success screen and finishes the detail.
        server.setReply("Order.detail", "{\"status\":\"error\",\"error\":\"busy\"}");
        server.setReply("getPayment", PAYMENTS);
        for (Class<? extends Activity> screen : Arrays.asList(OrderGoodsProDetailActivity.class, OrderProjectDetailActivity.class)) {
            // Resetting the toasts on each round makes the busy wait see this screen's toast, not
            // the one left by the previous round.
            ShadowToast.reset();
            Activity detail = AppRun.start(screen, new Intent().putExtra("status", 1).putExtra("order_id", "12"));
            AppRun.waitFor(() -> "busy".equals(toast()));
            tap(detail.findViewById(R.id.txt_btn_3));
            AppRun.waitFor(() -> popup() != null);
            paymentReports(3);
            assertEquals(PaySuccessActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void refundIsAskedForOneGoodsAndTheDetailReloadsAfterIt() {
        Activity detail = open(OrderGoodsProDetailActivity.class, 2, "default");
        // The refund for Brush is asked for with its item_id 91, not its goods_id 9.
        tap(near(root(detail), "Brush", R.id.txt_apply_refund));
        ShadowActivity.IntentForResult refund = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ApplyRefundActivity.class.getName(), refund.intent.getComponent().getClassName());
        assertEquals("91", refund.intent.getStringExtra("item_id"));
        // After clearing, any recorded Order.detail request can only be the reload that
        // RESULT_APPLIED triggers.
        server.clear();
        server.setReply("Order.detail", detail("default"));
        shadowOf(detail).receiveResult(refund.intent, ApplyRefundActivity.RESULT_APPLIED, null);
        AppRun.waitFor(() -> server.last("Order.detail") != null);
    }

    @Test
    public void finishedOrderIsDeleted() {
        // At status 9, txt_btn_1 deletes the order once the popup is confirmed.
        Activity detail = open(OrderGoodsProDetailActivity.class, 9, "default");
        server.setReply("Order.delete", "{\"status\":\"success\"}");
        tap(detail.findViewById(R.id.txt_btn_1));
        tap(popup().findViewById(R.id.tv_continue));
        AppRun.waitFor(detail::isFinishing);
        assertEquals("12", server.last("Order.delete").fields.get("order_id"));
    }

    @Test
    public void projectOrderOpensItsConsumeCodesAndItsReview() {
        // A project order with goods_type code at status 8 shows the use and comment texts. Comb's
        // row button opens its consume codes with item_id 51.
        Activity detail = open(OrderProjectDetailActivity.class, 8, "code");
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("Shop B", detail.getString(R.string.client_no, "N12"), "去使用",
                detail.getString(R.string.comment))));
        tap(near(root(detail), "Comb", R.id.txt_apply_refund));
        Intent codes = AppRun.nextStarted();
        assertEquals(ProjectConsumeCodeDetailActivity.class.getName(), codes.getComponent().getClassName());
        assertEquals("51", codes.getStringExtra("data"));

        // txt_btn_3 starts the review for a result, carrying the order id as the int oid 12.
        tap(detail.findViewById(R.id.txt_btn_3));
        Intent review = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PublishGoodsProCommentActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(12, review.getIntExtra("oid", 0));
    }

    @Test
    public void trackingShowsTheShipmentAndCopiesItsNumber() {
        // Two tracking entries; the screen shows AcceptTime "05-02 10:00" split across two lines
        // at the space.
        server.setReply("Order.logistics", "{\"status\":\"success\",\"data\":{\"express_no\":\"SF1\",\"express_name\":\"Swift\",\"content\":["
                + "{\"AcceptTime\":\"05-02 10:00\",\"AcceptStation\":\"Out for delivery\"},{\"AcceptTime\":\"05-01 09:00\",\"AcceptStation\":\"Picked up\"}]}}");
        Activity track = AppRun.start(LogisticsLookActivity.class, new Intent().putExtra("data", "12"));
        AppRun.waitFor(() -> AppRun.texts(track).contains("Picked up"));
        assertEquals("12", server.last("Order.logistics").fields.get("order_id"));
        assertTrue(AppRun.texts(track).containsAll(Arrays.asList("SF1", "Swift", "Out for delivery", "05-02\n10:00")));
        // The copy button puts the express number SF1 on the clipboard.
        tap(track.findViewById(R.id.tv_copy_ordernnum));
        ClipboardManager clipboard = (ClipboardManager) track.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void reviewOfAnOrderThatDidNotLoadAsksForItAgainBeforeSending() {
        // The first review load fails, so the first commit loads the review again: Wash appears
        // and no Order.reviewSubmit is sent. Only the second commit submits, with item_id 51 from
        // the new reply.
        server.setReply("Order.review", "{\"status\":\"error\",\"error\":\"busy\"}");
        Activity review = AppRun.start(PublishGoodsProCommentActivity.class, new Intent().putExtra("oid", 12).putExtra("image", "").putExtra("name", 12));
        AppRun.waitFor(() -> "busy".equals(toast()));
        ((BaseRatingBar) review.findViewById(R.id.ratingbar1)).setRating(4);
        server.setReply("Order.reviewSubmit", "{\"status\":\"success\"}");
        server.setReply("Order.review", "{\"status\":\"success\",\"data\":{\"item_id\":51,\"serve_list\":[{\"serve_id\":\"v1\",\"serve_name\":\"Wash\"}]}}");
        tap(review.findViewById(R.id.txt_commit));
        AppRun.waitFor(() -> AppRun.texts(review).contains("Wash"));
        assertNull(server.last("Order.reviewSubmit"));

        tap(review.findViewById(R.id.txt_commit));
        AppRun.waitFor(review::isFinishing);
        assertEquals("51", server.last("Order.reviewSubmit").fields.get("item_id"));
    }

    @Test
    public void reviewNeedsAStoreRatingAndSendsEveryPickedPhoto() throws Exception {
        // Both the loaded review and its order_id 12 are checked first. Committing without the
        // shop rating then gives a toast and sends nothing.
        server.setReply("Order.review", "{\"status\":\"success\",\"data\":{\"item_id\":51,\"serve_list\":[{\"serve_id\":\"v1\",\"serve_name\":\"Wash\"}]}}");
        Activity review = AppRun.start(PublishGoodsProCommentActivity.class, new Intent().putExtra("oid", 12).putExtra("image", "").putExtra("name", 12));
        AppRun.waitFor(() -> AppRun.texts(review).contains("Wash"));
        assertEquals("12", server.last("Order.review").fields.get("order_id"));
        tap(review.findViewById(R.id.txt_commit));
        assertEquals("请为商家评分", toast());
        assertNull(server.last("Order.reviewSubmit"));

        // Each round writes a temporary jpg whose bytes are its name. It sets gallery.images to
        // that file and taps the last cell of the photo list, so the files sent later read "one"
        // and "two".
        for (String name : new String[]{"one", "two"}) {
            File photo = File.createTempFile(name, ".jpg");
            Files.write(photo.toPath(), name.getBytes());
            System.setProperty("gallery.images", photo.getPath());
            RecyclerView photos = review.findViewById(R.id.rv_img);
            tap(photos.getChildAt(photos.getChildCount() - 1));
            AppRun.idle(100);
        }
        // The property is cleared so it cannot leak into later tests.
        System.clearProperty("gallery.images");
        ((BaseRatingBar) review.findViewById(R.id.ratingbar1)).setRating(4);
        ((BaseRatingBar) review.findViewById(R.id.sb_shop)).setRating(5);
        ((BaseRatingBar) near(review.getWindow().getDecorView(), "Wash", R.id.ratingbar2)).setRating(3);
        ((EditText) review.findViewById(R.id.et_content)).setText("Good");
        server.setReply("Order.reviewSubmit", "{\"status\":\"success\"}");
        tap(review.findViewById(R.id.txt_commit));
        AppRun.waitFor(review::isFinishing);
        ShopServer.Request sent = server.last("Order.reviewSubmit");
        // sb_shop's 5 is sent as goods_point and ratingbar1's 4 as seller_point. The content Good
        // and anonymity "0" go with them, while the Wash rating of 3 is sent inside the services
        // JSON.
        assertEquals(Arrays.asList("51", "5", "4", "Good", "0"), Arrays.asList(sent.fields.get("item_id"), sent.fields.get("goods_point"),
                sent.fields.get("seller_point"), sent.fields.get("contents"), sent.fields.get("anonymity")));
        assertTrue(sent.fields.get("services").contains("\"serve_id\":\"v1\"") && sent.fields.get("services").contains("3"));
        assertEquals(Arrays.asList("one", "two"), Arrays.asList(sent.files.get("img_1"), sent.files.get("img_2")));
        // After the submit, the started screen shows the success title asserted below.
        Activity posted = AppRun.start(AppRun.nextStarted());
        assertEquals("评价成功", ((TextView) posted.findViewById(R.id.txt_title)).getText().toString());
    }
}
