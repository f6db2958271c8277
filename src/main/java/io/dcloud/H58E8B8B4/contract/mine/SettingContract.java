/*
 * Declares the settings screen: change the password, log out by userId, and check for a new
 * version. Password and logout results come back as a message and an int code, and the version
 * check as a VersionUpdate.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.common.versionupdate.VersionUpdate;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description:设置模块-Contract
 */

public interface SettingContract {

    interface Presenter extends BasePresenter {

        void updatePassword(String oldPwd, String newPwd, String confirmPwd);//修改用户密码

        void logoutUser(String userId);//退出登陆

        void getUpdateVersion();//检查更新
    }

    interface View extends BaseView {

        void showUpdatePwdResultView(String message, int code); //修改登陆密码 结果

        void showLogoutResultView(String message, int code);    //退出登陆 结果

        void showGetUpdateVersionResultView(VersionUpdate versionUpdate); //检查更新 结果
    }
}
