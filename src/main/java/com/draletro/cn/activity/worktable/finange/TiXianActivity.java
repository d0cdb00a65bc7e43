/*
 * Shows a payout form built from a Cash record passed in the intent and submits the entered amount
 * as a Cash.apply request. bindUI picks the layout: with no bank number it shows only the add-card
 * image, otherwise it shows the card, holder name and maximum amount. sendReq posts either
 * Cash.apply or Cash.info. A successful apply goes through mHandler to handleMessage, which sets
 * result 8192 and closes the screen. A successful info reply replaces cash and calls bindUI again.
 */
package com.draletro.cn.activity.worktable.finange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Cash;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

public class TiXianActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_r)//如果添加银行卡
    ImageView iv1;
    @BindView(R.id.txt_bankcard_name)//银行卡尾号
    TextView txt_bankcard_name;
    @BindView(R.id.tv_name)//姓名
    TextView tv_name;
    @BindView(R.id.et_amount)//提现金额
    EditText et_amount;
    @BindView(R.id.ll_withdraw)
    LinearLayout ll_withdraw;
    private int account_type = 0;//提现方式
    private boolean isWxBind = false; // 是否绑定微信
    private String balance = ""; // 此次提现金额

    private String shop_id = ""; // 店铺id信息
    private String balance_id = ""; // 余额 ID
    Cash cash = null;
    ReceivedData.CashData cashData = null;
    String amount = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tixian);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.applytx));
    }

    @Override
    public void initData() {
        // cash must be set before bindUI, because bindUI and the click handlers all read from it.
        cash = (Cash) this.getIntent().getSerializableExtra("cash");
        bindUI();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one shows the add-card state.
     */
    private void bindUI() {
        if (TextUtils.isEmpty(cash.bank_no)) {
            ll_withdraw.setVisibility(View.GONE);
            iv1.setVisibility(View.VISIBLE);
        } else {
            iv1.setVisibility(View.GONE);
            ll_withdraw.setVisibility(View.VISIBLE);
            // Only the last four characters are shown, for example bank_no "6222001234" with
            // bank_name "X" displays "X [1234]".
            txt_bankcard_name.setText(cash.bank_name+" [" + cash.bank_no.substring(cash.bank_no.length()-4,cash.bank_no.length())+"]");//尾号4
            tv_name.setText(cash.settle_name);
            et_amount.setHint("当前最多可提现"+cash.money_total+"元");

        }

    }


    @Override
    public void sendReq(String tag) {
        Map map = null;
        if (tag.equals("Cash.apply")) {
            // The amount is sent as the raw text typed, not the parsed double, so "10.50" goes out
            // as "10.50".
            map = UrlUtils.cashApply(cash.seller_id+"", amount+"");
        } else if (tag.equals("Cash.info")) {
            map = UrlUtils.cashInfo(UserData.getInstance().getSellerid());
        }
        // The callback below compares the outer tag, not requestTag, to choose how to parse the
        // reply.
        myHttpUtils.initHeader(tag,false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                if (tag.equals("Cash.apply")) {
                    ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                    if (data.status.equals("success")) {
                        Message msg = new Message();
                        // The what value must match the one handleMessage checks, or the success
                        // toast and result never happen.
                        msg.what = 123456789;
                        mHandler.sendMessage(msg);
                    } else {
                        ToastUtil.show(mContext,data.error);
                    }
                } else if (tag.equals("Cash.info")) {

                    cashData = gson.fromJson(result, ReceivedData.CashData.class);
                    if (cashData.status.equals("success")) {
                        // The reply's data replaces the whole Cash record, so the bank card, name
                        // and maximum amount all come from the refreshed record.
                        cash = cashData.data;
                        bindUI();
                    } else {
                        ToastUtil.show(mContext,cashData.error);
                    }
                }
            }

            @Override
            public void onError(String requestTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages with any other what value fall through untouched, and false is returned either
        // way.
        if (msg.what == 123456789) {
            ToastUtil.show(mContext,"提现申请已提交,等待财务审核");
            // 8192 is the same code onActivityResult here takes as the cue to reload Cash.info.
            setResult(8192);
            finish();
        }
        return false;
    }

    @Override
    @OnClick({R.id.txt_left, R.id.ll_bankcard,R.id.txt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.ll_bankcard:
                // Tapping the card row does nothing once a card exists, and it only opens the
                // card-binding screen when none is set.
                if (TextUtils.isEmpty(cash.bank_no)) {
                    // 添加银行卡
                    UIHelper.startActivityForResult(this, BindBankCardActivity.class, shop_id, 1001);
                }
                break;
            case R.id.txt_commit://提现
                // amount is captured before validation, so a rejected entry still overwrites the
                // previous value.
                amount = et_amount.getText().toString();
                if (StringUtils.isEmpty(et_amount.getText().toString())) {
                    ToastUtil.show(mContext, "请输入提现金额");
                    return;
                }
                double value;
                try {
                    // Text that will not parse, such as "abc", gets the same prompt as an empty
                    // field.
                    value = Double.parseDouble(et_amount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.show(mContext, "请输入提现金额");
                    return;
                }
                // Values below one cent are rejected, for example "0.005" parses to 0.005 and
                // stops here, while "0.01" passes.
                if (value < 0.01) {
                    ToastUtil.show(mContext, "提现金额不得小于0.01元");
                    return;
                }

                sendReq("Cash.apply");
        }
    }


    private void removeAccount(String type) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 8192 reloads; requestCode is not checked. The reply replaces cash and
        // rebinds the form.
        if (resultCode == 8192) {
            sendReq("Cash.info");
        }
    }
}
