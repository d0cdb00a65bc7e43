/*
 * Shows the user's promotion status in one of two modes, chosen by the "data" intent extra, and
 * lets the user pick a seller from a popup. initView fills in the title and the current seller
 * name from UserData. When the extra equals Constant.SPREAD_Y, it shows the go-shopping hint along
 * with the seller and shopping rows. Otherwise it shows the not-found hint and hides both rows.
 * Clicks arrive through the generated binder into onClick, and sendReq posts through the base
 * class's myHttpUtils and shows the server's error text when the reply is not a success.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SellerSel;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.Map;

//我的推广(前往消费和没有找到推广人)
public class SpreadGoActivity extends BaseActivity {
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;

    @BindView(R.id.tv_sellername)
    TextView tv_sellername;
    @BindView(R.id.tv_ts)
    TextView tv_ts;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.ll_selseller)
    LinearLayout ll_selseller;
    @BindView(R.id.ll_goshopping)
    LinearLayout ll_goshopping;


    private String type = ""; //Y前往消费  N没有找到推广人


    @Override
    public void initContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_spread_go);

    }

    @Override
    public void initView() {

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.stread));
        tv_sellername.setText(UserData.getInstance().getSellername());

        Bundle extras = getIntent().getExtras();
        // A missing "data" key yields "", which is not SPREAD_Y and so selects the branch that
        // hides the rows.
        type = extras.getString("data", "");
        if (Constant.SPREAD_Y.equals(type)) {
            tv_ts.setText(getResources().getString(R.string.spread_goshopping));
            ll_selseller.setVisibility(View.VISIBLE);
            ll_goshopping.setVisibility(View.VISIBLE);
        } else {
            tv_ts.setText(getResources().getString(R.string.spread_found));
            ll_selseller.setVisibility(View.GONE);
            ll_goshopping.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void sendReq(String tag) {
        Map<String, String> map = null;
        boolean isCache = false;
        switch (tag) {
            case "Serve.makeSuccess":
                // Only this tag builds parameters; for any other tag map stays null and is posted
                // as null.
                map = UrlUtils.goodsspush("");
                isCache = false;
                break;
        }
        myHttpUtils.initHeader(tag, isCache);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                Log.i("==result ==", result);
                ReceivedData.pubData receivedData = new Gson().fromJson(result, ReceivedData.pubData.class);
                // Only a failure is reported; a success status leaves the screen as it is.
                if (!receivedData.status.equals("success")) {
                    ToastUtil.show(mContext, receivedData.error);
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
            }
        }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
        // Every message is reported as handled, since the switch has no case of its own.
        return true;
    }

    @Override
    @OnClick({R.id.txt_left, R.id.ll_selseller, R.id.ll_goshopping})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.ll_selseller:
                // The popup is anchored on ll_show and lists the sellers held in UserData; a
                // choice only changes the name shown on this screen.
                PopUtils.ShowPopSelSeller(mContext, UserData.getInstance().getSelSellerList(), ll_show, new PopUtils.PopSelSellerCallback() {
                    @Override
                    public void onClick(SellerSel sel) {
                        // A null choice, or one without a true name, leaves the previously shown
                        // seller name in place.
                        if (sel == null) return;
                        if (TextUtils.isEmpty(sel.getTrue_name())) return;
                        tv_sellername.setText(sel.getTrue_name());
                    }
                });
                break;
            case R.id.ll_goshopping:
                break;
        }
    }
}
