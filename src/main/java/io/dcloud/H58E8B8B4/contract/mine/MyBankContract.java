/*
 * Declares the bank-card page: fetch the card and unbind it, both by userId and token. The View
 * receives the Bank, the unbind Response, and a separate string-only callback.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.microbean.Bank;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description: 我的返邀账户-我的银行卡模块-Contract
 */

public interface MyBankContract {

    interface Presenter extends BasePresenter {

        void getBankDetails(String userId, String token); //获取银行卡信息

        void unBindBank(String userId, String token);//解绑银行卡
    }

    interface View extends BaseView {

        void showBankDetailsGetResultView(Bank bankDetails); //获取银行卡信息 结果

        void showUnBindBankResultView(Response response);//解绑银行卡 结果

        /**
         * Takes only a message string, unlike showUnBindBankResultView, which takes the whole
         * Response.
         */
        void showBankUnbindView(String errorMessage);//解绑银行卡 结果
    }
}
