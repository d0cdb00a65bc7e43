/*
 * Manages a seller's recharge activities: lists them, adds or edits one through a popup, deletes
 * one by swipe, and opens the recharge record screen. initData stores the seller id, builds the
 * list with RechargeItemAdapter and requests "Recharge.activities". sendReq builds the parameter
 * map for one of three tags and posts it. Successful responses become handler messages, so a load
 * binds the list through bindUI and a save or delete triggers a fresh load. The amount and
 * give_amount fields carry values from the popup or swipe callbacks into the next sendReq call.
 */
package com.draletro.cn.activity.worktable.recharge;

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
import com.draletro.cn.adapter.worktable.recharge.RechargeItemAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ProParams;
import com.draletro.cn.bean.recharge.RActivities;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.PopUtils;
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
 * 充值管理
 */

public class ReChargeManageActivity extends BaseActivity {


    public static final int ToAdd = 0; //    type=1为编辑，type=0 为添加

    public static final int ToEdit = 1;

    private RechargeItemAdapter adapter;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @ViewInject(R.id.tv_create_sta)
    TextView tv_create_sta;
    @ViewInject(R.id.ll_has)
    LinearLayout llHas;

    /**
     * Set by the popup's onJump callback; onActivityResult later writes the amount picked in
     * AnimRechargeActivity into it.
     */
    TextView tv_cz_num;// 用来记录价格textView
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    @ViewInject(R.id.ll_show_b)
    LinearLayout ll_show_b;

    private int page = 1;
    private String seller_id = "11";
    private String goods_id;
    private String catalog_id = "";
    private String value = "";
    private int delposition;
    private String mType = "";

    private LinearLayoutManager mLayoutManager;
    private ProParams pp;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("充值活动");
        txtRight.setText("充值记录");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTextSize(15);
        txtRight.setTextColor(getResources().getColor(R.color.text_66));

    }

    @Override
    public void initData() {
        // Concatenating with "" turns whatever getSellerid returns into a String.
        seller_id = UserData.getInstance().getSellerid() + "";
        page = 1;
        initRecycleView();

        // 初始化数据，直接读接口写入
        sendReq("Recharge.activities");
    }

    Gson gson = new Gson();
    /**
     * Last successful activities response; Add copies its data into data, and handleMessage binds
     * it to the list.
     */
    ReceivedData.RActivitiesData raData = null;

    /**
     * Scratch values for the next sendReq: a popup's Continue sets both before a save, and a swipe
     * delete sets only amount.
     */
    String give_amount = "";
    String amount = "";

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list, and rows arrive later through bindUI once the
        // activities request succeeds. ll_show is passed to both the adapter and the popups.
        adapter = new RechargeItemAdapter(mContext, new ArrayList<RActivities>(), mType, ll_show);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RechargeItemAdapter.OnRecyclerViewItemClickListener() {


            @Override
            public void onItemClick(View view, String price, String rechargeStr) {
                // Editing reuses the recharge popup with the tapped row's price and recharge text,
                // passing the data list that Add refills from raData. Continue saves through
                // Recharge.sellerSave.
                PopUtils.ShowPopRecharge(mContext, data, price, rechargeStr, ll_show, new PopUtils.PopRechargeCallback() {
                    @Override
                    public void onContinue(String mAmount, String mGive_amount) {
                        amount = mAmount;
                        give_amount = mGive_amount;
                        sendReq("Recharge.sellerSave");
                    }

                    @Override
                    public void onJump(TextView textView, List<String> s) {
                        tv_cz_num = textView;
                    }
                });
            }


            @Override
            public void onItemClickAdd(View view) {
                Add();
            }

            @Override
            public void onRightItemClick(View view, String amount) {
                // 删除
                ReChargeManageActivity.this.amount = amount;
                // The delete request carries only the swiped row's amount; on success
                // handleMessage reloads the list.
                sendReq("Recharge.sellerDel");

            }
        });

    }

    @Override
    public void sendReq(final String tag) {
        // map stays null for any tag other than the three handled here.
        Map<String, String> map = null;
        if (tag.equals("Recharge.activities")) {
            map = UrlUtils.RechargeActivities();
        } else if (tag.equals("Recharge.sellerSave")) {
            map = UrlUtils.RechargeSellerSave(amount, give_amount);
        } else if (tag.equals("Recharge.sellerDel")) {
            map = UrlUtils.RechargeSellerDel(amount);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String key, String result) {
                Log.e("==result==", result);
                if (tag.equals(("Recharge.activities"))) {
                    raData = gson.fromJson(result, ReceivedData.RActivitiesData.class);
                    // Only a success status posts the bind message; a failed status does nothing
                    // further, while transport errors go to onError and are shown as a toast.
                    if (StatusUtils.Success(raData.status)) {
                        mHandler.sendEmptyMessage(123456789);
                    }
                } else if (tag.equals("Recharge.sellerSave") || tag.equals("Recharge.sellerDel")) {
                    ReceivedData.pubData publicData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(publicData.status)) {
                        mHandler.sendEmptyMessage(123456788);
                    }
                }

            }

            @Override
            public void onError(String key, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);


    }


    List<RActivities> data = new ArrayList<>();

    private void bindUI(List<RActivities> list) {
        // A null or empty list shows llHas and any other list hides it; in both cases the list is
        // then handed to the adapter.
        if (list == null || list.size() == 0) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        adapter.addList(list);

    }


    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_create_sta})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:// 充值记录
                UIHelper.startActivity(mContext, RechargeListActivity.class);
                break;
            case R.id.tv_create_sta: // 添加
                Add();
                break;
            default:
                break;

        }
    }


    private void Add() {
        // Before the first load succeeds raData is null, so the popup opens with whatever data
        // already holds; after that, data is refilled from the latest response. Price and recharge
        // text both start as "0".
        if (raData != null) {
            data.clear();
            data.addAll(raData.data);
        }
        PopUtils.ShowPopRecharge(mContext, data, "0", "0", ll_show, new PopUtils.PopRechargeCallback() {
            @Override
            public void onContinue(String mAmount, String mGive_amount) {
                amount = mAmount;
                give_amount = mGive_amount;
                sendReq("Recharge.sellerSave");
            }

            @Override
            public void onJump(TextView textView, List<String> s) {
                tv_cz_num = textView;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the result code that AnimRechargeActivity sets; the request code is not
        // checked.
        if (resultCode == 10001) {
            String amount = data.getExtras().getString("amount", "");
            tv_cz_num.setText(amount);

        }
    }

    /**
     * Returns true for every message, marking it as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456788:// 修改成功重新加载
                sendReq("Recharge.activities");
                break;
            case 123456789:
                bindUI(raData.data);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
