/*
 * Shows community topic search results as a paged, pull-to-refresh list, and lets the user like,
 * follow, share and open each post. Requests go out through sendReq. A search reply is parsed into
 * tdData and passed to the handler, which calls SetAdapter to fill or extend list. Like and follow
 * clicks go through SendUtils and come back as handler messages that change one row of list in
 * place and redraw only that row. The fields page, changeposition, topic_id and ReqTag are shared
 * by the click handlers, the request callback and the handler, so each click sets them before its
 * request is sent.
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
import com.draletro.cn.bean.topic.TagItemDetail;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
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
 * Listens only for the TIPICSEARCH notification. It registers in onCreate and unregisters in
 * onDestroy, so a destroyed instance gets no more search notifications.
 */
@ContentView(R.layout.fragment_cm_item)
public class CMSearchFragment extends BFragment implements NotificationListener {
    /**
     * Holds the instance from its onCreate until that same instance is destroyed. onDestroy clears
     * it only while it still points at itself, so an older instance being destroyed never clears a
     * newer one.
     */
    public static CMSearchFragment cmItemFragment;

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
    /**
     * Rows shown by the adapter. A page-1 result replaces its contents, and later pages are
     * appended to the end.
     */
    private List<TagItemDetail> list = new ArrayList<>();
    /**
     * Page number sent with the next search. Refresh and the search notification reset it to 1,
     * and the first load-more sets it to 2. SetAdapter raises it by one after each later page is
     * added. For example, page 1 loads, load-more asks for 2, and SetAdapter then leaves 3 for the
     * next pull.
     */
    int page = 1;
    /**
     * Last parsed search reply. The handler case that calls SetAdapter reads its data, so it is
     * set before that message is posted.
     */
    private ReceivedData.TagItemDetailData tdData;
    private LinearLayoutManager mLayoutManager;
    private static final String ARG_PARAM1 = "param1";
    private String s_type;
    private String topic_id;
    /**
     * Row index that like and follow updates apply to. Follow replies carry no position, so their
     * handler cases read the row from here.
     */
    private int changeposition = 0;
    /**
     * Replaced with the keyword from UserData at the start of every search request.
     */
    private String keyword = "0";
    private ShareBean sb = new ShareBean();
    /**
     * Request tag chosen by the most recent like or follow click, either the set or the del
     * variant.
     */
    private String ReqTag = "";
    private String user_id;

    /**
     * posid is stored boxed under ARG_PARAM1 and read back with getInt in initData. There it
     * becomes the string s_type that is sent with every search.
     */
    public static CMSearchFragment newInstance(int posid) {
        CMSearchFragment fragment = new CMSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, posid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cmItemFragment = this;
        // Registered in onCreate so that a search notification can trigger a reload for as long as
        // the fragment exists, not only while its view is shown.
        NotificationCenter.defaultCenter.addListener(NotificationKey.TIPICSEARCH, this);
    }

    @Override
    public void onDestroy() {
        NotificationCenter.defaultCenter.removeListener(this);
        if (cmItemFragment == this) {
            cmItemFragment = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Without an arguments bundle s_type stays null. A bundle missing the key gives the
        // default, which becomes "0".
        Bundle bundle = getArguments();
        if (bundle != null) {
            s_type = String.valueOf(bundle.getInt(ARG_PARAM1, 0));
        }
        // The refresh listeners and the list layout are set up before the first search is sent at
        // page 1. The adapter itself is created later, by SetAdapter.
        initRefreah();
        initRecycleView();
        sendReq("Topic.search");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // The adapter is not set here. It is attached on the first search reply that reaches
        // SetAdapter.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);//刷新
        refreshLayout.setEnableLoadmore(true);
        // Auto load-more is off, so the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starting again from page 1 makes SetAdapter clear list before adding the new
                // results.
                page = 1;
                sendReq("Topic.search");
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only the first load-more moves the page forward here. After that, SetAdapter has
                // already advanced page past the page it just added.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Topic.search");
            }
        });
    }

    @Override
    public void sendReq(String ttag) {
        Map<String, String> map = null;
        if (ttag.equals("Topic.search")) {
            keyword = UserData.getInstance().getKeyword();
            map = UrlUtils.topicSearch(keyword, s_type, page + "");
        } else if (ttag.equals("Topic.delFollow") || ttag.equals("Topic.setFollow")) {
            map = UrlUtils.topicFollow(user_id);
        } else if (ttag.equals("Topic.delLike") || ttag.equals("Topic.setLike")) {
            map = UrlUtils.topicLike(topic_id);
        }

        myHttpUtils.initHeader(ttag, false);
        myHttpUtils.xutilsPost(ttag, map, new MyHttpUtils.MyHttpCallBack() {

            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // Replies to follow or like tags sent through this method reach this callback but
                // change nothing.
                if (ttag.equals("Topic.search")) {
                    // Both indicators are finished because the same request serves both
                    // pull-to-refresh and load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    tdData = gson.fromJson(result, ReceivedData.TagItemDetailData.class);
                    if (tdData.status.equals("success")) {
                        Message message = new Message();
                        message.what = 123456789;
                        // The rows are applied in handleMessage on mHandler, which reads the
                        // tdData just stored.
                        mHandler.sendMessage(message);
                    } else {
                        // On a failed status the list and page stay as they were and only the
                        // server's error text is shown.
                        ToastUtil.show(mContext, tdData.error);
                    }
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    private String city_id = "420100";
    private String tag_type = "";
    private String sort_type = "0";

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 123456781:
                // This case and the next three store msg.obj (or nothing) and repeat the search at
                // the current page, without resetting it.
                sendReq("Topic.search");
                break;
            case 123456782:
                sort_type = String.valueOf(msg.obj);
                Log.e("==city_id==", city_id + "  --tag_type--  " + tag_type + " sort_type: " + sort_type);
                sendReq("Topic.search");
                break;
            case 123456783:
                tag_type = String.valueOf(msg.obj);
                Log.e("==city_id==", city_id + "  --tag_type--  " + tag_type);
                sendReq("Topic.search");
                break;
            case 123456784:
                city_id = String.valueOf(msg.obj);
                Log.e("==city_id==", city_id + "");
                sendReq("Topic.search");
                break;
            case 123456785:
                // Clears the like flag on row arg1 and lowers its count by one, never below zero.
                // A count of "3" becomes "2", and "1" or "0" becomes "0".
                changeposition = msg.arg1;
                list.get(changeposition).setIs_like(0);
                String totelike = list.get(changeposition).getTote_like();
                like = 0;
                if (!"0".equals(totelike)) {
                    like = Integer.valueOf(totelike);
                }

                if (like <= 1) {
                    list.get(changeposition).setTote_like("0");
                } else {
                    list.get(changeposition).setTote_like((like - 1) + "");
                }

                adapter.notifyItemChanged(changeposition);
                break;
            case 123456786:
                // Sets the like flag on row arg1 and raises its count by one, so "0" becomes "1"
                // and "5" becomes "6".
                changeposition = msg.arg1;
                list.get(changeposition).setIs_like(1);
                String totelike2 = list.get(changeposition).getTote_like();
                like = 0;
                if (!"0".equals(totelike2)) {
                    like = Integer.valueOf(totelike2);
                }
                list.get(changeposition).setTote_like((like + 1) + "");
                adapter.notifyItemChanged(changeposition);
                break;
            case 123456787:
                // Follow replies come as empty messages, so this case and the next use the
                // changeposition stored by the follow click.
                list.get(changeposition).setIs_follow(0);
                adapter.notifyItemChanged(changeposition);
                break;
            case 123456788:
                list.get(changeposition).setIs_follow(1);
                adapter.notifyItemChanged(changeposition);
                break;
            case 123456789:
                // Applies the rows from the search reply that onSuccess stored in tdData.
                SetAdapter(tdData.data);
                break;
        }
        return true;
    }

    /**
     * Scratch value holding the parsed like count inside the like cases of handleMessage.
     */
    int like = 0;

    /**
     * A first page with no rows shows the "nothing found" text, and any non-empty page hides it. A
     * null list is treated as empty. The first call creates the adapter over list; later calls
     * only notify it. For example, if page 2 adds 10 rows to make 30, the insert notice covers
     * positions 20 to 29.
     */
    private void SetAdapter(List<TagItemDetail> data) {
        if (page == 1 && (data == null || data.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
            tv_show_no.setVisibility(View.VISIBLE);
            tv_show_no.setText("未搜索到相关内容~");
        } else {
            llHas.setVisibility(View.GONE);
            tv_show_no.setVisibility(View.GONE);
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        if (page == 1) {
            list.clear();
        }
        list.addAll(data);

        if (adapter == null) {
            // Created once. convert binds one post per row and installs the row's click handlers
            // each time it is bound.
            adapter = new BaseRecyclerAdapter<TagItemDetail>(mContext, list, R.layout.layout_wt_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, TagItemDetail bean, int position, boolean isScrolling) {

                    CircleImgView iv_head = (CircleImgView) holder.getView(R.id.iv_head_my);
                    UIUtils.loadImgHead(mContext, bean.user_ico, iv_head, true);
                    holder.setText(R.id.tv_name, bean.user_name);
                    switch (bean.getIs_follow()) {

                        case 0:
                            // The follow button is hidden on the user's own posts, matched by
                            // user_id.
                            if (UserData.getInstance().getUser_id().equals(bean.user_id)) {
                                holder.setVisible(R.id.ll_follow, View.GONE);
                            } else {
                                holder.setVisible(R.id.ll_follow, View.VISIBLE);
                            }
                            holder.setVisible(R.id.tv_followed, View.GONE);
                            holder.getView(R.id.ll_follow).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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
                            // Tapping the "followed" label goes to aboutFollow, which sends
                            // delFollow because is_follow is 1. aboutFollow checks the login
                            // itself.
                            holder.getView(R.id.tv_followed).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    changeposition = position;
                                    aboutFollow(bean);
                                }
                            });
                            break;
                    }

                    holder.setVisible(R.id.rl_states, View.VISIBLE);
                    holder.setVisible(R.id.mygridview, View.VISIBLE);
                    holder.setVisible(R.id.tv_content, View.VISIBLE);
                    holder.setVisible(R.id.rl_goods, View.VISIBLE);
                    holder.setTextEmoji(R.id.tv_content, bean.content);

                    holder.setText(R.id.tv_browse, bean.getTote_browse() + "");
                    holder.setText(R.id.tv_comment, bean.getTote_comment() + "");
                    holder.setText(R.id.tv_like, bean.getTote_like() + "");
                    TextView tv_like = (TextView) holder.getView(R.id.tv_like);


                    Drawable drawable;
                    if (bean.getIs_like() == 0) {
                        drawable = getResources().getDrawable(R.mipmap.img_lt_like);
                    } else {
                        drawable = getResources().getDrawable(R.mipmap.img_lt_liked);
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_like.setCompoundDrawables(drawable, null, null, null);

                    // A video post with no images uses its cover as the only image. Because the
                    // cover is added to bean.images, later binds of the same bean see one image
                    // and do not add it again.
                    if (bean.images.size() <= 0 && !TextUtils.isEmpty(bean.video_img)) {
                        bean.images.add(bean.video_img);
                    }

                    MyGridView gridView = (MyGridView) holder.getView(R.id.mygridview);
                    // One image gets a square grid of screen width minus dp2px(50). Two images get
                    // width minus dp2px(60). Three or more use three columns.
                    if (bean.images.size() == 1) {
                        gridView.setNumColumns(1);
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams params = gridView.getLayoutParams();
                        params.width = params.height = width - ABPixelUtil.dp2px(50);
                        gridView.setLayoutParams(params);

                    } else if (bean.images.size() == 2) {
                        gridView.setNumColumns(2);
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams params = gridView.getLayoutParams();
                        params.width = width - ABPixelUtil.dp2px(60);
                        gridView.setLayoutParams(params);
                    } else {
                        gridView.setNumColumns(3);
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        ViewGroup.LayoutParams params = gridView.getLayoutParams();
                        // Dividing by 3 and multiplying back rounds the width down to a multiple
                        // of 3, so the three columns are equal. For example, with a width of 1080
                        // and dp2px(80) giving 241, 839 / 3 = 279, and 279 * 3 = 837.
                        params.width = (width - ABPixelUtil.dp2px(80)) / 3 * 3;
                        gridView.setLayoutParams(params);
                    }
                    gridView.setAdapter(new LTGridAdapter(mContext, bean.images));
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            // Tapping any image opens the post's detail screen for this bean's
                            // topic_id.
                            String topic_id = bean.topic_id;
                            UIHelper.startActivity(mContext, CommunityDetailsActivity.class, topic_id);
                        }
                    });
                    // The goods row is shown only when the post names a goods item. Its click
                    // opens that item, passing goods_id as a string.
                    if (!TextUtils.isEmpty(bean.goods_name)) {
                        holder.setVisible(R.id.rl_goods, View.VISIBLE);
                        holder.setText(R.id.tv_goods_name, bean.goods_name);
                        holder.setText(R.id.tv_price, "￥" + bean.goods_price);
                        holder.getView(R.id.rl_goods).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                it = new Intent(mContext, GoodsProjectDetailActivity.class);
                                it.putExtra("goods_id", bean.goods_id + "");
                                it.putExtra("type", Constant.GOODS);
                                startActivity(it);
                            }
                        });
                    } else {
                        holder.setVisible(R.id.rl_goods, View.GONE);
                    }

                    holder.getView(R.id.rl_user).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JumpUtils.jumpCommunityUserHomeActivity(mContext, bean.user_id, "");
                        }
                    });

                    holder.getView(R.id.rl_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            PopUtils.ShowPopShareMyewm(mContext, rl_show, new PopUtils.PopShareCallback() {
                                @Override
                                public void onShare(String channel) {
                                    sb.setTitle(bean.content);
                                    sb.setDesc(bean.content);
                                    // The share logo is the first image, which for video posts is
                                    // the cover added above; a post without either shares the
                                    // app icon.
                                    sb.setLogo(bean.images.isEmpty() ? "" : bean.images.get(0));
                                    sb.setUrl(bean.h5_url);
                                    // Only the three known channels start a share. Any other
                                    // channel value does nothing.
                                    if (Constant.WX.equals(channel)) {
                                        new ShareUtil(getActivity(), SHARE_MEDIA.WEIXIN, sb);

                                    } else if (Constant.PYQ.equals(channel)) {
                                        new ShareUtil(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, sb);

                                    } else if (Constant.QQ.equals(channel)) {
                                        new ShareUtil(getActivity(), SHARE_MEDIA.QQ, sb);
                                    }
                                }
                            });
                        }
                    });

                    // Sex 0 and 1 show the same icon and 2 shows the other. Other values leave the
                    // icon unchanged.
                    switch (bean.user_sex) {

                        case 0:
                            holder.setImageResource(R.id.iv_role, R.mipmap.img_lt_men);
                            break;
                        case 1:
                            holder.setImageResource(R.id.iv_role, R.mipmap.img_lt_men);
                            break;

                        case 2:
                            holder.setImageResource(R.id.iv_role, R.mipmap.img_lt_women);
                            break;
                    }

                    // Roles 1 and 2 show the seller row only when seller_id is neither empty nor
                    // "0". Role 0 always hides it.
                    switch (bean.user_role) {
                        case 0:
                            holder.setVisible(R.id.rl_seller, View.GONE);
                            break;
                        case 1:
                            if ("0".equals(bean.seller_id) || TextUtils.isEmpty(bean.seller_id)) {
                                holder.setVisible(R.id.rl_seller, View.GONE);
                            } else {
                                holder.setVisible(R.id.rl_seller, View.VISIBLE);
                                holder.setText(R.id.tv_sellername, bean.seller_name);
                            }
                            break;

                        case 2:
                            if ("0".equals(bean.seller_id) || TextUtils.isEmpty(bean.seller_id)) {
                                holder.setVisible(R.id.rl_seller, View.GONE);
                            } else {
                                holder.setVisible(R.id.rl_seller, View.VISIBLE);
                                holder.setText(R.id.tv_sellername, bean.seller_name);
                            }
                            break;
                    }

                    holder.setText(R.id.tv_time, bean.release_str);

                    holder.getView(R.id.tv_like).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // topic_id is set before the request; the callback's message carries
                            // this row in arg1.
                            changeposition = position;
                            topic_id = bean.topic_id;
                            if (bean.getIs_like() == 0) {
                                ReqTag = "Topic.setLike";
                            } else {
                                ReqTag = "Topic.delLike";
                            }
                            // The tag sent depends on the like state when the row was bound. The
                            // reply's code is posted with the row in arg1 to the like cases of
                            // handleMessage.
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

            // Tapping the row outside the inner clickable views opens the detail screen for the
            // topic at that position in the adapter's list.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    String topic_id = adapter.getList().get(position).topic_id;
                    UIHelper.startActivity(mContext, CommunityDetailsActivity.class, topic_id);
                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            // page is advanced only for a non-first page added to an existing adapter. That is why
            // load-more sets page to 2 only the first time.
            if (page > 1) {
                page += 1;
                adapter.notifyItemRangeInserted(list.size() - data.size(), data.size());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 关注
     */
    private void aboutFollow(TagItemDetail bean) {
        // A null bean or a logged-out user sends nothing. The tag follows the bean's current
        // is_follow.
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
                        // The reply is posted without a position, so the handler uses
                        // changeposition, which the click set before calling this method.
                        mHandler.sendEmptyMessage(what);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onNotification(Notification notification) {
        // A new search restarts from page 1, so SetAdapter replaces the list with the results for
        // the current keyword.
        if (NotificationKey.TIPICSEARCH.equals(notification.key)) {
            page = 1;
            sendReq("Topic.search");
        }
        return false;
    }
}
