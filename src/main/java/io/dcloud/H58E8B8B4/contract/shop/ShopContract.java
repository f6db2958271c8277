/*
 * MVP contract for a shop list: loadSearchList takes a header-refresh flag, device id and report
 * time, and the view gets a Shop or an error reason, each tagged with the footer-refresh flag.
 */
package io.dcloud.H58E8B8B4.contract.shop;

import io.dcloud.H58E8B8B4.model.entity.Shop;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

public interface ShopContract {
    interface View extends BaseView {
        void showShopListView(Shop shop, boolean isFooterRefresh);

        void showShopErrorView(String reason, boolean isFooterRefresh);
    }

    interface Presenter extends BasePresenter {
        void loadSearchList(boolean isHeaderRefresh, String deviceId, String reportTime);

        void loadMoreClientList();
    }
}
