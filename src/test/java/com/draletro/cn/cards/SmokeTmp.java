package com.draletro.cn.cards;

import android.app.Activity;
import android.content.Intent;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.data.UserData;

import org.junit.Test;

public class SmokeTmp extends AppTest {
    static final String P = "com.draletro.cn.activity.worktable.";
    @Test
    public void all() throws Exception {
        String[] names = {"cardticket.CardTicketAddEditActivity"};String[] x={"cardticket.CardTicketActivity", "cardticket.CardTicketAddEditActivity", "cardticket.CardTicketSetMealAddEditActivity",
                "cardticket.CardTicketMemberShipActivity", "cardticket.CardTicketDetailActivity", "cardticket.ChooseSellerActivity",
                "cardticket.WTCouponActivity", "cardticket.CouponAddEditActivity", "setmeal.SetMealManageActivity", "setmeal.SetMealDetailsActivity",
                "setmeal.SetMealAddActivity", "recharge.ReChargeManageActivity", "recharge.RechargeListActivity", "recharge.AnimRechargeActivity",
                "marketing.MarketingActivity", "marketing.AddMarketingActivity", "full.FullDiscountActivity", "spread.PromoterManageActivity",
                "spread.PromoterAddEditActivity", "spread.PromoterDetailsActivity", "crossshop.CrossShopActivity", "crossshop.CrossShopDetailActivity",
                "crossshop.CrossShopSelectActivity", "crossshop.CrossShopCardSelectActivity", "notice.NoticeListActivity", "notice.NoticeAddActivity"};
        signIn("1", "tk", "13800000000");
        UserData.getInstance().setSellerid("5");
        for (String n : names) {
            try {
                Activity a = AppRun.start((Class<? extends Activity>) Class.forName(P + n), new Intent());
                AppRun.idle(500);
                Thread.sleep(300);
                AppRun.idle(500);
                System.out.println("SMOKE OK " + n + " " + AppRun.texts(a));
            } catch (Throwable t) {
                System.out.println("SMOKE FAIL " + n + " " + t); if (n.contains("AddEdit")) t.printStackTrace(System.out);
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                for (StackTraceElement e : c.getStackTrace()) {
                    if (e.getClassName().startsWith("com.draletro")) { System.out.println("   at " + e); }
                }
                System.out.println("   cause " + c);
            }
        }
    }
}
