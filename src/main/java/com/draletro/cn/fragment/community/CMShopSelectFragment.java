/*
 * Shows a seller's goods as a category list on the left and the selected category's goods on the
 * right, and broadcasts the goods item the user taps. refresh picks a type and reuses the cached
 * response for type 1 or 0 when one exists. Otherwise it requests Home.goods for the seller. Each
 * response is cached by type and parsed by analysis, which on success rebuilds both lists in
 * setAdapter. goodsList is shared between the right adapter and the category callback, which
 * refills it when another category is chosen.
 */
package com.draletro.cn.fragment.community;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.worktable.LeftSelShopAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.ProjectBean;
import com.draletro.cn.callback.LeftCallBack;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * A simple {@link Fragment} subclass.
 */
@ContentView(R.layout.cm_fragment_sel_shop)
public class CMShopSelectFragment extends BFragment {

    /**
     * Category list on the left; recyclerView below holds the goods of the selected category.
     */
    @ViewInject(R.id.recycler_view_left)
    RecyclerView listViewLeft;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;
    private LeftSelShopAdapter leftAdapter;

    private BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Categories from the last successful response, replaced as a whole in setAdapter.
     */
    private List<HomeServiceGoods> list;


    /**
     * Goods of the selected category. This list is only cleared and refilled, never replaced,
     * because the right adapter reads it.
     */
    private List<HomeServiceGoods.Goods> goodsList = new ArrayList<HomeServiceGoods.Goods>();
    private List<HomeServiceGoods.Goods> selList = new ArrayList<>();
    private ReceivedData.HomeServiceGoodsData sellerProjectData;


    private String sel = "project";
    private String type = "1";
    /**
     * Raw responses cached per type. An empty string means nothing is loaded yet, so refresh sends
     * a request.
     */
    private String projectJsonStr = "";
    private String shopJsonStr = "";

    /**
     * The goods item tapped most recently, posted with SELGOODS.
     */
    HomeServiceGoods.Goods selgoods = null;
    Map<String, ProjectBean> pbMap;

    public static CMShopSelectFragment newInstance() {
        return new CMShopSelectFragment();
    }


    @Override
    public void initData() {
        initRecycleView();
        list = new ArrayList<HomeServiceGoods>();
        // Starts with type 1, which fills the project cache.
        refresh(1);
    }

    /**
     * A whichType of 1 or 0 is served from its cache when that cache is filled. Any other value,
     * or an empty cache, sets type and sends a request.
     */
    public void refresh(int whichType) {
        if (1 == whichType) {
            if (!TextUtils.isEmpty(projectJsonStr)) {
                analysis(projectJsonStr);
                return;
            }
        } else if (whichType == 0) {
            if (!TextUtils.isEmpty(shopJsonStr)) {
                analysis(shopJsonStr);
                return;
            }
        }
        // type is set before sendReq because both the request map and the cache slot read it.
        type = whichType + "";
        sendReq("Home.goods");
    }

    private void initRecycleView() {
        listViewLeft.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }


    @Override
    public void sendReq(String tag) {
        Map<String, String> map = null;
        if (tag.equals("Home.goods")) {
            map = UrlUtils.goods(UserData.getInstance().getSellerid(), type);
            // The header is set up only for Home.goods; any other tag is posted with a null map.
            myHttpUtils.initHeader(tag, false);
        }

        // Captured at send time, so the response is cached under the type it was requested for
        // even if type changes before the response arrives.
        final String reqType = type;
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {

                Log.i("==result project==", result);

                // The response is cached by the type it was requested for. "1" fills the
                // project cache and anything else fills the shop cache.
                if ("1".equals(reqType)) {
                    projectJsonStr = result;
                } else {
                    shopJsonStr = result;
                }
                analysis(result);
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void analysis(String result) {
        Gson gson = new Gson();
        sellerProjectData = gson.fromJson(result, ReceivedData.HomeServiceGoodsData.class);
        // Only a successful status rebuilds the lists; otherwise the error text is shown and the
        // current lists stay.
        if (StatusUtils.Success(sellerProjectData.status)) {
            setAdapter();

        } else {
            ToastUtil.show(mContext, sellerProjectData.error);

        }
    }

    private void setAdapter() {
        list = sellerProjectData.data;
        // An empty or missing data list returns early and leaves the previous adapters in place.
        if (list == null || list.size() <= 0) return;

        // Only index 0 does anything: the first category is marked selected and its goods fill
        // goodsList. With three categories, for example, the first category's goods appear.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                if (goodsList != null && goodsList.size() > 0) {
                    goodsList.clear();
                }
                goodsList.addAll(list.get(i).goods_list);
                list.get(i).setSelect(true);
            }
        }

        // Choosing a category refills goodsList from that category and redraws the right list.
        leftAdapter = new LeftSelShopAdapter(getActivity(), list, new LeftCallBack() {
            @Override
            public void changeLayout(int position) {
                goodsList.clear();
                goodsList.addAll(list.get(position).goods_list);
                adapter.notifyDataSetChanged();
            }
        });

        listViewLeft.setAdapter(leftAdapter);
        // Both adapters are created anew on each successful analysis.
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, goodsList, R.layout.layout_goods_item_v2) {
            @Override
            public void convert(BaseRecyclerHolder holder, HomeServiceGoods.Goods goods, int position, boolean isScrolling) {
                holder.setVisible(R.id.ll_addorremove, false);
                if (!TextUtils.isEmpty(goods.getImg())) {
                    holder.setImage(R.id.iv_goods, goods.getImg() + "", false);
                }
                holder.setText(R.id.txt_goods_name,
                        goods.getGoods_name() + "");
                holder.setText(R.id.txt_price, "¥" + goods.getSell_price());
                holder.setText(R.id.txt_market_price, "门市价 ¥" + goods.getMarket_price());
                holder.setEt(R.id.et_num, goods.getNum() + "");
                holder.setTextFlags(R.id.txt_market_price, Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
                // The market price is hidden when it equals the sell price either as text or as a
                // number, e.g. "10" and "10.00" are equal as numbers.
                if (goods.getSell_price().equals(goods.getMarket_price())
                        || Double.parseDouble(goods.getSell_price()) == Double.parseDouble(goods.getMarket_price())) {
                    holder.setVisible(R.id.txt_market_price, false);
                } else {
                    holder.setVisible(R.id.txt_market_price, true);
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {

                // position indexes goodsList, which holds the goods of the category currently
                // selected.
                selgoods = goodsList.get(position);
                NotificationCenter.defaultCenter.postNotification(NotificationKey.SELGOODS, selgoods);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
