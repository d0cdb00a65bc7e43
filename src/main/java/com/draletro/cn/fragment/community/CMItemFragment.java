/*
 * Shows a pull-to-refresh, pageable list of topic posts for the Tag given to newInstance, and lets
 * the user follow authors and like or share posts from each row. initData reads the Tag, sets up
 * the refresh layout and list, and sends the first Topic.getList request. The parsed reply is
 * parked in tdData and handed on through mHandler, whose handleMessage fills the list in
 * SetAdapter. The page field ties these steps together: while it is 1 a reply replaces the rows,
 * and above 1 a reply is appended. Filter changes and follow or like results also arrive as
 * handler messages that edit list and refresh single rows.
 */
package com.draletro.cn.fragment.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.activity.community.CommunityDetailsActivity;
import com.draletro.cn.activity.goods.GoodsProjectDetailActivity;
import com.draletro.cn.adapter.found.LTGridAdapter;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.ShareBean;
import com.draletro.cn.bean.topic.Tag;
import com.draletro.cn.bean.topic.TagItemDetail;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.ABPixelUtil;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.ShareUtil;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.baiducity.MyGridView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CMItemFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@ContentView(R.layout.fragment_cm_item)
public class CMItemFragment extends BFragment {
    /**
     * Bundle key under which newInstance stores the Tag and initData reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.tv_show_no)
    TextView tv_show_no;

    private BaseRecyclerAdapter<TagItemDetail> adapter;

    private LinearLayoutManager mLayoutManager;
    private List<TagItemDetail> list = new ArrayList<>();

    /**
     * Page number sent with the next Topic.getList request. While it is 1 a reply replaces the
     * rows; after an appended page it is raised by one for the next pull-up.
     */
    int page = 1;
    private String city_id = "420100";
    private String city_name = "武汉市";
    private String tag_type = "";//商家标签
    /**
     * Sent as the sort argument of Topic.getList; message 123456782 replaces it with the text it
     * carries.
     */
    private String sort_type = "0";
    /**
     * Last parsed list reply. It is held here because the message posted after parsing carries no
     * data, and handleMessage reads the rows from this field.
     */
    private ReceivedData.TagItemDetailData tdData = null;

    /**
     * Filter for every list request; it keeps this empty Tag unless the arguments carry one.
     */
    Tag tag = new Tag();

    /**
     * Holds the most recently created instance; each onCreate overwrites it.
     */
    public static CMItemFragment cmItemFragment;
    private String user_id;

    /**
     * Passes the Tag as a Serializable argument, so it comes back through getArguments in initData
     * and survives the system recreating the fragment.
     */
    public static CMItemFragment newInstance(Tag tag) {
        CMItemFragment fragment = new CMItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cmItemFragment = this;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = (Tag) bundle.getSerializable(ARG_PARAM1);
        }
        // Refresh and list views are set up before the first request because its reply stops the
        // refresh spinners and attaches the adapter to recyclerView.
        initRefreah();
        initRecycleView();
        sendReq("Topic.getList");
    }

    private void initRecycleView() {
        // LinearLayout.VERTICAL has the same value as LinearLayoutManager.VERTICAL, so this gives
        // a top-to-bottom, non-reversed list.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false);
        // Declares that the RecyclerView's own size does not depend on its items, so item updates
        // need not relayout the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);//流畅滑动
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));

    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Automatic load-more is off, so the next page is requested only when the user pulls up
        // past the end.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据就Page设为1
                page = 1;
                // A pull-down refresh asks for page 1 again, so SetAdapter replaces the whole list
                // with the reply.
                sendReq("Topic.getList");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The first load-more after page 1 requests page 2. Later ones reuse page as
                // SetAdapter already raised it. Example: after the first page page is 1, a pull-up
                // sends 2, the appended reply raises page to 3, and the next pull-up sends 3.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Topic.getList");
            }
        });
    }

    /**
     * Builds the parameters for the request named by ttag and posts it. The follow and like tags
     * get their parameters here, but onSuccess acts only on Topic.getList replies.
     */
    @Override
    public void sendReq(final String ttag) {
        Map<String, String> param = null;
        if (ttag.equals("Topic.getList")) {
            // Staff tags drop the city filter. The user's stored city, when non-empty, then
            // overrides city_id for every list request, including a city set by message 123456784.
            if ("staff".equals(tag.getRole_type())) {//员工
                city_id = "";
            }
            String cid = UserData.getInstance().getCity_id();
            if (!TextUtils.isEmpty(cid)){
                city_id = cid;
            }
            // The type filter is read from tag.tag_type, not from the tag_type field, so message
            // 123456783, which writes tag.tag_type, is what changes it.
            param = UrlUtils.topicList(page + "", city_id, tag.tag_type, sort_type, tag.getRole_type(),tag.getLat(),tag.getLng());
        } else if (ttag.equals("Topic.setFollow") || ttag.equals("Topic.delFollow")) {
            param = UrlUtils.topicFollow(user_id);
        } else if (ttag.equals("Topic.setLike") || ttag.equals("Topic.delLike")) {
            // topic_id is the field set by the like tap in the row binder.
            param = UrlUtils.topicLike(topic_id);
        }
        myHttpUtils.initHeader(ttag, false);
        myHttpUtils.xutilsPost(ttag, param, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String url, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();

                if (ttag.equals("Topic.getList")) {//话题列表-可以传城市查询
                    // Both spinners are stopped because this reply may answer either a refresh or
                    // a load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();

                    // The rows are not applied inside this callback. They stay in tdData, and the
                    // posted message makes handleMessage pass tdData.data to SetAdapter.
                    tdData = gson.fromJson(result, ReceivedData.TagItemDetailData.class);
                    if (tdData.status.equals("success")) {
                        Message msg = new Message();
                        msg.what = 123456789;
                        mHandler.sendMessage(msg);
                    } else {
                        // A non-success status shows the server's error text and leaves list and
                        // page unchanged.
                        ToastUtil.show(mContext, tdData.error);
                    }
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                // On failure the spinners stop and the error is shown; the list and page stay as
                // they were.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    /**
     * Dispatches list, filter, follow and like events by their what code. It returns true for
     * every message; unknown codes do nothing.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Posted after a successful list reply; applies the rows saved in tdData.
            case 123456789:
                SetAdapter(tdData.data);
                break;
            // Codes 123456784, 123456782 and 123456783 read msg.obj with String.valueOf, so a null
            // obj becomes the text "null". Each of them resets page to 1, so the reload replaces
            // the list.
            case 123456781:
                // Reloads with the current page and filters. If page is above 1, the reply is
                // appended rather than replacing the list.
                sendReq("Topic.getList");
                break;
            case 123456784:
                city_id = String.valueOf(msg.obj);
                page = 1;
                Log.e("==city_id==", "" + city_id);
                sendReq("Topic.getList");
                break;
            case 123456782:
                sort_type = String.valueOf(msg.obj);
                page = 1;
                Log.e("==city_id==", "" + city_id + "  --tag_type--  " + tag_type + " sort_type: " + sort_type);
                sendReq("Topic.getList");
                break;
            case 123456783:
                tag.tag_type = String.valueOf(msg.obj);
                page = 1;
                Log.e("==city_id==", "" + city_id + "  --tag_type--  " + tag.tag_type);
                sendReq("Topic.getList");
                break;
            // Codes 123456785 to 123456788 arrive from the SendUtils callbacks. A follow result
            // updates the row saved in changeposition at click time, so a second click before the
            // reply retargets it; a like result carries its own row in arg1.
            case 123456788:
                // is_follow is flipped and the row rebound, so convert swaps the follow button for
                // the followed label.
                list.get(changeposition).setIs_follow(1);
                adapter.notifyItemChanged(changeposition);
                break;
            case 123456787:
                list.get(changeposition).setIs_follow(0);
                adapter.notifyItemChanged(changeposition);
                break;
            case 123456786:
                changeposition = msg.arg1;
                list.get(changeposition).setIs_like(1);
                // Example of the count update: a tote_like of "5" becomes "6"; a stored "0" skips
                // parsing and becomes "1".
                String like = list.get(changeposition).getTote_like();
                if (!"0".equals(like)) {
                    this.like = Integer.valueOf(like);
                } else {
                    this.like = 0;
                }
                list.get(changeposition).setTote_like((this.like + 1) + "");
                adapter.notifyItemChanged(changeposition);
                break;
            case 123456785:
                changeposition = msg.arg1;
                list.get(changeposition).setIs_like(0);
                String nlike = list.get(changeposition).getTote_like();
                if (!"0".equals(nlike)) {
                    this.like = Integer.valueOf(nlike);
                } else {
                    this.like = 0;
                }
                // A count of 0 or 1 drops to "0", so the shown count never goes below zero: "1"
                // becomes "0" and "5" becomes "4".
                if (this.like <= 1) {
                    list.get(changeposition).setTote_like("0");
                } else {
                    list.get(changeposition).setTote_like((this.like - 1) + "");
                }
                adapter.notifyItemChanged(changeposition);
                break;
        }
        return true;
    }

    /**
     * Applies one page of rows: page 1 replaces list and later pages append to it. The adapter and
     * its row binder are built on the first non-empty page and reused afterwards.
     */
    private void SetAdapter(final List<TagItemDetail> tlist) {
        // An empty first page shows the empty view and clears the old rows from list. An empty later
        // page changes nothing.
        if (page == 1 && (tlist == null || tlist.size() == 0)) {
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The container and the empty-text view are shown together for an empty first page and
            // hidden together when rows arrive.
            llHas.setVisibility(View.VISIBLE);
            tv_show_no.setVisibility(View.VISIBLE);
        } else if (tlist != null && tlist.size() > 0) {
            llHas.setVisibility(View.GONE);
            tv_show_no.setVisibility(View.GONE);
            if (page == 1) {
                list.clear();
            }
            // Example: with ten rows loaded, a page of ten more makes list size 20, and the range
            // insert below starts at 20 minus 10, so at 10.
            list.addAll(tlist);
            if (adapter == null) {
                // convert binds one row. Its listeners are set again on every bind and capture
                // that bind's bean and position.
                adapter = new BaseRecyclerAdapter<TagItemDetail>(mContext, list, R.layout.layout_wt_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final TagItemDetail bean, final int position, boolean i) {

                        CircleImgView iv_head_my = holder.getView(R.id.iv_head_my);
                        UIUtils.loadImgHead(mContext, bean.user_ico, iv_head_my, true);
                        holder.setText(R.id.tv_name, bean.user_name);
                        holder.setTextEmoji(R.id.tv_content, bean.content);
                        holder.setText(R.id.tv_browse, bean.getTote_browse() + "");
                        holder.setText(R.id.tv_comment, bean.getTote_comment() + "");
                        holder.setText(R.id.tv_like, bean.getTote_like() + "");

                        TextView tv_like = holder.getView(R.id.tv_like);
                        Drawable drawell;
                        if (bean.getIs_like() == 0) {
                            drawell = getResources().getDrawable(R.mipmap.img_lt_like);
                        } else {
                            drawell = getResources().getDrawable(R.mipmap.img_lt_liked);
                        }
                        // setCompoundDrawables draws with the drawable's own bounds, so the icon
                        // is given its minimum size before it is placed left of the count.
                        drawell.setBounds(0, 0, drawell.getMinimumWidth(), drawell.getMinimumHeight());
                        tv_like.setCompoundDrawables(drawell, null, null, null);

                        // A post with no pictures but a video cover shows the cover as its only
                        // image. Adding it to bean.images means later binds of the same row see a
                        // non-empty list, so the cover is not added twice.
                        if (bean.images.size() <= 0 && !TextUtils.isEmpty(bean.video_img)) {
                            bean.images.add(bean.video_img);
                        }
                        MyGridView mygridview = holder.getView(R.id.mygridview);

                        // Grid width depends on image count. One image gets a square of screen
                        // width minus dp2px(50). Two images get screen width minus dp2px(60), with
                        // the height left as laid out. Three or more get screen width minus
                        // dp2px(80).
                        if (bean.images.size() == 1) {
                            mygridview.setNumColumns(1);
                            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                            Display display = windowManager.getDefaultDisplay();
                            int widthw = display.getWidth() - ABPixelUtil.dp2px(50);
                            ViewGroup.LayoutParams layoutParamsw = mygridview.getLayoutParams();
                            layoutParamsw.width = widthw;
                            layoutParamsw.height = widthw;
                            mygridview.setLayoutParams(layoutParamsw);
                        } else {
                            if (bean.images.size() == 2) {
                                mygridview.setNumColumns(2);
                                WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                                Display display = windowManager.getDefaultDisplay();
                                int widthw = display.getWidth() - ABPixelUtil.dp2px(60);
                                ViewGroup.LayoutParams layoutParamsw = mygridview.getLayoutParams();
                                layoutParamsw.width = widthw;
                                mygridview.setLayoutParams(layoutParamsw);
                            } else {
                                mygridview.setNumColumns(3);
                                WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                                Display display = windowManager.getDefaultDisplay();
                                int widthw = display.getWidth() - ABPixelUtil.dp2px(80);
                                ViewGroup.LayoutParams layoutParamsw = mygridview.getLayoutParams();
                                // Dividing by 3 and multiplying back trims the width to a multiple
                                // of three so the three columns split it evenly; for example 800
                                // px becomes 266, then 798.
                                widthw = widthw / 3;
                                layoutParamsw.width = widthw * 3;
                                mygridview.setLayoutParams(layoutParamsw);
                            }
                        }
                        LTGridAdapter mAdapter = new LTGridAdapter(mContext, bean.images);
                        mygridview.setAdapter(mAdapter);
                        // Tapping any image opens the post's detail screen; the tapped image
                        // position is not used.
                        mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String topic_id = bean.topic_id;
                                UIHelper.startActivity(mContext, CommunityDetailsActivity.class, topic_id);
                            }
                        });

                        //关联产品
                        if (!TextUtils.isEmpty(bean.goods_name)) {
                            // The product row appears only when a goods name is present. Tapping
                            // it opens that product's detail, with the goods type constant as the
                            // type.
                            holder.setVisible(R.id.rl_goods, View.VISIBLE);
                            holder.setText(R.id.tv_goods_name, bean.goods_name);
                            holder.setText(R.id.tv_price, "￥" + bean.goods_price);
                            holder.getView(R.id.rl_goods).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    it = new Intent(mContext, GoodsProjectDetailActivity.class);
                                    it.putExtra("goods_id", "" + bean.goods_id);
                                    it.putExtra("type", Constant.GOODS);
                                    startActivity(it);
                                }
                            });
                        } else {
                            holder.setVisible(R.id.rl_goods, View.GONE);
                        }

                        holder.getView(R.id.rl_user).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.jumpCommunityUserHomeActivity(mContext, bean.user_id, "");

                            }
                        });

                        holder.getView(R.id.rl_share).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup is anchored on rl_show. The chosen channel picks the
                                // share target, and any other share type does nothing.
                                PopUtils.ShowPopShareMyewm(mContext, rl_show, new PopUtils.PopShareCallback() {
                                    @Override
                                    public void onShare(String shareType) {
                                        // sb is one shared ShareBean, so each share overwrites
                                        // every value the previous share set.
                                        sb.setTitle(bean.content);
                                        sb.setDesc(bean.content);
                                        // The first image, a picture or the video cover added
                                        // above; a post without either shares the app icon.
                                        sb.setLogo(bean.images.isEmpty() ? "" : bean.images.get(0));
                                        sb.setUrl(bean.h5_url);
                                        if (Constant.WX.equals(shareType)) {
                                            new ShareUtil(getActivity(), SHARE_MEDIA.WEIXIN, sb);
                                        } else if (Constant.PYQ.equals(shareType)) {
                                            new ShareUtil(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, sb);
                                        } else if (Constant.QQ.equals(shareType)) {
                                            new ShareUtil(getActivity(), SHARE_MEDIA.QQ, sb);
                                        }
                                    }
                                });
                            }
                        });

                        // Values 0 and 1 both use the men icon and 2 the women icon. Other values
                        // set no icon, so the holder keeps whatever image it had.
                        switch (bean.user_sex) {
                            case 0://未知
                                holder.setImageResource(R.id.iv_role, R.mipmap.img_lt_men);
                                break;
                            case 1://男
                                holder.setImageResource(R.id.iv_role, R.mipmap.img_lt_men);
                                break;
                            case 2://女
                                holder.setImageResource(R.id.iv_role, R.mipmap.img_lt_women);
                                break;
                        }
                        // The seller row appears only for roles 1 and 2, and only when seller_id
                        // is neither empty nor "0". Other role values leave its visibility as it
                        // was.
                        switch (bean.user_role) {
                            case 0://无标签
                                holder.setVisible(R.id.rl_seller, View.GONE);
                                break;
                            case 1://员工
                                if ("0".equals(bean.seller_id) || TextUtils.isEmpty(bean.seller_id)) {
                                    holder.setVisible(R.id.rl_seller, View.GONE);
                                } else {
                                    holder.setVisible(R.id.rl_seller, View.VISIBLE);
                                    holder.setText(R.id.tv_sellername, bean.seller_name);
                                }

                                break;
                            case 2://商家
                                if ("0".equals(bean.seller_id) || TextUtils.isEmpty(bean.seller_id)) {
                                    holder.setVisible(R.id.rl_seller, View.GONE);
                                } else {
                                    holder.setVisible(R.id.rl_seller, View.VISIBLE);
                                    holder.setText(R.id.tv_sellername, bean.seller_name);
                                }

                                break;
                        }

                        holder.setText(R.id.tv_time, bean.release_str);
                        // For is_follow 0 the follow button is hidden on the current user's own
                        // posts. For 1 the followed label is shown, and tapping it unfollows
                        // through aboutFollow. Other values set neither view.
                        switch (bean.getIs_follow()) {
                            case 0:
                                if (UserData.getInstance().getUser_id().equals(bean.user_id)) {
                                    holder.setVisible(R.id.ll_follow, View.GONE);
                                } else {
                                    holder.setVisible(R.id.ll_follow, View.VISIBLE);
                                }

                                holder.setVisible(R.id.tv_followed, View.GONE);
                                holder.getView(R.id.ll_follow).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Login is checked here and again in aboutFollow; the
                                        // followed label in case 1 relies only on the check inside
                                        // aboutFollow.
                                        if (UserData.getInstance().isLogin(mContext)) {
                                            changeposition = position;
                                            aboutFollow(bean);
                                        }
                                    }
                                });
                                break;
                            case 1:
                                holder.setVisible(R.id.ll_follow, View.GONE);
                                holder.setVisible(R.id.tv_followed, View.VISIBLE);
                                holder.getView(R.id.tv_followed).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        changeposition = position;
                                        aboutFollow(bean);
                                    }
                                });
                                break;
                        }

                        holder.getView(R.id.tv_like).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ReqTag is chosen from the row's current is_like, so the same tap
                                // either likes or unlikes. The result code SendUtils reports is
                                // forwarded together with this bind's position.
                                changeposition = position;
                                topic_id = bean.topic_id;
                                if (bean.getIs_like() == 0) {
                                    ReqTag = "Topic.setLike";
                                } else {
                                    ReqTag = "Topic.delLike";
                                }
                                SendUtils.sendReq(getActivity(), ReqTag, bean, new SendUtils.ResCallBack() {
                                    @Override
                                    public void OnSuccess(int what) {
                                        mHandler.sendMessage(mHandler.obtainMessage(what, position, 0));
                                    }
                                });
                            }
                        });

                    }
                };

                // Row taps open the detail screen for the topic at the tapped adapter position.
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int p) {
                        String topic_id = adapter.getList().get(p).topic_id;
                        UIHelper.startActivity(mContext, CommunityDetailsActivity.class, topic_id);
                    }
                });
                recyclerView.setAdapter(adapter);
            } else {
                // Later pages announce only the appended range and raise page so the next pull-up
                // asks for the following page; a page-1 reload redraws everything.
                if (page > 1) {
                    page++;
                    adapter.notifyItemRangeInserted(list.size() - tlist.size(), tlist.size());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Request tag most recently chosen by a like or follow tap.
     */
    private String ReqTag = "";

    /**
     * Chooses follow or unfollow from the row's current is_follow and sends it only for a
     * logged-in user; a null bean sends nothing. The result code is posted as an empty message, so
     * handleMessage finds the row through changeposition.
     */
    private void aboutFollow(final TagItemDetail bean) {
        if (bean != null) {
            if (bean.getIs_follow() == 0) {
                ReqTag = "Topic.setFollow";
            } else {
                ReqTag = "Topic.delFollow";
            }
            if (UserData.getInstance().isLogin(mContext)) {
                SendUtils.sendReq(mContext, ReqTag, bean, new SendUtils.ResCallBack() {
                    @Override
                    public void OnSuccess(int what) {
                        mHandler.sendEmptyMessage(what);
                    }
                });
            }
        }
    }

    /**
     * Row index set by the last follow or like tap, and by like results from arg1.
     */
    private int changeposition = 0;
    /**
     * Holds a parsed like count while it is being raised or lowered.
     */
    int like = 0;
    /**
     * One ShareBean reused by every share popup.
     */
    private ShareBean sb = new ShareBean();
    /**
     * Topic of the last tapped like, used when sendReq builds like parameters.
     */
    private String topic_id;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
