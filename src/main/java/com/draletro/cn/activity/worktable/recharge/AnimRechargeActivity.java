/*
 * Shows a translucent picker of recharge amounts and returns the chosen one to the activity that
 * opened it. initData reads the "tabsList" string list from the launching intent and hands it to
 * PickerUtils. When an option is clicked, the activity puts the value under "amount", sets result
 * code 10001 and finishes, and finish swaps in a bottom slide-out animation.
 */
package com.draletro.cn.activity.worktable.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.util.PickerUtils;

import java.util.List;

public class AnimRechargeActivity extends BaseActivity {


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trans);
    }

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void initData() {
        List<String> list = (List<String>) getIntent().getSerializableExtra("tabsList");
        PickerUtils.getSelReCharge(mContext, list, new PickerUtils.PickerCallback() {
            @Override
            public void onClick(String result) {
                Intent intent = new Intent();
                intent.putExtra("amount", result);
                // ReChargeManageActivity.onActivityResult checks for this 10001 code and writes
                // the amount into its saved price TextView.
                AnimRechargeActivity.this.setResult(10001, intent);
                AnimRechargeActivity.this.finish();
            }
        }).show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_out_bottom);
    }

    @Override
    public void sendReq(String tag) {

    }
}
