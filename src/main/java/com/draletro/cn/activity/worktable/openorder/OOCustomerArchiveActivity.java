/*
 * Lets the user edit a customer's name and sex before an order is dispatched. initData takes the
 * CustomerInfo passed as "data" and the mobile number passed as "id", and shows the number through
 * StringUtils.showMobile. Sex is picked in a bottom popup that writes 男 or 女 into value_sex. The
 * finish button checks the input, maps the sex to "1" or "2", updates the CustomerInfo and posts
 * "editCustomerInfo". When the reply status is "success", the same CustomerInfo goes on to
 * OODispatchActivity and this screen closes; any other status, or a network error, shows a toast.
 */
package com.draletro.cn.activity.worktable.openorder;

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

/**
 * 开单客户档案编辑页面
 */
public class OOCustomerArchiveActivity extends BaseActivity {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.et_modle)
    TextView et_modle;
    @ViewInject(R.id.value_sex)
    ValueViewMine value_sex;
    @ViewInject(R.id.tv_modle_l)
    TextView tv_modle_l;
    @ViewInject(R.id.tv_name_l)
    TextView tv_name_l;
    @ViewInject(R.id.rl_show)
    View view;

    /**
     * The popup is built on demand, and each of its buttons sets this back to null, so the next
     * tap inflates a fresh popup.
     */
    private PopupWindow pop = null;

    private UserData instance;
    private String mobile, name, sex, user_id;
    CustomerInfo data;
    private List<LocalMedia> selectList = new ArrayList<>();
    private String upload_path_1 = "";
    Gson gson = new Gson();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.wt_customer_oo_layout);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("客户信息存档");
        txtRight.setVisibility(View.INVISIBLE);
        txtRight.setTypeface(StringUtils.getFont(mContext));
        txtRight.setTextSize(15);
        // The labels come from string resources that are rendered as HTML markup.
        tv_name_l.setText(Html.fromHtml(String.format(getResources().getString(R.string.names))));
        tv_modle_l.setText(Html.fromHtml(String.format(getResources().getString(R.string.lxfs))));
        value_sex.setTextKey(Html.fromHtml(String.format(getResources().getString(R.string.sexs))));
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        // The "data" extra must be present, because user_id is read from it below and the edit
        // request is sent for that user.
        data = (CustomerInfo) getIntent().getSerializableExtra("data");
        mobile = getIntent().getStringExtra("id");
        et_modle.setText(StringUtils.showMobile(mobile));
        user_id = data.getUser_id();
    }

    @Override
    public void sendReq(String tag) {
        // The request carries the user id, the seller id, the name and the mapped sex; the mobile
        // number is not part of it.
        if (tag.equals("editCustomerInfo")) {//编辑客户信息
            Map<String, String> params = UrlUtils.editCustomerInfo(user_id, instance.getSellerid(), name, sex);
            myHttpUtils.initHeader(tag, false);
            myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
                @Override
                public void onSuccess(String tag, String result) {
                    Log.i("==result==", result);
                    ReceivedData.publicData data = new Gson().fromJson(result, ReceivedData.publicData
                            .class);
                    if (data.status.equals("success")) {
                        // Passes the field data, the edited CustomerInfo, not the parsed reply of
                        // the same name that hides it inside this callback.
                        UIHelper.startActivity(mContext, OODispatchActivity.class, OOCustomerArchiveActivity
                                .this.data);
                        OOCustomerArchiveActivity.this.finish();
                    } else ToastUtil.show(mContext, data.error);
                }

                @Override
                public void onError(String tag, String errorMsg) {
                    Log.i("==errorMsg==", errorMsg);
                    ToastUtil.show(mContext, errorMsg);
                }
            }, true);
        }
    }

    @Event({R.id.txt_left, R.id.txt_right, R.id.tv_transact, R.id.value_sex,
            2131755795, 2131756491, 2131756494, 2131756857, 2131756859})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.value_sex:
                // The window is dimmed to 0.5 before the popup opens; each close path sets it back
                // to 1.
                PopUtils.backgroundAlpha(this, 0.5f);
                createSex();
                break;
            case R.id.tv_transact: //完成
                name = et_name.getText().toString().trim();
                mobile = et_modle.getText().toString().trim();
                sex = value_sex.getValueText().toString().trim();
                // Maps the chosen label to its code, so 女 becomes "2". Any other text is left
                // unchanged, and an empty value is caught by the check below.
                if (sex.equals("男")) sex = "1";
                else if (sex.equals("女")) sex = "2";
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(mContext, "请输入客户姓名");
                    return;
                }
                if (TextUtils.isEmpty(sex)) {
                    ToastUtil.show(mContext, "请选择性别");
                    return;
                }
                // The CustomerInfo is changed locally before the request, so it keeps the new
                // values even if the request fails.
                data.setSex(sex);
                data.setName(name);
                sendReq("editCustomerInfo");
                break;
        }
    }

    //选择性别时popuwindow
    private void createSex() {
        // The popup is built only when none is cached; the listeners below are attached once, at
        // build time.
        if (pop == null) {
            View parent = LayoutInflater.from(this).inflate(
                    R.layout.selsex_popwindow, null);
            // A full-screen focusable popup. Tapping the ll_pop background outside the buttons
            // closes it like cancel does.
            pop = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            pop.setFocusable(true);

            View nan = parent.findViewById(R.id.nan);
            nan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    value_sex.setTextValue("男");
                    PopUtils.backgroundAlpha(OOCustomerArchiveActivity.this, 1f);
                    pop.dismiss();
                    pop = null;
                    UserData.getInstance().saveUserInfo();
                }
            });
            parent.findViewById(R.id.ll_pop).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopUtils.backgroundAlpha(OOCustomerArchiveActivity.this, 1f);
                            pop.dismiss();
                            pop = null;
                        }
                    });
            View nv = parent.findViewById(R.id.nv);
            nv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUtils.backgroundAlpha(OOCustomerArchiveActivity.this, 1f);
                    value_sex.setTextValue("女");
                    pop.dismiss();
                    pop = null;
                }
            });
            parent.findViewById(R.id.cancel).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopUtils.backgroundAlpha(OOCustomerArchiveActivity.this, 1f);
                            pop.dismiss();
                            pop = null;
                        }
                    });
        }
        // The popup is anchored to the rl_show view and opens at the bottom of the window.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The dismiss listener also restores full opacity when the popup closes without going
        // through one of its buttons.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                PopUtils.backgroundAlpha(OOCustomerArchiveActivity.this, 1f);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
