/*
 * Lets the user pick one coupon for an order and returns it to the caller. initData reads the
 * order key from the launching intent and posts "Member.userOrderCoupon". The response is parsed
 * and handed to setAdapter, which sorts usable coupons first, refills the list, rebuilds the
 * adapter and resets the current choice. A tap on a usable row makes that coupon the single
 * selection in selCp and unticks the "no coupon" checkbox, and a tap on the "no coupon" row does
 * the reverse. Confirm returns selCp, possibly null, under result code 10020, and pull-to-refresh
 * repeats the same request.
 */
package com.draletro.cn.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CouponBean;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 优惠券
 */

public class CouponSelActivity extends BaseActivity {

    /**
     * txtLeft and txtTitle are filled by the Butterknife binder; the remaining views carry xUtils
     * ViewInject annotations instead.
     */
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<CouponBean> adapter;
    /**
     * This backing list is shared by the adapter and the click handlers, and setAdapter refills it
     * in place.
     */
    private List<CouponBean> tList = new ArrayList<>();
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.rl_coupon_sel)
    RelativeLayout rl_coupon_sel;
    @ViewInject(R.id.iv_img)
    CheckBox iv_img;
    @ViewInject(R.id.tv_ms)
    TextView tv_ms;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_rv);
    }

    @Override
    public void initView() {

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("选择优惠券");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("确认");
        txtRight.setTextSize(15);

        rl_coupon_sel.setVisibility(View.VISIBLE);
        initRefresh();
        initRecycleView();
    }

    @Override
    public void initData() {
        // The launching intent must carry extras, because getExtras() is dereferenced directly;
        // "order_key" selects the order whose coupons are listed.
        order_key = getIntent().getExtras().getString("order_key");
        sendReq("Member.userOrderCoupon");
    }

    @Override
    public void sendReq(final String tag) {
        // Only the "Member.userOrderCoupon" tag builds parameters and headers; any other tag would
        // post with a null map.
        Map<String, String> map = null;
        Gson gson = new Gson();
        if (tag.equals("Member.userOrderCoupon")) {
            map = UrlUtils.userOrderCoupon(order_key);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Gson gson = new Gson();
                // finishRefresh runs on both success and error, so the pull-to-refresh indicator
                // stops whatever the outcome.
                refreshLayout.finishRefresh();
                Log.e("==result ct==", result);
                if (tag.equals("Member.userOrderCoupon")) {
                    ReceivedData.CouponListData couponListData = gson.fromJson(result, ReceivedData.CouponListData.class);
                    // data may be null or empty, and setAdapter handles both by showing the empty
                    // view.
                    setAdapter(couponListData.data);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                refreshLayout.finishRefresh();
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        // Load-more is off because the whole coupon list arrives in one response.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                sendReq("Member.userOrderCoupon");
            }
        });
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.white)));
    }

    private void setAdapter(List<CouponBean> list) {
        // llHas, the empty view, shows when the list is null or empty. A null list is then swapped
        // for an empty one so that the sort and the adapter still run.
        if (list == null || list.size() == 0) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        if (list == null) {
            list = new ArrayList<>();
        }

        //先排序
        Collections.sort(list, new Comparator<CouponBean>() {
            @Override
            public int compare(CouponBean couponBean, CouponBean other) {
                // Orders coupons by can_use, highest first. Example: with a.can_use 0 and
                // b.can_use 1 the result is 1 - 0 = 1, so a sorts after b. Collections.sort is
                // stable, so coupons with equal can_use keep their server order.
                if (couponBean.can_use != other.can_use) {
                    return other.can_use - couponBean.can_use;
                } else {
                    return 0;
                }
            }
        });
        tList.clear();
        // The choice is dropped on every reload because tList now holds newly parsed objects, so
        // an old selCp would match no row.
        selCp = null;
        tList.addAll(list);
        // A new adapter is built on each load, and the item click listener below is attached to
        // this new instance.
        adapter = new BaseRecyclerAdapter<CouponBean>(mContext, tList, R.layout.item_coupon) {
            @Override
            public void convert(BaseRecyclerHolder holder, CouponBean bean, int position, boolean isScrolling) {
                // Every ".00" is removed from the amounts. So "20.00" shows as "20", and a
                // condition of "100.00" reads "满100可用", while "20.50" stays unchanged.
                holder.setText(R.id.tv_coupon_money, bean.getValue().replace(".00", ""));
                holder.setText(R.id.tv_tj, "满" + bean.getUse_condition().replace(".00", "") + "可用");
                holder.setText(R.id.tv_coupon_name, bean.getName());
                holder.setText(R.id.tv_time, "有效期至 " + bean.invalid_at);
                final String type = bean.getType();
                final TextView tvType = holder.getView(R.id.tv_type);
                final TextView tvImg = holder.getView(R.id.tv_img);
                ImageView imgGq = holder.getView(R.id.img_gq);
                final LinearLayout llL = holder.getView(R.id.ll_l);
                final RelativeLayout rlR = holder.getView(R.id.rl_r);

                // The type label is always hidden, even though its text is still set further down.
                tvType.setVisibility(View.GONE);
                // The tick mirrors the bean's select flag, which the click listener and clearSel
                // maintain.
                tvImg.setSelected(bean.isSelect());
                // Usable coupons (can_use 1) show the tick, with blue left art for "goods" and red
                // for any other type. Any other can_use value shows the expired mark and grey art.
                if (bean.can_use == 1) {
                    tvImg.setVisibility(View.VISIBLE);
                    imgGq.setVisibility(View.GONE);
                    if (type.equals("goods")) {
                        llL.setBackgroundResource(R.mipmap.img_coupon_lanbj);
                        rlR.setBackgroundResource(R.mipmap.img_coupon_hong);
                    } else {
                        llL.setBackgroundResource(R.mipmap.img_coupon_hongbj);
                        rlR.setBackgroundResource(R.mipmap.img_coupon_hong);
                    }
                } else {
                    imgGq.setVisibility(View.VISIBLE);
                    tvImg.setVisibility(View.GONE);
                    holder.getView(R.id.ll_l).setBackgroundResource(R.mipmap.img_coupon_huibj);
                    holder.getView(R.id.rl_r).setBackgroundResource(R.mipmap.img_coupon_hui);
                }
                // "goods" coupons get the goods wording and every other type gets the project
                // wording. A use_scope of "part" picks the partial-scope text; any other value,
                // null included, picks the store-wide text.
                if (type.equals("goods")) {
                    holder.setText(R.id.tv_type, "商品券");
                    if ("part".equals(bean.use_scope)) {
                        holder.setText(R.id.tv_ts, "部分商品通用");
                    } else {
                        holder.setText(R.id.tv_ts, "全场商品通用");
                    }
                } else {
                    holder.setText(R.id.tv_type, "项目券");
                    holder.setText(R.id.tv_ts, "全场项目通用");
                    if ("part".equals(bean.use_scope)) {
                        holder.setText(R.id.tv_ts, "部分项目通用");
                    } else {
                        holder.setText(R.id.tv_ts, "全场项目通用");
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, final int position) {
                // Taps on unusable coupons are ignored. For a usable one every flag is cleared
                // first so at most one coupon is selected, then the list is redrawn and the "no
                // coupon" checkbox is unticked.
                if (tList.get(position).can_use == 1) {
                    clearSel();
                    tList.get(position).setSelect(true);
                    adapter.notifyDataSetChanged();
                    isopen = false;
                    iv_img.setChecked(isopen);
                    selCp = tList.get(position);
                }

            }
        });
    }

    /**
     * Clears the select flag on every coupon in tList without redrawing; callers notify the
     * adapter themselves.
     */
    private void clearSel() {
        for (CouponBean cp : tList) {
            cp.setSelect(false);
        }
    }


    private String order_key = "";
    /**
     * selCp is the coupon returned on confirm, and null means no coupon. isopen holds the checkbox
     * state that item taps set.
     */
    CouponBean selCp = null;
    boolean isopen;

    @Override
    @OnClick({R.id.txt_left, R.id.rl_coupon_sel, R.id.txt_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left: {
                finish();
                break;
            }
            case R.id.txt_right: {
                Intent intent = new Intent();
                // With nothing chosen the "cp" extra is null; the caller receives result code
                // 10020 either way.
                intent.putExtra("cp", selCp);
                setResult(10020, intent);
                finish();
            }
            break;
            case R.id.rl_coupon_sel: {
                // Ticks the "no coupon" row and clears the highlight and the choice.
                iv_img.setChecked(true);
                clearSel();
                selCp = null;
                // adapter stays null until the first successful response, so the row can be tapped
                // before any list exists.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
