/*
 * MVP contract for adding a shop visit: the presenter checks whether a phone is registered and
 * submits the visit from a parameter map plus selected image paths, and the view gets a plain
 * Response for each.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface ShopVisitAddContract {
    interface View extends BaseView {
        /*检验手机号是否存在*/
        void showPhoneStateResultView(Response response);

        void showShopVisitAddResultView(Response response);
    }

    interface Presenter extends BasePresenter {
        /*检验手机号是否存在*/
        void checkPhoneRegisterState(String phone, String token);

        /*申请添加拜访*/
        void applyShopVisitAdd(Map<String, Object> params, ArrayList<String> selectedImages);
    }
}
