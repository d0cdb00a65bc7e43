/*
 * Drives the shop work-table screen, which loads the current shop's console data and turns it into
 * a grid of shortcut cards and a vertical menu whose taps open other screens, chosen by item id.
 * showStatus calls sendReq("getConsoleInfo") when the user is logged in. On success, sendReq
 * stores the boss, job and staff flags in the UserData singleton and calls bindValue, which builds
 * fresh adapters and click handlers. The same reload runs on pull-to-refresh, when the fragment
 * becomes visible again, on an EDITSTAFF notification, and after a shop switch from the right
 * title button. UserData is the shared state: the seller id is read from it each time a request is
 * built, so it must be saved before the request is sent.
 */
package com.draletro.cn.fragment.worktable;

import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.easeui.location.ease;
import com.draletro.cn.MyApplication;
import com.draletro.cn.R;
import com.draletro.cn.activity.MsuSalonSellerActivity;
import com.draletro.cn.activity.community.CommunityPublishActivity;
import com.draletro.cn.activity.seller.SellerDetailActivity;
import com.draletro.cn.activity.staff.StationManageActivity;
import com.draletro.cn.activity.worktable.StaffAttendanceActivity;
import com.draletro.cn.activity.worktable.WorkOrdersActivity;
import com.draletro.cn.activity.worktable.cardticket.CardTicketActivity;
import com.draletro.cn.activity.worktable.cardticket.WTCouponActivity;
import com.draletro.cn.activity.worktable.crossshop.CrossShopActivity;
import com.draletro.cn.activity.worktable.enter.EnterSelectActivity;
import com.draletro.cn.activity.worktable.finange.FinanceManageActivity;
import com.draletro.cn.activity.worktable.full.FullDiscountActivity;
import com.draletro.cn.activity.worktable.marketing.MarketingActivity;
import com.draletro.cn.activity.worktable.notice.NoticeAddActivity;
import com.draletro.cn.activity.worktable.opencard.OpenCardManageActivity;
import com.draletro.cn.activity.worktable.openorder.OOSelectArtificerActivity;
import com.draletro.cn.activity.worktable.openorder.OpenOrderActivity;
import com.draletro.cn.activity.worktable.ordermanage.OrderManageActivity;
import com.draletro.cn.activity.worktable.persion.PersionDetailActivity;
import com.draletro.cn.activity.worktable.project.ServiceManageActivity;
import com.draletro.cn.activity.worktable.punch.PunchTheClockActivity;
import com.draletro.cn.activity.worktable.recharge.ReChargeManageActivity;
import com.draletro.cn.activity.worktable.sale.AfterSaleSellerActivity;
import com.draletro.cn.activity.worktable.setmeal.SetMealManageActivity;
import com.draletro.cn.activity.worktable.shop.ShopManageActivity;
import com.draletro.cn.activity.worktable.spread.PromoterManageActivity;
import com.draletro.cn.activity.worktable.statis.DataAnalysisActivity;
import com.draletro.cn.activity.worktable.statis.ShopEmployeeReportActivity;
import com.draletro.cn.activity.worktable.workorder.ReserveOrderActivity;
import com.draletro.cn.activity.worktable.workorder.ServiceDetailActivity;
import com.draletro.cn.activity.worktable.workorder.VipManageActivity;
import com.draletro.cn.adapter.worktable.GridCardAdapter;
import com.draletro.cn.adapter.worktable.WorkTableAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.ConsoleInfo;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.bean.UserInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.dialog.CommomDialog;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.AppUtil;
import com.draletro.cn.util.CameraUtils;
import com.draletro.cn.util.DlgUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.view.TabGridView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@ContentView(R.layout.worktable_fragment_rv)
public class WorkTableFragment extends BFragment implements EasyPermissions.PermissionCallbacks,NotificationListener{


    @ViewInject(R.id.recycler_view)
    NestedRecyclerView recyclerView;
    private  LinearLayoutManager mLayoutManager;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    /**
     * Anchor view for the shop-switch popup, the publish-type popup and CameraUtils.JumpRequest.
     */
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Made visible after every console response, whether it succeeds or fails. A tap on it posts
     * the MY notification.
     */
    @ViewInject(R.id.tv_worktableormy)
    LinearLayout tv_worktableormy;
    @ViewInject(R.id.ll_wt)
    LinearLayout ll_wt;
    /**
     * Holds the last console response whose status succeeded and whose data was non-null;
     * bindValue reads the menu and head lists from it. A failed response is not stored, because
     * sendReq returns before bindValue.
     */
    private ReceivedData.ConsoleInfoData consoleInfoData;
    /**
     * Replaced by a new instance on every bindValue, so click listeners from earlier bindings are
     * dropped with the old adapter.
     */
    private WorkTableAdapter adapter;
    private ReceivedData.publicData publicData;
    /**
     * Cached UserData singleton, set in initData; the getUserInfo success branch writes the
     * profile through it.
     */
    private UserData instance;
    private ReceivedData.UserInfoData userInfoData;
    private UserInfo userInfo;
    private String seller_id="";
    private ArrayList<SellerSel> list = new ArrayList<>();
    private List<ConsoleInfo.ConsoleTitle> menu = new ArrayList<>();
    @ViewInject(R.id.ll_aboudcard)
    LinearLayout ll_aboudcard;
    @ViewInject(R.id.gridView)
    TabGridView gridView;
    /**
     * Kept as a field so the callbacks built inside the click handler can dismiss the same dialog
     * they belong to.
     */
    CommomDialog dialog;
    /**
     * Assigned only when a shop is picked in the switch popup; until then it is null when passed
     * as an extra to the activities that take it.
     */
    private SellerSel seller;
    @Override
    public void initData() {
        NotificationCenter.defaultCenter.addListener(NotificationKey.EDITSTAFF,this);
        instance = UserData.getInstance();
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtLeft.setVisibility(View.INVISIBLE);
        txtTitle.setText(getResources().getString(R.string.works));
        // The right button gets its text here but stays hidden until showStatus makes it visible.
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setText("切换门店");
        seller_id = UserData.getInstance().getSellerid();
        initRefresh();
        initRecycleView();
        showStatus();
    }

    /**
     * Builds params for the two known tags; any other tag sends null params. The callback routes
     * parsing by the captured tag, not by the method argument it receives.
     */
    @Override
    public void sendReq(final String tag) {
        Map params = null;
        if(tag.equals("getConsoleInfo")){//获取商家控制台信息
            params = UrlUtils.getConsoleInfo(UserData.getInstance().getSellerid());
        }else if(tag.equals("getUserInfo")){//用户信息
            params = UrlUtils.getUserInfo();
        }
        myHttpUtils.initHeader(tag,false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Stops the pull indicator before any branch or early return, so it ends for both
                // tags and for failed statuses.
                refreshLayout.finishRefresh();
                Gson gson = new Gson();
                if(tag.equals("getUserInfo")){
                    userInfoData = gson.fromJson(result,ReceivedData.UserInfoData.class);
                    userInfo = userInfoData.data;
                    Log.i("==userInfo==",userInfo.toString());
                    // The profile is copied into UserData only when the status succeeds; otherwise
                    // the server's error text is shown and nothing is saved.
                    if( StatusUtils.Success( userInfoData.status ))
                    {
                        instance.setUsername(userInfo.getUsername());
                        instance.setShop_remain_nums(userInfo.getShop_remain_nums());
                        instance.setShop_nums(userInfo.getShop_nums());
                        instance.setMobile(userInfo.getMobile());
                        instance.setMessage_ids(userInfo.getMessage_ids());
                        instance.setNickname(userInfo.getNickname());
                        instance.setTrue_name(userInfo.getTrue_name());
                        instance.setId_card(userInfo.getId_card());
                        instance.setSelSellerList(userInfo.getSeller_list());
                        instance.setResult(result);
                        // Copies the user id into the static field ease.hx_id before everything is
                        // persisted by saveUserInfo.
                        ease.hx_id =userInfo.getUser_id();
                        instance.saveUserInfo();
                    }else{
                        ToastUtil.show(mContext,userInfoData.error);
                    }
                }else if(tag.equals("getConsoleInfo")){
                    Log.e("==result==",result);
                    consoleInfoData =  gson.fromJson(result,ReceivedData.ConsoleInfoData.class);
                    // A failed status or a missing data object shows the error and returns without
                    // rebinding, so the list from the previous success stays on screen.
                    if(!StatusUtils.Success(consoleInfoData.status) || consoleInfoData.data == null){
                        ToastUtil.show(mContext,consoleInfoData.error);
                        tv_worktableormy.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The role flags are saved before bindValue runs, so screens opened from the
                    // new menu read the current shop's values.
                    UserData.getInstance().setBoos(consoleInfoData.data.getBoos());//老板标识
                    UserData.getInstance().setJob(consoleInfoData.data.getJob());//工作标识
                    UserData.getInstance().setStaffid(consoleInfoData.data.getStaff());
                    UserData.getInstance().saveUserInfo();
                    bindValue();
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                // Only the console request reveals the switch view on error; a failed getUserInfo
                // just logs and toasts.
                if(tag.equals("getConsoleInfo")) {
                    tv_worktableormy.setVisibility(View.VISIBLE);
                }
                Log.e("==errorMsg==",errorMsg);
                ToastUtil.show(mContext,errorMsg);
                refreshLayout.finishRefresh();
            }
        },false);
    }
    //刷新
    private void initRefresh(){
        //上拉加载禁止
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the console data only for a logged-in user.
                if(UserData.getInstance().isLogin(getActivity())){
                    sendReq("getConsoleInfo");
                }
            }
        });
    }
    //初始化recyclerView
    private void initRecycleView() {
        //设置布局管理器
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        //不滑动
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        //分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL,2, getResources().getColor(R.color.background)));
    }

    /**
     * Rebuilds both the card grid and the menu list from consoleInfoData, so sendReq must have
     * stored a response with non-null data before calling it.
     */
    private void bindValue() {
        tv_worktableormy.setVisibility(View.VISIBLE);
        List<ConsoleInfo.ConsoleTitle> menu = consoleInfoData.data.getMenu();
        head = consoleInfoData.data.getHead();
        // A null or empty head list hides the card grid entirely.
        if(head!=null&&head.size()>0){
            ll_aboudcard.setVisibility(View.VISIBLE);
            final GridCardAdapter adapter = new GridCardAdapter(mContext, head);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only ids 1013 and 1014 act in the grid. Id 1013 opens OpenOrderActivity
                    // here, while the same id in the menu list opens OpenCardManageActivity. The
                    // listener reads the field head at tap time, so after a rebind it indexes the
                    // newest list.
                    switch (head.get(position).getItem_id()) {
                        case 1013:
                            UIHelper.startActivity(mContext, OpenOrderActivity.class);
                            break;
                        case 1014:
                           UIHelper.startActivity(mContext, OpenCardManageActivity.class,seller);
                            break;
                    }
                }
            });
        }else{
            ll_aboudcard.setVisibility(View.GONE);
        }
        // A fresh adapter per binding avoids appending the new menu to the old items.
        adapter = new WorkTableAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.addList(menu);
        //点击监听
        adapter.setOnItemClickListener(new WorkTableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ConsoleInfo.ConsoleTitle.Info info) {
                // Null entries from the adapter are ignored.
                if(info==null){
                    return;
                }
                // Each menu id maps to one screen. Ids with no case, such as 1014 in this list, do
                // nothing when tapped.
                switch (info.getItem_id()) {
                    case 1001:
                        MyApplication.getInstance();
                        // Sets the static ActivityFrom flag before launch. The result comes back
                        // through onActivityResult, which checks for resultCode 1002 and ignores
                        // the request code 1001.
                        MyApplication.ActivityFrom="JumpOther";
                        it = new Intent(mContext, SellerDetailActivity.class);
                        it.putExtra("data", UserData.getInstance().getSellerid()+"");
                        startActivityForResult(it, 1001);
                        break;
                    case 1002:
                        UIHelper.startActivity(mContext, StationManageActivity.class,"jump");
                        break;
                    case 1003:
                        UIHelper.startActivity(mContext, ShopManageActivity.class,"1");
                        break;
                    case 1004:
                        UIHelper.startActivity(mContext, NoticeAddActivity.class,seller);
                        break;
                    case 1005:
                        UIHelper.startActivity(mContext, ServiceManageActivity.class,seller);
                        break;
                    case 1006://次卡配置
                        UIHelper.startActivity(mContext, CardTicketActivity.class);
                        break;
                    case 1007:
                        UIHelper.startActivity(mContext, ShopManageActivity.class,"0");
                        break;
                    case 1008://优惠券配置
                        UIHelper.startActivity(mContext, WTCouponActivity.class);
                        break;
                    case 1009:
                        UIHelper.startActivity(mContext, VipManageActivity.class);
                        break;
                    case 1010://员工服务明细
                        // Saves the tapped id as a string before opening the list, so 1010 stores
                        // "1010" with mode "Work.sellerList", while case -101 stores "-101" with
                        // "Work.staffList".
                        UserData instance = UserData.getInstance();
                        instance.setWo_item_id(""+info.getItem_id());
                        instance.saveUserInfo();
                        UIHelper.startActivity(mContext, WorkOrdersActivity.class,"Work.sellerList");
                        break;
                    case 1011:
                        UIHelper.startActivity(mContext, FinanceManageActivity.class);
                        break;
                    case 1012:
                        UIHelper.startActivity(mContext, StaffAttendanceActivity.class);
                        break;
                    case 1013:
                        UIHelper.startActivity(mContext, OpenCardManageActivity.class,seller);
                        break;
                    case 1015:
                        UIHelper.startActivity(mContext, MarketingActivity.class,seller);
                        break;
                    case 1016://订单管理
                        UIHelper.startActivity(mContext, OrderManageActivity.class);
                        break;
                    case 1017://预约订单
                        UIHelper.startActivity(mContext, ReserveOrderActivity.class);
                        break;
                    case 1018://售后订单
                        UIHelper.startActivity(mContext, AfterSaleSellerActivity.class);
                        break;
                    case 1019://套餐管理
                        UIHelper.startActivity(mContext, SetMealManageActivity.class,seller);
                        break;
                    case 1020://数据分析
                        it = new Intent(mContext, DataAnalysisActivity.class);
                        it.putExtra("shop_id", UserData.getInstance().getSellerid());
                        startActivity(it);

                        break;
                    case 5001://推广员管理
                        it = new Intent(mContext, PromoterManageActivity.class);
                        startActivity(it);
                        break;
                    case 5050://储值预约充值
                        it=new Intent(mContext, ReChargeManageActivity.class);
                        startActivity(it);
                        break;
                    case 4001: //多店互通
                        it = new Intent(mContext, CrossShopActivity.class);
                        startActivity(it);
                        break;
                    case 3001://多店联营
                        it = new Intent(mContext, MsuSalonSellerActivity.class);
                        startActivity(it);
                        break;
                    case 2001://商家满赠活动
                        it = new Intent(mContext, FullDiscountActivity.class);
                        startActivity(it);
                        break;
                    case 1091:
                        UIHelper.startActivity(mContext, EnterSelectActivity.class);
                        break;
                    case -101:
                        UserData userData = UserData.getInstance();
                        userData.setWo_item_id(""+info.getItem_id());
                        userData.saveUserInfo();
                        UIHelper.startActivity(mContext, WorkOrdersActivity.class,"Work.staffList");
                        break;
                    case -102:
                        //开单
                        dialog =new CommomDialog(mContext,0,"",new CommomDialog.PopAppointCallback(){
                            @Override
                            public void Appoint() {
                                //智能选择美容师
                                UIHelper.startActivity(mContext, ServiceDetailActivity.class,0);
                                dialog.dismiss();
                            }

                            @Override
                            public void NoAppoint() {
                                //开单预约
                                Intent intent = new Intent(mContext, OOSelectArtificerActivity.class);
                                // Empty service_id and oid extras start the technician picker with
                                // no service or order preselected.
                                intent.putExtra("service_id","");
                                intent.putExtra("oid","");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    case -103:
                        //打卡
                        UIHelper.startActivity(mContext, PunchTheClockActivity.class);
                        break;
                    case -104:
                        //个人详情
                        UIHelper.startActivity(mContext, PersionDetailActivity.class);
                        break;
                    case -105:
                        // Goes through the @AfterPermissionGranted method, so EasyPermissions can
                        // run it again once a forwarded request for code 256 is fully granted.
                        requestPermission();
                        break;
                    case -106:
                        //员工奖惩
                        it = new Intent(mContext, ShopEmployeeReportActivity.class);
                        it.putExtra("shop_id",UserData.getInstance().getSellerid());
                        startActivity(it);
                        break;
                    case -107:
                        // With the location service off, the service dialog is shown and no
                        // publish popup opens.
                        if (!AppUtil.isLocServiceEnable(getContext())) { // 未打开位置开关，可能导致定位失败或定位不准，提示用户或做相应处理
                            DlgUtils.showLocServiceDialog(getActivity());
                        } else {
                            int fineLocationMode = AppUtil.checkOp(getContext(), 2, AppOpsManager.OPSTR_FINE_LOCATION);
                            int fineLocationMode1 = AppUtil.checkOp(getContext(), 1, AppOpsManager.OPSTR_FINE_LOCATION);
                            // 1 = 权限被忽略
                            if (fineLocationMode == AppOpsManager.MODE_IGNORED || fineLocationMode1 == AppOpsManager.MODE_IGNORED) {
                                DlgUtils.showLocIgnoredDialog(getActivity());
                            } else {
                                PopUtils.ShowPopSelPublish(mContext, ll_show, new PopUtils.PopSelPublishCallback() {
                                    @Override
                                    public void type(int type) {
                                        publishType =type;
                                        // The menu path passes 1 as the last argument, while the
                                        // permission-result path below passes 0.
                                        UIHelper.startActivityPublish(getActivity(), CommunityPublishActivity.class,publishType,1);
                                    }
                                });
                            }
                        }
                        break;
                }
            }
        });
        // Refreshes the rows after the list and listener are in place, then closes both refresh
        // indicators and shows the switch view again.
        adapter.notifyDataSetChanged();
        //停止刷新
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        tv_worktableormy.setVisibility(View.VISIBLE);
    }
    /**
     * This code is the one the annotated method below listens for, not the 200 handled in
     * onRequestPermissionsResult.
     */
    private static final int RC_CAMERA_AND_lOCATION1 = 256;
    /**
     * Request code that onRequestPermissionsResult handles itself; on grant it opens the
     * publish-type popup.
     */
    private static final int RC_CAMERA_AND_lOCATION = 200;
    /**
     * EasyPermissions calls this method again when forwarded results for code 256 grant every
     * requested permission. The method hands off to CameraUtils.JumpRequest, anchored on ll_show.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_lOCATION1)
    private void requestPermission() {
        CameraUtils.JumpRequest(getActivity(), ll_show,true,"");
    }
    /**
     * Left empty: grants and denials from EasyPermissions need no handling beyond the annotated
     * method and the switch below.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Results are forwarded first so that EasyPermissions callbacks and annotated methods run, and
     * then code 200 is handled here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        switch (requestCode) {
            case RC_CAMERA_AND_lOCATION:{
                // Only the first result is checked. An empty array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The type picked in the popup is stored in publishType and passed on to the
                    // publish screen.
                    PopUtils.ShowPopSelPublish(mContext, ll_show, new PopUtils.PopSelPublishCallback() {
                        @Override
                        public void type(int type) {
                            publishType =type;
                            UIHelper.startActivityPublish(getActivity(), CommunityPublishActivity.class,publishType,0);
                        }
                    });
                }else{
                    Toast.makeText(getActivity(), "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                }
            }break;
        }
    }
    /**
     * Written by bindValue and read by the grid click listener at tap time.
     */
    List<ConsoleInfo.ConsoleTitle.Info> head = null;
    /**
     * Last publish type picked in either popup path.
     */
    int publishType=0;
    /**
     * Binds clicks for the listed ids; only txt_right and tv_worktableormy have cases, so taps on
     * other ids do nothing.
     */
    @Event(value = {2131755609, R.id.txt_right, R.id.tv_worktableormy})
    private void event(View v){
        switch (v.getId()){
            case R.id.txt_right://切换店铺
                // The popup lists the seller list saved by getUserInfo. The new shop id is saved
                // before sendReq runs, because sendReq reads the seller id from UserData when it
                // builds the request.
                PopUtils.ShowPopSelSeller(mContext, UserData.getInstance().getSelSellerList(), ll_show, new PopUtils.PopSelSellerCallback() {
                    @Override
                    public void onClick(SellerSel seller) {
                        // A null pick leaves the current shop and title unchanged.
                        if(seller==null){
                            return;
                        }
                        WorkTableFragment.this.seller = seller;
                        UserData.getInstance().setSellerid(seller.getId());
                        UserData.getInstance().setSellername(seller.getTrue_name());
                        UserData.getInstance().setStore_type(seller.getStore_type());
                        UserData.getInstance().saveUserInfo();
                        txtTitle.setText(UserData.getInstance().getSellername());
                        if(UserData.getInstance().isLogin(getActivity())){
                            sendReq("getConsoleInfo");
                        }
                    }
                });
                break;
           case R.id.tv_worktableormy:
               UserData instance = UserData.getInstance();
               // Posts MY first, then clears the ismy flag and persists it.
               NotificationCenter.defaultCenter.postNotification(NotificationKey.MY);
               instance.setIsmy(false);
               instance.saveUserInfo();
               break;
        }
    }
    /**
     * Showing the fragment again reloads the console data through showStatus; hiding it does
     * nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            showStatus();
        }
    }
    /**
     * Refreshes the title from the saved shop name, reveals the work-table area and the switch
     * button, and requests console data only when logged in.
     */
    private void showStatus(){
        txtTitle.setText(UserData.getInstance().getSellername());
        ll_wt.setVisibility(View.VISIBLE);
        txtRight.setVisibility(View.VISIBLE);
        if(UserData.getInstance().isLogin(getActivity())){
            sendReq("getConsoleInfo");
        }
    }
    /**
     * Any launched screen that returns resultCode 1002 with a non-empty "data" extra renames the
     * current shop, both in UserData and in the title. An empty name leaves both untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode==1002){
            String sellerName = intent.getExtras().getString("data","");
            if(TextUtils.isEmpty(sellerName)){
                return;
            }
            UserData.getInstance().setSellername(sellerName);
            UserData.getInstance().saveUserInfo();
            txtTitle.setText(sellerName);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Reloads for EDITSTAFF and returns true for every key, EDITSTAFF or not.
     */
    @Override
    public boolean onNotification(Notification notification) {
        if (notification.key.equals(NotificationKey.EDITSTAFF)){
            showStatus();
        }
        return true;
    }
}
