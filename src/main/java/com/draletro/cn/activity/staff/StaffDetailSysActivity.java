/*
 * Shows the same staff record screen, reached from a system notice: initData uses the SysNotice
 * event id as the staff id and sends "getStaffInfo". Loading, the pickers and saving follow the
 * same path through initValue, onActivityResult and sendReq. It differs in three ways: the field
 * rights_id keeps the loaded ids, so a save without a new rights pick resends them; delete sends
 * "removeStaff" with no confirmation; and a failed load or any network error closes the screen.
 */
package com.draletro.cn.activity.staff;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.power.PowerListActivity;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Power;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.bean.StationList;
import com.draletro.cn.bean.SysNotice;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.ValueViewMine;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class StaffDetailSysActivity extends BaseActivity {


    /**
     * Staff id for all three requests, taken from the notice's event id.
     */
    private String id;
    private ReceivedData.StaffData staffData;
    private ReceivedData.SearchUsersData searchUsersData;
    private UserData instance;

    /**
     * Rights marked selected; seeded by initValue, replaced by a rights pick, and handed to
     * PowerListActivity in the "PowerList" extra.
     */
    private List<Power> powerList = new ArrayList<>();
    private String rights_id = "";
    private String seller_id = "";
    /**
     * "0" matches the value initValue treats as no job number.
     */
    private String job_num = "0";
    private String job = "";

    /**
     * Null until the rights picker returns a non-empty list; initValue in this screen does not set
     * it.
     */
    private String[] rights = null;
    /**
     * Last loaded record, sent with the EDITSTAFF and DELSTAFF notifications as loaded; edits made
     * here do not change it.
     */
    StaffInfo staff = null;
    StringBuilder sb = null;

    @ViewInject(R.id.et_jobnum)
    EditText et_jobnum;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.iv_head)
    CircleImgView iv_head;
    @ViewInject(R.id.value_name)
    ValueViewMine value_name;
    @ViewInject(R.id.value_idcard_num)
    ValueViewMine value_idcard_num;
    @ViewInject(R.id.value_phone)
    ValueViewMine value_phone;
    @ViewInject(R.id.iv_man)
    TextView iv_man;
    @ViewInject(R.id.iv_woman)
    TextView iv_woman;
    @ViewInject(R.id.value_station)
    ValueViewMine value_station;
    @ViewInject(R.id.value_power)
    TextView value_power;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.staff_activity_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.staff_detail));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText(getResources().getString(R.string.del));
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        iv_head.setBorderColor(getResources().getColor(R.color.white));
        iv_head.setBorderWidth(3);
        // Without extras the id is never set.
        if (getIntent().getExtras() != null) {
            // The notice's event id serves as the staff id.
            SysNotice data = (SysNotice) (getIntent().getSerializableExtra("data"));
            id = data.getEvent_id() + "";
        }
        // Replaced by the record's own seller id once it loads.
        seller_id = instance.getSellerid();
        sendReq("getStaffInfo");
    }

    /**
     * Copies a loaded record into the fields sent by editStaff and into the views, then appends
     * the record's rights to powerList.
     */
    private void initValue(StaffInfo data) {
        if (data == null) return;
        job_num = data.getJob_num();
        // Here the field itself takes the server's comma-separated ids. On save it is replaced by
        // the picked rights, if any.
        rights_id = data.getRights_id();
        job = data.getJob();
        seller_id = data.getSeller_id();
        UIUtils.loadImg(mContext, data.getHead_ico(), iv_head, true);
        // Empty values show the no_set or please_sel text instead.
        value_name.setTextValue(TextUtils.isEmpty(data.getName()) ? getResources().getString(R.string.no_set) : data.getName());
        value_idcard_num.setTextValue(TextUtils.isEmpty(data.getId_card()) ? getResources().getString(R.string.no_set) : data.getId_card());
        value_phone.setTextValue(TextUtils.isEmpty(data.getMobile()) ? getResources().getString(R.string.no_set) : StringUtils.showMobile(data.getMobile()));
        value_station.setTextValue(TextUtils.isEmpty(data.getJob_name()) ? getResources().getString(R.string.please_sel) : data.getJob_name());
        value_power.setText(TextUtils.isEmpty(data.getRights_name()) ? getResources().getString(R.string.please_sel) : data.getRights_name());
        // A job number of "0" leaves the box empty with a hint, and saving stays blocked until a
        // number is typed.
        if (data.getJob_num().equals("0"))
            et_jobnum.setHint(getResources().getString(R.string.input_p));
        else
            et_jobnum.setText(data.getJob_num());
        // No sex value or "1" selects man; any other value selects woman.
        if (TextUtils.isEmpty(data.getSex())) {
            iv_man.setSelected(true);
            iv_woman.setSelected(false);
        } else if (data.getSex().equals("1")) {
            iv_man.setSelected(true);
            iv_woman.setSelected(false);
        } else {
            iv_man.setSelected(false);
            iv_woman.setSelected(true);
        }
        if (TextUtils.isEmpty(data.getRights_id()))
            return;
        // Paired by position: ids "3,5" with names "Sales/Stock" give (3, Sales) and (5, Stock),
        // each marked selected.
        if (data.getRights_id().contains(",")) {
            String[] ids = data.getRights_id().split(",");
            String[] names = data.getRights_name().split("/");
            for (int i = 0; i < ids.length; i++) {
                Power power = new Power();
                power.setId(ids[i]);
                power.setName(names[i]);
                power.setSel(true);
                powerList.add(power);
            }
        } else {
            Power power = new Power();
            power.setId(data.getRights_id());
            power.setName(data.getRights_name());
            power.setSel(true);
            powerList.add(power);
        }
    }

    @Override
    public void sendReq(String tag) {
        Map<String, String> params = null;
        if (tag.equals("getStaffInfo")) {
            params = UrlUtils.getStaffInfo(id + "");
        } else if (tag.equals("editStaff")) {
            params = UrlUtils.editStaff(seller_id, id, rights_id, job, job_num);
        }
        else if(tag.equals("removeStaff")){
            params = UrlUtils.removeStaff(id);
            myHttpUtils.initHeader(tag, false);
        }

        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result staff==", result);
                Gson gson = new Gson();
                if (tag.equals("getStaffInfo")) {
                    staffData = gson.fromJson(result, ReceivedData.StaffData.class);
                    if (StatusUtils.Success(staffData.status)) {
                        staff = staffData.data;
                        initValue(staff);
                    }else{
                        // With no record to show, a failed load shows the server error and closes.
                        ToastUtil.show(mContext,staffData.error);
                        finish();
                    }

                } else if (tag.equals("editStaff")) {
                    ReceivedData.publicData data = gson.fromJson(result, ReceivedData.publicData.class);
                    if (StatusUtils.Success(data.status)) {
                        ToastUtil.show(mContext, data.data);
                        // Sent before finish; listeners get staff as loaded, not the edited
                        // values.
                        NotificationCenter.defaultCenter
                                .postNotification(NotificationKey.EDITSTAFF, staff);
                        finish();
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }
                else if(tag.equals("removeStaff")){
                    ReceivedData.publicData data = gson.fromJson(result, ReceivedData.publicData.class);
                    if (StatusUtils.Success(data.status)) {
                        ToastUtil.show(mContext, data.data);
                        NotificationCenter.defaultCenter
                                .postNotification(NotificationKey.DELSTAFF, staff);
                        finish();
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                finish();
            }
        }, true);
    }

    @Override
    public void onClick(View view) {

    }

    @Event(value = {R.id.txt_left, R.id.txt_right, R.id.value_station, R.id.ll_power, R.id.tv_save})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                // The "删除" button removes the staff member.
                sendReq("removeStaff");
                break;
            case R.id.value_station:
                // Shares request code 4096 with the rights picker; onActivityResult tells them
                // apart by result code.
                startActivityForResult(new Intent(mContext, StationSelActivity.class), 4096);
                break;
            case R.id.ll_power:   ///权限展示跳转权限列表界面显示后台返回的权限
                Intent intent = new Intent(mContext, PowerListActivity.class);
                intent.putExtra("PowerList", (Serializable) powerList);
                startActivityForResult(intent, 4096);
                break;
            case R.id.tv_save:
                // Example: {"3","5"} becomes "3,5". If no rights were picked, rights is null and
                // the loaded ids in rights_id are sent again.
                rights_id = rights == null ? rights_id : TextUtils.join(",", rights);
                // Saving is blocked when the job number is empty or exactly "0". The check runs
                // before trimming.
                if(et_jobnum.getText().toString().equals("0") || TextUtils.isEmpty(et_jobnum.getText())){
                    ToastUtil.show(mContext,"请输入工号");
                    return;
                }
                // Trimmed only when stored, so " 12 " is sent as "12".
                job_num = et_jobnum.getText().toString().trim();
                sendReq("editStaff");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 8192:///权限选择
                // A null or empty result leaves rights null or unchanged, so the save sends
                // rights_id as it was.
                powerList = (List<Power>) data.getSerializableExtra("selpower");
                if (powerList != null && powerList.size() > 0) {
                    rights = new String[powerList.size()];
                    sb = new StringBuilder();
                    // (3, Sales) and (5, Stock) give rights {"3","5"} and the text "Sales/Stock",
                    // the formats initValue reads.
                    for (int index = 0; index < powerList.size(); index++) {
                        if (index == powerList.size() - 1)
                            sb.append(powerList.get(index).getName());
                        else
                            sb.append(powerList.get(index).getName()).append("/");
                        rights[index] = powerList.get(index).getId();
                    }
                    value_power.setText(sb.toString());
                }
                break;
            case 10002:///岗位选择
                StationList stationList = (StationList) data.getExtras().getSerializable("selList");
                // The picked post id is stored as text and sent by editStaff on save.
                job = stationList.id + "";
                value_station.setTextValue(TextUtils.isEmpty(stationList.name) ? getResources().getString(R.string.please_sel) : stationList.name);
                break;
        }
    }
}
