/*
 * Drives the home screen: it takes one location fix, posts the Home.index request with that
 * position and the stored seller id, and fills the screen from the reply. Control runs from
 * initData to startLocaion, then from the location listener to sendReq. sendReq's success callback
 * stores the parsed reply in HeadData and posts message 123456789 to mHandler. handleMessage then
 * reads HeadData and builds the banner, seller header, staff and flash-sale rows, combo pager and
 * three tab pages. sList and gList are refilled in place and passed to the tab fragments, and
 * initSellerinfo stores the seller id and phone used by later requests and by the call button.
 */
package com.draletro.cn.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CampaignDetailActivity;
import com.draletro.cn.activity.goods.GoodsProjectDetailActivity;
import com.draletro.cn.activity.shoppingcar.ShoppingCartActivity;
import com.draletro.cn.adapter.CommonTabPagerAdapter;
import com.draletro.cn.adapter.ViewPagerAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.HomeHead;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.topic.CMProvinceCity;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.BaseUtils;
import com.draletro.cn.util.DisplayUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.LocalImageHolderView;
import com.draletro.cn.view.viewpager.VPGalleryTransformer;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
@ContentView(R.layout.fragment_homes)
public class HomeFragment extends BFragment implements CommonTabPagerAdapter.TabPagerListener, View.OnClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //顶部banner栏
    @BindView(R.id.banner_advs)
    ConvenientBanner bannerAdvs;

    @BindView(R.id.vp_main_pager)
    ViewPager mViewPager;
    @BindView(R.id.rl_main_content)
    RelativeLayout rl_main_content;

    @BindView(R.id.fl_show)
    FrameLayout fl_show;
    /**
     * initData and the scroll listener use these injected views directly, so they must be filled
     * before initData runs.
     */
    @ViewInject(R.id.appbar)
    AppBarLayout appbar;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @ViewInject(R.id.iv_selllerimg)
    CircleImgView iv_selllerimg;

    @ViewInject(R.id.tabLayout)
    TabLayout tabLayout;
    @ViewInject(R.id.viewpager)
    ViewPager viewpager;

    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_sellername)
    TextView tv_sellername;

    @ViewInject(R.id.ll_point)
    LinearLayout ll_point;
    @ViewInject(R.id.iv_load)
    ImageView iv_load;
    @ViewInject(R.id.rl_market)
    RelativeLayout rl_market;
    @ViewInject(R.id.rl_limit)
    RelativeLayout rl_limit;
    @ViewInject(R.id.rv_srtificer)
    RecyclerView rv_srtificer;
    @ViewInject(R.id.rv_flash_salet)
    RecyclerView rv_flash_salet;
    @ViewInject(R.id.ll_setmeal)
    LinearLayout ll_setmeal;
    @ViewInject(R.id.tv_sellername_center)
    TextView tv_sellername_center;
    /**
     * The ViewBinder looks up tv_city and img_shopcar again with its own references for click
     * handling; these two fields are the ones the scroll listener restyles.
     */
    @ViewInject(R.id.tv_city)
    TextView tv_city;
    @ViewInject(R.id.img_shopcar)
    ImageView img_shopcar;
    @ViewInject(R.id.img_search)
    ImageView img_search;

    private ArrayList<HomeHead.Banner> banner_clickurl;
    /**
     * Both are set in initData from 180 dp and 270 dp. The scroll listener uses banner_height as
     * the span of the toolbar fade, and the gap up to home_top_height as the span of the title
     * fade.
     */
    int banner_height = 0;
    int home_top_height = 0;
    private ArrayList<Fragment> fragment_list = new ArrayList<Fragment>();
    private String TAG = "HomeFrament";
    /**
     * Every Home.index request sends these as strings until a successful fix overwrites them; case
     * 999 in handleMessage blanks them instead.
     */
    private String lng = "114.210989";// 经度114.210989
    private String lat = "30.596374";// 纬度30.596374
    private String type = "0";

    /**
     * Cleared and refilled in place from the reply's serve_list and goods_list, then passed to the
     * project and goods tab fragments in addFragment.
     */
    private List<HomeServiceGoods> sList = new ArrayList<HomeServiceGoods>();
    private List<HomeServiceGoods> gList = new ArrayList<HomeServiceGoods>();
    private List<ImageView> views = new ArrayList<ImageView>();
    private LinearLayoutManager gLayoutManager;//线性布局器
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Records the last tab chosen in the outer pager; the delayed task in initViewPager selects
     * this tab again after each rebuild.
     */
    int selsectPosition = 0;
    private final Handler slideHandler = new Handler();
    /**
     * Static handle to the live instance: it is set in onCreate and cleared in onDestroy, so it is
     * null outside that span.
     */
    public static HomeFragment homeFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeFragment = this;
        // The translucent status and navigation flags are only added from KitKat on; older
        // releases skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void initData() {
        // Alpha 00 hides the expanded title, so a title shows only once the toolbar has collapsed.
        collapsingToolbar.setExpandedTitleColor(Color.parseColor("#00ffffff"));//展开字色透明
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        tv_sellername.setText(UserData.getInstance().getSellername());
        banner_height = ABPixelUtil.dp2px(180);
        home_top_height = ABPixelUtil.dp2px(270);
        appbar.addOnOffsetChangedListener(mOnOffsetChangedListener);
        initRefresh();
        // initData never calls sendReq directly, so the first load waits for the location
        // callback, and a null location loads nothing.
        startLocaion();
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled. A refresh repeats Home.index with the current lng and
        // lat, and both the success and error paths of sendReq call finishRefresh to close it.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);//是否开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                sendReq("Home.index");
            }
        });
    }

    private void initViewPager() {
        // Three tabs, titled from R.string.xm, sp and comment, line up with the three fragments
        // addFragment puts in fragment_list; the pages are supplied through getFragment, since
        // this class is the TabPagerListener.
        CommonTabPagerAdapter commonTabPagerAdapter = new CommonTabPagerAdapter(getActivity().getSupportFragmentManager(), 3, Arrays.asList(new String[]{getResources().getString(R.string.xm), getResources().getString(R.string.sp), getResources().getString(R.string.comment)}), getActivity());
        commonTabPagerAdapter.setListener(this);
        if (viewpager != null) {
            viewpager.removeAllViews();
        }
        viewpager.setAdapter(commonTabPagerAdapter);

        // setOnPageChangeListener keeps a single listener, so rebuilding the pager on every reply
        // does not stack copies; the listener only records the position.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                selsectPosition = position;// selsect判断是否选中
                Log.i("==pos==", selsectPosition + "");
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        tabLayout.setupWithViewPager(viewpager);//会将addOnPageChangeListener中加一个监听事件
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        setTabLine(tabLayout);
        // One second after setup, the tab saved in selsectPosition is selected. For example, a
        // user on tab 2 who refreshes is returned to tab 2 once the pager is rebuilt.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(selsectPosition).select();
            }
        }, 1000);

    }

    @Override
    public Fragment getFragment(int position) {
        // Indexes straight into fragment_list, so addFragment must run first; positions 0, 1 and 2
        // give the project, goods and comment pages, and any other index throws.
        return fragment_list.get(position);
    }


    private void addFragment() {
        /***********************
         * 添加fragment
         ************************/
        ProjectFragment projectFragment = ProjectFragment.newInstance(sList);
        GoodsFragment goodsFragment = GoodsFragment.newInstance(gList);
        CommentFragment commentFragment = new CommentFragment();

        // Clearing first keeps exactly three entries across repeated refreshes; each reply
        // replaces the old fragments with new instances.
        if (fragment_list != null && fragment_list.size() > 0) {
            fragment_list.clear();
        }
        fragment_list.add(projectFragment);
        fragment_list.add(goodsFragment);
        fragment_list.add(commentFragment);
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection and gives each tab view equal weight
     * with 40 dp margins on both sides, which pulls the tabs inward. If no field of that name
     * exists, or it cannot be read, the exception is logged and the tabs keep their default
     * layout.
     */
    public void setTabLine(TabLayout mTabLayout) {
        try {
            Field field = mTabLayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) field.get(tabLayout);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {

                View child = linearLayout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip evenly between the tabs before the
                // margins are taken off; with three tabs, each gets a third of the width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1);
                params.setMarginStart(BaseUtils.dip2px(mContext, 40));
                params.setMarginEnd(BaseUtils.dip2px(mContext, 40));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Log.e("", e.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("", e.toString());
        }

    }

    @Override
    protected void sendReq(String tag) {
        Map<String, String> map = null;
        // Only the two home tags get the location and seller-id parameters and the header setup;
        // for any other tag, map stays null when it is passed to xutilsPost.
        if (tag.equals("Home.head") || tag.equals("Home.index")) {
            // The seller id comes from UserData, which initSellerinfo updates after each
            // successful reply, so the next request carries the seller that was last returned.
            map = UrlUtils.head(lng, lat, UserData.getInstance().getHomesellerid() + "");
            myHttpUtils.initHeader(tag, false);
        }

        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result INDEX==", result);
                Gson gson = new Gson();
                // tag is the argument captured from this call to sendReq, not the method value
                // that the callback receives.
                if (tag.equals("Home.head") || tag.equals("Home.index")) {
                    refreshLayout.finishRefresh();
                    // The reply is kept on the fragment instead of travelling in the message.
                    // handleMessage reads HeadData back, so it sees whichever reply was stored
                    // last.
                    HeadData = gson.fromJson(result, ReceivedData.HomeHeadData.class);
                    if (StatusUtils.Success(HeadData.status)) {//成功
                        Message msg = new Message();
                        // handleMessage matches this code to build the screen from HeadData.
                        msg.what = 123456789;
                        mHandler.sendMessage(msg);

                    } else {
                        // A non-success status shows the server's error text and leaves the
                        // current screen as it was.
                        ToastUtil.show(mContext, HeadData.error);
                    }
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                // The refresh spinner is closed on network failure as well, so a failed pull does
                // not stay open.
                refreshLayout.finishRefresh();
                Toast.makeText(mContext, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        }, false);

    }

    /**
     * Sets up a single, high-accuracy fix with address data and mock locations turned off; the
     * result arrives in mLocationListener.
     */
    public void startLocaion() {
        /**************************
         * 获取定位方式
         **************************/
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 设置高精度定位模式
        mLocationOption.setNeedAddress(true); // 设置返回定位地址信息
        mLocationOption.setOnceLocation(true); // 设置单次定位
        mLocationOption.setMockEnable(false); // 设置模拟开关
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation(); // 启动定位
    }

    /**
     * Both the success and failure branches request Home.index, so the page loads even without a
     * fix. On failure, lng and lat keep their current values.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // 判断是否成功定位:
            if (location != null) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //获得本地经纬度
                    lng = location.getLongitude() + "";
                    lat = location.getLatitude() + "";
                    sendReq("Home.index");
                    Log.i(TAG, "当前定位结果来源-----" + location.getLocationType());
                    Log.i(TAG, "纬度 ----------------" + location.getLatitude());
                    Log.i(TAG, "经度-----------------" + location.getLongitude());
                    Log.i(TAG, "精度信息-------------" + location.getAccuracy());
                    Log.i(TAG, "地址-----------------" + location.getAddress());
                    Log.i(TAG, "国家信息-------------" + location.getCountry());
                    Log.i(TAG, "省信息---------------" + location.getProvince());
                    Log.i(TAG, "城市信息-------------" + location.getCity());
                    Log.i(TAG, "城区信息-------------" + location.getDistrict());
                    Log.i(TAG, "街道信息-------------" + location.getStreet());
                    Log.i(TAG, "街道门牌号信息-------" + location.getStreetNum());
                    Log.i(TAG, "城市编码-------------" + location.getCityCode());
                    Log.i(TAG, "地区编码-------------" + location.getAdCode());
                    Log.i(TAG, "当前定位点的信息-----" + location.getAoiName());
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    sendReq("Home.index");

                }
            }
        }
    };

    /**
     * Holds the latest parsed Home.index reply; sendReq's success callback writes it and case
     * 123456789 reads it.
     */
    private ReceivedData.HomeHeadData HeadData;

    private boolean isRefresh = false;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456789: {
                // The loading image is hidden as soon as any reply is drawn.
                iv_load.setVisibility(View.GONE);
                HomeHead homeHeadData = HeadData.data;
                /******************
                 *             广告栏
                 ******************/
                List<HomeHead.Banner> banner_list = homeHeadData.banner_list;
                // An empty list is passed instead of null, so the banner is still sized and reset
                // when the reply has no banners.
                if (banner_list != null && banner_list.size() > 0) {
                    initBannerData(banner_list);
                } else {
                    initBannerData(new ArrayList<HomeHead.Banner>());
                }
                /******************
                 *             商家信息
                 ******************/
                HomeHead.SellerInfo seller_info = homeHeadData.seller_info;
                // seller_info is read without a null check, so every successful reply must carry
                // it.
                initSellerinfo(seller_info);
                /******************
                 *             技师
                 ******************/
                List<HomeHead.TopStaff> top_staff_list = homeHeadData.top_staff_list;
                // Each section shows or hides its header row and list together, depending on
                // whether its list is non-empty; the same rule is applied to flash sales and
                // combos below.
                if (top_staff_list != null && top_staff_list.size() > 0) {
                    rl_market.setVisibility(View.VISIBLE);
                    rv_srtificer.setVisibility(View.VISIBLE);
                    addArtificer(top_staff_list);
                } else {
                    rl_market.setVisibility(View.GONE);
                    rv_srtificer.setVisibility(View.GONE);
                }
                /******************
                 *             限购
                 ******************/
                List<HomeHead.LimitTime> time_limit_act = homeHeadData.time_limit_act;
                if (time_limit_act != null && time_limit_act.size() > 0) {
                    rl_limit.setVisibility(View.VISIBLE);
                    rv_flash_salet.setVisibility(View.VISIBLE);
                    addFlashSalet(time_limit_act);
                } else {
                    rl_limit.setVisibility(View.GONE);
                    rv_flash_salet.setVisibility(View.GONE);
                }
                /******************
                 *             套餐
                 ******************/
                combo_list = homeHeadData.combo_list;
                if (combo_list != null && combo_list.size() > 0) {
                    ll_setmeal.setVisibility(View.VISIBLE);
                    AddSetmeal(combo_list);
                } else {
                    ll_setmeal.setVisibility(View.GONE);
                }
                /*******************
                 *             服务商品
                 ******************/
                List<HomeServiceGoods> serve_list = homeHeadData.serve_list;
                if (serve_list != null && serve_list.size() > 0) {
                    // The lists are emptied and refilled in place rather than replaced, so the
                    // same list objects go to addFragment each time.
                    if (sList != null || sList.size() > 0) {
                        sList.clear();
                    }
                    sList.addAll(serve_list);
                } else {
                    if (sList != null || sList.size() > 0) {
                        sList.clear();
                    }
                }
                /******************
                 *             普通商品
                 ******************/
                List<HomeServiceGoods> goods_list = homeHeadData.goods_list;
                if (goods_list != null && goods_list.size() > 0) {
                    if (gList != null || gList.size() > 0) {
                        gList.clear();
                    }
                    gList.addAll(goods_list);
                } else {
                    if (gList != null || gList.size() > 0) {
                        gList.clear();
                    }
                }
                /*******************
                 *             addfragment
                 ******************/
                addFragment();
                /*******************
                 *             viewpager
                 ******************/
                initViewPager();
                // After the data sections, addFragment runs before initViewPager, because the
                // pager asks getFragment for pages from fragment_list.
                break;
            }
            case 999: {//清空经纬度后重新请求
                lng = "";
                lat = "";
                sendReq("Home.index");
                break;
            }
        }

        return false;
    }

    private void initBannerData(final List<HomeHead.Banner> bannerInfoList) {
        // banner高度为屏幕宽度的一半
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerAdvs.getLayoutParams();
        // The height is half the screen width in dp, converted to pixels. For example, a width of
        // 360 dp gives 180 dp, which is 540 px at a density of 3.
        params.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.getWidthDP(mContext) * 1 / 2,
                mContext.getResources().getDisplayMetrics());
        bannerAdvs.setLayoutParams(params);

        // The pages, the two-state dot indicator and a five-second auto-turn are set again on
        // every reply; onResume and onPause restart and stop the same turning.
        bannerAdvs.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView(mContext, bannerInfoList);
            }
        }, bannerInfoList)
                .setPageIndicator(new int[]{R.drawable.shape_point_unchecked, R.drawable.shape_point_checked})
                .startTurning(5 * 1000).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)
                .setManualPageable(true);

        bannerAdvs.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list that was given to setPages, so a click always
                // maps to the banner that is shown.
                HomeHead.Banner banner = bannerInfoList.get(position);
                JumpUtils.jumpHomeBanner(getActivity(), banner);

            }
        });
    }

    private void initSellerinfo(HomeHead.SellerInfo seller_info) {
        // The seller id is saved with saveUserInfo, so it persists and feeds the header that
        // sendReq builds for the next Home.index request.
        UserData.getInstance().setHomesellerid(seller_info.getSeller_id());
        UserData.getInstance().saveUserInfo();
        tv_sellername_center.setText(seller_info.getTrue_name());
        tv_sellername.setText(seller_info.getTrue_name());
        // Province plus city is shown unless both are empty, in which case the full address is
        // used instead.
        if (TextUtils.isEmpty(seller_info.getProvince_name()) && TextUtils.isEmpty(seller_info.getCity_name())) {
            tv_address.setText(seller_info.getAddress());
        } else {
            tv_address.setText(seller_info.getProvince_name() + seller_info.getCity_name());
        }

        // 商店电话: seller_info.getMobile()
        if (!getActivity().isDestroyed())       // 页面已销毁时不加载图片
            UIUtils.loadImg(mContext, seller_info.getLogo(), iv_selllerimg, true);
        // The stored number feeds the call button in onClick; an empty number makes it show a
        // toast instead of dialing.
        phoneNumber = seller_info.getMobile();
    }


    /***********************
     * 技师
     ***********************/
    private void addArtificer(final List<HomeHead.TopStaff> list) {
        // addFlashSalet also assigns gLayoutManager, replacing this instance with its own; each
        // RecyclerView keeps the manager it was given.
        gLayoutManager = new LinearLayoutManager(getActivity());
        gLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向滑动
        rv_srtificer.setLayoutManager(gLayoutManager);//设置布局管理器
        rv_srtificer.setNestedScrollingEnabled(false);//滑动卡顿
        BaseRecyclerAdapter<HomeHead.TopStaff> adapter = new BaseRecyclerAdapter<HomeHead.TopStaff>(mContext, list, R.layout.artificer_item_home) {
            @Override
            public void convert(BaseRecyclerHolder holder, HomeHead.TopStaff item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getName());
                CircleImgView image = (CircleImgView) holder.getView(R.id.image);
                UIUtils.loadImgHead(mContext, item.getHead_ico(), image, true);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Opens the tapped staff member's community page, passing both that item's user id
                // and its staff id.
                JumpUtils.jumpCommunityUserHomeActivity(mContext, list.get(position).getUser_id(), list.get(position).getStaff_id());
            }
        });
        rv_srtificer.setAdapter(adapter);
    }

    /***********************
     * 秒杀
     ***********************/
    private void addFlashSalet(final List<HomeHead.LimitTime> list) {

        // The caller already checks for an empty list; this check repeats the rule so the row is
        // also hidden when the method is called with an empty list.
        if (list != null && list.size() > 0) {
            rv_flash_salet.setVisibility(View.VISIBLE);
        } else {
            rv_flash_salet.setVisibility(View.GONE);
            return;
        }
        gLayoutManager = new LinearLayoutManager(getActivity());
        gLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向滑动
        rv_flash_salet.setLayoutManager(gLayoutManager);//设置布局管理器

        BaseRecyclerAdapter<HomeHead.LimitTime> adapter = new BaseRecyclerAdapter<HomeHead.LimitTime>(mContext, list, R.layout.flash_salet_item_home) {
            @Override
            public void convert(BaseRecyclerHolder holder, HomeHead.LimitTime item, int position, boolean isScrolling) {
                ImageView image = (ImageView) holder.getView(R.id.image);
                UIUtils.loadImg(mContext, item.getGoods_img(), image, false);
                holder.setText(R.id.tv_name, item.getGoods_name());
                holder.setText(R.id.tv_price, item.getPrice());
                // tv_original shows the regular sell price struck through, next to the
                // limited-time price in tv_price.
                holder.setText(R.id.tv_original, item.getGoods_sell_price());
                holder.setTextFlags(R.id.tv_original, Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                holder.setText(R.id.tv_pay, "已抢" + item.getSell_num());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                HomeHead.LimitTime limitTime = list.get(position);
                it = new Intent(mContext, GoodsProjectDetailActivity.class);
                // The activity id, not a goods id, is sent under the goods_id key, paired with
                // type Constant.LIMIT.
                it.putExtra("goods_id", limitTime.getActivity_id());
                it.putExtra("type", Constant.LIMIT);
                startActivity(it);
            }
        });
        rv_flash_salet.setAdapter(adapter);
    }


    private ViewPagerAdapter setmealViewPagerAdapter;
    List<HomeHead.setMeal> combo_list = null;

    private void AddSetmeal(final List<HomeHead.setMeal> list) {
        /*******************
         *             viewpager的动画
         ******************/
        setmealViewPagerAdapter = new ViewPagerAdapter(getActivity(), list, new ViewPagerAdapter.OnItemCallBack() {
            @Override
            public void onItem(String item) {
                // The adapter reports a tapped combo as a string, which UIHelper hands to
                // CampaignDetailActivity.
                UIHelper.startActivity(mContext, CampaignDetailActivity.class, item);
            }
        });
        //预加载3个页面
        mViewPager.setOffscreenPageLimit(3);
        //页面间距
        mViewPager.setPageMargin(20);
        mViewPager.setAdapter(setmealViewPagerAdapter);
        mViewPager.setPageTransformer(false, new VPGalleryTransformer());
        // Starts at the list size times 20. For example, 3 combos start at item 60, which leaves
        // room to swipe both ways from the first page, provided the adapter reports that many
        // items.
        int index = list.size() * 20;
        mViewPager.setCurrentItem(index);//初始化到中间那套图

        //用来执行从内层View传递到外层View的点击事件
        rl_main_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the surrounding layout are forwarded to the pager, so swipes that
                // start outside the pager's own bounds also move it.
                return mViewPager.dispatchTouchEvent(event);
            }
        });
    }

    //选择城市
    ReceivedData.CMProvinceCityData cmProvinceCityData = null;
    /**
     * Reused each time the city list is parsed in onClick.
     */
    Gson gson = new Gson();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10002 with data carries city extras; the cart also closes with 10002 and
        // no data.
        if (resultCode == 10002 && data != null) {
            String cityId = data.getExtras().getString("city_id", "");
            String cityName = data.getExtras().getString("city", "");
            tv_city.setText(cityName);
        }
    }

    String phoneNumber = "";

    /**
     * One handler serves all three clickable views, reached through the ViewBinder's debounced
     * listeners; the switch picks the action by view id.
     */
    @OnClick({R.id.tv_city, R.id.img_shopcar, R.id.iv_call})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_call: {
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show(mContext, "该店铺没设置电话号码~");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                break;
            }
            case R.id.tv_city: {
                // The city list is fetched on every tap. Only callback code 1234567876 with a
                // success status opens the picker, anchored on fl_show. A null city or an empty
                // name leaves tv_city unchanged.
                SendUtils.sendReq(mContext, "Base.openAreas", new SendUtils.ResResultCallBack() {
                    @Override
                    public void OnSuccess(int code, String result) {
                        if (1234567876 == code) {
                            cmProvinceCityData = gson.fromJson(result, ReceivedData.CMProvinceCityData.class);
                            if (StatusUtils.Success(cmProvinceCityData.status)) {
                                PopUtils.ShowPopSelCity(mContext, cmProvinceCityData.data, fl_show, new PopUtils.PopCityCallback() {
                                    @Override
                                    public void onCity(CMProvinceCity.City city) {
                                        if (city == null) {
                                            return;
                                        }
                                        if (!TextUtils.isEmpty(city.name)) {
                                            tv_city.setText(city.name);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            }
            case R.id.img_shopcar: {//跳转-我的购物车
                if (UserData.getInstance().isLogin(mContext)) {
                    it = new Intent(mContext, ShoppingCartActivity.class);
                    // Request code 4096 is not checked in onActivityResult, which goes only by the
                    // result code and whether data is present.
                    startActivityForResult(it, 4096);
                }
                break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions, with this fragment as the receiver of its
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner turning runs only while the fragment is resumed: it restarts here and stops in
        // onPause.
        bannerAdvs.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerAdvs.stopTurning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static handle and the location client are both released with the fragment; the null
        // check covers a client that was never created or is already gone.
        homeFragment = null;
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Maps the app bar's collapse offset onto three states. At offset 0 the toolbar is transparent
     * with white icons. Up to home_top_height the colours fade step by step. Beyond
     * home_top_height the toolbar is opaque white with a dark title and dark icons.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int offset = Math.abs(verticalOffset);
            int scrollRange = appBarLayout.getTotalScrollRange();

            // Math.abs leaves no negative offset, so this branch only covers offset 0, the fully
            // expanded header.
            if (0 >= offset) {
                //toolbar的背景颜色0透明
                toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                //设置商家名称的颜色
                tv_sellername.setTextColor(Color.argb(0, 255, 255, 255));
                //设置搜索和购物车的图片
                img_search.setImageResource(R.mipmap.img_home_search);
                img_shopcar.setImageResource(R.mipmap.img_home_wodegouwucheda);

                tv_city.setBackgroundResource(R.drawable.bg_border_city);
                tv_city.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (0 < offset && offset <= home_top_height) {
                //toolbar的背景颜色是0-255
                float toobacolor = ((float) (offset) / banner_height * 255f);
                // Toolbar alpha grows across banner_height. For example, with banner_height at 360
                // px, offset 180 gives 127.5, stored as 127. Past 360 px the value exceeds 255,
                // nothing is set, and the colour from the last frame stays.
                if (toobacolor <= 255) {
                    toolbar.setBackgroundColor(Color.argb((int) toobacolor, 255, 255, 255));
                }
                if (offset >= banner_height) {
                    //设置第一个文字
                    float textcolor = ((float) (offset - banner_height) / (home_top_height - banner_height) * 255f);
                    // Title alpha grows across the gap from banner_height to home_top_height. For
                    // example, with 360 and 540 px, offset 450 gives 90 / 180 × 255 = 127.5,
                    // stored as 127.
                    tv_sellername.setTextColor(Color.argb((int) textcolor, 51, 51, 63));
                    //设置搜索和购物车的图片
                    img_search.setImageResource(R.mipmap.img_home_search_t);
                    img_shopcar.setImageResource(R.mipmap.img_home_wodegouwucheda_t);

                    //设置城市右侧的箭头
                    Drawable drawable = getResources().getDrawable(R.mipmap.xiangxia);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_city.setCompoundDrawables(null, null, drawable, null);
                    //背景色变为白色
                    tv_city.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tv_city.setTextColor(mContext.getResources().getColor(R.color.text_33));
                } else {
                    //设置搜索和购物车的图片
                    img_search.setImageResource(R.mipmap.img_home_search);
                    img_shopcar.setImageResource(R.mipmap.img_home_wodegouwucheda);
                    Drawable drawable = getResources().getDrawable(R.mipmap.xiangxiabai);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_city.setCompoundDrawables(null, null, drawable, null);

                    tv_city.setBackgroundResource(R.drawable.bg_border_city);
                    tv_city.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            } else {
                //toolbar的背景颜色255不透明
                toolbar.setBackgroundColor(Color.argb((255), 255, 255, 255));
                //设置商家名称的颜色
                tv_sellername.setTextColor(Color.argb((255), 51, 51, 63));
                //设置搜索和购物车的图片
                img_search.setImageResource(R.mipmap.img_home_search_t);
                // The fully collapsed state does not restyle tv_city, so it keeps the white
                // background, dark text and arrow set in the last transition-band frame.
                img_shopcar.setImageResource(R.mipmap.img_home_wodegouwucheda_t);

            }
        }
    };
}
