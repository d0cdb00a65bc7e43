/*
 * Shows user search results as a paged list that can be pulled to refresh or scrolled to load
 * more, and lets the viewer follow or unfollow each user. sendReq searches with the keyword held
 * in UserData and the current page. A successful response is parsed into tdData and handed to
 * mHandler, and handleMessage then calls SetAdapter, which replaces or appends to list and shows
 * an empty-state text when the first page is empty. A TIPICSEARCH notification restarts the search
 * at page 1. A follow tap stores the row in changeposition, and the result code returned through
 * handleMessage updates that row.
 */
package com.draletro.cn.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.ShareBean;
import com.draletro.cn.bean.topic.TagItemDetail;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.notification.NotificationCenter;
import com.draletro.cn.notification.NotificationKey;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

/**
 * The instance registers for TIPICSEARCH notifications in onCreate and removes itself in
 * onDestroy.
 */
@ContentView(R.layout.fragment_cm_item)
public class CMSearchUserFragment extends BFragment implements NotificationListener {
    public static CMSearchUserFragment cmItemFragment;
    /**
     * This is the backing list shared with the adapter. SetAdapter clears it for page 1 and
     * appends to it for later pages, and handleMessage edits rows in place at changeposition.
     */
    private List<TagItemDetail> list = new ArrayList<>();
    private BaseRecyclerAdapter<TagItemDetail> adapter;
    private LinearLayoutManager mLayoutManager;

    private static final String ARG_PARAM1 = "param1";

    private String topic_id;
    private String user_id;
    /**
     * The page sent with each search, where page 1 replaces the list. Refresh resets it to 1 and
     * the first load-more moves it to 2. SetAdapter advances it after appending a later page, e.g.
     * load page 2, append, then page is 3 for the next load-more.
     */
    int page = 1;
    private String city_id = "420100";
    private String tag_type = "";
    private String sort_type = "0";
    /**
     * Holds the last parsed search response, which handleMessage reads in its 123456789 case after
     * onSuccess posts that code.
     */
    private ReceivedData.TagItemDetailData tdData = null;
    /**
     * Search type passed to UrlUtils.topicSearch along with the keyword and page; this class never
     * changes it from "1".
     */
    private String s_type = "1";
    private String keyword = "";
    int like = 0;

    /**
     * Adapter position of the row whose follow control was last tapped. The like and follow cases
     * of handleMessage update list at this index, so it is set before aboutFollow runs.
     */
    private int changeposition = 0;
    private ShareBean sb = new ShareBean();
    /**
     * Request tag that aboutFollow chooses from the bean's current follow state.
     */
    private String ReqTag = "";

    /**
     * These view fields are assigned by the generated ViewBinder and set back to null when it
     * unbinds.
     */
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


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static field points to the most recently created instance until it is destroyed.
        cmItemFragment = this;
        // Registering here lets onNotification rerun the search; the listener is removed in
        // onDestroy.
        NotificationCenter.defaultCenter.addListener(NotificationKey.TIPICSEARCH, this);
    }

    @Override
    public void onDestroy() {
        NotificationCenter.defaultCenter.removeListener(this);
        // The static reference is cleared only while it still points here, so destroying an older
        // instance leaves a newer one reachable.
        if (cmItemFragment == this) {
            cmItemFragment = null;
        }
        super.onDestroy();
    }


    @Override
    protected void initData() {
        // The refresh listeners and the layout manager are set up before the first search, so its
        // response has a configured list to fill.
        initRefreah();
        initRecycleView();
        sendReq("Topic.search");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);

        // Draws a divider of thickness 1 in the background color between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));

    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);    //是否启用加载更多功能
        refreshLayout.setEnableAutoLoadmore(false); // 是否启用列表惯性滑动到底部时自动加载更多
        // 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes SetAdapter clear the list and rebuild it from the
                // first page.
                page = 1;
                sendReq("Topic.search");
            }
        });
        // 加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Only the first load-more needs this step; after that, SetAdapter has already
                // moved page past the last loaded page.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Topic.search");
            }
        });
    }


    @Override
    public void sendReq(final String ttag) {
        // The map stays null for any other tag and is passed to xutilsPost as it is.
        Map<String, String> map = null;

        if (ttag.equals("Topic.search")) {
            // The keyword is read again from UserData on every search, so each request uses
            // whatever keyword was last stored there.
            keyword = UserData.getInstance().getKeyword();
            map = UrlUtils.topicSearch(keyword, s_type, page + "");
        } else if (ttag.equals("Topic.setFollow") || ttag.equals("Topic.delFollow")) {
            map = UrlUtils.topicFollow(user_id);
        } else if (ttag.equals("Topic.setLike") || ttag.equals("Topic.delLike")) {
            map = UrlUtils.topicLike(topic_id);
        }

        myHttpUtils.initHeader(ttag, false);
        myHttpUtils.xutilsPost(ttag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resTag, String result) {

                Log.i("==result ==", result);
                Gson gson = new Gson();
                // Only search responses are handled here; responses for the follow and like tags
                // get no handling in this callback.
                if (ttag.equals("Topic.search")) {
                    // Both the refresh and load-more indicators are stopped, whichever one started
                    // the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    tdData = gson.fromJson(result, ReceivedData.TagItemDetailData.class);
                    // On success, the list update is handed to mHandler instead of running inside
                    // the callback.
                    if (tdData.status.equals("success")) {
                        Message message = new Message();
                        message.what = 123456789;
                        mHandler.sendMessage(message);
                    } else {
                        ToastUtil.show(mContext, tdData.error);
                    }
                }
            }

            @Override
            public void onError(String resTag, String errorMsg) {
                // The indicators are stopped on failure as well, so the refresh layout does not
                // stay in its loading state.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Reruns the search with the current page.
            case 123456781:
                sendReq("Topic.search");
                break;
            // This case and the next two store msg.obj as a string into sort_type, tag_type or
            // city_id, then search again.
            case 123456782://sortType
                sort_type = String.valueOf(msg.obj);
                Log.e("==city_id==", city_id + "  --tag_type--  " + tag_type + " sort_type: " + sort_type);
                sendReq("Topic.search");
                break;
            case 123456783://TagType
                tag_type = String.valueOf(msg.obj);
                Log.e("==city_id==", city_id + "  --tag_type--  " + tag_type);
                sendReq("Topic.search");
                break;
            case 123456784://城市
                city_id = String.valueOf(msg.obj);
                Log.e("==city_id==", city_id + "");
                sendReq("Topic.search");
                break;
            // Unlike clears is_like and lowers tote_like without going below zero. "0" is skipped
            // before parsing, e.g. "5" becomes "4" and "1" becomes "0".
            case 123456785:
                list.get(changeposition).setIs_like(0);
                String tote_l = list.get(changeposition).getTote_like();
                like = 0;
                if (!"0".equals(tote_l)) {
                    like = Integer.valueOf(tote_l);
                }
                if (like <= 1) {
                    list.get(changeposition).setTote_like("0");
                } else {
                    list.get(changeposition).setTote_like((like - 1) + "");
                }
                adapter.notifyItemChanged(changeposition);
                break;
            // Like sets is_like and raises tote_like by one, e.g. "0" becomes "1" and "7" becomes
            // "8".
            case 123456786:
                list.get(changeposition).setIs_like(1);
                String tote_l2 = list.get(changeposition).getTote_like();
                like = 0;
                if (!"0".equals(tote_l2)) {
                    like = Integer.valueOf(tote_l2);
                }
                list.get(changeposition).setTote_like((like + 1) + "");
                adapter.notifyItemChanged(changeposition);

                break;
            // This case and the next set is_follow to 0 or 1 on the tapped row. notifyItemChanged
            // reruns convert for that row, so the follow button and the followed label swap.
            case 123456787:
                list.get(changeposition).setIs_follow(0);
                adapter.notifyItemChanged(changeposition);
                break;
            case 123456788:

                list.get(changeposition).setIs_follow(1);
                adapter.notifyItemChanged(changeposition);
                break;
            // onSuccess posts this code after a successful search, and the parsed data is bound
            // here.
            case 123456789:
                SetAdapter(tdData.data);
                break;

        }
        // Returning true marks every message as handled, whether or not a case matched.
        return true;
    }

    /**
     * The empty-state views depend only on the first page. An empty or null first page shows the
     * no-results text, while any later page hides it even when that page is empty.
     */
    private void SetAdapter(List<TagItemDetail> mList) {
        if (page == 1) {
            if (mList != null && mList.size() != 0) {
                llHas.setVisibility(View.GONE);
                tv_show_no.setVisibility(View.GONE);
            } else {
                llHas.setVisibility(View.VISIBLE);
                tv_show_no.setVisibility(View.VISIBLE);
                tv_show_no.setText("未搜索到相关用户~");
            }

        } else {
            llHas.setVisibility(View.GONE);
            tv_show_no.setVisibility(View.GONE);
        }
        // A null result is treated as empty, so the addAll below always receives a list.
        if (mList == null) mList = new ArrayList<>();
        if (page == 1) list.clear();

        list.addAll(mList);

        // The adapter is built once around list, and later calls only notify it because it reads
        // that same list.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<TagItemDetail>(mContext, list, R.layout.item_cm_user) {
                @Override
                public void convert(BaseRecyclerHolder holder, final TagItemDetail bean, final int position, boolean isScrolling) {
                    CircleImgView cl = holder.getView(R.id.iv_head_my);
                    UIUtils.loadImgHead(CMSearchUserFragment.this.mContext, bean.user_ico, cl, true);
                    holder.setText(R.id.tv_name, bean.user_name);
                    // A row with is_follow 0 shows the follow button, which is hidden on the
                    // signed-in user's own row. A row with 1 shows the followed label. Any other
                    // value leaves both views as they were.
                    switch (bean.getIs_follow()) {

                        case 0:// 0：还未有关注

                            if (UserData.getInstance().getUser_id().equals(bean.user_id)) {//用户id相等，就不要显示加关注
                                holder.setVisible(R.id.ll_follow, View.GONE);
                            } else {
                                holder.setVisible(R.id.ll_follow, View.VISIBLE);
                            }

                            holder.setVisible(R.id.tv_followed, View.GONE);
                            holder.getView(R.id.ll_follow).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The login check comes before the position is recorded, so a
                                    // tap that fails the check does not change changeposition.
                                    if (UserData.getInstance().isLogin(CMSearchUserFragment.this.mContext)) {
                                        changeposition = position;
                                        aboutFollow(bean);
                                    }

                                }
                            });

                            break;
                        case 1:// 1：已关注过
                            holder.setVisible(R.id.ll_follow, View.GONE);
                            holder.setVisible(R.id.tv_followed, View.VISIBLE);
                            holder.getView(R.id.tv_followed).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This tap has no login check of its own; aboutFollow still
                                    // checks login before it sends anything.
                                    changeposition = position;
                                    aboutFollow(bean);
                                }
                            });
                            break;
                    }

                    // Sex 0 and 1 both get the men icon and 2 gets the women icon; any other value
                    // leaves the icon as it was.
                    switch (bean.user_sex) {
                        case 0://没设置
                        case 1://男
                            holder.setImageResource(R.id.iv_role, R.mipmap.img_lt_men);
                            break;
                        case 2://女
                            holder.setImageResource(R.id.iv_role, R.mipmap.img_lt_women);
                            break;
                    }

                    // Tapping the row opens that user's community home page by user id.
                    holder.getView(R.id.rl_user).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.jumpCommunityUserHomeActivity(CMSearchUserFragment.this.mContext, bean.user_id, "");
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // For a later page, this advances page for the next load-more and notifies only the
            // appended range. For example, 10 existing rows plus 5 new ones gives an insert of 5
            // rows at position 10.
            if (page > 1) {
                page++;
                adapter.notifyItemRangeInserted(list.size() - mList.size(), mList.size());
            } else {
                // Page 1 replaced the whole contents of the list, so the full data set is
                // refreshed.
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 关注/取消
     */
    private void aboutFollow(TagItemDetail bean) {
        // A null bean does nothing.
        if (bean != null) {
            // The tag follows the bean's current state: 0 asks to follow, and any other value asks
            // to unfollow.
            if (bean.getIs_follow() == 0) { //0：还未有关注
                ReqTag = "Topic.setFollow";

            } else { //1：已关注过
                ReqTag = "Topic.delFollow";

            }
            if (UserData.getInstance().isLogin(mContext)) {
                SendUtils.sendReq(mContext, ReqTag, bean, new SendUtils.ResCallBack() {
                    @Override
                    public void OnSuccess(int whatCode) {
                        // The code from SendUtils goes to mHandler, so handleMessage can update
                        // the row at changeposition.
                        mHandler.sendEmptyMessage(whatCode);
                    }
                });
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onNotification(Notification notification) {
        // Restarts the search from page 1, using the keyword stored in UserData at that moment.
        if (NotificationKey.TIPICSEARCH.equals(notification.key)) {
            page = 1;
            sendReq("Topic.search");
        }
        return false;
    }
}
