/*
 * Lets the user change the nickname and avatar of the StaffInfo received in the "data" extra.
 * initView reads that extra and initData fills the views from it. rl_add opens a single-image
 * picker, and onActivityResult stores and previews the compressed path in upload_path_1. tv_save
 * refuses to proceed until a path is set, then posts Seller.staffEdit with the nickname and that
 * file. On success it returns result 1002, which makes the profile screen reload; txt_left returns
 * 1003 and txt_right closes without setting a result.
 */
package com.draletro.cn.activity.worktable.persion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersionDetailEditActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_nick)
    EditText et_nick;
    @BindView(R.id.tv_seller_names)
    TextView tv_seller_names;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_jobnum)
    TextView tv_jobnum;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.fl_del)
    FrameLayout fl_del;
    private StaffInfo si;

    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_persion_details_edit);
    }

    @Override
    public void initView() {
        // si stays null when no "data" extra was sent. In that case initData leaves every view in
        // its layout state.
        si = (StaffInfo) getIntent().getSerializableExtra("data");
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("编辑个人档案");
    }

    @Override
    public void initData() {
        if (si != null) {
            bindValue(si);
        }
    }

    private void bindValue(StaffInfo si) {
        this.si = si;
        tv_name.setText(si.getName());
        tv_seller_names.setText(si.getTrue_name());
        tv_job.setText(si.getJob_name());
        tv_jobnum.setText(si.getJob_num());
        // The current avatar is shown in iv_show as a preview until a new picture is picked.
        UIUtils.loadImg(mContext, this.si.nickavatar, iv_show, false);
        // An empty nickname is left empty behind a hint, so sendReq later falls back to
        // si.nickname.
        if (TextUtils.isEmpty(si.nickname)) {
            et_nick.setHint("请输入");
        } else {
            et_nick.setText(si.nickname);
        }
        mobile = si.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            // Same masking as the profile screen: 13812345678 is shown as +86-138****5678.
            tv_mobile.setText("+86-" + mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
        }
    }

    String mobile = "";

    String nickname = "";

    @Override
    public void sendReq(final String action) {
        // The typed text is used when present. An empty field sends the nickname that was
        // received, so clearing the field never sends an empty nickname.
        nickname = et_nick.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            nickname = si.nickname;
        }
        Gson gson = new Gson();
        if (action.equals("Seller.staffEdit")) {
            // The staff id, seller id and nickname go as form parameters. The picked image goes as
            // a file under the key names from UrlUtils.nickavatar.
            Map<String, String> params = UrlUtils.staffEdit(si.staff_id, si.getSeller_id(), nickname);
            String[] headKey = UrlUtils.nickavatar;
            List<String> paths = new ArrayList<>();
            // Exactly one file path is sent. tv_save has already checked that it is non-empty.
            paths.add(upload_path_1);
            myHttpUtils.initHeader(action, false);
            myHttpUtils.xutilsPost(action, params, paths, headKey, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String action, String result) {
                    Log.i("==result up==", result);
                    ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                    if (data.status.equals("success")) {
                        // 1002 is the result code the profile screen waits for before fetching the
                        // data again.
                        setResult(1002);
                        finish();
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }

                @Override
                public void onError(String action, String errorMsg) {
                    Log.i("==errorMsg==", errorMsg);
                    ToastUtil.show(mContext, errorMsg);
                }
            });
        }
    }

    /**
     * Holds the picker's latest result. It is cleared before each refill, so index 0 is the newest
     * pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * The pick comes back under requestCode. onActivityResult acts only on 102, the value rl_add
     * passes.
     */
    private void choosePicture(int requestCode) {
        // Single mode with one selection, a square 240:240 crop and compression turned on. That is
        // why onActivityResult reads the compressed path.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 可选择图片的数量
                .minSelectNum(1)
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .withAspectRatio(240, 240)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }

    private String upload_path_1;
    /**
     * Set to true after the first successful pick and not reset anywhere in this class. It decides
     * what iv_del shows.
     */
    boolean isSel = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves upload_path_1 and the preview unchanged.
        if (resultCode == RESULT_OK) {
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if(requestCode==102) {
                // The compressed path is used because compress(true) was requested in
                // choosePicture.
                upload_path_1 = selectList.get(0).getCompressPath();
                UIUtils.loadImgHead(mContext, upload_path_1, iv_show, false);
                isSel = true;
            }
        }
    }

    @OnClick({R.id.txt_left, R.id.rl_add, R.id.iv_del, R.id.txt_right,R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                // 1003 is not 1002, so the profile screen keeps its current data.
                setResult(1003);
                finish();
                break;
            case R.id.txt_right:
                finish();
                break;
            case R.id.iv_del:
                // An empty path makes tv_save refuse until a new pick. The preview then shows si's
                // head_ico if a picture had been picked before and si exists. Otherwise it shows a
                // color_003 background.
                upload_path_1 = "";
                iv_show.setImageDrawable(null);
                if(si!=null&&isSel) {
                    UIUtils.loadImg(mContext, si.getHead_ico(), iv_show, false);
                }else{
                    iv_show.setBackgroundColor(getResources().getColor(R.color.color_003));
                }
                break;
            case R.id.tv_save:
                // A picture is required even when only the nickname changed. Without one, a toast
                // appears and no request is sent.
                if(TextUtils.isEmpty(upload_path_1)){
                    ToastUtil.show(mContext,"请设置头像");
                    return;
                }
                sendReq("Seller.staffEdit");
                break;
            case R.id.rl_add:
                // 102 is the request code onActivityResult accepts. A pick returned under any
                // other code is not stored.
                choosePicture(102);
                break;
        }
    }
}
