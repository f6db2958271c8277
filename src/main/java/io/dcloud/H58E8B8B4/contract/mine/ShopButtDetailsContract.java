/*
 * Declares the lease details screen. The presenter loads ShopDetails by userId and shopId, uploads
 * a contract image, and deletes one by list position. Upload and delete have the same shape as in
 * PersonalInfoContract, including separate success and error callbacks for the upload.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopDetails;
import io.dcloud.H58E8B8B4.model.entity.microbean.UploadImage;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description: 承租信息模块-Contract
 */

public interface ShopButtDetailsContract {

    interface Presenter extends BasePresenter {

        void getShopDetails(String userId, String shopId);//1 获取承租信息详情

        void uploadShopPhoto(String userId, String token, String imagePath); //2上传门店[签约合同]图片

        void deleteShopPhoto(String userId, String token, int listPosition);//3删除门店[签约合同]图片
    }

    interface View extends BaseView {

        void showShopDetailsGetResultView(ResponseT<ShopDetails> shopDetails);//4 承租信息详情 结果

        void showUploadShopPhotoView(ResponseT<UploadImage> uploadImageInfo); //5上传门店[签约合同]图片 结果

        /**
         * Receives only the error message, while a successful upload goes to
         * showUploadShopPhotoView with the full ResponseT.
         */
        void showUploadShopPhotoErrorView(String errorMessage);

        /**
         * listPosition comes back with the Response, so the View can find the image entry the
         * deletion applied to.
         */
        void showDeleteShopPhotoResultView(Response deleteShopResult, int listPosition);//6删除门店[签约合同]图片 结果
    }
}
