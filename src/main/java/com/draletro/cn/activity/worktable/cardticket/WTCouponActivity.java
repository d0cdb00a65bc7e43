/*
 * Shows the seller's coupons in a pull-to-refresh list and lets the user share a coupon or go on
 * to add one. Each onResume and each pull-down calls sendReq with the tag "getCouponTicketList".
 * Its success callback refills tList from the response and calls setAdapter. setAdapter toggles
 * the empty-state panel and the header add button, and wires the item callbacks. A share action
 * opens a share popup whose choice picks a social platform. The add callback and the right header
 * button both open a picker that leads to CouponAddEditActivity.
 */
package com.draletro.cn.activity.worktable.cardticket;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.worktable.cardticket.CTAdapter;
import com.draletro.cn.adapter.worktable.cardticket.CouponAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CouponBean;
import com.draletro.cn.bean.ShareBean;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.util.PickerUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.ShareUtil;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class WTCouponActivity extends BaseActivity implements NotificationListener {
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.ll_has)
    LinearLayout llHas;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @ViewInject(R.id.iv_show_no)
    ImageView iv_show_no;
    @ViewInject(R.id.tv_show_no)
    TextView tv_show_no;

    @ViewInject(R.id.fl_show)
    FrameLayout fl_show;

    private CouponAdapter couponAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<CouponBean> tList;
    private CTAdapter adapter;
    private int srv_type=1;
    private int delposition=0;
    /**
     * Holds an initial literal until initData replaces it with the seller id from UserData. This
     * field is what the add flow passes to CouponAddEditActivity; sendReq reads the seller id from
     * UserData itself.
     */
    private String seller_id="11";
    private String type=Constant.DEL;
    private String  value="";
    private TextView[] tvs;
    private String[] delInfo=null;
    /**
     * One ShareBean is reused across shares, and each onShare overwrites its title, description,
     * logo and url before handing it to ShareUtil.
     */
    private ShareBean sb=new ShareBean();
    private int selType =1;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.coupon));
        // The add button starts hidden, and setAdapter shows it only when the loaded list is
        // empty.
        txtRight.setVisibility(View.GONE);
        txtRight.setText(getResources().getString(R.string.add));
        txtRight.setTextSize(15);
        iv_show_no.setImageResource(R.mipmap.kabaoweikong);
        tv_show_no.setText("暂无卡券噢~");
        // tList must exist before the first response, because onSuccess adds to it and setAdapter
        // reads it.
        tList=new ArrayList<>();
    }

    @Override
    public void initData() {
        initRefresh();
        initRecycleView();
        seller_id = UserData.getInstance().getSellerid();
    }

    private void initRefresh(){
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // Load-more is off, so the empty load-more listener registered below has nothing to handle
        // and only pull-down triggers a request.
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sendReq("getCouponTicketList");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
    }

    private void initRecycleView(){
        mLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setHasFixedSize(true);
        // Draws a divider of thickness 1 in the background colour between rows.
        recycler_view.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,1, getResources().getColor(R.color.background)));
    }

    /**
     * Runs after every list response whose JSON parses, even when its status is not success. It
     * builds a new CouponAdapter over tList each time instead of notifying the old one. Example:
     * with three coupons the empty panel and add button are hidden; with none, both are shown.
     */
    private void setAdapter(){
        if (null != tList && tList.size() > 0) {
            llHas.setVisibility(View.GONE);
            txtRight.setVisibility(View.GONE);
        } else {
            llHas.setVisibility(View.VISIBLE);
            txtRight.setVisibility(View.VISIBLE);
        }
        couponAdapter = new CouponAdapter(mContext, tList);
        recycler_view.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new CouponAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onRightItemClick(View v, int position,String type) {
                // Takes the bean from the adapter's own list at the clicked position. Only the
                // SHARE action type is handled; other types do nothing.
                CouponBean couponBean=couponAdapter.getList().get(position);
                if(type.equals(Constant.SHARE)){
                    // fl_show is passed as the root view the share popup is shown over.
                    shareCoupon(couponBean,fl_show);
                }
            }

            @Override
            public void onItemClickAdd(View view) {
                showPop();
            }
        });
    }
    /**
     * 优惠券-分享
     */
    PopUtils.PopShareCallback popShareCallback;
    /**
     * The callback is kept in popShareCallback and replaced on every share. In onShare, WX maps to
     * WEIXIN, PYQ to WEIXIN_CIRCLE and QQ to QQ. Any other type fills the bean but starts no
     * share.
     */
    private void shareCoupon(final CouponBean bean,View rootview){
        popShareCallback=new PopUtils.PopShareCallback() {
            @Override
            public void onShare(String type) {
                sb.setTitle("免费领取优惠券 先到先得");
                sb.setDesc("叫上小伙伴一起领取吧手快有手慢无~");
                // The logo is a fixed name, while the url comes from the chosen coupon's
                // share_url.
                sb.setLogo("timg");
                sb.setUrl(bean.share_url);
                if (Constant.WX.equals(type)) {
                    new ShareUtil(WTCouponActivity.this, SHARE_MEDIA.WEIXIN, sb);
                } else if (Constant.PYQ.equals(type)) {
                    new ShareUtil(WTCouponActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, sb);
                } else if (Constant.QQ.equals(type)) {
                    new ShareUtil(WTCouponActivity.this, SHARE_MEDIA.QQ, sb);
                }
            }
        };
        PopUtils.ShowPopShare(mContext,rootview,bean,popShareCallback);
    }

    /**
     * 优惠券-添加
     */
    private void showPop(){
        // The picker's label text is passed on unchanged, so editing these strings changes what
        // CouponAddEditActivity receives.
        ArrayList<String> selList=new ArrayList<>();
        selList.add("优惠券-项目");
        selList.add("优惠券-商品");
        PickerUtils.getAddPicker(mContext, selList, new PickerUtils.PickerCallback() {
            @Override
            public void onClick(String item) {
                // item is the picker's choice between the two options below, passed on together
                // with the seller id.
                UIHelper.startActivity(mContext,CouponAddEditActivity.class,seller_id,item);
            }
        }).show();
    }

    @Override
    public void sendReq(final String tag) {
        Gson gson = new Gson();
        // map stays null for any tag other than getCouponTicketList, and the header is initialised
        // only for that tag. xutilsPost still runs with whatever tag is given.
        Map<String, String> map=null;
        if (tag.equals("getCouponTicketList")) {
            map = UrlUtils.getCouponTicketList(UserData.getInstance().getSellerid());//商家id
            myHttpUtils.initHeader(tag,false);
        }
        myHttpUtils.xutilsPost(tag, map,new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resultTag, String result) {
                Gson gson = new Gson();
                // The spinner is stopped before parsing, so it ends even if the JSON cannot be
                // read.
                refreshLayout.finishRefresh();
                Log.e("==result ct==", result);
                if (tag.equals("getCouponTicketList")) {
                    ReceivedData.CouponListData data = gson.fromJson(result, ReceivedData.CouponListData.class);
                    // On a non-success status tList keeps its previous contents, and setAdapter
                    // still rebuilds the list from them.
                    if(StatusUtils.Success(data.status)) {
                        // Clearing before addAll makes each response replace the list instead of
                        // appending to it.
                        if(null!=tList&&tList.size()>0){
                            tList.clear();
                        }
                        tList.addAll(data.data);
                    }
                    setAdapter();

                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                // A failed request leaves tList and the adapter as they were; it only stops the
                // spinner and shows the error text.
                refreshLayout.finishRefresh();
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        },false);
    }

    /**
     * The left header view closes the screen. The right one opens the same add picker as the
     * list's add item.
     */
    @Event({R.id.txt_left,R.id.txt_right})
    private void onEvent(View v){
        switch (v.getId()){
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                showPop();
                break;

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the screen returns to the foreground. Because onResume also
        // runs right after creation, this call makes the first load.
        sendReq("getCouponTicketList");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the activity from NotificationCenter, so it receives no notifications after
        // destruction.
        NotificationCenter.defaultCenter.removeListener(this);
    }
    @Override
    public void onClick(View v) {

    }
    @Override
    public boolean onNotification(Notification notification) {
        return true;
    }
}
