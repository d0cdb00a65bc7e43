/*
 * Lets the user pick a day and an hour for a service appointment, enter a name and mobile number,
 * and submit the booking. initView reads the intent extras and decides which seller_id to use;
 * initData then requests "Serve.makeTime". A successful reply is posted through mHandler to
 * handleMessage, which calls bindValue to fill the form and the day grid. Tapping a day rebuilds
 * the hour grid, and tapping an hour sets hour_time, which the "Serve.makeSubmit" request sends
 * along with seller_id, name and mobile. A successful submit opens the success screen and closes
 * this one.
 */
package com.draletro.cn.activity.order;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.help.BaseAdapterHelper;
import com.draletro.cn.adapter.help.QuickAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ScheduleSel;
import com.draletro.cn.bean.ScheduleSelTime;
import com.draletro.cn.bean.ScheduleSuc;
import com.draletro.cn.bean.serveCode;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.baiducity.MyGridView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预约商家服务
 */
public class AnimScheduleChooseTimeActivity extends BaseActivity {

    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.grid_view_1)
    MyGridView gridView1;
    @BindView(R.id.grid_view_2)
    MyGridView gridView2;
    @BindView(R.id.txt_no_time)
    TextView txtNoTime;
    @BindView(R.id.tv_sellername)
    TextView tv_sellername;
    @BindView(R.id.rl_seller)
    RelativeLayout rl_seller;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;

    /**
     * adapter1 lists the days in srv_time; adapter2 lists the hours of the chosen day and is
     * replaced by a new adapter on every day tap.
     */
    private QuickAdapter<ScheduleSelTime> adapter1;
    private QuickAdapter<ScheduleSelTime.Hour> adapter2;
    ReceivedData.ScheduleSelTimeData scheduleSelTimeData;
    List<ScheduleSelTime> srv_time;
    List<ScheduleSelTime.Hour> timeList;

    String order_id = "";
    String serve_code = "";
    /**
     * Hour value sent on submit; it stays 0 until an available hour is tapped, and onClick sends
     * it as it stands.
     */
    int hour_time = 0;
    private String user_name = "";
    private String mobile = "";
    private String is_unite = "";
    /**
     * This initial value is always replaced in initView, either by the first shared store or by
     * getOsellerid.
     */
    private String seller_id = UserData.getInstance().getSellerid();
    List<serveCode.CsStore> unite_store = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_yuyue_time);
    }

    @Override
    public void initView() {
        tv_comment.setText("提交");
        order_id = getIntent().getStringExtra("data");
        serve_code = getIntent().getStringExtra("data1");//服务订单号
        Bundle bundle = getIntent().getExtras();
        // A non-empty "data2" extra switches on the store chooser; its content is not otherwise
        // inspected.
        is_unite = bundle.getString("data2", "");
        if (!TextUtils.isEmpty(is_unite)) {//如果支持统一店铺
            unite_store = (ArrayList<serveCode.CsStore>) bundle.getSerializable("data3");//同商家店铺信息
            rl_seller.setVisibility(View.VISIBLE);
            // get(0) requires the "data3" list to hold at least one store, which becomes the
            // default until another is picked through ll_selseller.
            tv_sellername.setText(unite_store.get(0).seller_name);//初始化为这个已选择的商家
            seller_id = unite_store.get(0).seller_id;//商家店铺id
        } else {//非统一店铺
            rl_seller.setVisibility(View.GONE);
            seller_id = UserData.getInstance().getOsellerid();//商家店铺id
        }
    }

    @Override
    public void initData() {
        sendReq("Serve.makeTime");
    }

    @Override
    public void sendReq(final String tag) {
        // Params stay null for any tag other than the two handled below.
        Map<String, String> params = null;
        //获取预期时间
        if (tag.equals("Serve.makeTime")) {
            params = UrlUtils.makeServe(serve_code);
        } else if (tag.equals("Serve.makeSubmit")) {
            params = UrlUtils.serveMakeSubmit(seller_id, serve_code, user_name, mobile, hour_time + "");
        }
        myHttpUtils.initHeader(tag, false);
        // Both requests share this callback; the tag captured from sendReq, not the method
        // argument, decides how the reply is parsed.
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Gson gson = new Gson();
                Log.i("==result ==", result);

                if (tag.equals("Serve.makeTime")) {
                    scheduleSelTimeData = gson.fromJson(result, ReceivedData.ScheduleSelTimeData.class);
                    if (scheduleSelTimeData.status.equals("success")) {
                        Message msg = new Message();
                        // handleMessage matches this same code to run bindValue.
                        msg.what = 123456789;
                        mHandler.sendMessage(msg);
                    } else {
                        ToastUtil.show(mContext, scheduleSelTimeData.error);
                    }
                } else if (tag.equals("Serve.makeSubmit")) {
                    // A successful submit reply is passed to the success screen with serve_code,
                    // then this screen closes; a refusal is shown and the button works again.
                    ReceivedData.ScheduleSucData msuc = gson.fromJson(result, ReceivedData.ScheduleSucData.class);
                    if (!StatusUtils.Success(msuc.status)) {
                        ToastUtil.show(mContext, msuc.error);
                        // onClick disabled the button right after sending, so a refused submit
                        // must enable it again.
                        tv_comment.setEnabled(true);
                        return;
                    }
                    ScheduleSuc td = msuc.data;
                    UIHelper.startActivity(mContext, ScheduleSuccessActivity.class, td, serve_code);
                    finish();
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                // Only the submit request disables the button, so only it re-enables it on
                // failure.
                if (tag.equals("Serve.makeSubmit")) {
                    tv_comment.setEnabled(true);
                }
            }
        }, true);
    }


    ScheduleSel ss = null;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789:
                bindValue();
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 设置输入框enable
     */
    private void setEdit(EditText editText) {
        editText.setEnabled(true);
        editText.setFocusable(true);//设置是否可以获得焦点
    }

    private void bindValue() {
        // The name and mobile from the reply are defaults; onClick overwrites both from the edit
        // fields before submitting.
        ss = scheduleSelTimeData.data;
        srv_time = ss.make_time;
        user_name = ss.user_name;
        mobile = ss.mobile;
        tv_comment.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(ss.mobile)) {
            et_mobile.setText(ss.mobile);
            setEdit(et_mobile);
        }

        if (!TextUtils.isEmpty(ss.user_name)) {
            et_name.setText(ss.user_name);
            setEdit(et_name);
        }

        // Guards against a null or empty day list; timeList is only ever set here.
        if (srv_time != null && srv_time.size() > 0) {
            timeList = srv_time.get(0).hour_list;
        }

        adapter1 = new QuickAdapter<ScheduleSelTime>(mContext, R.layout.layout_choose_time_item_1, srv_time) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ScheduleSelTime item) {
                final int position = helper.getPosition();
                TextView txt_week = (TextView) helper.getView(R.id.txt_week);
                TextView txt_date = (TextView) helper.getView(R.id.txt_date);
                txt_week.setText(item.week_str);
                txt_date.setText(item.day_str);
                // 设置选中状态
                txt_week.setSelected(item.isBool());
                txt_date.setSelected(item.isBool());
                // The background reads the flag through srv_time at this position, which is the
                // same object as item.
                helper.setBackgroundRes(R.id.ll_item, srv_time.get(position).isBool() ? R.mipmap.img_xuanzhong : R.mipmap.img_weixuanzhong);
                helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        txtNoTime.setSelected(false);
                        // After this loop exactly one day is flagged: with three days and a tap on
                        // index 1, the flags become false, true, false and the hour grid is
                        // rebuilt from day 1's hour_list.
                        for (int i = 0; i < srv_time.size(); i++) {
                            if (position == i) {
                                srv_time.get(position).setBool(true);
                                setAdapter2(srv_time.get(position).hour_list);
                            } else {
                                srv_time.get(i).setBool(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        gridView1.setAdapter(adapter1);
        // The hour grid starts with the first day's hours, without setting that day's flag here.
        if (srv_time != null && srv_time.size() > 0) {
            setAdapter2(srv_time.get(0).hour_list);
        }
    }

    private void setAdapter2(List<ScheduleSelTime.Hour> data) {
        adapter2 = new QuickAdapter<ScheduleSelTime.Hour>(mContext, R.layout.layout_choose_time_item_2, data) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ScheduleSelTime.Hour item) {
                TextView txt_time = (TextView) helper.getView(R.id.txt_time);
                txt_time.setText(item.hour_str);
                // hour_time is kept across day switches, so an hour with the same value on another
                // day also shows as selected.
                txt_time.setSelected(hour_time == item.hour_time);
                // Hours with choice 0 are drawn grey and get no click listener here, so they
                // cannot be chosen.
                if (item.choice == 0) {

                    txt_time.setBackgroundResource(R.drawable.bg_solid_stroke_99_radius20);
                    txt_time.setTextColor(getResources().getColor(R.color.text_99));
                } else {
                    txt_time.setBackgroundResource(hour_time == item.hour_time ? R.mipmap.img_shijianxuanzhong : R.drawable.bg_solid_stroke_red_radius20);
                    txt_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txtNoTime.setSelected(false);
                            hour_time = item.hour_time;
                            // Redraws the grid so the old hour loses its highlight and the new one
                            // gains it.
                            notifyDataSetChanged();
                        }
                    });
                }

            }
        };
        gridView2.setAdapter(adapter2);
    }

    @Override
    public void finish() {
        super.finish();
        // The closing animation runs on every exit path, including after a successful submit.
        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_out_bottom);
    }

    @OnClick({R.id.txt_left, R.id.txt_no_time, R.id.tv_comment, R.id.ll_selseller})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_no_time:
                // Returns result code 8192 to the caller and closes without submitting anything.
                setResult(8192);
                finish();
                break;
            case R.id.tv_comment:
                // Checks run in order (name present, mobile present, mobile format), and the first
                // failure shows a toast and stops.
                user_name = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(user_name)) {
                    ToastUtil.show(mContext, "请输入您的姓名");
                    return;
                }
                mobile = et_mobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(mContext, "请输入您的手机号码");
                    return;
                }
                if (!StringUtils.isMobile(mobile)) {
                    ToastUtil.show(mContext, "手机号码不正确");
                    return;
                }
                sendReq("Serve.makeSubmit");
                // Disabled to block repeat submits; the callback enables it again on a refusal or
                // an error.
                tv_comment.setEnabled(false);
                break;

            case R.id.ll_selseller://选择商家
                // Without the shared-store option, tapping the seller row does nothing.
                if (!TextUtils.isEmpty(is_unite)) {//如果支持统一店铺
                    PopUtils.ShowPopSelStore(mContext, unite_store, ll_show, new PopUtils.PopSelStoreCallback() {
                        @Override
                        public void onClick(serveCode.CsStore store) {
                            // A null store from the popup leaves the current seller and label
                            // unchanged.
                            if (store == null)
                                return;
                            tv_sellername.setText(store.seller_name);
                            seller_id = store.seller_id;
                        }
                    });
                }
                break;
        }
    }
}
