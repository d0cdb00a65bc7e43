/*
 * Shows the user's community notifications in a paged, pull-to-refresh list and lets them reply to
 * one. initData and the refresh and load-more listeners call sendReq with Topic.notify. On success
 * the parsed response goes into cmNewsData, and a handler message makes handleMessage pass its
 * data to SetAdapter, which merges pages into list and binds each row. A row's reply tap opens a
 * popup through replay; its reply option opens ReplyDialog, whose commit sends Topic.remark with
 * the ids captured from that row, and success reloads the notifications and opens the topic. The
 * page field is shared by the listeners, sendReq and SetAdapter.
 */
package com.draletro.cn.activity.community;

import android.content.Context;
import android.content.DialogInterface;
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
import com.draletro.cn.bean.topic.CmNews;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.data.UserData;
import com.draletro.cn.dialog.ReplyDialog;
import com.draletro.cn.helper.UIHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.JumpUtils;
import com.draletro.cn.util.PopUtils;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.util.UIUtils;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.ClickableSpanUtils;
import com.draletro.cn.view.CustomRoundAngleImageView;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息通知
 */
public class CommunityNewsActivity extends BaseActivity {
    public static List<String> images = new ArrayList<>();
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.ll_has)
    LinearLayout ll_has;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<CmNews> adapter;
    /**
     * Backing list handed to the adapter once; later pages are appended to this same instance, so
     * the adapter sees them without being replaced.
     */
    private List<CmNews> list = new ArrayList<CmNews>();
    String ReqTag;
    /**
     * Parameters for Topic.remark, set by a row's reply tap and by the dialog's commit. topic_id
     * is cleared to empty on each tap, while topicid keeps the topic to open after a successful
     * reply.
     */
    String comment_id = "";
    String topic_id = "";
    String topicid = "";
    String reply_id = "";
    String notify_id = "";
    String content = "";
    /**
     * Page number sent with Topic.notify. Refresh resets it to 1, and SetAdapter treats 1 as
     * "replace the list".
     */
    int page = 1;
    /**
     * Last parsed notify response, read by handleMessage after onSuccess posts the message.
     */
    ReceivedData.CmNewsData cmNewsData = null;
    private int changeposition = 0;
    private ReplyDialog replyDialog;
    /**
     * Reply text captured on the row tap, copied to the clipboard by the popup's copy option.
     */
    private String copyContent = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cm_news);
    }

    @Override
    public void initView() {
        txtTitle.setText(getResources().getString(R.string.cmnews));
        txtTitle.setTextSize(20);
        txtRight.setVisibility(View.GONE);
        initRefreah();
        initRecycleView();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message code posted by the notify success path; every message is still reported as
        // handled by returning true.
        if (msg.what == 12345675) {
            // Relies on onSuccess having assigned cmNewsData before posting the message.
            SetAdapter(cmNewsData.data);
        }
        return true;
    }

    @Override
    public void initData() {
        sendReq("Topic.notify");
    }

    private void initRecycleView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // The RecyclerView's own size does not depend on its items, so adapter updates don't force
        // it to re-measure.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    private void initRefreah() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Load-more happens only on an explicit pull, not when scrolling reaches the end.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so SetAdapter clears the old rows before adding the results.
                page = 1;
                sendReq("Topic.notify");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The first load-more moves from page 1 to 2. After that, SetAdapter advances page
                // itself when it appends. For example, once page 2 is appended page becomes 3, and
                // the next load-more requests page 3.
                if (page == 1) page = 2;
                sendReq("Topic.notify");
            }
        });
    }

    @Override
    public void sendReq(final String tag) {
        // Stays null for any tag other than the two handled below.
        Map map = null;
        if (tag.equals("Topic.notify")) {
            map = UrlUtils.cmNews(page + "");
        } else if (tag.equals("Topic.remark")) {
            // Built from the fields set by the row's reply tap and the dialog's commit.
            map = UrlUtils.topicRemark(topic_id, comment_id, reply_id, notify_id,content);
        }
        myHttpUtils.initHeader(tag, false);
        myHttpUtils.xutilsPost(tag, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String resultTag, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // The tag of the enclosing call, not resultTag, decides how the body is parsed.
                if (tag.equals("Topic.notify")) {
                    // Both indicators are stopped whichever gesture started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    cmNewsData = gson.fromJson(result, ReceivedData.CmNewsData.class);
                    if (StatusUtils.Success(cmNewsData.status)) {
                        // The list update goes through the handler instead of running inline;
                        // handleMessage reads cmNewsData.
                        mHandler.sendEmptyMessage(12345675);
                    } else {
                        ToastUtil.show(mContext, cmNewsData.error);
                    }
                } else if (tag.equals("Topic.remark")) {
                    ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(data.status)) {
                        // Reloads the notifications at the current page, then opens the replied
                        // topic using the topicid saved when the row was tapped.
                        sendReq("Topic.notify");
                        UIHelper.startActivity(mContext, CommunityDetailsActivity.class, topicid);
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String errorTag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                // Stops the indicators on failure too, so a failed pull doesn't leave a spinner
                // running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(mContext, errorMsg);
            }
        }, true);
    }

    private void SetAdapter(List<CmNews> newList) {
        // Page 1 means a first load or a refresh, so the old rows are dropped; later pages are
        // appended.
        if (page == 1) {
            list.clear();
        }
        list.addAll(newList);
        // If the merged list is empty, the ll_has placeholder is shown instead of rows.
        if (list != null && list.size() > 0) {
            ll_has.setVisibility(View.GONE);
            // The adapter is built on the first non-empty load and bound to list; later calls only
            // notify it.
            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<CmNews>(mContext, list, R.layout.item_cm_news) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final CmNews bean, final int position, boolean isScrolling) {
                        CircleImgView iv_head = holder.getView(R.id.iv_head_my);
                        UIUtils.loadImgHead(mContext, bean.user_ico, iv_head, true);
                        holder.setText(R.id.tv_name, bean.user_name);
                        holder.setText(R.id.tv_release_str, bean.release_str);
                        // action_type "1" shows only the like label. Any other value is treated as
                        // a reply and reads bean.reply and bean.comment without a null check, so
                        // such items must carry both.
                        if ("1".equals(bean.action_type)) {
                            //点赞
                            holder.setVisible(R.id.tv_like, true);
                            holder.setVisible(R.id.tv_reply, false);
                            holder.setVisible(R.id.tv_comment, false);
                            holder.getView(R.id.ll_comment).setBackgroundResource(R.drawable.bg_border_fff);
                            holder.getView(R.id.rl_topic).setBackgroundResource(R.drawable.bg_border_f4f5f7);
                        } else {
                            //回复
                            holder.setVisible(R.id.tv_like, false);
                            CmNews.Reply reply = bean.reply;
                            // An empty reply.content hides the reply line.
                            if (TextUtils.isEmpty(reply.content)) {
                                holder.setVisible(R.id.tv_reply, false);
                            } else {
                                holder.setVisible(R.id.tv_reply, true);
                                EmojiTextview tv_replay = holder.getView(R.id.tv_reply);
                                // revert_id "0" shows the plain text. Otherwise the formatted
                                // string puts revert_name first, and ClickableSpanUtils gets the
                                // range 0 to name length plus 2. For example, a 4-character name
                                // gives 0 to 6.
                                if ("0".equals(reply.revert_id)) {
                                    tv_replay.setText(reply.content);
                                } else {
                                    tv_replay.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_replynews), reply.revert_name, reply.content)));
                                    ClickableSpanUtils.set(mContext, tv_replay, tv_replay.getText().toString(), 14, reply.revert_id, 0, (reply.revert_name.length() + 2));
                                }
                            }
                            CmNews.Reply comment = bean.comment;
                            // Backgrounds swap: with a quoted comment, ll_comment gets
                            // bg_border_f4f5f7 and rl_topic gets bg_border_fff. Without one they
                            // get the opposite pair, the same as the like case.
                            if (TextUtils.isEmpty(comment.content)) {
                                holder.setVisible(R.id.tv_comment, false);
                                holder.getView(R.id.ll_comment).setBackgroundResource(R.drawable.bg_border_fff);
                                holder.getView(R.id.rl_topic).setBackgroundResource(R.drawable.bg_border_f4f5f7);
                            } else {
                                holder.getView(R.id.ll_comment).setBackgroundResource(R.drawable.bg_border_f4f5f7);
                                holder.getView(R.id.rl_topic).setBackgroundResource(R.drawable.bg_border_fff);
                                holder.setVisible(R.id.tv_comment, true);
                                EmojiTextview tv_comment = holder.getView(R.id.tv_comment);
                                if ("0".equals(comment.revert_id)) {
                                    tv_comment.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_comment), comment.revert_name, comment.content)));
                                    ClickableSpanUtils.set(mContext, tv_comment, tv_comment.getText().toString(), 14, reply.revert_id, 0, (comment.revert_name.length()));
                                } else {
                                    tv_comment.setText(Html.fromHtml(String.format(getResources().getString(R.string.tv_replynews), comment.revert_name, comment.content)));
                                    ClickableSpanUtils.set(mContext, tv_comment, tv_comment.getText().toString(), 14, comment.revert_id, 0, (comment.revert_name.length() + 2));
                                }
                            }
                        }
                        CmNews.Topic topic = bean.topic;
                        CustomRoundAngleImageView iv = holder.getView(R.id.image);
                        // A non-empty video_img shows that cover with the play icon; otherwise
                        // topic_img is loaded without the icon.
                        if (TextUtils.isEmpty(topic.video_img)) {
                            holder.setVisible(R.id.iv_play, false);
                            UIUtils.loadImg(mContext, topic.topic_img, iv);
                        } else {
                            holder.setVisible(R.id.iv_play, true);
                            UIUtils.loadImg(mContext, topic.video_img, iv);
                        }
                        holder.setText(R.id.tv_username, topic.user_name + ":");
                        holder.setTextEmoji(R.id.tv_topic_content, topic.content);
                        // Listeners are set again on every bind because holders are reused, and
                        // each one captures this row's bean.
                        holder.getView(R.id.rl_user).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.jumpCommunityUserHomeActivity(mContext, bean.user_id, "");
                            }
                        });
                        holder.getView(R.id.reply).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies this row's ids into the shared fields that the later
                                // Topic.remark request reads.
                                topic_id = "";
                                topicid = bean.topic.topic_id;
                                notify_id = bean.notify_id;
                                comment_id = bean.comment_id;
                                reply_id = bean.reply_id;
                                // The string concatenation turns a null content into the text
                                // "null" instead of a null reference.
                                copyContent = bean.reply.content + "";
                                replay();
                            }
                        });
                        holder.getView(R.id.rl_topic).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.startActivity(mContext, CommunityDetailsActivity.class, bean.topic.topic_id);

                            }
                        });
                    }
                };
                recyclerView.setAdapter(adapter);
            } else {
                // On later pages only the new tail is announced. For example, 10 old rows plus 5
                // new make list size 15, giving a range that starts at 10 with a count of 5. page
                // is then advanced for the next load-more.
                if (page > 1) {
                    page = page + 1;
                    adapter.notifyItemRangeInserted(list.size() - newList.size(), newList.size());
                } else {
                    // Page 1 replaced the whole list, so a full refresh is needed.
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // An empty list shows the placeholder, and any existing adapter is told its list is
            // now empty.
            ll_has.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        // Only ll_back is wired to this handler.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void showDialog() {
        // When the user is not logged in, no dialog appears and nothing is shown.
        if (UserData.getInstance().isLogin(mContext)) {
            replyDialog = new ReplyDialog(mContext);
            //点击外部会取消
            replyDialog.setCanceledOnTouchOutside(true);
            // Cancelling, including a tap outside, toggles the soft keyboard and dismisses the
            // dialog.
            replyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                    replyDialog.dismiss();
                }
            });
            // On commit, empty input keeps the dialog open with a prompt. Otherwise the keyboard
            // closes, the dialog is dismissed, and its text is stored in content before
            // Topic.remark is sent.
            replyDialog.setOnBtnCommitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ///保存
                    if (StringUtils.isEmpty(replyDialog.getContent())) {
                        ToastUtil.show(mContext, "请输入评论");
                    } else {
                        StringUtils.closeKeyBorder(mContext, view);
                        replyDialog.dismiss();
                        // content must be set before sendReq builds the remark map from it.
                        content = replyDialog.getContent();
                        //请求数据
                        sendReq("Topic.remark");
                    }

                }
            }).show();
        }
    }

    private void replay() {
        /*****弹出回复框****/
        PopUtils.ShowPopReply(mContext, ll_show, new PopUtils.PopServiceSuccessCallBack() {
            @Override
            public void onStatus(int type) {
                // The popup is anchored on ll_show. Option 0 opens the reply dialog, 1 copies
                // copyContent, and any other value is ignored.
                switch (type) {
                    case 0:
                        /***回复***/
                        showDialog();
                        break;
                    case 1:
                        //复制
                        StringUtils.CopyContent(mContext, copyContent);
                        ToastUtil.show(mContext, "复制成功");
                        break;
                    default:
                        break;
                }
            }
        });

    }
}
