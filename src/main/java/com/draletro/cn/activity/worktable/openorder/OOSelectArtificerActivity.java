/*
 * Lets the user pick a technician for an order and returns the result to the caller. It loads the
 * staff queue for a seller, grouped by job, and shows each job with a horizontal list of its
 * staff. It then posts workQueue, either for a named staff member (appointed or not) or for system
 * rotation within a job. Those taps set the fields job, type and staff_id, which sendReq reads
 * when it builds the workQueue parameters. A successful workQueue reply is passed back with result
 * code 10010 and the screen closes.
 */
package com.draletro.cn.activity.worktable.openorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Aritificer;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.bean.Waiter;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择技师
 */
public class OOSelectArtificerActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;

    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private ArrayList<Aritificer> list = new ArrayList<>();
    private BaseRecyclerAdapter<Aritificer> adapter;
    /**
     * gLayoutManager is replaced for each job row's staff list.
     */
    private LinearLayoutManager mLayoutManager, gLayoutManager;

    private UserData instance;

    /**
     * oid and service_id come from the launch intent; job is set by a job row's rotation button.
     */
    private String oid, service_id, job;

    /**
     * Sent with workQueue: "1" for an appointed staff member, "0" for rotation or a staff member
     * picked without appointment.
     */
    private String type = "0";

    /**
     * Id of the tapped staff member. It is cleared to empty for system rotation.
     */
    private String staff_id = "";

    /**
     * Seller whose staff queue is loaded and whose queue workQueue targets.
     */
    private String seller_id = "";

    StaffInfo si;

    @ViewInject(R.id.fl_show)
    FrameLayout fl_show;
    @ViewInject(R.id.tv_show_no)
    TextView tv_show_no;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    /**
     * Also sent with getStaffQueue. "1" takes the seller from the intent and hides the rotation
     * button.
     */
    String from_type = "0";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));

        txtTitle.setText(getResources().getString(R.string.selartificer));

        txtRight.setVisibility(View.INVISIBLE);

        Bundle extras = getIntent().getExtras();
        // A missing from_type counts as "0".
        from_type = extras.getString("from_type", "0");
        tv_show_no.setText("没有可选技师");
        if("1".equals(from_type)) {
            // With from_type "1" the caller may pass another seller. Without a "seller_id" extra
            // the current user's seller is used, as in the other case.
            seller_id = extras.getString("seller_id", UserData.getInstance().getSellerid());
        } else {
            seller_id = UserData.getInstance().getSellerid();
        }
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        // Refresh and list are set up before the first request so its callback finds both ready.
        // oid and service_id are read before sendReq because getStaffQueue sends oid.
        initRefresh();
        initRecycleView();
        oid = getIntent().getStringExtra("oid");
        service_id = getIntent().getStringExtra("service_id");
        sendReq("getStaffQueue");
    }

    @Override
    public void sendReq(final String tag) {

        Map<String, String> map = null;

        // Any other tag posts a null map.
        if(tag.equals("getStaffQueue")) {
            map = UrlUtils.getStaffQueue(seller_id, oid, from_type);
        } else if (tag.equals("workQueue")) {
            map = UrlUtils.workQueue(oid, seller_id, service_id, job, staff_id, type);
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String method, String result) {

                Gson gson = new Gson();
                Log.e("==result slist==", result);
                if(tag.equals("getStaffQueue")) {
                    ReceivedData.AritificerData ad = gson.fromJson(result, ReceivedData.AritificerData.class);
                    // A failed status still stops the refresh spinner; on success bindValue stops
                    // it.
                    if (StatusUtils.Success(ad.status)) {
                        bindValue(ad.data);
                    } else {
                        ToastUtil.show(mContext, ad.error);
                        refreshLayout.finishRefresh();
                    }
                } else if (tag.equals("workQueue")) {
                    ReceivedData.WaiterData wd = gson.fromJson(result, ReceivedData.WaiterData.class);
                    // On success the staff member chosen by the server is handed back to the
                    // caller.
                    if (StatusUtils.Success(wd.status)) {
                        Waiter waiter = wd.data;
                        jump(waiter.waiter);
                    } else {
                        ToastUtil.show(mContext, wd.error);
                    }
                }

            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                // Stops a pull-to-refresh that would otherwise keep spinning after a failed load.
                refreshLayout.finishRefresh();
                ToastUtil.show(mContext, errorMsg);
            }

        }, false);
    }

    private void initRefresh() {
        // Pull-to-refresh reloads the queue; load-more stays off because the whole queue comes in
        // one reply.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sendReq("getStaffQueue");
            }
        });
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    private void jump(StaffInfo staffInfo) {
        Intent intent = new Intent();
        intent.putExtra("si", staffInfo);
        // The caller receives result code 10010 with the StaffInfo under "si".
        setResult(10010, intent);
        finish();
    }

    private void bindValue(List<Aritificer> list2){
        // Null or empty data shows the empty placeholder, and the list is still cleared so old
        // rows disappear.
        if (list2 == null || list2.size() == 0) {
            llHas.setVisibility(View.VISIBLE);
        } else {

            llHas.setVisibility(View.GONE);
        }

        list.clear();
        if (list2 != null) {
            list.addAll(list2);
        }
        // A new adapter is built for every load. Refresh and load-more are finished at the end
        // whatever the data.
        adapter = new BaseRecyclerAdapter<Aritificer>(mContext, list, R.layout.activity_artificer_layout) {

            @Override
            public void convert(BaseRecyclerHolder holder, final Aritificer bean, final int position, boolean isScrolling) {

                holder.setText(R.id.tv_jobname, bean.getJob_name());

                RecyclerView rv_artificer = null;
                rv_artificer = (RecyclerView) holder.getView(R.id.rv_srtificer);

                addArtificer(rv_artificer, bean);

                // The rotation button is hidden when the seller came from the intent (from_type
                // "1").
                if ("1".equals(from_type)) {
                    holder.setVisible(R.id.txt_lunpai, false);
                }
                holder.getView(R.id.txt_lunpai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rotation targets the whole job: job is set, staff_id is cleared and type
                        // is "0". The request goes out only after the user confirms the popup.
                        job = bean.getId();
                        type = "0";
                        staff_id = "";
                        PopUtils.ShowPopTs(mContext, "系统轮牌", "选择系统轮牌后将不可撤销此次操作", "确定", "取消", fl_show, new PopUtils.PopContinueCallback() {
                            @Override
                            public void onContinue() {
                                sendReq("workQueue");
                            }
                        });
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    private void addArtificer(RecyclerView rv_artificer, final Aritificer bean){
        gLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_artificer.setLayoutManager(gLayoutManager);

        BaseRecyclerAdapter<StaffInfo> adapter = new BaseRecyclerAdapter<StaffInfo>(mContext, bean.getJob_list(), R.layout.artificer_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, StaffInfo staff, int position, boolean isScrolling) {

                holder.setText(R.id.tv_name, staff.getName());
                holder.setText(R.id.tv_jobnum, staff.getJob_num());

                CircleImgView image = (CircleImgView) holder.getView(R.id.image);
                UIUtils.loadImgHead(mContext, staff.getHead_ico(), image, true);

                View v = holder.getView(R.id.v);
                // Status "1" gets the green border; any other status gets the plain one.
                if (staff.getStatus().equals("1")) {
                    v.setBackground(getResources().getDrawable(R.drawable.cicle_border_green));
                } else {
                    v.setBackground(getResources().getDrawable(R.drawable.cicle_border));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Looks up the tapped staff member in this job's own list, since each job row has
                // its own adapter and positions.
                si = bean.getJob_list().get(position);
                staff_id = si.getId() + "";
                PopUtils.ShowPopZd(mContext, si, fl_show, new PopUtils.PopAppointCallback() {
                    @Override
                    public void Appoint() {
                        // Appoint sends type "1" and declining sends "0". Both send the tapped
                        // staff_id.
                        type = "1";
                        sendReq("workQueue");
                    }

                    @Override
                    public void NoAppoint() {
                        type = "0";
                        sendReq("workQueue");
                    }
                });
            }
        });
        rv_artificer.setAdapter(adapter);
    }

    @Event({R.id.txt_left})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
