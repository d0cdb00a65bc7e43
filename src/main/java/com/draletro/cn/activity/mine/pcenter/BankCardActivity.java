/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list. The user can switch into a mode
 * where each row offers an unbind action, and can open either the cash-out screen for a card or
 * the bind-card screen. Every load goes through sendReq, whose callback stores the response in
 * accountBanksData and posts message 123456789. handleMessage then chooses between the card rows
 * and a single placeholder row and hands them to SetAdapter, which rebuilds the adapter over the
 * shared list. Loads run on each onResume, on pull-to-refresh and load-more, and when the bind
 * screen returns result code 8192.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.account.Banks;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.Bankutil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 银行卡列表
 */

public class BankCardActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.txt_img)
    TextView txt_img;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.ll_bankcard_add)
    LinearLayout ll_bankcard_add;

    /**
     * Backing list passed to each adapter that SetAdapter creates; the ll_img toggle walks it to
     * flip every card's remove flag.
     */
    private List<Banks> list = new ArrayList<>();
    private BaseRecyclerAdapter<Banks> adapter;
    @BindView(R.id.fl_show)
    FrameLayout fl_show;

    /**
     * Amount string taken from the launching intent's data extra and passed on unchanged to
     * CashOutActivity together with the chosen card.
     */
    private String money = "";

    /**
     * At 1, SetAdapter replaces the list contents. At any other value it appends. Account.banks
     * returns every card at once, so the load-more listener keeps it at 1.
     */
    int page = 1;
    int limit = 10;
    private String type = Constant.SPREAD_Y;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_spread_rv_bankcard);
    }

    @Override
    public void initView() {
        money = getIntent().getStringExtra("data");
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.bankcard));
        txt_img.setBackgroundResource(R.mipmap.img_spread_remove_bind);
        initRefreah();
        initRecycleView();
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false); // 垂直
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white)));
    }

    private void initRefreah() {
        // Refresh starts enabled and load-more disabled. handleMessage switches both on when cards
        // come back and both off when only the placeholder is shown.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sendReq("Account.banks");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Account.banks returns every card at once, so a load-more replaces the list
                // instead of appending to it.
                page = 1;
                sendReq("Account.banks");
            }
        });
    }

    /**
     * Holds the latest Account.banks response between onSuccess and handleMessage, which reads it
     * when message 123456789 arrives.
     */
    private ReceivedData.AccountBanksData accountBanksData;
    /**
     * Whether rows show the unbind action. It survives reloads because handleMessage copies it
     * onto every freshly loaded card.
     */
    private boolean isremove = false;

    @Override
    public void sendReq(String path) {
        // Only the two paths used here get a request map; any other path would be posted with a
        // null map.
        Map map = null;
        if (path.equals("Account.banks")) {
            map = UrlUtils.Getbyuid(UserData.getInstance().getUser_id());
        } else if (path.equals("Account.delBank")) {
            // banks_id must already hold the chosen card; the confirm popup's onContinue sets it
            // just before calling this method.
            map = UrlUtils.delBank(UserData.getInstance().getUser_id(), banks_id);
        }

        myHttpUtils.initHeader(path, false);
        myHttpUtils.xutilsPost(path, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Both finish calls run no matter which gesture started the request, so neither
                // spinner keeps going.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                ReceivedData.pubData data;
                if (path.equals("Account.banks")) {
                    accountBanksData = gson.fromJson(result, ReceivedData.AccountBanksData.class);
                    if (accountBanksData.status.equals("success")) {
                        // The list is not rebuilt inside the callback; handleMessage does that
                        // once mHandler delivers this message.
                        Message message = new Message();
                        message.what = 123456789;
                        mHandler.sendMessage(message);
                    } else {
                        ToastUtil.show(mContext, accountBanksData.error);
                    }
                } else if (path.equals("Account.delBank")) {
                    data = gson.fromJson(result, ReceivedData.pubData.class);
                    if (data.status.equals("success")) {
                        // The row goes; when it was the last card a single placeholder row takes
                        // its place.
                        adapter.delete(delposition);
                        // delposition is the position that convert captured when it set up this
                        // row's unbind button.
                        if (adapter.getList().size() == 0) {
                            ll_img.setVisibility(View.GONE);
                            ll_bankcard_add.setVisibility(View.GONE);
                            refreshLayout.setEnableRefresh(false);
                            refreshLayout.setEnableLoadmore(false);
                            List<Banks> items = new ArrayList<>();
                            items.add(new Banks());
                            SetAdapter(items);
                        }
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 123456789) {
            List<Banks> items = accountBanksData.data;
            // A null data list is treated the same as an empty one, meaning the user has no cards.
            if (items != null && items.size() > 0) {
                ll_img.setVisibility(View.VISIBLE);
                ll_bankcard_add.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadmore(true);
                for (Banks bank : items) {
                    bank.setIs_remove(isremove);
                }
                SetAdapter(items);
            } else {
                ll_img.setVisibility(View.GONE);
                ll_bankcard_add.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(false);
                // Refresh gestures are switched off in this state, so it ends only on the next
                // onResume or on a bind result of 8192.
                List<Banks> items1 = new ArrayList<>();
                items1.add(new Banks());
                SetAdapter(items1);
            }
        }
        return true;
    }

    private void SetAdapter(List<Banks> items) {
        // With page fixed at 1, the list is cleared and then replaced. Every caller in this class
        // passes at least one item, so llHas ends up hidden.
        if (page == 1 && (items == null || items.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        if (page == 1)
            list.clear();
        list.addAll(items);
        // A new adapter is built on every call, and it replaces the one that adapter.delete and
        // notifyDataSetChanged use later.
        adapter = new BaseRecyclerAdapter<Banks>(mContext, list, R.layout.item_bankcard) {
            @Override
            public void convert(BaseRecyclerHolder holder, final Banks bean, final int position, boolean isScrolling) {
                // Rows with an empty or null bank_name skip setting the logo, the account name and
                // the card label.
                if (!TextUtils.isEmpty(bean.bank_name)) {
                    holder.setImageResource(R.id.iv_bank_logo, Bankutil.getImgResourceByName(bean.bank_name));
                    holder.setText(R.id.tv_name, bean.account_name);
                    // Shows the last four characters of bank_no. For example, bank_no
                    // 6222021234567890 gives substring(12, 16) = 7890, so the label becomes
                    // bank_name + " (7890)".
                    holder.setText(R.id.txt_bankcard_name, bean.bank_name + " (" + bean.bank_no.substring(bean.bank_no.length() - 4, bean.bank_no.length()) + ")");
                }
                if (bean.isIs_remove()) {//解除
                    holder.setVisible(R.id.tv_remove_bind, View.VISIBLE);
                    holder.setVisible(R.id.iv_1, View.GONE);
                    // Clearing the row listener means a tap in remove mode cannot open cash-out;
                    // only the unbind text responds.
                    holder.getView(R.id.ll_bankcard).setOnClickListener(null);
                    holder.getView(R.id.tv_remove_bind).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.removebindbank),
                                    getResources().getString(R.string.ok), getResources().getString(R.string.cancel), fl_show, new PopUtils.PopContinueCallback() {
                                @Override
                                public void onContinue() {
                                    // These fields are set before sendReq because the request map
                                    // and the success handler read banks_id and delposition from
                                    // fields, not from parameters.
                                    banks_id = bean.bank_id;
                                    delposition = position;
                                    sendReq("Account.delBank");
                                }
                            });
                        }
                    });
                } else {//提现
                    holder.setVisible(R.id.tv_remove_bind, View.GONE);
                    holder.setVisible(R.id.iv_1, View.VISIBLE);
                    holder.getView(R.id.ll_bankcard).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A row with an empty bank_id opens the bind-card screen; any other
                            // card is passed along with money to CashOutActivity.
                            if (TextUtils.isEmpty(bean.bank_id)) {//添加银行卡
                                JumpUtils.jumpBindBankCard(BankCardActivity.this);
                            } else {//提现
                                UIHelper.startActivity(mContext, CashOutActivity.class, bean, money);
                            }
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.txt_left, R.id.ll_bankcard_add, R.id.ll_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;

            case R.id.ll_img:
                // Flips the mode for every loaded card and redraws the rows. convert then gives
                // each row either the unbind listener or the cash-out listener.
                isremove = !isremove;
                for (Banks bank : list) {
                    bank.setIs_remove(isremove);
                }
                adapter.notifyDataSetChanged();
                break;

            case R.id.ll_bankcard_add:
                JumpUtils.jumpBindBankCard(this);
                break;
        }
    }

    String banks_id = "";
    int delposition = 0;

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the foreground, including the first start, since
        // initData loads nothing.
        sendReq("Account.banks");
    }

    /**
     * 添加银行卡，添加成功
     * *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8192 is the result code that BindBanksCardActivity sets after Account.addBank succeeds.
        if (resultCode == 8192) {//添加银行卡，添加成功
            sendReq("Account.banks");
        }
    }

}
