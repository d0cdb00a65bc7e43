/*
 * Shows one member card's details. onResume reads the card id from the launching intent's "data"
 * extra and posts a Member.cardDetail request. Gson parses the JSON reply, and when its status is
 * "success" bindValue fills the card face, the shop info and the gift list. setAdapter fills the
 * shared list and sizes the RecyclerView to its rows. onClick then opens the consume-code, call,
 * rules and recharge screens, using card_id, phone and cDetail saved from the last reply.
 */
package com.draletro.cn.activity.worktable.cardticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardConsumeActivity;
import com.draletro.cn.activity.mine.CardRightActivity;
import com.draletro.cn.activity.mine.card.CardRechargeActivity;
import com.draletro.cn.activity.order.CardConsumeCodeDetailActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.GradientColorTextView;
import com.draletro.cn.view.RecyclerScrollView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class CardTicketDetailActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @ViewInject(R.id.tv_sellername)
    TextView tv_sellername;
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    @ViewInject(R.id.iv_sell_logo)
    CircleImgView iv_sell_logo;
    @ViewInject(R.id.tv_num)
    GradientColorTextView tv_num;
    @ViewInject(R.id.tv_type)
    GradientColorTextView tv_type;
    @ViewInject(R.id.tl_bg)
    RelativeLayout tl_bg;
    @ViewInject(R.id.tv_sy)
    TextView tv_sy;
    @ViewInject(R.id.tv_card_name)
    TextView tv_card_name;
    @ViewInject(R.id.tv_seller_location)
    TextView tv_seller_location;
    @ViewInject(R.id.tv_card_name)
    TextView tv_cardname;
    @ViewInject(R.id.tv_sellernames)
    TextView tv_sellernames;
    @ViewInject(R.id.tv_cardno)
    TextView tv_cardno;
    @ViewInject(R.id.tv_timekt)
    TextView tv_timekt;

    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * When page is 1, setAdapter clears the list first. This class only ever sets page to 1, so
     * each reply replaces the rows instead of appending to them.
     */
    private int page = 1;
    /**
     * This is the backing list handed to every adapter setAdapter builds. It is created in
     * initView and must exist before the first reply arrives.
     */
    private List<CardDetail.Give> list;
    private BaseRecyclerAdapter<CardDetail.Give> adapter;

    @ViewInject(R.id.rl_detail)
    RelativeLayout rl_detail;
    @ViewInject(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private AlertView alertView;

    @BindView(R.id.sv)
    RecyclerScrollView sv;
    @ViewInject(R.id.tv_recharge)
    TextView tv_recharge;
    private boolean isChoose = false;
    private ReceivedData.CardDetailData cardDewtaildata;

    /**
     * Starts empty and is overwritten from the intent on every onResume, before the request that
     * sends it.
     */
    private String card_id="";
    /**
     * Stays null until a reply has been bound. The adapter's owner check and the rule and recharge
     * taps all read it.
     */
    CardDetail cDetail=null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_card_detail);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("会员卡详情");
        this.sv.scrollBy(0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        // setAdapter calls clear and addAll on this list, so it has to be created before any reply
        // is bound.
        list = new ArrayList<CardDetail.Give>();
    }

    /**
     * A pull-down resets page to 1 and then fetches again. Load-more fetches without changing
     * page.
     */
    private void initRfresh() {
        refreshLayout.setEnableRefresh(true);    //是否启用下拉刷新功能
        refreshLayout.setEnableLoadmore(true);    //是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadmore(false);  //是否紧贴列表底部
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                CardTicketDetailActivity.this.page = 1;
                sendReq("Member.cardDetail");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                sendReq("Member.cardDetail");
            }
        });
    }

    @Override
    public void sendReq(String tag) {
        // Only the Member.cardDetail tag builds parameters, from card_id. Any other tag posts with
        // params left null.
        Map params = null;
        if (tag.equals("Member.cardDetail")) {
            params = UrlUtils.cardDetail(card_id);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String flag, String result) {
                Log.i("==result carddetail==", result);
                Gson gson = new Gson();
                // The reply must carry a status. Anything other than "success" shows the reply's
                // error text and leaves the screen unchanged.
                cardDewtaildata = gson.fromJson(result, ReceivedData.CardDetailData.class);
                if (cardDewtaildata.status.equals("success")) {
                    bindValue(cardDewtaildata.data);
                } else {
                    ToastUtil.show(mContext, cardDewtaildata.error);

                }
            }

            @Override
            public void onError(String flag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                // refreshLayout is checked for null before ending refresh and load-more on
                // failure.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        }, true);
    }

    /**
     * Saved from the last reply for the ll_call tap. It is null until a reply arrives.
     */
    private String phone;
    private void bindValue(CardDetail cardDetail) {
        // cDetail is assigned before setAdapter runs, because the row binder compares the current
        // user with cDetail.user_id.
        cDetail=cardDetail;
        phone=cardDetail.phone;
        setAdapter(cardDetail.give_list);
        tv_sellernames.setText(cardDetail.true_name);
        tv_cardname.setText(cardDetail.card_name);
        tv_cardno.setText("订单编号：" + cardDetail.card_no);
        tv_timekt.setText("下单时间：" + cardDetail.create_at);
        tv_seller_location.setText(cardDetail.address);
        //1=》金额卡
        if ("1".equals(cardDetail.card_type)) {
            tv_num.setText(cardDetail.balance);
            tv_type.setText("元");
            tv_sy.setText("剩余余额");
            // The recharge button shows only when the logged-in user's id equals the card's
            // user_id. getUser_id must not return null here.
            if(UserData.getInstance().getUser_id().equals(cDetail.user_id)){
                tv_recharge.setVisibility(View.VISIBLE);
            }else{
                tv_recharge.setVisibility(View.GONE);
            }
        } else {
            // Counts above 10000 show "无限": for example, 10001 shows "无限" while 10000 shows
            // "10000".
            if (cardDetail.mod_tote > 10000) {
                tv_num.setText("无限");
            } else
                tv_num.setText(cardDetail.mod_tote + "");
            tv_type.setText("次");
            tv_sy.setText("剩余次数");
            tv_recharge.setVisibility(View.GONE);
        }

        UIUtils.loadImg(mContext, cardDetail.logo, iv_sell_logo, true);
        // Takes the first ten characters of create_at and valid_time. Both strings must have at
        // least ten characters, or substring throws StringIndexOutOfBoundsException.
        String time = "使用日期: " + cardDetail.create_at.substring(0, 10) + "至" + cardDetail.valid_time.substring(0, 10);
        tv_time.setText(time);
        tv_sellername.setText(cardDetail.true_name);
        tv_card_name.setText(cardDetail.card_name);

        tv_card_name.setTypeface(StringUtils.getFontByCardTop(mContext));
        // The number and unit colors come from card_type through the custom text view, so they
        // follow the same type code as the background below.
        tv_num.setTextColorByCardType(cardDetail.card_type);
        tv_num.setTypeface(StringUtils.getFontByCardCenter(mContext));
        tv_type.setTextColorByCardType(cardDetail.card_type);
        tv_type.setTypeface(StringUtils.getFontByCardCenter(mContext));

        // Only type "3" gets the set-meal background and unselected text. Every other type,
        // including "1", gets the VIP background with selected text.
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
    }

    /**
     * 赠送商品列表
     *
     * @param data
     */
    private void setAdapter(List<CardDetail.Give> data) {
        // The bottom section's visibility depends only on the incoming data, not on rows already
        // held in the list, so an empty reply hides it.
        if (data != null && data.size() > 0) {
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
        if (page == 1) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // The height is set from the row count so every row lays out inside the scroll view. The
        // 23 dp value is multiplied by list.size(), then goes through
        // applyDimension as dip. With 4 rows the height is 4 times the per-row value, and with 0
        // rows it is 0.
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23 * list.size(), mContext.getResources().getDisplayMetrics());
        recyclerView.setLayoutParams(lp);
        // A new adapter is built over the same list on every call, so rows are rebound from
        // scratch after each reply.
        adapter = new BaseRecyclerAdapter<CardDetail.Give>(mContext, list, R.layout.item_carddetail_item) {
            @Override
            public void convert(final BaseRecyclerHolder holder, final CardDetail.Give gift, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, gift.goods_name);
                // A mod_num of "0" or empty shows nothing. Any value containing "10000", such as
                // "10000" or "100000", shows "无限次". A value like "3" shows "剩余3次".
                if(!"0".equals(gift.mod_num)&&!TextUtils.isEmpty(gift.mod_num)){
                    if(gift.mod_num.contains("10000")){
                        holder.setText(R.id.tv_day,"无限次");
                    }else{
                        holder.setText(R.id.tv_day,"剩余"+gift.mod_num+"次");
                    }
                 }else{
                    holder.setText(R.id.tv_day,"");
                }

                // The use button appears on each row only for the card's owner, with the same id
                // check as the recharge button.
                if(UserData.getInstance().getUser_id().equals(cDetail.user_id)){
                    holder.getView(R.id.tv_use).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the consume-code screen for this gift, passing its give_id.
                            UIHelper.startActivity(mContext,CardConsumeCodeDetailActivity.class,gift.give_id);
                        }
                    });
                }else{
                    holder.getView(R.id.tv_use).setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(adapter);

    }


    @OnClick({R.id.txt_left, R.id.rl_show, R.id.ll_call, R.id.rl_detail,R.id.tv_recharge})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_show://消费码
                UIHelper.startActivity(mContext,CardConsumeActivity.class,card_id);
                break;
            case R.id.ll_call://call
                // Dials the phone saved by bindValue, which is null if the tap comes before a
                // reply has been bound.
                JumpUtils.jumpCall(this,phone);
                break;
            case R.id.txt_left:
                finish();
                break;
            case R.id.rl_detail://会员卡规则
                // Passes the whole cDetail object with Constant.MY. It is null until a reply has
                // been bound.
                UIHelper.startActivityObj(mContext,CardRightActivity.class,cDetail,Constant.MY);
                break;
            case R.id.tv_recharge://充值
                UIHelper.startActivity(mContext, CardRechargeActivity.class, cDetail);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. This result code only resets page to 1, and the
        // refetch itself comes from onResume, which runs after this callback when the activity
        // returns to the front.
        switch (resultCode) {
            case 8192:
                page = 1;
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // A showing alert is dismissed first, so back closes the dialog instead of leaving the
        // screen.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // The id is read again and the card is fetched on every resume, so the details reload
        // after returning from recharge or any other screen.
        card_id=getIntent().getStringExtra("data");
        sendReq("Member.cardDetail");
    }
}
