/*
 * Shows the promoter's income entries as a paged, pull-to-refresh list. initView sets up the
 * header, the empty-state text, the refresh layout and the RecyclerView. initData and both refresh
 * gestures call sendReq, which posts Market.myIncome with years and page and parses the reply into
 * marketSalesmanIncomeData. On success a message goes to mHandler, and handleMessage passes the
 * parsed data to SetAdapter, which replaces or appends rows, toggles the empty view and advances
 * page. The shared page field ties these together: refresh resets it to 1, load-more lifts 1 to 2,
 * and SetAdapter moves it on after each appended page.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.market.SalesmanIncome;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.ChangeTextViewSpace;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
* * =================================================================
* * Description:
* *    推广员收入明细
* *=================================================================
 */

public class PromoterIncomeDetailsActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_show_no)
    ImageView iv_show_no;
    @BindView(R.id.tv_show_no)
    TextView tv_show_no;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.fl_show)
    FrameLayout fl_show;

    private LinearLayoutManager mLayoutManager;

    /**
     * Created on the first successful reply and reused afterwards. It renders list directly, so
     * the rows follow changes to that list once the adapter is notified.
     */
    private BaseRecyclerAdapter<SalesmanIncome> adapter;
    /**
     * All rows loaded so far. Page 1 replaces its contents and later pages append to it.
     */
    private List<SalesmanIncome> list = new ArrayList<>();
    /**
     * The last parsed reply, kept so that handleMessage can read it after sendReq's callback has
     * returned.
     */
    private ReceivedData.MarketSalesmanIncomeData marketSalesmanIncomeData;
    /**
     * Set by the time picker opened from ll_img, and sent with each later income request.
     */
    private String years = "";

    /**
     * The page number sent with the next request. It starts at 1; SetAdapter shows how it moves
     * on.
     */
    int page = 1;
    int limit = 10;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_rv);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.streadincome));
        // ll_img opens the time picker in onClick, so it is made visible here.
        ll_img.setVisibility(View.VISIBLE);
        iv_show_no.setImageResource(R.mipmap.img_no_order);
        tv_show_no.setText("暂无记录 喝口茶休息一下吧~");

        initRefreah();
        initRecycleView();
    }

    @Override
    public void initData() {
        sendReq("Market.myIncome");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableAutoLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                sendReq("Market.myIncome");
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Trace: after the first page, page is still 1, so the first load-more asks for
                // page 2, and SetAdapter then sets it to 3 for the next load-more. A failed
                // request leaves page unchanged, so the next load-more asks for the same page
                // again.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Market.myIncome");
            }
        });
    }

    @Override
    public void sendReq(String apiName) {
        // Only Market.myIncome builds a parameter map; any other api name posts with map still
        // null.
        Map map = null;
        if (apiName.equals("Market.myIncome")) {
            map = UrlUtils.myIncome(years, page + "");
        }
        myHttpUtils.initHeader(apiName, false);
        myHttpUtils.xutilsPost(apiName, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String apiName, String result) {
                // Both spinners are stopped before parsing, so neither keeps running when the
                // reply reports a failure.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                marketSalesmanIncomeData = gson.fromJson(result, ReceivedData.MarketSalesmanIncomeData.class);
                // A reply whose status is not success only shows its error text; list and page
                // stay as they were.
                if (marketSalesmanIncomeData.status.equals("success")) {
                    // The list is updated through the handler rather than inside this callback.
                    // The what code set here must equal the one handleMessage checks.
                    android.os.Message message = new android.os.Message();
                    message.what = 123456789;
                    mHandler.sendMessage(message);
                } else {
                    ToastUtil.show(mContext, marketSalesmanIncomeData.error);
                }
            }

            @Override
            public void onError(String apiName, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // Only the code posted by sendReq is acted on, but every message is reported as consumed
        // by returning true.
        if (msg.what == 123456789) {
            SetAdapter(marketSalesmanIncomeData.data);
        }
        return true;
    }

    /**
     * Merges one page of results into list and updates the RecyclerView. The page counter decides
     * whether the rows replace the list (page 1) or are appended and announced as inserted (later
     * pages).
     */
    private void SetAdapter(List<SalesmanIncome> incomes) {
        // The empty view shows only when the first page comes back empty; an empty later page
        // keeps the loaded rows visible.
        if (page == 1 && (incomes == null || incomes.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
        } else {
            llHas.setVisibility(View.GONE);
        }
        // A null page is treated as empty, so that addAll and the inserted-range arithmetic below
        // still work.
        if (incomes == null) {
            incomes = new ArrayList<>();
        }

        if (page == 1) {
            list.clear();
        }
        list.addAll(incomes);

        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<SalesmanIncome>(mContext, list, R.layout.item_promoter_income) {
                @Override
                public void convert(BaseRecyclerHolder holder, SalesmanIncome item,
                                    final int position, boolean isScrolling) {
                    TextView tvJt = holder.getView(R.id.tv_jt);
                    TextView tvStatus = holder.getView(R.id.tv_status);
                    ChangeTextViewSpace tvPhone = holder.getView(R.id.tv_phone);
                    // The status view's original colours are cached in its tag on first bind. The
                    // refunded branch overwrites them with text_99, so a row recycled from a
                    // refunded entry gets its colours back from this tag.
                    if (tvStatus.getTag(R.id.tv_status) == null) {
                        tvStatus.setTag(R.id.tv_status, tvStatus.getTextColors());
                    }
                    ColorStateList statusColors = (ColorStateList) tvStatus.getTag(R.id.tv_status);

                    if ("2".equals(item.income_state)) {//收益状态 1待结算 2已完成 其他已退款
                        tvStatus.setSelected(true);
                        tvStatus.setTextColor(statusColors);
                        tvStatus.setText("已完成");
                    } else if ("1".equals(item.income_state)) {
                        tvStatus.setSelected(false);
                        tvStatus.setTextColor(statusColors);
                        tvStatus.setText("待结算");
                    } else { //已退款
                        tvStatus.setSelected(false);
                        tvStatus.setTextColor(getResources().getColor(R.color.text_99));
                        tvStatus.setText("已退款");
                    }

                    // income_ratio gets a percent sign and is put into the tv_zt or tv_jt string,
                    // so a ratio of 5 becomes "5%". Html.fromHtml renders any HTML tags those
                    // strings contain.
                    if ("1".equals(item.relate_type)) { //收益关系 1 直接，其他间接
                        tvJt.setText(Html.fromHtml(String.format(getResources().getString(
                                R.string.tv_zt), item.income_ratio + "%")));
                    } else {
                        tvJt.setText(Html.fromHtml(String.format(getResources().getString(
                                R.string.tv_jt), item.income_ratio + "%")));
                    }

                    // Goods amount and time are shown as the raw reply values; only income_amount
                    // gets the 元 suffix.
                    holder.setText(R.id.tv_money, "" + item.goods_amount);
                    holder.setText(R.id.tv_time, "" + item.add_time);
                    holder.setText(R.id.tv_income_amount, item.income_amount + "元");
                    holder.setText(R.id.tv_nikename, item.nickname);
                    // The masked mobile of the buyer the income came from.
                    tvPhone.setText(StringUtils.showMobilePromoter(item.mobile));
                    tvPhone.setSpacing(1.0f);
                }
            };
            recyclerView.setAdapter(adapter);
            // Even when the adapter is first built on a page above 1, page still advances, so the
            // next load-more asks for the following page.
            if (page > 1) {
                page++;
            }
        } else {
            // Example: with 10 rows shown and 10 more arriving on page 2, list holds 20. Rows 10
            // to 19 are announced as inserted and page moves from 2 to 3.
            if (page > 1) {
                page++;
                adapter.notifyItemRangeInserted(list.size() - incomes.size(), incomes.size());  //局部刷新
            } else {
                // On page 1 the list was cleared and refilled, so the whole data set is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick({R.id.txt_left, R.id.ll_img})
    @Override
    public void onClick(View v) {
        // txt_left closes the screen. ll_img only stores the picked time in years, so the choice
        // takes effect with the next request that runs.
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.ll_img:
                PopUtils.showTimeSel(mContext, new PopUtils.PopLtSelCallback() {
                    @Override
                    public void onStr(String str) {
                        Log.e("==time==", "" + str);
                        years = str;
                    }
                });
                break;
        }
    }
}
