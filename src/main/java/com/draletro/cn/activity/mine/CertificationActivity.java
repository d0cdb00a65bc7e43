/*
 * Runs a real-name verification screen: the user enters a name and an ID card number, which are
 * checked locally and then posted to the server. On a successful reply, both values are saved into
 * the shared UserData singleton and persisted. A status popup then closes the screen when clicked.
 * A rejected reply shows the server's error in the popup and keeps the screen open. Transport
 * errors appear as a toast.
 */
package com.draletro.cn.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.ValidatorUtils;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CertificationActivity extends BaseActivity {
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.et_idcardnum)
    EditText et_idcardnum;
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    private UserData instance;

    /**
     * Filled from the trimmed inputs just before sendReq and read again in the success callback,
     * so the stored values are exactly the ones that were sent.
     */
    private String trueName="";
    private String idcards="";

    private ReceivedData.publicData publicData;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_certification);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.certification));
    }

    @Override
    public void initData() {
        instance = UserData.getInstance();
    }

    @Override
    public void sendReq(String tag) {
        // Only the "certification" tag builds request parameters; for any other tag the map stays
        // null.
        Map map=null;
        if(tag.equals("certification")){
            map=UrlUtils.Certification(trueName,idcards);
        }
        // Headers are prepared for this tag before the post is issued.
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String reqTag, String result) {
                Log.e("==result==",result);
                /**解析json*/
                Gson gson = new Gson();
                // Checks the tag captured from sendReq, not the reqTag passed back by the
                // callback.
                if(tag.equals("certification")){
                    try {
                        // Any exception from parsing or reading the reply is caught below and only
                        // printed, so the user sees neither a popup nor a toast in that case.
                        ReceivedData.pubData mpublicData = gson.fromJson(result, ReceivedData.pubData.class);
                        // User data is updated and saved before the popup opens, so it is stored
                        // even if the popup is never clicked.
                        if(StatusUtils.Success(mpublicData.status)){
                            UserData.getInstance().setId_card(idcards);
                            UserData.getInstance().setTrue_name(trueName);
                            UserData.getInstance().saveUserInfo();
                            // Passes "0" as the status for the success popup; clicking it finishes
                            // the activity.
                            PopUtils.ShowPopCertificationStatus(mContext,ll_show, "0", new PopUtils.PopCallback() {
                                @Override
                                public void onClickInput(String field) {
                                    finish();
                                }
                            });
                        }else{
                            // Passes the server's error text; the empty callback leaves the
                            // activity open so the user can correct the input and resubmit.
                            PopUtils.ShowPopCertificationStatus(mContext,ll_show, mpublicData.error, new PopUtils.PopCallback() {
                                @Override
                                public void onClickInput(String field) {

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String reqTag, String errorMsg) {
                // Network errors are logged and shown to the user.
                Log.i("==errorMsg==",errorMsg);
                ToastUtil.show(mContext,errorMsg);
            }
        }, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * xUtils binds clicks on these two view ids to this private method.
     */
    @Event({R.id.txt_left,R.id.tv_commit})
    private void event(View view){
        switch (view.getId()){
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_commit:
                // Validation runs in order: empty name, empty ID, then ID format. The first
                // failing check shows a toast and returns without sending a request.
                trueName=et_name.getText().toString().trim();
                idcards=et_idcardnum.getText().toString().trim();
                if(TextUtils.isEmpty(trueName)){
                    ToastUtil.show(mContext,"请输入真实姓名");
                    return;
                }
                if(TextUtils.isEmpty(idcards)){
                    ToastUtil.show(mContext,"请输入身份证号");
                    return;
                }
                if(!ValidatorUtils.isIDCard(idcards)){
                    ToastUtil.show(mContext,"身份证号码不合法");
                    return;
                }
                sendReq("certification");
                break;
        }
    }

}
