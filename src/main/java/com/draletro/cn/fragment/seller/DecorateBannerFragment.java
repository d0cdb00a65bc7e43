/*
 * Shows a shop's banners in a list and deletes a banner when its row is swiped. The list reloads
 * on pull-to-refresh and when a child screen returns result 8192. initData sets up the views and
 * starts the first load. sendReq posts either a load or a delete, and the load reply rebuilds the
 * adapter through setAdapter. A swipe stores the row's position and banner id in fields that the
 * delete request reads. The add row is hidden once five or more banners exist.
 */
package com.draletro.cn.fragment.seller;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.seller.AddBannerActivity;
import com.draletro.cn.activity.seller.BannerDetailActivity;
import com.draletro.cn.adapter.seller.DecorateBannerAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.Banner;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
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

@ContentView(R.layout.shop_fragment_swipe_rv_one)
public class DecorateBannerFragment extends BFragment {

    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    private LinearLayoutManager mLayoutManager;

    /**
     * Replaced wholesale by each successful load and shrunk in place by a successful delete.
     */
    private List<Banner> list;
    /**
     * Falls back to "0" when the arguments lack shop_id. getArguments() must be non-null, because
     * initData reads from it directly.
     */
    private String shop_id = "0";
    private DecorateBannerAdapter adapter;
    /**
     * pos and banner_id hold the swiped row from onRightItemClick. sendReq copies banner_id when the
     * delete is issued.
     */
    private int pos = -1;
    private String banner_id = "";


    /**
     * Runs the same load as pull-to-refresh, so callers outside the fragment can force a reload.
     */
    public void refresh() {
        sendReq("getSellerBanner");
    }

    @Override
    protected void initData() {
        shop_id = getArguments().getString("shop_id", shop_id);
        list = new ArrayList<>();
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // The divider is 10 dp tall and drawn in the background color between banner rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, UIUtils.dip2px(mContext, 10), getResources().getColor(R.color.background)));
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadmore(false);//是否启用上拉触发
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        list = new ArrayList<>();
        sendReq("getSellerBanner");
    }

    /**
     * The tag chooses both the request parameters and how the reply is parsed. Any tag other than
     * the two handled ones is posted with a null map and ignored on success.
     */
    @Override
    protected void sendReq(final String tag) {
        Map<String, String> map = null;
        // The id is captured when the request is sent, so a swipe on another row before the reply
        // arrives cannot change which row gets removed.
        final String delId = banner_id;
        if (tag.equals("getSellerBanner")) {
            map = UrlUtils.getSellerCustomerList(shop_id);
        } else if (tag.equals("sellerDelBanner")) {
            map = UrlUtils.delBanner(shop_id, banner_id);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();

                if (tag.equals("getSellerBanner")) {
                    ReceivedData.BannerData data = gson.fromJson(result, ReceivedData.BannerData.class);
                    // On failure only the server's error is shown. The current list and adapter
                    // stay as they were.
                    if (StatusUtils.Success(data.status)) {
                        list = data.data;
                        setAdapter();
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }

                } else if (tag.equals("sellerDelBanner")) {
                    ReceivedData.pubData reply = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(reply.status)) {
                        // Drops the row whose banner this request deleted.
                        for (int i = 0; i < list.size(); i++) {
                            // TextUtils.equals tolerates null ids. Only the first matching row is
                            // removed.
                            if (TextUtils.equals(list.get(i).getBanner_id(), delId)) {
                                list.remove(i);
                                break;
                            }
                        }
                        adapter.notifyItemChanged(pos);
                        adapter.notifyDataSetChanged();
                        // Same five-banner cap as setAdapter. For example, deleting one of 5
                        // banners leaves 4, which is below 5, so the add row reappears.
                        if (list.size() >= 5) {
                            ll_add.setVisibility(View.GONE);
                        } else {
                            ll_add.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(mContext, reply.error);
                    }

                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                ToastUtil.show(mContext, errorMsg);

            }
        }, true);

        // Both indicators are stopped as soon as the request is posted, not in the reply callback.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }


    /**
     * Reached through the debounced listener that the ViewBinder attaches to ll_add.
     */
    @OnClick(R.id.ll_add)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                it = new Intent(mContext, AddBannerActivity.class);
                it.putExtra("data", shop_id);
                // Add and detail screens share request code 4096. onActivityResult checks only
                // the result code.
                startActivityForResult(it, 4096);
                break;
            default:
                break;
        }
    }

    /**
     * A non-empty list gets a fresh adapter each time. A null or empty list only shows the add row
     * and leaves llHas and any earlier adapter as they were.
     */
    private void setAdapter() {
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
            // At 5 or more banners the add row is hidden, so more cannot be added from here.
            if (list.size() >= 5) {
                ll_add.setVisibility(View.GONE);
            } else {
                ll_add.setVisibility(View.VISIBLE);
            }
            adapter = new DecorateBannerAdapter(mContext, list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new DecorateBannerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    // Row position comes from the clicked child view, then indexes list to pick
                    // the banner handed to the detail screen.
                    int position = recyclerView.getChildAdapterPosition(view);
                    it = new Intent(mContext, BannerDetailActivity.class);
                    it.putExtra("banner", (Serializable) list.get(position));
                    startActivityForResult(it, 4096);
                }

                @Override
                public void onRightItemClick(View v, int position) {
                    // Stores the swiped row for the delete reply, then sends the delete
                    // immediately with no confirmation step.
                    pos = position;
                    banner_id = list.get(position).getBanner_id();
                    sendReq("sellerDelBanner");
                }
            });
        } else {
            ll_add.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Result 8192 from either child screen triggers a full reload.
        if (resultCode == 8192) {
            sendReq("getSellerBanner");
        }
    }
}
