/*
 * Declares the profile edit screen: four update requests (address, area and street, scale, bound
 * shop) and one scale-list fetch, with one View callback per request. Updates come back as a plain
 * Response, and the scale list as a ResponseT of strings.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * description: 我的-账号-账号信息-资料编辑-Contract
 */

public interface PersonalInfoEditContract {

    interface Presenter extends BasePresenter {

        /**
         * Address and area updates take open parameter maps, while the scale and bound-shop
         * updates take explicit string arguments.
         */
        void updateShopAddress(Map<String, Object> paramsMap);//修改门店地址

        void updateShopLocation(Map<String, Object> paramsMap);//修改区域和街道

        void getScaleList();//获取门店规模列表

        void updateShopScale(String userId, String token, String scale); //修改门店规模

        void updateBindShop(String userId, String shopId); //修改所属门店
    }

    interface View extends BaseView {

        void showUpdateShopLocationView(Response response);  //修改门店地址-区域或街道 结果

        void showUpdateShopAddressView(Response response);  //修改门店地址-详细地址 结果

        void showUpdateShopScaleView(Response response); //修改门店规模 结果

        void showGetScaleListResultView(ResponseT<List<String>> scaleList);//获取门店规模列表 结果

        void showUpdateBindShopResultView(Response response); //修改所属门店 结果
    }
}
