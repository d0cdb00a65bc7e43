/*
 * Lets the user pick a goods item and hands it back to the calling screen. A CmSelGoodsFragment is
 * shown in R.id.show, and the activity listens on NotificationCenter for the SELGOODS key. When
 * that notification arrives, the CmGoodsPro it carries is returned under "selGoods" with result
 * code 10004 and the activity finishes. The fragment instance is saved in onSaveInstanceState and
 * taken back on recreation. The listener added in initContentView is removed in onDestroy.
 */
package com.draletro.cn.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.topic.ChooseGoods;
import com.draletro.cn.fragment.community.CmSelGoodsFragment;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;

/**
 * 选择商品
 **/
public class CommunityUserSelShopActivity extends BaseActivity implements NotificationListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    CmSelGoodsFragment cFragment;
    ChooseGoods.CmGoodsPro selgoods = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cm_user_selshop);

        // Registered before the fragment is attached, so a selection posted by the fragment is
        // always heard.
        NotificationCenter.defaultCenter.addListener(NotificationKey.SELGOODS, this);

        // Reuses the fragment stored in onSaveInstanceState instead of creating a second one after
        // recreation.
        if (savedInstanceState != null) {
            cFragment = (CmSelGoodsFragment) getSupportFragmentManager().getFragment(savedInstanceState, "cFragment");
        } else {
            cFragment = CmSelGoodsFragment.newInstance();
        }
        //把fragment放到mFlContent中
        getSupportFragmentManager().beginTransaction().replace(R.id.show, cFragment).commit();
    }

    @Override
    public void initView() {
        txtTitle.setText(getResources().getString(R.string.persion_selshop));
        txtTitle.setTextSize(16);
    }

    @Override
    public void initData() {
    }

    @Override
    public void sendReq(String method) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    @OnClick({R.id.ll_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores a reference under "cFragment", the key initContentView reads back. The fragment
        // must be attached to this manager at the time.
        getSupportFragmentManager().putFragment(outState, "cFragment", cFragment);
    }

    @Override
    public boolean onNotification(Notification notification) {
        // Notifications with other keys are ignored but still return true.
        if (notification.key.equals(NotificationKey.SELGOODS)) {
            selgoods = (ChooseGoods.CmGoodsPro) notification.object;
            Intent intent = new Intent();
            intent.putExtra("selGoods", selgoods);
            // Callers must check for 10004 and read the "selGoods" extra. The page closes right
            // after.
            setResult(10004, intent);
            finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call, so the center no longer holds this finished activity.
        NotificationCenter.defaultCenter.removeListener(this);
    }
}
