/*
 * Shows one service group's items so the user can pick services, marking the ones already chosen
 * in the hosting ServiceSelectActivity. initData reads the seller id and that activity's selected
 * list. It then takes the SellerService from the arguments and sets the selected flag on each item
 * whose id matches a chosen service_id. Each tap flips an item's flag and posts a
 * NotificationCenter message. A select posts the whole rebuilt selection under SERVICETYPESEL, and
 * a deselect posts only that one service under SERVICETYPESELDEL. sendReq patches mlist from an
 * operService reply according to the type field.
 */
package com.draletro.cn.fragment.worktable;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.project.ServiceSelectActivity;
import com.draletro.cn.adapter.worktable.ServiceItemSelAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.ProGoodsDetail;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.bean.SellerService.ServiceItem;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述: 服务管理 服务选择
 */
@ContentView(R.layout.service_activity_manage)
public class ServiceSelFragment extends BFragment {


    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.iv_no)
    ImageView iv_no;

    @ViewInject(R.id.tv_create_sta)
    TextView tv_create_sta;

    private ReceivedData.publicData publicData;
    private ReceivedData.ServiceAboutData serviceData;
    private LinearLayoutManager mLayoutManager;

    /**
     * Created without a list. bindUI and sendReq fill it through addList.
     */
    private ServiceItemSelAdapter adapter;
    private int page = 1;
    private String type, value;
    private String seller_id = "11";

    /**
     * The service group from the fragment arguments. Its id is sent with operService.
     */
    private SellerService ss;
    /**
     * The services selected on this page. getSels refills it on each pick.
     */
    private List<ProGoodsDetail.Service> selslist = new ArrayList<>();

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {

        // INVISIBLE hides the create button in the shared layout but keeps the space it takes.
        tv_create_sta.setVisibility(View.INVISIBLE);
        iv_no.setImageResource(R.mipmap.img_no_content);


        initRecycleView();
        // The cast throws ClassCastException unless the host is a ServiceSelectActivity. Its
        // seller_id and selslist are read directly.
        ServiceSelectActivity smActivity = (ServiceSelectActivity) mContext;
        seller_id = smActivity.seller_id + "";
        // This local list from the activity shadows the field of the same name and is used only
        // for marking below. The field is filled later by getSels.
        List<ProGoodsDetail.Service> selslist = smActivity.selslist;
        Log.e("==smActivity.seller==", "" + seller_id);

        // The arguments must hold a SellerService under "service", or ss is null and the next line
        // throws.
        ss = (SellerService) getArguments().getSerializable("service");
        mlist = ss.getList();

        // 标记已选中的服务
        if (selslist != null && selslist.size() > 0) {
            if (mlist != null && mlist.size() > 0) {
                for (ProGoodsDetail.Service k : selslist) {
                    for (ServiceItem j : mlist) {
                        // service_id is a number and the item id is text, so the number is turned
                        // into text before comparing. For example, service_id 12 matches id "12"
                        // but not "012".
                        if ((k.service_id + "").equals(j.getId())) {
                            j.setSelseted(true);
                        }
                    }
                }
            }
        }

        bindUI(mlist);
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        adapter = new ServiceItemSelAdapter(mContext);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ServiceItemSelAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The adapter position of the tapped view is used as the index into mlist, so the
                // adapter must show items in mlist's order.
                int positon = recyclerView.getChildAdapterPosition(view);
                mlist.get(positon).setSelseted(!mlist.get(positon).isSelseted());
                // Redraws the whole list so the flipped mark shows.
                adapter.notifyDataSetChanged();
                if (mlist.get(positon).isSelseted()) {
                    // On select the whole selection is rebuilt and posted, so listeners get every
                    // selected service and not only the new one.
                    getSels();
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.SERVICETYPESEL, selslist);
                } else {
                    ServiceItem item = mlist.get(positon);
                    ProGoodsDetail.Service service = new ProGoodsDetail.Service();
                    // Integer.valueOf throws NumberFormatException if the item id is not a whole
                    // number.
                    service.setService_id(Integer.valueOf(item.getId()));
                    service.setService_name(item.getName());
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.SERVICETYPESELDEL, service);
                }
            }
        });
    }


    @Override
    public void sendReq(String method) {
        // map stays null for any method other than operService.
        Map map = null;

        if (method.equals("operService")) {
            map = UrlUtils.operService(seller_id + "", ss.getId() + "", type, value);
            myHttpUtils.initHeader(method, false);
        }

        myHttpUtils.xutilsPost(method, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String data) {
                Log.i("==result s==", data);
                Gson gson = new Gson();
                // A DEL reply is not parsed. The item at delposition is removed whatever the
                // server returned.
                if (type.equals(Constant.DEL)) {
                    mlist.remove(delposition);
                } else {
                    // Other replies are parsed and applied only when the status reports success.
                    serviceData = gson.fromJson(data, ReceivedData.ServiceAboutData.class);
                    if (StatusUtils.Success(serviceData.status)) {
                        if (type.equals(Constant.ADD)) {
                            mlist.add(serviceData.data.getResult());
                        } else if (type.equals(Constant.UPDATE)) {
                            ServiceItem result = serviceData.data.getResult();
                            // On UPDATE only the name of each item with the returned id is copied.
                            // Its other fields and its selected flag stay as they were.
                            for (ServiceItem r : mlist) {
                                if (r.getId().equals(result.getId())) {
                                    r.setName(result.getName());
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, serviceData.error);
                    }
                }


                // The adapter is refilled from mlist after every successful callback.
                adapter.addList(mlist);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String tag, String errorMsg) {
                // Errors are only logged. Nothing is shown to the user and mlist is unchanged.
                Log.i("==errorMsg==", errorMsg);
            }
        }, true);
    }


    /**
     * The group's items with their selected flags. The adapter is filled from it, and taps index
     * into it.
     */
    List<ServiceItem> mlist = new ArrayList<>();

    /**
     * Shows llHas, the empty layout, for a null or empty list and hides it otherwise, then gives
     * the list to the adapter.
     */
    private void bindUI(List<ServiceItem> list) {

        if (list == null || list.size() == 0) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }

        adapter.addList(list);
    }

    /**
     * Rebuilds the list from the items selected now, so a deselected item is not posted again.
     * The second removeDuplicate call changes nothing.
     */
    private List<ProGoodsDetail.Service> getSels() {
        selslist.clear();
        for (ServiceItem item : mlist) {
            if (item.isSelseted()) {
                ProGoodsDetail.Service service = new ProGoodsDetail.Service();
                service.setService_id(Integer.valueOf(item.getId()));
                service.setService_name(item.getName());
                selslist.add(service);
            }
        }
        Log.e("==sel==", "" + removeDuplicate(selslist));
        return removeDuplicate(selslist);
    }

    /**
     * 去除重复 元素
     */
    public static List<ProGoodsDetail.Service> removeDuplicate(List<ProGoodsDetail.Service> list) {
        // Duplicates are judged by Service's equals and hashCode. The same list object is cleared
        // and refilled in HashSet order, so the earlier order is not kept.
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    /**
     * The index removed on a DEL reply. Nothing in this class assigns it, so it stays 0.
     */
    private int delposition = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
