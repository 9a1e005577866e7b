// Stand-in for the Easemob IM SDK (not served by any registry): conversations of every account kept in memory; a sent message lands in the sender's and the receivers' conversations.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    /** account -> (peer or group id -> conversation) */
    private final Map<String, Map<String, EMConversation>> accounts = new HashMap<>();

    private Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> conversations = accounts.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            accounts.put(user, conversations);
        }
        return conversations;
    }

    private EMConversation conversation(String user, String id) {
        Map<String, EMConversation> conversations = conversationsOf(user);
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * A chat message goes to its receiver; a group message to every account that has the group's
     * conversation.
     */
    public synchronized void sendMessage(EMMessage message) {
        conversation(message.getFrom(), message.getTo()).add(message);
        if (message.chatType == EMMessage.ChatType.Chat) {
            conversation(message.getTo(), message.getFrom()).add(message.receivedCopy());
            return;
        }
        for (Map.Entry<String, Map<String, EMConversation>> account : accounts.entrySet()) {
            EMConversation group = account.getValue().get(message.getTo());
            if (group != null && !account.getKey().equals(message.getFrom())) {
                group.add(message.receivedCopy());
            }
        }
    }

    /**
     * The signed-in user's conversation with a peer or group, created empty when there is none yet.
     */
    public synchronized EMConversation getConversation(String id) {
        return conversation(EMClient.getInstance().getCurrentUser(), id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversationsOf(EMClient.getInstance().getCurrentUser()));
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversationsOf(EMClient.getInstance().getCurrentUser()).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Conversations already live in memory; there is nothing to load.
     */
    public void loadAllConversations() {
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversationsOf(EMClient.getInstance().getCurrentUser()).values()) {
            conversation.markAllMessagesAsRead();
        }
    }
}
