/*
 * Shows one salesman's profile and a paged list of the income records tied to that salesman. The
 * Salesman passed as the "data" extra fills the header in bindView and supplies the seller and
 * user ids for every "Market.salesmanIncome" request. Pull-to-refresh restarts at page 1, and
 * load-more continues from the current page. Each successful reply is parsed into
 * marketSalesmanIncomeData and passed through message 123456789 to handleMessage, which hands its
 * list to SetAdapter to merge into list and refresh the adapter.
 */
package com.draletro.cn.activity.worktable.spread;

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
import com.draletro.cn.bean.market.Salesman;
import com.draletro.cn.bean.market.SalesmanIncome;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.ChangeTextViewSpace;
import com.draletro.cn.view.CircleImgView;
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

public class PromoterDetailsActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.ll_has)
    LinearLayout ll_has;
    @BindView(R.id.rv_sv)
    RecyclerScrollView rv_sv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_head)
    CircleImgView iv_head;
    @BindView(R.id.tv_nikename)
    TextView tv_nikename;
    @BindView(R.id.tv_phone)
    ChangeTextViewSpace tv_phone;
    @BindView(R.id.tv_time)
    ChangeTextViewSpace tv_time;

    private BaseRecyclerAdapter<SalesmanIncome> adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * The adapter renders this same list, so the clear and append in SetAdapter decide what the
     * screen shows.
     */
    private List<SalesmanIncome> list = new ArrayList<>();
    Salesman salesman;
    private ReceivedData.MarketSalesmanIncomeData marketSalesmanIncomeData;
    /**
     * Page number sent with the next request. Refresh sets it to 1, load-more moves 1 to 2, and
     * SetAdapter raises it after appending a later page.
     */
    int page = 1;
    int limit = 10;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promoter_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.streaddetail));
        initRefreah();
        initRecycleView();
    }

    @Override
    public void initData() {

        Bundle bundle = getIntent().getExtras();
        // The code below depends on this extra: when it is missing, bindView leaves the header
        // empty and sendReq does nothing.
        salesman = (Salesman) bundle.getSerializable("data");
        bindView();
        rv_sv.scrollTo(0, 0);
        rv_sv.scrollBy(0, 0);
        sendReq("Market.salesmanIncome");
    }
    private void bindView() {
        rv_sv.scrollTo(0, 0);
        rv_sv.scrollBy(0, 0);
        if(salesman==null){
            return;
        }
        UIUtils.loadImgHead(mContext, salesman.head_ico, iv_head, true);
        tv_nikename.setText(salesman.nickname);
        tv_phone.setText(String.format(getResources().getString(R.string.spread_phone),salesman.mobile));
        tv_phone.setSpacing(1f);
        tv_time.setText(String.format(getResources().getString(R.string.spread_addtime),salesman.add_time));
        tv_time.setSpacing(1f);
    }


    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1,getResources().getColor(R.color.background)));
    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableAutoLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                sendReq("Market.salesmanIncome");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After the first page, SetAdapter has already advanced page, so load-more reuses
                // its value. The first load-more asks for page 2, the next one for page 3.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Market.salesmanIncome");
            }
        });
    }


    @Override
    public void sendReq(final String tag) {
        // Without a salesman there are no ids to send, so the method returns before any request is
        // made.
        if(salesman==null){
            return;
        }
        Map<String, String> parmas = null;
        if (tag.equals("Market.salesmanIncome")) {
            parmas = UrlUtils.salesmanIncome(salesman.seller_id,salesman.getUser_id(),page+"");
        }
        myHttpUtils.initHeader(tag,false);
        myHttpUtils.xutilsPost(tag, parmas, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                // Both spinners are stopped on every reply, whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                marketSalesmanIncomeData = gson.fromJson(result,ReceivedData.MarketSalesmanIncomeData.class);
                // Success here means an exact "success" status string.
                if (marketSalesmanIncomeData.status.equals("success")) {
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, marketSalesmanIncomeData.error);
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
    public boolean handleMessage(Message msg) {
        if (msg.what == 123456789) {
            SetAdapter(marketSalesmanIncomeData.data);
        }
        return true;
    }

    private void SetAdapter(List<SalesmanIncome> data) {
        // The empty-state view ll_has appears only when the first page comes back empty. An empty
        // later page hides it and keeps the rows already loaded.
        if(page==1&&(data==null||data.size()==0)){
            ll_has.setVisibility(View.VISIBLE);
        }else{
            ll_has.setVisibility(View.GONE);
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        // Page 1 replaces the contents and later pages append, so a refresh drops every page
        // loaded earlier.
        if (page == 1) {
            list.clear();
        }
        list.addAll(data);
        // The first call builds the adapter over list, and later calls only notify it.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<SalesmanIncome>(mContext, list, R.layout.item_promoter_detail) {
                @Override
                public void convert(BaseRecyclerHolder holder, SalesmanIncome item, int position, boolean isScrolling) {
                    TextView tv_jt =(TextView) holder.getView(R.id.tv_jt);
                    // relate_type "1" uses the tv_zt format and any other value uses tv_jt. The
                    // ratio gets a percent sign, so 5 becomes "5%", and the result is parsed as
                    // HTML.
                    if("1".equals(item.relate_type)){
                        tv_jt.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_zt),item.income_ratio+"%")));
                    }else{
                        tv_jt.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_jt),item.income_ratio+"%")));
                    }
                    holder.setText(R.id.tv_goods_amount,""+item.goods_amount);
                    holder.setText(R.id.tv_time,""+item.add_time);
                    holder.setText(R.id.tv_income_amount,item.income_amount+"元");
                }
            };
            recyclerView.setAdapter(adapter);
        } else if (page > 1) {
            page++;
            adapter.notifyItemRangeInserted(list.size() - data.size(), data.size());
        } else {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick({R.id.txt_left, R.id.txt_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            // Both header buttons close the screen.
            case R.id.txt_right:
                finish();
                break;
        }
    }

}
