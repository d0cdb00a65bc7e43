/*
 * Shows expired coupons in a pull-to-refresh list, either for the signed-in user or for a seller,
 * depending on the launch extras. initView reads the "data" extra. initData posts
 * Member.userInvalidCoupon when that extra is "user", and otherwise posts couponTicketInvalidList
 * with parameters built from the seller id in UserData. Both successes parse CouponListData,
 * refill tList in place and call setAdapter. setAdapter creates the adapter once and afterwards
 * only notifies it; errors also call setAdapter, so the empty view matches what tList holds.
 */
package com.draletro.cn.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Coupon;
import com.draletro.cn.bean.CouponBean;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/* 已失效优惠券列表 */
public class CouponExpireActivity extends BaseActivity {
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaseRecyclerAdapter<CouponBean> adapter;
    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.iv_img)
    CheckBox iv_img;
    /**
     * Toggle state flipped by each rl_coupon_sel tap; it starts false.
     */
    boolean isopen;

    /**
     * Shared with the adapter, which is created once around this exact list. It must be changed in
     * place and never reassigned, or notifyDataSetChanged would redraw a stale list.
     */
    private List<CouponBean> tList = new ArrayList<>();
    private List<Coupon> StrList = new ArrayList<>();

    /**
     * Defaults to "", so a launch without the "data" extra loads the seller list.
     */
    private String data="";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_rv);
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The default "" keeps data non-null, so the equals check in initData cannot fail on a
            // missing key.
            data = extras.getString("data", "");
        }
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("失效优惠券");

        initRefresh();
        initRecycleView();
    }

    @Override
    public void initData() {
        // Only the exact value "user" picks the member endpoint; "", "seller" or anything else
        // picks couponTicketInvalidList.
        if ("user".equals(data)) {
            sendReq("Member.userInvalidCoupon");
        } else {
            sendReq("couponTicketInvalidList");
        }
    }

    @Override
    public void sendReq(final String tag) {
        Gson gson = new Gson();
        // Stays null for any tag other than the two handled below.
        Map<String, String> param = null;
        if (tag.equals("couponTicketInvalidList")) { /* 过期优惠券列表 */
            param = UrlUtils.getCouponTicketList(UserData.getInstance().getSellerid());
            myHttpUtils.initHeader(tag, false);
        } else if ("Member.userInvalidCoupon".equals(tag)) {
            param = UrlUtils.userCoupon();
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, param, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, final String result) {
                Gson gson = new Gson();
                refreshLayout.finishRefresh();
                Log.e("==result ct==", result);
                // Both endpoints return the same CouponListData shape, so one parsing path serves
                // both.
                if (tag.equals("couponTicketInvalidList") || tag.equals("Member.userInvalidCoupon")) { /* 商户失效优惠券列表 */
                    ReceivedData.CouponListData listData = gson.fromJson(result, ReceivedData.CouponListData.class);
                    // A non-success status leaves the previous items in tList, and setAdapter then
                    // shows them again.
                    if (StatusUtils.Success(listData.status)) {
                        if (tList != null && tList.size() > 0) {
                            tList.clear();
                        }
                        tList.addAll(listData.data);
                    }
                    setAdapter(tList);
                }
            }

            @Override
            public void onError(String method, String message) {
                Log.e("==errorMsg==", message);
                ToastUtil.show(mContext, message);
                refreshLayout.finishRefresh();
                // Unlike the success path's status check, this runs on every failure; on a first
                // failed load it creates the adapter over the empty tList and shows ll_has.
                setAdapter(tList);
            }
        }, true);

    }


    /* 下拉刷新 */
    private void initRefresh() {
        // Only pull-down is enabled; each refresh reloads the whole list.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Draws a white divider of size 10 between rows of the vertical list.
        final RecyclerViewDivider divider = new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(divider);
    }


    private void setAdapter(final List<CouponBean> list) {
        // The ll_has view is shown when the list is null or empty, for example after a load that
        // returns no coupons.
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
        } else {
            llHas.setVisibility(View.VISIBLE);
        }
        // The first call builds the adapter around the given list. Later calls only notify it,
        // which works because callers always pass the same tList that was refilled in place.
        if (adapter == null) {
            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<CouponBean>(mContext, list, R.layout.item_coupon) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, CouponBean item, int position, boolean isScrolling) {
                        // Every ".00" is removed from the amount, so "50.00" shows as "50".
                        holder.setText(R.id.tv_coupon_money, item.getValue().replace(".00", ""));
                        holder.setText(R.id.tv_tj, "满" + item.getUse_condition().replace(".00", "") + "可用");
                        holder.setText(R.id.tv_coupon_name, item.getName());
                        holder.setText(R.id.tv_time, "有效期至 " + item.invalid_at);
                        String type = item.getType();
                        TextView tv_type= (TextView) holder.getView(R.id.tv_type);
                        LinearLayout ll_l= (LinearLayout) holder.getView(R.id.ll_l);
                        RelativeLayout rl_r= (RelativeLayout) holder.getView(R.id.rl_r);
                        tv_type.setVisibility(View.GONE);
                        // Only type "goods" gets the goods labels; any other type gets the project
                        // labels. Unlike the active list, neither branch sets colours or
                        // backgrounds.
                        if (type.equals("goods")) {//商品券
                            holder.setText(R.id.tv_type, "商品券");
                            // Only use_scope "part" means partial coverage; any other value, null
                            // included, gives the store-wide text.
                            if ("part".equals(item.use_scope)) {
                                holder.setText(R.id.tv_ts, "部分商品通用");
                            } else {
                                holder.setText(R.id.tv_ts, "全场商品通用");
                            }
                        } else {
                            holder.setText(R.id.tv_type, "项目券");
                            if ("part".equals(item.use_scope)) {
                                holder.setText(R.id.tv_ts, "部分项目通用");
                            } else {
                                holder.setText(R.id.tv_ts, "全场项目通用");
                            }
                        }

                        /* 失效样式：隐藏选择框，显示过期标记，灰色背景 */
                        holder.getView(R.id.iv_img).setVisibility(View.GONE);
                        // The expired look is applied to every row whatever its type: the
                        // selection box is hidden, the expired mark is shown, and both halves use
                        // grey backgrounds.
                        holder.getView(R.id.img_gq).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_l).setBackgroundResource(R.mipmap.img_coupon_huibj);
                        holder.getView(R.id.rl_r).setBackgroundResource(R.mipmap.img_coupon_hui);
                    }
                };
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unsets the isselect flag on every coupon in StrList.
     */
    private void clearSel() {
        for (Coupon coupon : StrList) {
            coupon.setIsselect(false);
        }
    }

    /**
     * Returns the number of the last selected coupon in StrList order, or "" if none is selected.
     */
    private String getCouponnum() {
        String num = "";
        for (Coupon coupon : StrList) {
            if (coupon.isIsselect()) {
                num = coupon.getCouponnum();
            }
        }
        return num;
    }

    @Override
    @OnClick({R.id.txt_left, R.id.rl_coupon_sel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                Intent intent = new Intent();
                // The coupon number, or "" when nothing is selected, goes back under the "coupon"
                // extra with result code 10020, and the screen closes.
                String str = getCouponnum();
                intent.putExtra("coupon", str);
                setResult(10020, intent);
                finish();
                break;
            case R.id.rl_coupon_sel: /* 点击没使用优质券 */
                // Flips isopen and sets the checkbox to match. Only turning it on clears the
                // selections and redraws the list.
                iv_img.setChecked(isopen = !isopen);
                if (isopen) {
                    clearSel();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that finishes with result code 8192 reloads the list through initData,
        // whatever the request code.
        if (resultCode == 8192) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
