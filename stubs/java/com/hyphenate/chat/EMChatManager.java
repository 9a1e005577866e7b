// Stand-in for the Easemob IM SDK (not served by any registry): conversations of every account kept in memory; a sent message lands in the sender's and the receivers' conversations, and reaches the listeners once its receiver signs in.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    /** account -> (peer or group id -> conversation) */
    private final Map<String, Map<String, EMConversation>> accounts = new HashMap<>();
    /** account -> messages received that its listeners have not been told of yet */
    private final Map<String, List<EMMessage>> waiting = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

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
            receive(message.getTo(), conversation(message.getTo(), message.getFrom()), message);
            return;
        }
        for (Map.Entry<String, Map<String, EMConversation>> account : accounts.entrySet()) {
            EMConversation group = account.getValue().get(message.getTo());
            if (group != null && !account.getKey().equals(message.getFrom())) {
                receive(account.getKey(), group, message);
            }
        }
    }

    private void receive(String account, EMConversation conversation, EMMessage message) {
        EMMessage copy = message.receivedCopy();
        conversation.add(copy);
        List<EMMessage> messages = waiting.get(account);
        if (messages == null) {
            messages = new ArrayList<>();
            waiting.put(account, messages);
        }
        messages.add(copy);
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    /**
     * After the user signs in, the server pushes the messages waiting for them: a moment later, on
     * the main thread.
     */
    synchronized void pushWaiting(String user) {
        final List<EMMessage> messages = waiting.remove(user);
        if (messages == null) {
            return;
        }
        final List<EMMessageListener> told = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : told) {
                    listener.onMessageReceived(messages);
                }
            }
        }, 1000);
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
