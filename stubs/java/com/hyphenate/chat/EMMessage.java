// Stand-in for the Easemob IM SDK (not served by any registry): a text message with sender, receiver, time and unread flag.
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType {Chat, GroupChat}

    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private final long msgTime;
    ChatType chatType = ChatType.Chat;
    boolean unread;

    private EMMessage(String from, String to, EMTextMessageBody body, long msgTime) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = msgTime;
    }

    /**
     * A message from the signed-in user to a user, or to a group after setChatType(GroupChat).
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username,
                new EMTextMessageBody(content), System.currentTimeMillis());
    }

    /**
     * The receiver's own copy, unread until its conversation is marked read.
     */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(from, to, body, msgTime);
        copy.chatType = chatType;
        copy.unread = true;
        return copy;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public boolean isUnread() {
        return unread;
    }
}
