// Stand-in for the Hyphenate chat SDK's EMClient: an in-memory chat without a server. Groups are added and
// incoming messages delivered through the hooks EMGroupManager.addGroup and EMChatManager.deliverMessage.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    static final int ERROR_INVALID_USER = 101;
    static final int ERROR_NOT_LOGGED_IN = 201;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Sets the chat up for an application: in memory only, it starts signed out with no groups or messages. */
    public void init(Context context, EMOptions options) {
        currentUser = null;
        connectionListeners.clear();
        chatManager.clear();
        groupManager.clear();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Any non-empty user name and password sign in: there is no account server behind the stand-in. */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(ERROR_INVALID_USER, "user name or password is empty");
            return;
        }
        currentUser = userName;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
