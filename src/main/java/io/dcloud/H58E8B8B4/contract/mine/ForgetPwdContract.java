/*
 * Declares password reset: send an SMS code to a phone, and submit the phone, code, new password
 * and its confirmation. The code callback receives the phone number alongside the UpdatePwd data.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.UpdatePwd;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description:忘记密码模块-Contract
 */

public interface ForgetPwdContract {

    interface Presenter extends BasePresenter {

        void getAuthCode(String phone); //对号码进行验证 发送短信

        void forgetPassword(String phone, String authCode, String newPwd, String confirmPwd); //忘记密码 重设新密码
    }

    interface View extends BaseView {

        void showAuthCodeResultView(String phone, UpdatePwd authCodeData);

        void showUpdatePwdResultView(UpdatePwd signUpData);
    }
}
