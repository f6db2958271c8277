/*
 * Declares the account-binding code flow: request a code for a phone and country code, verify it
 * with a password, and save an Alipay login result. Each request has its own View callback taking
 * a plain Response.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description:账号绑定验证码模块-Contract
 */

public interface AccountAuthCodeContract {

    interface Presenter extends BasePresenter {

        void getAuthCode(String phone, String countryCode); //获取验证码

        void verifyAuthCode(String phone, String authCode, String password); //验证验证码

        void saveAliPayLoginResult(String userId, String aliUserId, String aliName);//注册或登陆
    }

    interface View extends BaseView {

        void showAuthCodeGetResultView(Response response); //获取验证码 结果

        void showVerifyAuthCodeResultView(Response response); //验证验证码 结果

        void showSaveAliPayLoginResultView(Response response); //注册或登陆 结果
    }
}
