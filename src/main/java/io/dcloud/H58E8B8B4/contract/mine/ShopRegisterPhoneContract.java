/*
 * Pairs a presenter that checks a phone's registration state, given phone, token and files, with a
 * view that receives the ShopPhone result.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopPhone;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

public interface ShopRegisterPhoneContract {
    interface View extends BaseView {
        void showGetPhoneIsRegisterResultView(ResponseT<ShopPhone> response);
    }

    interface Presenter extends BasePresenter {
        void getPhoneRegisterState(String phone, String token, String files);
    }
}
