/*
 * Screen that lists staff entries from the server and lets the user reorder them by dragging.
 * initData requests getSellerStaffList, and the response fills list and a copy in mlist, then
 * rebuilds the adapter and drag helper. Long-pressing a row slides up the ll_show_b bar. There,
 * tv_save sends the adapter's current id order as staffSortHandle, and tv_cannel passes mlist back
 * to the adapter and hides the bar. sendReq chooses request parameters by tag and parses each
 * response with Gson into the matching ReceivedData type.
 */
package com.draletro.cn.activity.staff;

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
import com.draletro.cn.activity.worktable.marketing.AddMarketingActivity;
import com.draletro.cn.adapter.worktable.StarAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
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
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 排序明星
 */
public class SetStarListActivity extends BaseActivity {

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
    /**
     * This field is injected by xUtils' ViewInject; the ButterKnife binder does not set it.
     */
    @ViewInject(R.id.ll_show_b)
    LinearLayout ll_show_b;

    private LinearLayoutManager mLayoutManager;
    private StarAdapter adapter;
    private ItemTouchHelper touchHelper;
    /**
     * list is the adapter's working order, which drag changes. mlist keeps the order as loaded,
     * for restoring on cancel.
     */
    private List<StaffInfo> list = new ArrayList<>();
    private List<StaffInfo> mlist = new ArrayList<>();
    private AlertView alertView;
    /**
     * page is only ever set to 1, so each staff-list response replaces the lists instead of
     * appending.
     */
    private int page = 1;
    private boolean isChoose = false;
    /**
     * sort() writes the bracketed id order here, and sendReq reads it for staffSortHandle, so it
     * must be set before that request.
     */
    String sort = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.market_activity_rv);
    }

    @Override
    public void initData() {
        initData(page);
    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> params = null;
        // Only these two tags are recognised. Each one builds its params from the seller id held
        // in UserData.
        if (tag.equals("getSellerStaffList")) {
            params = UrlUtils.getSellerActivityList(UserData.getInstance().getSellerid());
            myHttpUtils.initHeader(tag, false);
        } else if (tag.equals("staffSortHandle")) {
            params = UrlUtils.staffSortHandle(UserData.getInstance().getSellerid(), sort);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String callbackTag, String result) {
                // txt_right is re-enabled on every successful callback, whatever status the body
                // reports.
                txt_right.setEnabled(true);
                Gson gson = new Gson();
                if (tag.equals("getSellerStaffList")) {
                    Log.e("==result==", result);
                    // The parsed staff list is kept in the starListData field, and only a success
                    // status rebuilds the list.
                    starListData = gson.fromJson(result, ReceivedData.StarListData.class);
                    if (StatusUtils.Success(starListData.status)) {
                        initRecycleView(starListData.data);
                    } else {
                        ToastUtil.show(mContext, starListData.error);
                    }
                } else if (tag.equals("staffSortHandle")) {
                    ReceivedData.CardTicketAddEidtData data = gson.fromJson(result, ReceivedData.CardTicketAddEidtData.class);
                    if (StatusUtils.Success(data.status)) {
                        // After a successful save, the rows are refreshed from the adapter's
                        // current order and the server's tips text is shown.
                        adapter.notifyDataSetChanged();
                        ToastUtil.show(mContext,data.data.tips);
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String tag, String error) {
                Log.e("==errorMsg==", error);
                ToastUtil.show(mContext, error);
            }
        }, true);
    }

    ReceivedData.StarListData starListData;

    /**
     * The page argument is not used; each call issues the same getSellerStaffList request.
     */
    private void initData(int page) {
        sendReq("getSellerStaffList");
    }


    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("明星榜");
        txt_right.setVisibility(View.INVISIBLE);
        txt_right.setTextSize(14f);
        txt_right.setText("保存");
        iv_show_no.setImageResource(R.mipmap.img_no_station);
        tv_show_no.setText("首页还没有明星~ 添加一个吧");
        // list starts out as a fresh empty list until the first response arrives.
        list = new ArrayList<>();
    }

    private void initRecycleView(List<StaffInfo> staffInfoList) {
        // When page is 1, both lists are cleared first. Then mlist copies list's entries, so
        // loading 3 staff leaves list and mlist with 3 entries each.
        if (page == 1) {
            list.clear();
            mlist.clear();
        }
        list.addAll(staffInfoList);
        mlist.addAll(list);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // The divider is added only before the first adapter exists, so reloads do not stack
        // decorations.
        if (adapter == null) {
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        }
        adapter = new StarAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter);

        // Rows can be dragged to reorder but cannot be swiped away.
        callback.setSwipeEnable(false);
        callback.setDragEnable(true);
        // The old helper is detached before a new one is attached, so a reload does not leave two
        // drag handlers on the view.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        touchHelper = helper;

        adapter.setOnItemClickListener(new StarAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {
                // A long press slides the save/cancel bar into view.
                AnimationUtil.with().bottomMoveToViewLocation(ll_show_b, 300);
            }

            @Override
            public void onItemClickAdd(View view) {
            }

            @Override
            public void onRightItemClick(View view, int position, String id) {

            }

        });
    }


    /**
     * 排序
     */
    private void sort() {
        // Builds a comma-separated list of ids in the adapter's current order. For example, ids 4,
        // 7, 2 give "[4,7,2]", and an empty list gives "[]".
        List<StaffInfo> list = adapter.getList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).getId());
            } else {
                sb.append(list.get(i).getId()).append(",");
            }
        }
        Gson gson = new Gson();
        sort = "[" + sb.toString() + "]";
        Log.e("==sort==", sort);
        sendReq("staffSortHandle");
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_save, R.id.tv_cannel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // txt_right is hidden in initView. When tapped, it offers a picker of two types
                // and opens AddMarketingActivity with the chosen one.
                ArrayList<String> types = new ArrayList<>();
                types.add("限时抢购-项目");
                types.add("限时抢购-商品");
                PickerUtils.getAddPicker(mContext, types, new PickerUtils.PickerCallback() {
                    @Override
                    public void onClick(String result) {
                        UIHelper.startActivity(mContext, AddMarketingActivity.class, result);
                    }
                }).show();
                break;
            case R.id.tv_save:
                // The bar is moved away before the current order is sent to the server.
                AnimationUtil.with().moveToViewBottom(ll_show_b, 300);
                sort();
                break;
            case R.id.tv_cannel:
                // Cancel passes the order saved at load time to the adapter, then hides the bar.
                adapter.addList(mlist);
                ll_show_b.setVisibility(View.GONE);
                AnimationUtil.with().moveToViewBottom(ll_show_b, 300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this result code, page is reset and the staff list is requested again.
        if (resultCode == 8192) {
            page = 1;
            initData(page);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a showing AlertView instead of leaving the screen.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
