/*
 * Searches for a user by the entered text and also leads to the user's own card and to a scan
 * entry point. Pressing the keyboard's search action checks the field and posts "searchUsers". A
 * success status opens StaffInviteActivity with the result tagged "addfriends" and closes this
 * screen; otherwise the server error is shown as a toast. The scan button stores a permission
 * explanation in alert before calling CameraUtils.JumpRequest, and EasyPermissions shows that text
 * in a dialog when permissions are denied. Back closes that dialog first if it is open.
 */
package com.draletro.cn.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.MyVCardActivity;
import com.draletro.cn.activity.staff.StaffInviteActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.CameraUtils;
import com.draletro.cn.util.JumpPermissionManagement;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.SearchEditText;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 添加朋友
 */
public class AddFriendsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.et_search)
    SearchEditText etSearch;
    @ViewInject(R.id.v_show)
    LinearLayout v_show;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_friends);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.add_friends));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Rejects input that is empty after trimming, but the text stored in SearchNum
                    // is left untrimmed.
                    if (etSearch.getText().toString().trim().isEmpty() || etSearch.getText().toString().trim().equals("")) {
                        ToastUtil.show(mContext, getResources().getString(R.string.ingput_phone_or_uid));
                    } else {
                        SearchNum = etSearch.getText().toString();
                        sendReq("searchUsers");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * SearchNum holds the last searched text, which sendReq reads when it builds the "searchUsers"
     * parameters.
     */
    private String SearchNum;
    private ReceivedData.SearchUsersData searchUsersData;

    @Override
    public void sendReq(final String tag) {
        Map<String, String> map = null;
        // Only "searchUsers" builds parameters and headers here.
        if (tag.equals("searchUsers")) {
            map = UrlUtils.searchUsers(SearchNum);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String key, String result) {
                Log.i("==result staff==", result);
                Gson gson = new Gson();
                if (tag.equals("searchUsers")) {
                    searchUsersData = gson.fromJson(result, ReceivedData.SearchUsersData.class);
                    if (StatusUtils.Success(searchUsersData.status)) {
                        // On success the found data goes to StaffInviteActivity and this screen
                        // finishes, so going back from there skips the search page.
                        UIHelper.startActivity(mContext, StaffInviteActivity.class, searchUsersData.data, "addfriends");
                        finish();
                    } else {
                        ToastUtil.show(mContext, searchUsersData.error);
                    }
                } else if (tag.equals("removeStaff")) {
                    sendReq("getStaffList");
                }
            }

            @Override
            public void onError(String key, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }

        }, true);
    }

    private String alert;

    @Event({R.id.txt_left, R.id.tv_my_code, R.id.tv_scan})
    private void event(View v) {
        switch (v.getId()) {
            case R.id.txt_left: {
                finish();
            }
            break;
            case R.id.tv_my_code: {
                startActivity(new Intent(mContext, MyVCardActivity.class));
            }
            break;
            case R.id.tv_scan: {
                // alert must be set before the request, because onPermissionsDenied shows it in
                // the dialog.
                alert = getResources().getString(R.string.ts_qx);
                requestLocationPermission();
            }
            break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * EasyPermissions calls this method again once the permissions for request code 256 are
     * granted.
     */
    @AfterPermissionGranted(256)
    private void requestLocationPermission() {
        CameraUtils.JumpRequest(this, v_show, true, "");
    }

    @AfterPermissionGranted(257)
    private void requestLocationPermission1() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    private AlertView alertView;

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The dialog has a cancel button and a single other button. Position 0 is that "确定" entry,
        // which opens the app's permission settings.
        alertView = new AlertView(null, alert, "取消", null, new String[]{"确定"},
                mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    JumpPermissionManagement.GoToSetting(AddFriendsActivity.this);
                }
            }
        });
        alertView.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and the AfterPermissionGranted methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onBackPressed() {
        // A visible dialog takes the back press, so the screen closes only on a later press.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
