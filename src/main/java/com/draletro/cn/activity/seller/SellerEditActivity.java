/*
 * Fills the form from the Seller extra, turning its region names into codes with WheelAddress and
 * keeping its coordinates. Region codes, coordinates and image paths are held in fields until the
 * save. A place picked through LocateActivity overwrites the region, the address text and the
 * coordinates, and each photo pick fills one slot of paths. Save checks the name, the mobile
 * format and the address, then posts editSellerInfo with the fields and both paths as files under
 * UrlUtils.selleredit. Success sets the result and closes; a failure shows a toast.
 */
package com.draletro.cn.activity.seller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.LocateActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SearchAddress;
import com.draletro.cn.bean.Seller;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.util.BaseUtils;
import com.draletro.cn.util.PictureSelectUtil;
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
 * Edits a shop's name, mobile and phone numbers, region, address, shop-front photo and logo (editSellerInfo). Started
 * by SellerDetailActivity with "shop_id" and the loaded "seller"; a saved change returns 8192.
 */
public class SellerEditActivity extends BaseActivity {

    /**
     * Request code for LocateActivity; its reply is recognised by LocateActivity.RESULT_PICKED.
     */
    private static final int REQ_LOCATE = 4096;
    /** Image i of UrlUtils.selleredit (facia, logo) is picked with request REQ_PHOTO + i. */
    private static final int REQ_PHOTO = 201;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.et_shop_name)
    EditText etShopName;
    @ViewInject(R.id.et_mobile)
    EditText etMobile;
    @ViewInject(R.id.et_phone)
    EditText etPhone;
    @ViewInject(R.id.tv_region)
    TextView tvRegion;
    @ViewInject(R.id.et_address)
    EditText etAddress;
    @ViewInject(R.id.iv_facia)
    ImageView ivFacia;
    @ViewInject(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Same order as paths, so index i ties together the picker request, the path and the preview.
     */
    ImageView[] ivPhotos;

    private String shop_id = "";
    private Seller seller;
    private WheelAddress wAddress;
    /**
     * These hold codes from WheelAddress, not names, and stay "" until initData or a place pick
     * sets them.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Coordinates as text, "" when unknown.
     */
    private String lng = "";
    private String lat = "";
    /** New local images, parallel to UrlUtils.selleredit; "" keeps the current one. */
    private final String[] paths = {"", ""};

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seller_edit);
    }

    @Override
    public void initView() {
        // The order must match paths and UrlUtils.selleredit: 0 is the shop front, 1 the logo.
        ivPhotos = new ImageView[]{ivFacia, ivLogo};

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(R.string.sb_seller_edit_title);
        txtRight.setText(R.string.sb_save);
        txtRight.setVisibility(View.VISIBLE);
        shop_id = getIntent().getStringExtra("shop_id");
        seller = (Seller) getIntent().getSerializableExtra("seller");
    }

    @Override
    public void initData() {
        // Created before the null check, so region lookups after a place pick work even without a
        // seller extra.
        wAddress = new WheelAddress(mContext);
        if (seller == null) {
            return;
        }
        etShopName.setText(seller.getTrue_name());
        etMobile.setText(seller.getMobile());
        etPhone.setText(seller.getPhone());
        etAddress.setText(seller.getAddress());
        // The names are joined with no separator.
        tvRegion.setText(seller.province_text + seller.city_text + seller.area_text);
        // The shop holds region names; they are sent as codes, like a newly picked place.
        province = wAddress.getProvinceCode(seller.province_text);
        city = wAddress.getCityCode(seller.city_text);
        area = wAddress.getAreaCode(seller.area_text);
        lng = orEmpty(seller.getLng());
        lat = orEmpty(seller.getLat());
        // The current images are shown, while paths stay "" so they are kept unless replaced.
        UIUtils.loadImg(mContext, seller.getFacia(), ivPhotos[0], false);
        UIUtils.loadImg(mContext, seller.getLogo(), ivPhotos[1], false);
    }

    @Override
    public void sendReq(final String tag) {
        // The country is not asked for.
        Map<String, String> params = UrlUtils.editSellerInfo(shop_id, etShopName.getText().toString().trim(),
                etPhone.getText().toString().trim(), etMobile.getText().toString().trim(),
                etAddress.getText().toString().trim(), area, city, province, "", lng, lat);
        // Phone is passed before mobile, and area before city and province, in the order
        // editSellerInfo takes them.
        myHttpUtils.initHeader(tag, false);
        // Both paths go in slot order, with "" for an image that was not changed.
        myHttpUtils.xutilsPost(tag, params, Arrays.asList(paths), UrlUtils.selleredit, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                ReceivedData.pubData data = new Gson().fromJson(result, ReceivedData.pubData.class);
                if (StatusUtils.Success(data.status)) {
                    setResult(8192);
                    finish();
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

    @Override
    public void onClick(View v) {
    }

    @Event(value = {R.id.txt_left, R.id.txt_right, R.id.tv_region, R.id.iv_facia, R.id.iv_logo})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                if (TextUtils.isEmpty(etShopName.getText().toString().trim())) {
                    ToastUtil.show(mContext, getString(R.string.sb_hint_shop_name));
                    return;
                }
                // The mobile number must pass BaseUtils.isMobileNO; the phone field is not checked
                // and may be empty.
                if (!BaseUtils.isMobileNO(etMobile.getText().toString().trim())) {
                    ToastUtil.show(mContext, getString(R.string.sb_toast_mobile));
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                    ToastUtil.show(mContext, getString(R.string.sb_hint_address));
                    return;
                }
                sendReq("editSellerInfo");
                break;
            case R.id.tv_region:
                // The reply comes back with LocateActivity.RESULT_PICKED rather than RESULT_OK.
                startActivityForResult(new Intent(mContext, LocateActivity.class), REQ_LOCATE);
                break;
            default:
                // Any other bound view is a photo; its index gives request 201 for the shop front
                // or 202 for the logo.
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
        // A picked place replaces the region text, the address, the region codes and the
        // coordinates.
        if (resultCode == LocateActivity.RESULT_PICKED && data != null) {
            SearchAddress address = (SearchAddress) data.getSerializableExtra("searchAddress");
            if (address == null) {
                return;
            }
            tvRegion.setText(address.getProvince() + address.getCity() + address.getArea());
            etAddress.setText(address.getName());
            // The codes are looked up from the names LocateActivity returned.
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
            LocalMedia media = picked.get(0);
            int i = requestCode - REQ_PHOTO;
            // Uses the cropped file when one exists, otherwise the original.
            paths[i] = TextUtils.isEmpty(media.getCutPath()) ? media.getPath() : media.getCutPath();
            UIUtils.loadImg(mContext, paths[i], ivPhotos[i], false);
        }
    }

    /** Values go out as text, so a missing one is sent as "" rather than "null". */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
