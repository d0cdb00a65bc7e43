/*
 * Shows the detail of one service order. initView reads a wield_id extra and posts a Wield.detail
 * request. On a reply with a success status, the JSON is parsed into orderDetailData and BindValue
 * fills the status badge, the seller and goods rows, the order number and the times. The service
 * list goes into rv_service through an adapter that is built only when the list has items; each
 * row shows either the staff member with a coloured status tag or an unset placeholder. A failure
 * status or a network error only raises a toast, and the txt_left view closes the activity.
 */
package com.draletro.cn.activity.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ProGoodsDetail;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.NestedRecyclerView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 服务详情
 */

public class ProjectSeverDetailActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.ll_selleraddress)
    LinearLayout ll_selleraddress;
    @BindView(R.id.tv_sellername)
    TextView tv_sellername;
    @BindView(R.id.tv_seller_address)
    TextView tv_seller_address;
    @BindView(R.id.txt_goods_name)
    TextView txt_goods_name;
    @BindView(R.id.txt_goods_price)
    TextView txt_goods_price;
    @BindView(R.id.txt_shop_name)
    TextView txt_shop_name;
    @BindView(R.id.txt_goods_sub)
    TextView txt_goods_sub;
    @BindView(R.id.txt_num)
    TextView txt_num;
    @BindView(R.id.iv_goods)
    SimpleDraweeView iv_goods;
    @BindView(R.id.ll_servicelist)
    LinearLayout ll_servicelist;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.txt_order_no)
    TextView txt_order_no;
    @BindView(R.id.txt_order_time)
    TextView txt_order_time;
    @BindView(R.id.txt_wc_time)
    TextView txt_wc_time;
    @ViewInject(R.id.rv_service)
    NestedRecyclerView rv_service;
    /**
     * Created in initRecycleViewService only when the service list is non-empty; otherwise it
     * stays null.
     */
    private BaseRecyclerAdapter<ProGoodsDetail.Service> serviceAdapter;
    /**
     * Empty until initView copies the wield_id extra into it; it is sent as the request's id
     * parameter.
     */
    private String wield_id="";
    private int selposition = 0;
    private String service_id = "";
    private String oid = "";
    /**
     * Holds the most recently parsed reply; BindValue reads its data field.
     */
    ReceivedData.ProGoodsDetailData orderDetailData = null;
    /**
     * Copy of serve_state from the last bound reply; it selects the badge in BindValue.
     */
    int status=0;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_activity_order_detail_project);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("服务详情");
        // An absent key yields an empty string. The id has to be read before sendReq, because the
        // request is sent straight away.
        wield_id = getIntent().getExtras().getString("wield_id", "");
        sendReq("Wield.detail");
    }

    @Override
    public void initData() {
    }

    @Override
    public void sendReq(final String tag) {
        // Stays null for any tag other than Wield.detail.
        Map<String, String> params = null;
        if (tag.equals("Wield.detail")) {
            params = UrlUtils.WieldDetail(wield_id + "");
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resultTag, String result) {
                Log.i("==result==", result);
                Gson gson = new Gson();
                // The branch uses the tag captured from sendReq rather than the resultTag passed
                // to the callback.
                if (tag.equals("Wield.detail")) {
                    // Parsed before the status check, so a failed reply still replaces
                    // orderDetailData.
                    orderDetailData = gson.fromJson(result, ReceivedData.ProGoodsDetailData.class);
                    // Only a status that StatusUtils.Success accepts reaches BindValue; any other
                    // status shows the server's error text instead.
                    if (StatusUtils.Success(orderDetailData.status)) {
                        BindValue();
                    } else {
                        ToastUtil.show(mContext, orderDetailData.error);
                    }
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                // Network errors are logged and shown as a toast; the views stay unbound.
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    private void BindValue() {
        // Reads the data of the reply that sendReq has just parsed and checked.
        ProGoodsDetail goodsdetail = orderDetailData.data;
        // serve_state 1 to 3 use the daifuwu icon and 4 to 6 use img_yiwancheng, each with its own
        // label. Any other value leaves txt_status as inflated.
        status=goodsdetail.serve_state;
        if(status==1){
            Drawable drawable= getResources().getDrawable(R.mipmap.daifuwu);
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
            // to the minimum size first; without them the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable,null,null,null);
            txt_status.setText(getResources().getString(R.string.wyy));
        }
        else if(status==2){
            Drawable drawable= getResources().getDrawable(R.mipmap.daifuwu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable,null,null,null);
            txt_status.setText(getResources().getString(R.string.dsy));
        }
        else if(status==3){
            Drawable drawable= getResources().getDrawable(R.mipmap.daifuwu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable,null,null,null);
            txt_status.setText(getResources().getString(R.string.servicez));
        }else if(status==4){
            Drawable drawable= getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable,null,null,null);
            txt_status.setText(getResources().getString(R.string.ywc));
        }else if(status==5){
            Drawable drawable= getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable,null,null,null);
            txt_status.setText(getResources().getString(R.string.dservice));
        } else  if(status==6){
            Drawable drawable= getResources().getDrawable(R.mipmap.img_yiwancheng);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_status.setCompoundDrawables(drawable,null,null,null);
            txt_status.setText(getResources().getString(R.string.refoundcannel));
        }
        // seller_name fills both the shop row and the seller row of the address block.
        txt_shop_name.setText(goodsdetail.seller_name);
        //服务地址
        ll_selleraddress.setVisibility(View.VISIBLE);
        tv_sellername.setText(goodsdetail.seller_name);
        tv_seller_address.setText(goodsdetail.seller_address);
        UIUtils.loadImg(mContext, goodsdetail.goods_img, iv_goods);
        txt_goods_name.setText(goodsdetail.getGoods_name());
        txt_goods_sub.setText(goodsdetail.getSub_name());
        txt_goods_price.setText(goodsdetail.goods_price);
        // Appending "" makes a String, so setText takes the text overload instead of reading the
        // int as a resource id.
        txt_num.setText(goodsdetail.goods_nums + "");
        // The ll_add block is always hidden on this screen.
        ll_add.setVisibility(View.GONE);
        //服务列表
        initRecycleViewService(goodsdetail.getServe_list());
        //订单信息
        //订单号
        txt_order_no.setText(String.format(getResources().getString(R.string.service_no), goodsdetail.wield_no + ""));
        //生成时间
        txt_order_time.setText(String.format(getResources().getString(R.string.service_add_no), goodsdetail.add_time + ""));
        //完成时间
        if (TextUtils.isEmpty(goodsdetail.finish_time)) {
            // With no finish time the whole row is hidden, rather than showing the label with an
            // empty value.
            txt_wc_time.setVisibility(View.GONE);
        } else {
            txt_wc_time.setText(String.format(getResources().getString(R.string.service_wc_no), goodsdetail.finish_time + ""));
        }
    }

    private void initRecycleViewService(List<ProGoodsDetail.Service> list) {
        // For a null or empty list nothing runs: ll_servicelist and rv_service keep their inflated
        // visibility, and no adapter is set.
        if (list != null && list.size() > 0) {
            ll_servicelist.setVisibility(View.VISIBLE);
            rv_service.setVisibility(View.VISIBLE);
            rv_service.setLayoutManager(new LinearLayoutManager(mContext));
            // Turning off nested scrolling lets the enclosing scroll container handle scrolling,
            // while the list lays out its rows inside it.
            rv_service.setNestedScrollingEnabled(false);
            // addItemDecoration stacks decorations, so binding a second reply on the same view
            // would add a second divider.
            rv_service.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
            serviceAdapter = new BaseRecyclerAdapter<ProGoodsDetail.Service>(mContext, list, R.layout.layout_cm_service_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, ProGoodsDetail.Service model, int position, boolean isScrolling) {
                    holder.setText(R.id.tv_service, model.serve_name);
                    CircleImgView civ_head = (CircleImgView) holder.getView(R.id.civ_head);
                    TextView tv_seljs = (TextView) holder.getView(R.id.tv_seljs);
                    TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                    TextView tv_status = (TextView) holder.getView(R.id.tv_status);
                    TextView tv_status_l = (TextView) holder.getView(R.id.tv_status_l);
                    String sname = model.staff_name;
                    // The iv_r view is hidden on every row, staffed or not.
                    holder.setVisible(R.id.iv_r, View.GONE);
                    // A row counts as staffed when staff_name is non-empty; then the name, head
                    // image and status tag show and the placeholder is hidden.
                    if (!TextUtils.isEmpty(sname)) {
                        tv_seljs.setVisibility(View.GONE);
                        tv_name.setVisibility(View.VISIBLE);
                        civ_head.setVisibility(View.VISIBLE);
                        tv_status.setVisibility(View.VISIBLE);
                        tv_status_l.setVisibility(View.GONE);
                        // service_status 0, 1 and 2 set the label, text colour and background. Any
                        // other value leaves the tag with whatever text and colours the recycled
                        // view last had.
                        switch (model.service_status) {
                            case 0:
                                tv_status.setText(getResources().getString(R.string.dservice));
                                tv_status.setTextColor(getResources().getColor(R.color.text_f8));
                                // Case 0 gets a bordered drawable with coloured text; cases 1 and
                                // 2 replace the background with a solid colour and white text.
                                tv_status.setBackgroundResource(R.drawable.bg_border_f8);
                                break;
                            case 1:
                                tv_status.setText(getResources().getString(R.string.servicez));
                                tv_status.setTextColor(getResources().getColor(R.color.white));
                                tv_status.setBackgroundColor(getResources().getColor(R.color.text_f8));
                                break;
                            case 2:
                                tv_status.setText(getResources().getString(R.string.servicewc));
                                tv_status.setTextColor(getResources().getColor(R.color.white));
                                tv_status.setBackgroundColor(getResources().getColor(R.color.text_d9));
                                break;
                        }
                        UIUtils.loadImgHead(ProjectSeverDetailActivity.this.mContext, model.staff_ico, civ_head, true);
                        holder.setText(R.id.tv_name,model.staff_name);
                    } else {
                        // With no staff, only the placeholder text shows; the name, head image and
                        // both status views are hidden.
                        tv_seljs.setText("未设置");
                        tv_seljs.setVisibility(View.VISIBLE);
                        tv_name.setVisibility(View.GONE);
                        civ_head.setVisibility(View.GONE);
                        tv_status.setVisibility(View.GONE);
                        tv_status_l.setVisibility(View.GONE);
                    }
                }
            };
            // Set once, inside the non-empty branch, so an empty list leaves rv_service without an
            // adapter.
            rv_service.setAdapter(serviceAdapter);
        }
    }

    @Override
    @OnClick({R.id.txt_left})
    public void onClick(View v) {
        // Only txt_left is handled; any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 8192 goes on to initData; any other code stops after the base
        // class handling.
        if (resultCode == 8192) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
