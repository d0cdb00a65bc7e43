/*
 * Screen for creating a project or goods coupon: it collects name, face value, issue count, usage
 * condition, scope, chosen items and a date range, then posts them as JSON. initView reads the
 * intent extra "data1" to pick the project or goods variant, and initData builds the adapters for
 * chosen items and sellers. The time picker, the scope picker and onActivityResult each write
 * shared fields such as StartTime, EndTime, use_scope and give_project. Saving in onEvent checks
 * those fields in turn, stores the JSON in value, disables the save button and calls sendReq,
 * whose callback re-enables it and closes the screen on success.
 */
package com.draletro.cn.activity.worktable.cardticket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.opencard.OCProjectSelectActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CouponAdd;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.bean.WageBean;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.KeyBoardUtils;
import com.draletro.cn.util.PickerUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CouponAddEditActivity extends BaseActivity {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txt_right;
    @ViewInject(R.id.et_cpname)
    EditText et_cpname;
    @ViewInject(R.id.tv_usetime)
    TextView tv_usetime;
    @ViewInject(R.id.et_card_money)
    EditText et_card_money;
    @ViewInject(R.id.et_ffs)
    EditText et_ffs;
    @ViewInject(R.id.tv_use_scope)
    TextView tv_use_scope;
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    @ViewInject(R.id.nrv_pro)
    NestedRecyclerView nrv_pro;
    @ViewInject(R.id.ll_selpro)
    LinearLayout ll_selpro;
    /**
     * Static so code outside this instance can reach the project list adapter; onDestroy sets it
     * back to null so it stops holding this activity's context after the screen closes.
     */
    public static BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    /**
     * Items chosen for the coupon; the adapter shows them as rows, and each row's delete button
     * removes an item from here and rebuilds give_project.
     */
    private List<HomeServiceGoods.Goods> PtList = new ArrayList<>();
    private List<HomeServiceGoods.Goods> selPList = new ArrayList<>();
    List<WageBean.WageDetailBean> list = new ArrayList<>();//提成设置适配器数据源
    private BaseRecyclerAdapter<WageBean.WageDetailBean> tcAdapter;
    @ViewInject(R.id.et_zs_tj)
    EditText et_zs_tj;
    private String post_num;//发放数量
    /**
     * JSON form of the CouponAdd built on save; sendReq passes it with seller_id to
     * UrlUtils.couponHandle, so it must be set before that request is sent.
     */
    private String value;
    /**
     * Copied from the intent extra "data1"; every later branch only asks whether it contains "项目"
     * to choose project or goods wording.
     */
    private String status;
    @ViewInject(R.id.nrv_seller)
    NestedRecyclerView nrv_seller;//适用员工
    /**
     * Static for the same reason as adapter and cleared in onDestroy; onActivityResult refills it
     * with the sellers returned by the chooser.
     */
    public static BaseRecyclerAdapter<Seller> SAdapter;
    private List<Seller> sList = new ArrayList<>();
    private String[] give_project = null;//选中的项目的id
    private String recharge_amount = "";
    private String zs_tj = "";
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;
    @BindView(R.id.tv_z)
    TextView tv_z;
    @BindView(R.id.tv_xmfw)
    TextView tv_xmfw;
    @BindView(R.id.tv_zs)
    TextView tv_zs;
    // 开始时间
    private String StartTime = "";
    // 结束时间
    private String EndTime = "";
    TimePickerView pvCustomTime;
    private String type="project";//优惠券类型（项目：project 商品：goods）
    private String use_scope="all";//使用范围（全场通用：all 部分：part）
    private Gson gson = new Gson();
    private ReceivedData.CardTicketAddEidtData cardTicketAddEidtData;
    private List<Seller> sellerList = new ArrayList<>();
    /**
     * The default is replaced in initView by UserData's seller id before any request or chooser
     * uses it.
     */
    private String seller_id = "11";
    private String cardtype = "1";
    @BindView(R.id.delivery_mode_tv)
            TextView deliveryModeTv;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cardticket_coupon);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText("保存");
        txt_right.setTextSize(13);
        seller_id = UserData.getInstance().getSellerid();
        // The starting intent must carry extras holding "data1"; otherwise this line or the
        // contains() check below throws.
        status = getIntent().getExtras().getString("data1");
        // Project is already the field's initial value, so only the goods branch changes type and
        // rewrites the three labels.
        if (status.contains("项目")) {
            //项目优惠卷
            type="project";
        } else {
            //商品优惠卷
            type="goods";
            tv_z.setText("商品优惠");
            tv_xmfw.setText("商品范围");
            tv_zs.setText("适用商品");
        }
        txtTitle.setText("创建" + status);
    }

    @Override
    public void initData() {
        // Both adapters must exist before onActivityResult or onEvent touches adapter, SAdapter or
        // the row delete handlers.
        initProRV();
        initSellerRV();
        if (tcAdapter != null) {
            tcAdapter.insert(new WageBean.WageDetailBean(), list.size());
            tcAdapter.notifyItemChanged(list.size() - 1);
        }
    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> params = null;

        // Only "couponHandle" builds parameters here; it reads seller_id and value, which the save
        // branch of onEvent sets just before calling.
        if (tag.equals("couponHandle")) {
            params = UrlUtils.couponHandle(seller_id,value);
            myHttpUtils.initHeader(tag,false);
        }
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Re-enabled in both callbacks because the save branch disables the button before
                // sending, which blocks a second submission while a request is in flight.
                txt_right.setEnabled(true);
                if (tag.equals("couponHandle")) {
                    Log.e("==result==", result);
                    cardTicketAddEidtData = gson.fromJson(result, ReceivedData.CardTicketAddEidtData.class);
                    // On success the server's tips text is shown and the screen closes; otherwise
                    // its error text is shown and the form stays open for another try.
                    if (StatusUtils.Success(cardTicketAddEidtData.status)) {
                        ToastUtil.show(mContext, cardTicketAddEidtData.data.tips);
                        CouponAddEditActivity.this.finish();
                    } else {
                        ToastUtil.show(mContext, cardTicketAddEidtData.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                txt_right.setEnabled(true);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    /**
     * 初始化适用项目
     */
    private void initProRV() {
        nrv_pro.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_pro.setNestedScrollingEnabled(false);
        // Each row shows the goods name and the price with a ¥ prefix, and its delete button is
        // made visible.
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, PtList, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final HomeServiceGoods.Goods projectListBean, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, projectListBean.getGoods_name());
                holder.setText(R.id.tv_price, "￥" + projectListBean.getSell_price());
                holder.getView(R.id.rl_del).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes by the position captured when the row was bound, then refreshes
                        // the list and recomputes give_project so the save check sees the change.
                        PtList.remove(position);
                        notifyDataSetChanged();
                        updateGiveProject();
                    }
                });
            }
        };
        nrv_pro.setAdapter(adapter);
    }

    /**
     * Rebuilds give_project from PtList's goods ids: ids 5 and 9 give {"5", "9"}; an empty list
     * gives null, which the save check for part scope treats as nothing chosen.
     */
    private void updateGiveProject() {
        if (PtList.isEmpty()) {
            give_project = null;
            return;
        }
        give_project = new String[PtList.size()];
        for (int i = 0; i < PtList.size(); i++) {
            give_project[i] = PtList.get(i).getGoods_id() + "";
        }
    }


    /**
     * 初始化适用员工
     */
    private void initSellerRV() {
        nrv_seller.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_seller.setNestedScrollingEnabled(false);
        SAdapter = new BaseRecyclerAdapter<Seller>(mContext, sList, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final Seller seller, final int position, boolean isScrolling) {
                // Seller rows show only the true name; delete removes the entry from sList, the
                // list handed to ChooseSellerActivity as the current selection.
                holder.setText(R.id.tv_title, seller.getTrue_name());
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        nrv_seller.setAdapter(SAdapter);
    }

    //时间选择器
    private void showTimePv(final int type) {
        //获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        // Calendar.set(year, month, day) leaves hour and minute unchanged, so the earliest
        // pickable moment is today at the current time; the month comes from Calendar.MONTH and is
        // already 0-based.
        startDate.set(calendar.get(Calendar.YEAR), month, day);
        Calendar endDate = Calendar.getInstance();
        // If the current year is Y, the last date that can be picked is 31 December of Y+3.
        endDate.set(calendar.get(Calendar.YEAR) + 3, Calendar.DECEMBER, 31);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Type 1 edits the start date and type 2 the end date; each is checked against the
                // other field's text only when that text is non-empty.
                if (type == 1) {
                    if (!TextUtils.isEmpty(txtEndTime.getText().toString().trim())) {
                        long endTime = DateUtil.string2Date(txtEndTime.getText().toString().trim(), DateUtil.FORMAT_DATE).getTime();
                        // Start must be strictly earlier than end: if the end field shows day D,
                        // picking D itself as start is not earlier than D's parsed time, so it is
                        // rejected with a toast and the old value stays.
                        if (date.getTime() >= endTime) {
                            ToastUtil.show(mContext, "结束时间不能早于开始时间");
                            return;
                        } else {
                            txtStartTime.setText(StringUtils.getTime(date));
                            // Field text and StartTime are written together from the same
                            // StringUtils.getTime value; save checks StartTime, while the
                            // comparison above re-parses the field text.
                            StartTime = StringUtils.getTime(date);
                        }
                    } else {
                        txtStartTime.setText(StringUtils.getTime(date));
                        StartTime = StringUtils.getTime(date);
                    }

                } else if (type == 2) {
                    if (!TextUtils.isEmpty(txtStartTime.getText().toString().trim())) {
                        long startTime = DateUtil.string2Date(txtStartTime.getText().toString().trim(), DateUtil.FORMAT_DATE).getTime();
                        if (date.getTime() <= startTime) {
                            ToastUtil.show(mContext, "结束时间不能早于开始时间");
                            return;
                        } else {
                            txtEndTime.setText(StringUtils.getTime(date));
                            EndTime = StringUtils.getTime(date);
                        }
                    } else {
                        txtEndTime.setText(StringUtils.getTime(date));
                        EndTime = StringUtils.getTime(date);
                    }
                }
            }
        }).setDate(calendar).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (pvCustomTime != null) {
                                    // returnData makes the picker deliver the selected wheel date
                                    // to onTimeSelect above before the dialog is dismissed; Cancel
                                    // only dismisses, so no field changes.
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "").isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();
        pvCustomTime.show();
    }

    @Event({R.id.txt_left,
            R.id.txt_right,
            R.id.tv_useseller,
            R.id.tv_selpro,
            R.id.txt_start_time,
            R.id.txt_end_time,
            R.id.tv_use_scope,
            R.id.tv_selpro
    })
    private void onEvent(View view) {
        // xUtils routes clicks on the listed ids here, and each case is chosen by view.getId().
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;

            case R.id.txt_right:
                //保存优惠券
                String cp_name = et_cpname.getText().toString();
                if (TextUtils.isEmpty(cp_name)) {
                    ToastUtil.show(mContext, "请输入优惠券名称");
                    return;
                }
                recharge_amount = et_card_money.getText().toString();
                if (TextUtils.isEmpty(recharge_amount)) {
                    ToastUtil.show(mContext, "请输入优惠券面值");
                    return;
                }
                post_num = et_ffs.getText().toString();
                if (TextUtils.isEmpty(post_num)) {
                    ToastUtil.show(mContext, "请输入发放数量");
                    return;
                }
                zs_tj = et_zs_tj.getText().toString();
                if (TextUtils.isEmpty(zs_tj)) {
                    ToastUtil.show(mContext, "请输入使用条件");
                    return;
                }
                // An item choice is only required when scope is part; with the default "all", a
                // null give_project is accepted.
                if (!use_scope.equals("all") && give_project == null) {
                    if (status.contains("项目")) {
                        ToastUtil.show(mContext, "请选择适用项目");
                    } else {
                        ToastUtil.show(mContext, "请选择适用商品");
                    }
                    return;
                }
                if(TextUtils.isEmpty(StartTime)){
                    ToastUtil.show(mContext,"请选择开始时间");
                    return;
                }
                if(TextUtils.isEmpty(EndTime)){
                    ToastUtil.show(mContext,"请选择结束时间");
                    return;
                }
                CouponAdd couponAdd = new CouponAdd(cp_name,StartTime,EndTime,give_project,post_num,use_scope,zs_tj,recharge_amount,type);
                value = gson.toJson(couponAdd);
                txt_right.setEnabled(false);
                sendReq("couponHandle");
                break;
            /**
             * 类型：优惠范围选择
             */
            case R.id.tv_use_scope:
                showPop();
                break;
            case R.id.tv_useseller:

                Intent i = new Intent(this, ChooseSellerActivity.class);
                i.putExtra("seller_id", seller_id);
                // sList is an ArrayList, so the cast to Serializable holds; the reply is matched
                // in onActivityResult by result code, not by this request code 4096.
                i.putExtra("selList", (Serializable) sList);
                startActivityForResult(i, 4096);
                break;
            case R.id.tv_selpro://适用项目
                // Goods coupons open OCProjectSelectActivity with the current PtList; project
                // coupons go through JumpUtils.jumpAddProMore.
                if (type.equals("goods")) {
                    Intent intent1 = new Intent(mContext, OCProjectSelectActivity.class);
                    intent1.putExtra("selList", (Serializable) PtList);
                    intent1.putExtra("sel", "project");
                    intent1.putExtra("seller_id", UserData.getInstance().getSellerid());
                    intent1.putExtra("type", "0");
                    startActivityForResult(intent1, JumpUtils.REQUEST_SEL_PRO);
                } else {
                    JumpUtils.jumpAddProMore(CouponAddEditActivity.this, PtList);
                }
                break;
            case R.id.txt_start_time:
                // The keyboard is closed first so it does not cover the picker.
                KeyBoardUtils.closeKeybord(view, mContext);
                showTimePv(1);
                break;
            case R.id.txt_end_time:
                KeyBoardUtils.closeKeybord(view, mContext);
                showTimePv(2);
                break;
            default:
                break;
        }
    }

    /**
     * 使用范围选择框
     */
    private void showPop() {
        ArrayList<String> titles = new ArrayList<>();
        // The second entry reads partial project or partial goods to match status; the callback
        // only tests for "部分", so either wording maps to part.
        titles.add("全场通用");
        if (status.contains("项目")) {
            titles.add("部分项目");
        } else {
            titles.add("部分商品");
        }
        PickerUtils.getAddPicker(mContext, titles, new PickerUtils.PickerCallback() {
            @Override
            public void onClick(String item) {
                tv_use_scope.setText(item);
                // Choosing a partial entry sets use_scope to part and shows the item selection
                // row, so an item choice becomes required on save; choosing the first entry hides
                // the row.
                if (item.contains("部分")) {
                    use_scope = "part";
                    ll_selpro.setVisibility(View.VISIBLE);
                } else {
                    use_scope = "all";
                    ll_selpro.setVisibility(View.GONE);
                }
            }
        }).show();
    }

    /**
     * Clicks are handled by onEvent, so this override does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Replies are told apart by result code alone: 8192 carries the chosen sellers under
        // "sellerlist", and 10002 the chosen items under "selList".
        if (resultCode == 8192) {
            if (sellerList != null && sellerList.size() > 0) {
                sellerList.clear();
            }
            sellerList = (List<Seller>) data.getSerializableExtra("sellerlist");
            // The adapter is emptied and then refilled from the returned list, so the new choice
            // replaces the earlier one instead of merging with it.
            SAdapter.clear();
            SAdapter.addList(sellerList);

        } else if (resultCode == 10002) {
            if (selPList != null && selPList.size() > 0) {
                selPList.clear();
            }
            selPList = (List<HomeServiceGoods.Goods>) data.getExtras().getSerializable("selList");
            give_project = new String[selPList.size()];
            adapter.clear();
            adapter.addList(selPList);
            for (int i = 0; i < PtList.size(); i++) {
                give_project[i] = PtList.get(i).getGoods_id() + "";
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The static adapters are cleared so they stop referencing this destroyed screen; any
        // other code that reads them afterwards sees null.
        super.onDestroy();
        adapter = null;
        SAdapter = null;
    }
}
