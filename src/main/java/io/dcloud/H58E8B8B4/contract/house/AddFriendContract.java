/*
 * Pairs a Presenter whose four requests each take a userId and token with a View that receives a
 * Balance and a list of BidHistory. The two recording calls have no matching View callback, so
 * their outcome is not reported back through this contract.
 */
package io.dcloud.H58E8B8B4.contract.house;

import io.dcloud.H58E8B8B4.model.entity.microbean.Balance;
import io.dcloud.H58E8B8B4.model.entity.microbean.BidHistory;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

/**
 * description:添加好友模块-Contract
 */

public interface AddFriendContract {

    interface Presenter extends BasePresenter {

        void recordInviteEnter(String userId, String token); //记录进入邀请好友页面次数

        void recordInviteShare(String userId, String token);//记录分享出去的次数

        void getBalanceAccount(String userId, String token);//获取返邀金额记录

        void getBidHistoryList(String userId, String token);//获取好友竞争记录
    }

    interface View extends BaseView {

        void showBalanceAccountGetResultView(Balance balance);

        void showBidHistoryGetResultView(List<BidHistory> historyList);
    }
}
