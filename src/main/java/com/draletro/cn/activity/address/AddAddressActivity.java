/*
 * Lets a user add a delivery address or edit an existing one, and saves it through a POST request.
 * An Address passed in the intent decides the mode: an empty address_id means add, any other value
 * means edit and fills the fields. The region comes back from LocateActivity, and WheelAddress
 * turns its province, city and area names into codes for the request. Save checks the inputs in
 * order and then calls sendReq with "Address.add" or "Address.edit". On success the screen returns
 * result code 10002 and closes.
 */
package com.draletro.cn.activity.address;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.mine.LocateActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Address;
import com.draletro.cn.bean.SearchAddress;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.util.AppUtil;
import com.draletro.cn.util.DlgUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.views.WheelAddress;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

public class AddAddressActivity extends BaseActivity {

    private AlertView alertView;
    private String address_id;

    /**
     * Created in initData and used in onActivityResult to map picked region names to codes.
     */
    WheelAddress wAddress;
    String accept_name;
    String mobile;
    String addresss;
    /**
     * After a pick, province, city and area hold codes from WheelAddress, not display names; in
     * edit mode they start with the stored record's values.
     */
    String province;
    String city;
    String area;
    Address myaddress = null;
    private SearchAddress address;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_address);
    }

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.txt_choose_address)
    TextView txtChooseAddress;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.txt_default)
    TextView txtDefault;

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));

        txtRight.setTextSize(15);
        txtRight.setText("保存");
        txtRight.setVisibility(View.VISIBLE);

        // May be null when the intent has no "address" extra, and initData then stops early.
        myaddress = (Address) getIntent().getSerializableExtra("address");
    }

    @Override
    public void initData() {
        wAddress = new WheelAddress(mContext);
        if (null == myaddress) {
            // Without an Address extra the title stays unset and every field stays empty, yet save
            // still takes the add path because address_id is null.
            return;
        }
        address_id = myaddress.address_id;
        if (TextUtils.isEmpty(myaddress.address_id)) {
            txtTitle.setText("添加新地址");
        } else {
            txtTitle.setText("编辑地址");
            accept_name = myaddress.accept_name;
            mobile = myaddress.mobile;
            addresss = myaddress.address;
            province = myaddress.province;
            city = myaddress.city;
            area = myaddress.area;
            etName.setText(myaddress.accept_name);
            // These values must be non-null in edit mode; the cursor moves to the end of each
            // filled text.
            etName.setSelection(accept_name.length());
            etPhone.setText(myaddress.mobile);
            etPhone.setSelection(mobile.length());
            txtChooseAddress.setText(myaddress.area_str);
            etDetail.setText(myaddress.address);
            etDetail.setSelection(addresss.length());
        }
    }


    @Override
    public void sendReq(String what) {
        // Only the two known actions build a map; any other action string posts a null map.
        Map map = null;
        if (what.equals("Address.add")) {
            map = UrlUtils.addAddress(accept_name, mobile, province, city, area, addresss);
        } else if (what.equals("Address.edit")) {
            map = UrlUtils.editAddress(address_id, accept_name, mobile, province, city, area, addresss);
        }
        myHttpUtils.initHeader(what, false);
        myHttpUtils.xutilsPost(what, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result ==", result);
                ReceivedData.pubData data = new Gson().fromJson(result, ReceivedData.pubData.class);
                // A status other than "success" keeps the screen open and shows the server's error
                // text.
                if (data.status.equals("success")) {
                    setResult(10002);
                    finish();
                } else {
                    ToastUtil.show(mContext, data.error);
                }

            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.txt_choose_address, R.id.txt_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                accept_name = etName.getText().toString();
                if (StringUtils.isEmpty(accept_name)) {
                    ToastUtil.show(mContext, "请输入收货人");
                    return;
                }
                mobile = etPhone.getText().toString();
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtil.show(mContext, "请输入联系方式");
                    return;
                }

                // The check counts characters only: the number must be exactly 11 characters long.
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtil.show(mContext, "请输入正确的联系方式");
                    return;
                }

                // The picked region is checked through the label text, which only onActivityResult
                // or edit mode fills in.
                if (StringUtils.isEmpty(txtChooseAddress.getText().toString())) {
                    ToastUtil.show(mContext, "请选择省市区");
                    return;
                }

                addresss = etDetail.getText().toString();
                if (StringUtils.isEmpty(addresss)) {
                    ToastUtil.show(mContext, "请输入详细地址");
                    return;
                }

                // An empty address_id means no stored record, so the entry is created rather than
                // updated.
                if (TextUtils.isEmpty(address_id)) {
                    //添加地址
                    sendReq("Address.add");

                } else {
                    //编辑地址
                    sendReq("Address.edit");
                }
                break;
            case R.id.txt_choose_address:
                if (!AppUtil.isLocServiceEnable(mContext)) {
                    DlgUtils.showLocServiceDialog(mContext);
                } else {
                    // Both checks use the same op name with different codes; the picker opens only
                    // when neither result is MODE_IGNORED.
                    int authorOp = AppUtil.checkOp(mContext, 2, "android:fine_location");
                    int coarseLocation = AppUtil.checkOp(mContext, 1, "android:fine_location");
                    // 定位权限未被忽略(1)时才进入定位页
                    if (AppOpsManager.MODE_IGNORED != authorOp && AppOpsManager.MODE_IGNORED != coarseLocation) {
                        startActivityForResult(new Intent(mContext, LocateActivity.class), 4096);
                    } else {
                        DlgUtils.showLocIgnoredDialog(mContext);
                    }
                }
                break;
            case R.id.txt_default:
                // Toggles only the view's selected state; the request maps shown above take no
                // value from it.
                txtDefault.setSelected(!txtDefault.isSelected());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is matched by resultCode alone, so data must carry a SearchAddress whenever
        // LocateActivity returns RESULT_PICKED.
        if (resultCode == LocateActivity.RESULT_PICKED) {
            address = (SearchAddress) data.getSerializableExtra("searchAddress");
            // The label shows the three names joined, while the fields below are overwritten with
            // their codes.
            txtChooseAddress.setText(address.getProvince() + address.getCity() + address.getArea());
            etDetail.setText(address.getName());

            province = address.getProvince();
            province = wAddress.getProvinceCode(province);

            city = address.getCity();
            city = wAddress.getCityCode(city);

            area = address.getArea();
            area = wAddress.getAreaCode(area);

            // The picked place name also fills the detail input; save reads that input again and
            // overwrites this value.
            addresss = address.getName();

        }
    }

    @Override
    public void onBackPressed() {
        // An open dialog is dismissed first, and only a later back press leaves the screen.
        if (null != alertView && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
