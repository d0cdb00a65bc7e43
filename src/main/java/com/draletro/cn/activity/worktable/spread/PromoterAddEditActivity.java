/*
 * Edits the seller's promotion settings. On start it posts a "Market.event" request for the
 * current seller. A successful reply is parsed into markeEventData and passed to handleMessage
 * through message 1234567899, which fills the open/closed and goods-scope toggles, the term label
 * and both ratio fields. Taps in onEvent change the same fields the load wrote. The save button
 * checks them and posts "Market.eventSave" with every setting: a success status closes the screen,
 * and any other reply shows its error text.
 */
package com.draletro.cn.activity.worktable.spread;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Trem;
import com.draletro.cn.bean.market.MEvent;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PromoterAddEditActivity extends BaseActivity {
    @ViewInject(R.id.et_direct_ratio)
    EditText et_direct_ratio;
    @ViewInject(R.id.et_indirect_ratio)
    EditText et_indirect_ratio;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    @ViewInject(R.id.ll_show)
    LinearLayout ll_show;
    @ViewInject(R.id.tv_one)
    TextView tv_one;
    @ViewInject(R.id.tv_all)
    TextView tv_all;
    @ViewInject(R.id.tv_cancel)
    TextView tv_cancel;
    @ViewInject(R.id.tv_open)
    TextView tv_open;
    @ViewInject(R.id.tv_usetime)
    TextView tv_usetime;//使用期限
    /**
     * Filled by the term popup in onEvent, or by handleMessage from the loaded settings.
     */
    private String due_limit;
    /**
     * Both ratio strings are read from their edit texts only when save is tapped, trimmed, and
     * sent as typed with no numeric check.
     */
    private String direct_ratio;//直推比例
    private String indirect_ratio;//间接推广比例
    /**
     * Holds the last parsed reply of the load request; handleMessage reads its data, so it has to
     * be assigned before message 1234567899 is sent.
     */
    private ReceivedData.MarkeEventData markeEventData=null;
    /**
     * "1" means open (tv_open selected) and "0" means closed, as loaded or tapped; sent on save.
     */
    private String market_state="1";
    /**
     * "1" means all goods (tv_all) and "0" means single goods (tv_one), as loaded or tapped.
     */
    private String goods_scope="1";
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promoter_edit);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");
        txtRight.setTextSize(15);

    }

    @Override
    public void initData() {
        // This is the only request made on start, and the title is set to the create text whether
        // or not settings come back.
        sendReq("Market.event");//获取信息
         txtTitle.setText(getResources().getString(R.string.createpromoter));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void sendReq(final String tag) {
        Map<String, String> parmas=null;
        // Parameters are chosen by tag. The save request sends the seller id, both ratios, the
        // bind term, the open state and the goods scope, while the load request sends only the
        // seller id.
        if (tag.equals("Market.eventSave")) {
            parmas= UrlUtils.MarketeventSave(UserData.getInstance().getSellerid(),direct_ratio,indirect_ratio,due_limit,market_state,goods_scope);
            myHttpUtils.initHeader(tag,false);
        }else if(tag.equals("Market.event")){
            parmas=UrlUtils.getBySellerid( UserData.getInstance().getSellerid());
            myHttpUtils.initHeader(tag,false);
        }
        myHttpUtils.xutilsPost(tag, parmas, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.e("==result==", result);
                Gson gson = new Gson();
                // The callback captures tag, so each reply is parsed with the shape of the request
                // that produced it.
                if (tag.equals("Market.eventSave")) {
                    txtRight.setEnabled(true);
                    ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(data.status)) {
                        PromoterAddEditActivity.this.finish();


                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }else if(tag.equals("Market.event")){
                    markeEventData = gson.fromJson(result, ReceivedData.MarkeEventData.class);
                    if(StatusUtils.Success(markeEventData.status)){
                        // Filling the views is left to handleMessage through the handler;
                        // 1234567899 is the code that handleMessage checks for.
                        mHandler.sendEmptyMessage(1234567899);
                    }else{
                        ToastUtil.show(mContext,markeEventData.error);
                    }
                }

            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.e("==errorMsg==", errorMsg);
                ToastUtil.show(mContext,errorMsg);
            }
        }, true);

    }


    @Event(value = {R.id.txt_left,
            R.id.txt_right,
            R.id.tv_usetime,
            R.id.ll_open,
            R.id.ll_cancel,
            R.id.ll_all,
            R.id.ll_pm_one
    })
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.txt_right:
                direct_ratio=et_direct_ratio.getText().toString().trim();
                indirect_ratio=et_indirect_ratio.getText().toString().trim();
                // Checks run in the order term, direct ratio, indirect ratio, and the first empty
                // one shows its prompt and stops the save. The term is set only by the popup or by
                // a loaded reply.
                if(TextUtils.isEmpty(due_limit)){
                    ToastUtil.show(mContext,"请选择关系绑定时限");
                    return;
                }
                if(TextUtils.isEmpty(direct_ratio)){
                    ToastUtil.show(mContext,"请输入直推比例");
                    return;
                }
                if(TextUtils.isEmpty(indirect_ratio)){
                    ToastUtil.show(mContext,"请输入间接推比例");
                    return;
                }
                sendReq("Market.eventSave");
                break;
            case R.id.tv_usetime:
                // The chosen term's length becomes due_limit as text, so a term of length 3 sends
                // "3", and its display name is shown in tv_usetime.
                PopUtils.ShowPopTerm(mContext,ll_show,1, new PopUtils.PopTremCallback() {
                    @Override
                    public void onClickInput(Trem tRem) {
                        tv_usetime.setText(tRem.getTremName());
                        due_limit=tRem.getTremlen()+"";
                    }
                });
                break;

            // Open/closed and all/single are pairs of exclusive choices: each tap sets the field
            // sent on save, selects one view and clears the other.
            case R.id.ll_open:
                market_state="1";
                tv_open.setSelected(true);
                tv_cancel.setSelected(false);

                break;
            case R.id.ll_cancel:
                market_state="0";
                tv_open.setSelected(false);
                tv_cancel.setSelected(true);
                break;
            case R.id.ll_all:
                goods_scope="1";
                tv_all.setSelected(true);
                tv_one.setSelected(false);

                break;
            case R.id.ll_pm_one:
               goods_scope="0";
                tv_all.setSelected(false);
                tv_one.setSelected(true);
                break;
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only a loaded state of "0" switches market_state to closed. "1" or any unknown value
        // selects open and leaves the field at its current value. goods_scope follows the same
        // rule.
        if(msg.what==1234567899){
            MEvent event=markeEventData.data;
            if(event!=null){
                if("0".equals(event.market_state)){
                    market_state = "0";
                    tv_cancel.setSelected(true);
                    tv_open.setSelected(false);
                }else if("1".equals(event.market_state)){
                    tv_cancel.setSelected(false);
                    tv_open.setSelected(true);
                }else{tv_open.setSelected(true);}


                if("0".equals(event.goods_scope)){
                    goods_scope = "0";
                    tv_one.setSelected(true);
                    tv_all.setSelected(false);
                }else if("1".equals(event.goods_scope)){
                    tv_one.setSelected(false);
                    tv_all.setSelected(true);
                }else{
                    tv_all.setSelected(true);
                }

                // due_limit is copied even when empty, which blocks save until a term is picked.
                // "0" shows the permanent label, and any other non-empty value gets a year suffix,
                // so "2" shows as "2年".
                due_limit = event.due_limit;
                if("0".equals(event.due_limit)){
                    tv_usetime.setText("永久");
                }else if(!TextUtils.isEmpty(event.due_limit)){
                    tv_usetime.setText(event.due_limit+"年");
                }

                // A ratio of "0" or empty is not shown, so its field stays blank and save then
                // asks for a value.
                if(!TextUtils.isEmpty(event.direct_ratio)&&!"0".equals(event.direct_ratio)){
                    et_direct_ratio.setText(event.direct_ratio);
                }

                if(!TextUtils.isEmpty(event.indirect_ratio)&&!"0".equals(event.indirect_ratio)){
                    et_indirect_ratio.setText(event.indirect_ratio);
                }
            }else{
                tv_open.setSelected(true);
                tv_all.setSelected(true);
            }

        }
        // Returns true for every message, including codes it does not handle.
        return true;
    }
}
