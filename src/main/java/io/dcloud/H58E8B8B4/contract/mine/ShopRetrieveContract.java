/*
 * MVP contract for the shop return-visit list: the presenter makes a first load and load-more
 * calls for a device id, and the view receives each ResponseT list together with its page number.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRetrieve;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

/**
 * 预约门店回访结果
 */
public interface ShopRetrieveContract {
    interface View extends BaseView {
        /*回访列表*/
        void showShopRetrieveGetResultView(ResponseT<List<ShopRetrieve>> response, int page);
    }

    interface Presenter extends BasePresenter {
        /*异步获取回访列表*/
        void getShopRetrieveList(String deviceId);

        /*异步加载更多回访列表*/
        void loadMoreRetrieveList(String deviceId);
    }
}
