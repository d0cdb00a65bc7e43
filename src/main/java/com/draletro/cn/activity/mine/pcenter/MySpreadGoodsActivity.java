/*
 * Lists the goods a promoter can spread for a chosen seller and lets the user share any one of
 * them. initView reads the seller list from the intent, and initData picks the first seller.
 * bindSeller stores seller_id and sends "Market.goods". The HTTP callback parses the JSON into
 * marketGoodsData and posts a message to mHandler, and handleMessage hands the goods to
 * SetAdapter, which fills the shared list and the adapter. Pull-to-refresh resets page to 1 and
 * resends the request. A row's spread button fills the poster views through bindCut and opens a
 * share pop-up, whose moments option shares a snapshot of llView.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.bean.ShareBean;
import com.draletro.cn.bean.market.Goods;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.BitmapUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.ShareUtil;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MySpreadGoodsActivity extends BaseActivity {
    @BindView(R.id.fl_show)
    FrameLayout fl_show;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.ll_view)
    LinearLayout llView;

    @BindView(R.id.tv_sellername)
    TextView tv_sellername;
    @BindView(R.id.iv_head)
    CircleImgView iv_head;

    @BindView(R.id.ll_selseller)
    LinearLayout ll_selseller;

    @BindView(R.id.rl_seller)
    RelativeLayout rl_seller;

    @BindView(R.id.tv_ts)
    TextView tv_ts;

    @BindView(R.id.iv_goods)
    ImageView iv_goods;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_sell_price)
    TextView tv_sell_price;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sub_name)
    TextView tv_sub_name;
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;
    @BindView(R.id.tv_seller_name)
    TextView tv_seller_name;

    private BaseRecyclerAdapter<Goods> adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * This single list backs the adapter for its whole life. SetAdapter clears it and appends to
     * it but never replaces it, so the adapter always sees the same object.
     */
    private List<Goods> list = new ArrayList<>();
    /**
     * Holds the last parsed reply between the HTTP callback and handleMessage, which runs later on
     * the handler.
     */
    private ReceivedData.MarketGoodsData marketGoodsData;
    /**
     * A page of 1 makes the next reply replace the list contents. A page above 1 makes the reply
     * append (see SetAdapter).
     */
    private int page = 1;
    private String type = "";

    /**
     * Stays empty until bindSeller runs. sendReq passes it to UrlUtils.getBySellerid for every
     * "Market.goods" request.
     */
    private String seller_id = "";
    private List<SellerSel> sellerSels;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promoter_goods);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.streadgoods));
        tv_sellername.setText(UserData.getInstance().getSellername());

        // Callers pass the seller list under "data" (PromoterMineActivity passes none). A null or
        // empty list shows the go-shopping hint, and no goods request is sent.
        sellerSels = (List<SellerSel>) getIntent().getSerializableExtra("data");

        initRefreah();
        initRecycleView();
    }

    /**
     * Reads sellerSels, which initView sets, so initView must run first.
     */
    @Override
    public void initData() {
        if(sellerSels != null && sellerSels.size() > 0 ){
            rl_seller.setVisibility(View.VISIBLE);
            tv_ts.setVisibility(View.GONE);
            // With only one seller there is nothing to switch to, so the seller picker row is
            // hidden.
            if(sellerSels.size() == 1 ){
                ll_selseller.setVisibility(View.GONE);
            }
            // The first seller is loaded by default. Picking another one later goes through the
            // ll_selseller pop-up.
            bindSeller(sellerSels.get(0));
        }else{
            rl_seller.setVisibility(View.GONE);
            tv_ts.setVisibility(View.VISIBLE);
            tv_ts.setText(getResources().getString(R.string.spread_goshopping));
            // llHas is the empty-state view. Here it is shown with the hint because no seller
            // means there are no goods to list.
            llHas.setVisibility(View.VISIBLE);
        }
    }

    private void bindSeller(SellerSel sellerSel){
        seller_id = sellerSel.seller_id;
        // Both seller name views and the avatar are updated before the reload, so the header and
        // the poster match the seller whose goods are being fetched.
        tv_sellername.setText(sellerSel.seller_name);
        tv_seller_name.setText(sellerSel.seller_name);
        UIUtils.loadImg(mContext,sellerSel.logo,iv_head,true);
        sendReq("Market.goods");
    }

    /**
     * Fills the poster inside llView with one item's data. getScreenShot later captures that
     * poster when sharing to moments.
     */
    private void bindCut(Goods goodsBean){
        UIUtils.loadImg(mContext,goodsBean.goods_img,iv_goods,false);
        // Without a code URL, iv_code is cleared so no earlier goods' code remains.
        if(!TextUtils.isEmpty(goodsBean.code_url)){
            UIUtils.loadImg(mContext,goodsBean.code_url,iv_code,false);
        }else{
            iv_code.setImageDrawable(null);
        }
        tv_sell_price.setText(" "+goodsBean.sell_price);
        tv_name.setText(goodsBean.goods_name);
        tv_sub_name.setText(goodsBean.sub_name);

        // An empty market price hides the view rather than showing only the "原价 ￥" prefix.
        if(TextUtils.isEmpty(goodsBean.market_price)){
            tv_market_price.setVisibility(View.GONE);
        }else{
            tv_market_price.setVisibility(View.VISIBLE);
            tv_market_price.setText("原价 ￥"+goodsBean.market_price);
            // OR-ing the strike-through flag keeps any paint flags already set on the view.
            tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Draws a 1 dp divider between rows in the white color resource.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, ABPixelUtil.dp2px(1), getResources().getColor(R.color.white)));
    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);//是否开启下拉刷新功能
        refreshLayout.setEnableLoadmore(false);//是否开启上拉加载功能
        refreshLayout.setEnableAutoLoadmore(false);//是否开启自动加载功能（列表滚动到底自动加载半个penddingview距离）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so SetAdapter replaces the list
                // instead of appending to it.
                page = 1;
                sendReq("Market.goods");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                // The first load-more after page 1 moves page to 2. Later load-mores keep whatever
                // page SetAdapter advanced it to.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Market.goods");
            }
        });
    }

    @Override
    public void sendReq(String cmd) {
        // params stays null for any cmd other than "Market.goods".
        Map<String, String> params = null;
        if (cmd.equals("Market.goods")) {
            params = UrlUtils.getBySellerid(seller_id);
        }
        myHttpUtils.initHeader(cmd, false);
        myHttpUtils.xutilsPost(cmd, params, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String cmd, String result) {
                // Both finish calls run on success and on error, so the spinner stops whatever the
                // outcome and whichever gesture started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==result ==", result);
                Gson gson = new Gson();
                marketGoodsData = gson.fromJson(result, ReceivedData.MarketGoodsData.class);
                if (marketGoodsData.status.equals("success")) {
                    // The reply is parsed in the callback, but the views are updated through
                    // mHandler and handleMessage. The same what value is used on both sides.
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, marketGoodsData.error);
                }

            }

            @Override
            public void onError(String cmd, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789:
                SetAdapter(marketGoodsData.data);
                break;
        }
        // Returns true for every message, including ones it does not handle.
        return true;
    }

    private void SetAdapter(final List<Goods> lstData) {

        // Only a first-page reply can switch the list to the empty state. An empty later page
        // leaves the rows already shown on screen.
        if (page == 1) {
            if(lstData == null || lstData.size() == 0){
                llHas.setVisibility(View.VISIBLE);
            } else {
                llHas.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            llHas.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        // Clearing on page 1 keeps a refresh from stacking on top of the old rows.
        if (page == 1) {
            list.clear();
        }
        if (lstData != null) {
            list.addAll(lstData);
        }

        // The adapter is built on the first reply and then reused. Later replies only notify it of
        // the change to the shared list.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<Goods>(mContext, list, R.layout.item_promoter_goods) {
                @Override
                public void convert(BaseRecyclerHolder holder, final Goods bean, int position, boolean isScrolling) {

                    holder.setImage(R.id.iv_goods, bean.goods_img, false);
                    holder.setText(R.id.txt_goods_name,bean.goods_name);
                    holder.setText(R.id.txt_goods_price,String.format(getResources().getString(R.string.spread_price),bean.sell_price));

                    TextView tv_ztsy = (TextView) holder.getView(R.id.tv_ztsy);
                    // Only the whole-number part of the ratio is shown. For example, "12.50"
                    // splits on the dot into "12" and is shown as "12%", while "8" stays "8%".
                    String direct_ratio = bean.direct_ratio.contains(".") ? bean.direct_ratio.split("\\.")[0] : bean.direct_ratio;
                    tv_ztsy.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_ztsy), direct_ratio + "%")));
                    TextView tv_jtsy = (TextView) holder.getView(R.id.tv_jtsy);
                    String indirect_ratio = bean.indirect_ratio.contains(".") ? bean.indirect_ratio.split("\\.")[0] : bean.indirect_ratio;
                    tv_jtsy.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_jtsy), indirect_ratio + "%")));

                    holder.setText(R.id.txt_price_z,String.format(getResources().getString(R.string.spread_zgkz),bean.income_max));

                    // The listener is set on every bind so that it captures the bean now shown in
                    // this recycled row.
                    holder.getView(R.id.tv_gospread).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // bindCut runs before the pop-up opens, so a moments share captures
                            // this item's poster and not the previous one's.
                            bindCut(bean);
                            PopUtils.ShowPopShareSpreadGoods(mContext,fl_show, new PopUtils.PopShareCallback() {
                                @Override
                                public void onShare(String type) {
                                    ShareBean shareBean = new ShareBean();
                                    shareBean.setTitle(bean.goods_name);
                                    shareBean.setDesc(bean.sub_name);
                                    shareBean.setLogo(bean.goods_img);
                                    shareBean.setPages(bean.share_path);
                                    // A WX share sends the item as a mini program that opens
                                    // share_path. A PYQ share sends the llView snapshot instead.
                                    // Any other type does nothing.
                                    if(Constant.WX.equals(type)){
                                        new ShareUtil(MySpreadGoodsActivity.this,SHARE_MEDIA.WEIXIN,shareBean,Constant.MINIPROGRAM);
                                    }else if(Constant.PYQ.equals(type)){
                                        new ShareUtil(MySpreadGoodsActivity.this,SHARE_MEDIA.WEIXIN_CIRCLE,MySpreadGoodsActivity.this.getScreenShot());
                                    }
                                }
                            });
                        }
                    });
                }
            };
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                }
            });
            recyclerView.setAdapter(adapter);
        } else if (page > 1) {
            page++;
            adapter.notifyItemRangeInserted(list.size() - lstData.size(), lstData.size());
        } else {
            // Reached on a first-page reply once the adapter exists, after the list was cleared
            // and refilled.
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Keeps the last snapshot so the next call can recycle it. A bitmap returned earlier becomes
     * unusable after the next call.
     */
    Bitmap bitmap = null;
    private Bitmap getScreenShot(){
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
            bitmap = null;
        }
        bitmap = Bitmap.createBitmap(llView.getWidth(), llView.getHeight(), Bitmap.Config.ARGB_8888);
        final View v = llView;

        if (v.getDrawingCache() != null) {
            v.destroyDrawingCache();
        }
        // The drawing cache is rebuilt so the capture reflects llView as it is now, after bindCut.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        // The cache is copied into its own bitmap so the result stays valid after the view
        // destroys or rebuilds its cache.
        bitmap = Bitmap.createBitmap(v.getDrawingCache());

        return bitmap;
    }

    /**
     * Saves the current llView snapshot to the gallery as cut.jpg, then shows the saved toast.
     */
    private void saveCutImage(){
        Bitmap bitmap = getScreenShot();
        if(bitmap != null){
            BitmapUtils.saveImageToGallery(mContext,bitmap,"cut.jpg");
            ToastUtil.show(mContext, getResources().getString(R.string.savetophone));
        }
    }

    @OnClick({R.id.txt_left, R.id.txt_right,R.id.ll_selseller})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Opens PromoterMineActivity, which, per the intent comment above, starts this
                // screen without a seller list.
                UIHelper.startActivity(mContext,PromoterMineActivity.class);
                break;
            case R.id.ll_selseller:
                // The pop-up lists the same sellerSels used by initData, and the chosen seller
                // reloads the goods through bindSeller.
                PopUtils.ShowPopSelSeller(mContext, sellerSels, fl_show, new PopUtils.PopSelSellerCallback() {
                    @Override
                    public void onClick(SellerSel bean) {
                        // A null pick or a seller with no name is ignored, so the current seller
                        // and its goods stay on screen.
                        if(bean == null) return;
                        if(TextUtils.isEmpty(bean.seller_name)) return;
                        tv_sellername.setText(bean.seller_name);
                        bindSeller(bean);
                    }
                });
                break;
        }
    }
}
