/*
 * Declares the shop application form. Its requests cover the phone check with an auth code, the
 * scale and location option lists, image upload, and the final apply with a parameter map. Each
 * request is answered by one View callback.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import com.lzy.imagepicker.bean.ImageItem;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.City;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopPhone;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRegisterFirst;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description: 门店申请模块-Contract
 */

public interface ShopRegisterFirstContract {

    interface Presenter extends BasePresenter {

        void getPhoneRegisterState(String phone, String countryCode, String authCode); //检测该手机号是否已注册

        void getScaleList();//获取门店规模列表

        /**
         * Same parameters and result type as ShopLocationSearchContract.getCityList, delivering a
         * ResponseT of City lists.
         */
        void getLocationList(String cityId, final String searchKey);//获取位置联动列表

        /**
         * Takes the picker's ImageItem list directly. Its callback, showUploadImageSuccessView,
         * has no parameters, so nothing about the uploaded files comes back through this contract.
         */
        void uploadImageToSever(ArrayList<ImageItem> imageSelectList);//上传图片至服务器

        void applyRegister(Map<String, Object> params);//申请签约
    }

    interface View extends BaseView {

        void showGetScaleListResultView(ResponseT<List<String>> scaleList);//门店规模结果回调

        /**
         * Receives the phone-check result as a ResponseT carrying ShopPhone.
         */
        void showGetPhoneIsRegisterResultView(ResponseT<ShopPhone> shopPhone);//1该手机号  未注册回调

        void showGetLocationListResultView(ResponseT<List<City>> cityList);//位置联动列表结果回调

        void showUploadImageSuccessView();  //上传图片结果回调

        void showRegisterResultView(ResponseT<ShopRegisterFirst> applyResult);//申请签约结果回调
    }
}
