package com.draletro.cn.util;

import android.content.Context;
import android.content.res.Resources;

import com.draletro.cn.MyApplication;

/**
 * Bank logos by bank name.
 */
public class Bankutil {

    /** Name fragments and the logo resource each maps to; the first match wins. */
    private static final String[][] BANKS = {
            {"工商", "bank_icbc"},
            {"农业", "bank_abc"},
            {"中国银行", "bank_boc"},
            {"建设", "bank_ccb"},
            {"交通", "bank_bocom"},
            {"招商", "bank_cmb"},
            {"邮政", "bank_psbc"},
            {"邮储", "bank_psbc"},
            {"兴业", "bank_cib"},
            {"中信", "bank_citic"},
            {"光大", "bank_ceb"},
            {"民生", "bank_cmbc"},
            {"浦发", "bank_spdb"},
            {"浦东发展", "bank_spdb"},
            {"华夏", "bank_hxb"},
            {"广发", "bank_gdb"},
            {"广东发展", "bank_gdb"},
            {"平安", "bank_pab"},
    };

    private static final String DEFAULT_LOGO = "bank_default";

    /**
     * The logo resource (mipmap or drawable) for a bank name such as "中国工商银行"; banks
     * without their own logo get bank_default, and 0 (no image) when that is missing too.
     */
    public static int getImgResourceByName(String bankName) {
        String logo = DEFAULT_LOGO;
        if (bankName != null) {
            for (String[] bank : BANKS) {
                if (bankName.contains(bank[0])) {
                    logo = bank[1];
                    break;
                }
            }
        }
        int id = findResource(logo);
        return id != 0 ? id : findResource(DEFAULT_LOGO);
    }

    private static int findResource(String name) {
        Context context = MyApplication.getInstance();
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) {
            id = res.getIdentifier(name, "drawable", context.getPackageName());
        }
        return id;
    }
}
