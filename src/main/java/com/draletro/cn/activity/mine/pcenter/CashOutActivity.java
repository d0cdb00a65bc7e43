/*
 * Lets the user request a withdrawal to one bank card. initData shows the card passed in the
 * intent and uses the balance text as the input hint. The commit button checks the typed amount,
 * then sendReq posts Account.withdraw with the user id, the card's bank_id and that amount. A
 * success response posts a message with what 123456789 to mHandler; handleMessage, on that code,
 * shows a notice, returns result 8192 and closes the screen. An error response or a failed request
 * only shows its error text and leaves the screen open.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import com.draletro.cn.bean.account.Banks;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.Bankutil;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

public class CashOutActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_bankcard_name)
    TextView txt_bankcard_name;//提现账户


    @BindView(R.id.tv_name)
    TextView tv_name;  //开户名成
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.iv_bank)
    ImageView iv_bank;
    @BindView(R.id.iv_r)
    ImageView iv_r;
    @BindView(R.id.ll_withdraw)
    LinearLayout ll_withdraw;


    private int account_type = 0;
    private boolean isWxBind = false;
    private String balance = "";//商户余额
    private String shop_id = "";//商户ID
    private String balance_id = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tixian);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.applytx));
        iv_r.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        // The caller must put a Banks under "data" and must supply extras, because both are
        // dereferenced below without null checks.
        bank = (Banks) getIntent().getSerializableExtra("data");
        // This value is shown only in the hint; the local hides the field amount, which is set
        // from the input in onClick.
        String amount = getIntent().getExtras().getString("id", "");
        ll_withdraw.setVisibility(View.VISIBLE);
        // Shows the bank name and the last four characters of bank_no, so bank_no needs at least
        // four characters: "6222020012345678" gives "name (5678)".
        txt_bankcard_name.setText(bank.bank_name + " (" + bank.bank_no.substring(bank.bank_no.length() - 4, bank.bank_no.length()) + ")");
        tv_name.setText(bank.account_name);
        iv_bank.setImageResource(Bankutil.getImgResourceByName(bank.bank_name));
        et_amount.setHint("当前余额 " + amount + " 元");
    }

    Banks bank = null;

    @Override
    public void sendReq(String url) {
        // params stays null for any other url; this class only ever sends Account.withdraw.
        Map<String, String> params = null;


        if (url.equals("Account.withdraw")) {
            // amount is the field filled in onClick just before this call, and by this point it
            // has passed both input checks.
            params = UrlUtils.withdraw(UserData.getInstance().getUser_id(), bank.bank_id, amount + "");
        }


        myHttpUtils.initHeader(url, false);
        myHttpUtils.xutilsPost(url, params, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                ReceivedData.pubData pubData = gson.fromJson(result, ReceivedData.pubData.class);
                // The screen change happens later, in handleMessage, which matches the what value
                // set here.
                if (pubData.status.equals("success")) {
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, pubData.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    String amount = "";

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789:
                ToastUtil.show(mContext, "提现申请已提交,等待财务审核");
                // 8192 is also the resultCode that onActivityResult below reacts to.
                setResult(8192);
                finish();
                break;
        }
        return false;
    }


    @Override
    @OnClick({R.id.txt_left, R.id.txt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_commit://申请提现
                amount = et_amount.getText().toString();

                if (StringUtils.isEmpty(et_amount.getText().toString())) {
                    ToastUtil.show(mContext, "请输入提现金额");
                    return;
                }
                // Text that is not a number, such as ".", and values below 0.01, such as "0.005",
                // are rejected.
                if (!amount.matches("\\d+(\\.\\d*)?|\\.\\d+") || Double.parseDouble(amount) < 0.01) {
                    // The pattern is tested first so that parseDouble only sees digits with at
                    // most one point: "5." and ".5" go on to the value test, while "1e2" or "-3"
                    // fail the pattern and are never parsed.
                    ToastUtil.show(mContext, "提现金额不得小于0.01元");
                    return;
                }
                sendReq("Account.withdraw");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 8192) {
            // The returning screen must supply extras. Only the two labels change here; bank keeps
            // the card from initData, so sendReq still posts that card's bank_id. The label shows
            // the full number as "bankName: no", not the last-four form that initData uses.
            String name = data.getExtras().getString("settle_name", "");
            String bankName = data.getExtras().getString("bank_name", "");
            String no = data.getExtras().getString("bank_no", "");
            txt_bankcard_name.setText(bankName + ": " + no);
            tv_name.setText(name);
        }
    }

    private void removeAccount(String shop_id) {
    }
}
