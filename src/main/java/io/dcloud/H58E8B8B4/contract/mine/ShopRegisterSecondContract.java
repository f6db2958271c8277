/*
 * MVP contract for the second shop-registration step: the presenter fetches house types, applies
 * for one, and uploads and deletes shop photos, and each action reports back through a matching
 * View callback. Upload has two entry points: uploadImageToSever takes picked ImageItems, while
 * uploadShopPhoto sends one image path for a shop id.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import com.lzy.imagepicker.bean.ImageItem;

import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ImageBean;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRegisterHouse;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体店推广 -- 第二步 -- 检验户型是否存在 & 上传图片
 */
public interface ShopRegisterSecondContract {
    interface View extends BaseView {
        /*显示户型查询结果*/
        void showHouseGetResultView(ResponseT<List<ShopRegisterHouse>> houseBeans);

        /*显示户型申请结果*/
        void showRegisterHouseResultView(Response response);

        /*上传门店图片返回结果*/
        void showUploadShopPhotoView(ResponseT<ImageBean> microbean);

        /**
         * Upload failure path, carrying only a message string instead of a response object.
         */
        void showUploadShopPhotoErrorView(String msg);

        /**
         * Takes no argument, unlike showUploadShopPhotoView, so it only signals completion.
         */
        void showUploadImageSuccessView();

        /*删除门店图片*/
        void showDeleteShopPhotoResultView(Response response, int position);
    }

    interface Presenter extends BasePresenter {
        /*获取户型列表*/
        void getHouseList(String token);

        /*提交图片到后台*/
        void uploadShopPhoto(String token, String shopId, String imagePath);

        void uploadImageToSever(ArrayList<ImageItem> selectedImages);

        /*删除门店图片*/
        void deleteShopPhoto(String token, String photoId, int position);

        /*申请户型*/
        void applyRegisterHouse(String token, String shopId, String houseId);
    }
}
