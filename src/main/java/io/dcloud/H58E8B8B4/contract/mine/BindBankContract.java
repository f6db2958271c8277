/*
 * Declares bank-card binding: request a verification code for a phone and country code, and
 * confirm the binding with a parameter map. Both results reach the View as a plain Response.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.Map;

/**
 * description: 我的返邀账户绑定银行卡模块-Contract
 */

public interface BindBankContract {

    interface Presenter extends BasePresenter {

        void getAuthCode(String phone, String countryCode); //获取验证码

        void bindBankConfirm(Map<String, Object> params ); //绑定银行卡
    }

    interface View extends BaseView {

        void showAuthCodeGetResultView(Response response); //获取验证码 结果

        void showBindBankResultView(Response response);//绑定银行卡 结果
    }
}
