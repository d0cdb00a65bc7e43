/*
 * Text chat screen built on the Hyphenate chat client. initView reads the chat id and builds the
 * list; initData closes the screen at once if the id is empty, and otherwise loads the messages.
 * Loading and sending both go through refresh, which rebuilds the list from the client's stored
 * conversation, marks it read and scrolls to the newest message. refresh uses the adapter made in
 * initView, so initView must run first. Sending needs non-empty trimmed text and a signed-in
 * client.
 */
package com.draletro.cn.easeui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.easeui.helper.DemoHelper;
import com.draletro.cn.recycleview.BaseRecyclerAdapter;
import com.draletro.cn.recycleview.BaseRecyclerHolder;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Text chat with one user, whose chat id comes as the "userId" extra. Shows the conversation's
 * messages, oldest first, and sends what is typed. Names come from the profiles saved in
 * DemoHelper before the chat opens.
 */
public class ChatActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.et_message)
    EditText etMessage;

    private String userId;
    private BaseRecyclerAdapter<EMMessage> adapter;
    private final List<EMMessage> messages = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        userId = getIntent().getStringExtra("userId");
        txtTitle.setText(nameOf(userId));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short conversation at the bottom of the list, next to the
        // input box.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<EMMessage>(mContext, messages, R.layout.item_chat_message) {
            @Override
            public void convert(BaseRecyclerHolder holder, EMMessage item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, nameOf(item.getFrom()));
                holder.setText(R.id.tv_content, ((EMTextMessageBody) item.getBody()).getMessage());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Without a chat id there is no conversation to show.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        refresh();
    }

    /** Reloads the conversation's messages and marks them read. */
    private void refresh() {
        messages.clear();
        // When the client has no conversation for this id, the list is left empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            // Marking the messages read here is what clears the unread count that
            // ConversationListFragment shows when it reloads on resume.
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Jumps to the last index, for example position 11 for 12 messages, so the newest
            // message is in view.
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    /** The saved nickname of the chat user, else the id itself. */
    private String nameOf(String id) {
        // A null id skips the lookup and ends as the empty string; an empty nickname falls back to
        // the id.
        EaseUser user = id == null ? null : DemoHelper.getInstance().getUserInfo(id);
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            return user.getNickname();
        }
        return id == null ? "" : id;
    }

    @Override
    public void sendReq(String tag) {
        // The text is trimmed first, so text made only of spaces is never sent.
        String text = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!DemoHelper.getInstance().isLoggedIn()) {
            ToastUtil.show(mContext, getString(R.string.sb_chat_not_signed_in));
            return;
        }
        // No send callback is set; the input is cleared and the list reloaded straight away from
        // what the client holds.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, userId));
        etMessage.setText("");
        refresh();
    }

    @Override
    public void onClick(View v) {
    }

    @Event(value = {R.id.txt_left, R.id.tv_send})
    private void onEvent(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_send:
                // The tag passed here is not read by sendReq.
                sendReq("send");
                break;
        }
    }
}
