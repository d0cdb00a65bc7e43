/*
 * Shows a confirmed appointment and offers to cancel it, view its order, go back, or pick a staff
 * member. initData has two paths. If the data extra holds no order id string, it reads a
 * serialized ScheduleSuc under that same key and shows it at once. Otherwise it posts
 * Serve.makeSuccess and shows the ScheduleSuc that comes back. Cancelling goes from a confirm
 * dialog through cancelAppoint to Serve.makeCancel, and the screen closes once the server reports
 * success.
 */
package com.draletro.cn.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ScheduleSuc;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import java.util.Map;

public class ScheduleSuccessActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.tv_goodsname)
    TextView tv_goodsname;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    private String order_id ="";
    private String seller_id ="";
    private String serve_code = "";
    private ScheduleSuc ss = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuyue_success);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("预约成功");
        txtRight.setText("取消预约");
        txtRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();

        // Bundle.getString returns the default "" when data holds a non-String value such as a
        // serialized ScheduleSuc, which is how the empty check picks the local-object path.
        order_id = bundle.getString("data","");
        if (TextUtils.isEmpty(order_id)) {
            ss = (ScheduleSuc) getIntent().getSerializableExtra("data");
            serve_code = bundle.getString("id","");
            BindValue();
        } else {
            serve_code = bundle.getString("data1","");
            sendReq("Serve.makeSuccess");
        }
    }

    private void BindValue(){

        // Overwrites order_id and seller_id with the values from the loaded appointment, so later
        // navigation and cancellation use the server's values.
        order_id = ss.order_id;
        seller_id = ss.seller_id;
        // Day and hour are joined with a newline so tv_time shows them on two lines.
        String date = ss.make_day + "\n" + ss.make_hour;


        tv_goodsname.setText(ss.goods_name);
        tv_address.setText(ss.seller_address);
        tv_time.setText(date);
        tv_service.setText(ss.serve_str);
        tv_name.setText(ss.user_name);
        tv_mobile.setText(ss.mobile);
    }

    @Override
    public void sendReq(final String tag) {
        Map map = null;
        // Both tags build the same parameters from serve_code; the tag decides only how the
        // response is parsed.
        if (tag.equals("Serve.makeCancel")) {
            map = UrlUtils.makeServe(serve_code);
        } else if (tag.equals("Serve.makeSuccess")) {
            map = UrlUtils.makeServe(serve_code);
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result persionlist==", result);
                Gson gson = new Gson();
                // The tag is final so the callback can branch on it. A successful cancel closes
                // the screen; a failed one only shows the error text.
                if (tag.equals("Serve.makeCancel")) {
                    ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                    if (data.status.equals("success")) {
                        finish();
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                } else {
                    ReceivedData.ScheduleSucData data = gson.fromJson(result, ReceivedData.ScheduleSucData.class);
                    // On a failed status ss is left untouched, so the detail and order buttons
                    // keep working only if ss was already set.
                    if (!StatusUtils.Success(data.status)) {
                        ToastUtil.show(mContext, data.error);
                        return;
                    }
                    ss = data.data;
                    BindValue();
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }


    /**
     * The dialog uses a fixed width of 270 and also closes on a tap outside it. Only the ok button
     * triggers the cancellation, dismissing the dialog after the request has been posted.
     */
    private void showCancelDialog(final String text, final String orderId) {
        NiceDialog.init()
                .setLayoutId(R.layout.nd_layout_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.title, "提示");
                        holder.setText(R.id.message, text);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelAppoint(orderId);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(270)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    private void cancelAppoint(String id) {

        // The id is kept in order_id, which the staff-picker button passes on later.
        order_id = id;
        sendReq("Serve.makeCancel");
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_see_order, R.id.tv_go_home, R.id.txt_zdfxs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // ss.order_id + "" turns a null id into the string "null". Before the detail
                // arrives the order id passed in is used; the cancel itself sends serve_code.
                showCancelDialog("你确定取消预约吗？", ss != null ? ss.order_id + "" : order_id);
                break;
            case R.id.tv_see_order:
                // Needs a loaded appointment because the order detail screen is opened with its
                // wield_id; this screen closes after launching it.
                if (ss == null) {
                    return;
                }
                it = new Intent(mContext, ProjectSeverDetailActivity.class);
                it.putExtra("wield_id",ss.wield_id);
                startActivity(it);
                finish();
                break;
            case R.id.tv_go_home:
                finish();
                break;
            case R.id.txt_zdfxs:
                // Without a serve code the staff picker has nothing to load, so the tap is
                // ignored. Otherwise order_id, serve_code and seller_id are handed to UIHelper to
                // open the picker.
                if (TextUtils.isEmpty(serve_code)) {
                    return;
                }
                UIHelper.startActivity(mContext, ScheduleSelStaffActivity.class, order_id, serve_code, seller_id);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
