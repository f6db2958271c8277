/*
 * Declares the balance-details list: the presenter only pages further records, and the View
 * receives each batch of AccountDetails with a flag saying whether it continues the existing list.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.microbean.AccountDetails;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

/**
 * description:我的返邀账户余额-余额明细模块-Contract
 */

public interface AccountDetailsContract {

    interface Presenter extends BasePresenter {

        void loadMoreAccountDetailsList();//加载更多数据
    }

    interface View extends BaseView {

        void showAccountDetailsView(List<AccountDetails> accountList, boolean isLoadMore);
    }
}
