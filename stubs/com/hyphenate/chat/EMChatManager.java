// Stand-in for the Hyphenate chat SDK's chat manager: conversations and messages in memory. sendMessage
// stores the message; deliverMessage is the hook that hands in an incoming message to the listeners.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    synchronized void clear() {
        conversations.clear();
        listeners.clear();
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    /** Conversations are keyed by id alone; the type is not kept. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations);
    }

    public synchronized void loadAllConversations() {
        for (EMConversation conversation : conversations.values()) {
            conversation.keepLastInMemory();
        }
    }

    /** Stores the message in its conversation; fails (status FAIL) when no user is logged in. */
    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            message.sent(null, EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        getConversation(message.getTo(), null, true).add(message);
        message.sent(user, 0, null);
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Hook: stores an incoming message (see EMMessage.createReceiveMessage) as unread and tells the listeners on the main thread. */
    public void deliverMessage(final EMMessage message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliverMessage(message);
                }
            });
            return;
        }
        boolean single = message.getChatType() == EMMessage.ChatType.Chat;
        message.received();
        getConversation(single ? message.getFrom() : message.getTo(), null, true).add(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(new ArrayList<>(Collections.singletonList(message)));
        }
    }
}
