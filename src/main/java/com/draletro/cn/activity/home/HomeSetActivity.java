/*
 * Shows one seller's home page. initView sets up pull-to-refresh, the scroll-driven toolbar fade
 * and three tab pages, and initData then reads the seller id from the Intent and requests the page
 * data. sendReq turns a successful reply into a handler message. handleMessage then fills the
 * banner, seller header, staff strip, limited-time strip and package pager, refills the service
 * and goods lists and rebuilds the tabs. The bottom button asks to make this seller the user's
 * home; on success the id is stored, other screens are notified and the other activities are
 * finished.
 */
package com.draletro.cn.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CampaignDetailActivity;
import com.draletro.cn.activity.goods.GoodsProjectDetailActivity;
import com.draletro.cn.activity.shoppingcar.ShoppingCartActivity;
import com.draletro.cn.activity.worktable.indicator.HomeTabIndicatorAdapter;
import com.draletro.cn.adapter.CommonTabPagerAdapter;
import com.draletro.cn.adapter.MyPagerAdapter;
import com.draletro.cn.adapter.ViewPagerAdapter;
import com.draletro.cn.adapter.home.HomeServiceAdapter;
import com.draletro.cn.base.AppManager;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.CatalogBean;
import com.draletro.cn.bean.Goods;
import com.draletro.cn.bean.HomeHead;
import com.draletro.cn.bean.HomeServiceGoods;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.fragment.home.CommentFragment;
import com.draletro.cn.fragment.home.GoodsFragment;
import com.draletro.cn.fragment.home.HomeFragment;
import com.draletro.cn.fragment.home.ProjectFragment;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.BaseUtils;
import com.draletro.cn.util.DisplayUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.NavigationBarUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.LocalImageHolderView;
import com.draletro.cn.view.lisenter.MyTouchListener;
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

import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the tab fragment supplier through getFragment, as the click handler for the four bound
 * buttons and as the layout observer that adjusts the navigation-bar margin.
 */
public class HomeSetActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener,
                                                             View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    @BindView(R.id.banner_advs)
    ConvenientBanner bannerAdvs;
    @BindView(R.id.vp_main_pager)
    ViewPager mViewPager;

    @BindView(R.id.rl_main_content)
    RelativeLayout rl_main_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    HomeTabIndicatorAdapter mTabIndicatorAdapter;
    private boolean isfirstBanner = false;
    @ViewInject(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Default seller id; initData replaces it with the id from the starting Intent before the
     * first request.
     */
    String seller_id = "29";
    private CommonTabPagerAdapter actAdpter;
    @ViewInject(R.id.tv_sellername)
    TextView tv_sellername;
    @ViewInject(R.id.tv_sellername_center)
    TextView tv_sellername_center;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.iv_selllerimg)
    CircleImgView iv_selllerimg;
    @ViewInject(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @ViewInject(R.id.appbar)
    AppBarLayout appbar;
    @ViewInject(R.id.ll_show)
    RelativeLayout ll_show;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.ll_setmeal)
    LinearLayout ll_setmeal;

    @ViewInject(R.id.rl_market)
    RelativeLayout rl_market;
    @ViewInject(R.id.rl_limit)
    RelativeLayout rl_limit;

    @ViewInject(R.id.rv_flash_salet)
    RecyclerView rv_flash_salet;
    @ViewInject(R.id.rv_srtificer)
    RecyclerView rv_srtificer;
    @ViewInject(R.id.tabLayout)
    TabLayout tabLayout;

    @ViewInject(R.id.img_search)
    ImageView img_search;
    @ViewInject(R.id.img_shopcar)
    ImageView img_shopcar;

    @ViewInject(R.id.ll_point)
    LinearLayout ll_point;

    @ViewInject(R.id.iv_load)
    ImageView iv_load;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_make_index)
    TextView txt_make_index;
    int searchLayoutTop = 0;
    List<CatalogBean> cbList = new ArrayList<CatalogBean>();
    List<StaffInfo> staffInfoList = new ArrayList<StaffInfo>();
    List<Goods> goodsList = new ArrayList<Goods>();
    /**
     * Pixel thresholds for the toolbar fade, set in initView from 180dp and 270dp; the offset
     * listener compares the app bar offset against them.
     */
    int banner_height = 0;
    int home_top_height = 0;
    MyPagerAdapter adapter;

    MyTouchListener myTouchListener;
    HomeSetActivity homeSetActivity;

    private ArrayList<Fragment> fragment_list = new ArrayList<Fragment>();
    private FragmentManager fragmentManager;
    HomeServiceAdapter mViewPagerAdapter;
    /**
     * Fixed coordinate strings sent with every head request; nothing in this class changes them.
     */
    private String lng = "114.210841";
    private String lat = "30.596461";
    private String type = "0";
    /**
     * Index of the last selected tab, kept across pager rebuilds so the delayed reselect in
     * initViewPager returns to it.
     */
    private int selsectPosition = 0;
    /**
     * Backing lists for the project and goods tabs; handleMessage clears and refills them in place
     * on each data load before the fragments are rebuilt.
     */
    private List<HomeServiceGoods> sList = new ArrayList<HomeServiceGoods>();
    private List<HomeServiceGoods> gList = new ArrayList<HomeServiceGoods>();
    private ViewPagerAdapter setmealViewPagerAdapter;
    private LinearLayoutManager gLayoutManager;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    List<HomeHead.setMeal> combo_list = null;
    /**
     * Latest parsed head response, written in the network callback and read when handleMessage
     * receives the matching message.
     */
    private ReceivedData.HomeHeadData HeadData;
    private ReceivedData.HomeServiceGoodsData homeServiceGoodsData;
    private ArrayList<String> banner_clickurl;
    /**
     * Seller phone for the call button; it stays empty until seller info arrives, and while it is
     * empty the button shows a toast instead of dialing.
     */
    String phoneNumber = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_homeset);
        homeSetActivity = this;
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        // A fully transparent expanded title color hides the title while the app bar is open; the
        // collapsed title is white.
        collapsingToolbar.setExpandedTitleColor(Color.parseColor("#00ffffff"));
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        tv_sellername.setText(UserData.getInstance().getSellername());
        // Converted to pixels once here because the offset listener receives pixel offsets.
        banner_height = ABPixelUtil.dp2px(180);
        home_top_height = ABPixelUtil.dp2px(270);
        appbar.addOnOffsetChangedListener(mOnOffsetChangedListener);
        // addFragment must run before initViewPager, because the pager adapter asks getFragment
        // for entries of fragment_list.
        initRefresh();
        addFragment();
        initViewPager();
    }

    @Override
    public void initData() {
        // The Intent must carry extras; getExtras() returns null otherwise and this line throws
        // before any request is made.
        seller_id = this.getIntent().getExtras().getString(Constant.SELLER_ID);
        sendReq("Home.index");
    }

    @Override
    public void sendReq(final String tag) {
        // Only the three known tags get params and header setup.
        Map<String, String> params = null;
        if (tag.equals("Home.head") || tag.equals("Home.index")) {
            params = UrlUtils.head(lng, lat, "" + seller_id);
            myHttpUtils.initHeader(tag, false);
        } else if (tag.equals("Member.setHomeSeller")) {
            params = UrlUtils.setHomeSeller("" + seller_id);
            myHttpUtils.initHeader(tag, false);
        }
        // On success the reply is parsed here and the UI work is handed to mHandler as a message,
        // which handleMessage dispatches by its what code.
        myHttpUtils.xutilsPost(tag, params, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result INDEX==", result);
                // Called on both success and error so the refresh spinner always stops, including
                // after the initial load.
                refreshLayout.finishRefresh();
                Gson gson = new Gson();
                if (tag.equals("Home.head") || tag.equals("Home.index")) {
                    HeadData = gson.fromJson(result, ReceivedData.HomeHeadData.class);
                    // A failed status shows the server's error text and leaves the page unchanged,
                    // without sending a message.
                    if (StatusUtils.Success(HeadData.status)) {
                        Message msg = new Message();
                        msg.what = 123456789;
                        mHandler.sendMessage(msg);
                    } else {
                        ToastUtil.show(mContext, HeadData.error);
                    }
                } else if (tag.equals("Member.setHomeSeller")) {
                    Message msg = new Message();
                    msg.what = 123456788;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                refreshLayout.finishRefresh();
                Toast.makeText(mContext, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                Log.i("==errorMsg==", errorMsg);
            }
        }, true);
    }

    private void initRefresh() {
        // Only pull-down refresh is enabled; each refresh resends the same Home.index request that
        // initData sends.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                sendReq("Home.index");
            }
        });
    }

    //初始化ViewPager
    private void initViewPager() {

        // The page count of 3 and the three string-resource titles must match fragment_list, which
        // the adapter reads through the getFragment callback.
        actAdpter = new CommonTabPagerAdapter(getSupportFragmentManager(), 3, Arrays.asList(getResources().getString(R.string.xm),
                                                                                              getResources().getString(R.string.sp),
                                                                                              getResources().getString(R.string.comment)), this);
        actAdpter.setListener(this);
        viewpager.setAdapter(actAdpter);
        // Only the selected index is kept; it feeds the delayed reselect below.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                selsectPosition = arg0;
                Log.i("==pos==", "" + selsectPosition);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // setupWithViewPager creates one tab per adapter page; setTabLine then restyles those tab
        // views.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        setTabLine(tabLayout);

        // One second after each rebuild, this selects the tab saved in selsectPosition, so a data
        // reload returns the user to the tab they had open.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(selsectPosition).select();
            }
        }, 1000);

    }

    /**
     * Reads TabLayout's private tab strip by reflection and gives each tab view zero padding,
     * equal weight and 25dp start and end margins. getDeclaredField only searches the runtime
     * class itself. If the field is absent or inaccessible, the exception is logged and the tabs
     * keep their default look.
     */
    public void setTabLine(TabLayout tabLayout) {
        try {
            Field layout = tabLayout.getClass().getDeclaredField("mTabStrip");
            layout.setAccessible(true);
            LinearLayout layout1 = (LinearLayout) layout.get(this.tabLayout);

            for (int i = 0; i < layout1.getChildCount(); i++) {

                View child = layout1.getChildAt(i);

                child.setPadding(0, 0, 0, 0);

                // Width 0 with weight 1 splits the strip equally, so three tabs each get a third
                // of the width minus their margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

                params.setMarginStart(BaseUtils.dip2px(mContext, 25));

                params.setMarginEnd(BaseUtils.dip2px(mContext, 25));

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

    /**
     * Runs the UI updates posted by sendReq; returning false reports the message as not consumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // On home-seller success this saves the id, sends 999 to HomeFragment's handler when
            // that fragment and its handler exist, broadcasts HOMESEL, and after 500 ms closes the
            // other activities.
            case 123456788://设为主页成功
                UserData.getInstance().setHomesellerid(seller_id);
                UserData.getInstance().saveUserInfo();
                if (HomeFragment.homeFragment != null && HomeFragment.homeFragment.mHandler != null) {
                    HomeFragment.homeFragment.mHandler.sendEmptyMessage(999);
                }
                NotificationCenter.defaultCenter.postNotification(NotificationKey.HOMESEL);
                ToastUtil.show(mContext, getResources().getString(R.string.setsuccess));
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.getAppManager().finishOtherActivity();
                    }
                }, 500);
                break;
            case 123456789://首页数据返回
                // Hides the loading image once head data has arrived.
                iv_load.setVisibility(View.GONE);
                HomeHead headData = HeadData.data;
                final List<HomeHead.Banner> bannerInfoList = headData.banner_list;
                // A missing or empty banner list leaves the banner as it was.
                if (bannerInfoList != null && bannerInfoList.size() > 0) {
                    //初始化广告栏数据
                    initBannerData(bannerInfoList);
                }
                //初始化Sellerinfo数据
                initSellerinfo(headData.seller_info);
                //市场大咖
                final List<HomeHead.TopStaff> staffList = headData.top_staff_list;
                // Each section is shown only when its list is non-empty; the staff section also
                // drops its adapter when empty, so entries from an earlier load disappear.
                if (staffList != null && staffList.size() > 0) {
                    rl_market.setVisibility(View.VISIBLE);
                    addArtificer(staffList);
                } else {
                    rl_market.setVisibility(View.GONE);
                    rv_srtificer.setAdapter(null);
                }

                final List<HomeHead.LimitTime> list = headData.time_limit_act;
                if (list != null && list.size() > 0) {
                    rl_limit.setVisibility(View.VISIBLE);
                    addFlashSalet(list);
                } else {
                    rl_limit.setVisibility(View.GONE);
                    rv_flash_salet.setVisibility(View.GONE);
                }
                combo_list = headData.combo_list;
                //套餐包数据
                if (combo_list != null && combo_list.size() > 0) {
                    ll_setmeal.setVisibility(View.VISIBLE);
                    AddSetmeal(combo_list);
                } else {
                    ll_setmeal.setVisibility(View.GONE);
                }
                List<HomeServiceGoods> serve_list = headData.serve_list;

                // The list is emptied even when the reply has no entries, so a reload never keeps
                // items from a previous response.
                if (serve_list != null && serve_list.size() > 0) {
                    if (sList != null || sList.size() > 0) {
                        sList.clear();
                    }
                    sList.addAll(serve_list);
                } else {
                    if (sList != null || sList.size() > 0) {
                        sList.clear();
                    }
                }
                List<HomeServiceGoods> goods_list = headData.goods_list;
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
                // addFragment replaces the three fragments with ones built from the refilled lists. initViewPager
                // then sets a fresh adapter and reselects the saved tab.
                addFragment();
                initViewPager();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * @方法功能:选择那一个轮播点
     */
    private void changePage(int newPosition) {
        // With three dots and newPosition 1, child 1 is disabled while children 0 and 2 are
        // enabled.
        int pointNum = ll_point.getChildCount();
        // 当前页的point设为不可用，其余设为可用
        for (int i = 0; i < pointNum; i++) {
            View view = ll_point.getChildAt(i);
            if (newPosition == i) {
                view.setEnabled(false);
            } else {
                view.setEnabled(true);
            }
        }
    }

    //初始化广告位数据
    private void initBannerData(final List<HomeHead.Banner> bannerInfoList) {
        // The value from DisplayUtil.getWidthDP is halved with integer division and then converted
        // as dip to pixels: 360 gives 180, which at density 3 becomes 540 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerAdvs.getLayoutParams();
        int height = DisplayUtil.getWidthDP(mContext) * 1 / 2;
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, mContext.getResources().getDisplayMetrics());
        params.height = height;
        bannerAdvs.setLayoutParams(params);
        // 设置广告栏的数据和点击等事件监听
        bannerAdvs.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new LocalImageHolderView(mContext, bannerInfoList);
                }
            }, bannerInfoList).setPageIndicator(new int[]{R.drawable.shape_point_unchecked, R.drawable.shape_point_checked}).startTurning(
            5000).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT).setManualPageable(true);
        // The click position indexes the same list passed to setPages, so both must be the same
        // list.
        bannerAdvs.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeHead.Banner banner = bannerInfoList.get(position);
                JumpUtils.jumpHomeBanner(HomeSetActivity.this, banner);
            }
        });
    }

    //初始化Sellerinfo数据
    private void initSellerinfo(HomeHead.SellerInfo sellerInfo) {
        // Every head load stores this seller's id as the home seller id and saves it, separately
        // from the explicit set-home request.
        UserData.getInstance().setHomesellerid(sellerInfo.getSeller_id());
        UserData.getInstance().saveUserInfo();
        tv_sellername_center.setText(sellerInfo.getTrue_name());
        tv_sellername.setText(sellerInfo.getTrue_name());
        // The full address is used only when province and city are both empty; otherwise province
        // and city are concatenated.
        if (TextUtils.isEmpty(sellerInfo.getProvince_name()) && TextUtils.isEmpty(sellerInfo.getCity_name())) {
            tv_address.setText(sellerInfo.getAddress());
        } else {
            tv_address.setText(sellerInfo.getProvince_name() + sellerInfo.getCity_name());
        }
        UIUtils.loadImg(mContext, sellerInfo.getLogo(), iv_selllerimg, true);
        // Read by the call button in onClick.
        phoneNumber = sellerInfo.getMobile();
    }

    private void addArtificer(List<HomeHead.TopStaff> staffList) {
        // Horizontal strip in which each item shows the staff name and a round head image.
        gLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_srtificer.setLayoutManager(gLayoutManager);
        BaseRecyclerAdapter<HomeHead.TopStaff> mAdapter = new BaseRecyclerAdapter<HomeHead.TopStaff>(mContext, staffList,
                                                                                                         R.layout.artificer_item_home) {
            @Override
            public void convert(BaseRecyclerHolder holder, HomeHead.TopStaff staff, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, staff.getName());
                CircleImgView img = (CircleImgView) holder.getView(R.id.image);
                UIUtils.loadImgHead(mContext, staff.getHead_ico(), img, true);
            }
        };

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
            }
        });
        rv_srtificer.setAdapter(mAdapter);
    }

    private void addFlashSalet(final List<HomeHead.LimitTime> list) {
        // Checked again so that a call with an empty or null list hides the strip.
        if (list != null && list.size() > 0) {
            rv_flash_salet.setVisibility(View.VISIBLE);
            // gLayoutManager is overwritten here, so it refers to whichever strip was set up last.
            gLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rv_flash_salet.setLayoutManager(gLayoutManager);
            BaseRecyclerAdapter<HomeHead.LimitTime> mAdapter = new BaseRecyclerAdapter<HomeHead.LimitTime>(mContext,
                                                                                                               list,
                                                                                                               R.layout.flash_salet_item_home) {
                @Override
                public void convert(BaseRecyclerHolder holder, HomeHead.LimitTime limitTime, int position, boolean isScrolling) {
                    ImageView img = (ImageView) holder.getView(R.id.image);
                    UIUtils.loadImg(mContext, limitTime.getGoods_img(), img, false);
                    holder.setText(R.id.tv_name, limitTime.getGoods_name());
                    holder.setText(R.id.tv_price, limitTime.getPrice());
                    TextView tv_djs = (TextView) holder.getView(R.id.tv_djs);

                    // The countdown is scaled by 1000, so 90 becomes 90000; the long literal keeps
                    // the product in long arithmetic. BaseUtils.saleEnd receives a 1000 ms
                    // interval.
                    long time_main = limitTime.getCountdown() * 1000L;
                    BaseUtils.saleEnd(tv_djs, time_main, 1000);
                    holder.setText(R.id.tv_original, limitTime.getGoods_sell_price());
                    // Strike-through marks the original price shown beside the sale price.
                    holder.setTextFlags(R.id.tv_original, Paint.STRIKE_THRU_TEXT_FLAG);
                }
            };

            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // Opens the product detail in limited-time mode, passing the activity id under
                    // the goods_id key.
                    HomeHead.LimitTime limitTime = list.get(position);
                    it = new Intent(mContext, GoodsProjectDetailActivity.class);
                    it.putExtra("goods_id", limitTime.getActivity_id());
                    it.putExtra("type", Constant.LIMIT);
                    startActivity(it);
                }
            });
            rv_flash_salet.setAdapter(mAdapter);
        } else {
            rv_flash_salet.setVisibility(View.GONE);
        }
    }

    private void AddSetmeal(final List<HomeHead.setMeal> list) {
        // Tapping a package opens CampaignDetailActivity with the id the adapter passes back.
        setmealViewPagerAdapter = new ViewPagerAdapter(mContext, list, new ViewPagerAdapter.OnItemCallBack() {
            @Override
            public void onItem(String id) {
                UIHelper.startActivity(mContext, CampaignDetailActivity.class, id);
            }
        });
        // Keeps up to three pages on each side alive and spaces pages 20 px apart.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(20);
        mViewPager.setAdapter(setmealViewPagerAdapter);
        mViewPager.setPageTransformer(false, new VPGalleryTransformer());
        // Forwards touches on the surrounding container to the pager, so swipes outside the
        // pager's own bounds still move it.
        rl_main_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mViewPager.dispatchTouchEvent(motionEvent);
            }
        });
    }

    @OnClick({R.id.txt_left, R.id.txt_make_index, R.id.iv_call, R.id.img_shopcar})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_left://返回
                finish();
                break;
            case R.id.img_shopcar://购物车
                // isLogin gates the cart; request code 4096 comes back to onActivityResult, which
                // only calls super.
                if (UserData.getInstance().isLogin(mContext)) {
                    it = new Intent(mContext, ShoppingCartActivity.class);
                    startActivityForResult(it, 4096);
                }
                break;
            case R.id.txt_make_index://设置为我的主页
                // Shows a confirmation anchored on ll_show; the set-home request is sent only
                // after the user confirms and the login check passes.
                PopUtils.ShowPopTs(mContext, getResources().getString(R.string.ts), getResources().getString(R.string.sfsethome),
                                   getResources().getString(R.string.ok), getResources().getString(R.string.cancel), ll_show,
                                   new PopUtils.PopContinueCallback() {
                                           @Override
                                           public void onContinue() {
                                               if (UserData.getInstance().isLogin(mContext)) {
                                                   sendReq("Member.setHomeSeller");
                                               }
                                           }
                                       });
                break;
            case R.id.iv_call://打电话
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show(mContext, getResources().getString(R.string.sellernosetphone));
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in and lets the user
                    // place the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Fades the toolbar from transparent to white as the app bar collapses and switches the search
     * and cart icons to their alternate images.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // verticalOffset is 0 when fully expanded and negative when collapsed upward, so abs
            // gives the scrolled distance in pixels.
            float offset = Math.abs(verticalOffset);
            int layoutheight = appBarLayout.getTotalScrollRange();
            if (offset <= 0) {
                toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                tv_sellername.setTextColor(Color.argb(0, 255, 255, 255));
                img_search.setImageResource(R.mipmap.img_home_search);
                img_shopcar.setImageResource(R.mipmap.img_home_wodegouwucheda);
            } else if (offset > 0 && offset <= home_top_height) {
                // With banner_height at 180 px, an offset of 90 gives alpha 127 (half white). Past
                // 180 the alpha exceeds 255, so the toolbar keeps its last color instead of being
                // set.
                float alpha = (offset / banner_height) * 255;
                if (alpha <= 255) {
                    toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                }
                if (offset >= banner_height) {
                    // The name fades in over the band between the two thresholds: with 180 and 270
                    // px, offset 225 gives (45 / 90) * 255 = 127.
                    float alphaTv = ((offset - banner_height) / (home_top_height - banner_height)) * 255;
                    tv_sellername.setTextColor(Color.argb((int) alphaTv, 51, 51, 63));
                    img_search.setImageResource(R.mipmap.img_home_search_t);
                    img_shopcar.setImageResource(R.mipmap.img_home_wodegouwucheda_t);
                    Drawable drawable = getResources().getDrawable(R.mipmap.xiangxia);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                } else {
                    img_search.setImageResource(R.mipmap.img_home_search);
                    img_shopcar.setImageResource(R.mipmap.img_home_wodegouwucheda);
                }
            } else {
                // Beyond home_top_height, both the toolbar and the name are fully opaque.
                toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                tv_sellername.setTextColor(Color.argb(255, 51, 51, 63));
                img_search.setImageResource(R.mipmap.img_home_search_t);
                img_shopcar.setImageResource(R.mipmap.img_home_wodegouwucheda_t);
            }
        }
    };

    @Override
    public Fragment getFragment(int position) {
        return fragment_list.get(position);
    }

    private void addFragment() {
        // Each call makes new fragment instances; clearing fragment_list first keeps it at exactly
        // three entries.
        Fragment pf = ProjectFragment.newInstance(sList);
        Fragment gf = GoodsFragment.newInstance(gList);
        Fragment comf = new CommentFragment();
        fragment_list.clear();
        fragment_list.add(pf);
        fragment_list.add(gf);
        fragment_list.add(comf);
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass while registered. When a navigation bar exists and is showing,
        // the set-home button's bottom margin is set to the bar's height so the button sits above
        // it.
        if (NavigationBarUtils.hasNavBar(mContext)) {
            int realHeight = NavigationBarUtils.getNavigationBarHeight(mContext);
            if (NavigationBarUtils.checkNavigationBarShow(this, getWindow())) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txt_make_index.getLayoutParams();
                params.bottomMargin = realHeight;
                txt_make_index.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions with this activity as the receiver of its
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner turning and the layout listener start here and stop in onPause, so they run only
        // while the screen is in front.
        bannerAdvs.startTurning(5000);
        txt_make_index.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerAdvs.stopTurning();
        txt_make_index.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        homeSetActivity = null;
        txt_make_index.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Page listener that moves the highlighted dot in ll_point to the selected page through
     * changePage.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * @功能描述: 页面被选中时更新轮播点
         */
        @Override
        public void onPageSelected(int position) {
            changePage(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
