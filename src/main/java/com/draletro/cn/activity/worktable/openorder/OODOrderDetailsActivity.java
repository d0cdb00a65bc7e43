/*
 * Shows one open order's details to staff and drives its actions: assigning staff to each service
 * line, adding or removing service items, editing the price, taking the order, starting service
 * and paying. The order comes from the launching intent or from a "Serve.detail" request. sendReq
 * posts the actions to the server, and most successful changes trigger another "Serve.detail"
 * fetch. That reply either rebinds the views through bindValue or, when the order is marked as a
 * service order, hands off to ServiceDetailActivity and closes. The single order row and its
 * nested service rows are rebuilt on each bind, while staff picks and payment outcomes come back
 * through activity results and NotificationCenter events.
 */
package com.draletro.cn.activity.worktable.openorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.pay.PaySuccessActivity;
import com.draletro.cn.activity.worktable.opencard.OCOrderPayActivity;
import com.draletro.cn.activity.worktable.workorder.ServiceDetailActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Goods;
import com.draletro.cn.bean.SellerService;
import com.draletro.cn.bean.ServeOrderDetail;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.dialog.CommomDialog;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.pay.PayUtils;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.EWMUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.PowerUtils;
import com.draletro.cn.util.SendUtils;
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

public class OODOrderDetailsActivity extends BaseActivity implements NotificationListener{

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;

    @ViewInject(R.id.iv_edit)
    ImageView iv_edit;
    @ViewInject(R.id.tv_change)
    TextView tv_change;

    @ViewInject(R.id.iv_head_my)
    CircleImgView iv_head_my;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_mobile)
    TextView tv_mobile;
    @ViewInject(R.id.tv_no)
    TextView tv_no;
    @ViewInject(R.id.iv_sex)
    ImageView iv_sex;

    @ViewInject(R.id.nrv_pro)
    SwipeMenuRecyclerView recyclerView;
    /**
     * Take-order dialog, kept in a field so a redirect to ServiceDetailActivity can dismiss it
     * before this screen finishes.
     */
    CommomDialog dialog;

    @ViewInject(R.id.rl_addservice)
    RelativeLayout rl_addservice;

    @ViewInject(R.id.tv_pay_money)
    TextView tv_pay_money;
    @ViewInject(R.id.tv_service_start)
    TextView tv_service_start;
    @ViewInject(R.id.rl)
    RelativeLayout rl;
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    @ViewInject(R.id.show_w)
    LinearLayout show_w;


    private List<Goods> selList = new ArrayList<>();
    public static OCOrderPayActivity activity;
    public static LinearLayoutManager mLayoutManager;
    /**
     * These adapters and the layout manager are static, so they outlive any one instance unless
     * cleared; onDestroy sets them back to null.
     */
    public static BaseRecyclerAdapter<ServeOrderDetail> adapter;
    public static BaseRecyclerAdapter<ServeOrderDetail.Serve> SelAdapter;
    public static BaseRecyclerAdapter<SellerService.ServiceItem> serviceAddAdapter, serviceAddItemAdapter;
    List<StaffInfo> mDatas = new ArrayList<>();

    private int selposition = 0;
    /**
     * Holds the id the next request acts on: the service line whose staff is being changed (set
     * before SelectStaff), or the item to add (taken from the first entry returned with result
     * code 10002 before "Serve.addItem").
     */
    private String service_id = "";//想要改变员工的服务id
    private String  oid="";
    /**
     * Set from the row the user confirmed for deletion just before "Serve.delItem" is sent; that
     * request reads only this and staff_id.
     */
    private String  order_serve_id="";//服务id
    /**
     * Current order, replaced by each successful "Serve.detail" reply. bindValue, the click
     * handlers and the payment notifications read it and assume it is non-null once bound.
     */
    private ServeOrderDetail od;//订单信息
    List<ServeOrderDetail.Serve> sssiList = new ArrayList<>();//下单服务项目
    List<SellerService.ServiceItem> addsiList = new ArrayList<>();//添加服务项目
    private PopupWindow pop = null;
    private UserData instance;
    /**
     * Sent with every request and refreshed from the order on each bind; tv_service_start refuses
     * to act while it is empty.
     */
    private String staff_id="";
    /**
     * Parsed from order_amount in bindValue only to format the total shown in the pay line.
     */
    private double amount = 0;
    /**
     * Last handler code chosen by a reply; 123456782 (price saved) is the one this class posts to
     * mHandler.
     */
    private int what=0;
    private String payment_id = "19";
    /**
     * Overwritten by the payment method reported in the pay callback and passed on to
     * PaySuccessActivity when a success notification arrives.
     */
    private String payment_type = Constant.PAYALIPAY;

    private TimePickerView pvCustomTime;
    /**
     * Normalized new price from the edit popup; it is also what "Order.price" sends through
     * sendReq and the value posted with ORDERPRICEWORKORDER.
     */
    private String priceeidt="";
    ReceivedData.SellerServiceData sellerServiceData;
    private ReceivedData.ServeOrderDetailData orderDetailsData;
    private String[] oids;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_openorder_details);

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.orderdetail));
        // The right button stays hidden until bindValue finds staff_take equal to 1; the
        // add-project text set here is replaced by the take-order text at that point.
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setText(getResources().getString(R.string.add_project));
        txtRight.setTextSize(14);

        // Both listeners are dropped in onDestroy. SELSTAFF triggers a fresh detail fetch, and
        // PAYSUCCESS routes payment outcomes.
        NotificationCenter.defaultCenter.addListener(NotificationKey.SELSTAFF, this);//选择服务员
        NotificationCenter.defaultCenter.addListener(NotificationKey.PAYSUCCESS, this);

    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        // The caller passes the order as a Serializable under "data". Without extras, or with a
        // null order, nothing is bound and no request is sent.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            od= (ServeOrderDetail) bd.getSerializable("data");
            if (od!=null) {
                staff_id=od.staff_id;
                oid=od.order_id;
                // isRefresh chooses between fetching the latest detail first and binding the
                // passed object as is; the fetch path may redirect to ServiceDetailActivity
                // instead of binding.
                if (od.isRefresh()) {//是否需要刷新
                    sendReq("Serve.detail");
                } else {
                    bindValue(od);
                }

            }
        }
    }

    @Override
    public void sendReq(String reqtag) {
        // Stays null for any tag not listed below.
        Map map = null;
        // Detail, start and take-order requests build the same order id and staff id pair with the
        // same UrlUtils call; they differ only by the tag passed to initHeader and xutilsPost.
        if (reqtag.equals("Serve.detail")) {
            map = UrlUtils.SellerOrderStart(oid, staff_id);
        }else  if (reqtag.equals("Serve.orderStart")) {
            map = UrlUtils.SellerOrderStart(oid, staff_id);
        }else if (reqtag.equals("Serve.staffStart")) {
            map = UrlUtils.SellerOrderStart(oid, staff_id);
        }else if (reqtag.equals("Serve.addItem")) {
            map = UrlUtils.ServeaddItem(oid, service_id, staff_id);
        }else if (reqtag.equals("Serve.delItem")) {
            map = UrlUtils.ServedelItem(order_serve_id, staff_id);

        } else if (reqtag.equals("Order.price")) {
            // Sends the price last stored in priceeidt by the edit popup.
            map = UrlUtils.SellerOrderedit(oid,staff_id, priceeidt+"");
        }
        myHttpUtils.initHeader(reqtag,false);
        myHttpUtils.xutilsPost(reqtag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Gson gson = new Gson();
                Log.e("==Result==", result);
                if (reqtag.equals("Serve.detail")) {
                    orderDetailsData = gson.fromJson(result, ReceivedData.ServeOrderDetailData.class);
                    // A reply whose status is not a success only shows its error, and the screen
                    // keeps its previous binding.
                    if (StatusUtils.Success(orderDetailsData.status)) {
                        od = orderDetailsData.data;
                        staff_id=od.staff_id;
                        if ("2".equals(od.view_type)) {//1 代表是接单详情 2 代表是服务单详情
                            // A service-order reply closes this screen. The take-order dialog is
                            // dismissed first so its window is not left attached to a finishing
                            // activity, then ServiceDetailActivity opens with the fresh order.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            UIHelper.startActivity(mContext, ServiceDetailActivity.class, od);
                            finish();
                        } else {
                            bindValue(od);
                        }
                    } else {
                        ToastUtil.show(mContext, orderDetailsData.error);
                    }
                } else if (reqtag.equals("Serve.orderStart")) {
                    ReceivedData.pubData serviceItemData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(serviceItemData.status)) {
                        // Starting the service and taking the order both reload the detail. If the
                        // reloaded order has view_type "2", the reload moves on to
                        // ServiceDetailActivity.
                        what = 123456788;
                        sendReq("Serve.detail");
                    } else {
                        ToastUtil.show(mContext, serviceItemData.error);
                    }
                } else if (reqtag.equals("Serve.staffStart")) {
                    ReceivedData.pubData serviceItemData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(serviceItemData.status)) {
                        what = 123456788;
                        sendReq("Serve.detail");
                    } else {
                        ToastUtil.show(mContext, serviceItemData.error);
                    }
                } else if (reqtag.equals("Serve.addItem")) {
                    ReceivedData.pubData serviceItemData = gson.fromJson(result, ReceivedData.pubData.class);
                    // Adding or deleting an item reloads the detail on success; a failed reply is
                    // dropped without any message.
                    if (StatusUtils.Success(serviceItemData.status)) {
                        sendReq("Serve.detail");
                    }
                } else if (reqtag.equals("Serve.delItem")) {
                    ReceivedData.pubData serviceItemData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(serviceItemData.status)) {
                        sendReq("Serve.detail");
                    }
                } else if (reqtag.equals("Order.price")) {
                    ReceivedData.orderPriceData data = gson.fromJson(result, ReceivedData.orderPriceData.class);
                    if (StatusUtils.Success(data.status)) {
                        // The reload goes through mHandler rather than a direct sendReq call;
                        // handleMessage maps this code back to "Serve.detail".
                        what = 123456782;
                        mHandler.sendEmptyMessage(what);

                    }
                    // The message is shown whether or not the status was a success, whenever the
                    // reply carries data.data.
                    if (data.data != null) {
                        ToastUtil.show(mContext, data.data.msg);
                    }
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                // Network or server errors are logged and shown as they are, and no field is
                // changed.
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        },false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only two codes act here: 123456782 reloads the detail after a price change, and
        // 123456787 opens ServiceDetailActivity with the current order and closes. Every message
        // is then passed to the base handler.
        switch (msg.what) {
            case 123456782:
                sendReq("Serve.detail");
                break;
            case 123456787:
                UIHelper.startActivity(mContext, ServiceDetailActivity.class, od);
                finish();
                break;
        }
        return super.handleMessage(msg);
    }

    private void bindValue(ServeOrderDetail order) {
        UIUtils.loadImgHead(mContext,order.user_ico,iv_head_my,true);
        tv_name.setText(order.user_name);
        initRecycleView(order);//第一个列表
        tv_no.setText(getResources().getString(R.string.ordernum)+order.order_no);
        // Double.valueOf throws when order_amount is null or not a number, so the server must send
        // a numeric string here.
        amount=Double.valueOf(order.order_amount);
        // Appending "" makes a String of the value; a null staff_id would become the text "null".
        staff_id=order.staff_id+"";
        if (order.user_sex==0) {
            iv_sex.setVisibility(View.GONE);
        } else if (order.user_sex==1) {
            iv_sex.setImageResource(R.mipmap.img_man);
        } else {
            iv_sex.setImageResource(R.mipmap.img_woman);
        }

        // Reads od, which every caller passes in as order. The bottom bar shows one action: start
        // service takes precedence over pay when both flags are 1, and the bar is hidden when
        // neither is.
        if (od.start_btn == 1) {
            tv_service_start.setText(getResources().getString(R.string.startservice));
            rl.setVisibility(View.VISIBLE);
        } else if (od.pay_btn == 1) {
            tv_service_start.setText(getResources().getString(R.string.tapay));
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }
        // For example, an order_amount of "88" parses to 88.0, becomes the text "88.0", and is
        // normalized by getStrToDpuble before formatting.
        setPay(StringUtils.getStrToDpuble(amount+""));
        // When staff_take is 1, the right button turns into the take-order button and the take
        // dialog opens at once; every bind with this flag set opens a new dialog.
        if (od.staff_take==1){
            txtRight.setText(getResources().getString(R.string.jieorder));
            txtRight.setVisibility(View.VISIBLE);
            txtRight.setTextSize(14);
            showCommen();
        }
    }

    private void setPay(String pay) {
        // The amount is inserted with String.format, and the resulting resource text is then
        // parsed as HTML for display.
        tv_pay_money.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_payss), pay + "")));
    }
    private void showCommen(){
        // Appoint sends the same take-order request as the right button. NoAppoint opens the staff
        // picker with empty ids through startActivity, so no result returns to onActivityResult; a
        // later SELSTAFF notification is what reloads this screen.
        dialog = new CommomDialog(mContext, 0, od, new CommomDialog.PopAppointCallback() {
            @Override
            public void Appoint() {
                sendReq("Serve.staffStart");
            }
            @Override
            public void NoAppoint() {
                Intent intent=new Intent(mContext,OOSelectArtificerActivity.class);
                intent.putExtra("service_id","");
                intent.putExtra("oid","");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    //***********************************第一个列表************************
    List<ServeOrderDetail> list = new ArrayList<>();
    private void initRecycleView(ServeOrderDetail order) {
        // The outer list always holds exactly one entry, the current order. It is cleared and
        // refilled on each bind, and a new adapter and layout manager are made each time.
        if (list!=null &&list.size()>0){
            list.clear();
        }
        list.add(order);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // A divider is added only the first time this runs. Repeated reloads on the same
        // RecyclerView add no further decorations.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        }
        adapter = new BaseRecyclerAdapter<ServeOrderDetail>(mContext,list,  R.layout.layout_dispatch_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, ServeOrderDetail detail, int position, boolean isScrolling) {


                // Labels the row by its 1-based position, so the single order row reads as item 1.
                holder.setText(R.id.tv_pro_info, String.format(getResources().getString(R.string.tv_xminfo), (position + 1) + ""));//项目信息
                holder.setText(R.id.tv_pro_name, detail.goods_name);
                holder.setText(R.id.tv_previce, detail.order_amount);//价格
                holder.getView(R.id.rl_del).setVisibility(View.GONE);
                holder.getView(R.id.ll_addservice).setVisibility(View.VISIBLE);//添加按钮
                //新增加如果满减有的话
                if (!TextUtils.isEmpty(detail.full_dis) && !"0".equals(detail.full_dis)) {
                    holder.getView(R.id.rl_item_full).setVisibility(View.VISIBLE);
                    holder.setText(R.id.txt_price_full, "-\uffe5" + detail.full_dis);
                } else {
                    holder.getView(R.id.rl_item_full).setVisibility(View.GONE);
                }

                // serve_status "2" hides the add button, overriding the VISIBLE set a few lines
                // up. The check reads the order captured by initRecycleView, which is the same
                // object as detail.
                if ("2".equals(order.serve_status)) {
                    holder.getView(R.id.ll_addservice).setVisibility(View.GONE);//添加按钮
                } else {
                    holder.getView(R.id.ll_addservice).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker's selection comes back through onActivityResult, which keys
                        // on result code 10002 and not on the request code 4096.
                        it = new Intent(mContext, OCServiceSelectActivity.class);//跳转到服务项目列表
                        startActivityForResult(it, 4096);
                    }
                });
                // The nested adapter is built over whatever list this field holds at that moment,
                // so serve_list must be assigned before initRVService runs.
                sssiList = detail.serve_list;
                SwipeMenuRecyclerView recyclerView = holder.getView(R.id.nrv_service);
                initRVService(recyclerView);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    //***********************************第二个列表（内嵌到第一个列表）************************
    private void initRVService(SwipeMenuRecyclerView recyclerView) {
        // Shares the static mLayoutManager field with the outer list, so once rows are bound the
        // field refers to the nested list's manager.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
        SelAdapter = new BaseRecyclerAdapter<ServeOrderDetail.Serve>(mContext, sssiList, R.layout.layout_dispatch_service_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final ServeOrderDetail.Serve serve, final int position, final boolean isScrolling) {
                holder.setText(R.id.tv_service, serve.getServe_name());

                CircleImgView civ_head_o; //员工的
                TextView tv_name, tv_status,tv_status_l, tv_seljs;
                civ_head_o = holder.getView(R.id.civ_head);
                tv_seljs = holder.getView(R.id.tv_seljs);
                tv_name = holder.getView(R.id.tv_name);
                tv_status = holder.getView(R.id.tv_status);
                tv_status_l = holder.getView(R.id.tv_status_l);
                // Delete needs two conditions. The row must show its delete area (add_item not
                // "0", set below), and the service must not have started (status 0); otherwise a
                // tap does nothing.
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (serve.getServe_status()==0) {//未开始的服务才能删除
                            PopUtils.ShowPopTs(mContext, "提示", "该服务尚未开始,确定删除?", "删除", "取消", show_w, new PopUtils.PopContinueCallback() {
                                @Override
                                public void onContinue() {//删除
                                    // order_serve_id is set only after confirmation, right before
                                    // the request that reads it.
                                    order_serve_id = serve.getServe_id() + "";//获取服务id
                                    sendReq("Serve.delItem");


                                }
                            });
                        }
                    }
                });
                serve.getStaff_name();
                final String staffid = serve.getStaff_id();
                // A missing or "0" staff id means no one is assigned yet, so only the choose-staff
                // label shows.
                if (TextUtils.isEmpty(staffid) || "0".equals(staffid)) {
                    tv_seljs.setVisibility(View.VISIBLE);
                    tv_name.setVisibility(View.GONE);
                    civ_head_o.setVisibility(View.GONE);
                    tv_status.setVisibility(View.GONE);
                    tv_status_l.setVisibility(View.GONE);

                } else {
                    tv_seljs.setVisibility(View.GONE);
                    tv_name.setVisibility(View.VISIBLE);
                    civ_head_o.setVisibility(View.VISIBLE);
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status_l.setVisibility(View.VISIBLE);
                    if (serve.getIs_given()==0) {
                        tv_status_l.setText(getResources().getString(R.string.lun));
                    } else {
                        tv_status_l.setText(getResources().getString(R.string.zi));
                    }
                    // Status values other than 0, 1 or 2 leave the badge text and colors as a
                    // recycled row last set them.
                    switch (serve.getServe_status()) {
                        case 0:
                            tv_status.setText(getResources().getString(R.string.dservice));
                            tv_status.setTextColor(getResources().getColor(R.color.text_f8));
                            tv_status.setBackgroundResource(R.drawable.bg_border_f8);
                            break;
                        case 1:
                            tv_status.setText(getResources().getString(R.string.servicez));
                            tv_status.setTextColor(getResources().getColor(R.color.white));
                            tv_status.setBackgroundColor(getResources().getColor(R.color.text_f8));
                            break;
                        case 2:
                            tv_status.setText(getResources().getString(R.string.servicewc));
                            tv_status.setTextColor(getResources().getColor(R.color.white));
                            tv_status.setBackgroundColor(getResources().getColor(R.color.text_d9));
                            break;
                    }
                    UIUtils.loadImgHead(mContext, serve.getStaff_ico(), civ_head_o, true);
                    holder.setText(R.id.tv_name, serve.getStaff_name()+"");
                }
                // Only items whose add_item is not "0" show the delete area; the other items hide
                // it.
                if ("0".equals(serve.add_item)) {
                    holder.setVisible(R.id.rl_del, View.GONE);
                } else {//新增的就可以显示
                    holder.setVisible(R.id.rl_del, View.VISIBLE);
                }
                // Remembers which row and service the staff picker is for. A picker result code of
                // 10010, or a SELSTAFF notification, later reloads the detail.
                holder.getView(R.id.ll_selstaff).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selposition = position;
                        service_id = serve.getServe_id() + "";
                        SelectStaff(10001);
                    }
                });


            }
        };
        recyclerView.setAdapter(SelAdapter);

    }

    @Event({R.id.txt_left, R.id.txt_right, R.id.iv_edit, R.id.tv_change, R.id.tv_service_start})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            // The right button is only visible as the take-order button, so a tap sends the same
            // request as the dialog's Appoint.
            case R.id.txt_right:
                sendReq("Serve.staffStart");
                break;
            case R.id.iv_edit:
                // Without a loaded order the price popup has no current amount to show, so the tap
                // is ignored.
                if (od == null) {
                    return;
                }

                PopUtils.ShowPoP(mContext, getResources().getString(R.string.editprice), od.order_amount, show_w, new PopUtils.PopCallback() {
                    @Override
                    public void onClickInput(String priC) {
                        // The typed price is normalized by getStrToDpuble and stored in priceeidt
                        // before anything is sent.
                        priceeidt = StringUtils.getStrToDpuble(priC);
                        // This path sends the price through SendUtils rather than this class's
                        // sendReq. On success, the code it reports goes to mHandler, and the new
                        // price is broadcast under ORDERPRICEWORKORDER.
                        SendUtils.sendReq(mContext, "Order.price", oid, staff_id, priceeidt, new SendUtils.ResCallBack() {
                            @Override
                            public void OnSuccess(int what) {
                                mHandler.sendEmptyMessage(what);
                                NotificationCenter.defaultCenter.postNotification(NotificationKey.ORDERPRICEWORKORDER, priceeidt);//修改价格
                            }
                        });

                    }
                });
                break;
            case R.id.tv_service_start:
                // An empty staff id blocks both starting and paying, with a message.
                if (TextUtils.isEmpty(staff_id)) {
                    ToastUtil.show(mContext, getResources().getString(R.string.noorderid));
                    return;
                }
                if (od != null) {
                    // Uses the same precedence as the bar label in bindValue: start wins over pay.
                    if (od.start_btn == 1) {

                        sendReq("Serve.orderStart");
                    } else if (od.pay_btn == 1) {//开始支付

                        // PayUtils takes the amount and pay_h5 through static fields, so both are
                        // set before sendReqPayOrder is called.
                        PayUtils.price=od.order_amount;
                        PayUtils.pay_h5=od.pay_h5;
                        PayUtils.sendReqPayOrder("getPayment",oid,show_w,this, new PayUtils.CancelCallBack() {
                            @Override
                            public void status(String status) {
                                // The chosen method is kept in payment_type for the success
                                // screen. "saoma" requests location permission with the order id,
                                // "fkm" passes pay_h5 to EWMUtils.Show, and other values do
                                // nothing here.
                                payment_type=status;
                                if ("saoma".equals(payment_type)) {
                                    PowerUtils.requestLocationPermission(OODOrderDetailsActivity.this,ll_show,od.order_id);

                                } else if (status.equals("fkm")) {

                                    EWMUtils.Show(mContext,od.pay_h5,getSupportFragmentManager());

                                }
                            }
                        });
                    }
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
    }

    private void SelectStaff(int requestcode) {
        Intent intent = new Intent(this, OOSelectArtificerActivity.class);
        intent.putExtra("service_id", service_id);
        intent.putExtra("oid", oid);
        // The request code passed here is never checked; the picker's result code alone decides
        // what onActivityResult does.
        startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by result code alone. 10002 carries a list under "selList" and
        // only its first item is added; data must be present and the list non-empty, or this
        // throws.
        if (resultCode == 10002) {//选择服务
            List<SellerService.ServiceItem> selList = (List<SellerService.ServiceItem>) data.getSerializableExtra("selList");
            service_id = selList.get(0).getId();
            sendReq("Serve.addItem");
        } else if (resultCode == 10010) {//刷新数据
            sendReq("Serve.detail");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initView and clears the static fields so they no
        // longer hold this destroyed screen's adapters and layout manager.
        NotificationCenter.defaultCenter.removeListener(this);
        mLayoutManager = null;
        adapter = null;
        SelAdapter = null;
        serviceAddAdapter = null;
        serviceAddItemAdapter = null;
    }


    @Override
    public boolean onNotification(Notification notification) {


        // A staff pick made elsewhere reloads the detail so the new assignment shows.
        if (notification.key.equals(NotificationKey.SELSTAFF)) {
            sendReq("Serve.detail");
        }else if (notification.key.equals(NotificationKey.PAYSUCCESS)) {
            // arg1 values 3 and 200 both open the success screen with the stored method, order
            // number and amount, then close; this needs od to be loaded. 4 and 5 only show a
            // cancel or failure toast, and other values are ignored.
            switch (notification.arg1) {

                case 3:
                    //支付成功
                    UIHelper.startActivity(mContext, PaySuccessActivity.class, payment_type,od.order_no,od.order_amount);
                    finish();
                    break;
                case 4:
                    Toast.makeText(this, getResources().getString(R.string.paycancel), Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(this, getResources().getString(R.string.payfaild), Toast.LENGTH_SHORT).show();
                    break;
                case 200:
                    UIHelper.startActivity(mContext, PaySuccessActivity.class,payment_type,od.order_no,od.order_amount);
                    finish();
                    break;
            }
        }
        // Returns true for every notification, whatever its key.
        return true;
    }
}
