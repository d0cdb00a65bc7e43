/*
 * Activity for editing a seller's categories: product categories when the intent's type is "0",
 * project categories otherwise. It takes the current list from the intent, shows it in a
 * drag-sortable RecyclerView, and sends add, edit, delete and sort requests through sendReq. Each
 * action first stores its inputs in the shared fields (category_name, category_id, delposition,
 * sort), then calls sendReq with a tag. sendReq builds the request from those fields. Its callback
 * updates mDatas, refreshes the adapter and posts the list under PROJECTTYPE. Closing the screen
 * sends the new order only if a long press set hasChange.
 */
package com.draletro.cn.activity.worktable.project;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.worktable.project.ProManageEditAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.recycleview.ItemTouchHelperCallback;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AnimAddProTabActivity extends BaseActivity {

    private LinearLayoutManager mLayoutManager;

    @ViewInject(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;

    @ViewInject(R.id.activity_channel)
    LinearLayout activity_channel;

    @ViewInject(R.id.ll_cannel)
    LinearLayout ll_cannel;

    @ViewInject(R.id.tv_l)
    TextView tv_l;
    private ProManageEditAdapter peAdapter;
    /**
     * "0" selects product wording; any other value, including "null" when the extra is missing,
     * selects project wording.
     */
    private String type = "0";
    private String category_name = "";
    private String seller_id = "";

    /**
     * Replaced in initData by the intent's list, and passed to the adapter, so edits here show
     * after notifyDataSetChanged.
     */
    List<ProManage> mDatas = new ArrayList<>();
    List<ProManage> searchDatas = new ArrayList<>();

    Gson gson = new Gson();
    private ReceivedData.AddMproData addMproData;
    /**
     * Index of the row whose delete request is pending; read when the success response arrives.
     */
    private int delposition = 0;
    private String category_id = "";
    String poptitle = "";
    String pophintcontent = "";
    /**
     * Set by a long press on a row; decides whether closing sends a sort request or just finishes.
     */
    boolean hasChange = false;
    /**
     * Comma-separated category ids in display order, built when the screen is closed.
     */
    String sort = "";
    /**
     * Ordered list taken from the adapter at close time; posted after a successful sort.
     */
    List<ProManage> proManages = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_anim_add_pro);

    }

    @Override
    public void initView() {
        initRecycleView();
    }

    @Override
    public void initData() {
        // The caller must supply "tabsList"; if it is absent, mDatas is null and the following
        // addAll throws a NullPointerException.
        mDatas = (List<ProManage>) getIntent().getSerializableExtra("tabsList");
        searchDatas.addAll(mDatas);
        seller_id = getIntent().getStringExtra("sellerid");
        type = getIntent().getStringExtra("type") + "";
        if (type.equals("0")) {
            tv_l.setText("商品分类管理");
        } else {
            tv_l.setText("项目分类管理");
        }
        // Must run after mDatas and type are set, because the adapter is built from both.
        BindValue();

    }

    /**
     * Builds the request parameters from the shared fields according to the tag; an unknown tag
     * leaves the map null. The callback branches on the captured tag, not on callbackTag.
     */
    @Override
    public void sendReq(final String tag) {
        myHttpUtils = new MyHttpUtils(mContext);
        Map<String, String> map = null;
        if (tag.equals("Seller.addCategory")) {
            map = UrlUtils.addCategory("" + seller_id, type, category_name);
            myHttpUtils.initHeader(tag, false);
        } else if (tag.equals("Seller.editCategory")) {
            map = UrlUtils.editCategory(category_id, category_name);
            myHttpUtils.initHeader(tag, false);
        } else if (tag.equals("Seller.delCategory")) {
            map = UrlUtils.delCategory(category_id);
            myHttpUtils.initHeader(tag, false);
        } else if (tag.equals("Seller.sortCategory")) {
            map = UrlUtils.sortCategory(sort);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String callbackTag, String result) {
                Log.i("==result==", result);
                Gson gson = new Gson();
                // For an add, the returned entry is appended only on success, but the refresh and
                // the notification run in both cases.
                if (tag.equals("Seller.addCategory")) {
                    addMproData = gson.fromJson(result, ReceivedData.AddMproData.class);
                    if (StatusUtils.Success(addMproData.status)) {
                        mDatas.add(addMproData.data);
                    } else {
                        ToastUtil.show(mContext, addMproData.error);
                    }

                    peAdapter.notifyDataSetChanged();

                    // Listeners receive the same list instance this activity keeps editing.
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.PROJECTTYPE, mDatas);

                } else if (tag.equals("Seller.editCategory")) {
                    addMproData = gson.fromJson(result, ReceivedData.AddMproData.class);
                    if (!StatusUtils.Success(addMproData.status)) {
                        ToastUtil.show(mContext, addMproData.error);
                        return;
                    }
                    ProManage proManage =addMproData.data;
                    // Entries are matched by category_id and renamed in place; every entry with
                    // that id is updated.
                    for (ProManage manage :mDatas){
                        if (manage.getCategory_id().equals(proManage.getCategory_id())){
                            manage.setCategory_name(proManage.getCategory_name());
                        }
                    }
                    peAdapter.notifyDataSetChanged();

                    NotificationCenter.defaultCenter.postNotification(NotificationKey.PROJECTTYPE, mDatas);
                } else if (tag.equals("Seller.delCategory")) {
                    ReceivedData.pubData delData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (!StatusUtils.Success(delData.status)) {
                        ToastUtil.show(mContext, delData.error);
                        return;
                    }
                    // Removes the row at the index stored when delete was tapped.
                    mDatas.remove(delposition);
                    peAdapter.notifyDataSetChanged();
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.PROJECTTYPE, mDatas);

                } else if (tag.equals("Seller.sortCategory")) {
                    ReceivedData.pubData sortData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (!StatusUtils.Success(sortData.status)) {
                        ToastUtil.show(mContext, sortData.error);
                        return;
                    }
                    ToastUtil.show(mContext, "操作成功");
                    // Posts the reordered list from the adapter rather than mDatas, then closes
                    // the screen.
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.PROJECTTYPE, proManages);
                    finish();
                }
            }

            @Override
            public void onError(String callbackTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                finish();
            }
        }, false);
    }

    private void initRecycleView() {
        // The RecyclerView itself never scrolls vertically.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background));
        mRecyclerView.addItemDecoration(divider);
    }

    private void BindValue() {
        // The adapter receives mDatas and type; the listener below turns row actions into popups
        // and requests.
        peAdapter = new ProManageEditAdapter(mContext, mDatas, type);
        peAdapter.setOnItemClickListener(new ProManageEditAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onItemClickAdd() {
                if (type.equals("0")) {
                    poptitle = "商品分类管理";
                    pophintcontent = "商品分类名称";
                } else {
                    poptitle = "项目分类管理";
                    pophintcontent = "项目分类名称";
                }
                // Confirming the popup stores the typed name, then sends the add request.
                PopUtils.ShowPoP(mContext, poptitle, pophintcontent, activity_channel, new PopUtils.PopCallback() {
                    @Override
                    public void onClickInput(String msg) {
                        category_name = msg;
                        sendReq("Seller.addCategory");
                    }
                });
            }

            @Override
            public void onRightItemClick(View view, final int position, String action) {
                if (type.equals("0")) {
                    poptitle = "编辑商品分类";
                } else {
                    poptitle = "编辑项目分类";
                }
                if (action.equals(Constant.UPDATE)) {
                    // Edit passes the row's current name where add passes hint text.
                    PopUtils.ShowPoP(mContext, poptitle, mDatas.get(position).getCategory_name(), activity_channel, new PopUtils.PopCallback() {
                        @Override
                        public void onClickInput(String msg) {
                            // The id is read when the popup is confirmed, from the position
                            // captured at tap time.
                            category_id = mDatas.get(position).getCategory_id() + "";
                            category_name = msg;
                            sendReq("Seller.editCategory");
                        }
                    });
                } else if (action.equals(Constant.DEL)) {
                    // Delete is sent right away, with no confirmation popup.
                    delposition = position;
                    category_id = mDatas.get(position).getCategory_id() + "";
                    sendReq("Seller.delCategory");
                }
            }

            @Override
            public void onItemLongClick(View view) {
                hasChange = true;
            }
        });
        mRecyclerView.setAdapter(peAdapter);
        // Rows can be reordered by dragging but not swiped away.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(peAdapter);
        callback.setSwipeEnable(false);
        callback.setDragEnable(true);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }


    @Event(value={R.id.ll_cannel},type=View.OnClickListener.class)
    private void event(View view) {
        switch (view.getId()) {

            case R.id.ll_cannel:
                if (hasChange) {
                    proManages = peAdapter.getdbList();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins ids with commas and no trailing comma: ids 5, 8 and 2 give "5,8,2"; an
                    // empty list gives "".
                    for (int i = 0; i < proManages.size(); i++) {
                        if (i < proManages.size() - 1)
                            stringBuilder.append(proManages.get(i).getCategory_id() + ",");
                        else stringBuilder.append(proManages.get(i).getCategory_id());
                    }
                    sort = stringBuilder.toString();
                    sendReq("Seller.sortCategory");
                } else {
                    finish();
                }


                break;

        }
    }

    /**
     * Every close, including those from request callbacks, plays the slide-out-to-bottom
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_out_bottom);
    }

    @Override
    public void onClick(View v) {

    }

}
