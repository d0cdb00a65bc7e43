/*
 * Shows a card wallet, either the signed-in user's own cards or another member's cards, depending
 * on whether the id passed in the intent matches the current user. initView picks the title and
 * sets up the list, and initData starts a single request through sendReq. The JSON reply is
 * checked for an empty data array and otherwise parsed with Gson and handed to setAdapter.
 * setAdapter merges the cards into the shared list and builds a fresh adapter whose rows show a
 * balance or a use count and open the card's detail screen on tap. The page field decides whether
 * the list is cleared first.
 */
package com.draletro.cn.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.cardticket.CardTicketDetailActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardAll;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.GradientColorTextView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardAllActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_show_no)
    ImageView iv_show_no;
    @BindView(R.id.tv_show_no)
    TextView tv_show_no;

    /**
     * Only read by onBackPressed; while it is non-null and showing, Back dismisses it instead of
     * leaving the screen.
     */
    private AlertView alertView;
    private String user_id = "";
    private List<CardAll> list;
    private BaseRecyclerAdapter<CardAll> adapter;
    private ReceivedData.CardAllData cardAllData;
    /**
     * Page number sent with the own-card request; setAdapter clears the list only while it is 1,
     * so higher values append.
     */
    private int page = 1;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rv_card);

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // The intent's "data" extra carries the user id whose cards are listed, and it must be
        // present, because it drives both the title choice and the request parameters.
        user_id = getIntent().getStringExtra("data");

        // Comparing the current user's id with the requested one selects the own-wallet title here
        // and the paged own-card request in sendReq.
        if (UserData.getInstance().getUser_id().equals(user_id)) {
            txtTitle.setText("卡包");
        } else {
            txtTitle.setText("会员卡包");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        iv_show_no.setImageResource(R.mipmap.kabaoweikong);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.background)));
        list = new ArrayList<>();
    }

    @Override
    public void initData() {
        sendReq("Member.cardList");
    }

    @Override
    public void sendReq(String type) {
        // The map stays null for any type other than "Member.cardList", and it is still passed to
        // xutilsPost.
        Map map = null;
        if (type.equals("Member.cardList")) {
            // 是自己的还是会员卡包
            if (UserData.getInstance().getUser_id().equals(user_id)) {
                // 自己的
                map = UrlUtils.CardallList(user_id, page + "", "10");
            } else {
                // Another member's cards are requested by user id plus the current user's seller
                // id, with no page or page size, unlike the own-card request, which asks for 10
                // per page.
                map = UrlUtils.CardList(user_id, UserData.getInstance().getSellerid() + "");
            }
        }

        myHttpUtils.initHeader(type, false);
        myHttpUtils.xutilsPost(type, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result cartall==", result);
                try {
                    JSONObject object = new JSONObject(result);
                    // An empty data array is caught before the Gson parse, so it only shows the
                    // empty-state view and never reaches setAdapter; a malformed reply just logs
                    // the JSONException and falls through to Gson.
                    if ("[]".equals(object.optString("data"))) {
                        llHas.setVisibility(View.VISIBLE);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                cardAllData = gson.fromJson(result, ReceivedData.CardAllData.class);
                // The status field is compared as the string "success"; any other value shows the
                // server's error text as a toast and leaves the list unchanged.
                if (cardAllData.status.equals("success")) {
                    setAdapter(cardAllData.data);

                } else {
                    ToastUtil.show(mContext, cardAllData.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);

            }
        }, true);
    }

    private void setAdapter(List<CardAll> cards) {
        // With page at 1 the previous cards are dropped, so a reload replaces the list; other
        // pages append after what is already there.
        if (page == 1) {
            // 首次
            list.clear();
        }
        if (cards != null) {
            list.addAll(cards);
        }

        // A new adapter is built on every call that has cards, rather than notifying an existing
        // one, and it wraps the same shared list.
        if (list != null && list.size() > 0) {
            adapter = new BaseRecyclerAdapter<CardAll>(mContext, list, R.layout.activity_cardall_item) {
                @Override
                public void convert(final BaseRecyclerHolder holder, final CardAll item, final int position, boolean isScrolling) {

                    // 类型为1显示余额 其余显示次数
                    if ("1".equals(item.card_type)) {
                        holder.setText(R.id.tv_num, item.balance);
                        holder.setText(R.id.tv_type, "元");
                        holder.setText(R.id.tv_sy, "剩余余额");
                    } else {
                        // Use counts above 10000 are shown as unlimited. For example, 10001
                        // displays "无限", while 10000 displays "10000".
                        if (item.mod_tote > 10000) {
                            holder.setText(R.id.tv_num, "无限");
                        } else {
                            holder.setText(R.id.tv_num, item.mod_tote + "");
                        }

                        holder.setText(R.id.tv_type, "次");
                        holder.setText(R.id.tv_sy, "剩余次数");
                    }

                    final CircleImgView logo = (CircleImgView) holder.getView(R.id.iv_sell_logo);
                    // Takes the first ten characters of the creation and expiry values, so both
                    // strings must be at least ten characters long or substring throws.
                    String time = "使用日期: " + item.create_at.substring(0, 10) + "至" + item.valid_time.substring(0, 10);


                    holder.setText(R.id.tv_card_name, item.card_name);

                    // 通过handler在主线程设置字体和渐变色
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CardAllActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((TextView)holder.getView(R.id.tv_card_name)).setTypeface(StringUtils.getFontByCardTop(mContext));
                                    ((GradientColorTextView)holder.getView(R.id.tv_num)).setTextColorByCardType(item.card_type);
                                    ((GradientColorTextView)holder.getView(R.id.tv_num)).setTypeface(StringUtils.getFontByCardCenter(mContext));


                                    ((GradientColorTextView)holder.getView(R.id.tv_type)).setTextColorByCardType(item.card_type);
                                    ((GradientColorTextView)holder.getView(R.id.tv_type)).setTypeface(StringUtils.getFontByCardCenter(mContext));
                                }
                            });
                        }
                    });


                    // 类型为3时使用套餐卡背景和未选中的文字状态
                    if (item.card_type.equals("3")) {
                        ((TextView)holder.getView(R.id.tv_card_name)).setSelected(false);
                        ((TextView)holder.getView(R.id.tv_time)).setSelected(false);
                        ((TextView)holder.getView(R.id.tv_sellername)).setSelected(false);

                        ((TextView)holder.getView(R.id.tv_sy)).setSelected(false);
                        // Card type "3" gets the set-meal background with the row's text views
                        // unselected; every other type, including "1", gets the VIP background
                        // with them selected.
                        holder.setBackgroundRes(R.id.tl_bg, R.mipmap.img_bg_card_setmeal);
                    } else {
                        ((TextView)holder.getView(R.id.tv_card_name)).setSelected(true);
                        ((TextView)holder.getView(R.id.tv_time)).setSelected(true);
                        ((TextView)holder.getView(R.id.tv_sellername)).setSelected(true);

                        ((TextView)holder.getView(R.id.tv_sy)).setSelected(true);
                        holder.setBackgroundRes(R.id.tl_bg, R.mipmap.img_bg_card_vip);
                    }

                    holder.setText(R.id.tv_time, time);
                    holder.setText(R.id.tv_sellername, item.true_name);

                    UIUtils.loadImg(mContext, item.logo, logo, true);
                    holder.getView(R.id.tl_bg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The card id is read back from the adapter's list at the bound
                            // position and passed as the extra to the detail activity.
                            UIHelper.startActivity(mContext, CardTicketDetailActivity.class,
                                    adapter.getList().get(position).card_id);

                        }
                    });
                }
            };

            recyclerView.setAdapter(adapter);
        }else{
            // Reached when the reply had cards but the merged list is still empty, for example
            // when data was null, so the empty-state view is shown.
            llHas.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick(R.id.txt_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 8192 only resets page to 1, so the next setAdapter call clears the list
        // before adding; no request is sent here.
        if (resultCode == 8192) {
            page = 1;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open alert first, and only a second press with no alert showing leaves
        // the activity.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
