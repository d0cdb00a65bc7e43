/*
 * Shown after a shop or a project is created. It reads what was created from the intent extras and
 * lets the user share it or go on to add goods. initData picks shop or project texts from the
 * "type" extra and fills a ShareBean from the name, sub_name, upload_path and result extras. The
 * share buttons hand that ShareBean to ShareUtil for QQ, WeChat Moments or WeChat. The create
 * button opens PmAddProGoodsActivity with the same type and data, then closes this screen.
 */
package com.draletro.cn.activity.worktable.project;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CreateSuccess;
import com.draletro.cn.bean.ProGoodsDetail;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.bean.ShareBean;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.ShareUtil;
import com.draletro.cn.util.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：店铺/项目创建成功，可分享
 */
public class CreateSuccessActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;


    /**
     * Share payload, filled in initData and reused by each share click.
     */
    private ShareBean sb = new ShareBean();
    CreateSuccess.Result result = null;
    private UserData instance;

    /**
     * Sent as the "data1" extra when PmAddProGoodsActivity is opened.
     */
    public static final int ToAdd = 0;

    private ProManage gb;
    String name="";
    /**
     * "0" means shop. initData overwrites this default from the extras.
     */
    String type="0";
    String sub_name="";
    String upload_path="";

    private ProGoodsDetail pd;
    @ViewInject(R.id.tv_create)
    TextView tv_create;
    @ViewInject(R.id.tv_suc)
    TextView tv_suc;
    @ViewInject(R.id.tv_st)
    TextView tv_st;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_success);
    }

    @Override
    public void initView() {

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtLeft.setVisibility(View.INVISIBLE);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText(getResources().getString(R.string.wc));
        txtRight.setTextColor(getResources().getColor(R.color.tv_green));

    }

    @Override
    public void initData() {

        instance = UserData.getInstance();
        // Without user data, the method returns before reading any extra. The fields then keep
        // their defaults: type "0", empty strings, a null result and an empty ShareBean.
        if(instance == null){
            return;
        }
        Bundle extras = getIntent().getExtras();
        result = (CreateSuccess.Result) extras.getSerializable("result");
        gb = (ProManage) extras.getSerializable("data");
        name = extras.getString("name","");
        // A missing extra gives "", not the field's "0", so that case shows the project texts
        // below.
        type = extras.getString("type","");
        sub_name = extras.getString("sub_name","");
        upload_path = extras.getString("upload_path","");

        // Only the exact string "0" selects the shop strings; any other value, including "",
        // selects the project strings.
        if("0".equals(type)){
            txtTitle.setText(getResources().getString(R.string.shareshop));
            tv_st.setText(getResources().getString(R.string.shareshop));
            tv_suc.setText(getResources().getString(R.string.shopcreatesuccess));
            tv_create.setText(getResources().getString(R.string.shopcreate));
        }else{
            txtTitle.setText(getResources().getString(R.string.sharepro));
            tv_st.setText(getResources().getString(R.string.sharepro));
            tv_suc.setText(getResources().getString(R.string.procreatesuccess));
            tv_create.setText(getResources().getString(R.string.procreate));
        }

        // result must be present in the extras. Both this log call and the URL below dereference
        // it.
        Log.e("==result==", result.toString());
        sb.setTitle(name);
        sb.setDesc(sub_name);
        sb.setLogo(upload_path);
        // The share link comes from the creation result, not from the other extras.
        sb.setUrl(result.url);

    }

    @Override
    public void onClick(View v) {

    }

    @Event(value = {R.id.txt_left,R.id.txt_right,R.id.ll_save,R.id.ll_share_pyq,R.id.ll_share_wx,R.id.tv_create},
            type = View.OnClickListener.class)
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            // The green "完成" (done) button only closes the screen.
            case R.id.txt_right:
                finish();
                break;
            case R.id.tv_create:
                // The value is discarded. The call only throws NumberFormatException when type is
                // a non-empty string that is not an integer, and this happens before the next
                // screen starts.
                if (type.length() > 0) Integer.valueOf(type);
                Intent intent = new Intent(mContext, PmAddProGoodsActivity.class);
                // The type is passed on unchanged as a string, together with the ProManage item
                // under "data".
                intent.putExtra("type",type);
                intent.putExtra("data1",ToAdd);
                intent.putExtra("data2",instance.getSellerid());
                intent.putExtra("data",gb);
                startActivity(intent);
                // Closes this screen, so back from the next screen skips it.
                finish();
                break;
            case R.id.ll_save:
                // The control with id ll_save shares to QQ. Each click creates a new ShareUtil
                // with the same ShareBean.
                new ShareUtil(this, SHARE_MEDIA.QQ, sb);
                break;
            case R.id.ll_share_pyq:
                new ShareUtil(this, SHARE_MEDIA.WEIXIN_CIRCLE, sb);
                break;
            case R.id.ll_share_wx:
                new ShareUtil(this, SHARE_MEDIA.WEIXIN, sb);
                break;
        }
    }

    @Override
    public void sendReq(String tag) {

    }

}
