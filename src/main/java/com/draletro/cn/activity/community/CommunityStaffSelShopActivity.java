/*
 * Hosts a shop-selection fragment with two tabs, tv_pro and tv_shop. Each tab asks the fragment to
 * refresh with a different mode and marks itself as the selected tab. The screen listens for the
 * SELGOODS notification. When it arrives, it returns the chosen goods as the "selGoods" extra with
 * result code 10003 and closes. The fragment instance is saved under "cFragment" and restored
 * after the activity is recreated, so the same fragment is reused. The listener is registered
 * while the content view is set up and removed in onDestroy.
 */
package com.draletro.cn.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.AddressBean;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.fragment.community.CMShopSelectFragment;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.util.StringUtils;

import java.util.List;

public class CommunityStaffSelShopActivity extends BaseActivity implements NotificationListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_pro)
    TextView tv_pro;
    @BindView(R.id.tv_shop)
    TextView tv_shop;


    /**
     * Saved in onSaveInstanceState and read back in initContentView under the same "cFragment"
     * key.
     */
    CMShopSelectFragment cFragment;


    String type = "0";
    String status = "0";

    HomeServiceGoods.Goods selgoods = null;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cm_selshop);
        // Registered here and removed in onDestroy, so notifications reach only a live screen.
        NotificationCenter.defaultCenter.addListener(NotificationKey.SELGOODS, this);

        // After recreation, the fragment manager returns the fragment it restored, so replace
        // reuses that instance instead of adding a second copy.
        if (savedInstanceState != null) {

            cFragment = (CMShopSelectFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "cFragment");

        } else {

            cFragment = CMShopSelectFragment.newInstance();
        }


        getSupportFragmentManager().beginTransaction()
                .replace(R.id.show, cFragment).commit();
    }

    @Override
    public void initView() {

        txtTitle.setText(getResources().getString(R.string.persion_selshop));
        txtTitle.setTextSize(16);
        tv_pro.setSelected(true);

    }

    @Override
    public void initData() {


        ReceivedData.AddressListData addressListData = new Gson().fromJson(StringUtils.readJsonFromAssets(this, "address.json"), ReceivedData.AddressListData.class);
        List<AddressBean> province = addressListData.data;


    }

    @Override
    public boolean handleMessage(Message msg) {

        return true;
    }


    @Override
    public void sendReq(String Tag) {

    }

    @Override
    @OnClick({R.id.ll_back, R.id.tv_pro, R.id.tv_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_pro:

                // tv_pro asks the fragment for mode 1 and tv_shop asks for mode 0. Only one tab is
                // marked selected at a time.
                cFragment.refresh(1);
                tv_pro.setSelected(true);
                tv_shop.setSelected(false);
                break;
            case R.id.tv_shop:

                cFragment.refresh(0);
                tv_pro.setSelected(false);
                tv_shop.setSelected(true);
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores a reference under "cFragment"; initContentView reads it back with getFragment.
        getSupportFragmentManager().putFragment(outState, "cFragment", cFragment);
    }


    @Override
    public boolean onNotification(Notification notification) {

        // Only SELGOODS triggers a result. The notification's object is cast to Goods and sent
        // back with code 10003 under "selGoods".
        if (notification.key.equals(NotificationKey.SELGOODS)) {

            selgoods = (HomeServiceGoods.Goods) notification.object;

            Intent i = new Intent();
            i.putExtra("selGoods", selgoods);
            setResult(10003, i);
            finish();

        }


        // Returns true for every key, including ones it does not act on.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops later SELGOODS posts from reaching this destroyed screen.
        NotificationCenter.defaultCenter.removeListener(this);

    }


    private void ChangeSelStates(int values) {
        switch (values) {
            case 0:

                break;
            case 1:

                break;
            case 2:

                break;
            case 3:

                break;
            case 4:

                break;

        }
    }
}
