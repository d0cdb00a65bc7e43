/*
 * Displays the service catalogue in the same two-pane form: categories on the left, and all their
 * services flattened into one right-hand list under floating headers. newInstance stores the list
 * under "service"; initData reads it back and setAdapter derives catenums (services per category)
 * and keys (first flat position per category). Both scroll paths use these to convert between a
 * category index and a flat position. Scrolling the right list re-highlights and centers the left
 * category, and a category tap reaches changeLayout and jumps the right list. sendReq separately
 * posts a seller request and logs the reply.
 */
package com.draletro.cn.fragment.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.goods.GoodsProjectDetailActivity;
import com.draletro.cn.adapter.worktable.LeftListViewAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.ProjectBean;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.callback.LeftCallBack;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FloatingItemDecoration;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//服务
@ContentView(R.layout.fragment_home_service)
public class ProjectFragment extends BFragment implements LeftCallBack {

    @ViewInject(R.id.recycler_view_left)
    public RecyclerView listViewLeft;
    @ViewInject(R.id.recycler_view)
    public RecyclerView recyclerView;
    @ViewInject(R.id.rv_nodata)
    public RecyclerView rv_nodata;
    @ViewInject(R.id.ll_has)
    public LinearLayout ll_has;

    private LinearLayoutManager gLayoutManager;

    private LeftListViewAdapter leftAdapter;

    /**
     * Categories from the arguments; each goods_list fills one contiguous block of goods.
     */
    private List<HomeServiceGoods> list;

    private  BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;

    /**
     * Created on the first build and reused afterwards; changeLayout and the scroll listener read
     * positions from it, so they need setAdapter to have run on a non-empty list.
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * 中间右侧部分的列表的条目的的各个item的个数
     */
    private List<Integer> catenums;

    /**
     * All services in category order, the same list the right adapter displays.
     */
    private List<HomeServiceGoods.Goods> goods =new ArrayList<>();
    /**
     * Services marked as selected, kept across rebuilds and matched back onto fresh items by goods
     * id.
     */
    private  List<HomeServiceGoods.Goods> selList = new ArrayList<>();

    /**
     * First flat position of each category mapped to its name, consumed by the floating header
     * decoration.
     */
    private Map<Integer, String> keys = new HashMap<>();

    private FloatingItemDecoration floatingItemDecoration;

    private RecyclerView.OnScrollListener onScrollListener;


    Map<String, ProjectBean> pbMap;
    private String seller_id = UserData.getInstance().getSellerid();
    private String sel = "project";

    private List<StaffInfo> recommentList = new ArrayList<>();
    TextView  tv_reduce  = null;


    /**
     * Re-runs initData, which rebuilds from the list stored by newInstance.
     */
    public void refresh(String message) {
        initData();
    }

    public static ProjectFragment newInstance(List<HomeServiceGoods> service) {
        Bundle args = new Bundle();
        // Saved under "service", the key initData reads; a non-serializable list fails the cast
        // here.
        args.putSerializable("service", (Serializable) service);
        ProjectFragment fragment = new ProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // Re-read on every call, so refresh always starts from the stored arguments.
        list = (List<HomeServiceGoods>) getArguments().getSerializable("service");
        catenums = new ArrayList<>();
        goods = new ArrayList<>();
        // seller_id is refreshed here and used by sendReq to build its parameters.
        seller_id = UserData.getInstance().getSellerid();

        initView();
        // With no categories, the right list is not built and ll_has is shown.
        if (list != null && list.size() > 0) {
            ll_has.setVisibility(View.GONE);
            setAdapter();
        } else {
            ll_has.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the left pane's layout manager and a one-row placeholder adapter on rv_nodata.
     */
    public void initView(){
        listViewLeft.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        List<String> noda = new ArrayList<>();
        noda.add("nodata");
        rv_nodata.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_nodata.setAdapter(new BaseRecyclerAdapter<String>(mContext, noda, R.layout.layout_nodata) {
            @Override
            public void convert(BaseRecyclerHolder helper, String item, int position, boolean isScrolling) {

            }
        });
    }

    @Override
    public void sendReq(String uri) {

        // Request parameters for this seller come from UrlUtils.getSellerProject.
        Map<String, String> params = UrlUtils.getSellerProject(seller_id);
        // Headers for uri are set up before the post is sent.
        myHttpUtils.initHeader(uri);
        myHttpUtils.xutilsPost(uri, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                Log.i("==result project==",result);
                Gson gson = new Gson();



            }
            @Override
            public void onError(String url, String message) {
                // A failure is only logged; both panes keep their current contents.
                Log.i("==errorMsg==",message);
            }
        },false);

    }

    private void setAdapter() {
        // Emptied first since each refresh calls setAdapter again and would otherwise duplicate
        // every category.
        goods.clear();
        catenums.clear();
        keys.clear();

        // Left-pane highlight flags: 1 marks the active category, 0 the rest; index 0 starts
        // active.
        Map<Integer, Integer> map = new HashMap<>();

        if (list != null && list.size() > 0) {
            //遍历list，将其中每个item的子item数目存入catenums,并将每个item的名称存放到keys这个map中
            for (int i = 0; i < list.size(); i++) {
                // The current goods size is where this category begins: for counts 4, 1 and 2 the
                // keys become 0, 4 and 5.
                keys.put(goods.size(), list.get(i).category_name);

                catenums.add(list.get(i).goods_list.size());

                //已选服务
                List<HomeServiceGoods.Goods> serviceList = list.get(i).goods_list;
                for(int a= 0 ;a<serviceList.size();a++){
                    HomeServiceGoods.Goods g= serviceList.get(a);
                    // Matching sets select to true only; items without a match keep their existing
                    // flag.
                    for(HomeServiceGoods.Goods s : selList){
                        if(g.getGoods_id()== s.getGoods_id()){
                            g.setSelect(true);
                        }
                    }
                }
                goods.addAll(serviceList);
                if (i == 0) map.put(i, 1);
                else map.put(i, 0);
            }
            //为ListViewLeft加载adapter
            leftAdapter = new LeftListViewAdapter(getActivity(), list,this);
            leftAdapter.setMap(map);
            listViewLeft.setAdapter(leftAdapter);

            // Removes the old header decoration and child views so repeated builds show a single
            // set of headers.
            recyclerView.removeItemDecoration(floatingItemDecoration);
            recyclerView.removeAllViewsInLayout();

            // Only the first build creates the layout manager and divider, keeping one divider
            // decoration in place.
            if (adapter == null) {
                mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(mLinearLayoutManager);
                recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.white)));
            }
            floatingItemDecoration = new FloatingItemDecoration(mContext, mContext.getResources().getColor(R.color.white), 0.5f, 0.5f);
            // Header height is 40 dp in pixels, 120 px on a density-3 screen.
            floatingItemDecoration.setmTitleHeight((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics())));
            floatingItemDecoration.setKeys(keys);
            recyclerView.addItemDecoration(floatingItemDecoration);
            adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, goods, R.layout.layout_goods_item_home) {
                @Override
                public void convert(BaseRecyclerHolder helper, final HomeServiceGoods.Goods item, int position, boolean isScrolling) {
                    // Images load only for a non-empty url.
                    if(!TextUtils.isEmpty(item.getImg())) {
                        helper.setImageCaiv(R.id.iv_goods, "" + item.getImg(), false);
                    }
                    helper.setText(R.id.txt_goods_name, "" + item.getGoods_name());
                    helper.setText(R.id.txt_goods_jj, "" + item.getSub_name());
                    helper.setText(R.id.txt_market_price, "¥"+item.getMarket_price());
                    // The market price gets a strike-through, shown beside the sell price.
                    helper.setTextFlags(R.id.txt_market_price, Paint.STRIKE_THRU_TEXT_FLAG);
                    helper.setText(R.id.txt_price, "¥"+item.getSell_price());
                }
            };
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {

                    // The click position maps straight into goods, the adapter's own data list.
                    final HomeServiceGoods.Goods goods_ = goods.get(position);

                    if("addproject".equals(sel)){

                        for(HomeServiceGoods.Goods g: goods ){
                            g.setSelect(false);
                        }
                        goods.get(position).setSelect(true);
                        adapter.notifyDataSetChanged();


                        if (selList!=null && selList.size()>0) {
                            selList.clear();
                        }

                        selList.add(goods.get(position));

                    }


                    // Opens the detail screen with the goods id as text and Constant.GOODS as the
                    // type.
                    it = new Intent(mContext, GoodsProjectDetailActivity.class);
                    it.putExtra("goods_id",""+ goods_.getGoods_id());
                    it.putExtra("type", Constant.GOODS);
                    startActivity(it);
                }
            });

            // Detaches the previous listener so rebuilds do not stack scroll handlers.
            recyclerView.removeOnScrollListener(onScrollListener);
            onScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisibleItemPosition = mLinearLayoutManager
                            .findFirstVisibleItemPosition();
                    int temp = 0;
                    Map<Integer, Integer> map;
                    // Walks the categories by running totals: with counts [4, 1, 2] and first
                    // visible item 4, category 0 totals 4, below 5, and category 1 totals 5, so
                    // index 1 becomes active.
                    for (int i = 0; i < catenums.size(); i++) {
                        temp = 0;
                        for (int j = 0; j < i + 1; j++) {
                            temp += catenums.get(j);
                        }
                        if (temp >= firstVisibleItemPosition + 1) {
                            //leftAdapter中改变map
                            map = leftAdapter.getMap();
                            // Zeroes every flag, then marks one; assumes keys 0 to size-1 as built
                            // in setAdapter.
                            for (int k = 0; k < map.size(); k++) {
                                map.put(k, 0);
                            }
                            map.put(i, 1);
                            leftAdapter.notifyDataSetChanged();
                            // Brings the active category toward the middle of the left pane.
                            moveToCenter(i);
                            break;
                        }
                    }
                }
            };
            recyclerView.addOnScrollListener(onScrollListener);

        }
    }

    @Override
    public void changeLayout(int position) {
        //跳转到指定分类的第一个条目
        int temp = 0;
        // Counts the items of all earlier categories: with [4, 1, 2], position 2 yields 5.
        for (int i = 0; i < position; i++) {
            temp += catenums.get(i);
        }
        // Puts that category's first service flush with the top of the right list.
        mLinearLayoutManager.scrollToPositionWithOffset(temp, 0);
    }
    /**
     * RecyclerView 移动到当前位置，
     *
     * @param n  要跳转的位置
     */
    private void moveToCenter(int n) {
        //将RecyclerView的topView设置为传入的位置，再通过scrollBy移动到中间
        View childAt = listViewLeft.getChildAt(n - ((LinearLayoutManager) listViewLeft.getLayoutManager()).findFirstVisibleItemPosition());
        // The child index is n relative to the first visible row, so a category scrolled out of
        // view yields null and no scroll.
        if (childAt != null) {
            // Scrolls the child's top to the pane's middle: a 600 px pane with the top at 100
            // scrolls by -200.
            int y = (childAt.getTop() - listViewLeft.getHeight() / 2);
            listViewLeft.smoothScrollBy(0, y);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
