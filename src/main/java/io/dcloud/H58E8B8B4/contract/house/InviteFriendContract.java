/*
 * Declares the invited-friends list: the presenter only pages further entries, and the View gets
 * each batch of InviteFriend items with a flag saying whether it extends the current list.
 */
package io.dcloud.H58E8B8B4.contract.house;

import io.dcloud.H58E8B8B4.model.entity.microbean.InviteFriend;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

/**
 * description:邀请好友列表模块-Contract
 */

public interface InviteFriendContract {

    interface Presenter extends BasePresenter {

        void loadMoreFriendList();          //加载更多数据
    }

    interface View extends BaseView {

        void showInviteFriendListView(List<InviteFriend> friendList, boolean isLoadMore);
    }
}
