/*
 * Shows one comment at the top with its like count, and a paged list of replies below it, and lets
 * the user like, unlike, reply to or copy either one. initData reads the comment from the intent
 * and requests the first page. sendReq posts the request; for replies it stores the parsed body in
 * commentReplyData and posts a message so that handleMessage passes it to SetAdapter. Like taps go
 * through SendUtils, whose success type comes back as a message; arg1 123 marks a reply row, and
 * any other value marks the header comment. The reply menu and posting read the shared fields
 * reply_id, copycontent and content, so a tap must set these before replay or sendReq runs.
 */
package com.draletro.cn.activity.community;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.green.hand.library.widget.EmojiTextview;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.topic.Comment;
import com.draletro.cn.bean.topic.TagItemDetail;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.dialog.ReplyDialog;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.SendUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.ClickableSpanUtils;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityReplyDetailsActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;

    public static List<String> images = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * This is the same list instance the adapter is built with, so clearing or appending here
     * changes the adapter's rows once it is notified.
     */
    private List<Comment.Reply> list = new ArrayList<>();
    private BaseRecyclerAdapter<Comment.Reply> adapter;
    @BindView(R.id.iv_head_my)
    CircleImgView iv_head_my;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    EmojiTextview tv_content;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @BindView(R.id.ll_show)
    LinearLayout ll_show;

    private ReplyDialog replyDialog;
    private Comment comment = null;

    String comment_id = "";
    String topic_id = "";
    /**
     * An empty value is what the header comment's tap sets, so a post made then targets the
     * comment itself rather than a reply.
     */
    String reply_id = "";
    String content = "";
    String copycontent = "";
    /**
     * Next page to request. After a load-more it runs one ahead of the page just shown; see
     * SetAdapter.
     */
    int page = 1;
    int like = 0;
    int collection = 0;
    int tote_like3 = 0;

    /**
     * Tag of the last like request, chosen from the tapped item's is_like at tap time, so a tap
     * toggles the current state.
     */
    String ReqTag;
    /**
     * Written in the network callback and read later in handleMessage, so it holds the most recent
     * replies response.
     */
    ReceivedData.CommentReplyData commentReplyData = null;

    /**
     * Row of the most recent reply like tap. The like result looks the row up again from the reply
     * carried in the message.
     */
    private int changeposition = 0;

    @Override
    public void initContentView(Bundle savedInstance) {
        setContentView(R.layout.activity_cm_comment_details);
    }

    @Override
    public void initView() {
        txtTitle.setText(getResources().getString(R.string.reply));
        txtTitle.setTextSize(20.0f);
        txtRight.setVisibility(View.GONE);

        initRefreah();
        initRecycleView();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // Replies response is ready; sendReq posts this only when the status was a success.
            case 12345675:

                SetAdapter(commentReplyData.data);
                break;

            // Unlike result.
            case 12345677:


                // arg1 == 123: a reply in the list was unliked, otherwise the header comment
                if (msg.arg1 == 123) {
                    Comment.Reply reply = (Comment.Reply) msg.obj;
                    reply.setIs_like(0);

                    tote_like3 = reply.getTote_like();
                    // A count of 1 goes to 0; any other count drops by one, for example 5 becomes
                    // 4.
                    if (tote_like3 == 1) {
                        reply.setTote_like(0);
                    } else {
                        reply.setTote_like(tote_like3 - 1);
                    }

                    // The row is found again from the reply object because the list may have been
                    // reloaded since the tap. If the reply is gone, indexOf gives -1 and no row is
                    // refreshed.
                    changeposition = list.indexOf(reply);
                    if (changeposition >= 0) {
                        adapter.notifyItemChanged(changeposition);
                    }
                } else {

                    // Header comment path. The count is adjusted locally without rereading it from
                    // the server, and changeLike redraws it.
                    comment.setIs_like(0);
                    comment.setTote_like(comment.getTote_like() - 1);
                    changeLike();
                }

                break;
            // Like result; mirrors the unlike branch but adds one, for example 4 becomes 5.
            case 12345678:

                if (msg.arg1 == 123) {

                    Comment.Reply reply = (Comment.Reply) msg.obj;
                    reply.setIs_like(1);
                    int tote_like = reply.getTote_like();

                    reply.setTote_like(tote_like + 1);
                    changeposition = list.indexOf(reply);
                    if (changeposition >= 0) {
                        adapter.notifyItemChanged(changeposition);
                    }
                } else {

                    comment.setIs_like(1);
                    comment.setTote_like(comment.getTote_like() + 1);
                    changeLike();
                }


                break;
        }


        return true;
    }

    @Override
    public void initData() {
        // The launching intent must carry the comment as a Serializable under "data". Every later
        // step reads comment, including comment_id for the first request.
        comment = (Comment) getIntent().getExtras().getSerializable("data");

        comment_id = comment.comment_id;
        topic_id = comment.getTopic_id();
        // page is still 1 here, so this loads the first page of replies.
        sendReq("Topic.replies");

        UIUtils.loadImgHead(mContext, comment.user_ico, iv_head_my, true);
        tv_name.setText(comment.user_name);
        tv_content.setText(comment.content);
        tv_comment.setText("" + comment.getTote_comment());
        changeLike();
        //点赞
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_like 0 sends a like request and anything else sends an unlike, so each tap
                // flips the state the server holds.
                if (comment.getIs_like() == 0) {
                    ReqTag = "Topic.remarkLike";
                } else {
                    ReqTag = "Topic.remarkUnlike";
                }

                TagItemDetail tagItem = new TagItemDetail();
                tagItem.setComment_id(comment.comment_id + "");
                tagItem.setReply_id(comment.reply_id + "");
                SendUtils.sendReq(mContext, ReqTag, tagItem, new SendUtils.ResCallBack() {
                    @Override
                    public void OnSuccess(int type) {
                        Message msg = new Message();
                        msg.what = type;
                        // 1231 is not 123, so handleMessage takes its header-comment branch and
                        // updates comment rather than a reply.
                        msg.arg1 = 1231;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        });
    }

    /**
     * Redraws the header like count and icon from comment. It runs once in initData and again
     * after each header like result.
     */
    private void changeLike() {

        tv_like.setText(comment.getTote_like() + "");

        Drawable likeIcon;
        if (comment.getIs_like() == 0) {
            likeIcon = getResources().getDrawable(R.mipmap.img_lt_like_z);
        } else {
            likeIcon = getResources().getDrawable(R.mipmap.img_lt_like_z_red);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so without this call the icon
        // would have empty bounds and not appear.
        likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());

        tv_like.setCompoundDrawables(likeIcon, null, null, null);
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                sendReq("Topic.replies");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //上拉加载更多
                if (page == 1) {
                    // From page 1, load-more asks for page 2. SetAdapter then appends and moves
                    // page to 3, so the next load-more requests page 3.
                    page = 2;
                }
                sendReq("Topic.replies");
            }
        });
    }

    @Override
    public void sendReq(String tag) {
        // Stays null for any tag other than the two handled below.
        Map<String, String> mapParams = null;

        if (tag.equals("Topic.replies")) {
            mapParams = UrlUtils.remarkReplies(comment_id, page + "");
        } else if (tag.equals("Topic.remark")) {
            mapParams = UrlUtils.topicRemark(topic_id, comment_id, reply_id, content);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, mapParams, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String responseTag, String result) {
                Log.i("==result ==", result);

                Gson gson = new Gson();
                // Compares the tag this call was made with, captured from the parameter, rather
                // than responseTag.
                if (tag.equals("Topic.replies")) {
                    // Both indicators are stopped because either a refresh or a load-more may have
                    // started this request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    commentReplyData = gson.fromJson(result, ReceivedData.CommentReplyData.class);
                    if (StatusUtils.Success(commentReplyData.status)) {
                        // Only a signal is sent; handleMessage reads the stored commentReplyData
                        // when the message is handled.
                        mHandler.sendEmptyMessage(12345675);
                    } else {
                        ToastUtil.show(mContext, commentReplyData.error);
                    }
                } else if (tag.equals("Topic.remark")) {
                    ReceivedData.pubData pubData = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(pubData.status)) {
                        // After a reply is posted, the list reloads from the first page.
                        page = 1;
                        sendReq("Topic.replies");
                    } else {
                        ToastUtil.show(mContext, pubData.error);
                    }

                }
            }


            @Override
            public void onError(String responseTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                // Stops both indicators on failure too, so the refresh or load spinner does not
                // stay up.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    /**
     * Page 1 replaces the list and any later page is appended. On the first call the adapter is
     * created; after that, the adapter is only notified.
     */
    private void SetAdapter(List<Comment.Reply> data) {
        if (page == 1) {
            list.clear();
        }
        list.addAll(data);

        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<Comment.Reply>(mContext, list, R.layout.layout_lt_comment_reply) {

                @Override
                public void convert(BaseRecyclerHolder holder, Comment.Reply bean, final int position, boolean isScrolling) {
                    CircleImgView iv_head = (CircleImgView) holder.getView(R.id.iv_head_my);
                    UIUtils.loadImgHead(mContext, bean.user_ico, iv_head, true);

                    holder.setText(R.id.tv_name, bean.user_name);
                    // Plain content is shown when revert_id is "0" or there is no revert_name.
                    // Otherwise the text is formatted with the tv_reply string around the name and
                    // the content.
                    if ("0".equals(bean.revert_id) || TextUtils.isEmpty(bean.revert_name)) {
                        holder.setTextEmoji(R.id.tv_content, bean.content);
                    } else {

                        EmojiTextview textView = (EmojiTextview) holder.getView(R.id.tv_content);
                        textView.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_reply), bean.revert_name, bean.content)));
                        // Tapping the span sets this reply as the target and opens the same reply
                        // menu as an item tap.
                        ClickableSpanUtils.setOnCallBack(new ClickableSpanUtils.ReplyCallBack() {
                            @Override
                            public void Reply() {
                                reply_id = bean.reply_id;
                                copycontent = bean.content;
                                replay();
                            }
                        });
                        // The span runs from 0 to the name length plus two; for example, a
                        // three-letter revert_name gives 0 to 5.
                        ClickableSpanUtils.set(mContext, textView, textView.getText().toString(), 13, bean.revert_id, 0, (bean.revert_name.length() + 2));
                    }
                    holder.setText(R.id.tv_release_str, bean.release_str);
                    holder.setText(R.id.tv_like, bean.getTote_like() + "");
                    Drawable likeIcon;
                    if (bean.getIs_like() == 0) {
                        likeIcon = getResources().getDrawable(R.mipmap.img_lt_like_z);
                    } else {
                        likeIcon = getResources().getDrawable(R.mipmap.img_lt_like_z_red);
                    }

                    likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
                    TextView tv_like = (TextView) holder.getView(R.id.tv_like);

                    tv_like.setCompoundDrawables(likeIcon, null, null, null);

                    holder.getView(R.id.tv_like).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recorded for reference only. The result handler finds the row again
                            // from bean, so a moved row is still updated.
                            changeposition = position;
                            if (bean.getIs_like() == 0) {
                                ReqTag = "Topic.remarkLike";
                            } else {
                                ReqTag = "Topic.remarkUnlike";
                            }


                            TagItemDetail tagItem = new TagItemDetail();
                            tagItem.setComment_id(bean.comment_id + "");
                            tagItem.setReply_id(bean.reply_id + "");
                            SendUtils.sendReq(mContext, ReqTag, tagItem, new SendUtils.ResCallBack() {
                                @Override
                                public void OnSuccess(int type) {
                                    Message msg = new Message();
                                    msg.what = type;
                                    // 123 marks a reply row, so handleMessage updates the reply
                                    // carried in obj.
                                    msg.arg1 = 123;
                                    // bean is the reply object held in list, so handleMessage
                                    // edits that row's data directly before notifying it.
                                    msg.obj = bean;
                                    mHandler.sendMessage(msg);
                                }
                            });
                        }
                    });

                    // Tapping a reply's user area opens that author's home page.
                    holder.getView(R.id.rl_user).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.jumpCommunityUserHomeActivity(mContext, bean.user_id, "");
                        }
                    });
                }

            };
            recyclerView.setAdapter(adapter);
            //点击事件
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    //点击item回复
                    reply_id = adapter.getList().get(position).reply_id;
                    // Both values are read from the adapter's list at the clicked position before
                    // the menu opens, so reply and copy act on that reply.
                    copycontent = adapter.getList().get(position).content;
                    replay();
                }
            });
        } else {//刷新
            // Reached only after the adapter exists. For page above 1, the new rows are the last
            // data.size() items; for example, 10 rows added to make 20 are inserted at 10 with a
            // count of 10. page then advances to the next page to fetch.
            if (page > 1) {
                page++;
                adapter.notifyItemRangeInserted(list.size() - data.size(), data.size());
            } else {
                adapter.notifyDataSetChanged();
            }

        }


    }


    /**
     * Does nothing unless the user is logged in. Otherwise it opens a new reply dialog each time
     * it is called.
     */
    private void showDialog() {
        if (UserData.getInstance().isLogin(mContext)) {
            replyDialog = new ReplyDialog(mContext);
            replyDialog.setCanceledOnTouchOutside(true);
            replyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    replyDialog.dismiss();
                }
            });
            replyDialog.setOnBtnCommitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input only shows a prompt and keeps the dialog open.
                    if (StringUtils.isEmpty(replyDialog.getContent())) {
                        ToastUtil.show(mContext, "请输入评论");
                    } else {
                        StringUtils.closeKeyBorder(mContext, v);
                        replyDialog.dismiss();
                        // content must be set before sendReq, because the Topic.remark parameters
                        // are built from this field together with topic_id, comment_id and
                        // reply_id.
                        content = replyDialog.getContent();
                        sendReq("Topic.remark");//发布回复

                    }
                }
            }).show();
        }
    }

    /**
     * Shows the reply or copy menu anchored on ll_show. Status 0 opens the reply dialog and 1
     * copies copycontent, which the caller set before calling.
     */
    private void replay() {
        PopUtils.ShowPopReply(mContext, ll_show, new PopUtils.PopServiceSuccessCallBack() {
            @Override
            public void onStatus(int status) {
                switch (status) {
                    case 0:
                        //回复
                        showDialog();
                        break;

                    case 1:
                        //复制
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", copycontent));
                        ToastUtil.show(mContext, "复制成功");
                        break;


                }
            }
        });
    }

    /**
     * Bound to three layouts through the view binder's debounced listeners.
     */
    @OnClick({R.id.ll_back, R.id.ll_user, R.id.ll_comment})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_user:
                JumpUtils.jumpCommunityUserHomeActivity(mContext, comment.user_id, "");
                break;
            case R.id.ll_comment:
                // Resets the shared targets to the header comment, with an empty reply_id, so
                // replying or copying from here acts on the comment and not on the last tapped
                // reply.
                comment_id = comment.comment_id;
                reply_id = "";
                copycontent = comment.content;
                replay();
                break;
        }
    }
}
