/*
 * MVP contract for an agent's shop visit application: the presenter looks up a shop by phone,
 * uploads picked images with a token, and posts the visit from a parameter map, each answered by
 * one View callback carrying a typed ResponseT.
 */
package io.dcloud.H58E8B8B4.contract.mine;

import com.lzy.imagepicker.bean.ImageItem;

import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ApplyShopVisit;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopInfo;
import io.dcloud.H58E8B8B4.model.entity.microbean.UploadShopVisitPic;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface ShopVisitContract {
    interface View extends BaseView {
        /*显示门店信息获取结果*/
        void showShopInfoGetResultView(ResponseT<ShopInfo> shopInfo);

        /*显示上传图片结果*/
        void showUploadImageSuccessView(ResponseT<UploadShopVisitPic> pic);

        /*显示提交拜访申请结果*/
        void showPostVisitAgentResultView(ResponseT<ApplyShopVisit> response);

    }

    /**
     * postVisitAgentShop takes a free-form map, so field names and value types are not checked at
     * compile time.
     */
    interface Presenter extends BasePresenter {
        /*获取门店信息*/
        void getShopInfoByPhone(String phone);

        /*提交图片到后台*/
        void uploadImageToSever(ArrayList<ImageItem> selectedImages, String token);

        /*申请带访代理*/
        void postVisitAgentShop(Map<String, Object> params);
    }
}
