/*
 * Declares the withdrawal application screen. The presenter fetches the bound bank card and
 * submits a withdrawal, each keyed by userId and token. The View gets the Bank details and a
 * ResponseT carrying a Withdraw.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.Bank;
import io.dcloud.H58E8B8B4.model.entity.microbean.Withdraw;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description:我的返邀账户-我要申请提现模块-Contract
 */

public interface ApplyWithdrawContract {

    interface Presenter extends BasePresenter {
        void getBankDetails(String userId, String token); //获取银行卡信息

        /**
         * amount is an int here, while ConfirmWithdrawContract.applyWithdraw takes it as a String,
         * so callers prepare it differently for the two.
         */
        void applyWithdraw(String userId, String token, int amount);//申请提现
    }

    interface View extends BaseView {

        void showBankDetailsGetResultView(Bank bankDetails); //获取银行卡信息 结果

        void showApplyWithdrawResultView(ResponseT<Withdraw> applyWithdrawResult);//申请提现 结果
    }
}
