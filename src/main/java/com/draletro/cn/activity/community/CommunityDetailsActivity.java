/*
 * Shows one community topic with its images, author, linked goods and counts, plus a paged list of
 * comments whose rows can be liked or replied to. The topic id comes from the launching intent.
 * The detail and the comment pages are fetched through sendReq, parsed with Gson, and handed to
 * the UI by posting a what code to mHandler; handleMessage then dispatches to bindValue,
 * SetGradValue or SetAdapter. Like, collect and follow toggles go through SendUtils, whose success
 * callback posts its own code so that handleMessage can adjust the loaded bean and redraw. Click
 * handlers write shared fields such as bean, list, page, comment_id, content and ReqTag, and later
 * responses read them.
 */
package com.draletro.cn.activity.community;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.gson.Gson;
import com.green.hand.library.widget.EmojiTextview;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.draletro.cn.R;
import com.draletro.cn.activity.PlayVideoActivity;
import com.draletro.cn.activity.goods.GoodsProjectDetailActivity;
import com.draletro.cn.adapter.found.LTGridAdapter;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.ShareBean;
import com.draletro.cn.bean.topic.Comment;
import com.draletro.cn.bean.topic.TagItemDetail;
import com.draletro.cn.constants.Constant;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.dialog.ReplyDialog;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.RecyclerViewDivider;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.PermissionUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.ShareUtil;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.ClickableSpanUtils;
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

/**
 * 社区的详情
 */
public class CommunityDetailsActivity extends BaseActivity {
    /**
     * These fields are filled by the companion ViewBinder, so every id referenced here must exist
     * in activity_community_details.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.mygridview)
    MyGridView myGridView;
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_sellername)
    TextView tv_sellername;
    @BindView(R.id.iv_role)
    ImageView iv_role;
    @BindView(R.id.iv_head_my)
    CircleImgView iv_head_my;
    @BindView(R.id.iv_head)
    CircleImgView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    EmojiTextview tv_content;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.rl_seller)
    RelativeLayout rl_seller;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.tv_followed)
    TextView tv_followed;
    @BindView(R.id.tv_browse)
    TextView tv_browse;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    /**
     * Backing list for the comment adapter: SetAdapter clears it on page 1 and appends otherwise,
     * and handleMessage updates rows in place by index.
     */
    private List<Comment> list = new ArrayList<>();
    private String topic_id = "";
    /**
     * Empty for a remark on the topic itself and set to a comment's id when a comment row is
     * tapped; sendReq reads it when it builds the Topic.remark request.
     */
    private String comment_id = "";
    private String reply_id = "";
    /**
     * Text taken from the reply dialog just before sendReq("Topic.remark") runs.
     */
    private String content = "";
    private String user_id = "";
    /**
     * Next comment page to request. Pull-to-refresh and a posted remark reset it to 1, the first
     * load-more moves it to 2, and SetAdapter increments it after each appended page.
     */
    private int page = 1;
    private BaseRecyclerAdapter<Comment> adapter;
    private LinearLayoutManager mLayoutManager;
    private ShareBean sb = new ShareBean();
    /**
     * Latest parsed responses; handleMessage reads them after the matching what code arrives, so
     * each is set before its message is posted.
     */
    private ReceivedData.TagDetailData tdData = null;
    private ReceivedData.CommentData commentData = null;
    private ReplyDialog replyDialog;
    /**
     * Scratch counters for the like and collect arithmetic in handleMessage; each is reassigned
     * before use, so it carries nothing between messages.
     */
    int like = 0;
    int collection = 0;
    int tote_like3 = 0;
    /**
     * The topic currently shown, taken from tdData.data. Click handlers check it for null because
     * it stays null until the first detail response is handled.
     */
    TagItemDetail bean = null;

    /**
     * Row index of the last comment like: it is written on the tap and again from msg.arg1 when
     * the response arrives.
     */
    private int changeposition = 0;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_community_details);
    }

    @Override
    public void initView() {
        txtTitle.setText(getResources().getString(R.string.community));
        txtTitle.setTextSize(20f);
        // A missing "data" key in the extras leaves topic_id empty, and that empty id is still
        // sent with every request.
        topic_id = getIntent().getExtras().getString("data", "");
        initRefreah();
        initRecycleView();
    }

    @Override
    public void initData() {
        // The two requests run independently; each response posts its own message, so they may be
        // handled in either order.
        sendReq("Topic.detail");
        sendReq("Topic.comments");
    }


    protected static final int READ_EXTERNAL_STORAGE = 100;
    protected static final int WRITE_EXTERNAL_STORAGE = 101;
    protected TransferConfig config;
    protected Transferee transferee;

    /**
     * Uses the same list for full-size and thumbnail images and binds to the grid's R.id.image
     * views, so the viewer opens from the tapped cell. This must run before any grid tap reads
     * config or transferee.
     */
    private void initTransfereeConfig(List<String> list) {
        transferee = Transferee.getDefault(CommunityDetailsActivity.this);
        config = TransferConfig.build()
                .setSourceImageList(list)
                .setThumbnailImageList(list)
                .setMissPlaceHolder(R.mipmap.img_default_show)
                .setErrorPlaceHolder(R.mipmap.img_default_show)
                .setProgressIndicator(new ProgressBarIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(true)
                .bindListView(myGridView, R.id.image);
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        //重点，这里定义了分割线RecyclerViewDivider
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.background)));
    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        refreshLayout.setEnableLoadmore(true);//启用上拉加载
        refreshLayout.setEnableAutoLoadmore(false);//关闭列表滑动到底部时自动加载更多
        //监听下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page makes SetAdapter clear the list before adding the first page, so
                // a refresh replaces the comments rather than appending to them.
                page = 1;
                sendReq("Topic.detail");
                sendReq("Topic.comments");
            }
        });
        //监听上拉加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Page 1 was the initial fetch, so the first load-more asks for page 2; after
                // that, the increment in SetAdapter supplies the next number.
                if (page == 1) {
                    page = 2;
                }
                sendReq("Topic.comments");
            }
        });
    }


    @Override
    public void sendReq(String tag) {
        // map stays null for any tag other than the three handled here.
        Map map = null;
        if (tag.equals("Topic.detail")) {
            map = UrlUtils.topicLike(topic_id);
        } else if (tag.equals("Topic.comments")) {
            map = UrlUtils.topicComment(topic_id, page + "");
        } else if (tag.equals("Topic.remark")) {
            map = UrlUtils.topicRemark(topic_id, comment_id, reply_id, content);
        }
        myHttpUtils.initHeader(tag, false);
        // The callback reads tag from this call, so a nested request made inside it branches on
        // its own tag.
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String method, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                if (tag.equals("Topic.detail")) {
                    // Gson maps the body onto TagDetailData. status must be "success" for the view
                    // to update; otherwise the server's error text is shown as a toast.
                    tdData = gson.fromJson(result, ReceivedData.TagDetailData.class);
                    if (tdData.status.equals("success")) {
                        Message message = new Message();
                        message.what = 123456789;
                        mHandler.sendMessage(message);
                    } else {
                        ToastUtil.show(mContext, tdData.error);
                    }
                } else if (tag.equals("Topic.comments")) {
                    // Both indicators are closed because this response may answer either a refresh
                    // or a load-more. They are closed before parsing, so a failed status still
                    // stops the spinner.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    commentData = gson.fromJson(result, ReceivedData.CommentData.class);
                    if (commentData.status.equals("success")) {
                        Message message = new Message();
                        message.what = 123456782;
                        mHandler.sendMessage(message);
                    } else {
                        ToastUtil.show(mContext, commentData.error);
                    }
                } else if (tag.equals("Topic.remark")) {
                    // After a remark is posted, the comment list is fetched again from page 1 so
                    // the new entry shows.
                    page = 1;
                    sendReq("Topic.comments");
                }
            }

            @Override
            public void onError(String method, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                // Errors close both indicators too, so a failed page does not leave the list stuck
                // loading.
                ToastUtil.show(mContext, errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }, true);
    }

    /**
     * Request tag for the SendUtils toggle in progress; each click handler sets it right before
     * sending, so only that call reads it.
     */
    private String ReqTag = "";

    @Override
    public boolean handleMessage(Message msg) {


        switch (msg.what) {


            // A fresh detail load binds everything, avatars and seller row included, and then
            // builds the image grid.
            case 123456789://详情
                bindValue(false);
                SetGradValue();
                break;
            case 123456782://评论列表
                SetAdapter(commentData.data);
                break;
            // Follow and unfollow only flip is_follow and redraw with bindValue(true), which shows
            // or hides the follow controls from that flag.
            case 123456788://关注
                bean.setIs_follow(1);
                tv_collect.setText(bean.getTote_collection() + "");
                tv_like.setText(bean.getTote_like() + "");
                bindValue(true);
                break;
            case 123456787://取消关注
                bean.setIs_follow(0);
                bindValue(true);
                break;
            // The count is kept as a string: "5" becomes "6", and "0" skips parsing and becomes
            // "1".
            case 123456786://点赞喜欢
                bean.setIs_like(1);
                String tote_like = bean.getTote_like();
                if (!"0".equals(tote_like)) {
                    like = Integer.valueOf(tote_like);
                } else {
                    like = 0;
                }
                bean.setTote_like((like + 1) + "");
                bindValue(true);
                break;
            case 123456785:// 取消点赞喜欢
                bean.setIs_like(0);
                String tote_like2 = bean.getTote_like();
                if (!"0".equals(tote_like2)) {
                    like = Integer.valueOf(tote_like2);
                } else {
                    like = 0;
                }
                // Unlike never goes below zero: "5" becomes "4", while "1" or "0" becomes "0".
                if (like <= 1) {
                    bean.setTote_like("0");
                } else {
                    bean.setTote_like((like - 1) + "");
                }
                bindValue(true);
                break;
            case 123456784://收藏喜欢
                bean.setIs_collect(1);
                String tote_collection = bean.getTote_collection();
                // An empty count leaves the stored string as it is and only the flag changes;
                // otherwise "3" becomes "4".
                if (TextUtils.isEmpty(tote_collection)) {
                    collection = 0;
                } else {
                    collection = Integer.valueOf(tote_collection);
                    bean.setTote_collection((collection + 1) + "");
                }
                bindValue(true);
                break;
            case 123456783:// 取消收藏
                bean.setIs_collect(0);
                String tote_collection2 = bean.getTote_collection();
                // An empty or "0" count leaves the stored string untouched; otherwise "3" becomes
                // "2".
                if (TextUtils.isEmpty(tote_collection2) || "0".equals(tote_collection2)) {
                    collection = 0;
                } else {
                    collection = Integer.valueOf(tote_collection2);
                    bean.setTote_collection((collection - 1) + "");
                }
                bindValue(true);
                break;

            case 12345678:// 喜欢评论


                // The row index travels with the message, so each response updates its own row
                // even if another tap is still waiting.
                changeposition = msg.arg1;
                // Updates the model at the row index carried by the message and redraws only that
                // row with notifyItemChanged; for example, a count of 4 becomes 5.
                list.get(changeposition).setIs_like(1);

                int tote_like4 = list.get(changeposition).getTote_like();

                list.get(changeposition).setTote_like(tote_like4 + 1);
                adapter.notifyItemChanged(changeposition);

                break;
            case 12345677:// 取消喜欢评论
                changeposition = msg.arg1;
                list.get(changeposition).setIs_like(0);
                tote_like3 = list.get(changeposition).getTote_like();
                // A count of 1 drops to 0; higher counts drop by one, for example 4 to 3.
                if (tote_like3 == 1) {
                    list.get(changeposition).setTote_like(0);
                } else {
                    list.get(changeposition).setTote_like(tote_like3 - 1);
                }
                adapter.notifyItemChanged(changeposition);

                break;

            default:
                break;
        }
        // Returning true marks every message as handled, including codes not listed here.
        return true;
    }

    private void SetGradValue() {
        bean = tdData.data;
        // When the topic has no images but has a video cover, that cover becomes the single grid
        // item.
        if (bean.images.size() <= 0) {
            if (!TextUtils.isEmpty(bean.video_img)) {
                bean.images.add(bean.video_img);
            }
        }
        // The column count follows the image count: 1 or 2 images get that many columns, and
        // anything else, including none, gets 3.
        if (bean.images.size() == 1) {
            myGridView.setNumColumns(1);
        } else if (bean.images.size() == 2) {
            myGridView.setNumColumns(2);
        } else {
            myGridView.setNumColumns(3);
        }
        // The viewer config is rebuilt on each detail load, so it matches the list just given to
        // the grid adapter.
        initTransfereeConfig(bean.images);

        LTGridAdapter adapter = new LTGridAdapter(mContext, bean.images);
        myGridView.setAdapter(adapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the first entry is checked. If it contains any of these three markers, the
                // tap opens the video player; otherwise the image viewer opens at the tapped
                // index.
                if (bean.images.get(0).contains("mp4") || bean.images.get(0).contains("w_") || bean.images.get(0).contains("h_")) {
                    // Request code 200 is the one onRequestPermissionsResult handles; when
                    // permission is not yet granted, the player opens from there instead.
                    if (PermissionUtils.isGrantExternalRW(CommunityDetailsActivity.this, 200)) {
                        UIHelper.startActivity(mContext, PlayVideoActivity.class, bean);
                    }
                } else {
                    config.setNowThumbnailIndex(position);
                    transferee.apply(config).show();
                }

            }
        });


    }


    /**
     * isOnly is true for redraws after a toggle. Text, counts, the goods row, the gender icon, the
     * follow controls and the like/collect icons refresh, but the two avatars and the seller row
     * keep what they showed when first bound.
     */
    private void bindValue(boolean isOnly) {
        bean = tdData.data;
        tv_time.setText(bean.release_str);
        tv_name.setText(bean.user_name);
        tv_content.setText(bean.content);
        tv_browse.setText(bean.getTote_browse() + "");
        tv_collect.setText(bean.getTote_collection() + "");
        tv_like.setText(bean.getTote_like() + "");
        if (!isOnly) {
            // iv_head_my shows the topic author's icon, and iv_head shows the signed-in user's
            // icon.
            UIUtils.loadImgHead(mContext, bean.user_ico, iv_head_my, true);
            UIUtils.loadImgHead(mContext, UserData.getInstance().getHead_ico(), iv_head, true);
        }
        // The goods row shows only when the topic carries a goods name, and its price is prefixed
        // with the yuan sign.
        if (!TextUtils.isEmpty(bean.goods_name)) {
            rl_goods.setVisibility(View.VISIBLE);
            tv_goods_name.setText(bean.goods_name);
            tv_price.setText("￥" + bean.goods_price);
        } else {
            rl_goods.setVisibility(View.GONE);
        }
        // Values 0 and 1 both get the men icon; any value outside 0 to 2 leaves the icon as it
        // was.
        switch (bean.user_sex) {//0：未知，1 ：男 2：女
            case 0:
                iv_role.setImageResource(R.mipmap.img_lt_men);
                break;
            case 1:
                iv_role.setImageResource(R.mipmap.img_lt_men);
                break;
            case 2:
                iv_role.setImageResource(R.mipmap.img_lt_women);
                break;
        }
        if(!isOnly){
            // Roles 1 and 2 both show the seller name and role 0 hides the row; other values leave
            // it as it was.
            switch (bean.user_role) {
                case 0:
                    rl_seller.setVisibility(View.GONE);
                    break;
                case 1:
                    rl_seller.setVisibility(View.VISIBLE);
                    tv_sellername.setText(bean.seller_name);
                    break;
                case 2:
                    rl_seller.setVisibility(View.VISIBLE);
                    tv_sellername.setText(bean.seller_name);
                    break;
            }
        }

        switch (bean.getIs_follow()) {//当前用户是否关注0：未关注，1 ：已关注
            case 0:
                // The follow button is hidden when the signed-in user is the author, so no one can
                // follow themselves.
                if (UserData.getInstance().getUser_id().equals(bean.user_id)) {
                    ll_follow.setVisibility(View.GONE);
                } else {
                    ll_follow.setVisibility(View.VISIBLE);
                }
                tv_followed.setVisibility(View.GONE);
                break;
            case 1:
                ll_follow.setVisibility(View.GONE);
                tv_followed.setVisibility(View.VISIBLE);
                break;
        }


        Drawable drawable = null;
        // Any is_like value other than 0 gets the red icon.
        if (bean.getIs_like() == 0) {
            drawable = getResources().getDrawable(R.mipmap.img_lt_like_big);
        } else {
            drawable = getResources().getDrawable(R.mipmap.img_lt_link_big_red);
        }
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_like.setCompoundDrawables(drawable, null, null, null);

        Drawable drawable1 = null;
        if (bean.getIs_collect() == 0) {
            drawable1 = getResources().getDrawable(R.mipmap.img_lt_conlect_big);
        } else {
            drawable1 = getResources().getDrawable(R.mipmap.img_lt_conlect_big_red);
        }
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tv_collect.setCompoundDrawables(drawable1, null, null, null);

    }

    /**
     * The first page replaces the list and later pages append to it. The adapter is created on the
     * first call and is only notified on later calls.
     */
    private void SetAdapter(List<Comment> list2) {
        if (page == 1) {
            list.clear();
        }
        list.addAll(list2);


        if (adapter == null) {
            // convert runs for each bound row; the listeners set inside capture position and bean,
            // so each click acts on the row it was bound to.
            adapter = new BaseRecyclerAdapter<Comment>(mContext, list, R.layout.layout_lt_comment) {

                @Override
                public void convert(BaseRecyclerHolder holder, final Comment bean, final int position, boolean isScrolling) {

                    CircleImgView itemview = (CircleImgView) holder.getView(R.id.iv_head_my);
                    UIUtils.loadImgHead(mContext, bean.user_ico, itemview, true);
                    holder.setText(R.id.tv_name, bean.user_name);
                    holder.setTextEmoji(R.id.tv_content, bean.content);
                    holder.setText(R.id.tv_release_str, bean.release_str);
                    holder.setText(R.id.tv_comment, bean.getTote_comment() + "");
                    holder.setText(R.id.tv_like, bean.getTote_like() + "");
                    Drawable drawable = null;
                    if (bean.getIs_like() == 0) {
                        drawable = getResources().getDrawable(R.mipmap.img_lt_like_ah);
                    } else {
                        drawable = getResources().getDrawable(R.mipmap.img_lt_like_z_red);
                    }
                    //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    TextView tag_like = (TextView) holder.getView(R.id.tv_like);
                    tag_like.setCompoundDrawables(drawable, null, null, null);

                    holder.getView(R.id.tv_like).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // changeposition is set on the tap, but the update in handleMessage is
                            // driven by the captured position, which is sent as arg1.
                            changeposition = position;
                            // The request flips the current state: an unliked comment sends the
                            // like tag and a liked one sends the unlike tag. SendUtils's callback
                            // then supplies the what code that handleMessage expects.
                            if (bean.getIs_like() == 0) {
                                ReqTag = "Topic.remarkLike";
                            } else {
                                ReqTag = "Topic.remarkUnlike";
                            }
                            // A fresh TagItemDetail carries only the comment and reply ids to
                            // SendUtils, leaving the topic bean untouched.
                            TagItemDetail bean2 = new TagItemDetail();
                            bean2.setComment_id(bean.comment_id + "");
                            bean2.setReply_id(bean.reply_id + "");
                            SendUtils.sendReq(mContext, ReqTag, bean2, new SendUtils.ResCallBack() {
                                @Override
                                public void OnSuccess(int tag) {
                                    Message message = new Message();
                                    message.what = tag;
                                    message.arg1 = position;
                                    mHandler.sendMessage(message);
                                }
                            });
                        }
                    });

                    // reply_list may be null; the check below covers both null and empty.
                    List<Comment.Reply> replies = bean.reply_list;
                    if (replies != null && replies.size() > 0) {
                        holder.setVisible(R.id.ll_reply, View.VISIBLE);
                        // Three or more replies show the more marker; for example, 2 replies hide
                        // it and 3 show it.
                        if (replies.size() >= 3) {
                            holder.setVisible(R.id.tv_more, View.VISIBLE);
                        } else {
                            holder.setVisible(R.id.tv_more, View.GONE);
                        }
                        SwipeMenuRecyclerView mRecycler = (SwipeMenuRecyclerView) holder.getView(R.id.recycler_view);
                        //主要功能代码
                        mRecycler.setHasFixedSize(true);
                        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        // The nested list gets a new adapter on every bind, built over this
                        // comment's own reply_list.
                        mRecycler.setAdapter(new BaseRecyclerAdapter<Comment.Reply>(mContext, replies, R.layout.layout_lt_comment_item) {
                            @Override
                            public void convert(BaseRecyclerHolder holder, final Comment.Reply bean2, int position, boolean isScrolling) {
                                EmojiTextview tv_content = (EmojiTextview) holder.getView(R.id.tv_content);
                                // A reply whose revert_id is "0" or whose revert_name is empty is
                                // shown as a plain reply. Otherwise the text names both the
                                // replier and the person answered, and each name is made
                                // clickable.
                                if ("0".equals(bean2.revert_id) || TextUtils.isEmpty(bean2.revert_name)) {
                                    tv_content.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_comment), bean2.user_name, bean2.content)));
                                    ClickableSpanUtils.set(mContext, tv_content, tv_content.getText().toString(), 11, bean2.user_id, 0, bean2.user_name.length());
                                } else {
                                    tv_content.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_detailsreply), bean2.user_name, bean2.revert_name, bean2.content)));
                                    // Example: user_name "Ann" gives homeStart 5, and revert_name
                                    // "Bo" then gives homeEnd 7, so the second clickable span
                                    // covers characters 5 and 6 of the rendered text.
                                    int homeStart = bean2.user_name.length() + 2;
                                    int homeEnd = homeStart + bean2.revert_name.length();
                                    ClickableSpanUtils.setMore(mContext, tv_content, tv_content.getText().toString(), bean2.user_id, bean2.revert_id, 0, bean2.user_name.length(), homeStart, homeEnd);
                                }

                            }
                        });
                        holder.getView(R.id.ll_reply).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the row from the adapter's list at the bound position and
                                // tags it with this topic id before opening the reply details
                                // screen.
                                Comment bean = adapter.getList().get(position);
                                bean.setTopic_id(topic_id);
                                UIHelper.startActivity(mContext, CommunityReplyDetailsActivity.class, bean);
                            }
                        });
                    } else {
                        holder.setVisible(R.id.tv_more, View.GONE);
                        holder.setVisible(R.id.ll_reply, View.GONE);
                    }
                    holder.getView(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.jumpCommunityUserHomeActivity(mContext, bean.user_id, "");
                        }
                    });
                }
            };
            // Tapping a row opens the reply dialog for that comment, but only for a logged-in
            // user; comment_id is set first so that the remark posted on commit targets this
            // comment.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    if (UserData.getInstance().isLogin(mContext)) {
                        comment_id = adapter.getList().get(position).comment_id;

                        replyDialog = new ReplyDialog(mContext);
                        replyDialog.setCanceledOnTouchOutside(true);
                        replyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Toggles the soft keyboard state as the dialog is cancelled.
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                replyDialog.dismiss();
                            }
                        });
                        replyDialog.setOnBtnCommitClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Empty input keeps the dialog open with a prompt, and nothing is
                                // sent.
                                if (StringUtils.isEmpty(replyDialog.getContent())) {
                                    ToastUtil.show(mContext, "请输入评论");
                                    return;
                                }
                                StringUtils.closeKeyBorder(mContext, view);
                                replyDialog.dismiss();
                                // content is read after dismiss and before sendReq, which reads
                                // this field when it builds the remark parameters.
                                content = replyDialog.getContent();
                                sendReq("Topic.remark");
                            }
                        }).show();
                    }

                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // With page above 1, the new rows are announced as an inserted range. For example, 10
            // rows already shown plus 10 new gives a list size of 20, so the insert starts at 10
            // with a count of 10; page also moves on to the next number.
            if (page > 1) {
                page++;
                adapter.notifyItemRangeInserted(list.size() - list2.size(), list2.size());
            } else {
                // Page 1 replaced the whole list, so the whole adapter is refreshed.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 关注与取消关注
     *
     * @param bean
     */
    private void aboutFollow(TagItemDetail bean) {
        // Nothing is sent until the detail has loaded, or when the user is not logged in; the
        // current is_follow value picks follow or unfollow.
        if (bean != null) {
            if (bean.getIs_follow() == 0) {
                ReqTag = "Topic.setFollow";
            } else {
                ReqTag = "Topic.delFollow";
            }
            if (UserData.getInstance().isLogin(mContext)) {
                SendUtils.sendReq(mContext, ReqTag, bean, new SendUtils.ResCallBack() {
                    @Override
                    public void OnSuccess(int tag) {
                        mHandler.sendEmptyMessage(tag);
                    }
                });
            }
        }
    }

    @Override
    @OnClick({R.id.et_name, R.id.rl_goods, R.id.tv_followed, R.id.ll_follow, R.id.iv_head, R.id.iv_right, R.id.ll_back, R.id.rl_user, R.id.ll_like, R.id.ll_collect})
    public void onClick(View v) {
        switch (v.getId()) {
            // Commenting on the topic itself: comment_id is cleared so the remark is not attached
            // to a comment tapped earlier.
            case R.id.et_name:
                if (UserData.getInstance().isLogin(mContext)) {
                    comment_id = "";
                    replyDialog = new ReplyDialog(mContext);
                    replyDialog.setCanceledOnTouchOutside(true);
                    replyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                            replyDialog.dismiss();
                        }
                    });
                    replyDialog.setOnBtnCommitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (StringUtils.isEmpty(replyDialog.getContent())) {
                                ToastUtil.show(mContext, "请输入评论");
                                return;
                            }
                            StringUtils.closeKeyBorder(mContext, view);
                            replyDialog.dismiss();
                            content = replyDialog.getContent();
                            sendReq("Topic.remark");
                        }
                    }).show();
                }
                break;
            case R.id.rl_goods:
                // goods_id is passed as a string extra together with the goods type constant.
                if (null != bean) {
                    Intent intent = new Intent(mContext, GoodsProjectDetailActivity.class);
                    intent.putExtra("goods_id", bean.goods_id + "");
                    intent.putExtra("type", Constant.GOODS);
                    startActivity(intent);
                }
                break;
            // Both follow controls share aboutFollow, which picks the action from the bean's
            // current state.
            case R.id.tv_followed:
                aboutFollow(bean);
                break;
            case R.id.ll_follow:
                aboutFollow(bean);
                break;
            case R.id.iv_head:
                // Opens the community home screen, passing Constant.MY.
                UIHelper.startActivity(mContext, CommunityUserHomeActivity.class, Constant.MY);
                break;
            case R.id.iv_right:
                // The share popup is anchored on rl_show, and its callback reports which share
                // target was chosen.
                PopUtils.ShowPopShareMyewm(mContext, rl_show, new PopUtils.PopShareCallback() {
                    @Override
                    public void onShare(String tag) {

                        // Needs bean to be loaded; the first image, when there is one, becomes
                        // the share logo.
                        if (bean == null) {
                            return;
                        }
                        sb.setTitle(bean.content);
                        sb.setDesc(bean.content);
                        if (!bean.images.isEmpty()) {
                            sb.setLogo(bean.images.get(0));
                        }
                        sb.setUrl(bean.h5_url);
                        // Tags other than these three constants fall through without sharing.
                        if (Constant.WX.equals(tag)) {
                            new ShareUtil(CommunityDetailsActivity.this, SHARE_MEDIA.WEIXIN, sb);
                        } else if (Constant.PYQ.equals(tag)) {
                            new ShareUtil(CommunityDetailsActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, sb);
                        } else if (Constant.QQ.equals(tag)) {
                            new ShareUtil(CommunityDetailsActivity.this, SHARE_MEDIA.QQ, sb);
                        }
                    }
                });
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_user:
                if (null != bean) {
                    JumpUtils.jumpCommunityUserHomeActivity(mContext, bean.user_id, "");
                }
                break;
            case R.id.ll_like:
                if (null != bean) {
                    // Like and collect flip the topic's current state; on success the tag returned
                    // by SendUtils is posted, so handleMessage adjusts the count and redraws.
                    user_id = bean.user_id;
                    if (bean.getIs_like() == 0) {
                        ReqTag = "Topic.setLike";
                    } else {
                        ReqTag = "Topic.delLike";
                    }
                    if (UserData.getInstance().isLogin(mContext)) {
                        SendUtils.sendReq(CommunityDetailsActivity.this, ReqTag, bean, new SendUtils.ResCallBack() {
                            @Override
                            public void OnSuccess(int tag) {
                                mHandler.sendEmptyMessage(tag);
                            }
                        });
                    }
                }
                break;
            case R.id.ll_collect:
                if (null != bean) {
                    if (bean.getIs_collect() == 0) {
                        ReqTag = "Topic.setCollect";
                    } else {
                        ReqTag = "Topic.delCollect";
                    }
                    if (UserData.getInstance().isLogin(mContext)) {
                        SendUtils.sendReq(CommunityDetailsActivity.this, ReqTag, bean, new SendUtils.ResCallBack() {
                            @Override
                            public void OnSuccess(int tag) {
                                mHandler.sendEmptyMessage(tag);
                            }
                        });
                    }
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // Code 200 matches the request made from the grid tap; once access is granted, the
            // player opens with the current bean.
            case 200:
                // The player opens only when external storage is mounted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Log.e("zzzzz", "获取权限成功");
                        UIHelper.startActivity(mContext, PlayVideoActivity.class, bean);
                    }
                } else {
                    Log.e("zzzzz", "获取权限失败");
                }
                break;
            default:
                break;
        }
        // The base class still receives every result, including code 200.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
