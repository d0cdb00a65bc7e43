/*
 * Shows the service codes of one order and lets the user book a code or cancel its booking. The
 * order id arrives as the "data" intent extra; initData and onResume post "Order.serveCode", keep
 * the parsed response in serveCodeData and send a message to mHandler, whose handleMessage calls
 * setUI to fill the header texts and the list. Row and button taps copy the row's order_id,
 * serve_code and wield_id into shared fields, then either navigate through JumpUtils or open a
 * confirm dialog that posts "Serve.makeCancel". A successful cancel, or a child screen returning
 * result code 8192, reloads the list. Because row taps overwrite order_id, later reloads use the
 * value from the last tapped row.
 */
package com.draletro.cn.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.adapter.help.BaseAdapterHelper;
import com.draletro.cn.adapter.help.QuickAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.serveCode;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.util.BitmapUtils;
import com.draletro.cn.util.DisplayUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.MyListView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消费码列表
 */
public class ConsumeCodeDetailActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.list_view)
    MyListView listView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.srv_num_tv)
    TextView srvNumTv;
    @BindView(R.id.srv_use_num)
    TextView srv_use_num;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    String order_id = "";
    /**
     * Read by sendReq as the only parameter of "Serve.makeCancel"; the row button sets it before
     * the confirm dialog opens.
     */
    String serve_code = "";
    String wield_id = "";//预约ID
    String item_id = "";
    /**
     * Click handlers index into this field, and setUI replaces it with each new response list, so
     * positions match the rows last loaded.
     */
    private List<serveCode.Code> list;
    private QuickAdapter<serveCode.Code> adapter;
    /**
     * Last parsed "Order.serveCode" response, stored before the handler message so setUI can read
     * it later.
     */
    ReceivedData.serveCodeData serveCodeData;
    private String image;
    private String name;
    private String distance;
    private String address;
    private String appoint_name;
    private String appoint_phone;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_consume_code_detail);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Null when the extra is absent; initData and onResume treat null like an empty id and
        // skip the request.
        order_id = intent.getStringExtra("data");
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("验证码");
        list = new ArrayList<>();
        adapter = new QuickAdapter<serveCode.Code>(mContext, R.layout.layout_consume_code_detail_item, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, final serveCode.Code item) {
                final int position = helper.getPosition();
                helper.setText(R.id.code_content, item.serve_code);
                TextView textView = helper.getView(R.id.txt_btn);
                // Reset first so rows whose state has no case below stay unselected and visible.
                textView.setSelected(false);
                textView.setVisibility(View.VISIBLE);
                // States 1 and 2 end with an action label ("预约" or "取消预约") and a selected button;
                // states 3 and 4 show only a status label.
                switch (item.serve_state) {
                    case 1://未预约 
                        textView.setText("未预约");
                        textView.setText("预约");
                        textView.setSelected(true);
                        break;
                    case 2://已预约  
                        textView.setText("已预约");
                        textView.setText("取消预约");
                        textView.setSelected(true);
                        break;
                    case 3://服务中  
                        textView.setText("服务中");
                        break;
                    case 4://服务完成   
                        textView.setText("服务完成");
                        break;
                }

                helper.setOnClickListener(R.id.iv_ewm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popEwm(item.serve_code);
                    }
                });
                helper.setOnClickListener(R.id.txt_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured when the row was bound, and the values are read
                        // from the current list field at that index.
                        order_id = list.get(position).order_id + "";
                        serve_code = list.get(position).serve_code + "";
                        wield_id = list.get(position).wield_id + "";
                        // Only states 1 and 2 react: state 1 opens the consume-code screen in mode
                        // 1, state 2 asks for confirmation before cancelling with the serve_code
                        // set here.
                        switch (item.serve_state) {
                            case 1://未预约 
                                JumpUtils.jumpConsumeCode(mContext, 1, order_id, serve_code, wield_id);

                                break;
                            case 2://已预约   
                                order_id = item.order_id + "";
                                serve_code = item.serve_code + "";
                                showCancelDialog("你确定取消预约吗？");
                                break;
                        }
                    }
                });

            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                order_id = list.get(position).order_id + "";
                serve_code = list.get(position).serve_code + "";
                wield_id = list.get(position).wield_id + "";
                int state = list.get(position).serve_state;
                JumpUtils.jumpConsumeCode(mContext, state, order_id, serve_code, wield_id);
            }
        });
    }

    /**
     * Shows the code and a 50dp square image built from "serve_code:" plus the code; for code "A1"
     * the image encodes "serve_code:A1". The dialog is 300 by 320 and closes on an outside tap.
     */
    private void popEwm(final String serve_code) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_ewm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView ivCode = holder.getView(R.id.iv_code);
                        holder.setText(R.id.tv_code, serve_code);
                        Bitmap bitmap = BitmapUtils.createImage("serve_code:" + serve_code, DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50), null);
                        ivCode.setImageBitmap(bitmap);
                    }
                })
                .setOutCancel(true)
                .setShowBottom(false)
                .setHeight(320)
                .setWidth(300)
                .show(getSupportFragmentManager());
    }

    @Override
    public void initData() {
        // Without an order id nothing is requested, so the list stays empty.
        if (TextUtils.isEmpty(order_id)) {
            ToastUtil.show(mContext, "未获取到订单信息");
            return;
        }
        sendReq("Order.serveCode");
    }

    @Override
    public void sendReq(final String tag) {
        Map params = null;
        if (tag.equals("Order.serveCode")) {
            params = UrlUtils.serveCode(order_id);
        } else if (tag.equals("Serve.makeCancel")) {
            params = UrlUtils.makeCancel(serve_code);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String key, String result) {
                Log.i("==result persionlist==", result);
                Gson gson = new Gson();
                if (tag.equals("Order.serveCode")) {
                    serveCodeData = gson.fromJson(result, ReceivedData.serveCodeData.class);
                    // Only the exact status "success" counts; any other value shows the server's
                    // error text.
                    if (serveCodeData.status.equals("success")) {
                        Message msg = new Message();
                        msg.what = 123456789;
                        mHandler.sendMessage(msg);
                    } else {
                        ToastUtil.show(mContext, serveCodeData.error);
                    }
                } else if (tag.equals("Serve.makeCancel")) {
                    ReceivedData.pubData pubData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (pubData.status.equals("success")) {
                        // A successful cancel re-requests the code list, so the cancelled row
                        // reappears with its new state.
                        sendReq("Order.serveCode");
                    } else {
                        ToastUtil.show(mContext, pubData.error);
                    }
                }
            }

            @Override
            public void onError(String key, String errorMsg) {
                // Failures are logged and shown. The list keeps its current rows.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only this message id triggers a refresh; returning false reports the message as
        // unhandled.
        if (msg.what == 123456789) {
            setUI();
        }
        return false;
    }

    /**
     * A null data leaves the header texts unchanged, and a null or empty code_list leaves the rows
     * already shown.
     */
    private void setUI() {
        serveCode data = serveCodeData.data;
        if (data != null) {
            nameTv.setText(data.goods_name);
            shopNameTv.setText(data.seller_name);
        }
        List<serveCode.Code> codes = data != null ? data.code_list : null;
        if (codes != null && codes.size() > 0 && adapter != null) {
            // The field is reassigned so click handlers read from the same rows the adapter was
            // just refilled with.
            list = codes;
            adapter.clear();
            adapter.addAll(list);
        }
    }

    @Override
    @OnClick({R.id.txt_left})
    public void onClick(View view) {
        // Only the back view is handled here: it closes the screen.
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
        }
    }

    private void showCancelDialog(final String msg) {
        NiceDialog.init()
                .setLayoutId(R.layout.nd_layout_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.title, "提示");
                        holder.setText(R.id.message, msg);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cancel request uses the serve_code field as it stands when
                                // OK is tapped.
                                cancelAppoint();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(270)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    private void cancelAppoint() {
        sendReq("Serve.makeCancel");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 8192 runs initData, which checks the order id again and reloads the codes.
        if (resultCode == 8192) {
            initData();
        }
    }

    @Override
    public void onResume() {
        // The list is reloaded on every return to the foreground, unless there is no order id.
        super.onResume();
        if (TextUtils.isEmpty(order_id)) {
            return;
        }
        sendReq("Order.serveCode");
    }

}
