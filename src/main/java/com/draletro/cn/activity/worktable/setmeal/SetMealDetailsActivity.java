/*
 * Shows one set meal fetched by its combo id: initData reads the id from the launching intent, and
 * sendReq posts a Combo.info request whose JSON reply is parsed into setmealDetailsData. On
 * success a message with what 123456789 goes through mHandler, and handleMessage then calls
 * BindValue. BindValue fills the name, price, image, goods list, date range and detail page, and
 * starts a background blur of the image. The edit button opens SetMealAddActivity with the loaded
 * details, and a child returning result code 8192 repeats the request. The date fields open a
 * year-month-day picker that keeps the start before the end.
 */
package com.draletro.cn.activity.worktable.setmeal;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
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
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.cardticket.ChooseSellerActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.bean.SetmealDetails;
import com.draletro.cn.bean.WageBean;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.DateUtil;
import com.draletro.cn.util.FastBlurUtil;
import com.draletro.cn.util.KeyBoardUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 套餐信息详情
 */
public class SetMealDetailsActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txt_right;
    @ViewInject(R.id.tv_name)
    TextView tv_name;//商品名称
    @ViewInject(R.id.tv_price)
    TextView tv_price;//商品价格
    @ViewInject(R.id.image)
    CircleImgView image;//图片
    @ViewInject(R.id.nrv_pro)
    NestedRecyclerView nrv_pro;
    @ViewInject(R.id.webview)
    WebView webView;

    private BaseRecyclerAdapter<WageBean.WageDetailBean> tcAdapter;
    List<WageBean.WageDetailBean> list = new ArrayList<>();
    /**
     * Static, so it outlives this screen; initProRV replaces it on every load and onDestroy clears
     * it only while it is still the adapter on this screen's list.
     */
    public static BaseRecyclerAdapter<HomeServiceGoods.Goods> adapter;
    public static BaseRecyclerAdapter<Seller> SAdapter;
    /**
     * Seller selection handed to ChooseSellerActivity; it starts empty and is never reassigned
     * here.
     */
    private List<Seller> sList=new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Overwritten in initView with the seller id from UserData.
     */
    private String seller_id="11";

    @ViewInject(R.id.iv_gs)
    ImageView iv_gs;

    /**
     * Last parsed Combo.info reply, written in the request callback and read later by BindValue.
     */
    ReceivedData.SetmealDetailsData setmealDetailsData=null;
    String combo_id="";
    /**
     * Kept so the edit button can pass the loaded details on; null until a load succeeds with
     * data.
     */
    SetmealDetails details=null;
    String upload_path="";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setmeal_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.setmealdetail));
        txt_right.setTypeface(StringUtils.getFont(mContext));
        // Single glyph drawn with the font set just above; BindValue makes this button visible
        // once details arrive.
        txt_right.setText("\ue68b");
        txt_right.setTextSize(17);
        seller_id= UserData.getInstance().getSellerid();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();//得到传过来的bundle
        // The extra named data is the combo id and the only parameter of the Combo.info request.
        combo_id=bundle.getString("data" );

        if (tcAdapter != null) {
            tcAdapter.insert(new WageBean.WageDetailBean(), list.size());
            tcAdapter.notifyItemChanged(list.size() - 1);
        }

        sendReq("Combo.info");

        initWebview();
    }

    //加载网页
    private void initWebview() {
        WebSettings webSettings = webView.getSettings();
        //让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        //设置缓存
        webSettings.setAppCacheEnabled(false);
        // With database off, DOM storage on and LOAD_NO_CACHE below, each page load goes to the
        // network instead of a cached copy.
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置缓存的工作方式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Keeps link navigation inside this WebView; BindValue installs another client later,
        // which replaces this one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.loadUrl(request.getUrl().toString());
                } else {
                    webView.loadUrl(request.toString());
                }
                // Returning true tells the WebView the app has handled the navigation itself.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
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
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error aborts the load instead of continuing.
                sslErrorHandler.cancel();
            }
        });
    }

    @Override
    public void sendReq(String req) {
        // map stays null for any request name other than Combo.info.
        Map map=null;
        if(req.equals("Combo.info"))
        {
            map=UrlUtils.setmealDetails(combo_id);
        }

        //把用户信息放到请求头
        myHttpUtils.initHeader(req,false);
        myHttpUtils.xutilsPost(req, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String request, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // Stored in a field, not a local, so BindValue can read it when handleMessage runs
                // later.
                setmealDetailsData = gson.fromJson(result, ReceivedData.SetmealDetailsData.class);
                if (setmealDetailsData.status.equals("success")) {
                    Message msg = new Message();
                    // This code is the only link between the callback and handleMessage; both
                    // sides must use the same value.
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);

                }
                else {
                    // For any status other than success the server's error text is shown and the
                    // views keep their earlier values.
                    ToastUtil.show(mContext,setmealDetailsData.error);
                }
            }

            @Override
            public void onError(String request, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }

        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what == 123456789) {
            BindValue();
        }
        return false;
    }

    private void BindValue() {
        // Refreshed on every successful load, so a reload after editing also changes what the edit
        // button passes on.
        details=setmealDetailsData.data;

        // With no data the method stops before any view is filled or made visible.
        if(details!=null)
        {
            txt_right.setVisibility(View.VISIBLE);
        }
        else
        {
            return;
        }
        tv_name.setText(details.title);//名称
        tv_price.setText(details.price);//价格
        UIUtils.loadImg(mContext,details.img,image,true);//图片

        initProRV(details.goods_list);

        // These texts are shown as received; the date picker later parses them with
        // DateUtil.FORMAT_DATE to check the order of start and end.
        txtStartTime.setText(details.begin_at);
        txtEndTime.setText(details.end_at);

       webView.loadUrl(details.detail_url);

        // Replaces the client set in initWebview, so from here on only this URL override applies.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // No blur is attempted when the image address is empty.
        if(!TextUtils.isEmpty(details.img)) {
            // The source image may come from the network, so it is loaded on a new thread; one
            // thread starts per successful load.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap blurBitmap = FastBlurUtil.GetUrlBitmap(details.img,2);//加载本地或网络地址

                    if(blurBitmap==null){
                        return;//为null时要return，否则下一行执行iv_gs会报错
                    }
                    runOnUiThread(new Runnable() {//子线程不能更新UI，所以需要runonUIThread
                        @Override
                        public void run() {

                            iv_gs.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv_gs.setImageBitmap(blurBitmap);
                        }
                    });

                }
            }).start();
        }
    }

    private void initProRV(List<HomeServiceGoods.Goods> goods_list) {
        nrv_pro.setLayoutManager(new LinearLayoutManager(mContext));
        nrv_pro.setNestedScrollingEnabled(false);

        // Builds a fresh adapter over the goods of this reply on every call; each row shows name,
        // price and quantity.
        adapter = new BaseRecyclerAdapter<HomeServiceGoods.Goods>(mContext, goods_list, R.layout.wt_opencard_lp_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final HomeServiceGoods.Goods t, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_title, t.name);
                // A sell price of 25 shows as ￥25, and goods_num 3 on the next line as x3.
                holder.setText(R.id.tv_price, "￥"+t.getSell_price());
                holder.setText(R.id.tv_num, "x"+t.goods_num);
                // The delete control of the row layout is hidden because this list is read-only.
                holder.getView(R.id.rl_del).setVisibility(View.GONE);
            }
        };

        nrv_pro.setAdapter(adapter);
    }

    /**
     * Kept in a field so the finish and cancel buttons in the custom layout can reach the picker.
     */
    TimePickerView pvCustomTime;
    /**
     * Last accepted start and end, formatted by StringUtils.getTime.
     */
    String start_time;
    String end_time;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;


    /**
     * type 1 edits the start date and type 2 the end; any other value leaves both untouched.
     */
    private void showTimePv(final int type) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        //起始时间为今天
        startDate.set(selectedDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        //终止时间
        Calendar endDate = Calendar.getInstance();
        // Latest selectable day is 31 December of next year, so the range runs from today to the
        // end of the following year.
        endDate.set(selectedDate.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);


        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        //如果开始时间选择比结束时间大
                        if (type == 1) {
                            if(!TextUtils.isEmpty(txtEndTime.getText().toString().trim())){
                                // ckLong is the picked start minus the parsed end; equal instants
                                // give 0 and are refused too, since the test is >= 0, so the start
                                // must be strictly earlier.
                                long ckLong = date.getTime() - DateUtil.string2Date(
                                        txtEndTime.getText().toString().trim(), DateUtil.FORMAT_DATE
                                ).getTime();
                                if (ckLong >= 0) {
                                    ToastUtil.show(mContext, "结束时间不能早于开始时间");
                                    return;
                                }
                            }
                            // The text and start_time change only after the order check passes.
                            txtStartTime.setText(StringUtils.getTime(date));
                            start_time=StringUtils.getTime(date);

                        } else if (type == 2) {
                            if(!TextUtils.isEmpty(txtStartTime.getText().toString().trim())){
                                // Same rule from the other side: parsed start minus picked end
                                // must be negative for the end to be accepted.
                                long ckLong = DateUtil.string2Date(
                                        txtStartTime.getText().toString().trim(), DateUtil.FORMAT_DATE
                                ).getTime() - date.getTime();
                                if (ckLong >= 0) {
                                    ToastUtil.show(mContext, "结束时间不能早于开始时间");
                                    return;
                                }
                            }

                            txtEndTime.setText(StringUtils.getTime(date));
                            end_time=StringUtils.getTime(date);

                        }
                    }
                }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.my_pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != pvCustomTime) {
                                    // returnData pushes the wheel values into onTimeSelect before
                                    // the picker closes.
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2)//设置间距倍数,根据情况自己设置
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();
        pvCustomTime.show();
    }

    @Event({R.id.txt_left, R.id.txt_right, R.id.txt_start_time, R.id.txt_end_time, 2131755359, 2131755793})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Opens the editor in mode "2" with the loaded details under request code 10013;
                // details is still null if no load has succeeded.
                UIHelper.startActivityForResult(
                        SetMealDetailsActivity.this, SetMealAddActivity.class, "2", details, 10013
                );
                break;
            case R.id.tv_useseller:
                Intent intent = new Intent(SetMealDetailsActivity.this, ChooseSellerActivity.class);
                intent.putExtra("seller_id", seller_id);
                // sList is sent as a Serializable extra; it holds the ArrayList created at its
                // declaration.
                intent.putExtra("selList", (Serializable) sList);
                // The picked sellers come back under this request code.
                startActivityForResult(intent, 4096);
                break;
            case R.id.txt_start_time:
                KeyBoardUtils.closeKeybord(v, mContext);//隐藏软键盘
                // Closing the keyboard first keeps it from covering the picker.
                showTimePv(1);
                break;
            case R.id.txt_end_time:
                KeyBoardUtils.closeKeybord(v, mContext);//隐藏软键盘
                showTimePv(2);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child finishing with result code 8192 triggers a reload, whatever the request
        // code.
        if (resultCode == 8192) {
            // Reloads with the unchanged combo_id, refilling every view through BindValue.
            sendReq("Combo.info");
        }

    }

    @Override
    protected void onDestroy() {
        // Another instance may have replaced the static adapter, so it is cleared only when it is
        // still the one on this screen.
        if (adapter != null && adapter == nrv_pro.getAdapter()) {
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
