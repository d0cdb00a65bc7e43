/*
 * Drives the community tab: shows the user's city, loads topic tags from the server, and turns
 * them into swipeable pages with a tab indicator. After the Topic.headTag request succeeds, the
 * handler receives message 12345678. That message builds the ViewPager adapter from tagData and
 * then the indicator, and the same message is posted again after the user picks a new city.
 * Messages 1 and 2 make the publish button alternate between two images every 800 ms, for eight
 * seconds. The click handler opens the news, search and all-tags screens, fetches open areas for
 * the city picker, or checks location service and location ops before offering the publish popup.
 * tagData, tagList, selposition and publishType are shared between the network callbacks, the
 * handler and the click code.
 */
package com.draletro.cn.fragment.community;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunityAllActivity;
import com.draletro.cn.activity.community.CommunityNewsActivity;
import com.draletro.cn.activity.community.CommunityPublishActivity;
import com.draletro.cn.activity.community.CommunitySearchActivity;
import com.draletro.cn.activity.worktable.indicator.ScaleTransitionPagerTitleView;
import com.draletro.cn.adapter.community.CmViewPagerAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.topic.CMProvinceCity;
import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.util.AppUtil;
import com.draletro.cn.util.DlgUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.ScreenUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.view.DragFloatActionButton;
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

/**
 * Description: 社区
 */
@ContentView(R.layout.fragment_communitynew)
public class CommunityNewFragment extends BFragment {
    /**
     * Replaced with the picture selector's result in onActivityResult and passed on to the publish
     * screen.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager_cm)
    ViewPager viewPager_cm;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.iv_dfa)
    DragFloatActionButton iv_dfa;
    @BindView(R.id.tv_city)
    TextView tv_city;
    private AlertView alertView;

    /**
     * Id last chosen in the publish popup. It is reused when images come back from the picker, so
     * the publish screen opens with the same type.
     */
    private int publishType = 0;
    /**
     * Index of the tab title last tapped. initMagicIndicator3 restores it when the indicator is
     * rebuilt; swiping pages does not update it.
     */
    private int selposition = 0;
    /**
     * Null until the first Topic.headTag response is parsed. It is overwritten on each response,
     * even when the status is not a success.
     */
    ReceivedData.TagData tagData = null;
    /**
     * Set to tagData.data when message 12345678 is handled. The ll_all click proceeds only when
     * this list is non-empty.
     */
    List<Tag> tagList = new ArrayList<>();
    /**
     * Chooses which image the next blink shows; case 1 flips it after each swap.
     */
    boolean isimg = false;
    ReceivedData.CMProvinceCityData cmProvinceCityData = null;
    AnimationDrawable animationDrawable;
    Gson gson = new Gson();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The stored city is shown only if it is non-empty; otherwise the layout's text stays. The tag
     * request and the blink timers then start independently of each other.
     */
    @Override
    protected void initData() {
        String cityname = UserData.getInstance().getCity_name();
        if (!TextUtils.isEmpty(cityname)) {
            tv_city.setText(cityname);
        }
        sendReq("Topic.headTag");
        // First image swap after 800 ms; each handled message 1 schedules the next one itself.
        mHandler.sendEmptyMessageDelayed(1, 800);
        // At 8000 ms message 2 removes any pending message 1. With 800 ms between swaps that gives
        // about ten swaps, ending on whichever image was last set.
        mHandler.postDelayed(new Runnable() {//八秒动画结束，无需再发消息
            @Override
            public void run() {
                mHandler.sendEmptyMessage(2);
            }
        }, 8 * 1000);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }


    @Override
    protected void sendReq(String tag) {
        // Only Topic.headTag gets public parameters; any other tag is posted with a null map.
        Map<String, String> map = null;
        if (tag.equals("Topic.headTag")) {
            map = UrlUtils.pub();
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Gson gson = new Gson();
                // The response is parsed before its status is checked. On success the pages are
                // built by the handler through message 12345678, not inside this callback.
                if (tag.equals("Topic.headTag")) {
                    tagData = gson.fromJson(result, ReceivedData.TagData.class);
                    if (StatusUtils.Success(tagData.status)) {
                        mHandler.sendEmptyMessage(12345678);
                    } else {
                        ToastUtil.show(mContext, tagData.error);
                    }
                }

            }

            @Override
            public void onError(String method, String strMsg) {
                // On a network error the message is toasted and logged, and tagData keeps its
                // previous value, possibly null.
                ToastUtil.show(mContext, strMsg);
                Log.i("==errorMsg==", strMsg);
            }
        }, false);
    }


    /**
     * Must run after the ViewPager has its adapter. ViewPagerHelper.bind links page scrolling to
     * the indicator, and the title count is read from tagData at that point.
     */
    private void initMagicIndicator3() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tag list gives zero titles instead of failing in getTitleView.
                return tagData.data == null ? 0 : tagData.data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {//设置tab标题
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tagData.data.get(index).tag_name);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the page and records the index, so a later
                        // rebuild returns to that tab.
                        viewPager_cm.setCurrentItem(index);
                        selposition = index;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {//设置游标
                CicleIndecater indicator = new CicleIndecater(context);
                indicator.setColors(Color.parseColor("#FF505B"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Width and height are both 14 dp, and the radius is 7 dp, half of that, so the
                // cursor is drawn as a 14 dp circle; it is raised by a 23 dp Y offset.
                indicator.setLineWidth(ScreenUtils.dp2px(mContext, 14));
                indicator.setLineHeight(ScreenUtils.dp2px(mContext, 14));
                indicator.setYOffset(ScreenUtils.dp2px(mContext, 23));
                indicator.setRoundRadius(ScreenUtils.dp2px(mContext, 7));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Applied before binding, so a rebuild after a city change keeps the last tapped tab
        // instead of jumping to the first one.
        viewPager_cm.setCurrentItem(selposition);
        ViewPagerHelper.bind(magicIndicator, viewPager_cm);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // 1 swaps the publish image, 2 ends the blinking, and 12345678 builds the pages from
        // tagData.
        switch (msg.what) {
            case 1:
                if (isimg) {
                    iv_dfa.setImageResource(R.mipmap.img_cm_publish);

                } else {
                    iv_dfa.setImageResource(R.mipmap.img_cm_publish_tv);
                }
                isimg = !isimg;
                mHandler.sendEmptyMessageDelayed(1, 800);
                break;
            case 2:
                // Only pending swaps are removed; the image last set stays visible.
                mHandler.removeMessages(1);
                break;
            case 12345678:
                // tags may not have loaded yet
                if (tagData == null) {
                    break;
                }
                // tagData.data is read again on every call, so a city change rebuilds the pages
                // from the tags already loaded without fetching them anew. An empty or null list
                // leaves the current adapter and indicator untouched.
                tagList = tagData.data;
                if (tagList != null && tagList.size() > 0) {
                    CmViewPagerAdapter cmViewPagerAdapter = new CmViewPagerAdapter(getChildFragmentManager(), tagList);
                    viewPager_cm.setAdapter(cmViewPagerAdapter);
                    initMagicIndicator3();
                }

                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture selector's request is handled. An empty or null selection leads to no
        // navigation; otherwise the images and the earlier publishType open the publish screen.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                //从图片选择器中获取数据
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    UIHelper.startActivity(getActivity(), CommunityPublishActivity.class, selectList, publishType);
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 200 only the first grant result is checked. When it is granted, the same
        // publish popup as the iv_dfa click is shown; otherwise a toast asks the user to enable
        // location in settings.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PopUtils.ShowPopSelPublish(mContext, ll_show, new PopUtils.PopSelPublishCallback() {
                    @Override
                    public void type(int id) {
                        publishType = id;
                        UIHelper.startActivityPublish(getActivity(), CommunityPublishActivity.class, publishType, 0);
                    }
                });
            } else {
                Toast.makeText(getActivity(), "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void checkLocationPermission() {
    }

    @Override
    @OnClick({R.id.iv_news, R.id.ll_search, R.id.ll_all, R.id.iv_dfa, R.id.tv_city})
    @Nullable
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the five ids match the bound click targets.
        switch (view.getId()) {
            case R.id.iv_news:
                // The news screen opens only when isLogin returns true for the current context.
                if (UserData.getInstance().isLogin(mContext))
                    UIHelper.startActivity(mContext, CommunityNewsActivity.class);
                break;
            case R.id.ll_search:
                UIHelper.startActivity(mContext, CommunitySearchActivity.class);
                break;
            case R.id.ll_all:
                // The all-tags screen receives tagList, and is not opened before the tags have
                // loaded and the list is non-empty.
                if (tagList != null && tagList.size() > 0) {
                    UIHelper.startActivity(mContext, CommunityAllActivity.class, tagList);
                }
                break;
            case R.id.iv_dfa:

                // The checks run in order: location service on, then neither location op ignored,
                // then logged in, and only then is the publish popup shown.
                if (!AppUtil.isLocServiceEnable(getContext())) {
                    DlgUtils.showLocServiceDialog(getActivity());
                } else {
                    //判断当前定位权限是否打开
                    int fileLocSts = AppUtil.checkOp(getContext(), 2, AppOpsManager.OPSTR_FINE_LOCATION);
                    int coarLocSts = AppUtil.checkOp(getContext(), 1, AppOpsManager.OPSTR_COARSE_LOCATION);

                    // Only MODE_IGNORED on either the coarse or the fine op blocks publishing with
                    // a dialog; every other mode falls through to the login check.
                    if (AppOpsManager.MODE_IGNORED == coarLocSts ||
                            AppOpsManager.MODE_IGNORED == fileLocSts) {
                        DlgUtils.showLocIgnoredDialog(getActivity());
                    } else {
                        if (UserData.getInstance().isLogin(mContext))
                            PopUtils.ShowPopSelPublish(mContext, ll_show, new PopUtils.PopSelPublishCallback() {
                                @Override
                                public void type(int id) {
                                    publishType = id;
                                    UIHelper.startActivityPublish(getActivity(), CommunityPublishActivity.class, publishType, 0);
                                }
                            });
                    }
                }

                break;
            case R.id.tv_city:
                // The open-area list is fetched again on every tap of the city label.
                SendUtils.sendReq(mContext, "Base.openAreas", new SendUtils.ResResultCallBack() {
                    @Override
                    public void OnSuccess(int requestcode, String response) {
                        // Only a callback with request code 1234567876 is handled; any other code
                        // is ignored, and a non-success status shows no popup.
                        if (1234567876 == requestcode) {
                            cmProvinceCityData = gson.fromJson(response, ReceivedData.CMProvinceCityData.class);
                            if (StatusUtils.Success(cmProvinceCityData.status)) {
                                PopUtils.ShowPopSelCity(mContext, cmProvinceCityData.data, ll_show, new PopUtils.PopCityCallback() {
                                    @Override
                                    public void onCity(CMProvinceCity.City city) {
                                        // A null city or a blank name changes nothing. Otherwise
                                        // the city id and name are stored and saved, and message
                                        // 12345678 rebuilds the pages.
                                        if (city == null) return;
                                        if (!TextUtils.isEmpty(city.name)) {
                                            tv_city.setText(city.name);
                                            UserData.getInstance().setCity_id(city.city);
                                            UserData.getInstance().setCity_name(city.name);
                                            UserData.getInstance().saveUserInfo();
                                            mHandler.sendEmptyMessage(12345678);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped only if an animation drawable was set; a null field is skipped.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }


}
