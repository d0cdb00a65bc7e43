/*
 * Lets the user pick one service item from the seller's catalogue and returns it to the caller.
 * initData resets the lists and requests "getSellerService". On success, setAdapter flattens every
 * category's items into goods and builds a category list on the left and an item list on the
 * right. Scrolling the right list highlights the matching category on the left. Tapping a category
 * calls changeLayout, which scrolls the right list to that category's first item. Tapping an item
 * makes it the only entry in selList, and tv_seled returns selList with result code 10002.
 */
package com.draletro.cn.activity.worktable.openorder;

import android.content.Intent;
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
import com.draletro.cn.adapter.worktable.openorder.OCLeftListViewAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ProjectBean;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.callback.LeftCallBack;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FloatingItemDecoration;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
* 选择服务项目-在开单编辑中
* */
public class OCServiceSelectActivity extends BaseActivity implements LeftCallBack {
    @ViewInject(R.id.recycler_view_left)
    RecyclerView listViewLeft;
    ReceivedData.SellerServiceData sellerServiceData;
    private OCLeftListViewAdapter leftAdapter;
    private List<SellerService> list;
    /**
     * Number of items in each category, in category order; it converts between flat item positions
     * and category indexes in both scroll directions.
     */
    private List<Integer> catenums;
    private LinearLayoutManager mLinearLayoutManager;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseRecyclerAdapter<SellerService.ServiceItem> adapter;
    private List<SellerService.ServiceItem> goods;
    private FloatingItemDecoration floatingItemDecoration;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Maps the flat index of each category's first item to the category name; the floating header
     * decoration draws a title above those positions.
     */
    private Map<Integer, String> keys;
    @ViewInject(R.id.tv_seled)
    TextView tv_seled;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    private List<SellerService.ServiceItem> selList = new ArrayList<>();
    private String seller_id = "";
    private String sel = "project";
    private String type = "0";
    Map<String, ProjectBean> pbMap;
    boolean isadd = false;
    TextView tv_reduce = null;
    TextView tv_sel = null;
    LinearLayout ll_addorremove = null;

    /**
     * Reloads the whole catalogue by rerunning initData, which sends a new request.
     */
    public void refresh(String tag) {
        initData();
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.wt_fragment_home_project);
        keys = new HashMap<>();
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.persion_service));
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setText(getResources().getString(R.string.save));
        listViewLeft.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        listViewLeft.addItemDecoration(new RecyclerViewDivider(mContext,
                LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        mLinearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        floatingItemDecoration = new FloatingItemDecoration(mContext,
                mContext.getResources().getColor(R.color.background), 0.5f, 0.5f);
        // The floating header height is 45dp, converted to pixels for the current screen density.
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics
                        ()));
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        catenums = new ArrayList<>();
        // goods is created only once because the right adapter is built around this list object;
        // setAdapter clears and refills it in place, so notifyDataSetChanged picks up the new
        // items.
        if (goods == null) goods = new ArrayList<>();
        sendReq("getSellerService");
    }

    @Override
    public void sendReq(String tag) {
        Map<String, String> params = null;
        if (tag.equals("getSellerService")) {//获取服务项目列表
            params = UrlUtils.getSellerService(UserData.getInstance().getSellerid());
            myHttpUtils.initHeader(tag);
        }
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                Gson gson = new Gson();
                // The branch is chosen by the outer tag argument, not by requestTag.
                if (tag.equals("getSellerService")) {//服务列表
                    Log.e("==result slist==", result);
                    sellerServiceData = gson.fromJson(result, ReceivedData.SellerServiceData.class);
                    // The lists are rebuilt only when the status is a success; otherwise the
                    // server's error text is shown and the previous lists stay as they were.
                    if (StatusUtils.Success(sellerServiceData.status)) {
                        setAdapter();
                    } else ToastUtil.show(mContext, sellerServiceData.error);
                }
            }

            @Override
            public void onError(String requestTag, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private void setAdapter() {
        goods.clear();//右侧项目列表数据
        catenums.clear();
        keys.clear();
        // Maps each category index to 1 when it is highlighted and 0 otherwise; the first category
        // starts highlighted.
        Map<Integer, Integer> map = new HashMap<>();
        list = sellerServiceData.data;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The key is the size of goods before this category's items are added. Categories
                // of 3 and 2 items give keys {0: first name, 3: second name} and catenums [3, 2].
                // An empty category shares its start index with the next category, whose name then
                // replaces it.
                keys.put(goods.size(), list.get(i).getName());
                catenums.add(list.get(i).getList().size());
                List<SellerService.ServiceItem> goodslist = list.get(i).getList();
                goods.addAll(goodslist);
                if (i == 0) map.put(i, 1);
                else map.put(i, 0);
            }
            //初始化左侧项目列表
            leftAdapter = new OCLeftListViewAdapter(this, list, this);
            leftAdapter.setMap(map);
            listViewLeft.setAdapter(leftAdapter);
            //初始化右侧项目列表
            if (adapter == null) {
                floatingItemDecoration.setKeys(keys);
                recyclerView.addItemDecoration(floatingItemDecoration);
                adapter = new BaseRecyclerAdapter<SellerService.ServiceItem>(mContext, goods,
                        R.layout.service_item_select_content) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, SellerService.ServiceItem model, int
                            position, boolean isScrolling) {
                        holder.setText(R.id.tv_staff, model.getName());//项目名称
                        holder.setText(R.id.tv_time, model.getTime() + "分钟");//项目时长
                        if (!TextUtils.isEmpty(model.getPrice())) {//项目价格
                            holder.setText(R.id.tv_price, "￥" + model.getPrice());
                        }
                        TextView tv_sel = holder.getView(R.id.tv_sel);
                        tv_sel.setSelected(model.isIsselsect());
                    }
                };
                //添加选择监听
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // All flags are cleared before the tapped item is set, so only one item is
                        // shown as selected. selList is then reduced to that one item.
                        for (SellerService.ServiceItem s : goods) {
                            s.setIsselsect(false);
                        }
                        goods.get(position).setIsselsect(true);
                        adapter.notifyDataSetChanged();
                        if (selList != null && selList.size() > 0) {
                            selList.clear();
                        }
                        selList.add(goods.get(position));
                        tv_seled.setEnabled(true);
                    }
                });
                recyclerView.setAdapter(adapter);
            } else {
                mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
                adapter.notifyDataSetChanged();
            }
            // The previous listener is removed first, so repeated loads do not stack several
            // listeners on the same list.
            if (scrollListener != null)
                recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Finds the first category whose running item total reaches the first visible
                    // position plus one. With catenums [3, 2] and n = 3, i = 0 gives sum 3, which
                    // is less than 4, and i = 1 gives sum 5, which is at least 4, so category 1 is
                    // highlighted.
                    int n = mLinearLayoutManager.findFirstVisibleItemPosition();
                    for (int i = 0; i < catenums.size(); i++) {
                        int sum = 0;
                        // Adds the counts of categories 0 through i; the break stops the sum after
                        // category i.
                        for (int j = 0; j < catenums.size(); j++) {
                            sum += catenums.get(j);
                            if (j >= i) break;
                        }
                        if (sum >= (n + 1)) {//当sum大于第一个可见item时，刷新左边列表
                            // Every entry is reset to 0 and only category i is set to 1, so
                            // exactly one row is highlighted before the left list is centred on
                            // it.
                            Map<Integer, Integer> map = leftAdapter.getMap();
                            for (int q = 0; q < map.size(); q++) {
                                map.put(q, 0);
                            }
                            map.put(i, 1);
                            leftAdapter.notifyDataSetChanged();
                            moveToCenter(i);

                            break;
                        }
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Event({R.id.txt_left, R.id.tv_seled})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_seled:
                Intent intent = new Intent();
                // The ArrayList is cast to Serializable to fit putExtra; the caller reads it under
                // "selList" with result code 10002.
                intent.putExtra("selList", (Serializable) selList);
                setResult(10002, intent);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeLayout(int figure) {//目的：左侧跳转，右侧对应着滑动
        int n = 0;
        for (int i = 0; i < figure; i++) {
            n += catenums.get(i);
        }
        mLinearLayoutManager.scrollToPositionWithOffset(n, 0);
    }

    /**
     * getChildAt takes an index among the rows that are currently attached, hence the subtraction
     * of the first visible position. When the category row is off screen, childAt is null and no
     * scrolling happens.
     */
    private void moveToCenter(int position) {
        //将点击的position转换为当前屏幕上可见的item的位置以便后续计算距离
        View childAt = listViewLeft.getChildAt(position - ((LinearLayoutManager) listViewLeft
                .getLayoutManager()).findFirstVisibleItemPosition());
        if (childAt != null) {
            //滑动左侧列表，使该item移到列表中部
            int y = (childAt.getTop() - listViewLeft.getHeight() / 2);
            listViewLeft.smoothScrollBy(0, y);
        }
    }
}
