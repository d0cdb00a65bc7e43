/*
 * Shows the service codes of one order item and lets the user book or cancel a booking for each
 * code. onResume reads the item id from the launching intent and posts "Order.itemCode". The
 * parsed reply is stored, and a handler message then calls setUI, which fills the header texts and
 * the list. The row button and a row click both open the consume-code screen. For a booked code, a
 * confirm dialog posts "Serve.makeCancel" with the chosen code, and a successful reply triggers
 * the fetch again. The selection fields order_id, serve_code and wield_id are shared by the click
 * handlers, the dialog and sendReq.
 */
package com.draletro.cn.activity.order;

import android.content.Intent;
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
 * 项目  确认使用验证码
 */

public class ProjectConsumeCodeDetailActivity extends BaseActivity {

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

    /**
     * The click handlers read rows from list by position. setUI replaces it with the fetched codes
     * so it matches what the adapter shows.
     */
    private QuickAdapter<serveCode.Code> adapter;
    private List<serveCode.Code> list;

    /**
     * The most recent selection is kept here. sendReq reads serve_code when it builds the cancel
     * request.
     */
    String order_id = "";
    String serve_code = "";
    String wield_id = "";
    String item_id = "";

    /**
     * Written in the HTTP success callback and read later by setUI. It is null until the first
     * successful fetch.
     */
    ReceivedData.serveCodeData serveCodeData;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_consume_code_detail);
    }

    @Override
    public void initView() {
        // The fetch itself starts in onResume, which reads this extra again, so a null item id
        // only skips the request.
        item_id  = getIntent().getStringExtra("data");
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("验证码");

        list = new ArrayList<>();
        adapter = new QuickAdapter<serveCode.Code>(mContext, R.layout.layout_consume_code_detail_item, list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final serveCode.Code item) {
                // The position is captured when the row is bound. The click handler uses it to
                // look up the row in the current list.
                final int position = helper.getPosition();
                helper.setText(R.id.code_content, item.serve_code);
                final TextView view = helper.getView(R.id.txt_btn);
                // Selection and visibility are reset before the switch so that a reused row does
                // not keep the selected look of an earlier state. States 3 to 5 leave the button
                // unselected.
                view.setSelected(false);
                view.setVisibility(View.VISIBLE);
                switch (item.serve_state) {
                    case 1:
                        view.setText("未预约");
                        view.setText("预约");
                        view.setSelected(true);
                        break;
                    case 2:
                        view.setText("已预约");
                        view.setText("取消预约");
                        view.setSelected(true);
                        break;
                    case 3:
                        view.setText("服务中");
                        break;
                    case 4:
                        view.setText("服务完成");
                        break;
                    case 5:
                        view.setText("待服务");
                        break;
                }
                helper.setOnClickListener(R.id.iv_ewm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popEwm(item.serve_code);
                    }
                });
                // Only states 1 and 2 act on a button tap. State 1 opens the consume-code screen
                // with state 1, and state 2 asks for confirmation before cancelling.
                helper.setOnClickListener(R.id.txt_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        order_id = "" + list.get(position).order_id;
                        serve_code = "" + list.get(position).serve_code;
                        wield_id = "" + list.get(position).wield_id;
                        switch (item.serve_state) {
                            case 1:
                                JumpUtils.jumpConsumeCode(mContext, 1, order_id, serve_code, wield_id);
                                break;
                            case 2:
                                order_id = "" + item.order_id;
                                serve_code = "" + item.serve_code;
                                // If the user confirms, cancelAppoint reads the serve_code set
                                // just above, so this assignment must come before the dialog is
                                // shown.
                                showCancelDialog("你确定取消预约吗？");
                                break;
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);

        // A tap on the whole row passes the row's own serve_state, so codes in any state open the
        // consume-code screen, not only states 1 and 2.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                order_id = "" + list.get(i).order_id;
                serve_code = "" + list.get(i).serve_code;
                wield_id = "" + list.get(i).wield_id;
                int serve_state = list.get(i).serve_state;
                JumpUtils.jumpConsumeCode(mContext, serve_state, order_id, serve_code, wield_id);
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Shows a dialog with the code as text and an image that BitmapUtils builds from the code with
     * a "serve_code:" prefix. Its width and height are 350 dp each, converted by DisplayUtil.
     */
    private void popEwm(final String code) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_ewm)// 布局ID
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView codeIv = holder.getView(R.id.iv_code);
                        holder.setText(R.id.tv_code, code);
                        codeIv.setImageBitmap(BitmapUtils.createImage("serve_code:" + code,
                                DisplayUtil.dip2px(mContext, 350), DisplayUtil.dip2px(mContext, 350), null));

                    }
                })
                .setOutCancel(true)
                .setShowBottom(false)
                .setHeight(320)
                .setWidth(300)
                .show(getSupportFragmentManager());
    }

    @Override
    public boolean handleMessage(Message message) {
        // 123456789 is the value sendReq posts after a successful "Order.itemCode" reply, so setUI
        // runs from the handler and not inside the HTTP callback.
        if (message.what == 123456789) {
            setUI();
        }
        return false;
    }

    private void setUI() {
        // serveCodeData has been assigned by the time this runs, because the message is sent only
        // after a successful parse.
        serveCode serveCode1 = serveCodeData.data;
        if (null != serveCode1){
            nameTv.setText(serveCode1.goods_name);
            shopNameTv.setText(serveCode1.seller_name);
        } else {
            return;
        }

        List<serveCode.Code> codes = serveCode1.code_list;
        // A null or empty code_list keeps the rows already shown. The header names are still
        // updated above.
        if (codes != null && codes.size() > 0 && adapter != null) {
            // list is reassigned before it is copied into the adapter, so position lookups in the
            // click handlers see the same rows as the display.
            list = codes;
            adapter.clear();
            adapter.addAll(list);
        }
    }

    @Override
    @OnClick(R.id.txt_left)
    public void onClick(View view) {
        // Only txt_left is connected to this method, through the view binder, so any other id does
        // nothing.
        if (view.getId() == R.id.txt_left) {
            this.finish();
        }
    }

    private void showCancelDialog(final String msg) {
        NiceDialog.init()
                .setLayoutId(R.layout.nd_layout_confirm)// 布局ID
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
                                // The request is asynchronous, so the dialog closes right away and
                                // the list refreshes when the cancel reply arrives.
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

    /**
     * 取消预约
     */
    private void cancelAppoint() {
        // Cancels the booking of the code held in the serve_code field, which the row button set
        // before opening the confirm dialog.
        sendReq("Serve.makeCancel");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Besides calling super, this method reacts only to result code 8192. The list itself is
        // fetched again in onResume when this screen returns to the foreground.
        if (resultCode == 8192) {
            initData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the activity comes back to the foreground, so returning from the
        // consume-code screen reloads the codes. An empty or missing extra sends no request.
        item_id  = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(item_id)) return;
        sendReq("Order.itemCode");
    }

    @Override
    public void sendReq(final String tag) {

        // Only the two known tags build a request body. Any other tag is posted with a null map.
        Map object = null;
        if (tag.equals("Order.itemCode")) {
            object = UrlUtils.useOrderCode(item_id);
        } else if (tag.equals("Serve.makeCancel")) {
            object = UrlUtils.makeCancel(serve_code);
        }
        // The header is set up for this tag before the post is made.
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, object, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result persionlist==", result);
                Gson gson = new Gson();
                // Branches on the tag passed to sendReq, not on the callback's method.
                if (tag.equals("Order.itemCode")) {
                    serveCodeData = gson.fromJson(result, ReceivedData.serveCodeData.class);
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
                        // A successful cancel starts the fetch again, which leads through the
                        // handler message to setUI, so the row shows the code's new state from the
                        // server.
                        sendReq("Order.itemCode");
                    } else {
                        ToastUtil.show(mContext, pubData.error);
                    }
                }

            }

            @Override
            public void onError(String method, String errorMsg) {
                // Failures are logged and shown to the user.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }
}
