/*
 * Collects an image picked through PictureSelectUtil, a name and a value, and posts them with
 * sellerUploadBanner in one call that carries both the fields and the file. The image path is kept
 * in path, which only onActivityResult sets. The save text refuses to send until both an image and
 * a name are present. The banner id goes out as "" and the operation as Constant.ADD; success sets
 * the result and closes, and any failure shows a toast.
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
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.util.PictureSelectUtil;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Adds a banner to a shop: an image (uploaded under UrlUtils.banner), a name and a link value,
 * sent as sellerUploadBanner with Constant.ADD. Started with the shop id as "data"; a saved banner
 * returns 8192 so the banner list reloads.
 */
public class AddBannerActivity extends BaseActivity {

    /**
     * Request code of the photo picker; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQ_PHOTO = 301;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.iv_banner)
    ImageView ivBanner;
    @ViewInject(R.id.et_name)
    EditText etName;
    @ViewInject(R.id.et_value)
    EditText etValue;

    private String shop_id = "";
    /**
     * Local file of the chosen image, "" until one is picked.
     */
    private String path = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_banner);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(R.string.sb_add_banner_title);
        txtRight.setText(R.string.sb_save);
        txtRight.setVisibility(View.VISIBLE);
        shop_id = getIntent().getStringExtra("data");
    }

    @Override
    public void initData() {
    }

    @Override
    public void sendReq(final String tag) {
        // The banner id is empty because the banner does not exist yet; name and value are
        // trimmed, and the value may be "".
        Map<String, String> params = UrlUtils.sellerUploadBanner(shop_id, "", Constant.ADD,
                etName.getText().toString().trim(), etValue.getText().toString().trim());
        myHttpUtils.initHeader(tag, false);
        // The one-element list sends path as the file under UrlUtils.banner in the same post as
        // the fields.
        myHttpUtils.xutilsPost(tag, params, Collections.singletonList(path), UrlUtils.banner, new MyHttpUtils.MyHttpCallBack() {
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

    /**
     * Clicks arrive through onEvent, so this override does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    @Event(value = {R.id.txt_left, R.id.iv_banner, R.id.txt_right})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.iv_banner:
                PictureSelectUtil.openPhoto(this, REQ_PHOTO);
                break;
            case R.id.txt_right:
                // The image is checked first, then the name; the value is optional.
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.show(mContext, getString(R.string.sb_toast_banner_image));
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.show(mContext, getString(R.string.sb_hint_banner_name));
                    return;
                }
                sendReq("sellerUploadBanner");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_PHOTO) {
            // Only the first picked item is used.
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            if (picked == null || picked.isEmpty()) {
                return;
            }
            LocalMedia media = picked.get(0);
            // Uses the cropped file when the picker produced one, otherwise the original.
            path = TextUtils.isEmpty(media.getCutPath()) ? media.getPath() : media.getCutPath();
            UIUtils.loadImg(mContext, path, ivBanner, false);
        }
    }
}
