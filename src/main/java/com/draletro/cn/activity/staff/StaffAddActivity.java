/*
 * Screen for adding staff, with a title bar and two entry points. value_tel_search opens
 * StaffListActivity with an empty string argument. value_ewm_search marks the user as working in
 * UserData, saves that, and hands off to CameraUtils.JumpRequest with v_show. Views and the click
 * handler are wired by xUtils annotations, while onClick, initData and sendReq do nothing.
 */
package com.draletro.cn.activity.staff;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.CameraUtils;
import com.draletro.cn.util.StringUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 类描述：添加员工首页
 */

public class StaffAddActivity extends BaseActivity {


    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.v_show)
    LinearLayout v_show;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.staff_activity_add);
    }

    @Override
    public void initData() {
    }

    String alert = "";
    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.add_staff));
        txtRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void sendReq(String tag) {

    }


    /**
     * The literal id in this list has no case in the switch, so a click on it ends here without
     * effect.
     */
    @Event({R.id.txt_left, 2131756746, R.id.value_tel_search, R.id.value_ewm_search})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.value_tel_search:
                UIHelper.startActivity(mContext, StaffListActivity.class, "");
                break;
            case R.id.value_ewm_search:
                requestLocationPermission();
                break;

        }
    }

    /**
     * EasyPermissions calls this method again once the permissions for request code 256 are
     * granted; it is also called directly on click. The iswork flag is set and saved before
     * CameraUtils runs, so the stored state is already in place when the camera flow starts.
     */
    @AfterPermissionGranted(256)
    private void requestLocationPermission() {
        UserData.getInstance().setIswork(true);
        UserData.getInstance().saveUserInfo();
        CameraUtils.JumpRequest(this,v_show,true,"");
    }
}
