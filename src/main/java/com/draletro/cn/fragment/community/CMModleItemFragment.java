/*
 * Shows one user's topics as a vertical list: either the posts they released or the ones they
 * collected, chosen by the index argument. initData reads the arguments, sets up the RecyclerView
 * and sends the matching request. The success callback parses the JSON into tdData and posts a
 * message code, and handleMessage then passes tdData's list to SetAdapter. SetAdapter toggles the
 * empty-state views, fills the shared list and builds the adapter on the first response. Only when
 * from equals Constant.MY does each row get a delete button, which asks for confirmation, sends
 * the delete through SendUtils and removes the item when the result code comes back.
 */
package com.draletro.cn.fragment.community;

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
import com.draletro.cn.activity.community.CommunityDetailsActivity;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.bean.topic.TagItemDetail;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

/**
 * 帖子 发帖 收藏
 */
@ContentView(R.layout.fragment_cmmodle_item)
public class CMModleItemFragment extends BFragment {
    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseRecyclerAdapter<TagItemDetail> adapter;
    @BindView(R.id.ll_has)
    LinearLayout llHas;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.tv_show_no)
    TextView tv_show_no;
    private List<TagItemDetail> list = new ArrayList<>();
    /**
     * Sent with every list request; while it is 1, SetAdapter replaces the list instead of
     * appending to it and shows the empty state when nothing comes back.
     */
    int page = 1;
    /**
     * 0 selects released posts and any other value selects collected ones; without arguments the
     * default 10 stays, so the collect list is loaded.
     */
    int news_position = 10;
    private String user_id = "";  //该哪个人的信息
    private String from = "";  //从哪一个界面出来的
    /**
     * Written by the request callback and read by handleMessage, so a list message always shows
     * the response parsed most recently.
     */
    private ReceivedData.TagItemDetailData tdData = null;
    /**
     * Set on each delete click and read in that click's confirm callback, so the prompt and the
     * request tag match the current tab.
     */
    String delcontent = "";
    String sendReq = "";
    int delPos = 0;
    int layout = R.layout.layout_lt_user_cm_item;   //从我的界面出来

    /**
     * The values go into the fragment's arguments rather than fields, so they survive recreation;
     * initData reads them back.
     */
    public static CMModleItemFragment newInstance(int index, String user_id, String from) {
        CMModleItemFragment fragment = new CMModleItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, index);
        args.putString(ARG_PARAM2, user_id);
        args.putString(ARG_PARAM3, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            news_position = bundle.getInt(ARG_PARAM1);
            user_id = bundle.getString(ARG_PARAM2);
            from = bundle.getString(ARG_PARAM3);
        }
        // The layout manager must be in place before SetAdapter attaches the adapter on the first
        // response.
        initRecycleView();
        // For example, index 0 shows the not-yet-posted text and loads Topic.releaseList, while
        // index 1 shows the not-yet-collected text and loads Topic.collectList.
        if (news_position == 0) {
            tv_show_no.setText("还未发布内容哦~");
            sendReq("Topic.releaseList");
        } else {
            tv_show_no.setText("还未收藏内容哦~");
            sendReq("Topic.collectList");
        }
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // The RecyclerView's size does not depend on its contents, so item changes skip a relayout
        // of the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        //添加分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void sendReq(String tag) {
        // Both list tags build the same parameters, user id and page, so only the tag passed on
        // tells the two requests apart; any other tag leaves map null.
        Map map = null;
        if (tag.equals("Topic.releaseList") || tag.equals("Topic.collectList")) {
            map = UrlUtils.topicHomeRelease(user_id, page);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
                    @Override
                    public void onSuccess(String method, String result) {
                        Log.i("==result ==", result);
                        Gson gson = new Gson();
                        tdData = gson.fromJson(result, ReceivedData.TagItemDetailData.class);
                        // Only status "success" posts a message; any other status shows the
                        // server's error text and leaves the list unchanged.
                        if (tdData.status.equals("success")) {
                            if (tag.equals("Topic.releaseList")) {
                                // The list is not touched here; the message hands the update to
                                // mHandler, whose handleMessage applies it.
                                mHandler.sendEmptyMessage(123456789);
                            } else if (tag.equals("Topic.collectList")) {
                                mHandler.sendEmptyMessage(123456788);
                            }
                        } else {
                            ToastUtil.show(mContext, tdData.error);
                        }
                    }

                    @Override
                    public void onError(String method, String errorMsg) {
                        Log.i("==errorMsg==", errorMsg);
                        ToastUtil.show(mContext, errorMsg);
                    }
                }, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        List<TagItemDetail> data = tdData.data;
        switch (msg.what) {
            case 123456788:
                //收藏列表数据
                SetAdapter(data);
                break;
            case 123456789:
                //发帖列表数据
                SetAdapter(data);
                break;
            // These codes come back from SendUtils through the delete callback. The message
            // carries the confirmed item, which is removed by identity.
            case 123456783:
            case 12345673:
                //删除发帖、 删除收藏成功
                adapter.getList().remove(msg.obj);
                adapter.notifyDataSetChanged();
                break;
        }
        // Every message is reported as handled, including codes that match no case.
        return true;
    }

    private void SetAdapter(List<TagItemDetail> data) {
        // Page 1 with no data shows the empty views and still falls through, so the list is
        // cleared; a later page with no data returns early and keeps the rows already shown.
        if (page == 1 && (data == null || data.size() == 0)) {
            llHas.setVisibility(View.VISIBLE);
            tv_show_no.setVisibility(View.VISIBLE);
        } else if (data != null && data.size() > 0) {
            llHas.setVisibility(View.GONE);
            tv_show_no.setVisibility(View.GONE);
        } else {
            return;
        }
        if (page == 1) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        // The adapter is created once, on the first response; later responses only refill list and
        // call notifyDataSetChanged.
        if (adapter == null) {
            // Constant.MY.equals(from) is false for a null from, which then gets the other-user
            // layout.
            if (Constant.MY.equals(from)) {
                layout = R.layout.layout_lt_user_cm_item;
            } else {
                layout = R.layout.layout_lt_otheruser_cm_item;
            }
            adapter = new BaseRecyclerAdapter<TagItemDetail>(this.mContext, list, layout) {
                @Override
                public void convert(final BaseRecyclerHolder holder, final TagItemDetail item, final int position, boolean isScrolling) {
                    List<String> images = item.images;
                    // The first image becomes the thumbnail with the play icon hidden; with no
                    // images the video cover is shown with the play icon.
                    if (images != null && images.size() > 0) {
                        holder.setImage(R.id.image, images.get(0), false);
                        holder.setVisible(R.id.iv_play, View.GONE);
                    } else {
                        holder.setVisible(R.id.iv_play, View.VISIBLE);
                        holder.setImage(R.id.image, item.video_img, false);
                    }

                    holder.setTextEmoji(R.id.tv_content, item.content);
                    holder.setText(R.id.tv_browse, item.getTote_browse());
                    holder.setText(R.id.tv_like, item.getTote_like());
                    holder.setText(R.id.tv_comment, item.getTote_comment());
                    // The delete listener is only attached for the user's own list, and setting it
                    // on every bind replaces the one left from an earlier item.
                    if (Constant.MY.equals(from)) {
                        holder.getView(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tab 0 asks to delete the post and sends Topic.delete; any other
                                // tab asks to remove the collection and sends Topic.delCollect.
                                if (news_position == 0) {
                                    delcontent = getResources().getString(R.string.sfdeltopic);
                                    sendReq = "Topic.delete";
                                } else {
                                    delcontent = getResources().getString(R.string.sfdelcollect);
                                    sendReq = "Topic.delCollect";
                                }
                                PopUtils.ShowPopTs(CMModleItemFragment.this.mContext, getResources().getString(R.string.ts), delcontent,
                                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel), rl_show, new PopUtils.PopContinueCallback() {
                                            @Override
                                            public void onContinue() {
                                                // Captures the position the row had when it was
                                                // bound, not its position at confirm time.
                                                delPos = position;
                                                // The item object itself is sent, so the later
                                                // removal targets the confirmed item even if rows
                                                // have moved since binding.
                                                SendUtils.sendReq(CMModleItemFragment.this.mContext, sendReq, item, new SendUtils.ResCallBack() {
                                                    @Override
                                                    public void OnSuccess(int tag) {
                                                        //删除成功后通知刷新列表
                                                        Message delMsg = Message.obtain();
                                                        // The code SendUtils reports becomes the message
                                                        // code that handleMessage matches against its delete
                                                        // cases.
                                                        delMsg.what = tag;
                                                        delMsg.obj = item;
                                                        mHandler.sendMessage(delMsg);
                                                    }
                                                });
                                            }
                                        });
                            }
                        });
                    }
                }
            };
            recyclerView.setAdapter(adapter);
            // Looks the item up by its position in the adapter's current list at click time and
            // opens its details by topic_id.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    String topic_id = adapter.getList().get(position).topic_id;
                    UIHelper.startActivity(mContext, CommunityDetailsActivity.class, topic_id);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
