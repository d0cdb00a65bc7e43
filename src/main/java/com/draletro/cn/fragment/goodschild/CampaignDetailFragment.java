/*
 * Shows one package deal: a header image with name, price and date range, plus a two-column grid
 * of the goods it contains, each opening a goods detail screen when tapped. initData first sizes
 * the views and installs the grid layout, then reads the SetmealDetails passed under the "data"
 * argument and posts a message. handleMessage reacts to that message by calling BindValue, which
 * fills the header and creates the grid's adapter. The details field is shared between these steps
 * and is read again later by the item renderer and the click handler.
 */
package com.draletro.cn.fragment.goodschild;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draletro.cn.R;
import com.draletro.cn.activity.goods.GoodsProjectDetailActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.SetmealDetails;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyGridLayoutManager;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.DisplayUtil;
import com.draletro.cn.util.UIUtils;

import org.xutils.view.annotation.ContentView;

/**
 * 套餐  详情
 */
@ContentView(R.layout.fragment_campaign_detail)
public class CampaignDetailFragment extends BFragment {

    /**
     * Not used by newInstance, which creates a new instance on every call.
     */
    private static CampaignDetailFragment fragment;
    private String result;
    private String shop_id;
    /**
     * Set once from the arguments in initData; it stays null when no arguments were given, in
     * which case BindValue does nothing.
     */
    private SetmealDetails details;
    // 活动商品
    @BindView(R.id.iv_goods)
    SimpleDraweeView ivGoods;
    @BindView(R.id.txt_goods_name)
    TextView txtGoodsName;
    @BindView(R.id.txt_goods_price)
    TextView txtGoodsPrice;
    @BindView(R.id.txt_activity_time)
    TextView txtActivityTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private FullyGridLayoutManager mLayoutManager;
    //数据适配器
    private BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;

    /**
     * Creates a new fragment on every call, so each caller sets its own arguments.
     */
    public static CampaignDetailFragment newInstance() {
        return new CampaignDetailFragment();
    }

    @Override
    protected void sendReq(String tag) {

    }

    @Override
    protected void initData() {
        // Runs before the argument check so the grid always has its layout manager and the image
        // its height, even when nothing is bound.
        initRecycleView();
        Bundle arguments = getArguments();
        if (arguments == null)
            return;
        details = (SetmealDetails)arguments.getSerializable("data");
        // Binding is deferred to a message rather than done inline; handleMessage matches this
        // same what code and then calls BindValue with the stored details.
        mHandler.sendEmptyMessage(123456789);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            BindValue(details);
        }
        return super.handleMessage(msg);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 初始化套餐列表
     */
    public void initRecycleView(){

        // The cast requires the image's parent to be a LinearLayout. The height is two fifths of
        // the screen width, so a 360dp-wide screen gets 360 * 2 / 5 = 144dp, converted to pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ivGoods.getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.getWidthDP(mContext) * 2 / 5, mContext.getResources().getDisplayMetrics());
        ivGoods.setLayoutParams(layoutParams);

        // Two columns with vertical orientation; the position parity used in the item renderer
        // below relies on this column count.
        mLayoutManager = new FullyGridLayoutManager(mContext,2, LinearLayoutManager.VERTICAL, false);
        // Nested scrolling is turned off so the grid does not scroll on its own inside its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,
                LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.white)));
    }

    /**
     * 套餐详情赋值
     */
    public void BindValue(SetmealDetails details){
        if (details == null)return;
        // 商品
        UIUtils.loadImg(mContext, details.img, ivGoods);
        txtGoodsName.setText(details.title);
        txtGoodsPrice.setText("￥" + details.price);
        txtActivityTime.setText(details.begin_at+" 至 "+details.end_at);
        // 套餐
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, details.goods_list, R.layout.layout_home_project_grid_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, HomeServiceGoods.Goods goods, int position, boolean isScrolling) {
                holder.setSimpViewImageUri(R.id.image, Uri.parse(goods.goods_img));
                holder.setText(R.id.txt_project_name, goods.name);
                holder.setText(R.id.txt_project_price, "¥"+goods.getSell_price());
                holder.setText(R.id.txt_project_desc, goods.getSub_name());
                holder.setText(R.id.txt_num, "x"+goods.goods_num);

                // 样式修改
                LinearLayout ll = holder.getView(R.id.ll);
                // Even positions form the left column and get 12dp on the left and 5dp on the
                // right; odd positions mirror that, giving 12dp screen margins and a 10dp gap
                // between columns. Only the last row keeps 10dp bottom padding: with 5 items,
                // positions 0 to 3 get 0 and position 4 gets 10, while with 4 items positions 2
                // and 3 (size - 2 and size - 1) both get 10.
                if (position % 2 == 0) {
                    if (position == details.goods_list.size() - 2) {
                        ll.setPadding(DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 10));
                    } else if (position == details.goods_list.size() - 1) {
                        if (details.goods_list.size()%2 == 0) {
                            ll.setPadding(DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 10));
                        }else {
                            ll.setPadding(DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 10));
                        }
                    }else {
                        ll.setPadding(DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 5), 0);
                    }
                }else {
                    if (position == details.goods_list.size() - 1) {
                        ll.setPadding(DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 10));
                    }else {
                        ll.setPadding(DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 12), 0);
                    }
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getParams(R.id.ll_1);
                // 宽高相等  根据分辨率适当调整
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (DisplayUtil.getWidthDP(mContext) - 34) / 2, mContext.getResources().getDisplayMetrics());
                layoutParams.width = width;
                holder.setParams(R.id.ll_1, layoutParams);
                // The same params object is applied to both containers, so they share this width.
                holder.setParams(R.id.ll_desc, layoutParams);

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.getParams(R.id.image);
                layoutParams1.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (DisplayUtil.getWidthDP(mContext) - 34) / 2, mContext.getResources().getDisplayMetrics());
                // Height equals width, keeping each image square.
                layoutParams1.height = layoutParams1.width;
                holder.setParams(R.id.image, layoutParams1);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 跳转
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                it = new Intent(mContext, GoodsProjectDetailActivity.class);
                // The id is sent as a string; the position indexes the same goods_list the adapter
                // renders.
                it.putExtra("goods_id", details.goods_list.get(position).getGoods_id()+"");
                it.putExtra("type",Constant.PRO);
                startActivity(it);
            }
        });
    }

}
