/*
 * Screen for publishing a notice. The form has a title and a content field, and a counter shows
 * how many of 200 content characters remain. The publish button trims and checks both fields,
 * stores them in title and content, and then calls sendReq, which reads those two fields to build
 * the operSellerAnnouncements post. On a success status the screen shows the returned tips and
 * closes. The header's right button opens NoticeListActivity to show earlier notices.
 */
package com.draletro.cn.activity.worktable.notice;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

public class NoticeAddActivity extends BaseActivity {

    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txt_right;//右侧标题
    @BindView(R.id.et_title)
    EditText et_title;//标题
    @BindView(R.id.et_content)
    EditText et_content;//内容

    @BindView(R.id.tv_sy)
    TextView tv_sy;//显示剩余数量
    /**
     * Set by onClick from the trimmed inputs just before sendReq reads them; empty until the first
     * publish tap.
     */
    String title = "";
    String content = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_fb);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText("发布公告");
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText("往期");
        initEditText();
    }

    private void initEditText() {

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts down from 200; for example, 185 characters shows "15", and
                // exactly 200 hides the counter.
                int remaining = 200 - s.length();
                if (remaining != 0) {
                    tv_sy.setVisibility(View.VISIBLE);
                    tv_sy.setText(remaining + "");
                } else {
                    tv_sy.setVisibility(View.GONE);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> url = null;
        // Only this tag builds request parameters and headers; any other tag would post with a
        // null map.
        if (tag.equals("operSellerAnnouncements")) {
            url = UrlUtils.operSellerAnnouncements(UserData.getInstance().getSellerid(), title, content);
            myHttpUtils.initHeader(tag, false);
        }
        myHttpUtils.xutilsPost(tag, url, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                txt_right.setEnabled(true);
                Gson gson = new Gson();
                if (tag.equals("operSellerAnnouncements")) {
                    Log.e("==result==", result);
                    // The status decides the outcome: on success data.tips is shown and the screen
                    // closes, otherwise the server's error text is shown and the form stays.
                    ReceivedData.CardTicketAddEidtData kindData = gson.fromJson(result, ReceivedData.CardTicketAddEidtData.class);
                    if (StatusUtils.Success(kindData.status)) {
                        ToastUtil.show(mContext, kindData.data.tips);
                        finish();
                    } else {
                        ToastUtil.show(mContext, kindData.error);
                    }
                }
            }

            @Override
            public void onError(String method, String msg) {
                // Network errors are logged and shown to the user, and the form stays as typed.
                Log.e("==errorMsg==", msg);
                ToastUtil.show(mContext, msg);
            }
        }, true);
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.txt_left, R.id.txt_right, R.id.tv_fb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                UIHelper.startActivity(mContext, NoticeListActivity.class);
                break;
            case R.id.tv_fb://发布
                // Both values are trimmed before the empty check, so whitespace-only input counts
                // as empty. The title is checked first, so at most one prompt appears per tap.
                title = et_title.getText().toString().trim();
                content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.show(mContext, "请输入标题");
                } else if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(mContext, "请输入内容");
                } else {
                    sendReq("operSellerAnnouncements");
                }
                break;
        }
    }
}
