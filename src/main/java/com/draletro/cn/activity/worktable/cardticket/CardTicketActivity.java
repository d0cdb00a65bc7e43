/*
 * Shows the current seller's card types as a swipeable list, filtered by a service type that the
 * header tabs switch between 1 and 3. Every load goes through sendReq("Card.sellerList"):
 * onResume, pull-to-refresh and tab clicks all call it, and a good reply refills the shared list
 * and rebuilds the adapter in setAdapter. A swipe-delete stores a JSON body in value and calls
 * sendReq("operCardTicket"), whose success triggers the list request again. The create button and
 * the list's footer add button both open an editor chosen by srv_type. initView creates list and
 * tvs, and a list reply appends to list, so initView must have run before any reply arrives.
 */
package com.draletro.cn.activity.worktable.cardticket;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.CardRightActivity;
import com.draletro.cn.adapter.worktable.cardticket.CTAdapter;
import com.draletro.cn.adapter.worktable.cardticket.CouponAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CardTicketBean;
import com.draletro.cn.bean.CouponBean;
import com.draletro.cn.bean.ShareBean;
import com.draletro.cn.bean.params.ParamsDelCard;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CardTicketActivity extends BaseActivity implements NotificationListener {

    @ViewInject(R.id.ll_has)
    LinearLayout llHas;

    @ViewInject(R.id.ll_share)
    LinearLayout ll_share;

    @ViewInject(R.id.tv_create)
    TextView tv_create;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    private LinearLayoutManager mLayoutManager;
    private CTAdapter adapter;
    /**
     * Backing list for the adapter and the item-click lookup. Each list reply clears and refills
     * this same instance rather than replacing it.
     */
    private List<CardTicketBean> list;
    private List<CardTicketBean> mList;
    private List<CardTicketBean> gList;


    private List<CouponBean> tList;
    private CouponAdapter couponAdapter;

    /**
     * Service type of the selected tab, 1 for txt_1 and 3 for txt_2. It is sent with the list
     * request, goes into the delete params, and picks which editor activity opens.
     */
    private int srv_type = 1;
    /**
     * Position of the row last swiped for deletion.
     */
    private int delposition = 0;

    //供应商id
    private String seller_id = "11";
    /**
     * Operation name sent with operMemberCard. The constructor fixes it to Constant.DEL.
     */
    private String type;
    //    参数
    private String value;
    /**
     * Unlike the list fields, created at construction, so never null.
     */
    private String[] delInfo = null;
    private ShareBean sb = new ShareBean();
    private int selType = 1;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.txt_1)
    TextView txt1;
    @ViewInject(R.id.txt_2)
    TextView txt2;
    @ViewInject(R.id.txt_3)
    TextView txt3;
    private TextView[] tvs;


    /**
     * Defaults here mean a request made before any delete has an empty value and the DEL
     * operation.
     */
    public CardTicketActivity() {
        value = "";
        type = Constant.DEL;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.cardticket_manage_layout);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.cardticket));
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setText("\uE69B");
        txtRight.setTextSize(15);

        // Array order maps tab index to view, so index 0 is txt_1. setHead relies on this order.
        tvs = new TextView[]{txt1, txt2, txt3};

        // Marks the first tab selected, matching the initial srv_type of 1.
        setHead(0);
        mList = new ArrayList<>();
        tList = new ArrayList<>();
        list = new ArrayList<>();
    }

    @Override
    public void initData() {
        initRefresh();
        initRecycleView();
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // The whole list comes back in one reply, so paging is turned off.
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadmore(false);//是否启用自动加载功能

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads whatever srv_type is current. Both HTTP callbacks call finishRefresh, so
                // the spinner stops either way.
                sendReq("Card.sellerList");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
    }

    private void initRecycleView() {
        //设置RecyclerView布局管理
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1,getResources().getColor(R.color.background)));
    }

    //    刷新adapter
    private void setAdapter(int selType) {
        this.selType = selType;
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
        } else {
            llHas.setVisibility(View.VISIBLE);
        }
        adapter = new CTAdapter(mContext, list);
        recycler_view.setAdapter(adapter);

        adapter.setOnItemClickListener(new CTAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Turns the clicked row view into its adapter position, then reads card_id from
                // list at that index.
                int position = recycler_view.getChildAdapterPosition(view);
                UIHelper.startActivity(mContext, CardRightActivity.class, "" + list.get(position).card_id, Constant.CARDDETAIL);
            }

            @Override
            public void onItemClickAdd(View view) {
//                列表底部添加按钮
                if (srv_type == 1)
                    UIHelper.startActivity(mContext, CardTicketAddEditActivity.class);
                else
                    UIHelper.startActivity(mContext, CardTicketSetMealAddEditActivity.class);
            }

            @Override
//            删除
            public void onRightItemClick(View view, int position, String right_tag) {
                if (right_tag.equals(Constant.DEL)) {
                    delposition = position;
                    // Example: swiping card_id 42 on the second tab gives ParamsDelCard("42",
                    // "3"), serialised into value for the operCardTicket request.
                    CardTicketBean cb = adapter.getList().get(position);
                    Gson gson = new Gson();
                    String card_id = "" + cb.card_id;
                    String cardType = "" + srv_type;
                    ParamsDelCard pd = new ParamsDelCard(card_id, cardType);
                    value = gson.toJson(pd);
                    adapter.notifyDataSetChanged();
                    // The list is not edited locally. The row disappears only when the follow-up
                    // list request returns.
                    sendReq("operCardTicket");
                }


            }
        });
    }

    /**
     * Selects exactly the tab at index and deselects the rest.
     */
    private void setHead(int index) {
        for (int i = 0; i < tvs.length; i++) {
            if (i == index) {
                tvs[index].setSelected(true);
            } else {
                tvs[i].setSelected(false);
            }
        }
    }


    @Override
    public void sendReq(String tag) {
        // The tag picks both the params builder and the header setup. The callback checks the same
        // tag again to route the reply.
        Map requestParams = null;

        if (tag.equals("Card.sellerList")) {
            // Reads srv_type at call time, so tab handlers must set it before calling here.
            requestParams = UrlUtils.getCardTicketListByType(UserData.getInstance().getSellerid(), "" + srv_type);
            myHttpUtils.initHeader(tag);
        } else if (tag.equals("operCardTicket")) {
            requestParams = UrlUtils.operMemberCard(UserData.getInstance().getSellerid(), type, value);
            myHttpUtils.initHeader(tag, false);

        }
        myHttpUtils.xutilsPost(tag, requestParams, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String key, String result) {
                Gson gson = new Gson();
                // Runs before the status check, so the spinner stops even when the server reports
                // failure.
                refreshLayout.finishRefresh();
                Log.e("==result ct==", result);
                if (tag.equals("Card.sellerList")) {
                    ReceivedData.CardTicketBeanData cardTicketData = gson.fromJson(result, ReceivedData.CardTicketBeanData.class);
                    if (StatusUtils.Success(cardTicketData.status)) {
                        // Clearing in place keeps the reference that the adapter and click
                        // listener use. Fresh data is appended, so duplicates cannot build up
                        // across reloads.
                        if (list != null && list.size() > 0) {
//                一次清除list
                            list.clear();
                        }
                        // Assumes data is non-null on a success status. addAll throws on null.
                        list.addAll(cardTicketData.data);
                        setAdapter(srv_type);
                    } else {
                        ToastUtil.show(mContext, cardTicketData.error);
                    }
                } else if (tag.equals("operCardTicket")) {
//        再次发送一遍请求，刷新数据
                    sendReq("Card.sellerList");
                }
            }

            @Override
            public void onError(String key, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    /**
     * xUtils binds these view ids to this method through the annotation, so it is not set as a
     * listener by hand.
     */
    @Event({R.id.txt_left,R.id.tv_create, R.id.txt_1, R.id.txt_2, R.id.txt_3})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_create:
                // Same editor choice as the list's footer add button.
                if (srv_type == 1)
                    UIHelper.startActivity(mContext, CardTicketAddEditActivity.class);
                else
                    UIHelper.startActivity(mContext, CardTicketSetMealAddEditActivity.class);
                break;
            case R.id.txt_1:
                tv_create.setText("创建卡种");
                setHead(0);
                // Set before sendReq because the request reads srv_type.
                srv_type = 1;
                sendReq("Card.sellerList");
                break;
            case R.id.txt_2:
                tv_create.setText("创建卡种");
                setHead(1);
                srv_type = 3;
                sendReq("Card.sellerList");
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so cards added or edited in the
        // editor activities appear.
        sendReq("Card.sellerList");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from NotificationCenter. onNotification only returns true and
        // does nothing else.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    @Override
    public boolean onNotification(Notification notification) {
        return true;
    }


    @Override
    public void onClick(View v) {

    }


}
