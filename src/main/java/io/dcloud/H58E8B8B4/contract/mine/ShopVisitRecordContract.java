/*
 * MVP contract for the visit-application history list: the first load takes device id and phone,
 * loadMoreShopVisitRecordList takes no arguments, and the view gets each list with its page
 * number.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRecord;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

public interface ShopVisitRecordContract {
    interface View extends BaseView {
        void showVisitRecordListGetResultView(ResponseT<List<ShopRecord>> microbean, int page);
    }

    interface Presenter extends BasePresenter {
        /*获取申请历史列表*/
        void getShopVisitRecordList(String deviceId, String phone);

        /*加载更多申请历史列表*/
        void loadMoreShopVisitRecordList();
    }
}
