// Stand-in for the Hyphenate chat SDK's EMConversation: a conversation's messages in memory. The messages
// "in memory" are the newest ones from loadedFrom on; loadMoreMsgFromDB pages older ones in, as the SDK does.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final List<EMMessage> messages = new ArrayList<>();
    private int loadedFrom;

    EMConversation() {
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.get(index).unread = false;
        }
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(loadedFrom, messages.size()));
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** Loads up to pageSize messages older than startMsgId (the newest ones when it is null) and returns them. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = startMsgId == null ? messages.size() : Math.max(indexOf(startMsgId), 0);
        int start = Math.max(0, end - pageSize);
        loadedFrom = Math.min(loadedFrom, start);
        return new ArrayList<>(messages.subList(start, end));
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }

    /** As after a fresh start: only the last message is in memory. */
    synchronized void keepLastInMemory() {
        loadedFrom = Math.max(0, messages.size() - 1);
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
