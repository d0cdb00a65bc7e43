/*
 * Fetches the seller's cards for a given type and shows them as a multi-select list, broadcasting
 * the current selection after every change. initData reads the type and any preselected cards from
 * the arguments, prepares the list and posts "Card.sellerList". A successful reply is parsed into
 * cardTicketListData and handed to handleMessage through mHandler, which calls bindValue.
 * bindValue marks cards whose card_id matches a preselected one, builds the adapter and wires
 * single-card toggling, while the rl_sel row toggles every card at once. SendSel publishes the
 * selected cards under one of two notification keys chosen by type.
 */
package com.draletro.cn.fragment.worktable.crossshop;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.CardTicketBean;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.public_rv_b)
public class CardSelectFragment extends BFragment {
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<CardTicketBean> adapter;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.tv_sel)
    TextView tv_sel;
    @ViewInject(R.id.tv_transact)
    TextView tv_transact;
    @ViewInject(R.id.rl_sel)
    RelativeLayout rl_sel;
    @ViewInject(R.id.v_show)
    View v_show;
    /**
     * Bundle keys: param1 carries the type string and param2 the list of preselected cards.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * page is only ever set to 1 in this class, so bindValue treats every reply as the first page.
     */
    private int page = 1;
    /**
     * The seller id is read from UserData once, when the fragment object is constructed, not on
     * each request.
     */
    private String seller_id = UserData.getInstance().getCssellerid();
    private String type = "";
    /**
     * cList holds cards chosen earlier by the caller; data holds the cards from the latest reply
     * and is the list handed to the adapter.
     */
    List<CardTicketBean> cList = new ArrayList<>();
    ReceivedData.CardTicketBeanData cardTicketListData = null;
    List<CardTicketBean> data = new ArrayList<>();
    /**
     * isallsel starts true and is cleared as soon as an unselected card is found.
     */
    boolean isallsel = true;
    boolean select = false;

    /**
     * The list is stored as a Serializable, so callers must pass an implementation such as
     * ArrayList or the cast throws ClassCastException; a null list simply passes through as null.
     */
    public static CardSelectFragment newInstance(String param1, List<CardTicketBean> list) {
        CardSelectFragment fragment = new CardSelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // The select-all row is shown at once, but taps on it are ignored until the first reply
        // has created an adapter.
        rl_sel.setVisibility(View.VISIBLE);
        v_show.setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        // Without arguments, type stays "" and cList stays empty, so no card starts selected and
        // SendSel publishes under CSDETAILSSELCARD.
        if (arguments != null) {
            type = arguments.getString(ARG_PARAM1);
            cList = (List<CardTicketBean>) arguments.getSerializable(ARG_PARAM2);
        }
        initRefresh();
        initRecycleView();
        // tv_transact starts disabled, and nothing in this class enables it.
        tv_transact.setEnabled(false);
        sendReq("Card.sellerList");
    }

    private void initRefresh() {
        // Pull-to-refresh and load-more are both off, so the list is loaded once from initData;
        // the listener below runs only if refresh is enabled by other code.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                sendReq("Card.sellerList");
            }
        });
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewDivider decor = new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background));
        recyclerView.addItemDecoration(decor);
    }

    @Override
    protected void sendReq(final String tag) {
        Map<String, String> map = null;
        // Only the "Card.sellerList" tag builds request parameters and headers; any other tag
        // would be posted with a null map.
        if (tag.equals("Card.sellerList")) {
            map = UrlUtils.getCardTicketListByType(seller_id,type);
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String code, String result) {
                Gson gson = new Gson();
                // The refresh indicator is stopped before parsing, so it ends even when the server
                // reports a failure status.
                refreshLayout.finishRefresh();
                Log.e("==result ct==", result);
                if (tag.equals("Card.sellerList")) {
                    cardTicketListData = gson.fromJson(result,ReceivedData.CardTicketBeanData.class);
                    if(StatusUtils.Success(cardTicketListData.status)){
                        // The reply is kept in cardTicketListData and consumed in handleMessage
                        // via mHandler, so that field must be assigned before the message is sent.
                        mHandler.sendEmptyMessage(123456789);
                    }else{
                        ToastUtil.show(mContext,cardTicketListData.error);
                    }
                }
            }

            @Override
            public void onError(String code, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext,errorMsg);
            }
        }, false);
    }
    @Override
    public boolean handleMessage(Message msg) {
        // 123456789 is the code this class sends itself from the success callback; every message
        // is reported as handled by returning true.
        if(msg.what==123456789){
            data =cardTicketListData.data;
            bindValue();
        }
        return true;
    }
    private void bindValue() {
        // Because page is always 1 here, the empty view llHas shows whenever the reply contains no
        // cards.
        if (page == 1 && (data == null || data.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        // Example: preselected cards with card_id 5, and a reply holding 5 and 7. Card 5 is marked
        // and card 7 is not, so isallsel becomes false and the select-all indicator is cleared.
        // With no preselected cards this block is skipped and tv_sel keeps its current state.
        if(cList!=null&&cList.size()>0) {
            for (CardTicketBean c : cList) {
                for (int i = 0; i < data.size(); i++) {
                    if (c.card_id == data.get(i).card_id) {
                        data.get(i).setSelect(true);
                    }
                }
            }
            for (CardTicketBean c : data) {
                if (!c.isSelect()) {
                    isallsel = false;
                }
            }
            tv_sel.setSelected(isallsel);
        }
        // A fresh adapter is built for each reply and bound to data, so the selection flags come
        // from the new list rather than any earlier one.
        adapter = new BaseRecyclerAdapter<CardTicketBean>(mContext, data, R.layout.msu_cs_card_item_sel) {
            @Override
            public void convert(BaseRecyclerHolder holder, CardTicketBean bean, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, bean.card_name+" ");
                holder.setSelected(R.id.tv_sel,bean.isSelect());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Toggles just the tapped card, then rescans the whole list so the select-all
                // indicator lights only when every card is selected; for example, selecting the
                // last unselected card of three turns it on.
                boolean select = adapter.getList().get(position).isSelect();
                adapter.getList().get(position).setSelect(!select);
                adapter.notifyItemChanged(position);
                List<CardTicketBean> list =adapter.getList();
                isallsel = true;
                for (CardTicketBean c : list) {
                    if(!c.isSelect()){
                        isallsel = false;
                    }
                }
                tv_sel.setSelected(isallsel);
                SendSel();
            }
        });
        recyclerView.setAdapter(adapter);
        // Publishing right after binding lets listeners receive the preselected cards before the
        // user touches anything.
        SendSel();
    }
    /**
     * Returns a new list of the cards whose select flag is set, in list order, or an empty list
     * when none are. It also clears isallsel for each selected card it finds.
     */
    public ArrayList<CardTicketBean> getSelList(List<CardTicketBean> list) {
        ArrayList<CardTicketBean> pset = new ArrayList<>();
        for (CardTicketBean l : list) {
            if (l.isSelect()) {
                isallsel = false;
                pset.add(l);
            }
        }
        return pset;
    }
    private void SendSel() {
        ArrayList<CardTicketBean> list = getSelList(adapter.getList());
        // Type "1" publishes under CSDETAILSSEL and any other type under CSDETAILSSELCARD. The
        // payload is always the full current selection, not just the change.
        if (type.equals("1")) {
            NotificationCenter.defaultCenter.postNotification(NotificationKey.CSDETAILSSEL, list);
        } else {
            NotificationCenter.defaultCenter.postNotification(NotificationKey.CSDETAILSSELCARD, list);
        }
    }
    @Event({R.id.rl_sel})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.rl_sel:
                // Before the first successful reply there is no adapter, so the tap does nothing.
                if (adapter == null) {
                    break;
                }
                // The new state is the opposite of what the indicator shows and is applied to
                // every card in data. If all three cards are selected, one tap clears all three;
                // otherwise one tap selects them all.
                select=!tv_sel.isSelected();
                tv_sel.setSelected(select);
                for (CardTicketBean c : data) {
                    c.setSelect(select);
                }
                adapter.notifyDataSetChanged();
                SendSel();
                break;
        }
    }
    /**
     * Clicks are handled by the annotated event method above; this override does nothing.
     */
    @Override
    public void onClick(View v) {

    }

}
