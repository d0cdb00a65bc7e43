/*
 * Shows the detail screen for one goods item or one project. The launching intent supplies the
 * display type, the goods bean and a seller id. initView relabels the layout for shop goods (type
 * "0") or for projects, and initData prepares the WebView and reads the goods id. Each onResume
 * with a non-empty seller id posts the Seller.goodsInfo request, and a successful reply fills the
 * service list, the category list, the text fields, the detail web page and a blurred header
 * image. The right title button opens an editor with the loaded data, and coming back from it runs
 * onResume again, which reloads the details.
 */
package com.draletro.cn.activity.worktable.project;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ProGoodsDetail;
import com.draletro.cn.bean.mGoods;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.FastBlurUtil;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StoreUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：商品详情 type=1 项目和产品  type=0 店铺和商品
 */

public class ProjectGoodsDetailActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.tv_pro_name)
    TextView tv_pro_name;
    @ViewInject(R.id.tv_pro_jj)
    TextView tv_pro_jj;
    @ViewInject(R.id.tv_price)
    TextView tv_price;
    @ViewInject(R.id.tv_price_market)
    TextView tv_price_market;
    @ViewInject(R.id.et_goods_kc)//库存
    TextView et_goods_kc;
    @ViewInject(R.id.image)
    CircleImgView image;
    @ViewInject(R.id.iv_gs)
    ImageView iv_gs;
    @ViewInject(R.id.webview)
    WebView webView;
    @ViewInject(R.id.tv_mc)//名称 对应商品或项目
    TextView tv_mc;
    @ViewInject(R.id.tv_ms)//描述 对应商品或项目
    TextView tv_ms;
    @ViewInject(R.id.tv_xm)//名称 对应全称或项目名称
    TextView tv_xm;
    @ViewInject(R.id.tv_info)//项目或商品详情
    TextView tv_info;
    @ViewInject(R.id.nrv_service)//服务标签
    NestedRecyclerView nrv_service;
    @ViewInject(R.id.nrv_type)//分类标签
    NestedRecyclerView nrv_type;
    @ViewInject(R.id.rl_service)//服务层
    RelativeLayout rl_service;
    @ViewInject(R.id.rl_kc)//库存
    RelativeLayout rl_kc;
    @ViewInject(R.id.ll_logis)
    LinearLayout ll_logis;
    @ViewInject(R.id.tv_logisname)
    TextView tv_logisname;

    private BaseRecyclerAdapter<ProGoodsDetail.Service> serviceAdapter;
    /**
     * Backing list owned by serviceAdapter; bindValueService clears and refills this same object,
     * so the adapter sees the new rows without being recreated.
     */
    private List<ProGoodsDetail.Service> serviceList = new ArrayList<>();
    private BaseRecyclerAdapter<String> adapter;
    private String pro_id = "";//项目id
    private String seller_id;//单位id
    /**
     * Holds the last parsed response and stays null until the first reply arrives, which is why
     * the edit button checks it first; bindValueService also reads move_name from it.
     */
    private ReceivedData.ProGoodsDetailData proGoodsDetailData;
    private boolean isHtml = false;
    /**
     * Backing list for the category adapter; each successful reply leaves exactly one category
     * name in it.
     */
    private List<String> StrList = new ArrayList<>();
    private mGoods goodsBean;
    /**
     * Overwritten in initView from the intent's type extra: only "0" selects the shop layout, and
     * any other value, including a missing extra read as "", selects the project layout.
     */
    private String mType = "0";//0 商品和店铺 1 项目和企业

    /**
     * Sent as data1 so the editor opens in edit mode rather than add mode.
     */
    public static final int ToEdit = 1;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_pm_project_details);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setText("\uE68B");
        txtRight.setTextSize(17);
        // getExtras() must be non-null here, so the launching intent has to carry at least one
        // extra.
        mType = getIntent().getExtras().getString("type", "");
        if ("0".equals(mType)) {
            txtTitle.setText(getResources().getString(R.string.shopdetails));
            tv_mc.setText(getResources().getString(R.string.shopname));
            tv_ms.setText(getResources().getString(R.string.shopdes));
            tv_xm.setText(getResources().getString(R.string.shopname));
            tv_info.setText(getResources().getString(R.string.shopdetails));
            rl_kc.setVisibility(View.VISIBLE);
            rl_service.setVisibility(View.GONE);
            ll_logis.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setText(getResources().getString(R.string.projectdetails));
            tv_mc.setText(getResources().getString(R.string.proname));
            tv_ms.setText(getResources().getString(R.string.prodes));
            tv_xm.setText(getResources().getString(R.string.pro));
            tv_info.setText(getResources().getString(R.string.projectdetails));
            rl_kc.setVisibility(View.GONE);
            rl_service.setVisibility(View.VISIBLE);
            ll_logis.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {

        initWebview();
        // The mGoods extra is required, because a missing bean fails on getGoods_id below. The id
        // is turned into text by concatenation, e.g. 42 becomes "42", for the request parameters.
        goodsBean = (mGoods) getIntent().getSerializableExtra("mGoods");
        // Only gates the reload in onResume and is forwarded to the editor; the detail request
        // itself is keyed by pro_id alone.
        seller_id = getIntent().getStringExtra("seller_id");
        pro_id = goodsBean.getGoods_id() + "";
    }

    private void initWebview() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);//是否使用缓存
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);       //不使用缓存

        // This client stays in effect only until bindView installs its own client, which replaces
        // it.
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning true keeps every link navigation inside this WebView, loading the
                // requested Uri here instead of handing it to another app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.loadUrl(webResourceRequest.getUrl().toString());
                } else {
                    webView.loadUrl(webResourceRequest.toString());
                }
                return true;

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }


            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                // 这个方法在6.0才出现
                int statusCode = errorResponse.getStatusCode();

            }


            // Any certificate error cancels the load rather than proceeding.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void sendReq(final String tag) {
        // Stays null for any tag other than Seller.goodsInfo.
        Map<String, String> param = null;

        if (tag.equals("Seller.goodsInfo")) {
            param = UrlUtils.getProjectGoodsInfo(pro_id);
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, param, new MyHttpUtils.MyHttpCallBack() {
                    @Override
                    public void onSuccess(String requestTag, String result) {
                        Log.i("==result proinfo==", result);
                        Gson gson = new Gson();

                        // tag is the captured argument, so the callback handles the reply to the
                        // request it was sent with.
                        if (tag.equals("Seller.goodsInfo")) {

                            proGoodsDetailData = gson.fromJson(result, ReceivedData.ProGoodsDetailData.class);

                            if (StatusUtils.Success(proGoodsDetailData.status)) {

                                // Services are bound first; bindValueService reads
                                // proGoodsDetailData, which has already been assigned above.
                                List<ProGoodsDetail.Service> list = proGoodsDetailData.data.getServe_list();
                                bindValueService(list);


                                // Clearing keeps the adapter pointing at the same list object, so
                                // a reload shows one category instead of an accumulated list.
                                if (StrList != null && StrList.size() > 0) {
                                    StrList.clear();
                                }

                                StrList.add(proGoodsDetailData.data.getCategory_name());
                                bindValueType(StrList);
                                bindView(proGoodsDetailData);


                            } else {
                                // On a non-success status the server's error text is shown and the
                                // previous view contents stay as they were.
                                ToastUtil.show(mContext, proGoodsDetailData.error);
                            }
                        }

                    }

                    @Override
                    public void onError(String requestTag, String errorMsg) {
                        Log.i("==errorMsg==", errorMsg);
                        ToastUtil.show(mContext, errorMsg);
                    }
                }
                , false);
    }

    /**
     * Prices and stock are appended to "" so the numeric getters display as text, e.g. a sell
     * price of 19.9 shows as "19.9".
     */
    private void bindView(final ReceivedData.ProGoodsDetailData proDetailData) {
        tv_pro_name.setText(proDetailData.data.getName());
        tv_pro_jj.setText(proDetailData.data.getSub_name());
        tv_price.setText(proDetailData.data.getSell_price() + "");
        tv_price_market.setText(proDetailData.data.getMarket_price() + "");
        et_goods_kc.setText(proDetailData.data.getStore_nums() + "");
        UIUtils.loadImg(mContext, proDetailData.data.getImg(), image, true);
        webView.loadUrl(proDetailData.data.getUrl());
        // Replaces the client set up in initWebview; from here on only link handling is
        // customised, and the other callbacks fall back to WebViewClient defaults.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });
        // The blurred background is built from the image URL on a worker thread, and the result is
        // applied through runOnUiThread; a null bitmap leaves iv_gs unchanged.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurBitmap2 = FastBlurUtil.GetUrlBitmap(proDetailData.data.getImg(), 2);
                if (blurBitmap2 == null) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_gs.setScaleType(ImageView.ScaleType.FIT_XY);
                        iv_gs.setImageBitmap(blurBitmap2);
                    }
                });
            }
        });
        t.start();

    }

    /**
     * Creates the layout manager, divider and adapter only on the first call, and later calls only
     * notify. This works because the adapter was built over StrList, the same list the caller
     * refills.
     */
    private void bindValueType(final List<String> list) {

        if (adapter == null) {
            nrv_type.setLayoutManager(new LinearLayoutManager(mContext));
            nrv_type.setNestedScrollingEnabled(false);
            nrv_type.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1,
                    getResources().getColor(R.color.bg_line)));
            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<String>(mContext, list, R.layout.wt_pro_details_item_layout) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {
                        holder.setText(R.id.tv_name, item);
                    }
                };
                nrv_type.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A non-empty list replaces serviceList's contents and then creates or refreshes the adapter.
     * A null or empty list instead hides the service layer and fills the logistics label, showing
     * 包邮 when move_name is empty, so the logistics text is set only when there are no services.
     */
    private void bindValueService(List<ProGoodsDetail.Service> list) {

        if (list != null && list.size() > 0) {
            serviceList.clear();
            serviceList.addAll(list);
            if (serviceAdapter == null) {
                nrv_service.setLayoutManager(new LinearLayoutManager(mContext));
                nrv_service.setNestedScrollingEnabled(false);
                nrv_service.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1,
                        getResources().getColor(R.color.background)));
                serviceAdapter = new BaseRecyclerAdapter<ProGoodsDetail.Service>(mContext, serviceList, R.layout.wt_pro_details_item_layout) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, ProGoodsDetail.Service item, int position, boolean isScrolling) {
                        holder.setText(R.id.tv_name, item.service_name);
                    }
                };
                nrv_service.setAdapter(serviceAdapter);
            } else {
                serviceAdapter.notifyDataSetChanged();
            }
        } else {
            rl_service.setVisibility(View.GONE);
            if (TextUtils.isEmpty(proGoodsDetailData.data.move_name)) {
                tv_logisname.setText("包邮");
            } else {
                tv_logisname.setText(proGoodsDetailData.data.move_name);
            }
        }
    }

    @Event({R.id.txt_left, R.id.txt_right})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Ignored until a successful load has produced data to edit.
                if (proGoodsDetailData != null && proGoodsDetailData.data != null) {
                    Edit();
                }
                break;
        }
    }

    private void Edit() {
        Intent intent = null;
        // GetStoreType decides which editor screen opens; both screens receive the same extras.
        if (StoreUtils.GetStoreType()) {
            intent = new Intent(mContext, StoreAddProGoodsActivity.class);
        } else {
            intent = new Intent(mContext, PmAddProGoodsActivity.class);
        }

        intent.putExtra("data", proGoodsDetailData.data);
        intent.putExtra("data1", ToEdit);//0为添加商品，1位编辑
        intent.putExtra("data2", seller_id);
        intent.putExtra("type", mType);
        // Request code 1000 is not checked in onActivityResult; the refresh after editing comes
        // from onResume.
        startActivityForResult(intent, 1000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //只要是操作了就进行刷新
        if (!TextUtils.isEmpty(seller_id)) {
            // With a missing or empty seller_id the details are never requested, so the screen
            // keeps only the labels set in initView.
            sendReq("Seller.goodsInfo");
        }
    }
}
