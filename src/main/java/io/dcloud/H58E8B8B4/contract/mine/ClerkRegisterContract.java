/*
 * Declares clerk registration as one request taking a prepared JSONObject body, whose outcome
 * reaches the View as a Register entity.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.Register;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import org.json.JSONObject;

/**
 * description: 店员注册模块-Contract
 */

public interface ClerkRegisterContract {

    interface Presenter extends BasePresenter {

        void registerClerk(JSONObject bodyParams); //注册
    }

    interface View extends BaseView {

        void showRegisterResultView(Register registerData); //注册 结果
    }
}
