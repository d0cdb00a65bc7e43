/*
 * Shows one system notice passed in the intent: title, time and content come from the Serializable
 * "data" extra, and an "id" extra of "notice" replaces the header title with the notice heading.
 * No requests are sent; the back button only finishes the screen.
 */
package com.draletro.cn.activity.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SysNotice;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.StringUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsDetailActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView         txtLeft;
    @ViewInject(R.id.txt_title)
    TextView         txt_title;
    @ViewInject(R.id.tv_title)
    TextView         tv_title;             //标题
    @ViewInject(R.id.tv_time)
    TextView         tv_time;
    @ViewInject(R.id.tv_detail)
    TextView         tv_detail;
    private UserData instance;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_sys_detail);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txt_title.setText(getResources().getString(R.string.sys_news));
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
        // Requires the intent to carry extras; a missing "id" defaults to an empty string and
        // keeps the system-news title.
        String id = getIntent().getExtras().getString("id","");
        if(!TextUtils.isEmpty(id) && id.equals("notice")){
            //公告详情
            txt_title.setText("公告详情");
        }
        SysNotice serializableExtra = (SysNotice) getIntent().getSerializableExtra("data");
        //标题
        if(serializableExtra != null){
            tv_title.setText(serializableExtra.getTitle());
            tv_time.setText(serializableExtra.getTime());
            tv_detail.setText(serializableExtra.getContent());
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void sendReq(String tag) {

    }

    @Event({R.id.txt_left})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
        }

    }
}
