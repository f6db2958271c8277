/*
 * Declares the account page. The presenter fetches user info, or refreshes it with an isAdmin flag
 * and token. The View has separate refresh callbacks for AgentUser and AdminUser, plus a code-only
 * callback for the refresh outcome.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.AdminUser;
import io.dcloud.H58E8B8B4.model.entity.AgentUser;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description:我的-账号模块-Contract
 */

public interface MineContract {

    interface Presenter extends BasePresenter {

        void getUserInfo(String userId);//1.获取个人信息

        void refreshUserInfo(String userId, boolean isAdmin, String token); //2.刷新个人信息
    }

    interface View extends BaseView {

        void refreshAgentView(AgentUser agent, String token);//3.刷新代理人页面

        void refreshAdminView(AdminUser admin, String token);//4.刷新管理员页面

        void showRefreshUserInfoResultView(int code);//5.刷新页面结果回调  未登录
    }
}
