/*
 * Shows a seller's goods grouped by category and lets the user pick some, returning the picks to
 * the calling screen. initData posts "Home.goods" and, on a success status, setAdapter flattens
 * every category into one goods list for the right RecyclerView, builds the left category list,
 * and copies counts and selected flags from the caller's selList onto matching items. The two
 * lists stay in step through catenums, the per-category item counts: scrolling the right list
 * highlights and centres a category, and picking a category scrolls the right list to its first
 * item. The "sel" extra chooses how rows look and how taps change selection, and tv_seled returns
 * the selected goods with result code 10002.
 */
package com.draletro.cn.activity.worktable.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.worktable.LeftListViewAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.ProjectBean;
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

public class OCProjectSelectActivity extends BaseActivity implements LeftCallBack {

    @ViewInject(R.id.recycler_view_left)
    RecyclerView listViewLeft;
    private LeftListViewAdapter leftAdapter;
    private List<HomeServiceGoods> list;
    /**
     * Number of goods in each category, in the order of list; summing the first n counts gives the
     * flat index where category n starts in goods.
     */
    private List<Integer> catenums;
    /**
     * Flat goods list that backs the right adapter; it is cleared and refilled in place on each
     * load rather than replaced, so the adapter built on the first load keeps seeing current data.
     */
    private List<HomeServiceGoods.Goods> goods;
    private LinearLayoutManager mLinearLayoutManager;
    private BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    private FloatingItemDecoration floatingItemDecoration;
    private RecyclerView.OnScrollListener scrollListener;
    Map<String, ProjectBean> pbMap;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    private ReceivedData.HomeServiceGoodsData sellerProjectData;
    private List<HomeServiceGoods.Goods> selList = new ArrayList<>();
    /**
     * Maps the flat index of each category's first item to its category name, for the floating
     * headers.
     */
    private Map<Integer, String> keys = new HashMap<>();
    private String seller_id = "";
    /**
     * Mode from the "sel" extra; it sets the title, the row controls and what a row tap does.
     */
    private String sel = "project";
    private String type = "0";
    boolean isadd = false;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    /**
     * These three are overwritten on every bind, so outside convert they hold the views of
     * whichever row was bound last.
     */
    TextView tv_reduce = null;
    TextView tv_sel = null;
    LinearLayout ll_addorremove = null;
    @ViewInject(R.id.tv_seled)
    TextView tv_seled;
    /**
     * Rebuilt by getSel and sent back by event; it stays null until getSel has run once.
     */
    List<HomeServiceGoods.Goods> selectList = null;


    /**
     * Reloads the whole list from the server through initData.
     */
    public void refresh(String extra) {
        initData();
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.wt_fragment_home_project);


    }

    @Override
    public void initView() {

        txtLeft.setTypeface(StringUtils.getFont(mContext));

        sel = getIntent().getStringExtra("sel");
        // An empty default keeps the equals check below from seeing null when "type" is absent.
        type = getIntent().getExtras().getString("type","");

        seller_id = UserData.getInstance().getSellerid();

        if ("project".equals(sel) || "addproject".equals(sel) || "addprojectmore".equals(sel) || "projectnews".equals(sel)) {
            txtTitle.setText(getResources().getString(R.string.persion_selpro));
        } else if ("gift".equals(sel)) {
            txtTitle.setText(getResources().getString(R.string.persion_sellp));
        }

        // Runs after the sel-based title, so type "0" overrides whatever title that set.
        if(type.equals("0")){
            txtTitle.setText(getResources().getString(R.string.persion_selshop));
        }

        // The save button stays hidden; the selection is confirmed through tv_seled instead.
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setText(getResources().getString(R.string.save));

        listViewLeft.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        listViewLeft.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));

        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // The decoration is only configured here; setAdapter attaches it on the first load, once
        // keys is filled. The 45dp header height is converted to pixels for the current screen.
        floatingItemDecoration = new FloatingItemDecoration(mContext, mContext.getResources().getColor(R.color.background), 0.5f, 0.5f);
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, getResources().getDisplayMetrics()));
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        catenums = new ArrayList<>();
        // Created only once, because the adapter holds this same list instance.
        if (goods == null) goods = new ArrayList<>();

        // Replaced from the intent on every load, so each refresh re-applies the caller's original
        // picks.
        selList = (List<HomeServiceGoods.Goods>) getIntent().getSerializableExtra("selList");
        sendReq("Home.goods");
    }

    @Override
    public void sendReq(String funcCode) {

        Map<String, String> rawParams = null;

        if (funcCode.equals("Home.goods")) {
            // Only this function code builds parameters and a header: the seller id and the type
            // from the intent.
            rawParams = UrlUtils.goods(UserData.getInstance().getSellerid(), type);
            myHttpUtils.initHeader(funcCode, false);
        }

        myHttpUtils.xutilsPost(funcCode, rawParams, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {

                Log.i("==result project==", result);
                Gson gson = new Gson();
                // On a success status the response's data drives setAdapter; otherwise only the
                // server's error text is shown.
                sellerProjectData = gson.fromJson(result, ReceivedData.HomeServiceGoodsData.class);
                if (StatusUtils.Success(sellerProjectData.status)) {
                    setAdapter();
                } else {
                    ToastUtil.show(mContext, sellerProjectData.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);

    }

    /**
     * Rebuilds all derived state from sellerProjectData.data: keys, catenums, the flat goods list
     * and the left highlight map. The right adapter is created on the first call and only
     * refreshed after that. For categories holding 3 and 2 goods, catenums becomes [3, 2], keys
     * becomes {0: first name, 3: second name}, and goods holds 5 items.
     */
    private void setAdapter() {
        goods.clear();
        catenums.clear();
        keys.clear();

       Map<Integer, Integer> map = new HashMap<>();

        list = sellerProjectData.data;

        if (list != null && list.size() > 0) {

            // A leading category whose id is "0" is dropped before counts and keys are built, so
            // it never shows on either side.
            if ("0".equals(list.get(0).category_id)) {
                list.remove(0);
            }

            for (int i = 0; i < list.size(); i++) {
                // goods.size() is read before this category's items are added, so it is the flat
                // index of the category's first item.
                keys.put(goods.size(), list.get(i).category_name);
                catenums.add(list.get(i).goods_list.size());
                List<HomeServiceGoods.Goods> goods_list = list.get(i).goods_list;
                //判断是否从列表页 过来 需要显示 已经选中的
                for (int j = 0; j < goods_list.size(); j++) {
                    // This local goods shadows the field only inside the inner loop; the addAll
                    // below appends to the field.
                    HomeServiceGoods.Goods goods = goods_list.get(j);
                    // Carries num, maxnum and the selected flag over from the caller's selList to
                    // any item whose goods id equals that entry's id. selList comes from the
                    // intent and is iterated here, so the caller must always pass it.
                    for (HomeServiceGoods.Goods good : selList) {
                        if (goods.getGoods_id().equals(good.getGoods_id())) {
                            goods.setMaxnum(good.getMaxnum());
                            goods.setNum(good.getNum());
                            goods.setSelect(true);
                        }
                    }
                }
                goods.addAll(goods_list);
                // The left adapter highlights the entry mapped to 1, so the first category starts
                // highlighted.
                if (i == 0)
                    map.put(i, 1);
                else
                    map.put(i, 0);
            }

            leftAdapter = new LeftListViewAdapter(this, list, this);
            leftAdapter.setMap(map);
            listViewLeft.setAdapter(leftAdapter);


            // Later loads reuse the existing adapter and only scroll back to the top, since goods
            // was refilled in place.
            if (adapter == null) {
                floatingItemDecoration.setKeys(keys);
                recyclerView.addItemDecoration(floatingItemDecoration);
                adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, goods, R.layout.layout_goods_item_sel) {
                    @Override
                    public void convert(final BaseRecyclerHolder holder, final HomeServiceGoods.Goods bean, final int position, boolean isScrolling) {

                        // Binding the last row clears isadd.
                        if (position == goods.size() - 1) {
                            isadd = false;
                        }

                        if (!TextUtils.isEmpty(bean.getImg())) {
                            holder.setImage(R.id.iv_goods, "" + bean.getImg(), false);
                        }

                        holder.setText(R.id.txt_goods_name, "" + bean.getGoods_name());
                        holder.setText(R.id.txt_price, "¥" + bean.getSell_price());
                        holder.setEt(R.id.et_num, "" + bean.getNum());


                        // The count is written both through the holder and straight to the
                        // EditText.
                        final EditText view = holder.getView(R.id.et_num);
                        view.setText("" + bean.getNum());

                        tv_reduce = holder.getView(R.id.tv_reduce);
                        tv_sel = holder.getView(R.id.tv_sel);
                        ll_addorremove = holder.getView(R.id.ll_addorremove);

                        tv_sel.setSelected(bean.isSelect());

                        // In "projectnews" mode a row has an extra ll_wx button beside add and
                        // remove, and the controls depend on maxnum and num.
                        if ("projectnews".equals(sel)) {
                            ll_addorremove.setVisibility(View.VISIBLE);
                            tv_sel.setVisibility(View.GONE);
                            holder.setVisible(R.id.iv_wx, View.VISIBLE);

                            // A maxnum above 10000 is what the ll_wx click below sets (100000).
                            // The row then hides the count and reduce controls and shows
                            // tv_wx_show for one second through mHandler.
                            if (bean.getMaxnum() > 10000) {
                                holder.setVisible(R.id.tv_wx_show, View.VISIBLE);
                                holder.setImageResource(R.id.iv_wx, R.mipmap.cicle_border_reduce_wx_red);
                                holder.setBackgroundRes(R.id.tv_add, R.mipmap.cicle_border_reduce_jx);
                                view.setVisibility(View.GONE);
                                tv_reduce.setVisibility(View.GONE);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.setVisible(R.id.tv_wx_show, View.GONE);
                                    }
                                }, 1000);
                            } else if (bean.getNum() <= 0) {
                                holder.setImageResource(R.id.iv_wx, R.mipmap.cicle_border_reduce_wx);
                                view.setVisibility(View.GONE);
                                tv_reduce.setVisibility(View.GONE);
                                holder.setBackgroundRes(R.id.tv_add, R.mipmap.cicle_border_add);
                            } else {
                                view.setVisibility(View.VISIBLE);
                                tv_reduce.setVisibility(View.VISIBLE);
                                holder.setImageResource(R.id.iv_wx, R.mipmap.cicle_border_reduce_wx_jx);
                                holder.setBackgroundRes(R.id.tv_add, R.mipmap.cicle_border_add_red);
                            }
                            holder.getView(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sets both goods.get(position) and bean to 100000, which
                                    // passes the check above once the row is rebound, and marks
                                    // the item selected so showEnable counts it.
                                    goods.get(position).setMaxnum(100000);
                                    bean.setMaxnum(100000);
                                    bean.setSelect(true);
                                    notifyItemChanged(position);
                                    showEnable();
                                }
                            });
                        } else {
                            holder.setVisible(R.id.iv_wx, View.GONE);
                            // "addproject" and "addprojectmore" show only the tv_sel toggle; every
                            // other mode shows the add and remove controls.
                            if ("addproject".equals(sel) || "addprojectmore".equals(sel)) {
                                ll_addorremove.setVisibility(View.GONE);
                                tv_sel.setVisibility(View.VISIBLE);
                            } else {
                                ll_addorremove.setVisibility(View.VISIBLE);
                                tv_sel.setVisibility(View.GONE);
                            }

                            if (bean.getNum() <= 0) {
                                view.setVisibility(View.GONE);
                                tv_reduce.setVisibility(View.GONE);
                                holder.setBackgroundRes(R.id.tv_add, R.mipmap.cicle_border_add);
                            } else {
                                view.setVisibility(View.VISIBLE);
                                tv_reduce.setVisibility(View.VISIBLE);
                                holder.setBackgroundRes(R.id.tv_add, R.mipmap.cicle_border_add_red);
                            }
                        }

                        holder.getView(R.id.ll_reduce).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Decrementing to zero keeps the item selected: with num 1, one
                                // tap gives num 0 but still selected, and a second tap deselects
                                // it. Each tap also resets maxnum to 0, which clears the ll_wx
                                // state.
                                int num = goods.get(position).getNum();
                                if (num >= 1) {
                                    goods.get(position).setNum(num - 1);
                                    goods.get(position).setMaxnum(0);
                                    goods.get(position).setSelect(true);
                                } else {
                                    goods.get(position).setNum(0);
                                    goods.get(position).setMaxnum(0);
                                    goods.get(position).setSelect(false);
                                }
                                notifyItemChanged(position);
                                showEnable();

                            }
                        });

                        holder.getView(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Increments the count, clears any ll_wx maxnum and selects the
                                // item; the row is redrawn from these values on rebind.
                                int num = goods.get(position).getNum();
                                goods.get(position).setNum(++num);
                                holder.setEt(R.id.et_num, "" + num);
                                goods.get(position).setNum(num);
                                goods.get(position).setMaxnum(0);
                                notifyItemChanged(position);
                                goods.get(position).setSelect(true);
                                showEnable();
                            }
                        });

                    }
                };

                recyclerView.setAdapter(adapter);
            } else {
                mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
                adapter.notifyDataSetChanged();
            }

            // Set again on every load, which replaces the listener rather than adding another.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(RecyclerView parent, View itemView, int position) {
                    // "addproject" allows one pick: all items are cleared and then the tapped one
                    // is set. "addprojectmore" toggles the tapped item, with num 1 when picked and
                    // 0 when dropped. Other modes ignore row taps except to refresh tv_seled.
                    if ("addproject".equals(sel)) {
                        for (HomeServiceGoods.Goods goods2 : goods) {
                            goods2.setSelect(false);
                        }
                        goods.get(position).setSelect(true);
                            adapter.notifyDataSetChanged();
                    } else if("addprojectmore".equals(sel)){
                        if(goods.get(position).isSelect()){
                            goods.get(position).setSelect(false);
                            goods.get(position).setNum(0);
                        }else {
                            goods.get(position).setSelect(true);
                            goods.get(position).setNum(1);
                        }
                        adapter.notifyItemChanged(position);
                    }
                    showEnable();
                }
            });


            // The old listener is removed first so that reloads do not stack listeners that all
            // highlight categories.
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

                    // Finds the first category whose running item total covers the first visible
                    // position. With catenums [3, 2] and position 3: n = 0 gives 3 >= 4, false; n
                    // = 1 gives 5 >= 4, true, so category 1 is highlighted.
                    int mCurPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                    // highlight the category whose items contain the first visible goods
                    for (int n = 0; n < catenums.size(); n++) {

                        int temp_postion = 0;
                        for (int i = 0; i < n + 1; i++) {
                            temp_postion += catenums.get(i);
                        }
                        if (temp_postion >= mCurPosition + 1) {

                            Map<Integer, Integer> m = leftAdapter.getMap();
                            // Relies on the map keys being 0 to size - 1, as setAdapter builds
                            // them.
                            for (int j = 0; j < m.size(); j++) {
                                m.put(j, 0);
                            }
                            m.put(n, 1);

                            leftAdapter.notifyDataSetChanged();
                            moveToCenter(n);
                            return;
                        }
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Collects the selected goods in display order and also stores them in selectList, which event
     * sends back.
     */
    public List<HomeServiceGoods.Goods> getSel() {
        selectList = new ArrayList<>();
        for (HomeServiceGoods.Goods goods1 : goods) {
            if (goods1.isSelect())
                selectList.add(goods1);
        }
        return selectList;
    }

    /**
     * tv_seled can only be tapped while at least one item is selected, because the count comes
     * from getSel.
     */
    public void showEnable(){
        if(getSel().size()>0){
            tv_seled.setEnabled(true);
        }else {
            tv_seled.setEnabled(false);
        }
    }


    @Event(value = {R.id.txt_left, R.id.tv_seled})
    private void event(View view) {

        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_seled:// 下一步 确定所选项目
                Intent intent = new Intent();
                if("addprojectmore".equals(sel)){
                    intent.putExtra("selList", (Serializable) selectList);
                }else {
                    intent.putExtra("selList", (Serializable) selectList);
                }
                // Sends selectList as last built by getSel, which runs on each showEnable call,
                // under the key "selList" with result code 10002.
                setResult(10002, intent);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called back when a category is picked on the left. It sums the counts of the categories
     * before it to get the flat index of its first item; for catenums [3, 2] and position 1 that
     * index is 3.
     */
    @Override
    public void changeLayout(int position) {
        int n = 0;
        for (int i = 0; i < position; i++) {
            n += catenums.get(i);
        }
        mLinearLayoutManager.scrollToPositionWithOffset(n, 0);

    }

    /**
     * Scrolls the left list so the given category sits near the middle. getChildAt takes an index
     * among the visible children, so the first visible position is subtracted, and a category that
     * is off screen gives null and no scroll. A child whose top is at 600 in a list 800 high
     * scrolls by 200, which puts its top at the centre.
     */
    private void moveToCenter(int position) {
        //将点击的VIEW 滚动到RecyclerView的中央
        LinearLayoutManager leftManager = (LinearLayoutManager) listViewLeft.getLayoutManager();
        View childAt = listViewLeft.getChildAt(position - leftManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            int y = (childAt.getTop() - listViewLeft.getHeight() / 2);
            listViewLeft.smoothScrollBy(0, y);
        }
    }
}
