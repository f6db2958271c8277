// Stand-in for the Hyphenate chat SDK's group manager: groups held in memory; addGroup is the hook that
// tests and the stand-in backend use to put the user in a group.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
    private final EMClient client;
    private final List<EMGroup> groups = new ArrayList<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    synchronized void clear() {
        groups.clear();
    }

    /** Hook: adds the group (or renames it when the id is known) and returns it. */
    public synchronized EMGroup addGroup(String groupId, String groupName) {
        for (EMGroup group : groups) {
            if (group.getGroupId().equals(groupId)) {
                group.setGroupName(groupName);
                return group;
            }
        }
        EMGroup group = new EMGroup(groupId, groupName);
        groups.add(group);
        return group;
    }

    /** A copy: callers clear and refill the list they get. */
    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups);
    }

    /** Groups live in memory only, so there is no local store to load them from. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        if (!client.isLoggedInBefore()) {
            throw new HyphenateException(EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
        }
        return getAllGroups();
    }

    public void asyncGetJoinedGroupsFromServer(EMValueCallBack<List<EMGroup>> callback) {
        List<EMGroup> result;
        try {
            result = getJoinedGroupsFromServer();
        } catch (HyphenateException e) {
            callback.onError(e.getErrorCode(), e.getMessage());
            return;
        }
        callback.onSuccess(result);
    }
}
