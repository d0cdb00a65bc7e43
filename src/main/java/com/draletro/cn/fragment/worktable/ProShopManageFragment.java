/*
 * Shows the goods of one project in a list that supports drag reordering. Each swipe action
 * changes a goods' listing or recommend state locally first, posts it to the server, and reverts
 * it if the request fails. A long press reveals a bottom bar: save sends the current row order as
 * comma-separated goods ids, and cancel hides the bar. Goods returned from the add screen are
 * appended, and PROJECTEDIT notifications update goods names. The swipe callback stores
 * delposition, type and goods_id before sendReq reads them, and sort() fills sort before the sort
 * request.
 */
package com.draletro.cn.fragment.worktable;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.project.PmAddProGoodsActivity;
import com.draletro.cn.activity.worktable.project.ProjectGoodsDetailActivity;
import com.draletro.cn.adapter.worktable.ShopItemAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.bean.ProParams;
import com.draletro.cn.bean.mGoods;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.home.HomeFragment;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.recycleview.ItemTouchHelperCallback;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.AnimationUtil;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StoreUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.public_fragment_rv_move)
public class ProShopManageFragment extends BFragment implements NotificationListener {

    /**
     * Hidden when StoreUtils.GetStoreType() is true. Otherwise its label depends on mType.
     */
    @ViewInject(R.id.tv_create_sta)
    TextView tv_create_sta;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    @ViewInject(R.id.ll_show_b)
    LinearLayout ll_show_b;
    private LinearLayoutManager mLayoutManager;

    private ShopItemAdapter adapter;

    private int page = 1;
    /**
     * Replaced in initData by the current user's seller id.
     */
    private String seller_id = "11";

    public static final int ToAdd = 0;
    public static final int ToEdit = 1;

    private ProParams proParams;
    private ProManage project;
    /**
     * Starts as an empty list. initData later replaces it with the project's goods list after the
     * adapter has already been built from this empty one, so the goods reach the adapter only
     * through bindUI.
     */
    private List<mGoods> mlist=new ArrayList<>();
    private String catalog_id = "";
    private String value = "";
    /**
     * delposition, type and goods_id describe the last swiped row. They are written by
     * onRightItemClick and read by sendReq and rollbackStat.
     */
    private int delposition;
    private int type;
    private String goods_id;
    private String mType="";
     Gson gson = new Gson();
    /**
     * Comma-joined goods ids in adapter order, built by sort() just before the sort request.
     */
    String sort="";

    @Override
    public void initData() {
        seller_id = ""+UserData.getInstance().getSellerid();
        page=1;
        // The "project" argument is required, because getCategory_id and getGoods_list are called
        // on it without a null check.
        project = (ProManage) getArguments().getSerializable("project");
        mType = getArguments().getString("type", "");
        Log.e("mType",mType);
        if (StoreUtils.GetStoreType()){
            tv_create_sta.setVisibility(View.GONE);
        }else{
            tv_create_sta.setVisibility(View.VISIBLE);
            // mType "0" selects the create-shop label. Any other value, including the "" default,
            // selects the create-project label.
            if ("0".equals(mType)){
                tv_create_sta.setText(getResources().getString(R.string.create_shop));//创建店铺
            }else{
                tv_create_sta.setText(getResources().getString(R.string.create_project));//创建项目
            }
        }
        // Must run before bindUI, which calls addList on the adapter created here.
        initRecycleView();
        catalog_id = ""+project.getCategory_id();
        mlist=project.getGoods_list();
        bindUI(mlist);
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        adapter = new ShopItemAdapter(mContext, mlist,mType);
        recyclerView.setAdapter(adapter);

        // Swiping through ItemTouchHelper is turned off and long-press dragging is kept. Save
        // later reads the order from adapter.getList().
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter);
        callback.setSwipeEnable(false);     //禁用滑动
        callback.setDragEnable(true);       //仍然保持长按拖拽效果
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new ShopItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                mGoods mGoods = adapter.getList().get(position);
                Intent intent = new Intent(mContext, ProjectGoodsDetailActivity.class);
                intent.putExtra("mGoods", mGoods);
                intent.putExtra("seller_id",seller_id);
                intent.putExtra("type",mType);
                UIUtils.startActivity(mContext,intent);
            }

            @Override
            public void onItemClickAdd(View view) {
                Add();
            }

            // Each action code is applied to the row before the request is sent, so the UI changes
            // at once. Action 1 sets goods_stat to 1, 2 sets it to 0, 4 sets recommend_stat to 1,
            // 5 sets it to 0, and 3 changes nothing locally. The same code is sent to the server
            // as type.
            @Override
            public void onRightItemClick(View v, final int position,int action) {
                delposition = position;
                mGoods mGoods = adapter.getList().get(position);
                goods_id = mGoods.getGoods_id()+"";
                type = action;
                if (action==1){//上架
                    adapter.getList().get(position).setGoods_stat(1);
                }else if (action==2){//下架
                    adapter.getList().get(position).setGoods_stat(0);
                }else if (action==3){
                    // no local state change
                }else if (action==4){//加入推荐
                    adapter.getList().get(position).setRecommend_stat(1);
                }else if (action==5){//取消推荐
                    adapter.getList().get(position).setRecommend_stat(0);
                }
                sendReq("Seller.goodsStat");

            }
            //进入整理界面
            @Override
            public void onItemLongClick(View view) {
                // A long press slides the sort bar ll_show_b into view over 300 ms.
                AnimationUtil.with().bottomMoveToViewLocation(ll_show_b, 300);
            }
        });
    }

    /**
     * Handles two tags. Any other tag posts a null map and ignores the reply.
     */
    @Override
    public void sendReq(final String tag) {
        Map<String, String> map = null;
        if (tag.equals("Seller.goodsStat")) {
                // The action code is sent as a string, so action 4 becomes "4".
                map = UrlUtils.goodsStat(goods_id, ""+type);
        }else  if (tag.equals("Seller.goodsSort")) {
            map = UrlUtils.sortCategory(""+sort);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                Log.e("==result==", result);
                    if (tag.equals("Seller.goodsStat")) {
                    ReceivedData.EditProData data  = gson.fromJson(result, ReceivedData.EditProData.class);
                    // Success signals HomeFragment's handler with message 999 and redraws the row.
                    // This requires HomeFragment.homeFragment to be set. Any non-success status
                    // undoes the optimistic change.
                    if (StatusUtils.Success(data.status)){
                        HomeFragment.homeFragment.mHandler.sendEmptyMessage(999);
                        adapter.notifyItemChanged(delposition);
                    } else {
                        rollbackStat();
                    }
                }else if (tag.equals("Seller.goodsSort")) {

                    // The sort reply is not parsed, so any reply that reaches onSuccess counts as
                    // saved.
                    HomeFragment.homeFragment.mHandler.sendEmptyMessage(999);
                    adapter.notifyItemChanged(delposition);
                }

            }

            @Override
            public void onError(String url, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                // Only the goods-state request is rolled back on error. A failed sort leaves the
                // new order shown locally.
                if (tag.equals("Seller.goodsStat")) {
                    rollbackStat();
                }
            }
        }, false);
    }

    /**
     * Inverts whatever onRightItemClick applied for the stored action. For example, type 2 set
     * goods_stat to 0, so here it goes back to 1. Action 3 made no local change and is left alone.
     */
    private void rollbackStat() {
        mGoods goods = adapter.getList().get(delposition);
        if (type == 1) {
            goods.setGoods_stat(0);
        } else if (type == 2) {
            goods.setGoods_stat(1);
        } else if (type == 4) {
            goods.setRecommend_stat(0);
        } else if (type == 5) {
            goods.setRecommend_stat(1);
        }
        adapter.notifyItemChanged(delposition);
    }

    /**
     * A null or empty list shows the llHas row. The list is passed to addList in both cases.
     */
    private void bindUI(List<mGoods> mlist) {
        if (mlist == null || mlist.size() == 0) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        adapter.addList(mlist);
    }


    /**
     * xUtils binds these three click ids to this private method through the annotation.
     */
    @Event({R.id.tv_create_sta,R.id.tv_save, R.id.tv_cannel})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.tv_create_sta:
                Add();
                break;
            case R.id.tv_save://整理
                // Save hides the bar, then builds and sends the current order.
                AnimationUtil.with().moveToViewBottom(ll_show_b, 300);
                sort();
                break;
            case R.id.tv_cannel:
                // Cancel hands mlist back to the adapter, hides the bar immediately and also runs
                // the slide-down animation.
                adapter.addList(mlist);
                ll_show_b.setVisibility(View.GONE);
                AnimationUtil.with().moveToViewBottom(ll_show_b, 300);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the add screen with request code 1000, which onActivityResult matches. The extras are
     * the project, the ToAdd mode, the seller id and mType.
     */
    private void Add() {
        Intent intent = new Intent(mContext, PmAddProGoodsActivity.class);
        intent.putExtra("data", project);
        intent.putExtra("data1", ToAdd);
        intent.putExtra("data2", seller_id);
        intent.putExtra("type",mType);
        startActivityForResult(intent, 1000);
    }

    /**
     * Joins goods ids with commas and no trailing comma. For example, ids 7, 3 and 9 give "7,3,9",
     * and an empty adapter list gives "".
     */
    private void sort() {
        List<mGoods> adapterlist = adapter.getList();
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<adapterlist.size();i++){
            if (i<adapterlist.size()-1){
                sb.append(adapterlist.get(i).getGoods_id()+",");
            } else{
                sb.append(adapterlist.get(i).getGoods_id());
            }
        }
        sort = sb.toString();
        Log.e("==sort[]==",sort);
        sendReq("Seller.goodsSort");
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result 8192 with data. Request code 1000 is the add screen.
        if (resultCode == 8192 && data != null) {
            switch (requestCode) {
                case 1000://添加商品

                    mGoods mGoods = (mGoods) data.getSerializableExtra("project");
                    if (mGoods != null) {
                        if (mlist == null) {
                            mlist = new ArrayList<>();
                        }
                        // The insert index is taken before mlist grows. With 3 goods the new one
                        // goes to index 3, and then mlist reaches size 4.
                        adapter.add(mGoods, mlist.size());
                        mlist.add(mGoods);
                        if (mlist == null || mlist.size() == 0) {
                            llHas.setVisibility(View.VISIBLE);
                        } else {
                            llHas.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default NotificationCenter so no notification is delivered to a
        // destroyed fragment.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    @Override
    public boolean onNotification(Notification notification) {
        // Copies the new name onto every mlist entry whose goods id matches, then redraws all
        // rows. Every notification, matched or not, returns true.
        if (notification.key.equals(NotificationKey.PROJECTEDIT)) {
            mGoods mGoods = (mGoods) notification.object;
            if (mGoods != null) {
                for (mGoods project : mlist) {
                    if (mGoods.getGoods_id() == project.getGoods_id()) {
                        project.setGoods_name(mGoods.getGoods_name());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        return true;
    }
}
