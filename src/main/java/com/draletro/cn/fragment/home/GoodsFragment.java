/*
 * Shows a two-pane goods catalogue: categories on the left, and on the right one scrolling list
 * holding every category's goods in order under floating category titles. initData reads the
 * category list stored by newInstance, and setAdapter rebuilds three things from it: the flat
 * goods list, the per-category counts in catenums, and the title positions in keys. Those counts
 * link the panes both ways. Scrolling the right list highlights and centers the matching category
 * on the left, and a category tap arrives through changeLayout and scrolls the right list to that
 * category. A null or empty list shows ll_has instead.
 */
package com.draletro.cn.fragment.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.draletro.cn.R;
import com.draletro.cn.activity.goods.GoodsProjectDetailActivity;
import com.draletro.cn.adapter.worktable.LeftListViewShopAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//商品
@ContentView(R.layout.fragment_home_service)
public class GoodsFragment extends BFragment implements LeftCallBack {

    @ViewInject(R.id.recycler_view_left)
    public RecyclerView listViewLeft;
    @ViewInject(R.id.recycler_view)
    public RecyclerView recyclerView;

    @ViewInject(R.id.rv_nodata)
    public RecyclerView rv_nodata;

    @ViewInject(R.id.ll_has)
    public LinearLayout ll_has;

    private LinearLayoutManager gLayoutManager;

    private LeftListViewShopAdapter leftAdapter;

    /**
     * Category list read from the arguments; each entry's goods_list becomes one consecutive block
     * of the flat goods list.
     */
    private List<HomeServiceGoods>  list;
    private BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 中间右侧部分的列表的条目的的各个item的个数
     */
    private List<Integer> catenums;
    /**
     * Goods of all categories flattened in category order; a right-list adapter position indexes
     * straight into this list.
     */
    private List<HomeServiceGoods.Goods> goods;
    /**
     * Goods marked as selected; created once with the fragment, so rebuilds keep these marks by
     * matching goods ids.
     */
    private List<HomeServiceGoods.Goods> selList = new ArrayList<>();

    /**
     * Flat position of each category's first item mapped to the category name; the floating
     * decoration draws a title above each such position.
     */
    private Map<Integer, String> keys = new HashMap<>();

    private FloatingItemDecoration floatingItemDecoration;

    private RecyclerView.OnScrollListener scrollListener;

    Map<String,ProjectBean> pbMap;

    private String seller_id=  UserData.getInstance().getSellerid();
    private String sel = "project";

    private List<StaffInfo> recommentList = new ArrayList<>();


    /**
     * Rebuilds both panes via initData from the list stored in the arguments by newInstance.
     */
    public void refresh (List<HomeServiceGoods> list){
        initData();
    }

    /**
     * The list is saved under "goods", the key initData reads back; the cast to Serializable
     * throws if the runtime list type is not serializable.
     */
    public static GoodsFragment newInstance(List<HomeServiceGoods> service){
        Bundle args = new Bundle();
        args.putSerializable("goods",( Serializable)service);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // Read from the arguments on every call, so each refresh redraws from what newInstance
        // stored.
        list = (List<HomeServiceGoods>) getArguments().getSerializable("goods");
        catenums=new ArrayList<>();
        goods=new ArrayList<>();
        seller_id = UserData.getInstance().getSellerid();
        // Layout managers and the placeholder row are set up before choosing which view to show.
        initView();


        // A null or empty list leaves the right list unbuilt and shows the empty-state container.
        if(list!=null&&list.size()>0){
            ll_has.setVisibility(View.GONE);
            setAdapter();
        }else{
            ll_has.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the left pane its vertical layout manager and fills rv_nodata with one placeholder row
     * so the no-data layout is drawn.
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


    private void setAdapter() {
        // Cleared first because setAdapter runs again on each refresh; without this every category
        // would be appended a second time.
        goods.clear();
        catenums.clear();
        keys.clear();

        // Highlight flags for the left adapter: category index to 1 when highlighted, 0 otherwise,
        // with category 0 starting highlighted.
        Map<Integer, Integer> map = new HashMap<>();

        if(list != null&&list.size()>0) {
            //遍历list，将其中每个item的子item数目存入catenums,并将每个item的名称存放到keys这个map中
            for (int i = 0; i < list.size(); i++) {
                // goods.size() before this category is added is its first flat position; with
                // categories of 3 and 2 goods the keys are 0 and 3.
                keys.put(goods.size(), list.get(i).category_name);

                catenums.add(list.get(i).goods_list.size());

                //标记已选的商品
                List<HomeServiceGoods.Goods> serviceList = list.get(i).goods_list;
                for(int a= 0 ;a<serviceList.size();a++){
                    HomeServiceGoods.Goods g= serviceList.get(a);
                    for(HomeServiceGoods.Goods s : selList){
                        // A match only sets the flag; an item with no match in selList keeps
                        // whatever select value it already has.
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
            leftAdapter = new LeftListViewShopAdapter(getActivity(), list,this);
            leftAdapter.setMap(map);
            listViewLeft.setAdapter(leftAdapter);

            // Drops the previous title decoration and child views so a rebuild does not draw the
            // titles twice.
            recyclerView.removeItemDecoration(floatingItemDecoration);
            recyclerView.removeAllViewsInLayout();

            // adapter is null only on the first build, so the layout manager and divider are added
            // once and dividers do not stack.
            if (adapter == null) {
                mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(mLinearLayoutManager);
                recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.white)));
            }

            floatingItemDecoration = new FloatingItemDecoration(mContext, mContext.getResources().getColor(R.color.white), 0.5f, 0.5f);
            // The title band is 40 dp converted to pixels, e.g. 80 px at a density of 2.
            floatingItemDecoration.setmTitleHeight((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics())));
            floatingItemDecoration.setKeys(keys);
            recyclerView.addItemDecoration(floatingItemDecoration);

            adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, goods, R.layout.layout_goods_item_home) {
                @Override
                public void convert(BaseRecyclerHolder helper, final HomeServiceGoods.Goods item, int position, boolean isScrolling) {
                    // The image is loaded only when the url is non-empty.
                    if(!TextUtils.isEmpty(item.getImg())) {
                        helper.setImageCaiv(R.id.iv_goods, "" + item.getImg(),false);
                    }

                    helper.setText(R.id.txt_goods_name, "" + item.getGoods_name());
                    helper.setText(R.id.txt_goods_jj, "" + item.getSub_name());
                    helper.setText(R.id.txt_market_price, "¥"+item.getMarket_price());
                    // The market price is struck through; both it and the sell price are prefixed
                    // with "¥".
                    helper.setTextFlags(R.id.txt_market_price, Paint.STRIKE_THRU_TEXT_FLAG);
                    helper.setText(R.id.txt_price, "¥"+item.getSell_price());
                }
            };
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {

                    // position indexes goods directly because the adapter was built on this same
                    // list.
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


                    // Opens the detail screen with the goods id as a string and Constant.GOODS as
                    // the type.
                    it = new Intent(mContext, GoodsProjectDetailActivity.class);
                    it.putExtra("goods_id",""+ goods_.getGoods_id());
                    it.putExtra("type", Constant.GOODS);
                    startActivity(it);
                }
            });

            // Removes the listener from an earlier build so only one listener drives the left
            // pane.
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Prefix sums of catenums find the category holding the top item: with
                    // catenums [3, 2] and first visible item 3, category 0 ends at 3, which is
                    // below 4, and category 1 ends at 5, so category 1 is chosen.
                    int firstVisibleItemPosition = mLinearLayoutManager
                            .findFirstVisibleItemPosition();
                    int temp = 0;
                    Map<Integer, Integer> map;
                    for (int i = 0; i < catenums.size(); i++) {
                        temp = 0;
                        for (int j = 0; j < i + 1; j++) {
                            temp += catenums.get(j);
                        }
                        if (temp >= firstVisibleItemPosition + 1) {
                            //leftAdapter中改变map
                            map = leftAdapter.getMap();
                            // Resets every flag before setting the current one; this relies on the
                            // keys being 0 to size-1, as setAdapter builds them.
                            for (int k = 0; k < map.size(); k++) {
                                map.put(k, 0);
                            }
                            map.put(i, 1);
                            leftAdapter.notifyDataSetChanged();
                            // Keeps the highlighted category near the middle of the left pane.
                            moveToCenter(i);
                            break;
                        }
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);


        }
    }
    @Override
    public void onClick(View view) {

    }

    @Override
    public void changeLayout(int position) {
        //跳转到指定分类的第一个条目
        int temp = 0;
        // Sums the counts of the earlier categories; with catenums [3, 2], position 1 gives flat
        // position 3.
        for (int i = 0; i < position; i++) {
            temp += catenums.get(i);
        }
        // Offset 0 puts the category's first item at the top edge, under its floating title.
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
        // getChildAt takes an index among visible children, hence n minus the first visible
        // position; when category n is off screen the child is null and nothing scrolls.
        if (childAt != null) {
            // The distance from the child's top to the pane's middle: in an 800 px pane a child
            // top at 600 gives 200, moving that top to 400.
            int y = (childAt.getTop() - listViewLeft.getHeight() / 2);
            listViewLeft.smoothScrollBy(0, y);
        }
    }


    @Override
    public void sendReq(String uri) {

    }
}
