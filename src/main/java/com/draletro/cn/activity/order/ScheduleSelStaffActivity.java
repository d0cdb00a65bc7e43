/*
 * Lets the user assign a staff member to each service line of an order. initData reads the order
 * id, serve code and seller id from the intent and posts Serve.makeServe. SetAdapter loads the
 * returned ServiceStatus rows into sssiList and creates the adapter on the first response. Tapping
 * a row stores its position and order_serve_id, then opens OOSelectArtificerActivity. When that
 * returns result code 10010, the chosen staff name is written into the row and the row is redrawn.
 * Pull-to-refresh and load-more are switched off.
 */
package com.draletro.cn.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.openorder.OOSelectArtificerActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ServiceStatus;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScheduleSelStaffActivity extends BaseActivity {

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
    /**
     * Nothing in this class changes page, so every response takes the page-1 path in SetAdapter:
     * the list is cleared and refilled rather than appended to.
     */
    int page = 1;

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<ServiceStatus> adapter;
    /**
     * Set together with service_id by a row click. onActivityResult reads it to know which row
     * receives the chosen staff, so both must describe the same row.
     */
    private int selposition = 0;
    private String service_id = "";
    private List<ServiceStatus> sssiList = new ArrayList<>();
    private ReceivedData.OrderDetailsData orderDetailsData;

    private String serve_code = "";
    private String order_id = "";
    private String seller_id = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {

        setContentView(R.layout.public_activity_rv);

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("选择发型师");
        initRefreah();
        initRecycleView();
    }

    @Override
    public void initData() {
        // The extras come under generic keys: data is the order id, data1 the serve code that goes
        // into the request, and data2 the seller id passed on to the staff picker.
        order_id = getIntent().getStringExtra("data");
        serve_code = getIntent().getStringExtra("data1");
        seller_id = getIntent().getStringExtra("data2");
        sendReq("Serve.makeServe");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
    }

    private void initRefreah() {
        // Refresh and load-more are both disabled, so the listeners below fire only if a gesture
        // is enabled again; each one re-posts the same request.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                sendReq("Serve.makeServe");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                sendReq("Serve.makeServe");
            }
        });
    }

    @Override
    public void sendReq(String tag) {

        // Only the Serve.makeServe tag builds a parameter map from serve_code; any other tag is
        // posted with a null map.
        Map map = null;
        if (tag.equals("Serve.makeServe")) {
            map = UrlUtils.makeServe(serve_code);
        }

        myHttpUtils.initHeader(tag, true);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                // Stops any refresh or load-more animation before parsing. SetAdapter stops them
                // again, which has no further effect.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                ReceivedData.ServiceStatusData data = gson.fromJson(result, ReceivedData.ServiceStatusData.class);
                // When status is success the rows are handed to SetAdapter; for any other status
                // the server's error text is shown and the list is left as it was.
                if (data.status.equals("success")) {
                    SetAdapter(data.data);
                } else {
                    ToastUtil.show(mContext, data.error);
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    private void SetAdapter(List<ServiceStatus> persionlist) {
        // llHas is shown only when the first page comes back null or empty, for example a response
        // with zero rows. Otherwise it is hidden.
        if (page == 1 && (persionlist == null || persionlist.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        if (page == 1) {
            sssiList.clear();
        }
        if (persionlist != null) {
            sssiList.addAll(persionlist);
        }


        // The adapter is built once, over sssiList. Later responses refill sssiList, then reach
        // the else branch and only call notifyDataSetChanged.
        if (adapter == null) {

            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<ServiceStatus>(mContext, sssiList, R.layout.layout_dispatch_service_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final ServiceStatus bean, final int position, boolean isScrolling) {

                        holder.setText(R.id.tv_service, bean.serve_name);
                        CircleImgView civ = (CircleImgView) holder.getView(R.id.civ_head);

                        TextView tv_seljs = (TextView) holder.getView(R.id.tv_seljs);
                        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
                        TextView tv_status_l = (TextView) holder.getView(R.id.tv_status_l);

                        // A non-empty staff name switches the row from the pick prompt (tv_seljs)
                        // to the name, status and assignment label. civ_head stays hidden in both
                        // cases.
                        String name = bean.getStaff_name();
                        if (!TextUtils.isEmpty(name)) {
                            tv_seljs.setVisibility(View.GONE);
                            tv_name.setVisibility(View.VISIBLE);
                            civ.setVisibility(View.GONE);
                            tv_status.setVisibility(View.VISIBLE);
                            tv_status_l.setVisibility(View.VISIBLE);
                            // is_given 0 selects one single-character label and any other value
                            // selects the other.
                            if (bean.is_given == 0) {
                                tv_status_l.setText("轮");
                            } else {
                                tv_status_l.setText("指");
                            }

                            // service_status values "1", "2" and "0" each set their own text and
                            // colours. Any other value leaves tv_status showing whatever the
                            // recycled view last held.
                            if (bean.service_status.equals("1")) {
                                tv_status.setText("服务中");
                                tv_status.setTextColor(getResources().getColor(R.color.white));
                                tv_status.setBackgroundColor(getResources().getColor(R.color.text_f8));
                            } else if (bean.service_status.equals("2")) {
                                tv_status.setText("已完成");
                                tv_status.setTextColor(getResources().getColor(R.color.white));
                                tv_status.setBackgroundColor(getResources().getColor(R.color.text_d9));
                            } else if (bean.service_status.equals("0")) {
                                tv_status.setText("待服务");
                                tv_status.setTextColor(getResources().getColor(R.color.text_f8));
                                tv_status.setBackgroundResource(R.drawable.bg_border_f8);
                            }

                            holder.setText(R.id.tv_name, name);
                        } else {
                            tv_seljs.setVisibility(View.VISIBLE);
                            tv_name.setVisibility(View.GONE);
                            civ.setVisibility(View.GONE);
                            tv_status.setVisibility(View.GONE);
                            tv_status_l.setVisibility(View.GONE);
                        }

                        holder.getView(R.id.ll_selstaff).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Position and service id are captured in fields, not in the
                                // intent, because onActivityResult needs the position again after
                                // the picker returns.
                                selposition = position;
                                service_id = bean.order_serve_id;
                                SelectStaff();
                            }
                        });
                    }
                };
                recyclerView.setAdapter(adapter);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    private void SelectStaff() {

        Intent it = new Intent(ScheduleSelStaffActivity.this, OOSelectArtificerActivity.class);
        it.putExtra("service_id", service_id);
        it.putExtra("oid", order_id);
        it.putExtra("from_type", "1");
        it.putExtra("seller_id", seller_id);
        // onActivityResult checks only the result code 10010, not this request code 10001.
        startActivityForResult(it, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10010) {

            // The picked StaffInfo arrives under the extra "si". If it has an empty name, its job
            // number is shown instead; for example, a blank name with job number 12 shows "12".
            StaffInfo staffInfo = (StaffInfo) data.getSerializableExtra("si");
            String name = staffInfo.getName();
            if (TextUtils.isEmpty(name)) {
                adapter.getList().get(selposition).setStaff_name(staffInfo.getJob_num());
            } else {
                adapter.getList().get(selposition).setStaff_name(staffInfo.getName());
            }
            // Only the selected row changed, but a full notifyDataSetChanged follows as well, so
            // every row is redrawn.
            adapter.notifyItemChanged(selposition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right})
    public void onClick(View view) {
        // Both title-bar buttons simply close the screen.
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false reports that no Message is handled here.
        return false;
    }
}
