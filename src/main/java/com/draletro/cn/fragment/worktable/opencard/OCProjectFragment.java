/*
 * Loads the seller's card items for service type 3 and presents them as a single-choice list,
 * reporting the chosen item's id. initData prepares pull-to-refresh and the list, then posts
 * "getCardTicketList". A successful reply is passed directly to bindValue, which creates a new
 * adapter over it. Tapping an unselected row makes it the only selected item, redraws every row,
 * and posts PROJECTCARD with that item's id. Pulling to refresh sends the same request and
 * rebuilds the list from the new reply.
 */
package com.draletro.cn.fragment.worktable.opencard;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.CardTicketItem;
import com.draletro.cn.bean.SellerList;
import com.draletro.cn.bean.OpenCard;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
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
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.public_fragment_rv_notop)
public class OCProjectFragment extends BFragment {

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<CardTicketItem> adapter ;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    private SellerList sellerList;
    private ReceivedData.SellerListData sellerListData;
    private int page=1;
    private ArrayList<OpenCard> list = new ArrayList<>();
    /**
     * Sent as the string "3" together with the seller id when the list is requested.
     */
    private int srv_type = 3;
    /**
     * The seller id is taken from UserData once, at construction of the fragment.
     */
    private String seller_id =  UserData.getInstance().getSellerid();
    @Override
    protected void initData() {
        initRefresh();
        initRecycleView();
        sendReq("getCardTicketList");
    }
    @Override
    protected void sendReq(final String tag) {
        Map<String, String> map = null;
        // Parameters and headers are built only for this tag; any other tag would be posted with a
        // null map.
        if (tag.equals("getCardTicketList")) {
            map = UrlUtils.getCardTicketList(seller_id, srv_type+"");
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String code, String result) {
                Gson gson = new Gson();
                // The indicator ends before the reply is parsed, so it also stops on a failure
                // status; onError ends it too, so errors never leave the spinner running.
                refreshLayout.finishRefresh();
                Log.e("==result ct==", result);
                if (tag.equals("getCardTicketList")) {
                    ReceivedData.CardTicketListData data = gson.fromJson(result, ReceivedData.CardTicketListData.class);
                    if (StatusUtils.Success(data.status)) {
                        bindValue(data.data);
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String code, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                refreshLayout.finishRefresh();
            }
        }, false);
    }
    private void initRefresh() {
        // Only pull-to-refresh is on; each refresh sets page back to 1, so an empty reply brings
        // up the empty view.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                sendReq("getCardTicketList");
            }
        });
    }
    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewDivider decor = new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.background));
        recyclerView.addItemDecoration(decor);
    }
    private void bindValue(final List<CardTicketItem> lsJson) {
        // Because page is never anything but 1 here, llHas appears whenever the reply holds no
        // items.
        if (page == 1 && (lsJson == null || lsJson.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        // A new adapter is made from each reply, so the selection flags are those of the new list
        // and any previous pick is discarded on refresh.
        adapter = new BaseRecyclerAdapter<CardTicketItem>(mContext, lsJson, R.layout.wt_opencard_pro_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final CardTicketItem bean, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title_l, bean.getName() + " ");
                // Removes ".00" from the amount: "250.00" displays as "250元", whereas "12.80"
                // remains "12.80元".
                holder.setText(R.id.tv_title_r, bean.getRecharge_amount().replace(".00", "") + "元");
                // Disabling the selected row's click area means tapping the current choice again
                // causes no redraw and no second notification.
                holder.getView(R.id.rl_sel).setEnabled(!bean.isSelect());
                holder.getView(R.id.tv_title_l).setSelected(bean.isSelect());
                holder.getView(R.id.tv_title_r).setSelected(bean.isSelect());
                holder.getView(R.id.rl_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every flag is cleared before the tapped item is marked, so at most one
                        // item is ever selected; position was captured at bind time and indexes
                        // lsJson.
                        for (CardTicketItem l : lsJson) {
                            l.setSelect(false);
                        }
                        lsJson.get(position).setSelect(true);
                        notifyDataSetChanged();
                        // Only the id of the chosen item is broadcast.
                        NotificationCenter.defaultCenter.postNotification(NotificationKey.PROJECTCARD, bean.getId());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
    /**
     * This override is empty; row taps go through the listeners attached in convert.
     */
    @Override
    public void onClick(View v) {

    }
}
