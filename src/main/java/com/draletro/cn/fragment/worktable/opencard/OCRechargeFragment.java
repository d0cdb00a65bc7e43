/*
 * Lists the seller's cards of one type from the "Card.sellerList" request, built from the seller
 * id and the type argument, and lets the user pick one. initData reads the argument, sets up
 * pull-to-refresh and the list, and sends the first request; each successful response is bound
 * through a fresh adapter. Tapping a row's rl_sel marks that card as selected, keeps it in ctb,
 * enables tv_transact, stores its push_level in UserData and opens the card-rights screen. Tapping
 * tv_transact afterwards opens the customer archive screen for the kept card.
 */
package com.draletro.cn.fragment.worktable.opencard;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardRightActivity;
import com.draletro.cn.activity.worktable.opencard.OCCustomerArchiveActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.CardDetail;
import com.draletro.cn.bean.CardTicketBean;
import com.draletro.cn.bean.SellerList;
import com.draletro.cn.bean.OpenCard;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员卡充值
 */
@ContentView(R.layout.public_rv_b)
public class OCRechargeFragment extends BFragment {

    /**
     * The four views are bound from the public_rv_b layout through xUtils view injection.
     */
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.tv_transact)
    TextView tv_transact;
    private BaseRecyclerAdapter<CardTicketBean> adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * The card picked last; event() reads it to build the archive screen's CardDetail.
     */
    private CardTicketBean ctb;
    private int card_id = 0;
    /**
     * Load-more is disabled and refresh sets page back to 1, so page stays 1 here and bindValue
     * treats every empty response as the first page.
     */
    private int page = 1;
    private ArrayList<OpenCard> list = new ArrayList<>();
    private static final String ARG_PARAM1 = "param1";

    /**
     * param1 is read back in initData as type and sent with the seller id to
     * UrlUtils.getCardTicketListByType.
     */
    public static OCRechargeFragment newInstance(String param1) {
        OCRechargeFragment fragment = new OCRechargeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    private int srv_type = 1;
    /**
     * Read from UserData once, when the fragment object is built, not again on each request.
     */
    private String seller_id = UserData.getInstance().getSellerid();
    private SellerList sellerList;
    private ReceivedData.SellerListData sellerListData;
    /**
     * Stays empty when the fragment has no arguments.
     */
    private String type="";

    @Override
    protected void initData() {
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }
        initRefresh();
        initRecycleView();
        // ctb stays null until a card row's rl_sel is tapped, and event() passes its card to the next
        // screen, so the button starts disabled.
        tv_transact.setEnabled(false);
        sendReq("Card.sellerList");
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 消息，网络请求
     * tag 接口标识
     */
    @Override
    protected void sendReq(final String tag) {
        // Only "Card.sellerList" builds params and sets the header; any other tag posts with null
        // params.
        Map<String, String> params = null;
        if (tag.equals("Card.sellerList")) {
            params = UrlUtils.getCardTicketListByType(seller_id, type);
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                Gson gson = new Gson();
                // Stopping the refresh before parsing ends the spinner even when the body carries
                // an error status.
                refreshLayout.finishRefresh();
                Log.e("==result ct==", result);
                if (tag.equals("Card.sellerList")) {
                    ReceivedData.CardTicketBeanData opendata = gson.fromJson(result, ReceivedData.CardTicketBeanData.class);
                    // On a failed status the server's error text is shown and the list on screen
                    // is left as it was.
                    if (StatusUtils.Success(opendata.status)) {
                        bindValue(opendata.data);
                    } else {
                        ToastUtil.show(mContext, opendata.error);
                    }
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                refreshLayout.finishRefresh();

            }
        }, false);

    }

    /**
     * 初始化刷新、加载控件
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                sendReq("Card.sellerList");
            }
        });
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
    }


    //数据填充
    private void bindValue(final List<CardTicketBean> data) {
        // The empty view shows only for an empty or null first page; any non-empty list hides it.
        if (page == 1 && (data == null || data.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }

        // A new adapter over the response list is built on each successful load, so the rows show
        // exactly that list.
        adapter = new BaseRecyclerAdapter<CardTicketBean>(mContext, data, R.layout.wt_opencard_cz_item) {


            @Override
            public void convert(BaseRecyclerHolder holder, final CardTicketBean bean, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_opencard_c, bean.card_name + " ");
                // The discount tag is updated for every row, so a recycled view never keeps
                // another card's rt_zk state.
                // Empty, "0", "0.0", "10" and "10.0" hide the tag; "8.5" shows it as "8.5折".
                if (!TextUtils.isEmpty(bean.code_dis) && !"0.0".equals(bean.code_dis) && !"0".equals(bean.code_dis) && !"10.0".equals(bean.code_dis) && !"10".equals(bean.code_dis)) {
                    holder.getView(R.id.rt_zk).setVisibility(View.VISIBLE);
                    holder.setText(R.id.rt_zk, bean.code_dis + "折");
                } else {
                    holder.getView(R.id.rt_zk).setVisibility(View.GONE);
                }


                holder.getView(R.id.rl_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every card's flag before setting the tapped one keeps at most
                        // one card selected; notifyDataSetChanged then redraws all rows.
                        for (CardTicketBean openCard : data) {
                            openCard.setSelect(false);
                        }
                        // position is the one captured when this row was bound, and it indexes the
                        // same data list the adapter shows.
                        data.get(position).setSelect(true);
                        notifyDataSetChanged();
                        card_id = bean.card_id;
                        ctb = bean;
                        tv_transact.setEnabled(true);

                        // push_level is stored as a string in the UserData singleton, where later
                        // screens can read it.
                        UserData.getInstance().setBonus_level(ctb.push_level + "");
                        //跳转卡权益页，int id
                        Context mContext = OCRechargeFragment.this.mContext;
                        int id = ctb.card_id;
                        // The card id goes to CardRightActivity as a string together with
                        // Constant.OPENCARD.
                        UIHelper.startActivity(mContext, CardRightActivity.class, id + "", Constant.OPENCARD);
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    private String discount(String code_dis) {
        String discount = "";

        if (code_dis.contains("0")) {
            discount = code_dis.replace("0", "");
        } else {
            int code = Integer.valueOf(code_dis);
            discount = "" + ((double) code / 10.0);
        }
        return discount;
    }

    @Event(value = {R.id.tv_transact})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.tv_transact:
                // The archive screen reads a CardDetail, of which it uses the card id.
                CardDetail card = new CardDetail();
                // CardDetail holds the id as a string, so the int is converted here.
                card.card_id = ctb.card_id + "";
                UIHelper.startActivity(mContext, OCCustomerArchiveActivity.class, card);
                break;
        }
    }
}
