/*
 * Builds a service order for one customer. It shows the customer passed in the launch intent, lets
 * the user pick goods on another screen, lists each picked goods item with its nested services,
 * and posts Serve.createOrder when pay is tapped. The picked goods live in selList. The
 * add-project screen's result (code 10002) fills it, each row's delete button trims it, and
 * sendReq reads it for the goods id. A staff pick arriving as a SELSTAFF notification is stored on
 * a service item through the static SelAdapter. On a successful order the order details screen
 * opens and this one closes.
 */
package com.draletro.cn.activity.worktable.openorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CustomerInfo;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.bean.ServeOrderDetail;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 派工
 */
public class OODispatchActivity extends BaseActivity implements NotificationListener {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;

    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @ViewInject(R.id.iv_head_my)
    CircleImgView iv_head_my;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.iv_sex)
    ImageView iv_sex;
    @ViewInject(R.id.tv_mobile)
    TextView tv_mobile;
    @ViewInject(R.id.tv_pay_money)
    TextView tv_pay_money;
    @ViewInject(R.id.ll_has)
    LinearLayout ll_has;
    private CustomerInfo ci;
    /**
     * Goods id sent with Serve.createOrder: the first selected goods when pay is tapped, empty when
     * none is selected.
     */
    private String gid = "";

    @ViewInject(R.id.ll_addpro)
    LinearLayout ll_addpro;

    private UserData instance;
    private ReceivedData.OpenOrderData open;

    /**
     * Goods chosen for the order. The goods adapter is built over this list, so the list is
     * cleared and refilled in place rather than reassigned.
     */
    private List<HomeServiceGoods.Goods> selList = new ArrayList<>();
    List<StaffInfo> mDatas = new ArrayList<>();

    @ViewInject(R.id.nrv_pro)
    SwipeMenuRecyclerView recyclerView;

    /**
     * These are static so they can be reached outside this instance. onDestroy sets all three to
     * null so they do not keep this activity's views after it ends.
     */
    public static BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    public static LinearLayoutManager mLayoutManager;

    /**
     * Rebuilt for every goods row bound with services, so it holds the service list of the most
     * recently bound such row.
     */
    public static BaseRecyclerAdapter<SellerService.ServiceItem> SelAdapter;

    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    /**
     * Index in SelAdapter's list that receives a staff pick in onNotification.
     */
    private int selposition = 0;

    /**
     * Set from each goods row's service_list just before initRVService reads it.
     */
    List<SellerService.ServiceItem> sssiList = new ArrayList<>();

    private PopupWindow pop = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_openorder_dispatch);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));

        txtTitle.setText(getResources().getString(R.string.dispatch));

        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setText(getResources().getString(R.string.add_project));
        txtRight.setTextSize(14);
        // Staff picks arrive through NotificationCenter under SELSTAFF and are handled in
        // onNotification until onDestroy.
        NotificationCenter.defaultCenter.addListener(NotificationKey.SELSTAFF, this);
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // sendReq reads ci for the customer's user id when the order is created.
            ci = (CustomerInfo) extras.getSerializable("data");
            UIUtils.loadImgHead(mContext, ci.getHead_ico(), iv_head_my, true);
            tv_name.setText(ci.getName());
            tv_mobile.setText(ci.getMobile());
            // Sex "1" shows the man icon. Any other value, including null, shows the woman icon.
            if ("1".equals(ci.getSex())) {
                iv_sex.setImageResource(R.mipmap.img_man);
            } else {
                iv_sex.setImageResource(R.mipmap.img_woman);
            }
        }
        // The goods list is still empty here, so initRecycleView shows the ll_has placeholder.
        initRecycleView();
    }

    @Override
    public void sendReq(final String tag) {
        Gson gson = new Gson();
        Map<String, String> map = null;
        // Only Serve.createOrder builds parameters; any other tag posts a null map.
        if (tag.equals("Serve.createOrder")) {
            // Only the first selected goods is ordered. With goods ids 12 and 15 selected, gid
            // becomes "12".
            gid = selList.isEmpty() ? "" : selList.get(0).getGoods_id() + "";
            map = UrlUtils.createOrder(ci.getUser_id(), gid, instance.getStaffid());
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String method, String result) {

                Gson gson = new Gson();
                Log.e("==Result==", result);
                if (tag.equals("Serve.createOrder")) {
                    open = gson.fromJson(result, ReceivedData.OpenOrderData.class);
                    // On success the new order id, the current staff id and a refresh flag go to
                    // the order details screen. finish() keeps back navigation from returning to
                    // this form.
                    if (StatusUtils.Success(open.status)) {
                        ServeOrderDetail ssode = new ServeOrderDetail();
                        ssode.setOrder_id(open.data.order_id);
                        ssode.setStaff_id(UserData.getInstance().getStaffid());
                        ssode.setRefresh(true);
                        UIHelper.startActivity(mContext, OODOrderDetailsActivity.class, ssode);
                        finish();
                    } else {
                        ToastUtil.show(mContext, open.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                // Network failures are logged and shown to the user.
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }

        }, false);
    }

    private void initRecycleView() {
        // The ll_has placeholder is visible only while no goods are selected.
        if (selList != null && selList.size() > 0) {
            ll_has.setVisibility(View.GONE);
        } else {
            ll_has.setVisibility(View.VISIBLE);
        }
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, selList, R.layout.layout_dispatch_item) {

            @Override
            public void convert(final BaseRecyclerHolder holder, final HomeServiceGoods.Goods goods, final int position, boolean isScrolling) {

                // Rows are numbered from 1: the goods at position 1 is labelled with "2" filled
                // into tv_xminfo.
                holder.setText(R.id.tv_pro_info, String.format(getResources().getString(R.string.tv_xminfo), (position + 1) + ""));
                holder.setText(R.id.tv_pro_name, goods.getGoods_name());
                holder.setText(R.id.tv_previce, goods.getSell_price());

                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time. notifyDataSetChanged
                        // rebinds every row, so the remaining rows get fresh positions and numbers
                        // before the next delete.
                        selList.remove(position);
                        notifyDataSetChanged();
                        // The placeholder comes back when the last goods item is removed.
                        if (selList != null && selList.size() > 0) {
                            ll_has.setVisibility(View.GONE);
                        } else {
                            ll_has.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // The field must be set before initRVService, which builds its adapter from
                // sssiList rather than from a parameter.
                sssiList = goods.service_list;
                if (sssiList != null && sssiList.size() > 0) {
                    SwipeMenuRecyclerView rv_service = null;
                    rv_service = (SwipeMenuRecyclerView) holder.getView(R.id.nrv_service);
                    initRVService(rv_service);
                } else {
                    ((SwipeMenuRecyclerView) holder.getView(R.id.nrv_service)).setAdapter(null);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void initRVService(SwipeMenuRecyclerView rv_service) {
        // Overwrites the shared static mLayoutManager, so after binding it refers to the last
        // nested list's manager.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_service.setNestedScrollingEnabled(false);
        rv_service.setHasFixedSize(true);
        // A recycled row view already has a layout manager from an earlier bind, so the divider is
        // added only on first setup. This check must stay before setLayoutManager below, or
        // dividers would stack on each rebind.
        if (rv_service.getLayoutManager() == null) {
            rv_service.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        }
        rv_service.setLayoutManager(mLayoutManager);
        SelAdapter = new BaseRecyclerAdapter<SellerService.ServiceItem>(mContext, sssiList, R.layout.layout_dispatch_service) {

            @Override
            public void convert(final BaseRecyclerHolder holder, final SellerService.ServiceItem serviceItem, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_service, serviceItem.getService_name());
                // Duration gets a minutes suffix: a time of 30 shows "30min".
                holder.setText(R.id.tv_m, serviceItem.getTime() + "min");
                holder.setText(R.id.tv_p, serviceItem.getService_price());
            }
        };
        rv_service.setAdapter(SelAdapter);
    }


    /**
     * xUtils binds these three view ids to this handler.
     */
    @Event({R.id.txt_left, R.id.tv_pay, R.id.ll_addpro})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.ll_addpro:
                // Opens the goods picker with the current selection. Its picks come back through
                // onActivityResult with result code 10002.
                JumpUtils.jumpAddPro(this, selList);

                break;
            case R.id.tv_pay:
                sendReq("Serve.createOrder");
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10002, the goods picker's, is handled, and the returned list replaces
        // the whole selection.
        if (resultCode == 10002) {
            Bundle extras = data.getExtras();
            List<HomeServiceGoods.Goods> sList = (List<HomeServiceGoods.Goods>) extras.getSerializable("selList");
            if (selList != null && selList.size() > 0) {
                selList.clear();
            }
            // The pay line shows only the first returned goods' sell price, matching the single
            // goods id sent by sendReq.
            tv_pay_money.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_pay), sList.get(0).getSell_price())));
            ll_has.setVisibility(View.GONE);
            selList.addAll(sList);
            adapter.notifyDataSetChanged();
            Log.e("==sel==", selList.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics and the listener here ends this screen's links to the notification
        // center and its adapters.
        adapter = null;
        mLayoutManager = null;
        SelAdapter = null;
        NotificationCenter.defaultCenter.removeListener(this);
    }

    @Override
    public boolean onNotification(Notification notification) {
        // The staff is attached to item selposition of SelAdapter, then both levels redraw. While
        // no goods row lists services there is no SelAdapter, and the pick is ignored. Every
        // notification returns true, whatever its key.
        if (notification.key.equals(NotificationKey.SELSTAFF) && SelAdapter != null) {
            StaffInfo obj = (StaffInfo) notification.object;
            SelAdapter.getList().get(selposition).setSi(obj);
            SelAdapter.notifyItemChanged(selposition);
            adapter.notifyDataSetChanged();
        }
        return true;
    }
}
