/*
 * Edits a customer's name and sex before moving on to the next entry step. The launching intent
 * supplies the CustomerInfo as "data" and a mobile string as "id", which is shown read-only. The
 * submit button (tv_transact) validates the inputs, maps the chosen sex text to a code, writes
 * both values into the CustomerInfo and posts editCustomerInfo. On success, EnterUserInfoActivity
 * opens with the updated object. Sex is picked from a bottom popup that dims the window while it
 * is open.
 */
package com.draletro.cn.activity.worktable.enter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CustomerInfo;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.ValueViewMine;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class EnterCustomerArchiveActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.tv_name_l)
    TextView tv_name_l;
    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.value_sex)
    ValueViewMine value_sex;
    @ViewInject(R.id.et_modle)
    TextView et_modle;
    @ViewInject(R.id.tv_modle_l)
    TextView tv_modle_l;
    @ViewInject(R.id.rl_show)
    View view;
    /**
     * name and sex are filled from the form when the user submits.
     */
    private String name;

    private String sex;

    /**
     * Each choice or cancel nulls this, so every tap on value_sex builds a new popup.
     */
    private PopupWindow pop = null;

    private String user_id;

    CustomerInfo data;
    private String mobile;
    private UserData instance;

    private List<LocalMedia> selectList = new ArrayList<>();
    private String upload_path_1 = "";
    Gson gson = new Gson();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.wt_customer_enter_layout);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("客户信息录入");

        txtRight.setVisibility(View.INVISIBLE);

        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setTextSize(15);
        // The labels come from string resources run through Html.fromHtml, so markup in them is
        // rendered.
        tv_name_l.setText(Html.fromHtml(String.format(getResources().getString(R.string.names))));
        tv_modle_l.setText(Html.fromHtml(String.format(getResources().getString(R.string.lxfs))));
        value_sex.setTextKey(Html.fromHtml(String.format(getResources().getString(R.string.sexs))));

    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        // Both the "data" and "id" extras are required; user_id below is read from data.
        data = (CustomerInfo) getIntent().getSerializableExtra("data");
        mobile = getIntent().getStringExtra("id");

        // The mobile is displayed through StringUtils.showMobile.
        et_modle.setText(StringUtils.showMobile(mobile));


        user_id = data.getUser_id();
    }

    @Override
    public void sendReq(final String flag) {
        final Gson gson = new Gson();
        Map<String, String> map = null;
        if (flag.equals("editCustomerInfo")) {//编辑用户信息
            // Sends the customer's user id, the current seller id and the edited name and sex
            // code.
            map = UrlUtils.editCustomerInfo(user_id, instance.getSellerid(), name, sex);
            myHttpUtils.initHeader(flag, false);
            myHttpUtils.xutilsPost(flag, map, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String flags, String result) {
                    Log.i("==result==", result);
                    Gson gson = new Gson();
                    ReceivedData.publicData bean = gson.fromJson(result, ReceivedData.publicData.class);
                    // On success the next entry screen receives the same CustomerInfo updated at
                    // submit time.
                    if (bean.status.equals("success")) {
                        UIHelper.startActivity(mContext, EnterUserInfoActivity.class, data);
                        finish();
                    } else {
                        ToastUtil.show(mContext, bean.error);
                    }

                }

                @Override
                public void onError(String flags, String errorMsg) {
                    Log.i("==errorMsg==", errorMsg);
                    // A fixed retry message is shown here, not the raw error text.
                    ToastUtil.show(mContext, "保存失败，请重试");
                }
            }, true);
        }

    }

    @Event(value = {R.id.txt_left, R.id.txt_right, R.id.tv_transact, 2131756861, 2131755795, R.id.value_sex, R.id.value_birthday, 2131756857, 2131756859})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_transact:
                name = et_name.getText().toString().trim();
                mobile = et_modle.getText().toString().trim();
                // "男" becomes "1" and "女" becomes "2"; any other non-empty text is sent as is, and
                // empty text is rejected below.
                sex = value_sex.getValueText().toString().trim();

                if (sex.equals("男")) {
                    sex = "1";
                } else if (sex.equals("女")) {
                    sex = "2";
                }

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(mContext, "请输入客户姓名");
                    return;
                }
                if (TextUtils.isEmpty(sex)) {
                    ToastUtil.show(mContext, "请选择性别");
                    return;
                }

                // The CustomerInfo is updated before the request so the next screen gets the new
                // values.
                data.setSex(sex);
                data.setName(name);
                sendReq("editCustomerInfo");

                break;
            case R.id.value_sex:
                // The window is dimmed to half; every close path in createSex restores full alpha.
                PopUtils.backgroundAlpha(this, 0.5f);
                createSex();
                break;
        }
    }


    private void createSex() {

        if (pop == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.selsex_popwindow, null);

            pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pop.setFocusable(true);
            inflate.findViewById(R.id.nan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    value_sex.setTextValue("男");
                    PopUtils.backgroundAlpha(EnterCustomerArchiveActivity.this, 1f);
                    pop.dismiss();
                    pop = null;
                    // Picking male also calls UserData.saveUserInfo before returning.
                    UserData.getInstance().saveUserInfo();
                }
            });
            // Tapping the ll_pop area closes the popup without changing the value.
            inflate.findViewById(R.id.ll_pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUtils.backgroundAlpha(EnterCustomerArchiveActivity.this, 1f);
                    pop.dismiss();
                    pop = null;
                }
            });

            inflate.findViewById(R.id.nv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUtils.backgroundAlpha(EnterCustomerArchiveActivity.this, 1f);
                    value_sex.setTextValue("女");
                    pop.dismiss();
                    pop = null;
                }
            });

            inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUtils.backgroundAlpha(EnterCustomerArchiveActivity.this, 1f);
                    pop.dismiss();
                    pop = null;
                }
            });
        }
        // The popup is anchored at the bottom over rl_show; the dismiss listener also restores
        // alpha when it is closed by other means, such as back.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                PopUtils.backgroundAlpha(EnterCustomerArchiveActivity.this, 1f);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }

}
