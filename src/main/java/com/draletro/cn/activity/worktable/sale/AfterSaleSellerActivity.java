/*
 * Shows the seller's after-sale refund requests in a pull-to-refresh list. Each resume or pull
 * sets page to 1 and posts "Order.refundSeller" with the seller id and page. A successful response
 * is parsed with Gson into a field, and a message to mHandler makes handleMessage pass its data to
 * setAdapter. setAdapter refills the shared list, creates the adapter once, and wires each row's
 * detail button to open AfterSaleSellerDetailActivity for a result. It remembers the row so that a
 * returned result code of 8192 can mark that row as refused.
 */
package com.draletro.cn.activity.worktable.sale;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.RefoundGoodPro;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AfterSaleSellerActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;//返回键
    @BindView(R.id.txt_title)
    TextView txtTitle;//标题
    @BindView(R.id.ll_has)
    LinearLayout llHas;//空数据提示
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新加载
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The adapter is created on the first setAdapter call and reused afterwards; later loads only
     * notify it.
     */
    private BaseRecyclerAdapter<RefoundGoodPro> adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * This list is handed to the adapter and then cleared and refilled in place, so new rows
     * appear without building a new adapter.
     */
    private List<RefoundGoodPro> list;
    /**
     * Page number sent with the request. Every request in this class first sets it to 1, which
     * also makes setAdapter replace rows rather than append them.
     */
    private int page = 0;
    private int type;
    /**
     * Carries the latest parsed response from onSuccess to handleMessage, which reads its data.
     */
    private ReceivedData.RefoundGoodProData refoundGoodProData = null;
    /**
     * Row whose detail screen was opened last; onActivityResult updates this row.
     */
    private int changePos = 0;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_sales);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getString(R.string.salemanage));
        list = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Puts a divider of size 20, in the background colour, between the vertical rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.background)));
        refreshLayout.setEnableRefresh(true);
        // Automatic load-more is off, so new requests come only from a pull to refresh or from
        // onResume.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page so the reload replaces the list instead of adding to
                // it.
                page = 1;
                sendReq("Order.refundSeller");
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void sendReq(String reqTag) {
        // The map stays null for any tag other than "Order.refundSeller", the only tag this class
        // sends.
        Map<String, String> map = null;
        if (reqTag.equals("Order.refundSeller")) {
            map = UrlUtils.refundSeller(UserData.getInstance().getSellerid(), page + "");
        }
        myHttpUtils.initHeader(reqTag, false);
        myHttpUtils.xutilsPost(reqTag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onError(String reqTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                // Both indicators are finished on failure too, so the spinner never stays visible
                // after an error.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }

            @Override
            public void onSuccess(String reqTag, String result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                refoundGoodProData = gson.fromJson(result, ReceivedData.RefoundGoodProData.class);
                if (refoundGoodProData.status.equals("success")) {
                    // The view update is handed to mHandler instead of done here; handleMessage
                    // matches this what code and applies refoundGoodProData.
                    Message message = new Message();
                    message.what = 123456789;
                    mHandler.sendMessage(message);
                } else {
                    ToastUtil.show(mContext, refoundGoodProData.error);
                }
            }
        }, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            setAdapter(refoundGoodProData.data);
        }
        return false;
    }

    private void setAdapter(List<RefoundGoodPro> mList) {
        if (page == 1) {
            // Empty state: on page 1 the hint shows when the data is null or empty. For example,
            // page 1 with 0 rows shows llHas, while any other page always hides it.
            if (mList == null || mList.size() == 0) {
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
        // Null data adds nothing, so a null first page leaves the list empty behind the visible
        // hint.
        if (mList != null) {
            list.addAll(mList);
        }
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<RefoundGoodPro>(mContext, list, R.layout.layout_after_sales_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, final RefoundGoodPro pro, final int position, boolean isScrolling) {
                    holder.setText(R.id.txt_shop_name, pro.seller_name);
                    switch (pro.getRefund_state()) {//1待退款  2退款中 3已拒绝 4用户已取消 5退款失败 6退款成功
                        case "1":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.drefound));
                            break;
                        case "2":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.refounding));
                            break;
                        case "5":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.refoundfail));
                            break;
                        case "6":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.refoundsuccess));
                            break;
                        case "4":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.refoundcannel));
                            break;
                        case "3":
                            holder.setText(R.id.txt_status, getResources().getString(R.string.sellerjj));
                            break;
                    }
                    // The image field is parsed as a URI for the image view.
                    holder.setSimpViewImageUri(R.id.image, Uri.parse(pro.img));
                    holder.setText(R.id.txt_project_name, pro.goods_name);
                    holder.setText(R.id.txt_project_shop, pro.sub_name);
                    // The price is shown with a yuan sign in front; for example, a real_price of
                    // "12.5" displays as "¥12.5".
                    holder.setText(R.id.txt_project_price, "¥" + pro.real_price);
                    switch (pro.refund_type) {//1.仅退款 2.退货退款
                        case "1":
                            holder.setText(R.id.txt_refund_type, getResources().getString(R.string.jtk));
                            break;
                        case "2":
                            holder.setText(R.id.txt_refund_type, getResources().getString(R.string.thtk));
                            break;
                    }
                    holder.setOnClickListener(R.id.txt_check_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row's position is saved before the launch so that
                            // onActivityResult knows which row to update.
                            changePos = position;
                            it = new Intent(mContext, AfterSaleSellerDetailActivity.class);
                            it.putExtra("refund_id", list.get(position).refund_id);
                            it.putExtra("type", type);
                            // Request code 4096 is sent, but onActivityResult switches only on the
                            // result code.
                            startActivityForResult(it, 4096);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, including a return from the detail screen. Android calls
        // onActivityResult just before onResume, so a local row change is followed by a fresh
        // request.
        page = 1;
        sendReq("Order.refundSeller");
    }

    @Override
    @OnClick({R.id.txt_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                // Tapping the back text closes this screen.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8192 is the only result code handled; other codes leave the list unchanged.
        switch (resultCode) {
            case 8192:
                // 详情页返回后标记为已拒绝
                adapter.getList().get(changePos).setRefund_state("3");
                adapter.notifyItemChanged(changePos);
                break;
        }
    }
}
