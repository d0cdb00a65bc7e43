/*
 * Shows one shop's details and lets the user delete, edit or decorate it or open its card. The
 * shop id arrives as the "data" extra in initView and is saved to UserData. It drives both
 * requests in sendReq: "getSellerInfo" runs on start and after a successful edit, and
 * "removeSeller" runs after the delete dialog is confirmed. A loaded seller is kept in sellers and
 * drawn by bindValue, which also caches its name. Leaving after an edit, or after a successful
 * delete, returns result 1002 with a "data" extra, and any request error closes the page.
 */
package com.draletro.cn.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.DisplayUtil;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 店铺详情页面
 */
public class SellerDetailActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.txt_right2)
    TextView txtRight2;
    @ViewInject(R.id.image)
    SimpleDraweeView image;
    @ViewInject(R.id.iv_shop)
    CircleImgView ivShop;
    @ViewInject(R.id.txt_shop_name)
    TextView txtShopName;
    @ViewInject(R.id.txt_shop_phone)
    TextView txtShopPhone;
    @ViewInject(R.id.txt_address)
    TextView txtAddress;
    @ViewInject(R.id.txt_detail)
    TextView txtDetail;
    @ViewInject(R.id.tv_edit)
    TextView tv_edit;

    /**
     * Parsed reply of the latest detail request; its data field becomes sellers.
     */
    private ReceivedData.SellerDetailData sellerDetailData;
    private ReceivedData.publicData publicData;
    private String shop_id = "";//店铺id
    /**
     * Last seller loaded from the server. It is null until the first detail request succeeds, so
     * the card click checks it and the edit screen may receive null if opened early.
     */
    private Seller sellers;
    /**
     * Set once the edit screen returns 8192. From then on, leaving the page by the left button or
     * by back returns result 1002 carrying the current name.
     */
    private boolean isEdit = false;
    /**
     * Name from the latest bind, sent back to the caller after an edit; it stays empty if no
     * seller was bound.
     */
    private String sellername = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.seller_activity_seller_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("店铺详情");
        txtRight2.setTypeface(StringUtils.getFont(mContext));
        // The id is stored in UserData only when the extra is present and non-empty.
        shop_id = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(shop_id)) {
            UserData.getInstance().setSellerid(shop_id);
            UserData.getInstance().saveUserInfo();
        }
        // Sets the banner height to two fifths of the screen width in dp, then converts it to
        // pixels; a width of 360 dp gives 144 dp, which is 432 px at density 3.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image.getLayoutParams();
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DisplayUtil.getWidthDP(mContext) * 2 / 5,
                mContext.getResources().getDisplayMetrics());
        image.setLayoutParams(lp);
    }

    @Override
    public void initData() {
        sendReq("getSellerInfo");
    }

    /**
     * Fills the views from one seller and refreshes the seller name cached in UserData; a null
     * seller leaves both the views and the cache unchanged.
     */
    private void bindValue(Seller seller) {
        if (seller == null) {
            return;
        }
        sellername = seller.getTrue_name();
        UserData.getInstance().setSellername(seller.getTrue_name());
        UserData.getInstance().saveUserInfo();
        UIUtils.loadImgBig(mContext, seller.getFacia(), image);
        UIUtils.loadImg(mContext, seller.getLogo(), ivShop, true);
        txtShopName.setText(seller.getTrue_name());
        txtShopPhone.setText(seller.getMobile());
        // Province, city and area are joined with no separator.
        txtAddress.setText(seller.province_text + seller.city_text
                + seller.area_text);
        txtDetail.setText(""+seller.getAddress());

    }
    private String resresult = "";
    @Override
    public void sendReq(final String tag) {
        // Only the two tags used in this class pick a request body.
        Map post = null;
        Log.e("==shop_id==", "" + shop_id);
        if (tag.equals("getSellerInfo")) {
            post = UrlUtils.getSellerInfo("" + shop_id);
        } else if(tag.equals("removeSeller")){
            post = UrlUtils.removeSeller("" + shop_id);
        }
        /**
         * 网络请求封装
         */
        myHttpUtils.initHeader(tag);
        myHttpUtils.xutilsPost(tag, post, new MyHttpUtils.MyHttpCallBack() {

            // The callback checks the tag of the call that started it, so detail and removal
            // replies are parsed into different types.
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result sellerinfo==", result);
                Gson gson = new Gson();
                if (tag.equals("getSellerInfo")) {
                    resresult = result;
                    sellerDetailData = gson.fromJson(result,
                            ReceivedData.SellerDetailData.class);
                    // A failed detail reply shows the server error and closes the page, since
                    // there is nothing to display.
                    if (StatusUtils.Success(sellerDetailData.status)) {
                        sellers = sellerDetailData.data;
                        bindValue(sellers);
                    } else {
                        ToastUtil.show(mContext, sellerDetailData.error);
                        finish();
                    }
                }else if (tag.equals("removeSeller")){
                    publicData = gson.fromJson(result,
                            ReceivedData.publicData.class);
                    // The cached seller name is cleared only when the removal succeeds.
                    // Only a "success" status closes the page; result 1002 tells the caller the
                    // shop list changed. The caller reads the "data" extra of every 1002 result.
                    if (publicData.status.equals("success")) {
                        UserData.getInstance().setSellername("");
                        UserData.getInstance().saveUserInfo();
                        ToastUtil.show(mContext,"删除成功");
                        setResult(1002, new Intent().putExtra("data", ""));
                        finish();
                    } else {
                        ToastUtil.show(mContext,"删除失败");
                    }
                }
            }

            // Any network error, for either request, closes the page after showing the message.
            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext,errorMsg);
                finish();
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled here.
        return false;
    }

    @Event(value = {R.id.txt_left, R.id.txt_right, R.id.txt_right2
            , R.id.tv_edit, R.id.ll_seller_ewm})
    private void getEvent(View v) {
        // Clicks on the header buttons, the edit link and the card row all arrive here.
        switch (v.getId()) {
            case R.id.txt_left:
                // Without an edit, the page closes with no result set.
                if (isEdit) {
                    Intent intent = new Intent();
                    intent.putExtra("data", "" + sellername);
                    setResult(1002, intent);
                    finish();
                }
                finish();
                break;
            case R.id.txt_right:
                AlertView alertView = new AlertView(mContext.getResources()
                        .getString(R.string.ts), mContext.getResources().getString(R.string.delma), mContext.getResources()
                        .getString(R.string.cancel), null, new String[]{mContext.getResources().getString(R.string.del)}, mContext,
                        AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Index 0 is the single delete item; the cancel button sends no request.
                        if (position == 0) {
                            sendReq("removeSeller");
                        }
                    }
                });
                alertView.show();
                break;
            case R.id.txt_right2:
                it = new Intent(mContext, SellerEditActivity.class);
                it.putExtra("shop_id", shop_id);
                // sellers travels with the shop id so the edit screen starts from the loaded
                // values.
                it.putExtra("seller", sellers);
                startActivityForResult(it, 4096);
                break;
            case R.id.tv_edit:
                UIHelper.startActivity(mContext, ShopDecorateActivity.class, shop_id);
                break;
            case R.id.ll_seller_ewm:
                // The card opens only after a seller has been loaded.
                if (sellers!=null)
                UIHelper.startActivity(mContext, SellerVCardActivity.class, sellers);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 8192 counts here, and the request code is not checked. The seller is fetched
        // again so the page and the cached name show the edited values.
        if (resultCode == 8192) {
            isEdit = true;
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the left header button: an edit since the page opened returns 1002 with the
        // latest name.
        if (isEdit) {
            Intent intent = new Intent();
            intent.putExtra("data", "" + sellername);
            setResult(1002, intent);
            finish();
            return;
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
    }
}
