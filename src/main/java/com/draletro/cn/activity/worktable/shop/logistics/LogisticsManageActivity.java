/*
 * Lists the seller's logistics templates in a swipeable list, reloaded on every resume. A list
 * request's response is parsed into raData, and message 123456789 is posted; handleMessage then
 * calls bindUI with it. A swipe delete sends Move.delete, and its success reloads the list. An
 * item tap returns the template to the caller with result 10008 when jumpType is "select", and
 * otherwise opens its detail screen. The add row and the create button both open an empty template
 * editor.
 */
package com.draletro.cn.activity.worktable.shop.logistics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.recharge.RechargeListActivity;
import com.draletro.cn.adapter.worktable.MoveItemAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ProParams;
import com.draletro.cn.bean.logistics.MoveBean;
import com.draletro.cn.bean.logistics.MoveInfo;
import com.draletro.cn.bean.mGoods;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 物流
 */

public class LogisticsManageActivity extends BaseActivity {

    public static final int ToAdd = 0;
    public static final int ToEdit = 1;

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    @ViewInject(R.id.ll_show_b)
    LinearLayout ll_show_b;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;
    @ViewInject(R.id.tv_create_sta)
    TextView tv_create_sta;
    private LinearLayoutManager mLayoutManager;
    private MoveItemAdapter adapter;
    TextView tv_cz_num;

    private int page = 1;
    private int delposition;

    private ProParams pp;
    private String goods_id;
    /**
     * Overwritten in initData with the logged-in seller's id; the list request reads that id from
     * UserData directly.
     */
    private String seller_id = "11";
    private String catalog_id = "";
    private String value = "";
    private String mType = "";
    private List<mGoods> mlist = new ArrayList<>();
    /**
     * Read from the "data" extra; only the value "select" changes item-click behaviour.
     */
    private String jumpType = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logistics);

    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("物流管理");
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setTextSize(15);
        txtRight.setTextColor(getResources().getColor(R.color.text_66));
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Defaults to an empty string when the extra key is absent, which gives the detail-opening
        // click path.
        jumpType = bundle.getString("data", "");

        seller_id = UserData.getInstance().getSellerid() + "";
        page = 1;
        initRecycleView();
    }

    @Override
    public void sendReq(final String tag) {
        Map params = null;
        // The tag selects the parameters: delete reads the move_id field, recharge deletion reads
        // the amount field, and any other tag leaves params null.
        if (tag.equals("Move.getList")) {
            params = UrlUtils.getBySellerid(UserData.getInstance().getSellerid());
        } else if (tag.equals("Move.delete")) {
            params = UrlUtils.MoveDel(move_id);
        } else if (tag.equals("Recharge.sellerDel")){
            params = UrlUtils.RechargeSellerDel(amount);
        }
        myHttpUtils.initHeader(tag,false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String requestTag, String result) {
                Log.e("==result==", result);
                // Branches on the captured tag, not requestTag. A list response without success
                // status is dropped silently, and a delete success reloads without checking the
                // response status.
                if (tag.equals("Move.getList")) {
                    raData = gson.fromJson(result, ReceivedData.MoveBeanData.class);
                    if (StatusUtils.Success(raData.status)) {
                        // Binding is deferred to handleMessage through mHandler instead of being
                        // done inside the callback.
                        mHandler.sendEmptyMessage(123456789);
                    }
                } else if (tag.equals("Move.delete")) {
                    sendReq("Move.getList");
                }
            }

            @Override
            public void onError(String requestTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    Gson gson = new Gson();
    ReceivedData.MoveBeanData raData = null;

    /**
     * An empty or null list empties the adapter, shows the placeholder and returns.
     */
    private void bindUI(List<MoveBean> lists) {
        if (lists != null && lists.size() != 0) {
            llHas.setVisibility(View.GONE);
        } else {
            llHas.setVisibility(View.VISIBLE);
            adapter.getList().clear();
            adapter.notifyDataSetChanged();
            return;
        }
        adapter.addList(lists);
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // mType is still the empty string here; the adapter also gets ll_show and jumpType, which
        // set its display and click behaviour.
        adapter = new MoveItemAdapter(mContext, new ArrayList<MoveBean>(), mType, ll_show, jumpType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MoveItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MoveBean data) {
                if ("select".equals(jumpType)) {
                    Intent intent = new Intent();
                    intent.putExtra("data", data);
                    // Result code 10008 carries the tapped MoveBean under "data" for the activity
                    // that opened this one.
                    setResult(10008, intent);
                    finish();
                } else {
                    UIHelper.startActivity(mContext, MoveMouldDetailActivity.class, data.move_id);
                }
            }

            @Override
            public void onItemClickAdd(View view) {
                Add();
            }

            /**
             * 删除
             */
            @Override
            public void onRightItemClick(View view, MoveBean data, int pos) {
                // Stored in a field because sendReq reads move_id from the field, not from an
                // argument.
                move_id = data.move_id;
                sendReq("Move.delete");
            }
        });
    }

    /**
     * 新建物流模板
     */
    private void Add() {
        // A new, empty MoveInfo marks the editor as creating a template.
        MoveInfo mi = new MoveInfo();
        UIHelper.startActivity(mContext, MoveMouldAddActivity.class, mi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10001 is handled, and it carries the text under "amount".
        if (resultCode == 10001) {
            String amountText = data.getExtras().getString("amount", "");
            tv_cz_num.setText(amountText);
        }
    }

    String give_amount = "";
    /**
     * amount is the parameter for the Recharge.sellerDel request; move_id is set before each
     * Move.delete.
     */
    String amount = "";
    String move_id = "";

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_create_sta})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            // txt_right is made INVISIBLE in initView, and invisible views receive no clicks, so
            // this branch runs only if it is shown again.
            case R.id.txt_right:
                UIHelper.startActivity(mContext, RechargeListActivity.class);
                break;
            case R.id.tv_create_sta:
                Add();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789:
                // Uses the raData set by the last successful list response, just before this
                // message was posted.
                bindUI(raData.data);
                break;
            case 123456788:
                // Message 123456788 triggers the same reload as onResume.
                sendReq("Move.getList");
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means templates added, edited or deleted on other screens appear when the
        // user comes back.
        sendReq("Move.getList");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
