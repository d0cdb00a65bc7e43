/*
 * Shows one searched user's head image, nickname, uid and sex, passed in as a SearchStaff under
 * the "data" extra. Its single button either sends a friend request or invites the user into the
 * current seller's staff. The "id" extra chooses between them: "addfriends" picks the friend
 * request and its label, and any other value picks the staff invite. A tap goes through event() to
 * sendReq(), which posts the request and on a "success" status disables the button and shows a
 * waiting label.
 */
package com.draletro.cn.activity.staff;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SearchStaff;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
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
 * description：员工邀请页面
 */
public class StaffInviteActivity extends BaseActivity {

    private UserData instance;
    /**
     * Default only; initData replaces it with the logged-in user's seller id before any tap can
     * send a request.
     */
    private String seller_id = "4";
    private SearchStaff staff;
    private ReceivedData.publicData publicData;

    @ViewInject(R.id.iv_head)
    CircleImgView iv_head;
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_uid)
    TextView tv_uid;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.iv_sex)
    ImageView iv_sex;

    @ViewInject(R.id.tv_invite_seller)
    TextView tv_invite_seller;

    /**
     * Mode key, overwritten from the "id" extra in initData; the same comparison with "addfriends"
     * picks the button label there and the request sent in event().
     */
    private String type = "addfriends";
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.staff_activity_invite);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        // A white border 3 wide is drawn around the round head image before the picture is loaded
        // into it.
        iv_head.setBorderColor(getResources().getColor(R.color.white));
        iv_head.setBorderWidth(3);
        staff = (SearchStaff) getIntent().getSerializableExtra("data");
        seller_id = instance.getSellerid();
        type = getIntent().getStringExtra("id");
        UIUtils.loadImgHead(mContext,staff.getHead_ico(),iv_head,true);
        tv_name.setText(staff.getNickname());
        tv_uid.setText(staff.getUid());
        // Sex "1" shows the male image; every other value shows the female one.
        iv_sex.setImageResource(staff.getSex().equals("1")?R.mipmap.img_man:R.mipmap.img_woman);
        if(type.equals("addfriends")){
            tv_invite_seller.setText(getResources().getString(R.string.add_friend));
        }
        else {
            tv_invite_seller.setText(getResources().getString(R.string.req_add_seller));
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void sendReq(final String tag) {
        // The staff invite needs both the seller id and the target uid, while the friend request
        // needs only the target uid.
        Map<String, String> map = null;
        if (tag.equals("inviteStaff")) {
            map = UrlUtils.inviteStaff(seller_id, staff.getUid());
        } else if (tag.equals("sendFriendsApply")) {
            map = UrlUtils.sendFriendsApply(staff.getUid());
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.e("==result invite==",result);
                Gson gson = new Gson();
                publicData = gson.fromJson(result,ReceivedData.publicData.class);
                // On success the button is disabled and relabelled, so the same request cannot be
                // sent again from this screen; on failure it stays enabled for a retry and the
                // server's error text is shown.
                if(publicData.status.equals("success")) {
                    ToastUtil.show(mContext, publicData.data);
                    tv_invite_seller.setEnabled(false);
                    tv_invite_seller.setText(mContext.getResources().getString(R.string.wait_yz));
                }
                else {
                    tv_invite_seller.setEnabled(true);
                    ToastUtil.show(mContext, publicData.error);
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                // Network errors leave the button as it was and only log and show the message.
                Log.e("==errorMsg==",errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Event({R.id.txt_left, R.id.tv_invite_seller})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;

            case R.id.tv_invite_seller:
                if(type.equals("addfriends")){
                    try {
                        sendReq("sendFriendsApply");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    sendReq("inviteStaff");
                }
                break;

        }
    }
}
