/*
 * Declares the signed-shop details page as a single request by userId and shopId, whose result
 * reaches the View as a ResponseT carrying ShopDetails.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopDetails;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description:签约门店详情模块-Contract
 */

public interface ShopDetailsContract {

    interface Presenter extends BasePresenter {

        void getShopDetails(String userId, String shopId); //获取门店详情
    }

    interface View extends BaseView {

        void showShopDetailsGetResultView(ResponseT<ShopDetails> shopDetails);//门店详情 结果
    }
}
