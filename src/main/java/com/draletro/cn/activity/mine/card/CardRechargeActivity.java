/*
 * Shows one stored-value card and lets the user pick a recharge amount and pay it. initData takes
 * the card from the launching Intent and calls sendReq, whose callback parses the server reply
 * into cardDetails and posts a message. handleMessage then passes the reply's data to bindValue,
 * which fills the card face and a grid of recharge options. Selecting an option in the grid writes
 * its sum into amount, which onClick hands to PayUtils. A payment-success notification, or result
 * code 10002, repeats the request so the balance refreshes; the notification listener is added in
 * initView and removed in onDestroy.
 */
package com.draletro.cn.activity.mine.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.help.BaseAdapterHelper;
import com.draletro.cn.adapter.help.QuickAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.bean.recharge.RActivities;
import com.draletro.cn.bean.recharge.RgoView;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.GradientColorTextView;
import com.draletro.cn.baiducity.MyGridView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class CardRechargeActivity extends BaseActivity implements
        NotificationListener {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.tv_num)
    GradientColorTextView tv_num;
    @ViewInject(R.id.rl_show)
    RelativeLayout rl_show;
    @ViewInject(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tl_bg)
    RelativeLayout tl_bg;
    @BindView(R.id.grid_view_1)
    MyGridView gridView1;
    @ViewInject(R.id.iv_sell_logo)
    CircleImgView iv_sell_logo;
    @ViewInject(R.id.tv_sellername)
    TextView tv_sellername;
    @ViewInject(R.id.tv_card_name)
    TextView tv_card_name;
    @ViewInject(R.id.tv_type)
    GradientColorTextView tv_type;
    @ViewInject(R.id.tv_sy)
    TextView tv_sy;
    @ViewInject(R.id.tv_time)
    TextView tv_time;


    /**
     * Built anew on each bindValue call, so every reload replaces the grid's options.
     */
    private QuickAdapter<RActivities> adapter1;
    String card_id = "";
    CardDetail cardDetail = null;

    String logo = "";
    /**
     * Last parsed reply, shared between the request callback that writes it and handleMessage that
     * binds its data.
     */
    ReceivedData.RgoViewData cardDetails = null;
    /**
     * Chosen recharge sum as text, where "0" means nothing is selected and the pay button refuses
     * to proceed. bindValue resets it to "0" before the grid re-renders and may set it again.
     */
    String amount="0";
    String payment_id="";
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge_card);

    }

    @Override
    public void initView() {
        // Registered here and removed in onDestroy; while registered, PAYSUCCESS notifications
        // reach onNotification.
        NotificationCenter.defaultCenter.addListener(NotificationKey.PAYSUCCESS, this);
        txtTitle.setText("充值");
        txtLeft.setTypeface(StringUtils.getFont(mContext));

        txtRight.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        // Expects a serializable CardDetail under the extra key "data"; its card_id keys every
        // goView request and its logo is the image bindValue loads.
        cardDetail = (CardDetail) getIntent().getSerializableExtra("data");
        logo = cardDetail.logo;
        card_id = cardDetail.card_id;

        sendReq("Recharge.goView");
    }

    /**
     * Inside this method cardDetail names the RgoView parameter, not the CardDetail field of the
     * same name, and that includes the adapter below.
     */
    private void bindValue(RgoView cardDetail) {
        Gson gson = new Gson();

        if (cardDetail == null) {
            return;
        }
        // Shows the validity range only when both dates exist; each date is cut to its first ten
        // characters, so both must be at least that long.
        if (!TextUtils.isEmpty(cardDetail.create_at) &&
                !TextUtils.isEmpty(cardDetail
                        .valid_time)) {
            String time = "使用日期: " + cardDetail.create_at.substring
                    (0, 10) + "至" + cardDetail
                    .valid_time
                    .substring
                            (0, 10);

            tv_time.setText(time);
        }

        tv_card_name.setText(cardDetail.card_name);
        tv_sellername.setText(cardDetail.true_name);
        tv_card_name.setTypeface(StringUtils.getFontByCardTop(mContext));
        tv_num.setTextColorByCardType(cardDetail.card_type);
        tv_num.setTypeface(StringUtils.getFontByCardCenter(mContext));
        tv_type.setTextColorByCardType(cardDetail.card_type);
        tv_type.setTypeface(StringUtils.getFontByCardCenter
                (mContext));


        // Type "3" gets the set-meal background and unselected text; any other type gets the VIP
        // background and selected text.
        if (cardDetail.card_type.equals("3")) {
            tv_card_name.setSelected(false);
            tv_time.setSelected(false);
            tv_sellername.setSelected(false);
            tv_sy.setSelected(false);
            tl_bg.setBackgroundResource(R.mipmap
                    .img_bg_card_setmeal);
        } else {
            tv_card_name.setSelected(true);
            tv_time.setSelected(true);
            tv_sellername.setSelected(true);
            tv_sy.setSelected(true);
            tl_bg.setBackgroundResource(R.mipmap
                    .img_bg_card_vip);
        }
        UIUtils.loadImg(mContext, logo, iv_sell_logo, true);

        // Only type "1" shows a balance figure; other types leave tv_num, tv_type and tv_sy as
        // they were.
        if ("1".equals(cardDetail.card_type)) {
            tv_num.setText(cardDetail
                    .balance);
            tv_type.setText("元");
            tv_sy.setText("剩余余额");
        }
        // Resets the shown total and amount so that after a reload no sum is chosen, unless an
        // item in the new list is already marked selected.
        tv_money.setText("¥0");
        amount="0";

        adapter1 = new QuickAdapter<RActivities>(mContext,
                R.layout.item_choose_recharge, cardDetail
                .recharge_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, final
            RActivities item) {
                LinearLayout ll_item = helper.getView(R.id.ll_item);
                WindowManager wm = (WindowManager)
                        mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                ViewGroup.LayoutParams
                        layoutParams = ll_item.getLayoutParams();
                // Sizes each cell to a third of the screen width minus 50dp, with a height of four
                // fifths of that width. For example, a 1080px screen with dp2px(50) = 150 gives
                // (1080-150)/3 = 310 wide and 310/5*4 = 248 high, since the integer division runs
                // before the multiply.
                int lpwidth = (width - ABPixelUtil.dp2px
                        (50))/3;
                int lpheight = lpwidth / 5 * 4;
                layoutParams.width = lpwidth;
                layoutParams.height = lpheight;
                ll_item.setLayoutParams(layoutParams);


                final int position = helper.getPosition();

                TextView txt_recharge = helper.getView(R.id.txt_recharge);
                TextView txt_give = helper.getView(R.id.txt_give);
                if (!TextUtils.isEmpty(item.give_amount) &&
                        !"0".equals(item
                                .give_amount)) {
                    txt_give.setVisibility(View.VISIBLE);
                } else {
                    txt_give.setVisibility(View.GONE);
                }
                // Rendering the selected item is what sets amount and the shown total, so the
                // chosen sum only updates after notifyDataSetChanged re-renders the grid.
                if (item.isIsselect()) {
                    txt_recharge.setText("充 " + item.amount);
                    txt_recharge.setTextColor(getResources()
                            .getColor(R.color.white));
                    txt_give.setText("送 " + item.give_amount);
                    txt_give.setTextColor(getResources().getColor(R.color
                            .white));
                    tv_money.setText("¥"+item.amount);
                    amount=item.amount;
                } else {
                    // Unselected rows format their amounts through HTML string resources rather
                    // than plain text.
                    txt_recharge.setText(Html.fromHtml(String.format(getResources
                            ().getString
                            (R.string
                                    .tv_recharge_num), item.amount)));
                    txt_give.setText(Html.fromHtml(String.format(getResources()
                            .getString(R.string
                                    .tv_give_num), item
                            .give_amount)));
                }


                // The row background follows the same isIsselect flag, giving the selected row the
                // highlighted border drawable.
                helper.setBackgroundRes(R.id.ll_item,
                        cardDetail.recharge_list.get
                                (position).isIsselect() ? R
                                .drawable.bg_border_ff5_10 :
                                R.drawable.bg_border_k_fd4);


                // The listener captures this row's position; clicking the row marks that item
                // selected and all others unselected, then re-renders so that convert updates
                // amount.
                helper.setOnClickListener(R.id.ll_item, new View
                        .OnClickListener
                        () {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < cardDetail.recharge_list.size();
                             i++) {
                            if (position == i) {
                                cardDetail.recharge_list.get(position)
                                        .setIsselect
                                                (true);
                            } else {
                                cardDetail.recharge_list.get(i).setIsselect
                                        (false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });

            }

        };
        gridView1.setAdapter(adapter1);
    }

    @Override
    public void sendReq(String mes) {

        // Only Recharge.goView builds parameters; any other message is posted with a null map.
        Map map = null;

        if ((mes).equals("Recharge.goView")) {
            map = UrlUtils.cardDetails(card_id);
        }
        myHttpUtils.initHeader(mes, false);
        myHttpUtils.xutilsPost(mes, map, new MyHttpUtils
                .MyHttpCallBack() {

            @Override
            public void onSuccess(String url, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                cardDetails = gson.fromJson(result,
                        ReceivedData.RgoViewData
                                .class);
                // On success, binding is deferred through mHandler with the message code
                // 123456789, which handleMessage matches. Otherwise the server's error text is
                // toasted and the screen keeps its old values.
                if (cardDetails.status.equals("success")) {

                    //创建消息
                    Message msg = new Message();
                    //消息类型
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, cardDetails.error);

                }


            }

            @Override
            public void onError(String url, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);

    }


    @Override
    public boolean handleMessage(Message msg) {
        // Any other message code is ignored but still reported as handled.
        if (msg.what == 123456789) {
            bindValue(cardDetails.data);
        }
        return true;
    }

    @Override
    public boolean onNotification(Notification notification) {
        int type = notification.arg1;
        if (NotificationKey.PAYSUCCESS.equals(notification.key)) {
            // Types 3 and 200 both count as success and reload the card; types 4 and 5 only show a
            // toast, and other types do nothing.
            switch (type) {
                case 3://充值已经成功
                    Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT)
                            .show();
                    sendReq("Recharge.goView");
                    break;
                case 4:// 退出支付
                    Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 5://充值失败
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 200:
                    Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT)
                            .show();
                    sendReq("Recharge.goView");
                    break;
            }
        }

        return true;
    }

    @Override
    @OnClick({R.id.txt_left, R.id.tv_pay})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_pay:
                // Blocks payment until a grid item has moved amount away from "0".
                if ("0".equals(amount)) {
                    ToastUtil.show(mContext,"请选择充值金额");
                    return;
                }

                // PayUtils runs the payment flow with rl_show and this activity; its callback
                // stores a payment id into payment_id.
                PayUtils.sendReqRecharge("getPayment", card_id, amount,
                        rl_show, this, new PayUtils.CancelCallBack() {
                            @Override
                            public void status(String p_id) {
                           payment_id=p_id;
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 10002 triggers the same reload as a successful payment notification.
        if (resultCode == 10002) {
            sendReq("Recharge.goView");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in initView so that notifications stop reaching a
        // destroyed activity.
        NotificationCenter.defaultCenter.removeListener(this);
    }
}
