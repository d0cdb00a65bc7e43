/*
 * Shows the result screen after a payment, filling the payment method, payment number and amount
 * from string extras in the launching intent. An optional "data3" extra decides which of two
 * follow-up buttons is hidden. Taps on either button or on the title bar close the screen, and the
 * order button first opens the order list.
 */
package com.draletro.cn.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.activity.order.OrderMyActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StringUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PaySuccessActivity extends BaseActivity {


    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_success);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.pay_info));
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setText("完成");
        txtRight.setTextSize(13);

        // The extras "data", "data1" and "data2" carry the payment type, payment number and
        // amount, in that order.
        String payupe = getIntent().getStringExtra("data");
        String payNo = getIntent().getStringExtra("data1");
        String payMoney = getIntent().getStringExtra("data2");

        //缴费成功后选择跳转
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "" default makes a missing key behave like an empty value. If there are no
            // extras at all, neither button is hidden.
            usermy = bundle.getString("data3", "");
            if (TextUtils.isEmpty(usermy)) {
                tv_show_order.setVisibility(View.GONE);
            } else {
                tv_edit.setVisibility(View.GONE);
            }
        }

        // Only an exact match with Constant.PAYALIPAY shows the Alipay label. Any other value
        // shows the WeChat Pay label.
        if (payupe.equals(Constant.PAYALIPAY)) {
            tv_paystatus.setText("支付宝支付");
        } else {
            tv_paystatus.setText("微信支付");
        }
        tv_no.setText(payNo);
        // The amount is shown as received, with a yuan sign in front, so "12.50" is displayed as
        // "￥12.50".
        tv_money.setText("￥" + payMoney);


    }

    @Override
    public void initData() {

    }

    @Event({R.id.txt_left,
            R.id.txt_right,
            R.id.tv_show_order,
            R.id.tv_edit})
    private void event(View v){
        switch (v.getId()){
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                finish();
                break;
            // The current screen finishes after launching the order list, so pressing back from
            // the orders does not return here.
            case R.id.tv_show_order:  //直接跳转到我的订单，
                UIHelper.startActivity(mContext, OrderMyActivity.class);
                finish();
                break;

            case R.id.tv_edit: { //关闭当前页面
                finish();
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void sendReq(String tag) {

    }

    @ViewInject(R.id.tv_paystatus)
    TextView tv_paystatus;  //支付方式

    @ViewInject(R.id.tv_no)
    TextView tv_no;  //缴费单号

    @ViewInject(R.id.tv_money)
    TextView tv_money;  //缴费金额

    @ViewInject(R.id.tv_show_order)
    TextView tv_show_order;  //查看订单

    @ViewInject(R.id.tv_edit)
    TextView tv_edit;

    String usermy = "";

}
