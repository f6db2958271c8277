/*
 * Declares the account info page. The presenter loads PersonalInfo, uploads a shop photo from an
 * image path, and deletes a shop photo by list position. The upload has separate success and error
 * callbacks, while loading and deleting have one callback each.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.PersonalInfo;
import io.dcloud.H58E8B8B4.model.entity.microbean.UploadImage;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

/**
 * description: 账号信息模块-Contract
 */

public interface PersonalInfoContract {

    interface Presenter extends BasePresenter {

        void getPersonalInfo(String userId); //获取个人信息

        void uploadShopPhoto(String userId, String token, String imagePath); //上传门店图片

        /**
         * The delete callback also receives listPosition, so the View can match the returned
         * Response to the list item it refers to.
         */
        void deleteShopPhoto(String userId, String token, int listPosition);//删除门店图片
    }

    interface View extends BaseView {

        void showGetPersonalInfoResultView(PersonalInfo personalInfo); //个人信息 结果

        void showUploadShopPhotoView(ResponseT<UploadImage> uploadImageInfo); //上传门店图片 结果

        void showUploadShopPhotoErrorView(String errorMessage);//上传门店出错回调

        void showDeleteShopPhotoResultView(Response deleteShopResult, int listPosition);//删除门店图片 结果
    }
}
