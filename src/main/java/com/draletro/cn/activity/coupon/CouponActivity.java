/*
 * Shows the signed-in user's usable coupons in a pull-to-refresh list and returns a coupon number
 * to the caller when the back view is tapped. initView sets up the header, the refresh behaviour
 * and the list. initData posts Member.userCenterCoupon. On success the JSON is parsed into
 * CouponListData, tList is replaced with its data when the status is a success, and setAdapter
 * rebuilds the list. Pulling down and a child result code of 8192 both rerun initData, and the
 * right header view opens CouponExpireActivity for expired coupons.
 */
package com.draletro.cn.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.draletro.cn.helper.UIHelper;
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

/* 优惠券列表 */
public class CouponActivity extends BaseActivity {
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
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.tv_ms)
    TextView tv_ms;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.iv_img)
    CheckBox iv_img;
    /**
     * State of the rl_coupon_sel toggle; it starts false and each tap on that view flips it.
     */
    boolean isopen;

    /**
     * Backing list for the adapter. It is only cleared and refilled in place, never reassigned, so
     * the list passed to setAdapter is always this same object.
     */
    private List<CouponBean> tList = new ArrayList<>();
    /**
     * Source for clearSel and getCouponnum; its isselect flags decide which coupon number is
     * returned.
     */
    private List<Coupon> StrList = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_rv);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("我的优惠券");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("失效");
        txtRight.setTextSize(14);
        initRefresh();//下拉刷新
        initRecycleView();
    }

    @Override
    public void initData() {
        // Also the entry point for pull-to-refresh and for a child result of 8192, so every reload
        // goes through this one request.
        sendReq("Member.userCenterCoupon");
    }

    @Override
    public void sendReq(final String tag) {
        // Stays null for any tag other than the two coupon tags, which are the only ones that
        // build parameters and set the header.
        Map<String, String> para = null;
        if (tag.equals("Member.userCenterCoupon") || tag.equals("Member.userInvalidCoupon")) {
            para = UrlUtils.userCoupon();
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, para, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, final String result) {
                Gson gson = new Gson();
                // Stops the refresh spinner before parsing, so it stops even if the JSON turns out
                // malformed.
                refreshLayout.finishRefresh();
                Log.e("==result ct==", result);
                if (tag.equals("Member.userCenterCoupon")) {
                    ReceivedData.CouponListData listData = gson.fromJson(result, ReceivedData.CouponListData.class);
                    // On a non-success status, tList keeps its previous items and setAdapter still
                    // runs, so the old list stays on screen.
                    if (StatusUtils.Success(listData.status)) {
                        // The size check only skips clearing an already empty list; tList cannot
                        // be null because it is set at declaration and never reassigned.
                        if (tList != null && tList.size() > 0) {
                            tList.clear();
                        }
                        tList.addAll(listData.data);
                    }
                    // Each success builds a brand-new adapter through setAdapter rather than
                    // notifying the existing one.
                    setAdapter(tList);
                }
            }

            @Override
            public void onError(String method, String message) {
                Log.e("==errorMsg==", message);
                ToastUtil.show(mContext, message);
                refreshLayout.finishRefresh();
            }
        }, false);

    }


    /* 下拉刷新 */
    private void initRefresh() {
        // Only pull-down is enabled; with load-more off, each refresh replaces the whole list.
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
        // The ll_has view is shown for a null or empty list and hidden otherwise. For example,
        // zero coupons show ll_has over an empty list.
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
        } else {
            llHas.setVisibility(View.VISIBLE);
        }
        // A new adapter is created on every call and replaces the one on recyclerView, so no data
        // change needs to be signalled.
        adapter = new BaseRecyclerAdapter<CouponBean>(mContext, list, R.layout.item_coupon) {
            @Override
            public void convert(BaseRecyclerHolder holder, CouponBean item, int position, boolean isScrolling) {
                // Every ".00" is removed from the amount, so "20.00" shows as "20", while "20.50"
                // is unchanged.
                holder.setText(R.id.tv_coupon_money, item.getValue().replace(".00", ""));
                // A use_condition of "100.00" becomes "满100可用".
                holder.setText(R.id.tv_tj, "满" + item.getUse_condition().replace(".00", "") + "可用");
                holder.setText(R.id.tv_coupon_name, item.getName());
                holder.setText(R.id.tv_time, "有效期至 " + item.invalid_at);
                String type = item.getType();
                TextView tv_type = (TextView) holder.getView(R.id.tv_type);
                LinearLayout ll_l = (LinearLayout) holder.getView(R.id.ll_l);
                RelativeLayout rl_r = (RelativeLayout) holder.getView(R.id.rl_r);
                // tv_type is hidden on every row before the branch below; the branch still sets
                // its text, colour and border.
                tv_type.setVisibility(View.GONE);
                // Only the exact type "goods" counts as a goods coupon; any other type gets the
                // project-coupon texts and the red left background.
                if (type.equals("goods")) {//商品券
                    holder.setText(R.id.tv_type, "商品券");
                    // Only use_scope "part" means partial coverage; any other value, null
                    // included, gives the store-wide text.
                    if ("part".equals(item.use_scope)) {
                        holder.setText(R.id.tv_ts, "部分商品通用");
                    } else {
                        holder.setText(R.id.tv_ts, "全场商品通用");
                    }
                    tv_type.setTextColor(mContext.getResources().getColor(R.color.color_92a));
                    tv_type.setBackgroundResource(R.drawable.bg_border_92a);
                    ll_l.setBackgroundResource(R.mipmap.img_coupon_lanbj);
                    rl_r.setBackgroundResource(R.mipmap.img_coupon_hong);
                } else {
                    holder.setText(R.id.tv_type, "项目券");
                    if ("part".equals(item.use_scope)) {
                        holder.setText(R.id.tv_ts, "部分项目通用");
                    } else {
                        holder.setText(R.id.tv_ts, "全场项目通用");
                    }
                    tv_type.setTextColor(mContext.getResources().getColor(R.color.color_ff7));
                    tv_type.setBackgroundResource(R.drawable.bg_border_ff7);
                    ll_l.setBackgroundResource(R.mipmap.img_coupon_hongbj);
                    rl_r.setBackgroundResource(R.mipmap.img_coupon_hong);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            }
        });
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
     * Scans all of StrList and keeps the last selected coupon's number. If none is selected, it
     * returns "".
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
    @OnClick({R.id.txt_left, R.id.rl_coupon_sel, R.id.txt_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                Intent intent = new Intent();
                // The selected coupon number, or "" when nothing is selected, goes back under the
                // "coupon" extra with result code 10020 before the screen closes.
                String str = getCouponnum();
                intent.putExtra("coupon", str);
                setResult(10020, intent);
                finish();
                break;
            case R.id.rl_coupon_sel: /* 点击没使用优质券 */
                // isopen is flipped first and the checkbox is set to the new value. Only turning
                // it on clears the selections and redraws; turning it off changes nothing else.
                iv_img.setChecked(isopen = !isopen);
                if (isopen) {
                    clearSel();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.txt_right:  /* 失效优惠券列表 */
                // Opens the expired list, passing "user".
                UIHelper.startActivity(mContext, CouponExpireActivity.class, "user");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that finishes with result code 8192 triggers a full reload, whatever
        // the request code.
        if (resultCode == 8192) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
