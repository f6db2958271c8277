/*
 * Bridges the message screen to the Hyphenate chat SDK's group and conversation data.
 * getGroupListFromServer refreshes the joined groups on a new background thread, because that SDK
 * call is a blocking one. getGroupListFromLocal reads the SDK's groups on the caller's thread and
 * pushes them to the view. loadConversationList collects conversations that have messages and
 * orders them newest first by the time of their last message. No Rx subscriptions are held, so
 * subscribe and unSubscribe have nothing to manage.
 */
package io.dcloud.H58E8B8B4.presenter.message;

import android.util.Pair;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.contract.message.MessageContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MessagePresenter implements MessageContract.Presenter {


    private MessageContract.View mView;

    public MessagePresenter(MessageContract.View view) {
        this.mView = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void loadMoreMessageList() {

    }

    @Override
    public void getGroupListFromServer() {

        // Only success or failure is logged; nothing is passed to the view from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();//需异步执行   从服务器获取自己加入的群组
                    LogUtils.e("success", "getGroupList-success");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    LogUtils.e("error", "getGroupList-error");
                }
            }
        }).start();
    }

    /**
     * 获取所有群的信息
     */
    @Override
    public void getGroupListFromLocal() {
        // Any exception while reading the groups is printed and swallowed, leaving the view
        // untouched.
        try {
            List<EMGroup> list = EMClient.getInstance().groupManager().getAllGroups();
            LogUtils.e("group-list", "" + list);
            // A null or empty group list leaves the view untouched rather than showing an empty
            // list; the second argument passed to the view is false here.
            if (list != null && list.size() > 0) {
                LogUtils.e("group-size", "" + list.size());
                mView.showGetGroupListResultView(list, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private List<EMConversation> loadConversationList() {
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // 过滤掉messages size为0的conversation
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Locks the SDK's conversation map during the loop, so other code that synchronizes on the
        // same map cannot change it mid-iteration.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are skipped, so getLastMessage is only called
                // where a message exists.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If the sort throws, the exception is printed and the list keeps its unsorted order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }

        LogUtils.e("list_size", ""+list.size());
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     *
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Returns 1 when the second time is later, so later times sort first: 100, 300, 200
        // becomes 300, 200, 100. Equal times are found with equals, since == on Long objects would
        // compare references.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }
}
