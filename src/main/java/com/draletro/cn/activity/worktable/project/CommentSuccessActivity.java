/*
 * Shows a fixed "评价成功" (review succeeded) screen with the header's left and right buttons hidden.
 * The only action wired up is the left button, which closes the screen. No request is sent.
 */
package com.draletro.cn.activity.worktable.project;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CatalogBean;
import com.draletro.cn.bean.CreateSuccess;
import com.draletro.cn.bean.ShareBean;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.StringUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：评价成功
 */
public class CommentSuccessActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;


    private ShareBean sb = new ShareBean();
    CreateSuccess.Result result = null;
    private UserData instance;

    /**
     * Declared with the same value as in CreateSuccessActivity, but never read in this class.
     */
    public static final int ToAdd = 0;

    private CatalogBean gb;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_success);
    }

    @Override
    public void initView() {

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // Hidden, although the handler below still closes the screen when it receives a click from
        // this view.
        txtLeft.setVisibility(View.INVISIBLE);
        txtTitle.setText("评价成功");
        txtRight.setVisibility(View.INVISIBLE);
        // The "完成" label and green colour are set while the button stays invisible.
        txtRight.setText("完成");
        txtRight.setTextColor(getResources().getColor(R.color.tv_green));

    }

    @Override
    public void initData() {

        // Gets the shared UserData instance. Nothing else in this class reads it.
        instance = UserData.getInstance();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Closes the screen when the left header button is clicked.
     */
    @Event(value = {R.id.txt_left})
    private void event(View view) {
        if (view.getId() == R.id.txt_left) {
            finish();
        }
    }

    @Override
    public void sendReq(String tag) {

    }

}
