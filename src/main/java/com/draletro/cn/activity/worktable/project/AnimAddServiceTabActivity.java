/*
 * Lets a seller add, rename, delete and reorder service categories. The list arrives in the
 * "tabsList" extra and is shown by ServiceManageEditAdapter with drag enabled. Every change goes
 * through sendReq("operServiceCategory"), which reads the shared type and value fields, so each
 * action sets both just before calling it. The response callback updates mDatas, refreshes the
 * adapter and posts the list under NotificationKey.SERVICETYPE. If a long press has marked the
 * list as changed, the cancel button submits the new id order; otherwise it simply closes the
 * screen.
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
import com.draletro.cn.adapter.worktable.project.ServiceManageEditAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ProTypeParams;
import com.draletro.cn.bean.SellerService;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 服务分类管理
 */
public class AnimAddServiceTabActivity extends BaseActivity {


    /**
     * Title text view; initView sets it to the manage-service string.
     */
    @ViewInject(R.id.tv_l)
    TextView tv_l;
    /**
     * Parent view passed to PopUtils.ShowPoP when the add and edit popups open.
     */
    @ViewInject(R.id.activity_channel)
    LinearLayout activity_channel;

    @ViewInject(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;

    @ViewInject(R.id.ll_cannel)
    LinearLayout ll_cannel;
    /**
     * Turns vertical scrolling off; built in initRecycleView.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Created in BindValue from mDatas. Also the source of the dragged order that the cancel
     * button submits.
     */
    private ServiceManageEditAdapter peAdapter;
    /**
     * Pending operation. Each caller sets both type and value before calling
     * sendReq("operServiceCategory"). The success callback uses the type captured when the request
     * was sent.
     */
    private String type = Constant.ADD;
    private String value = "";
    private String seller_id;
    private ReceivedData.operServiceCategoryData operServiceCategoryData;

    List<SellerService> mDatas = new ArrayList<>();
    List<SellerService> searchDatas = new ArrayList<>();

    /**
     * Shared Gson used by the edit popup to serialise ProTypeParams.
     */
    Gson gson = new Gson();
    /**
     * Row index whose row is captured when a delete request is sent.
     */
    private int delposition = 0;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_anim_add_pro);
    }

    @Override
    public void initView() {
        tv_l.setText(getResources().getString(R.string.manage_service));
        initRecycleView();
    }

    @Override
    public void initData() {
        // Replaces the empty initial list with the list from the intent. The adapter is created
        // later, in BindValue, from this reference.
        mDatas = (List<SellerService>) getIntent().getSerializableExtra("tabsList");
        searchDatas.addAll(mDatas);
        seller_id = getIntent().getStringExtra("sellerid");
        // Must run after mDatas is assigned, because the adapter is built from it.
        BindValue();
    }

    @Override
    public void sendReq(final String tag) {
        myHttpUtils = new MyHttpUtils(mContext);
        // Stays null for any tag other than "operServiceCategory".
        Map<String, String> map = null;
        if(tag.equals("operServiceCategory")) {
            map = UrlUtils.operServiceCategory("" + seller_id, type, value);
            myHttpUtils.initHeader(tag,false);
        }
        // type is a field that the next user action may overwrite before this response arrives, so
        // the branch below is chosen from this snapshot.
        final String reqType = type;
        // The row object is captured now, so the callback removes this exact entry even if
        // positions shift before the reply. It is null for every request that is not a delete.
        final SellerService delItem = tag.equals("operServiceCategory") && type.equals(Constant.DEL) ? mDatas.get(delposition) : null;
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                Log.i("==result==", result);
                Gson gson = new Gson();
                if(tag.equals("operServiceCategory")){
                    // Sort responses are only logged, not parsed. Reaching onSuccess is enough to
                    // close the screen.
                    if(reqType.equals(Constant.DEL)){
                        operServiceCategoryData = gson.fromJson(result, ReceivedData.operServiceCategoryData.class);
                        if (StatusUtils.Success(operServiceCategoryData.status)) {
                            // Removes the captured object itself, not the current entry at
                            // delposition.
                            mDatas.remove(delItem);
                        } else {
                            ToastUtil.show(mContext, operServiceCategoryData.error);
                        }
                    }else if(reqType.equals(Constant.SORT)){
                        ToastUtil.show(mContext, "操作成功");
                        // Sends the dragged order (sellerServices, filled by the cancel handler)
                        // rather than mDatas.
                        NotificationCenter.defaultCenter.postNotification(NotificationKey.SERVICETYPE, sellerServices);
                        finish();
                    }else{
                        operServiceCategoryData = gson.fromJson(result, ReceivedData.operServiceCategoryData.class);
                        if (StatusUtils.Success(operServiceCategoryData.status)) {
                            if(reqType.equals(Constant.ADD)){
                                // Appends the entry as the server returned it, including the id
                                // assigned by the server.
                                mDatas.add(operServiceCategoryData.data.getResult());
                            }else if (reqType.equals(Constant.UPDATE)){
                                SellerService ss = operServiceCategoryData.data.getResult();
                                for(SellerService s:mDatas){
                                    // Every entry whose id matches the returned one takes the new
                                    // name. Its sort value and other fields are left as they were.
                                    if(s.getId() == ss.getId()){
                                        s.setName(ss.getName());
                                    }
                                }
                            }
                        } else {
                            // On failure the list is unchanged, but the refresh and notification
                            // below still run.
                            ToastUtil.show(mContext, operServiceCategoryData.error);
                        }
                    }
                    // Runs after every branch, including the sort branch after finish(), so
                    // SERVICETYPE listeners also receive mDatas after a sort.
                    peAdapter.notifyDataSetChanged();
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.SERVICETYPE, mDatas);
                }
            }
            @Override
            public void onError(String requestTag, String msg) {
                Log.i("==errorMsg==", msg);
                ToastUtil.show(mContext, msg);
            }
        },false);
    }

    private void initRecycleView() {
        // With vertical scrolling disabled, the RecyclerView never scrolls its own rows.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.background)));
    }

    /**
     * Set only by a long press and never reset. It decides whether the cancel button submits an
     * order or just closes the screen.
     */
    boolean hasChange = false;
    /**
     * Holds the adapter's list at the moment the order is submitted; the sort success callback
     * posts it.
     */
    List<SellerService> sellerServices = new ArrayList<>();
    private void BindValue() {
        peAdapter = new ServiceManageEditAdapter(mContext, mDatas);
        peAdapter.setOnItemClickListener(new ServiceManageEditAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onItemLongClick(View view) {
                hasChange = true;
            }

            @Override
            public void onItemClickAdd() {
                PopUtils.ShowPoP(mContext, "添加服务分类", "服务分类名称", activity_channel, new PopUtils.PopCallback() {
                    @Override
                    public void onClickInput(String data) {
                        type = Constant.ADD;
                        Gson gson = new Gson();
                        // New category: id 0 and sort 0 around the typed name, in the same (id,
                        // name, sort) order that the edit and delete actions use.
                        ProTypeParams pp = new ProTypeParams(0,data,0);
                        value = gson.toJson(pp);
                        sendReq("operServiceCategory");
                    }
                });
            }

            @Override
            public void onRightItemClick(View v, final int position, String action) {
                if(action.equals(Constant.UPDATE)){
                    // The slot where the add popup shows a prompt text receives this row's current
                    // name.
                    PopUtils.ShowPoP(mContext, "编辑服务分类", mDatas.get(position).getName(), activity_channel, new PopUtils.PopCallback() {
                        @Override
                        public void onClickInput(String data) {
                            type = Constant.UPDATE;
                            // Id and sort are read from mDatas.get(position) when the user
                            // confirms, so they reflect the row at that index at that moment.
                            ProTypeParams pp = new ProTypeParams(mDatas.get(position).getId(),data,mDatas.get(position).getSort());
                            value = gson.toJson(pp);
                            sendReq("operServiceCategory");
                        }
                    });
                }else if(action.equals(Constant.DEL)){
                    // The delete is sent right away, with no confirmation step. delposition tells
                    // sendReq which row to capture.
                    delposition = position;
                    type = Constant.DEL;
                    Gson gson = new Gson();
                    ProTypeParams pp = new ProTypeParams(mDatas.get(position).getId(),mDatas.get(position).getName(),mDatas.get(position).getSort());
                    value = gson.toJson(pp);
                    sendReq("operServiceCategory");
                }
            }
        });
        mRecyclerView.setAdapter(peAdapter);
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(peAdapter);
        // Swipe is disabled and drag is enabled, so rows can be reordered but not swiped away.
        callback.setSwipeEnable(false);
        callback.setDragEnable(true);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Handles the cancel button bound through xUtils.
     */
    @Event(value = {R.id.ll_cannel})
    private void event(View view) {
        if (view.getId() == R.id.ll_cannel) {
            if(hasChange) {
                // 拖动排序后提交新的分类顺序
                sellerServices = peAdapter.getdbList();
                // A null or empty list sends nothing and leaves the screen open.
                if(sellerServices!=null && sellerServices.size()>0){
                    String[] ids = new String[sellerServices.size()];
                    for(int i=0;i<sellerServices.size();i++){
                        ids[i] = sellerServices.get(i).getId()+"";
                    }
                    type = Constant.SORT;
                    // Ids in the current on-screen order: rows with ids 3, 7 and 5 become the
                    // value "[3, 7, 5]".
                    value = Arrays.toString(ids);
                    sendReq("operServiceCategory");
                }
            }else{
                finish();
            }
        }
    }

    /**
     * Every close, including the one after a successful sort, uses the slide-out-to-bottom
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_out_bottom);
    }

}
