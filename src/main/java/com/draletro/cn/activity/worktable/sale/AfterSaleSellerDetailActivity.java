/*
 * Shows one after-sale refund to the seller and lets the seller refuse or agree to it. initView
 * reads refund_id from the intent and sets up the image grid, and initData then requests the
 * refund detail using that id. A successful reply is parsed into refoundGoodProDetailData and
 * passed through mHandler to handleMessage, which calls bindValue to fill the views. Refuse and
 * agree each show a confirmation popup before calling sendReq. A successful action sets ischange
 * and reloads the detail, and ischange makes leaving return result code 8192 to the caller.
 */
package com.draletro.cn.activity.worktable.sale;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.RefoundGoodPro;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyGridLayoutManager;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.decoration.RecycleViewDivider;

import java.util.List;
import java.util.Map;

// 售后详情
public class AfterSaleSellerDetailActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_refun_total_amount)
    TextView txtRefunTotalAmount;
    @BindView(R.id.txt_back_amount)
    TextView txtBackAmount;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.txt_project_name)
    TextView txtProjectName;
    @BindView(R.id.txt_shop_name)
    TextView txtShopName;
    @BindView(R.id.txt_project_price)
    TextView txtProjectPrice;
    @BindView(R.id.rl_project)
    RelativeLayout rlProject;
    @BindView(R.id.txt_goods_name)
    TextView txtGoodsName;
    @BindView(R.id.txt_goods_spec)
    TextView txtGoodsSpec;
    @BindView(R.id.txt_goods_num)
    TextView txtGoodsNum;
    @BindView(R.id.txt_goods_price)
    TextView txtGoodsPrice;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.txt_reason)
    TextView txtReason;
    @BindView(R.id.txt_refun_amount)
    TextView txtRefundAmount;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.txt_apply_time)
    TextView txtApplyTime;
    @BindView(R.id.txt_refund_no)
    TextView txtRefundNo;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.txt_btn_1)
    TextView txtBtn1;
    @BindView(R.id.txt_btn_2)
    TextView txtBtn2;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    /**
     * Every request sends this id as a string. If the intent has no "refund_id" extra, the string
     * concatenation produces "null".
     */
    private String refund_id;
    private int type;
    /**
     * This flag becomes true after a successful refuse or agree, and it decides whether leaving
     * reports result 8192.
     */
    private boolean ischange = false;
    private AlertView alertView;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    /**
     * A new adapter is built each time bindValue receives a non-empty image list.
     */
    private BaseRecyclerAdapter<String> adapter;
    @BindView(R.id.txt_reason_content)
    TextView txt_reason_content;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_after_saleseller_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.refounddetails));

        refund_id = getIntent().getStringExtra("refund_id");
        type = getIntent().getIntExtra("type", 1);
        initRv();
    }

    @Override
    public void initData() {
        sendReq("Order.refundDetail");
    }

    @Override
    public void sendReq(String tag) {
        // The refuse and agree calls build the same refund_id parameters as the detail request, so
        // they differ only in the tag passed to initHeader and xutilsPost. Any other tag leaves
        // params null.
        Map params = null;
        if (tag.equals("Order.refundDetail"))
            params = UrlUtils.refoundDetail("" + refund_id);
        else if (tag.equals("Order.sellerRefuse") || tag.equals("Order.sellerAgree"))
            params = UrlUtils.refoundDetail("" + refund_id);

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tags, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // The branch tests the outer tag captured from sendReq, not the tags argument of
                // the callback.
                if (tag.equals("Order.refundDetail")) {
                    refoundGoodProDetailData = gson.fromJson(result, ReceivedData.RefoundGoodProDetailData.class);
                    // The detail reply's status is compared directly with "success", while action
                    // replies use StatusUtils.Success below.
                    if (refoundGoodProDetailData.status.equals("success")) {
                        // The result is routed through mHandler, so bindValue runs from
                        // handleMessage. The message code must equal the one tested there.
                        Message msg = new Message();
                        msg.what = 123456789;
                        mHandler.sendMessage(msg);
                    } else {
                        ToastUtil.show(mContext, refoundGoodProDetailData.error);
                    }
                } else {
                    ReceivedData.pubData pubData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(pubData.status)) {
                        // After a successful action, the detail is requested again so bindValue
                        // refreshes the status. If the reloaded state is no longer "1", bindValue
                        // hides llBtn.
                        ischange = true;
                        initData();
                    } else {
                        ToastUtil.show(mContext, pubData.error);
                    }
                }
            }

            @Override
            public void onError(String tags, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only this code triggers binding, and false is returned for every message.
        if (msg.what == 123456789) {
            bindValue();
        }
        return false;
    }


    ReceivedData.RefoundGoodProDetailData refoundGoodProDetailData = null;

    /**
     * Must run only after a successful detail reply has set refoundGoodProDetailData. The
     * refund_state string chooses the icon, the status text and whether the buttons show. Only
     * state "1" shows llBtn, and a state outside "1" to "6" leaves those three views as they were.
     */
    public void bindValue() {
        RefoundGoodPro refoundGoodPro = this.refoundGoodProDetailData.data;

        switch (refoundGoodPro.refund_state) {
            case "1":
                ivStatus.setImageResource(R.mipmap.dengdaichuli);
                txtStatus.setText(getResources().getString(R.string.dcl));
                llBtn.setVisibility(View.VISIBLE);
                break;
            case "2":
                ivStatus.setImageResource(R.mipmap.tuibai);
                txtStatus.setText(getResources().getString(R.string.refounding));
                llBtn.setVisibility(View.GONE);
                break;
            case "3":
                ivStatus.setImageResource(R.mipmap.tuibai);
                txtStatus.setText("拒绝退款申请");
                llBtn.setVisibility(View.GONE);
                break;
            case "4":
                ivStatus.setImageResource(R.mipmap.tuibai);
                txtStatus.setText("退款取消");
                llBtn.setVisibility(View.GONE);
                break;
            case "5":
                ivStatus.setImageResource(R.mipmap.tuibai);
                txtStatus.setText("退款失败");
                llBtn.setVisibility(View.GONE);
                break;
            case "6":
                ivStatus.setImageResource(R.mipmap.tuibai);
                txtStatus.setText(getResources().getString(R.string.refoundsuccess));
                llBtn.setVisibility(View.GONE);
                break;
        }
        // Both totals show the same refund_amount, for example "¥" followed by refund_amount
        // "25.00" gives "¥25.00".
        txtRefunTotalAmount.setText("¥" + refoundGoodPro.refund_amount);
        txtBackAmount.setText("¥" + refoundGoodPro.refund_amount);

        image.setImageURI(Uri.parse(refoundGoodPro.img));

        // The project block is always shown and the goods block hidden, so the goods fields are
        // never filled here.
        rlProject.setVisibility(View.VISIBLE);
        rlGoods.setVisibility(View.GONE);
        txtProjectName.setText(refoundGoodPro.goods_name);
        txtShopName.setText(refoundGoodPro.sub_name);
        txtProjectPrice.setText("¥" + refoundGoodPro.real_price);

//            退款原因
        txtReason.setText("退款原因：" + refoundGoodPro.cause);

//        退款说明
        if (TextUtils.isEmpty(refoundGoodPro.content)) {
            // A null or empty content hides the explanation line entirely instead of showing a
            // bare label.
            txt_reason_content.setVisibility(View.GONE);
        } else {
            txt_reason_content.setVisibility(View.VISIBLE);
            txt_reason_content.setText("退款说明：" + refoundGoodPro.content);
        }
        txtRefundAmount.setText("退款金额：¥" + refoundGoodPro.refund_amount);
        txtApplyTime.setText("申请时间：" + refoundGoodPro.apply_at);
//        交易编号
        if (!TextUtils.isEmpty(refoundGoodPro.trade_no)) {
            // An empty trade_no leaves txtRefundNo with whatever text it already had.
            txtRefundNo.setText("退款编号：" + refoundGoodPro.trade_no);
        }

        List<String> imgUrllist = refoundGoodPro.images;
        // A null or empty list sets no adapter, so the image grid stays empty.
        if (imgUrllist != null && imgUrllist.size() > 0) {
            SetAdapter(imgUrllist);
        }
    }


    private void initRv() {
        // The grid is vertical with three columns, and a 10-unit white divider goes between rows.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(mContext, 3,
                StaggeredGridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(fullyGridLayoutManager);
        rvImg.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.white)));
    }

    private void SetAdapter(final List<String> imgUrllist) {
        adapter = new BaseRecyclerAdapter<String>(mContext, imgUrllist, R.layout.sale_img_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {
                // Each item is an image URL, loaded into the item's fiv view.
                holder.setImage(R.id.fiv, item, false);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The index comes from the view's adapter position, and the whole list plus that
                // index are passed to jumpLoadImg.
                int mposition = parent.getChildAdapterPosition(view);
                JumpUtils.jumpLoadImg(AfterSaleSellerDetailActivity.this, imgUrllist, mposition);
            }
        });
        rvImg.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_btn_1, R.id.txt_btn_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                // Result 8192 is set only after a successful action. Otherwise the activity
                // finishes without setting a result.
                if (ischange) {
                    setResult(8192);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.txt_btn_1: // 拒绝退款申请
                PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts),
                        getResources().getString(R.string.refuserefound), getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel), ll_show, new PopUtils.PopContinueCallback() {
                            @Override
                            public void onContinue() {
                                // The refuse request is sent only when the user is logged in.
                                // Otherwise confirming does nothing here.
                                if (UserData.getInstance().isLogin(mContext))
                                    sendReq("Order.sellerRefuse");
                            }
                        });
                break;
            case R.id.txt_btn_2: // 同意退款
                PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts),
                        getResources().getString(R.string.agreerefound), getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel), ll_show, new PopUtils.PopContinueCallback() {
                            @Override
                            public void onContinue() {
                                // This matches the refuse path but sends the agree tag instead.
                                if (UserData.getInstance().isLogin(mContext))
                                    sendReq("Order.sellerAgree");
                            }
                        });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The activity always finishes when back is pressed, setting result 8192 first if an
        // action succeeded. A showing alertView is dismissed rather than passed to
        // super.onBackPressed.
        if (ischange) {
            setResult(8192);
        }
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
        if (ischange) {
            setResult(8192);
            finish();
        } else {
            finish();
        }
    }
}
