/*
 * Lists promoters for a selected seller and lets the user switch between two tabs, which set type
 * to "1" or "2". initView reads the starting tab from the intent and prepares the refresh layout
 * and the list. initData then requests Market.recommendShops, and its handling picks the first
 * seller and requests Market.directList for that seller, type and page. sendReq parses each
 * response with Gson and posts a message whose what code handleMessage switches on. SetAdapter
 * then fills the shared list behind the recycler adapter, and tapping a row opens
 * PromoterDetailsActivity with a Salesman copied from that row.
 */
package com.draletro.cn.activity.mine.pcenter;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.spread.PromoterDetailsActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.bean.market.DirectList;
import com.draletro.cn.bean.market.Salesman;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.ChangeTextViewSpace;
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

public class MySpreadActivity extends BaseActivity {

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
    @BindView(R.id.iv_head)
    CircleImgView iv_head;
    @BindView(R.id.ll_selseller)
    LinearLayout ll_selseller;
    @BindView(R.id.tv_sellername)
    TextView tv_sellername;
    @BindView(R.id.tv_zt)
    TextView tv_zt;
    @BindView(R.id.v_zt)
    TextView v_zt;
    @BindView(R.id.tv_jt)
    TextView tv_jt;
    @BindView(R.id.v_jt)
    TextView v_jt;


    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<DirectList> adapter;
    /**
     * The same list instance is given to the adapter, so SetAdapter changes it in place and then
     * notifies the adapter rather than replacing it.
     */
    private List<DirectList> list = new ArrayList<>();
    private ReceivedData.SellerSelData sellerSelData;
    private ReceivedData.MarketDirectListData marketDirectListData;


    //分页
    int page = 1;
    int limit = 10;

    /**
     * Sent as the type parameter of Market.directList; initView and the rl_zt and rl_jt clicks
     * overwrite it.
     */
    private String type="1";//1直推2间推
    /**
     * Stays empty until a seller is known, and while it is empty sendReq skips the
     * Market.directList request.
     */
    private String seller_id="";

    @Override
    public void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_promoter_my);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.streadmy));
        txtRight.setText(getResources().getString(R.string.streadmine));
        txtRight.setTextSize(14);
        txtRight.setTextColor(getResources().getColor(R.color.white));
        txtRight.setVisibility(View.VISIBLE);

        // getExtras() must be non-null here; a missing "data" key gives "", which falls into the
        // else branch and selects type "2".
        type=getIntent().getExtras().getString("data","");
        if(Constant.SPREAD_ZT.equals(type)){
            tv_zt.setSelected(true);
            tv_jt.setSelected(false);

            v_zt.setSelected(true);
            // type is rewritten to "1" whatever string Constant.SPREAD_ZT holds, so the request
            // always carries "1" or "2".
            type="1";
            v_jt.setSelected(false);

        }else{
            type="2";

            tv_zt.setSelected(false);
            tv_jt.setSelected(true);

            v_zt.setSelected(false);
            v_jt.setSelected(true);
        }

        // Both helpers use the bound views, so they run after the content view is set.
        initRefreah();
        initRecycleView();
    }

    @Override
    public void initData() {
        // Only the shop list is requested at start; the promoter list waits until handleMessage
        // has set seller_id.
        this.sendReq("Market.recommendShops");
    }

    private void initRecycleView() {

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Adds a white 15dp divider between vertical rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, ABPixelUtil.dp2px(15), getResources().getColor(R.color.white)));
    }

    //初始化刷新控件
    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        // Load-more is turned off, so only pull-to-refresh, tab changes and seller changes reload
        // the list.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);

        //下啦刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes SetAdapter clear the old rows before adding the refreshed
                // ones.
                page = 1;
                MySpreadActivity.this.sendReq("Market.directList");
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Moving from page 1 requests page 2; after that, SetAdapter advances page itself,
                // so a successful page 2 leaves page at 3.
                if (page == 1) {
                    page = 2;
                }

                MySpreadActivity.this.sendReq("Market.directList");
            }
        });
    }

    @Override
    public void sendReq(final String tag) {

        // For any other tag, map stays null and is posted as is.
        Map<String, String> map = null;
        if (tag.equals("Market.directList")) {
            // With no seller yet, the refresh spinner is stopped so it does not keep spinning, and
            // no request is made.
            if(TextUtils.isEmpty(seller_id)){
                refreshLayout.finishRefresh();
                return;
            }

            map = UrlUtils.directList(UserData.getInstance().getUser_id(),seller_id,type,page+"");
        } else if (tag.equals("Market.recommendShops")) {
            map = UrlUtils.Getbyuid(UserData.getInstance().getUser_id());
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Both indicators are stopped before the status is checked, so they stop on
                // success and failure alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();

                if (tag.equals("Market.directList")) {
                    marketDirectListData = gson.fromJson(result, ReceivedData.MarketDirectListData.class);
                    // Only a "success" status reaches the list; any other status shows the
                    // server's error text in a toast.
                    if (marketDirectListData.status.equals("success")) {
                        Message message = new Message();
                        // This code must match the case in handleMessage that calls SetAdapter.
                        message.what = 123456789;
                        mHandler.sendMessage(message);
                    } else {
                        ToastUtil.show(mContext, marketDirectListData.error);
                    }
                } else if (tag.equals("Market.recommendShops")) {
                    sellerSelData = gson.fromJson(result, ReceivedData.SellerSelData.class);
                    if (sellerSelData.status.equals("success")) {
                        Message message = new Message();
                        message.what = 123456788;
                        mHandler.sendMessage(message);
                    } else {
                        ToastUtil.show(mContext, sellerSelData.error);

                    }

                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                // Network failures also stop both indicators and show the message, leaving the
                // current list as it was.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every code is reported as handled, including codes with no case here.
        switch (msg.what) {
            case 123456789://直推

                SetAdapter(marketDirectListData.data);
                break;
            case 123456788://选择卖家

                List<SellerSel> data = sellerSelData.data;
               // An empty or null seller list leaves seller_id empty, so no promoter request
               // follows.
               if(data!=null&&data.size()>0){
                   // With a single seller there is nothing to choose, so the selector row is
                   // hidden.
                   if(data.size()<=1){
                       ll_selseller.setVisibility(View.GONE);
                   }else{
                       ll_selseller.setVisibility(View.VISIBLE);
                   }

                   // The first seller becomes the default, and its id is sent with the promoter
                   // request that follows.
                   seller_id=data.get(0).seller_id;
                   tv_sellername.setText(data.get(0).seller_name);
                   UIUtils.loadImg(mContext,data.get(0).logo,iv_head,true);

                   sendReq("Market.directList");//直推
               }
                break;
        }
        return true;
    }

    private void SetAdapter(List<DirectList> dataList) {
        // Only an empty first page shows the llHas view; any other result hides it and makes the
        // refresh layout visible.
        if (page == 1 && (dataList == null || dataList.size() == 0)) {// 显示缺省页
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // A null list is treated as empty, so addAll and the size arithmetic below are not given
        // null.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (page == 1) {
            list.clear();
        }
        list.addAll(dataList);

        // The adapter is built once around list; later calls only notify it of changes.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<DirectList>(mContext, list, R.layout.item_promoter_info) {
                @Override
                public void convert(BaseRecyclerHolder holder, DirectList item, int position, boolean isScrolling) {
                    holder.setImageHead(R.id.iv_head, item.head_ico,true);
                    holder.setText(R.id.tv_nikename, item.nickname);

                    ChangeTextViewSpace tv_phone = (ChangeTextViewSpace) holder.getView(R.id.tv_phone);
                    if (!TextUtils.isEmpty(item.mobile)) {
                        tv_phone.setText(StringUtils.showMobilePromoter(item.mobile));
                    } else {
                        tv_phone.setText("");
                    }
                    tv_phone.setSpacing(1f);

                    //字间距1.5
                    ChangeTextViewSpace bindtime = (ChangeTextViewSpace)holder.getView(R.id.tv_bindtime);
                    // The bind-time label goes through the same formatter as the phone number and
                    // uses wider letter spacing (1.5).
                    bindtime.setText(StringUtils.showMobilePromoter("绑定时间："+item.add_time));
                    bindtime.setSpacing(1.5f);

                }
            };
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {

                    //推广员详情页
                    DirectList directList= adapter.getList().get(position);
                    Salesman salesman=new Salesman();
                    salesman.setUser_id(directList.user_id);
                    salesman.setAdd_time(directList.add_time);
                    salesman.setHead_ico(directList.head_ico);
                    salesman.setMobile(directList.mobile);
                    salesman.setNickname(directList.nickname);
                    // seller_id is the seller selected at click time, not necessarily the one the
                    // row was loaded for.
                    salesman.setSeller_id(seller_id);
                    UIHelper.startActivity(mContext,PromoterDetailsActivity.class,salesman);

                }
            });
            recyclerView.setAdapter(adapter);
        } else if (page > 1) {
            page += 1;
            adapter.notifyItemRangeInserted(list.size() - dataList.size(), dataList.size());
        } else {
            // A page-1 reload replaced the whole list, so every row is redrawn.
            adapter.notifyDataSetChanged();
        }
        // Stops the indicators again, since this path runs after both the first load and later
        // reloads.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick({R.id.txt_left, R.id.txt_right,R.id.rl_zt, R.id.rl_jt,R.id.ll_selseller})
    @Override
    public void onClick(View view) {
        // Each id listed in @OnClick arrives here through the debouncing listeners that were wired
        // at bind time.
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                UIHelper.startActivity(mContext, PromoterMineActivity.class);
                break;
            case R.id.ll_selseller:
                //卖家

                List<SellerSel> data = sellerSelData.data;
                // The seller popup opens only when the shop list loaded with at least one seller.
                if(data!=null&&data.size()>=1){
                    PopUtils.ShowPopSelSeller(mContext, data, fl_show, new PopUtils.PopSelSellerCallback() {
                        @Override
                        public void onClick(SellerSel seller) {
                            // A null seller or one with no name is ignored, keeping the current
                            // selection and list.
                            if(seller==null){return;}

                            if (TextUtils.isEmpty(seller.seller_name)) {
                                return;
                            }

                            tv_sellername.setText(seller.seller_name);
                            // Changing seller reloads promoters using the current type and page
                            // values.
                            seller_id=seller.seller_id;
                            sendReq("Market.directList");//直推
                        }
                    });
                }
                break;
            case R.id.rl_zt:
                // The tab sets type, moves the selected state to its text and indicator views, and
                // reloads for the current seller.
                type="1";
                tv_zt.setSelected(true);
                tv_jt.setSelected(false);

                v_zt.setSelected(true);
                v_jt.setSelected(false);
                sendReq("Market.directList");
                break;
            case R.id.rl_jt:
                type="2";
                tv_zt.setSelected(false);
                tv_jt.setSelected(true);

                v_zt.setSelected(false);
                v_jt.setSelected(true);
                sendReq("Market.directList");
                break;

        }
    }
}
