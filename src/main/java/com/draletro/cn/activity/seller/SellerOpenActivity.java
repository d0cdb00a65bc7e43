/*
 * Collects contact, shop, region, address and four photos, then posts one application whose kind
 * is fixed in initView from the launch extra. For a seller application, initData loads the trade
 * list. The trade picker, the locate screen and the photo picker each fill fields through a
 * callback or onActivityResult. On submit, check must pass before sendReq reads the fields again
 * and posts them with the photo paths. A success shows a popup whose button finishes the screen. A
 * failure shows the server's or the network's message as a toast.
 */
package com.draletro.cn.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.LocateActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SearchAddress;
import com.draletro.cn.bean.seller.Trade;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.BaseUtils;
import com.draletro.cn.util.PickerUtils;
import com.draletro.cn.util.PictureSelectUtil;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.views.WheelAddress;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Application to open a shop. With the "data" extra equal to Constant.STORE (from the store list)
 * it sends Store.apply for the signed-in staff; otherwise it sends sellerApply with a trade picked
 * from Seller.tradeList. The licence and the three ID-card photos are uploaded under the names in
 * UrlUtils.Str, in the same order.
 */
public class SellerOpenActivity extends BaseActivity {

    /** LocateActivity is started with this request and answers with result 8192. */
    private static final int REQ_LOCATE = 4096;
    /** Photo i of UrlUtils.Str is picked with request REQ_PHOTO + i. */
    private static final int REQ_PHOTO = 101;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.et_name)
    EditText etName;
    @ViewInject(R.id.et_mobile)
    EditText etMobile;
    @ViewInject(R.id.et_shop_name)
    EditText etShopName;
    @ViewInject(R.id.ll_trade)
    LinearLayout llTrade;
    @ViewInject(R.id.tv_trade)
    TextView tvTrade;
    @ViewInject(R.id.tv_region)
    TextView tvRegion;
    @ViewInject(R.id.et_address)
    EditText etAddress;
    @ViewInject(R.id.iv_paper_img)
    ImageView ivPaperImg;
    @ViewInject(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @ViewInject(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @ViewInject(R.id.iv_id_card_hand)
    ImageView ivIdCardHand;
    /**
     * Filled in initView in the order of paths and UrlUtils.Str, so index i names the same photo
     * in all three; onEvent and onActivityResult both rely on that pairing.
     */
    ImageView[] ivPhotos;

    /**
     * Set once in initView; it chooses the title, whether the trade row shows, which tag is sent
     * on submit and whether check asks for a trade.
     */
    private boolean isStore = false;
    private WheelAddress wAddress;
    private List<Trade> trades;
    /**
     * Set only by the trade picker; check requires it for a seller application, which is why
     * sendReq can read trade.trade_id there.
     */
    private Trade trade;
    /**
     * Region codes and coordinates come only from a LocateActivity result and stay "" until a
     * place is picked; check treats an empty province as no region chosen.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private String lng = "";
    private String lat = "";
    /** Local paths of the picked photos, parallel to UrlUtils.Str; "" until picked. */
    private final String[] paths = {"", "", "", ""};

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seller_open);
    }

    @Override
    public void initView() {
        ivPhotos = new ImageView[]{ivPaperImg, ivIdCardFront, ivIdCardBack, ivIdCardHand};

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // A missing extra gives null, and Constant.STORE.equals(null) is false, so the screen
        // falls back to a seller application.
        isStore = Constant.STORE.equals(getIntent().getStringExtra("data"));
        txtTitle.setText(isStore ? R.string.sb_store_apply_title : R.string.sb_seller_open_title);
        // A store application carries no trade.
        llTrade.setVisibility(isStore ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        // Created here because onActivityResult needs it to turn the picked province, city and
        // area names into codes.
        wAddress = new WheelAddress(mContext);
        if (!isStore) {
            sendReq("Seller.tradeList");
        }
    }

    @Override
    public void sendReq(final String tag) {
        final Gson gson = new Gson();
        // The trade list only stores its result and does not open the picker, so after a load the
        // user taps the trade row again to choose.
        if (tag.equals("Seller.tradeList")) {
            myHttpUtils.initHeader(tag, false);
            myHttpUtils.xutilsPost(tag, UrlUtils.pub(), new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String method, String result) {
                    Log.i("==result ==", result);
                    ReceivedData.TradeData data = gson.fromJson(result, ReceivedData.TradeData.class);
                    if (StatusUtils.Success(data.status)) {
                        // Replaced whole by each successful load; onEvent treats null or empty as
                        // not loaded yet.
                        trades = data.data;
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
            return;
        }
        // The fields are read here again, trimmed, after check has accepted the same values.
        Map<String, String> params;
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String shopName = etShopName.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // Country is not asked for. The city and area codes stand in for citycode and adcode.
        if (tag.equals("Store.apply")) {
            params = UrlUtils.storeApply(UserData.getInstance().getStaffid(), name, mobile, shopName,
                    "", province, city, area, address, lng, lat, city, area);
        } else {
            // Only reached for a seller application, after check has made sure trade is set.
            params = UrlUtils.sellerApply(name, mobile, shopName, "", province, city, area, address,
                    lng, lat, city, area, trade.trade_id);
        }
        myHttpUtils.initHeader(tag, false);
        // Arrays.asList passes the four paths in the same index order as the names in
        // UrlUtils.Str.
        myHttpUtils.xutilsPost(tag, params, Arrays.asList(paths), UrlUtils.Str, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                if (StatusUtils.Success(data.status)) {
                    // The popup tells that the application waits for review; its button closes
                    // this screen.
                    PopUtils.ShowPopOpensellerStatus(mContext, tvRegion, new PopUtils.PopOkCallback() {
                        @Override
                        public void Ok() {
                            finish();
                        }
                    });
                } else {
                    ToastUtil.show(mContext, data.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    /** Returns the message for the first missing field, or null when the form is complete. */
    private String check() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            return getString(R.string.sb_hint_contact_name);
        }
        // BaseUtils.isMobileNO decides the mobile number, so an empty number and a malformed one
        // give the same message.
        if (!BaseUtils.isMobileNO(etMobile.getText().toString().trim())) {
            return getString(R.string.sb_toast_mobile);
        }
        if (TextUtils.isEmpty(etShopName.getText().toString().trim())) {
            return getString(R.string.sb_hint_shop_name);
        }
        // The trade is required only outside a store application, where the trade row is visible.
        if (!isStore && trade == null) {
            return getString(R.string.sb_hint_trade);
        }
        // Only the province code is tested; city and area are set together with it in
        // onActivityResult.
        if (TextUtils.isEmpty(province)) {
            return getString(R.string.sb_hint_region);
        }
        if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            return getString(R.string.sb_hint_address);
        }
        // All four photos are required, and one message covers whichever is missing first.
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) {
                return getString(R.string.sb_toast_photos);
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    @Event(value = {R.id.txt_left, R.id.tv_trade, R.id.tv_region, R.id.tv_submit, R.id.iv_paper_img,
            R.id.iv_id_card_front, R.id.iv_id_card_back, R.id.iv_id_card_hand})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_trade:
                // With no trades loaded yet, the tap starts the load and returns without a picker.
                if (trades == null || trades.isEmpty()) {
                    sendReq("Seller.tradeList");
                    return;
                }
                PickerUtils.getSelTtade(mContext, trades, new PickerUtils.TradeCallback() {
                    @Override
                    public void onClick(Trade picked) {
                        trade = picked;
                        tvTrade.setText(picked.trade_name);
                    }
                }).show();
                break;
            case R.id.tv_region:
                startActivityForResult(new Intent(mContext, LocateActivity.class), REQ_LOCATE);
                break;
            case R.id.tv_submit:
                // check reports the first problem in form order; for example, an empty name is
                // reported before a bad mobile number.
                String missing = check();
                if (missing != null) {
                    ToastUtil.show(mContext, missing);
                    return;
                }
                sendReq(isStore ? "Store.apply" : "sellerApply");
                break;
            default:
                // Any other id is one of the four photos; its index i gives request code REQ_PHOTO
                // + i, so the back of the ID card, index 2, is picked with request 103.
                for (int i = 0; i < ivPhotos.length; i++) {
                    if (v == ivPhotos[i]) {
                        PictureSelectUtil.openPhoto(this, REQ_PHOTO + i);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The locate result is recognised by its result code alone; requestCode is not compared in
        // this branch.
        if (resultCode == LocateActivity.RESULT_PICKED && data != null) {
            SearchAddress address = (SearchAddress) data.getSerializableExtra("searchAddress");
            if (address == null) {
                return;
            }
            // The row shows the three names joined with no separator, while the fields below keep
            // their codes.
            tvRegion.setText(address.getProvince() + address.getCity() + address.getArea());
            etAddress.setText(address.getName());
            // The picked names are sent as codes.
            province = wAddress.getProvinceCode(address.getProvince());
            city = wAddress.getCityCode(address.getCity());
            area = wAddress.getAreaCode(address.getArea());
            lng = orEmpty(address.getLongitude());
            lat = orEmpty(address.getLatitude());
        } else if (resultCode == RESULT_OK && requestCode >= REQ_PHOTO && requestCode < REQ_PHOTO + paths.length) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            if (picked == null || picked.isEmpty()) {
                return;
            }
            // Only the first picked item is used, even if the picker returns more.
            LocalMedia media = picked.get(0);
            int i = requestCode - REQ_PHOTO;
            // A cropped copy is preferred when the picker made one, otherwise the original path;
            // the preview then loads the same file that will be uploaded.
            paths[i] = TextUtils.isEmpty(media.getCutPath()) ? media.getPath() : media.getCutPath();
            UIUtils.loadImg(mContext, paths[i], ivPhotos[i], false);
        }
    }

    /** Values go out as text, so a missing one is sent as "" rather than "null". */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
