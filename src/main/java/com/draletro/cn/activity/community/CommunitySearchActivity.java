/*
 * Shows a community search screen with two tabs, content and users, each backed by a page in a
 * view pager that is bound to a tab strip. Tapping search trims the typed text, stores it as the
 * keyword in the UserData singleton, saves it and posts the TIPICSEARCH notification, so the pages
 * can run the search from that shared keyword. The heading comes from the "data" extra, with a
 * default when that is empty. A static field exposes the newest live instance to other code.
 */
package com.draletro.cn.activity.community;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.activity.worktable.indicator.HomeTabIndicatorAdapter;
import com.draletro.cn.adapter.community.CMSearchViewPagerAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ProManage;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Describe:内容搜索
 */

public class CommunitySearchActivity extends BaseActivity {

    /**
     * Assigned in initContentView to the instance created most recently, and cleared when that
     * instance is destroyed.
     */
    public static CommunitySearchActivity mActivity;

    /**
     * Container that is switched to visible on the first non-empty search; nothing here hides it
     * again.
     */
    @ViewInject(R.id.ll_content)
    LinearLayout ll_content;
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.et_search)
    SearchEditText et_search;
    @ViewInject(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @ViewInject(R.id.vp_viewpager)
    ViewPager mVpViewpager;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;


    ReceivedData.SellerServiceData sellerServiceData;
    HomeTabIndicatorAdapter mTabIndicatorAdapter;
    CMSearchViewPagerAdapter mViewPagerAdapter;

    private int card_id = 0;
    private int push_level = 1;
    /**
     * Stays "" when there are no extras or no "data" key, because getString is given "" as its
     * default, so initView then shows the default heading.
     */
    private String title = "";


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_community_search);
        mActivity = this;
    }

    @Override
    public void initView() {

        txtLeft.setTypeface(StringUtils.getFont(mContext));
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {

            title = bundle.getString("data", "");
        }
        if (TextUtils.isEmpty(title)) {
            txtTitle.setText("社区搜索");
        } else {
            txtTitle.setText(title);
        }

    }

    @Override
    public void initData() {

        // initIndicator runs twice, and only the second call's adapter is kept in
        // mTabIndicatorAdapter. That call comes after initViewPager, so the tab strip is built and
        // bound once the pager already has its adapter, and that later adapter is the one updateUI
        // refreshes.
        initIndicator();
        initViewPager();
        initIndicator();


        // Both lists hold the same two names in the same order: tagIds feeds the pager pages and
        // datas feeds the tab strip, so tab 0 lines up with page 0 and tab 1 with page 1.
        List<String> tagIds = new ArrayList<>();
        List<ProManage> datas = new ArrayList<>();
        tagIds.add("内容");
        tagIds.add("用户");


        ProManage pManage1 = new ProManage();
        pManage1.setCategory_name("内容");
        ProManage pManage2 = new ProManage();
        pManage2.setCategory_name("用户");

        datas.add(pManage1);
        datas.add(pManage2);
        updateUI(tagIds, datas);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(true);
        mTabIndicatorAdapter = new HomeTabIndicatorAdapter(null, this, mVpViewpager);
        commonNavigator.setAdapter(mTabIndicatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mVpViewpager);
    }

    private void initViewPager() {
        mViewPagerAdapter = new CMSearchViewPagerAdapter(getSupportFragmentManager(), new ArrayList<String>());
        mVpViewpager.setAdapter(mViewPagerAdapter);
    }

    /**
     * Needs initViewPager and initIndicator to have run first, because both adapters are null
     * until then.
     */
    public void updateUI(List<String> tagIds, List<ProManage> datas) {
        mViewPagerAdapter.refresh(tagIds);
        mTabIndicatorAdapter.refreshData(datas);
    }

    @Override
    public void onClick(View v) {

    }


    @Event(value = {R.id.txt_left, R.id.tv_search})
    private void onEvent(View view) {
        switch (view.getId()) {
            case R.id.txt_left:

                finish();
                break;

            case R.id.tv_search:

                // Trimming makes input that is only whitespace count as empty. For example, "  "
                // trims to "", so a toast is shown and no search starts.
                String content = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(mContext, "请输入搜索的文字");
                } else {

                    ll_content.setVisibility(View.VISIBLE);
                    // The keyword is written to UserData and saved before the notification is
                    // posted, so any listener that reads UserData while handling TIPICSEARCH sees
                    // the new keyword.
                    UserData.getInstance().setKeyword(content);
                    UserData.getInstance().saveUserInfo();
                    NotificationCenter.defaultCenter.postNotification(NotificationKey.TIPICSEARCH);

                }

                break;
            default:

        }

    }

    @Override
    public void sendReq(String Tag) {

    }


    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points at this instance, so an older instance that
        // is destroyed after a newer one was created does not null out the newer reference.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
}
