/*
 * Both presenter calls take the same device id and phone; the view receives each ResponseT list of
 * ShopSearch with its page number, for first load and load-more alike.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopSearch;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

/**
 * 查询门店检验手机号状态
 */
public interface ShopVisitSearchContract {
    interface View extends BaseView {
        void showSearchShopResultView(ResponseT<List<ShopSearch>> microbeanList, int page);
    }

    interface Presenter extends BasePresenter {
        void getShopSearchList(String deviceId, String phone);

        void loadMoreShopSearchList(String deviceId, String phone);
    }
}
