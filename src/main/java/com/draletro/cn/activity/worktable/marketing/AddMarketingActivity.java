/*
 * Creates a time-limited flash sale for either service projects or goods, chosen by the "data"
 * extra that initView reads. Items chosen on another screen come back through onActivityResult
 * into the list adapter and into group_ids, a comma-separated id string, and each row's delete
 * button rebuilds that string. Dates come from a year-month-day picker that keeps start strictly
 * before end. Saving checks the items, the price, the stock (goods only) and both dates, then
 * posts them through sendReq. On success it returns result code 8192 and closes.
 */
package com.draletro.cn.activity.worktable.marketing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.cardticket.ChooseSellerActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.bean.WageBean;
import com.draletro.cn.bean.params.GiveRules;
import com.draletro.cn.bean.params.PayRules;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.KeyBoardUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 限时抢购
 */

public class AddMarketingActivity extends BaseActivity {

    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;
    @BindView(R.id.rl_kc)
    RelativeLayout rl_kc;
    @BindView(R.id.tv_qg_typename)
    TextView tv_qg_typename;
    @BindView(R.id.tv_selproshop)
    TextView tv_selproshop;
    @BindView(R.id.et_zs_tj)
    EditText et_zs_tj;
    @BindView(R.id.et_kc)
    EditText et_kc;

    /**
     * Held statically and built in initProRV over PtList, then set back to null in onDestroy.
     */
    public static BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    @ViewInject(R.id.nrv_pro)
    NestedRecyclerView nrv_pro;
    /**
     * The list handed to the adapter, and the list the row delete handler removes from and the
     * item picker receives.
     */
    private List<HomeServiceGoods.Goods> PtList = new ArrayList<>();
    private List<HomeServiceGoods.Goods> selPList = new ArrayList<>();

    List<WageBean.WageDetailBean> list = new ArrayList<>();
    private BaseRecyclerAdapter<WageBean.WageDetailBean> tcAdapter;

    public static BaseRecyclerAdapter<Seller> SAdapter;
    private List<Seller> sList = new ArrayList<>();

    private int[] project_except = {};
    private int[] goods_except = null;
    private int[] general_seller = null;
    /**
     * Maps each selected goods id to its quantity, both as strings, and is filled from a selection
     * result and trimmed on row deletion.
     */
    private Map<String, String> give_project = new HashMap<>();
    private Map<String, String> give_goods = new HashMap<>();

    private int term = 0;
    private String recharge_amount = "";

    private GiveRules giveRules;
    private ReceivedData.CardTicketAddEidtData cardTicketAddEidtData;
    private Gson gson = new Gson();

    private List<Seller> sellerList = new ArrayList<>();
    /**
     * seller_id is replaced in initView by the logged-in seller id. type is "project" or "goods"
     * and decides stock handling and which picker opens.
     */
    private String seller_id = "11", type = "project", status;
    /**
     * stock stays "0" for projects, because only the goods branch of the save check reads et_kc.
     */
    String name, price, start_time, end_time, stock = "0";
    TimePickerView pvCustomTime;
    private PayRules payRules;

    @ViewInject(R.id.txt_right)
    TextView txt_right;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_market);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("限时抢购");
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText("保存");
        txt_right.setTextSize(13);
        // The caller must pass a "data" extra. It is matched by substring, and if it contains
        // neither keyword, type stays "project" and the layout's default labels remain.
        status = getIntent().getExtras().getString("data");
        if (status.contains("项目")) {
            rl_kc.setVisibility(View.GONE);
            tv_qg_typename.setText("限时抢购项目");
            tv_selproshop.setText("选择项目");
            type = "project";
        } else if (status.contains("商品")) {
            // Only goods have stock, so the stock row shows here and is hidden for projects.
            rl_kc.setVisibility(View.VISIBLE);
            tv_qg_typename.setText("限时抢购商品");
            tv_selproshop.setText("选择商品");
            type = "goods";
        }

        seller_id = UserData.getInstance().getSellerid();
    }

    @Override
    public void initData() {
        // The adapter must exist before a selection result arrives, since onActivityResult calls
        // adapter.clear without a null check.
        initProRV();

        if (tcAdapter != null) {
            tcAdapter.insert(new WageBean.WageDetailBean(), list.size());
            tcAdapter.notifyItemChanged(list.size() - 1);
        }
    }

    @Event(type = View.OnClickListener.class,
            value = {R.id.txt_left, R.id.txt_right, R.id.tv_useseller, R.id.txt_start_time, R.id.txt_end_time,
                    R.id.tv_selproshop})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:

                // Checks run as items, price, stock, start, end, and the first failure shows a
                // toast and returns before anything is sent.
                if (TextUtils.isEmpty(group_ids)) {
                    if (type.equals("project")) {
                        ToastUtil.show(mContext, "选择项目");
                    } else {
                        ToastUtil.show(mContext, "选择商品");
                    }
                    return;
                }
                price = et_zs_tj.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.show(mContext, "请输入抢购价");
                    return;
                }
                if (type.equals("goods")) {
                    stock = et_kc.getText().toString().trim();
                    if (TextUtils.isEmpty(stock)) {
                        ToastUtil.show(mContext, "请输入库存");
                        return;
                    }
                }
                if (TextUtils.isEmpty(start_time)) {
                    ToastUtil.show(mContext, "请设置开始时间");
                    return;
                }
                if (TextUtils.isEmpty(end_time)) {
                    ToastUtil.show(mContext, "请设置结束时间");
                    return;
                }
                // Disabled so a second tap cannot post twice, and both callbacks in sendReq enable
                // it again.
                txt_right.setEnabled(false);
                sendReq("operActivities");

                break;
            case R.id.tv_useseller:
                Intent intent1 = new Intent(AddMarketingActivity.this, ChooseSellerActivity.class);
                intent1.putExtra("seller_id", seller_id);
                intent1.putExtra("selList", (Serializable) sList);
                // onActivityResult ignores this request code 4096 and branches on the result code
                // alone.
                startActivityForResult(intent1, 4096);
                break;
            case R.id.txt_start_time:
                KeyBoardUtils.closeKeybord(view, mContext);
                showTimePv(1);
                break;
            case R.id.txt_end_time:
                KeyBoardUtils.closeKeybord(view, mContext);
                showTimePv(2);
                break;
            case R.id.tv_selproshop://优惠项目
                // Either picker receives PtList, the rows currently shown.
                if (type.equals("project")) {
                    JumpUtils.jumpSelPro(AddMarketingActivity.this, PtList);
                } else {
                    JumpUtils.jumpSelGoods(AddMarketingActivity.this, PtList);
                }

                break;
        }
    }

    /**
     * group_ids is the comma-separated list of selected goods ids, for example "3,7", and the save
     * check treats "" as nothing selected.
     */
    String group_ids = "", intro = "";

    @Override
    public void sendReq(final String tag) {
        // map stays null for any tag other than "operActivities", the only tag this class sends.
        Map map = null;
        if (tag.equals("operActivities")) {
            map = UrlUtils.operActivities(seller_id, start_time, end_time, type, name, price, stock, "" + group_ids, intro)
            ;
            myHttpUtils.initHeader(tag, false);
        }

        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resultTag, String result) {
                txt_right.setEnabled(true);
                if (tag.equals("operActivities")) {
                    Log.e("==result==", result);
                    // status decides the outcome: on success data.tips is shown and the screen
                    // closes with result 8192, otherwise the error text is shown and the screen
                    // stays open.
                    cardTicketAddEidtData = gson.fromJson(result, ReceivedData.CardTicketAddEidtData.class);
                    if (StatusUtils.Success(cardTicketAddEidtData.status)) {
                        ToastUtil.show(mContext, cardTicketAddEidtData.data.tips);
                        setResult(8192);
                        finish();
                    } else {
                        ToastUtil.show(mContext, cardTicketAddEidtData.error);
                    }
                }
            }

            @Override
            public void onError(String errorTag, String errorMsg) {
                txt_right.setEnabled(true);
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    /**
     * Each row shows the name, the price with a yuan sign, the quantity as "x" plus the number,
     * and a delete button.
     */
    private void initProRV() {//优惠项目
        nrv_pro.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_pro.setNestedScrollingEnabled(false);
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, PtList, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final HomeServiceGoods.Goods goods, final int position,
                                boolean isScrolling) {
                holder.setText(R.id.tv_title, goods.getGoods_name());
                holder.setText(R.id.tv_price, "￥" + goods.getSell_price());
                holder.setText(R.id.tv_num, "x" + goods.getNum());

                holder.getView(R.id.rl_del).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the index the row had when convert bound it, and removing
                        // that entry also drops its id from give_project.
                        HomeServiceGoods.Goods removed = PtList.remove(position);
                        give_project.remove(removed.getGoods_id() + "");
                        group_ids = "";
                        // Rebuilt from scratch: for ids 3 and 7, i=0 gives "3" and i=1 gives "3" +
                        // "," + 7 = "3,7". An empty PtList leaves "", which blocks saving.
                        for (int i = 0; i < PtList.size(); i++) {
                            group_ids = (i == 0 ? "" : group_ids + ",") + PtList.get(i).getGoods_id();
                        }
                        // Rebinds every row, so the remaining rows get their new positions.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        nrv_pro.setAdapter(adapter);
    }

    /**
     * This type is 1 for the start field and 2 for the end field, and it shadows the activity's
     * type field.
     */
    private void showTimePv(final int type) {//1开始时间 2结束时间
        //时间选择器
        Calendar now = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        int startM = start.get(Calendar.MONTH);
        int startD = start.get(Calendar.DAY_OF_MONTH);
        // The picker allows dates from today through 31 December of next year. For example, in
        // year Y the last day you can pick is 31 December Y+1.
        start.set(now.get(Calendar.YEAR), startM, startD);
        Calendar end = Calendar.getInstance();
        end.set(now.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A start on or after the end, or an end on or before the start, is refused, so
                // equal days fail both ways and the previous value stays. The check parses the
                // text already shown, so StringUtils.getTime output must parse under
                // DateUtil.FORMAT_DATE.
                if (type == 1) {
                    if (!TextUtils.isEmpty(txtEndTime.getText().toString().trim())) {
                        if (date.getTime() >= DateUtil.string2Date(txtEndTime.getText().toString().trim(), DateUtil.FORMAT_DATE).getTime()) {
                            ToastUtil.show(mContext, "结束时间不能早于开始时间");
                            return;
                        }
                    }
                    txtStartTime.setText(StringUtils.getTime(date));
                    // start_time and end_time hold the same text as the views, and they are what
                    // the save check tests and sendReq sends.
                    start_time = StringUtils.getTime(date);
                } else if (type == 2) {
                    if (!TextUtils.isEmpty(txtStartTime.getText().toString().trim())) {
                        if (date.getTime() <= DateUtil.string2Date(txtStartTime.getText().toString().trim(), DateUtil.FORMAT_DATE).getTime()) {
                            ToastUtil.show(mContext, "结束时间不能早于开始时间");
                            return;
                        }
                    }
                    txtEndTime.setText(StringUtils.getTime(date));
                    end_time = StringUtils.getTime(date);
                }
            }
        })
                .setDate(now)
                .setRangDate(start, end)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pvCustomTime != null) {
                                    // returnData fires onTimeSelect with the wheel's date before
                                    // the dialog closes. Cancel only closes, leaving both fields
                                    // unchanged.
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();
        pvCustomTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8192 carries sellers, as an int[] under "seller_id" and a list under "sellerlist". 10002
        // carries the chosen goods under "selList".
        if (resultCode == 8192) {
            general_seller = (int[]) data.getSerializableExtra("seller_id");
            if (sellerList != null && sellerList.size() > 0) {
                sellerList.clear();
            }
            // The cleared list is replaced by the returned one, not refilled.
            sellerList = (List<Seller>) data.getSerializableExtra("sellerlist");
            // This screen lists no stores (SAdapter is never built), so the choice is only kept.
            if (SAdapter != null) {
                SAdapter.clear();
                SAdapter.addList(sellerList);
            }
        } else if (resultCode == 10002) {
            if (selPList != null && selPList.size() > 0) {
                selPList.clear();
            }
            // give_project starts fresh so ids dropped on the selection screen do not linger.
            give_project = new HashMap<>();
            Bundle bundle = data.getExtras();
            selPList = (List<HomeServiceGoods.Goods>) bundle.getSerializable("selList");
            adapter.clear();
            adapter.addList(selPList);
            // Ids are read back from the adapter. For ids 4 and 9 with quantities 1 and 2, the
            // loop gives {"4":"1","9":"2"} and group_ids "4,9". An empty selection skips the loop
            // and leaves group_ids unchanged.
            List<HomeServiceGoods.Goods> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                give_project.put(list.get(i).getGoods_id() + "", list.get(i).getNum() + "");
                group_ids = (i == 0 ? "" : group_ids + ",") + list.get(i).getGoods_id();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the static field does not keep this adapter, or the
        // context it was built with, after the screen is gone.
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

}
