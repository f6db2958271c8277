/*
 * Declares login: onLogin sends a phone, a password and a type string, and the View receives only
 * an int code and the token.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description:登录模块-Contract
 */

public interface LoginContract {

    interface Presenter extends BasePresenter {

        void onLogin(String phone, String password, String type);
    }

    interface View extends BaseView {

        void showLoginResultView(int code, String token);//显示登陆结果
    }
}
