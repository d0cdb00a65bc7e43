/*
 * Shows one seller service group's items in a list and lets the user add, edit, delete and reorder
 * them, each change going to the server through the one operService request. initData reads the
 * seller id and the SellerService passed in the arguments, then fills the adapter from its list.
 * Add, edit, the swipe-menu delete and sort each set the shared type and value fields and then
 * call sendReq. The onSuccess callback reads type again to decide how to patch mlist, so type must
 * not change between a request and its reply. After each successful callback the adapter is
 * refilled from mlist.
 */
package com.draletro.cn.fragment.worktable;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.project.ServiceManageActivity;
import com.draletro.cn.adapter.worktable.ServiceItemAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.bean.SellerService.ServiceItem;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.ItemTouchHelperCallback;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.AnimationUtil;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述: 服务管理
 */
@ContentView(R.layout.service_activity_manage)
public class ServiceManageFragment extends BFragment {

    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;


    private ReceivedData.publicData publicData;
    private ReceivedData.ServiceAboutData serviceData;
    private LinearLayoutManager mLayoutManager;
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;

    @ViewInject(R.id.ll_has)
    LinearLayout llHas;

    @ViewInject(R.id.ll_show_b)
    LinearLayout ll_show_b;

    /**
     * Built in initRecycleView. Its list is what the user sees and drags, and sort reads the id
     * order from it.
     */
    private ServiceItemAdapter adapter;
    private int page = 1;
    /**
     * type holds one of the Constant operation codes and value its payload, either item JSON or
     * array text. sendReq reads both, and its onSuccess callback reads type again.
     */
    private String type, value;
    /**
     * Replaced in initData by the logged-in user's seller id.
     */
    private String seller_id = "11";

    /**
     * The service group from the fragment arguments. Its id goes in every operService request.
     */
    private SellerService ss;

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        // This runs before mlist is reassigned, so the adapter is first built with the empty
        // initial list and gets the real items later from bindUI.
        initRecycleView();
        // The cast throws ClassCastException if the host is not a ServiceManageActivity.
        ServiceManageActivity smActivity = (ServiceManageActivity) mContext;
        seller_id = UserData.getInstance().getSellerid() + "";
        Log.e("==smActivity.seller==", "" + UserData.getInstance().getSellerid());

        // The arguments must hold a SellerService under "service". Without it ss is null and the
        // next line throws.
        ss = (SellerService) getArguments().getSerializable("service");
        mlist = ss.getList();

        bindUI(mlist);
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        adapter = new ServiceItemAdapter(mContext, mlist);
        recyclerView.setAdapter(adapter);

        // 允许拖动排序，禁止侧滑
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(adapter);
        ((ItemTouchHelperCallback) callback).setSwipeEnable(false);
        ((ItemTouchHelperCallback) callback).setDragEnable(true);
        // With swipe off and drag on, a long press lets rows be reordered in the adapter. The new
        // order is sent only when tv_save calls sort.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new ServiceItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
            }

            @Override
            public void onItemLongClick(View view) {
                // A long press slides ll_show_b into view. tv_save and tv_cannel move it back
                // down.
                AnimationUtil.with().bottomMoveToViewLocation(ll_show_b, 300);
            }

            @Override
            public void onItemClickAdd(int position) {
                // The adapter's add row opens the same dialog as tv_create_sta.
                Add();
            }

            @Override
            public void onRightItemClick(View view, int position,String action) {
                // position indexes the adapter's list, not mlist.
                ServiceItem item = adapter.getList().get(position);
                switch (action){
                    case "StationDel":
                        // The item's place in mlist, which a drag not yet saved leaves in the old
                        // order, so onSuccess removes this item. A second delete before the reply
                        // overwrites it.
                        delposition = mlist.indexOf(item);
                        type = Constant.DEL;
                        Gson gson = new Gson();
                        value =  gson.toJson(item);
                        sendReq("operService");
                        break;
                    case "StationEdit":
                        edit(item);
                        break;
                }
            }
        });
    }


    private int delposition = 0;

    @Override
    public void sendReq(String method) {
        // map stays null for any method other than operService.
        Map map = null;

        if (method.equals("operService")) {
            // The type and value set by the caller just before this call go into the request with
            // the seller and group ids.
            map = UrlUtils.operService(seller_id + "", ss.getId() + "", type, value);
            myHttpUtils.initHeader(method, false);
        }

        myHttpUtils.xutilsPost(method, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String data) {
                Log.i("==result s==", data);
                Gson gson = new Gson();
                // Every reply is parsed as ServiceAboutData, whatever the operation.
                serviceData = gson.fromJson(data, ReceivedData.ServiceAboutData.class);
                // A SORT reply matches none of the branches below, so mlist keeps its earlier
                // order.
                if (StatusUtils.Success(serviceData.status)) {
                    // The row at delposition is removed only when the delete reply reports success.
                    if (type.equals(Constant.DEL)) {
                        mlist.remove(delposition);
                        // Deleting the last item shows the empty layout again.
                        if (mlist.size() == 0) {
                            llHas.setVisibility(View.VISIBLE);
                        }
                    } else if (type.equals(Constant.ADD)) {
                        // Adding hides the empty layout. The item appended is the one in the
                        // reply, not the one sent with id "0".
                        llHas.setVisibility(View.GONE);
                        mlist.add(serviceData.data.getResult());
                    } else if (type.equals(Constant.UPDATE)) {
                        // The loop does not stop at the first match, so every local item with that
                        // id is replaced.
                        ServiceItem result = serviceData.data.getResult();
                        // The local item with the same id is replaced by the returned item.
                        for (int i = 0; i < mlist.size(); i++) {
                            if (mlist.get(i).getId().equals(result.getId())) {
                                mlist.set(i, result);
                            }
                        }
                    }
                } else {
                    // On a failed status the server's error text is shown and mlist is left as it
                    // was, but the adapter is still refilled below.
                    ToastUtil.show(mContext,serviceData.error);
                }


                // Runs for every successful callback, whatever the status.
                adapter.addList(mlist);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String tag, String errorMsg) {
                // Network or server errors are logged and toasted, and no list state changes.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext,errorMsg);
            }
        }, true);
    }




    List<ServiceItem> oldlist = new ArrayList<>();
    /**
     * Working list of the group's items. sendReq's callback patches it, and the adapter is
     * refilled from it.
     */
    List<ServiceItem> mlist = new ArrayList<>();

    /**
     * Shows llHas, the empty layout, when the list is null or empty and hides it otherwise, then
     * hands the list to the adapter.
     */
    private void bindUI(List<ServiceItem> list) {

        if (list == null || list.size() == 0) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        adapter.addList(list);
    }



    private void Add() {
        String title = mContext.getResources().getString(R.string.add_service_moudle);
        // Passes the group id and no item, where edit passes the item's own id and the item.
        PopUtils.ShowPopAddService(mContext, ll_show, title, ss.getId() + "", null, new PopUtils.PopServiceCallback() {
            @Override
            public void onClickInput(String nameStr, String developerStr, String contentStr, ServiceItem e) {
                // An empty name is refused with a toast and no request is sent. Developer and
                // content may be empty.
                if (TextUtils.isEmpty(nameStr)){
                    ToastUtil.show(mContext,getResources().getString(R.string.servicenull));
                    return;
                }

                type = Constant.ADD;
                Gson gson = new Gson();

                // The new item is sent with "0" in its id and sort fields.
                ServiceItem item = new ServiceItem("0", nameStr, "0", developerStr, contentStr);
                value = gson.toJson(item);
                sendReq("operService");
            }
        });
    }


    private void edit(ServiceItem e) {
        String title = mContext.getResources().getString(R.string.edit_sermodle);
        PopUtils.ShowPopAddService(mContext, ll_show, title, e.getId() + "", e, new PopUtils.PopServiceCallback() {
            @Override
            public void onClickInput(String nameStr, String developerStr, String contentStr, ServiceItem e) {
                if (TextUtils.isEmpty(nameStr)){
                    ToastUtil.show(mContext,getResources().getString(R.string.servicenull));
                    return;
                }
                type = Constant.UPDATE;
                Gson gson = new Gson();
                // The edited item keeps its id and sort value. Only name, developer and content
                // take the new input.
                ServiceItem item = new ServiceItem(e.getId(), nameStr, e.getSort(), developerStr, contentStr);
                value = gson.toJson(item);
                sendReq("operService");
            }
        });
    }

    /**
     * xUtils binds these three view ids to this handler.
     */
    @Event({R.id.tv_create_sta, R.id.tv_save, R.id.tv_cannel})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.tv_create_sta:
                Add();
                break;
            case R.id.tv_save:
                // Save slides the bar down and sends the adapter's current order.
                AnimationUtil.with().moveToViewBottom(ll_show_b, 300);
                sort();
                break;
            case R.id.tv_cannel:
                // Cancel hands mlist back to the adapter, hides the bar at once and also runs the
                // slide-down animation.
                adapter.addList(mlist);
                ll_show_b.setVisibility(View.GONE);
                AnimationUtil.with().moveToViewBottom(ll_show_b, 300);
                break;
        }
    }


    /**
     * Sends the ids in the adapter's current order as one SORT request. For example, items with
     * ids "7", "3" and "9" give the value "[7, 3, 9]", the Arrays.toString form.
     */
    private void sort() {
        List<ServiceItem> idlist = adapter.getList();
        String ids[] = new String[idlist.size()];
        for (int i = 0; i < idlist.size(); i++) {
            ids[i] = idlist.get(i).getId();
        }
        Log.e("==Str[]==", Arrays.toString(ids));
        type = Constant.SORT;
        value = Arrays.toString(ids);
        sendReq("operService");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
