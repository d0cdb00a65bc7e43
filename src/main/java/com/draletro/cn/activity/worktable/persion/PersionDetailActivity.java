/*
 * Shows a staff profile: it requests Seller.staff for the staff id held by UserData and fills the
 * views from the returned StaffInfo. The mobile number first appears masked. The mobile and isshow
 * fields, which bindValue resets, let tv_show switch between the masked and full forms. The edit
 * button opens PersionDetailEditActivity with the current StaffInfo. When that screen finishes
 * with result code 1002, the profile is fetched again and bound anew.
 */
package com.draletro.cn.activity.worktable.persion;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

public class PersionDetailActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_head)
    CircleImgView iv_head;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.tv_seller_names)
    TextView tv_seller_names;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_jobnum)
    TextView tv_jobnum;
    @BindView(R.id.tv_sc)
    TextView tv_sc;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.tv_sellername)
    TextView tv_sellername;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_staff_name)
    TextView tv_staff_name;
    @BindView(R.id.tv_seller_nick)
    TextView tv_seller_nick;
    @BindView(R.id.tv_name)
    TextView tv_name;

    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_persion_details);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("个人档案");
        // The layout's original text and image are captured before any data arrives. This lets
        // bindValue put them back when a later response, such as the refresh after editing, has no
        // avatar.
        scDefault = tv_sc.getText();
        showDefault = iv_show.getDrawable();
    }

    private CharSequence scDefault;
    private Drawable showDefault;

    @Override
    public void initData() {
        sendReq("Seller.staff");
    }

    /**
     * The most recently bound profile. It stays null until the first successful response, and it
     * is what the edit button passes on.
     */
    StaffInfo si;

    /**
     * Runs after every successful fetch, the first load and each refresh alike. It resets isshow
     * and the tv_show label so the number starts out masked again.
     */
    private void bindValue(StaffInfo si) {
        this.si = si;
        txtRight.setText("编辑");
        txtRight.setVisibility(View.VISIBLE);
        // The head image is always loaded, even with an empty nickavatar. iv_show instead falls
        // back to the captured layout image when there is none.
        UIUtils.loadImg(mContext, si.nickavatar, iv_head, true);
        if (!TextUtils.isEmpty(si.nickavatar)) {
            UIUtils.loadImg(mContext, si.nickavatar, iv_show, false);
        } else {
            iv_show.setImageDrawable(showDefault);
        }
        tv_staff_name.setText(si.getName());
        tv_sellername.setText(si.getTrue_name());
        tv_time.setText(si.hiredate);
        // An empty nickname shows a placeholder in place of a blank field.
        if (TextUtils.isEmpty(si.nickname)) {
            tv_seller_nick.setText("未设置");
        } else {
            tv_seller_nick.setText(si.nickname);
        }

        tv_name.setText(si.getName());
        tv_seller_names.setText(si.getTrue_name());
        tv_job.setText(si.getJob_name());
        tv_jobnum.setText(si.getJob_num());
        mobile = si.getMobile();
        isshow = false;
        tv_show.setText("显示");
        if (!TextUtils.isEmpty(mobile)) {
            // Keeps indices 0 to 2 and 7 to 10. For example, 13812345678 becomes +86-138****5678.
            // When the number is empty, tv_mobile keeps whatever text it already had.
            tv_mobile.setText("+86-" + mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
        }
        // tv_sc reads uploaded only when an avatar exists; otherwise it returns to its layout text.
        if (!TextUtils.isEmpty(si.nickavatar)) {
            tv_sc.setText("已上传");
        } else {
            tv_sc.setText(scDefault);
        }
    }

    /**
     * The unmasked number. The tv_show handler builds either form from it, and an empty value
     * makes that handler do nothing.
     */
    String mobile = "";

    @Override
    public void sendReq(final String action) {
        Gson gson = new Gson();
        // Only Seller.staff is handled, and any other action sends no request.
        if (action.equals("Seller.staff")) {
            Map<String, String> params = UrlUtils.sellerStaff(UserData.getInstance().getStaffid());
            myHttpUtils.initHeader(action, false);
            myHttpUtils.xutilsPost(action, params, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String action, String result) {
                    Log.i("==result info==", result);
                    // A status of "success" binds the data payload. Any other status shows the
                    // server's error text and leaves the views as they were.
                    ReceivedData.StaffData data = gson.fromJson(result, ReceivedData.StaffData.class);
                    if (data.status.equals("success")) {
                        StaffInfo info = data.data;
                        bindValue(info);
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }

                @Override
                public void onError(String action, String errorMsg) {
                    Log.i("==errorMsg==", errorMsg);
                    ToastUtil.show(mContext, errorMsg);
                }
            }, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. 1002 is what the edit screen sets after a successful
        // save. Leaving that screen through txt_left (1003) or txt_right (no result) does not
        // trigger a reload.
        if (resultCode == 1002) {
            sendReq("Seller.staff");
        }
    }

    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_show})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // Opens the editor with request code 1001 and the last bound si, which the edit
                // screen reads back as a StaffInfo from its "data" extra.
                UIHelper.startActivity(this, 1001, PersionDetailEditActivity.class, si);
                break;
            case R.id.tv_show:
                if (!TextUtils.isEmpty(mobile)) {
                    // isshow false means the masked form is showing, so a tap reveals the full
                    // number. The next tap masks it again, and the flag flips after each tap.
                    if (!isshow) {
                        tv_show.setText("隐藏");
                        tv_mobile.setText("+86-" + mobile);
                    } else {
                        tv_show.setText("显示");
                        tv_mobile.setText("+86-" + mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
                    }
                    isshow = !isshow;
                }
                break;
        }
    }

    /**
     * True only while tv_mobile shows the full, unmasked number.
     */
    private boolean isshow = false;

}
