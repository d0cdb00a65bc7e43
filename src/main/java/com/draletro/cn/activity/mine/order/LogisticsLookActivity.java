/*
 * Shows the delivery trace for one order. initData reads the order id and posts "Order.logistics".
 * On a "success" status the callback stores the parsed reply in lbData and sends message 123456789
 * to mHandler. handleMessage then fills in the express number and name, and either builds the
 * timeline list or shows the ll_has empty view. The copy button works only after handleMessage has
 * set express_no.
 */
package com.draletro.cn.activity.mine.order;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.logistics.LogisticsBean;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogisticsLookActivity extends BaseActivity {
    /**
     * These view fields are filled by the ViewBinder and are valid only between its bind and
     * unbind.
     */
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_order_no)
    TextView txt_order_no;
    @BindView(R.id.txt_persion_name)
    TextView txt_persion_name;
    @BindView(R.id.ll_has)
    LinearLayout ll_has;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<LogisticsBean.LbContent> adapter;
    /**
     * Backing list shared with the adapter, and SetAdapter only appends to it.
     */
    private List<LogisticsBean.LbContent> list = new ArrayList<>();
    private String order_id;
    /**
     * Stays null until a successful reply reaches handleMessage, which is the state the copy
     * button checks.
     */
    private String express_no;
    /**
     * The handler message carries no payload, so handleMessage reads the reply from this field,
     * which the network callback writes just before sending the message.
     */
    ReceivedData.LbData lbData = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logistics_look);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("查看物流");
        initRecycleView();
    }

    @Override
    public void initData() {
        // The order id comes from the extra "data" and is passed unchecked to the request builder.
        order_id = getIntent().getStringExtra("data");
        sendReq("Order.logistics");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void sendReq(String action) {
        Map<String, String> map = null;
        // Only "Order.logistics" builds a parameter map, so any other action posts with a null
        // map.
        if (action.equals("Order.logistics")) {
            map = UrlUtils.logisticslook(order_id);
        }
        myHttpUtils.initHeader(action, false);
        myHttpUtils.xutilsPost(action, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String action, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                try {
                    // If parsing throws or yields nothing, the empty-state view is shown and the
                    // callback stops, so handleMessage never runs for that response.
                    lbData = gson.fromJson(result, ReceivedData.LbData.class);
                    // Gson.fromJson returns null instead of throwing for empty input, so this
                    // throw sends that case into the same catch as a parse error.
                    if (lbData == null) throw new com.google.gson.JsonParseException("empty body");
                } catch (Exception e) {
                    ToastUtil.show(mContext, "解析失败");
                    ll_has.setVisibility(View.VISIBLE);
                    return;
                }
                // Any status other than "success" only shows the server's error text and leaves
                // the views as they were.
                if (lbData.status.equals("success")) {
                    Message msg = new Message();
                    // handleMessage checks for this same what-code, so the two values must stay
                    // equal.
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, lbData.error);
                }
            }

            @Override
            public void onError(String action, String errorMsg) {
                // A failed request only shows a toast, so the list and ll_has keep their current
                // state.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            // The express number is copied into the field so the copy button can use it later.
            LogisticsBean data = lbData.data;
            express_no = data.express_no;
            txt_order_no.setText(data.express_no);
            txt_persion_name.setText(data.express_name);
            // Null or empty content shows ll_has and leaves the list and adapter untouched.
            if (data.content != null && data.content.size() > 0) {
                ll_has.setVisibility(View.GONE);
                SetAdapter(data.content);
            } else {
                ll_has.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    /**
     * Builds a new adapter on every call but feeds it the shared list, so rows from earlier calls
     * stay in it.
     */
    private void SetAdapter(List<LogisticsBean.LbContent> listdata) {
        list.addAll(listdata);
        adapter = new BaseRecyclerAdapter<LogisticsBean.LbContent>(mContext, list, R.layout.item_logistics_status) {
            @Override
            public void convert(BaseRecyclerHolder holder, LogisticsBean.LbContent obj, int position, boolean isScrolling) {
                // Each space becomes a line break, so a date and a time separated by one space
                // appear on two lines.
                holder.setText(R.id.tv_time, obj.AcceptTime.replace(" ", "\n"));
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                tv_content.setText(StringUtils.setNumColor(LogisticsLookActivity.this.mContext, obj.AcceptStation));
                // Traced with three rows: position 0 shows tv_status, with v_top false and
                // v_bottom true. Position 1 passes 1 < 2 && 1 > 0 and gets both flags true.
                // Position 2 falls to the else branch, with v_bottom false.
                if (position == 0) {
                    holder.setVisible(R.id.tv_status, true);
                    holder.setInVisible(R.id.v_top, false);
                    holder.setInVisible(R.id.v_bottom, true);
                } else if (position < LogisticsLookActivity.this.list.size() - 1 && position > 0) {
                    holder.setVisible(R.id.tv_status, false);
                    holder.setInVisible(R.id.v_top, true);
                    holder.setInVisible(R.id.v_bottom, true);
                } else {
                    holder.setVisible(R.id.tv_status, false);
                    holder.setInVisible(R.id.v_top, true);
                    holder.setInVisible(R.id.v_bottom, false);
                }
                // With a single row, position 0 would otherwise keep v_bottom true from the first
                // branch, so this override sets both connector flags to false.
                if (1 == LogisticsLookActivity.this.list.size()) {
                    holder.setVisible(R.id.tv_status, true);
                    holder.setInVisible(R.id.v_top, false);
                    holder.setInVisible(R.id.v_bottom, false);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.txt_left, R.id.tv_copy_ordernnum})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_copy_ordernnum:
                // Before the data loads express_no is still null, so a tap does nothing and shows
                // no toast.
                if (TextUtils.isEmpty(express_no)) return;
                StringUtils.CopyContent(mContext, express_no);
                ToastUtil.show(mContext, "复制成功");
                break;

        }
    }
}
