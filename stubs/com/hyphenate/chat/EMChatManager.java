// Stand-in for the Hyphenate chat SDK (io.hyphenate:hyphenate-chat): the served SDK needs native libraries that cannot load here.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the conversations of this run in memory; nothing is sent over a network. */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    /** Adds the message to the conversation with its receiver. */
    public synchronized void sendMessage(EMMessage message) {
        getOrCreate(message.getTo()).addMessage(message);
    }

    /** Conversations live only in memory, so there is nothing stored to load. */
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    synchronized void clear() {
        conversations.clear();
    }

    private EMConversation getOrCreate(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }
}
