/*
 * Shows the benefits of a card: its face (balance or uses, dates or term, names), discounts,
 * gifts, points rules and opening commission. initData reads the launch extras and either fetches
 * the card with sendReq or binds a CardDetail passed in directly. A successful response is stored
 * in cardDetails and posted to mHandler with message code 123456789, and handleMessage turns that
 * code into a bindValue call. bindValue resets its text accumulators, fills the card face, then
 * builds each benefit section and hides its container when the text is empty. The title buttons
 * open card editing or customer archiving with the fetched card, and an edit result of 10002
 * fetches it again.
 */
package com.draletro.cn.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.cardticket.CardTicketAddEditActivity;
import com.draletro.cn.activity.worktable.cardticket.CardTicketSetMealAddEditActivity;
import com.draletro.cn.activity.worktable.opencard.OCCustomerArchiveActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.bean.params.GiveRules;
import com.draletro.cn.bean.params.ParamTC;
import com.draletro.cn.bean.params.PayRules;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.GradientColorTextView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class CardRightActivity extends BaseActivity {
    /**
     * Fields marked ViewInject are not set by the ButterKnife binder, which assigns only the
     * BindView fields below.
     */
    @ViewInject(R.id.iv_sell_logo)
    CircleImgView iv_sell_logo;
    @ViewInject(R.id.tv_card_name)
    TextView tv_card_name;
    @ViewInject(R.id.tv_time)
    TextView tv_time;

    @ViewInject(R.id.tv_sellername)
    TextView tv_sellername;
    @ViewInject(R.id.tv_num)
    GradientColorTextView tv_num;
    @ViewInject(R.id.tv_type)
    GradientColorTextView tv_type;
    @ViewInject(R.id.tv_sy)
    TextView tv_sy;

    @ViewInject(R.id.tv_tckqy)
    TextView tv_tckqy;
    @ViewInject(R.id.tv_fjfl)
    TextView tv_fjfl;

    @ViewInject(R.id.tv_card_type)
    TextView tv_card_type;

    @ViewInject(R.id.tv_transact)
    TextView tv_transact;

    @BindView(R.id.tv_kqy)
    TextView tv_kqy;//可以享受的优惠
    @BindView(R.id.ll_kqy)
    LinearLayout ll_kqy;
    @BindView(R.id.tv_give)
    TextView tv_give;//赠送内容
    @BindView(R.id.ll_give)
    LinearLayout ll_give;
    @BindView(R.id.tv_point)
    TextView tv_point;//积分规则
    @BindView(R.id.ll_point)
    LinearLayout ll_point;
    @BindView(R.id.tv_tc)
    TextView tv_tc;//提成内容
    @BindView(R.id.ll_tc)
    LinearLayout ll_tc;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tl_bg)
    RelativeLayout tl_bg;

    /**
     * An empty or "0" value selects the owned-card branch of bindValue. It is set from extra
     * "data" only in the OPENCARD and CARDDETAIL flows.
     */
    String card_id = "";
    CardDetail cardDetail = null;
    /**
     * Collects the gift items during one bindValue call. It is cleared at the start of each call,
     * so a refetch does not append to old text.
     */
    StringBuilder sbGive = new StringBuilder();
    String give = ""; // 赠送的内容，包括金额，积分
    String discount = ""; // 可以享受的优惠
    String project_discount = ""; // 可以享受项目优惠
    String goods_discount = ""; // 可以享受商品优惠
    String point_valid = ""; // 积分有效期
    String opencard_tc = ""; // 开卡提成内容
    String term = ""; // 有效期内容
    String pay = ""; // 积分使用规则
    String form = ""; // 开卡流程详情、卡券详情或我的卡

    /**
     * Holds the last parsed server response. It stays null in the MY flow, so the edit and
     * transact clicks do nothing there.
     */
    ReceivedData.CardDetailData cardDetails = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_card_right_detail);
    }

    @Override
    public void initView() {

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setTextSize(17);
        txtRight.setText("\ue68b");
        txtTitle.setText("权益说明");
        // Hidden by default; initData shows it only in the CARDDETAIL flow.
        txtRight.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        // Extra "data1" picks the flow. A value matching none of the three constants leaves the
        // screen unbound.
        Bundle bundle = getIntent().getExtras();
        form = bundle.getString("data1", "");

        if (Constant.OPENCARD.equals(form)) {
            card_id = bundle.getString("data", "");
            // The card is rendered later, when the response arrives, not in this call.
            sendReq("Card.sellerDetail");
            tv_transact.setVisibility(View.VISIBLE);
            txtRight.setVisibility(View.GONE);

        } else if (Constant.CARDDETAIL.equals(form)) {
            card_id = bundle.getString("data", "");
            sendReq("Card.sellerDetail");
            tv_transact.setVisibility(View.GONE);
            txtRight.setVisibility(View.VISIBLE);

        } else if (Constant.MY.equals(form)) {
            txtRight.setVisibility(View.GONE);
            // The card arrives serialized in extra "data". card_id stays empty, so bindValue takes
            // the owned-card branch and no request is sent.
            cardDetail = (CardDetail) getIntent().getSerializableExtra("data");
            bindValue(cardDetail);
        }
    }

    @SuppressWarnings("unused")
    private void bindValue(CardDetail data) {
        Gson gson = new Gson();
        CardDetail cardDetail = data;
        // 重新加载时清空之前的赠送内容
        sbGive.setLength(0);
        // These partial strings are assigned only under conditions below, so they must start
        // empty. discount, give and pay are always reassigned later and need no reset.
        project_discount = "";
        goods_discount = "";
        term = "";
        point_valid = "";
        // Type "3" switches the label and the transact button text to the set-meal card. Every
        // other type is treated as a member card.
        if ("3".equals(data.type)) {
            tv_tckqy.setVisibility(View.VISIBLE);
            tv_fjfl.setVisibility(View.GONE);
            tv_transact.setText("办理套餐卡");
        } else {
            tv_tckqy.setVisibility(View.GONE);
            tv_fjfl.setVisibility(View.VISIBLE);
            tv_transact.setText("办理会员卡");
        }

        if (TextUtils.isEmpty(card_id) || "0".equals(card_id)) {
            // card_type "1" shows the money balance. Other types show remaining uses, and counts
            // above 10000 show the unlimited label; for example, mod_tote 20000 shows that label
            // while 12 shows "12".
            if ("1".equals(data.card_type)) {
                tv_num.setText(cardDetail.balance);
                tv_type.setText("元");
                tv_sy.setText("剩余余额");
            } else {
                tv_num.setText(cardDetail.mod_tote > 10000 ? "无限" : cardDetail.mod_tote + "");
                tv_type.setText("次");
                tv_sy.setText("剩余次数");
            }

            // Both timestamps need at least ten characters, or substring throws. Only the leading
            // ten characters of each are kept.
            String time = "使用日期: " + cardDetail.create_at.substring(0, 10) + "至"
                    + cardDetail.valid_time.substring(0, 10);
            tv_time.setText(time);

            tv_card_name.setText(cardDetail.card_name);
            tv_sellername.setText(cardDetail.true_name);
            // 字体加载
            tv_card_name.setTypeface(StringUtils.getFontByCardTop(mContext));
            tv_num.setTextColorByCardType(cardDetail.card_type);
            tv_num.setTypeface(StringUtils.getFontByCardCenter(mContext));
            tv_type.setTextColorByCardType(cardDetail.card_type);
            tv_type.setTypeface(StringUtils.getFontByCardCenter(mContext));

            // 卡背景颜色
            if (cardDetail.card_type.equals("3")) {
                tv_card_name.setSelected(false);
                tv_time.setSelected(false);
                tv_sellername.setSelected(false);
                tv_sy.setSelected(false);
                tl_bg.setBackgroundResource(R.mipmap.img_bg_card_setmeal);
            } else {
                tv_card_name.setSelected(true);
                tv_time.setSelected(true);
                tv_sellername.setSelected(true);
                tv_sy.setSelected(true);
                tl_bg.setBackgroundResource(R.mipmap.img_bg_card_vip);
            }

            UIUtils.loadImg(mContext, cardDetail.shop_logo, iv_sell_logo,
                    true);
            UIUtils.loadImg(mContext, cardDetail.logo, iv_sell_logo, true);
            List<CardDetail.Give> give_list = cardDetail.give_list;
            if (give_list != null && give_list.size() > 0) {
                for (CardDetail.Give give2 : give_list) {

                    // A positive give_nums marks every gift unlimited, and the shared total is
                    // stated once at the end of the gift text. Otherwise each gift shows its own
                    // count; for example, goods A with num 2 appends "Ax2、".
                    if (cardDetail.give_nums > 0) {
                        sbGive.append(give2.goods_name)
                                .append("无限次、");
                    } else {
                        sbGive.append(give2.goods_name)
                                .append("x" + give2.num + "、");
                    }
                }
            }

            // "1" to "3" and "12", "24", "36" each give one, two or three years, so "1" and "12"
            // produce the same text. Unknown values leave point_valid empty.
            if (!TextUtils.isEmpty(cardDetail.point_valid)
                    && !"0".equals(cardDetail.point_valid)) {
                switch (cardDetail.point_valid) {
                    case "1":
                        point_valid = "积分有效期1年";
                        break;
                    case "2":
                        point_valid = "积分有效期2年";
                        break;
                    case "3":
                        point_valid = "积分有效期3年";
                        break;
                    case "12":
                        point_valid = "积分有效期1年";
                        break;
                    case "24":
                        point_valid = "积分有效期2年";
                        break;
                    case "36":
                        point_valid = "积分有效期3年";
                        break;
                    default:
                        break;
                }
            }

        } else {
            // Catalogue branch. Here data.type, not card_type, decides the stored-value label.
            tv_card_type.setVisibility(View.VISIBLE);
            tv_num.setText(data.sell_price);
            tv_type.setText("售价");
            tv_sy.setText("库存" + data.store_nums + "张");
            tv_card_name.setText(data.name);
            UIUtils.loadImg(mContext, data.shop_logo, iv_sell_logo, true);
            if ("1".equals(data.type)) {
                tv_card_type.setText("储值卡");
            } else {
                tv_card_type.setText("非储值卡");
            }

            // 卡背景颜色
            if (data.type.equals("3")) {
                tv_card_name.setSelected(false);
                tv_time.setSelected(false);
                tv_sellername.setSelected(false);
                tv_sy.setSelected(false);
                tl_bg.setBackgroundResource(R.mipmap.img_bg_card_setmeal);
            } else {
                tv_card_name.setSelected(true);
                tv_time.setSelected(true);
                tv_sellername.setSelected(true);
                tv_sy.setSelected(true);
                tl_bg.setBackgroundResource(R.mipmap.img_bg_card_vip);
            }

            // term counts months, and 12, 24 and 36 are shown as years; for example, "6" gives six
            // months. Unknown values leave term empty, so tv_time is blank.
            String termType = data.term;
            if (!TextUtils.isEmpty(termType) && !"0".equals(termType)) {
                switch (termType) {
                    case "1":
                        term = "有效期1个月";
                        break;
                    case "3":
                        term = "有效期3个月";
                        break;
                    case "6":
                        term = "有效期6个月";
                        break;
                    case "12":
                        term = "有效期1年";
                        break;
                    case "24":
                        term = "有效期2年";
                        break;
                    case "36":
                        term = "有效期3年";
                        break;
                    default:
                        break;
                }
            }

            // Only "1" to "3" are recognised in this branch, each read as years.
            String pointType = data.points_expir_rules;
            if (!TextUtils.isEmpty(pointType) && !"0".equals(pointType)) {
                switch (pointType) {
                    case "1":
                        point_valid = "积分有效期1年";
                        break;
                    case "2":
                        point_valid = "积分有效期2年";
                        break;
                    case "3":
                        point_valid = "积分有效期3年";
                        break;
                    default:
                        break;
                }
            }

            // In this branch tv_time shows the validity term instead of usage dates.
            tv_time.setText(term);

            // Gifts come from gift_list here, not give_list. cardDetail is the same object as
            // data.
            List<CardDetail.Give> give_list = cardDetail.gift_list;
            if (give_list != null && give_list.size() > 0) {
                for (CardDetail.Give give2 : give_list) {

                    if (cardDetail.give_nums > 0) {
                        sbGive.append(give2.goods_name)
                                .append("、");
                    } else {
                        // num must parse as an integer or Integer.valueOf throws
                        // NumberFormatException. Values above 10000 are shown as unlimited.
                        if (Integer.valueOf(give2.num) > 10000) {
                            sbGive.append(give2.goods_name)
                                    .append(" 无限次、");
                        } else {
                            sbGive.append(give2.goods_name)
                                    .append("x" + give2.num + "、");
                        }
                    }
                }
            }

            // bonus is JSON with a type and an array of per-level values: type 1 means percentages
            // and any other type means yuan. For type 1 with values [10, 5] the text is
            // "一级提成10%\n二级提成5%\n". numType supplies labels for five levels.
            ParamTC paramTC = gson.fromJson(data.bonus, ParamTC.class);
            int[] value_1 = paramTC.getValue();
            String[] numType = {"一", "二", "三", "四", "五"};
            StringBuilder value = new StringBuilder();
            if (value_1.length > 0) {
                for (int i = 0; i < value_1.length; i++) {
                    if (1 == paramTC.getType()) {
                        value.append(numType[i] + "级提成");
                        value.append(value_1[i] + "%\n");
                    } else {
                        value.append(numType[i] + "级提成");
                        value.append(value_1[i] + "元\n");
                    }
                }
            }

            opencard_tc = value.toString();
            // An empty value array gives empty text, and the commission section is hidden.
            if (TextUtils.isEmpty(opencard_tc)) {
                ll_tc.setVisibility(View.GONE);
            } else {
                ll_tc.setVisibility(View.VISIBLE);
                tv_tc.setText(opencard_tc);
            }
        }

        // An empty value, "0.0" or "0.00" means no discount. For example, project "8.5" with goods
        // "0.00" yields only the project line.
        if (TextUtils.isEmpty(cardDetail.project_discount)
                || "0.00".equals(cardDetail.project_discount)
                || "0.0".equals(cardDetail.project_discount)) {
        } else {
            project_discount = "可以享受门店所有项目"
                    + cardDetail.project_discount + "折\n";
        }
        if (TextUtils.isEmpty(cardDetail.goods_discount)
                || "0.00".equals(cardDetail.goods_discount)
                || "0.0".equals(cardDetail.goods_discount)) {
        } else {
            goods_discount = "可以享受门店所有商品"
                    + cardDetail.goods_discount + "折";
        }
        // The project text ends in a newline, so when both discounts exist they appear on separate
        // lines.
        discount = project_discount + goods_discount;
        if (TextUtils.isEmpty(discount)) {
            ll_kqy.setVisibility(View.GONE);
        } else {
            ll_kqy.setVisibility(View.VISIBLE);
        }
        tv_kqy.setText(discount);

        String bStr = "";
        String bStr_1 = "";
        // 赠送权益
        if (!TextUtils.isEmpty(cardDetail.give_amount)
                && !"0.00".equals(cardDetail.give_amount)
                && !"0.0".equals(cardDetail.give_amount)
                && !"0".equals(cardDetail.give_amount)) {
            bStr = "赠送金额" + cardDetail.give_amount + "元\n";
        }
        if (!TextUtils.isEmpty(cardDetail.give_points)
                && !"0.00".equals(cardDetail.give_points)
                && !"0.0".equals(cardDetail.give_points)
                && !"0".equals(cardDetail.give_points)) {
            bStr_1 = "赠送积分" + cardDetail.give_points + "分";
        }

        // Removes the trailing "、" left by the loops; for example, "Ax2、Bx3、" becomes "Ax2、Bx3".
        // Text containing an unlimited item gets the included-items prefix, and a positive
        // give_nums appends the line giving the total number of picks.
        if (!TextUtils.isEmpty(sbGive.toString())) {
            String bs = sbGive.toString();
            String gifts = bs.substring(0, bs.length() - 1);
            if (gifts.contains("无限")) {
                gifts = "包含项目：" + gifts;
            }
            if (cardDetail.give_nums > 0) {
                give = bStr + gifts + "\n" + bStr_1 + "以上项目任选，总计"
                        + cardDetail.give_nums + "次";
            } else {
                give = bStr + gifts + "\n" + bStr_1;
            }
        } else {
            // sbGive is empty here, so give is just the amount text followed by the points text.
            give = bStr + sbGive.toString() + bStr_1;
        }

        if (TextUtils.isEmpty(give)) {
            ll_give.setVisibility(View.GONE);
        } else {
            ll_give.setVisibility(View.VISIBLE);
        }
        tv_give.setText(give);

        // Gson returns null for null JSON, so the null check also covers cards without earning
        // rules. A yuan value that is empty, "0" or "0.00" leaves out the earning text.
        GiveRules giveRules = gson.fromJson(cardDetail.points_give_rules,
                GiveRules.class);
        String give_point = "";
        if (giveRules != null && !TextUtils.isEmpty(giveRules.getYuan())
                && !"0.00".equals(giveRules.getYuan())
                && !"0".equals(giveRules.getYuan())) {
            give_point = "消费每满" + giveRules.getYuan() + "元，可赠送"
                    + giveRules.getPoints() + "分\n" + "单笔订单赠送上线"
                    + giveRules.getLimit() + "分\n";
        }

        // The same null and zero checks apply, keyed on the spend threshold getFull.
        PayRules payRules = gson.fromJson(cardDetail.points_pay_rules,
                PayRules.class);
        String pay_point = "";
        if (payRules != null && !TextUtils.isEmpty(payRules.getFull())
                && !"0.00".equals(payRules.getFull())
                && !"0".equals(payRules.getFull())) {
            pay_point = "订单金额满" + payRules.getFull() + "元 可使用\n"
                    + "单笔订单积分抵扣上限" + payRules.getLimit() + "分\n"
                    + "每使用" + payRules.getPoints() + "分 可抵扣"
                    + payRules.getYuan() + "元\n";
        }
        // point_valid is set only in the branch switches, so the points section can hold validity
        // alone when no rule text was built.
        pay = give_point + pay_point + point_valid;

        if (TextUtils.isEmpty(pay)) {
            ll_point.setVisibility(View.GONE);
        } else {
            ll_point.setVisibility(View.VISIBLE);
            tv_point.setText(pay);
        }
    }

    @Override
    public void sendReq(final String url) {

        Map map = null;
        if (url.equals("Card.sellerDetail")) {
            map = UrlUtils.cardDetails(card_id);
        }

        myHttpUtils.initHeader(url, false);
        myHttpUtils.xutilsPost(url, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }

            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                cardDetails = gson.fromJson(result, ReceivedData.CardDetailData.class);

                // The parsed response is not bound here. It is handed to mHandler, and the message
                // code must match the one handleMessage checks.
                if (cardDetails.status.equals("success")) {
                    Message message = new Message();
                    message.what = 123456789;
                    mHandler.sendMessage(message);
                } else {
                    ToastUtil.show(mContext, cardDetails.error);
                }

            }
        }, true);

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            // cardDetails is the field that onSuccess set just before sending the message.
            CardDetail data = cardDetails.data;
            bindValue(data);
        }

        return true;
    }

    @Override
    @SuppressWarnings("unused")
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_transact})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;

            case R.id.txt_right:
                // data is null when no response has arrived, as in the MY flow, and then the click
                // does nothing. Type "1" opens the stored-value editor, and any other type opens
                // the set-meal editor, both with request code 10001.
                CardDetail data = cardDetails != null ? cardDetails.data : null;
                if (data != null) {
                    if ("1".equals(data.type)) {
                        // 储值卡
                        UIHelper.startActivity(this, 10001, CardTicketAddEditActivity.class, data);
                    } else {
                        UIHelper.startActivity(this, 10001, CardTicketSetMealAddEditActivity.class, data);
                    }
                }
                break;
            case R.id.tv_transact:
                // Needs a fetched card. The button is made visible only in the OPENCARD flow.
                if (cardDetails != null && cardDetails.data != null) {
                    UIHelper.startActivity(mContext, OCCustomerArchiveActivity.class, cardDetails.data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any started activity returning 10002 triggers a
        // refetch with the current card_id.
        if (resultCode == 10002) {
            // 更新card
            sendReq("Card.sellerDetail");
        }
    }
}
