/*
 * Shows a single goods item, either as a regular purchase or as a time-limited sale, and lets the
 * user buy it or add it to the cart. initView reads goods_id and type from the launching Intent;
 * initData then prepares the list and the WebView and requests Goods.detail or Goods.timeInfo
 * according to type. sendReq maps each request tag to parameters and posts it. Detail replies go
 * to bindValue, which fills prices, names, shipping, services, the countdown and the web page. Buy
 * or rush replies open OrderCommitDetailActivity, and cart replies bump the local badge count.
 * Clicks arrive through onClick, scroll offsets fade the top bar, and certain result codes rerun
 * initData.
 */
package com.draletro.cn.activity.goods;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.pcenter.PromoterCenterActivity;
import com.draletro.cn.activity.order.OrderCommitDetailActivity;
import com.draletro.cn.activity.shoppingcar.ShoppingCartActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.OrderDetail;
import com.draletro.cn.bean.ProGoodsDetail;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.BaseUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.DisSlideBottomScrollView;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.view.NoScrollWebView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 项目详情界面
 */
public class GoodsProjectDetailActivity extends BaseActivity implements DisSlideBottomScrollView.OnScrollListener {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_qg)
    LinearLayout rl_qg;
    @BindView(R.id.scroll_view)
    DisSlideBottomScrollView scroll_view;
    @BindView(R.id.iv_goods)
    ImageView iv_goods;
    @BindView(R.id.tv_sell_price)
    TextView tv_sell_price;
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;
    @BindView(R.id.tv_yq)
    TextView tv_yq;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_proname)
    TextView tv_proname;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    @BindView(R.id.txt_buy)
    TextView txt_buy;

    @BindView(R.id.tv_cartnum)
    TextView tv_cartnum;
    @BindView(R.id.tv_used)
    TextView tv_used;
    @BindView(R.id.txt_add_cart)
    TextView txt_add_cart;

    @ViewInject(R.id.recycler_service)
    NestedRecyclerView recycler_service;
    @ViewInject(R.id.recycler_view)
    NestedRecyclerView recycler_view;
    @ViewInject(R.id.webview)
    NoScrollWebView webView;

    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.tv_ts_s_e)
    TextView tv_ts_s_e;
    @BindView(R.id.tv_d)
    TextView tv_d;
    @BindView(R.id.tv_h)
    TextView tv_h;
    @BindView(R.id.tv_m)
    TextView tv_m;
    @BindView(R.id.tv_s)
    TextView tv_s;
    @BindView(R.id.tv_sub_name)
    TextView tv_sub_name;

    @BindView(R.id.v_load)
    View v_load;

    @BindView(R.id.ll_spread)
    LinearLayout ll_spread;
    @BindView(R.id.tv_spread)
    TextView tv_spread;

    @BindView(R.id.ll_move)
    LinearLayout ll_move;
    @BindView(R.id.tv_move_coset)
    TextView tv_move_coset;
    @BindView(R.id.tv_look_up)
    TextView tv_look_up;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Built once on the first initRecycleView call; later calls only notify it.
     */
    private BaseRecyclerAdapter<String> adapter;
    private BaseRecyclerAdapter<ProGoodsDetail.Service> serviceAdapter;

    /**
     * Refilled with exactly one "1" in initData, so the comment list shows one row, whose convert
     * writes nothing.
     */
    private List<String> StrList = new ArrayList<>();
    private String goods_id;
    /**
     * Scroll distance in pixels over which onScrollChanged fades the top bar from transparent to
     * opaque; set from 325dp in initView.
     */
    private int top_h = 0;
    /**
     * initView overwrites this from the Intent, and a missing "type" extra leaves it null. Any
     * value other than Constant.GOODS takes the time-limited path in initData and onClick, and
     * only Constant.LIMIT switches bindValue to the sale price and countdown.
     */
    private String type = Constant.GOODS;
    /**
     * The most recent parsed detail response. The ll_look click reads its limit_area.
     */
    private ReceivedData.ProGoodsDetailData proGoodsDetailData;
    /**
     * Set by bindValue when the shipping row is shown: true with a non-empty limit_area, false
     * otherwise. The ll_look click opens its popup only when this is true.
     */
    private boolean islook = false;
    /**
     * Replaced by the server's cart total on every bindValue and incremented locally after each
     * successful Cart.add.
     */
    int cartnum = 0;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        top_h = ABPixelUtil.dp2px(325.0F);
        scroll_view.setOnScrollListener(this);
        scroll_view.setImageView(iv_goods);//下滚回弹
        // getExtras() must be non-null here, so any caller must start this screen with extras
        // carrying goods_id and type.
        goods_id = this.getIntent().getExtras().getString("goods_id");
        type = this.getIntent().getExtras().getString("type");
    }

    @Override
    public void initData() {
        // Clearing first keeps StrList at one entry when initData runs again from
        // onActivityResult.
        StrList.clear();
        StrList.add("1");
        initRecycleView(StrList);
        initWebview();
        if (Constant.GOODS.equals(type)) {
            rl_qg.setVisibility(View.GONE);
            txt_buy.setText(getResources().getString(R.string.ljgm));
            // Regular goods hide the limited-sale row and label the buy button with R.string.ljgm;
            // every other type keeps the row for now and uses R.string.ljqg.
            sendReq("Goods.detail");
        } else {
            sendReq("Goods.timeInfo");
            txt_buy.setText(getResources().getString(R.string.ljqg));
        }
    }

    /**
     * Chooses request parameters by tag, all built from goods_id. Cart.add and Goods.buy share
     * UrlUtils.goodsbuy and differ only in the tag passed to initHeader and xutilsPost.
     */
    @Override
    public void sendReq(String tag) {
        Map map = null;
        if (tag.equals("Goods.timeInfo")) {
            map = UrlUtils.goodslimit(goods_id + "");
        } else if (tag.equals("Goods.detail")) {
            map = UrlUtils.goodsdetail(goods_id + "");
        } else if (tag.equals("Goods.rush")) {
            map = UrlUtils.goodsspush(goods_id + "");
        } else if (tag.equals("Goods.buy")) {
            map = UrlUtils.goodsbuy(goods_id + "");
        } else if (tag.equals("Cart.add")) {
            map = UrlUtils.goodsbuy(goods_id + "");
        }
        myHttpUtils.initHeader(tag, false);
        // Cart.add gets its own callback because its reply parses as cartAddData rather than a
        // detail or order payload.
        if (tag.equals("Cart.add")) {
            myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String reqTag, String result) {
                    Log.i("==result timeInfo==", result);
                    Gson gson = new Gson();
                    if (tag.equals("Cart.add")) {
                        ReceivedData.cartAddData cartAddData = gson.fromJson(result, ReceivedData.cartAddData.class);
                        if (StatusUtils.Success(cartAddData.status)) {
                            // The badge is advanced locally instead of refetched, and the next
                            // detail load replaces it with the server's cart total.
                            cartnum++;
                            tv_cartnum.setText(cartnum + "");
                            ToastUtil.show(mContext, getResources().getString(R.string.addshopcart));
                            // Shown explicitly because bindValue hides the badge when the count
                            // was zero.
                            tv_cartnum.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.show(mContext, cartAddData.error);
                        }
                    }
                }

                @Override
                public void onError(String reqTag, String errorMsg) {
                    Log.i("==errorMsg==", errorMsg);
                    ToastUtil.show(mContext, errorMsg);
                }
            }, false);
        } else {
            myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String reqTag, String result) {
                    Log.i("==result timeInfo==", result);
                    Gson gson = new Gson();
                    if (tag.equals("Goods.timeInfo") || tag.equals("Goods.detail")) {//详情
                        // The parsed reply is stored even when its status fails, and the ll_look
                        // click later reads limit_area from whatever reply arrived last.
                        proGoodsDetailData = gson.fromJson(result, ReceivedData.ProGoodsDetailData.class);
                        if (StatusUtils.Success(proGoodsDetailData.status)) {
                            // Goods.timeInfo replies also land here, so each countdown refresh
                            // rebinds the whole screen and starts a new djs.
                            bindValue(proGoodsDetailData.data);
                        } else {
                            ToastUtil.show(mContext, proGoodsDetailData.error);
                        }
                    } else if (tag.equals("Goods.buy") || tag.equals("Goods.rush")) {//购买或抢购
                        // A successful buy or rush reply carries the OrderDetail that is handed to
                        // OrderCommitDetailActivity.
                        ReceivedData.OrderDetailData orderDetailData = gson.fromJson(result, ReceivedData.OrderDetailData.class);
                        if (StatusUtils.Success(orderDetailData.status)) {
                            OrderDetail detail = orderDetailData.data;
                            if (1 == detail.order_type) {
                                UIHelper.startActivity(mContext, OrderCommitDetailActivity.class, detail);
                            } else {
                                UIHelper.startActivity(mContext, OrderCommitDetailActivity.class, detail);
                            }
                        } else {
                            ToastUtil.show(mContext, orderDetailData.error);
                        }
                    }
                }

                @Override
                public void onError(String reqTag, String errorMsg) {
                    Log.i("==errorMsg==", errorMsg);
                    ToastUtil.show(mContext, errorMsg);
                }
            }, false);
        }
    }

    /**
     * Fills every view from one detail payload. It runs after each successful Goods.detail or
     * Goods.timeInfo reply, so every line must tolerate being run again on an already filled
     * screen.
     */
    private void bindValue(ProGoodsDetail proGoodsDetail) {
        // Hides the loading overlay once real data has arrived.
        v_load.setVisibility(View.GONE);
        // Only a market_state of exactly "1" shows the promoter row; null or any other value hides
        // it.
        if ("1".equals(proGoodsDetail.market_state)) {
            ll_spread.setVisibility(View.VISIBLE);
            tv_spread.setText(Html.fromHtml(getResources().getString(R.string.tv_sspread)));
        } else {
            ll_spread.setVisibility(View.GONE);
        }
        cartnum = proGoodsDetail.getCart_tote();
        UIUtils.loadImg(mContext, proGoodsDetail.getImg(), iv_goods);
        tv_market_price.setText(proGoodsDetail.getMarket_price() + "");
        // setFlags replaces the paint's whole flag set with STRIKE_THRU_TEXT_FLAG alone, striking
        // through the market price.
        tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // tv_yq and tv_used both format the same getSale() value with different string resources.
        tv_yq.setText(String.format(getResources().getString(R.string.tv_ljyq), proGoodsDetail.getSale() + ""));
        tv_name.setText(proGoodsDetail.getGoods_name());
        tv_sub_name.setText(proGoodsDetail.getSub_name());
        tv_proname.setText(proGoodsDetail.getGoods_name());
        tv_comment_num.setText(String.format(getResources().getString(R.string.tv_sppj), proGoodsDetail.getComments() + ""));

        // A total of zero or less hides the badge, but its text is still set so it is current when
        // Cart.add later reveals it.
        if (cartnum <= 0) {
            tv_cartnum.setVisibility(View.GONE);
        } else {
            tv_cartnum.setVisibility(View.VISIBLE);
        }
        tv_cartnum.setText(cartnum + "");
        tv_used.setText(String.format(getResources().getString(R.string.tv_ys), proGoodsDetail.getSale() + ""));

        // The shipping row appears when move_cost is non-empty and not literally "0" or "0.00", or
        // when limit_area has entries. For example, "0.00" with two limit areas still shows the
        // row, with the text "运费: 0.00" and 查看, whereas "0.0" with no areas also shows it, with 无.
        if ((!TextUtils.isEmpty(proGoodsDetail.move_cost) && !"0".equals(proGoodsDetail.move_cost) && !"0.00".equals(proGoodsDetail.move_cost))
                || (proGoodsDetail.limit_area != null && proGoodsDetail.limit_area.size() > 0)) {
            ll_move.setVisibility(View.VISIBLE);
            tv_move_coset.setText("运费: " + proGoodsDetail.move_cost);
            if (proGoodsDetail.limit_area != null && proGoodsDetail.limit_area.size() > 0) {
                islook = true;
                tv_look_up.setText("查看");
                iv_back.setVisibility(View.VISIBLE);
            } else {
                islook = false;
                tv_look_up.setText("无");
                iv_back.setVisibility(View.GONE);
            }
        } else {
            ll_move.setVisibility(View.GONE);
        }


        List<ProGoodsDetail.Service> serviceList = proGoodsDetail.getServe_list();
        // A non-empty service list marks the item as a project: it gets the project title and the
        // service list, and otherwise it is titled as a shop item with the service and
        // limited-sale sections hidden.
        if (serviceList != null && serviceList.size() > 0) {//展示项目
            txtTitle.setText(getResources().getString(R.string.projectdetails));
            initServiewRecycleView(proGoodsDetail.getServe_list());
            // Weight 1 each, so the two buttons split the bar equally.
            txt_buy.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            txt_add_cart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        } else {
            txtTitle.setText(getResources().getString(R.string.shopdetails));
            txt_add_cart.setEnabled(true);
            txt_add_cart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            txt_buy.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            ll_service.setVisibility(View.GONE);
            rl_qg.setVisibility(View.GONE);
        }

        // Sale times are compared only with the server's service_time, never with the device
        // clock. With start 1000 and service 400 the sale has not begun, giving a 600 s countdown
        // with state 0. With start 100, end 900 and service 400 it is running, giving 500 s with
        // state 1. With end 300 it has ended: the row is hidden and the normal sell price is
        // shown.
        if (Constant.LIMIT.equals(type)) {
            tv_sell_price.setText(proGoodsDetail.getAct_price() + "");
            if (proGoodsDetail.start_time > proGoodsDetail.service_time) {
                tv_ts_s_e.setText(getResources().getString(R.string.jhdhy));
                djs(proGoodsDetail.start_time - proGoodsDetail.service_time, 0);
            } else if (proGoodsDetail.end_time > proGoodsDetail.service_time) {
                tv_ts_s_e.setText(getResources().getString(R.string.jhdjshy));
                djs(proGoodsDetail.end_time - proGoodsDetail.service_time, 1);
            } else {
                rl_qg.setVisibility(View.GONE);
                tv_sell_price.setText(proGoodsDetail.getSell_price() + "");
            }
        } else {
            tv_sell_price.setText(proGoodsDetail.getSell_price() + "");
        }

        // The detail page is loaded into the WebView configured by initWebview, and a later bind
        // reloads detail_url again.
        if (webView != null) {
            webView.loadUrl(proGoodsDetail.detail_url);
        }
    }

    /**
     * @param Time        s
     * @param state       0:未开始；1：已开始
     */
    private void djs(long Time, int state) {
        int day = (int) (Time / 3600) / 24;
        if (day > 0) {
            tv_d.setText(day + "天");
        } else {
            tv_d.setVisibility(View.GONE);
        }
        // BaseUtils receives the span in milliseconds (Time*1000) with a 1000 ms step. onFinish
        // closes this screen, and onRefresh re-requests Goods.timeInfo, whose reply runs bindValue
        // and djs again.
        BaseUtils.saleEnd(tv_d, tv_h, tv_m, tv_s, Time * 1000, 1000, state, new BaseUtils.CallBack() {
            @Override
            public void onFinish() {//销售结束
                finish();
            }

            @Override
            public void onRefresh() {
                sendReq("Goods.timeInfo");//全部更新
            }
        });
    }

    /**
     * Configures the detail WebView once. JavaScript and DOM storage are enabled, and app cache,
     * database storage and cached responses are all disabled, so each load of detail_url goes to
     * the network.
     */
    private void initWebview() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(false);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);//视图渲染的算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存的内容
        // Every navigation is reloaded inside this same WebView, and returning true keeps the
        // system from handing the link to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                errorResponse.getStatusCode();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels that load, so the page stays blank instead of
                // proceeding.
                handler.cancel();
            }
        });
    }

    /**
     * On the first call this sets a vertical layout, disables nested scrolling so the outer scroll
     * view scrolls the list, adds a divider in R.color.bg_line and attaches an adapter. Every
     * later call only calls notifyDataSetChanged, ignoring the list argument.
     */
    private void initRecycleView(List<String> list) {
        if (adapter == null) {
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.addItemDecoration(new RecyclerViewDivider(mContext,
                    LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.bg_line)));
            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<String>(mContext, list, R.layout.item_goodsdetail_comment) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {

                    }
                };
                recycler_view.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Like initRecycleView, the adapter receives a list only on the first call; later calls just
     * call notifyDataSetChanged without passing the new list.
     */
    private void initServiewRecycleView(List<ProGoodsDetail.Service> list) {
        if (list == null && list.size() <= 0) {
            return;
        }
        if (serviceAdapter == null) {
            recycler_service.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_service.setNestedScrollingEnabled(false);
            if (serviceAdapter == null) {
                serviceAdapter = new BaseRecyclerAdapter<ProGoodsDetail.Service>(mContext, list, R.layout.layout_psdetail_service) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, ProGoodsDetail.Service item, int position, boolean isScrolling) {
                        holder.setText(R.id.tv_service, item.service_name);
                        // Durations of 1000 or more are displayed as 999, so a time of 1500 shows
                        // "999" in the min format, while 45 shows "45".
                        if (item.time >= 1000) {
                            holder.setText(R.id.tv_m, String.format(getResources().getString(R.string.min), "999"));
                        } else {
                            holder.setText(R.id.tv_m, String.format(getResources().getString(R.string.min), item.time + ""));
                        }
                    }
                };
                recycler_service.setAdapter(serviceAdapter);
            } else {
                serviceAdapter.notifyDataSetChanged();
            }
        } else {
            serviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The ViewBinder routes all seven ids here, and the switch picks the action. Cart, promoter,
     * add-to-cart and buy actions run only when isLogin returns true.
     */
    @OnClick({R.id.txt_left, R.id.ll_look, R.id.ll_spread, R.id.txt_seller, R.id.fl_shopcart, R.id.txt_add_cart, R.id.txt_buy})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.ll_look:
                if (islook) {
                    // islook is true only after a bind that saw a non-empty limit_area, so
                    // proGoodsDetailData has been set by the time this runs.
                    PopUtils.ShowPopMoveShow(mContext, scroll_view, proGoodsDetailData.data.limit_area);
                }
                break;
            case R.id.ll_spread:
                if (UserData.getInstance().isLogin(mContext)) {
                    UIHelper.startActivity(mContext, PromoterCenterActivity.class);
                }
                break;
            case R.id.txt_seller:
                finish();
                break;
            case R.id.fl_shopcart:
                if (UserData.getInstance().isLogin(mContext)) {
                    it = new Intent(mContext, ShoppingCartActivity.class);
                    // The request code is 4096, but onActivityResult ignores it and looks only at
                    // the result code.
                    startActivityForResult(it, 4096);
                }
                break;
            case R.id.txt_add_cart:
                if (UserData.getInstance().isLogin(mContext)) {
                    sendReq("Cart.add");
                }
                break;
            case R.id.txt_buy:
                if (UserData.getInstance().isLogin(mContext)) {
                    // Which order request is sent follows the same type test as initData: GOODS
                    // sends Goods.buy, and anything else sends Goods.rush.
                    if (Constant.GOODS.equals(type)) {
                        sendReq("Goods.buy");
                    } else {
                        sendReq("Goods.rush");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on the result code, not the request code. A result of 8192 or 10002 from
        // any started activity reloads the whole screen.
        switch (resultCode) {
            case 8192:
                // initData refills the list and re-requests the detail, so the cart count, prices
                // and countdown are all reset from the server's reply.
                initData();
                break;
            case 10002:
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Alpha grows linearly with scroll offset. If top_h were 975, y 0 gives alpha 0 (transparent),
     * y 487 gives about 127.7, cast to 127 (half opaque), and y 2000 gives about 523, where the
     * second branch pins both colours to 255.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        float p = (float) (y) / (top_h);
        float alpha = p * 255;
        Log.e("==alpha==", alpha + "");
        if (alpha <= 255) {
            rl_top.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            txtTitle.setTextColor(Color.argb((int) alpha, 51, 51, 63));
        } else if (alpha > 255) {
            rl_top.setBackgroundColor(Color.argb(255, 255, 255, 255));
            txtTitle.setTextColor(Color.argb(255, 51, 51, 63));
        } else {
            rl_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
            txtTitle.setTextColor(Color.argb(0, 255, 255, 255));

        }
    }
}
