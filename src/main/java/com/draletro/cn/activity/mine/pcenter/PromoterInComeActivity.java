/*
 * Lists a promoter's income records. It reads a Center from the launching intent to show the total
 * in tv_money, then POSTs Market.myIncome with the current page and years values. A success reply
 * is stored and a message is posted whose code handleMessage turns into a SetAdapter call.
 * SetAdapter either shows the empty view or fills a shared list and attaches a fresh adapter that
 * renders each record's state, referral type, amounts and contact. Pull-to-refresh resets page to
 * 1 and repeats the request, while taps on the right header and cash-out views open the details
 * and balance screens.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.market.Center;
import com.draletro.cn.bean.market.SalesmanIncome;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.ChangeTextViewSpace;
import com.draletro.cn.view.RecyclerScrollView;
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
 *  @Description 推广收益
 */

public class PromoterInComeActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.rv_sv)
    RecyclerScrollView rv_sv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseRecyclerAdapter<SalesmanIncome> adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shared by every adapter built in SetAdapter; page 1 replaces its contents and later pages
     * append.
     */
    private List<SalesmanIncome> list = new ArrayList<>();
    private ReceivedData.MarketSalesmanIncomeData marketSalesmanIncomeData;
    /**
     * Taken from the "data" extra in initView. When it is null, tv_money keeps its layout text and
     * cash-out does nothing.
     */
    private Center center;

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_clz_money)
    TextView tv_clz_money;
    @BindView(R.id.ll_has)
    LinearLayout ll_has;

    /**
     * page starts at 1 and is sent as a string; refresh sets it back to 1.
     */
    int page = 1, limit = 10;
    /**
     * Sent as the years parameter unchanged; nothing in this class assigns it.
     */
    String years = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promoter_income);
    }

    @Override
    public void initView() {
        // getExtras() must be non-null, so the activity has to be started with extras, and the
        // cast expects a Center under "data".
        center = (Center) getIntent().getExtras().getSerializable("data");
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.streadincome));
        // The glyph is drawn in the typeface set from StringUtils.getFont two lines below.
        txtRight.setText("\ue67d");
        txtRight.setTextSize(17);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));

        initRefreah();
        initRecycleView();
    }

    @Override
    public void initData() {
        bindView();
        rv_sv.scrollTo(0, 0);
        rv_sv.scrollBy(0, 0);
    }

    private void bindView() {
        rv_sv.scrollTo(0, 0);
        rv_sv.scrollBy(0, 0);
        if (center != null) {
            // Adding "" turns the money value into text, whatever its type.
            tv_money.setText(center.money + "");
        }
        sendReq("Market.myIncome");
    }


    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2,
                getResources().getColor(R.color.background)));
    }

    private void initRefreah() {
        // Only pull-to-refresh is on; load-more and auto load-more start disabled.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page, so SetAdapter replaces the list rather
                // than appending.
                page = 1;
                sendReq("Market.myIncome");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (page == 1)
                    page = 2;
                sendReq("Market.myIncome");
            }
        });
    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> params = null;
        if (tag.equals("Market.myIncome")) {

            // With page 1 the page argument is "1"; years is passed as held in the field.
            params = UrlUtils.myIncome(years, page + "");
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            // The callback's tag parameter shadows sendReq's tag, and this branch checks neither.
            @Override
            public void onSuccess(String tag, String result) {
                // Both indicators are stopped on every reply, whichever action started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                marketSalesmanIncomeData = gson.fromJson(result, ReceivedData.MarketSalesmanIncomeData.class);
                // Only the exact status "success" reaches SetAdapter; other statuses show the
                // error text and leave the list as it is.
                if (marketSalesmanIncomeData.status.equals("success")) {
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, marketSalesmanIncomeData.error);
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            // SetAdapter uses the current page to decide between replacing and appending.
            SetAdapter(marketSalesmanIncomeData.data);
        }
        return true;
    }


    private void SetAdapter(List<SalesmanIncome> incomes) {
        // An empty first page shows ll_has and clears the current rows.
        if (page == 1 && (incomes == null || incomes.size() == 0)) {
            ll_has.setVisibility(View.VISIBLE);
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // Reached with records or with a later page, so the empty view is hidden.
        ll_has.setVisibility(View.GONE);

        if (page == 1) {
            list.clear();
        }
        list.addAll(incomes);
        // A new adapter is built over the same list on each reply and replaces the old one in the
        // RecyclerView.
        adapter = new BaseRecyclerAdapter<SalesmanIncome>(mContext, list, R.layout.item_promoter_income) {
            @Override
            public void convert(BaseRecyclerHolder holder, final SalesmanIncome salesmanIncome, int position, boolean isScrolling) {
                TextView tv_jt = (TextView) holder.getView(R.id.tv_jt);
                TextView tv_status = (TextView) holder.getView(R.id.tv_status);
                ChangeTextViewSpace tv_phone = (ChangeTextViewSpace)holder.getView(R.id.tv_phone);
                // The first bind of each row view saves its original text colors under the
                // tv_status key. Recycled rows can then get them back after the refunded case has
                // painted them text_99.
                if (tv_status.getTag(R.id.tv_status) == null) {
                    tv_status.setTag(R.id.tv_status, tv_status.getTextColors());
                }

                // income_state "2" marks the label selected as completed, and "1" shows it
                // unselected as pending. Any other value, null included, shows refunded in
                // text_99.
                if ("2".equals(salesmanIncome.income_state)) {
                    tv_status.setSelected(true);
                    tv_status.setTextColor((ColorStateList) tv_status.getTag(R.id.tv_status));
                    tv_status.setText("已完成");
                }else if ("1".equals(salesmanIncome.income_state)){
                    tv_status.setSelected(false);
                    tv_status.setTextColor((ColorStateList) tv_status.getTag(R.id.tv_status));
                    tv_status.setText("待结算");
                } else {
                    tv_status.setSelected(false);
                    tv_status.setTextColor(getResources().getColor(R.color.text_99));
                    tv_status.setText("已退款");
                }

                // relate_type "1" uses the tv_zt format and anything else uses tv_jt. For example,
                // an income_ratio of 5 gives "5%" in the format before Html.fromHtml renders its
                // markup.
                if ("1".equals(salesmanIncome.relate_type)) {
                    tv_jt.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_zt), salesmanIncome.income_ratio + "%")));
                } else {
                    tv_jt.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_jt), salesmanIncome.income_ratio + "%")));
                }
                holder.setText(R.id.tv_money, salesmanIncome.goods_amount + "");
                holder.setText(R.id.tv_time, salesmanIncome.add_time + "");
                // The amount is shown with the 元 unit appended.
                holder.setText(R.id.tv_income_amount, salesmanIncome.income_amount + "元");
                holder.setText(R.id.tv_nikename, salesmanIncome.nickname);
                // The masked mobile of the buyer the income came from.
                tv_phone.setText(StringUtils.showMobilePromoter(salesmanIncome.mobile));
                tv_phone.setSpacing(1);
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_cash_out})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cash_out:
                // Cash-out opens the balance screen only when a Center arrived with the intent,
                // and passes it on.
                if (center != null){
                    UIHelper.startActivity(mContext, AccountBalancesActivity.class, center);
                }
                break;

            case R.id.txt_left:
                finish();
                break;

            case R.id.txt_right:
                // The details screen is started without extra data.
                UIHelper.startActivity(mContext, PromoterIncomeDetailsActivity.class);
                break;
        }
    }
}
