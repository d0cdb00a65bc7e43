/*
 * Lists a seller's set meals and lets the user drag rows to reorder them, flip each row's state,
 * or open the details and add screens. Every server call goes through sendReq, where a tag picks
 * both the request body and how the reply is handled. Each list load rebuilds the adapter, the
 * divider and the drag helper. A state flip is shown on the row first and is put back from
 * prevState if the server refuses it or the call fails.
 */
package com.draletro.cn.activity.worktable.setmeal;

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
import com.draletro.cn.adapter.worktable.SetMealAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SetMealB;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.home.HomeFragment;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.ItemTouchHelperCallback;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.AnimationUtil;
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
 * 套餐管理
 */
public class SetMealManageActivity extends BaseActivity {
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
    @ViewInject(R.id.ll_show_b) LinearLayout ll_show_b;


    private AlertView alertView;
    /**
     * Rows given to the adapter. initRecycleView refills this list, and item clicks and sort()
     * read from it.
     */
    private List<SetMealB> list = new ArrayList();
    /**
     * Copy of list taken after each load, which is handed back to the adapter when the edit bar is
     * cancelled.
     */
    private List<SetMealB> mlist = new ArrayList();
    private SetMealAdapter adapter;

    /**
     * Never changed here, so each load takes the page-1 branch and replaces the rows.
     */
    private int page = 1;
    private LinearLayoutManager mLayoutManager;
    private boolean isChoose = false;
    ReceivedData.SetMealBData setMealBData = null;
    /**
     * Comma-separated combo_id order built by sort() and read by sendReq for Combo.sort.
     */
    String sort = "";
    /**
     * refrshPosition, prevState, is_close and combo_id are set by onRightItemClick before
     * sendReq("Combo.state"). They are read again when the reply arrives.
     */
    private int refrshPosition;
    private int prevState;
    private RecyclerViewDivider divider;
    private ItemTouchHelper itemTouchHelper;
    private int is_close;
    private String combo_id;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.market_activity_rv);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.setmealmanage));
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setTextSize(13);
        txt_right.setText(getResources().getString(R.string.add));

        tv_show_no.setText("首页还没有套餐管理~ 添加一个吧");

        list = new ArrayList<SetMealB>();
    }

    @Override
    public void sendReq(final String tag) {
        // For any other tag req stays null and is still posted.
        Map req = null;
        if (tag.equals("Combo.sellerList")) {
            req = UrlUtils.getBySellerid(UserData.getInstance().getSellerid());
            myHttpUtils.initHeader(tag,false);
        }else if (tag.equals("Combo.sort")) {
            req = UrlUtils.setmealSort(sort);
            myHttpUtils.initHeader(tag,false);
        }else if (tag.equals("Combo.state")) {
            req = UrlUtils.comBostate(UserData.getInstance().getSellerid(), combo_id, "" + is_close);
            myHttpUtils.initHeader(tag,false);
        }
        // One callback serves all three tags. Only the sellerList and state replies are parsed,
        // and any success re-enables txt_right.
        myHttpUtils.xutilsPost(tag, req, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                txt_right.setEnabled(true);
                Gson gson = new Gson();
                if (tag.equals("Combo.sellerList")) {
                    Log.e("==result==", result);
                    setMealBData = gson.fromJson(result, ReceivedData.SetMealBData.class);
                    if (StatusUtils.Success(setMealBData.status)) {
                        List<SetMealB> data = setMealBData.data;
                        initRecycleView(data);
                    } else {
                        ToastUtil.show(SetMealManageActivity.this.mContext, setMealBData.error);
                    }

                }else if (tag.equals("Combo.state")){
                    ReceivedData.pubData pubData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(pubData.status)){
                        // The row already shows the new state from onRightItemClick, so on success
                        // it only needs a redraw.
                        adapter.notifyItemChanged(refrshPosition);
                        HomeFragment.homeFragment.mHandler.sendEmptyMessage(999);    //刷新工作台
                    } else {
                        revertState();
                    }
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(SetMealManageActivity.this.mContext, errorMsg);
                // A failed list or sort request only shows the error text, but a failed state
                // request also rolls the row back.
                if (tag.equals("Combo.state")) {
                    revertState();
                }
            }
        }, true);
    }

    private void revertState() {
        // The old state is restored only while refrshPosition still indexes the adapter's list, so
        // a reply that comes after the list changed size cannot throw.
        if (adapter != null && refrshPosition >= 0 && refrshPosition < adapter.getList().size()) {
            adapter.getList().get(refrshPosition).setState(prevState);
            adapter.notifyItemChanged(refrshPosition);
        }
    }
    //套餐数据
    private void initRecycleView(List<SetMealB> setMealBList) {
        // On page 1 the empty view llHas shows only for an empty or null reply, and the old rows
        // are dropped first. For example, a 3-row reply over 5 old rows leaves 3 rows.
        if (page == 1) {
            if (setMealBList == null || setMealBList.size() == 0) {
                llHas.setVisibility(View.VISIBLE);
            } else {
                llHas.setVisibility(View.GONE);
            }
            this.list.clear();

        } else {
            llHas.setVisibility(View.GONE);
        }
        if (setMealBList != null) {
            this.list.addAll(setMealBList);
        }
        mlist.clear();
        mlist.addAll(this.list);
        /**
         * 参数1：上下文mContext
         * 参数2：设置列表的方向
         * 参数3：是否翻转。　false: 内容从上至下显示　　如果需要上下反转则为true
         * */
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // This runs on every load, so the old divider is removed first. Otherwise the decorations
        // would stack up.
        if (divider != null) {
            recyclerView.removeItemDecoration(divider);
        }
        divider = new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.background));
        recyclerView.addItemDecoration(divider);
        adapter = new SetMealAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        //recyclerView 拖拽效果
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter);
        // Rows can be dragged to reorder them but cannot be swiped away.
        callback.setSwipeEnable(false);
        callback.setDragEnable(true);
        // The old helper is detached so that two helpers never handle the same drag after a
        // reload.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(callback);
        //把ItemTouchHelper和recyclerView绑定起来
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new SetMealAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The clicked row's position indexes list, and that row's combo_id is passed to
                // the details screen.
                int position = recyclerView.getChildAdapterPosition(view);
                SetMealB setMealBean = list.get(position);
                UIHelper.startActivity(mContext, SetMealDetailsActivity.class,setMealBean.combo_id);
            }

            @Override
            public void onItemClickAdd(View view) {

            }

            @Override
            public void onItemLongClick(View view) {
                // A long press slides the save and cancel bar into view over 300 ms.
                AnimationUtil.with().bottomMoveToViewLocation(ll_show_b, 300);
            }

            @Override
            public void onRightItemClick(View view, int adapterPosition, String choose) {
                // State 1 becomes 2 and any other value becomes 1, so 2 gives 1. The row changes
                // before the request is sent, and prevState keeps the old value for revertState.
                refrshPosition = adapterPosition;
                SetMealB setMealB = adapter.getList().get(adapterPosition);
                is_close = setMealB.state;
                prevState = setMealB.state;
                combo_id = "" + setMealB.combo_id;
                // 切换上下架状态
                if (1 == is_close) {
                    is_close = 2;
                }else {
                    is_close = 1;
                }
                adapter.getList().get(adapterPosition).setState(is_close);
                sendReq("Combo.state");
            }

        });

    }

    private void sort() {
        // Joins the combo_id of the rows with commas, so ids 7, 3 and 9 give "7,3,9", which is
        // then sent as Combo.sort.
        List<SetMealB> newLists = adapter.getList();
        StringBuilder Str = new StringBuilder();
        for (int i = 0; i < newLists.size(); i++) {
            if (i != list.size() - 1) {
                Str.append(list.get(i).combo_id);
                Str.append(",");
            } else {
                Str.append(list.get(i).combo_id);
            }
        }
        Log.e("==Str[]==", Str.toString());
        sort =  Str.toString();
        sort = sort.replace("[","").replace("]","");
        sendReq("Combo.sort");
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right,R.id.tv_cannel,R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:    //添加
                // Opens the add screen with extra "1" and request code 10012.
                UIHelper.startActivityForResult(this, SetMealAddActivity.class,"1",10012);
                break;
            case R.id.tv_cannel:
                //重置数据
                adapter.addList(mlist);
                ll_show_b.setVisibility(View.GONE);
                AnimationUtil.with().moveToViewBottom(ll_show_b, 300);

                break;
            case R.id.tv_save:
                //保存
                AnimationUtil.with().moveToViewBottom(ll_show_b, 300);

                //保存排序
                sort();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 8192 reloads here, and other results leave the list unchanged.
        if (resultCode == 8192) {
            sendReq("Combo.sellerList");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a showing alertView, and the screen closes only when no alertView is
        // showing.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so changes made on the details or add screens
        // show up.
        sendReq("Combo.sellerList");
    }
}
