/*
 * Loads the seller's card items for service type 2 and lets the user pick exactly one of them,
 * announcing the pick by id. initData sets up pull-to-refresh and the list, then posts
 * "getCardTicketList". A successful reply goes straight to bindValue, which builds a new adapter
 * over the returned items. Tapping a row clears every other item's flag, marks that row, redraws,
 * and posts MEMBERSHIPCARD with the item's id. A pull-to-refresh repeats the same request and
 * replaces the adapter.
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
public class OCMembershipFragment extends BFragment {

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<CardTicketItem> adapter ;
    private SellerList sellerList;

    @ViewInject(R.id.ll_has)
    LinearLayout llHas;

    private ReceivedData.SellerListData sellerListData;
    private int page=1;
    private List<OpenCard> list = new ArrayList<>();

    /**
     * Sent as the string "2" next to the seller id when the list is requested.
     */
    private int srv_type = 2;
    /**
     * The seller id is read from UserData once, when the fragment object is constructed.
     */
    private String seller_id = UserData.getInstance().getSellerid();
    @Override
    protected void initData() {
        initRefresh();
        initRecycleView();
        sendReq("getCardTicketList");
    }

    @Override
    protected void sendReq(final String tag) {
        Map<String,String> map = null;
        // Only this tag builds request parameters and headers; any other tag would be posted with
        // a null map.
        if(tag.equals("getCardTicketList")){
            map = UrlUtils.getCardTicketList(seller_id,srv_type+"");
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String code, String result) {
                Gson gson = new Gson();
                // Stopping the indicator before parsing means it ends even when the status is a
                // failure; onError stops it as well, so a failed request never leaves the spinner
                // running.
                refreshLayout.finishRefresh();
                Log.e("==result ct==" ,result);
                if(tag.equals("getCardTicketList")){
                    ReceivedData.CardTicketListData  data = gson.fromJson(result,ReceivedData.CardTicketListData.class);
                    if(StatusUtils.Success(data.status)){
                        bindValue( data.data);
                    }else{
                        ToastUtil.show(mContext,data.error);
                    }
                }
            }
            @Override
            public void onError(String code, String errorMsg) {
                Log.e("==errorMsg==" ,errorMsg);
                ToastUtil.show(mContext,errorMsg);
                refreshLayout.finishRefresh();
            }
        }, false);

    }
    private void initRefresh() {
        // Only pull-to-refresh is enabled. Each refresh resets page to 1, so an empty reply shows
        // the empty view.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                sendReq("getCardTicketList");
            }
        });
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewDivider decor = new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2 , getResources().getColor(R.color.background));
        recyclerView.addItemDecoration(decor);
    }
    private void bindValue(final List<CardTicketItem> lsJson) {
        // page stays 1 in this class, so llHas shows whenever the reply has no items.
        if (page == 1 && (lsJson == null || lsJson.size() == 0)) {
            llHas.setVisibility(View. VISIBLE);
        }else{
            llHas.setVisibility(View. GONE);
        }
        // Each reply gets its own adapter over the returned list. Selection flags come from that
        // list, so a refresh discards the user's earlier pick.
        adapter = new BaseRecyclerAdapter<CardTicketItem>(mContext,lsJson, R.layout. wt_opencard_hj_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final CardTicketItem bean, final int position, boolean isScrolling) {
                holder.setText(R.id. tv_title_l,bean.getName()+ " ");
                // Strips ".00" from the amount: "100.00" is shown as "100元", while "99.50" stays
                // "99.50元".
                holder.setText(R.id. tv_title_r, bean.getRecharge_amount().replace(".00", "")+ "元");
                // The selected row's click area is disabled, so tapping the current choice again
                // neither redraws nor reposts.
                holder.getView(R.id. rl_sel).setEnabled(!bean.isSelect());
                holder.getView(R.id.tv_title_l).setSelected(bean.isSelect());
                holder.getView(R.id.tv_title_r).setSelected(bean.isSelect());
                holder.getView(R.id.tv_wxz).setSelected(bean.isSelect());
                holder.getView(R.id.rl_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag before marking the tapped item keeps at most one
                        // item selected. position is the value captured when the row was bound and
                        // indexes the same lsJson list.
                        for(CardTicketItem l: lsJson){
                            l.setSelect(false);
                        }
                        lsJson.get(position).setSelect(true);
                         notifyDataSetChanged();
                        // Listeners receive only the chosen item's id, not the item itself.
                        NotificationCenter.defaultCenter.postNotification(NotificationKey.MEMBERSHIPCARD, bean.getId());
                    }
                });
            }
        } ;
        recyclerView.setAdapter(adapter);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * This override does nothing; row taps are handled by the listeners set in convert.
     */
    @Override
    public void onClick(View v) {

    }

}
