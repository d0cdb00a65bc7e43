/*
 * Builds a tab strip with a page for each tag returned by the Home.nearTag request. initData posts
 * the request, and onSuccess parses the reply into tagData. On a success status it sends message
 * 123456789, which handleMessage switches on. handleMessage copies tagData.data into tagList and,
 * only when the list is non-empty, builds the MagicIndicator navigator, creates the ViewPager
 * adapter and refreshes it with the tags. The indicator adapter reads tagData directly, so tagData
 * must be set before initMagicIndicator3 runs. Media picked through PictureSelector is forwarded
 * to the publish screen.
 */
package com.draletro.cn.fragment.found;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunityPublishActivity;
import com.draletro.cn.activity.worktable.indicator.ScaleTransitionPagerTitleView;
import com.draletro.cn.adapter.found.FNSViewPagerAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.ScreenUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.indecater.CicleIndecater;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_found_seller)
public class FoundNearbySellerFragment extends BFragment {
    private AlertView alertView;


    private List<String> StrList = new ArrayList<>();

    @BindView(R.id.magic_indicator3)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;


    /**
     * Replaced, not appended to, on each picker result in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Passed to the publish screen with the chosen media; nothing in this class changes it from 0.
     */
    private int publishType = 0;
    /**
     * Set in onSuccess and read later by handleMessage and the indicator adapter, which
     * dereference it without a null check.
     */
    ReceivedData.TagData tagData = null;

    /**
     * Starts empty; after handleMessage it holds whatever tagData.data held, which may be null.
     */
    List<Tag> tagList = new ArrayList<>();
    /**
     * Null until initViewPager runs, which happens only after a non-empty tag reply.
     */
    FNSViewPagerAdapter fnsViewPagerAdapter = null;

    boolean isimg = false;
    //城市数据
    ReceivedData.CMProvinceCityData cmProvinceCityData = null;
    Gson gson = new Gson();

    AnimationDrawable   animationDrawable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // This is the only call to sendReq in this class.
        sendReq("Home.nearTag");
    }




    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    protected void sendReq(final String tag) {
        Map map = null;
        // Only Home.nearTag gets the common parameters from UrlUtils.pub(); any other tag would be
        // posted with a null map.
        if(tag.equals("Home.nearTag")) {
            map = UrlUtils.pub();
        }

        //初始化请求头
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resultTag, String responseData) {
                Gson gson = new Gson();
                // This checks the tag passed to sendReq, not the resultTag from the callback.
                if (tag.equals("Home.nearTag")) {

                    tagData = gson.fromJson(responseData, ReceivedData.TagData.class);
                    if (StatusUtils.Success(tagData.status)) {

                        // UI setup is deferred to handleMessage through this message code instead
                        // of being done in the callback.
                        mHandler.sendEmptyMessage(123456789);
                    } else {
                        // On a failed status the server's error text is shown and no tabs or pages
                        // are built.
                        ToastUtil.show(mContext, tagData.error);
                    }
                }
            }

            @Override
            public void onError(String resultTag, String errorMsg) {
                // On a network error tagData keeps its previous value.
                ToastUtil.show(mContext, errorMsg);
                Log.i("==errorMsg==", errorMsg);
            }
        }, false);
    }


    private void checkLocationPermission() {
    }


    /**
     * Builds one title per entry of tagData.data plus a custom indicator, then binds the strip to
     * the ViewPager so swipes and tab selection stay in step.
     */
    private void initMagicIndicator3() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields 0 tabs, but tagData itself must already be non-null.
                return tagData.data == null ? 0 : tagData.data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index runs from 0 to getCount() - 1, so it indexes tagData.data directly.
                simplePagerTitleView.setText(tagData.data.get(index).tag_name);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the indicator follows through the
                        // ViewPagerHelper binding.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                CicleIndecater indicator = new CicleIndecater(context);
                indicator.setColors(Color.parseColor("#FF505B"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Width and height are both 14 dp and the corner radius is 7 dp, half of either
                // side; the mark is shifted 23 dp on the Y axis.
                indicator.setLineWidth(ScreenUtils.dp2px(mContext, 14));
                indicator.setLineHeight(ScreenUtils.dp2px(mContext, 14));
                indicator.setYOffset(ScreenUtils.dp2px(mContext, 23));
                indicator.setRoundRadius(ScreenUtils.dp2px(mContext, 7));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets page-scroll events from the ViewPager drive the
        // indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initViewPager() {
        // The adapter starts with an empty tag list and receives the real tags through refresh in
        // handleMessage.
        fnsViewPagerAdapter = new FNSViewPagerAdapter(getFragmentManager(), new ArrayList<Tag>());
        viewPager.setAdapter(fnsViewPagerAdapter);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789:
                tagList = tagData.data;
                // A null or empty reply leaves the fragment with no tabs and no pages.
                if (tagList != null && tagList.size() > 0) {

                    initMagicIndicator3();
                    // This must run before refresh, because it is what creates
                    // fnsViewPagerAdapter.
                    initViewPager();
                    fnsViewPagerAdapter.refresh(tagList);
                }
                break;
        }
        // Returning false reports the message as not consumed.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The publish screen opens only when at least one item was chosen.
            case PictureConfig.CHOOSE_REQUEST:
                // 图片、视频、音频选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    UIHelper.startActivity(getActivity(), CommunityPublishActivity.class, selectList, publishType);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation only if one was assigned, so it does not keep running once the
        // fragment is destroyed.
        if(animationDrawable!=null){
            animationDrawable.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
