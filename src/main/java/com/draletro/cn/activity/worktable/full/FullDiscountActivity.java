/*
 * Edits two independent sets of full-reduction rules, each a pair of threshold "full" and amount
 * "sub". There is one set for goods_type "1" and one for "0", and each has its own rule list,
 * adapter, start and end times, and cached server response. goods_type is the shared switch: the
 * tab clicks, the time picker and sendReq all read it to decide which panel's fields they touch.
 * Loading runs from initData to sendReq for type "0"; on success, onSuccess posts a handler
 * message and chains a request for type "1", and handleMessage fills in the times and rules.
 * Saving checks the active panel's times in onClick and then posts its rules as JSON.
 */
package com.draletro.cn.activity.worktable.full;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.full.FullDiscountInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.KeyBoardUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 满减
 */
public class FullDiscountActivity extends BaseActivity {

    private static final String ARG_PARAM3 = "param3";

    @ViewInject(R.id.nrv_full)
    NestedRecyclerView nrv_full;
    @ViewInject(R.id.nrv_full_goods)
    NestedRecyclerView nrv_full_goods;
    @ViewInject(R.id.txtStartTime)
    TextView txtStartTime;
    @ViewInject(R.id.txtEndTime)
    TextView txtEndTime;
    @ViewInject(R.id.txtStartTimegoods)
    TextView txtStartTimegoods;
    @ViewInject(R.id.txtEndTimegoods)
    TextView txtEndTimegoods;
    @ViewInject(R.id.iv_add)
    ImageView iv_add;
    @ViewInject(R.id.iv_addgoods)
    ImageView iv_addgoods;
    @ViewInject(R.id.tv_pro)
    TextView tv_pro;
    @ViewInject(R.id.v_line_pro)
    View v_line_pro;
    @ViewInject(R.id.v_line_goods)
    View v_line_goods;
    @ViewInject(R.id.tv_goods)
    TextView tv_goods;
    @ViewInject(R.id.ll_pro)
    LinearLayout ll_pro;
    @ViewInject(R.id.ll_goods)
    LinearLayout ll_goods;


    /**
     * Both adapters use layout_full_item. fullAdapter is saved when goods_type is "1", and
     * fullGoodsAdapter is saved otherwise.
     */
    private BaseRecyclerAdapter<FullDiscountInfo.Rule> fullAdapter,fullGoodsAdapter;
    private String user_id="";
    /**
     * Starts at "0", so the first info request from initData asks for that type. tv_pro sets it to
     * "1", tv_goods sets it to "0", and the load chain in onSuccess switches it to "1".
     */
    private String goods_type="0";// 1商品 0店铺
    /**
     * iv_add, iv_addgoods and handleMessage take their insert positions from these lists' sizes.
     */
    List<FullDiscountInfo.Rule> list= new ArrayList<FullDiscountInfo.Rule>();
    List<FullDiscountInfo.Rule> listGoods= new ArrayList<FullDiscountInfo.Rule>();
    /**
     * Parsed info responses, null until the first result for that type arrives. Once non-null, a
     * value stops a second parse in onSuccess and stops a refetch when its tab is tapped.
     */
    private ReceivedData.fullData tdData = null;
    private ReceivedData.fullData tdGoodsData = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fulldiscount);
    }
    /**
     * Dates for each panel, loaded from the server or picked, stored without the " 00:00" the
     * labels add. sendReq posts the active pair on save, and onClick refuses to save while either
     * one is empty.
     */
    String start_time,start_timegoods;
    String end_time,end_timegoods;

    /**
     * Both lists are set up before the request, so handleMessage finds the adapters ready. Only
     * the type "0" request is sent here; the type "1" request follows from its success.
     */
    @Override
    public void initData() {
        initFullRV();
        initFullShopRV();
        sendReq("Sale.fullDiscountInfo");
    }



    /**
     * Sets up the goods_type "1" list: a vertical layout, nested scrolling off so it scrolls with
     * its container, a 10dp white divider, and an adapter whose rows edit their rules in place.
     */
    private void initFullRV() {
        nrv_full.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_full.setNestedScrollingEnabled(false);
        nrv_full.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(mContext, 10), getResources().getColor(R.color.white)));
        fullAdapter = new BaseRecyclerAdapter<FullDiscountInfo.Rule>(mContext, list,
                R.layout.layout_full_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, FullDiscountInfo.Rule itemBean, final int position,
                                boolean isScrolling) {
                final FullDiscountInfo.Rule bean = itemBean;
                holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deleting always leaves at least one row. With two or more rules, the
                        // tapped row is removed and the add button is shown again, because the
                        // count is now below the cap of five.
                        List<FullDiscountInfo.Rule> data=fullAdapter.getList();
                        if (data.size()>1){
                            Log.e("==del position==",""+position);
                            fullAdapter.delete(position);
                            fullAdapter.notifyDataSetChanged();
                            iv_add.setVisibility(View.VISIBLE);
                        }else{
                            // keep the last rule and just clear its values
                            data.get(0).setFull("");
                            data.get(0).setSub("");
                            fullAdapter.notifyDataSetChanged();

                        }


                    }
                });

				// The row's watchers are removed before its text is set and bound again
				// afterwards, so that filling a reused row does not run a watcher and write into a
				// rule.
				UIUtils.removeWatcher((EditText) holder.getView(R.id.et_mnum));
				UIUtils.removeWatcher((EditText) holder.getView(R.id.et_delnum));
				// An empty full or sub is shown as "0", but the rule keeps its empty value until
				// the user types.
				holder.setEt(R.id.et_mnum,!TextUtils.isEmpty(bean.getFull())? bean.getFull():"0");
                holder.setEt(R.id.et_delnum,!TextUtils.isEmpty(bean.getSub())? bean.getSub():"0");
                UIUtils.bindWatcher((EditText)(holder.getView(R.id.et_mnum)), new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.e("==Change==",s.toString()+" ----- "+position);
                        // Empty text is never written back, so clearing a field keeps the last
                        // non-empty value. For example, erasing "100" one digit at a time stores
                        // "10", then "1", and full stays "1" until new digits arrive.
                        if (!TextUtils.isEmpty(s.toString())){
                            fullAdapter.getList().get(position).setFull(s.toString());
                        }
                        Log.e("==list",fullAdapter.getList().toString());
                    }
                });

                UIUtils.bindWatcher((EditText)(holder.getView(R.id.et_delnum)), new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.e("==Change==",s.toString()+" ----- "+position);
                        // Same rule for sub: only non-empty text reaches the model.
                        if (!TextUtils.isEmpty(s.toString())){
                            fullAdapter.getList().get(position).setSub(s.toString());
                        }
                        Log.e("==list",fullAdapter.getList().toString());
                    }
                });
            }

        };
        nrv_full.setAdapter(fullAdapter);

    }


    /**
     * Same setup as initFullRV, for the goods_type "0" list backed by listGoods and
     * fullGoodsAdapter.
     */
    private void initFullShopRV() {
        nrv_full_goods.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_full_goods.setNestedScrollingEnabled(false);
        nrv_full_goods.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(mContext, 10), getResources().getColor(R.color.white)));
        fullGoodsAdapter = new BaseRecyclerAdapter<FullDiscountInfo.Rule>(mContext, listGoods,
                R.layout.layout_full_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, FullDiscountInfo.Rule itemBean, final int position,
                                boolean isScrolling) {
                final FullDiscountInfo.Rule bean = itemBean;
                holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<FullDiscountInfo.Rule> data=fullGoodsAdapter.getList();
                        // In this list the add button is shown before the branch, so it reappears
                        // even when only the last row is cleared.
                        iv_addgoods.setVisibility(View.VISIBLE);
                        if (data.size()>1){
                            Log.e("==del position==",""+position);
                            fullGoodsAdapter.delete(position);
                        }else{
                           data.get(0).setFull("");
                            data.get(0).setSub("");
                            fullGoodsAdapter.notifyDataSetChanged();
                        }
                        fullGoodsAdapter.notifyDataSetChanged();

                    }
                });

				UIUtils.removeWatcher((EditText) holder.getView(R.id.et_mnum));
				UIUtils.removeWatcher((EditText) holder.getView(R.id.et_delnum));
				holder.setEt(R.id.et_mnum,!TextUtils.isEmpty(bean.getFull())? bean.getFull():"0");
              holder.setEt(R.id.et_delnum,!TextUtils.isEmpty(bean.getSub())? bean.getSub():"0");
                UIUtils.bindWatcher((EditText)(holder.getView(R.id.et_mnum)), new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.e("==Change==",s.toString()+" ----- "+position);
                        if (!TextUtils.isEmpty(s.toString())){
                            fullGoodsAdapter.getList().get(position).setFull(s.toString());
                        }
                        Log.e("==list",fullGoodsAdapter.getList().toString());
                    }
                });

                UIUtils.bindWatcher((EditText)(holder.getView(R.id.et_delnum)), new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.e("==Change==",s.toString()+" ----- "+position);
                        if (!TextUtils.isEmpty(s.toString())){
                            fullGoodsAdapter.getList().get(position).setSub(s.toString());
                        }
                        Log.e("==list",fullGoodsAdapter.getList().toString());
                    }
                });
            }

        };
        nrv_full_goods.setAdapter(fullGoodsAdapter);
    }

    @Override
    public void initView() {

    }

    /**
     * Builds the parameters for tag from goods_type at call time, then posts them through
     * myHttpUtils. The callback works from the tag and the type captured here, not the current
     * goods_type.
     */
    @Override
    public void sendReq(final String tag) {
        Gson gson = new Gson();
        Map<String, String> map;
        // Frozen here because goods_type can change while the request is in flight, both through
        // tab taps and through the load chain below.
        final String reqType = goods_type;
        if (tag.equals("Sale.fullDiscountInfo")){
            map = UrlUtils.Fullinfo(UserData.getInstance().getSellerid(), goods_type);

        }else if (tag.equals("Sale.fullDiscountSave")){
            // The active panel decides what is saved. "1" sends fullAdapter's rules with
            // start_time and end_time; any other value sends fullGoodsAdapter's rules with the
            // goods times. Each list is serialized whole by Gson.
            if ("1".equals(goods_type)) {
                List<FullDiscountInfo.Rule> data = fullAdapter.getList();
                map = UrlUtils.FullSave(UserData.getInstance().getSellerid(), goods_type, start_time, end_time, gson.toJson(data));
            }else{
                List<FullDiscountInfo.Rule> data = fullGoodsAdapter.getList();
                map = UrlUtils.FullSave(UserData.getInstance().getSellerid(), goods_type, start_timegoods, end_timegoods, gson.toJson(data));
            }
        }else{
            // Any other tag is posted with a null map.
            map = null;
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // The type is taken from when the request was sent, so the result is stored for
                // the type that was asked for. A later result for a type already parsed is ignored.
                if (tag.equals("Sale.fullDiscountInfo")) {

                    if ("1".equals(reqType)) {
                        if (tdData != null) return;
                        tdData = gson.fromJson(result, ReceivedData.fullData.class);
                        if (tdData.status.equals("success")) 
                        {
                            // handleMessage switches on this code: 123456789 fills the "1" panel
                            // and 123456788 fills the "0" panel.
                            mHandler.sendEmptyMessage(123456789);

                        } else {
                            ToastUtil.show(mContext, tdData.error);
                        }
                    }else{
                        if (tdGoodsData != null) return;
                        tdGoodsData = gson.fromJson(result, ReceivedData.fullData.class);
                        if (tdGoodsData.status.equals("success"))
                        {
                            mHandler.sendEmptyMessage(123456788);
                            // shop data loaded, now load the goods data
                            goods_type = "1";
                            // reqType was "0" for this response, so this second call captures "1".
                            // Its result lands in tdData, and the chain stops there.
                            sendReq("Sale.fullDiscountInfo");
                        } else {
                            ToastUtil.show(mContext, tdGoodsData.error);
                        }
                    }
                }else if (tag.equals("Sale.fullDiscountSave")) {
                    ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                    if (data.status.equals("success")) {
                        mHandler.sendEmptyMessage(123456787);
                        ToastUtil.show(mContext,"保存成功");
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                // A failure is only shown as a toast. The cached response stays null, so tapping
                // that tab again sends the request again.
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);

    }




    /**
     * Runs on the handler after a successful info parse and copies the server's times and rules
     * into the panel chosen by msg.what. It returns true for every code.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
           case 123456789:
                FullDiscountInfo bean = tdData.data;
               // With no data object, the panel is left as it is.
               if (bean==null)return true;
                    // Empty server times leave both the label and the stored time unchanged, so
                    // saving stays blocked until a date is picked.
                    if (!TextUtils.isEmpty(bean.begin_time)) {
                        txtStartTime.setText(""+bean.begin_time);
                        start_time = bean.begin_time;
                    }
                    if (!TextUtils.isEmpty(bean.end_time)) {
                        txtEndTime.setText(""+bean.end_time);
                        end_time = bean.end_time;
                    }
                // The cache guard in onSuccess means this runs once per type. With no saved rules,
                // one blank Rule is appended, so the panel always has a row to type into.
                if (bean.rule != null && bean.rule.size() > 0) {
                    fullAdapter.addList(bean.rule);
                }else{
                    if (null != fullAdapter) {
                        fullAdapter.insert(new FullDiscountInfo.Rule(), list.size());
                        fullAdapter.notifyItemChanged(list.size() - 1);
                    }
                }
                break;
           case 123456788:
               // Same steps as the case above, for the goods_type "0" panel and its fields.
               FullDiscountInfo infogoods = tdGoodsData.data;
               if (infogoods==null)return true;
                    if (!TextUtils.isEmpty(infogoods.begin_time)) {
                        txtStartTimegoods.setText(""+infogoods.begin_time);
                        start_timegoods = infogoods.begin_time;
                    }
                    if (!TextUtils.isEmpty(infogoods.end_time)) {
                        txtEndTimegoods.setText(""+infogoods.end_time);
                        end_timegoods = infogoods.end_time;
                    }
                if (infogoods.rule != null && infogoods.rule.size() > 0) {
                    fullGoodsAdapter.addList(infogoods.rule);
                }else{
                    if (null != fullGoodsAdapter) {
                        fullGoodsAdapter.insert(new FullDiscountInfo.Rule(), listGoods.size());
                        fullGoodsAdapter.notifyItemChanged(listGoods.size() - 1);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    TimePickerView pvCustomTime;
    /**
     * Builds and shows a date-only picker. Type 1 sets the start and type 2 sets the end of
     * whichever panel goods_type names, regardless of which icon was tapped.
     */
    private void showTimePv(final int type) {//1 开始 2 结束
        // Only today through 31 December ten years ahead can be picked; in year Y, the last
        // selectable day is 31 December of Y+10.
        Calendar selectedDate = Calendar.getInstance();
        Calendar selectedCalendar = Calendar.getInstance();
        int mouth = selectedCalendar.get(Calendar.MONTH);
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        selectedCalendar.set(selectedDate.get(Calendar.YEAR), mouth, day);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR)+10, Calendar.DECEMBER, 31);

        // Kept in a field so the custom layout's buttons can reach the picker built here. Each
        // call builds a new one.
        pvCustomTime = new TimePickerView.Builder(mContext,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        if (type == 1){//开始
                            // A start on or after the end already shown for this type is refused
                            // with a toast, and nothing is stored, so equal dates never pass.
                            TextView txtEnd = "1".equals(goods_type) ? txtEndTime : txtEndTimegoods;
                            if (!TextUtils.isEmpty(txtEnd.getText().toString().trim()) && date.getTime() >= DateUtil.string2Date(txtEnd.getText().toString().trim(), DateUtil.FORMAT_DATE).getTime()){
                                ToastUtil.show(mContext,"结束时间不能早于开始时间");
                                return;
                            }
                            if ("1".equals(goods_type)) {
                                // The stored value is the picker's date string; the " 00:00" is
                                // added to the label only.
                                start_time = StringUtils.getTime(date);
                                txtStartTime.setText(StringUtils.getTime(date) + " 00:00");
                            }else{
                                txtStartTimegoods.setText(StringUtils.getTime(date) + " 00:00");
                                start_timegoods = StringUtils.getTime(date);
                            }
                        }else if (type == 2){//结束
                            // An end on or before the start already shown for this type is refused
                            // in the same way.
                            TextView txtStart = "1".equals(goods_type) ? txtStartTime : txtStartTimegoods;
                            if (!TextUtils.isEmpty(txtStart.getText().toString().trim()) && date.getTime() <= DateUtil.string2Date(txtStart.getText().toString().trim(), DateUtil.FORMAT_DATE).getTime()){
                                ToastUtil.show(mContext,"结束时间不能早于开始时间");
                                return;
                            }
                            if ("1".equals(goods_type)) {
                                txtEndTime.setText(StringUtils.getTime(date) + " 00:00");
                                end_time = StringUtils.getTime(date);
                            }else{
                                txtEndTimegoods.setText(StringUtils.getTime(date) + " 00:00");
                                end_timegoods = StringUtils.getTime(date);
                            }
                        }
                    }
                }).setDate(selectedDate)
                .setRangDate(selectedCalendar, endDate)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // Finish passes the selection to onTimeSelect through returnData and then
                        // dismisses. Cancel dismisses without reporting a date.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);

                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {//确定
                                if (pvCustomTime != null) {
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
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();
        pvCustomTime.show();

    }

    /**
     * Handles the ten clicks that the binder forwards, using the view id to pick the action.
     */
    @Override
    @OnClick({R.id.ll_left,R.id.tv_pro,R.id.tv_goods,R.id.iv_endtime,R.id.iv_start_time,R.id.iv_endtimegoods,R.id.iv_start_timegoods, R.id.iv_add,R.id.iv_addgoods, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            // Switching tabs swaps the highlight, the underline colour and the visible panel, then
            // sets goods_type. A fetch is sent only if that type's data has never been parsed.
            case R.id.tv_goods:
                tv_pro.setSelected(false);
                v_line_goods.setBackgroundColor(getResources().getColor(R.color.color_ff5));
                tv_goods.setSelected(true);
                v_line_pro.setBackgroundColor(getResources().getColor(R.color.white));
                ll_pro.setVisibility(View.GONE);
                ll_goods.setVisibility(View.VISIBLE);
                goods_type = "0";
                if (tdGoodsData == null){
                    sendReq("Sale.fullDiscountInfo");
                }

                break;
            case R.id.tv_pro:
                tv_pro.setSelected(true);
                v_line_pro.setBackgroundColor(getResources().getColor(R.color.color_ff5));
                tv_goods.setSelected(false);
                v_line_goods.setBackgroundColor(getResources().getColor(R.color.white));
                ll_pro.setVisibility(View.VISIBLE);
                ll_goods.setVisibility(View.GONE);
                goods_type = "1";
                if (tdData == null){
                    sendReq("Sale.fullDiscountInfo");
                }
                break;
            // Only the active panel's times are checked before saving. Rule values are sent as
            // they stand, empty ones included.
            case R.id.tv_save:
                if ("1".equals(goods_type)) {
                    if (TextUtils.isEmpty(start_time)) {
                        ToastUtil.show(mContext, "请设置开始时间~");
                        return;
                    }
                    if (TextUtils.isEmpty(end_time)) {
                        ToastUtil.show(mContext, "请设置结束时间~");
                        return;
                    }
                }else{
                    if (TextUtils.isEmpty(start_timegoods)) {
                        ToastUtil.show(mContext, "请设置开始时间~");
                        return;
                    }
                    if (TextUtils.isEmpty(end_timegoods)) {
                        ToastUtil.show(mContext, "请设置结束时间~");
                        return;
                    }
                }

                sendReq("Sale.fullDiscountSave");
                break;
            case R.id.iv_add:
                // Rows are capped at five. With four rows, a tap inserts a fifth and hides the
                // button; with five, nothing is inserted and the button stays hidden.
                if(fullAdapter.getList().size()<=4) {
                    fullAdapter.insert(new FullDiscountInfo.Rule(), list.size());
                    fullAdapter.notifyItemChanged(list.size() - 1);
                }
                if(fullAdapter.getList().size()>=5) {
                    iv_add.setVisibility(View.GONE);
                }else{
                    iv_add.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_start_time:
                KeyBoardUtils.closeKeybord(v, mContext);
                showTimePv(1);
                break;
            case R.id.iv_endtime:
                KeyBoardUtils.closeKeybord(v, mContext);
                showTimePv(2);
                break;
            // Same call as for iv_start_time: showTimePv picks the panel to write from goods_type.
            case R.id.iv_start_timegoods:
                KeyBoardUtils.closeKeybord(v, mContext);
                showTimePv(1);
                break;
            case R.id.iv_endtimegoods:
                KeyBoardUtils.closeKeybord(v, mContext);
                showTimePv(2);
                break;
            case R.id.iv_addgoods:
                // Same five-row cap as iv_add, applied to the goods_type "0" list.
                if(fullGoodsAdapter.getList().size()<=4) {
                    fullGoodsAdapter.insert(new FullDiscountInfo.Rule(), listGoods.size());
                    fullGoodsAdapter.notifyItemChanged(listGoods.size() - 1);
                }
                if(fullGoodsAdapter.getList().size()>=5) {
                    iv_addgoods.setVisibility(View.GONE);
                }else{
                    iv_addgoods.setVisibility(View.VISIBLE);
                }
                break;
        }
    }



}
