/*
 * Declares the message screen's contract over Hyphenate chat types. The presenter loads groups
 * from local storage or the server and pages more messages. The View receives EMConversation and
 * EMGroup lists, each with an appended-page flag.
 */
package io.dcloud.H58E8B8B4.contract.message;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;

import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

/**
 * description:信息模块-Contract
 */

public interface MessageContract {

    interface Presenter extends BasePresenter {

        void getGroupListFromLocal();//1获取群租信息 2

        void getGroupListFromServer();//3获取群租信息

        void loadMoreMessageList();//4加载更多消息
    }

    interface View extends BaseView {

        void showGetMessageListResultView(List<EMConversation> messageList, boolean isLoadMore); //5显示消息列表

        void showGetGroupListResultView(List<EMGroup> groupList, boolean isLoadMore); //6显示群组列表
    }
}
