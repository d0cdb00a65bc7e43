/*
 * Collects settlement account details, posts them as a Cash.settle request, and returns part of
 * them to the calling screen. The account name, ID number, card number and branch are read from
 * the edit fields on commit. The bank name comes only from a picker fed by the bankinfo string
 * array. On success the callback posts a message, and handleMessage sets the result and closes the
 * screen.
 */
package com.draletro.cn.activity.worktable.finange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
 * 绑定银行账户
 */

public class BindBankCardActivity extends BaseActivity {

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
    @BindView(R.id.et_bank_yh)
    EditText et_bank_yh;

    /**
     * Settlement account name and ID number, set from the edit fields on each commit.
     */
    private String settle_name;
    private String settle_rank;

    /**
     * bank_name is set only by the picker callback; it stays null until a bank is chosen, which
     * fails the commit check.
     */
    private String bank_name;
    private String bank_no;
    private String bank_open;

    /**
     * Read from the intent extras; the Cash.settle request takes its seller id from UserData
     * instead.
     */
    private String seller_id;
    private ArrayList<String> cList = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_bankcard);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.bindbankcard));
    }

    @Override
    public void initData() {
        seller_id = getIntent().getExtras().getString("data", "");
        // Copies the bankinfo resource array into cList, which becomes the picker's choices.
        String[] bankinfo = getResources().getStringArray(R.array.bankinfo);
        for (int i = 0; i < bankinfo.length; i++) {
            cList.add(bankinfo[i]);
        }
    }

    @Override
    public void sendReq(String tag) {
        Map<String, String> map = null;
        if (tag.equals("Cash.settle"))
            map = UrlUtils.cashsettle(UserData.getInstance().getSellerid() + "", settle_name, settle_rank, bank_name, bank_no, bank_open);

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();

                ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                // Compares status with the literal "success" and not through StatusUtils.
                if (data.status.equals("success")) {
                    // A successful reply is forwarded through mHandler, so the result is set and
                    // the screen closed in handleMessage.
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, data.error);
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789:
                Intent intent = new Intent();
                intent.putExtra("settle_name", settle_name);//结算户名
                intent.putExtra("bank_name", bank_name);//银行卡开户行
                intent.putExtra("bank_no", bank_no);//银行卡账号
                // Returns settle_name, bank_name and bank_no under result code 8192; settle_rank
                // and bank_open are not included.
                setResult(8192, intent);
                finish();
                break;
        }
        // Every message is reported as handled, including codes with no case.
        return true;
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_commit, R.id.tv_cardname})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_commit://提交
                // Fields are trimmed first, so input made only of spaces counts as empty in the
                // checks below.
                settle_name = et_name.getText().toString().trim();
                settle_rank = et_idcardnum.getText().toString().trim();
                bank_no = et_cardnum.getText().toString().trim();
                bank_open = et_bank_yh.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure with one toast. Only
                // after all pass is the request sent.
                if (TextUtils.isEmpty(settle_name)) {
                    ToastUtil.show(mContext, "请输入结算结算户名");
                    return;
                }
                if (TextUtils.isEmpty(settle_rank)) {
                    ToastUtil.show(mContext, "请输入身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(bank_name)) {
                    ToastUtil.show(mContext, "请选择开户行");
                    return;
                }
                if (TextUtils.isEmpty(bank_no)) {
                    ToastUtil.show(mContext, "请输入银行卡账号");
                    return;
                }
                // Only a minimum length is enforced: a 15-character number is rejected, a
                // 16-character one passes. No upper limit or digit check is applied here.
                if (bank_no.length() < 16) {
                    ToastUtil.show(mContext, "银行卡账号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(bank_open)) {
                    ToastUtil.show(mContext, "请输入银行卡开户行");
                    return;
                }
                sendReq("Cash.settle");
                break;
            case R.id.tv_cardname://开户行
                // The picked bank is stored in bank_name and shown in tv_cardname, which the
                // commit check then finds non-empty.
                PickerUtils.getAddPicker(mContext, cList, new PickerUtils.PickerCallback() {
                    @Override
                    public void onClick(String v) {
                        bank_name = v;
                        tv_cardname.setText(bank_name + "");
                    }
                }).show();
                break;
            case R.id.txt_left:
                finish();
                break;
        }
    }
}
