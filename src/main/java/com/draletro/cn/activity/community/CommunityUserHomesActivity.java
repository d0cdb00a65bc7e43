/*
 * Shows a community user's home page: a profile header, follow state, counts and a two-tab pager
 * of fragments. initView reads the "data" extra to decide between the viewer's own page
 * (Constant.MY) and another user's id, then fills the tab titles, measures a scroll threshold on
 * each pre-draw and sends the "Topic.home" request. On a "success" status the parsed response is
 * stored in thData and a message is sent through mHandler, and handleMessage then calls BindValue
 * to fill the views. Scrolling fades the top bar and moves rl_lianxiren between search02 and
 * search01. On the own page the edit button opens an image picker, and the chosen image is
 * uploaded as the topic background.
 */
package com.draletro.cn.activity.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draletro.cn.MyApplication;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.topic.TopicHome;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.factory.FragmentFactory;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.ScreenUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.ChildViewPager;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.DisSlideBottomScrollView;
import com.draletro.cn.view.indecater.TabPageIndicator;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class CommunityUserHomesActivity extends BaseActivity implements DisSlideBottomScrollView.OnScrollListener {
    /**
     * 标题列表
     **/
    private List<String> TitleList = new ArrayList<String>();

    /**
     * 头部滚动
     **/
    @ViewInject(R.id.myScrollView)
    DisSlideBottomScrollView myScrollView;


    @ViewInject(R.id.rlayout)
    RelativeLayout rlayout;

    /**
     * Scroll offset in px at which the contact row is pinned. For example, a rlayout bottom of
     * 800px at density 3 gives 800 - 70*3 = 590.
     */
    private int searchLayoutTop;

    @ViewInject(R.id.search01)
    LinearLayout search01;

    @ViewInject(R.id.search02)
    LinearLayout search02;

    /**
     * 联系人布局
     **/
    @ViewInject(R.id.rl_lianxiren)
    LinearLayout rl_lianxiren;

    @BindView(R.id.iv_sex)
    ImageView iv_sex;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_top_name)
    TextView tv_top_name;

    @BindView(R.id.tv_des)
    TextView tv_des;

    @BindView(R.id.tv_followed)
    TextView tv_followed;

    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;

    @BindView(R.id.ll_top_follow)
    LinearLayout ll_top_follow;

    @BindView(R.id.tv_top_publish)
    TextView tv_top_publish;

    @BindView(R.id.tv_tote_follow)
    TextView tv_tote_follow;

    @BindView(R.id.tote_fans)
    TextView tote_fans;

    @BindView(R.id.tv_tote_like)
    TextView tv_tote_like;

    @BindView(R.id.tv_tote_topic)
    TextView tv_tote_topic;

    @BindView(R.id.iv_topicbg)
    ImageView iv_topicbg;


    @ViewInject(R.id.civ_head)
    CircleImgView civ_head;

    @ViewInject(R.id.civ_top_head)
    CircleImgView civ_top_head;


    @ViewInject(R.id.rl_top_userinfo)
    RelativeLayout rl_top_userinfo;

    @ViewInject(R.id.ll_user_top)
    LinearLayout ll_top;

    @ViewInject(R.id.tab_indicator)
    TabPageIndicator tab_indicator;

    @ViewInject(R.id.child_viewPager)
    ChildViewPager child_viewPager;//Mviewpager

    @ViewInject(R.id.iv_share_edit)
    ImageView iv_share_edit;

    private BasePagerAdapter BPadapter;

    /**
     * Either the viewer's own id or the id passed as "data". staff_id stays "" on the own page and
     * comes from "data1" otherwise.
     */
    private String user_id;
    private String staff_id = "";
    /**
     * Index of the last selected tab. It starts at 0 and is updated in onPageSelected.
     */
    private int oldPosition = 0;
    private int page = 0;
    private int recycletop;

    /**
     * This default is always replaced in initView by the "data" extra, or by "" when that extra is
     * absent.
     */
    String From = Constant.USER;

    //注册实体网络请求数据类
    private ReceivedData.TopicHomeData thData = null;

    /**
     * Reused for every picker result and cleared first, so only the latest selection is held.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String upload_path_1 = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cm_home);
    }

    @Override
    public void initView() {
        // Requires the launching intent to carry extras, because getExtras is dereferenced
        // directly.
        Bundle extras = getIntent().getExtras();
        From = extras.getString("data", "");
        if (Constant.MY.equals(From)) {
            iv_share_edit.setImageResource(R.mipmap.img_lt_user_edit);
            TitleList.add(getResources().getString(R.string.user_m_send));
            TitleList.add(getResources().getString(R.string.user_m_collect));
            user_id = UserData.getInstance().getUser_id();
        } else {
            // INVISIBLE hides the icon but keeps its layout space. Clicks on the container are
            // still filtered by the From check in onClick.
            iv_share_edit.setVisibility(View.INVISIBLE);
            TitleList.add(getResources().getString(R.string.user_t_send));
            TitleList.add(getResources().getString(R.string.user_t_collect));
            user_id = From;
            staff_id = extras.getString("data1", "");
        }

        myScrollView.setOnScrollListener(this);
        // Starts the page scrolled to the top, where onScrollChanged treats the header as
        // unpinned.
        myScrollView.smoothScrollTo(0, 0);

        //根布局改变监听
        rlayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //动态获取searchLayout 距离整个布局大小 变化的阀值
                searchLayoutTop = rlayout.getBottom() - ABPixelUtil.dp2px(70);
                recycletop = child_viewPager.getBottom();
                return true;
            }
        });

        // The user_id and staff_id chosen above become the request parameters.
        sendReq("Topic.home");
    }

    @Override
    public void initData() {
        initViewPager();
    }

    //viewpager
    private void initViewPager() {
        // The adapter's getCount reads TitleList, so the titles must already be added when the
        // pager asks for its count.
        BPadapter = new CommunityUserHomesActivity.BasePagerAdapter(getSupportFragmentManager());
        child_viewPager.setAdapter(BPadapter);
        // Stops the pager's children from taking focus.
        child_viewPager.setDescendantFocusability(ViewPager.FOCUS_BLOCK_DESCENDANTS);
        // A limit of 2 keeps both tab pages alive when switching between the two tabs.
        child_viewPager.setOffscreenPageLimit(2);
        // Sized for the current tab. onPageSelected repeats this with each newly selected index.
        child_viewPager.resetHeight(oldPosition);
        tab_indicator.setViewPager(child_viewPager);
        setTabPagerIndicator();
    }

    private void setTabPagerIndicator() {
        tab_indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_NOEXPAND_SAME);
        tab_indicator.setDividerColor(Color.parseColor("#FFFFFF"));//设置分割线的颜色
        tab_indicator.setDividerPadding(ScreenUtils.dp2px(MyApplication.getInstance(), 20));//分割线顶部和底部的缩进值
        tab_indicator.setIndicatorColor(Color.parseColor("#FF505B"));//设置底部选项卡的颜色
        tab_indicator.setTextColorSelected(this.getResources().getColor(R.color.hei));//设置选中tab的字体颜色
        tab_indicator.setTextColor(this.getResources().getColor(R.color.text_99));//设置tab的字体颜色
        tab_indicator.setTextSize(ScreenUtils.dp2px(MyApplication.getInstance(), 15));//设置tab字体大小
        // The listener is set on the indicator after setViewPager, so it receives the pager's page
        // changes.
        tab_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("--pospos--", position + "");
                child_viewPager.resetHeight(position);
                oldPosition = position;
            }
        });
    }

    //网络请求
    @Override
    public void sendReq(String method) {
        // map stays null for any other method name. Only "Topic.home" builds parameters.
        Map map = null;
        if (method.equals("Topic.home")) {
            map = UrlUtils.topicHome(user_id, staff_id);
        }

        //设置头信息(传递请求url)
        myHttpUtils.initHeader(method, false);

        myHttpUtils.xutilsPost(method, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();

                thData = gson.fromJson(result, ReceivedData.TopicHomeData.class);

                // The check assumes the response always has a status field. Any other status shows
                // the server's error text instead of binding.
                if (thData.status.equals("success")) {
                    Message msg = new Message();
                    // This value must match the case in handleMessage, or BindValue never runs.
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, thData.error);
                }

            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    /**
     * 上传话题主页背景图
     **/
    private void sendReqTopicBg(String method) {
        Map map = null;
        if (method.equals("editUserInfo")) {
            map = UrlUtils.editUserInfo("topic_bg");//修改话题背景图
        }
        String upload_name[] = UrlUtils.topic_bg;
        //上传文件
        List<String> upload_id = new ArrayList<>();
        // Holds a single file whose path is set in onActivityResult just before this call.
        upload_id.add(upload_path_1);

        //设置头信息(传递请求url)
        myHttpUtils.initHeader(method, false);

        myHttpUtils.xutilsPost(method, map, upload_id, upload_name, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result up==", result);
                Gson gson = new Gson();
                ReceivedData.publicData data = gson.fromJson(result, ReceivedData.publicData.class);

                if (data.status.equals("success")) {
                    ToastUtil.show(mContext, data.data);
                    finish();
                } else {
                    ToastUtil.show(mContext, data.error);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored, so upload_path_1 and the background image stay unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            switch (requestCode) {
                // 102 is the request code that onClick passes to choosePicture. The first result's
                // compressed path exists because the picker is opened with compress(true).
                case 102:
                    upload_path_1 = selectList.get(0).getCompressPath();
                    // Previews the picked image right away. The upload that follows finishes the
                    // activity on success.
                    UIUtils.loadImgHead(mContext, upload_path_1, iv_topicbg, true);
                    sendReqTopicBg("editUserInfo");
                    break;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789:
                BindValue();
                break;
        }
        return true;
    }

    private void BindValue() {
        // Relies on thData having been filled by the successful Topic.home response.
        TopicHome data = thData.data;
        //赋值
        UIUtils.loadImg(mContext, data.user_ico, civ_head, true);
        UIUtils.loadImg(mContext, data.user_ico, civ_top_head, true);
        if (!TextUtils.isEmpty(data.topic_bg)) {
            UIUtils.loadImg(mContext, data.topic_bg, iv_topicbg, false);
        }
        tv_name.setText(data.user_name);
        tv_top_name.setText(data.user_name);
        tv_des.setText(data.motto);

        //是否关注
        switch (data.getIs_follow()) {
            case 0://未关注
                if (UserData.getInstance().getUser_id().equals(data.user_id)) {
                    ll_follow.setVisibility(View.GONE);
                    tv_top_publish.setVisibility(View.GONE);
                } else {
                    ll_top_follow.setVisibility(View.VISIBLE);
                    ll_follow.setVisibility(View.VISIBLE);
                }
                tv_followed.setVisibility(View.GONE);
                break;
            case 1://已关注
                ll_follow.setVisibility(View.GONE);
                tv_followed.setVisibility(View.VISIBLE);

                ll_top_follow.setVisibility(View.GONE);
                tv_top_publish.setVisibility(View.VISIBLE);
                break;
        }

        // Sexes 0 and 1 both use the men icon and 2 uses the women icon. Other values keep the
        // layout's default image.
        switch (data.user_sex) {
            case 0://未知
                iv_sex.setImageResource(R.mipmap.img_lt_men);
                break;
            case 1://男
                iv_sex.setImageResource(R.mipmap.img_lt_men);
                break;
            case 2://女
                iv_sex.setImageResource(R.mipmap.img_lt_women);
                break;
        }

        tv_tote_follow.setText(data.tote_follow);
        tv_tote_like.setText(data.tote_like);
        tv_tote_topic.setText(data.tote_topic);
        tote_fans.setText(data.tote_fans);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t >= searchLayoutTop) {
            // addView fails for a view that already has a parent, so the row is moved only once
            // and is removed from search02 first.
            if (rl_lianxiren.getParent() != search01) {
                search01.setVisibility(View.VISIBLE);
                search02.removeView(rl_lianxiren);
                search01.addView(rl_lianxiren);
            }
            ll_top.setBackgroundColor(Color.argb(255, 255, 255, 255));
            rl_top_userinfo.setVisibility(View.VISIBLE);
        } else {
            if (t <= 0) {
                ll_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
            } else if (t > 0 && t <= searchLayoutTop) {
                float scale = (float) t / searchLayoutTop * 2;
                float alpha = (255 * scale);

                if (alpha > 255) {
                    rl_top_userinfo.setVisibility(View.VISIBLE);
                    alpha = 255;
                } else {
                    rl_top_userinfo.setVisibility(View.GONE);
                }

                ll_top.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            } else {
                ll_top.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }
            // This runs after the alpha branch. On the scroll that moves the row back into
            // search02, rl_top_userinfo ends up hidden even when alpha was capped.
            if (rl_lianxiren.getParent() != search02) {
                search01.setVisibility(View.GONE);
                search01.removeView(rl_lianxiren);
                search02.addView(rl_lianxiren);

                rl_top_userinfo.setVisibility(View.GONE);
            }
        }
    }

    class BasePagerAdapter extends FragmentPagerAdapter {
        public BasePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a fragment only when none exists yet for that
            // position. Each page gets the same user_id and From.
            return FragmentFactory.createForCMUser(position, user_id, From);
        }

        @Override
        public int getCount() {
            // Two titles are always added in initView, so this yields two pages.
            return TitleList == null ? 0 : TitleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TitleList.get(position);
        }

    }

    /**
     * 点击事件(第一个参数传递需要点击的控件id，多个用逗号隔开，第一个参数需要实现View.OnClickListener)
     */
    @OnClick({R.id.ll_left, R.id.ll_share_edit})
    @Override
    public void onClick(View v) {
        // ll_left closes the page. ll_share_edit opens the picker only on the own page, whatever
        // the button's visibility.
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_share_edit:
                if (Constant.MY.equals(From)) {
                    choosePicture(102);
                }
                break;
        }
    }

    //上下拉刷新
    private void initRefreah() {

    }

    /**
     * Opens the gallery for exactly one image with a camera option, a 1:1 crop (240:240) and
     * compression. The result comes back to onActivityResult with the given request code.
     */
    private void choosePicture(int requestCode) {
        PictureSelector.create(CommunityUserHomesActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .withAspectRatio(240, 240)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)
                .compress(true)
                .forResult(requestCode);//结果回调onActivityResult code
    }
}
