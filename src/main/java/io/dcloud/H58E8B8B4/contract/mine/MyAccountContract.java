/*
 * Declares the rebate account page; both requests take userId and token. The balance comes back as
 * a Balance, while the bound-card query reports only an int code rather than card details.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.microbean.Balance;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description:我的返邀账户模块-Contract
 */

public interface MyAccountContract {

    interface Presenter extends BasePresenter {

        void getBalanceAccount(String userId, String token); //获取返邀余额

        void getBindBankDetails(String userId, String token); //获取绑定银行卡信息
    }

    interface View extends BaseView {

        void showBalanceAccountGetResultView(Balance balanceAccount);//获取返邀余额 结果

        void showBindBankDetailsResultView(int code); //获取绑定银行卡信息
    }
}
