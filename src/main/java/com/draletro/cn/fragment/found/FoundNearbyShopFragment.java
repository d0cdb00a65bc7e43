/*
 * Lists nearby sellers in a RecyclerView with pull-to-refresh and load-more. initData reads the
 * Tag argument and sets up the refresh layout. It then checks that location services are on and
 * that the fine-location ops are not ignored before requesting a fix. The location callback stores
 * longitude and latitude as strings and sends Home.nearShop. sendReq posts the coordinates,
 * tag_type and page. onSuccess passes the seller list to setAdapter, which resets or extends the
 * shared list and advances page. Refresh resets page to 1, load-more lifts it to at least 2, and
 * both network callbacks end both spinners.
 */
package com.draletro.cn.fragment.found;

import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.home.HomeSetActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.NearbySeller;
import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.AppUtil;
import com.draletro.cn.util.DisplayUtil;
import com.draletro.cn.util.DlgUtils;
import com.draletro.cn.util.LocationUtil;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_found_nearby_shop)
public class FoundNearbyShopFragment extends BFragment {
    /**
     * Read from the param1 argument; it stays null when no arguments are given.
     */
    Tag mTag;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private UserData instance;

    private BaseRecyclerAdapter<NearbySeller> adapter;
    private List<NearbySeller> list = new ArrayList<>();
    private ReceivedData.NearbySellerData sellerListData;
    /**
     * Page sent with the next request: 1 on refresh, set to 2 on the first load-more, then raised
     * by setAdapter after each later page is appended.
     */
    private int page = 1;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    /**
     * Coordinates from the last location fix, kept as strings and reused when a refresh runs with
     * location services off.
     */
    private String mlng = "";
    private String mlat = "";
    String tag_type = "";

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTag = (Tag) bundle.getSerializable(ARG_PARAM1);
        }
        instance = UserData.getInstance();

        // A fresh list replaces the field initialiser before the adapter is built over it.
        list = new ArrayList<>();
        initRefreshRv();

        // With location services off, only a dialog is shown and no request is sent from here.
        if (!AppUtil.isLocServiceEnable(mContext)) {
            DlgUtils.showLocServiceDialog(mContext);
        } else {
            int checkOp = AppUtil.checkOp(mContext, 2, AppOpsManager.OPSTR_FINE_LOCATION);
            int checkOp2 = AppUtil.checkOp(mContext, 1, AppOpsManager.OPSTR_FINE_LOCATION);

            // If either check returns MODE_IGNORED a dialog is shown instead of locating; any
            // other mode goes on to locate.
            if (AppOpsManager.MODE_IGNORED == checkOp || AppOpsManager.MODE_IGNORED == checkOp2) {
                DlgUtils.showLocIgnoredDialog(mContext);
            } else {
                LocationUtil.startLocaion(getActivity(), new LocationUtil.LocationLngLatCallback() {
                    @Override
                    public void location(AMapLocation location) {
                        mlng = "" + location.getLongitude();
                        mlat = "" + location.getLatitude();

                        // The first page is requested only after a position arrives, so mlng and
                        // mlat are filled in.
                        sendReq("Home.nearShop");
                    }
                });
            }
        }
    }

    private static final String ARG_PARAM1 = "param1";

    private void initRefreshRv() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Auto load-more is off, so later pages load only when the user pulls up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // With location on, a fresh fix is taken before requesting; otherwise the request
                // reuses the last stored coordinates.
                if (LocationUtil.isLocServiceEnable(mContext)) {
                    LocationUtil.startLocaion(getActivity(), new LocationUtil.LocationLngLatCallback() {
                        @Override
                        public void location(AMapLocation location) {
                            mlng = "" + location.getLongitude();
                            mlat = "" + location.getLatitude();
                            sendReq("Home.nearShop");
                        }
                    });

                } else {
                    sendReq("Home.nearShop");
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only page 1 is bumped here; later pages rely on setAdapter having already
                // advanced page. For example, the first load-more sends page 2, setAdapter then
                // sets 3, and the next pull sends 3.
                if (page == 1)
                    page = 2;

                sendReq("Home.nearShop");
            }
        });
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Tells the RecyclerView that its own size does not change with its contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void sendReq(String tag) {
        // When mTag is null, tag_type keeps its previous value, which is initially empty.
        if (mTag != null) {
            tag_type = mTag.tag_type;
        }
        // Parameters are rebuilt on every call, so they pick up the current coordinates and page.
        Map<String, String> params = UrlUtils.Nearby(mlng, mlat, tag_type, page + "");
        myHttpUtils.initHeader(tag, true);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String tag, String responseData) {
                // Both spinners are ended on every reply, whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Gson gson = new Gson();
                sellerListData = gson.fromJson(responseData, ReceivedData.NearbySellerData.class);
                // A non-success status leaves the list, the page and the empty view untouched.
                if (sellerListData.status.equals("success")) {
                    setAdapter(sellerListData.data.getList());
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void setAdapter(List<NearbySeller> sellers) {
        // The empty view shows only for an empty first page; an empty later page appends nothing
        // and hides it.
        if (page == 1 && (sellers == null || sellers.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        // A null result is treated as an empty page so the append and notify steps below still
        // work.
        if (sellers == null)
            sellers = new ArrayList<>();
        // Page 1 replaces the list contents; later pages append to them.
        if (page == 1)
            list.clear();
        list.addAll(sellers);

        // The adapter is built once over the shared list, so later calls only notify it of
        // changes.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<NearbySeller>(mContext, list, R.layout.layout_search_shop_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, NearbySeller seller, int position, boolean isScrolling) {
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.getParams(R.id.image);
                    // The height is (screen width in dp - 24) * 2 / 5, converted to pixels; for a
                    // 360 dp wide screen, (360 - 24) * 2 / 5 gives about 134 dp.
                    param.height = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, (DisplayUtil.getWidthDP(mContext) - 24) * 2 / 5, mContext
                                    .getResources().getDisplayMetrics());
                    holder.setParams(R.id.image, param);

                    Typeface iconfont = StringUtils.getFont(mContext);
                    holder.setTypeface(iconfont, R.id.txt_location);
                    // market_state "1" shows the rt_tg badge; any other value, including null,
                    // hides it.
                    if ("1".equals(seller.market_state)) {//开启促销
                        holder.setVisible(R.id.rt_tg, View.VISIBLE);
                    } else {
                        holder.setVisible(R.id.rt_tg, View.GONE);
                    }
                    if (!TextUtils.isEmpty(seller.getFacia())) {//商户头像
                        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.image);
                        UIUtils.loadImg(mContext, seller.getFacia(), imageView, false);
                    } else {
                        ((SimpleDraweeView) holder.getView(R.id.image)).setImageURI((android.net.Uri) null);
                    }
                    holder.setText(R.id.txt_shop_name, seller.getTrue_name());

                    if (!TextUtils.isEmpty(seller.getDistance())) {
                        holder.setText(R.id.txt_distance, seller.getDistance() + "");
                    } else {
                        holder.setText(R.id.txt_distance, "");
                    }
                    holder.setNumStars(R.id.ratingbar, seller.getGrade());
                    holder.setScaleRatingBar(R.id.ratingbar, seller.getGrade());

                    // Province, city and address are joined with no separator.
                    holder.setText(R.id.txt_address, seller.getProvince_name() + seller.getCity_name() + seller.getAddress());

                    holder.setVisible(R.id.txt_distance, true);
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // For a later page only the inserted range is notified: 10 items plus 5 new ones gives
            // size 15 and an insert of 5 at position 10. page is advanced first, ready for the
            // next load-more.
            if (page > 1) {
                page++;
                adapter.notifyItemRangeInserted(list.size() - sellers.size(), sellers.size());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // The listener is set again on every call. It resolves the tapped row from the child's
        // adapter position and opens HomeSetActivity with the seller id as a string extra.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                int pos = parent.getChildAdapterPosition(view);
                final NearbySeller seller = adapter.getList().get(pos);
                if (seller == null) {
                    return;
                }
                it = new Intent(mContext, HomeSetActivity.class);
                it.putExtra(Constant.SELLER_ID, seller.getSeller_id() + "");
                startActivity(it);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled here, and returning false leaves them unconsumed.
        return false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {


        }

    }
}
