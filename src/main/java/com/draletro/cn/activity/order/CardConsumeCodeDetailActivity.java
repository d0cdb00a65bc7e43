/*
 * Shows the service codes of one card item and lets the user open a code's QR image, book an
 * unbooked code, or cancel a booking. onResume reads the "data" extra into give_id and, when it is
 * non-empty, posts "Card.useGive". A success reply is stored in serveCodeData and message
 * 123456789 goes to mHandler; handleMessage turns that message into setUI, which fills the name,
 * shop and rows. Row handlers copy order_id, serve_code and wield_id into shared fields before
 * they navigate or cancel. A confirmed cancel posts "Serve.makeCancel", and on success that
 * request reloads the codes with "Card.useGive".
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
 * 卡项验证码详情
 */
public class CardConsumeCodeDetailActivity extends BaseActivity {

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
     * Holds the rows the click handlers index by position; setUI replaces this reference and
     * refills the adapter from it.
     */
    private List<serveCode.Code> list;
    private QuickAdapter<serveCode.Code> adapter;
    /**
     * Holds the last successful useGive reply and is null before one arrives; booking jumps read
     * is_unite and unite_store from its data.
     */
    ReceivedData.serveCodeData serveCodeData;

    /**
     * Click handlers set these shared fields just before they act; makeCancel sends whatever
     * serve_code holds when the dialog is confirmed.
     */
    String order_id = "";
    String serve_code = "";
    String wield_id = "";
    String item_id = "";
    String give_id = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_consume_code_detail);
    }

    @Override
    public void initView() {
        // onResume reads this same extra again, and only onResume sends the request that loads the
        // codes.
        give_id = getIntent().getStringExtra("data");
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("验证码");

        list = new ArrayList<>();
        // The adapter starts empty; rows appear only once setUI calls clear and addAll after a
        // useGive reply.
        adapter = new QuickAdapter<serveCode.Code>(mContext, R.layout.layout_consume_code_detail_item, list) {
            @Override
            protected void convert(BaseAdapterHelper helper, final serveCode.Code item) {
                // The position is captured here so the button listener below can look up its own
                // row in list.
                final int position = helper.getPosition();
                helper.setText(R.id.code_content, item.serve_code);
                TextView txt_btn = helper.getView(R.id.txt_btn);
                // Every bind resets the button to unselected and visible, so only states 1 and 2
                // end up selected.
                txt_btn.setSelected(false);
                txt_btn.setVisibility(View.VISIBLE);
                // Serve states are 1 not booked, 2 booked, 3 in service, 4 finished and 5 waiting
                // for service; any other value leaves the text unchanged.
                switch (item.serve_state) {
                    case 1:
                        //未预约
                        txt_btn.setText("未预约");
                        txt_btn.setText("预约");
                        txt_btn.setSelected(true);
                        break;
                    case 2:
                        //已预约
                        txt_btn.setText("已预约");
                        txt_btn.setText("取消预约");
                        txt_btn.setSelected(true);
                        break;
                    case 3:
                        //服务中
                        txt_btn.setText("服务中");
                        break;
                    case 4:
                        //已完成
                        txt_btn.setText("服务完成");
                        break;
                    case 5:
                        //待服务
                        txt_btn.setText("待服务");
                        break;
                }
                // The QR icon always opens the dialog for this row's code, whatever its state.
                helper.setOnClickListener(R.id.iv_ewm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popEwm(item.serve_code);
                    }
                });
                helper.setOnClickListener(R.id.txt_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // These fields are copied for every state; only states 1 and 2 act on
                        // them, and states 3 to 5 just update the fields.
                        order_id = list.get(position).order_id + "";
                        serve_code = list.get(position).serve_code + "";
                        wield_id = list.get(position).wield_id + "";
                        switch (item.serve_state) {
                            case 1:
                                //未预约 跳转预约
                                serveCode data = serveCodeData.data;
                                // The first argument is fixed at 1 here, while a whole-row click
                                // passes the row's real state.
                                JumpUtils.jumpConsumeCodeYuYue(mContext, 1, order_id, serve_code, wield_id, data.is_unite, data.unite_store);
                                break;
                            case 2:
                                //已预约 取消预约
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
        // A click on the whole row jumps to the booking screen for any state and passes that state
        // along, unlike the button, which acts only on states 1 and 2.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                /**
                 *
                 * 1：未预约 2：已预约 3：服务中 4：服务完成
                 */
                order_id = list.get(i).order_id + "";
                serve_code = list.get(i).serve_code + "";
                wield_id = list.get(i).wield_id + "";
                int serve_state = list.get(i).serve_state;
                serveCode data = serveCodeData.data;
                JumpUtils.jumpConsumeCodeYuYue(mContext, serve_state, order_id, serve_code, wield_id, data.is_unite, data.unite_store);
            }
        });
    }

    /**
     * 二维码弹框
     */
    private void popEwm(final String serv_code) {
        // Opens a 300 by 320 dialog that shows the code as text and as a QR image; tapping outside
        // closes it.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_ewm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView iv_code = holder.getView(R.id.iv_code);
                        holder.setText(R.id.tv_code, serv_code);
                        //填充二维码
                        iv_code.setImageBitmap(BitmapUtils.createImage("serve_code:" + serv_code, DisplayUtil.dip2px(mContext, 350), DisplayUtil.dip2px(mContext, 350), null));
                    }
                })
                .setOutCancel(true)
                .setShowBottom(false)
                .setHeight(320)
                .setWidth(300)
                .show(getSupportFragmentManager());
    }

    @Override
    public void sendReq(final String tag) {
        // Any tag other than the two handled here leaves map null.
        Map<String, String> map = null;
        if (tag.equals("Card.useGive")) {
            map = UrlUtils.useGive(give_id);
        } else if (tag.equals("Serve.makeCancel")) {
            map = UrlUtils.makeCancel(serve_code);
        }

        // The same tag names the request and selects the reply parsing in onSuccess.
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                Log.i("==result persionlist==", result);
                Gson gson = new Gson();
                if (tag.equals("Card.useGive")) {
                    serveCodeData = gson.fromJson(result, ReceivedData.serveCodeData.class);
                    // Only status "success" updates the screen; any other status shows the reply's
                    // error text.
                    if (serveCodeData.status.equals("success")) {
                        Message msg = new Message();
                        msg.what = 123456789;
                        mHandler.sendMessage(msg);
                    } else {
                        ToastUtil.show(mContext, serveCodeData.error);
                    }
                } else if (tag.equals("Serve.makeCancel")) {
                    ReceivedData.pubData publicData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (publicData.status.equals("success")) {
                        // After a cancel succeeds, the codes are fetched again so the row states
                        // and buttons change.
                        sendReq("Card.useGive");
                    } else {
                        ToastUtil.show(mContext, publicData.error);
                    }
                }
            }

            @Override
            public void onError(String requestTag, String errorMsg) {
                // Failures are logged and shown. The screen keeps whatever it last showed.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Only the code sent after a successful useGive triggers setUI; returning false reports
        // the message as not consumed.
        if (msg.what == 123456789) {
            setUI();
        }
        return false;
    }

    private void setUI() {
        // A reply can lack data; name and shop then keep their previous text.
        serveCode data = serveCodeData.data;
        if (data != null) {
            nameTv.setText(data.goods_name);
            shopNameTv.setText(data.seller_name);
        }
        // Name and shop are set only when data is present. A null or empty code_list clears the
        // adapter's current rows.
        list = data != null && data.code_list != null ? data.code_list : new ArrayList<serveCode.Code>();
        // The adapter is created in initView, so this check only guards calls made before that.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(list);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick(R.id.txt_left)
    public void onClick(View view) {
        // Only the left text is wired to this handler; it closes the screen.
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            default:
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
                        // Confirming sends the cancel for the serve_code stored by the row click,
                        // then closes the dialog without waiting for the reply.
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

    //取消预约
    private void cancelAppoint() {
        sendReq("Serve.makeCancel");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 8192) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The extra is read again on each resume, so coming back from the booking screen reloads
        // the codes; a missing or empty extra skips the request.
        give_id = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(give_id)){
            return;
        }

        sendReq("Card.useGive");
    }

}
