/*
 * Drives the three coupon screens against canned server replies and checks what they show and hand
 * back. Each test sets the reply for a server method, starts the screen through AppRun and waits
 * until an expected coupon name appears. It then taps or pulls with the helpers inherited from
 * OrderAppTest. The refresh checks clear the server, swap one name in COUPONS and pull the list,
 * so the new name can only come from a second answered request. The chooser tests read the result
 * the screen would return from its Robolectric shadow.
 */
package com.draletro.cn.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.draletro.cn.AppRun;
import com.draletro.cn.R;
import com.draletro.cn.activity.coupon.CouponActivity;
import com.draletro.cn.activity.coupon.CouponExpireActivity;
import com.draletro.cn.activity.coupon.CouponSelActivity;
import com.draletro.cn.bean.CouponBean;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: mine (CouponActivity), expired (CouponExpireActivity), one for an order (CouponSelActivity). */
public class CouponTest extends OrderAppTest {
    /**
     * Two coupons shared by every test here: c1 has can_use 0 and c2 has can_use 1, and only c2
     * has a use_scope, which the listing test expects to show as the partial-scope text while c1
     * shows the all-goods text.
     */
    static final String COUPONS = "{\"status\":\"success\",\"data\":["
            + "{\"user_coupon_id\":\"c1\",\"name\":\"Spring\",\"value\":\"10.00\",\"use_condition\":\"100.00\",\"type\":\"goods\",\"invalid_at\":\"2024-06-01\",\"can_use\":0},"
            + "{\"user_coupon_id\":\"c2\",\"name\":\"Summer\",\"value\":\"5.00\",\"use_condition\":\"50.00\",\"type\":\"project\",\"use_scope\":\"part\",\"invalid_at\":\"2024-07-01\",\"can_use\":1}]}";

    @Test
    public void myCouponsAreListedAndReloadedByAPull() {
        server.setReply("Member.userCenterCoupon", COUPONS);
        Activity coupons = AppRun.start(CouponActivity.class, new Intent());
        // Waiting for the second coupon's name means the whole list has been bound before its
        // texts are checked.
        AppRun.waitFor(() -> AppRun.texts(coupons).contains("Summer"));
        // Amounts are shown without decimals: value 10.00 appears as 10, and use_condition 100.00
        // appears inside its condition text.
        assertTrue(AppRun.texts(coupons).containsAll(Arrays.asList("Spring", "10", "满100可用", "有效期至 2024-06-01", "全场商品通用",
                "5", "满50可用", "部分项目通用")));
        // Clearing before setting the renamed reply means Autumn can only appear through a request
        // made by the pull.
        server.clear();
        server.setReply("Member.userCenterCoupon", COUPONS.replace("Summer", "Autumn"));
        // A 900-pixel downward drag on the refresh layout starts the reload.
        pull(coupons.findViewById(R.id.refreshLayout), 900);
        AppRun.waitFor(() -> AppRun.texts(coupons).contains("Autumn"));
    }

    @Test
    public void expiredCouponsOfTheMemberAreListedAndReloaded() throws Exception {
        server.setReply("Member.userCenterCoupon", COUPONS);
        Activity coupons = AppRun.start(CouponActivity.class, new Intent());
        // The right title button starts the expired-coupons screen, whose intent is taken from
        // AppRun and launched by hand.
        tap(coupons.findViewById(R.id.txt_right));
        // The reply is set after the tap but before the started screen runs, so that screen's
        // first load receives it.
        server.setReply("Member.userInvalidCoupon", COUPONS);
        Activity expired = AppRun.start(AppRun.nextStarted());
        AppRun.waitFor(() -> AppRun.texts(expired).contains("Summer"));
        server.clear();
        server.setReply("Member.userInvalidCoupon", COUPONS.replace("Summer", "Autumn"));
        pull(expired.findViewById(R.id.refreshLayout), 900);
        AppRun.waitFor(() -> AppRun.texts(expired).contains("Autumn"));
        // The expired list comes from Member.userInvalidCoupon, and no couponTicketInvalidList
        // request is recorded.
        assertNull(server.last("couponTicketInvalidList"));
    }

    @Test
    public void orderCouponIsChosenAmongTheUsableOnesOrDropped() {
        server.setReply("Member.userOrderCoupon", COUPONS);
        // The order_key extra is forwarded to the server as the field asserted just below.
        Activity choose = AppRun.start(CouponSelActivity.class, new Intent().putExtra("order_key", "k1"));
        AppRun.waitFor(() -> AppRun.texts(choose).contains("Summer"));
        assertEquals("k1", server.last("Member.userOrderCoupon").fields.get("order_key"));
        View root = choose.getWindow().getDecorView();
        // Spring is c1 with can_use 0: tapping it and confirming returns no cp extra.
        tap(row(root, "Spring"));
        tap(choose.findViewById(R.id.txt_right));
        assertNull(shadowOf(choose).getResultIntent().getSerializableExtra("cp"));

        // Summer is c2 with can_use 1: confirming returns result code 10020 and the CouponBean
        // whose id is c2.
        tap(row(root, "Summer"));
        tap(choose.findViewById(R.id.txt_right));
        assertEquals(10020, shadowOf(choose).getResultCode());
        assertEquals("c2", ((CouponBean) shadowOf(choose).getResultIntent().getSerializableExtra("cp")).user_coupon_id);

        // Tapping the no-coupon row and confirming drops the earlier choice, so cp is absent
        // again.
        tap(choose.findViewById(R.id.rl_coupon_sel));
        tap(choose.findViewById(R.id.txt_right));
        assertNull(shadowOf(choose).getResultIntent().getSerializableExtra("cp"));
    }

    @Test
    public void noCouponCanBeTickedBeforeTheListAndARefreshDropsTheChoice() {
        // No reply is set yet, so the list is empty, but the no-coupon row can still be ticked.
        Activity choose = AppRun.start(CouponSelActivity.class, new Intent().putExtra("order_key", "k1"));
        tap(choose.findViewById(R.id.rl_coupon_sel));
        assertTrue(((CheckBox) choose.findViewById(R.id.iv_img)).isChecked());

        server.setReply("Member.userOrderCoupon", COUPONS);
        pull(choose.findViewById(R.id.refreshLayout), 900);
        AppRun.waitFor(() -> AppRun.texts(choose).contains("Summer"));
        View root = choose.getWindow().getDecorView();
        tap(row(root, "Summer"));
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        // A refresh installs a new adapter, so waiting for the adapter to differ from this one
        // shows the reload is done.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        pull(choose.findViewById(R.id.refreshLayout), 900);
        AppRun.waitFor(() -> list.getAdapter() != shown);
        // The Summer tick made before the refresh is dropped: the result code is still 10020, but
        // no cp is returned.
        tap(choose.findViewById(R.id.txt_right));
        assertEquals(10020, shadowOf(choose).getResultCode());
        assertNull(shadowOf(choose).getResultIntent().getSerializableExtra("cp"));
    }
}
