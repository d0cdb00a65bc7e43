/*
 * Shows the seller's limited-time sale activities in a list that can be reordered by dragging, and
 * lets the seller switch each one on or off, save or undo a new order, and open the add screen.
 * initData posts getSellerActivityList through sendReq, and its success handler hands the parsed
 * items to initRecycleView, which rebuilds the adapter over list and copies it into mlist. A long
 * press raises the bottom bar: save sends the dragged order through sort, and cancel hands mlist
 * back to the adapter. sendReq reads the shared fields sort, act_id and is_close, so callers set
 * them before sending.
 */
package com.draletro.cn.activity.worktable.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.worktable.MarketAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Market;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.home.HomeFragment;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.ItemTouchHelperCallback;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.AnimationUtil;
import com.draletro.cn.util.PickerUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 限时抢购
 */
public class MarketingActivity extends BaseActivity {


    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txt_right;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_show_no)
    ImageView iv_show_no;
    @BindView(R.id.tv_show_no)
    TextView tv_show_no;
    @ViewInject(R.id.ll_show_b)
    LinearLayout ll_show_b;
    private LinearLayoutManager mLayoutManager;
    private MarketAdapter adapter;
    /**
     * The adapter is built over this same list, so it holds the rows on screen.
     */
    private List<Market> list = new ArrayList<>();
    /**
     * A copy of the order as last loaded or last saved; cancel restores from it.
     */
    private List<Market> mlist = new ArrayList<>();
    /**
     * initRecycleView clears list before appending only while this is 1, and onActivityResult
     * resets it to 1 before reloading.
     */
    private int page=1;
    private boolean isChoose=false;
    private AlertView alertView;
    /**
     * is_close holds the new state being sent and act_id the activity's id; onRightItemClick sets
     * both before calling sendReq.
     */
    private  String is_close, act_id;
    /**
     * Adapter position of the row being switched, used to redraw it on success or to restore its
     * state on failure.
     */
    private int refrshPosition;
    String sort="";
    private ReceivedData.MarketListData marketListData;
    private RecyclerViewDivider mDivider;
    private ItemTouchHelper mTouchHelper;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.market_activity_rv);

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("限时抢购");
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setTextSize(12);
        txt_right.setText("添加");
        tv_show_no.setText("首页还没有限时抢购~ 添加一个吧");
        list=new ArrayList<>();
    }

    @Override
    public void initData() {
        initData(page);
    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> mapParam = null;
        if (tag.equals("getSellerActivityList")) {
            mapParam = UrlUtils.getSellerActivityList(UserData.getInstance().getSellerid());
            myHttpUtils.initHeader(tag,false);
        } else if (tag.equals("activitySortHandle")) {
            mapParam = UrlUtils.activitySortHandle(UserData.getInstance().getSellerid(),sort);
            myHttpUtils.initHeader(tag,false);
        } else if (tag.equals("setActivityClose")) {
            mapParam = UrlUtils.setActivityClose(UserData.getInstance().getSellerid(),act_id,is_close);
            myHttpUtils.initHeader(tag,false);
        }
        myHttpUtils.xutilsPost(tag, mapParam, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                 // Any successful reply enables the add button again.
                 txt_right.setEnabled(true);
                Gson gson = new Gson();
                if (tag.equals("getSellerActivityList")) {
                    Log.e("==result==", result);
                    marketListData = gson.fromJson(result, ReceivedData.MarketListData.class);
                    // If the status is not a success, the server's error text is shown and the
                    // current list is kept.
                    if (StatusUtils.Success(marketListData.status)) {
                        List<Market> data = marketListData.data;
                        initRecycleView(data);
                    } else
                        ToastUtil.show(mContext,marketListData.error);
                } else if (tag.equals("activitySortHandle")) {
                    // Once the server accepts the new order, mlist takes a copy of it, so a later
                    // cancel returns to this saved order.
                    mlist.clear();
                    mlist.addAll(adapter.getList());
                } else if (tag.equals("setActivityClose")) {
                    // The row already holds the new state, set before the request, so only it is
                    // redrawn.
                    adapter.notifyItemChanged(refrshPosition);
                     HomeFragment.homeFragment.mHandler.sendEmptyMessage(999);
                }
            }

            @Override
            public void onError(String requestTag, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext,errorMsg);
                if (tag.equals("setActivityClose")) {
                    // Undoes the early change: is_close holds the new state, so its opposite is
                    // the old one. Example: a row at "0" was set to "1"; here "1" is not "0", so
                    // the row goes back to "0".
                    adapter.getList().get(refrshPosition).setIs_close(is_close.equals("0") ? "1" : "0");
                }
            }
        },true);
    }

    private void initData(int pageNo) {
         sendReq("getSellerActivityList");
    }

    /**
     * Each load builds a new layout manager, divider, adapter and touch helper; the old divider
     * and helper are removed first.
     */
    private void initRecycleView(List<Market> data) {
        if (page == 1)
            list.clear();
        list.addAll(data);
        mlist.clear();
        mlist.addAll(list);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Without this, every reload would add one more divider to the list.
        if (mDivider != null)
            recyclerView.removeItemDecoration(mDivider);
        mDivider = new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background));
        recyclerView.addItemDecoration(mDivider);
        adapter = new MarketAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter);
        callback.setSwipeEnable(false);
        // Rows can be dragged to change their order but cannot be swiped away.
        callback.setDragEnable(true);
        if (mTouchHelper != null)
            mTouchHelper.attachToRecyclerView(null);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        mTouchHelper = helper;
                adapter.setOnItemClickListener(new MarketAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        int position = recyclerView.getChildAdapterPosition(view);

                    }

                    @Override
                    public void onItemLongClick(View view) {
                        // A long press raises the bottom bar with save and cancel for the new
                        // order.
                        AnimationUtil.with().bottomMoveToViewLocation(ll_show_b,300);
                    }

                    @Override
                    public void onRightItemClick(View v, int position, String msg) {
                        // Flips the row's state before the request is sent; for example, a row
                        // with is_close "0" is sent and shown as "1", and onError reverses it if
                        // the request fails.
                        refrshPosition = position;
                        Market market = adapter.getList().get(position);
                        is_close = market.getIs_close();
                        act_id = market.getActivity_id()+"";
                        if (is_close.equals("0"))//0开启
                            is_close = "1";
                        else//1关闭
                            is_close = "0";
                        adapter.getList().get(position).setIs_close(is_close);
                        sendReq("setActivityClose");
                    }

                    @Override
                    public void onItemClickAdd(View view) {
                    }

                });

    }
    private void sort(){
        // Collects ids in the adapter's current order; ids 12, 7 and 3 give the string "[12, 7,
        // 3]", which is sent as the sort parameter.
        List<Market> list1 = adapter.getList();
        String[] Str=new String[list1.size()];
        for (int i=0;i<list1.size();i++){
            Str[i]=list1.get(i).getActivity_id()+"";
        }
        Log.e("==Str[]==",Arrays.toString(Str));
        sort=Arrays.toString(Str);
        sendReq("activitySortHandle");
    }

    @Override
    @OnClick({R.id.txt_left,R.id.txt_right,R.id.tv_save,R.id.tv_cannel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // The picker offers the two kinds of sale item; the chosen title is passed to
                // AddMarketingActivity with request code 10012.
                ArrayList<String> titles = new ArrayList<>();
                titles.add("限时抢购-项目");
                titles.add("限时抢购-商品");
                PickerUtils.getAddPicker(mContext, titles, new PickerUtils.PickerCallback() {
                    @Override
                    public void onClick(String data) {
                        UIHelper.startActivityForResult(MarketingActivity.this,AddMarketingActivity.class,data,10012);
                    }
                }).show();

                break;
            case R.id.tv_save:
                // Hides the bar, then sends the order the adapter holds after dragging.
                AnimationUtil.with().moveToViewBottom(ll_show_b,300);
                sort();
                break;
            case R.id.tv_cannel:
                // Gives mlist, the order from the last load or save, back to the adapter, which
                // drops the unsaved drag.
                adapter.addList(mlist);
                ll_show_b.setVisibility(View.GONE);
                AnimationUtil.with().moveToViewBottom(ll_show_b,300);

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen that returns 8192 tells the home
        // fragment's handler and reloads the list from page 1.
        if (resultCode==8192){
            HomeFragment.homeFragment.mHandler.sendEmptyMessage(999);
            page=1;
            initData(page);
        }
    }

    @Override
    public void onBackPressed() {
        // A showing alert is closed first; only when none is showing does back leave the screen.
        if (alertView!=null&&alertView.isShowing()){
            alertView.dismiss();
        }else
            super.onBackPressed();
    }
}
