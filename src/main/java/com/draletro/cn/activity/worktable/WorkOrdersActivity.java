/*
 * Shows a paged, filterable list of work orders and lets staff start or finish service, take
 * payment and edit prices per row. initData reads the list endpoint from the intent extra.
 * onResume, pull-to-refresh, load-more and the status filter all go through sendReq, whose
 * callback parses the reply with Gson and posts a message so handleMessage fills the adapter
 * through SetAdapter. The fields page, type, order_id and changeposition are shared state: click
 * handlers set them before calling sendReq, and later callbacks read them back. Payment results
 * and price changes come back as NotificationCenter notifications handled in onNotification.
 */
package com.draletro.cn.activity.worktable;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.activity.worktable.openorder.OODOrderDetailsActivity;
import com.draletro.cn.activity.worktable.workorder.ServiceDetailActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ServeOrderDetail;
import com.draletro.cn.bean.WorkOrderS;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.util.EWMUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.PowerUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//工作台工单
public class WorkOrdersActivity extends BaseActivity implements NotificationListener {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.fl_show)
    FrameLayout fl_show;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<WorkOrderS> adapter;
    /**
     * Backing list handed to the adapter; SetAdapter clears it on page 1 and appends later pages,
     * so it must stay the same instance the adapter was built with.
     */
    private List<WorkOrderS> list = new ArrayList<>();
    /**
     * Last parsed list response, read by handleMessage once the WORKORDERSELLER message arrives.
     */
    private ReceivedData.WorkOrderSellerData workOrderSellerData;
    private ReceivedData.ServeOrderDetailData orderDetailsData;
    private ServeOrderDetail od;
    /**
     * Page to request next. Page 1 means the list is replaced; load-more moves it to 2, and
     * SetAdapter increments it after each later page is appended.
     */
    int page = 1;
    int limit = 10;
    /**
     * Status filter sent with every list request, as the decimal string of the value picked in the
     * title popup; it starts at "0".
     */
    String type = "0";
    /**
     * Order targeted by the next Serve.orderStart or Serve.detail request, set by the row button
     * or an item click just before sendReq.
     */
    String order_id = "";
    String staff_id = "";
    String reqMethod = "";
    /**
     * Adapter position of the last row acted on; onActivityResult and the ORDERPRICEWORKORDER
     * notification update the row at this index.
     */
    int changeposition = 0;
    /**
     * Payment method reported back by PayUtils, passed on to PaySuccessActivity after a successful
     * payment.
     */
    private String payment_type = "";
    /**
     * Row whose pay button was pressed last; its order number and amount go to PaySuccessActivity.
     */
    private WorkOrderS wos;
    /**
     * Message.what codes that route parsed responses in handleMessage; WORKORDERSELLER is the one
     * for list pages.
     */
    private final static int ORDERDETAILS = 123456788;
    private final static int WORKORDERSELLER = 123456789;
    private int Service_status = 0;
    /**
     * Price typed in the edit popup, normalized by StringUtils.getStrToDpuble before it is sent.
     */
    private String priceeidt = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workorder_rv);
        // Both keys are handled in onNotification, and onDestroy removes this listener.
        NotificationCenter.defaultCenter.addListener(NotificationKey.PAYSUCCESS, this);
        NotificationCenter.defaultCenter.addListener(NotificationKey.ORDERPRICEWORKORDER, this);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("全部工单");
        // setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws a drawable only within bounds already set on it.
        Drawable nav_up = getResources().getDrawable(R.mipmap.img_workorder);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        txtTitle.setCompoundDrawablePadding(5);
        txtTitle.setCompoundDrawables(null, null, nav_up, null);
        initRefreah();
        initRecycleView();
    }

    @Override
    public void initData() {
        // The intent extra "data" names the list endpoint. Refresh, load-more and the filter popup
        // all reuse it; onResume sends the first load.
        reqMethod = getIntent().getStringExtra("data");
    }

    private void initRecycleView() {
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // With auto load-more off, a new page is requested only when the user pulls up at the end
        // of the list.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes SetAdapter replace the list instead of appending to
                // it.
                page = 1;
                sendReq(reqMethod);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a page-1 load page is still 1, so the first load-more asks for page 2, and
                // later pages rely on the increment in SetAdapter. Example: load page 1, pull up
                // to request 2 (page becomes 3 on success), pull up again to request 3.
                if (page == 1) {
                    page = 2;
                }
                sendReq(reqMethod);
            }
        });
    }

    @Override
    public void sendReq(final String tag) {
        // A tag that matches none of the branches below leaves p null.
        Map<String, String> p = null;
        if (tag.equals("Work.sellerList")) {
            p = UrlUtils.workSellerList(UserData.getInstance().getSellerid(), type, "" + page);
        } else if (tag.equals("Serve.orderStart")) {
            p = UrlUtils.SellerOrderStart(order_id, UserData.getInstance().getStaffid());
        } else if (tag.equals("Serve.detail")) {
            p = UrlUtils.SellerOrderStart(order_id, UserData.getInstance().getStaffid());
        } else if (tag.equals("Work.staffList")) {
            p = UrlUtils.workStaffList(UserData.getInstance().getStaffid(), type, "" + page);
        } else if (tag.equals("Work.openList")) {//工单
            p = UrlUtils.workStaffList(UserData.getInstance().getStaffid(), type, "" + page);
        }

        // Headers are set for each tag before its post.
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, p, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resultTag, String result) {
                // Both spinners stop for every tag, so a refresh or load-more never stays open
                // after a reply, even one that leads to no list update.
                refreshLayout.finishRefresh();
                //获取了一页数据设置一页
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // The three list endpoints share one response shape. The adapter is filled on the
                // handler through WORKORDERSELLER rather than inside this callback.
                if (tag.equals("Work.sellerList") || tag.equals("Work.staffList") || tag.equals("Work.openList")) {
                    workOrderSellerData = gson.fromJson(result, ReceivedData.WorkOrderSellerData.class);
                    if (workOrderSellerData.status.equals("success")) {
                        Message msg = new Message();
                        msg.what = WORKORDERSELLER;
                        mHandler.sendMessage(msg);
                    } else {
                        ToastUtil.show(mContext, workOrderSellerData.error);
                    }

                } else if (tag.equals("Serve.orderStart")) {
                    // The service status changed, so the list is loaded again from page 1.
                    ReceivedData.pubData started = gson.fromJson(result, ReceivedData.pubData.class);
                    // Success is checked with StatusUtils.Success here, while list replies compare
                    // status with "success" directly.
                    if (StatusUtils.Success(started.status)) {
                        page = 1;
                        sendReq(reqMethod);
                    } else {
                        ToastUtil.show(mContext, started.error);
                    }
                } else if (tag.equals("Serve.detail")) {
                    // Details are handed to handleMessage, which chooses the screen to open.
                    orderDetailsData = gson.fromJson(result, ReceivedData.ServeOrderDetailData.class);
                    if (StatusUtils.Success(orderDetailsData.status)) {
                        Message msg = new Message();
                        msg.what = ORDERDETAILS;
                        mHandler.sendMessage(msg);
                    } else {
                        ToastUtil.show(mContext, orderDetailsData.error);
                    }
                }
            }

            @Override
            public void onError(String errorTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                // On failure the list stays as it was; only the spinners stop and the error text
                // is shown.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ORDERDETAILS:
                // The detail's staff_id is kept. A view_type of "1" opens OODOrderDetailsActivity,
                // and any other value opens ServiceDetailActivity.
                od = orderDetailsData.data;
                staff_id = od.staff_id;
                if (od.view_type.equals("1")) {
                    UIHelper.startActivity(mContext, OODOrderDetailsActivity.class, od);
                } else {
                    UIHelper.startActivity(mContext, ServiceDetailActivity.class, od);
                }
                break;
            case WORKORDERSELLER:
                SetAdapter(workOrderSellerData.data);
                break;
            default:
                break;
        }
        // Returns true for every what value, including unknown ones.
        return true;
    }

    private void SetAdapter(List<WorkOrderS> mdatas) {
        // The empty-state view appears only when page 1 comes back empty; an empty later page
        // keeps the existing rows visible.
        if (page == 1) {
            if (mdatas == null || mdatas.size() == 0) {
                llHas.setVisibility(View.VISIBLE);
            } else {
                llHas.setVisibility(View.GONE);
            }
        } else {
            llHas.setVisibility(View.GONE);
        }
        if (page == 1) {
            list.clear();
        }
        // A null page is treated as empty, because ArrayList.addAll throws NullPointerException on
        // null.
        if (mdatas == null) {
            mdatas = new ArrayList<>();
        }
        list.addAll(mdatas);
        // The adapter is built once, on the first successful result. It wraps list itself, so
        // later results only need notify calls.
        if (adapter == null) {
            if(adapter == null){
                adapter = new BaseRecyclerAdapter<WorkOrderS>(mContext, list, R.layout.workerorder_item) {

                    @Override
                    public void convert(BaseRecyclerHolder holder, final WorkOrderS bean, final int position, boolean isScrolling) {
                        holder.setText(R.id.tv_order_no, "订单号: " + bean.order_no);
                        holder.setText(R.id.tv_proname, "项目: " + bean.goods_name);
                        holder.setText(R.id.tv_name, "客户姓名: " + bean.user_name);
                        holder.setText(R.id.tv_mobile, "客户电话: " + bean.mobile);
                        holder.setText(R.id.tv_time, "  " + bean.create_at);
                        holder.setText(R.id.tv_money, "￥:" + bean.order_amount);


                        //服务进度 ：0-待服务，1-服务中，2-服务完成
                        switch (bean.getService_status()) {
                            case 0:
                                holder.setText(R.id.tv_status, "待服务");
                                holder.getView(R.id.tv_btn_servicestatus).setEnabled(true);
                                holder.setText(R.id.tv_btn_servicestatus, "开始服务");
                                break;
                            case 1:
                                holder.setText(R.id.tv_status, "服务中");
                                holder.getView(R.id.tv_btn_servicestatus).setEnabled(true);
                                holder.setText(R.id.tv_btn_servicestatus, "完成服务");
                                break;
                            case 2:
                                holder.setText(R.id.tv_status, "服务完成");
                                holder.getView(R.id.tv_btn_servicestatus).setEnabled(false);
                                holder.setText(R.id.tv_btn_servicestatus, "服务结束");
                                break;
                        }
                        //支付状态 1 为已支付  0为未支付
                        switch (bean.pay_status) {
                            case 0:
                                holder.getView(R.id.tv_pay).setEnabled(true);
                                holder.getView(R.id.iv_edit).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_pay, "收银结账");
                                holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // wos and the static PayUtils fields are set before the
                                        // request so the payment flow and onNotification both see
                                        // this row.
                                        wos = bean;
                                        PayUtils.price = bean.order_amount;
                                        PayUtils.pay_h5 = bean.pay_h5;

                                        PayUtils.sendReqPayOrder("getPayment", bean.order_id, fl_show, WorkOrdersActivity.this, new PayUtils.CancelCallBack() {
                                            @Override
                                            public void status(String status) {
                                                payment_type = status;
                                                // "saoma" hands the order to
                                                // PowerUtils.requestLocationPermission, and "fkm"
                                                // shows pay_h5 through EWMUtils; any other status
                                                // only records payment_type.
                                                if (status.equals("saoma")) {
                                                    PowerUtils.requestLocationPermission(WorkOrdersActivity.this, fl_show, bean.order_id);
                                                } else if (status.equals("fkm")) {
                                                    EWMUtils.Show(mContext, bean.pay_h5, getSupportFragmentManager());
                                                }
                                            }
                                        });
                                    }
                                });

                                holder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PopUtils.ShowPoP(mContext, getResources().getString(R.string.editprice), bean.order_amount, fl_show, new PopUtils.PopCallback() {
                                            @Override
                                            public void onClickInput(String content) {
                                                // The input is normalized before sending, and the
                                                // same value is stored on the bean once the server
                                                // accepts it.
                                                priceeidt = StringUtils.getStrToDpuble(content);
                                                SendUtils.sendReq(mContext, "Order.price", bean.order_id, UserData.getInstance().getStaffid(), priceeidt, new SendUtils.ResCallBack() {
                                                    @Override
                                                    public void OnSuccess(int status) {
                                                        // The row is looked up again, as the list may have changed since bind.
                                                        bean.setOrder_amount("" + StringUtils.getStrToDpuble(priceeidt));
                                                        int index = adapter.getList().indexOf(bean);
                                                        // An index of -1 means no matching element remains
                                                        // in the list, so no row is refreshed.
                                                        if (index >= 0) {
                                                            adapter.notifyItemChanged(index);
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                                break;
                            case 1:
                                // Paid rows hide price editing and disable the pay button.
                                holder.getView(R.id.iv_edit).setVisibility(View.GONE);
                                holder.getView(R.id.tv_pay).setEnabled(false);
                                holder.setText(R.id.tv_pay, "已结账");
                                break;
                        }



                        // Statuses 0 and 1 both send Serve.orderStart for this row, and a
                        // successful reply reloads the list from page 1; status 2 sends nothing.
                        holder.getView(R.id.tv_btn_servicestatus).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeposition = position;
                                order_id = bean.order_id;
                                switch (bean.service_status) {
                                    case 0://开始服务
                                        sendReq("Serve.orderStart");
                                        break;
                                    case 1://结束服务
                                        sendReq("Serve.orderStart");
                                        break;
                                }
                            }
                        });
                    }
                };

                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // The position is recomputed from the clicked view instead of using the
                        // position parameter.
                        int newPosition = recyclerView.getChildAdapterPosition(view);
                        changeposition = newPosition;
                        WorkOrderS workOrder = adapter.getList().get(newPosition);
                        // order_id must be set before sendReq, because the Serve.detail request is
                        // built from it.
                        Service_status = workOrder.getService_status();
                        order_id = workOrder.order_id;
                        sendReq("Serve.detail");
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        } else {
            // With an existing adapter, a later page is appended: page advances for the next
            // load-more and only the new range is announced. Example: 10 rows plus 10 new gives
            // list size 20 and notifyItemRangeInserted(10, 10).
            if (page > 1) {
                page++;
                //小于 mdatas.size()短就刷新了，所以补齐缺口就行 因为有下标0算下标就行
                adapter.notifyItemRangeInserted(list.size() - mdatas.size(), mdatas.size());
            } else {
                // Page 1 replaced the whole list, so every row is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh();
        //获取了一页数据设置一页
        refreshLayout.finishLoadmore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10020 marks the row at changeposition as in service (status 1) and rebinds
        // only that row.
        if(resultCode == 10020){
            adapter.getList().get(changeposition).setService_status(1);
            adapter.notifyItemChanged(changeposition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the PAYSUCCESS and ORDERPRICEWORKORDER listeners added in initContentView.
        NotificationCenter.defaultCenter.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so the list is fresh after returning from a detail or
        // payment screen. Nothing is sent while reqMethod is null or empty.
        if (!TextUtils.isEmpty(reqMethod)) {
            page = 1;
            sendReq(reqMethod);
        }
    }

    @OnClick({R.id.txt_left, R.id.txt_title})
    @Override
    public void onClick(View v) {
        // txt_left closes the screen; txt_title opens the status filter popup.
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_title:
                PopUtils.ShowPopSelOrderStatus(mContext, type, fl_show, new PopUtils.PopTimeCallback() {
                    @Override
                    public void onClickInput(int status) {
                        // The chosen status becomes the type filter and sets the matching title.
                        // For example, 2 gives type "2" and the in-service title, and then page 1
                        // is reloaded.
                        type = status + "";
                        switch (status) {
                            case 0:
                                txtTitle.setText("全部订单");
                                break;
                            case 1:
                                txtTitle.setText("待服务");
                                break;
                            case 2:
                                txtTitle.setText("服务中");
                                break;
                            case 3:
                                txtTitle.setText("已完成");
                                break;
                        }
                        page = 1;
                        sendReq(reqMethod);
                    }
                });
                break;
        }
    }

    @Override
    public boolean onNotification(Notification noti) {
        // Results 3 and 200 count as success: PaySuccessActivity gets payment_type plus the paid
        // row's number and amount, and this screen closes. Result 4 shows a cancel toast and 5 a
        // failure toast; any other value does nothing.
        if (NotificationKey.PAYSUCCESS.equals(noti.key)) {
            int result = noti.arg1;
            switch (result) {
                case 3:
                case 200:
                    UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type, wos.order_no, wos.order_amount);
                    finish();
                    break;
                case 4:
                    Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }else if(noti.key.equals(NotificationKey.ORDERPRICEWORKORDER)){
            // The new price arrives as the notification object and is written to the row at
            // changeposition, which is then rebound.
            String price = (String) noti.object;
            adapter.getList().get(changeposition).setOrder_amount(price);
            adapter.notifyItemChanged(changeposition);
        }

        // Returns true for every notification key.
        return true;
    }
}
