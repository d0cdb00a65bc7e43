/*
 * Shows a community user's home page: the header, follow controls and two tabs of fragments.
 * initView reads the intent extra "data", which is either Constant.MY for the signed-in user or
 * the other user's id, and "data1", the staff id. It then picks the tab titles and hooks the
 * collapsing header to the scroll view. onResume requests Topic.home while user_id is non-empty,
 * and a successful response is stored in thData and posted to the handler, which builds the pager
 * and fills the header through BindValue. Follow clicks go through aboutFollow, whose callback
 * posts a message that flips is_follow and redraws only the follow controls. On the user's own
 * page, the edit icon picks a cover image, which is uploaded at once.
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
import android.view.ViewGroup;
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
import com.draletro.cn.bean.SortModel;
import com.draletro.cn.bean.topic.TagItemDetail;
import com.draletro.cn.bean.topic.TopicHome;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.factory.FragmentFactory;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.ScreenUtils;
import com.draletro.cn.util.SendUtils;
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

/**
 * 个人主页
 *
 */

public class CommunityUserHomeActivity extends BaseActivity implements DisSlideBottomScrollView.OnScrollListener {

    @ViewInject(R.id.rl_top_userinfo)
    RelativeLayout rl_top_userinfo;

    @ViewInject(R.id.ll_user_top)
    LinearLayout ll_top;

    @ViewInject(R.id.tab_indicator)
    TabPageIndicator tab_indicator;
    @ViewInject(R.id.child_viewPager)
    ChildViewPager child_viewPager;
    @ViewInject(R.id.myScrollView)
    DisSlideBottomScrollView myScrollView;

    @ViewInject(R.id.rlayout)
    RelativeLayout rlayout;
    @ViewInject(R.id.rl_lianxiren)
    LinearLayout rl_lianxiren;
    @ViewInject(R.id.search01)
    LinearLayout search01;
    @ViewInject(R.id.search02)
    LinearLayout search02;

    /**
     * searchLayoutTop is the scroll offset at which the contact bar docks under the top bar:
     * rlayout's bottom minus 70dp, set before each draw and 0 until the first one.
     */
    private int searchLayoutTop, recycletop;

    @ViewInject(R.id.iv_share_edit)
    ImageView iv_share_edit;
    @ViewInject(R.id.civ_head)
    CircleImgView civ_head;
    @ViewInject(R.id.civ_top_head)
    CircleImgView civ_top_head;

    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;//关注
    @BindView(R.id.ll_top_follow)
    LinearLayout ll_top_follow;//关注

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_des)
    TextView tv_des;

    @BindView(R.id.tv_top_name)
    TextView tv_top_name;
    @BindView(R.id.tv_top_publish)
    TextView tv_top_publish;

    @BindView(R.id.tv_tote_follow)
    TextView tv_tote_follow;//关注数量
    @BindView(R.id.tv_tote_like)
    TextView tv_tote_like;
    @BindView(R.id.tv_tote_topic)
    TextView tv_tote_topic;
    @BindView(R.id.tote_fans)
    TextView tote_fans;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.iv_topicbg)
    ImageView iv_topicbg;
    @BindView(R.id.tv_followed)
    TextView tv_followed;

    private BasePagerAdapter BPadapter;
    private List<String> TitleList = new ArrayList<>();

    /**
     * staff_id comes from extra "data1" and is used only in the Topic.home parameters; user_id is
     * the profile owner, first taken from the intent and then replaced by the server's value once
     * Topic.home loads.
     */
    private String staff_id = "",user_id;
    /**
     * oldPosition is the selected tab, passed to resetHeight when the pager is rebuilt.
     */
    private int oldPosition = 0, page = 0;
    /**
     * Holds Constant.MY for the own page; otherwise initView treats it as the id of the user to
     * show, and it is also passed to every tab fragment.
     */
    String From = Constant.USER;
    /**
     * Last parsed Topic.home response, null until the first reply; its readers either check for
     * null or run only after a successful load.
     */
    private ReceivedData.TopicHomeData thData = null;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Compressed path of the picked cover image, previewed and then uploaded by sendReqTopicBg.
     */
    private String upload_path_1 = "";
    String ReqTag="";
    TopicHome data=null;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cm_homes);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // getExtras is not null-checked, so the starting intent must carry extras; both keys
        // default to an empty string.
        Bundle mBundle = getIntent().getExtras();
        From = mBundle.getString("data","");
        staff_id = mBundle.getString("data1","");

        // On the own page the edit icon is shown and user_id is the signed-in user's id. Otherwise
        // the icon is hidden, From itself becomes the user id, and the tab titles switch to the
        // other-user wording.
        if (Constant.MY.equals(From)) {
            iv_share_edit.setImageResource(R.mipmap.img_lt_user_edit);
            TitleList.add(getResources().getString(R.string.user_m_send));
            TitleList.add(getResources().getString(R.string.user_m_collect));
            user_id = UserData.getInstance().getUser_id();
        }else {
            iv_share_edit.setVisibility(View.INVISIBLE);
            TitleList.add(getResources().getString(R.string.user_t_send));
            TitleList.add(getResources().getString(R.string.user_t_collect));
            user_id=From;
        }

        myScrollView.setOnScrollListener(this);
        myScrollView.smoothScrollTo(0, 0);
        myScrollView.setImageView(iv_topicbg);

        // The pre-draw listener returns true and is never removed, so searchLayoutTop follows
        // later layout changes. For example, an rlayout bottom of 600px at a density of 3 gives
        // 600 − 210 = 390.
        ViewTreeObserver vto1 = rlayout.getViewTreeObserver();
        vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                searchLayoutTop = rlayout.getBottom() - ABPixelUtil.dp2px(70);
                recycletop = child_viewPager.getBottom();
                return true;
            }
        });
    }

    private void initViewPager() {
        BPadapter = new BasePagerAdapter(getSupportFragmentManager());
        child_viewPager.setAdapter(BPadapter);
        // Setting the offscreen limit to 2 keeps both tab fragments alive, so switching tabs does
        // not recreate them.
        child_viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        child_viewPager.setOffscreenPageLimit(2);
        // Sizes the pager for the remembered tab, as onPageSelected does on each change, so a
        // rebuild after a reload keeps the height of the tab the user was on.
        child_viewPager.resetHeight(oldPosition);

        tab_indicator.setViewPager(child_viewPager);
        setTabPagerIndicator();
    }

    private void setTabPagerIndicator() {
        tab_indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_NOEXPAND_SAME);
        tab_indicator.setDividerColor(Color.parseColor("#FFFFFF"));
        tab_indicator.setDividerPadding(ScreenUtils.dp2px(MyApplication.getInstance(), 20));
        tab_indicator.setIndicatorColor(Color.parseColor("#FF505B"));
        tab_indicator.setTextColorSelected(getResources().getColor(R.color.hei));
        tab_indicator.setTextColor(getResources().getColor(R.color.text_99));
        tab_indicator.setTextSize(ScreenUtils.dp2px(MyApplication.getInstance(), 15));

        // Page changes are routed through the indicator's listener, which records the new tab in
        // oldPosition and resizes the pager to it.
        tab_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("--pospos--", "" + position);
                child_viewPager.resetHeight(position);
                oldPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * The page count and titles come from TitleList, which initView fills with two entries, so the
     * pager holds two fragments.
     */
    class BasePagerAdapter extends FragmentPagerAdapter {

        public BasePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TitleList == null ? 0 : TitleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TitleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentFactory reads user_id when a fragment is first created, which is why
            // handleMessage sets the server's user_id before calling initViewPager.
            return FragmentFactory.createForCMUser(position, user_id, From);
        }
    }

    @Override
    public void sendReq(String ReqTag) {
        // Only the Topic.home tag gets parameters; any other tag is posted with null params.
        Map<String, String> params = null;
        if (ReqTag.equals("Topic.home")) {
            params = UrlUtils.topicHome(user_id, staff_id);
        }
        myHttpUtils.initHeader(ReqTag, false);
        myHttpUtils.xutilsPost(ReqTag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String reqTag, String result) {
                Log.i("==result ==", result);
                Gson gs = new Gson();
                // thData is replaced on every reply, including one whose status is not success.
                thData = gs.fromJson(result, ReceivedData.TopicHomeData.class);
                // On success the UI update is posted to the handler as the code handleMessage
                // switches on. On failure the server error is toasted, and so is a request error.
                if (thData.status.equals("success")) {
                    Message msg = new Message();
                    msg.what = 123456789;
                    mHandler.sendMessage(msg);
                } else {
                    ToastUtil.show(mContext, thData.error);
                }
            }

            @Override
            public void onError(String reqTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }
    /**
     * Uploads upload_path_1 as a file under the keys in UrlUtils.topic_bg, with editUserInfo
     * params naming the topic_bg field. On success it shows the server's message and closes the
     * page. On a request error it shows the error and restores the previously loaded background
     * over the local preview.
     */
    private void sendReqTopicBg(String ReqTag) {
        Map<String, String> params = null;
        if (ReqTag.equals("editUserInfo")) {
            params = UrlUtils.editUserInfo("topic_bg");
        }

        String[] keys = UrlUtils.topic_bg;
        List<String> paths = new ArrayList<String>();
        paths.add(upload_path_1);

        myHttpUtils.initHeader(ReqTag, false);
        myHttpUtils.xutilsPost(ReqTag, params, paths, keys, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String reqTag, String result) {
                Log.i("==result up==", result);
                ReceivedData.publicData prd = new Gson().fromJson(result, ReceivedData.publicData.class);
                if (prd.status.equals("success")) {
                    ToastUtil.show(mContext, prd.data);
                    finish();
                } else {
                    ToastUtil.show(mContext, prd.error);
                }
            }

            @Override
            public void onError(String reqTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
                // The local preview is replaced only when a loaded background URL exists;
                // otherwise the picked image stays on screen.
                if (thData != null && thData.data != null && !TextUtils.isEmpty(thData.data.topic_bg))
                    UIUtils.loadImg(mContext, thData.data.topic_bg, iv_topicbg, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves selectList and the upload path unchanged. Request 102 is the
        // cover pick started by choosePicture, which allows a single image, so entry 0 is that
        // image and its compressed path is previewed and uploaded at once.
        if (resultCode == RESULT_OK) {
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));//图片选择结果回调
            if (requestCode == 102) {
                upload_path_1 = selectList.get(0).getCompressPath();//上传图片路径
                UIUtils.loadImgHead(mContext, upload_path_1, iv_topicbg, false);
                sendReqTopicBg("editUserInfo");
            }
        }
    }

    /**
     * 123456789 means the profile has loaded and triggers a full rebind. 123456788 and 123456787
     * arrive through aboutFollow's callback; they only flip is_follow and refresh the follow
     * views.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789:
                // The server's user_id replaces the intent value, so the fragments and later
                // onResume reloads use it.
                user_id = "" + thData.data.user_id;
                initViewPager();
                BindValue(false);
                break;
            case 123456788://关注成功
                thData.data.setIs_follow(1);
                BindValue(true);
                break;
            case 123456787://取关成功
                thData.data.setIs_follow(0);
                BindValue(true);
                break;
        }
        return true;
    }

    /**
     * With isOnlyFollow true, the header (avatars, background, name, motto, sex icon and counts)
     * is skipped and only the follow and chat controls are redrawn. Both paths read thData.data,
     * so they must run after a successful load.
     */
    private void BindValue(boolean isOnlyFollow) {
        final TopicHome th = thData.data;
        if(!isOnlyFollow){
            UIUtils.loadImgHead(mContext, th.user_ico, civ_head, true);
            UIUtils.loadImgHead(mContext, th.user_ico, civ_top_head, true);
            if (!TextUtils.isEmpty(th.topic_bg)) UIUtils.loadImg(mContext, th.topic_bg, iv_topicbg, false);
            // The name shows as user_name alone, or as "name(staff)" when staff_name is non-empty.
            tv_name.setText(TextUtils.isEmpty(th.staff_name) ? th.user_name : th.user_name + "(" + th.staff_name + ")");
            tv_top_name.setText(TextUtils.isEmpty(th.staff_name) ? th.user_name : th.user_name + "(" + th.staff_name + ")");
            tv_des.setText(th.motto);

            // Values 0 and 1 both get the men icon and 2 gets the women icon; any other value
            // leaves the icon the layout already shows.
            switch (th.user_sex) {
                case 0:
                    iv_sex.setImageResource(R.mipmap.img_lt_men);
                    break;
                case 1:
                    iv_sex.setImageResource(R.mipmap.img_lt_men);
                    break;
                case 2:
                    iv_sex.setImageResource(R.mipmap.img_lt_women);
                    break;
            }

            tv_tote_follow.setText(th.tote_follow);
            tv_tote_like.setText(th.tote_like);
            tv_tote_topic.setText(th.tote_topic);
            tote_fans.setText(th.tote_fans);
        }

        // With is_follow 0, the follow buttons show for other users, but on the signed-in user's
        // own profile the follow buttons and tv_top_publish are hidden; tv_followed is hidden in
        // both cases. With 1, tv_followed and tv_top_publish replace the follow buttons. Any other
        // value leaves these views unchanged.
        switch (th.getIs_follow()){
            case 0:
                if (UserData.getInstance().getUser_id().equals(th.user_id)) {
                    ll_follow.setVisibility(View.GONE);
                    tv_top_publish.setVisibility(View.GONE);
                    ll_top_follow.setVisibility(View.GONE);
                }else{
                    ll_top_follow.setVisibility(View.VISIBLE);
                    ll_follow.setVisibility(View.VISIBLE);
                }
               tv_followed.setVisibility(View.GONE);
                break;
            case 1:
                ll_follow.setVisibility(View.GONE);
                tv_followed.setVisibility(View.VISIBLE);
                ll_top_follow.setVisibility(View.GONE);
                tv_top_publish.setVisibility(View.VISIBLE);
                break;
        }

        // On the user's own profile, chat is hidden with INVISIBLE, which keeps its space. For
        // other users, each bind sets a new listener that replaces the previous one and passes the
        // owner's id, avatar and name to JumpUtils.jump.
        if (UserData.getInstance().getUser_id().equals(th.user_id)) {
            tv_chat.setVisibility(View.INVISIBLE);
        } else {
            tv_chat.setVisibility(View.VISIBLE);
            tv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SortModel user = new SortModel();
                    user.setId(th.user_id);
                    user.setBack1(th.user_ico);
                    user.setName(th.user_name);
                    JumpUtils.jump(CommunityUserHomeActivity.this, user);
                }
            });
        }
    }

    /**
     * At or past searchLayoutTop, the contact bar rl_lianxiren moves from search02 into search01,
     * the top bar turns opaque and the mini user info shows. Below that offset, the bar moves back
     * and the top bar fades in with alpha 2 × 255 × t / searchLayoutTop, capped at 255. For
     * example, with searchLayoutTop 400 and t 100 the alpha is 127.5, cast to 127, and the mini
     * info appears only once the cap is hit, past t 200.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t >= searchLayoutTop) {
            // The parent check moves the bar only once per crossing, and the remove comes before
            // the add because a view can have only one parent.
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
                float scale = (float) t / searchLayoutTop;
                float alpha = (255 * scale) * 2;
                if (alpha > 255) {
                    alpha = 255;
                    rl_top_userinfo.setVisibility(View.VISIBLE);
                } else {
                    rl_top_userinfo.setVisibility(View.GONE);
                }
                ll_top.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            } else {
                ll_top.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }
            if (rl_lianxiren.getParent() != search02) {
                search01.setVisibility(View.GONE);
                search01.removeView(rl_lianxiren);
                search02.addView(rl_lianxiren);
                // On the first scroll back below the offset, this hides the mini info even if the
                // fade branch above has just shown it.
                rl_top_userinfo.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Opens the gallery for exactly one image, with camera, preview, a 300:150 crop and
     * compression enabled, so onActivityResult can read the compressed path. enterType is used as
     * the request code.
     */
    private void choosePicture(int enterType) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .withAspectRatio(300, 150)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .forResult(enterType);
    }
    /**
     * Current is_follow 0 sends setFollow; anything else sends delFollow. Nothing is sent unless
     * isLogin returns true. The callback's what is handed to the handler, which acts on 123456788
     * and 123456787.
     */
    private void aboutFollow(TagItemDetail tagItemDetail) {
        if (tagItemDetail == null) return;
        if (tagItemDetail.getIs_follow() == 0) {
            ReqTag = "Topic.setFollow";
        } else {
            ReqTag = "Topic.delFollow";
        }
        // Without a login the tag is still stored in ReqTag, but no request is sent and the
        // handler gets no message.
        if(UserData.getInstance().isLogin(mContext))
        SendUtils.sendReq(mContext, ReqTag, tagItemDetail, new SendUtils.ResCallBack() {
            @Override
            public void OnSuccess(int what) {
                mHandler.sendEmptyMessage(what);
            }
        });
    }

    /**
     * Four ids share the follow path: they build a TagItemDetail from the loaded profile's user_id
     * and is_follow, so aboutFollow toggles the current state. Before the profile has loaded,
     * these clicks do nothing.
     */
    @OnClick({R.id.ll_left, R.id.ll_follow,R.id.tv_followed,R.id.ll_top_follow, R.id.tv_top_publish, R.id.ll_share_edit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_top_follow:
            case R.id.tv_followed:
            case R.id.ll_follow:
            case R.id.tv_top_publish:
                data=thData==null?null:thData.data;
                if(data==null) return;
                TagItemDetail tagItemDetail=new TagItemDetail();
                tagItemDetail.setUser_id(data.user_id);
                tagItemDetail.setIs_follow(data.getIs_follow());
                aboutFollow(tagItemDetail);
                break;
            case R.id.ll_share_edit:
                // Only the own page offers the cover change; elsewhere the icon is hidden.
                if (Constant.MY.equals(From)) {
                    choosePicture(102);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, and each success rebuilds the pager through message 123456789.
        // An empty user_id, as when "data" was empty on another user's page, skips the request.
        if (!TextUtils.isEmpty(user_id)) sendReq("Topic.home");
    }

}
