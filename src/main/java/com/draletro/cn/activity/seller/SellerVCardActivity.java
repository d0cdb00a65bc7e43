/*
 * Shows the Seller passed in the intent, then requests the shop's code image and loads its URL
 * into ivCode. Saving and sharing both render llView, the card area, into a new bitmap through
 * getCard at the moment of the action, so the image holds whatever the views show then. Sharing
 * goes through a popup that reports a platform constant, and that constant is mapped to the
 * matching share target.
 */
package com.draletro.cn.activity.seller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.util.BitmapUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.ShareUtil;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The shop's card: logo, name and the shop's code image from Weapp.getUnlimited. The card can be
 * saved to the gallery or shared, like the user's own card (MyVCardActivity). Started with the
 * loaded Seller as "data".
 */
public class SellerVCardActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.ll_view)
    LinearLayout llView;
    @ViewInject(R.id.iv_head)
    ImageView ivHead;
    @ViewInject(R.id.iv_code)
    ImageView ivCode;
    @ViewInject(R.id.tv_name)
    TextView tvName;

    /**
     * Null when the extra is missing; initData then skips all loading, and sendReq reads its id,
     * so the request is only sent once seller is set.
     */
    private Seller seller;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seller_vcard);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(R.string.sb_seller_vcard_title);
        seller = (Seller) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initData() {
        if (seller == null) {
            return;
        }
        UIUtils.loadImg(mContext, seller.getLogo(), ivHead, true);
        tvName.setText(seller.getTrue_name());
        sendReq("Weapp.getUnlimited");
    }

    @Override
    public void sendReq(final String tag) {
        myHttpUtils.initHeader(tag, false);
        // The seller id is sent as text through String.valueOf.
        myHttpUtils.xutilsPost(tag, UrlUtils.getBySellerid(String.valueOf(seller.getId())), new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                ReceivedData.EvmData data = new Gson().fromJson(result, ReceivedData.EvmData.class);
                // A success without data is handled like a failure and shows data.error.
                if (StatusUtils.Success(data.status) && data.data != null) {
                    UIUtils.loadImg(mContext, data.data.url, ivCode, false);
                } else {
                    ToastUtil.show(mContext, data.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    @Override
    public void onClick(View v) {
    }

    @Event(value = {R.id.txt_left, R.id.ll_save, R.id.tv_share})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.ll_save:
                // When the card has no size yet nothing is saved and no toast is shown.
                Bitmap card = getCard();
                if (card != null) {
                    BitmapUtils.saveImageToGallery(mContext, card, "seller_card.jpg");
                    ToastUtil.show(mContext, getString(R.string.sb_saved_to_gallery));
                }
                break;
            case R.id.tv_share:
                PopUtils.ShowPopShareMyewm(mContext, llView, new PopUtils.PopShareCallback() {
                    @Override
                    public void onShare(String platform) {
                        // The card is drawn when a platform is chosen, not when the popup opens,
                        // so a code image that loaded meanwhile is included.
                        Bitmap card = getCard();
                        if (card == null) {
                            return;
                        }
                        // A platform value other than these three constants does nothing.
                        if (Constant.WX.equals(platform)) {
                            new ShareUtil(SellerVCardActivity.this, SHARE_MEDIA.WEIXIN, card);
                        } else if (Constant.PYQ.equals(platform)) {
                            new ShareUtil(SellerVCardActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, card);
                        } else if (Constant.QQ.equals(platform)) {
                            new ShareUtil(SellerVCardActivity.this, SHARE_MEDIA.QQ, card);
                        }
                    }
                });
                break;
        }
    }

    /** Draws the card view into a bitmap; null while it has no size yet. */
    private Bitmap getCard() {
        // A view that has not been laid out has zero width or height, and Bitmap.createBitmap
        // rejects a zero size, hence the null.
        if (llView.getWidth() == 0 || llView.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(llView.getWidth(), llView.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the view and its children in their current state onto the bitmap's canvas;
        // the screen itself is not changed.
        llView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
