/*
 * Builds the conversation list from the Hyphenate client's stored conversations, keeping those
 * with a last message and sorting them by that message's time, newest first. initData sets up a
 * FullyLinearLayoutManager with nested scrolling off, so the list takes its full height inside its
 * parent row. It also binds each row from the DemoHelper profile when one is saved, and loads
 * once; onResume reloads after that first setup. The conversations field is shared by the adapter,
 * the click listener and refresh, so a tapped position indexes the list as last loaded.
 */
package com.draletro.cn.easeui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draletro.cn.R;
import com.draletro.cn.base.BFragment;
import com.draletro.cn.easeui.helper.DemoHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.recycleview.FullyLinearLayoutManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The signed-in user's chat conversations, newest first: name, last message and unread count.
 * A tap opens ChatActivity with that conversation's user id. Shown in the last row of the news
 * list (NewsAdapter), so the list is measured in full rather than scrolled on its own.
 */
@ContentView(R.layout.fragment_conversation_list)
public class ConversationListFragment extends BFragment {

    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;

    private final List<EMConversation> conversations = new ArrayList<>();
    private BaseRecyclerAdapter<EMConversation> adapter;

    @Override
    protected void initData() {
        // With nested scrolling off, scroll gestures go to the enclosing list rather than to this
        // one.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<EMConversation>(mContext, conversations, R.layout.item_conversation) {
            @Override
            public void convert(BaseRecyclerHolder holder, EMConversation item, int position, boolean isScrolling) {
                EaseUser user = DemoHelper.getInstance().getUserInfo(item.conversationId());
                holder.setImageHead(R.id.iv_head, user == null ? null : user.getAvatar(), true);
                // The name falls back to the conversation id when no profile or no nickname was
                // saved; an empty nickname is still shown as it is.
                holder.setText(R.id.tv_name, user == null || user.getNickname() == null
                        ? item.conversationId() : user.getNickname());
                EMMessage last = item.getLastMessage();
                holder.setText(R.id.tv_message, last == null ? "" : ((EMTextMessageBody) last.getBody()).getMessage());
                int unread = item.getUnreadMsgCount();
                holder.setText(R.id.tv_unread, String.valueOf(unread));
                // The count is always written, but the badge is shown only above zero, so a fully
                // read conversation hides it.
                holder.setVisible(R.id.tv_unread, unread > 0);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // it is not declared in this class, so it comes from BFragment.
                it = new Intent(mContext, ChatActivity.class);
                it.putExtra("userId", conversations.get(position).conversationId());
                startActivity(it);
            }
        });
        recyclerView.setAdapter(adapter);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a chat: its messages are read and there may be new ones.
        if (adapter != null) {
            refresh();
        }
    }

    /** Reloads the conversations that have messages, the latest message first. */
    public void refresh() {
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations without a last message are dropped, which also keeps the comparator
            // below from reading a null message.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // The arguments are swapped (b before a) for descending time; for example, times
                // 200 and 100 sort 200 first. Long.compare avoids the overflow that subtracting
                // two long times and casting to int could cause.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void sendReq(String method) {
    }

    @Override
    public void onClick(View v) {
    }
}
