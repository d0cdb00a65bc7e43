/*
 * Shows the seller's member list with pull-to-refresh, paged load-more and a filter popup.
 * initData, refresh and load-more all go through getMemberList, which sends the list request and
 * the filter-conditions request. sendReq builds the parameters by tag using the shared page
 * counter and filter string, and its callback routes results by the same tag: list results go to
 * setUI and conditions are stored in ffc. setUI uses page to decide between replacing and
 * appending rows. Tapping the right title view opens the filter popup once conditions exist, and
 * picking a filter reloads from page 1.
 */
package com.draletro.cn.activity.worktable.vip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.activity.shoppingcar.bean.ShopBean;
import com.draletro.cn.bean.SortModel;
import com.draletro.cn.bean.VipBean;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.dialog.FilterDialog;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class VipManageActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.ao_choose_shop_lt)
    LinearLayout chooseShopLt;
    @BindView(R.id.choose_shop_tv)
    TextView shopTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;

    /**
     * Holds only the most recently received page; accumulated rows live in the adapter.
     */
    List<VipBean> list;
    private FullyLinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<VipBean> adapter;
    /**
     * One-based page number sent with every list request; refresh, load-more, the filter callback
     * and setUI all read or change it.
     */
    private int page = 1;
    List<ShopBean> shopList;
    boolean isShowProgress = true;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws when content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.shop_activity_vip_manage);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("会员管理");

        // This is an icon-font glyph drawn with the typeface set below; setUI makes the view
        // visible once a non-empty page arrives.
        txtRight.setText("\ue615");
        txtRight.setTextSize(17);
        txtRight.setTypeface(StringUtils.getFont(mContext));

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadmore(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes setUI clear the adapter instead of appending to stale rows.
                page = 1;
                getMemberList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page counter still reads 1 after the first load, so the first load-more asks
                // for page 2. setUI then moves page on, or keeps it when that page comes back
                // empty.
                if (page == 1) {
                    page = 2;
                }
                getMemberList();
            }
        });

        mLayoutManager = new FullyLinearLayoutManager(mContext, FullyLinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);//保持固定的大小，这样会提高RecyclerView的性能
        // Adds a 10dp gap between rows in the background colour.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(mContext, 10), getResources().getColor(R.color.background)));

        // convert fills one row from a VipBean, and also wires the call and chat buttons for that
        // row.
        adapter = new BaseRecyclerAdapter<VipBean>(mContext, R.layout.shop_item_vip_manage) {
            @SuppressLint("StringFormatMatches")
            @Override
            public void convert(BaseRecyclerHolder holder, final VipBean bean, final int position, boolean isScrolling) {
                CircleImgView imageView = holder.getView(R.id.vm_icon);
                UIUtils.loadImgHead(VipManageActivity.this.mContext, bean.getHead_ico(), imageView,true);

                holder.setText(R.id.vm_name, bean.nickname);

                String sex = bean.getSex();
                ImageView iv = holder.getView(R.id.vm_sex_iv);
                // "1" and "2" select the two sex icons; any other value hides the icon.
                if (sex.equals("1")) {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.mipmap.nanbiao);
                } else if (sex.equals("2")) {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.mipmap.nvbiaoji);
                } else {
                    iv.setVisibility(View.GONE);
                }

                holder.setText(R.id.vm_phone, bean.getMobile());

                // The card count is hidden when it is "0" or empty; for example, "3" shows as
                // "3张会员卡".
                if ("0".equals(bean.card_num) || TextUtils.isEmpty(bean.card_num)) {
                    holder.getView(R.id.vm_card_name).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.vm_card_name).setVisibility(View.VISIBLE);
                    holder.setText(R.id.vm_card_name, bean.card_num + "张会员卡");
                }

                // "00-00" is treated as no birthday, so the label is hidden rather than shown as a
                // date.
                if ("00-00".equals(bean.getBirthday())) {
                    holder.getView(R.id.tv_birthday).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_birthday).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_birthday, "生日" + bean.getBirthday());
                }
                TextView tvYue = holder.getView(R.id.vm_member_end);
                // The balance is turned into a string, put into the tv_yue format, and the result
                // is rendered as HTML.
                tvYue.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_yue), bean.balance + "")));

                holder.getView(R.id.ll_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.jumpCall(VipManageActivity.this,bean.getMobile());
                    }
                });
                holder.getView(R.id.ll_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the user id, head icon and nickname are passed to the next screen
                        // through a SortModel.
                        SortModel model = new SortModel();
                        model.setId(bean.getUser_id());
                        model.setBack1(bean.getHead_ico());
                        model.setName(bean.nickname);
                        JumpUtils.jump(VipManageActivity.this, model);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The position indexes the adapter's current contents, which include all pages
                // loaded so far.
                VipBean bean = adapter.getList().get(position);
                UIHelper.startActivity(mContext, VipDetailsActivity.class, bean);
            }
        });
    }

    @Override
    public void initData() {
        // The first load runs with page 1 and an empty filter.
        getMemberList();
    }

    @Override
    public void sendReq(final String tag) {
        // For a tag that matches neither branch, map stays null.
        Map<String, String> map = null;
        if (tag.equals("Seller.getSellerCustomerList")) {

            // Sends the current page and the last chosen filter string.
            map = UrlUtils.getSellerCustomerList(UserData.getInstance().getSellerid(),page+"",fileter);

        } else if(tag.equals("Seller.memberFilterCondition")){

            map = UrlUtils.getPayment();

        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);

                Gson gson = new Gson();

                if (tag.equals("Seller.getSellerCustomerList")) {
                    // Both spinners are stopped whichever gesture started the request, since the
                    // callback cannot tell refresh from load-more.
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                    ReceivedData.VipData data = gson.fromJson(result, ReceivedData.VipData.class);
                    if (StatusUtils.Success(data.status)) {
                        // Success overwrites the field with this page; setUI then merges it into
                        // the adapter.
                        list = data.data.list;
                        setUI(list);
                    } else {
                        ToastUtil.show(mContext, data.status);
                    }
                } else if (tag.equals("Seller.memberFilterCondition")) {
                    // Conditions are stored even when the status is a failure; the popup only
                    // checks that ffc is non-null.
                    ffc = gson.fromJson(result, ReceivedData.MemberFilterConditionData.class);
                    if (!StatusUtils.Success(ffc.status)) {
                        ToastUtil.show(mContext, ffc.status);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                // Errors from either request stop the spinners, and page is left unchanged, so a
                // retry asks for the same page.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    /**
     * Paging rule: page 1 replaces the adapter contents and later pages append. For a load-more, a
     * non-empty page advances page by one and an empty page keeps it, so the next load-more asks
     * for the same page. Example: page 2 with 10 rows sets page to 3.
     */
    private void setUI(List<VipBean> list) {
        // The empty-state view appears only when page 1 is empty; an empty later page leaves it as
        // it was.
        if (list != null && list.size() > 0) {
            llHas.setVisibility(View.GONE);
            txtRight.setVisibility(View.VISIBLE);
        } else if (page == 1) {
            llHas.setVisibility(View.VISIBLE);
        }
        if (page == 1) {
            adapter.clear();
        }
        adapter.addList(list);
        // A page-1 result never advances page. For example, after a refresh the first load-more
        // asks for 2, and a non-empty reply moves page to 3.
        if (page > 1) {
            if (list == null || list.size() == 0) {
                ToastUtil.show(mContext, "暂无更多数据");
            } else {
                page++;
            }
        }
    }

    private void getMemberList() {
        // The two requests are independent, and their responses may arrive in either order.
        sendReq("Seller.getSellerCustomerList");
        sendReq("Seller.memberFilterCondition");
    }

    @Override
    @OnClick({R.id.txt_left, R.id.ao_choose_shop_lt, R.id.txt_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // The filter popup opens only after a filter-conditions response has been stored.
                if (ffc != null) {
                    PopUtils.ShowPopFilter(mContext, ll_show, ffc, new PopUtils.PopFilterCallback() {
                        @Override
                        public void filter(String fileter) {
                            // Storing the filter makes every later refresh and load-more send it
                            // as well.
                            VipManageActivity.this.fileter = fileter;
                            // 筛选后从第一页重新加载
                            page = 1;
                            sendReq("Seller.getSellerCustomerList");
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
    /**
     * Filter conditions from the most recent response; null until the first one arrives.
     */
    ReceivedData.MemberFilterConditionData ffc;
    FilterDialog dialog;
    /**
     * The filter string chosen in the popup, sent with each list request; empty until a filter is
     * picked.
     */
    String fileter="";
}
