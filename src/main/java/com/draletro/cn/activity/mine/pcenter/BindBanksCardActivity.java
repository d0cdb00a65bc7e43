/*
 * Collects an account holder name, a bank chosen from a picker and a card number, checks them, and
 * posts them to Account.addBank for the signed-in user. onClick fills the fields, and sendReq
 * reads those fields into the request. On success, handleMessage ends the screen with result code
 * 8192, which BankCardActivity answers by reloading its list. A failure only shows a toast and
 * leaves the form as it was.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.PickerUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 绑定银行卡
 */

public class BindBanksCardActivity extends BaseActivity {
    /**
     * onClick fills these from the form and the picker, and sendReq reads them. bank_name stays
     * null until the user picks a bank.
     */
    private String account_name, settle_rank, bank_name, bank_no, seller_id;
    /**
     * Bank names from the bankcard string array, in resource order, offered by the picker.
     */
    private ArrayList<String> cList = new ArrayList<>();
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_cardname)
    TextView tv_cardname;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcardnum)
    EditText et_idcardnum;
    @BindView(R.id.et_cardnum)
    EditText et_cardnum;

    @BindView(R.id.ll_idcard)
    LinearLayout ll_idcard;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_bankcard);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.bindbankcard));

        // The ID-number row is hidden here, so the user cannot fill in et_idcardnum.
        ll_idcard.setVisibility(View.GONE);
        String[] cardnames = getResources().getStringArray(R.array.bankcard);
        for (int i = 0; i < cardnames.length; i++) {
            cList.add(cardnames[i]);
        }
    }

    @Override
    public void sendReq(String path) {
        Map map = null;
        if (path.equals("Account.addBank")) {
            // Concatenating with an empty string turns the user id into text before it goes into
            // the map.
            map = UrlUtils.addBank("" + UserData.getInstance().getUser_id(), account_name, bank_name, bank_no);
        }

        myHttpUtils.initHeader(path, false);
        myHttpUtils.xutilsPost(path, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                ReceivedData.pubData data;
                data = gson.fromJson(result, ReceivedData.pubData.class);
                // Success goes through mHandler so that finishing happens in handleMessage, the
                // same message pattern that BankCardActivity uses.
                if (data.status.equals("success")) {
                    Message message = new Message();
                    message.what = 123456789;
                    mHandler.sendMessage(message);
                } else {
                    ToastUtil.show(mContext, data.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 123456789) {
            Intent intent1 = new Intent();
            intent1.putExtra("account_name", account_name);
            intent1.putExtra("bank_name", bank_name);
            intent1.putExtra("bank_no", bank_no);
            // Finishing with 8192 is what triggers the reload in
            // BankCardActivity.onActivityResult.
            setResult(8192);
            finish();
        }
        return true;
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_commit, R.id.tv_cardname})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;

            case R.id.tv_cardname:
                PickerUtils.getAddPicker(mContext, cList, new PickerUtils.PickerCallback() {
                    @Override
                    public void onClick(String str) {
                        // The picked name becomes bank_name, which the commit checks require to be
                        // non-empty.
                        bank_name = str;
                        tv_cardname.setText("" + bank_name);
                    }
                }).show();
                break;

            case R.id.txt_commit:
                account_name = et_name.getText().toString().trim();
                settle_rank = et_idcardnum.getText().toString().trim();
                bank_no = et_cardnum.getText().toString().trim();
                // The checks run in this order and stop at the first failure: name, bank, card
                // number present, then at least 16 characters. For example, a 15-digit number
                // shows the format message, while a 16-digit one is sent.
                if (TextUtils.isEmpty(account_name)) {
                    ToastUtil.show(mContext, "请输入户名");
                } else if (TextUtils.isEmpty(bank_name)) {
                    ToastUtil.show(mContext, "请选择开户行");
                } else if (TextUtils.isEmpty(bank_no)) {
                    ToastUtil.show(mContext, "请输入银行卡账号");
                } else if (bank_no.length() < 16) {
                    ToastUtil.show(mContext, "银行卡账号格式不正确");
                } else
                    sendReq("Account.addBank");
                break;
        }
    }

    @Override
    public void initData() {

    }
}
