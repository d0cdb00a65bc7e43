/*
 * Collects a new membership card's name, type, balance, discounts, validity date and gifted items
 * for one customer, then posts them as a "Card.record" request. Clicks go through onEvent: the
 * mode toggles set type ("1" recharge card, "3" count card) and give_sums ("0" single-item gifts,
 * "1" gift-to-all). The item picker screens send back a list handled in onActivityResult, which
 * refills the adapter and rebuilds give_project. Saving validates the fields, turns give_project
 * into the gift JSON and shows a confirm popup whose continue calls sendReq. On success the card
 * list screen opens and this one finishes.
 */
package com.draletro.cn.activity.worktable.enter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.AndroidBug5497Workaround;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardAllActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.bean.CustomerInfo;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.params.GiveRules;
import com.draletro.cn.bean.params.PayRules;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.KeyBoardUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class EnterCardTicketAddActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.et_card_name)
    EditText et_card_name;
    @ViewInject(R.id.rv_give_sums)
    RelativeLayout rv_give_sums;
    @ViewInject(R.id.tv_endtime)
    TextView tv_endtime;
    @ViewInject(R.id.tv_one)
    TextView tv_one;
    @ViewInject(R.id.tv_more)
    TextView tv_more;
    @ViewInject(R.id.tv_vip)
    TextView tv_vip;
    @ViewInject(R.id.tv_setmeal)
    TextView tv_setmeal;
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    @ViewInject(R.id.nrv_pro)
    NestedRecyclerView nrv_pro;
    @ViewInject(R.id.et_zk)
    EditText et_zk;
    @ViewInject(R.id.et_zk_shop)
    EditText et_zk_shop;
    @ViewInject(R.id.ll_zk)
    LinearLayout ll_zk;
    @ViewInject(R.id.et_zs_sum)
    EditText et_zs_sum;


    /**
     * Static, so the reference outlives the instance until onDestroy sets it back to null.
     */
    public static BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    private List<HomeServiceGoods.Goods> PtList = new ArrayList<>();
    private List<HomeServiceGoods.Goods> selPList = new ArrayList<>();
    /**
     * Maps each gifted goods id to its count, both as strings; it is serialized into gift on save.
     */
    private Map<String, String> give_project = new HashMap<>();
    private Map<String, String> give_goods = new HashMap<>();

    /**
     * Overwritten in initView with the logged-in seller id from UserData.
     */
    private String seller_id = "11";
    /**
     * "0" marks single-item gift mode and "1" gift-to-all mode; on save it is replaced by the
     * total typed into et_zs_sum.
     */
    private String give_sums = "1";

    public CustomerInfo vipBean;
    private CardDetail cd = null;
    private String id = "";
    private GiveRules giveRules;
    private PayRules payRules;
    private String value;
    @ViewInject(R.id.rl_mz)
    RelativeLayout rl_mz;
    @ViewInject(R.id.et_card_money)
    EditText et_card_money;


    /**
     * These request fields are filled at save time, except valid_date, which only the date picker
     * sets, and type, which only the mode toggles set.
     */
    String valid_date = "";
    String name = "";
    String type = "1";
    String balance = "";
    String project_discount = "";
    String goods_discount = "";

    String gift = "";


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cardticket_enter);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");
        txtRight.setTextSize(15);
        txtTitle.setText("录入会员卡");

        seller_id = UserData.getInstance().getSellerid();

        // Per the toast messages, neither the project discount nor the goods discount may be above
        // 10.
        UIUtils.capDiscount(mContext, et_zk, "项目折扣不能大于10");
        UIUtils.capDiscount(mContext, et_zk_shop, "商品折扣不能大于10");

    }

    @Override
    public void initData() {
        // The launching screen must pass a CustomerInfo under "data"; its user id is sent with the
        // request and handed to the card list on success.
        vipBean = (CustomerInfo) getIntent().getExtras().getSerializable("data");
        initProRV();

        // These default selections match the initial type "1" and give_sums "1".
        tv_vip.setSelected(true);
        tv_more.setSelected(true);
    }


    @Override
    public void sendReq(final String flag) {
        Map<String, String> map = null;
        if (flag.equals("Card.record")) { // 添加会员卡套餐
            UserData userData = UserData.getInstance();
            map = UrlUtils.Cardrecord(userData.getStaffid(), vipBean.getUser_id(), name, valid_date, type, balance, project_discount, goods_discount, give_sums, gift);
            // The header is set up for this flag before the post that follows.
            myHttpUtils.initHeader(flag, false);
        }

        myHttpUtils.xutilsPost(flag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String flags, String result) {
                txtRight.setEnabled(true);
                Gson gson = new Gson();
                if (flag.equals("Card.record")) {//添加会员卡套餐
                    Log.e("==result==", result);
                    ReceivedData.pubData bean = gson.fromJson(result, ReceivedData.pubData.class);
                    // On success the card list opens for this customer and the screen closes;
                    // otherwise the server's error text is shown.
                    if (StatusUtils.Success(bean.status)) {
                        UIHelper.startActivity(mContext, CardAllActivity.class, vipBean.getUser_id());
                        finish();

                    } else {
                        ToastUtil.show(mContext, bean.error);
                    }
                }
            }

            @Override
            public void onError(String flags, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    private void initProRV() {
        nrv_pro.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_pro.setNestedScrollingEnabled(false);
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, PtList, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final HomeServiceGoods.Goods item, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, item.getGoods_name());
                holder.setText(R.id.tv_price, "￥" + item.getSell_price());

                // Counts are shown only in single-item mode: a num of 0 or above 10000 shows as
                // unlimited ("无限次"), so 3 shows "x3" and 20000 shows unlimited.
                if ("0".equals(give_sums)) {

                    if (item.getNum() == 0) {
                        holder.setText(R.id.tv_num, "无限次");
                    } else if (item.getNum() > 10000) {
                        holder.setText(R.id.tv_num, "无限次");
                    } else {
                        holder.setText(R.id.tv_num, "x" + item.getNum());
                    }
                }
                holder.getView(R.id.rl_del).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is dropped from both the shown list and give_project by its
                        // goods id, so the gift JSON matches what is on screen.
                        PtList.remove(position);
                        give_project.remove("" + item.getGoods_id());
                        notifyDataSetChanged();
                    }
                });
            }
        };
        nrv_pro.setAdapter(adapter);
    }

    @Event({R.id.txt_left, R.id.txt_right, R.id.tv_selpro, R.id.ll_vip, R.id.ll_one, R.id.ll_more, R.id.tv_endtime, R.id.ll_setmeal, R.id.tv_selpro1, R.id.right_money})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right: //保存
                name = et_card_name.getText().toString().trim();
                balance = et_card_money.getText().toString().trim();
                // The discount texts are taken untrimmed, unlike the other fields.
                project_discount = et_zk.getText().toString();
                goods_discount = et_zk_shop.getText().toString();
                give_sums = et_zs_sum.getText().toString().trim();

                // Checks run in order: name; balance, for recharge cards only; validity date; and,
                // in gift-to-all mode, a non-empty total other than "0".
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(mContext, "会员卡名称不能为空");
                    return;
                }
                if ("1".equals(type)) {
                    if (TextUtils.isEmpty(balance)) {
                        ToastUtil.show(mContext, "请输入卡的余额");
                        return;
                    }
                }
                if (TextUtils.isEmpty(valid_date)) {
                    ToastUtil.show(mContext, "请选择使用期限");
                    return;
                }
                // give_sums now holds the typed total, so the "give to all" mode is read from
                // ll_more's state.
                if (tv_more.isSelected()) {
                    if (TextUtils.isEmpty(give_sums) || "0".equals(give_sums)) {
                        ToastUtil.show(mContext, "请输入总次数");
                        return;
                    }
                }
                List<HomeServiceGoods.Goods> list = adapter.getList();
                if (list == null || list.size() < 0) {
                    ToastUtil.show(mContext, "请选择赠送项目");
                    return;
                }
                // For example, a give_project holding id 12 with count 3 becomes {"12":"3"}.
                gift = new Gson().toJson(give_project);
                // Nothing is sent until the user confirms in the popup.
                PopUtils.ShowEnter(mContext, ll_show, new PopUtils.PopContinueCallback() {
                    @Override
                    public void onContinue() {
                        sendReq("Card.record");
                    }
                });

                break;
            case R.id.tv_selpro: //项目
                // In single-item mode the picker depends on card type, and gift-to-all mode uses a
                // different picker; every path passes PtList as the current selection.
                if ("0".equals(give_sums)) {
                    if ("1".equals(type)) {
                        JumpUtils.jumpSelPro(this, PtList);
                    } else {
                        JumpUtils.jumpSelProNews(this, PtList);
                    }
                } else {
                    JumpUtils.jumpAddProMore(this, PtList);
                }
                break;
            case R.id.ll_vip:  //充值会员卡
                tv_setmeal.setSelected(false);
                tv_vip.setSelected(true);
                rl_mz.setVisibility(View.VISIBLE);
                ll_zk.setVisibility(View.VISIBLE);

                // A recharge card shows the balance and discount rows.
                type = "1";
                break;
            case R.id.ll_setmeal: //次卡模式
                tv_setmeal.setSelected(true);
                tv_vip.setSelected(false);
                rl_mz.setVisibility(View.GONE);
                // A count card clears the balance and hides that row; since type becomes "3", save
                // skips the balance check.
                et_card_money.setText("");
                ll_zk.setVisibility(View.GONE);
                type = "3";

                break;
            case R.id.tv_endtime:  //使用期限
                KeyBoardUtils.closeKeybord(view, mContext);
                PopUtils.showTimeEndSel(mContext, new PopUtils.PopLtSelCallback() {
                    @Override
                    public void onStr(String time) {
                        tv_endtime.setText(time);
                        // valid_date is set only here, so save refuses until a date is picked.
                        valid_date = time;
                    }
                });

                break;
            case R.id.ll_one:  //单项赠送
                tv_more.setSelected(false);
                tv_one.setSelected(true);

                rv_give_sums.setVisibility(View.GONE);
                // Single mode hides the total row and writes "0" into the field, so a later switch
                // to gift-to-all fails the total check until a new total is typed.
                give_sums = "0";
                et_zs_sum.setText("0");
                break;
            case R.id.ll_more:  //全部赠送
                // The "1" is only a mode marker; save replaces it with the typed total.
                give_sums = "1";
                tv_more.setSelected(true);
                tv_one.setSelected(false);
                rv_give_sums.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10002 from the picker screens is handled; any other result is ignored.
        if (resultCode == 10002) {
            if (selPList != null && selPList.size() > 0) {
                selPList.clear();
            }
            // A fresh map means items that were not returned drop out of the gift.
            give_project = new HashMap<>();
            selPList = (List<HomeServiceGoods.Goods>) data.getExtras().getSerializable("selList");
            adapter.clear();
            adapter.addList(selPList);
            // Each item's count is num when non-zero, otherwise maxnum; for example, num 0 with
            // maxnum 5 stores "5".
            for (int i = 0; i < PtList.size(); i++) {
                int num = PtList.get(i).getNum();
                int maxnum = PtList.get(i).getMaxnum();
                if (num != 0) {
                    give_project.put("" + PtList.get(i).getGoods_id(), "" + num);
                } else {
                    give_project.put("" + PtList.get(i).getGoods_id(), "" + maxnum);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static adapter so it no longer holds this screen's list.
        adapter = null;
    }

    @Override
    public void onClick(View view) {
    }

}
