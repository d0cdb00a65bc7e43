package com.draletro.cn.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.activity.mine.*;
import com.draletro.cn.activity.mine.card.CardRechargeActivity;
import com.draletro.cn.activity.mine.pcenter.*;
import com.draletro.cn.activity.mine.setting.ComplaintSuggestionsActivity;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.bean.account.Banks;
import com.draletro.cn.bean.market.Center;

import org.junit.Test;

public class SmokeScratch extends AppTest {
    private void run(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = AppRun.start(c, i);
            AppRun.idle(500);
            System.out.println("SMOKE OK " + c.getSimpleName() + " " + AppRun.texts(a));
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void all() {
        signIn("7", "tok", "13800000000");
        run(SettingActivity.class, new Intent());
        run(PersionDocActivity.class, new Intent());
        run(PersionInfoEditActivity.class, new Intent().putExtra("froms", "nick").putExtra("NicknameOrMotto", "Lin"));
        run(SettingActivity.class, new Intent());
        run(BindThreadActivity.class, new Intent());
        run(CertificationActivity.class, new Intent());
        run(CardAllActivity.class, new Intent().putExtra("data", "7"));
        run(CardConsumeActivity.class, new Intent().putExtra("data", "3"));
        run(CardRightActivity.class, new Intent().putExtra("data", "3").putExtra("data1", com.draletro.cn.constants.Constant.OPENCARD));
        run(MyVCardActivity.class, new Intent());
        run(MyVisitingCardActivity.class, new Intent());
        run(ComplaintSuggestionsActivity.class, new Intent());
        CardDetail cd = new CardDetail(); cd.card_id = "3";
        run(CardRechargeActivity.class, new Intent().putExtra("data", cd));
        run(PromoterCenterActivity.class, new Intent());
        run(PromoterInComeActivity.class, new Intent().putExtra("data", new Center()));
        run(PromoterIncomeDetailsActivity.class, new Intent());
        run(PromoterMineActivity.class, new Intent());
        run(AccountBalancesActivity.class, new Intent().putExtra("data", new Center()));
        run(DiscountRecordActivity.class, new Intent().putExtra("shop_id", "1").putExtra("date", ""));
        run(BankCardActivity.class, new Intent().putExtra("data", "100"));
        run(BindBanksCardActivity.class, new Intent());
        Banks b = new Banks(); b.bank_no = "6222000011112222"; b.bank_name = "x"; b.bank_id = "1";
        run(CashOutActivity.class, new Intent().putExtra("data", b).putExtra("id", "100"));
        run(MySpreadActivity.class, new Intent().putExtra("data", com.draletro.cn.constants.Constant.SPREAD_ZT));
        run(MySpreadGoodsActivity.class, new Intent().putExtra("data", new java.util.ArrayList<>()));
        run(SpreadGoActivity.class, new Intent().putExtra("data", com.draletro.cn.constants.Constant.SPREAD_Y));
    }
}
