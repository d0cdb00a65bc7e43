/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, motto and area.
 * initData copies the UserData singleton into the value rows. Each edit path follows the same
 * steps: the sex popup, the birthday picker, the address wheel callback, or a 10002 result from
 * PersionInfoEditActivity. It sets the shared key, value and prevValue fields, writes the new
 * value into the cache, saves it and calls sendReq("editUserInfo"). A network error then rolls the
 * cache back through restoreField. An avatar is picked through PictureSelector, and its compressed
 * file is posted with the "uploadHeadImage" tag.
 */
package com.draletro.cn.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Power;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.ValueViewMine;
import com.draletro.cn.views.WheelAddress;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Title: PersionDocActivity
 * <p>
 * Description: 个人资料
 */
public class PersionDocActivity extends BaseActivity implements WheelAddress.OnAddressCListener {
    /**
     * Birthday picker, built anew on every tap of the birthday row.
     */
    private TimePickerView pvCustomTime;
    @ViewInject(R.id.iv_icon)
    CircleImgView iv_icon;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.value_nickname)
    ValueViewMine value_nickname;
    @ViewInject(R.id.value_location)
    ValueViewMine value_location;
    @ViewInject(R.id.value_sex)
    ValueViewMine value_sex;
    @ViewInject(R.id.value_birthday)
    ValueViewMine value_birthday;
    @ViewInject(R.id.value_motto)
    ValueViewMine value_motto;

    /**
     * UserData singleton taken in initData; the edit-screen launches read the current nickname and
     * motto from it.
     */
    private UserData instance;

    private List<Power> powerList = new ArrayList<Power>();
    /**
     * Local path of the compressed avatar, set in onActivityResult and sent as the only file of
     * the upload request.
     */
    private String shop_logo_url = "";

    /**
     * Anchor view for the sex popup, which is shown at the bottom of it.
     */
    @ViewInject(R.id.ll_show)
    View view;

    /**
     * Null whenever the sex popup is not built; every button in the popup dismisses it and sets
     * this back to null, so the next tap inflates a new one.
     */
    private PopupWindow pop = null;
    /**
     * Server field names by index, as restoreField maps them: 0 nickname, 1 sex, 2 area, 3
     * birthday, 4 motto.
     */
    private String[] keys = UrlUtils.keys;

    StringBuilder sb = null;
    StringBuilder sbids = null;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.persion_activity_editl);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.persion_doc));
        // The save button stays hidden because each value is sent as soon as it is chosen.
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setText(getResources().getString(R.string.save));
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();

        initValue(instance);

        sendReq("getAreasList");
    }

    /**
     * Fills each row from the given cache and puts a placeholder string in any empty field; a null
     * argument leaves the rows unchanged. It runs on load and again after a rollback.
     */
    private void initValue(UserData userData) {
        if (userData == null) return;
        value_nickname.setTextValue(
                TextUtils.isEmpty(userData.getNickname()) ? getResources().getString(R.string.no_set) : userData.getNickname());
        UIUtils.loadImgHead(mContext, userData.getHead_ico(), iv_icon, true);
        // Sex "1" shows as man; any other non-empty code, such as "2", shows as woman.
        if (TextUtils.isEmpty(userData.getSex())) value_sex.setTextValue(getResources().getString(R.string.please_sel));
        else value_sex.setTextValue(instance.getSex().equals("1") ? getResources().getString(R.string.man) : getResources().getString(R.string.woman));

        value_birthday.setTextValue(TextUtils.isEmpty(userData.getBirthday()) ? getResources().getString(R.string.please_sel) : userData.getBirthday());
        value_motto.setTextValue(TextUtils.isEmpty(userData.getMotto()) ? getResources().getString(R.string.please_input_jj) : userData.getMotto());
        value_location.setTextValue(TextUtils.isEmpty(userData.getArea()) ? getResources().getString(R.string.no_set) : userData.getArea());
    }

    @Override
    public void sendReq(final String tag) {
        if (tag.equals("uploadHeadImage")) {
            Map<String, String> mParams = UrlUtils.uploadHeadImage();
            String[] files = UrlUtils.uploadHead;
            List<String> paramsList = new ArrayList<>();
            // Exactly one path goes here, and it is paired with the file field names from
            // UrlUtils.uploadHead.
            paramsList.add(shop_logo_url);
            myHttpUtils.initHeader(tag, false);
            myHttpUtils.xutilsPost(tag, mParams, paramsList, files, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String tag, String result) {
                    Log.i("==result up==", result);
                    ReceivedData.publicData publicData = new Gson().fromJson(result, ReceivedData.publicData.class);
                    // On success the server's data text is toasted and the screen closes;
                    // otherwise the error text is shown and the screen stays open.
                    if (publicData.status.equals("success")) {
                        ToastUtil.show(mContext, publicData.data);
                        finish();
                    } else {
                        ToastUtil.show(mContext, publicData.error);
                    }
                }

                @Override
                public void onError(String errorTag, String errorMsg) {
                    Log.i("==errorMsg==", errorMsg);
                    ToastUtil.show(mContext, errorMsg);
                }
            });
        }
        if (tag.equals("editUserInfo")) {
            Map<String, String> mParams = UrlUtils.editUserInfo(key, value);
            // key and prevValue are copied because the next edit overwrites the fields before this
            // callback runs, and the rollback must target the field this request changed. For
            // example, the user picks a sex and then a birthday before the first reply arrives;
            // the sex request still restores sex.
            final String sentKey = key;
            final String sentPrev = prevValue;
            myHttpUtils.initHeader(tag, false);
            myHttpUtils.xutilsPost(tag, mParams, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String tag, String result) {
                    Log.i("==result edit==", result);
                    ReceivedData.EditUserInfoData publicData = new Gson().fromJson(result, ReceivedData.EditUserInfoData.class);
                    // Either status only produces a toast; the cache already holds the new value.
                    if (StatusUtils.Success(publicData.status)) {
                        ToastUtil.show(mContext, publicData.data.getTips());
                    } else {
                        ToastUtil.show(mContext, publicData.error);
                    }
                }

                @Override
                public void onError(String errorTag, String errorMsg) {
                    Log.i("==errorMsg==", errorMsg);
                    // A transport error puts the old value back into the cache and redraws the
                    // rows.
                    restoreField(sentKey, sentPrev);
                    ToastUtil.show(mContext, errorMsg);
                }
            }, false);
        }
    }

    /**
     * Maps the key back to its UserData setter by its index in keys. An unknown key returns before
     * saving, so nothing is written or redrawn. Example: k = keys[1] with old = "2" restores sex,
     * and the row shows woman again.
     */
    private void restoreField(String k, String old) {
        UserData u = UserData.getInstance();
        if (keys[0].equals(k)) u.setNickname(old);
        else if (keys[1].equals(k)) u.setSex(old);
        else if (keys[2].equals(k)) u.setArea(old);
        else if (keys[3].equals(k)) u.setBirthday(old);
        else if (keys[4].equals(k)) u.setMotto(old);
        else return;
        u.saveUserInfo();
        initValue(u);
    }

    /**
     * Opens the gallery for a single image, with an optional camera shot, a 1:1 crop and
     * compression. The tag is the request code returned to onActivityResult, where 102 triggers
     * the upload.
     */
    private void choosePicture(int tag) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1).minSelectNum(1)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .withAspectRatio(240, 240)// 1:1 宽高比
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .forResult(tag);
    }

    /**
     * xUtils binds clicks on every listed view id to this method.
     */
    @Event(value = {R.id.txt_left, R.id.txt_right, R.id.value_nickname, R.id.ll_head_sel, R.id.value_location, R.id.value_sex, R.id.value_birthday, R.id.value_motto})
    private void event(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.ll_head_sel:
                choosePicture(102);
                break;
            case R.id.value_nickname:
                intent = new Intent(mContext, PersionInfoEditActivity.class);
                // The current value pre-fills the edit screen, and "froms" tells both that screen
                // and onActivityResult which field is being edited.
                intent.putExtra("NicknameOrMotto", instance.getNickname());
                intent.putExtra("froms", "nick");
                // The returned edit is recognised by result code 10002, not by this request code.
                startActivityForResult(intent, 10001);
                break;
            case R.id.value_motto:
                intent = new Intent(mContext, PersionInfoEditActivity.class);
                intent.putExtra("NicknameOrMotto", instance.getMotto());
                intent.putExtra("froms", "motto");
                startActivityForResult(intent, 10001);
                break;
            case R.id.value_location:
                // The address wheel is created once and reused. This activity is its listener, so
                // a pick arrives in onClick(province_name, ...).
                if (this.addressDialog == null) {
                    this.addressDialog = new WheelAddress(this.mContext);
                    this.addressDialog.setAddresskListener(this);
                }
                this.addressDialog.show();
                break;
            case R.id.value_sex:

                // The background is dimmed before the popup opens; every popup path sets the alpha
                // back to 1.
                PopUtils.backgroundAlpha(this, 0.5f);
                createSex();

                break;

            case R.id.value_birthday:
                getBirthDay();
                break;
        }

    }

    private void getBirthDay() {
        // The picker opens on the current date.
        Calendar calendar = Calendar.getInstance();
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                value_birthday.setTextValue(StringUtils.getTime(date));

                key = keys[3];
                // The same formatted string goes to the row, the cache and the request.
                value = StringUtils.getTime(date);
                // The cache is saved before the request, and onError restores the previous value
                // if the server call fails.
                prevValue = UserData.getInstance().getBirthday();
                UserData.getInstance().setBirthday(value);
                UserData.getInstance().saveUserInfo();
                sendReq("editUserInfo");
            }
        }).setCancelColor(UIUtils.getColor(R.color.text_99)).setSubmitColor(UIUtils.getColor(R.color.text_99))
                .setDate(calendar)
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();
        pvCustomTime.show();
    }

    private void createSex() {
        if (pop == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.selsex_popwindow, null);

            // A full-screen, focusable popup, so a tap outside the buttons lands on ll_pop.
            pop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pop.setFocusable(true);

            popupView.findViewById(R.id.nan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    value_sex.setTextValue("男");
                    PopUtils.backgroundAlpha(PersionDocActivity.this, 1f);
                    pop.dismiss();
                    pop = null;

                    key = keys[1];
                    // Male is sent as "1", matching the "1" check in initValue.
                    value = "1";
                    prevValue = UserData.getInstance().getSex();
                    UserData.getInstance().setSex(value);
                    UserData.getInstance().saveUserInfo();
                    sendReq("editUserInfo");
                }
            });
            // Tapping the backdrop closes the popup without any change.
            popupView.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUtils.backgroundAlpha(PersionDocActivity.this, 1f);
                    pop.dismiss();
                    pop = null;
                }
            });
            popupView.findViewById(R.id.nv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUtils.backgroundAlpha(PersionDocActivity.this, 1f);
                    value_sex.setTextValue("女");
                    pop.dismiss();
                    pop = null;
                    key = keys[1];
                    // Female is sent as "2", which initValue shows as woman because it is not "1".
                    value = "2";
                    prevValue = UserData.getInstance().getSex();
                    UserData.getInstance().setSex(value);
                    UserData.getInstance().saveUserInfo();
                    sendReq("editUserInfo");
                }
            });
            popupView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUtils.backgroundAlpha(PersionDocActivity.this, 1f);
                    pop.dismiss();
                    pop = null;

                }
            });

        }
        // The dismiss listener is set on every show, so the alpha is restored even when the popup
        // is closed by the back key.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                PopUtils.backgroundAlpha(PersionDocActivity.this, 1f);
            }
        });

    }

    /**
     * Display text of the area: province, city and district names joined by single spaces.
     */
    String ssq;

    /**
     * Handles two sources: RESULT_OK from the picture selector, matched by request code 102, and
     * result code 10002 from PersionInfoEditActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Cleared first so that get(0) is the image just picked.
            selectList.clear();
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            selectList.addAll(result);
            if (requestCode == 102) {
                // The compressed path is used because choosePicture turns compression on.
                upload_path_1 = selectList.get(0).getCompressPath();
                shop_logo_url = upload_path_1;
                UIUtils.loadImgHead(mContext, upload_path_1, iv_icon, true);
                sendReq("uploadHeadImage");
            }
        } else if (resultCode == 10002) {
            value = data.getExtras().getString("NicknameOrMotto");
            // An empty edit returns early, so nothing is saved or sent and the old value stays.
            if(TextUtils.isEmpty(value)) return;
            String froms = data.getExtras().getString("froms");
            // The old value is captured before either setter below replaces it.
            prevValue = "nick".equals(froms) ? UserData.getInstance().getNickname() : UserData.getInstance().getMotto();
            if ("nick".equals(froms)) {
                value_nickname.setTextValue(value);
                key = keys[0];
                UserData.getInstance().setNickname(value);
            } else if ("motto".equals(froms)) {
                value_motto.setTextValue(value);
                key = keys[4];
                UserData.getInstance().setMotto(value);
            }
            // Saved and sent the same way for both nickname and motto.
            UserData.getInstance().saveUserInfo();
            sendReq("editUserInfo");
        }
    }

    private String upload_path_1 = "";

    private List<LocalMedia> selectList = new ArrayList<>();

    WheelAddress addressDialog;
    String province_id, city_id, area_id;
    private String key;
    private String value;
    private String prevValue;

    @Override
    public void onClick(String province_name, String city_name, String area_name, String province_id, String city_id, String area_id) {
        ssq = province_name + " " + city_name + " " + area_name;
        value_location.setTextValue(ssq);
        // The old value is the area name text, so a rollback restores the displayed names.
        prevValue = UserData.getInstance().getArea();
        UserData.getInstance().setArea(ssq);
        UserData.getInstance().saveUserInfo();
        this.province_id = province_id;
        this.city_id = city_id;
        this.area_id = area_id;

        // The server gets the three ids joined by commas (province_id,city_id,area_id), while the
        // cache keeps the names joined by spaces.
        value = province_id + "," + city_id + "," + area_id;
        key = keys[2];
        sendReq("editUserInfo");

        System.out.print(province_name + city_name + area_name + province_id + city_id + area_id);
        Log.e("==location==", province_name + " - " + city_name + " - " + area_name + " : " + province_id + " - " + city_id + " - " + area_id);
    }
}
