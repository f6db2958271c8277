/*
 * Declares area search when choosing a shop: getCityList takes a cityId and a search key, and the
 * View receives a City list wrapped in ResponseT.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.City;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

/**
 * description: 选择门店-选择区域搜搜索模块-Contract
 */

public interface ShopLocationSearchContract {

    interface Presenter extends BasePresenter {

        /**
         * searchKey is declared final, which only stops the implementation from reassigning it; it
         * does not change what callers pass.
         */
        void getCityList(String cityId, final String searchKey);//获取城市列表
    }

    interface View extends BaseView {

        void showGetCityListResultView(ResponseT<List<City>> cityList); //获取城市列表 结果
    }
}
